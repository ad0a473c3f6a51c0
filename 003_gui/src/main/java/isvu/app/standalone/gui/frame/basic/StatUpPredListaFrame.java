package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.StatUpPredListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista statusa upisanog predmeta (lista okvira StatUpPredFrame i lookup statusa upisanog predmeta).
 */
public class StatUpPredListaFrame extends ClassicFormFrame {

	protected StatUpPredListaForm lista;

	protected void init() {
		lista = new StatUpPredListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Status upisanog predmeta");
	}
}
