/*
 * Provides static building blocks for the diploma-record documents: each builder creates one
 * element in the given document, fills it with child elements through dodaj, and appends a
 * readable description of each missing required item to the caller's nedostaje list. Single names
 * are read through naziv, which returns the first row's value or null. A caller first calls
 * pripremi to make the pair of documents, then builds each record with the section methods. It
 * ends with zavrsi, which puts the record into the first document when nothing is missing and
 * otherwise wraps a copy of it in the second.
 */
package isvu.util.xml.stud;

import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbPreparedStatement;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;
import hr.fer.zpm.xml.XMLServices;

import isvu.db.wrapper.basic.DiplStudWrapper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Zajednički dijelovi dokumenata o diplomskom radu (zapisnik o obrani, svjedodžba, diploma):
 * dokumenti ispravnih zapisa i grešaka, ustanova, student, diplomski rad, obrana i studij.
 * Nazivi su na jeziku sesije (getDefaultJezik). Svaki dio bilježi obavezne podatke koji
 * nedostaju u listu <code>nedostaje</code>.
 */
final class DiplomskiPodaci {

	/**
	 * Only static members are used, so instances are never created.
	 */
	private DiplomskiPodaci() {
	}

	/**
	 * Stvara dokumente: [0] s korijenom <code>korijen</code> (ispravni zapisi), [1] s korijenom
	 * greske.
	 */
	static void pripremi(Document[] dokumenti, String korijen) {
		// Needs an array of at least two slots; whatever was in them is replaced by fresh
		// documents with just a root element.
		dokumenti[0] = XMLServices.getEmptyDocument();
		dokumenti[0].appendChild(dokumenti[0].createElement(korijen));
		dokumenti[1] = XMLServices.getEmptyDocument();
		dokumenti[1].appendChild(dokumenti[1].createElement("greske"));
	}

	/**
	 * @return prvi i zadnji redak kursora koji se obrađuju: samo tekući ili svi
	 */
	static int[] raspon(DbCursor dbc, boolean samoJedan) {
		// Positions are 1-based as used with fetchAbsolute: with 3 rows and samoJedan false the
		// range is {1, 3}. With 0 rows it is {1, 0}, so a loop running while k <= end does
		// nothing.
		if( samoJedan ) return new int[] { dbc.getCurrentPosition(), dbc.getCurrentPosition() };
		return new int[] { 1, dbc.getRowCount() };
	}

	/**
	 * Dodaje zapis u dokument ispravnih zapisa ili, ako nešto nedostaje, u dokument grešaka
	 * element greska s popisom onoga što nedostaje (elementi nedostaje) i kopijom zapisa.
	 *
	 * @return <code>true</code> ako je zapis ispravan
	 */
	static boolean zavrsi(Document[] dokumenti, Element zapis, List nedostaje) {
		// The record must have been created by dokumenti[0], since it is appended there without
		// import.
		if( nedostaje.isEmpty() ) {
			dokumenti[0].getDocumentElement().appendChild(zapis);
			return true;
		}
		Document g = dokumenti[1];
		Element greska = g.createElement("greska");
		// One "nedostaje" element per list entry, in list order; entries must be Strings because
		// of the cast.
		for( int i = 0; i < nedostaje.size(); ++i ) dodaj(g, greska, "nedostaje", (String) nedostaje.get(i));
		// A deep import is needed because the record belongs to dokumenti[0], and the DOM rejects
		// appending a node owned by another document.
		greska.appendChild(g.importNode(zapis, true));
		g.getDocumentElement().appendChild(greska);
		return false;
	}

	/**
	 * The element is always appended; null or empty text leaves it empty, so missing values still
	 * appear as empty tags.
	 */
	static Element dodaj(Document doc, Element roditelj, String naziv, String tekst) {
		Element e = doc.createElement(naziv);
		if( tekst != null && tekst.length() > 0 ) e.appendChild(doc.createTextNode(tekst));
		roditelj.appendChild(e);
		return e;
	}

