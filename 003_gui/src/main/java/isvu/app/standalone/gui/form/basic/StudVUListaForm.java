/*
 * Grid list of students enrolled at an institution, joined to the student record for first and
 * last name and to the organisational unit for the institution name. setDefaultWrapper attaches
 * both children through the expand constraint, sets an explicit sort order and fetches the row
 * plus the three joined columns. setDefaultFormFields binds one column per field and ends with a
 * combo box for the electronic-identity status.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.StudVUWrapper;

/**
 * Lista studenata na visokom učilištu (s imenom i prezimenom studenta i nazivom učilišta).
 */
public class StudVUListaForm extends GridForm {

	protected StudVUWrapper studVU;

	public StudVUListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Three paths: the row, its stud child and its orgJed child; the joined columns used below
		// come from the last two.
		rwec.setAttachPattern("/studVU|/studVU/stud|/studVU/orgJed");
		setWrapper(studVU = new StudVUWrapper(rwec));
		// Explicit order in place of the default: rows with the same sifVU sort by prezStud, and
		// students who share a surname sort by imeStud.
		studVU.setOrderBy(new WrapperField[] { studVU.sifVU, studVU.stud.prezStud, studVU.stud.imeStud });
		// Lists the whole row and the three joined columns that the fields below display.
		setFetchFields(new Object[] { studVU, studVU.orgJed.nazOrgJed, studVU.stud.imeStud, studVU.stud.prezStud });
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
		addFormField(sifVUFF, studVU.sifVU);
		// The column title is the institution; the tooltip makes clear that the column shows its
		// code.
		sifVUFF.setDefaultToolTip("Šifra");

		FormField orgJedNazOrgJedFF = new TextFormField("F.orgJedNazOrgJed", "Naziv visokog učilišta", "", 32, this);
		addFormField(orgJedNazOrgJedFF, studVU.orgJed.nazOrgJed);

		FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 10, this);
		addFormField(JMBAGFF, studVU.JMBAG);

		FormField studImeStudFF = new TextFormField("F.studImeStud", "Ime studenta", "", 22, this);
		addFormField(studImeStudFF, studVU.stud.imeStud);

		FormField studPrezStudFF = new TextFormField("F.studPrezStud", "Prezime studenta", "", 22, this);
		addFormField(studPrezStudFF, studVU.stud.prezStud);

		FormField datUpisFF = new TextFormField("F.datUpis", "Datum upisa", "", 8, this);
		addFormField(datUpisFF, studVU.datUpis);

		FormField datIspisFF = new TextFormField("F.datIspis", "Datum ispisa", "", 8, this);
		addFormField(datIspisFF, studVU.datIspis);

		FormField AAIkorisnickaOznakaFF = new TextFormField("F.AAIkorisnickaOznaka", "AAI oznaka", "", 29, this);
		addFormField(AAIkorisnickaOznakaFF, studVU.AAIkorisnickaOznaka);

		// values and displayValues are matched by index, so choosing "Kreiran" stores "K"; both
		// arrays must keep the same length and order.
		String[] values = new String[] { "N", "Z", "B", "K", "G", "H" };
		String[] displayValues = new String[] { "Nije kreiran", "Postavljen zahtjev za kreiranjem", "Postavljen zahtjev za brisanjem",
				"Kreiran", "Greška kod kreiranja", "Greška kod brisanja" };
		// The six codes and their labels are passed together, with "N" (the code for "Nije
		// kreiran") as the extra value argument.
		FormField virtualIDstatusFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.virtualIDstatus",
				"Status elektroničkog identiteta", "", 14, values, displayValues, "N", false, this);
		addFormField(virtualIDstatusFF, studVU.virtualIDstatus);
	}
}
