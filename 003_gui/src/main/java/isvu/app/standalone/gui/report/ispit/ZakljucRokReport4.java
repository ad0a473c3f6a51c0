/*
 * Prints a report giving the reasons an exam term cannot be locked, in up to five sections. Four
 * sections list students (missing written grade, missing oral grade, committee exam with no
 * published time, incomplete committee grades), and one lists descriptions of problems on earlier
 * terms. Each dodaj method adds one entry. The first dodaj call of any kind prints the intro
 * through beforeAll. The first call of each kind prints that section's heading and restarts
 * numbering at 1. Calls of one kind must therefore come together: after a second section has
 * started, a further call of the first kind prints under the second heading and continues its
 * numbering.
 */
package isvu.app.standalone.gui.report.ispit;

import hr.fer.zpm.app.standalone.gui.report.CommonStyleSheet;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.report.IsvuFreeReport;
import isvu.app.standalone.gui.report.IsvuHeader;

import java.awt.Font;
import java.sql.SQLException;

public class ZakljucRokReport4 extends IsvuFreeReport {
	
	/**
	 * Running number in the current section. Each section heading resets it to 0, and every dodaj
	 * call increments it before printing, so entries start at 1.
	 */
	private int rbr;
	private boolean neupisanPismeni;
	private boolean neupisanUsmeni;
	private boolean terminPov;
	private boolean ocjenaPov;
	private boolean provjeraPrethRok;
	/**
	 * Set by whichever dodaj method runs first, so the intro from beforeAll prints once. It stays
	 * false while nothing has been added.
	 */
	private boolean dataExists;
	
	private IntegerField sifPred;
	private DateField datumRok;
	private CharField jmbag;
	private CharField ime;
	private CharField prezime;
	private CharField porukaProvjeraPrethRok;
	
	private Font helveticaPlain_10 = new Font("Helvetica", Font.PLAIN, 10);
	private Font helveticaBold_10 = new Font("Helvetica", Font.BOLD, 10);
	
	public ZakljucRokReport4(String naslov, IntegerField sifPred, DateField datumRok) {
		super(naslov);
		this.sifPred = sifPred;
		this.datumRok = datumRok;
		dataExists = false;
		setPaper(new CommonStyleSheet.A4PortraitPaper(this));		
		definirajHeader();
		definirajFooter();
	}

	public ZakljucRokReport4(String naslov) {
		this(naslov, null, null);
	}
	
	public ZakljucRokReport4(IntegerField sifPred, DateField datumRok) {
		this("Rok se ne može zaključati", sifPred, datumRok);
	}

	public ZakljucRokReport4() {
		this("Rok se ne može zaključati", null, null);
	}

	private void definirajHeader() {
		setHeaderPrinting(true);
		new IsvuHeader().setIsvuHeader(this, "Rok se ne može zaključati");			
		setHeaderPrinting(false);		
	}
	
	private void definirajFooter() {
		setFooterPrinting(true);
		setFont(helveticaPlain_10);
		setCurrentAlignment(4);
		addFooterText("Stranica {P}/{N}");		
		setFooterPrinting(false);
	}
		
	/**
	 * Looks up the subject name, prints the intro, and clears rbr and every section flag. It runs
	 * only once, before any section flag is set. sifPred and datumRok are read without null
	 * checks, so the constructor must supply them.
	 */
	public void beforeAll() {
		
		CharField nazPred = new CharField();
		
		// If the query fails, only a warning is shown, and the intro is still printed using
		// nazPred as created.
		if (!sifPred.isNull()) {
			String upit =
				"SELECT nazPred FROM vpred WHERE vpred.sifPred = " +
				sifPred.getQuotedFormatted();
			try {
				DbStatement.executeSelectIntoAndRelease(
					upit, new WrapperField[] { nazPred }
				);
			} catch (SQLException e) {
				MessageDialog.warning(e.toString());
			}
		}
		
		String message =
			"Rok " + datumRok.getFormatted() + " iz predmeta " + nazPred.getString() + " ne može se zaključati iz dolje navedenih razloga.";
		
		println();

		printWrapped(message, 0.0, 7.0);
		
		rbr = 0;
		neupisanPismeni = false;
		neupisanUsmeni = false;
		terminPov = false;
		ocjenaPov = false;
		provjeraPrethRok = false;	
		
	}
		
	public void oneEveryRow() {
		
	}
	
	public void afterLastRow() {
		
	}
	
	/**
	 * Has no parameters and prints from rbr, jmbag, ime and prezime, so the calling dodaj method
	 * must assign those fields first.
	 */
	public void printStudent() {
		
		printcol(1, Integer.toString(rbr), 5, 1);
		printcol(6, jmbag.getValue(), 10, 1);
		String student = prezime.getValue() + ", " + ime.getValue();
		printcol(16, student, 25, 1);
		println();
		
	}
	
	
	/**
	 * Example: three calls in a row print the intro, this section's heading, and lines numbered 1,
	 * 2 and 3. A later first call to dodajNeupisanUsmeni then starts its own heading at 1.
	 */
	public void dodajNeupisanPismeni(
		CharField jmbag, CharField ime, CharField prezime
	) throws SQLException {
		
		if (!dataExists) {
			beforeAll();
			dataExists = true;
		}
		
		if (!neupisanPismeni) {
			beforeNeupisanPismeni();
			neupisanPismeni = true;
		}
						
		rbr++;
		this.jmbag = jmbag;
		this.ime = ime;
		this.prezime = prezime;
		printStudent();
		
	}

	
	/**
	 * The four student sections share this heading layout and differ only in message. Resetting
	 * rbr here is what restarts numbering per section.
	 */
	public void beforeNeupisanPismeni() {
	
		String message =
			"Dolje navedeni studenti nemaju unesenu ocjenu iz pismenog dijela ispita." +
			" Prije nego što zaključate ovaj rok, morate i za njih unijeti ocjenu iz pismenog" +
			" dijela ispita.";
		println();
		println();
		printWrapped(message, 0.0, 7.0);
		println();
		println(0.05, 4097);
		printcol(1, "Rbr.", 4, 1);
		printcol(6, "Mbr.", 4, 1);
		printcol(16, "Student", 8, 1);
		println();
		println(0.05, 4097);
		rbr = 0;
		
		
		
	}


