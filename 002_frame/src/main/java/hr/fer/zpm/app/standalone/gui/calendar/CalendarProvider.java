package hr.fer.zpm.app.standalone.gui.calendar;

import java.util.Date;

/**
 * Izvor posebnih dana kalendara (praznici, neradni dani, ...).
 */
public interface CalendarProvider {

	/**
	 * @return opis posebnog dana ili null za običan dan
	 */
	String getOpisDana(Date datum);
}
