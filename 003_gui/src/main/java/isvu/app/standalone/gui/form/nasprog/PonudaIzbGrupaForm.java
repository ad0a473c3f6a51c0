/*
 * Edits one offer of an elective group within a study program for an academic year: program code,
 * year, group code and a free-text choice rule. Unlike the head forms, the wrapper has no expand
 * constraint and no fetched names, and it takes the wrapper's own default order.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.nasprog.PonudaIzbGrupaWrapper;

/**
 * Forma ponude grupe izbornih predmeta u nastavnom programu elementa strukture studija.
 */
public class PonudaIzbGrupaForm extends FreeForm {

	protected PonudaIzbGrupaWrapper ponudaIzbGrupa;

	public PonudaIzbGrupaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(ponudaIzbGrupa = new PonudaIzbGrupaWrapper());
		// The sort order is whatever the wrapper defines as its default; this form sets no columns
		// or directions of its own.
		ponudaIzbGrupa.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		// Each field is created into a local and then bound; none has input or update switched off
		// here.
		FormField sifNasProgSmjerFF = new TextFormField("F.sifNasProgSmjer", "Nastavni program", "", 6, this);
		addFormField(sifNasProgSmjerFF, ponudaIzbGrupa.sifNasProgSmjer);

		FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(akGodinaFF, ponudaIzbGrupa.akGodina);
		simpleLayoutAddNewline();

		FormField sifIzbGrupaFF = new TextFormField("F.sifIzbGrupa", "Grupa izbornih predmeta", "", 6, this);
		addFormField(sifIzbGrupaFF, ponudaIzbGrupa.sifIzbGrupa);
		simpleLayoutAddNewline();

		FormField opisPraviloFF = new TextFormField("F.opisPravilo", "Pravilo izbora", "", 60, this);
		addFormField(opisPraviloFF, ponudaIzbGrupa.opisPravilo);
		simpleLayoutAddNewline();
	}
}
