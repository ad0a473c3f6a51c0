/*
 * Builds, in the requested language, a certificate or diploma per record for the current cursor
 * row or for every row. For each row it moves the cursor, loads the rest of the wrapper, assembles
 * the shared DiplomskiPodaci sections plus a study-completion section, and routes the result
 * through zavrsi. Values passed by the caller for the defense, record number and overall grade
 * apply only to the row that was current on entry; other rows read theirs from the database. The
 * session language is switched for the loop and restored in finally, even when an exception is
 * thrown.
 */
package isvu.util.xml.stud;

import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.DiplStudWrapper;
import isvu.util.MultiLangXMLServices;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Svjedodžba (dopunska isprava o studiju) ili diploma studenta s diplomskim radom, za tekući
 * ili za sve zapise kursora diplomiranja, na zadanom jeziku.
 */
public class DiplomskiSvjedodzbaDipl {

	public DiplomskiSvjedodzbaDipl() {
	}

	/**
	 * @param dokumenti [0] ispravne isprave (korijen svjedodzbe ili diplome), [1] zapisi kojima
	 * nedostaju podaci (greske)
	 * @param datumObrana, rbrObrana, brZapisnik, sifOcjenaDiplObranaUk, ukOcjenaStudij obrana i
	 * ocjena prikazane uz tekući zapis; za ostale zapise čitaju se iz baze
	 * @param prolaz dio isprave koji se ispisuje ("prviProlaz", "drugiProlaz" ili "sve")
	 * @param datIzdavanjaDokum datum izdavanja; prazan znači današnji dan
	 * @return 1 ako su svi zapisi ispravni, -1 ako neki imaju grešku, 0 ako zapisa nema
	 */
	public int createZapisnik(DiplStudWrapper diplStud, DbCursor dbc, boolean samoJedan, Document[] dokumenti,
			DateField datumObrana, SmallintField rbrObrana, CharField brZapisnik, SmallintField sifOcjenaDiplObranaUk,
			DecimalField ukOcjenaStudij, boolean svjedodzba, String prolaz, CharField oznJezik, DateField datIzdavanjaDokum)
			throws Exception {
		// The documents are prepared before the empty check, so zero rows still leaves two
		// documents with empty roots.
		DiplomskiPodaci.pripremi(dokumenti, svjedodzba ? "svjedodzbe" : "diplome");
		if( dbc.getRowCount() == 0 ) return 0;
		Element root = dokumenti[0].getDocumentElement();
		root.setAttribute("oznJezik", oznJezik.getString());
		if( prolaz != null ) root.setAttribute("prolaz", prolaz);
		DateField datumIzdavanja = new DateField();
		// A null or empty date means today. The same date goes into every record and is the day
		// used to find the signing dean.
		datumIzdavanja.setValue(datIzdavanjaDokum == null || datIzdavanjaDokum.isNull() ? DateField.getToday() : datIzdavanjaDokum.getDate());

		// Saved before the loop moves the cursor; the loop leaves the cursor on the last row it
		// processed, not on this one.
		int tekuci = dbc.getCurrentPosition();
		int[] raspon = DiplomskiPodaci.raspon(dbc, samoJedan);
		int ret = 1;
		Document doc = dokumenti[0];
		String stariJezik = MultiLangXMLServices.setNewLang(oznJezik.getString());
		try {
			for( int k = raspon[0]; k <= raspon[1]; ++k ) {
				dbc.fetchAbsolute(k);
				// Must follow each positioning so the wrapper's dependent fields match the new
				// row.
				diplStud.fetchRest();
				List nedostaje = new ArrayList();
				Element isprava = doc.createElement(svjedodzba ? "svjedodzba" : "diploma");
				DiplomskiPodaci.dodaj(doc, isprava, "datumIzdavanja", datumIzdavanja.getFormatted());
				isprava.appendChild(DiplomskiPodaci.ustanova(doc, diplStud, datumIzdavanja, nedostaje));
				isprava.appendChild(DiplomskiPodaci.student(doc, diplStud));
				isprava.appendChild(DiplomskiPodaci.studij(doc, diplStud, nedostaje));
				isprava.appendChild(DiplomskiPodaci.rad(doc, diplStud, nedostaje));
				// Only the current row uses the caller's defense number; the others pass null and
				// get their latest defense.
				isprava.appendChild(DiplomskiPodaci.obrana(doc, diplStud, k == tekuci ? rbrObrana : null, nedostaje));

				Element zavrsetak = doc.createElement("zavrsetakStudija");
				isprava.appendChild(zavrsetak);
				if( diplStud.datZavrsetakStudij.isNull() ) nedostaje.add("datum završetka studija");
				DiplomskiPodaci.dodaj(doc, zavrsetak, "datZavrsetakStudij", diplStud.datZavrsetakStudij.getFormatted());
				// The caller's grade overrides the stored one only on the current row, and only
				// when it is non-null.
				DecimalField ocjena = k == tekuci && ukOcjenaStudij != null && !ukOcjenaStudij.isNull() ? ukOcjenaStudij
						: diplStud.ukOcjenaStudij;
				if( ocjena.isNull() ) nedostaje.add("ukupna ocjena studija");
				DiplomskiPodaci.dodaj(doc, zavrsetak, "ukOcjenaStudij", ocjena.getFormatted());
				DecimalField prosjek = new DecimalField();
				DecimalField tezinskiProsjek = new DecimalField();
				DecimalField sumaECTS = new DecimalField();
				DecimalField sumaECTSOcekivano = new DecimalField();
				CharField ocjenaSkala = new CharField();
				DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE prosjekOcjenaStudij (" + diplStud.JMBAG.getQuotedFormatted()
						+ ", " + diplStud.sifVU.getQuotedFormatted() + ", " + diplStud.paralelniStudij.getQuotedFormatted() + ")",
						new WrapperField[] { prosjek, tezinskiProsjek, sumaECTS, sumaECTSOcekivano, ocjenaSkala });
				// Formats are set after the procedure has filled the fields and before
				// getFormatted reads them.
				prosjek.setFormat("0.000");
				tezinskiProsjek.setFormat("0.000");
				sumaECTS.setFormat("0.#");
				DiplomskiPodaci.dodaj(doc, zavrsetak, "prosjek", prosjek.getFormatted());
				DiplomskiPodaci.dodaj(doc, zavrsetak, "tezinskiProsjek", tezinskiProsjek.getFormatted());
				DiplomskiPodaci.dodaj(doc, zavrsetak, "sumaECTS", sumaECTS.getFormatted());
				DiplomskiPodaci.dodaj(doc, zavrsetak, "ocjenaSkala", ocjenaSkala.getFormatted());
				// The check runs only when the caller passed a field that holds null; passing no
				// field at all skips it.
				if( k == tekuci && sifOcjenaDiplObranaUk != null && sifOcjenaDiplObranaUk.isNull() ) {
					nedostaje.add("ocjena obrane diplomskog rada");
				}
				if( k == tekuci && brZapisnik != null && !brZapisnik.isNull() ) {
					DiplomskiPodaci.dodaj(doc, isprava, "brZapisnik", brZapisnik.getFormatted());
				}
				if( k == tekuci && datumObrana != null && datumObrana.isNull() ) nedostaje.add("datum obrane");
				// Any faulty record sets -1, and later valid records never reset it to 1.
				if( !DiplomskiPodaci.zavrsi(dokumenti, isprava, nedostaje) ) ret = -1;
			}
		} finally {
			MultiLangXMLServices.setNewLang(stariJezik);
		}
		return ret;
	}
}
