/*
 * Shows an institution's academic calendar as HTML in a read-only editor pane inside a dialog.
 * setCalendarParameters asks IsvuCalendarProvider.posebniDani for the special days from October of
 * akGodina to September of the next year, keyed by yyyy-MM-dd. It then builds a grid of twelve
 * month tables with mjesec and a list of those days with their descriptions. When a parameter is
 * missing or the query fails, the pane shows a message instead.
 */
package isvu.app.standalone.gui.util;

import hr.fer.zpm.app.standalone.gui.dialog.BasicDialog;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.db.util.DbManager;

import java.awt.BorderLayout;
import java.awt.Window;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Map;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

/**
 * <p>
 * Title: HTMLCalendarViewer Description: Prikaz akademskog kalendara ustanove u HTML obliku:
 * mjeseci akademske godine (od listopada do rujna) s označenim općim danima i popisom tih dana.
 * </p>
 */
public class HTMLCalendarViewer extends BasicDialog {

	private static final String[] MJESECI = { "Siječanj", "Veljača", "Ožujak", "Travanj", "Svibanj", "Lipanj",
			"Srpanj", "Kolovoz", "Rujan", "Listopad", "Studeni", "Prosinac" };

	private final JEditorPane html = new JEditorPane("text/html", "");

	/**
	 * @param parent glavni prozor
	 * @param frame okvir iz kojeg se kalendar otvara
	 * @param naslov naslov prozora
	 */
	public HTMLCalendarViewer(Window parent, ClassicFormFrame frame, String naslov) {
		super(parent, naslov);
		html.setEditable(false);
		fieldPanel.add(new JScrollPane(html), BorderLayout.CENTER);
		addOkCancelButtons();
		// Only OK is left visible, so the dialog just acknowledges.
		cancelButton.setVisible(false);
		finishAdd();
	}

	/**
	 * Slaže kalendar akademske godine akGodina/akGodina+1 za ustanovu.
	 */
	public void setCalendarParameters(Integer sifOrgJed, Short akGodina) {
		if (sifOrgJed == null || akGodina == null) {
			html.setText("<html><body>Nisu zadani ustanova i akademska godina.</body></html>");
			return;
		}
		// c starts on the first day of the academic year, and the loop below moves it forward one
		// month at a time; for akGodina 2020 the range queried is 2020-10-01 to 2021-09-30.
		Calendar c = new GregorianCalendar(akGodina.intValue(), Calendar.OCTOBER, 1);
		Calendar kraj = new GregorianCalendar(akGodina.intValue() + 1, Calendar.SEPTEMBER, 30);
		Map<String, String> dani;
		try {
			dani = IsvuCalendarProvider.posebniDani(sifOrgJed.intValue(), c.getTime(), kraj.getTime());
		} catch (SQLException e) {
			html.setText("<html><body>" + DbManager.interpret(e) + "</body></html>");
			return;
		}
		SimpleDateFormat kljuc = new SimpleDateFormat("yyyy-MM-dd");
		StringBuilder sb = new StringBuilder("<html><body style='font-family:sans-serif'>");
		sb.append("<h2>Akademski kalendar ").append(akGodina).append("./").append(akGodina.intValue() + 1).append(".</h2>");
		sb.append("<table cellspacing='8'>");
		// Three months go in each row: m%3==0 opens a row and m%3==2 closes it, so the rows are
		// Oct–Dec, Jan–Mar, Apr–Jun and Jul–Sep.
		for (int m = 0; m < 12; m++) {
			if (m % 3 == 0) sb.append("<tr valign='top'>");
			sb.append("<td>").append(mjesec(c, dani, kljuc)).append("</td>");
			if (m % 3 == 2) sb.append("</tr>");
			c.add(Calendar.MONTH, 1);
		}
		sb.append("</table><h3>Opći dani</h3><table border='1' cellspacing='0' cellpadding='3'>");
		SimpleDateFormat prikaz = new SimpleDateFormat("dd.MM.yyyy.");
		// The entries come out in date order because posebniDani fills a LinkedHashMap from a
		// query sorted by date.
		for (Map.Entry<String, String> e : dani.entrySet()) {
			try {
				sb.append("<tr><td>").append(prikaz.format(kljuc.parse(e.getKey()))).append("</td><td>")
						.append(e.getValue()).append("</td></tr>");
			} catch (java.text.ParseException ex) {
				// ključ je uvijek u formatu yyyy-MM-dd
			}
		}
		sb.append("</table></body></html>");
		html.setText(sb.toString());
		// Resetting the caret scrolls the pane back to the top after the new text is set.
		html.setCaretPosition(0);
	}

	/** Tablica jednog mjeseca; opći dani su crveni. */
	private static String mjesec(Calendar pocetak, Map<String, String> dani, SimpleDateFormat kljuc) {
		// The clone is advanced day by day; the caller's calendar moves only by its own monthly
		// add.
		Calendar c = (Calendar) pocetak.clone();
		c.set(Calendar.DAY_OF_MONTH, 1);
		int mjesec = c.get(Calendar.MONTH);
		StringBuilder sb = new StringBuilder("<table border='1' cellspacing='0' cellpadding='2'>");
		sb.append("<tr><th colspan='7'>").append(MJESECI[mjesec]).append(' ').append(c.get(Calendar.YEAR)).append("</th></tr>");
		sb.append("<tr><th>Po</th><th>Ut</th><th>Sr</th><th>Če</th><th>Pe</th><th>Su</th><th>Ne</th></tr><tr>");
		// This is the Monday-first offset of the first day. DAY_OF_WEEK runs from Sunday=1 to
		// Saturday=7, so Monday (2) gives 0, Wednesday (4) gives 2 and Sunday (1) gives 6 empty
		// leading cells.
		int pomak = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
		for (int i = 0; i < pomak; i++) sb.append("<td></td>");
		while (c.get(Calendar.MONTH) == mjesec) {
			String opis = dani.get(kljuc.format(c.getTime()));
			sb.append(opis != null ? "<td bgcolor='#ff9999'>" : "<td>").append(c.get(Calendar.DAY_OF_MONTH)).append("</td>");
			// The row is closed after a Sunday cell; with pomak 2, day 5 gives 7, so a break
			// follows the 5th.
			if ((pomak + c.get(Calendar.DAY_OF_MONTH)) % 7 == 0) sb.append("</tr><tr>");
			c.add(Calendar.DAY_OF_MONTH, 1);
		}
		return sb.append("</tr></table>").toString();
	}
}
