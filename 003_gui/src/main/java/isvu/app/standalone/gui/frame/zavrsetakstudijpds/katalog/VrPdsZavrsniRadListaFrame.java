/*
 * Lists postgraduate final-work kinds in one grid form and previews that grid as a report titled
 * with the kind name.
 */
package isvu.app.standalone.gui.frame.zavrsetakstudijpds.katalog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.zavrsetakstudijpds.katalog.VrPdsZavrsniRadListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista šifarnika vrsta završnog rada za poslijediplomski studij (lista okvira VrPdsZavrsniRadFrame).
 */
public class VrPdsZavrsniRadListaFrame extends ClassicFormFrame {

	protected VrPdsZavrsniRadListaForm lista;

	protected void init() {
		lista = new VrPdsZavrsniRadListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Vrsta završnog rada za poslijediplomski studij");
	}
}
