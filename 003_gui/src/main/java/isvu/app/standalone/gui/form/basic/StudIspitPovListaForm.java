/*
 * Shows StudIspitPovWrapper rows in a grid. The wrapper is built without an expand constraint,
 * given a fixed sort order and a set of fetch fields, and then bound to columns, two of which are
 * code combo boxes. There are no hooks, so the grid only lists and edits the bound columns.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.StudIspitPovWrapper;

public class StudIspitPovListaForm extends GridForm {

	protected StudIspitPovWrapper studIspitPov;

	public StudIspitPovListaForm(FormFrame frame) {
		super(frame);

		setDefaultWrapper();
		setDefaultFormFields();

		addToForm();
	}

	public void setDefaultWrapper() {
		// No RowWrapperExpandConstraint is passed, unlike the StudBoravakIzvanMatVU forms.
		setWrapper(studIspitPov = new StudIspitPovWrapper());

		// Column and direction arrays match by index: sifVU and JMBAG ascending, then datumRok
		// descending, so each student's latest exam date comes first, then sifPred ascending.
		studIspitPov.setOrderBy(new WrapperField[]{ studIspitPov.ispit.rok.pred.sifVU, studIspitPov.JMBAG, studIspitPov.datumRok, studIspitPov.sifPred }, new String[]{ "ASC", "ASC", "DESC", "ASC" });

		// Lists single fields from the ispit, rok, pred and stud chain rather than whole nested
		// wrappers, next to the root wrapper.
		setFetchFields(new Object[]{ studIspitPov, studIspitPov.ispit.rok.pred.sifVU, studIspitPov.ispit.rok.pred.orgJed.nazOrgJed, studIspitPov.ispit.rok.pred.nazPred, studIspitPov.ispit.rok.oznZakljuc, studIspitPov.ispit.studVU.stud.imeStud, studIspitPov.ispit.studVU.stud.prezStud });
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
		addFormField(sifVUFF, studIspitPov.ispit.rok.pred.sifVU);

		FormField nazVUFF = new TextFormField("F.nazVU", "Naziv visokog učilišta", "", 20, this);
		// Bound with an extra false argument, as oznZakljuc is below; every other column uses the
		// two-argument form.
		addFormField(nazVUFF, studIspitPov.ispit.rok.pred.orgJed.nazOrgJed, false);

		FormField sifPredFF = new TextFormField("F.sifPred", "Predmet", "", 4, this);
		addFormField(sifPredFF, studIspitPov.sifPred);

		FormField nazPredFF = new TextFormField("F.nazPred", "Naziv predmeta", "", 20, this);
		addFormField(nazPredFF, studIspitPov.ispit.rok.pred.nazPred);

		FormField datumRokFF = new TextFormField("F.datumRok", "Datum roka", "", 7, this);
		addFormField(datumRokFF, studIspitPov.datumRok);

		String[] values = new String[]{"D", "N"};
		String[] displayValues = new String[]{"Da", "Ne"};
		// "D" and "N" show as "Da" and "Ne", with "N" as the default; the value lives on the
		// related rok, not on studIspitPov.
		addFormField(ComboBoxFormFieldFactory.createComboBoxFormField("F.oznZakljuc", "Zaključan", "", 2, values, displayValues, "N", false, this), studIspitPov.ispit.rok.oznZakljuc, false);

		FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 7, this);
		addFormField(JMBAGFF, studIspitPov.JMBAG);

		FormField studImeStudFF = new TextFormField("F.studImeStud", "Ime studenta", "", 12, this);
		addFormField(studImeStudFF, studIspitPov.ispit.studVU.stud.imeStud);

		FormField studPrezStudFF = new TextFormField("F.studPrezStud", "Prezime studenta", "", 17, this);
		addFormField(studPrezStudFF, studIspitPov.ispit.studVU.stud.prezStud);

		// Separate arrays are used so the oznZakljuc combo's arrays stay unchanged.
		String[] values1 = new String[]{"P", "Ž"};
		String[] displayValues1 = new String[]{"pravilo", "žalba"};
		// "P" and "Ž" match "pravilo" and "žalba" by index; new rows default to "P".
		addFormField(ComboBoxFormFieldFactory.createComboBoxFormField("F.oznRazlog", "Razlog ispita pred povj.", "", 6, values1, displayValues1, "P", false, this), studIspitPov.oznRazlog);

		FormField brojRjesenjeFF = new TextFormField("F.brojRjesenje", "Broj rješenja", "", 15, this);
		addFormField(brojRjesenjeFF, studIspitPov.brojRjesenje);

		FormField genBrojRjesenjeFF = new TextFormField("F.genBrojRjesenje", "Generirani broj rješenja", "", 4, this);
		addFormField(genBrojRjesenjeFF, studIspitPov.genBrojRjesenje);
	}
}
