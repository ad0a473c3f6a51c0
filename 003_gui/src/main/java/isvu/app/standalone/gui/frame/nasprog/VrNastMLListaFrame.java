package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.nasprog.VrNastMLListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista vrsta nastave s oznakom i nazivom na svim jezicima (lista okvira VrNastMLFrame i lookup
 * vrste nastave).
 */
public class VrNastMLListaFrame extends ClassicFormFrame {

	protected VrNastMLListaForm lista;

	protected void init() {
		lista = new VrNastMLListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Vrsta nastave");
	}
}
