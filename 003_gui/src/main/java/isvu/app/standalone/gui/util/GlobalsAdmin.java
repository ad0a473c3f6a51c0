package isvu.app.standalone.gui.util;

import isvu.db.wrapper.basic.OrgJedWrapper;

/**
 * <p>
 * Title: GlobalsAdmin Description: Globalni podaci administracijskih formi. Ustanova nad
 * kojom se administrira je temeljna ustanova sjednice (isti objekt kao Globals.temUstanova).
 * </p>
 */
public class GlobalsAdmin {

	/** Ustanova nad kojom se administrira. */
	public static final OrgJedWrapper ustanova = Globals.temUstanova;

	private GlobalsAdmin() {
	}
}
