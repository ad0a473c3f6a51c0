/*
 * Shows PraviloIspitPovListaForm as the only grid of the frame, created and placed in init.
 * preview uses IsvuGridFormReportPreview with the title "Pravila za ispit pred ispitnim
 * povjerenstvom".
 */
package isvu.app.standalone.gui.frame.ispit;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.ispit.PraviloIspitPovListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista pravila za ispit pred ispitnim povjerenstvom (lista okvira PraviloIspitPovMDFrame).
 */
public class PraviloIspitPovListaFrame extends ClassicFormFrame {

	protected PraviloIspitPovListaForm lista;

	protected void init() {
		lista = new PraviloIspitPovListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Pravila za ispit pred ispitnim povjerenstvom");
	}
}
