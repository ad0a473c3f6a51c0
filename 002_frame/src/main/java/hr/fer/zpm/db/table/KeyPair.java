package hr.fer.zpm.db.table;

/**
 * Par stupaca stranog ključa: stupac tablice koja referencira i stupac referencirane tablice.
 */
public class KeyPair {

	private final String foreignField;
	private final String primaryField;

	public KeyPair(String foreignField, String primaryField) {
		this.foreignField = foreignField;
		this.primaryField = primaryField;
	}

	/** Stupac u tablici koja sadrži strani ključ. */
	public String getForeignField() {
		return foreignField;
	}

	/** Stupac u referenciranoj tablici. */
	public String getPrimaryField() {
		return primaryField;
	}
}
