/*
 * Writes the institution's basic-data table as nine rows: the code passed in by the caller,
 * university, name, address, contacts and dean.
 */
package isvu.app.standalone.gui.report.rtf.parametriustanove;

import com.lowagie.text.DocumentException;

import isvu.app.standalone.gui.report.rtf.model.Mjesto;
import isvu.app.standalone.gui.report.rtf.model.Osoba;
import isvu.app.standalone.gui.report.rtf.model.Ustanova;

import java.io.IOException;

/**
 * Tablica osnovnih podataka ustanove u izvješću o parametrima ustanove.
 */
public class GenerirajRtfTablicuOUstanovi extends RtfTablicaParametara {

	public GenerirajRtfTablicuOUstanovi() throws IOException {
		super();
	}

	public void dodajTablicuOUstanovi(int sifVU, Ustanova u) throws DocumentException {
		Mjesto a = u.getAdresa();
		Osoba d = u.getDekan();
		// Without a dean the cell is empty. Otherwise title, degree, first name and last name are
		// joined, trimmed and collapsed to single spaces.
		String dekan = d == null ? "" : (d.getTitula() + " " + d.getDrSc() + " " + d.getImeOsoba() + " " + d.getPrezimeOsoba())
				.trim().replaceAll("\\s+", " ");
		// Rows keep this fixed order. The address cell reads "street, postcode place, country" and
		// stays empty when there is no address object. Null values in any row become empty cells
		// in dodajTablicu.
		dodajTablicu("PODACI O USTANOVI:", new String[][] {
				{ "Šifra ustanove:", Integer.toString(sifVU) },
				{ "Sveučilište:", u.getSveuciliste() },
				{ "Naziv ustanove:", u.getNazivUstanove() },
				{ "Adresa:", a == null ? "" : a.getUlicaIBroj() + ", " + a.getPostanskiBroj() + " " + a.getMjesto() + ", " + a.getDrzava() },
				{ "Telefon:", u.getTelefon() },
				{ "Faks:", u.getFaks() },
				{ "Internet stranica:", u.getUrl() },
				{ "E-pošta:", u.getMail() },
				{ "Dekan:", dekan } });
	}
}
