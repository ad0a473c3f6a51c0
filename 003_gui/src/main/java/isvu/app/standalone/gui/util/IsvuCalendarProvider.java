package isvu.app.standalone.gui.util;

import hr.fer.zpm.app.standalone.gui.calendar.CalendarProvider;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbPreparedStatement;
import hr.fer.zpm.db.wrapper.WrapperField;

import java.sql.SQLException;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <p>
 * Title: IsvuCalendarProvider Description: Izvor posebnih dana za kalendar aplikacije: opći
 * dani (praznici, neradni dani…) temeljne ustanove iz danGeneralno, s nazivom vrste dana.
 * Dani se dohvaćaju po mjesecima i pamte dok se ne promijeni temeljna ustanova.
 * </p>
 */
public class IsvuCalendarProvider implements CalendarProvider {

	private final SimpleDateFormat kljucMjeseca = new SimpleDateFormat("yyyy-MM");
	private final SimpleDateFormat kljucDana = new SimpleDateFormat("yyyy-MM-dd");

	/** Dohvaćeni mjeseci: "sifOrgJed/yyyy-MM" -> (yyyy-MM-dd -> opis). */
	private final Map<String, Map<String, String>> mjeseci = new HashMap<String, Map<String, String>>();

	public IsvuCalendarProvider() {
	}

	/**
	 * @return naziv vrste općeg dana temeljne ustanove ili null ako dan nije poseban
	 */
	public String getOpisDana(Date datum) {
		if (datum == null || Globals.temUstanova.sifOrgJed.isNull()) return null;
		String kljuc = Globals.temUstanova.sifOrgJed.getFormatted().trim() + "/" + kljucMjeseca.format(datum);
		Map<String, String> dani = mjeseci.get(kljuc);
		if (dani == null) {
			try {
				dani = dohvatiMjesec(datum);
			} catch (SQLException e) {
				return null;
			}
			mjeseci.put(kljuc, dani);
		}
		return dani.get(kljucDana.format(datum));
	}

	/**
	 * Opći dani temeljne ustanove u mjesecu zadanog datuma.
	 */
	private Map<String, String> dohvatiMjesec(Date datum) throws SQLException {
		Calendar c = Calendar.getInstance();
		c.setTime(datum);
		c.set(Calendar.DAY_OF_MONTH, 1);
		Date od = c.getTime();
		c.add(Calendar.MONTH, 1);
		c.add(Calendar.DAY_OF_MONTH, -1);
		return posebniDani(Globals.temUstanova.sifOrgJed.getIntValue(), od, c.getTime());
	}

	/**
	 * Opći dani ustanove u razdoblju: datum (yyyy-MM-dd) -> nazivi vrsta dana, redom po datumu.
	 */
	public static Map<String, String> posebniDani(int sifOrgJed, Date od, Date doDatuma) throws SQLException {
		DateField dan = new DateField();
		CharField naziv = new CharField();
		DbPreparedStatement ps = new DbPreparedStatement();
		DbCursor dbc = new DbCursor();
		try {
			ps.prepareStatement("SELECT danGeneralno.datum, vrDan.nazVrDan FROM danGeneralno, vrDan"
					+ " WHERE vrDan.sifVrDan = danGeneralno.sifVrDan AND danGeneralno.sifOrgJed = ?"
					+ " AND danGeneralno.datum BETWEEN ? AND ? ORDER BY 1");
			ps.setValueFromString(1, Integer.toString(sifOrgJed), Types.INTEGER);
			ps.setValueFromString(2, DateField.formatDateTime(od, "dd.MM.yyyy"), Types.DATE);
			ps.setValueFromString(3, DateField.formatDateTime(doDatuma, "dd.MM.yyyy"), Types.DATE);
			dbc.open(ps, new WrapperField[] { dan, naziv });
		} finally {
			ps.close();
		}
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		Map<String, String> dani = new LinkedHashMap<String, String>();
		for (int i = 1; i <= dbc.getRowCount(); i++) {
			dbc.fetchAbsolute(i);
			String k = f.format(dan.getDate());
			String stari = dani.get(k);
			dani.put(k, stari == null ? naziv.getString().trim() : stari + ", " + naziv.getString().trim());
		}
		return dani;
	}
}
