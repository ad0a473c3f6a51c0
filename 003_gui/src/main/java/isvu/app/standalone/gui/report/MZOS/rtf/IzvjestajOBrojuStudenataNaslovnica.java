/*
 * Builds the cover page of a student-count report as paragraphs in an RTF document. The instance
 * methods query the database and fill the shared Studij in studijskiProgram with the study name,
 * study type, institution name and address, today's date and the serving rector or dean.
 * dodajPodatkeOUstanovi then passes that object to the two static writers, which append paragraphs
 * to the inherited document using the inherited fonts. dodajPodatkeOStudiju must run before
 * dodajPodatkeOUstanovi, because it is the only method here that sets the date and dean that
 * dodajUstanovu reads.
 */
package isvu.app.standalone.gui.report.MZOS.rtf;

import com.lowagie.text.Chunk;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;

import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.report.MZOS.model.BrojStudenata;
import isvu.app.standalone.gui.report.MZOS.model.Dekan;
import isvu.app.standalone.gui.report.MZOS.model.Studij;
import isvu.app.standalone.gui.util.Globals;

import java.io.IOException;
import java.sql.SQLException;

public class IzvjestajOBrojuStudenataNaslovnica extends IzvjestajOBrojuStudenata {

	/**
	 * Per-report state: the fill methods write into this object, and dodajPodatkeOUstanovi reads
	 * it back when printing.
	 */
	Studij studijskiProgram = new Studij();
	/**
	 * Handed on to dodajStudij together with studijskiProgram.
	 */
	BrojStudenata brojStudenata = new BrojStudenata();

	/**
	 * Declares the IOException that the superclass constructor can throw.
	 */
	public IzvjestajOBrojuStudenataNaslovnica() throws IOException {
		super();
	}

	/**
	 * Writes three paragraphs: the institution name block, the date, and the rector/dean name with
	 * a signature line and a stamp hint beneath it.
	 */
	public static void dodajUstanovu(Studij studijskiProgram) throws DocumentException {
		Paragraph p1 = new Paragraph();
		Chunk ck1P1 = new Chunk("Naziv visokoškolske ustanove: \n\n",
				baseFontSmall);

		/** XYZ universitas */
		Chunk ck2P1 = new Chunk("          " + studijskiProgram.getNazivUstanove(), baseFontBold);

		Chunk ck3P1 = new Chunk("\n", baseFontBold);

		p1.add(ck1P1);
		p1.add(ck2P1);
		p1.add(ck3P1);
		document.add(p1);

		// drugi paragraf
		Paragraph p2 = new Paragraph();
		Chunk ck1P2 = new Chunk("Datum:  \n", baseFontSmall);

		Chunk ck2P2 = new Chunk("          " + studijskiProgram.getDatum(),
				baseFontBold);

		Chunk ck3P2 = new Chunk("\n", baseFontBold);

		p2.add(ck1P2);
		p2.add(ck2P2);
		p2.add(ck3P2);
		document.add(p2);

		// treci paragraf
		Paragraph p3 = new Paragraph();

		/** Rektor/dekan: titula, akademski stupanj, ime i prezime */
		String dekan = studijskiProgram.getDekan().getTitula() + " " + studijskiProgram.getDekan().getDrSc() + " " + studijskiProgram.getDekan().getImeDekan() + " " + studijskiProgram.getDekan().getPrezimeDekan();
		// The long run of leading spaces pushes the label toward the right edge. Left alignment is
		// set on the paragraph, so the spaces alone decide the position.
		Chunk ck1P3 = new Chunk("                                                                                                                                Rektor/dekan: \n",
				baseFontSmall);
		
		// The name string joins four parts with single spaces. An empty title or degree therefore
		// leaves an extra space in the output.
		Chunk ck2P3 = new Chunk("                                                                                          " + dekan, baseFontBold);
		p3.add(ck1P3);
		p3.add(ck2P3);
		
		//potpis i zig
		p3.add(new Chunk("\n\n                                                                                                _____________________\n",
				baseFontRegular));
		p3.add(new Chunk("                                                                                                                                 ( potpis i žig )         \n\n\n\n",
				baseFontSmall));
		p3.setAlignment(Paragraph.ALIGN_LEFT);

		document.add(p3);
	}

