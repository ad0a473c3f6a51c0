package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.IzvjestajPPUPrvaGodinaStarijiWrapper;

/**
 * Izvještaj za programski ugovor (PPU): studenti prve godine koji su studirali drugdje i nisu
 * završili studij, a stariji su od 25 godina ili su maturirali prije više od 5 godina. Lista se
 * samo dohvaća prema zaglavlju.
 */
public class IzvjestajPPUPrvaGodinaStarijiListaForm extends GridForm {

	/** Wrapper liste izvještaja */
	protected IzvjestajPPUPrvaGodinaStarijiWrapper izvjestaj;

	public IzvjestajPPUPrvaGodinaStarijiListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(izvjestaj = new IzvjestajPPUPrvaGodinaStarijiWrapper(new RowWrapperExpandConstraint()));
		izvjestaj.setOrderBy(new WrapperField[] { izvjestaj.prezStud, izvjestaj.imeStud });
	}

	public void setDefaultFormFields() {
		FormField ff;
		ff = new TextFormField("F.sifVU", "", "", 6, this);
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
