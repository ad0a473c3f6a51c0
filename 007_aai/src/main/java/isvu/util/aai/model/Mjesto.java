/*
 * Immutable place made of a postal code and a name. A static LdapHelper maps these fields to the
 * LDAP attributes postalCode and l, and neither is marked as an initial attribute.
 */
package isvu.util.aai.model;

import hr.fer.zpm.common.DoubleHashMap;

import isvu.util.aai.helpers.LdapHelper;

/**
 * Mjesto: poštanski broj (LDAP postalCode) i naziv (LDAP l).
 */
public final class Mjesto {

	private static LdapHelper ldapHelper;

	static {
		DoubleHashMap ldapNames = new DoubleHashMap(2);
		ldapNames.put("pbr", "postalCode", Boolean.FALSE);
		ldapNames.put("naziv", "l", Boolean.FALSE);
		ldapHelper = new LdapHelper();
		ldapHelper.init(ldapNames);
	}

	private final String pbr;

	private final String naziv;

	public Mjesto(String pbr, String naziv) {
		this.pbr = pbr;
		this.naziv = naziv;
	}

	public String getPbr() {
		return pbr;
	}

	public String getNaziv() {
		return naziv;
	}

	public static String getLdapName(String fieldName) throws IllegalArgumentException {
		return ldapHelper.getLdapName(fieldName);
	}

	public boolean equals(Object obj) {
		if( !(obj instanceof Mjesto) ) return false;
		Mjesto other = (Mjesto) obj;
		// Null fields compare equal only to null, so two places with both fields null are equal.
		return jednako(pbr, other.pbr) && jednako(naziv, other.naziv);
	}

	private static boolean jednako(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * Uses the same two fields as equals; with both fields null the result is 37 * (37 * 17) =
	 * 23273.
	 */
	public int hashCode() {
		int result = 17;
		result = 37 * result + (pbr == null ? 0 : pbr.hashCode());
		result = 37 * result + (naziv == null ? 0 : naziv.hashCode());
		return result;
	}

	public String toString() {
		return "Mjesto[" + pbr + "; " + naziv + "]";
	}
}
