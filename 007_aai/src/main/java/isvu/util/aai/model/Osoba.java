package isvu.util.aai.model;

import hr.fer.zpm.common.DoubleHashMap;

import isvu.util.aai.helpers.DirtyAware;
import isvu.util.aai.helpers.DirtyCheckHelper;
import isvu.util.aai.helpers.LdapHelper;
import isvu.util.aai.helpers.QbeAware;
import isvu.util.aai.helpers.QbeHelper;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Modelira jednu fizičku osobu s jedinstvenim atributima. Podaci o njoj se
 * spremaju u LDAP repozitorij za fizičke osobe.
 * 
 */
public final class Osoba implements DirtyAware, QbeAware {

	private static Logger logger = Logger.getLogger(Osoba.class);

	private static LdapHelper ldapHelper;

	public static String JMBG_STRING = "JMBG";

	public static String OIB_STRING = "OIB";

	public static String JMBAG_STRING = "JMBAG";

	public static String LOCAL_NO_STRING = "LOCAL_NO";

	public static final String MBZ_STRING = "MBZ";

	public static final String PASSPORT_NO_STRING = "PASSPORT_NO";

	private static Map fields = new HashMap();

	private static DoubleHashMap ldapNames;

	private String ime;

	private String prezime;

	private char[] JMBG = new char[13];

	private char[] OIB = new char[11];

	private char[] JMBAG = new char[10];

	private String spol;

	private Date datumRodjenja;

	private OrganizacijskaJedinica maticnaOrgJed;

	private String nazivOrgJed;

	private Pripadnost pripadnost;

	private StavkaKataloga zvanje;

	private StavkaKataloga strucniStatus;

	private StavkaKataloga znanstvenoPodrucje;

	private Set virtualIDs = new HashSet();

	/**
	 * fields is filled in the static block, which finishes before any instance exists, so every
	 * checker gets the full key set.
	 */
	private DirtyCheckHelper dirtyChecker = new DirtyCheckHelper(fields
			.keySet());
	
	private QbeHelper qbeHelper;
	

	// definira atribute i način na koji elementi
	// koji se koriste u Java klasama odgovaraju LDAP atributima
	static {
		// The value is the multi-valued flag read by isFieldMulti. The key set is also the list of
		// fields each instance's dirty checker tracks. imeIPrezime has no member and is derived
		// from ime and prezime.
		fields.put("ime", Boolean.FALSE);
		fields.put("prezime", Boolean.FALSE);
		fields.put("JMBG", Boolean.TRUE);
		fields.put("JMBAG", Boolean.TRUE);
		fields.put("OIB", Boolean.FALSE);
		fields.put("spol", Boolean.FALSE);
		fields.put("datumRodjenja", Boolean.FALSE);
		fields.put("nazivOrgJed", Boolean.FALSE);
		fields.put("pripadnost", Boolean.TRUE);
		fields.put("zvanje", Boolean.FALSE);
		fields.put("strucniStatus", Boolean.FALSE);
		fields.put("znanstvenoPodrucje", Boolean.FALSE);
		fields.put("imeIPrezime", Boolean.TRUE);

		// The third argument is the flag isInitial reports for the field. JMBG and JMBAG both map
		// to hrEduPersonUniqueNumber.
		ldapNames = new DoubleHashMap(10);

		ldapNames.put("ime", "givenName", Boolean.TRUE);
		ldapNames.put("prezime", "sn", Boolean.TRUE);
		// puno ime i prezime preslikava se na LDAP atribut 'cn'
		ldapNames.put("imeIPrezime", "cn", Boolean.TRUE);
		ldapNames.put("JMBG", "hrEduPersonUniqueNumber", Boolean.TRUE);
		ldapNames.put("JMBAG", "hrEduPersonUniqueNumber", Boolean.TRUE);
		ldapNames.put("OIB", "hrEduPersonOIB", Boolean.TRUE);
		ldapNames.put("spol", "hrEduPersonGender", Boolean.FALSE);
		ldapNames.put("datumRodjenja", "hrEduPersonDateOfBirth", Boolean.FALSE);
		ldapNames.put("nazivOrgJed", "ou", Boolean.TRUE);
		ldapNames.put("zvanje", "hrEduPersonAcademicStatus", Boolean.FALSE);
		ldapNames.put("strucniStatus", "hrEduPersonProfessionalStatus",
				Boolean.FALSE);
		ldapNames.put("znanstvenoPodrucje", "hrEduPersonScienceArea",
				Boolean.FALSE);

		ldapHelper = new LdapHelper();
		ldapHelper.init(ldapNames);
	}

