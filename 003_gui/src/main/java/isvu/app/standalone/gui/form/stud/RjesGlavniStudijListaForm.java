/*
 * Lists the main-study change decisions in a grid. It uses the same RjesGlavniStudijWrapper as the
 * single-record form, plus the student's OIB. The constructor builds the wrapper before binding
 * fields, because each addFormField call reads a member of it. The attach pattern joins four
 * related rows, and setFetchFields names the decision, the student and the org unit as the rows to
 * load. All query and edit behaviour is left to GridForm, since no hooks are overridden here.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.stud.RjesGlavniStudijWrapper;

public class RjesGlavniStudijListaForm extends GridForm {

	/**
	 * Set in setDefaultWrapper and required non-null by setDefaultFormFields, which binds each
	 * column to one of its members.
	 */
	protected RjesGlavniStudijWrapper rjesGlavniStudij;
	
	public RjesGlavniStudijListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Besides the org unit and student joins used by the name and OIB columns, this also
		// attaches studStudijVU and studStudijVUStari, which no column below reads directly.
		rwec.setAttachPattern("/rjesGlavniStudij/studStudijVU|"+
				"/rjesGlavniStudij/studStudijVUStari|/rjesGlavniStudij/studVU/orgJed|" +
						"/rjesGlavniStudij/studVU/stud");
		setWrapper(rjesGlavniStudij = new RjesGlavniStudijWrapper(rwec));
		rjesGlavniStudij.setDefaultOrderBy();
		// The three objects listed are the decision row and the two joined rows whose columns
		// appear in the grid: org-unit name, name, surname and OIB.
		setFetchFields(
				new Object[] {
					rjesGlavniStudij, rjesGlavniStudij.studVU.stud, rjesGlavniStudij.studVU.orgJed
				}
			);
	}

	public void setDefaultFormFields() {
		
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
		addFormField(sifVUFF,rjesGlavniStudij.sifVU);
		
		FormField nazVUFF = new TextFormField("F.nazVU", "Naziv visokog učilišta", "", 35, this);
		addFormField(nazVUFF,rjesGlavniStudij.studVU.orgJed.nazOrgJed);
		
		FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 15, this);
		addFormField(JMBAGFF,rjesGlavniStudij.JMBAG);

		FormField oibFF = new TextFormField("F.OIB", "OIB", "", 15, this);
		// OIB is shown only in this list and comes from the student row joined through studVU.
		addFormField(oibFF,rjesGlavniStudij.studVU.stud.OIB);
		
		FormField imeStudFF = new TextFormField("F.imeStud", "Ime", "", 20, this);
		addFormField(imeStudFF,rjesGlavniStudij.studVU.stud.imeStud);
		
		FormField prezStudFF = new TextFormField("F.prezStud", "Prezime", "", 25, this);
		addFormField(prezStudFF,rjesGlavniStudij.studVU.stud.prezStud);
		
		// These use the same code-to-label pairing as the single-record form, so "1" shows as
		// "Prvi" and "N" as "Ne" in both the old and new columns.
		String[] values2 = {"N", "1", "2", "3", "4", "5"};
		String[] displayValues2 = {"Ne", "Prvi", "Drugi", "Treći", "Četvrti", "Peti"};

		FormField paralelniStudijStariFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.paralelniStudijStari", "Paralelan studij - stari", "", 3, values2, displayValues2, "N", false, this);
		addFormField(paralelniStudijStariFF,rjesGlavniStudij.paralelniStudijStari);
		
		FormField paralelniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.paralelniStudij", "Paralelan studij - novi", "", 3, values2, displayValues2, "N", false, this);
		addFormField(paralelniStudijFF,rjesGlavniStudij.paralelniStudij);

		FormField datumRjesenjeFF = new TextFormField("F.datumRjesenje", "Datum rješenja", "", 7, this);
		addFormField(datumRjesenjeFF,rjesGlavniStudij.datumRjesenje);

		FormField brojRjesenjeFF = new TextFormField("F.brojRjesenje", "Broj rješenja", "", 15, this);
		addFormField(brojRjesenjeFF,rjesGlavniStudij.brojRjesenje);

		FormField genBrojRjesenjeFF = new TextFormField("F.genBrojRjesenje", "Generirani broj rješenja", "", 5, this);
		addFormField(genBrojRjesenjeFF,rjesGlavniStudij.genBrojRjesenje);

		// Code "1" means a change of main study and "2" means the student finished; "1" is the
		// combo default.
		String[] values = {"1", "2"};
		String[] displayValues = {"Rješenje o promjeni glavnog studija", "Završio studij"};

		FormField razlogPromjeneFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.razlogPromjene", "Razlog promjene", "", 17, values, displayValues, "1", false, this);
		addFormField(razlogPromjeneFF,rjesGlavniStudij.razlogPromjene);

		FormField opisRazlogPromjeneFF = new TextFormField("F.opisRazlogPromjene", "Opis", "", 35, this);
		addFormField(opisRazlogPromjeneFF,rjesGlavniStudij.opisRazlogPromjene);

	}

}
