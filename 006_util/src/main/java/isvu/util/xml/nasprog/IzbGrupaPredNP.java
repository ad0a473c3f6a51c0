/*
 * Builds a predmeti XML node listing the courses of one elective group for the academic year held
 * by nasprogXML. The constructor prepares one set of reused fields that the cursor fills row by
 * row. getPredmetiNode queries the group, hands each row to the shared PredmetNP to build a course
 * node, appends the predajeSe value to it and registers the course in the catalog.
 */
package isvu.util.xml.nasprog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.IzbGrupaPredWrapper;
import isvu.db.wrapper.basic.KompIzvPredWrapper;
import isvu.util.XmlUtils;

import java.sql.Connection;
import java.sql.SQLException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class IzbGrupaPredNP {

	private NasprogXML nasprogXML;
	private DatabaseToolkit toolkit;
	private Connection connection;
	private IzbGrupaPredWrapper izbGrupaPredWrapper;
	private KompIzvPredWrapper kompIzvPredWrapper;
	/**
	 * Targets for the six query columns in select order; the constant 1 lands in rbrKompIzvPred
	 * and the ECTS sum in ECTSBod.
	 */
	private WrapperField[] izbPredWfields;
	/**
	 * Holds the predajeSe column, which neither wrapper here provides.
	 */
	private CharField predajeSeField;
	

	/**
	 * The document argument is not stored; nodes are created from the doc passed to
	 * getPredmetiNode.
	 */
	public IzbGrupaPredNP(Document document, NasprogXML nasprogXML, DatabaseToolkit toolkit, Connection connection) {
		this.nasprogXML = nasprogXML;
		this.toolkit = toolkit;
		this.connection = connection;
		izbGrupaPredWrapper = new IzbGrupaPredWrapper(toolkit, connection);
		kompIzvPredWrapper = new KompIzvPredWrapper(toolkit, connection);
		predajeSeField = new CharField(toolkit);
		//sheme od tablica u koje kasnije zapisujemo
		izbPredWfields = new WrapperField[] { izbGrupaPredWrapper.sifPred,
				kompIzvPredWrapper.izvPred.pred.nazPred,
				izbGrupaPredWrapper.rbrIzvedba,
				kompIzvPredWrapper.rbrKompIzvPred, 
				predajeSeField,
				kompIzvPredWrapper.ECTSBod
		};
	}

	/**
	 * Lists only courses whose execution starts in the element given by getRbrElUAkGod of
	 * rbrElUstNastUpis and brojElAkGod; with no matching rows an empty predmeti node is returned.
	 */
	public Element getPredmetiNode(Document doc, WrapperField sifIzbGrupa, WrapperField sifSmjer,
			WrapperField rbrElUstNastUpis,
			WrapperField brojElAkGod) throws SQLException {
		
		DbCursor izbGrupaPredCursor = new DbCursor(toolkit, connection);
		WrapperField akGodina = nasprogXML.getAkGodina();
		
		// Grouping on the first five columns sums ECTS over all components of a course execution,
		// giving one row per course, ordered by name; unless getShouldGenIzbPredNePredajuSe is
		// true, only courses with predajeSe 'D' are kept.
		String selectIzborniPredmeti = new StringBuilder()
				.append("SELECT izbGrupaPred.sifPred, vPred.nazPred, izbGrupaPred.rbrIzvedba, 1, predajeSe , ")
				.append("SUM(kompIzvPred.ECTSBod) ")
				.append("FROM  izbGrupaPred, kompIzvPred, vPred, pocIzvPredAkGod ")
				.append("WHERE izbGrupaPred.sifPred = kompIzvPred.sifPred ")
				.append("  AND izbGrupaPred.rbrIzvedba = kompIzvPred.rbrIzvedba ")
				.append("  AND izbGrupaPred.sifPred = vPred.sifPred ")
				.append("  AND izbGrupaPred.sifIzbGrupa = ")
				.append(sifIzbGrupa.getQuotedFormatted() + " ")
				.append("  AND izbGrupaPred.akGodina = ")
				.append(akGodina.getQuotedFormatted() + " ")
				.append("  AND pocIzvPredAkGod.sifPred = izbGrupaPred.sifPred")
				.append("   AND pocIzvPredAkGod.rbrIzvedba = izbGrupaPred.rbrIzvedba")
				.append("   AND pocIzvPredAkGod.akGodina = izbGrupaPred.akGodina")
				.append("   AND pocIzvPredAkGod.pocRbrElUstNast = getRbrElUAkGod(")
				.append(rbrElUstNastUpis.getQuotedFormatted()).append(",")
				.append(brojElAkGod.getQuotedFormatted()).append(")")
				.append(nasprogXML.getShouldGenIzbPredNePredajuSe()?"":"   AND predajeSe = 'D'")
				.append(" GROUP BY 1, 2, 3, 4, 5")
				.append(" ORDER BY 2").toString();

		izbGrupaPredCursor.openAndRelease(selectIzborniPredmeti,
				izbPredWfields);
		Element predmetiNode = doc.createElement("predmeti");

		// The shared fields hold only the current row, so each course node is built and appended
		// before the next fetch overwrites them.
		for (int i = 1; i <= izbGrupaPredCursor.getRowCount(); i++) {
			izbGrupaPredCursor.fetchAbsolute(i);
			PredmetNP predmetNP = nasprogXML.getPredmetNP();
			Element predNode = predmetNP.getNode(doc, izbGrupaPredWrapper.sifPred,
					izbGrupaPredWrapper.rbrIzvedba, 
					kompIzvPredWrapper.rbrKompIzvPred, 
					kompIzvPredWrapper.ECTSBod, true);
			Element predajeSeNode = XmlUtils.getDefaultWrapperFieldNode(doc, predajeSeField, "predajeSe");
			predNode.appendChild(predajeSeNode);
			predmetiNode.appendChild(predNode);
			// Each listed course is also registered in the catalog through the same PredmetNP.
			predmetNP.insertIntoPredKatalog(izbGrupaPredWrapper.sifPred);
		}

		return predmetiNode;
	}

}