	// privatni konstruktor - single point of control
	private Osoba(Date rodjenja, String ime, String prezime, char[] jmbg,
			char[] OIB, char[] jmbag, OrganizacijskaJedinica jed, String spol,
			StavkaKataloga zvanje, StavkaKataloga strucniStatus,
			StavkaKataloga znanstvenoPodrucje) throws IllegalArgumentException {

		super();

		// Fields are assigned directly rather than through setters, so a new instance starts with
		// no dirty fields.
		this.datumRodjenja = rodjenja;
		this.ime = ime;
		this.prezime = prezime;
		// The arrays are stored by reference and the getters return the same arrays. A caller that
		// changes their contents changes this person without marking any field dirty.
		this.JMBG = jmbg;
		this.OIB = OIB;
		this.JMBAG = jmbag;
		this.maticnaOrgJed = jed;
		if (this.maticnaOrgJed != null) {
			// The unit name is taken from the unit only here. A later setMaticnaOrgJed leaves
			// nazivOrgJed unchanged.
			this.nazivOrgJed = jed.getNaziv();
		} else {
			this.nazivOrgJed = null;
		}
		this.spol = spol;
		this.zvanje = zvanje;
		this.strucniStatus = strucniStatus;
		this.znanstvenoPodrucje = znanstvenoPodrucje;
	}

	/**
	 * Specijalizirani factory metod - u novi objekt mogu se korištenjem ovog
	 * metoda postaviti samo ime, prezime i OIB. Svi drugi atributi tada se
	 * postavljaju na null.
	 * 
	 * @param ime
	 *            String
	 * @param prezime
	 *            String
	 * @param oib
	 *            char[]
	 * @return Osoba
	 */
	public static Osoba getInstance(String ime, String prezime, char[] oib) {

		// The check runs before construction, so a failing call creates no object.
		provjeriPostavljeniSviAtributi(ime, oib, prezime);

		// JMBG, JMBAG, the unit and all catalogue items stay null. Two such persons with equal
		// names and OIB are equal, since Arrays.equals treats two null arrays as equal.
		return new Osoba(null, ime, prezime, null, oib, null, null, null,
				null, null, null);
	}

	/**
	 * Otvoreni factory metod za kreiranje instance 'Osoba'
	 * 
	 * @param rodjenja
	 *            Date
	 * @param ime
	 *            String
	 * @param jmbg
	 *            char[]
	 * @param OIB
	 *            char[]
	 * @param jmbag
	 *            char[]
	 * @param jed
	 *            OrganizacijskaJedinica
	 * @param prezime
	 *            String
	 * @param spol
	 *            String
	 * @param zvanje
	 *            StavkaKataloga
	 * @param strucniStatus
	 *            StavkaKataloga
	 * @param znanstvenoPodrucje
	 *            StavkaKataloga
	 * @return Osoba
	 */
	public static Osoba getInstance(Date rodjenja, String ime, char[] jmbg,
			char[] OIB, char[] jmbag, OrganizacijskaJedinica jed,
			String prezime, String spol, StavkaKataloga zvanje,
			StavkaKataloga strucniStatus, StavkaKataloga znanstvenoPodrucje) {

		provjeriPostavljeniSviAtributi(ime, OIB, prezime);

		return new Osoba(rodjenja, ime, prezime, jmbg, OIB, jmbag, jed,
				spol, zvanje, strucniStatus, znanstvenoPodrucje);
	}

