/*
 * Edit form for extra ECTS credits recorded on a student's study, with a free-text description.
 * The study key (JMBAG, institution and parallel-study number) is added with a false flag and, per
 * the existing comment, filled by the link to the study. The constraint joins studStudijVU, but
 * the fetch list names only the wrapper itself, and no field of that joined study is bound on this
 * form.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.DodECTSStudStudijVUWrapper;

/**
 * Dodatni ECTS bodovi studenta na studiju (uz one iz položenih predmeta).
 */
public class DodECTSStudStudijVUForm extends FreeForm {

	protected DodECTSStudStudijVUWrapper dodECTSStudStudijVU;

	/**
	 * Unlike most forms here, this constructor takes a title and passes it to the superclass.
	 */
	public DodECTSStudStudijVUForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/dodECTSStudStudijVU/studStudijVU");
		setWrapper(dodECTSStudStudijVU = new DodECTSStudStudijVUWrapper("dodECTSStudStudijVU", null, null, null, rwec));
		dodECTSStudStudijVU.setDefaultOrderBy();
		setFetchFields(new Object[] { dodECTSStudStudijVU });
	}

	public void setDefaultFormFields() {
		// ključ studija studenta: puni ga veza sa studijem
		FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 10, this);
		addFormField(JMBAGFF, dodECTSStudStudijVU.JMBAG, false);
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
		addFormField(sifVUFF, dodECTSStudStudijVU.sifVU, false);
		FormField paralelniStudijFF = new TextFormField("F.paralelniStudij", "Paralelni studij", "", 2, this);
		addFormField(paralelniStudijFF, dodECTSStudStudijVU.paralelniStudij, false);

		FormField dodECTSBodFF = new TextFormField("F.dodECTSBod", "Dodatni ECTS bodovi", "", 6, this);
		addFormField(dodECTSBodFF, dodECTSStudStudijVU.dodECTSBod);
		simpleLayoutAddNewline();
		FormField opisDodECTSFF = new TextFormField("F.opisDodECTS", "Opis", "", 60, this);
		addFormField(opisDodECTSFF, dodECTSStudStudijVU.opisDodECTS);
		simpleLayoutAddNewline();
	}
}
