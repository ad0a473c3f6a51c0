/*
 * Lists KategorijaObvezePredWrapper rows in a grid, together with data joined from their
 * kategorijaObveze. An attach pattern limits the wrapper tree to the kategorijaObveze and
 * kategorijaObvezePredGlava children. After the form is registered, the constructor builds the
 * check-area tree and disables the Glava node in it.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.nasprog.KategorijaObvezePredWrapper;

/**
 * Lista forma za kategorije obveze predmeta.
 */
public class KategorijaObvezePredListaForm extends GridForm {

	protected KategorijaObvezePredWrapper kategorijaObvezePredWrapper;

	// Konstruktori
	public KategorijaObvezePredListaForm(FormFrame frame) {
		// A null title is passed on to the superclass constructor.
		this(frame, null);
	}

	public KategorijaObvezePredListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		// The tree has to be initialised before a node in it can be disabled. The disabled path is
		// one of the two paths attached in setDefaultWrapper.
		this.checkAreaTreeInit();
		this.disableCheckAreaNode("/kategorijaObvezePred/kategorijaObvezePredGlava");
	}

	// Metoda koja postavlja osnovni wrapper
	public void setDefaultWrapper() {
		// Napravimo i postavimo
		// kategorijuObvezePredWrapper
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The '|' separates two paths, and only these child wrappers are attached under
		// kategorijaObvezePred.
		rwec.setAttachPattern("/kategorijaObvezePred/kategorijaObveze|/kategorijaObvezePred/kategorijaObvezePredGlava");
		setWrapper(kategorijaObvezePredWrapper = new KategorijaObvezePredWrapper(rwec));
		// Only the row and kategorijaObveze are in the fetch list, so the Glava child is attached
		// but its fields are not read.
		kategorijaObvezePredWrapper.setDefaultOrderBy();
		// Zadajemo polja za čitanje
		setFetchFields(new Object[] { kategorijaObvezePredWrapper, kategorijaObvezePredWrapper.kategorijaObveze });
	}

	// Metoda koja postavlja polja u formi
	public void setDefaultFormFields() {
		// Šifra predmeta
		FormField sifPredFF = new TextFormField("F.sifPred", "Šifra predmeta", "", 5, this);
		addFormField(sifPredFF, kategorijaObvezePredWrapper.sifPred);
		// Šifra kategorije obveze
		FormField sifKategorijaObvezeFF = new TextFormField("F.sifKategorijaObveze", "Šifra kategorije obveze", "", 4, this);
		addFormField(sifKategorijaObvezeFF, kategorijaObvezePredWrapper.sifKategorijaObveze, true, true);
		// Naziv kategorije obveze
		FormField nazKategorijaObvezeFF = new TextFormField("F.nazKategorijaObveze", "Naziv kategorije obveze", "", 25, this);
		// The name, type and description columns read from the joined kategorijaObveze, which is
		// why it is fetched.
		addFormField(nazKategorijaObvezeFF, kategorijaObvezePredWrapper.kategorijaObveze.nazKategorijaObveze);
		// Tip kategorije obveze
		FormField sifTipKategorijaObvezeFF = new TextFormField(
				"F.sifTipKategorijaObveze", "Tip kategorije obveze", "",4, this);
		addFormField(sifTipKategorijaObvezeFF, kategorijaObvezePredWrapper.kategorijaObveze.sifTipKategorijaObveze);
		// Opis kategorije obveze
		FormField opisKategorijaObvezeFF = new TextFormField(
				"F.opisKategorijaObveze", "Opis kategorije obveze", "",
				25, this);
		addFormField(opisKategorijaObvezeFF,kategorijaObvezePredWrapper.kategorijaObveze.opisKategorijaObveze);
	}

}
