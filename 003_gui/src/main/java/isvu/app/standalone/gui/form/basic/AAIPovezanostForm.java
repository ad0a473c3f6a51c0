/*
 * Edit form linking an AAI user identifier to a higher-education institution in a given kind of
 * relationship. The wrapper is built with an expand constraint that joins the organisational unit
 * and the relationship-kind catalog, which is how the form reads orgJed.nazOrgJed and the
 * AAIVrstaPovezanost fields. Fields fall into four rows: institution code and name, relationship
 * kind, the AAI identifier, and the basic-relationship flag with its expiry date.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.CatalogComboBoxFormFieldHelper;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormField;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.AAIPovezanostWrapper;

/**
 * Forma uloge za AAI: korisnička oznaka iz AAI povezana s visokim učilištem u zadanoj ulozi.
 */
public class AAIPovezanostForm extends FreeForm {

	protected AAIPovezanostWrapper AAIPovezanost;

	public AAIPovezanostForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Paths are separated by |. Each related wrapper read below, orgJed and
		// AAIVrstaPovezanost, appears here as its own path.
		rwec.setAttachPattern("/AAIPovezanost/orgJed|/AAIPovezanost/AAIVrstaPovezanost");
		setWrapper(AAIPovezanost = new AAIPovezanostWrapper("AAIPovezanost", null, null, null, rwec));
		AAIPovezanost.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
		addFormField(sifVUFF, AAIPovezanost.sifVU);
		sifVUFF.setDefaultToolTip("Šifra visokog učilišta");
		FormField orgJedNazOrgJedFF = new TextFormField("F.orgJedNazOrgJed", "", "", 40, this);
		addFormField(orgJedNazOrgJedFF, AAIPovezanost.orgJed.nazOrgJed);
		orgJedNazOrgJedFF.setDefaultToolTip("Naziv visokog učilišta");
		simpleLayoutAddNewline();

		// The combo lists the catalog codes sorted ascending by sifVrPovezanost and shows
		// nazivPovezanost beside them. The chosen code is written into
		// AAIPovezanost.sifVrPovezanost.
		ComboBoxFormField sifVrPovezanostFF = CatalogComboBoxFormFieldHelper.createComboBoxFormField("F.sifVrPovezanost", "Vrsta povezanosti", "", 20,
				AAIPovezanost.AAIVrstaPovezanost.sifVrPovezanost, AAIPovezanost.AAIVrstaPovezanost.nazivPovezanost, false, true,
				new WrapperField[] { AAIPovezanost.AAIVrstaPovezanost.sifVrPovezanost }, new String[] { "ASC" }, null, this);
		addFormField(sifVrPovezanostFF, AAIPovezanost.sifVrPovezanost);
		simpleLayoutAddNewline();

		FormField AAIkorisnickaOznakaFF = new TextFormField("F.AAIkorisnickaOznaka", "Korisnička oznaka u AAI", "", 40, this);
		addFormField(AAIkorisnickaOznakaFF, AAIPovezanost.AAIkorisnickaOznaka);
		simpleLayoutAddNewline();

		// D and N pair with Da and Ne by index, and a new record starts as N.
		String[] valDaNe = { "D", "N" };
		String[] dispValDaNe = { "Da", "Ne" };
		FormField temeljnaPovezanostFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.temeljnaPovezanost", "Temeljna povezanost", "", 2, valDaNe, dispValDaNe, "N", false, this);
		addFormField(temeljnaPovezanostFF, AAIPovezanost.temeljnaPovezanost);
		FormField datIstekaTemPovFF = new TextFormField("F.datIstekaTemPov", "Datum isteka", "", 10, this);
		addFormField(datIstekaTemPovFF, AAIPovezanost.datIstekaTemPov);
		simpleLayoutAddNewline();
	}
}
