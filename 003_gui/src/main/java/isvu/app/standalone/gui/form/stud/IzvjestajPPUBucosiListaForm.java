/*
 * Shows a query-only grid of first-year students for the PPU report, one row per student, sorted
 * by surname and then first name. No attach pattern is set, so every bound column comes from the
 * report wrapper itself, including the names and sifSmjerUpisnik.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.IzvjestajPPUBrucosiWrapper;

/**
 * Izvještaj za programski ugovor (PPU): studenti koji prvi put upisuju prvu godinu i nisu prije
 * studirali. Lista se samo dohvaća prema zaglavlju.
 */
public class IzvjestajPPUBucosiListaForm extends GridForm {

	/** Wrapper liste izvještaja */
	protected IzvjestajPPUBrucosiWrapper izvjestaj;

	public IzvjestajPPUBucosiListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(izvjestaj = new IzvjestajPPUBrucosiWrapper(new RowWrapperExpandConstraint()));
		// Sorting is by surname first, with first name breaking ties.
		izvjestaj.setOrderBy(new WrapperField[] { izvjestaj.prezStud, izvjestaj.imeStud });
	}

	public void setDefaultFormFields() {
		FormField ff;
		ff = new TextFormField("F.sifVU", "", "", 6, this);
		// sifVU and akGodina are bound with the four-argument overload and no label, unlike the
		// student columns. They are the same two values the report header selects on.
		addFormField(ff, izvjestaj.sifVU, false, true);
		ff = new TextFormField("F.akGodina", "", "", 4, this);
		addFormField(ff, izvjestaj.akGodina, false, true);
		ff = new TextFormField("F.JMBAG", "JMBAG", "", 10, this);
		addFormField(ff, izvjestaj.JMBAG);
		ff = new TextFormField("F.OIB", "OIB", "", 11, this);
		addFormField(ff, izvjestaj.OIB);
		ff = new TextFormField("F.imeStud", "Ime", "", 15, this);
		addFormField(ff, izvjestaj.imeStud);
		ff = new TextFormField("F.prezStud", "Prezime", "", 20, this);
		addFormField(ff, izvjestaj.prezStud);
		ff = new TextFormField("F.sifSmjerUpisnik", "Studij (upisnik)", "", 6, this);
		addFormField(ff, izvjestaj.sifSmjerUpisnik);
	}
}
