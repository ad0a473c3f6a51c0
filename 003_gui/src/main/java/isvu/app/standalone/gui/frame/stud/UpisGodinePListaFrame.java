/*
 * Wraps one grid form of meal-system year enrollments and previews it through the shared
 * grid-report preview with a fixed title.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.stud.UpisGodinePListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista upisa godine iz sustava prehrane (lista okvira UpisGodinePFrame).
 */
public class UpisGodinePListaFrame extends ClassicFormFrame {

	protected UpisGodinePListaForm lista;

	protected void init() {
		lista = new UpisGodinePListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Upis godine iz sustava prehrane");
	}
}
