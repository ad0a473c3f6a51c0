package isvu.app.standalone.gui.report;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.report.CommonStyleSheet;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.WrapperField;

import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

/**
 * <p>
 * Title: IsvuGridFormReportPreview Description: Pregled i ispis popisa (GridForm) okvira:
 * stupci i retci tablice kako ih korisnik vidi, sa standardnim zaglavljem i podnožjem.
 * </p>
 */
public class IsvuGridFormReportPreview {

	private static final Font NASLOV_STUPCA = new Font("Helvetica", Font.BOLD, 8);
	private static final Font PODACI = new Font("Helvetica", Font.PLAIN, 8);

	private IsvuGridFormReportPreview() {
	}

	/**
	 * Pregled zadane liste okvira.
	 *
	 * @param frame okvir čija je zadana forma popis
	 * @param naslov naslov izvješća; prazan naslov zamjenjuje se naslovom okvira
	 */
	public static void preview(ClassicFormFrame frame, String naslov) {
		ClassicForm forma = frame.getDefaultForm();
		if (!(forma instanceof GridForm)) {
			MessageDialog.information(frame, "Okvir nema popis za ispis.");
			return;
		}
		String n = naslov == null || naslov.trim().length() == 0 ? frame.getTitle() : naslov;
		JTable tablica = ((GridForm) forma).getTablePanel();
		IsvuFreeReport report = new IsvuFreeReport(n);
		if (ukupnaSirina(tablica) > 7.2 * 72) {
			report.setPaper(new CommonStyleSheet.A4LandscapePaper(report));
		}
		report.setHeaderPrinting(true);
		new IsvuHeader().setIsvuHeader(report, n);
		report.setHeaderPrinting(false);
		IsvuFooter.setIsvuFooter(report);
		ispisiTablicu(report, tablica);
		report.preview();
	}

	private static int ukupnaSirina(JTable t) {
		int s = 0;
		TableColumnModel m = t.getColumnModel();
		for (int c = 0; c < m.getColumnCount(); c++) s += m.getColumn(c).getWidth();
		return s;
	}

	/**
	 * Ispisuje stupce i retke tablice u izvješće; širine stupaca razmjerne su širinama na
	 * zaslonu i svedene na širinu stranice.
	 */
	static void ispisiTablicu(IsvuFreeReport report, JTable t) {
		TableColumnModel m = t.getColumnModel();
		int ukupno = Math.max(1, ukupnaSirina(t));
		double sirinaStranice = report.getMaxCurrentLineWidthInches();
		double[] poz = new double[m.getColumnCount()];
		double[] sir = new double[m.getColumnCount()];
		double p = 0;
		for (int c = 0; c < poz.length; c++) {
			poz[c] = p;
			sir[c] = sirinaStranice * m.getColumn(c).getWidth() / ukupno;
			p += sir[c];
		}
		report.setFont(NASLOV_STUPCA);
		for (int c = 0; c < poz.length; c++) {
			report.printpos(poz[c], skrati(String.valueOf(m.getColumn(c).getHeaderValue()), sir[c], NASLOV_STUPCA));
		}
		report.println();
		report.println(0.01, 4097);
		report.setFont(PODACI);
		for (int r = 0; r < t.getRowCount(); r++) {
			for (int c = 0; c < poz.length; c++) {
				Object v = t.getValueAt(r, c);
				String s = v == null ? "" : v instanceof Boolean ? ((Boolean) v ? "Da" : "Ne")
						: v instanceof WrapperField ? ((WrapperField) v).getFormatted().trim() : v.toString().trim();
				report.printpos(poz[c], skrati(s, sir[c], PODACI));
			}
			report.println();
		}
		report.println(0.01, 4097);
		report.println("Broj redaka: " + t.getRowCount());
	}

	/** Skraćuje tekst da stane u širinu stupca (inči). */
	private static String skrati(String s, double sirinaInci, Font f) {
		java.awt.FontMetrics fm = new java.awt.image.BufferedImage(1, 1, java.awt.image.BufferedImage.TYPE_INT_RGB)
				.createGraphics().getFontMetrics(f);
		int max = (int) (sirinaInci * 72) - 3;
		if (fm.stringWidth(s) <= max) return s;
		while (s.length() > 1 && fm.stringWidth(s + "…") > max) s = s.substring(0, s.length() - 1);
		return s + "…";
	}
}
