/*
 * Prints year-enrolment labels on an A4 sheet laid out as 3 columns by 8 rows, for either the
 * displayed record or every record fetched into the form's cursor. The chosen starting label is
 * kept in user properties. ok() saves the spinner values there, and naljepnice() reads the
 * properties back to skip labels already used, so the save must come first. naljepnice() walks the
 * cursor, fills one row of three labels at a time through ispisiRed(), and then returns the cursor
 * to the record the form was showing.
 */
package isvu.app.standalone.gui.util;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.dialog.BasicDialog;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.report.CommonStyleSheet;
import hr.fer.zpm.db.wrapper.DbCursor;

import isvu.app.standalone.gui.report.IsvuFreeReport;
import isvu.db.wrapper.stud.UpisGodineWrapper;

import java.awt.Font;
import java.awt.GridLayout;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * <p>
 * Title: StickerDialog Description: Tiskanje naljepnica upisa godine (za indeks) na arak A4 s
 * 3 x 8 naljepnica: prezime i ime, JMBAG, ustanova, akademska i nastavna godina. Ispisuju se
 * svi dohvaćeni upisi ili samo prikazani, od zadane početne naljepnice na arku.
 * </p>
 */
public class StickerDialog extends BasicDialog {

	private static final int STUPACA = 3, REDAKA = 8;
	private static final String PR_REDAK = "stickerDialog.pocetniRedak", PR_STUPAC = "stickerDialog.pocetniStupac";

	private final FormFrame frame;
	private final JRadioButton svi = new JRadioButton("Ispis svih dohvaćenih zapisa");
	private final JRadioButton jedan = new JRadioButton("Ispis samo prikazanog zapisa", true);
	/**
	 * The spinners start from the stored position; broj() keeps it at least 1.
	 */
	private final JSpinner redak = new JSpinner(new SpinnerNumberModel(broj(PR_REDAK), 1, REDAKA, 1));
	private final JSpinner stupac = new JSpinner(new SpinnerNumberModel(broj(PR_STUPAC), 1, STUPACA, 1));

	public StickerDialog(FormFrame frame, String naslov) {
		super(frame.getMainFrame(), naslov);
		this.frame = frame;
		ButtonGroup g = new ButtonGroup();
		g.add(svi);
		g.add(jedan);
		JPanel p = new JPanel(new GridLayout(0, 2, 5, 3));
		p.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		p.add(svi);
		p.add(jedan);
		p.add(new JLabel("Početni redak na arku (1-" + REDAKA + ")"));
		p.add(redak);
		p.add(new JLabel("Početni stupac na arku (1-" + STUPACA + ")"));
		p.add(stupac);
		fieldPanel.add(p);
		addOkCancelButtons();
		finishAdd();
	}

