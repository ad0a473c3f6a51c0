/*
 * Loads each respondent's answers to survey questions for a teacher, course run and teaching
 * group, and writes every answer into an XML element. Unlike the DbCursor-based loaders beside it,
 * it manages its own JDBC Statement and ResultSet. open builds and runs a two-part UNION query,
 * fetchNext copies one row into the typed fields by column position, addSubElements writes the
 * current row, and close releases the result set and statement. open has to succeed before
 * fetchNext or close, since both dereference rs.
 */
package isvu.util.xml.anketa.pojedinacninastavnik;

import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.util.DataSourceServices;
import isvu.util.xml.anketa.AnketaXmlLoader;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Grupni odgovori
 */
public class OdgovorNastGrupa extends AnketaXmlLoader
{
	private DatabaseToolkit toolkit;

	private Connection dbConnection;

	private WrapperField sifPred;

	private WrapperField rbrIzvedba;

	private WrapperField rbrKompIzvPred;

	private WrapperField oznGrupa;

	private WrapperField oznVrNast;

	private WrapperField sifGrupaPitanja;

	private WrapperField sifPitanje;

	private WrapperField sifPristupnik;

	private WrapperField rbrOdgovor;

	private WrapperField tekstOdgovor;

	private WrapperField komentar;

	private WrapperField sifAnketa;

	private WrapperField sifVU;

	private WrapperField akGodina;

	private WrapperField oznElUstNast;

	private WrapperField rbrElUstNast;

	private WrapperField oznOsoba;

	/**
	 * Holds the result of the UNION query between open and close; each fetchNext call advances it
	 * by one row.
	 */
	private ResultSet rs;

	/**
	 * Created in open, and closed there if the query fails, otherwise in close.
	 */
	private Statement statement;

	/**
	 * Shared by all instances; open logs the full SQL text at debug level before running it.
	 */
	private static Logger sqlLogger = Logger.getLogger("SQL_LOGGER");

	public OdgovorNastGrupa(DatabaseToolkit toolkit, Connection dbConnection) {
		this.toolkit = toolkit;
		this.dbConnection = dbConnection;
		this.sifPristupnik = new IntegerField(toolkit);
		this.sifPitanje = new IntegerField(toolkit);
		this.sifPred = new IntegerField(toolkit);
		this.rbrIzvedba = new SmallintField(toolkit);
		this.rbrKompIzvPred = new SmallintField(toolkit);
		this.oznGrupa = new CharField(toolkit);
		this.oznVrNast = new CharField(toolkit);
		this.sifGrupaPitanja = new SmallintField(toolkit);
		this.rbrOdgovor = new SmallintField(toolkit);
		this.tekstOdgovor = new CharField(toolkit);
		this.komentar = new CharField(toolkit);
		this.sifAnketa = new IntegerField(toolkit);
		this.sifVU = new IntegerField(toolkit);
		this.akGodina = new SmallintField(toolkit);
		this.rbrElUstNast = new SmallintField(toolkit);
		this.oznElUstNast = new CharField(toolkit);
		this.oznOsoba = new CharField(toolkit);

		// A row is one respondent's answer to one question. parentKeyFields drops sifPristupnik,
		// so all answers to the same question for one teacher and group share a parent key.
		this.keyFields = new WrapperField[] { this.sifAnketa, this.sifVU,
				this.akGodina, this.rbrElUstNast, this.oznElUstNast,
				this.oznOsoba, this.sifPred, this.rbrIzvedba, this.rbrKompIzvPred,
				this.oznVrNast, this.oznGrupa, this.sifGrupaPitanja,
				this.sifPitanje, this.sifPristupnik };
		this.parentKeyFields = new WrapperField[] { this.sifAnketa, this.sifVU,
				this.akGodina, this.rbrElUstNast, this.oznElUstNast,
				this.oznOsoba, this.sifPred, this.rbrIzvedba, this.rbrKompIzvPred,
				this.oznVrNast, this.oznGrupa, this.sifGrupaPitanja,
				this.sifPitanje, };
	}

