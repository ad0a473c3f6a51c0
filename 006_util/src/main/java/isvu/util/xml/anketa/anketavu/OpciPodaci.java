/*
 * Loads the general data of survey calendar entries into sixteen wrapper fields for
 * AnketaXmlLoader. These are the survey, the unit and its superior unit, the period, respondent
 * settings and the unit that owns the survey. The constructor creates the fields and fixes the
 * inherited key arrays. open() runs one query whose column order matches the field array, filtered
 * by the inherited wherePart. addSubElements then writes every field's value as a child element
 * named after the field.
 */
package isvu.util.xml.anketa.anketavu;

import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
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
 * Opći podaci ankete organizacijske jedinice iz kalendara anketa: anketa, visoko učilište i njegova nadređena jedinica, razdoblje, ispitanici i vlasnik ankete.
 */
@SuppressWarnings("serial")
public class OpciPodaci extends AnketaXmlLoader {

	/**
	 * Kept so that open() can build a new cursor on the same toolkit and connection each time it
	 * is called.
	 */
	private DatabaseToolkit toolkit;

	private Connection dbConnection;

	/**
	 * Each field receives one query column, so its wrapper type (IntegerField, SmallintField,
	 * CharField or DateField) must fit the type of that column.
	 */
	private WrapperField sifAnketa;
	private WrapperField nazAnketa;
	private WrapperField sifVU;
	/**
	 * Despite the name, sifVU is filled from kalendarAnketa.sifOrgJed, the unit recorded in the
	 * calendar row.
	 */
	private WrapperField nazVU;
	private WrapperField sifNadOrgJed;
	private WrapperField nazNadOrgJed;
	private WrapperField akGodina;
	private WrapperField rbrElUstNast;
	private WrapperField oznElUstNast;
	private WrapperField datumOd;
	private WrapperField datumDo;
	private WrapperField vrIspitanik;
	private WrapperField grupaIspitanik;
	private WrapperField anonimna;
	/**
	 * Owner unit comes from element.sifOrgJed, the unit attached to the survey's element row, not
	 * from the calendar.
	 */
	private WrapperField sifOrgJedVlasnikAnketa;
	private WrapperField nazOrgJedVlasnikAnketa;

	public OpciPodaci(DatabaseToolkit toolkit, Connection dbConnection) {
		this.toolkit = toolkit;
		this.dbConnection = dbConnection;
		sifAnketa = new IntegerField(toolkit);
		nazAnketa = new CharField(toolkit);
		sifVU = new IntegerField(toolkit);
		nazVU = new CharField(toolkit);
		sifNadOrgJed = new IntegerField(toolkit);
		nazNadOrgJed = new CharField(toolkit);
		akGodina = new SmallintField(toolkit);
		rbrElUstNast = new SmallintField(toolkit);
		oznElUstNast = new CharField(toolkit);
		datumOd = new DateField(toolkit);
		datumDo = new DateField(toolkit);
		vrIspitanik = new SmallintField(toolkit);
		grupaIspitanik = new SmallintField(toolkit);
		anonimna = new CharField(toolkit);
		sifOrgJedVlasnikAnketa = new IntegerField(toolkit);
		nazOrgJedVlasnikAnketa = new CharField(toolkit);
		// The key is five of the fields, identifying one calendar entry: survey, unit, academic
		// year and the two teaching-period columns.
		keyFields = new WrapperField[] { sifAnketa, sifVU, akGodina, rbrElUstNast, oznElUstNast };
		// The parent key is the same five fields in the same order, so here key and parent key
		// always hold equal values.
		parentKeyFields = new WrapperField[] { sifAnketa, sifVU, akGodina, rbrElUstNast, oznElUstNast };
	}

