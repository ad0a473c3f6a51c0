/*
 * Writes one two-row table about the index type and how course load is shown, using the inherited
 * table builder.
 */
package isvu.app.standalone.gui.report.rtf.parametriustanove;

import com.lowagie.text.DocumentException;

import isvu.app.standalone.gui.report.rtf.model.parametriustanove.ParametriUstanove;

import java.io.IOException;

/**
 * Tablica podataka o indeksu i prikazu opterećenja predmeta.
 */
public class GenerirajRtfTablicuOIndeksu extends RtfTablicaParametara {

	public GenerirajRtfTablicuOIndeksu() throws IOException {
		super();
	}

	public void dodajPodatkeOIndeksu(ParametriUstanove p) throws DocumentException {
		// The index row joins code and name with a dash, so code C and name N give "C - N".
		dodajTablicu("INDEKS:", new String[][] {
				{ "Tip indeksa:", p.getOznTipaIndexa() + " - " + p.getTipIndexa() },
				{ "Način prikaza opterećenja predmeta:", p.getTipOpterecenjaPredmeta() } });
	}
}
