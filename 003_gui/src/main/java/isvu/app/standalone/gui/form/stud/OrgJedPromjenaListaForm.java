/*
 * Grid of organisational units ordered by name, with the place name taken from the attached mjesto
 * row. Insert, update and delete are refused, so the grid is used to pick a unit, and the form
 * itself sets no fetch condition.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.OrgJedWrapper;

/**
 * Lista visokih učilišta na koja se student može premjestiti (izbor novog nadležnog visokog
 * učilišta). Uvjet dohvata postavlja okvir StudNadleznoVUFrame.
 */
public class OrgJedPromjenaListaForm extends GridForm {

	/** Wrapper za visoka učilišta */
	protected OrgJedWrapper orgJed;

	public OrgJedPromjenaListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// mjesto is attached so that its nazMjesto can be fetched and shown next to each unit.
		rwec.setAttachPattern("/orgJed/mjesto");
		setWrapper(orgJed = new OrgJedWrapper(rwec));
		orgJed.setOrderBy(new WrapperField[] { orgJed.nazOrgJed });
		setFetchFields(new Object[] { orgJed, orgJed.mjesto.nazMjesto });
	}

	public void setDefaultFormFields() {
		FormField ff;
		ff = new TextFormField("F.sifOrgJed", "Šifra", "", 6, this);
		addFormField(ff, orgJed.sifOrgJed);
		ff = new TextFormField("F.nazOrgJed", "Visoko učilište", "", 40, this);
		addFormField(ff, orgJed.nazOrgJed);
		ff = new TextFormField("F.nazMjesto", "Mjesto", "", 20, this);
		addFormField(ff, orgJed.mjesto.nazMjesto);
	}

	/**
	 * Lista služi samo za izbor visokog učilišta.
	 */
	protected boolean isActionPermittedRoot(String action) {
		// All three editing actions are refused here; any other action falls through to the
		// inherited rule.
		if (action.equals(UNESI) || action.equals(IZMIJENI) || action.equals(OBRISI))
			return false;
		return super.isActionPermittedRoot(action);
	}
}
