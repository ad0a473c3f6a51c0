package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.IzbGrupaListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista izbornih grupa predmeta (lista okvira grupa izbornih predmeta i lookup izborne grupe).
 */
public class IzbGrupaListaFrame extends ClassicFormFrame {

	protected IzbGrupaListaForm lista;

	protected void init() {
		lista = new IzbGrupaListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Izborne grupe predmeta");
	}
}
