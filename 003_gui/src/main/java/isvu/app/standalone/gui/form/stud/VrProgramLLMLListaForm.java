/*
 * Lists lifelong-learning programme types in a grid: the code column, then one name column for
 * each language. The single multilingual column nazVrProgramLL gets length 30 through lengthList
 * before definirajMLListe fills ffieldsML.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.common.MLListaForm;
import isvu.db.wrapper.stud.VrProgramLLML2Wrapper;

import java.util.List;

/**
 * Lista vrsta programa cjeloživotnog učenja s nazivima na svim jezicima.
 */
public class VrProgramLLMLListaForm extends MLListaForm {

	protected VrProgramLLML2Wrapper vrProgramLL;

	public VrProgramLLMLListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(vrProgramLL = new VrProgramLLML2Wrapper());
		vrProgramLL.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		// This grid uses 30, whereas the single-record form for the same wrapper uses 40.
		lengthList.add(Integer.valueOf(30));
		definirajMLListe(new String[] { "nazVrProgramLL" });

		FormField sifVrProgramLLFF = new TextFormField("F.sifVrProgramLL", "Šifra vrste programa", "", 3, this);
		// The code column is added before the loop, so it comes ahead of every language column.
		addFormField(sifVrProgramLLFF, vrProgramLL.sifVrProgramLL);

		// nazivi na svim jezicima, prvi je naziv na zadanom jeziku
		List wfieldsML = vrProgramLL.getWfieldsML();
		for (int i = 0; i < ffieldsML.size(); i++) {
			FormField ff = (FormField) ffieldsML.get(i);
			// Only entry 0 is relabelled; the other language columns keep their generated labels
			// unchanged, unlike the VU transfer list, which prefixes every label.
			if (i == 0)
				ff.getPreLabel().setText("Naziv");
			addFormField(ff, (WrapperField) wfieldsML.get(i));
		}
	}
}
