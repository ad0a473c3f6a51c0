/*
 * Loads general data about a survey from its calendar rows, joined with the survey's element, the
 * survey record and three org-unit lookups: the calendar's unit, that unit's parent and the
 * element's own unit. open runs a single DISTINCT query through a new DbCursor kept in the
 * inherited dbc and binds the 16 columns to the wrapper fields. addSubElements then writes every
 * wrapper as a child element of the given XML element. The inherited wherePart supplies the rest
 * of the filter.
 */
package isvu.util.xml.anketa.pojedinacninastavnik;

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

@SuppressWarnings("serial")
public class OpciPodaci extends AnketaXmlLoader {

	private DatabaseToolkit toolkit;
	private Connection dbConnection;

	private WrapperField sifAnketa;
	private WrapperField nazAnketa;
	private WrapperField sifVU;
	private WrapperField nazVU;
	private WrapperField sifNadOrgJed;
	private WrapperField nazNadOrgJed;
	private WrapperField akGodina;
	private WrapperField datumOd;
	private WrapperField datumDo;
	private WrapperField vrIspitanik;
	private WrapperField grupaIspitanik;
	private WrapperField anonimna;
	private WrapperField oznElUstNast;
	private WrapperField rbrElUstNast;
	private WrapperField sifOrgJedVlasnikAnketa;
	private WrapperField nazOrgJedVlasnikAnketa;

	/**
	 * Wrapper types follow the column types: DateField for the two dates, CharField for names,
	 * codes and anonimna, and SmallintField for the year and the small counters.
	 */
	public OpciPodaci(DatabaseToolkit toolkit, Connection dbConnection) {
		this.toolkit = toolkit;
		this.dbConnection = dbConnection;
		this.sifAnketa = new IntegerField(toolkit);
		this.nazAnketa = new CharField(toolkit);
		this.sifVU = new IntegerField(toolkit);
		this.nazVU = new CharField(toolkit);
		this.sifNadOrgJed = new IntegerField(toolkit);
		this.nazNadOrgJed = new CharField(toolkit);
		this.akGodina = new SmallintField(toolkit);
		this.rbrElUstNast = new SmallintField(toolkit);
		this.oznElUstNast = new CharField(toolkit);
		this.datumOd = new DateField(toolkit);
		this.datumDo = new DateField(toolkit);
		this.vrIspitanik = new SmallintField(toolkit);
		this.grupaIspitanik = new SmallintField(toolkit);
		this.anonimna = new CharField(toolkit);
		this.sifOrgJedVlasnikAnketa = new IntegerField(toolkit);
		this.nazOrgJedVlasnikAnketa = new CharField(toolkit);

		// Key and parent key are the same five fields in the same order, so each row's key equals
		// its parent key.
		this.keyFields = new WrapperField[] { this.sifAnketa, this.sifVU,
				this.akGodina, this.rbrElUstNast, this.oznElUstNast };
		this.parentKeyFields = new WrapperField[] { this.sifAnketa, this.sifVU,
				this.akGodina, this.rbrElUstNast, this.oznElUstNast };

	}

