/*
 * Lists the results of the admission ranking procedure as a grid over RezultatRazredWrapper. The
 * constructor creates the wrapper with an expand constraint, binds ten text fields to its columns,
 * then calls addToForm. Reversing the first two steps would leave rezultatRazred null when the
 * fields dereference it. Every displayed value is a column of the result row itself, and no fetch
 * list is set, unlike the list forms that show related names.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.RezultatRazredWrapper;

/**
 * Lista rezultata razredbenog postupka.
 */
public class RezultatRazredListaForm extends GridForm {

	protected RezultatRazredWrapper rezultatRazred;

	public RezultatRazredListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The pattern names only the root, because no field below reaches through a related
		// wrapper.
		rwec.setAttachPattern("/rezultatRazred");
		setWrapper(rezultatRazred = new RezultatRazredWrapper(rwec));
		rezultatRazred.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "VU", "", 6, this);
		addFormField(sifVUFF, rezultatRazred.sifVU);

		FormField akGodinaFF = new TextFormField("F.akGodina", "Ak. godina", "", 4, this);
		addFormField(akGodinaFF, rezultatRazred.akGodina);

		FormField rbrRokFF = new TextFormField("F.rbrRok", "Rok", "", 2, this);
		addFormField(rbrRokFF, rezultatRazred.rbrRok);

		FormField rbrPrijavaFF = new TextFormField("F.rbrPrijava", "R.br. prijave", "", 6, this);
		addFormField(rbrPrijavaFF, rezultatRazred.rbrPrijava);

		FormField sifSmjerFF = new TextFormField("F.sifSmjer", "Element strukt. studija", "", 4, this);
		addFormField(sifSmjerFF, rezultatRazred.sifSmjer);

		FormField prezKandidatFF = new TextFormField("F.prezKandidat", "Prezime", "", 20, this);
		addFormField(prezKandidatFF, rezultatRazred.prezKandidat);

		FormField imeKandidatFF = new TextFormField("F.imeKandidat", "Ime", "", 20, this);
		addFormField(imeKandidatFF, rezultatRazred.imeKandidat);

		FormField bodUkupFF = new TextFormField("F.bodUkup", "Bodovi", "", 7, this);
		addFormField(bodUkupFF, rezultatRazred.bodUkup);

		// Points, placement and data source come after the candidate's name, which follows the VU,
		// year, exam period, application number and study-element columns.
		FormField plasRazredFF = new TextFormField("F.plasRazred", "Plasman", "", 4, this);
		addFormField(plasRazredFF, rezultatRazred.plasRazred);

		FormField izvorPodatakaFF = new TextFormField("F.izvorPodataka", "Izvor", "", 10, this);
		addFormField(izvorPodatakaFF, rezultatRazred.izvorPodataka);
	}
}
