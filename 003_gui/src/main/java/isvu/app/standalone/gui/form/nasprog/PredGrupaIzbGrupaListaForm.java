/*
 * Grid of elective courses in a group offer, with a course name computed by a subquery on pred and
 * a default of zero enrolled students for new rows. The year and starting-semester columns come
 * from the head and use the flag pair false, true, while the course name and enrolled count use
 * true, false. Rows sort by rbr, then by course name, then by rbrIzvedba.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.PredGrupaIzbGrupaWrapper;

/**
 * Izborni predmeti (izvedbe predmeta) koji se u akademskoj godini, počevši od zadanog semestra,
 * nude kroz izborne grupe: redni broj, najveći broj studenata i broj upisanih. Akademsku godinu i
 * početni semestar puni glava okvira; izborne grupe retka su detalj.
 */
public class PredGrupaIzbGrupaListaForm extends GridForm {

	protected PredGrupaIzbGrupaWrapper predGrupaIzbGrupa;

	protected CharField nazPred;

	public PredGrupaIzbGrupaListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(predGrupaIzbGrupa = new PredGrupaIzbGrupaWrapper("predGrupaIzbGrupa", null, null, null, null));
		nazPred = new CharField(predGrupaIzbGrupa, "nazPred", "Naziv predmeta", "", 60, 0, true, true);
		// Each row gets the name of the pred whose sifPred equals its own, through the --table--
		// marker.
		nazPred.setSqlExpressionSubquery("(SELECT pred.nazPred FROM pred WHERE pred.sifPred = --table--.sifPred)");
		predGrupaIzbGrupa.addWrapperField(nazPred);
		// No direction array is given: rbr first, then the computed name, then rbrIzvedba; two
		// rows with rbr 1 and the same name are ordered by rbrIzvedba.
		predGrupaIzbGrupa.setOrderBy(new WrapperField[] { predGrupaIzbGrupa.rbr, nazPred, predGrupaIzbGrupa.rbrIzvedba });
		setFetchFields(new Object[] { predGrupaIzbGrupa, nazPred });
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.akGodina", "Ak. godina", "", 4, this), predGrupaIzbGrupa.akGodina, false, true);
		addFormField(new TextFormField("F.pocRbrElUstNast", "Od semestra", "", 2, this), predGrupaIzbGrupa.pocRbrElUstNast,
				false, true);
		addFormField(new TextFormField("F.rbr", "Rbr.", "Redni broj predmeta", 3, this), predGrupaIzbGrupa.rbr);
		addFormField(new TextFormField("F.sifPred", "Predmet", "", 6, this), predGrupaIzbGrupa.sifPred);
		addFormField(new TextFormField("F.nazPred", "Naziv predmeta", "", 40, this), nazPred, true, false);
		addFormField(new TextFormField("F.rbrIzvedba", "Izvedba", "", 3, this), predGrupaIzbGrupa.rbrIzvedba);
		addFormField(new TextFormField("F.maxBrojStud", "Najviše studenata", "", 5, this), predGrupaIzbGrupa.maxBrojStud);
		// The count is bound with the flag pair true, false, the same pair as the computed name.
		addFormField(new TextFormField("F.upisanBrojStud", "Upisano", "Broj upisanih studenata", 5, this),
				predGrupaIzbGrupa.upisanBrojStud, true, false);
	}

	/** Novi predmet još nema upisanih studenata. */
	protected void beforeInsertRow() {
		super.beforeInsertRow();
		// A value set earlier, by super.beforeInsertRow or otherwise, is kept; only a null becomes
		// 0.
		if (predGrupaIzbGrupa.upisanBrojStud.isNull())
			predGrupaIzbGrupa.upisanBrojStud.setValue(0);
	}
}
