/*
 * Lists the same header records as KategorijaObvezeStudentaGlavaForm in a grid. It uses the same
 * wrapper, the same join pattern and the same ordering by surname, first name and paralelniStudij.
 * Every column is bound through the plain two-argument overload.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.KategorijaObvezeStudentaGlavaWrapper;

/**
 * Lista studenata poslijediplomskog studija s evidentiranim aktivnostima (zaglavlja okvira
 * KategorijaObvezeStudentaMDFrame).
 */
public class KategorijaObvezeStudentaGlavaListaForm extends GridForm {

	/**
	 * This is the header wrapper; its studVU.stud join supplies the name columns.
	 */
	protected KategorijaObvezeStudentaGlavaWrapper glava;

	public KategorijaObvezeStudentaGlavaListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/kategorijaObvezeStudentaGlava/studVU/stud|/kategorijaObvezeStudentaGlava/orgJed");
		setWrapper(glava = new KategorijaObvezeStudentaGlavaWrapper(rwec));
		glava.setOrderBy(new WrapperField[] { glava.studVU.stud.prezStud, glava.studVU.stud.imeStud, glava.paralelniStudij });
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifVU", "Visoko učilište", "", 6, this), glava.sifVU);
		addFormField(new TextFormField("F.JMBAG", "JMBAG", "", 10, this), glava.JMBAG);
		addFormField(new TextFormField("F.imeStud", "Ime", "", 15, this), glava.studVU.stud.imeStud);
		addFormField(new TextFormField("F.prezStud", "Prezime", "", 20, this), glava.studVU.stud.prezStud);
		// paralelniStudij is shown as a plain two-character text field, so the raw code (N or 1 to
		// 5) appears instead of the combo box labels used by the header form.
		addFormField(new TextFormField("F.paralelniStudij", "Paralelni studij", "", 2, this), glava.paralelniStudij);
	}
}
