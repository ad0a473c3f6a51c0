package isvu.util.aai.model;

import hr.fer.zpm.common.DoubleHashMap;

import isvu.util.aai.helpers.LdapHelper;
import isvu.util.aai.helpers.QbeAware;
import isvu.util.aai.helpers.QbeHelper;

import java.net.URL;

import org.apache.log4j.Logger;

/**
 * Konkretna klasa Domenskog objekta koji predstavlja AAI organizacijsku jedinicu<br>
 * Nazivi LDAP atributa na koje se mapiraju atributi ovog tipa objekata dohvaćaju se 
 * metodom {@link #getLdapName(String)}
 * 
 */
public final class AAIOrganizacijskaJedinica extends OrganizacijskaJedinica implements QbeAware {

	private static Logger logger = Logger.getLogger( AAIOrganizacijskaJedinica.class );
	
	/**
	 * Maps each field name to an LDAP attribute name plus a flag; the three institution codes all
	 * map to hrEduOrgUniqueNumber.
	 */
	private static DoubleHashMap ldapNames = new DoubleHashMap(10);
	private static LdapHelper ldapHelper = null;
	
	static{
		ldapNames.put("naziv", "o", Boolean.TRUE );
		ldapNames.put("dc", "dc", Boolean.TRUE );
		ldapNames.put("sifraMBUST", "hrEduOrgUniqueNumber", Boolean.TRUE);
		ldapNames.put("sifraMZOS", "hrEduOrgUniqueNumber", Boolean.TRUE);
		ldapNames.put("sifraRKDP", "hrEduOrgUniqueNumber", Boolean.TRUE);
		ldapNames.put("adresa", "street", Boolean.FALSE);
		// Initialised once at class load; getLdapName depends on it.
		ldapHelper = new LdapHelper();
		ldapHelper.init( ldapNames );
	}
	
	
	private Integer sifraMBUST;
	private Integer sifraMZOS;
	private Integer sifraRKDP;
	private String dc;
	private QbeHelper qbeHelper;

	private AAIOrganizacijskaJedinica( String adresa, String email, Mjesto mjesto, String naziv, URL url, 
			VrstaOrganizacijskeJedinice jed, String dc, Integer siframbust, Integer siframzos, Integer sifrarkdp, 
			String dns ) throws	IllegalArgumentException {
	
		super( adresa, email, mjesto, naziv, url, jed, dns );	
		// dc is the only required field because equals and hashCode depend on it; the empty string
		// is rejected too.
		if ( dc == null || "".equals(dc) ){
			IllegalArgumentException e = 
				new IllegalArgumentException("Objekt nije u potpunosti inicijaliziran: fali property [dc].");
			// The exception is logged only at debug level and then thrown.
			if ( logger.isDebugEnabled() ) logger.debug( "Pogreška u konstruktoru", e );
			throw e;
		}
		this.dc = dc;
		this.sifraMBUST = siframbust;
		this.sifraMZOS = siframzos;
		this.sifraRKDP = sifrarkdp;
		
	}

	/**
	 * Tvornička metoda koja stvara instance ovog tipa objekta, pri čemu se atributi
	 * <code>adresa</code>, <code>email</code>, <code>url</code>, 
	 * <code>jed</code>, <code>dns</code>, 
	 * te MB, MŠVO i RKDP kodovi ustanove izostavljaju.
	 * <p>
	 * Argument <code>dc</code>, međutim ne smije biti <code>null</code> niti prazan.
	 * 
	 * @param naziv je atribut LDAPa o
	 * @param dc je atribut LDAPa dc
	 * @param mjesto koji se konkretno unosi 
	 */
	public static AAIOrganizacijskaJedinica getInstance( String dc, String naziv, Mjesto mjesto ){
		// Sets only dc, naziv and mjesto; every other field stays null.
		return new AAIOrganizacijskaJedinica( null, null, mjesto, naziv, null, null, dc, null, null, null, null );	
	}

	/**
	 * Tvornička metoda koja stvara instance ovog tipa objekta.
	 * <p>
	 * Pritom se atributi <code>adresa</code>, <code>email</code>, <code>url</code>, 
	 * <code>jed</code>, <code>dns</code>, te MB, MŠVO i RKDP kodovi ustanove 
	 * mogu i izostaviti.
	 * <p>
	 * Argument <code>dc</code>, međutim ne smije biti <code>null</code> niti prazan.
	 * 
	 * @param naziv je atribut LDAPa o
	 * @param dc je atribut LDAPa dc
	 * @param mjesto koji se konkretno unosi<br>
	 */

