/*
 * Grid of obligation-category rules for the study element chosen in the head; each row gives a
 * category, a year range and an amount. The category name is fetched through the attached
 * kategorijaObveze, and rows sort by category code and then by starting year. The constructor
 * takes a title and passes it to GridForm, unlike the head lists.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.nasprog.PraviloKategorijaObvezeStudijWrapper;

/**
 * Lista kategorija obveza studija glave: iznos koji student mora ostvariti u kategoriji obveze,
 * od akademske godine (do akademske godine).
 */
public class PraviloKategorijaObvezeStudijListaForm extends GridForm {

	protected PraviloKategorijaObvezeStudijWrapper praviloKategorijaObvezeStudij;

	public PraviloKategorijaObvezeStudijListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/praviloKategorijaObvezeStudij/kategorijaObveze");
		setWrapper(praviloKategorijaObvezeStudij = new PraviloKategorijaObvezeStudijWrapper(rwec));
		// Default directions are used; within one category, the rules list by the year they start
		// from, so successive ranges line up.
		praviloKategorijaObvezeStudij.setOrderBy(new WrapperField[] { praviloKategorijaObvezeStudij.sifKategorijaObveze,
				praviloKategorijaObvezeStudij.akademskaGodinaOd });
		setFetchFields(new Object[] { praviloKategorijaObvezeStudij,
				praviloKategorijaObvezeStudij.kategorijaObveze.nazKategorijaObveze });
	}

	public void setDefaultFormFields() {
		// These are the head's key columns, bound with the flag pair false, true, the reverse of
		// the fetched category name column below.
		addFormField(new TextFormField("F.sifVU", "Visoko učilište", "", 6, this), praviloKategorijaObvezeStudij.sifVU, false,
				true);
		addFormField(new TextFormField("F.sifSmjer", "Element strukture studija", "", 5, this),
				praviloKategorijaObvezeStudij.sifSmjer, false, true);
		addFormField(new TextFormField("F.sifKategorijaObveze", "Šifra kategorije obveze", "", 4, this),
				praviloKategorijaObvezeStudij.sifKategorijaObveze);
		addFormField(new TextFormField("F.nazKategorijaObveze", "Naziv kategorije obveze", "", 25, this),
				praviloKategorijaObvezeStudij.kategorijaObveze.nazKategorijaObveze, true, false);
		// The range is two separate year columns, akademskaGodinaOd and akademskaGodinaDo, and the
		// sort uses only the first.
		addFormField(new TextFormField("F.akademskaGodinaOd", "Od ak. godine", "", 4, this),
				praviloKategorijaObvezeStudij.akademskaGodinaOd);
		addFormField(new TextFormField("F.akademskaGodinaDo", "Do ak. godine", "", 4, this),
				praviloKategorijaObvezeStudij.akademskaGodinaDo);
		addFormField(new TextFormField("F.iznos", "Iznos", "", 5, this), praviloKategorijaObvezeStudij.iznos);
	}
}
