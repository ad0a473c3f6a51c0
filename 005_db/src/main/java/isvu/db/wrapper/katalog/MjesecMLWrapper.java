package isvu.db.wrapper.katalog;

import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.MjesecWrapper;
import isvu.db.wrapper.basic.NazMjesecWrapper;

/**
 * Mjesec s nazivom na svakom jeziku iz tablice jezik; nazivi (nominativ) se čitaju iz nazMjesec,
 * a na zadanom jeziku su i u mjesec.
 */
public class MjesecMLWrapper extends MjesecWrapper {

	public MjesecMLWrapper(RowWrapperExpandConstraint constraint) {
		super(constraint);
		setPadez(true);
	}

	/** Višejezična polja moraju postojati prije super.setReferences(). */
	@Override
	public void setReferences() {
		if (!mlFieldsAreSet) {
			setDefaultLanguageFields(new WrapperField[] { nazMjesec });
			setLanguageWrapper(new NazMjesecWrapper(getLanguageWrapperExpandConstraint()));
			addLanguageFields("nazMjesec", new String[] { "nazMjesec" }, new String[] { "nazML" }, new int[] { 30 },
					"nazMjesec.rbrMjesec = --table--.rbrMjesec", true);
		}
		super.setReferences();
	}
}
