package isvu.util.aai.model;

import hr.fer.zpm.common.DoubleHashMap;

import isvu.util.aai.helpers.DirtyAware;
import isvu.util.aai.helpers.DirtyCheckHelper;
import isvu.util.aai.helpers.LdapHelper;
import isvu.util.aai.helpers.QbeAware;
import isvu.util.aai.helpers.QbeHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Virtualni identitet osobe u imeniku jedne AAI organizacijske jedinice (zapis
 * uid=&lt;uid&gt;,dc=&lt;dc&gt;,dc=hr).
 * <p>
 * Osim atributa klase (uid, lozinka, hrEduPersonUniqueID, lokalni broj, MBZ, broj putovnice,
 * poštanska adresa) identitet drži i ostale atribute definirane za identitet (popis
 * {@link #popisAtributa()}) pod njihovim LDAP nazivima; za svaki od njih prati se status izmjene
 * ({@link #getAttributeStatus(String)}): 1 dodan, 2 obrisan, 3 mijenjan, 0 nepromijenjen.
 */
public final class VirtualID implements DirtyAware, QbeAware {

	private static Map fields = new HashMap();

	private static DoubleHashMap ldapNames;

	private static LdapHelper ldapHelper;

	/**
	 * Atributi definirani za identitet: LDAP naziv -> {višestruk, binaran}.
	 */
	private static Map atributi = new LinkedHashMap();

	static {
		fields.put("uid", Boolean.FALSE);
		fields.put("password", Boolean.FALSE);
		fields.put("hrEduPersonUniqueID", Boolean.FALSE);
		fields.put("localNo", Boolean.FALSE);
		fields.put("MBZ", Boolean.FALSE);
		fields.put("passportNo", Boolean.FALSE);
		fields.put("postalAddress", Boolean.FALSE);

		ldapNames = new DoubleHashMap(10);
		ldapNames.put("uid", "uid", Boolean.TRUE);
		ldapNames.put("password", "userPassword", Boolean.FALSE);
		ldapNames.put("hrEduPersonUniqueID", "hrEduPersonUniqueID", Boolean.TRUE);
		// lokalni broj, MBZ i broj putovnice dio su višestrukog atributa hrEduPersonUniqueNumber
		ldapNames.put("localNo", "hrEduPersonUniqueNumber", Boolean.TRUE);
		ldapNames.put("MBZ", "hrEduPersonUniqueNumber", Boolean.TRUE);
		ldapNames.put("passportNo", "hrEduPersonUniqueNumber", Boolean.TRUE);
		ldapNames.put("postalAddress", "postalAddress", Boolean.FALSE);
		ldapHelper = new LdapHelper();
		ldapHelper.init(ldapNames);

		String[] visestruki = { "roomNumber", "telephoneNumber", "hrEduPersonExtensionNumber",
				"facsimileTelephoneNumber", "mobile", "mail", "homePostalAddress", "homeTelephoneNumber",
				"labeledURI", "hrEduPersonGroupMember", "hrEduPersonCommURI", "hrEduPersonPrivacy" };
		for( int i = 0; i < visestruki.length; ++i ) {
			atributi.put(visestruki[i], new boolean[] { true, false });
		}
		atributi.put("hrEduPersonStudentCategory", new boolean[] { false, false });
		atributi.put("postalCode", new boolean[] { false, false });
		atributi.put("street", new boolean[] { false, false });
		atributi.put("jpegPhoto", new boolean[] { false, true });
	}

	private String uid;

	private String password;

	private String hrEduPersonUniqueID;

	private char[] localNo;

	private char[] MBZ;

	private char[] passportNo;

	private String postalAddress;

	private AAIOrganizacijskaJedinica aaiOrganizacijskaJedinica;

	/** LDAP naziv -> Object[] vrijednosti */
	private Map vrijednosti = new HashMap();

	/** LDAP nazivi atributa koji su postojali kod zadnjeg poništavanja praćenja izmjena */
	private Set pocetni = new HashSet();

	/** LDAP naziv -> status izmjene */
	private Map statusi = new HashMap();

	private final DirtyCheckHelper dirtyChecker = new DirtyCheckHelper(fields.keySet());

	private QbeHelper qbeHelper;

	private VirtualID(String uid, String hrEduPersonUniqueID, char[] localNo, AAIOrganizacijskaJedinica jed) {
		this.uid = uid;
		this.hrEduPersonUniqueID = hrEduPersonUniqueID;
		this.localNo = localNo;
		this.aaiOrganizacijskaJedinica = jed;
	}

	/**
	 * Kreira identitet; uid i organizacijska jedinica moraju biti zadani.
	 */
	public static VirtualID getInstance(String uid, String hrEduPersonUniqueID, char[] localNo,
			AAIOrganizacijskaJedinica jed) {
		if( uid == null || "".equals(uid) || jed == null ) {
			throw new IllegalArgumentException("Objekt nije u potpunosti inicijaliziran: "
					+ "uid i organizacijska jedinica moraju biti zadani.");
		}
		return new VirtualID(uid, hrEduPersonUniqueID, localNo, jed);
	}

	/**
	 * Kreira identitet koji služi isključivo za QBE upite; svi atributi su nepostavljeni.
	 */
	public static VirtualID getInstanceQbeVirtualID() {
		VirtualID vid = new VirtualID(null, null, null, null);
		vid.qbeHelper = new QbeHelper();
		vid.qbeHelper.setQbe(true);
		return vid;
	}

	public boolean isQbe() {
		return qbeHelper != null && qbeHelper.isQbe();
	}

	/**
	 * Identiteti su jednaki ako imaju isti uid u istoj organizacijskoj jedinici. QBE identitet nije
	 * jednak ni jednom identitetu.
	 */
	public boolean equals(Object obj) {
		if( !(obj instanceof VirtualID) ) return false;
		VirtualID other = (VirtualID) obj;
		if( isQbe() || other.isQbe() ) return false;
		if( this == obj ) return true;
		return uid.equals(other.uid) && aaiOrganizacijskaJedinica.equals(other.aaiOrganizacijskaJedinica);
	}

	public int hashCode() {
		if( isQbe() ) return qbeHelper.getHashCode();
		int result = 17;
		result = 37 * result + uid.hashCode();
		result = 37 * result + aaiOrganizacijskaJedinica.hashCode();
		return result;
	}

	public String toString() {
		return "VirtualID[" + uid + "; " + aaiOrganizacijskaJedinica + "]";
	}

	// ---- atributi klase

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
		setFieldDirty("uid", uid);
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
		setFieldDirty("password", password);
	}

	public String getHrEduPersonUniqueID() {
		return hrEduPersonUniqueID;
	}

	public void setHrEduPersonUniqueID(String hrEduPersonUniqueID) {
		this.hrEduPersonUniqueID = hrEduPersonUniqueID;
		setFieldDirty("hrEduPersonUniqueID", hrEduPersonUniqueID);
	}

	public char[] getLocalNo() {
		return localNo;
	}

	public void setLocalNo(char[] localNo) {
		this.localNo = localNo;
		setFieldDirty("localNo", localNo);
	}

	public char[] getMBZ() {
		return MBZ;
	}

	public void setMBZ(char[] mbz) {
		this.MBZ = mbz;
		setFieldDirty("MBZ", mbz);
	}

	public char[] getPassportNo() {
		return passportNo;
	}

	public void setPassportNo(char[] passportNo) {
		this.passportNo = passportNo;
		setFieldDirty("passportNo", passportNo);
	}

	public String getPostalAddress() {
		return postalAddress;
	}

	public void setPostalAddress(String postalAddress) {
		this.postalAddress = postalAddress;
		setFieldDirty("postalAddress", postalAddress);
	}

	public AAIOrganizacijskaJedinica getAAIOrganizacijskaJedinica() {
		return aaiOrganizacijskaJedinica;
	}

	/**
	 * Organizacijska jedinica određuje imenik identiteta i nije atribut zapisa, pa se njezina
	 * promjena ne prati.
	 */
	public void setAAIOrganizacijskaJedinica(AAIOrganizacijskaJedinica jed) {
		this.aaiOrganizacijskaJedinica = jed;
	}

	// ---- ostali atributi identiteta

	/**
	 * @return vrijednosti atributa ili null ako atribut nije postavljen
	 */
	public Object[] getAtribut(String ldapName) {
		Object[] v = (Object[]) vrijednosti.get(ldapName);
		return v == null ? null : v.clone();
	}

	/**
	 * @return prva vrijednost atributa ili null ako atribut nije postavljen
	 */
	public Object getSingleAttribute(String ldapName) {
		Object[] v = (Object[]) vrijednosti.get(ldapName);
		return (v == null || v.length == 0) ? null : v[0];
	}

	public boolean isAttributeSet(String ldapName) {
		return vrijednosti.containsKey(ldapName);
	}

	/**
	 * Postavlja jednu vrijednost atributa (zamjenjuje postojeće).
	 */
	public void dodajAtribut(String ldapName, Object vrijednost) {
		dodajMultiAtribut(ldapName, new Object[] { vrijednost });
	}

	/**
	 * Postavlja vrijednosti atributa (zamjenjuje postojeće); prazan niz ili null briše atribut.
	 */
	public void dodajMultiAtribut(String ldapName, Object[] values) {
		provjeriAtribut(ldapName);
		if( values == null || values.length == 0 ) {
			obrisiAtribut(ldapName);
			return;
		}
		Object[] stare = (Object[]) vrijednosti.get(ldapName);
		if( stare != null && Arrays.equals(stare, values) ) return;
		vrijednosti.put(ldapName, values.clone());
		oznaciStatus(ldapName, pocetni.contains(ldapName) ? DirtyCheckHelper.MIJENJANI : DirtyCheckHelper.DODANI);
	}

	/**
	 * Briše atribut; atribut koji je postojao kod zadnjeg dohvata dobiva status obrisanog.
	 */
	public void obrisiAtribut(String ldapName) {
		provjeriAtribut(ldapName);
		if( vrijednosti.remove(ldapName) == null ) return;
		oznaciStatus(ldapName, pocetni.contains(ldapName) ? DirtyCheckHelper.BRISANI : DirtyCheckHelper.NEPROMIJENJEN);
	}

	private void oznaciStatus(String ldapName, int status) {
		if( status == DirtyCheckHelper.NEPROMIJENJEN ) statusi.remove(ldapName);
		else statusi.put(ldapName, Integer.valueOf(status));
	}

	private static void provjeriAtribut(String ldapName) {
		if( !isAttributeDefined(ldapName) ) {
			throw new IllegalArgumentException("Atribut " + ldapName + " nije definiran za virtualni identitet.");
		}
	}

	public int getAttributeStatus(String ldapName) {
		Integer s = (Integer) statusi.get(ldapName);
		return s == null ? DirtyCheckHelper.NEPROMIJENJEN : s.intValue();
	}

	/**
	 * @return LDAP nazivi atributa definiranih za identitet
	 */
	public static String[] popisAtributa() {
		return (String[]) atributi.keySet().toArray(new String[0]);
	}

	public static boolean isAttributeDefined(String ldapName) {
		return atributi.containsKey(ldapName);
	}

	public static boolean isAttributeMulti(String ldapName) {
		provjeriAtribut(ldapName);
		return ((boolean[]) atributi.get(ldapName))[0];
	}

	public static boolean isAttributeBinary(String ldapName) {
		provjeriAtribut(ldapName);
		return ((boolean[]) atributi.get(ldapName))[1];
	}

	// ---- praćenje izmjena i mapiranje

	public boolean isDirty() {
		return dirtyChecker.isDirty() || !statusi.isEmpty();
	}

	public String[] getDirtyFieldNames() {
		return dirtyChecker.getDirtyFieldNames();
	}

	public String[] getAllFieldNames() {
		return dirtyChecker.getAllFields();
	}

	public int getFieldStatus(String fieldName) {
		return dirtyChecker.getFieldStatus(fieldName);
	}

	public void resetDirtyChecking() {
		dirtyChecker.resetDirtyChecking();
		statusi.clear();
		pocetni = new HashSet(vrijednosti.keySet());
	}

	private void setFieldDirty(String fieldName, Object value) {
		dirtyChecker.setFieldDirty(fieldName, value, isInitial(fieldName));
	}

	public static boolean isFieldMulti(String fieldName) {
		return ((Boolean) fields.get(fieldName)).booleanValue();
	}

	public static String getLdapName(String fieldName) throws IllegalArgumentException {
		return ldapHelper.getLdapName(fieldName);
	}

	public static String getFieldName(String ldapName) throws IllegalArgumentException {
		return ldapHelper.getFieldName(ldapName);
	}

	public static boolean containsAttribute(String ldapName) {
		return ldapHelper.containsAttribute(ldapName);
	}

	public static boolean isInitial(String fieldName) {
		return ldapHelper.isInitial(fieldName);
	}
}
