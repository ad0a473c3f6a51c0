package isvu.app.standalone.gui.raspored;

import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.IsvuFunctions;

/**
 * Zajedničke vrijednosti okvira rasporeda.
 */
public class RasporedConstants {

	private RasporedConstants() {
	}

	/** Tekuća akademska godina temeljne ustanove. */
	public static int getAkGodina() {
		return IsvuFunctions.getAktAkGodina(Globals.temUstanova.sifOrgJed.getIntValue());
	}
}
