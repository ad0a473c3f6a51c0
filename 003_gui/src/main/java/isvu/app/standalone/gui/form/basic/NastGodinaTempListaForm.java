package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.NastGodinaTempWrapper;

/**
 * Lista nastavnih godina u kojima su studenti upisali predmet raspoređivanja (privremena tablica
 * nastGodinaTemp koju puni loadNastGodinaTemp), za odabir uvjeta dohvata.
 */
public class NastGodinaTempListaForm extends GridForm {

	protected NastGodinaTempWrapper nastGodinaTemp;

	public NastGodinaTempListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(nastGodinaTemp = new NastGodinaTempWrapper("nastGodinaTemp", null, null, null, null));
		nastGodinaTemp.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField nastGodinaFF = new TextFormField("F.nastGodina", "Nastavna godina", "", 3, this);
		addFormField(nastGodinaFF, nastGodinaTemp.nastGodina);
	}

	/** Popis se samo čita: puni ga upit glave raspoređivanja. */
	@Override
	protected boolean isActionPermittedRoot(String action) {
		if (action.equals(UNESI) || action.equals(IZMIJENI) || action.equals(OBRISI))
			return false;
		return super.isActionPermittedRoot(action);
	}
}
