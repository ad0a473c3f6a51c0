/*
 * Shows many certificate parameter rows at once through a grid form that is bound to one
 * ParamPotvrdaWrapper. The constructor must create the wrapper first, because the field bindings
 * read its members. The fetch list names the wrapper and its related organisation and language
 * wrappers, which matches the fields that show nazOrgJed and nazJezik. Under GUI version 1, the
 * yes/no columns are plain text fields that show the raw D/N code. Under any other version they
 * are combo boxes with icons.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.ParamPotvrdaWrapper;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ParamPotvrdaListaForm extends GridForm {
	protected ParamPotvrdaWrapper paramPotvrda;

	public ParamPotvrdaListaForm(FormFrame frame) {
		super(frame);
		// The same order as in the single-record form applies: without the wrapper, the
		// paramPotvrda references in setDefaultFormFields would hit null.
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {		
		setWrapper(paramPotvrda = new ParamPotvrdaWrapper());
		paramPotvrda.setDefaultOrderBy();
		// The related orgJed and jezik wrappers are listed next to the main one, because the name
		// fields below bind to paramPotvrda.orgJed.nazOrgJed and paramPotvrda.jezik.nazJezik.
		setFetchFields(new Object[] { paramPotvrda, paramPotvrda.orgJed, paramPotvrda.jezik }); 
	}

	public void setDefaultFormFields() {
		ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
		ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");

		FormField sifVUFF;
		// No simpleLayoutAddNewline calls appear anywhere in this form. Unlike the single-record
		// form, each name field here has its own label, such as "Naziv visokog učilišta".
		addFormField(sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this), paramPotvrda.sifVU);
		FormField orgJedNazOrgJedFF;
		addFormField(orgJedNazOrgJedFF = new TextFormField("F.orgJedNazOrgJed", "Naziv visokog učilišta", "", 30,
				this), paramPotvrda.orgJed.nazOrgJed);
		FormField oznJezikFF;
		addFormField(oznJezikFF = new TextFormField("F.oznJezik", "Jezik", "", 2, this), paramPotvrda.oznJezik);
		FormField jezikNazJezikFF;
		addFormField(jezikNazJezikFF = new TextFormField("F.jezikNazJezik", "Naziv jezika", "", 30, this),
				paramPotvrda.jezik.nazJezik);
		FormField naslovPotpisnikaFF;
		addFormField(naslovPotpisnikaFF = new TextFormField("F.naslovPotpisnika", "Naslov potpisnika", "", 30, this),
				paramPotvrda.naslovPotpisnika);
		FormField imePotpisnikaFF;
		addFormField(imePotpisnikaFF = new TextFormField("F.imePotpisnika", "Ime potpisnika", "", 30, this),
				paramPotvrda.imePotpisnika);

		FormField potpisUvijekNaDnoFF;
		// Under version 1 this is a plain text field 2 wide, with no mapping to "Da" or "Ne", so
		// the stored letter is shown as is.
		if (GUIApplicationContext.getGuiVersion() == 1)
			potpisUvijekNaDnoFF = new TextFormField("F.potpisUvijekNaDno", "Potpis uvijek na dno", "", 2, this);
		else
			potpisUvijekNaDnoFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.potpisUvijekNaDno",
					"Potpis uvijek na dno", "", 3, new String[] {"D", "N"}, new String[] {"Da", "Ne"}, new Icon[] {
							yesIcon, noIcon}, "D", false, false, this);
		addFormField(potpisUvijekNaDnoFF, paramPotvrda.potpisUvijekNaDno);

		FormField datotekaSaPotpisomFF;
		addFormField(datotekaSaPotpisomFF = new TextFormField("F.datotekaSaPotpisom", "Datoteka s potpisom", "", 30,
				this), paramPotvrda.datotekaSaPotpisom);
		FormField datotekaSaLogomFF;
		addFormField(datotekaSaLogomFF = new TextFormField("F.datotekaSaLogom", "Datoteka s logom", "", 30, this),
				paramPotvrda.datotekaSaLogom);

		FormField logoHeightFF;
		addFormField(logoHeightFF = new TextFormField("F.logoHeight", "Visina logo slike", "", 4, this),
				paramPotvrda.logoHeight);

		FormField ispisECTSbodovaFF;
		if (GUIApplicationContext.getGuiVersion() == 1)
			ispisECTSbodovaFF = new TextFormField("F.ispisECTSbodova", "Ispis ECTS bodova", "", 2, this);
		else
			ispisECTSbodovaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.ispisECTSbodova",
					"Ispis ECTS bodova", "", 3, new String[] {"D", "N"}, new String[] {"Da", "Ne"}, new Icon[] {
							yesIcon, noIcon}, "D", false, false, this);
		addFormField(ispisECTSbodovaFF, paramPotvrda.ispisECTSbodova);

		FormField ispisNazMjestoUzNazVUFF;
		if (GUIApplicationContext.getGuiVersion() == 1)
			ispisNazMjestoUzNazVUFF = new TextFormField("F.ispisNazMjestoUzNazVU", "Ispis naziva mjesta uz naziv VU",
					"", 2, this);
		else
			ispisNazMjestoUzNazVUFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.ispisNazMjestoUzNazVU",
					"Ispis naziva mjesta uz naziv VU", "", 3, new String[] {"D", "N"}, new String[] {"Da", "Ne"},
					new Icon[] {yesIcon, noIcon}, "D", false, false, this);
		addFormField(ispisNazMjestoUzNazVUFF, paramPotvrda.ispisNazMjestoUzNazVU);

		FormField tezinskiProsjekOcjenaFF;
		if (GUIApplicationContext.getGuiVersion() == 1)
			tezinskiProsjekOcjenaFF = new TextFormField("F.tezinskiProsjekOcjena", "Težinski prosjek ocjena", "", 2,
					this);
		else
			tezinskiProsjekOcjenaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.tezinskiProsjekOcjena",
					"Težinski prosjek ocjena", "", 3, new String[] {"D", "N"}, new String[] {"Da", "Ne"}, new Icon[] {
							yesIcon, noIcon}, "D", false, false, this);
		addFormField(tezinskiProsjekOcjenaFF, paramPotvrda.tezinskiProsjekOcjena);

		FormField prefiksBrojPotvrdeFF;
		// The prefix field is the last one added, and it is 7 wide, the same as in the
		// single-record form.
		addFormField(prefiksBrojPotvrdeFF = new TextFormField("F.prefiksBrojPotvrde", "Prefiks ispred broja potvrde",
				"", 7, this), paramPotvrda.prefiksBrojPotvrde);
	}
}
