package isvu.app.standalone.gui.report.MZOS.model;

/**
 * Brojevi studenata studijskog programa za izvješće o broju studenata; naslovnica ga samo
 * prenosi tablici izvješća.
 */
public class BrojStudenata {

	public BrojStudenata() {
	}
}
