/*
 * Builds one DOM document of exam-committee decisions from a cursor of exam terms. Only terms in
 * the caller's selected set, with schedule published ("D") and a decision date, become odluka
 * elements. Each odluka element combines term fields, the document-type data and signer valid on
 * the decision date, the committee members and the students with their subjects, each read by its
 * own query. The class is stateless; all work goes through the static entry method.
 */
package isvu.util.xml.ispit;

import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbPreparedStatement;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;
import hr.fer.zpm.xml.XMLServices;

import isvu.db.wrapper.ispit.TerminIspitPovWrapper;
import isvu.util.XmlUtils;

import java.sql.SQLException;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * XML dokument odluka o ispitu pred povjerenstvom (ili o žalbi) za odabrane termine: za svaki
 * termin s objavljenim rasporedom i datumom odluke podaci o odluci (vrsta dokumenta 10 na dan
 * odluke i njezin potpisnik), termin, povjerenstvo i studenti s predmetima.
 */
public class OdlukaIspitPovXML {

	/**
	 * Document-type code passed to vrDokumNaDan.
	 */
	private static final int VR_DOKUM_ODLUKA = 10;

	/**
	 * Private constructor; only the static method is used.
	 */
	private OdlukaIspitPovXML() {
	}

	/**
	 * @param cursor kursor termina; polja retka čitaju se preko terminIspitPov
	 * @param odabrani šifre odabranih termina (Integer)
	 * @return dokument ili null ako nijedan odabrani termin nema objavljen raspored i datum odluke
	 */
	public static Document createOdlukaIspitPov(TerminIspitPovWrapper terminIspitPov, DbCursor cursor, Set odabrani,
			String magRed, int sifUstanova, String ustanovaNaziv, String ispitGrupaVrstaIspita, String rok)
			throws SQLException {
		Document doc = XMLServices.getEmptyDocument();
		Element root = doc.createElement("odlukeIspitPov");
		root.setAttribute("vrstaIspita", ispitGrupaVrstaIspita);
		doc.appendChild(root);
		// Header elements are written before any decision, even when the method later returns
		// null.
		dodaj(doc, root, "magRed", magRed);
		dodaj(doc, root, "sifUstanova", String.valueOf(sifUstanova));
		dodaj(doc, root, "ustanovaNaziv", ustanovaNaziv);
		dodaj(doc, root, "rok", rok);

		int broj = 0;
		// Rows are read by absolute position from 1 to getRowCount(); the values are read through
		// terminIspitPov's fields, so that wrapper must be bound to this cursor.
		for( int i = 1; i <= cursor.getRowCount(); ++i ) {
			cursor.fetchAbsolute(i);
			// odabrani is a raw Set; contains() matches only if its entries are Integer, because
			// Integer.equals rejects other number types.
			if( !odabrani.contains(terminIspitPov.sifTerminIspitPov.getInteger()) ) continue;
			// A row is skipped unless the schedule flag is exactly "D" and a decision date exists;
			// null or any other flag is skipped.
			if( !"D".equals(terminIspitPov.objavRaspIspitPov.getString()) || terminIspitPov.datumOdluka.isNull() ) continue;
			root.appendChild(odluka(doc, terminIspitPov));
			++broj;
		}
		// broj counts appended decisions. For example, three selected terms of which only one has
		// "D" and a date give broj 1 and the document is returned; zero gives null.
		return broj == 0 ? null : doc;
	}

