/*
 * Shows OrgJedListaForm rows whose sifVrOrgJed appears among vrOrgJed rows with oznVU = 'D'.
 * preview titles the grid report "Ustanova".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.OrgJedListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista ustanova (lookup visokog učilišta): ustrojstvene jedinice čija je vrsta visoko učilište
 * (vrOrgJed.oznVU = 'D').
 */
public class UstanovaListaFrame extends ClassicFormFrame {

	protected OrgJedListaForm lista;

	protected void init() {
		lista = new OrgJedListaForm(this);
		// The condition is added for every user through addPredefinedWherePart, whereas
		// UserVUListaFrame uses setPredefinedWherePart.
		lista.getWrapper().getQBEManager().addPredefinedWherePart(
				" --table--.sifVrOrgJed IN (SELECT sifVrOrgJed FROM vrOrgJed WHERE oznVU = 'D') ");
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Ustanova");
	}
}
