/*
 * Grid of a student's teaching groups, one row per year, semester, course, delivery, component,
 * teaching type and group, with the course name from the attached course. JMBAG and institution
 * are bound with false, true, while the remaining columns carry labels.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.StudGrupaZaNastWrapper;

/**
 * Grupe za nastavu u koje je student raspoređen, po akademskim godinama i predmetima.
 */
public class StudRasporedGrupaListaForm extends GridForm {

	protected StudGrupaZaNastWrapper studGrupaZaNast;

	public StudRasporedGrupaListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/studGrupaZaNast/pred");
		setWrapper(studGrupaZaNast = new StudGrupaZaNastWrapper("studGrupaZaNast", null, null, null, rwec));
		// Directions pair with fields by position: year descending, then semester, course and
		// teaching type ascending. For example, 2023 semester 2 is listed before 2022 semester 1,
		// and within one semester courses run by code.
		studGrupaZaNast.setOrderBy(new WrapperField[] { studGrupaZaNast.akGodina, studGrupaZaNast.rbrElUstNast,
				studGrupaZaNast.sifPred, studGrupaZaNast.oznVrNast }, new String[] { "DESC", "ASC", "ASC", "ASC" });
		// The fetch list adds pred.nazPred, the only column not in the root wrapper.
		setFetchFields(new Object[] { studGrupaZaNast, studGrupaZaNast.pred.nazPred });
	}

	public void setDefaultFormFields() {
		FormField ff;
		ff = new TextFormField("F.JMBAG", "", "", 10, this);
		// The student and institution keys have no label, unlike the other eight columns.
		addFormField(ff, studGrupaZaNast.JMBAG, false, true);
		ff = new TextFormField("F.sifVU", "", "", 5, this);
		addFormField(ff, studGrupaZaNast.sifVU, false, true);
		ff = new TextFormField("F.akGodina", "Ak. godina", "", 4, this);
		addFormField(ff, studGrupaZaNast.akGodina);
		ff = new TextFormField("F.rbrElUstNast", "Semestar", "", 3, this);
		addFormField(ff, studGrupaZaNast.rbrElUstNast);
		ff = new TextFormField("F.sifPred", "Šifra predmeta", "", 6, this);
		addFormField(ff, studGrupaZaNast.sifPred);
		ff = new TextFormField("F.nazPred", "Naziv predmeta", "", 40, this);
		addFormField(ff, studGrupaZaNast.pred.nazPred);
		ff = new TextFormField("F.rbrIzvedba", "Izvedba", "", 3, this);
		addFormField(ff, studGrupaZaNast.rbrIzvedba);
		ff = new TextFormField("F.rbrKompIzvPred", "Komponenta", "", 3, this);
		addFormField(ff, studGrupaZaNast.rbrKompIzvPred);
		ff = new TextFormField("F.oznVrNast", "Vrsta nastave", "", 4, this);
		addFormField(ff, studGrupaZaNast.oznVrNast);
		ff = new TextFormField("F.oznGrupa", "Grupa", "", 10, this);
		addFormField(ff, studGrupaZaNast.oznGrupa);
	}
}