	/**
	 * Reads the current cursor row through t and runs three more queries for this term, one after
	 * another.
	 */
	private static Element odluka(Document doc, TerminIspitPovWrapper t) throws SQLException {
		Element odluka = doc.createElement("odluka");
		odluka.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, t.sifTerminIspitPov, "sifTerminIspitPov"));
		odluka.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, t.datumOdluka, "datumOdluka"));
		odluka.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, t.datumIspit, "datumIspit"));
		odluka.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, t.satIspitOd, "satIspitOd"));
		odluka.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, t.opisMjestoIspitPov, "opisMjestoIspitPov"));

		// vrsta dokumenta 10 (odluka i zapisnik o ispitu pred povjerenstvom) na dan odluke
		CharField predBrojVrDokum = new CharField();
		CharField temeljVrDokum = new CharField();
		IntegerField sifDuznost = new IntegerField();
		// The procedure returns three values for the term's institution, document type 10 and the
		// decision date. They fill predBrojVrDokum, temeljVrDokum and sifDuznost in that order.
		DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE vrDokumNaDan (VUIspitGrupa ("
				+ t.sifIspitGrupa.getQuotedFormatted() + "), " + VR_DOKUM_ODLUKA + ", " + t.datumOdluka.getQuotedFormatted() + ")",
				new WrapperField[] { predBrojVrDokum, temeljVrDokum, sifDuznost });
		odluka.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, predBrojVrDokum, "predBrojVrDokum"));
		odluka.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, temeljVrDokum, "temeljVrDokum"));

		// potpisnik: osoba koja na dan odluke obavlja dužnost iz vrste dokumenta
		CharField nazDuznost = new CharField();
		CharField potpisnik = new CharField();
		// Without a duty code no signer query runs, and nazDuznost and potpisnik stay unset while
		// their elements are still appended below.
		if( !sifDuznost.isNull() ) {
			DbPreparedStatement ps = new DbPreparedStatement();
			// Picks the female short duty name when the holder's spol is 'Ž', otherwise the male
			// one, including when spol is null. Only duties whose period covers the decision date
			// match.
			ps.prepareStatement("SELECT CASE (SELECT spol FROM vOsobaPub WHERE oznOsoba = obavljaDuznost.oznOsoba)"
					+ " WHEN 'Ž' THEN kratNazDuznostZ ELSE kratNazDuznostM END,"
					+ " getOsobaTitula(obavljaDuznost.oznOsoba, obavljaDuznost.sifVU, 0, 0)"
					+ " FROM obavljaDuznost, vDuznost"
					+ " WHERE obavljaDuznost.sifDuznost = vDuznost.sifDuznost"
					+ " AND obavljaDuznost.sifVU = VUIspitGrupa(?)"
					+ " AND obavljaDuznost.sifDuznost = ?"
					+ " AND ? BETWEEN obavljaDuznost.datumOd AND obavljaDuznost.datumDo");
			ps.setValueFromWrapperField(1, t.sifIspitGrupa);
			ps.setValueFromWrapperField(2, sifDuznost);
			ps.setValueFromWrapperField(3, t.datumOdluka);
			DbCursor c = new DbCursor();
			c.openAndRelease(ps, new WrapperField[] { nazDuznost, potpisnik });
			// Only the first matching row is used; if none matches, both fields stay unset.
			c.fetchNext();
		}
		// These two elements are always appended, whether or not the signer query ran or found a
		// row.
		odluka.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, nazDuznost, "nazDuznost"));
		odluka.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, potpisnik, "potpisnik"));

		// povjerenstvo
		SmallintField rbrIspitPov = new SmallintField();
		CharField clan = new CharField();
		DbPreparedStatement psPov = new DbPreparedStatement();
		// Members are ordered by their committee number, so clan elements follow rbrIspitPov.
		psPov.prepareStatement("SELECT djelIspitPov.rbrIspitPov, getOsobaTitula(djelIspitPov.oznOsoba, VUIspitGrupa(?), 0, 0)"
				+ " FROM djelIspitPov WHERE djelIspitPov.sifTerminIspitPov = ? ORDER BY djelIspitPov.rbrIspitPov");
		psPov.setValueFromWrapperField(1, t.sifIspitGrupa);
		psPov.setValueFromWrapperField(2, t.sifTerminIspitPov);
		DbCursor povjerenstvo = new DbCursor();
		povjerenstvo.openAndRelease(psPov, new WrapperField[] { rbrIspitPov, clan });
		Element pov = doc.createElement("povjerenstvo");
		while( povjerenstvo.fetchNext() ) {
			Element c = doc.createElement("clan");
			// rbr is always set; the member's text node is added only when the name is not null,
			// leaving an empty clan element otherwise.
			c.setAttribute("rbr", rbrIspitPov.getString());
			if( !clan.isNull() ) c.appendChild(doc.createTextNode(clan.getFormatted()));
			pov.appendChild(c);
		}
		odluka.appendChild(pov);

		// studenti i predmeti
		CharField JMBAG = new CharField();
		CharField imeStud = new CharField();
		CharField prezStud = new CharField();
		IntegerField sifPred = new IntegerField();
		CharField nazPred = new CharField();
		DateField datumRok = new DateField();
		DbPreparedStatement psStud = new DbPreparedStatement();
		// Inner joins with stud and vPred drop rows lacking a student or subject. Ordering is by
		// surname, first name, then JMBAG.
		psStud.prepareStatement("SELECT studIspitPov.JMBAG, stud.imeStud, stud.prezStud, studIspitPov.sifPred, vPred.nazPred,"
				+ " studIspitPov.datumRok FROM studIspitPov, stud, vPred"
				+ " WHERE studIspitPov.JMBAG = stud.JMBAG AND studIspitPov.sifPred = vPred.sifPred"
				+ " AND studIspitPov.sifTerminIspitPov = ? ORDER BY stud.prezStud, stud.imeStud, studIspitPov.JMBAG");
		psStud.setValueFromWrapperField(1, t.sifTerminIspitPov);
		DbCursor studenti = new DbCursor();
		studenti.openAndRelease(psStud, new WrapperField[] { JMBAG, imeStud, prezStud, sifPred, nazPred, datumRok });
		Element st = doc.createElement("studenti");
		// One student element per row, so a student sitting several subjects appears once per
		// subject.
		while( studenti.fetchNext() ) {
			Element s = doc.createElement("student");
			s.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, JMBAG, "JMBAG"));
			s.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, imeStud, "imeStud"));
			s.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, prezStud, "prezStud"));
			s.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, sifPred, "sifPred"));
			s.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, nazPred, "nazPred"));
			s.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, datumRok, "datumRok"));
			st.appendChild(s);
		}
		odluka.appendChild(st);
		return odluka;
	}

	/**
	 * Appends an element with the text, or an empty element when the text is null.
	 */
	private static void dodaj(Document doc, Element roditelj, String naziv, String tekst) {
		Element e = doc.createElement(naziv);
		if( tekst != null ) e.appendChild(doc.createTextNode(tekst));
		roditelj.appendChild(e);
	}
}
