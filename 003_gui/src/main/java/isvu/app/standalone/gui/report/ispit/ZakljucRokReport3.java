/*
 * Prints a portrait A4 report listing students who passed a subject on one exam date while still
 * being registered for it on a later date, so those later registrations must be removed before
 * this date is locked. The constructor fixes the paper, header title and page footer. The caller
 * feeds each student through outputToReport, which stores the values in fields. beforeFirstRow
 * looks up the subject name and prints the explanation and column headings, and onEveryRow prints
 * one numbered line from the stored fields.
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

public class ZakljucRokReport3 extends IsvuFreeReport {

	private IntegerField sifPred;
	private DateField datumRok;
	private CharField jmbag;
	private CharField ime;
	private CharField prezime;
	private DateField datumRok2;
	
	private Font helveticaPlain_10 = new Font("Helvetica", Font.PLAIN, 10);
	private Font helveticaBold_10 = new Font("Helvetica", Font.BOLD, 10);
	
	/**
	 * Keeps the subject code and exam date for beforeFirstRow, then sets up paper, header and
	 * footer. The other three constructors delegate here with the default title or null fields.
	 */
	public ZakljucRokReport3(String naslov, IntegerField sifPred, DateField datumRok) {
		super(naslov);
		this.sifPred = sifPred;
		this.datumRok = datumRok;
		setPaper(new CommonStyleSheet.A4PortraitPaper(this));		
		definirajHeader();
		definirajFooter();
	}

	public ZakljucRokReport3(String naslov) {
		this(naslov, null, null);
	}
	
	public ZakljucRokReport3(IntegerField sifPred, DateField datumRok) {
		this("Prijave u budućnosti", sifPred, datumRok);
	}

	public ZakljucRokReport3() {
		this("Prijave u budućnosti", null, null);
	}

	/**
	 * The setHeaderPrinting(true) and setHeaderPrinting(false) calls bracket the header
	 * definition, so only the title call between them is scoped to the header. definirajFooter
	 * does the same for the footer.
	 */
	private void definirajHeader() {
		setHeaderPrinting(true);
		new IsvuHeader().setIsvuHeader(this, "Prijave u budućnosti");			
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
	 * Stores one student's values in fields because onEveryRow takes no arguments and reads them
	 * from there, then hands over to procesRow. The datumRok parameter is the later term, so it
	 * goes into datumRok2 and leaves the constructor's term untouched.
	 */
	public void outputToReport(
		CharField jmbag, CharField ime, CharField prezime,
		DateField datumRok
	) throws SQLException {
		
		this.jmbag = jmbag;
		this.ime = ime;
		this.prezime = prezime;
		this.datumRok2 = datumRok;
		procesRow();
		
	}
		
	public void beforeFirstRow() {
		
		CharField nazPred = new CharField();
		
		// sifPred and datumRok are read without null checks, so this needs the constructor that
		// sets them. If the query fails, only a warning dialog appears and nazPred goes into the
		// message as created.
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
		
		println();
		
		String message =
			"Dolje navedeni studenti su na roku " + datumRok.getFormatted() +
			" položili ispit iz predmeta " + nazPred.getString() +
			", ali imaju taj predmet prijavljen i na nekom kasnijem roku." +
			" Prije nego što zaključate ovaj rok, morate pobrisati prijave sa" + 
			" kasnijih rokova.";
		
		printWrapped(message, 0.0, 7.0);
	
		println();
		println();

		println(0.05, 4097);
		printcol(1, "Rbr.", 4, 1);
		printcol(6, "Mbr.", 4, 1);
		printcol(16, "Student", 8, 1);
		printcol(41, "Prijavljen za rok", 15, 1);
		println();
		println(0.05, 4097);

		
		
	}

	public void onEveryRow() {
	
		// The running number comes from getRowCount, not from a counter kept in this class.
		printcol(1, Integer.toString(getRowCount()), 5, 1);
		printcol(6, jmbag.getValue(), 10, 1);
		String student = prezime.getValue() + ", " + ime.getValue();
		printcol(16, student, 25, 1);
		printcol(42, datumRok2, 13, 1);

		println();
			
	}

	
	public void afterLastRow() {
				
	}
	
	
}
