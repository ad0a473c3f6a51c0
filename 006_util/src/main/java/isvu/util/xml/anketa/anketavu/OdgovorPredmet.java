/*
 * Loads respondents' answers to questions about a course in a survey (evaluated objects of type
 * 3). A UNION joins chosen offered answers, with their text, and free-text answers, and each row
 * becomes one element. The parent key is the course fields plus sifPitanje, so loadIntoXML with a
 * parent loader places answers under the element keyed by course and question. The key adds the
 * respondent and rbrOdgovor.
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
 * Odgovori ispitanika na pitanja o predmetu u anketi organizacijske jedinice.
 * Odgovor s ponuđenim odgovorom nosi atribut tekstOdgovor; slobodni tekst (rbrOdgovor 0) je
 * element komentar.
 */
@SuppressWarnings("serial")
public class OdgovorPredmet extends AnketaXmlLoader {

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
	/**
	 * The answer fields come after the eight course fields; the cursor fills all of them by
	 * position.
	 */
	private WrapperField sifPitanje;
	private WrapperField sifPristupnik;
	private WrapperField rbrOdgovor;
	private WrapperField tekstOdgovor;
	private WrapperField komentar;

	public OdgovorPredmet(DatabaseToolkit toolkit, Connection dbConnection) {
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
		sifPitanje = new IntegerField(toolkit);
		sifPristupnik = new IntegerField(toolkit);
		rbrOdgovor = new SmallintField(toolkit);
		tekstOdgovor = new CharField(toolkit);
		komentar = new CharField(toolkit);
		// A respondent's choices on a question get separate keys by rbrOdgovor. Every free-text
		// row has rbrOdgovor 0, so if the map is built, several texts from one respondent on one
		// question share a key and the last one stays.
		keyFields = new WrapperField[] { sifAnketa, sifVU, akGodina, rbrElUstNast, oznElUstNast, sifPred, rbrIzvedba, rbrKompIzvPred, sifPitanje, sifPristupnik, rbrOdgovor };
		parentKeyFields = new WrapperField[] { sifAnketa, sifVU, akGodina, rbrElUstNast, oznElUstNast, sifPred, rbrIzvedba, rbrKompIzvPred, sifPitanje };
	}

