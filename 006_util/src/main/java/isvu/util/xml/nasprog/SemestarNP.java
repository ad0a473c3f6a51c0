/*
 * Builds one "semestar" XML element per semester of a study-structure element, from the starting
 * semester through the last one its duration covers. Each semester holds a compulsory-subjects
 * node and one node per elective group offered in that semester. Subject nodes come from the
 * shared PredmetNP of nasprogXML, and group subjects from an IzbGrupaPredNP created once per call.
 * Both queries in a semester get the same four parameters from upit: the institution and academic
 * year from nasprogXML, the field's sifSmjer, and the semester number.
 */
package isvu.util.xml.nasprog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbPreparedStatement;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.util.XmlUtils;

import java.sql.Connection;
import java.sql.SQLException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Semestri (elementi ustroja nastave) jednog elementa strukture studija u nastavnom programu
 * akademske godine: za svaki semestar obvezni predmeti (nasProgPred) i izborne grupe
 * (ponudaIzbGrupa) s njihovim predmetima.
 */
public class SemestarNP {

	private final Document document;
	private final NasprogXML nasprogXML;
	private final DatabaseToolkit toolkit;
	private final Connection connection;
	/**
	 * Bound as the second query parameter of every query and also passed to IzbGrupaPredNP for
	 * each group's subjects.
	 */
	private final WrapperField sifSmjer;
	private final WrapperField pocetniSemestar;
	private final WrapperField trajanje;
	private final WrapperField brojElAkGod;

	public SemestarNP(Document document, NasprogXML nasprogXML, DatabaseToolkit toolkit, Connection connection,
			WrapperField sifSmjer, WrapperField pocetniSemestar, WrapperField trajanje, WrapperField brojElAkGod) {
		this.document = document;
		this.nasprogXML = nasprogXML;
		this.toolkit = toolkit;
		this.connection = connection;
		this.sifSmjer = sifSmjer;
		this.pocetniSemestar = pocetniSemestar;
		this.trajanje = trajanje;
		this.brojElAkGod = brojElAkGod;
	}

