/*
 * Edits which certificates an institution issues: the institution code and name, the certificate
 * code and name, and a Da/Ne choice for whether the purpose is stated on the certificate. The
 * wrapper uses its no-argument constructor with no attach pattern. The fetch list names the
 * wrapper plus the two related name columns the form shows.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.PotvrdaVUWrapper;

/**
 * Forma potvrde koju izdaje visoko učilište.
 */
public class PotvrdaVUForm extends FreeForm {

	protected PotvrdaVUWrapper potvrdaVU;

	public PotvrdaVUForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(potvrdaVU = new PotvrdaVUWrapper());
		potvrdaVU.setDefaultOrderBy();
		setFetchFields(new Object[] { potvrdaVU, potvrdaVU.orgJed.nazOrgJed, potvrdaVU.potvrda.nazPotvrda });
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
		addFormField(sifVUFF, potvrdaVU.sifVU);
		sifVUFF.setDefaultToolTip("Šifra");
		FormField nazOrgJedFF = new TextFormField("F.orgJedNazOrgJed", "", "", 40, this);
		addFormField(nazOrgJedFF, potvrdaVU.orgJed.nazOrgJed);
		nazOrgJedFF.setDefaultToolTip("Naziv");
		simpleLayoutAddNewline();

		FormField sifPotvrdaFF = new TextFormField("F.sifPotvrda", "Potvrda", "", 4, this);
		addFormField(sifPotvrdaFF, potvrdaVU.sifPotvrda);
		sifPotvrdaFF.setDefaultToolTip("Šifra");
		FormField nazPotvrdaFF = new TextFormField("F.nazPotvrda", "", "", 40, this);
		addFormField(nazPotvrdaFF, potvrdaVU.potvrda.nazPotvrda);
		nazPotvrdaFF.setDefaultToolTip("Naziv");
		simpleLayoutAddNewline();

		// The arrays are index-aligned: stored 'D' is shown as 'Da' and 'N' as 'Ne'. The combo
		// below also passes 'N', a member of valDaNe, after them.
		String[] valDaNe = { "D", "N" };
		String[] dispValDaNe = { "Da", "Ne" };
		FormField koristiSvrhuFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.koristiSvrhu", "Na potvrdi se navodi svrha", "", 2, valDaNe, dispValDaNe, "N", false, this);
		addFormField(koristiSvrhuFF, potvrdaVU.koristiSvrhu);
		simpleLayoutAddNewline();
	}
}
