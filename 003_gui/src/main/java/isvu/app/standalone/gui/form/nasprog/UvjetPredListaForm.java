/*
 * A grid of prerequisites for one head subject. Each row ties the subject in sifPredAkc to an
 * action code, a prerequisite subject and the status that prerequisite must have. The
 * prerequisite's abbreviation and name are read through the attached predUvj row, which is also
 * named in the fetch list so the grid's query can supply them.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.UvjetPredWrapper;

/**
 * Lista preduvjeta predmeta glave: za upis ili polaganje predmeta drugi predmet mora biti
 * upisan, odslušan ili položen.
 */
public class UvjetPredListaForm extends GridForm {

	protected UvjetPredWrapper uvjetPred;

	public UvjetPredListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/uvjetPred/predUvj");
		setWrapper(uvjetPred = new UvjetPredWrapper(rwec));
		// Sorting oznAkcija descending puts rows with "U" before rows with "P", because 'U' comes
		// after 'P' in character order. Within each action, prerequisites are sorted by code
		// ascending.
		uvjetPred.setOrderBy(new WrapperField[] { uvjetPred.oznAkcija, uvjetPred.sifPredUvj }, new String[] { "DESC", "ASC" });
		setFetchFields(new Object[] { uvjetPred, uvjetPred.predUvj.kratPred, uvjetPred.predUvj.nazPred });
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifPredAkc", "Predmet", "", 6, this), uvjetPred.sifPredAkc, false, true);

		// Akcija: upis ili polaganje predmeta glave.
		String[] valOznAkcija = new String[] { "U", "P" };
		String[] dispValOznAkcija = new String[] { "upis", "polaganje" };
		// Stored codes and display labels are matched by position, so "U" shows as "upis" and "P"
		// as "polaganje". The argument "U" is the preselected value.
		FormField oznAkcijaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.oznAkcija", "Preduvjet za", "", 8,
				valOznAkcija, dispValOznAkcija, "U", false, this);
		addFormField(oznAkcijaFF, uvjetPred.oznAkcija);

		addFormField(new TextFormField("F.sifPredUvj", "Šifra predmeta uvjeta", "", 6, this), uvjetPred.sifPredUvj);
		// The abbreviation and the name come from the joined predUvj row, not from the
		// prerequisite row itself. Only sifPredUvj identifies the prerequisite subject.
		addFormField(new TextFormField("F.kratPredUvj", "Kratica predmeta uvjeta", "", 8, this), uvjetPred.predUvj.kratPred,
				true, false);
		addFormField(new TextFormField("F.nazPredUvj", "Naziv predmeta uvjeta", "", 30, this), uvjetPred.predUvj.nazPred,
				true, false);

		String[] valOznUvjet = new String[] { "U", "O", "P" };
		String[] dispValOznUvjet = new String[] { "upisan", "odslušan", "položen" };
		// The three codes map by position: "U" is upisan, "O" is odslušan and "P" is položen. "P"
		// is passed as the preselected value.
		FormField oznUvjetFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.oznUvjet", "Uvjet", "", 5, valOznUvjet,
				dispValOznUvjet, "P", false, this);
		addFormField(oznUvjetFF, uvjetPred.oznUvjet);
	}
}
