package isvu.util.aai.model;

import hr.fer.zpm.common.DoubleHashMap;

import isvu.util.aai.helpers.DirtyAware;
import isvu.util.aai.helpers.DirtyCheckHelper;
import isvu.util.aai.helpers.LdapHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Ova klasa određuje pripadnost jedne osobe nekoj ustanovi.
 * 
 */
public final class Pripadnost implements DirtyAware {

	private static Logger logger = Logger.getLogger(Pripadnost.class);

	private java.util.Date datumIstekaTemPov;

	private Povezanost temeljnaPovezanost;

	private Set povezanosti = new HashSet();

	private OrganizacijskaJedinica orgJed;

	private StavkaKataloga polozaj;

	// skup vrsta poslova
	private Set vrstePosla = new HashSet();

	// skup uloga
	private Set uloge = new HashSet();

	private final DirtyCheckHelper dirtyChecker = new DirtyCheckHelper(
			new ArrayList());

	private static LdapHelper ldapHelper;

	private static Map fields = new HashMap();

	private static DoubleHashMap ldapNames;

	static {
		// The value is the multi-valued flag read by isFieldMulti. It can differ from the initial
		// flag in ldapNames; vrstePosla, for example, is multi-valued but not initial.
		fields.put("temeljnaPovezanost", Boolean.FALSE);
		fields.put("povezanosti", Boolean.TRUE);
		fields.put("polozaj", Boolean.FALSE);
		fields.put("vrstePosla", Boolean.TRUE);
		fields.put("uloge", Boolean.TRUE);
		fields.put("datumIstekaTemPov", Boolean.FALSE);

		// The third argument is the flag isInitial reports. setFieldDirty passes it to the dirty
		// checker on every change.
		ldapNames = new DoubleHashMap(10);

		ldapNames.put("polozaj", "hrEduPersonTitle", Boolean.FALSE);
		ldapNames
				.put("povezanosti", "hrEduPersonAffiliation", Boolean.TRUE);
		ldapNames.put("temeljnaPovezanost", "hrEduPersonPrimaryAffiliation",
				Boolean.TRUE);
		ldapNames.put("datumIstekaTemPov", "hrEduPersonExpireDate",
				Boolean.TRUE);
		ldapNames.put("vrstePosla", "hrEduPersonStaffCategory", Boolean.FALSE);
		ldapNames.put("uloge", "hrEduPersonRole", Boolean.FALSE);

		ldapHelper = new LdapHelper();
		ldapHelper.init(ldapNames);
	}

	/**
	 * Privatni konstruktor - single point of control. Uz obavezne vrijednosti
	 * postavlja i položaj, uloge i vrste posla.
	 */
	private Pripadnost(OrganizacijskaJedinica orgjed, java.util.Date datumPov,
			StavkaKataloga polozaj, Set povezanosti, Povezanost povezanost,
			Set uloge, Set posla) throws InstantiationException {

		// prvo se postavljaju obavezne vrijednosti, zatim ostale
		setConstructorProperties(orgjed, datumPov, povezanosti, povezanost);

		// uloge and vrstePosla may be set to null here, which replaces the empty sets from the
		// field initializers. dodajUlogu and dodajVrstuPosla recreate them on demand.
		this.polozaj = polozaj;
		this.uloge = uloge;
		this.vrstePosla = posla;
	}

	private Pripadnost(OrganizacijskaJedinica orgjed, java.util.Date datumPov,
			Set povezanosti, Povezanost povezanost) {
		setConstructorProperties(orgjed, datumPov, povezanosti, povezanost);
	}

	/**
	 * Zajednički dio privatnih konstruktora.
	 * 
	 * @param orgjed
	 * @param datumPov
	 * @param povezanosti
	 * @param povezanost
	 */
	private void setConstructorProperties(OrganizacijskaJedinica orgjed,
			java.util.Date datumPov, Set povezanosti, Povezanost povezanost)
			throws IllegalArgumentException {

		// The check runs before any field is assigned, so a rejected call leaves nothing half set.
		// The exception is logged at debug level before it is thrown.
		if (orgjed == null) {
			IllegalArgumentException e = new IllegalArgumentException(
					"Objekt nije u potpunosti inicijaliziran: "
							+ "nedostaje property [orgJed].");

			if (logger.isDebugEnabled()) {
				logger.debug("Pogre\u0161ka u konstruktoru", e);
			}

			throw e;
		}

		this.orgJed = orgjed;
		this.datumIstekaTemPov = datumPov;
		// povezanosti is stored without the non-empty check that setPovezanosti applies, so
		// getInstance accepts a null or empty set.
		this.povezanosti = povezanosti;
		this.temeljnaPovezanost = povezanost;
	}

	/**
	 * Kreira i inicijalizira novi objekt klase 'Pripadnost'.
	 * 
	 * @param orgjed
	 *            isvu.util.aai.model.OrganizacijskaJedinica
	 * @param datumIsteka
	 *            Date
	 * @param povezanost
	 *            isvu.util.aai.model.Povezanost
	 * @param povezanosti
	 *            Set
	 * 
	 * @return isvu.util.aai.model.Pripadnost
	 */
	public static Pripadnost getInstance(OrganizacijskaJedinica orgjed,
			java.util.Date datumIsteka, Povezanost povezanost, Set povezanosti) {
		return new Pripadnost(orgjed, datumIsteka, povezanosti, povezanost);
	}

