package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.ispit.IspitGrupaPismeniWrapper;

/**
 * Glava ispitne grupe za pismeni ispit; uz zajednička polja ima oznaku objave rasporeda
 * pismenog (raspored se ispisuje tek kad je objavljen).
 */
public class IspitGrupaPismeniForm extends IspitGrupaForm {

	public IspitGrupaPismeniForm(FormFrame frame) {
		super(frame, "P", new IspitGrupaPismeniWrapper("ispitGrupa", null, null, null, uvjetGlave()), "studZaPismeni", "P",
				"F.ukStudPismeni");
	}

	protected void addPosebnaPolja() {
		FormField objavRaspPismeniFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.objavRaspPismeni",
				"Raspored objavljen", "", 8, new String[] { "N", "P", "D" },
				new String[] { "Ne", "U pripremi", "Da" }, "N", false, this);
		addFormField(objavRaspPismeniFF, ispitGrupa.objavRaspPismeni);
		simpleLayoutAddNewline();
	}
}