	@Override
	public void open() throws SQLException {
		// wfields lists the wrappers in the same order as the 16 SELECT columns; keep both lists
		// in step when adding or removing a column.
		WrapperField[] wfields = new WrapperField[] { this.sifAnketa,
				this.nazAnketa, this.sifVU, this.nazVU, this.sifNadOrgJed,
				this.nazNadOrgJed, this.akGodina, this.rbrElUstNast,
				this.oznElUstNast, this.datumOd, this.datumDo, this.vrIspitanik,
				this.grupaIspitanik, this.anonimna,
				this.sifOrgJedVlasnikAnketa, this.nazOrgJedVlasnikAnketa };
		// Each call to open creates a new cursor in the inherited dbc.
		dbc = new DbCursor(toolkit, dbConnection);
		// vOrgJed is joined three times: vOrgJed1 for the calendar's unit, vOrgJed2 for that
		// unit's parent, and vOrgJed3 for the element's unit. These are inner joins, so a calendar
		// row whose unit has no parent row in vOrgJed is dropped. tmpAnketaNast has no join
		// condition in this text, so any link to it must come from wherePart, which follows " AND"
		// with no space.
		dbc.openAndRelease(" SELECT DISTINCT kalendarAnketa.sifAnketa"
				+ " , element.nazElement" + " , kalendarAnketa.sifOrgJed"
				+ " , vOrgJed1.nazOrgJed"
				+ " , vOrgJed1.sifNadOrgJed"
				+ " , vOrgJed2.nazOrgJed"
				+ " , kalendarAnketa.akGodina"
				+ " , kalendarAnketa.rbrElustNast"
				+ " , kalendarAnketa.oznElustNast"
				+ " , kalendarAnketa.datumOd"
				+ " , kalendarAnketa.datumDo" + " , anketa.vrIspitanik"
				+ " , anketa.grupaIspitanik" + " , anketa.anonimna"
				+ " , element.sifOrgJed" + " , vOrgJed3.nazOrgJed"
				+ " FROM kalendarAnketa" + " , element" + " , vOrgJed vOrgJed1"
				+ " , vOrgJed vOrgJed2" + " , vOrgJed vOrgJed3" + " , anketa" + " , tmpAnketaNast"
				+ " WHERE kalendarAnketa.sifAnketa = element.sifElement"
				+ " AND vOrgJed1.sifOrgJed = kalendarAnketa.sifOrgJed"
				+ " AND vOrgJed1.sifNadOrgJed = vOrgJed2.sifOrgJed"
				+ " AND anketa.sifAnketa = kalendarAnketa.sifAnketa"
				+ " AND vOrgJed3.sifOrgJed = element.sifOrgJed" + " AND"
				+ this.wherePart, wfields);
	}

	/**
	 * Every field becomes a child element named after its wrapper, in a fixed order. All are
	 * written with no blank check, unlike the answer loader.
	 */
	@Override
	protected void addSubElements(Document xml, Element e)
			throws CustomException, SQLException {

		DataSourceServices.appendChildFromWrapperField(e, this.sifAnketa,
				"sifAnketa", xml);
		DataSourceServices.appendChildFromWrapperField(e, this.nazAnketa,
				"nazAnketa", xml);
		DataSourceServices.appendChildFromWrapperField(e, this.sifVU, "sifVU",
				xml);
		DataSourceServices.appendChildFromWrapperField(e, this.nazVU, "nazVU",
				xml);
		DataSourceServices.appendChildFromWrapperField(e, this.sifNadOrgJed,
				"sifNadOrgJed", xml);
		DataSourceServices.appendChildFromWrapperField(e, this.nazNadOrgJed,
				"nazNadOrgJed", xml);
		DataSourceServices.appendChildFromWrapperField(e, this.akGodina,
				"akGodina", xml);
		DataSourceServices.appendChildFromWrapperField(e, this.rbrElUstNast,
				"rbrElUstNast", xml);
		DataSourceServices.appendChildFromWrapperField(e, this.oznElUstNast,
				"oznElUstNast", xml);
		DataSourceServices.appendChildFromWrapperField(e, this.datumOd,
				"datumOd", xml);
		DataSourceServices.appendChildFromWrapperField(e, this.datumDo,
				"datumDo", xml);
		DataSourceServices.appendChildFromWrapperField(e, this.vrIspitanik,
				"vrIspitanik", xml);
		DataSourceServices.appendChildFromWrapperField(e, this.grupaIspitanik,
				"grupaIspitanik", xml);
		DataSourceServices.appendChildFromWrapperField(e, this.anonimna,
				"anonimna", xml);
		DataSourceServices.appendChildFromWrapperField(e,
				this.sifOrgJedVlasnikAnketa, "sifOrgJedVlasnikAnketa", xml);
		DataSourceServices.appendChildFromWrapperField(e,
				this.nazOrgJedVlasnikAnketa, "nazOrgJedVlasnikAnketa", xml);

	}

}
