/*
 * Loads the teaching groups and kinds of teaching that each teacher runs on a course in a survey,
 * one element per distinct row, with oznGrupa and oznVrNast as attributes. Its parent key is the
 * nine fields that form a Nastavnik row key, so loadIntoXML with a Nastavnik parent places each
 * group under its teacher's element. Its own key adds the group and the kind of teaching.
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
 * Grupe za nastavu (grupa i vrsta nastave) koje nastavnik izvodi na predmetu u anketi.
 */
@SuppressWarnings("serial")
public class NastGrupa extends AnketaXmlLoader {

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
	private WrapperField oznGrupa;
	private WrapperField oznVrNast;

	public NastGrupa(DatabaseToolkit toolkit, Connection dbConnection) {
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
		oznGrupa = new CharField(toolkit);
		oznVrNast = new CharField(toolkit);
		// The same field objects appear in both arrays and in the cursor's field list, so both
		// keys are read from the current row. Rows that differ only in group or kind of teaching
		// get separate keys.
		keyFields = new WrapperField[] { sifAnketa, sifVU, akGodina, rbrElUstNast, oznElUstNast, sifPred, rbrIzvedba, rbrKompIzvPred, oznOsoba, oznGrupa, oznVrNast };
		parentKeyFields = new WrapperField[] { sifAnketa, sifVU, akGodina, rbrElUstNast, oznElUstNast, sifPred, rbrIzvedba, rbrKompIzvPred, oznOsoba };
	}

	/**
	 * Redoslijed polja jednak je redoslijedu stupaca upita.
	 */
	public void open() throws SQLException {
		// The cursor fills the fields below in column order on each fetchNext.
		dbc = new DbCursor(toolkit, dbConnection);
		// DISTINCT collapses duplicate join rows. wherePart is appended after AND as it stands, so
		// it must hold a condition on these two tables before open is called.
		dbc.openAndRelease(
			"SELECT DISTINCT predKalendarAnketa.sifAnketa, predKalendarAnketa.sifVU, predKalendarAnketa.akGodina, predKalendarAnketa.rbrElUstNast, predKalendarAnketa.oznElUstNast, predKalendarAnketa.sifPred, predKalendarAnketa.rbrIzvedba, predKalendarAnketa.rbrKompIzvPred, izvodjacGrupaZaNast.oznOsoba, izvodjacGrupaZaNast.oznGrupa, izvodjacGrupaZaNast.oznVrNast "
			  + "FROM predKalendarAnketa, izvodjacGrupaZaNast "
			  + "WHERE 1 = 1 "
			  + "AND predKalendarAnketa.sifPred = izvodjacGrupaZaNast.sifPred "
			  + "AND predKalendarAnketa.rbrIzvedba = izvodjacGrupaZaNast.rbrIzvedba "
			  + "AND predKalendarAnketa.rbrKompIzvPred = izvodjacGrupaZaNast.rbrKompIzvPred "
			  + "AND predKalendarAnketa.akGodina = izvodjacGrupaZaNast.akGodinaIzvKom "
			  + "AND predKalendarAnketa.rbrElUstNast = izvodjacGrupaZaNast.rbrElUstNast "
			+ " AND " + wherePart,
			new WrapperField[] { sifAnketa, sifVU, akGodina, rbrElUstNast, oznElUstNast, sifPred, rbrIzvedba, rbrKompIzvPred, oznOsoba, oznGrupa, oznVrNast });
	}

	/**
	 * Only the group and kind codes go on the element; the other fields serve only as keys.
	 */
	protected void addSubElements(Document xml, Element e) throws CustomException, SQLException {
		DataSourceServices.appendAttributeFromWrapperField(e, oznGrupa, "oznGrupa");
		DataSourceServices.appendAttributeFromWrapperField(e, oznVrNast, "oznVrNast");
	}
}
