/*
 * Grid of the students named for one survey calendar entry. The five calendar key columns are
 * filled from the calendar form, and only JMBAG is typed. First and last name are added to the
 * wrapper as subqueries on stud keyed by JMBAG, then fetched, displayed and used for sorting. The
 * wrapper is created before izraz is called, because each new field is registered on studZaAnketa.
 */
package isvu.app.standalone.gui.form.anketa;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.anketa.StudZaAnketaWrapper;

/**
 * Studenti koji ispunjavaju anketu kalendara (kad je ne ispunjava cijela grupa ispitanika). Student
 * se bira iz popisa studenata ustanove koji slušaju predmete u akademskoj godini i semestru
 * ankete.
 */
public class StudZaAnketaListaForm extends GridForm {

	protected StudZaAnketaWrapper studZaAnketa;

	protected CharField imeStud;
	protected CharField prezStud;

	public StudZaAnketaListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// No expand constraint is passed, so student names come only from the subquery fields.
		setWrapper(studZaAnketa = new StudZaAnketaWrapper("studZaAnketa", null, null, null, null));
		imeStud = izraz("imeStud", "Ime", 40, "(SELECT stud.imeStud FROM stud WHERE stud.JMBAG = --table--.JMBAG)");
		prezStud = izraz("prezStud", "Prezime", 40, "(SELECT stud.prezStud FROM stud WHERE stud.JMBAG = --table--.JMBAG)");
		// Sorts by surname, then first name, with JMBAG breaking ties between students with the
		// same name.
		studZaAnketa.setOrderBy(new WrapperField[] { prezStud, imeStud, studZaAnketa.JMBAG });
		setFetchFields(new Object[] { studZaAnketa, imeStud, prezStud });
	}

	public void setDefaultFormFields() {
		// ključ kalendara ankete (puni ga veza s formom kalendara)
		addFormField(new TextFormField("F.sifVU", "Ustanova", "", 6, this), studZaAnketa.sifVU, false, true);
		addFormField(new TextFormField("F.sifAnketa", "Anketa", "", 6, this), studZaAnketa.sifAnketa, false, true);
		addFormField(new TextFormField("F.akGodina", "Ak. godina", "", 4, this), studZaAnketa.akGodina, false, true);
		addFormField(new TextFormField("F.oznElUstNast", "Element", "", 1, this), studZaAnketa.oznElUstNast, false, true);
		addFormField(new TextFormField("F.rbrElUstNast", "Rbr.", "", 2, this), studZaAnketa.rbrElUstNast, false, true);

		addFormField(new TextFormField("F.JMBAG", "JMBAG", "", 10, this), studZaAnketa.JMBAG);
		// The subquery columns take true, false, the reverse of the key columns' false, true.
		addFormField(new TextFormField("F.prezStud", "Prezime", "", 20, this), prezStud, true, false);
		addFormField(new TextFormField("F.imeStud", "Ime", "", 15, this), imeStud, true, false);
	}

	/** Polje čija se vrijednost čita podupitom (samo za prikaz i upit). */
	private CharField izraz(String ime, String naziv, int duljina, String sql) {
		// Creates and registers one text subquery field and returns it for the order and fetch
		// lists.
		CharField polje = new CharField(studZaAnketa, ime, naziv, "", duljina, 0, true, true);
		polje.setSqlExpressionSubquery(sql);
		studZaAnketa.addWrapperField(polje);
		return polje;
	}
}
