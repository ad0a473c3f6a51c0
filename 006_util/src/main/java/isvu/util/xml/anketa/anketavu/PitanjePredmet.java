/*
 * Loads, for each predKalendarAnketa row, the questions two levels below its survey that have
 * tipElement 3 and sifObjektProcjena 3 and an answer row with pozicijaSlobodanTekst 1, and writes
 * each question's code as an XML attribute. The constructor prepares the typed column holders and
 * the inherited key arrays. open builds the cursor, so it has to run before rows are read.
 * addSubElements uses the holder filled for the current row.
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

public class PitanjePredmet extends AnketaXmlLoader 
{
	private DatabaseToolkit toolkit;
	private Connection dbConnection;

	private WrapperField sifAnketa;
	private WrapperField sifVU;
	private WrapperField akGodina;	
	private WrapperField oznElUstNast;
	private WrapperField rbrElUstNast;
	private WrapperField sifPred;
	private WrapperField rbrKompIzvPred;	
	private WrapperField rbrIzvedba;
	private WrapperField sifPitanje;

	public PitanjePredmet(DatabaseToolkit toolkit, Connection dbConnection)
	{
		this.toolkit = toolkit;
		this.dbConnection = dbConnection;
		
		sifAnketa = new IntegerField(toolkit);
		sifVU = new IntegerField(toolkit);
		akGodina = new SmallintField(toolkit);		
		rbrElUstNast = new SmallintField(toolkit);
		oznElUstNast = new CharField(toolkit);		
		sifPred = new IntegerField(toolkit);
		rbrKompIzvPred = new SmallintField(toolkit);
		rbrIzvedba = new SmallintField(toolkit);
		sifPitanje = new IntegerField(toolkit);		

		// The eight predKalendarAnketa columns form the parent key. Appending sifPitanje makes the
		// key distinct for each question under that parent.
		keyFields = new WrapperField[] {sifAnketa, sifVU, akGodina, rbrElUstNast, oznElUstNast, sifPred, rbrIzvedba, rbrKompIzvPred, 
				sifPitanje};
		parentKeyFields = new WrapperField[] {sifAnketa, sifVU, akGodina, rbrElUstNast, oznElUstNast, sifPred, rbrIzvedba, rbrKompIzvPred};
	}

	@Override
	public void open() throws SQLException
	{
		// The order follows the SELECT list, with rbrIzvedba before rbrKompIzvPred even though the
		// fields are declared the other way round. The cursor fills these holders by position.
		WrapperField[] wfields = new WrapperField[] {sifAnketa, sifVU, akGodina, rbrElUstNast, oznElUstNast, sifPred, rbrIzvedba, rbrKompIzvPred, 
				sifPitanje};

		this.dbc = new DbCursor(toolkit, dbConnection);
		// There is no per-group join here, so each survey schedule row yields one row per
		// qualifying question, and DISTINCT removes repeats caused by multiple answer rows.
		// wherePart follows the last AND directly.
		dbc.openAndRelease(
            " SELECT DISTINCT predKalendarAnketa.sifAnketa , predKalendarAnketa.sifVU , predKalendarAnketa.akGodina , " + 
            "predKalendarAnketa.rbrElUstNast , predKalendarAnketa.oznElUstNast , predKalendarAnketa.sifPred , " + 
            "predKalendarAnketa.rbrIzvedba , predKalendarAnketa.rbrKompIzvPred , elPitanje.sifElement AS sifPitanje " +
            "FROM predKalendarAnketa , " +
            "element elPitanje , sastavAnketa sA1 , sastavAnketa sA2 , odgovorPitanjeAnketa " +
            "WHERE sA2.sifNadElement = predKalendarAnketa.sifAnketa " +
            "AND sA1.sifNadElement = sA2.sifPodElement " +
            "AND elPitanje.sifElement = sA1.sifPodElement " +
            "AND elPitanje.tipElement = 3 " +
            "AND elPitanje.sifObjektProcjena = 3 " +
            "AND odgovorPitanjeAnketa.sifPitanje = elPitanje.sifElement " +
            "AND odgovorPitanjeAnketa.pozicijaSlobodanTekst = 1 " +
            "AND" + wherePart 
            , wfields);
	}

	@Override
	protected void addSubElements(Document xml, Element e) throws CustomException, SQLException
	{
		DataSourceServices.appendAttributeFromWrapperField(e, sifPitanje, "sifPitanje");
	}
}
