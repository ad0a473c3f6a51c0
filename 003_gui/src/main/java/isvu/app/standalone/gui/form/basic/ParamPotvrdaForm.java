/*
 * Edits one row of the certificate parameter table through a free-form layout of fields, each
 * bound to a member of a single ParamPotvrdaWrapper. The constructor runs three steps in order:
 * create the wrapper, build and bind the fields, then call addToForm. Yes/no settings become D/N
 * combo boxes whose look depends on the GUI version. Before a query or an insert, the institution
 * code and name are copied from Globals.temUstanova into the form, and focus moves to the language
 * field.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.ParamPotvrdaWrapper;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ParamPotvrdaForm extends FreeForm {
	/**
	 * Shared by all field bindings and the hooks below; it is assigned only in setDefaultWrapper,
	 * so it stays null until that runs.
	 */
	protected ParamPotvrdaWrapper paramPotvrda;

	public ParamPotvrdaForm(FormFrame frame) {
		super(frame);
		// The order matters: setDefaultFormFields reads paramPotvrda members to bind the fields,
		// so calling it before setDefaultWrapper would throw a NullPointerException.
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {		
		// The same instance goes to setWrapper and to the field, so the bindings made later and
		// the form's own wrapper refer to one object.
		setWrapper(paramPotvrda = new ParamPotvrdaWrapper());
		paramPotvrda.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
		ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");

		FormField sifVUFF;
		// The institution code and its name are added with no simpleLayoutAddNewline between them,
		// and the name field has an empty label, so the two sit together under the one label
		// "Visoko učilište".
		addFormField(sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this), paramPotvrda.sifVU);
		FormField orgJedNazOrgJedFF;
		addFormField(orgJedNazOrgJedFF = new TextFormField("F.orgJedNazOrgJed", "", "", 30, this),
				paramPotvrda.orgJed.nazOrgJed);
		simpleLayoutAddNewline();
		FormField oznJezikFF;
		addFormField(oznJezikFF = new TextFormField("F.oznJezik", "Jezik", "", 2, this), paramPotvrda.oznJezik);
		FormField jezikNazJezikFF;
		addFormField(jezikNazJezikFF = new TextFormField("F.jezikNazJezik", "", "", 30, this), paramPotvrda.jezik.nazJezik);
		simpleLayoutAddNewline();
		FormField naslovPotpisnikaFF;
		addFormField(naslovPotpisnikaFF = new TextFormField("F.naslovPotpisnika", "Naslov potpisnika", "", 30, this),
				paramPotvrda.naslovPotpisnika);
		simpleLayoutAddNewline();
		FormField imePotpisnikaFF;
		addFormField(imePotpisnikaFF = new TextFormField("F.imePotpisnika", "Ime potpisnika", "", 30, this),
				paramPotvrda.imePotpisnika);
		simpleLayoutAddNewline();

		// These arrays are parallel by index: stored code "D" is shown as "Da" and "N" as "Ne".
		// Every combo below reuses them, together with the two icons in the same order.
		String values[] = {"D", "N"};
		String displayValues[] = {"Da", "Ne"};

		FormField potpisUvijekNaDnoFF;
		// GUI version 1 gets the plain combo overload with no icons; any other version gets the
		// overload with the yes/no icon array, a 3 in place of the 2, and one more false flag. The
		// default passed here is "N".
		if (GUIApplicationContext.getGuiVersion() == 1)
			potpisUvijekNaDnoFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.potpisUvijekNaDno",
					"Potpis uvijek na dno", "", 2, values, displayValues, "N", false, this);
		else
			potpisUvijekNaDnoFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.potpisUvijekNaDno",
					"Potpis uvijek na dno", "", 3, values, displayValues, new Icon[] {yesIcon, noIcon}, "N", false,
					false, this);
		addFormField(potpisUvijekNaDnoFF, paramPotvrda.potpisUvijekNaDno);
		simpleLayoutAddNewline();

		FormField datotekaSaPotpisomFF;
		addFormField(datotekaSaPotpisomFF = new TextFormField("F.datotekaSaPotpisom", "Datoteka s potpisom", "", 30,
				this), paramPotvrda.datotekaSaPotpisom);
		simpleLayoutAddNewline();

		FormField datotekaSaLogomFF;
		addFormField(datotekaSaLogomFF = new TextFormField("F.datotekaSaLogom", "Datoteka s logom", "", 30, this),
				paramPotvrda.datotekaSaLogom);
		simpleLayoutAddNewline();

		FormField logoHeightFF;
		addFormField(logoHeightFF = new TextFormField("F.logoHeight", "Visina logo slike", "", 4, this),
				paramPotvrda.logoHeight);
		simpleLayoutAddNewline();

		FormField ispisECTSbodovaFF;
		// Here the default passed is "D", unlike the "N" used for the signature-at-bottom and
		// weighted-average combos.
		if (GUIApplicationContext.getGuiVersion() == 1)
			ispisECTSbodovaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.ispisECTSbodova",
					"Ispis ECTS bodova", "", 2, values, displayValues, "D", false, this);
		else
			ispisECTSbodovaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.ispisECTSbodova",
					"Ispis ECTS bodova", "", 3, values, displayValues, new Icon[] {yesIcon, noIcon}, "D", false, false,
					this);
		addFormField(ispisECTSbodovaFF, paramPotvrda.ispisECTSbodova);
		simpleLayoutAddNewline();

		FormField ispisNazMjestoUzNazVUFF;
		if (GUIApplicationContext.getGuiVersion() == 1)
			ispisNazMjestoUzNazVUFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.ispisNazMjestoUzNazVU",
					"Ispis naziva mjesta uz naziv VU", "", 2, values, displayValues, "D", false, this);
		else
			ispisNazMjestoUzNazVUFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.ispisNazMjestoUzNazVU",
					"Ispis naziva mjesta uz naziv VU", "", 3, values, displayValues, new Icon[] {yesIcon, noIcon}, "D",
					false, false, this);
		addFormField(ispisNazMjestoUzNazVUFF, paramPotvrda.ispisNazMjestoUzNazVU);
		simpleLayoutAddNewline();

		FormField tezinskiProsjekOcjenaFF;
		if (GUIApplicationContext.getGuiVersion() == 1)
			tezinskiProsjekOcjenaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.tezinskiProsjekOcjena",
					"Težinski prosjek ocjena", "", 2, values, displayValues, "N", false, this);
		else
			tezinskiProsjekOcjenaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.tezinskiProsjekOcjena",
					"Težinski prosjek ocjena", "", 3, values, displayValues, new Icon[] {yesIcon, noIcon}, "N", false,
					false, this);
		addFormField(tezinskiProsjekOcjenaFF, paramPotvrda.tezinskiProsjekOcjena);
		simpleLayoutAddNewline();

		FormField prefiksBrojPotvrdeFF;
		addFormField(prefiksBrojPotvrdeFF = new TextFormField("F.prefiksBrojPotvrde", "Prefiks ispred broja potvrde",
				"", 7, this), paramPotvrda.prefiksBrojPotvrde);
		simpleLayoutAddNewline();
	}

	/**
	 * The institution is never typed by the user: both institution fields are filled from
	 * Globals.temUstanova. wrapperToForm then runs, and focus lands on the language code, the
	 * first field the user edits.
	 */
	public void beforeQuery() {
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		setValue(getFormField("F.orgJedNazOrgJed"), Globals.temUstanova.nazOrgJed);
		wrapperToForm();
		moveFocus(getFormField("F.oznJezik"));
	}

	public void beforeInsert() {
		// The orgJed check node is switched off while the institution values are set and the form
		// refreshed, and enableCheckAreaNode at the end switches it back on. Returning early
		// between the two calls would leave it off.
		disableCheckAreaNode("/paramPotvrda/orgJed");
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		setValue(getFormField("F.orgJedNazOrgJed"), Globals.temUstanova.nazOrgJed);
		wrapperToForm();
		moveFocus(getFormField("F.oznJezik"));
		enableCheckAreaNode("/paramPotvrda/orgJed");
	}
}