	/**
	 * Dodaje element semestar za svaki semestar od početnog do kraja trajanja elementa.
	 */
	public void addSubNodes(Element essNode) throws SQLException {
		int od = pocetniSemestar.getIntValue();
		// The last semester is inclusive: start 3 with duration 2 gives 3 + 2 - 1 = 4, so
		// semesters 3 and 4 are built. A duration of 0 makes the end smaller than the start, and
		// no semester element is added.
		int _do = od + trajanje.getIntValue() - 1;
		PredmetNP predmetNP = nasprogXML.getPredmetNP();
		// One instance serves every semester and group of this call.
		IzbGrupaPredNP izbGrupaPredNP = new IzbGrupaPredNP(document, nasprogXML, toolkit, connection);
		for( int s = od; s <= _do; ++s ) {
			// A fresh field per semester holds the semester number bound as the fourth query
			// parameter and passed on to the group-subjects lookup.
			SmallintField rbrElUstNastUpis = new SmallintField(toolkit);
			rbrElUstNastUpis.setValue(s);
			Element semestar = document.createElement("semestar");
			semestar.setAttribute("rbrElUstNast", rbrElUstNastUpis.getString());
			essNode.appendChild(semestar);

			// The cursor writes each fetched row into these fields, so a subject node must be
			// built from them before the next fetchNext overwrites them.
			IntegerField sifPred = new IntegerField(toolkit);
			SmallintField rbrIzvedba = new SmallintField(toolkit);
			SmallintField rbrKompIzvPred = new SmallintField(toolkit);
			DecimalField ECTSBod = new DecimalField();
			DbCursor obvezni = new DbCursor(toolkit, connection);
			obvezni.openAndRelease(upit("SELECT nasProgPred.sifPred, nasProgPred.rbrIzvedba, nasProgPred.rbrKompIzvPred, kompIzvPred.ECTSBod"
					+ " FROM nasProgSmjer, nasProgPred, kompIzvPred"
					+ " WHERE nasProgSmjer.sifNasProgSmjer = nasProgPred.sifNasProgSmjer"
					+ " AND kompIzvPred.sifPred = nasProgPred.sifPred"
					+ " AND kompIzvPred.rbrIzvedba = nasProgPred.rbrIzvedba"
					+ " AND kompIzvPred.rbrKompIzvPred = nasProgPred.rbrKompIzvPred"
					+ " AND nasProgSmjer.sifVU = ? AND nasProgSmjer.sifSmjer = ? AND nasProgSmjer.akGodina = ?"
					+ " AND nasProgSmjer.rbrElUstNastUpis = ?"
					+ " ORDER BY nasProgPred.sifPred, nasProgPred.rbrIzvedba, nasProgPred.rbrKompIzvPred", rbrElUstNastUpis),
					new WrapperField[] { sifPred, rbrIzvedba, rbrKompIzvPred, ECTSBod });
			// Always appended, even with no rows, and before any elective group, so it is the
			// first child of every semester.
			Element obvezniNode = document.createElement("obvezniPredmeti");
			semestar.appendChild(obvezniNode);
			while( obvezni.fetchNext() ) {
				obvezniNode.appendChild(predmetNP.getNode(document, sifPred, rbrIzvedba, rbrKompIzvPred, ECTSBod, false));
				// Called once for each fetched compulsory row, after its node is built.
				predmetNP.insertIntoPredKatalog(sifPred);
			}

			IntegerField sifIzbGrupa = new IntegerField(toolkit);
			CharField nazIzbGrupa = new CharField(toolkit);
			DbCursor grupe = new DbCursor(toolkit, connection);
			grupe.openAndRelease(upit("SELECT ponudaIzbGrupa.sifIzbGrupa, izbGrupa.nazIzbGrupa"
					+ " FROM nasProgSmjer, ponudaIzbGrupa, izbGrupa"
					+ " WHERE nasProgSmjer.sifNasProgSmjer = ponudaIzbGrupa.sifNasProgSmjer"
					+ " AND ponudaIzbGrupa.sifIzbGrupa = izbGrupa.sifIzbGrupa"
					+ " AND ponudaIzbGrupa.akGodina = nasProgSmjer.akGodina"
					+ " AND nasProgSmjer.sifVU = ? AND nasProgSmjer.sifSmjer = ? AND nasProgSmjer.akGodina = ?"
					+ " AND nasProgSmjer.rbrElUstNastUpis = ?"
					+ " ORDER BY izbGrupa.nazIzbGrupa", rbrElUstNastUpis),
					new WrapperField[] { sifIzbGrupa, nazIzbGrupa });
			// Groups come in name order because of the ORDER BY; each group's subjects are filled
			// for the same semester number.
			while( grupe.fetchNext() ) {
				Element grupa = document.createElement("izbornaGrupa");
				grupa.appendChild(XmlUtils.getDefaultWrapperFieldNode(document, sifIzbGrupa, "sifIzbGrupa"));
				grupa.appendChild(XmlUtils.getDefaultWrapperFieldNode(document, nazIzbGrupa, "nazIzbGrupa"));
				grupa.appendChild(izbGrupaPredNP.getPredmetiNode(document, sifIzbGrupa, sifSmjer, rbrElUstNastUpis, brojElAkGod));
				semestar.appendChild(grupa);
			}
		}
	}

	/**
	 * The four values are bound by position, so every query passed here must have exactly these
	 * four placeholders in this order: institution, sifSmjer, academic year, semester.
	 */
	private DbPreparedStatement upit(String sql, WrapperField rbrElUstNastUpis) throws SQLException {
		DbPreparedStatement ps = new DbPreparedStatement(toolkit, connection);
		ps.prepareStatement(sql);
		ps.setValueFromWrapperField(1, nasprogXML.getSifVU());
		ps.setValueFromWrapperField(2, sifSmjer);
		ps.setValueFromWrapperField(3, nasprogXML.getAkGodina());
		ps.setValueFromWrapperField(4, rbrElUstNastUpis);
		return ps;
	}
}
