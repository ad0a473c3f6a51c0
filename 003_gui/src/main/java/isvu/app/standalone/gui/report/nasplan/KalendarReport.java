/*
 * Prints one page per institution and academic year. Each page lists every special day the
 * calendar provider returns from 1 October of that year to 30 September of the next, with date,
 * weekday name and day type.
 */
package isvu.app.standalone.gui.report.nasplan;

import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.report.IsvuFooter;
import isvu.app.standalone.gui.report.IsvuFreeReport;
import isvu.app.standalone.gui.util.IsvuCalendarProvider;

import java.awt.Font;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Map;

/**
 * <p>
 * Title: KalendarReport Description: Ispis akademskog kalendara: za svaku ustanovu i
 * akademsku godinu popis općih dana (datum, dan u tjednu, vrsta dana), svaka na svojoj stranici.
 * </p>
 */
public class KalendarReport extends IsvuFreeReport {

	private static final String[] DANI = { "nedjelja", "ponedjeljak", "utorak", "srijeda", "četvrtak", "petak", "subota" };

	private final Font naslov = new Font("Helvetica", Font.BOLD, 12);
	private final Font tekst = new Font("Helvetica", Font.PLAIN, 10);

	public KalendarReport() {
		super("Akademski kalendar");
		IsvuFooter.setIsvuFooter(this);
	}

	/**
	 * Ispisuje kalendar jedne ustanove za akademsku godinu.
	 */
	public void outputToReport(WrapperField sifOrgJed, WrapperField akGodina, WrapperField nazOrgJed,
			WrapperField nazGenOrgJed) throws SQLException {
		// Only the first call, when getRowCount is 0, skips the page break.
		if (getRowCount() > 0) addPageBreak();
		int god = akGodina.getIntValue();
		// akGodina 2023 gives the range 1 October 2023 to 30 September 2024.
		Calendar od = new GregorianCalendar(god, Calendar.OCTOBER, 1);
		Calendar kraj = new GregorianCalendar(god + 1, Calendar.SEPTEMBER, 30);
		Map<String, String> dani = IsvuCalendarProvider.posebniDani(sifOrgJed.getIntValue(), od.getTime(), kraj.getTime());

		setFont(tekst);
		if (!nazGenOrgJed.isNull()) println(nazGenOrgJed.getString().trim());
		println(nazOrgJed.getString().trim());
		println();
		setFont(naslov);
		setCurrentAlignment(2);
		println("Akademski kalendar za " + god + "./" + (god + 1) + ".");
		setCurrentAlignment(1);
		println();
		setFont(tekst);
		printcol(1, "Datum", 12, 1);
		printcol(14, "Dan", 12, 1);
		printcol(28, "Vrsta dana", 50, 1);
		println();
		println(0.01, 4097);
		SimpleDateFormat kljuc = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat prikaz = new SimpleDateFormat("dd.MM.yyyy.");
		Calendar c = Calendar.getInstance();
		// Days appear in the iteration order of the returned map; keys not in yyyy-MM-dd form are
		// skipped.
		for (Map.Entry<String, String> e : dani.entrySet()) {
			try {
				c.setTime(kljuc.parse(e.getKey()));
			} catch (java.text.ParseException ex) {
				continue;
			}
			printcol(1, prikaz.format(c.getTime()), 12, 1);
			// DAY_OF_WEEK counts from SUNDAY = 1, so subtracting one indexes DANI, which starts
			// with nedjelja.
			printcol(14, DANI[c.get(Calendar.DAY_OF_WEEK) - 1], 12, 1);
			printcol(28, e.getValue(), 50, 1);
			println();
		}
		// The placeholder line is printed under the column header, and only when the map has no
		// entries.
		if (dani.isEmpty()) println("Nema upisanih općih dana.");
		procesRow();
	}
}
