/*
 * Grid listing tuition template headers, one row per institution and academic year, with the
 * institution name joined in through orgJed. Rows sort by institution code ascending, then year
 * descending.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.PredlozakEvidSkolarinaGlavaWrapper;

/**
 * Lista predložaka za školarine (visoko učilište i akademska godina).
 */
public class PredlozakEvidSkolarinaGlavaListaForm extends GridForm {

	protected PredlozakEvidSkolarinaGlavaWrapper predlozakEvidSkolarinaGlava;

	public PredlozakEvidSkolarinaGlavaListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Only orgJed is attached here, not genOrgJed, because the list shows just the
		// institution's own name.
		rwec.setAttachPattern("/predlozakEvidSkolarinaGlava/orgJed");
		setWrapper(predlozakEvidSkolarinaGlava = new PredlozakEvidSkolarinaGlavaWrapper(rwec));
		predlozakEvidSkolarinaGlava.setOrderBy(
				new WrapperField[] { predlozakEvidSkolarinaGlava.sifVU, predlozakEvidSkolarinaGlava.akGodina },
				new String[] { "ASC", "DESC" });
		// The fetch list names the wrapper plus orgJed.nazOrgJed, the joined value that F.nazVU is
		// bound to below.
		setFetchFields(new Object[] { predlozakEvidSkolarinaGlava, predlozakEvidSkolarinaGlava.orgJed.nazOrgJed });
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Šifra visokog učilišta", "", 4, this);
		addFormField(sifVUFF, predlozakEvidSkolarinaGlava.sifVU);

		FormField nazVUFF = new TextFormField("F.nazVU", "Naziv visokog učilišta", "", 25, this);
		addFormField(nazVUFF, predlozakEvidSkolarinaGlava.orgJed.nazOrgJed);

		FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(akGodinaFF, predlozakEvidSkolarinaGlava.akGodina);
	}
}
