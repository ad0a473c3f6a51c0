/*
 * Grid frame that ProgIzobrazbeFrame names as its list class. init makes one
 * ProgIzobrazbeListaForm, registers it and adds it as the component; preview sends this frame with
 * the title "Program izobrazbe".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.ProgIzobrazbeListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista šifarnika: programi izobrazbe (lista okvira ProgIzobrazbeFrame).
 */
public class ProgIzobrazbeListaFrame extends ClassicFormFrame {

	protected ProgIzobrazbeListaForm lista;

	protected void init() {
		lista = new ProgIzobrazbeListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Program izobrazbe");
	}
}