	/**
	 * Parameters are bound 1-based in array order. The result is null when there is no row or the
	 * value is null, and rows after the first are ignored.
	 */
	private static String naziv(String sql, WrapperField[] parametri) throws SQLException {
		CharField rez = new CharField();
		DbPreparedStatement ps = new DbPreparedStatement();
		ps.prepareStatement(sql);
		for( int i = 0; i < parametri.length; ++i ) ps.setValueFromWrapperField(i + 1, parametri[i]);
		DbCursor c = new DbCursor();
		c.openAndRelease(ps, new WrapperField[] { rez });
		return c.fetchNext() && !rez.isNull() ? rez.getFormatted() : null;
	}

	private static String nazivOrgJed(WrapperField sifOrgJed, String padez) throws SQLException {
		// The grammatical case is bound first and the unit code second, matching the placeholder
		// order.
		return naziv("SELECT nazOrgJed FROM nazOrgJed WHERE oznJezik = getDefaultJezik() AND oznPadez = ? AND sifOrgJed = ?",
				new WrapperField[] { CharField.createCharField(padez), sifOrgJed });
	}

	/**
	 * Ustanova: naziv u nominativu, lokativu i genitivu, mjesto i potpisnik (dekan na zadani dan).
	 */
	static Element ustanova(Document doc, DiplStudWrapper d, DateField naDan, List nedostaje) throws SQLException {
		Element e = doc.createElement("ustanova");
		WrapperField sifVU = d.studStudijVU.studVU.sifVU;
		// Each pair is a case code and the element name it fills; every case whose name is missing
		// adds its own nedostaje entry.
		String[][] padezi = { { "no", "nazOrgJed" }, { "lo", "nazOrgJedLok" }, { "ge", "nazOrgJedGen" } };
		for( int i = 0; i < padezi.length; ++i ) {
			String n = nazivOrgJed(sifVU, padezi[i][0]);
			if( n == null ) nedostaje.add("naziv ustanove (padež " + padezi[i][0] + ")");
			dodaj(doc, e, padezi[i][1], n);
		}
		dodaj(doc, e, "nazMjesto", d.studStudijVU.studVU.orgJed.mjesto.nazMjesto.getFormatted());
		String dekan = naziv("SELECT getOsobaTitula(oznOsoba, sifVU, 0, 0) FROM obavljaDuznost WHERE sifVU = ?"
				+ " AND sifDuznost = 1 AND ? BETWEEN datumOd AND NVL(datumDo, ?)", new WrapperField[] { sifVU, naDan, naDan });
		if( dekan == null ) nedostaje.add("dekan (potpisnik) na dan " + naDan.getFormatted());
		dodaj(doc, e, "dekan", dekan);
		return e;
	}

	/**
	 * Osobni podaci studenta.
	 */
	static Element student(Document doc, DiplStudWrapper d) {
		// Nothing here is checked as required, so this section never adds to nedostaje.
		Element e = doc.createElement("student");
		dodaj(doc, e, "JMBAG", d.JMBAG.getFormatted());
		dodaj(doc, e, "imeStud", d.studStudijVU.studVU.stud.imeStud.getFormatted());
		dodaj(doc, e, "prezStud", d.studStudijVU.studVU.stud.prezStud.getFormatted());
		dodaj(doc, e, "spol", d.studStudijVU.studVU.stud.spol.getFormatted());
		dodaj(doc, e, "datRodj", d.studStudijVU.studVU.stud.datRodj.getFormatted());
		dodaj(doc, e, "mjestoRod", d.studStudijVU.studVU.stud.mjesto.nazMjesto.getFormatted());
		return e;
	}

