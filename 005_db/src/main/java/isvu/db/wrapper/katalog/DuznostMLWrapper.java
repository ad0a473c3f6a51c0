package isvu.db.wrapper.katalog;

import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.DuznostWrapper;
import isvu.db.wrapper.basic.NazDuznostWrapper;

/**
 * Dužnost s nazivom (muški i ženski oblik) na svakom jeziku iz tablice jezik; nazivi se čitaju
 * iz nazDuznost, a na zadanom jeziku su i u duznost.
 */
public class DuznostMLWrapper extends DuznostWrapper {

	public DuznostMLWrapper(RowWrapperExpandConstraint constraint) {
		super(constraint);
	}

	/** Višejezična polja moraju postojati prije super.setReferences(). */
	@Override
	public void setReferences() {
		if (!mlFieldsAreSet) {
			setDefaultLanguageFields(new WrapperField[] { nazDuznostM, nazDuznostZ });
			setLanguageWrapper(new NazDuznostWrapper(getLanguageWrapperExpandConstraint()));
			addLanguageFields("nazDuznost", new String[] { "nazDuznostM", "nazDuznostZ" },
					new String[] { "nazMML", "nazZML" }, new int[] { 100, 60 },
					"nazDuznost.sifDuznost = --table--.sifDuznost", false);
		}
		super.setReferences();
	}
}
