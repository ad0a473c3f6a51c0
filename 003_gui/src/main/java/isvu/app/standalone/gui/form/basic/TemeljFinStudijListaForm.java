/*
 * Builds a grid form listing study financing bases with the same four columns as the single-record
 * form. The constructor creates the wrapper, binds fields to its own columns, then calls
 * addToForm; the wrapper must be set first because the bindings dereference it.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.TemeljFinStudijWrapper;

import javax.swing.Icon;
import javax.swing.ImageIcon;

@SuppressWarnings("serial")
public class TemeljFinStudijListaForm extends GridForm {

	// Definicija pomocnih varijabli
	protected TemeljFinStudijWrapper temeljFinStudij;

	/** Konstruktor */
	public TemeljFinStudijListaForm(FormFrame frame) {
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
		// Only the wrapper itself is fetched, since every bound field is one of its own columns.
		setFetchFields(new Object[] { 
			temeljFinStudij,
		});
	}

	/** Podesi defaultne atribute forme */
	public void setDefaultFormFields() {
		FormField sifTemeljFinFF = new TextFormField("F.sifTemeljFin", "Šifra temelja financiranja studija", "", 2, this);
		addFormField(sifTemeljFinFF, temeljFinStudij.sifTemeljFin);
		FormField opisTemeljFinFF = new TextFormField("F.opisTemeljFin", "Opis temelja financiranja studija", "", 30, this);
		addFormField(opisTemeljFinFF, temeljFinStudij.opisTemeljFin);
		// In version 1 the payment flag appears as a plain text column showing the stored D or N,
		// whereas the single-record form uses a combo in both versions; other versions here use a
		// D/N combo shown as Da/Ne with icons.
		if ( GUIApplicationContext.getGuiVersion() == 1 ) {
			FormField placanjeFF = new TextFormField("F.placanje", "Plaćanje", "", 2, this);
			addFormField(placanjeFF, temeljFinStudij.placanje);
		} else {
			String[] values = new String[]{"D","N"};
			String[] displayValues = new String[]{"Da","Ne"};
			ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
			ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
			FormField placanjeFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.placanje", "Plaćanje", "", 3, values, displayValues, new Icon[]{yesIcon, noIcon}, "D", false, false, this);
			addFormField(placanjeFF, temeljFinStudij.placanje);
		}
		// Same R/I/Z code list as the single-record form, e.g. Z is displayed as Razlikovni; it
		// does not depend on the GUI version.
		String[] valNacinIzvedbe = new String[]{"R","I","Z"};
		String[] dispValNacinIzvedbe = new String[]{"Redoviti", "Izvanredni", "Razlikovni"};
		FormField nacinIzvedbeFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.nacinIzvedbe", "Može se pojaviti uz izvedbu studija", "", 8, valNacinIzvedbe, dispValNacinIzvedbe, "R", false, this);
		addFormField(nacinIzvedbeFF, temeljFinStudij.nacinIzvedbe);
	}
}
