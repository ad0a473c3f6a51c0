/*
 * Shows a student's completed obligations as a grid, ordered by obligation category code, with
 * each row's category name and measure read through the attached category row. The constructor
 * fixes the build order: the wrapper must exist before form fields bind to its columns, and the
 * fields must exist before addToForm. The check-area tree is then initialised, and only after that
 * is its header node disabled.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.KategorijaObvezeStudentaWrapper;

/**
 * Lista odrađenih obveza (aktivnosti) studenta tijekom studija, po kategorijama obveze, s opisom
 * aktivnosti i priznatim ECTS bodovima.
 */
public class KategorijaObvezeStudentaListaForm extends GridForm {

	/** Wrapper odrađenih obveza studenta */
	protected KategorijaObvezeStudentaWrapper kategorijaObvezeStudenta;

	public KategorijaObvezeStudentaListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		// The tree is built first because the node disabled next is the header path, which
		// setDefaultWrapper attaches to the wrapper.
		checkAreaTreeInit();
		// ključ zaglavlja puni glavna forma
		disableCheckAreaNode("/kategorijaObvezeStudenta/kategorijaObvezeStudentaGlava");
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Both the category row and the header row are attached, with the two paths separated by
		// '|', so their columns can be read through this wrapper.
		rwec.setAttachPattern("/kategorijaObvezeStudenta/kategorijaObveze|/kategorijaObvezeStudenta/kategorijaObvezeStudentaGlava");
		setWrapper(kategorijaObvezeStudenta = new KategorijaObvezeStudentaWrapper(rwec));
		kategorijaObvezeStudenta.setOrderBy(new WrapperField[] { kategorijaObvezeStudenta.sifKategorijaObveze });
		// The fetch list holds the wrapper's own columns plus the category name and measure from
		// the attached category row, and both are bound to visible columns below.
		setFetchFields(new Object[] {
			kategorijaObvezeStudenta,
			kategorijaObvezeStudenta.kategorijaObveze.nazKategorijaObveze,
			kategorijaObvezeStudenta.kategorijaObveze.mjeraKategorijeObveze});
	}

	public void setDefaultFormFields() {
		FormField ff;
		ff = new TextFormField("F.JMBAG", "", "", 10, this);
		// JMBAG, sifVU and paralelniStudij are the header key, so they get no label and are added
		// with false, true. The visible columns further down use the two-argument call instead.
		addFormField(ff, kategorijaObvezeStudenta.JMBAG, false, true);
		ff = new TextFormField("F.sifVU", "", "", 6, this);
		addFormField(ff, kategorijaObvezeStudenta.sifVU, false, true);
		ff = new TextFormField("F.paralelniStudij", "", "", 1, this);
		addFormField(ff, kategorijaObvezeStudenta.paralelniStudij, false, true);

		ff = new TextFormField("F.sifKategorijaObveze", "Kategorija obveze", "", 5, this);
		addFormField(ff, kategorijaObvezeStudenta.sifKategorijaObveze);
		ff = new TextFormField("F.nazKategorijaObveze", "Naziv kategorije obveze", "", 30, this);
		addFormField(ff, kategorijaObvezeStudenta.kategorijaObveze.nazKategorijaObveze);
		ff = new TextFormField("F.mjeraKategorijeObveze", "Mjera", "", 10, this);
		addFormField(ff, kategorijaObvezeStudenta.kategorijaObveze.mjeraKategorijeObveze);
		ff = new TextFormField("F.opisAktivnosti", "Opis aktivnosti", "", 40, this);
		addFormField(ff, kategorijaObvezeStudenta.opisAktivnosti);
		ff = new TextFormField("F.priznatoECTS", "Priznato ECTS", "", 5, this);
		addFormField(ff, kategorijaObvezeStudenta.priznatoECTS);
	}
}
