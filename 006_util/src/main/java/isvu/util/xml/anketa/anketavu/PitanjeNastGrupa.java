/*
 * Loads, for each predKalendarAnketa row joined to a matching izvodjacGrupaZaNast row, the
 * questions of that survey that sit two levels below it and have an answer row with
 * pozicijaSlobodanTekst 1, and writes each question's code as an XML attribute. The constructor
 * builds typed column holders and fills the inherited key arrays. open creates the cursor from the
 * stored toolkit and connection, so it must run before any row is read. addSubElements then reads
 * the holder that the cursor filled for the current row.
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

public class PitanjeNastGrupa extends AnketaXmlLoader 
{
	private DatabaseToolkit toolkit;
	private Connection dbConnection;

	private WrapperField sifAnketa;
	private WrapperField sifVU;
	private WrapperField akGodina;	
	private WrapperField oznElUstNast;
	private WrapperField rbrElUstNast;
	private WrapperField sifPred;
	private WrapperField rbrIzvedba;
	private WrapperField rbrKompIzvPred;
	private WrapperField oznOsoba;
	private WrapperField sifPitanje;
	private WrapperField oznGrupa;	
	private WrapperField oznVrNast;	

	public PitanjeNastGrupa(DatabaseToolkit toolkit, Connection dbConnection)
	{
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
		sifPitanje = new IntegerField(toolkit);		

		// The key is the full selected row, and parentKeyFields drops only sifPitanje, so all
		// questions that share the first eleven columns have one parent key.
		keyFields = new WrapperField[] {sifAnketa, sifVU, akGodina, rbrElUstNast, oznElUstNast, sifPred, rbrIzvedba, rbrKompIzvPred, 
				oznOsoba, oznGrupa, oznVrNast, sifPitanje};
		parentKeyFields = new WrapperField[] {sifAnketa, sifVU, akGodina, rbrElUstNast, oznElUstNast, sifPred, rbrIzvedba, rbrKompIzvPred, 
				oznOsoba, oznGrupa, oznVrNast};
	}

	@Override
	public void open() throws SQLException
	{
		// Holders are ordered to match the SELECT column list one to one. Adding or reordering a
		// column means changing this array, the query and keyFields together.
		WrapperField[] wfields = new WrapperField[] {sifAnketa, sifVU, akGodina, rbrElUstNast, oznElUstNast, sifPred, rbrIzvedba, rbrKompIzvPred, 
				oznOsoba, oznGrupa, oznVrNast, sifPitanje};

		this.dbc = new DbCursor(toolkit, dbConnection);
		// sA2 links the survey to its children and sA1 links those children to the question
		// elements. The izvodjacGrupaZaNast join matches five columns, with akGodina compared to
		// akGodinaIzvKom. DISTINCT collapses the duplicates that arise when a question has several
		// matching answer rows. wherePart is appended directly after the final AND, so it must
		// supply the rest of the condition.
		dbc.openAndRelease(
            " SELECT DISTINCT predKalendarAnketa.sifAnketa , predKalendarAnketa.sifVU , predKalendarAnketa.akGodina , " +
            "predKalendarAnketa.rbrElUstNast , predKalendarAnketa.oznElUstNast , predKalendarAnketa.sifPred , " +
            "predKalendarAnketa.rbrIzvedba , predKalendarAnketa.rbrKompIzvPred , izvodjacGrupaZaNast.oznOsoba , " +
            "izvodjacGrupaZaNast.oznGrupa , izvodjacGrupaZaNast.oznVrNast , elPitanje.sifElement AS sifPitanje " +
            "FROM predKalendarAnketa , izvodjacGrupaZaNast , " +
            "element elPitanje , sastavAnketa sA1 , sastavAnketa sA2 , odgovorPitanjeAnketa " +
            "WHERE predKalendarAnketa.sifPred = izvodjacGrupaZaNast.sifPred " +
            "AND predKalendarAnketa.rbrIzvedba = izvodjacGrupaZaNast.rbrIzvedba " +
            "AND predKalendarAnketa.rbrKompIzvPred = izvodjacGrupaZaNast.rbrKompIzvPred " +
            "AND predKalendarAnketa.akGodina = izvodjacGrupaZaNast.akGodinaIzvKom " +
            "AND predKalendarAnketa.rbrElUstNast = izvodjacGrupaZaNast.rbrElUstNast " +
            "AND sA2.sifNadElement = predKalendarAnketa.sifAnketa " +
            "AND sA1.sifNadElement = sA2.sifPodElement " +
            "AND elPitanje.sifElement = sA1.sifPodElement " +
            "AND elPitanje.tipElement = 3 " +
            "AND elPitanje.sifObjektProcjena = 4 " +
            "AND odgovorPitanjeAnketa.sifPitanje = elPitanje.sifElement " +
            "AND odgovorPitanjeAnketa.pozicijaSlobodanTekst = 1 " +
            "AND" + wherePart
            , wfields);
	}

	@Override
	protected void addSubElements(Document xml, Element e) throws CustomException, SQLException
	{
		// Only the question code is added here; the other key columns are not written by this
		// method.
		DataSourceServices.appendAttributeFromWrapperField(e, sifPitanje, "sifPitanje");
	}
}
