/*
 * Single-record form over the vrProgramLLML wrapper, holding the name of a lifelong-learning
 * programme type in one language. The wrapper attaches the related vrProgramLL and jezik rows, so
 * the form shows their names beside the type code and the language code. setDefaultWrapper sets
 * the wrapper, its order and the fetch list, and setDefaultFormFields then binds both own and
 * related columns.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.VrProgramLLMLWrapper;

/**
 * Naziv vrste programa cjeloživotnog učenja na pojedinom jeziku.
 */
public class VrProgramLLMLForm extends FreeForm {

	protected VrProgramLLMLWrapper vrProgramLLML;

	public VrProgramLLMLForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// The attach pattern joins two paths with |, one per related row. Each related column
		// bound below (nazVrProgramLL through vrProgramLL, nazJezik through jezik) has its path
		// here and its column in the setFetchFields list.
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/vrProgramLLML/vrProgramLL|/vrProgramLLML/jezik");
		setWrapper(vrProgramLLML = new VrProgramLLMLWrapper("vrProgramLLML", null, null, null, rwec));
		vrProgramLLML.setDefaultOrderBy();
		// The fetch list holds the wrapper itself plus the two related name columns, the same two
		// that setDefaultFormFields binds through vrProgramLL and jezik.
		setFetchFields(new Object[] { vrProgramLLML, vrProgramLLML.vrProgramLL.nazVrProgramLL, vrProgramLLML.jezik.nazJezik });
	}

	public void setDefaultFormFields() {
		// No newline follows the code field, so the related name field with an empty label sits on
		// the same line; tooltips identify both.
		FormField sifVrProgramLLFF = new TextFormField("F.sifVrProgramLL", "Vrsta programa", "", 3, this);
		addFormField(sifVrProgramLLFF, vrProgramLLML.sifVrProgramLL);
		sifVrProgramLLFF.setDefaultToolTip("Šifra vrste programa");
		FormField nazVrProgramLLGlavniFF = new TextFormField("F.vrProgramLLNazVrProgramLL", "", "", 40, this);
		addFormField(nazVrProgramLLGlavniFF, vrProgramLLML.vrProgramLL.nazVrProgramLL);
		nazVrProgramLLGlavniFF.setDefaultToolTip("Naziv vrste programa na zadanom jeziku");
		simpleLayoutAddNewline();

		// Same pairing as above: language code, then the attached language name on the same line
		// with an empty label.
		FormField oznJezikFF = new TextFormField("F.oznJezik", "Jezik", "", 2, this);
		addFormField(oznJezikFF, vrProgramLLML.oznJezik);
		FormField nazJezikFF = new TextFormField("F.nazJezik", "", "", 20, this);
		addFormField(nazJezikFF, vrProgramLLML.jezik.nazJezik);
		simpleLayoutAddNewline();

		// The form's own name column, separate from the related vrProgramLL name shown on the
		// first line.
		FormField nazVrProgramLLFF = new TextFormField("F.nazVrProgramLL", "Naziv vrste programa", "", 60, this);
		addFormField(nazVrProgramLLFF, vrProgramLLML.nazVrProgramLL);
		simpleLayoutAddNewline();
	}
}
