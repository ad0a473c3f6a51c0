/*
 * Lists course offerings per academic year in a grid: institution, course code, course name and
 * year. Institution and name come from the related pred row, so the attach pattern names
 * '/predAkGod/pred' and the fetch list adds pred.sifVU and pred.nazPred after the wrapper itself.
 * Only sifPred and akGodina are the wrapper's own columns.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.nasprog.PredAkGodWrapper;

/**
 * Lista predmeta u akademskim godinama (za odabir).
 */
public class PredAkGodListaForm extends GridForm {

	protected PredAkGodWrapper predAkGod;

	public PredAkGodListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/predAkGod/pred");
		// This wrapper is built from the constraint alone, without the name and null arguments
		// that the other forms pass.
		setWrapper(predAkGod = new PredAkGodWrapper(rwec));
		predAkGod.setDefaultOrderBy();
		setFetchFields(new Object[] { predAkGod, predAkGod.pred.sifVU, predAkGod.pred.nazPred });
	}

	public void setDefaultFormFields() {
		FormField predSifVUFF = new TextFormField("F.predSifVU", "Visoko učilište", "", 5, this);
		addFormField(predSifVUFF, predAkGod.pred.sifVU);
		FormField sifPredFF = new TextFormField("F.sifPred", "Šifra predmeta", "", 6, this);
		addFormField(sifPredFF, predAkGod.sifPred);
		FormField nazPredFF = new TextFormField("F.nazPred", "Naziv predmeta", "", 40, this);
		addFormField(nazPredFF, predAkGod.pred.nazPred);
		FormField akGodinaFF = new TextFormField("F.akGodina", "Ak. godina", "", 4, this);
		addFormField(akGodinaFF, predAkGod.akGodina);
	}
}
