/*
 * Lists the completion-kind code list in a grid with two columns, code and name, in the wrapper's
 * default order. It builds the same wrapper as VrPdsZavrsetakStudijForm, with no attach
 * constraint, and binds the same two fields under the same control names, but with no layout
 * newlines.
 */
package isvu.app.standalone.gui.form.zavrsetakstudijpds.katalog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.VrPdsZavrsetakStudijWrapper;

/**
 * Lista šifarnika vrsta završetka poslijediplomskog studija.
 */
public class VrPdsZavrsetakStudijListaForm extends GridForm {

	protected VrPdsZavrsetakStudijWrapper vrPdsZavrsetakStudij;

	public VrPdsZavrsetakStudijListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// Runs before field setup; the bindings below read vrPdsZavrsetakStudij, which is null
		// until this line.
		setWrapper(vrPdsZavrsetakStudij = new VrPdsZavrsetakStudijWrapper("vrPdsZavrsetakStudij", null, null, null, null));
		vrPdsZavrsetakStudij.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifVrPdsZavrsetakStudijaFF = new TextFormField("F.sifVrPdsZavrsetakStudija", "Šifra vrste završetka studija", "", 4, this);
		addFormField(sifVrPdsZavrsetakStudijaFF, vrPdsZavrsetakStudij.sifVrPdsZavrsetakStudija);

		FormField nazVrPdsZavrsetakStudijaFF = new TextFormField("F.nazVrPdsZavrsetakStudija", "Naziv vrste završetka studija", "", 50, this);
		addFormField(nazVrPdsZavrsetakStudijaFF, vrPdsZavrsetakStudij.nazVrPdsZavrsetakStudija);
	}
}