	/**
	 * Diplomski rad: naslov teme na jeziku sesije, mentor, komentor, predmet i ocjena rada.
	 */
	static Element rad(Document doc, DiplStudWrapper d, List nedostaje) throws SQLException {
		Element e = doc.createElement("diplomskiRad");
		String naslov = null;
		// The title is looked up only when both key parts are set; otherwise naslov stays null and
		// is reported missing.
		if( !d.diplTemaPrijedlogSmjer.diplTema.oznOsoba.isNull() && !d.diplTemaPrijedlogSmjer.diplTema.rbrTema.isNull() ) {
			naslov = naziv("SELECT naslovTema FROM diplTemaNaslov WHERE oznOsoba = ? AND sifVU = ? AND rbrTema = ?"
					+ " AND oznJezik = getDefaultJezik()", new WrapperField[] { d.diplTemaPrijedlogSmjer.diplTema.oznOsoba,
					d.diplTemaPrijedlogSmjer.diplTema.sifVU, d.diplTemaPrijedlogSmjer.diplTema.rbrTema });
		}
		if( naslov == null ) nedostaje.add("naslov teme diplomskog rada");
		dodaj(doc, e, "naslovTema", naslov);
		// Both a null and an empty name count as a missing mentor.
		String mentor = d.oznOsoba.isNull() ? null : DiplomskiPotvrda.getOsobaTitula(d.oznOsoba, d.sifVU);
		if( mentor == null || mentor.length() == 0 ) nedostaje.add("mentor");
		dodaj(doc, e, "mentor", mentor);
		// The co-mentor and the subject below are optional: they are written only when set and
		// never reported missing.
		if( !d.oznOsoba2.isNull() ) {
			Element k = dodaj(doc, e, "komentor", DiplomskiPotvrda.getOsobaTitula(d.oznOsoba2, d.sifVU));
			k.setAttribute("uloga", d.ulogaOsoba2.getFormatted());
		}
		if( !d.sifPred.isNull() ) {
			dodaj(doc, e, "nazPred", naziv("SELECT nazPred FROM vPred WHERE sifPred = ?", new WrapperField[] { d.sifPred }));
		}
		dodaj(doc, e, "datumPredajaRad", d.datumPredajaRad.getFormatted());
		dodaj(doc, e, "ocjenaRad", d.kratOcjenaDiplRadZaVU.getFormatted());
		return e;
	}

	/**
	 * Obrana diplomskog rada: zadana (rbrObrana) ili zadnja obrana studenta na roku.
	 */
	static Element obrana(Document doc, DiplStudWrapper d, SmallintField rbrObrana, List nedostaje) throws SQLException {
		SmallintField rbr = new SmallintField();
		DateField datumObrana = new DateField();
		CharField brZapisnik = new CharField();
		CharField satObranaOd = new CharField();
		CharField opisMjesto = new CharField();
		CharField ocjena = new CharField();
		DbPreparedStatement ps = new DbPreparedStatement();
		// The extra condition is added only for a given non-null rbrObrana. Without it, the
		// descending order makes the first fetched row the defense with the highest number.
		ps.prepareStatement("SELECT rbrObrana, datumObrana, brZapisnik, satObranaOd, opisMjestoObrana, kratOcjenaDiplObranaUkZaVU"
				+ " FROM diplStudObrana WHERE sifVU = ? AND sifSmjer = ? AND jmbag = ? AND datumDiplRok = ?"
				+ (rbrObrana != null && !rbrObrana.isNull() ? " AND rbrObrana = ?" : "") + " ORDER BY rbrObrana DESC");
		ps.setValueFromWrapperField(1, d.sifVU);
		ps.setValueFromWrapperField(2, d.sifSmjer);
		ps.setValueFromWrapperField(3, d.JMBAG);
		ps.setValueFromWrapperField(4, d.datumDiplRok);
		// Must use the same test as the query text, or the number of bound values would not match
		// the placeholders.
		if( rbrObrana != null && !rbrObrana.isNull() ) ps.setValueFromWrapperField(5, rbrObrana);
		DbCursor c = new DbCursor();
		c.openAndRelease(ps, new WrapperField[] { rbr, datumObrana, brZapisnik, satObranaOd, opisMjesto, ocjena });
		Element e = doc.createElement("obrana");
		// With no row, an empty "obrana" element is returned and the defense itself is recorded as
		// missing.
		if( !c.fetchNext() ) {
			nedostaje.add("obrana diplomskog rada");
			return e;
		}
		// A missing date is recorded, but the remaining fields are still written.
		if( datumObrana.isNull() ) nedostaje.add("datum obrane");
		e.setAttribute("rbrObrana", rbr.getString());
		dodaj(doc, e, "datumObrana", datumObrana.getFormatted());
		dodaj(doc, e, "brZapisnik", brZapisnik.getFormatted());
		dodaj(doc, e, "satObranaOd", satObranaOd.getFormatted());
		dodaj(doc, e, "opisMjestoObrana", opisMjesto.getFormatted());
		dodaj(doc, e, "ocjenaObrana", ocjena.getFormatted());
		return e;
	}

