/*
 * Shows the same kinds of additional transfer data as a grid: the institution and code columns
 * first, then one name column for each language. The multilingual column is named
 * nazVrDodPodPrelazVU and given length 40 through lengthList, rather than through
 * setDefaultFormFieldLengths as in the single-record form.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.common.MLListaForm;
import isvu.db.wrapper.stud.VrDodPodPrelazVUMLWrapper;

import java.util.List;

/**
 * Lista vrsta dodatnih podataka uz prelaz na VU s nazivom na svim jezicima.
 */
public class VrDodPodPrelazVUMLListaForm extends MLListaForm {

	protected VrDodPodPrelazVUMLWrapper vrDodPodPrelazVU;

	public VrDodPodPrelazVUMLListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(vrDodPodPrelazVU = new VrDodPodPrelazVUMLWrapper(new RowWrapperExpandConstraint()));
		vrDodPodPrelazVU.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		// One length is appended for the one multilingual column name passed on the next line.
		lengthList.add(Integer.valueOf(40));
		definirajMLListe(new String[] { "nazVrDodPodPrelazVU" });

		FormField sifVUFF = new TextFormField("F.sifVU", "VU", "", 6, this);
		addFormField(sifVUFF, vrDodPodPrelazVU.sifVU);

		FormField sifVrDodPodPrelazVUFF = new TextFormField("F.sifVrDodPodPrelazVU", "Šifra", "", 4, this);
		addFormField(sifVrDodPodPrelazVUFF, vrDodPodPrelazVU.sifVrDodPodPrelazVU);

		List wfieldsML = vrDodPodPrelazVU.getWfieldsML();
		// The loop starts at 0, so the default-language name is a column too. Each label is
		// prefixed, so a label X becomes "Naziv-X" and the language columns stay distinguishable
		// in the grid header.
		for (int i = 0; i < ffieldsML.size(); i++) {
			FormField ff = (FormField) ffieldsML.get(i);
			ff.getPreLabel().setText("Naziv-" + ff.getPreLabel().getText());
			addFormField(ff, (WrapperField) wfieldsML.get(i));
		}
	}
}
