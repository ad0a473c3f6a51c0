package isvu.db.wrapper.katalog;

import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.NazStrucniNazivWrapper;
import isvu.db.wrapper.basic.StrucniNazivWrapper;

/**
 * Stručni naziv s nazivom i kraticom na svakom jeziku iz tablice jezik; čitaju se iz
 * nazStrucniNaziv, a na zadanom jeziku su i u strucniNaziv.
 */
public class StrucniNazivMLWrapper extends StrucniNazivWrapper {

	public StrucniNazivMLWrapper(RowWrapperExpandConstraint constraint) {
		super(constraint);
	}

	/** Višejezična polja moraju postojati prije super.setReferences(). */
	@Override
	public void setReferences() {
		if (!mlFieldsAreSet) {
			setDefaultLanguageFields(new WrapperField[] { nazStrucniNazivM, kratStrucniNaziv });
			setLanguageWrapper(new NazStrucniNazivWrapper(getLanguageWrapperExpandConstraint()));
			addLanguageFields("nazStrucniNaziv", new String[] { "nazStrucniNazivM", "kratStrucniNaziv" },
					new String[] { "nazML", "kratML" }, new int[] { 100, 40 },
					"nazStrucniNaziv.sifStrucniNaziv = --table--.sifStrucniNaziv", false);
		}
		super.setReferences();
	}
}
