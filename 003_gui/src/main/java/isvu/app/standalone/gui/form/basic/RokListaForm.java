package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.RokWrapper;

/**
 * Lista ispitnih rokova (rok s predmetom i vrstom roka); okviri koji je otvaraju zadaju uvjete nad
 * rok, pred i vrstaRok. U PDS varijanti čita pogled rokZaPDS.
 */
public class RokListaForm extends GridForm {

	protected RokWrapper rok;

	public RokListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(rok = new RokWrapper());
		if (Globals.isPDS)
			rok.getTable().setSelectName("rokZaPDS");
		wrapper.setOrderBy(new WrapperField[] { rok.sifPred, rok.datumRok, rok.oznVrstaRok },
				new String[] { "ASC", "DESC", "ASC" });
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.predSifVU", "VU", "Visoko učilište", 6, this), rok.pred.sifVU);
		addFormField(new TextFormField("F.sifPred", "Predmet", "Šifra predmeta", 6, this), rok.sifPred);
		addFormField(new TextFormField("F.predKratPred", "Kratica", "Kratica predmeta", 8, this), rok.pred.kratPred);
		addFormField(new TextFormField("F.datumRok", "Datum roka", "", 10, this), rok.datumRok);
		addFormField(new TextFormField("F.oznVrstaRok", "Vrsta", "Vrsta roka", 3, this), rok.oznVrstaRok);
		addFormField(new TextFormField("F.opisVrstaRok", "Opis vrste", "Opis vrste roka", 20, this), rok.vrstaRok.opisVrstaRok);
		addFormField(new TextFormField("F.oznZakljuc", "Zaključan", "Rok je zaključan (D/N)", 3, this), rok.oznZakljuc);
	}
}
