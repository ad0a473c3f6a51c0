/*
 * Edit form for a country catalog entry: code, name and an EU-membership flag stored as D or N.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.DrzavaWrapper;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Forma za održavanje šifarnika država.
 */
public class DrzavaForm extends FreeForm {

	protected DrzavaWrapper drzava;

	public DrzavaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(drzava = new DrzavaWrapper());
		drzava.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField oznDrzavaFF = new TextFormField("F.oznDrzava", "Oznaka države", "", 3, this);
		addFormField(oznDrzavaFF, drzava.oznDrzava);
		simpleLayoutAddNewline();

		FormField nazDrzavaFF = new TextFormField("F.nazDrzava", "Naziv države", "", 40, this);
		addFormField(nazDrzavaFF, drzava.nazDrzava);
		simpleLayoutAddNewline();

		String[] valDaNe = { "D", "N" };
		String[] dispValDaNe = { "Da", "Ne" };
		FormField clanEUFF;
		// GUI version 1 gets a plain two-character Da/Ne combo. Any other version gets a wider
		// combo with icons, where the icon array pairs by index with the values, so D shows the
		// accept icon and N the error icon. Both variants start at N.
		if (GUIApplicationContext.getGuiVersion() == 1) {
			clanEUFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.clanEU", "Članica Europske unije", "", 2, valDaNe, dispValDaNe, "N", false, this);
		} else {
			// Both icons come from the application context by resource path.
			ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
			ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
			clanEUFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.clanEU", "Članica Europske unije", "", 3, valDaNe, dispValDaNe, new Icon[] { yesIcon, noIcon }, "N", false, false, this);
		}
		// Whichever combo was built, it is bound to the same clanEU column.
		addFormField(clanEUFF, drzava.clanEU);
		simpleLayoutAddNewline();
	}
}
