/*
 * Builds a free-layout form over one wrapper row type with four text fields: three bound to the
 * row's own columns and one to a column reached through vOsobaUstPub. The constructor creates the
 * wrapper before any field is bound to it and calls addToForm last.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.OgranOsobaWrapper;

/**
 * OgranOsoba Form
 * 
 */
public class OgranOsobaForm extends FreeForm {

	protected OgranOsobaWrapper ogranOsoba;

	/**
	 * Constructor for OgranOsoba Form
	 * 
	 * @param frame OgranOsoba FormFrame that contains this Form
	 */
	public OgranOsobaForm(FormFrame frame) {
		super(frame);

		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	/**
	 * Sets ogranOsoba wrapper for this form and applies a default order
	 */
	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();

		// The pattern lists two paths separated by |. The last field reads statOsobaUst through
		// vOsobaUstPub, which is one of them, so changing this pattern can affect that binding.
		rwec.setAttachPattern("/ogranOsoba/praviloRasp|/ogranOsoba/vOsobaUstPub");

		setWrapper(ogranOsoba = new OgranOsobaWrapper(rwec));
		ogranOsoba.setDefaultOrderBy();
	}

	/**
	 * Creates form fields for every field from OgranOsoba wrapper
	 */
	public void setDefaultFormFields() {
		FormField sifPraviloFF = new TextFormField("F.sifPravilo", "Pravilo", "", 4, this);
		addFormField(sifPraviloFF, ogranOsoba.sifPravilo);
		simpleLayoutAddNewline();

		FormField oznOsobaFF = new TextFormField("F.oznOsoba", "Nastavnik", "", 4, this);
		addFormField(oznOsobaFF, ogranOsoba.oznOsoba);
		simpleLayoutAddNewline();

		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko u\u010dili\u0161te", "", 4, this);
		addFormField(sifVUFF, ogranOsoba.sifVU);
		simpleLayoutAddNewline();

		FormField osobaUstStatOsobaUstFF = new TextFormField("F.osobaUstStatOsobaUst", "Status", "", 2, this);
		addFormField(osobaUstStatOsobaUstFF, ogranOsoba.vOsobaUstPub.statOsobaUst);
		simpleLayoutAddNewline();

	}
}