	/**
	 * Smjerovi studija studenta i stručni naziv (prema spolu) na jeziku sesije.
	 */
	static Element studij(Document doc, DiplStudWrapper d, List nedostaje) throws SQLException {
		Element e = doc.createElement("studij");
		SmallintField sifSmjer = new SmallintField();
		CharField nazSmjer = new CharField();
		SmallintField sifTipSmjer = new SmallintField();
		CharField nazTipSmjer = new CharField();
		SmallintField rbrIspis1 = new SmallintField();
		SmallintField rbrIspis2 = new SmallintField();
		DbCursor c = new DbCursor();
		c.openAndRelease("EXECUTE PROCEDURE getSviSmjeroviStud( " + d.JMBAG.getQuotedFormatted() + ", "
				+ d.sifVU.getQuotedFormatted() + ", " + d.paralelniStudij.getQuotedFormatted() + ")",
				new WrapperField[] { sifSmjer, nazSmjer, sifTipSmjer, nazTipSmjer, rbrIspis1, rbrIspis2 });
		List smjerovi = new ArrayList();
		// Rows are collected first so the empty check below runs before any "smjer" is appended;
		// they are appended in fetch order.
		while( c.fetchNext() ) {
			Element s = doc.createElement("smjer");
			dodaj(doc, s, "nazTipSmjer", nazTipSmjer.getFormatted());
			dodaj(doc, s, "nazSmjer", nazSmjer.getFormatted());
			if( nazSmjer.isNull() ) nedostaje.add("naziv smjera " + sifSmjer.getString());
			smjerovi.add(s);
		}
		if( smjerovi.isEmpty() ) nedostaje.add("upisani smjer studija");
		for( int i = 0; i < smjerovi.size(); ++i ) e.appendChild((Element) smjerovi.get(i));

		CharField strucniNaziv = new CharField();
		// Only "M" selects the male column; any other value, including null, selects the female
		// one.
		boolean musko = "M".equals(d.studStudijVU.studVU.stud.spol.getString());
		DbStatement.executeSelectIntoAndRelease("SELECT nazStrucniNaziv." + (musko ? "nazStrucniNazivM" : "nazStrucniNazivZ")
				+ " FROM smjer, nazStrucniNaziv WHERE smjer.sifStrucniNaziv = nazStrucniNaziv.sifStrucniNaziv"
				+ " AND smjer.sifSmjer = getStudijZaSmjer(smjer.sifVU, " + d.sifSmjer.getQuotedFormatted() + ")"
				+ " AND smjer.sifVU = " + d.sifVU.getQuotedFormatted() + " AND nazStrucniNaziv.oznJezik = getDefaultJezik()",
				new WrapperField[] { strucniNaziv });
		// Recorded as missing whenever the field stays null after the select, whether no row
		// matched or the value was null.
		if( strucniNaziv.isNull() ) nedostaje.add("stručni naziv");
		dodaj(doc, e, "strucniNaziv", strucniNaziv.getFormatted());
		return e;
	}
}
