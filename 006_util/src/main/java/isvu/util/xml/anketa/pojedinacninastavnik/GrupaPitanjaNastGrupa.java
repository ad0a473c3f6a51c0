/*
 * Loads the question groups of a survey for each teacher, course run and teaching group, for use
 * by the inherited AnketaXmlLoader flow. The constructor builds typed field holders and sets two
 * inherited arrays: keyFields, which identifies one row, and parentKeyFields, which is the same
 * list without its last entry. open runs one DISTINCT query whose final condition comes from the
 * inherited wherePart. addSubElements then writes the group code and name as attributes of the
 * element built for the current row.
 */
package isvu.util.xml.anketa.pojedinacninastavnik;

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

public class GrupaPitanjaNastGrupa extends AnketaXmlLoader
/**
 * Grupa pitanja vezana na nastavnika
 */
{
	private DatabaseToolkit toolkit;

	private Connection dbConnection;

	private WrapperField sifPred;

	private WrapperField rbrIzvedba;

	private WrapperField rbrKompIzvPred;

	private WrapperField oznGrupa;

	private WrapperField oznVrNast;

	private WrapperField sifGrupaPitanja;

	private WrapperField nazGrupaPitanja;

	/**
	 * Potrebne informacije za dohvat odgovora
	 */
	private WrapperField sifAnketa;

	private WrapperField sifVU;

	private WrapperField akGodina;

	private WrapperField oznElUstNast;

	private WrapperField rbrElUstNast;

	private WrapperField oznOsoba;

	public GrupaPitanjaNastGrupa(DatabaseToolkit toolkit,
			Connection dbConnection) {
		this.toolkit = toolkit;
		this.dbConnection = dbConnection;
		this.sifPred = new IntegerField(toolkit);
		this.rbrIzvedba = new SmallintField(toolkit);
		this.rbrKompIzvPred = new SmallintField(toolkit);
		this.oznGrupa = new CharField(toolkit);
		this.oznVrNast = new CharField(toolkit);
		this.sifGrupaPitanja = new SmallintField(toolkit);
		this.nazGrupaPitanja = new CharField(toolkit);
		this.sifAnketa = new IntegerField(toolkit);
		this.sifVU = new IntegerField(toolkit);
		this.akGodina = new SmallintField(toolkit);
		this.rbrElUstNast = new SmallintField(toolkit);
		this.oznElUstNast = new CharField(toolkit);
		this.oznOsoba = new CharField(toolkit);
		// parentKeyFields is keyFields without its final sifGrupaPitanja. OdgovorNastGrupa starts
		// its own parentKeyFields with these same twelve fields in this order.
		this.keyFields = new WrapperField[] { this.sifAnketa, this.sifVU,
				this.akGodina, this.rbrElUstNast, this.oznElUstNast,
				this.oznOsoba, this.sifPred, this.rbrIzvedba, this.rbrKompIzvPred,
				this.oznVrNast, this.oznGrupa, this.sifGrupaPitanja };
		this.parentKeyFields = new WrapperField[] { this.sifAnketa, this.sifVU,
				this.akGodina, this.rbrElUstNast, this.oznElUstNast,
				this.oznOsoba, this.sifPred, this.rbrIzvedba, this.rbrKompIzvPred,
				this.oznVrNast, this.oznGrupa };
	};

	public void open() throws SQLException {
		// wfields follows the SELECT column order exactly, from sifPred first to oznOsoba last, so
		// adding or moving a column means changing both in step.
		WrapperField[] wfields = new WrapperField[] { this.sifPred,
				this.rbrIzvedba, this.rbrKompIzvPred, this.oznGrupa,
				this.oznVrNast, this.sifGrupaPitanja, this.nazGrupaPitanja,
				this.sifAnketa, this.sifVU, this.akGodina, this.rbrElUstNast,
				this.oznElUstNast, this.oznOsoba, };
		this.dbc = new DbCursor(this.toolkit, this.dbConnection);

		// The query goes from the survey through sastavAnketa to its child elements with
		// tipElement 2 and sifObjektProcjena 4. It pairs each of them with every
		// izvodjacGrupaZaNast row matching the course run, and DISTINCT removes repeats produced
		// by the joins. No shown predicate references tmpAnketaNast, and the text ends in AND, so
		// wherePart must hold a complete condition before open runs.
		this.dbc.openAndRelease(" SELECT DISTINCT predKalendarAnketa.sifPred , " + 
" predKalendarAnketa.rbrIzvedba , " + 
" predKalendarAnketa.rbrKompIzvPred , " + 
" izvodjacGrupaZaNast.oznGrupa , " + 
" izvodjacGrupaZaNast.oznVrNast , " + 
" element.sifElement AS sifGrupaPitanja , " + 
" element.nazElement AS nazGrupaPitanja , " + 
" predKalendarAnketa.sifAnketa , " + 
" predKalendarAnketa.sifVU , " + 
" predKalendarAnketa.akGodina , " + 
" predKalendarAnketa.rbrElUstNast , " + 
" predKalendarAnketa.oznElUstNast , " + 
" izvodjacGrupaZaNast.oznOsoba " + 
" FROM predKalendarAnketa , " + 
" izvodjacGrupaZaNast , " + 
" element , " + 
" sastavAnketa , " + 
" tmpAnketaNast " + 
" WHERE predKalendarAnketa.sifPred = izvodjacGrupaZaNast.sifPred " + 
" AND predKalendarAnketa.rbrIzvedba = " + 
" izvodjacGrupaZaNast.rbrIzvedba " + 
" AND predKalendarAnketa.rbrKompIzvPred = " + 
" izvodjacGrupaZaNast.rbrKompIzvPred " + 
" AND predKalendarAnketa.akGodina = izvodjacGrupaZaNast.akGodinaIzvKom " + 
" AND predKalendarAnketa.rbrElUstNast = izvodjacGrupaZaNast.rbrElUstNast " + 
" AND sastavAnketa.sifNadElement = predKalendarAnketa.sifAnketa " + 
" AND element.sifElement = sastavAnketa.sifPodElement " + 
" AND element.tipElement = 2 " + 
" AND element.sifObjektProcjena = 4 " + 
" AND "+this.wherePart, wfields);
	};

	protected void addSubElements(Document xml, Element e)
			throws CustomException, SQLException {
		// Only the group code and name are added here; the key columns are not written by this
		// method.
		DataSourceServices.appendAttributeFromWrapperField(e,
				this.sifGrupaPitanja, "sifGrupaPitanja");
		DataSourceServices.appendAttributeFromWrapperField(e,
				this.nazGrupaPitanja, "nazGrupaPitanja");
	}
}
