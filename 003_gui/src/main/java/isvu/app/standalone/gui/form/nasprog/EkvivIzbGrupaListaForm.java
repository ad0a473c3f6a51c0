/*
 * Grid list of the new elective groups recorded as equivalents of one old group: each row pairs
 * the old group code with a new group code and shows the new group's name. The constructor has to
 * call setDefaultWrapper before setDefaultFormFields, because ekvivIzbGrupa is null until the
 * wrapper is built and the form fields bind to its members.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.nasprog.EkvivIzbGrupaWrapper;

/**
 * Lista izbornih grupa ekvivalentnih grupi glave (nove grupe koje je zamjenjuju).
 */
public class EkvivIzbGrupaListaForm extends GridForm {

	protected EkvivIzbGrupaWrapper ekvivIzbGrupa;

	public EkvivIzbGrupaListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Joining the izbGrupaNovi relation is what makes izbGrupaNovi.nazIzbGrupa available for
		// the fetch list and the name column.
		rwec.setAttachPattern("/ekvivIzbGrupa/izbGrupaNovi");
		setWrapper(ekvivIzbGrupa = new EkvivIzbGrupaWrapper(rwec));
		// Rows come back sorted by the new group's code, not by name.
		ekvivIzbGrupa.setOrderBy(new WrapperField[] { ekvivIzbGrupa.sifIzbGrupaNovi });
		// The whole wrapper row is fetched together with the joined name of the new group.
		setFetchFields(new Object[] { ekvivIzbGrupa, ekvivIzbGrupa.izbGrupaNovi.nazIzbGrupa });
	}

	public void setDefaultFormFields() {
		// The old group code is bound with the flag pair false, true, the same pattern used for
		// key columns filled from the parent form in the other lists here.
		addFormField(new TextFormField("F.sifIzbGrupaStari", "Izborna grupa", "", 6, this), ekvivIzbGrupa.sifIzbGrupaStari,
				false, true);
		addFormField(new TextFormField("F.sifIzbGrupaNovi", "Šifra ekvivalentne grupe", "", 6, this), ekvivIzbGrupa.sifIzbGrupaNovi);
		addFormField(new TextFormField("F.nazIzbGrupaNovi", "Naziv ekvivalentne grupe", "", 40, this),
				ekvivIzbGrupa.izbGrupaNovi.nazIzbGrupa, true, false);
	}
}
