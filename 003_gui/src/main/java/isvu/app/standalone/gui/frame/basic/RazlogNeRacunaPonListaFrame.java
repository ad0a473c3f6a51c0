/*
 * Grid frame that RazlogNeRacunaPonFrame binds as its list. init creates one
 * RazlogNeRacunaPonListaForm and adds it as a form and as a component; preview forwards this frame
 * with the title "Razlog neračunanja ponavljanja".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.RazlogNeRacunaPonListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista šifarnika razloga neračunanja ponavljanja (lista okvira RazlogNeRacunaPonFrame i lookup).
 */
public class RazlogNeRacunaPonListaFrame extends ClassicFormFrame {

	protected RazlogNeRacunaPonListaForm lista;

	protected void init() {
		lista = new RazlogNeRacunaPonListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Razlog neračunanja ponavljanja");
	}
}
