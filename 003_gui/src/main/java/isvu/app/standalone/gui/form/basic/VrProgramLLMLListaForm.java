/*
 * Grid listing over the vrProgramLLML wrapper. It attaches only the related jezik row and fetches
 * its name, so the grid shows type code, language code, language name and the type name in that
 * language, without the vrProgramLL name used by the single-record form.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.VrProgramLLMLWrapper;

/**
 * Lista naziva vrsta programa cjeloživotnog učenja po jezicima.
 */
public class VrProgramLLMLListaForm extends GridForm {

	protected VrProgramLLMLWrapper vrProgramLLML;

	public VrProgramLLMLListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// A single path, since nazJezik is the only related column this grid binds.
		rwec.setAttachPattern("/vrProgramLLML/jezik");
		setWrapper(vrProgramLLML = new VrProgramLLMLWrapper("vrProgramLLML", null, null, null, rwec));
		vrProgramLLML.setDefaultOrderBy();
		// The wrapper plus jezik.nazJezik, which matches the one related binding in
		// setDefaultFormFields.
		setFetchFields(new Object[] { vrProgramLLML, vrProgramLLML.jezik.nazJezik });
	}

	/**
	 * Column order follows the calls. The language name sits between the language code and the
	 * programme-type name.
	 */
	public void setDefaultFormFields() {
		FormField sifVrProgramLLFF = new TextFormField("F.sifVrProgramLL", "Šifra vrste programa", "", 3, this);
		addFormField(sifVrProgramLLFF, vrProgramLLML.sifVrProgramLL);
		FormField oznJezikFF = new TextFormField("F.oznJezik", "Jezik", "", 2, this);
		addFormField(oznJezikFF, vrProgramLLML.oznJezik);
		FormField nazJezikFF = new TextFormField("F.nazJezik", "Naziv jezika", "", 15, this);
		addFormField(nazJezikFF, vrProgramLLML.jezik.nazJezik);
		FormField nazVrProgramLLFF = new TextFormField("F.nazVrProgramLL", "Naziv vrste programa", "", 40, this);
		addFormField(nazVrProgramLLFF, vrProgramLLML.nazVrProgramLL);
	}
}