	public boolean equals(Object obj) {

		if (this == obj) {
			return true;
		}

		if (!(obj instanceof Pripadnost)) {
			return false;
		}

		Pripadnost other = (Pripadnost) obj;

		// pripadnosti su jednake ako imaju jednaku OrgJed
		if (!this.getOrgJed().equals(other.getOrgJed())) {
			return false;
		}

		return true;
	}

	public int hashCode() {

		int result = 17;
		// This works out to 17*37 + h(orgJed), which is 629 + h(orgJed).
		result = 37 * result + this.getOrgJed().hashCode();

		return result;
	}

	public String toString() {

		StringBuffer sb = new StringBuffer();

		sb.append("Pripadnost[");
		sb.append(this.getOrgJed());
		sb.append("; ");
		sb.append(this.getPolozaj());
		sb.append("; ");
		sb.append(this.getTemeljnaPovezanost());
		sb.append("; ");

		if (this.getDatumIstekaTemPov() != null) {
			// A new formatter is made on each call because SimpleDateFormat is not thread-safe.
			// The output has a two-digit day and month and a four-digit year, and ends with a dot.
			SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy.");
			sb.append(df.format(this.getDatumIstekaTemPov()));
		} else {
			sb.append("null");
		}
		sb.append("]");

		return sb.toString();
	}

	public void resetDirtyChecking() {
		// This resets only this object's state. Osoba.resetDirtyChecking calls it for the person's
		// affiliation.
		this.dirtyChecker.resetDirtyChecking();
	}

	public OrganizacijskaJedinica getOrgJed() {
		return orgJed;
	}

	public java.util.Date getDatumIstekaTemPov() {
		return datumIstekaTemPov;
	}

	public Set getPovezanosti() {
		return povezanosti;
	}

	public Povezanost getTemeljnaPovezanost() {
		return temeljnaPovezanost;
	}

	public StavkaKataloga getPolozaj() {
		return polozaj;
	}

	public Set getUloge() {
		return uloge;
	}

	public Set getVrstePosla() {
		return vrstePosla;
	}

	public void setUloge(Set uloge) {
		this.uloge = uloge;
		setFieldDirty("uloge", uloge);
	}

	public void dodajUlogu(StavkaKataloga uloga) {

		// The set is null when null was passed to the constructor or to setUloge. Adding a role
		// does not mark uloge dirty.
		if (this.uloge == null) {
			this.uloge = new HashSet(5);
		}

		this.uloge.add(uloga);
	}

	public void setVrstePosla(Set vrstePosla) {
		this.vrstePosla = vrstePosla;
		setFieldDirty("vrstePosla", vrstePosla);
	}

	public void dodajVrstuPosla(StavkaKataloga vrstaPosla) {

		// The set is null when null was passed to the constructor or to setVrstePosla. Adding an
		// entry does not mark vrstePosla dirty.
		if (this.vrstePosla == null) {
			this.vrstePosla = new HashSet(5);
		}

		this.vrstePosla.add(vrstaPosla);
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
		return this.dirtyChecker.getFieldStatus(fieldName);
	}

	private void setFieldDirty(String fieldName, Object fieldValue) {
		this.dirtyChecker.setFieldDirty(fieldName, fieldValue,
				isInitial(fieldName));
	}

	public void setDatumIstekaTemPov(java.util.Date datumIstekaTemPov) {
		this.datumIstekaTemPov = datumIstekaTemPov;
		setFieldDirty("datumIstekaTemPov", datumIstekaTemPov);
	}

	public void setPolozaj(StavkaKataloga polozaj) {
		this.polozaj = polozaj;
		setFieldDirty("polozaj", polozaj);
	}

	public void setTemeljnaPovezanost(Povezanost temeljnaPovezanost) {
		this.temeljnaPovezanost = temeljnaPovezanost;
		setFieldDirty("temeljnaPovezanost", temeljnaPovezanost);
	}

	/**
	 * Postavlja skup povezanosti s ustanovom; skup mora biti zadan i
	 * neprazan.
	 * 
	 * @param povezanosti
	 *            Set
	 * 
	 * @throws IllegalArgumentException
	 *             u slučaju da je skup <b>null</b> ili prazan
	 */
	public void setPovezanosti(Set povezanosti) {

		// A null or empty set is rejected and the current value is kept. The message names the
		// LDAP attribute, hrEduPersonAffiliation.
		if (povezanosti != null && !povezanosti.isEmpty()) {

			this.povezanosti = povezanosti;
			setFieldDirty("povezanosti", povezanosti);
			return;
		}

		throw new IllegalArgumentException("Atribut \"Povezanost s ustanovom\" ("
				+ getLdapName("povezanosti") + ") je obavezan");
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
	 * Provjerava da li pripadnost ima atribut s naznačenim imenom po LDAP
	 * shemi
	 * 
	 * @return boolean
	 */
	public static boolean containsAttribute(String attributeName) {
		return ldapHelper.containsAttribute(attributeName);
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
}
