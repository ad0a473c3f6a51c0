/*
 * Builds a free-layout form for one wrapper row type, showing its codes, names, contacts and
 * address. Next to the matching code fields it adds name columns of the related vrOrgJed,
 * nadOrgJed, genOrgJed, matOrgJed and mjesto records. The constructor creates the wrapper with an
 * expand constraint and an explicit sort order, binds every field to that instance, then calls
 * addToForm. The oznVU combo box is built differently depending on the GUI version, and in lookup
 * use the form refuses three actions by their label.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.OrgJedWrapper;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * OrgJed Form
 * 
 */
public class OrgJedForm extends FreeForm {

	/**
	 * Typed handle to the form's wrapper; it is null until setDefaultWrapper assigns it, and
	 * setDefaultFormFields depends on it.
	 */
	protected OrgJedWrapper orgJed;

	/**
	 * Constructor for OrgJed Form
	 * 
	 * @param frame OrgJed FormFrame that contains this Form
	 */
	public OrgJedForm(FormFrame frame) {
		super(frame);

		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	/**
	 * Sets orgJed wrapper for this form and applies a default order
	 */
	public void setDefaultWrapper() {

		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setDetachPattern("/orgJed/nadOrgJed/*|/orgJed/matOrgJed/*|/orgJed/genOrgJed/*");

		setWrapper(orgJed = new OrgJedWrapper(rwec));
		// This reads the inherited wrapper filled by setWrapper just above, so it must stay after
		// that call. Rows sort by sifMatOrgJed, then sifNadOrgJed, sifVrOrgJed and nazOrgJed, with
		// sifOrgJed as the final tie-break. Two units with the same parent and the same kind
		// therefore come out in name order.
		wrapper.setOrderBy(new WrapperField[] { orgJed.sifMatOrgJed, orgJed.sifNadOrgJed, orgJed.sifVrOrgJed,
				orgJed.nazOrgJed, orgJed.sifOrgJed });
	}

	/**
	 * Creates form fields for every field from OrgJed wrapper
	 */
	public void setDefaultFormFields() {
		// No newline follows this field or kratOrgJed, so both share a row with the oznVU combo;
		// the first newline comes after that combo.
		FormField sifOrgJedFF = new TextFormField("F.sifOrgJed", "Šifra ustrojstvene jedinice", "", 5, this);
		addFormField(sifOrgJedFF, orgJed.sifOrgJed);

		FormField kratOrgJedFF = new TextFormField("F.kratOrgJed", "Kratica", "", 6, this);
		addFormField(kratOrgJedFF, orgJed.kratOrgJed);

		// The stored values D and N pair by position with Da and Ne. Both branches below pass D to
		// the factory after the display texts.
		final String[] values = { "D", "N" };
		final String[] dispValues = { "Da", "Ne" };
		FormField vrOrgJedOznVUFF;
		// GUI version 1 gets the plain combo. Any other version gets the icon variant, whose two
		// icons pair by position with D and N, so Da shows the accept icon.
		if (GUIApplicationContext.getGuiVersion() == 1) {

			vrOrgJedOznVUFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.vrOrgJedOznVU",
					"Djeluje kao VU u ISVU", "", 3, values, dispValues, "D", false, this);
		} else {
			ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
			ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
			vrOrgJedOznVUFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.vrOrgJedOznVU",
					"Djeluje kao VU u ISVU", "", 3, values, dispValues, new Icon[] { yesIcon, noIcon }, "D",
					false, false, this);
		}
		addFormField(vrOrgJedOznVUFF, orgJed.vrOrgJed.oznVU);
		simpleLayoutAddNewline();

		FormField nazOrgJedFF = new TextFormField("F.nazOrgJed", "Naziv ustrojstvene jedinice", "", 37, this);
		addFormField(nazOrgJedFF, orgJed.nazOrgJed);
		// This field's report name is its full label, while the name fields placed after a code
		// field below get a single space instead.
		nazOrgJedFF.setUserDefinedReportLongName("Naziv ustrojstvene jedinice");
		simpleLayoutAddNewline();

		FormField sifVrOrgJedFF = new TextFormField("F.sifVrOrgJed", "Vrsta ustrojstvene jedinice", "", 3, this);
		addFormField(sifVrOrgJedFF, orgJed.sifVrOrgJed);
		sifVrOrgJedFF.setDefaultToolTip("Šifra");

		FormField vrOrgJedNazVrOrgJedFF = new TextFormField("F.vrOrgJedNazVrOrgJed", "", "", 33, this);
		addFormField(vrOrgJedNazVrOrgJedFF, orgJed.vrOrgJed.nazVrOrgJed);
		vrOrgJedNazVrOrgJedFF.setDefaultToolTip("Naziv");
		simpleLayoutAddNewline();

