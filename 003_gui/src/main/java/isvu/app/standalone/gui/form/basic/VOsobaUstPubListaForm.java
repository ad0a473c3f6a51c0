/*
 * Grid listing over the vOsobaUstPub wrapper with the same seven columns as VOsobaUstPubForm, in
 * the same order and with the same names, labels and numeric arguments, but without layout
 * newlines.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.VOsobaUstPubWrapper;

/**
 * Lista osoba u ustanovi (javni podaci).
 */
public class VOsobaUstPubListaForm extends GridForm {

	/**
	 * Set once in setDefaultWrapper. Its columns are read by setDefaultFormFields.
	 */
	protected VOsobaUstPubWrapper vOsobaUstPub;

	/**
	 * Same order as in the other forms: wrapper, then fields, then addToForm. Swapping the first
	 * two calls would dereference a null wrapper.
	 */
	public VOsobaUstPubListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(vOsobaUstPub = new VOsobaUstPubWrapper("vOsobaUstPub", null, null, null, null));
		vOsobaUstPub.setDefaultOrderBy();
	}

	/**
	 * Grid columns follow the call order, so moving a pair of lines reorders the columns.
	 */
	public void setDefaultFormFields() {
		FormField oznOsobaFF = new TextFormField("F.oznOsoba", "Oznaka osobe", "", 5, this);
		addFormField(oznOsobaFF, vOsobaUstPub.oznOsoba);
		FormField sifUstanovaFF = new TextFormField("F.sifUstanova", "Ustanova", "", 6, this);
		addFormField(sifUstanovaFF, vOsobaUstPub.sifUstanova);
		FormField imeOsobaFF = new TextFormField("F.imeOsoba", "Ime", "", 20, this);
		addFormField(imeOsobaFF, vOsobaUstPub.imeOsoba);
		FormField prezOsobaFF = new TextFormField("F.prezOsoba", "Prezime", "", 25, this);
		addFormField(prezOsobaFF, vOsobaUstPub.prezOsoba);
		FormField sifOrgJedFF = new TextFormField("F.sifOrgJed", "Ustrojstvena jedinica", "", 6, this);
		addFormField(sifOrgJedFF, vOsobaUstPub.sifOrgJed);
		FormField emailOsobaUstFF = new TextFormField("F.emailOsobaUst", "E-mail", "", 30, this);
		addFormField(emailOsobaUstFF, vOsobaUstPub.emailOsobaUst);
		FormField aktivnaFF = new TextFormField("F.aktivna", "Aktivna", "", 2, this);
		addFormField(aktivnaFF, vOsobaUstPub.aktivna);
	}
}
