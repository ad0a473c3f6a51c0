/*
 * Shows KategorijaObvezePredGlavaWrapper rows in a grid list form. The constructor creates the
 * wrapper and its fetch list, binds six read-only text columns, and then registers the form.
 * setDefaultWrapper must run before setDefaultFormFields, because every column binds to an
 * attribute of the wrapper it assigns.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.nasprog.KategorijaObvezePredGlavaWrapper;

public class KategorijaObvezePredGlavaListaForm extends GridForm {

	protected KategorijaObvezePredGlavaWrapper kategorijaObvezePredGlavaWrapper;

	// Konstruktor
	public KategorijaObvezePredGlavaListaForm(FormFrame frame) {
		super(frame);
		// Reversing these two calls would leave kategorijaObvezePredGlavaWrapper null when the
		// fields are bound.
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	// Metoda koja postavlja osnovni wrapper
	public void setDefaultWrapper() {
		// The assignment inside the call makes the field and the form's wrapper the same object,
		// so later bindings reach the wrapper the form queries.
		setWrapper(kategorijaObvezePredGlavaWrapper = new KategorijaObvezePredGlavaWrapper());
		// The fetch list that follows names pred, its orgJed and that unit's genOrgJed, so the
		// joined names shown in the columns are read with each row.
		kategorijaObvezePredGlavaWrapper.setDefaultOrderBy();
		// Zadajemo polja za čitanje
		setFetchFields(new Object[] { kategorijaObvezePredGlavaWrapper,
				kategorijaObvezePredGlavaWrapper.pred,
				kategorijaObvezePredGlavaWrapper.pred.orgJed,
				kategorijaObvezePredGlavaWrapper.pred.orgJed.genOrgJed });
	}

	// Metoda koja postavlja polja u formi
	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Šifru VU", "", 5, this);
		// The VU code comes from the joined pred, while the subject code at the F.sifPred column
		// is the row's own sifPred.
		addFormField(sifVUFF, kategorijaObvezePredGlavaWrapper.pred.sifVU);
		FormField nazOrgJedFF = new TextFormField("F.nazOrgJed", "Naziv VU",
				"", 27, this);
		addFormField(nazOrgJedFF,
				kategorijaObvezePredGlavaWrapper.pred.orgJed.nazOrgJed);
		FormField genNazOrgJedFF = new TextFormField("F.genNazOrgJed",
				"Naziv generičkog VU", "", 21, this);
		// The generic unit name is two joins away, through orgJed.genOrgJed, and so depends on
		// genOrgJed being in the fetch list.
		addFormField(genNazOrgJedFF,
				kategorijaObvezePredGlavaWrapper.pred.orgJed.genOrgJed.nazOrgJed);
		FormField sifPredFF = new TextFormField("F.sifPred", "Šifra predmeta",
				"", 5, this);
		addFormField(sifPredFF, kategorijaObvezePredGlavaWrapper.sifPred);
		FormField nazPredFF = new TextFormField("F.nazPred", "Naziv predmeta",
				"", 40, this);
		addFormField(nazPredFF, kategorijaObvezePredGlavaWrapper.pred.nazPred);
		FormField kratPredFF = new TextFormField("F.kratPred", "Kratica predmeta",
				"", 8, this);
		addFormField(kratPredFF, kategorijaObvezePredGlavaWrapper.pred.kratPred);
	}

}