	/**
	 * Writes the study name and type, each followed by a centred hint line, then blank underlined
	 * fields for the kind of study and the code to be filled in by hand.
	 */
	public static void dodajStudij(Studij studijskiProgram, 
			BrojStudenata brojStudenata, 
			boolean postojiNastGodina) throws DocumentException {

		Paragraph p = new Paragraph();
		Chunk ck = new Chunk("Naziv studija: ", baseFontSmall);

		/** Sveucilisni humanisticki studij */
		Chunk ck0 = new Chunk(studijskiProgram.getNazivStudija().toString(), baseFontBold);
		p.add(ck);
		p.add(ck0);
		document.add(p);

		Paragraph p1 = new Paragraph();
		Chunk ck1 = new Chunk("( upisati točan naziv studija kako je navedeno na dopusnici )\n\n",
				baseFontHint);
		p1.add(ck1);
		p1.setAlignment(Paragraph.ALIGN_CENTER);
		document.add(p1);

		Paragraph p2 = new Paragraph();		
		Chunk ck2 = new Chunk("Tip studija: ", baseFontSmall);

		/** sveučilišni */
		Chunk ck2P2 = new Chunk(studijskiProgram.getTipStudija().toString(), baseFontBold);
		p2.add(ck2);
		p2.add(ck2P2);

		document.add(p2);

		Paragraph p20 = new Paragraph();
		Chunk ckp20 = new Chunk("( stručni / sveučilišni )\n\n", baseFontHint);
		p20.setAlignment(Paragraph.ALIGN_CENTER);
		p20.add(ckp20);
		document.add(p20);

		Paragraph p3 = new Paragraph();
		Chunk ck1p3 = new Chunk("Vrsta studija:", baseFontSmall);
		Chunk ck2P3 = new Chunk(
				"_________________________________________________________________");
		p3.add(ck1p3);
		p3.add(ck2P3);
		p1.setAlignment(Paragraph.ALIGN_LEFT);
		document.add(p3);

		Paragraph p4 = new Paragraph();
		Chunk ck1p4 = new Chunk(
				"( stručni / specijalistički diplomski / preddiplomski / diplomski / poslijediplomski ) \n\n\n",
				baseFontHint);
		p4.add(ck1p4);
		p4.setAlignment(Paragraph.ALIGN_CENTER);
		document.add(p4);
		
		Paragraph p7 = new Paragraph();
		Chunk ck4 = new Chunk("Mozvag šifra: ", baseFontSmall);
		Chunk ck5 = new Chunk(
				"_________________________________________________________________");
		Chunk ck6 = new Chunk("");
		// When postojiNastGodina is true, this empty chunk carries a page break, so whatever is
		// added next starts on a new page. Otherwise the next content continues on the cover page.
		if (postojiNastGodina) ck6.setNewPage();
		p7.add(ck4);
		p7.add(ck5);
		p7.add(ck6);

		document.add(p7);
	}

	/**
	 * Runs four lookups in order, the study name first, and stores each result in
	 * studijskiProgram. Each query is expected to fill its fields from one row.
	 */
	public void dodajPodatkeOStudiju(int sifVU, int sifSmjer, int akGodina) throws SQLException {
		CharField tipStudija = new CharField();
		CharField nazivUstanove = new CharField();
		CharField nazivNadOrgJed = new CharField();
		CharField adresa = new CharField();
		CharField postanskiBroj = new CharField();
		CharField mjesto = new CharField();
		CharField drzava = new CharField();
		IntegerField dan = new IntegerField();
		CharField mjesec = new CharField();
		IntegerField godina = new IntegerField();
		CharField titula = new CharField();
		CharField drSc = new CharField();
		CharField ime = new CharField();
		CharField prezime = new CharField();
		
		// Runs first because it calls the procedure that fills podaciZaIzvjestajMZOSTmp before
		// that table is read.
		dodajNazivStudija(sifVU, sifSmjer, akGodina);
		
		// Gets the study type name by joining the programme to its kind of study and then to the
		// study-type table.
		String query = "SELECT nazVrStudij FROM smjer, razStudij, vvrStudij " + 
				" WHERE smjer.sifRazStudij = razStudij.sifRazStudij " + 
				" AND razStudij.oznVrStudij = vvrStudij.oznVrStudij " + 
				" AND sifVu = " + sifVU + " AND sifSmjer = " + sifSmjer;
		
		DbStatement.executeSelectIntoAndRelease(query, 
				new WrapperField[] {tipStudija});
		studijskiProgram.setTipStudija(tipStudija.getValue().toString());
		
		query = "SELECT vorgjed.nazOrgJed , nazOrgJed.nazOrgJed , vorgJed.ulicaBr , vorgJed.postOzn , nazMjesto , nazDrzava " +
				" FROM vorgjed, nazOrgJed, OUTER (vmjesto), OUTER(vdrzava) " + 
				" WHERE vorgJed.sifNadOrgJed = nazOrgJed.sifOrgJed " + 
				" AND vorgJed.postOzn = vmjesto.postOzn " + 
				" AND vorgJed.oznDrzava = vdrzava.oznDrzava " + 
				" AND oznJezik = " + Globals.jezik.oznJezik.getQuotedFormatted() +
				" AND oznPadez = 'no' " + 
				" AND vmjesto.oznDrzava = " + Globals.drzava.oznDrzava.getQuotedFormatted() + 
				" AND vorgJed.sifOrgJed = " + sifVU;
		
		DbStatement.executeSelectIntoAndRelease(query,
				new WrapperField[] {nazivUstanove, nazivNadOrgJed,adresa,
				postanskiBroj, mjesto, drzava});
		// Builds a multi-line block. Each line after the first starts with ten spaces: "name,
		// parent name", then the street, then "postcode place", then the country.
		studijskiProgram.setNazivUstanove(nazivUstanove.getValue().toString() + ", " + nazivNadOrgJed.getValue().toString()  + "\n" + 
				"          " + adresa.getValue().toString() + "\n" +
				"          " + postanskiBroj.getValue().toString() + " " + mjesto.getValue().toString() + "\n" + 
				"          " + drzava.getValue().toString());
		
		// Reads today's day and year together with the month name in the 'ge' case of the default
		// language. The OUTER join keeps the row even when no month name matches.
		query = "SELECT DAY(TODAY) rbrMjesec  , nazMjesec  , YEAR(TODAY) rbrGodina" +
				" FROM padezJezik, OUTER nazMjesec" + 
				" WHERE padezJezik.oznJezik = getDefaultJezik()" + 
				" AND rbrMjesec = MONTH(TODAY)" + 
				" AND padezJezik.oznPadez = nazMjesec.oznPadez" + 
				" AND padezJezik.oznJezik = nazMjesec.oznJezik" + 
				" AND padezJezik.oznPadez = 'ge' ";
		
		DbStatement.executeSelectIntoAndRelease(query,
				new WrapperField[] {dan, mjesec, godina});
		// For example, day 5 and year Y give "5. " followed by the month name, a space, "Y" and a
		// closing period.
		String datum = dan.getInteger() + ". " + mjesec.getValue().toString() + " " + godina.getInteger() + ".";
		studijskiProgram.setDatum(datum);
		
		// Selects the person holding duty 1 at this institution. The title and academic degree
		// come through OUTER joins, so they can be missing while the name is still found.
		query = " SELECT kratTitula, kratAkStup, imeOsoba, prezOsoba " + 
				" FROM obavljaDuznost, osoba, osobaUst, OUTER (akStup), OUTER (zvanje)" + 
				" WHERE obavljaDuznost.oznOsoba = osoba.oznOsoba" + 
				" AND osoba.oznOsoba = osobaUst.oznOsoba" + 
				" AND osoba.sifAkStup = akStup.sifAkStup" + 
				" AND osobaUst.sifZvanje = zvanje.sifZvanje" + 
				" AND sifDuznost = 1" + 
				" AND (datumDo >= TODAY OR datumDo IS NULL)" + 
				" AND sifVu = " + sifVU + 
				" AND sifUstanova = " + sifVU;
		
		// Only a duty whose datumDo is today or later, or not set, is selected, so a person whose
		// term has ended is not printed.
		DbStatement.executeSelectIntoAndRelease(query,
				new WrapperField[] {titula, drSc, ime, prezime});
		Dekan dekan = new Dekan();
		dekan.setTitula(titula.getValue().toString());
		dekan.setDrSc(drSc.getValue().toString());
		dekan.setImeDekan(ime.getValue().toString());
		dekan.setPrezimeDekan(prezime.getValue().toString());
		studijskiProgram.setDekan(dekan);

	}