	/**
	 * Ponuđeni odgovori, zatim slobodni tekstovi; redoslijed polja jednak je redoslijedu stupaca.
	 */
	public void open() throws SQLException {
		// Each open creates a new cursor; fetchNext fills the field array in column order.
		dbc = new DbCursor(toolkit, dbConnection);
		// Here pristupnikPredAnAnketa joins objektAnAnketa directly, with no teacher or group
		// table. The first branch gives the offered answer's text with an empty komentar; the
		// second gives free text with rbrOdgovor 0 and an empty tekstOdgovor. Column order must
		// match the field array. wherePart goes into both branches, so it may refer only to tables
		// they share.
		dbc.openAndRelease(""
			+ "SELECT predKalendarAnketa.sifAnketa, predKalendarAnketa.sifVU, predKalendarAnketa.akGodina, predKalendarAnketa.rbrElUstNast, predKalendarAnketa.oznElUstNast, predKalendarAnketa.sifPred, predKalendarAnketa.rbrIzvedba, predKalendarAnketa.rbrKompIzvPred, odgovorAnAnketa.sifPitanje, pristupnikPredAnAnketa.sifPristupnikAnAnketa, odgovorAnAnketa.rbrOdgovor, odgovorPitanjeAnketa.tekstPonudjeniOdgovor, '' AS komentar "
			+ "FROM predKalendarAnketa, pristupnikPredAnAnketa, objektAnAnketa, odgovorAnAnketa, odgovorPitanjeAnketa "
			+ "WHERE pristupnikPredAnAnketa.sifObjektAnAnketa = objektAnAnketa.sifObjektAnAnketa "
			+ "AND pristupnikPredAnAnketa.sifAnketa = predKalendarAnketa.sifAnketa "
			+ "AND pristupnikPredAnAnketa.sifVU = predKalendarAnketa.sifVU "
			+ "AND pristupnikPredAnAnketa.akGodina = predKalendarAnketa.akGodina "
			+ "AND pristupnikPredAnAnketa.rbrElUstNast = predKalendarAnketa.rbrElUstNast "
			+ "AND pristupnikPredAnAnketa.oznElUstNast = predKalendarAnketa.oznElUstNast "
			+ "AND pristupnikPredAnAnketa.sifPred = predKalendarAnketa.sifPred "
			+ "AND pristupnikPredAnAnketa.rbrIzvedba = predKalendarAnketa.rbrIzvedba "
			+ "AND pristupnikPredAnAnketa.rbrKompIzvPred = predKalendarAnketa.rbrKompIzvPred "
			+ "AND objektAnAnketa.sifObjektAnAnketa = odgovorAnAnketa.sifObjektAnAnketa "
			+ "AND objektAnAnketa.sifObjektProcjena = 3 "
			+ "AND odgovorAnAnketa.sifPitanje = odgovorPitanjeAnketa.sifPitanje "
			+ "AND odgovorAnAnketa.rbrOdgovor = odgovorPitanjeAnketa.rbrOdgovor "
			+ " AND " + wherePart
			+ " UNION "
			+ "SELECT predKalendarAnketa.sifAnketa, predKalendarAnketa.sifVU, predKalendarAnketa.akGodina, predKalendarAnketa.rbrElUstNast, predKalendarAnketa.oznElUstNast, predKalendarAnketa.sifPred, predKalendarAnketa.rbrIzvedba, predKalendarAnketa.rbrKompIzvPred, odgovorTekstAnAnketa.sifPitanje, pristupnikPredAnAnketa.sifPristupnikAnAnketa, 0 AS rbrOdgovor, '' AS tekstOdgovor, odgovorTekstAnAnketa.tekstOdgovor AS komentar "
			+ "FROM predKalendarAnketa, pristupnikPredAnAnketa, objektAnAnketa, odgovorTekstAnAnketa "
			+ "WHERE pristupnikPredAnAnketa.sifObjektAnAnketa = objektAnAnketa.sifObjektAnAnketa "
			+ "AND pristupnikPredAnAnketa.sifAnketa = predKalendarAnketa.sifAnketa "
			+ "AND pristupnikPredAnAnketa.sifVU = predKalendarAnketa.sifVU "
			+ "AND pristupnikPredAnAnketa.akGodina = predKalendarAnketa.akGodina "
			+ "AND pristupnikPredAnAnketa.rbrElUstNast = predKalendarAnketa.rbrElUstNast "
			+ "AND pristupnikPredAnAnketa.oznElUstNast = predKalendarAnketa.oznElUstNast "
			+ "AND pristupnikPredAnAnketa.sifPred = predKalendarAnketa.sifPred "
			+ "AND pristupnikPredAnAnketa.rbrIzvedba = predKalendarAnketa.rbrIzvedba "
			+ "AND pristupnikPredAnAnketa.rbrKompIzvPred = predKalendarAnketa.rbrKompIzvPred "
			+ "AND objektAnAnketa.sifObjektAnAnketa = odgovorTekstAnAnketa.sifObjektAnAnketa "
			+ "AND objektAnAnketa.sifObjektProcjena = 3 "
			+ " AND " + wherePart,
			new WrapperField[] { sifAnketa, sifVU, akGodina, rbrElUstNast, oznElUstNast, sifPred, rbrIzvedba, rbrKompIzvPred, sifPitanje, sifPristupnik, rbrOdgovor, tekstOdgovor, komentar });
	}

	/**
	 * sifPristupnik and rbrOdgovor go on every element. The blank checks keep the empty literals
	 * out, so an offered-answer row gets only a tekstOdgovor attribute and a free-text row only a
	 * komentar child.
	 */
	protected void addSubElements(Document xml, Element e) throws CustomException, SQLException {
		DataSourceServices.appendAttributeFromWrapperField(e, sifPristupnik, "sifPristupnik");
		DataSourceServices.appendAttributeFromWrapperField(e, rbrOdgovor, "rbrOdgovor");
		if( !tekstOdgovor.isNull() && tekstOdgovor.getString().trim().length() > 0 )
			DataSourceServices.appendAttributeFromWrapperField(e, tekstOdgovor, "tekstOdgovor");
		if( !komentar.isNull() && komentar.getString().trim().length() > 0 )
			DataSourceServices.appendChildFromWrapperField(e, komentar, "komentar", xml);
	}
}