	public static AAIOrganizacijskaJedinica getInstance( String adresa, String email, Mjesto mjesto, String naziv, URL url, 
			VrstaOrganizacijskeJedinice jed, String dc, Integer siframbust, Integer siframzos, Integer sifrarkdp, 
			String dns ){
		return new AAIOrganizacijskaJedinica( adresa, email, mjesto, naziv, url, jed, dc, siframbust, siframzos, sifrarkdp, dns );
	}	

	/**
	 * Tvornička metoda koja stvara instance ovog tipa objekta u QBE modu<br>
	 */
	public static AAIOrganizacijskaJedinica getInstanceQbeAaiOrganizacijskaJedinica(  ){
		AAIOrganizacijskaJedinica aaiOrgJed = null;
		// Fixed literals pass the constructor's dc check; the QBE flag is set only afterwards, and
		// only then does setDc accept a change.
		aaiOrgJed = AAIOrganizacijskaJedinica.getInstance( "DC", "NAZIV" , new Mjesto("PBR", "NAZIV") );
		aaiOrgJed.setQbeHelper( new QbeHelper() );
		aaiOrgJed.getQbeHelper().setQbe( true );
		return aaiOrgJed;
	}
	

	/**
	 * Vraća pripadni LDAP naziv atributa forme niz znakova
	 * 
	 * @param fieldName naziv atributa OVE KLASE čije se naziv treba dohvatiti
	 * @return value vrijednost pripadnog atributa forme niz znakova
	 * @throws IllegalArgumentException ukoliko je argument metode null ili predstavlja nepostojeći atibut
	 */
	public static String getLdapName( String fieldName ) throws	IllegalArgumentException {
		return ldapHelper.getLdapName( fieldName );
	}
	
	
	public void setDc( String dc ) throws	IllegalStateException {
		// dc cannot change on a regular object, so its hash stays stable. Null is accepted for QBE
		// objects because they never reach the dc comparisons.
		if ( !isQbe() ){
			IllegalStateException e = 
				new IllegalStateException("Postavljanje propertyja [dc] je moguće pozvati samo ako se radi o QBE objektu");
			if ( logger.isDebugEnabled() ) logger.debug( "Pogreška prilikom postavljanja [dc] propertyja", e );
			throw e;
		}

		this.dc = dc;
	}
	
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append( "AaiOrgJed[" );
		sb.append( getNaziv() );
		sb.append( "; " );
		sb.append( getDc() );
		sb.append( "; " );
		sb.append( getMjesto() );
		sb.append( "]" );
		return sb.toString();
	}

	public  String getDc(){
		return this.dc;
	}

	public  Integer getSifraMBUST(){
		return this.sifraMBUST;
	}
	
	public  Integer getSifraMZOS(){
		return this.sifraMZOS;
	}
	
	public  Integer getSifraRKDP(){
		return this.sifraRKDP;
	}
	
	private QbeHelper getQbeHelper(){
		return this.qbeHelper;
	}
	
	private void setQbeHelper( QbeHelper qbeHelper ){
		this.qbeHelper = qbeHelper;
	}
	
	public boolean equals( Object obj ){
		if ( !(obj instanceof AAIOrganizacijskaJedinica) ) return false;
		// Jednakost se ne može provjeriti za QBE pseudo objekte 
		if ( isQbe() || ( (AAIOrganizacijskaJedinica) obj ).isQbe() ) return false;
		// Because this follows the QBE check, a QBE object is not equal even to itself.
		if ( this == obj ) return true;
			AAIOrganizacijskaJedinica other = (AAIOrganizacijskaJedinica)obj;
			// Equality uses dc alone; dc is non-null for every non-QBE object.
			if ( !getDc().equals(other.getDc()) ) return false;
		return true;	
	}
	
	public int hashCode(){
		// QBE objects take their hash from the helper, not from dc.
		if ( isQbe() ) return qbeHelper.getHashCode();
		int result = 17;
		// Example: for dc "a" (hash 97), the result is 37 * 17 + 97 = 726.
		result = 37 * result + getDc().hashCode();
		return result;
	}	

	
	/**
	 * Ova metoda daje odgovor, da li predmetni objekt predstavlja parcijalno, ili na drugi 
	 * način neograničeno inicijaliziran objekt koji se može koristiti samo u QBE modu 
	 * korištenja domenskog modela.
	 * 
	 * @return <code>true</code> ako objekt predstavlja samo QBE helper
	 */
	public boolean isQbe(){
		// No helper means a regular, fully constructed object.
		if ( getQbeHelper() == null ) return false;
		else return getQbeHelper().isQbe();
	}

}
