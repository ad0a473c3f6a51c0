/*
 * Single-record form for an AAI role head: an institution code and name, plus a connection type
 * picked from a catalog. The constructor builds the wrapper first and then the fields, because
 * every field is bound to a column of that wrapper. addToForm runs last, once all fields exist.
 * The institution name is not stored in the head row. It is read through the joined org unit that
 * the wrapper's attach pattern brings in.
 */
package isvu.app.standalone.gui.form.aai;

import hr.fer.zpm.app.standalone.gui.control.CatalogComboBoxFormFieldHelper;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormField;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.AAIPovezanostGlavaWrapper;

/**
 * Glava uloga za AAI: visoko učilište i vrsta povezanosti (uloga) čije se korisničke oznake
 * navode u listi ispod.
 */
public class AAIPovezanostGlavaForm extends FreeForm {

	protected AAIPovezanostGlavaWrapper AAIPovezanostGlava;

	public AAIPovezanostGlavaForm(FormFrame frame) {
		super(frame);
		// Must run before setDefaultFormFields, which dereferences AAIPovezanostGlava and its
		// joined children.
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Attaches the org unit and the connection type to each head row, so orgJed.nazOrgJed and
		// the AAIVrstaPovezanost columns used below are available.
		rwec.setAttachPattern("/AAIPovezanostGlava/orgJed|/AAIPovezanostGlava/AAIVrstaPovezanost");
		setWrapper(AAIPovezanostGlava = new AAIPovezanostGlavaWrapper("AAIPovezanostGlava", null, null, null, rwec));
		AAIPovezanostGlava.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
		addFormField(sifVUFF, AAIPovezanostGlava.sifVU);
		sifVUFF.setDefaultToolTip("Šifra visokog učilišta");
		sifVUFF.setUserDefinedReportLongName("Šifra visokog učilišta");

		// Has an empty label so that it reads as the name next to the code field on the same
		// layout line.
		FormField orgJedNazOrgJedFF = new TextFormField("F.orgJedNazOrgJed", "", "", 40, this);
		addFormField(orgJedNazOrgJedFF, AAIPovezanostGlava.orgJed.nazOrgJed);
		orgJedNazOrgJedFF.setDefaultToolTip("Naziv visokog učilišta");
		orgJedNazOrgJedFF.setUserDefinedReportLongName("Naziv visokog učilišta");
		simpleLayoutAddNewline();

		// The combo stores sifVrPovezanost from the catalog and shows nazivPovezanost, with the
		// list sorted by code ascending. It is bound to the head's own sifVrPovezanost at 308, so
		// the stored value is the code and not the name.
		ComboBoxFormField sifVrPovezanostFF = CatalogComboBoxFormFieldHelper.createComboBoxFormField("F.sifVrPovezanost", "Uloga (vrsta povezanosti)", "", 20,
				AAIPovezanostGlava.AAIVrstaPovezanost.sifVrPovezanost, AAIPovezanostGlava.AAIVrstaPovezanost.nazivPovezanost, false, true,
				new WrapperField[] { AAIPovezanostGlava.AAIVrstaPovezanost.sifVrPovezanost }, new String[] { "ASC" }, null, this);
		addFormField(sifVrPovezanostFF, AAIPovezanostGlava.sifVrPovezanost);
		sifVrPovezanostFF.setDefaultToolTip("Povezanost s ustanovom iz AAI (hrEduPersonAffiliation)");
		sifVrPovezanostFF.setUserDefinedReportLongName("Vrsta povezanosti");
		simpleLayoutAddNewline();
	}
}