	/**
	 * The first SELECT gives chosen answers: odgovorAnAnketa joined to odgovorPitanjeAnketa on
	 * question and answer number supplies the offered answer text, with komentar empty. The second
	 * gives free-text answers from odgovorTekstAnAnketa, with rbrOdgovor 0, tekstOdgovor empty and
	 * the text in komentar. In both, the question element (tipElement 3) sits under a group via
	 * sA1, and that group sits under the survey via sA2. wherePart is inserted after each branch's
	 * last AND, so it must be valid in both. UNION also drops exact duplicate rows.
	 */
	public void open() throws SQLException {
		/* Odgovori s ponudjenim odgovorom, zatim tekstualni odgovori kao komentar */
		String sqlStatement =" SELECT "+
" {+ORDERED} "+
"   predKalendarAnketa.sifPred , "+
" predKalendarAnketa.rbrIzvedba , "+
" predKalendarAnketa.rbrKompIzvPred , "+
" izvodjacGrupaZaNast.oznGrupa , "+
" izvodjacGrupaZaNast.oznVrNast , "+
" sA1.sifNadElement AS sifGrupaPitanja , "+
" odgovorAnAnketa.sifPitanje , "+
" pristupnikVrNastPredAnAnketa.sifPristupnikAnAnketa , "+
" odgovorAnAnketa.rbrOdgovor , "+
" odgovorPitanjeAnketa.tekstPonudjeniOdgovor , "+
" '' AS komentar , "+
" predKalendarAnketa.sifAnketa , "+
" predKalendarAnketa.sifVU , "+
" predKalendarAnketa.akGodina , "+
" predKalendarAnketa.rbrElUstNast , "+
" predKalendarAnketa.oznElUstNast , "+
" izvodjacGrupaZaNast.oznOsoba "+
" FROM  element, sastavAnketa sA1, sastavAnketa sA2, tmpanketanast, predkalendaranketa, pristupnikvrnastpredananketa, izvodjacgrupazanast, objektananketa, odgovorananketa, odgovorpitanjeanketa "+
" WHERE predKalendarAnketa.sifPred = izvodjacGrupaZaNast.sifPred "+
" AND predKalendarAnketa.rbrIzvedba = izvodjacGrupaZaNast.rbrIzvedba "+
" AND predKalendarAnketa.rbrKompIzvPred = izvodjacGrupaZaNast.rbrKompIzvPred "+
" AND predKalendarAnketa.akGodina = izvodjacGrupaZaNast.akGodinaIzvKom "+
" AND predKalendarAnketa.rbrElUstNast = izvodjacGrupaZaNast.rbrElUstNast "+
" AND izvodjacGrupaZaNast.sifPred = pristupnikVrNastPredAnAnketa.sifPred "+
" AND izvodjacGrupaZaNast.oznOsoba = pristupnikVrNastPredAnAnketa.oznOsoba "+
" AND izvodjacGrupaZaNast.rbrIzvedba = pristupnikVrNastPredAnAnketa.rbrIzvedba "+
" AND izvodjacGrupaZaNast.rbrKompIzvPred = pristupnikVrNastPredAnAnketa.rbrKompIzvPred "+
" AND izvodjacGrupaZaNast.akGodinaIzvKom = pristupnikVrNastPredAnAnketa.akGodina "+
" AND izvodjacGrupaZaNast.rbrElUstNast = pristupnikVrNastPredAnAnketa.rbrElUstNast "+
" AND izvodjacGrupaZaNast.oznVrNast = pristupnikVrNastPredAnAnketa.oznVrNast "+
" AND izvodjacGrupaZaNast.oznGrupa = pristupnikVrNastPredAnAnketa.oznGrupa "+
" AND pristupnikVrNastPredAnAnketa.sifObjektAnAnketa = objektAnAnketa.sifObjektAnAnketa "+
" AND objektAnAnketa.sifObjektAnAnketa = odgovorAnAnketa.sifObjektAnAnketa "+
" AND objektAnAnketa.sifObjektProcjena = 4 "+
" AND element.sifElement = sA1.sifPodElement "+
" AND sA1.sifNadElement = sA2.sifPodElement "+
" AND element.tipElement = 3 "+
" AND sA2.sifNadElement = predKalendarAnketa.sifAnketa "+
" AND element.sifElement = odgovorAnAnketa.sifPitanje "+
" AND odgovorAnAnketa.sifPitanje = odgovorPitanjeAnketa.sifPitanje "+
" AND odgovorAnAnketa.rbrOdgovor = odgovorPitanjeAnketa.rbrOdgovor "+
" AND "+this.wherePart+
" UNION "+
" SELECT predKalendarAnketa.sifPred "+
" , predKalendarAnketa.rbrIzvedba "+
" , predKalendarAnketa.rbrKompIzvPred "+
" , izvodjacGrupaZaNast.oznGrupa "+
" , izvodjacGrupaZaNast.oznVrNast "+
" , sA1.sifNadElement AS sifGrupaPitanja "+
" , odgovorTekstAnAnketa.sifPitanje "+
" , pristupnikVrNastPredAnAnketa.sifPristupnikAnAnketa "+
" , 0 AS rbrOdgovor "+
" , '' AS tekstOdgovor "+
" , odgovorTekstAnAnketa.tekstOdgovor AS komentar "+
" , predKalendarAnketa.sifAnketa "+
" , predKalendarAnketa.sifVU "+
" , predKalendarAnketa.akGodina "+
" , predKalendarAnketa.rbrElUstNast "+
" , predKalendarAnketa.oznElUstNast "+
" , izvodjacGrupaZaNast.oznOsoba "+
" FROM predKalendarAnketa "+
" , izvodjacGrupaZaNast "+
" , pristupnikVrNastPredAnAnketa "+
" , objektAnAnketa "+
" , odgovorTekstAnAnketa "+
" , element "+
" , sastavAnketa sA1 "+
" , sastavAnketa sA2 "+
" , tmpAnketaNast "+
" WHERE predKalendarAnketa.sifPred = izvodjacGrupaZaNast.sifPred "+
" AND predKalendarAnketa.rbrIzvedba = izvodjacGrupaZaNast.rbrIzvedba "+
" AND predKalendarAnketa.rbrKompIzvPred = izvodjacGrupaZaNast.rbrKompIzvPred "+
" AND predKalendarAnketa.akGodina = izvodjacGrupaZaNast.akGodinaIzvKom "+
" AND predKalendarAnketa.rbrElUstNast = izvodjacGrupaZaNast.rbrElUstNast "+
" AND izvodjacGrupaZaNast.sifPred = pristupnikVrNastPredAnAnketa.sifPred "+
" AND izvodjacGrupaZaNast.oznOsoba = pristupnikVrNastPredAnAnketa.oznOsoba "+
" AND izvodjacGrupaZaNast.rbrIzvedba = pristupnikVrNastPredAnAnketa.rbrIzvedba "+
" AND izvodjacGrupaZaNast.rbrKompIzvPred = pristupnikVrNastPredAnAnketa.rbrKompIzvPred "+
" AND izvodjacGrupaZaNast.akGodinaIzvKom = pristupnikVrNastPredAnAnketa.akGodina "+
" AND izvodjacGrupaZaNast.rbrElUstNast = pristupnikVrNastPredAnAnketa.rbrElUstNast "+
" AND izvodjacGrupaZaNast.oznVrNast = pristupnikVrNastPredAnAnketa.oznVrNast "+
" AND izvodjacGrupaZaNast.oznGrupa = pristupnikVrNastPredAnAnketa.oznGrupa "+
" AND pristupnikVrNastPredAnAnketa.sifObjektAnAnketa = objektAnAnketa.sifObjektAnAnketa "+
" AND objektAnAnketa.sifObjektAnAnketa = odgovorTekstAnAnketa.sifObjektAnAnketa "+
" AND objektAnAnketa.sifObjektProcjena = 4 "+
" AND element.sifElement = sA1.sifPodElement "+
" AND sA1.sifNadElement = sA2.sifPodElement "+
" AND element.tipElement = 3 "+
" AND sA2.sifNadElement = predKalendarAnketa.sifAnketa "+
" AND element.sifElement = odgovorTekstAnAnketa.sifPitanje "+
" AND "+this.wherePart;
		sqlLogger.debug(sqlStatement);
		// Forward-only and read-only fit the single pass that fetchNext makes through the rows.
		this.statement = this.dbConnection.createStatement(ResultSet.TYPE_FORWARD_ONLY,ResultSet.CONCUR_READ_ONLY);
		// loadIntoXML calls close only after open succeeds, so a failed query closes its statement here.
		try {
			this.rs = this.statement.executeQuery(sqlStatement);
		} catch (SQLException e) {
			this.statement.close();
			throw e;
		}
	}

