package isvu.db.wrapper.katalog;

import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.NazOrgJedWrapper;
import isvu.db.wrapper.basic.OrgJedWrapper;

/**
 * Ustrojstvena jedinica s nazivom na svakom jeziku iz tablice jezik; naziv se čita u nominativu
 * iz nazOrgJed, a na zadanom jeziku je i u orgJed.
 */
public class OrgJedMLWrapper extends OrgJedWrapper {

	public OrgJedMLWrapper(RowWrapperExpandConstraint constraint) {
		super(constraint);
		setPadez(true);
	}

	/** Višejezična polja moraju postojati prije super.setReferences(). */
	@Override
	public void setReferences() {
		if (!mlFieldsAreSet) {
			setDefaultLanguageFields(new WrapperField[] { nazOrgJed });
			setLanguageWrapper(new NazOrgJedWrapper(getLanguageWrapperExpandConstraint()));
			addLanguageFields("nazOrgJed", new String[] { "nazOrgJed" }, new String[] { "nazML" }, new int[] { 120 },
					"nazOrgJed.sifOrgJed = --table--.sifOrgJed", true);
		}
		super.setReferences();
	}
}
