/*
 * Loads the subjects (subject, delivery number and component number) linked to survey calendar
 * entries into wrapper fields for AnketaXmlLoader. open() joins predKalendarAnketa with vPred for
 * the subject's short and full name, filtered by the inherited wherePart. addSubElements puts the
 * subject identifiers into attributes and the names into child elements. The first five fields
 * repeat the calendar entry key used by OpciPodaci.
 */
package isvu.util.xml.anketa.anketavu;

import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.util.DataSourceServices;
import isvu.util.xml.anketa.AnketaXmlLoader;

import java.sql.Connection;
import java.sql.SQLException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Predmeti (izvedbe i komponente) uključeni u anketu organizacijske jedinice.
 */
@SuppressWarnings("serial")
public class Predmet extends AnketaXmlLoader {

	private DatabaseToolkit toolkit;

	private Connection dbConnection;

	private WrapperField sifAnketa;
	private WrapperField sifVU;
	private WrapperField akGodina;
	private WrapperField rbrElUstNast;
	private WrapperField oznElUstNast;
	private WrapperField sifPred;
	private WrapperField rbrIzvedba;
	private WrapperField rbrKompIzvPred;
	private WrapperField kratPred;
	private WrapperField nazPred;

	public Predmet(DatabaseToolkit toolkit, Connection dbConnection) {
		this.toolkit = toolkit;
		this.dbConnection = dbConnection;
		sifAnketa = new IntegerField(toolkit);
		sifVU = new IntegerField(toolkit);
		akGodina = new SmallintField(toolkit);
		rbrElUstNast = new SmallintField(toolkit);
		oznElUstNast = new CharField(toolkit);
		sifPred = new IntegerField(toolkit);
		rbrIzvedba = new SmallintField(toolkit);
		rbrKompIzvPred = new SmallintField(toolkit);
		kratPred = new CharField(toolkit);
		nazPred = new CharField(toolkit);
		// A row is identified by the calendar entry's five columns plus subject, delivery and
		// component, so one subject can appear once per delivery and component.
		keyFields = new WrapperField[] { sifAnketa, sifVU, akGodina, rbrElUstNast, oznElUstNast, sifPred, rbrIzvedba, rbrKompIzvPred };
		// Same five fields, in the same order and of the same types, as the key of OpciPodaci.
		parentKeyFields = new WrapperField[] { sifAnketa, sifVU, akGodina, rbrElUstNast, oznElUstNast };
	}

	/**
	 * Redoslijed polja jednak je redoslijedu stupaca upita.
	 */
	public void open() throws SQLException {
		dbc = new DbCursor(toolkit, dbConnection);
		// The inner join with vPred drops calendar subjects that have no vPred row. The column
		// list must stay in step with the field array below, and wherePart must hold a condition
		// before the call.
		dbc.openAndRelease(
			"SELECT DISTINCT predKalendarAnketa.sifAnketa, predKalendarAnketa.sifVU, predKalendarAnketa.akGodina, predKalendarAnketa.rbrElUstNast, predKalendarAnketa.oznElUstNast, predKalendarAnketa.sifPred, predKalendarAnketa.rbrIzvedba, predKalendarAnketa.rbrKompIzvPred, vPred.kratPred, vPred.nazPred "
			  + "FROM predKalendarAnketa, vPred "
			  + "WHERE vPred.sifPred = predKalendarAnketa.sifPred "
			+ " AND " + wherePart,
			new WrapperField[] { sifAnketa, sifVU, akGodina, rbrElUstNast, oznElUstNast, sifPred, rbrIzvedba, rbrKompIzvPred, kratPred, nazPred });
	}

	protected void addSubElements(Document xml, Element e) throws CustomException, SQLException {
		// The calendar key fields are not written here; only the three subject identifiers become
		// attributes and the two names become child elements.
		DataSourceServices.appendAttributeFromWrapperField(e, sifPred, "sifPred");
		DataSourceServices.appendAttributeFromWrapperField(e, rbrIzvedba, "rbrIzvedba");
		DataSourceServices.appendAttributeFromWrapperField(e, rbrKompIzvPred, "rbrKompIzvPred");
		DataSourceServices.appendChildFromWrapperField(e, kratPred, "kratPred", xml);
		DataSourceServices.appendChildFromWrapperField(e, nazPred, "nazPred", xml);
	}
}
