package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.SmjerListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista elemenata strukture studija kojima se upisuju izvođači (lista okvira izvođača studija).
 */
public class IzvodjacStudijaGlavaListaFrame extends ClassicFormFrame {

	protected SmjerListaForm lista;

	protected void init() {
		lista = new SmjerListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Izvođač studija");
	}
}