	public void dodajNeupisanUsmeni(
		CharField jmbag, CharField ime, CharField prezime
	) throws SQLException {
		
		if (!dataExists) {
			beforeAll();
			dataExists = true;
		}
		
		if (!neupisanUsmeni) {
			beforeNeupisanUsmeni();
			neupisanUsmeni = true;
		}
							
		rbr++;
		this.jmbag = jmbag;
		this.ime = ime;
		this.prezime = prezime;
		printStudent();
		
	}

	public void beforeNeupisanUsmeni() {
	
		String message =
			"Dolje navedeni studenti nemaju unesenu ocjenu iz usmenog dijela ispita." +
			" Prije nego što zaključate ovaj rok, morate i za njih unijeti ocjenu iz usmenog" +
			" dijela ispita.";
		println();
		println();
		printWrapped(message, 0.0, 7.0);
		println();
		println(0.05, 4097);
		printcol(1, "Rbr.", 4, 1);
		printcol(6, "Mbr.", 4, 1);
		printcol(16, "Student", 8, 1);
		println();
		println(0.05, 4097);
		rbr = 0;
		
		
	}


	
	public void dodajTerminPov(
		CharField jmbag, CharField ime, CharField prezime
	) throws SQLException {
		
		if (!dataExists) {
			beforeAll();
			dataExists = true;
		}

		if (!terminPov) {
			beforeTerminPov();
			terminPov = true;
		}
								
		rbr++;
		this.jmbag = jmbag;
		this.ime = ime;
		this.prezime = prezime;
		printStudent();
		
	}

	
	public void beforeTerminPov() {
	
		String message =
			"Dolje navedeni studenti prijavili su ispit pred povjerenstvom, a za njih" +
			" nije objavljen termin tog ispita. Prije nego što zaključate ovaj rok, morate" +
			" objavite termine ispita pred povjerenstvom."; 
		println();
		println();
		printWrapped(message, 0.0, 7.0);
		println();
		println(0.05, 4097);
		printcol(1, "Rbr.", 4, 1);
		printcol(6, "Mbr.", 4, 1);
		printcol(16, "Student", 8, 1);
		println();
		println(0.05, 4097);
		rbr = 0;
		
		
	}
	

	public void dodajOcjenaPov(
		CharField jmbag, CharField ime, CharField prezime
	) throws SQLException {
		
		if (!dataExists) {
			beforeAll();
			dataExists = true;
		}
		
		if (!ocjenaPov) {
			beforeOcjenaPov();
			ocjenaPov = true;
		}
									
		rbr++;
		this.jmbag = jmbag;
		this.ime = ime;
		this.prezime = prezime;
		printStudent();
		
	}
	
	
	public void beforeOcjenaPov() {
	
		String message =
			"Dolje navedeni studenti prijavili su ispit pred povjerenstvom, a za njih" +
			" nisu unesene ocjene svih članova povjerenstva. Prije nego što zaključate ovaj" +
			" rok, morate unijeti ocjene svih članova poverenstva za navedene studente."; 
		println();
		println();
		printWrapped(message, 0.0, 7.0);
		println();
		println(0.05, 4097);
		printcol(1, "Rbr.", 4, 1);
		printcol(6, "Mbr.", 4, 1);
		printcol(16, "Student", 8, 1);
		println();
		println(0.05, 4097);
		rbr = 0;
		
		
	}

	
	/**
	 * Unlike the other dodaj methods, this one takes a description instead of name fields, prints
	 * it through printPorukaProvjeraPrethRok, and declares no SQLException.
	 */
	public void dodajProvjeraPrethRok(CharField jmbag, CharField porukaProvjeraPrethRok) {
		
		if (!dataExists) {
			beforeAll();
			dataExists = true;
		}
		
		if (!provjeraPrethRok) {
			beforeProvjeraPrethRok();
			provjeraPrethRok = true;
		}
				
		rbr++;
		this.jmbag = jmbag;
		this.porukaProvjeraPrethRok = porukaProvjeraPrethRok;
		printPorukaProvjeraPrethRok();
		
	}
	
	/**
	 * Same layout as the other section headings, but the third column is headed "Opis" because its
	 * rows carry a description rather than a student name.
	 */
	public void beforeProvjeraPrethRok() {
		
		String message =
			"Dolje navedeni studenti imaju nesređene podatke na prethodnim rokovima: ";
		println();
		println();
		printWrapped(message, 0.0, 7.0);
		println();
		println(0.05, 4097);
		printcol(1, "Rbr.", 4, 1);
		printcol(6, "Mbr.", 4, 1);
		printcol(16, "Opis", 8, 1);
		println();
		println(0.05, 4097);
		rbr = 0;
				
	}
	
	public void printPorukaProvjeraPrethRok() {
		printcol(1, Integer.toString(rbr), 5, 1);
		printcol(6, jmbag.getValue(), 10, 1);
		// The description is printed with the two-argument printcol, without the width argument
		// given to the other columns.
		printcol(16, porukaProvjeraPrethRok.getValue());
		println();
	}
	
	
	
}
