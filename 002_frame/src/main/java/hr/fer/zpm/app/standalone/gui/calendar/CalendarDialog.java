/*
 * Modal month-grid date picker. showDialog builds the dialog and shows it, which blocks until it
 * closes, then returns the date stored by the clicked day button. The dialog keeps the displayed
 * month in a Calendar fixed to day 1. The arrow buttons shift it, and prikazi rebuilds the header
 * and grid. Weekends, special days, the initial date and today get distinct colours or borders.
 * The static provider is shared by every dialog and supplies tooltips for special days.
 */
package hr.fer.zpm.app.standalone.gui.calendar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Dijalog za odabir datuma: mjesečni kalendar s pomakom po mjesecima. Posebni dani koje
 * javlja izvor ({@link #setProvider(CalendarProvider)}) označeni su bojom, a njihov opis je
 * opis (tooltip) dana.
 */
public class CalendarDialog extends JDialog {

	/**
	 * Shared by all dialogs; null means no day is marked as special.
	 */
	private static CalendarProvider provider;

	/**
	 * Always on day 1 of the shown month, so prikazi can count the blank cells before the first
	 * day.
	 */
	private final Calendar mjesec = Calendar.getInstance();
	private final JPanel dani = new JPanel(new GridLayout(0, 7, 2, 2));
	private final JLabel naslov = new JLabel("", SwingConstants.CENTER);
	/**
	 * Stays null unless a day button is clicked, so closing the window returns null.
	 */
	private Date odabrano;
	/**
	 * May be null, in which case no day gets the selected background.
	 */
	private final Date pocetni;

	/**
	 * Postavlja izvor posebnih dana za sve kalendare aplikacije.
	 */
	public static void setProvider(CalendarProvider p) {
		provider = p;
	}

	public static CalendarProvider getProvider() {
		return provider;
	}

	private CalendarDialog(Window vlasnik, Date pocetni) {
		// Only a Frame owner is passed on; any other window yields an ownerless dialog. Modal, so
		// setVisible blocks.
		super(vlasnik instanceof Frame ? (Frame) vlasnik : null, "Odabir datuma", true);
		this.pocetni = pocetni;
		// The time of day from pocetni or now is kept, and every returned date carries it.
		mjesec.setTime(pocetni != null ? pocetni : new Date());
		mjesec.set(Calendar.DAY_OF_MONTH, 1);
		JPanel vrh = new JPanel(new BorderLayout());
		JButton prethodni = new JButton("<");
		JButton sljedeci = new JButton(">");
		prethodni.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mjesec.add(Calendar.MONTH, -1);
				prikazi();
			}
		});
		sljedeci.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mjesec.add(Calendar.MONTH, 1);
				prikazi();
			}
		});
		vrh.add(prethodni, BorderLayout.WEST);
		vrh.add(naslov, BorderLayout.CENTER);
		vrh.add(sljedeci, BorderLayout.EAST);
		getContentPane().add(vrh, BorderLayout.NORTH);
		dani.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		getContentPane().add(dani, BorderLayout.CENTER);
		prikazi();
		pack();
	}

	/**
	 * Compares year and day of year in the default time zone; a null date never matches.
	 */
	private static boolean istiDan(Calendar c, Date d) {
		if (d == null)
			return false;
		Calendar x = Calendar.getInstance();
		x.setTime(d);
		return x.get(Calendar.YEAR) == c.get(Calendar.YEAR) && x.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR);
	}

	private void prikazi() {
		String[] mjeseci = { "sije\u010danj", "velja\u010da", "o\u017eujak", "travanj", "svibanj", "lipanj", "srpanj",
				"kolovoz", "rujan", "listopad", "studeni", "prosinac" };
		naslov.setText(mjeseci[mjesec.get(Calendar.MONTH)] + " " + mjesec.get(Calendar.YEAR) + ".");
		// Drops the previous month's cells before rebuilding.
		dani.removeAll();
		String[] kratice = { "Po", "Ut", "Sr", "\u010Ce", "Pe", "Su", "Ne" };
		for (int i = 0; i < kratice.length; i++)
			dani.add(new JLabel(kratice[i], SwingConstants.CENTER));
		Calendar c = (Calendar) mjesec.clone();
		// DAY_OF_WEEK runs Sunday=1 to Saturday=7, and the formula makes Monday 0. A month
		// starting on Wednesday (4) gets (4+5)%7=2 blank cells.
		int prazno = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
		for (int i = 0; i < prazno; i++)
			dani.add(new JLabel(""));
		// Actual length of this month, e.g. 29 for February in a leap year.
		int broj = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int d = 1; d <= broj; d++) {
			c.set(Calendar.DAY_OF_MONTH, d);
			// Final copy captured by this button's listener.
			final Date datum = c.getTime();
			JButton b = new JButton(Integer.toString(d));
			b.setMargin(new java.awt.Insets(1, 1, 1, 1));
			int dt = c.get(Calendar.DAY_OF_WEEK);
			if (dt == Calendar.SATURDAY || dt == Calendar.SUNDAY)
				b.setForeground(CalendarDisplayAttributes.VIKEND);
			// Set after the weekend colour, so a special weekend day shows the special colour.
			String opis = provider != null ? provider.getOpisDana(datum) : null;
			if (opis != null) {
				b.setForeground(CalendarDisplayAttributes.POSEBAN_DAN);
				b.setToolTipText(opis);
			}
			// The initial date gets a background; today gets a blue border only when it is not the
			// initial date.
			if (istiDan(c, pocetni))
				b.setBackground(CalendarDisplayAttributes.ODABRANI_DAN);
			else if (istiDan(c, new Date()))
				b.setBorder(BorderFactory.createLineBorder(Color.blue));
			b.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// dispose ends the modal wait, so showDialog then returns this date.
					odabrano = datum;
					dispose();
				}
			});
			dani.add(b);
		}
		dani.revalidate();
		dani.repaint();
		// Repacks because the grid has a varying number of rows from month to month.
		pack();
	}

	/**
	 * Prikazuje kalendar i vraća odabrani datum (null ako korisnik odustane).
	 * 
	 * @param roditelj komponenta iznad koje se kalendar prikazuje
	 * @param pocetni datum koji je označen (i čiji se mjesec prikazuje) ili null za danas
	 */
	public static Date showDialog(Component roditelj, Date pocetni) {
		Window w = roditelj == null ? null : SwingUtilities.getWindowAncestor(roditelj);
		CalendarDialog d = new CalendarDialog(w, pocetni);
		// With a null component the dialog is centred on the screen.
		d.setLocationRelativeTo(roditelj);
		d.setVisible(true);
		return d.odabrano;
	}
}