	protected void close() throws SQLException {
		// Needs a successful open; rs is closed before the statement that produced it.
		this.rs.close();
		this.statement.close();
	}

	/**
	 * Advances one row and copies its 17 columns into the fields by 1-based position, which must
	 * follow the SELECT list of the first branch. The second branch's aliases play no part because
	 * nothing is read by name. At the end it returns false without touching the fields, which keep
	 * the last row's values.
	 */
	protected boolean fetchNext() throws SQLException {
		boolean hadNext = this.rs.next();
		if(hadNext) {
			// getInt and getShort return 0 for SQL NULL, so each read is followed by a wasNull
			// check that makes the field null again; for example, a NULL sifPred is first set to
			// 0, then nulled.
			this.sifPred.setValue(this.rs.getInt(1));
			if(this.rs.wasNull()) this.sifPred.setNull();
			this.rbrIzvedba.setValue(this.rs.getShort(2));
			if(this.rs.wasNull()) this.rbrIzvedba.setNull();
			this.rbrKompIzvPred.setValue(this.rs.getShort(3));
			if(this.rs.wasNull()) this.rbrKompIzvPred.setNull();
			// For text columns, a NULL is passed as "" and then nulled by the wasNull check. When
			// a value is present, getString runs a second time and wasNull reports on that
			// non-null read.
			this.oznGrupa.setValue(this.rs.getString(4)==null ? "" : this.rs.getString(4));
			if(this.rs.wasNull()) this.oznGrupa.setNull();
			this.oznVrNast.setValue(this.rs.getString(5)==null ? "" : this.rs.getString(5));
			if(this.rs.wasNull()) this.oznVrNast.setNull();
			this.sifGrupaPitanja.setValue(this.rs.getShort(6));
			if(this.rs.wasNull()) this.sifGrupaPitanja.setNull();
			this.sifPitanje.setValue(this.rs.getInt(7));
			if(this.rs.wasNull()) this.sifPitanje.setNull();
			this.sifPristupnik.setValue(this.rs.getInt(8));
			if(this.rs.wasNull()) this.sifPristupnik.setNull();
			this.rbrOdgovor.setValue(this.rs.getShort(9));
			if(this.rs.wasNull()) this.rbrOdgovor.setNull();
			this.tekstOdgovor.setValue(this.rs.getString(10)==null ? "" : this.rs.getString(10));
			if(this.rs.wasNull()) this.tekstOdgovor.setNull();
			this.komentar.setValue(this.rs.getString(11)==null ? "" : this.rs.getString(11));
			if(this.rs.wasNull()) this.komentar.setNull();
			this.sifAnketa.setValue(this.rs.getInt(12));
			if(this.rs.wasNull()) this.sifAnketa.setNull();
			this.sifVU.setValue(this.rs.getInt(13));
			if(this.rs.wasNull()) this.sifVU.setNull();
			this.akGodina.setValue(this.rs.getShort(14));
			if(this.rs.wasNull()) this.akGodina.setNull();
			this.rbrElUstNast.setValue(this.rs.getShort(15));
			if(this.rs.wasNull()) this.rbrElUstNast.setNull();
			this.oznElUstNast.setValue(this.rs.getString(16)==null ? "" : this.rs.getString(16));
			if(this.rs.wasNull()) this.oznElUstNast.setNull();
			this.oznOsoba.setValue(this.rs.getString(17)==null ? "" : this.rs.getString(17));
			if(this.rs.wasNull()) this.oznOsoba.setNull();
		}
		return hadNext;
		
	}

	protected void addSubElements(Document xml, Element e)
			throws CustomException, SQLException {
		// sifPristupnik and rbrOdgovor are written for every answer; a free-text answer carries
		// rbrOdgovor 0 from the second query branch.
		DataSourceServices.appendAttributeFromWrapperField(e, this.sifPristupnik, "sifPristupnik");
		// The blank checks below keep each branch's placeholder out of the XML. A chosen answer
		// gets a tekstOdgovor attribute and no komentar child, and a free-text answer gets the
		// reverse; a value of only spaces is dropped as well.
		DataSourceServices.appendAttributeFromWrapperField(e, this.rbrOdgovor, "rbrOdgovor");
		// text odgovor zapisuj kao atribut
		if (this.tekstOdgovor.getString().trim().length() > 0)
			DataSourceServices.appendAttributeFromWrapperField(e, this.tekstOdgovor, "tekstOdgovor");
		// Komentar zapisuj kao subelement
		if(this.komentar.getString().trim().length() > 0)
			DataSourceServices.appendChildFromWrapperField(e, this.komentar, "komentar", xml);
		}
}
