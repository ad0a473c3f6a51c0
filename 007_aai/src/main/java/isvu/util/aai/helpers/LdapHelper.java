package isvu.util.aai.helpers;

import hr.fer.zpm.common.DoubleHashMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Preslikavanje naziva atributa klase na nazive po LDAP shemi i obratno. Mapiranje je
 * DoubleHashMap: naziv atributa -> (LDAP naziv, oznaka inicijalnog atributa).
 * Više atributa klase može imati isti LDAP naziv; obratno preslikavanje tada daje prvi
 * atribut po abecedi.
 */
public class LdapHelper {

	private DoubleHashMap mapiranje;

	private Map poLdapNazivu = new HashMap();

	public LdapHelper() {
	}

	public void init(DoubleHashMap ldapNames) {
		this.mapiranje = ldapNames;
		poLdapNazivu.clear();
		Iterator it = ldapNames.keySet().iterator();
		while( it.hasNext() ) {
			String polje = (String) it.next();
			String ldap = (String) ldapNames.getFirst(polje);
			String postojece = (String) poLdapNazivu.get(ldap);
			if( postojece == null || polje.compareTo(postojece) < 0 ) {
				poLdapNazivu.put(ldap, polje);
			}
		}
	}

	/**
	 * @throws IllegalArgumentException ako atribut nije mapiran
	 */
	public String getLdapName(String fieldName) throws IllegalArgumentException {
		if( fieldName == null || !mapiranje.containsKey(fieldName) ) {
			throw new IllegalArgumentException("Nepoznat atribut: " + fieldName);
		}
		return (String) mapiranje.getFirst(fieldName);
	}

	/**
	 * @throws IllegalArgumentException ako LDAP atribut nije mapiran
	 */
	public String getFieldName(String ldapName) throws IllegalArgumentException {
		String polje = (String) poLdapNazivu.get(ldapName);
		if( polje == null ) {
			throw new IllegalArgumentException("Nepoznat LDAP atribut: " + ldapName);
		}
		return polje;
	}

	public boolean containsAttribute(String ldapName) {
		return poLdapNazivu.containsKey(ldapName);
	}

	/**
	 * @return oznaka inicijalnog atributa; <code>false</code> za nemapirani atribut
	 */
	public boolean isInitial(String fieldName) {
		if( fieldName == null || !mapiranje.containsKey(fieldName) ) return false;
		return Boolean.TRUE.equals(mapiranje.getSecond(fieldName));
	}
}
