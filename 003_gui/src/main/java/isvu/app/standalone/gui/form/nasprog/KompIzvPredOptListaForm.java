package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.KompIzvPredWrapper;

/**
 * Komponente izvedbe predmeta izborne grupe ({@link KompIzvPredListaForm}) u lakšem obliku: uz
 * komponentu se ne čitaju predmet i ustanova (predmet je već u nadređenoj listi predmeta grupe),
 * pa se lista dohvaća jednim upitom nad kompIzvPred.
 */
public class KompIzvPredOptListaForm extends KompIzvPredListaForm {

	public KompIzvPredOptListaForm(FormFrame frame, String title) {
		super(frame, title);
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setDetachPattern("/kompIzvPred/*");
		setWrapper(kompIzvPred = new KompIzvPredWrapper(rwec));
		wrapper.setOrderBy(new WrapperField[] { kompIzvPred.sifPred, kompIzvPred.rbrIzvedba, kompIzvPred.rbrKompIzvPred });
		setFetchFields(new Object[] { kompIzvPred });
	}
}
