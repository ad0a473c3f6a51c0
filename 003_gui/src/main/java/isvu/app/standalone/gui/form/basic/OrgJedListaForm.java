/*
 * Lists orgJed rows in a grid, with names pulled from the joined vrOrgJed, nadOrgJed, genOrgJed,
 * matOrgJed and mjesto rows shown beside the codes that point to them. The constructor first
 * builds the wrapper and its fetch list, then binds each form field to a wrapper field, and calls
 * addToForm last. Every field binding reads orgJed, so setDefaultWrapper has to run before
 * setDefaultFormFields. The only branch is the GUI version check that decides how the yes/no
 * column for vrOrgJed.oznVU is drawn.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.OrgJedWrapper;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class OrgJedListaForm extends GridForm {

	/**
	 * Created in setDefaultWrapper; it is null until then, and every addFormField call reads its
	 * fields and joined sub-wrappers.
	 */
	protected OrgJedWrapper orgJed;

	public OrgJedListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {

		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The pattern names nadOrgJed, matOrgJed and genOrgJed, each under /orgJed/; all three are
		// also in the fetch list below.
		rwec.setDetachPattern(
				"/orgJed/nadOrgJed/*|/orgJed/matOrgJed/*|/orgJed/genOrgJed/*");

		setWrapper(orgJed = new OrgJedWrapper(rwec));
		// Ordering comes from the wrapper's own default rather than an explicit field list.
		orgJed.setDefaultOrderBy();
		
		// Each joined wrapper whose field is bound in setDefaultFormFields appears here next to
		// the main wrapper.
		setFetchFields(new Object[]{
				orgJed,
				orgJed.mjesto,
				orgJed.genOrgJed,
				orgJed.nadOrgJed,
				orgJed.matOrgJed,
				orgJed.vrOrgJed
				});
	}

	public void setDefaultFormFields() {

		// F.sifOrgJed
		FormField sifOrgJedFF = new TextFormField("F.sifOrgJed", "Šifra", "",
				8, this);
		// The two-argument addFormField is used only for the code, name, abbreviation, phone and
		// fax columns; every other column passes false, false.
		addFormField(sifOrgJedFF, orgJed.sifOrgJed);

		// F.nazOrgJed
		FormField nazOrgJedFF = new TextFormField("F.nazOrgJed", "Naziv", "",
				30, this);
		addFormField(nazOrgJedFF, orgJed.nazOrgJed);
		
		// F.kratOrgJed
		FormField kratOrgJedFF = new TextFormField("F.kratOrgJed", "Kratica",
				"", 10, this);
		addFormField(kratOrgJedFF, orgJed.kratOrgJed);

		// F.sifVrOrgJed
		FormField sifVrOrgJedFF = new TextFormField("F.sifVrOrgJed",
				"Šifra vrste ustr. jed.", "", 20, this);
		// Code and name come in pairs: the code from orgJed itself, the name from the joined
		// vrOrgJed row.
		addFormField(sifVrOrgJedFF, orgJed.sifVrOrgJed, false, false);

		FormField vrOrgJedNazVrOrgJedFF = new TextFormField(
				"F.vrOrgJedNazVrOrgJed", "Naziv vrste ustr. jed.", "", 30,
				this);
		addFormField(vrOrgJedNazVrOrgJedFF, orgJed.vrOrgJed.nazVrOrgJed,
				false, false);

		// Both branches store "D" or "N", show "Da" or "Ne", and default to "D". Version 1 gets a
		// plain combo; any other version also gets one icon per option.
		if (GUIApplicationContext.getGuiVersion() == 1) {

			// F.vrOrgJedOznVU
			String[] values = { "D", "N" };
			String[] dispValues = { "Da", "Ne" };
			FormField vrOrgJedOznVUFF = ComboBoxFormFieldFactory
					.createComboBoxFormField("F.vrOrgJedOznVU",
							"Djeluje kao VU u ISVU", "", 15, values, dispValues,
							"D", false, this);
			addFormField(vrOrgJedOznVUFF, orgJed.vrOrgJed.oznVU, false, false);

		} else {

			// F.vrOrgJedOznVU
			String[] values = { "D", "N" };
			String[] dispValues = { "Da", "Ne" };
			// The icon array is matched to values by position, so yesIcon goes with "D" and noIcon
			// with "N".
			ImageIcon yesIcon = GUIApplicationContext
					.getSystemIcon("tango/status/dialog-accept.png");
			ImageIcon noIcon = GUIApplicationContext
					.getSystemIcon("tango/status/dialog-error-round.png");
			FormField vrOrgJedOznVUFF = ComboBoxFormFieldFactory
					.createComboBoxFormField("F.vrOrgJedOznVU",
							"Djeluje kao VU u ISVU", "", 15, values, dispValues,
							new Icon[] { yesIcon, noIcon }, "D", false, false,
							this);
			addFormField(vrOrgJedOznVUFF, orgJed.vrOrgJed.oznVU, false, false);
		}

		// F.sifNadOrgJed
		FormField sifNadOrgJedFF = new TextFormField("F.sifNadOrgJed",
				"Nadređena ustr. jed.", "", 20, this);
		// Same pairing as above, with the name read from the joined nadOrgJed row.
		addFormField(sifNadOrgJedFF, orgJed.sifNadOrgJed, false, false);

		FormField nadOrgJedNazOrgJedFF = new TextFormField(
				"F.nadOrgJedNazOrgJed", "Naziv nadređene ustr. jed.", "", 25,
				this);
		addFormField(nadOrgJedNazOrgJedFF, orgJed.nadOrgJed.nazOrgJed, false,
				false);

		// F.sifGenOrgJed
		FormField sifGenOrgJedFF = new TextFormField("F.sifGenOrgJed",
				"Naziv nasljeđuje od", "", 20, this);
		addFormField(sifGenOrgJedFF, orgJed.sifGenOrgJed, false, false);

		FormField genOrgJedNazOrgJedFF = new TextFormField(
				"F.genOrgJedNazOrgJed", "Naziv generičkog VU", "", 20, this);
		addFormField(genOrgJedNazOrgJedFF, orgJed.genOrgJed.nazOrgJed, false,
				false);

		// F.sifMatOrgJed
		FormField sifMatOrgJedFF = new TextFormField("F.sifMatOrgJed",
				"Matično VU", "", 15, this);
		addFormField(sifMatOrgJedFF, orgJed.sifMatOrgJed, false, false);

		FormField matOrgJedNazOrgJedFF = new TextFormField(
				"F.matOrgJedNazOrgJed", "Naziv matičnog VU", "", 20, this);
		addFormField(matOrgJedNazOrgJedFF, orgJed.matOrgJed.nazOrgJed, false,
				false);

		// F.telOrgJed
		FormField telOrgJedFF = new TextFormField("F.telOrgJed", "Telefon", "",
				13, this);
		addFormField(telOrgJedFF, orgJed.telOrgJed);

		// F.faksOrgJed
		FormField faksOrgJedFF = new TextFormField("F.faksOrgJed", "Faks", "",
				13, this);
		addFormField(faksOrgJedFF, orgJed.faksOrgJed);

		// F.emailOrgJed
		FormField emailOrgJedFF = new TextFormField("F.emailOrgJed", "E-mail",
				"", 15, this);
		addFormField(emailOrgJedFF, orgJed.emailOrgJed, false, false);

		// F.urlOrgJed
		FormField urlOrgJedFF = new TextFormField("F.urlOrgJed", "URL", "", 15,
				this);
		addFormField(urlOrgJedFF, orgJed.urlOrgJed, false, false);

		// F.oznDrzava
		FormField oznDrzavaFF = new TextFormField("F.oznDrzava",
				"Država ustr. jed.", "", 15, this);
		addFormField(oznDrzavaFF, orgJed.oznDrzava, false, false);

		// F.postOzn
		FormField postOznFF = new TextFormField("F.postOzn",
				"Mjesto ustr. jed.", "", 15, this);
		addFormField(postOznFF, orgJed.postOzn, false, false);

		FormField mjestoNazMjestoFF = new TextFormField("F.mjestoNazMjesto",
				"Naziv mjesta", "", 20, this);
		// postOzn is the code kept on orgJed, and its name comes from the joined mjesto row.
		addFormField(mjestoNazMjestoFF, orgJed.mjesto.nazMjesto, false, false);

		// F.ulicaBr
		FormField ulicaBrFF = new TextFormField("F.ulicaBr",
				"Ulica i kućni broj", "", 20, this);
		addFormField(ulicaBrFF, orgJed.ulicaBr, false, false);
	}
}

/*
 * vim:ts=4:sw=4:tw=78
 */
