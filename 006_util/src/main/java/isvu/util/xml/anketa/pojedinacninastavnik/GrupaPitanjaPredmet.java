/*
 * Loads the question groups of a survey for each teacher and kind of teaching on a course run, for
 * the inherited AnketaXmlLoader flow. It matches GrupaPitanjaNastGrupa with two differences:
 * oznGrupa is neither selected nor part of the key, and elements are picked with sifObjektProcjena
 * 3 instead of 4. The constructor prepares the field holders and both key arrays. open runs one
 * DISTINCT query completed by the inherited wherePart, and addSubElements adds the group code and
 * name as attributes.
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

public class GrupaPitanjaPredmet extends AnketaXmlLoader
/**
 * Grupa pitanja vezana na predmet
 */
{
	private DatabaseToolkit toolkit;

	private Connection dbConnection;

	private WrapperField sifPred;

	private WrapperField rbrKompIzvPred;

	private WrapperField rbrIzvedba;

	private WrapperField oznVrNast;

	private WrapperField sifGrupaPitanja;

	private WrapperField nazGrupaPitanja;

	private WrapperField sifAnketa;

	private WrapperField sifVU;

	private WrapperField akGodina;

	private WrapperField oznElUstNast;

	private WrapperField rbrElUstNast;

	private WrapperField oznOsoba;

	public GrupaPitanjaPredmet(DatabaseToolkit toolkit, Connection dbConnection) {
		this.toolkit = toolkit;
		this.dbConnection = dbConnection;

		this.sifPred = new IntegerField(toolkit);
		this.rbrKompIzvPred = new SmallintField(toolkit);
		this.rbrIzvedba = new SmallintField(toolkit);
		this.oznVrNast = new CharField(toolkit);
		this.sifGrupaPitanja = new SmallintField(toolkit);
		this.nazGrupaPitanja = new CharField(toolkit);
		this.sifAnketa = new IntegerField(toolkit);
		this.sifVU = new IntegerField(toolkit);
		this.akGodina = new SmallintField(toolkit);
		this.rbrElUstNast = new SmallintField(toolkit);
		this.oznElUstNast = new CharField(toolkit);
		this.oznOsoba = new CharField(toolkit);

		// With no oznGrupa, the key goes straight from oznVrNast to sifGrupaPitanja;
		// parentKeyFields is the same list minus that last entry.
		this.keyFields = new WrapperField[] { this.sifAnketa, this.sifVU,
				this.akGodina, this.rbrElUstNast, this.oznElUstNast,
				this.oznOsoba, this.sifPred, this.rbrIzvedba, this.rbrKompIzvPred,
				this.oznVrNast, this.sifGrupaPitanja };

		this.parentKeyFields = new WrapperField[] { this.sifAnketa, this.sifVU,
				this.akGodina, this.rbrElUstNast, this.oznElUstNast,
				this.oznOsoba, this.sifPred, this.rbrIzvedba, this.rbrKompIzvPred,
				this.oznVrNast };
	};

	public void open() throws SQLException {
		// wfields must match the SELECT column order one to one; here oznVrNast follows
		// rbrKompIzvPred directly because no group column is read.
		WrapperField[] wfields = new WrapperField[] { this.sifPred,
				this.rbrIzvedba, this.rbrKompIzvPred, this.oznVrNast,
				this.sifGrupaPitanja, this.nazGrupaPitanja, this.sifAnketa,
				this.sifVU, this.akGodina, this.rbrElUstNast,
				this.oznElUstNast, this.oznOsoba, };
		this.dbc = new DbCursor(this.toolkit, this.dbConnection);

		// Because oznGrupa is not selected, DISTINCT merges the rows of different groups. For
		// example, a teacher holding groups A and B of the same oznVrNast on one course run gives
		// one row per question group instead of two. The condition after the last AND comes wholly
		// from wherePart, and tmpAnketaNast appears only in FROM, so any restriction on it has to
		// be written there.
		this.dbc.openAndRelease(" SELECT DISTINCT predKalendarAnketa.sifPred , " + 
" predKalendarAnketa.rbrIzvedba , " + 
" predKalendarAnketa.rbrKompIzvPred , " + 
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
" AND element.sifObjektProcjena = 3 " + 
" AND "+this.wherePart, wfields);
	};

	protected void addSubElements(Document xml, Element e)
			throws CustomException, SQLException {
		// These are the same two attributes that GrupaPitanjaNastGrupa writes, taken from the
		// fields of the current row.
		DataSourceServices.appendAttributeFromWrapperField(e,
				this.sifGrupaPitanja, "sifGrupaPitanja");
		DataSourceServices.appendAttributeFromWrapperField(e,
				this.nazGrupaPitanja, "nazGrupaPitanja");
	}
}