	/**
	 * Redoslijed polja jednak je redoslijedu stupaca upita.
	 */
	public void open() throws SQLException {
		// A new cursor is created on every call, replacing whatever the inherited dbc held before.
		dbc = new DbCursor(toolkit, dbConnection);
		// vOrgJed is joined three times: as the calendar unit, as that unit's superior and as the
		// survey owner. All joins are inner, so a calendar entry whose unit has no superior row in
		// vOrgJed yields no row. DISTINCT drops duplicate rows from the joins. The inherited
		// wherePart is appended after AND, so it must hold a condition before open() is called.
		dbc.openAndRelease(
			"SELECT DISTINCT kalendarAnketa.sifAnketa, element.nazElement, kalendarAnketa.sifOrgJed, vOrgJed1.nazOrgJed, "
			  + "vOrgJed1.sifNadOrgJed, vOrgJed2.nazOrgJed, kalendarAnketa.akGodina, kalendarAnketa.rbrElUstNast, "
			  + "kalendarAnketa.oznElUstNast, kalendarAnketa.datumOd, kalendarAnketa.datumDo, anketa.vrIspitanik, "
			  + "anketa.grupaIspitanik, anketa.anonimna, element.sifOrgJed, vOrgJed3.nazOrgJed "
			  + "FROM kalendarAnketa, element, vOrgJed vOrgJed1, vOrgJed vOrgJed2, vOrgJed vOrgJed3, anketa "
			  + "WHERE kalendarAnketa.sifAnketa = element.sifElement "
			  + "AND vOrgJed1.sifOrgJed = kalendarAnketa.sifOrgJed "
			  + "AND vOrgJed1.sifNadOrgJed = vOrgJed2.sifOrgJed "
			  + "AND anketa.sifAnketa = kalendarAnketa.sifAnketa "
			  + "AND vOrgJed3.sifOrgJed = element.sifOrgJed "
			+ " AND " + wherePart,
			new WrapperField[] { sifAnketa, nazAnketa, sifVU, nazVU, sifNadOrgJed, nazNadOrgJed, akGodina, rbrElUstNast, oznElUstNast, datumOd, datumDo, vrIspitanik, grupaIspitanik, anonimna, sifOrgJedVlasnikAnketa, nazOrgJedVlasnikAnketa });
	}

	/**
	 * Writes a child element for each of the sixteen fields, in the query's column order, each
	 * named exactly like its field.
	 */
	protected void addSubElements(Document xml, Element e) throws CustomException, SQLException {
		DataSourceServices.appendChildFromWrapperField(e, sifAnketa, "sifAnketa", xml);
		DataSourceServices.appendChildFromWrapperField(e, nazAnketa, "nazAnketa", xml);
		DataSourceServices.appendChildFromWrapperField(e, sifVU, "sifVU", xml);
		DataSourceServices.appendChildFromWrapperField(e, nazVU, "nazVU", xml);
		DataSourceServices.appendChildFromWrapperField(e, sifNadOrgJed, "sifNadOrgJed", xml);
		DataSourceServices.appendChildFromWrapperField(e, nazNadOrgJed, "nazNadOrgJed", xml);
		DataSourceServices.appendChildFromWrapperField(e, akGodina, "akGodina", xml);
		DataSourceServices.appendChildFromWrapperField(e, rbrElUstNast, "rbrElUstNast", xml);
		DataSourceServices.appendChildFromWrapperField(e, oznElUstNast, "oznElUstNast", xml);
		DataSourceServices.appendChildFromWrapperField(e, datumOd, "datumOd", xml);
		DataSourceServices.appendChildFromWrapperField(e, datumDo, "datumDo", xml);
		DataSourceServices.appendChildFromWrapperField(e, vrIspitanik, "vrIspitanik", xml);
		DataSourceServices.appendChildFromWrapperField(e, grupaIspitanik, "grupaIspitanik", xml);
		DataSourceServices.appendChildFromWrapperField(e, anonimna, "anonimna", xml);
		DataSourceServices.appendChildFromWrapperField(e, sifOrgJedVlasnikAnketa, "sifOrgJedVlasnikAnketa", xml);
		DataSourceServices.appendChildFromWrapperField(e, nazOrgJedVlasnikAnketa, "nazOrgJedVlasnikAnketa", xml);
	}
}
