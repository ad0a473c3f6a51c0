package hr.fer.zpm.app.standalone.gui.report;

import hr.fer.zpm.db.wrapper.WrapperField;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Grupa redaka izvješća: polja ključa grupe i kuke koje izvješće poziva na početku i na kraju
 * svake grupe (promjena vrijednosti nekog od polja ključa).
 */
public class ReportGroupBlock {
	private final List<WrapperField> polja = new ArrayList<WrapperField>();

	public ReportGroupBlock() {
	}

	/**
	 * Dodaje polje ključa grupe.
	 */
	public void add(WrapperField polje) {
		polja.add(polje);
	}

	/**
	 * Vraća polja ključa grupe redom dodavanja.
	 */
	public List<WrapperField> getPolja() {
		return polja;
	}

	/** Kuka: poziva se jednom, kad se grupa doda izvješću. */
	public void initGroupBlock() {
	}

	/** Kuka: poziva se prije prvog retka grupe. */
	public void beforeGroup() throws SQLException {
	}

	/** Kuka: poziva se nakon zadnjeg retka grupe. */
	public void afterGroup() throws SQLException {
	}
}
