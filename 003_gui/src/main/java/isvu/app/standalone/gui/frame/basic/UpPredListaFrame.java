package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.UpPredListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista upisanih predmeta studenta (lookup predmeta za ponovni upis; uvjet postavlja okvir
 * koji je lookup otvorio).
 */
public class UpPredListaFrame extends ClassicFormFrame {

	protected UpPredListaForm lista;

	protected void init() {
		lista = new UpPredListaForm(this);
		// pod tim nazivom forma lookupa prepoznaje izbor predmeta (UpPredAllListaForm)
		lista.setName("upPredLista");
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Upisani predmeti");
	}
}
