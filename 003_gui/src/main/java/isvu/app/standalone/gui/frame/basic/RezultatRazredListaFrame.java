/*
 * Grid frame holding one RezultatRazredListaForm. init creates it with this frame as owner,
 * registers it and places it as the component; preview sends the frame with the title "Rezultat
 * razredbenog postupka".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.RezultatRazredListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista rezultata razredbenog postupka (lista okvira RezultatRazredFrame).
 */
public class RezultatRazredListaFrame extends ClassicFormFrame {

	protected RezultatRazredListaForm lista;

	protected void init() {
		lista = new RezultatRazredListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Rezultat razredbenog postupka");
	}
}
