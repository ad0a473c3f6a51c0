package isvu.app.standalone.gui.frame.katalog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.katalog.MjesecMLListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista mjeseci s nazivima na svim jezicima (lista okvira MjesecMLFrame i MjesecPadezMDFrame).
 */
public class MjesecMLListaFrame extends ClassicFormFrame {

	protected MjesecMLListaForm lista;

	protected void init() {
		lista = new MjesecMLListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Mjesec");
	}
}
