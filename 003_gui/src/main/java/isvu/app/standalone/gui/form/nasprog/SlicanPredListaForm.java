/*
 * A grid list of similar-subject pairs, with one row per pair and four columns: each code with its
 * name. The constructor must build the wrapper before the columns, because every column is bound
 * to a member of slicanPred.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.nasprog.SlicanPredWrapper;

/**
 * Lista parova sličnih predmeta.
 */
public class SlicanPredListaForm extends GridForm {

	protected SlicanPredWrapper slicanPred;

	public SlicanPredListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/slicanPred/pred|/slicanPred/predSlican");
		setWrapper(slicanPred = new SlicanPredWrapper(rwec));
		slicanPred.setDefaultOrderBy();
		// Besides the wrapper's own columns, the fetch list names the two subject names read
		// through the attached pred and predSlican rows. These are the values the name columns
		// below are bound to.
		setFetchFields(new Object[] { slicanPred, slicanPred.pred.nazPred, slicanPred.predSlican.nazPred });
	}

	public void setDefaultFormFields() {
		FormField sifPredFF = new TextFormField("F.sifPred", "Šifra predmeta", "", 6, this);
		addFormField(sifPredFF, slicanPred.sifPred);

		FormField predNazPredFF = new TextFormField("F.predNazPred", "Naziv predmeta", "", 30, this);
		addFormField(predNazPredFF, slicanPred.pred.nazPred);

		FormField sifSlicanPredFF = new TextFormField("F.sifSlicanPred", "Šifra sličnog predmeta", "", 6, this);
		addFormField(sifSlicanPredFF, slicanPred.sifSlicanPred);

		FormField predSlicanNazPredFF = new TextFormField("F.predSlicanNazPred", "Naziv sličnog predmeta", "", 30, this);
		addFormField(predSlicanNazPredFF, slicanPred.predSlican.nazPred);
	}
}
