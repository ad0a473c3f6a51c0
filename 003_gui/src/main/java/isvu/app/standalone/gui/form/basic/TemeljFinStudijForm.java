/*
 * Builds a free-layout editing form for one study financing basis: a code, a description, a
 * payment flag and the study mode it may appear with. The wrapper is created without an expand
 * constraint, and every bound field is a column of the record itself. The wrapper must exist
 * before setDefaultFormFields binds to it, and addToForm runs last.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.TemeljFinStudijWrapper;

import javax.swing.Icon;
import javax.swing.ImageIcon;

@SuppressWarnings("serial")
public class TemeljFinStudijForm extends FreeForm {

	// Definicija pomocnih varijabli
	protected TemeljFinStudijWrapper temeljFinStudij;

	/** Konstruktor */
	public TemeljFinStudijForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	/** Podesi defaultnu klasu za mapiranje entiteta */
	@SuppressWarnings("deprecation")
	public void setDefaultWrapper() {
		setWrapper(temeljFinStudij = new TemeljFinStudijWrapper());
		temeljFinStudij.setDefaultOrderBy();
	}

	/** Podesi defaultne atribute forme */
	public void setDefaultFormFields() {
		FormField sifTemeljFinFF = new TextFormField("F.sifTemeljFin", "Šifra temelja financiranja studija", "", 2, this);
		addFormField(sifTemeljFinFF, temeljFinStudij.sifTemeljFin);
		simpleLayoutAddNewline();
		FormField opisTemeljFinFF = new TextFormField("F.opisTemeljFin", "Opis temelja financiranja studija", "", 30, this);
		addFormField(opisTemeljFinFF, temeljFinStudij.opisTemeljFin);
		simpleLayoutAddNewline();
		// The value and label arrays are shared by both branches below, pairing D with Da and N
		// with Ne.
		String[] values = new String[]{"D","N"};
		String[] displayValues = new String[]{"Da","Ne"};
		ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
		ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
		// Both branches use a combo box for placanje; version 1 calls the shorter overload with no
		// icons and width 2, while other versions pass the icons and width 3.
		if ( GUIApplicationContext.getGuiVersion() == 1 ) {
			FormField placanjeFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.placanje", "Plaćanje", "", 2, values, displayValues, "D", false, this);
			addFormField(placanjeFF, temeljFinStudij.placanje);
		} else {
			FormField placanjeFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.placanje", "Plaćanje", "", 3, values, displayValues, new Icon[]{yesIcon, noIcon}, "D", false, false, this);
			addFormField(placanjeFF, temeljFinStudij.placanje);
		}
		String[] valNacinIzvedbe = new String[]{"R","I","Z"};
		String[] dispValNacinIzvedbe = new String[]{"Redoviti", "Izvanredni", "Razlikovni"};
		FormField nacinIzvedbeFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.nacinIzvedbe", "Može se pojaviti uz izvedbu studija", "", 8, valNacinIzvedbe, dispValNacinIzvedbe, "R", false, this);
		addFormField(nacinIzvedbeFF, temeljFinStudij.nacinIzvedbe);
	}
}
