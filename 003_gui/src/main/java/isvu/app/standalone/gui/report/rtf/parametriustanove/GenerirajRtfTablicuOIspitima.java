/*
 * Builds the exam table from ParametriIspita. Rows are collected in a list because the number of
 * recogniser rows varies with the array, and the list is then converted to the array that
 * dodajTablicu expects.
 */
package isvu.app.standalone.gui.report.rtf.parametriustanove;

import com.lowagie.text.DocumentException;

import isvu.app.standalone.gui.report.rtf.model.Osoba;
import isvu.app.standalone.gui.report.rtf.model.parametriustanove.ParametriIspita;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Tablica parametara ispita: prijava i odjava ispita, pismeni rok i priznavatelji ispita.
 */
public class GenerirajRtfTablicuOIspitima extends RtfTablicaParametara {

	public GenerirajRtfTablicuOIspitima() throws IOException {
		super();
	}

	public void dodajPodatkeOIspitima(ParametriIspita p) throws DocumentException {
		List<String[]> retci = new ArrayList<String[]>();
		// The registration and withdrawal rows share one pattern: 5 days, 14:00 and 12:00 give "5
		// dana prije roka do 14:00 (prije praznika do 12:00)".
		retci.add(new String[] { "Prijava ispita:", p.getBrDanaZaPrijavu() + " dana prije roka do " + p.getVrijemePrijavaDo()
				+ " (prije praznika do " + p.getVrijemePrijavaPraznikDo() + ")" });
		retci.add(new String[] { "Odjava ispita:", p.getBrDanaZaOdjavu() + " dana prije roka do " + p.getVrijemeOdjavaDo()
				+ " (prije praznika do " + p.getVrijemeOdjavaPraznikDo() + ")" });
		retci.add(new String[] { "Pismeni dio ispita je zaseban rok:", daNe(p.getOznPismeniRok()) });
		Osoba[] priznavatelji = p.getPriznavateljIspita();
		// A null or empty array still yields one row, so the table always shows a recogniser line.
		if (priznavatelji == null || priznavatelji.length == 0) {
			retci.add(new String[] { "Priznavatelj ispita:", "nije određen." });
		}
		for (int i = 0; priznavatelji != null && i < priznavatelji.length; i++) {
			Osoba o = priznavatelji[i];
			// Only the first person carries the row label; later rows get a blank label so the
			// names line up under it. Name parts are joined, trimmed and runs of whitespace
			// collapsed, so empty parts leave no double spaces. The duty is appended after a comma
			// only when it is not null.
			retci.add(new String[] { i == 0 ? "Priznavatelj ispita:" : "",
					(o.getTitula() + " " + o.getDrSc() + " " + o.getImeOsoba() + " " + o.getPrezimeOsoba()).trim()
							.replaceAll("\\s+", " ") + (o.getDuznost() == null ? "" : ", " + o.getDuznost().trim()) });
		}
		dodajTablicu("ISPITI:", retci.toArray(new String[0][]));
	}
}