	// Provjerava da li su ispravno inicijalizirani 'ime', 'oib' i 'prezime'.
	private static void provjeriPostavljeniSviAtributi(String ime, char[] OIB,
			String prezime) {
		// A null or empty ime or prezime is rejected, and so is a null or empty OIB. The exception
		// is logged at debug level before it is thrown.
		if (ime == null || "".equals(ime) || prezime == null
				|| "".equals(prezime) || OIB == null || OIB.length == 0) {

			IllegalArgumentException e = new IllegalArgumentException(
					"Objekt nije u potpunosti inicijaliziran: "
							+ "ime, prezime i OIB moraju biti zadani.");

			if (logger.isDebugEnabled()) {
				logger.debug("Pogre\u0161ka u konstruktoru", e);
			}

			throw e;
		}
	}

	/**
	 * Kreira instancu osobe koja služi isključivo za QBE upite.
	 * 
	 * @return Osoba
	 */
	public static Osoba getInstanceQbeOsoba() {

		Osoba osoba = null;

		try {

			// The constructor is called directly to bypass the ime, prezime and OIB check, since a
			// query object may leave them unset. The instance counts as QBE only once the helper
			// is set on the next lines.
			osoba = new Osoba(null, null, null, null, null, null, null, null,
					null, null, null);
			osoba.setQbeHelper(new QbeHelper());
			osoba.getQbeHelper().setQbe(true);

		} catch (IllegalArgumentException e) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						"Dogodila se nepredvi\u0111ena pogre\u0161ka prilikom kreiranja QBE instance osobe", e);
			}
		}

		// The result is null only if construction threw IllegalArgumentException.
		return osoba;
	}

	public boolean equals(Object obj) {

		Osoba other;

		// A QBE instance is never equal to anything, itself included, because this test runs
		// before the identity check. Keep this order if the method is changed.
		if (this.isQbe() || (obj instanceof Osoba && ((Osoba) obj).isQbe())) {
			return false;
		}

		if (this == obj) {
			return true;
		}

		if (!(obj instanceof Osoba)) {
			return false;
		}

		other = (Osoba) obj;

		// Osobe se razlikuju ako se razlikuje barem jedan od sljedećih atributa
		if (!this.getIme().equals(other.getIme())) {
			return false;
		}

		if (!this.getPrezime().equals(other.getPrezime())) {
			return false;
		}

		if (!Arrays.equals(this.getJMBG(), other.getJMBG())) {
			return false;
		}

		// OIB is compared here but left out of hashCode. That stays consistent because equal
		// persons already share ime, prezime and JMBG. JMBAG is never compared.
		if (!Arrays.equals(this.getOIB(), other.getOIB())) {
			return false;
		}

		return true;
	}

	public int hashCode() {
		
		// QBE instances take their hash from the helper instead of from fields that may be null.
		if (this.isQbe()) {
			return this.qbeHelper.getHashCode();
		}

		// The hash is ((17*37 + h(ime))*37 + h(prezime))*37 + h(JMBG), and it wraps on int
		// overflow. Arrays.hashCode gives 0 for a null JMBG.
		int result = 17;
		result = 37 * result + this.getIme().hashCode();
		result = 37 * result + this.getPrezime().hashCode();
		result = 37 * result + Arrays.hashCode(this.getJMBG());

		return result;
	}

	public void resetDirtyChecking() {
		this.dirtyChecker.resetDirtyChecking();

		// resetira sve VIDove
		Iterator vids = this.getVirtualIDs().iterator();
		while (vids.hasNext()) {
			VirtualID vid = (VirtualID) vids.next();
			vid.resetDirtyChecking();
		}

		// resetira pripadnost
		if (this.getPripadnost() != null) {
			this.getPripadnost().resetDirtyChecking();
		}
	}

	/**
	 * Metoda postavlja pripadnost, koja mora biti definirana.
	 * 
	 * @param prip
	 *            isvu.util.aai.model.Pripadnost
	 * 
	 * @throws IllegalArgumentException
	 */
	public void setPripadnost(Pripadnost prip) {
		// Unlike the other setters, this one rejects null, so once set the affiliation cannot be
		// cleared.
		if (prip == null) {
			throw new IllegalArgumentException(
					"Pripadnost mora biti definirana.");
		}

		this.pripadnost = prip;
		setFieldDirty("pripadnost", prip);
	}

	public String getIme() {
		return ime;
	}

	public char[] getJMBG() {
		return JMBG;
	}

	public char[] getOIB() {
		return OIB;
	}

	public OrganizacijskaJedinica getMaticnaOrgJed() {
		return maticnaOrgJed;
	}

	public String getPrezime() {
		return prezime;
	}

	public String getSpol() {
		return spol;
	}

	public Date getDatumRodjenja() {
		return datumRodjenja;
	}

	public char[] getJMBAG() {
		return JMBAG;
	}

	public Pripadnost getPripadnost() {
		return pripadnost;
	}

	public StavkaKataloga getStrucniStatus() {
		return strucniStatus;
	}

	public StavkaKataloga getZnanstvenoPodrucje() {
		return znanstvenoPodrucje;
	}

	public StavkaKataloga getZvanje() {
		return zvanje;
	}

	public Set getVirtualIDs() {
		return virtualIDs;
	}

	public void dodajVirtualID(VirtualID vid) {
		// Adding a virtual ID does not mark any field dirty.
		virtualIDs.add(vid);
	}

	public void setDatumRodjenja(Date datumRodjenja) {
		this.datumRodjenja = datumRodjenja;
		setFieldDirty("datumRodjenja", datumRodjenja);
	}

	public void setJMBAG(char[] jmbag) {
		this.JMBAG = jmbag;
		setFieldDirty("JMBAG", jmbag);
	}

	public void setMaticnaOrgJed(OrganizacijskaJedinica maticnaOrgJed) {
		this.maticnaOrgJed = maticnaOrgJed;
		setFieldDirty("maticnaOrgJed", maticnaOrgJed);
	}

	public void setSpol(String spol) {
		this.spol = spol;
		setFieldDirty("spol", spol);
	}

	public void setStrucniStatus(StavkaKataloga strucniStatus) {
		this.strucniStatus = strucniStatus;
		setFieldDirty("strucniStatus", strucniStatus);
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("Osoba[");
		sb.append(this.getImeIPrezime());
		sb.append("; ");
		// StringBuffer.append(char[]) appends the characters and throws on null. A null array is
		// therefore replaced by an empty one, which adds nothing.
		sb.append(this.getJMBG() == null ? new char[0] : this.getJMBG());
		sb.append("; ");
		sb.append(this.getOIB() == null ? new char[0] : this.getOIB());
		sb.append("; ");
		sb.append(this.getJMBAG() == null ? new char[0] : this.getJMBAG());
		sb.append("]");

		return sb.toString();
	}

	public void setZnanstvenoPodrucje(StavkaKataloga znanstvenoPodrucje) {
		this.znanstvenoPodrucje = znanstvenoPodrucje;
		setFieldDirty("znanstvenoPodrucje", znanstvenoPodrucje);
	}

	public void setZvanje(StavkaKataloga zvanje) {
		this.zvanje = zvanje;
		setFieldDirty("zvanje", zvanje);
	}

	public String getCn() {
		// ime must be non-null here, because a StringBuffer cannot be built from null.
		StringBuffer cn = new StringBuffer(this.ime);
		cn.append(" ");
		cn.append(this.prezime);

		return cn.toString();
	}

	public boolean isDirty() {
		return dirtyChecker.isDirty();
	}

	public String[] getDirtyFieldNames() {
		return dirtyChecker.getDirtyFieldNames();
	}

	public String[] getAllFieldNames() {
		return this.dirtyChecker.getAllFields();
	}

	public int getFieldStatus(String fieldName) {
		return dirtyChecker.getFieldStatus(fieldName);
	}

	private void setFieldDirty(String fieldName, Object fieldValue) {
		this.dirtyChecker.setFieldDirty(fieldName, fieldValue,
				isInitial(fieldName));
	}

	/**
	 * Vraća informaciju o tome je li atribut s naznačenim imenom
	 * multivalue-atribut (Boolean.TRUE ili Boolean.FALSE)
	 * 
	 * @param fieldname
	 *            String ime atributa
	 * 
	 * @return boolean
	 */
	public static boolean isFieldMulti(String fieldname)
			throws IllegalArgumentException {
		return ((Boolean) fields.get(fieldname)).booleanValue();
	}

	/**
	 * Vraća ime po LDAP shemi za dano ime atributa
	 * 
	 * @param fieldName
	 *            String
	 * 
	 * @return String
	 * 
	 * @throws IllegalArgumentException
	 *             u slučaju da <b>fieldName</b> ne postoji
	 */
	public static String getLdapName(String fieldName)
			throws IllegalArgumentException {
		return ldapHelper.getLdapName(fieldName);
	}

	/**
	 * Vraća ime atributa za dano ime po LDAP shemi
	 * 
	 * @param ldapName
	 *            String
	 * 
	 * @return String
	 * 
	 * @throws IllegalArgumentException
	 *             u slučaju da <b>ldapName</b> ne postoji
	 */
	public static String getFieldName(String ldapName)
			throws IllegalArgumentException {
		return ldapHelper.getFieldName(ldapName);
	}

	public void setIme(String ime) throws IllegalStateException {

		this.ime = ime;
		setFieldDirty("ime", ime);

		// The combined name is derived from ime and prezime, so each change also marks imeIPrezime
		// dirty. On a QBE instance only the fields set directly are marked.
		if (!this.isQbe()) {
			setFieldDirty("imeIPrezime", this.getImeIPrezime());
		}
	}

	public void setPrezime(String prezime) throws IllegalStateException {

		this.prezime = prezime;
		setFieldDirty("prezime", prezime);

		if (!this.isQbe()) {
			setFieldDirty("imeIPrezime", this.getImeIPrezime());
		}
	}

	public void setJMBG(char[] JMBG) throws IllegalStateException {
		this.JMBG = JMBG;
		setFieldDirty("JMBG", JMBG);
	}

	public void setOIB(char[] OIB) throws IllegalStateException {
		this.OIB = OIB;
		setFieldDirty("OIB", OIB);
	}

	private QbeHelper getQbeHelper() {
		return this.qbeHelper;
	}

	private void setQbeHelper(QbeHelper qbeChecker) {
		this.qbeHelper = qbeChecker;
	}

	public boolean isQbe() {

		// Instances from the public getInstance factories have no helper, so they are never QBE.
		if (this.getQbeHelper() == null) {
			return false;
		}

		return this.getQbeHelper().isQbe();
	}

	/**
	 * Provjerava da li osoba ima atribut s naznačenim imenom po LDAP
	 * shemi
	 * 
	 * @return boolean
	 */
	public static boolean containsAttribute(String attributeName) {
		return ldapHelper.containsAttribute(attributeName);
	}
	
	
	/**
	 * Provjerava je li zadani atribut u LDAP mapiranju označen kao
	 * inicijalni.
	 * 
	 * @param fieldName
	 *            String
	 * 
	 * @return boolean
	 */
	public static boolean isInitial(String fieldName) {
		return ldapHelper.isInitial(fieldName);
	}

	/**
	 * Vraća vrijednost atributa 'imeIPrezime'. Sadrži vrijednosti atributa
	 * 'ime' i 'prezime', razdvojene razmakom.
	 * 
	 * @return String
	 */
	public String getImeIPrezime() {

		// With ime "A" and prezime "B" the result is "A B". With only ime it is "A " with a
		// trailing space, and with only prezime it is "B". When both are null it is empty.
		StringBuffer sb = new StringBuffer();

		if (this.ime != null) {
			sb.append(this.ime);
			sb.append(" ");
		}

		if (this.prezime != null) {
			sb.append(this.prezime);
		}

		return sb.toString();
	}

	public String getNazivOrgJed() {
		return nazivOrgJed;
	}

	public void setNazivOrgJed(String naziv) {
		this.nazivOrgJed = naziv;
		setFieldDirty("nazivOrgJed", this.nazivOrgJed);
	}
}