		FormField sifNadOrgJedFF = new TextFormField("F.sifNadOrgJed", "Nadređena ustrojstvena jedinica", "", 5, this);
		addFormField(sifNadOrgJedFF, orgJed.sifNadOrgJed);
		sifNadOrgJedFF.setDefaultToolTip("Šifra");

		FormField nadOrgJedNazOrgJedFF = new TextFormField("F.nadOrgJedNazOrgJed", "", "", 31, this);
		addFormField(nadOrgJedNazOrgJedFF, orgJed.nadOrgJed.nazOrgJed);
		nadOrgJedNazOrgJedFF.setDefaultToolTip("Naziv");
		nadOrgJedNazOrgJedFF.setUserDefinedReportLongName(" ");
		simpleLayoutAddNewline();

		FormField sifGenOrgJedFF = new TextFormField("F.sifGenOrgJed", "Naziv nasljeđuje od", "", 5, this);
		addFormField(sifGenOrgJedFF, orgJed.sifGenOrgJed);
		sifGenOrgJedFF.setDefaultToolTip("Šifra");

		FormField genOrgJedNazOrgJedFF = new TextFormField("F.genOrgJedNazOrgJed", "", "", 31, this);
		addFormField(genOrgJedNazOrgJedFF, orgJed.genOrgJed.nazOrgJed);
		genOrgJedNazOrgJedFF.setDefaultToolTip("Naziv");
		genOrgJedNazOrgJedFF.setUserDefinedReportLongName(" ");
		simpleLayoutAddNewline();

		FormField sifMatOrgJedFF = new TextFormField("F.sifMatOrgJed", "Matično visoko učilište", "", 5, this);
		addFormField(sifMatOrgJedFF, orgJed.sifMatOrgJed);
		sifMatOrgJedFF.setDefaultToolTip("Šifra");

		FormField matOrgJedNazOrgJedFF = new TextFormField("F.matOrgJedNazOrgJed", "", "", 31, this);
		addFormField(matOrgJedNazOrgJedFF, orgJed.matOrgJed.nazOrgJed);
		matOrgJedNazOrgJedFF.setDefaultToolTip("Naziv");
		matOrgJedNazOrgJedFF.setUserDefinedReportLongName(" ");
		simpleLayoutAddNewline();

		FormField telOrgJedFF = new TextFormField("F.telOrgJed", "Telefon", "", 16, this);
		addFormField(telOrgJedFF, orgJed.telOrgJed);

		FormField faksOrgJedFF = new TextFormField("F.faksOrgJed", "Faks", "", 16, this);
		addFormField(faksOrgJedFF, orgJed.faksOrgJed);
		simpleLayoutAddNewline();

		FormField emailOrgJedFF = new TextFormField("F.emailOrgJed", "E-mail", "", 16, this);
		addFormField(emailOrgJedFF, orgJed.emailOrgJed);

		FormField urlOrgJedFF = new TextFormField("F.urlOrgJed", "URL", "", 16, this);
		addFormField(urlOrgJedFF, orgJed.urlOrgJed);
		simpleLayoutAddNewline();

		// Country code, postal number and place name share one row. Only the tooltips describe the
		// postal field, whose label is empty.
		FormField oznDrzavaFF = new TextFormField("F.oznDrzava", "Država i mjesto ustrojstvene jed.", "", 3, this);
		addFormField(oznDrzavaFF, orgJed.oznDrzava);
		oznDrzavaFF.setDefaultToolTip("Oznaka države");

		FormField postOznFF = new TextFormField("F.postOzn", "", "", 6, this);
		addFormField(postOznFF, orgJed.postOzn);
		postOznFF.setDefaultToolTip("Poštanski broj");

		FormField mjestoNazMjestoFF = new TextFormField("F.mjestoNazMjesto", "Naziv mjesta", "", 18, this);
		addFormField(mjestoNazMjestoFF, orgJed.mjesto.nazMjesto);
		mjestoNazMjestoFF.setDefaultToolTip("Naziv mjesta");
		simpleLayoutAddNewline();

		FormField ulicaBrFF = new TextFormField("F.ulicaBr", "Ulica i kućni broj", "", 37, this);
		addFormField(ulicaBrFF, orgJed.ulicaBr);
		simpleLayoutAddNewline();

	}

	/**
	 * Override additionaly if you want to disable action for selected element

	 * @param action Action for which permission is checked
	 * @return True if action is permitted, false otherwise
	 */
	@Override
	protected boolean isActionPermittedLookup(String action) {
		// Matching is by exact text, including the key in parentheses, so these three labels are
		// always refused in lookup. A label written any other way falls through to the inherited
		// check.
		if (action.equals("Unesi (F8)") || action.equals("Izmijeni (F9)") || action.equals("Obriši (F3)"))
			return false;
		// Every other action is decided by the inherited check.
		return super.isActionPermittedLookup(action);

	}
}
