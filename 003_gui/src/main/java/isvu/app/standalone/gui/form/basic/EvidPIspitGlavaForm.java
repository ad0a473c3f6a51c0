package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.EvidPIspitGlavaWrapper;

/**
 * Glava evidencije rezultata ispita: visoko učilište i datum ispitnog roka. Okvir zadaje vrstu
 * ispita ({@link #setEvidPismUsm(String)}: "P" pismeni, "U" usmeni) pa se dohvaćaju samo datumi
 * rokova s ispitima te vrste.
 */
public class EvidPIspitGlavaForm extends FreeForm {

	protected EvidPIspitGlavaWrapper evidPIspitGlava;

	public EvidPIspitGlavaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/evidPIspitGlava/orgJed");
		setWrapper(evidPIspitGlava = new EvidPIspitGlavaWrapper("evidPIspitGlava", null, null, null, rwec));
		evidPIspitGlava.setOrderBy(new WrapperField[] { evidPIspitGlava.sifVU, evidPIspitGlava.datumRok });
		setFetchFields(new Object[] { evidPIspitGlava, evidPIspitGlava.orgJed.nazOrgJed });
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
		addFormField(sifVUFF, evidPIspitGlava.sifVU);
		sifVUFF.setDefaultToolTip("Šifra visokog učilišta");
		FormField nazOrgJedFF = new TextFormField("F.nazOrgJed", "", "", 40, this);
		addFormField(nazOrgJedFF, evidPIspitGlava.orgJed.nazOrgJed);
		nazOrgJedFF.setDefaultToolTip("Naziv visokog učilišta");
		simpleLayoutAddNewline();

		FormField datumRokFF = new TextFormField("F.datumRok", "Datum ispitnog roka", "", 10, this);
		addFormField(datumRokFF, evidPIspitGlava.datumRok);
		simpleLayoutAddNewline();
	}

	/**
	 * Zadaje vrstu ispita ("P" pismeni, "U" usmeni): upiti glave vraćaju samo datume rokova na
	 * kojima postoje ispiti te vrste.
	 */
	public void setEvidPismUsm(String evidPismUsm) {
		evidPIspitGlava.getQBEManager().setPredefinedWherePart(
				"--table--.evidPismUsm = " + ("P".equals(evidPismUsm) ? "'P'" : "'U'"));
	}
}
