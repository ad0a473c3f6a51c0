/*
 * Grid of an institution's subjects from the external register. Each subject is paired with the
 * predISVU subject it maps to, and that subject's name is joined in. The title passed to the
 * constructor goes straight to the parent.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.AzvoPredWrapper;

/**
 * Lista predmeta ustanove iz Mozvaga s predmetom ISVU kojemu odgovaraju.
 */
public class AzvoPredListaForm extends GridForm {

	protected AzvoPredWrapper azvoPred;

	public AzvoPredListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/azvoPred/predISVU");
		setWrapper(azvoPred = new AzvoPredWrapper(rwec));
		azvoPred.setOrderBy(new WrapperField[] { azvoPred.nazPred });
		// The fetch list takes the wrapper's own columns plus the joined nazPred of predISVU.
		setFetchFields(new Object[] { azvoPred, azvoPred.predISVU.nazPred });
	}

	public void setDefaultFormFields() {
		// The flags here are false and true, the reverse of those on the joined name field below.
		addFormField(new TextFormField("F.sifUstanova", "Ustanova", "", 6, this), azvoPred.sifUstanova, false, true);
		addFormField(new TextFormField("F.sifPred", "Šifra predmeta u Mozvagu", "", 6, this), azvoPred.sifPred);
		addFormField(new TextFormField("F.nazPred", "Naziv predmeta u Mozvagu", "", 40, this), azvoPred.nazPred);
		addFormField(new TextFormField("F.ECTSBod", "ECTS bodovi", "", 5, this), azvoPred.ECTSBod);
		// Only the mapped code belongs to azvoPred itself; its name below comes from the join.
		addFormField(new TextFormField("F.sifPredISVU", "Šifra predmeta u ISVU", "", 6, this), azvoPred.sifPredISVU);
		addFormField(new TextFormField("F.nazPredISVU", "Naziv predmeta u ISVU", "", 40, this), azvoPred.predISVU.nazPred,
				true, false);
	}
}
