/*
 * Loads the teachers who teach a course in a survey, one element per distinct teacher and course
 * offering, with oznOsoba as an attribute and the first and last name as child elements. The
 * parent key is the eight course fields. The own key adds oznOsoba, which is exactly the parent
 * key of NastGrupa, so group elements can be hung under the teacher elements collected here.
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
 * Nastavnici koji izvode nastavu predmeta u anketi.
 */
@SuppressWarnings("serial")
public class Nastavnik extends AnketaXmlLoader {

	/**
	 * Used with dbConnection to create a new cursor in each open call.
	 */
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
	private WrapperField oznOsoba;
	private WrapperField imeOsoba;
	private WrapperField prezOsoba;

	public Nastavnik(DatabaseToolkit toolkit, Connection dbConnection) {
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
		oznOsoba = new CharField(toolkit);
		imeOsoba = new CharField(toolkit);
		prezOsoba = new CharField(toolkit);
		// The key fields are the same objects the cursor fills, so kljuc reads the current row.
		// Name fields stay out of the keys, and a teacher is matched by oznOsoba alone.
		keyFields = new WrapperField[] { sifAnketa, sifVU, akGodina, rbrElUstNast, oznElUstNast, sifPred, rbrIzvedba, rbrKompIzvPred, oznOsoba };
		parentKeyFields = new WrapperField[] { sifAnketa, sifVU, akGodina, rbrElUstNast, oznElUstNast, sifPred, rbrIzvedba, rbrKompIzvPred };
	}

	/**
	 * Redoslijed polja jednak je redoslijedu stupaca upita.
	 */
	public void open() throws SQLException {
		// Each open creates a new cursor; fetchNext fills the fields in the order of the array
		// below.
		dbc = new DbCursor(toolkit, dbConnection);
		// The inner join with vOsobaPub drops teachers without a matching person row. DISTINCT
		// keeps one row per teacher and course even when the teacher runs several groups.
		// wherePart must be a condition set before open.
		dbc.openAndRelease(
			"SELECT DISTINCT predKalendarAnketa.sifAnketa, predKalendarAnketa.sifVU, predKalendarAnketa.akGodina, predKalendarAnketa.rbrElUstNast, predKalendarAnketa.oznElUstNast, predKalendarAnketa.sifPred, predKalendarAnketa.rbrIzvedba, predKalendarAnketa.rbrKompIzvPred, izvodjacGrupaZaNast.oznOsoba, vOsobaPub.imeOsoba, vOsobaPub.prezOsoba "
			  + "FROM predKalendarAnketa, izvodjacGrupaZaNast, vOsobaPub "
			  + "WHERE vOsobaPub.oznOsoba = izvodjacGrupaZaNast.oznOsoba "
			  + "AND predKalendarAnketa.sifPred = izvodjacGrupaZaNast.sifPred "
			  + "AND predKalendarAnketa.rbrIzvedba = izvodjacGrupaZaNast.rbrIzvedba "
			  + "AND predKalendarAnketa.rbrKompIzvPred = izvodjacGrupaZaNast.rbrKompIzvPred "
			  + "AND predKalendarAnketa.akGodina = izvodjacGrupaZaNast.akGodinaIzvKom "
			  + "AND predKalendarAnketa.rbrElUstNast = izvodjacGrupaZaNast.rbrElUstNast "
			+ " AND " + wherePart,
			new WrapperField[] { sifAnketa, sifVU, akGodina, rbrElUstNast, oznElUstNast, sifPred, rbrIzvedba, rbrKompIzvPred, oznOsoba, imeOsoba, prezOsoba });
	}

	/**
	 * oznOsoba is written as an attribute and the names as child elements, which is the form the
	 * survey document uses for teachers.
	 */
	protected void addSubElements(Document xml, Element e) throws CustomException, SQLException {
		DataSourceServices.appendAttributeFromWrapperField(e, oznOsoba, "oznOsoba");
		DataSourceServices.appendChildFromWrapperField(e, imeOsoba, "imeOsoba", xml);
		DataSourceServices.appendChildFromWrapperField(e, prezOsoba, "prezOsoba", xml);
	}
}
