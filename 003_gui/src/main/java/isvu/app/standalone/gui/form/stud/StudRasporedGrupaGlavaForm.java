/*
 * Free form heading a student's teaching group schedule. It shows the institution, JMBAG and local
 * number from StudVUOPWrapper, with no attached rows, laid out on two rows.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.StudVUOPWrapper;

/**
 * Student na visokom učilištu (glava rasporeda studenta po grupama za nastavu).
 */
public class StudRasporedGrupaGlavaForm extends FreeForm {

	protected StudVUOPWrapper studVUOP;

	public StudRasporedGrupaGlavaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// The wrapper is named studVUOP and built with a null last argument instead of an expand
		// constraint, so only its own columns are bound below.
		setWrapper(studVUOP = new StudVUOPWrapper("studVUOP", null, null, null, null));
		studVUOP.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
		addFormField(sifVUFF, studVUOP.sifVU);
		simpleLayoutAddNewline();
		FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 12, this);
		addFormField(JMBAGFF, studVUOP.JMBAG);
		FormField mbrStudStariFF = new TextFormField("F.mbrStudStari", "Lokalni matični broj", "", 17, this);
		addFormField(mbrStudStariFF, studVUOP.mbrStudStari);
		simpleLayoutAddNewline();
	}

	/** Student se ovdje samo odabire, ne mijenja. */
	@Override
	protected boolean isActionPermittedRoot(String action) {
		// Insert, update and delete return false by name. Any other action is left to the parent
		// class.
		if (action.equals(UNESI) || action.equals(IZMIJENI) || action.equals(OBRISI))
			return false;
		return super.isActionPermittedRoot(action);
	}
}
