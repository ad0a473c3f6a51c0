/*
 * Grid of the elective groups that share a subject's common quota in an academic year. The wrapper
 * is expanded along two attached paths, and rows are fetched as the whole record plus the group
 * name read through izbGrupa. The five key columns are bound with the flags false, true, the group
 * code with the plain overload, and the group name with true, false. The constructor without a
 * title delegates with a null title.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.ElPredGrupaIzbGrupaWrapper;

/**
 * Lista izbornih grupa za koje vrijedi zajednička kvota izbornog predmeta u akademskoj godini
 * (elPredGrupaIzbGrupa).
 */
public class ElPredGrupaIzbGrupaListaForm extends GridForm {

	protected ElPredGrupaIzbGrupaWrapper elPredGrupaIzbGrupa;

	public ElPredGrupaIzbGrupaListaForm(FormFrame frame) {
		this(frame, null);
	}

	public ElPredGrupaIzbGrupaListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// The attach pattern holds two paths separated by '|'. The name column bound below is read
		// through the izbGrupa path.
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/elPredGrupaIzbGrupa/predGrupaIzbGrupa|/elPredGrupaIzbGrupa/izbGrupa");
		setWrapper(elPredGrupaIzbGrupa = new ElPredGrupaIzbGrupaWrapper("elPredGrupaIzbGrupa", null, null, null, rwec));
		// Sorting is by year, starting semester, subject, rbrIzvedba, rbr and finally group code.
		// For example, within one year and one subject, all groups with the same rbr come
		// together, ordered by their code.
		elPredGrupaIzbGrupa.setOrderBy(new WrapperField[] { elPredGrupaIzbGrupa.akGodina, elPredGrupaIzbGrupa.pocRbrElUstNast, elPredGrupaIzbGrupa.sifPred, elPredGrupaIzbGrupa.rbrIzvedba, elPredGrupaIzbGrupa.rbr, elPredGrupaIzbGrupa.sifIzbGrupa });
		setFetchFields(new Object[] { elPredGrupaIzbGrupa, elPredGrupaIzbGrupa.izbGrupa.nazIzbGrupa });
	}

	public void setDefaultFormFields() {
		// ključ retka predmeta s kvotom: puni ga veza s listom predmeta
		FormField sifPredFF = new TextFormField("F.sifPred", "Šifra predmeta", "", 5, this);
		addFormField(sifPredFF, elPredGrupaIzbGrupa.sifPred, false, true);
		FormField rbrIzvedbaFF = new TextFormField("F.rbrIzvedba", "Izvedba", "", 2, this);
		addFormField(rbrIzvedbaFF, elPredGrupaIzbGrupa.rbrIzvedba, false, true);
		FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(akGodinaFF, elPredGrupaIzbGrupa.akGodina, false, true);
		FormField pocRbrElUstNastFF = new TextFormField("F.pocRbrElUstNast", "Početni semestar", "", 2, this);
		addFormField(pocRbrElUstNastFF, elPredGrupaIzbGrupa.pocRbrElUstNast, false, true);
		FormField rbrFF = new TextFormField("F.rbr", "Redni broj", "", 2, this);
		addFormField(rbrFF, elPredGrupaIzbGrupa.rbr, false, true);

		FormField sifIzbGrupaFF = new TextFormField("F.sifIzbGrupa", "Šifra izborne grupe", "", 6, this);
		addFormField(sifIzbGrupaFF, elPredGrupaIzbGrupa.sifIzbGrupa);
		FormField nazIzbGrupaFF = new TextFormField("F.nazIzbGrupa", "Naziv izborne grupe", "", 40, this);
		addFormField(nazIzbGrupaFF, elPredGrupaIzbGrupa.izbGrupa.nazIzbGrupa, true, false);
	}
}
