/*
 * Lists OrgJedListaForm rows. Unless Globals.isSuperUser or Globals.isDjelatnikCP is set, init
 * narrows them to units that the userVU table links to the current login. preview titles the
 * report "Visoko učilište".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.OrgJedListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;
import isvu.app.standalone.gui.util.Globals;

/**
 * Lista visokih učilišta s kojima prijavljeni korisnik smije raditi (userVU); superkorisnik i
 * djelatnik CP-a vide sva.
 */
public class UserVUListaFrame extends ClassicFormFrame {

	protected OrgJedListaForm lista;

	protected void init() {
		lista = new OrgJedListaForm(this);
		// Both flags are read once, when init runs. The filter goes in through
		// setPredefinedWherePart and compares login_name with the database USER.
		if (!Globals.isSuperUser && !Globals.isDjelatnikCP) {
			lista.getWrapper().getQBEManager().setPredefinedWherePart(
					" orgJed.sifOrgJed IN (SELECT sifOrgJed FROM userVU WHERE login_name = USER)");
		}
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Visoko učilište");
	}
}
