/*
 * Loads survey answers, one row per respondent, question and either a chosen offered answer or a
 * free-text reply, limited to rows that match tmpAnketaNast and the inherited wherePart. open
 * builds and runs a two-branch UNION query and keeps its statement and result set in fields.
 * fetchNext copies the current row by column position into the wrapper fields. addSubElements
 * turns those wrappers into attributes and a child element on a given XML element, and close
 * releases the result set and statement. open must succeed before fetchNext or close, and
 * addSubElements reads whatever row fetchNext loaded last.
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

@SuppressWarnings("serial")
public class OdgovorPredmet extends AnketaXmlLoader {

	private DatabaseToolkit toolkit;
	/**
	 * Connection on which open creates its statement; close releases only the statement and result
	 * set and leaves this connection open.
	 */
	private Connection dbConnection;
	/**
	 * One wrapper per query column; fetchNext fills all 16 from each row, and the key arrays built
	 * in the constructor hold these same objects, so they see each new row's values.
	 */
	private WrapperField sifPred;
	private WrapperField rbrKompIzvPred;
	private WrapperField rbrIzvedba;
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
	 * Result set and statement of the running query: set by open, advanced by fetchNext, released
	 * by close.
	 */
	private ResultSet rs;
	private Statement statement;

	/**
	 * Shared by every instance; open writes the full query text here at debug level before
	 * executing it.
	 */
	private static Logger sqlLogger = Logger.getLogger("SQL_LOGGER");

	/**
	 * Each wrapper's type matches the JDBC getter fetchNext uses for its column: IntegerField with
	 * getInt, SmallintField with getShort, CharField with getString.
	 */
	public OdgovorPredmet(DatabaseToolkit toolkit, Connection dbConnection) {
		this.toolkit = toolkit;
		this.dbConnection = dbConnection;
		this.sifPred = new IntegerField(toolkit);
		this.rbrKompIzvPred = new SmallintField(toolkit);
		this.rbrIzvedba = new SmallintField(toolkit);
		this.oznVrNast = new CharField(toolkit);
		this.sifGrupaPitanja = new SmallintField(toolkit);
		this.sifPitanje = new IntegerField(toolkit);
		this.sifPristupnik = new IntegerField(toolkit);
		this.rbrOdgovor = new SmallintField(toolkit);
		this.tekstOdgovor = new CharField(toolkit);
		this.komentar = new CharField(toolkit);
		this.sifAnketa = new IntegerField(toolkit);
		this.sifVU = new IntegerField(toolkit);
		this.akGodina = new SmallintField(toolkit);
		this.rbrElUstNast = new SmallintField(toolkit);
		this.oznElUstNast = new CharField(toolkit);
		this.oznOsoba = new CharField(toolkit);

		// Thirteen fields ending with sifPristupnik; rbrOdgovor, tekstOdgovor and komentar are in
		// neither key array, so an offered-answer row and a free-text row for the same respondent
		// and question share one key.
		this.keyFields = new WrapperField[] { this.sifAnketa, this.sifVU,
				this.akGodina, this.rbrElUstNast, this.oznElUstNast,
				this.oznOsoba, this.sifPred, this.rbrIzvedba,
				this.rbrKompIzvPred, this.oznVrNast, this.sifGrupaPitanja,
				this.sifPitanje, this.sifPristupnik };
		// The same fields in the same order without the final sifPristupnik, so each parent key is
		// a prefix of the row's key.
		this.parentKeyFields = new WrapperField[] { this.sifAnketa, this.sifVU,
				this.akGodina, this.rbrElUstNast, this.oznElUstNast,
				this.oznOsoba, this.sifPred, this.rbrIzvedba,
				this.rbrKompIzvPred, this.oznVrNast, this.sifGrupaPitanja,
				this.sifPitanje };

	}

	/**
	 * Both UNION branches must return the same 16 columns in the order that fetchNext reads by
	 * index. The offered branch fills komentar with ''. The free-text branch fills rbrOdgovor with
	 * 0 and tekstOdgovor with ''. Apart from the answer tables, the two branches repeat the same
	 * joins and filters, and wherePart is appended to each one, so a change to one branch must go
	 * to the other. The sA1/sA2 joins keep only questions whose group sits directly under the
	 * survey: question -> sA1 group -> sA2 survey. A free-text answer appears whether or not its
	 * question has any odgovorPitanjeAnketa rows. DISTINCT and UNION collapse any duplicate rows.
	 */
	@Override
	public void open() throws SQLException {
		// offered answers, united with free-text answers carried as komentar
		String sqlStatement = new StringBuilder()

				.append(
						" SELECT {+ORDERED}   DISTINCT   pristupnikPredAnAnketa.sifPred")
				.append(" , pristupnikPredAnAnketa.rbrIzvedba").append(
						" , pristupnikPredAnAnketa.rbrKompIzvPred").append(
						" , sA1.sifNadElement AS sifGrupaPitanja").append(
						" , odgovorAnAnketa.sifPitanje").append(
						" , pristupnikPredAnAnketa.sifPristupnikAnAnketa")
				.append(" , odgovorAnAnketa.rbrOdgovor").append(
						" , odgovorPitanjeAnketa.tekstPonudjeniOdgovor")
				.append(" , '' AS komentar").append(
						" , pristupnikPredAnAnketa.sifAnketa").append(
						" , pristupnikPredAnAnketa.sifVU").append(
						" , pristupnikPredAnAnketa.akGodina").append(
						" , pristupnikPredAnAnketa.rbrElUstNast").append(
						" , pristupnikPredAnAnketa.oznElUstNast").append(
						" , pristupnikVrNastPredAnAnketa.oznOsoba").append(
						" , pristupnikVrNastPredAnAnketa.oznVrNast").append(
						" FROM  tmpAnketaNast").append(
						" , pristupnikVrNastPredAnAnketa").append(
						" , pristupnikPredAnAnketa").append(
						" , sastavAnketa sA2").append(" , objektAnAnketa")
				.append(" , sastavAnketa sA1").append(" , element").append(
						" , odgovorAnAnketa").append(
						" , odgovorPitanjeAnketa").append(
						" WHERE pristupnikPredAnAnketa.sifObjektAnAnketa = objektAnAnketa.sifObjektAnAnketa")
				.append(
						" AND pristupnikPredAnAnketa.sifPristupnikAnAnketa = pristupnikVrNastPredAnAnketa.sifPristupnikAnAnketa")
				.append(
						" AND pristupnikPredAnAnketa.sifVU = pristupnikVrNastPredAnAnketa.sifVU")
				.append(
						" AND pristupnikPredAnAnketa.sifAnketa = pristupnikVrNastPredAnAnketa.sifAnketa")
				.append(
						" AND pristupnikPredAnAnketa.akGodina = pristupnikVrNastPredAnAnketa.akGodina")
				.append(
						" AND pristupnikPredAnAnketa.oznElustNast = pristupnikVrNastPredAnAnketa.oznElustNast")
				.append(
						" AND pristupnikPredAnAnketa.rbrElustNast = pristupnikVrNastPredAnAnketa.rbrElustNast")
				.append(
						" AND pristupnikPredAnAnketa.sifPred = pristupnikVrNastPredAnAnketa.sifPred")
				.append(
						" AND pristupnikPredAnAnketa.rbrIzvedba = pristupnikVrNastPredAnAnketa.rbrIzvedba")
				.append(
						" AND pristupnikPredAnAnketa.rbrKompIzvPred = pristupnikVrNastPredAnAnketa.rbrKompIzvPred")
				.append(
						" AND pristupnikVrNastPredAnAnketa.oznOsoba = tmpAnketaNast.oznOsoba")
				.append(
						" AND pristupnikPredAnAnketa.sifAnketa = tmpAnketaNast.sifAnketa")
				.append(
						" AND pristupnikPredAnAnketa.sifVU = tmpAnketaNast.sifOrgJed")
				.append(
						" AND pristupnikPredAnAnketa.akGodina = tmpAnketaNast.akGodina")
				.append(
						" AND pristupnikPredAnAnketa.oznElUstNast = tmpAnketaNast.oznElUstNast")
				.append(
						" AND pristupnikPredAnAnketa.rbrElUstNast = tmpAnketaNast.rbrElUstNast")
				.append(
						" AND objektAnAnketa.sifObjektAnAnketa = odgovorAnAnketa.sifObjektAnAnketa")
				.append(" AND objektAnAnketa.sifObjektProcjena = 3").append(
						" AND element.sifElement = sA1.sifPodElement").append(
						" AND sA1.sifNadElement = sA2.sifPodElement").append(
						" AND element.tipElement = 3").append(
						" AND sA2.sifNadElement = pristupnikPredAnAnketa.sifAnketa")
				.append(
						" AND element.sifElement = odgovorAnAnketa.sifPitanje")
				.append(
						" AND odgovorAnAnketa.sifPitanje = odgovorPitanjeAnketa.sifPitanje")
				.append(" AND odgovorAnAnketa.rbrOdgovor = odgovorPitanjeAnketa.rbrOdgovor")
				.append(" AND").append(this.wherePart).append(" UNION").append(
						" SELECT DISTINCT pristupnikPredAnAnketa.sifPred")
				.append(" , pristupnikPredAnAnketa.rbrIzvedba").append(
						" , pristupnikPredAnAnketa.rbrKompIzvPred").append(
						" , sA1.sifNadElement AS sifGrupaPitanja").append(
						" , odgovorTekstAnAnketa.sifPitanje").append(
						" , pristupnikPredAnAnketa.sifPristupnikAnAnketa")
				.append(" , 0 AS rbrOdgovor").append(
						" , '' AS tekstOdgovor").append(
						" , odgovorTekstAnAnketa.tekstOdgovor AS komentar")
				.append(" , pristupnikPredAnAnketa.sifAnketa").append(
						" , pristupnikPredAnAnketa.sifVU").append(
						" , pristupnikPredAnAnketa.akGodina").append(
						" , pristupnikPredAnAnketa.rbrElUstNast").append(
						" , pristupnikPredAnAnketa.oznElUstNast").append(
						" , pristupnikVrNastPredAnAnketa.oznOsoba").append(
						" , pristupnikVrNastPredAnAnketa.oznVrNast").append(
						" FROM pristupnikPredAnAnketa").append(
						" , pristupnikVrNastPredAnAnketa").append(
						" , objektAnAnketa").append(" , tmpAnketaNast").append(
						" , odgovorTekstAnAnketa").append(" , element").append(
						" , sastavAnketa sA1").append(" , sastavAnketa sA2")
				.append(
						" WHERE pristupnikPredAnAnketa.sifObjektAnAnketa = objektAnAnketa.sifObjektAnAnketa")
				.append(
						" AND pristupnikPredAnAnketa.sifPristupnikAnAnketa = pristupnikVrNastPredAnAnketa.sifPristupnikAnAnketa")
				.append(
						" AND pristupnikPredAnAnketa.sifVU = pristupnikVrNastPredAnAnketa.sifVU")
				.append(
						" AND pristupnikPredAnAnketa.sifAnketa = pristupnikVrNastPredAnAnketa.sifAnketa")
				.append(
						" AND pristupnikPredAnAnketa.akGodina = pristupnikVrNastPredAnAnketa.akGodina")
				.append(
						" AND pristupnikPredAnAnketa.oznElustNast = pristupnikVrNastPredAnAnketa.oznElustNast")
				.append(
						" AND pristupnikPredAnAnketa.rbrElustNast = pristupnikVrNastPredAnAnketa.rbrElustNast")
				.append(
						" AND pristupnikPredAnAnketa.sifPred = pristupnikVrNastPredAnAnketa.sifPred")
				.append(
						" AND pristupnikPredAnAnketa.rbrIzvedba = pristupnikVrNastPredAnAnketa.rbrIzvedba")
				.append(
						" AND pristupnikPredAnAnketa.rbrKompIzvPred = pristupnikVrNastPredAnAnketa.rbrKompIzvPred")
				.append(
						" AND pristupnikVrNastPredAnAnketa.oznOsoba = tmpAnketaNast.oznOsoba")
				.append(
						" AND pristupnikPredAnAnketa.sifAnketa = tmpAnketaNast.sifAnketa")
				.append(
						" AND pristupnikPredAnAnketa.sifVU = tmpAnketaNast.sifOrgJed")
				.append(
						" AND pristupnikPredAnAnketa.akGodina = tmpAnketaNast.akGodina")
				.append(
						" AND pristupnikPredAnAnketa.oznElUstNast = tmpAnketaNast.oznElUstNast")
				.append(
						" AND pristupnikPredAnAnketa.rbrElUstNast = tmpAnketaNast.rbrElUstNast")
				.append(
						" AND objektAnAnketa.sifObjektAnAnketa = odgovorTekstAnAnketa.sifObjektAnAnketa")
				.append(" AND objektAnAnketa.sifObjektProcjena = 3").append(
						" AND element.sifElement = sA1.sifPodElement").append(
						" AND sA1.sifNadElement = sA2.sifPodElement").append(
						" AND element.tipElement = 3").append(
						" AND sA2.sifNadElement = pristupnikPredAnAnketa.sifAnketa")
				.append(
						" AND element.sifElement = odgovorTekstAnAnketa.sifPitanje")
				.append(" AND").append(this.wherePart).toString();

		// wherePart is concatenated straight after " AND" in both branches, so it must begin with
		// a space or parenthesis and refer only to tables present in both FROM lists. The
		// {+ORDERED} directive, present only in the first branch, asks the optimizer to join in
		// FROM-clause order, so reordering that list can change the plan.
		sqlLogger.debug(sqlStatement);
		// Forward-only and read-only are enough because fetchNext only calls next and reads
		// columns.
		this.statement = this.dbConnection.createStatement(
				ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
		// loadIntoXML calls close only after open succeeds, so a failed query closes its statement here.
		try {
			this.rs = this.statement.executeQuery(sqlStatement);
		} catch (SQLException e) {
			this.statement.close();
			throw e;
		}
	}

	/**
	 * Closes the result set before the statement that produced it. rs is assigned only when the
	 * query ran, so this belongs after a successful open.
	 */
	@Override
	protected void close() throws SQLException {
		this.rs.close();
		this.statement.close();
	}

	/**
	 * Moves the cursor one row and, when one exists, copies columns 1 to 16 into the wrappers in
	 * SELECT order. At the end it returns false and leaves the wrappers holding the last row's
	 * values.
	 */
	@Override
	protected boolean fetchNext() throws SQLException {
		boolean hadNext = this.rs.next();
		if (hadNext) {
			// getInt and getShort return 0 for SQL NULL, so each read is followed by wasNull to
			// turn that 0 back into null: a NULL sifPred gives setValue(0) and then setNull.
			this.sifPred.setValue(this.rs.getInt(1));
			if (this.rs.wasNull())
				this.sifPred.setNull();
			this.rbrIzvedba.setValue(this.rs.getShort(2));
			if (this.rs.wasNull())
				this.rbrIzvedba.setNull();
			this.rbrKompIzvPred.setValue(this.rs.getShort(3));
			if (this.rs.wasNull())
				this.rbrKompIzvPred.setNull();
			this.sifGrupaPitanja.setValue(this.rs.getShort(4));
			if (this.rs.wasNull())
				this.sifGrupaPitanja.setNull();
			this.sifPitanje.setValue(this.rs.getInt(5));
			if (this.rs.wasNull())
				this.sifPitanje.setNull();
			this.sifPristupnik.setValue(this.rs.getInt(6));
			if (this.rs.wasNull())
				this.sifPristupnik.setNull();
			// Free-text rows get 0 here from the query's literal, not null, so they still carry an
			// rbrOdgovor of 0.
			this.rbrOdgovor.setValue(this.rs.getShort(7));
			if (this.rs.wasNull())
				this.rbrOdgovor.setNull();
			// When column 8 is NULL, the ternary stores "" and wasNull, which refers to that
			// single read, then sets the field null. Otherwise the second getString is the last
			// read and wasNull is false. Free-text rows hold the literal '' and so keep "" rather
			// than null.
			this.tekstOdgovor.setValue((this.rs.getString(8) == null) ? ""
					: this.rs.getString(8));
			if (this.rs.wasNull())
				this.tekstOdgovor.setNull();
			// Same pattern: offered rows bring the '' filler here, free-text rows the reply text.
			this.komentar.setValue((this.rs.getString(9) == null) ? ""
					: this.rs.getString(9));
			if (this.rs.wasNull())
				this.komentar.setNull();
			this.sifAnketa.setValue(this.rs.getInt(10));
			if (this.rs.wasNull())
				this.sifAnketa.setNull();
			this.sifVU.setValue(this.rs.getInt(11));
			if (this.rs.wasNull())
				this.sifVU.setNull();
			this.akGodina.setValue(this.rs.getShort(12));
			if (this.rs.wasNull())
				this.akGodina.setNull();
			this.rbrElUstNast.setValue(this.rs.getShort(13));
			if (this.rs.wasNull())
				this.rbrElUstNast.setNull();
			// The three key strings in columns 14 to 16 follow the same read, default and null
			// pattern.
			this.oznElUstNast.setValue((this.rs.getString(14) == null) ? ""
					: this.rs.getString(14));
			if (this.rs.wasNull())
				this.oznElUstNast.setNull();
			this.oznOsoba.setValue((this.rs.getString(15) == null) ? ""
					: this.rs.getString(15));
			if (this.rs.wasNull())
				this.oznOsoba.setNull();
			this.oznVrNast.setValue((this.rs.getString(16) == null) ? ""
					: this.rs.getString(16));
			if (this.rs.wasNull())
				this.oznVrNast.setNull();

		}
		return hadNext;
	}

	/**
	 * Writes only the answer details; the key columns are not written here. Example: an offered
	 * row with rbrOdgovor 2, text "Yes" and komentar '' gets attributes sifPristupnik, rbrOdgovor
	 * and tekstOdgovor. A free-text row gets rbrOdgovor from 0, no tekstOdgovor attribute, and a
	 * komentar child element.
	 */
	@Override
	protected void addSubElements(Document xml, Element e)
			throws CustomException, SQLException {

		DataSourceServices.appendAttributeFromWrapperField(e, this.sifPristupnik,
				"sifPristupnik");
		DataSourceServices
				.appendAttributeFromWrapperField(e, this.rbrOdgovor, "rbrOdgovor");
		// Blank or whitespace-only texts are skipped, so the '' filler from the other UNION branch
		// never becomes an attribute or an element.
		if (this.tekstOdgovor.getString().trim().length() > 0)
			DataSourceServices.appendAttributeFromWrapperField(e,
					this.tekstOdgovor, "tekstOdgovor");
		// The free text goes into a child element, unlike the other three values, which are
		// written as attributes.
		if (this.komentar.getString().trim().length() > 0)
			DataSourceServices.appendChildFromWrapperField(e, this.komentar,
					"komentar", xml);

	}

}
