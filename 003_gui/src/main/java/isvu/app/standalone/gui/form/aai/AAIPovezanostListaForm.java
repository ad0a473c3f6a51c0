/*
 * Grid of AAI user identifiers under one role head, that is, under one institution and connection
 * type. The head key columns are filled through the link to the head form. Each row adds the
 * identifier, a D/N core-connection flag and its expiry date. How the flag is picked depends on
 * the GUI version: a plain combo in version 1, or a combo with icons in later versions. Both
 * versions store the same "D"/"N" values.
 */
package isvu.app.standalone.gui.form.aai;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.AAIPovezanostWrapper;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Lista korisničkih oznaka iz AAI koje na visokom učilištu imaju ulogu iz glave.
 */
public class AAIPovezanostListaForm extends GridForm {

	protected AAIPovezanostWrapper AAIPovezanost;

	public AAIPovezanostListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Attaches the head row to each connection row.
		rwec.setAttachPattern("/AAIPovezanost/AAIPovezanostGlava");
		setWrapper(AAIPovezanost = new AAIPovezanostWrapper("AAIPovezanost", null, null, null, rwec));
		// Sorts by both head key columns first, so rows of one head stay together, and then
		// alphabetically by identifier.
		AAIPovezanost.setOrderBy(new WrapperField[] { AAIPovezanost.sifVU, AAIPovezanost.sifVrPovezanost, AAIPovezanost.AAIkorisnickaOznaka });
		setFetchFields(new Object[] { AAIPovezanost });
	}

	public void setDefaultFormFields() {
		// ključ glave: puni ga veza s glavom
		FormField sifVUFF = new TextFormField("F.sifVU", "Šifra visokog učilišta", "", 5, this);
		// The two key columns use the same false, true arguments, unlike the editable identifier
		// at 401.
		addFormField(sifVUFF, AAIPovezanost.sifVU, false, true);
		FormField sifVrPovezanostFF = new TextFormField("F.sifVrPovezanost", "Vrsta povezanosti", "", 4, this);
		addFormField(sifVrPovezanostFF, AAIPovezanost.sifVrPovezanost, false, true);

		FormField AAIkorisnickaOznakaFF = new TextFormField("F.AAIkorisnickaOznaka", "Korisnička oznaka u AAI", "", 40, this);
		addFormField(AAIkorisnickaOznakaFF, AAIPovezanost.AAIkorisnickaOznaka);

		// The two arrays are parallel: "D" is shown as "Da" and "N" as "Ne". Both combos below
		// default to "N".
		String[] valDaNe = { "D", "N" };
		String[] dispValDaNe = { "Da", "Ne" };
		FormField temeljnaPovezanostFF;
		// Version 1 gets a text-only combo of width 2. Any other version gets width 3 with a check
		// icon for "D" and an error icon for "N", in the same order as the values.
		if (GUIApplicationContext.getGuiVersion() == 1) {
			temeljnaPovezanostFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.temeljnaPovezanost", "Temeljna povezanost", "", 2, valDaNe, dispValDaNe, "N", false, this);
		} else {
			ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
			ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
			temeljnaPovezanostFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.temeljnaPovezanost", "Temeljna povezanost", "", 3, valDaNe, dispValDaNe, new Icon[] { yesIcon, noIcon }, "N", false, false, this);
		}
		addFormField(temeljnaPovezanostFF, AAIPovezanost.temeljnaPovezanost);

		FormField datIstekaTemPovFF = new TextFormField("F.datIstekaTemPov", "Datum isteka temeljne povezanosti", "", 10, this);
		addFormField(datIstekaTemPovFF, AAIPovezanost.datIstekaTemPov);
	}
}
