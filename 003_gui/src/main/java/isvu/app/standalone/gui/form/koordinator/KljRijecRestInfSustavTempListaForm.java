package isvu.app.standalone.gui.form.koordinator;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.koordinator.KljRijecRestInfSustavWrapper;

/**
 * Ključne riječi informacijskog sustava (glava okvira). Riječ se upisuje ili bira iz popisa već
 * korištenih ključnih riječi (odabir po F.nazKljRijecRIS); upisana riječ sprema se bez vodećih i
 * završnih razmaka i malim slovima, da se ista riječ ne ponavlja u različitim oblicima.
 */
public class KljRijecRestInfSustavTempListaForm extends GridForm {

	protected KljRijecRestInfSustavWrapper kljRijec;

	public KljRijecRestInfSustavTempListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(kljRijec = new KljRijecRestInfSustavWrapper("kljRijecRestInfSustav", null, null, null, null));
		kljRijec.setOrderBy(new WrapperField[] { kljRijec.nazKljRijecRIS });
		setFetchFields(new Object[] { kljRijec });
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifRIS", "Sustav", "", 6, this), kljRijec.sifRIS, false, true);
		addFormField(new TextFormField("F.nazKljRijecRIS", "Ključna riječ", "", 40, this), kljRijec.nazKljRijecRIS);
	}

	private void normaliziraj() {
		if (!kljRijec.nazKljRijecRIS.isNull())
			kljRijec.nazKljRijecRIS.setString(kljRijec.nazKljRijecRIS.getString().trim().toLowerCase());
	}

	protected boolean afterInsertRowCheck() {
		normaliziraj();
		return super.afterInsertRowCheck();
	}

	protected boolean afterUpdateRowCheck() {
		normaliziraj();
		return super.afterUpdateRowCheck();
	}
}
