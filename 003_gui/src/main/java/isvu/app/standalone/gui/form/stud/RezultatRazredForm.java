/*
 * Free form for one result of a ranking procedure. It holds the application key (institution,
 * academic year, its second half, term number, application number, study element), the candidate's
 * name and identifiers, total points, placement and data source. The wrapper attaches the row
 * itself and smjer, so the study element's name shows beside its code. Fields use the default
 * addFormField and no hooks are overridden. simpleLayoutAddNewline splits them into six rows.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.stud.RezultatRazredWrapper;

/**
 * Rezultat razredbenog postupka: prijava kandidata (VU, ak. godina, rok, redni broj prijave,
 * element strukture studija) s osobnim podacima i bodovima.
 */
public class RezultatRazredForm extends FreeForm {

	protected RezultatRazredWrapper rezultatRazred;

	public RezultatRazredForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Two patterns joined by a pipe: the root rezultatRazred and its /rezultatRazred/smjer
		// branch, which supplies nazSmjer.
		rwec.setAttachPattern("/rezultatRazred|/rezultatRazred/smjer");
		// Built with the table name and the constraint as last argument; the other arguments are
		// null.
		setWrapper(rezultatRazred = new RezultatRazredWrapper("rezultatRazred", null, null, null, rwec));
		rezultatRazred.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 6, this);
		addFormField(sifVUFF, rezultatRazred.sifVU);
		simpleLayoutAddNewline();

		FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(akGodinaFF, rezultatRazred.akGodina);
		FormField akGodina2FF = new TextFormField("F.akGodina2", "/", "", 4, this);
		// Here akGodina2 is an ordinary bound field; no code in this form keeps it one above
		// akGodina.
		addFormField(akGodina2FF, rezultatRazred.akGodina2);
		FormField rbrRokFF = new TextFormField("F.rbrRok", "R.br. roka", "", 2, this);
		addFormField(rbrRokFF, rezultatRazred.rbrRok);
		FormField rbrPrijavaFF = new TextFormField("F.rbrPrijava", "R.br. prijave", "", 6, this);
		addFormField(rbrPrijavaFF, rezultatRazred.rbrPrijava);
		simpleLayoutAddNewline();

		FormField sifSmjerFF = new TextFormField("F.sifSmjer", "Element strukt. studija", "", 4, this);
		addFormField(sifSmjerFF, rezultatRazred.sifSmjer);
		FormField smjerNazSmjerFF = new TextFormField("F.smjerNazSmjer", "", "", 36, this);
		// Read from the attached smjer row, not from rezultatRazred, and shown without a label
		// next to the code.
		addFormField(smjerNazSmjerFF, rezultatRazred.smjer.nazSmjer);
		simpleLayoutAddNewline();

		FormField prezKandidatFF = new TextFormField("F.prezKandidat", "Prezime", "", 20, this);
		addFormField(prezKandidatFF, rezultatRazred.prezKandidat);
		FormField imeKandidatFF = new TextFormField("F.imeKandidat", "Ime", "", 20, this);
		addFormField(imeKandidatFF, rezultatRazred.imeKandidat);
		simpleLayoutAddNewline();

		// Widths 13 and 11 match the digit lengths of JMBG and OIB.
		FormField JMBGFF = new TextFormField("F.JMBG", "JMBG", "", 13, this);
		addFormField(JMBGFF, rezultatRazred.JMBG);
		FormField OIBFF = new TextFormField("F.OIB", "OIB", "", 11, this);
		addFormField(OIBFF, rezultatRazred.OIB);
		FormField datRodjFF = new TextFormField("F.datRodj", "Datum rođenja", "", 10, this);
		addFormField(datRodjFF, rezultatRazred.datRodj);
		simpleLayoutAddNewline();

		FormField bodUkupFF = new TextFormField("F.bodUkup", "Ukupno bodova", "", 7, this);
		addFormField(bodUkupFF, rezultatRazred.bodUkup);
		FormField plasRazredFF = new TextFormField("F.plasRazred", "Plasman", "", 4, this);
		addFormField(plasRazredFF, rezultatRazred.plasRazred);
		FormField izvorPodatakaFF = new TextFormField("F.izvorPodataka", "Izvor podataka", "", 10, this);
		addFormField(izvorPodatakaFF, rezultatRazred.izvorPodataka);
	}
}
