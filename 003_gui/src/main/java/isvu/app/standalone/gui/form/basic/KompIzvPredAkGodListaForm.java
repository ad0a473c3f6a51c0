/*
 * Grid for picking a course-component row in a given academic year and semester. setDefaultWrapper
 * builds the wrapper with an attach pattern that reaches the subject row, sets the default sort
 * and lists the extra subject columns to fetch. setDefaultFormFields then binds seven columns, two
 * of them read through that subject path.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.KompIzvPredAkGodWrapper;

/**
 * Lista komponenti izvedbi predmeta u akademskoj godini i semestru (za odabir).
 */
public class KompIzvPredAkGodListaForm extends GridForm {

	protected KompIzvPredAkGodWrapper kompIzvPredAkGod;

	public KompIzvPredAkGodListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The path follows the same kompIzvPred, izvPred, pred chain that the fetch list and the
		// sifVU and nazPred columns below walk through.
		rwec.setAttachPattern("/kompIzvPredAkGod/kompIzvPred/izvPred/pred");
		setWrapper(kompIzvPredAkGod = new KompIzvPredAkGodWrapper(rwec));
		kompIzvPredAkGod.setDefaultOrderBy();
		setFetchFields(new Object[] { kompIzvPredAkGod, kompIzvPredAkGod.kompIzvPred.izvPred.pred.sifVU, kompIzvPredAkGod.kompIzvPred.izvPred.pred.nazPred });
	}

	public void setDefaultFormFields() {
		FormField sifVUPredFF = new TextFormField("F.sifVUPred", "Visoko učilište", "", 5, this);
		addFormField(sifVUPredFF, kompIzvPredAkGod.kompIzvPred.izvPred.pred.sifVU);
		FormField sifPredFF = new TextFormField("F.sifPred", "Šifra predmeta", "", 6, this);
		// The subject code comes from the row's own sifPred column, not from the joined subject,
		// so it has no entry in the fetch list.
		addFormField(sifPredFF, kompIzvPredAkGod.sifPred);
		FormField nazPredFF = new TextFormField("F.nazPred", "Naziv predmeta", "", 40, this);
		addFormField(nazPredFF, kompIzvPredAkGod.kompIzvPred.izvPred.pred.nazPred);
		FormField rbrIzvedbaFF = new TextFormField("F.rbrIzvedba", "Izvedba", "", 3, this);
		addFormField(rbrIzvedbaFF, kompIzvPredAkGod.rbrIzvedba);
		FormField rbrKompIzvPredFF = new TextFormField("F.rbrKompIzvPred", "Komponenta", "", 3, this);
		addFormField(rbrKompIzvPredFF, kompIzvPredAkGod.rbrKompIzvPred);
		FormField akGodinaFF = new TextFormField("F.akGodina", "Ak. godina", "", 4, this);
		addFormField(akGodinaFF, kompIzvPredAkGod.akGodina);
		FormField rbrElUstNastFF = new TextFormField("F.rbrElUstNast", "Semestar", "", 3, this);
		addFormField(rbrElUstNastFF, kompIzvPredAkGod.rbrElUstNast);
	}
}