	private static int broj(String kljuc) {
		try {
			// A missing property also lands in the catch, because parseInt(null) throws
			// NumberFormatException.
			return Math.max(1, Integer.parseInt(UserPropertyManager.getUserProperty(kljuc)));
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	public void ok() {
		UserPropertyManager.setUserProperty(PR_REDAK, redak.getValue().toString());
		UserPropertyManager.setUserProperty(PR_STUPAC, stupac.getValue().toString());
		// The radio button choice is passed on; the default is the displayed record only.
		ok(jedan.isSelected());
	}

	/**
	 * Tiska naljepnice i zatvara dijalog.
	 *
	 * @param samoPrikazani samo prikazani zapis ili svi dohvaćeni
	 */
	public void ok(boolean samoPrikazani) {
		// The dialog is closed before the report is built; on SQLException the error goes to the
		// frame's message line and nothing is printed.
		super.ok();
		IsvuFreeReport report;
		try {
			report = naljepnice(samoPrikazani);
		} catch (SQLException e) {
			frame.setMessage(e);
			return;
		}
		report.print();
	}

	/**
	 * Arak naljepnica (prije tiskanja) od zadane početne naljepnice na arku.
	 *
	 * @param samoPrikazani samo prikazani zapis ili svi dohvaćeni
	 */
	public IsvuFreeReport naljepnice(boolean samoPrikazani) throws SQLException {
		UpisGodineWrapper upis = (UpisGodineWrapper) frame.getDefaultForm().getWrapper();
		DbCursor dbc = frame.getDefaultForm().getDbCursor();
		IsvuFreeReport report = new IsvuFreeReport("Naljepnice");
		report.setPaper(new CommonStyleSheet.A4PortraitPaper(report));
		report.setMargin(new inetsoft.report.Margin(0.5, 0.3, 0.3, 0.3));
		report.setFont(new Font("Helvetica", Font.PLAIN, 9));
		// Each label column gets a third of the printable line width, in inches.
		double sirina = report.getMaxCurrentLineWidthInches() / STUPACA;
		// Zero-based slot of the first label; row 2, column 3 gives (2 - 1) * 3 + 3 - 1 = 5.
		int poz = (broj(PR_REDAK) - 1) * STUPACA + broj(PR_STUPAC) - 1;
		int tekuci = dbc.getCurrentPosition();
		// Uses only the displayed record, or all rows from 1 to the cursor's row count.
		int od = samoPrikazani ? tekuci : 1, doR = samoPrikazani ? tekuci : dbc.getRowCount();
		String[][] red = new String[STUPACA][];
		// Used slots at the start of the first partial row get empty arrays so they print nothing;
		// with slot 5, columns 0 and 1 are blanked.
		for (int i = 0; i < poz % STUPACA; i++) red[i] = new String[0];
		// Fully used rows are output blank so the paper advances; slot 5 gives one blank row,
		// numbered 1.
		for (int i = 0; i < poz / STUPACA; i++) ispisiRed(report, new String[STUPACA][], sirina, i + 1);
		// The r > 0 test skips the loop when the cursor has no current row.
		for (int r = od; r <= doR && r > 0; r++) {
			dbc.fetchAbsolute(r);
			upis.fetchRest();
			// Each label has four lines; the year line shows the academic year and the year after
			// it.
			red[poz % STUPACA] = new String[] {
					upis.studVU.stud.prezStud.getString().trim() + " " + upis.studVU.stud.imeStud.getString().trim(),
					"JMBAG: " + upis.JMBAG.getString().trim(),
					upis.studVU.orgJed.nazOrgJed.getString().trim(),
					"Ak. god. " + upis.akGodina.getFormatted().trim() + "./" + (upis.akGodina.getIntValue() + 1)
							+ ".   Nast. god. " + upis.nastGodina.getFormatted().trim() + "." };
			poz++;
			// Every third label completes a row, which is printed with its one-based row number
			// and then replaced by a fresh array; with slot 5, the first record fills column 2 and
			// row 2 is printed.
			if (poz % STUPACA == 0) {
				ispisiRed(report, red, sirina, poz / STUPACA);
				red = new String[STUPACA][];
			}
		}
		// A partial last row is printed with the next row number.
		if (poz % STUPACA != 0) ispisiRed(report, red, sirina, poz / STUPACA + 1);
		// Restores the form's displayed record, which fetchAbsolute moved during the loop.
		if (tekuci > 0) {
			dbc.fetchAbsolute(tekuci);
			upis.fetchRest();
		}
		report.finishReport();
		return report;
	}

	/** Jedan red naljepnica (visine 1/8 arka); nakon osmog reda nova stranica. */
	private static void ispisiRed(IsvuFreeReport report, String[][] red, double sirina, int brojReda) {
		// Each row prints six lines; labels fill four, so the last two are blank and set the row
		// height.
		for (int l = 0; l < 6; l++) {
			for (int s = 0; s < STUPACA; s++) {
				if (red[s] != null && l < red[s].length) report.printpos(s * sirina + 0.1, red[s][l]);
			}
			report.println();
		}
		// After every eighth row the page breaks, so the next row starts a new sheet.
		if (brojReda % REDAKA == 0) report.addPageBreak();
	}
}