	/**
	 * Sets only the short institution name, "name, parent name", without an address, overwriting
	 * any value that dodajPodatkeOStudiju stored earlier.
	 */
	public void dodajNazivUstanove(int sifVU) throws SQLException {
		CharField nazivUstanove = new CharField();
		CharField nazivNadOrgJed = new CharField();
		
		String query = "SELECT vorgjed.nazOrgJed , nazOrgJed.nazOrgJed " + 
				" FROM vorgjed, nazOrgJed " + 
				" WHERE vorgJed.sifNadOrgJed = nazOrgJed.sifOrgJed " + 
				" AND nazOrgJed.oznJezik = " + Globals.jezik.oznJezik.getQuotedFormatted() + 
				" AND nazOrgJed.oznPadez = 'no' " + 
				" AND vorgJed.sifOrgJed = " + sifVU;
		
		DbStatement.executeSelectIntoAndRelease(query, 
				new WrapperField[] {nazivUstanove, nazivNadOrgJed});
		studijskiProgram.setNazivUstanove(nazivUstanove.getValue().toString() + ", " + nazivNadOrgJed.getValue().toString());
		
	}

	/**
	 * Calls the procedure for the institution first, and only then reads its temporary table. The
	 * name is picked out by programme and academic year.
	 */
	public void dodajNazivStudija(int sifVU, int sifSmjer, int akGodina) throws SQLException {
		CharField nazivSmjer = new CharField();
		String query = "EXECUTE PROCEDURE podaciZaIzvjestajMZOS (" + sifVU + ")";
		DbStatement.executeUpdateAndRelease(query);
		query = "SELECT nazSmjer FROM podaciZaIzvjestajMZOSTmp " + 
					" WHERE sifSmjer = " + sifSmjer + " AND akGodina = " + akGodina;
		DbStatement.executeSelectIntoAndRelease(query,
				new WrapperField[] {nazivSmjer});
		studijskiProgram.setNazivStudija(nazivSmjer.getValue().toString());
	}
	
	/**
	 * The study block is written after the institution block, so the optional page break comes at
	 * the end of the cover page.
	 */
	public void dodajPodatkeOUstanovi(boolean postojiNastGodina) throws DocumentException {
		dodajUstanovu(studijskiProgram);
		dodajStudij(studijskiProgram, brojStudenata, postojiNastGodina);
	}
}
