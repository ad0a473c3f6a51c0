/*
 * Grid list of the new courses recorded as equivalents of one old course: each row pairs the old
 * course code with a new course code and shows the new course's abbreviation and name. The
 * constructor builds the wrapper first, because ekvivPred is null until then and every form field
 * binds to its members.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.nasprog.EkvivPredWrapper;

/**
 * Lista predmeta ekvivalentnih predmetu glave (novi predmeti koji ga zamjenjuju).
 */
public class EkvivPredListaForm extends GridForm {

	protected EkvivPredWrapper ekvivPred;

	public EkvivPredListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Joining predNovi brings in the new course's kratPred and nazPred, which are fetched and
		// displayed but not edited.
		rwec.setAttachPattern("/ekvivPred/predNovi");
		setWrapper(ekvivPred = new EkvivPredWrapper(rwec));
		// Rows are sorted by the new course code.
		ekvivPred.setOrderBy(new WrapperField[] { ekvivPred.sifPredNovi });
		// The fetch list covers the wrapper row plus the two joined columns, abbreviation and
		// name.
		setFetchFields(new Object[] { ekvivPred, ekvivPred.predNovi.kratPred, ekvivPred.predNovi.nazPred });
	}

	public void setDefaultFormFields() {
		// The old course code uses the flag pair false, true, which the key columns taken from the
		// parent form use throughout these lists.
		addFormField(new TextFormField("F.sifPredStari", "Predmet", "", 6, this), ekvivPred.sifPredStari, false, true);
		addFormField(new TextFormField("F.sifPredNovi", "Šifra ekvivalentnog predmeta", "", 6, this), ekvivPred.sifPredNovi);
		addFormField(new TextFormField("F.kratPredNovi", "Kratica", "", 8, this), ekvivPred.predNovi.kratPred, true, false);
		addFormField(new TextFormField("F.nazPredNovi", "Naziv ekvivalentnog predmeta", "", 40, this),
				ekvivPred.predNovi.nazPred, true, false);
	}
}
