/*
 * Talks to a SOAP directory web service, one service per organizational unit. Reads turn a
 * query-by-example Osoba into an LDAP filter and parse the reply into Osoba objects. Writes group
 * persons' changes by unit and send add, delete and modify requests. Each public operation first
 * refreshes the helper via reset, builds a port from the unit's dc, and in user mode binds once to
 * learn whether the acting user is an administrator. That administrator field then decides whether
 * the ldap* or user* service operations are used. Replies from search, list and write calls pass
 * through obradiRezultatWS, which raises AAIException on a non-zero errno and decodes bytes as
 * UTF-8.
 */
package isvu.util.aai.service;

import isvu.util.aai.binding.Ldap;
import isvu.util.aai.model.AAIOrganizacijskaJedinica;
import isvu.util.aai.model.Osoba;
import isvu.util.aai.model.VirtualID;
import isvu.util.aai.ws.AOSIServiceLocator;
import isvu.util.aai.ws.AOSIServicePortType;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.JAXBException;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.holders.ByteArrayHolder;
import javax.xml.rpc.holders.IntHolder;

import net.iharder.Base64;

import org.apache.log4j.Logger;

/**
 * Instances are built only through the two static factories, because both constructors are
 * private. The administrator field is rewritten by each operation and read later in the same
 * operation, so calls on one instance should not overlap.
 */
public class AAIManagerImpl implements AAIManager {
	
	/**
	 * Charset used to decode every byte array the service returns, both results and error texts.
	 * Outgoing passwords are not encoded with it; the ws* methods use String.getBytes() with the
	 * platform default charset before Base64.
	 */
	public static final String WEB_SERVICE_ENCODING = "UTF-8";
	
	/**
	 * Passed as the attributes argument of ldapSearch, userSearch and ldapList, so every read asks
	 * for the same attribute selection. Nothing here reassigns it, although it is not final.
	 */
	private static String ATRIBUTI_KOJI_SE_DOHVACAJU_DEFAULT = "*";
	
	private static Logger logger = Logger.getLogger(AAIManagerImpl.class);
	
	/**
	 * Replaced at the start of every public operation by reset(). The filter builder, the person
	 * parser and the per-unit request map that izmjeni, dodaj and obrisi iterate are all reached
	 * through it.
	 */
	private AAIManagerImplHelper aaiHelper = null;
	/**
	 * Maps a unit's dc to its service URL. Used to build ports, to label write results in rs, and
	 * to name the URL in error messages.
	 */
	private AosiWsLocator aosiWsLocator = null;
	/**
	 * Service-mode credentials, keyed by AAIOrganizacijskaJedinica and cast to AAIUser on lookup.
	 * It stays null in user mode. Every unit that is accessed needs an entry, because the
	 * looked-up user is dereferenced in the ws* methods without a null check.
	 */
	Map korisniciPoVU = null; 
	/**
	 * The single acting user in user mode; it stays null in service mode.
	 */
	AAIUser korisnik = null;
	/**
	 * Set by the factories after construction, not by the constructors.
	 */
	boolean servisniMod = false; //true - korisnici baziraju na servisnoj autentifikaciji, false - korisnici su ljudi
	/**
	 * Role from the last ldapBind check. Only postaviDaLiJeKorisnikAdministrator writes it, and
	 * only outside service mode. Service-mode routing never reads it, because it passes admin=true
	 * directly.
	 */
	boolean administrator = false;
	
	/**
	 * Carries the decoded reply plus, for paged lists only, the server's total match count. On the
	 * search path the count stays null, and dohvati does not read it.
	 */
	private class InnerDohvatOdgovor {
		
		private String response = null;
		private Integer ukupanBrojOsobaKojeZadovoljavajuUvjete = null;
		
		public String getResponse() {
			return response;
		}
		public void setResponse(String response) {
			this.response = response;
		}
		public Integer getUkupanBrojOsobaKojeZadovoljavajuUvjete() {
			return ukupanBrojOsobaKojeZadovoljavajuUvjete;
		}
		public void setUkupanBrojOsobaKojeZadovoljavajuUvjete(
				Integer ukupanBrojOsobaKojeZadovoljavajuUvjete) {
			this.ukupanBrojOsobaKojeZadovoljavajuUvjete = ukupanBrojOsobaKojeZadovoljavajuUvjete;
		}
	}
	
	
	/**
	 * Service-mode constructor. servisniMod is still false while init runs, which does not matter
	 * because init only loads the helper.
	 */
	private AAIManagerImpl( Map korisniciPoVU, AosiWsLocator aosiWsLocator) throws AAIException{
		this.korisniciPoVU = korisniciPoVU;		
		this.aosiWsLocator = aosiWsLocator;
		
		init();
	}
	
	/**
	 * User-mode constructor, reached only from createAAIManagerUKorisnickomModu.
	 */
	private AAIManagerImpl( AAIUser korisnik, AosiWsLocator aosiWsLocator) throws AAIException{
		this.korisnik = korisnik;		
		this.aosiWsLocator = aosiWsLocator;
		
		init();
	}
	
	/**
	 * Delegates to reset, so construction and every operation obtain the helper the same way.
	 */
	private void init() throws AAIException{
		
		reset();
	}
	
	
	/**
	 * Obtains the helper from AAIManagerImplHelper.getInstance and wraps a JAXBException. A JAXB
	 * setup problem therefore surfaces as AAIException, either at construction or at the start of
	 * any operation.
	 */
	private void reset() throws AAIException {
		
		try {
			aaiHelper = AAIManagerImplHelper.getInstance();
		} catch (JAXBException e) {
			throw new AAIException( "Došlo je do greške prilikom kreiranja AAIManagerImpl.", e );
		} 
	}
	
	
	/**
	 * Wires the per-unit credential map and turns on service mode. In that mode every call takes
	 * the administrator (ldap*) branch with the unit's own account, and no role bind is made.
	 */
	public static AAIManager createAAIManagerUServisnomModu( Map korisniciPoVU, AosiWsLocator aosiWsLocator ) throws AAIException{		
		
		AAIManagerImpl aai = new AAIManagerImpl( korisniciPoVU, aosiWsLocator );	
		aai.servisniMod = true;//postavljam servisni mod
		return aai;
	}
	
	
	/**
	 * The proxy locator is passed where an AosiWsLocator is expected, so it must be a subtype of
	 * it. Administrator rights are then resolved by ldapBind for the unit at the start of each
	 * operation.
	 */
	public static AAIManager createAAIManagerUKorisnickomModu( AAIUser korisnik, AosiWsProxyLocator aosiWsProxyLocator ) throws AAIException{		
		
		AAIManagerImpl aai = new AAIManagerImpl( korisnik, aosiWsProxyLocator );		
		aai.servisniMod = false;//servisni mod je isključen	
		return aai;
	}
	

	/**
	 * @see isvu.util.aai.service.AAIManager#dohvati( Osoba )
	 * 
	 * pretpostavka1: postoji jedan VirtualID i trebao bi biti prepoznatljiv
	 * 
	 * 
	 * Korak1 -> Provjera da li je postavljen točno jedan VirtualID
	 * Korak2 -> Parafraza requesta u LDAP -> kreiranje filtera
	 * Korak3 -> poziv AAI WS-a
	 * Korak4 -> Parsiranje response objekata -> Metoda za kreiranje Osoba objekata -> Osoba objekti sa sadrzajem iz LDAP-a
	 */	
	public DohvatOdgovor dohvati( Osoba qbeOsoba )	throws AAIException  {
		
		// The helper is refreshed first so that the filter and the parsing below both go through
		// the instance current for this call.
		reset();
		
		provjeraDaLiJePostavljenTocnoJedanVirtualId( qbeOsoba );
		
		// Taking only the first element is sound because the check above has just guaranteed the
		// set has exactly one.
		VirtualID vid = dohvatiPrviVirtualID( qbeOsoba );
		
		AAIOrganizacijskaJedinica aaiOrgJed = vid.getAAIOrganizacijskaJedinica();
		
		provjeraDaLiJeDefiniranAAiOrganizacijskaJedinica( aaiOrgJed );
		
		// Must run before search, because search reads the administrator field to choose between
		// ldapSearch and userSearch. In user mode this adds one bind round-trip before the query.
		postaviDaLiJeKorisnikAdministrator( aaiOrgJed );
		
		String filter = aaiHelper.kreirajFilterZaDohvat( qbeOsoba, vid );
		
		
		// Credentials are chosen inside search; the returned count is left null on this path.
		InnerDohvatOdgovor r = search( filter, aaiOrgJed );
		
		KreiranjeOsobaStatus status = aaiHelper.kreirajOsobe( r.getResponse() );
		
		
		List osobe = status.getOsobe();
		
		// The total here is the number of parsed persons, not a server figure, because search
		// supplies no count. The incomplete-identity count comes from the parser status.
		return DohvatOdgovor.getInstance( (Osoba[])osobe.toArray( new Osoba[0] ), 
										  new Integer( osobe.size() ), 
										  new Integer( status.getBrojIdentiteaSNepotpunimPodacima() ) );
	}
	
	
	/**
	 * @see isvu.util.aai.service.AAIManager#dohvatiListu( Osoba, int, int )
	 */
	public DohvatOdgovor dohvatiListu( Osoba qbeOsoba, int pocetak, int velicinaStranice ) throws AAIException {
		
		reset();	
		
		provjeraDaLiJePostavljenTocnoJedanVirtualId( qbeOsoba );
		
		VirtualID vid = dohvatiPrviVirtualID( qbeOsoba );
		
		AAIOrganizacijskaJedinica aaiOrgJed = vid.getAAIOrganizacijskaJedinica();
		
		provjeraDaLiJeDefiniranAAiOrganizacijskaJedinica( aaiOrgJed );
		
		postaviDaLiJeKorisnikAdministrator( aaiOrgJed );	
		
		String filter = aaiHelper.kreirajFilterZaDohvat( qbeOsoba, vid );
		
		// Unlike dohvati, this path needs administrator rights in user mode. list throws for a
		// non-administrator, after the role bind above has already been made.
		InnerDohvatOdgovor r = list( filter, pocetak, velicinaStranice, aaiOrgJed );

		KreiranjeOsobaStatus status = aaiHelper.kreirajOsobe( r.getResponse() );
		
		
		List osobe = status.getOsobe();
		
		// The total is the count reported by ldapList, not the page length. For example, if
		// countanswer is 57 and 20 persons parse from the page, the answer holds 20 persons and a
		// total of 57.
		DohvatOdgovor odgovor = DohvatOdgovor.getInstance( (Osoba[])osobe.toArray( new Osoba[0] ), 
				   										   r.getUkupanBrojOsobaKojeZadovoljavajuUvjete(), 
				   										   new Integer( status.getBrojIdentiteaSNepotpunimPodacima() ) );

		if( logger.isDebugEnabled() ) logger.debug("Vraćam odgovor (lista) ws-a iz kojeg su kreirani objekti.");

		return odgovor;		
	}

	
	/**
	 * Does nothing in service mode. In user mode it opens a fresh port for the unit and stores the
	 * bind role, overwriting the value left by any earlier unit or call.
	 */
	private void postaviDaLiJeKorisnikAdministrator( AAIOrganizacijskaJedinica aaiOrgJed ) throws AAIException {
		
		if( !this.servisniMod ){
			
			AOSIServicePortType port = getAOSIServicePortType( aaiOrgJed );
			
			// kreirajDc turns the unit's dc into the base string passed to the service; every
			// service call in this class uses the same conversion.
			administrator = daLiJeAAIUserAdministrator( this.korisnik, AAIManagerImplHelper.kreirajDc( aaiOrgJed.getDc() ), port );
		}
	}
	
	
	/**
	 * A VirtualID without a unit is rejected here, before getDc would be reached on a null
	 * reference.
	 */
	private void provjeraDaLiJeDefiniranAAiOrganizacijskaJedinica( AAIOrganizacijskaJedinica aaiOrgJed ) throws AAIException {
		
		if( aaiOrgJed == null ){
			throw new AAIException("Dohvat se ne može obaviti: nije postavljena organizacijska jedinica.");
		}
	}
	
	
	/**
	 * Rejects both zero and several virtual IDs. For example, a set of size 2 throws, with the
	 * person and the count in the message.
	 */
	private void provjeraDaLiJePostavljenTocnoJedanVirtualId( Osoba qbeOsoba ) throws AAIException {
		
		if( qbeOsoba.getVirtualIDs().size() != 1 ){
			throw new AAIException( "Dohvat je moguće obaviti samo na jednom imeniku! Osoba " + qbeOsoba + "ima "+ qbeOsoba.getVirtualIDs().size() +" virtualnih identiteta." );
		}
	}
	
	
	private VirtualID dohvatiPrviVirtualID( Osoba qbeOsoba ){
		
		// Raw Iterator cast; it relies on the set holding VirtualID instances.
		return (VirtualID)qbeOsoba.getVirtualIDs().iterator().next();
	}
	
	
	private void debugIspis(Iterator it){
		
		while(it.hasNext()){
			Object obj = it.next();
			if( logger.isDebugEnabled() ) logger.debug("debugIspis!!!!!! --> " + obj.toString() );
		}
	}
	
		
	/**
	 * @see isvu.util.aai.service.AAIManager#izmjeni( osobe )
	 * Pozivi webservisa se ne izvršavaju istovremeno, nego redom po organizacijskim jedinicama:
	 * dodavanje, brisanje pa izmjena atributa.
	 */
	public ServiceStatus izmjeni( Osoba[] osobe ) throws AAIException {
		
		// The helper must be fresh before dodajOsobuUZahtjev fills its per-unit request map, which
		// the loop below reads back.
		reset();
		
		AAIManagerImplWsResponseHelper rs = null;
		try {
			// rs gathers the availability flags and per-request outcomes of all units into the
			// ServiceStatus returned at the end.
			rs = AAIManagerImplWsResponseHelper.getInstance();
		} catch (JAXBException e) {
			throw new AAIException( "Došlo je do interne JAXB greške u radu. ", e );
		}
		
		try {
			// Splits the persons' attribute changes into added, deleted and modified entries
			// grouped by unit. A failure here aborts before any service call.
			aaiHelper.dodajOsobuUZahtjev( osobe, true );		
		} catch (AAIException e) {
			throw new AAIException( "Došlo je do interne AAI greške u radu. ", e );
		}
		
		Map zahtjevi = aaiHelper.getAaiOrgJedMap();
		
		Set keySet = aaiHelper.getAaiOrgJedMap().keySet();
		
		if( keySet != null ){
			
			Iterator iter = keySet.iterator();
			
			//TODO Ima smisla obraditi još i one orgJedinice za koje nisu postavljeni Atributi! 
			while( iter.hasNext() ){
				
				AAIOrganizacijskaJedinica aaiOrgJed = (AAIOrganizacijskaJedinica)iter.next();
				
				try {
					
					// Evaluated per unit, so each unit's writes use the role the acting user has
					// in that unit. It sits inside the try, so a failed role bind aborts the whole
					// batch instead of marking the unit unavailable.
					postaviDaLiJeKorisnikAdministrator( aaiOrgJed );
					
					boolean imenikdostupan;
					try{
						// Only this check is downgraded. An AAIException here is logged, the unit
						// is reported unavailable, and the loop moves on to the next unit.
						imenikdostupan = provjeriDostupnostImenika( aaiOrgJed );
					}
					catch( AAIException e ){
						logger.info( "Imenik za " + aaiOrgJed.getDc() + " nije dostupan. Došlo je do pogreške: " + e );
						imenikdostupan = false;
					}
					
					rs.setDostupanImenik( aaiOrgJed, imenikdostupan );
					
					if( imenikdostupan ){
					
						// A unit with no container gets only its availability recorded in rs.
						EntryContainer cont = (EntryContainer)zahtjevi.get( aaiOrgJed );
						
						if( cont != null ){
							
							URL url = aosiWsLocator.getWsUrl( aaiOrgJed.getDc() );			
							
							if( logger.isDebugEnabled() ){
								logger.debug( "Url za zahtjeve: " + url.toString() );	
								logger.debug( "Kreiranje zahtjeva za dodavanje atributa." );
							}
							
							// Each of the three requests is sent only when its marshalled string
							// is non-null. Add runs before delete, and delete before modify. Each
							// reply is recorded in rs before the next request is built.
							Ldap dodaniLdap = AAIManagerImplHelper.kreirajLdapZahtjev( cont, AAIManagerImplHelper.DODANI );			
							String dodani = AAIManagerImplHelper.marshalToString( dodaniLdap );
							
							if( logger.isDebugEnabled() ){
								logger.debug( "Zahtjev za dodane atribute: " + dodani );				
							}
							
							String result1 = null;
							if( dodani != null ){	
								// An AAIException from add, delete or modify is caught below and
								// rethrown. The remaining units are then not processed, and the
								// status gathered so far in rs is not returned.
								result1 = add( dodani, aaiOrgJed );	
								rs.odbradiOdgovorWS( dodaniLdap, result1, ServiceStatus.ADD, aaiOrgJed, url );
							}
							
							if( logger.isDebugEnabled() ) logger.debug( "Kreiranje zahtjeva za brisanje atributa." );
							
							Ldap obrisaniLdap = AAIManagerImplHelper.kreirajLdapZahtjev( cont, AAIManagerImplHelper.BRISANI );		
							String obrisani = AAIManagerImplHelper.marshalToString( obrisaniLdap );
							
							if( logger.isDebugEnabled() ){
								logger.debug( "Zahtjev za obrisane atribute: " + obrisani );
							}
							
							String result2 = null;
							if( obrisani != null ){
								result2 = delete( obrisani, aaiOrgJed );
								rs.odbradiOdgovorWS( obrisaniLdap, result2, ServiceStatus.DELETE, aaiOrgJed, url );
							}
							
							
							if( logger.isDebugEnabled() ) logger.debug( "Kreiranje zahtjeva za izmjenu atributa." );
							
							Ldap mijenjaniLdap = AAIManagerImplHelper.kreirajLdapZahtjev( cont, AAIManagerImplHelper.MIJENJANI );		
							String mijenjani = AAIManagerImplHelper.marshalToString( mijenjaniLdap );
							
							if( logger.isDebugEnabled() ){
								logger.debug( "Zahtjev za izmijenjene atribute: " + mijenjani );
							}
							
							String result3 = null;
							if( mijenjani != null ){
								result3 = modify( mijenjani, aaiOrgJed );
								rs.odbradiOdgovorWS( mijenjaniLdap, result3, ServiceStatus.MODIFY, aaiOrgJed, url );
							}
						}
					}
				} 
				catch( AAIException e ){					
					// The wrapper carries the unit's dc, so the caller can tell which directory
					// failed.
					throw new AAIException( "Došlo je do greške u radu s imenikom za " + aaiOrgJed.getDc() + " prilikom izmjene atributa. ", e );
				}
			}
		}
		
		// Reached only when every unit was either unavailable or completed without an exception.
		return rs.getServiceStatus();
	}

	
	/**
	 * @see isvu.util.aai.service.AAIManager#dodaj( isvu.util.aai.model.Osoba[] )
	 */
	public ServiceStatus dodaj( Osoba[] osobe ) throws AAIException {
		
		// Follows the same per-unit loop as izmjeni, but only the DODANI request is built, and it
		// goes through ldapAddUserLE.
		reset();
		
		AAIManagerImplWsResponseHelper rs = null;
		try {
			rs = AAIManagerImplWsResponseHelper.getInstance();
		} catch (JAXBException e) {
			throw new AAIException( "Došlo je do interne JAXB greške u radu. ", e );
		}
		
		try {
			// Groups the new identities by unit into the helper's request map.
			aaiHelper.dodajOsobeUZahtjevZaDodavanjeIdentiteta( osobe );		
		} catch (AAIException e) {
			throw new AAIException( "Došlo je do interne AAI greške u radu. ", e );
		}
		
		Map zahtjevi = aaiHelper.getAaiOrgJedMap();
		
		Set keySet = aaiHelper.getAaiOrgJedMap().keySet();
		
		if( keySet != null ){
			
			Iterator iter = keySet.iterator();
			
			while( iter.hasNext() ){
				
				AAIOrganizacijskaJedinica aaiOrgJed = (AAIOrganizacijskaJedinica)iter.next();
				
				try {
					
					// Needed because addUser refuses non-administrators in user mode. That refusal
					// is wrapped below and ends the batch.
					postaviDaLiJeKorisnikAdministrator( aaiOrgJed );
					
					boolean imenikdostupan;
					try{
						imenikdostupan = provjeriDostupnostImenika( aaiOrgJed );
					}
					catch( AAIException e ){
						logger.info( "Imenik za " + aaiOrgJed.getDc() + " nije dostupan. Došlo je do pogreške: " + e );
						imenikdostupan = false;
					}
					
					rs.setDostupanImenik( aaiOrgJed, imenikdostupan );
					
					if( imenikdostupan ){
					
						EntryContainer cont = (EntryContainer)zahtjevi.get( aaiOrgJed );
						
						if( cont != null ){
							
							URL url = aosiWsLocator.getWsUrl( aaiOrgJed.getDc() );			
							
							if( logger.isDebugEnabled() ) logger.debug( "Kreiranje zahtjeva za dodavanje identiteta." );
							
							Ldap dodaniLdap = AAIManagerImplHelper.kreirajLdapZahtjev( cont, AAIManagerImplHelper.DODANI );			
							String dodani = AAIManagerImplHelper.marshalToString( dodaniLdap );
							
							if( logger.isDebugEnabled() ){
								logger.debug( "Zahtjev za dodane virtualne identitete:" );
								logger.debug( dodani );
							}
							
							String result1 = null;
							if( dodani != null ){	
								
								// In user mode this throws unless the bind above reported an
								// administrator role for this unit.
								result1 = addUser ( dodani, aaiOrgJed );	
								rs.odbradiOdgovorWS( dodaniLdap, result1, ServiceStatus.ADD, aaiOrgJed, url );
							}
						}
					}
				} 
				catch( AAIException e ){					
					throw new AAIException( "Došlo je do greške u radu s imenikom za " + aaiOrgJed.getDc() + " prilikom dodavanja identiteta. ", e );
				}
			}
		}
		
		return rs.getServiceStatus();
	}

	
	/**
	 * @see isvu.util.aai.service.AAIManager#obrisi( isvu.util.aai.model.Osoba[] )
	 */
	public ServiceStatus obrisi( Osoba[] osobe ) throws AAIException {

		// Follows the same loop as dodaj, but only the BRISANI request is built and sent through
		// ldapDeleteUser.
		reset();
		
		AAIManagerImplWsResponseHelper rs = null;
		try {
			rs = AAIManagerImplWsResponseHelper.getInstance();
		} catch (JAXBException e) {
			throw new AAIException( "Došlo je do interne JAXB greške u radu. ", e );
		}
		
		try {
			// Groups the identities to remove by unit into the helper's request map.
			aaiHelper.dodajOsobeUZahtjevZaBrisanjeIdentiteta( osobe );		
		} catch (AAIException e) {
			throw new AAIException( "Došlo je do interne AAI greške u radu. ", e );
		}
		
		Map zahtjevi = aaiHelper.getAaiOrgJedMap();
		
		Set keySet = aaiHelper.getAaiOrgJedMap().keySet();
		
		if( keySet != null ){
			
			Iterator iter = keySet.iterator();
			
			while( iter.hasNext() ){
				
				AAIOrganizacijskaJedinica aaiOrgJed = (AAIOrganizacijskaJedinica)iter.next();
				
				try {
					
					// deleteUser refuses non-administrators in user mode, so the role must be
					// known for this unit first.
					postaviDaLiJeKorisnikAdministrator( aaiOrgJed );
					
					boolean imenikdostupan;
					try{
						imenikdostupan = provjeriDostupnostImenika( aaiOrgJed );
					}
					catch( AAIException e ){
						logger.info( "Imenik za " + aaiOrgJed.getDc() + " nije dostupan. Došlo je do pogreške: " + e );
						imenikdostupan = false;
					}
					
					rs.setDostupanImenik( aaiOrgJed, imenikdostupan );
					
					if( imenikdostupan ){
					
						EntryContainer cont = (EntryContainer)zahtjevi.get( aaiOrgJed );
						
						if( cont != null ){
							
							URL url = aosiWsLocator.getWsUrl( aaiOrgJed.getDc() );			
							
							if( logger.isDebugEnabled() ){
								logger.debug( "Kreiranje zahtjeva za brisanje identiteta." );
							}
							
							Ldap brisaniLdap = AAIManagerImplHelper.kreirajLdapZahtjev( cont, AAIManagerImplHelper.BRISANI );			
							String brisani = AAIManagerImplHelper.marshalToString( brisaniLdap );
							
							if( logger.isDebugEnabled() ){
								logger.debug( "Zahtjev za obrisane virtualne identitete:" );
								logger.debug( brisani );
							}
							
							String result1 = null;
							if( brisani != null ){	
								// Outcomes are recorded under DELETE_USER, which keeps identity
								// removal apart from attribute deletion in izmjeni.
								result1 = deleteUser( brisani, aaiOrgJed );	
								rs.odbradiOdgovorWS( brisaniLdap, result1, ServiceStatus.DELETE_USER, aaiOrgJed, url );
							}
						}
					}
				} 
				catch( AAIException e ){					
					throw new AAIException( "Došlo je do greške u radu s imenikom za " + aaiOrgJed.getDc() + " prilikom brisanja identiteta. ", e );
				}
			}
		}
		
		return rs.getServiceStatus();
	}

	
	/*
	 * @see isvu.util.aai.service.AAIManager#daLiJeOsobaAdministrator( isvu.util.aai.model.Osoba )
	 */
	public boolean daLiJeOsobaAdministrator( Osoba osoba ) throws AAIException {
		
		// Service mode answers true without contacting the service.
		if( servisniMod ){
			return true;
		}
		else {
			
			Set ids = osoba.getVirtualIDs();
			// A null or empty set gives false rather than an error. More than one ID throws,
			// matching the single-directory rule of dohvati.
			if (ids != null && !ids.isEmpty()) 
			{
				if (ids.size() > 1){
					throw new AAIException( "Provjeru administratorskih ovlasti moguće je obaviti samo na jednom imeniku! Osoba " 
					+ osoba + " ima " + ids.size() + " virtualnih identiteta." );
				}
			    
			    VirtualID id = (VirtualID)ids.iterator().next();
			    
			    AAIOrganizacijskaJedinica aaiOrgJed = id.getAAIOrganizacijskaJedinica();			    
			    
			    AOSIServicePortType port = getAOSIServicePortType( aaiOrgJed );		
			    
			    // Binds with the person's own uid and password, not the manager's credentials, and
			    // maps the returned role. The administrator field is left unchanged.
			    return wsDaLiJeKorisnikAdministrator( id.getUid(), 
			    									  id.getPassword(), 
			    									  AAIManagerImplHelper.kreirajDc( aaiOrgJed.getDc() ), 
			    									  port );
			}
			
			return false;
		}
	}
	
	
	/**
	 * Builds a new port on every call from the URL the locator returns for the unit's dc. A
	 * ServiceException from port creation is wrapped in AAIException.
	 */
	private AOSIServicePortType getAOSIServicePortType( AAIOrganizacijskaJedinica aaiOrgJed ) throws AAIException {
		
		URL url = aosiWsLocator.getWsUrl( aaiOrgJed.getDc() );		
		
		AOSIServicePortType port = null;
		try {
			port = (new AOSIServiceLocator()).getAOSIServicePort(url);
		} catch (ServiceException e) {
			throw new AAIException( "Došlo je do greške kod kreiranja WS porta.",e );
		}
		
		return port;
	}
	
	
	/**
	 * Checks the manager's own user through the same bind role mapping used for persons.
	 */
	private boolean daLiJeAAIUserAdministrator( AAIUser user, String dc, AOSIServicePortType port ) throws AAIException {
		
		if( logger.isDebugEnabled() ) logger.debug( "user = " + user.username );
		
		return wsDaLiJeKorisnikAdministrator( user.getUsername(), user.getPassword() , dc, port );
	}
	
	
	/**
	 * @see isvu.util.aai.service.AAIManager#daLiOsobaPostoji( isvu.util.aai.model.Osoba )
	 */
	public boolean daLiOsobaPostoji( Osoba qbeOsoba ) throws AAIException {
				
		throw new UnsupportedOperationException( "Metoda za provjeru postojanja osobe nije implementirana." );
	}

	
	/**
	 * @see isvu.util.aai.service.AAIManager#dohvatiBinarniAtribut( java.lang.String, isvu.util.aai.model.Osoba )
	 */
	public byte[] dohvatiBinarniAtribut( String naziv, Osoba osoba) throws AAIException {
		
		throw new UnsupportedOperationException( "Metoda za dohvaćanje binarnih objekata nije implementirana." );
	}
	

	public AAIOrganizacijskaJedinica[] dohvatiAAIOrgJed( AAIOrganizacijskaJedinica QBEAAIOrgJed ) throws AAIException {
		
		return null;
	}	


	/**
	 * In service mode this always uses ldapSearch with the unit's account. In user mode the
	 * administrator flag decides, so a non-administrator sends the same filter and base through
	 * userSearch.
	 */
	private InnerDohvatOdgovor search( String filter, AAIOrganizacijskaJedinica aaiOrgJed ) throws AAIException {
				
		if( logger.isDebugEnabled() ) logger.debug("FILTER: " + filter );
		
		AOSIServicePortType port = getAOSIServicePortType( aaiOrgJed );
		
		if( servisniMod ){
			
			AAIUser korisnik = (AAIUser)korisniciPoVU.get( aaiOrgJed );			
			return wsSearch( korisnik, AAIManagerImplHelper.kreirajDc( aaiOrgJed.getDc() ), filter, true, port );
		}
		else {
			
			if( administrator ){				
				return wsSearch( this.korisnik, AAIManagerImplHelper.kreirajDc( aaiOrgJed.getDc() ), filter, true, port );					
			}
			else {					
				return wsSearch( this.korisnik, AAIManagerImplHelper.kreirajDc( aaiOrgJed.getDc() ), filter, false, port );	
			}
		}
	}
	
	
	/**
	 * Routing matches search: administrator credentials reach ldapAddAttribute, everyone else
	 * userAddAttribute.
	 */
	private String add( String zahtjev, AAIOrganizacijskaJedinica aaiOrgJed ) throws AAIException {
		
		//na temelju Zahtjev predpostavljam da postoji aaiOrgJedinice
		if( logger.isDebugEnabled() ){
			logger.debug( "ZAHTJEV:" );
			logger.debug( zahtjev );
		}
		
		AOSIServicePortType port = getAOSIServicePortType( aaiOrgJed );
		
		if( servisniMod ){
			
			AAIUser korisnik = (AAIUser)korisniciPoVU.get( aaiOrgJed );			
			return wsAdd( korisnik, AAIManagerImplHelper.kreirajDc( aaiOrgJed.getDc() ), zahtjev, true, port );
		}
		else {
			
			if( administrator ){				
				return wsAdd( this.korisnik, AAIManagerImplHelper.kreirajDc( aaiOrgJed.getDc() ), zahtjev, true, port );					
			}
			else {					
				return wsAdd( this.korisnik, AAIManagerImplHelper.kreirajDc( aaiOrgJed.getDc() ), zahtjev, false, port );	
			}
		}
	}
	
	
	/**
	 * Routing matches add, choosing between ldapDeleteAttribute and userDeleteAttribute.
	 */
	private String delete( String zahtjev, AAIOrganizacijskaJedinica aaiOrgJed ) throws AAIException {
		
		//na temelju Zahtjev predpostavljam da postoji aaiOrgJedinice
		if( logger.isDebugEnabled() ){
			logger.debug( "ZAHTJEV:" );
			logger.debug( zahtjev );
		}
		
		AOSIServicePortType port = getAOSIServicePortType( aaiOrgJed );
		
		if( servisniMod ){
			
			AAIUser korisnik = (AAIUser)korisniciPoVU.get( aaiOrgJed );			
			return wsDelete( korisnik, AAIManagerImplHelper.kreirajDc( aaiOrgJed.getDc() ), zahtjev, true, port );
		}
		else {
			
			if( administrator ){				
				return wsDelete( this.korisnik, AAIManagerImplHelper.kreirajDc( aaiOrgJed.getDc() ), zahtjev, true, port );					
			}
			else {					
				return wsDelete( this.korisnik, AAIManagerImplHelper.kreirajDc( aaiOrgJed.getDc() ), zahtjev, false, port );	
			}
		}
	}
	
	
	/**
	 * Routing matches add, choosing between ldapModifyAttribute and userModifyAttribute.
	 */
	private String modify( String zahtjev, AAIOrganizacijskaJedinica aaiOrgJed ) throws AAIException {
		
		//na temelju Zahtjev predpostavljam da postoji aaiOrgJedinice
		if( logger.isDebugEnabled() ){
			logger.debug( "ZAHTJEV:" );
			logger.debug( zahtjev );
		}
		
		AOSIServicePortType port = getAOSIServicePortType( aaiOrgJed );
		
		if( servisniMod ){
			
			AAIUser korisnik = (AAIUser)korisniciPoVU.get( aaiOrgJed );			
			return wsModify( korisnik, AAIManagerImplHelper.kreirajDc( aaiOrgJed.getDc() ), zahtjev, true, port );
		}
		else {
			
			if( administrator ){				
				return wsModify( this.korisnik, AAIManagerImplHelper.kreirajDc( aaiOrgJed.getDc() ), zahtjev, true, port );					
			}
			else {					
				return wsModify( this.korisnik, AAIManagerImplHelper.kreirajDc( aaiOrgJed.getDc() ), zahtjev, false, port );	
			}
		}
	}
	
	
	/**
	 * Creating identities has no user-level branch, so a non-administrator in user mode is refused
	 * before any service call.
	 */
	private String addUser( String zahtjev, AAIOrganizacijskaJedinica aaiOrgJed ) throws AAIException {
		
		//na temelju Zahtjev predpostavljam da postoji aaiOrgJedinice
		if( logger.isDebugEnabled() ){
			logger.debug( "ZAHTJEV:" );
			logger.debug( zahtjev );
		}
		
		AOSIServicePortType port = getAOSIServicePortType( aaiOrgJed );
		
		if( servisniMod ){
			
			AAIUser korisnik = (AAIUser)korisniciPoVU.get( aaiOrgJed );			
			return wsAddUser( korisnik, AAIManagerImplHelper.kreirajDc( aaiOrgJed.getDc() ), zahtjev, true, port );
		}
		else {
			
			if( administrator ){				
				return wsAddUser( this.korisnik, AAIManagerImplHelper.kreirajDc( aaiOrgJed.getDc() ), zahtjev, true, port );					
			}
			else {					
				throw new AAIException( "Samo administratori imenika mogu dodavati osobe u imenik." );
			}
		}
	}

	
	/**
	 * Like addUser, a non-administrator in user mode is refused before the port is used.
	 */
	private String deleteUser( String zahtjev, AAIOrganizacijskaJedinica aaiOrgJed ) throws AAIException {
	
		//na temelju Zahtjev predpostavljam da postoji aaiOrgJedinice
		if( logger.isDebugEnabled() ){
			logger.debug( "ZAHTJEV:" );
			logger.debug( zahtjev );
		}
		
		AOSIServicePortType port = getAOSIServicePortType( aaiOrgJed );
		
		if( servisniMod ){
			
			AAIUser korisnik = (AAIUser)korisniciPoVU.get( aaiOrgJed );			
			return wsDeleteUser( korisnik, AAIManagerImplHelper.kreirajDc( aaiOrgJed.getDc() ), zahtjev, true, port );
		}
		else {
			
			if( administrator ){				
				return wsDeleteUser( this.korisnik, AAIManagerImplHelper.kreirajDc( aaiOrgJed.getDc() ), zahtjev, true, port );					
			}
			else {					
				throw new AAIException( "Samo administratori imenika mogu brisati osobe iz imenika." );
			}
		}
	}
	
	
	/**
	 * Paging is for administrators only. The start and page size are passed through unchanged, and
	 * wsList turns them into strings.
	 */
	private InnerDohvatOdgovor list( String filter, int pocetak, int velicinaStranice, AAIOrganizacijskaJedinica aaiOrgJed) throws AAIException {
		
		if( logger.isDebugEnabled() ) logger.debug("FILTER: " + filter );
		
		AOSIServicePortType port = getAOSIServicePortType( aaiOrgJed );
		
		if( servisniMod ){
			
			AAIUser korisnik = (AAIUser)korisniciPoVU.get( aaiOrgJed );			
			return wsList( korisnik, AAIManagerImplHelper.kreirajDc( aaiOrgJed.getDc() ), filter, pocetak, velicinaStranice, true, port );
		}
		else {
			
			if( administrator ){				
				return wsList( this.korisnik, AAIManagerImplHelper.kreirajDc( aaiOrgJed.getDc() ), filter, pocetak, velicinaStranice, true, port );					
			}
			else {					
				throw new AAIException( "Samo administratori imenika mogu koristiti dohvat po stranicama." );
			}
		}
	}

	
	/**
	 * The two branches differ only in the port operation. In both, the password is Base64-encoded
	 * from its default-charset bytes, and the reply is decoded as UTF-8.
	 */
	private InnerDohvatOdgovor wsSearch( AAIUser korisnik, String base, String filter, boolean admin, AOSIServicePortType port ) throws AAIException {
		
		if( admin ){
			/*usage
			ldapSearch
			String username, 
			String password,
			String base,
			String filter, 
			String attributes, 
			javax.xml.rpc.holders.IntHolder errno, 
			javax.xml.rpc.holders.ByteArrayHolder response, 
			javax.xml.rpc.holders.ByteArrayHolder errortext);
			*/
			IntHolder iHolder = new IntHolder();
			ByteArrayHolder bHolder = new ByteArrayHolder();
			ByteArrayHolder bHolder2 = new ByteArrayHolder();
			try {
				
				port.ldapSearch( korisnik.username, 
								 Base64.encodeBytes( korisnik.password.getBytes() ),
								 base,
								 filter,
								 ATRIBUTI_KOJI_SE_DOHVACAJU_DEFAULT,
								 iHolder,
								 bHolder,
								 bHolder2 );
				
			} catch (RemoteException e){

				throw kreirajAAIException( e, base );
			}

			// A non-zero errno throws here before any parsing. obradiRezultatWS repeats the same
			// check before decoding.
			provjeriOdgovorWS( iHolder, bHolder, bHolder2 );
			
			InnerDohvatOdgovor r = new InnerDohvatOdgovor();
			r.setResponse( obradiRezultatWS( iHolder, bHolder, bHolder2 ) );
			
			return r;
		}
		else {
			/*usage
			userSearch
			String username,
			String password,
			String base,
			String filter,
			String attributes,
			javax.xml.rpc.holders.IntHolder errno,
			javax.xml.rpc.holders.ByteArrayHolder response,
			javax.xml.rpc.holders.ByteArrayHolder errortext
			*/
			IntHolder iHolder = new IntHolder();
			ByteArrayHolder bHolder = new ByteArrayHolder();
			ByteArrayHolder bHolder2 = new ByteArrayHolder();
			try {
				port.userSearch( korisnik.username, 
						  		 Base64.encodeBytes( korisnik.password.getBytes() ),
								 base,
								 filter,
								 ATRIBUTI_KOJI_SE_DOHVACAJU_DEFAULT,
								 iHolder,
								 bHolder,
								 bHolder2 );
				
			} catch (RemoteException e){
				
				throw kreirajAAIException( e, base );
			}
			
			provjeriOdgovorWS( iHolder, bHolder, bHolder2 );
			
			InnerDohvatOdgovor r = new InnerDohvatOdgovor();
			r.setResponse( obradiRezultatWS( iHolder, bHolder, bHolder2 ) );
			
			return r;
		}
	}

	
	/**
	 * Always calls ldapList, whatever admin says. The nextstart and moredata int holders are
	 * filled but never read, so the caller moves through pages with pocetak alone.
	 */
	private InnerDohvatOdgovor wsList( AAIUser korisnik, String base, String filter, int pocetak, int velicinaStranice, boolean admin, 
									   AOSIServicePortType port ) throws AAIException {
		
		/*Usage ldapList
			String username, 	
			String password,
			String base,
			String filter,
			String attributes,
			String startid,
			String count,
			IntHolder errno, 
			IntHolder countanswer,
			ByteArrayHolder response,
			IntHolder nextstart,
			ByteArrayHolder stringnextstart,
			IntHolder moredata);
		*/
		
		IntHolder iHolder = new IntHolder();
		IntHolder iHolder2 = new IntHolder();
		IntHolder iHolder3 = new IntHolder();
		IntHolder iHolder4 = new IntHolder();
		ByteArrayHolder bHolder = new ByteArrayHolder();
		ByteArrayHolder bHolder2 = new ByteArrayHolder();
		
		try {
			
			port.ldapList( korisnik.username, 
						   Base64.encodeBytes( korisnik.password.getBytes() ), 
						   base, 
						   filter, 
						   ATRIBUTI_KOJI_SE_DOHVACAJU_DEFAULT, 
						   Integer.toString( pocetak ),
						   Integer.toString( velicinaStranice ),
						   iHolder, 
						   iHolder2, 
						   bHolder, 
						   iHolder3, 
						   bHolder2, 
						   iHolder4 );			
		} 
		catch( RemoteException e ){
			
			throw kreirajAAIException( e, base );
		}
		
		// obradiRezultatWS performs the errno check that wsSearch does separately.
		InnerDohvatOdgovor r = new InnerDohvatOdgovor();		
		r.setResponse( obradiRezultatWS( iHolder, bHolder, bHolder2 ) );
		// countanswer becomes the total reported to the caller. It is read only after
		// obradiRezultatWS has confirmed errno is 0.
		r.setUkupanBrojOsobaKojeZadovoljavajuUvjete( new Integer( iHolder2.value ) );
		
		return r;
	}
	
	
	/**
	 * The holders are created once, outside the branch, because both operations fill the same
	 * three outputs.
	 */
	private String wsAdd( AAIUser korisnik, String base, String zahtjev, boolean admin, AOSIServicePortType port ) throws AAIException {
		
		/*usage ldapAddAttribute i userAddAttribute  
		 	String username, 
			String password, 
			String base, 			
			String request, 
			javax.xml.rpc.holders.IntHolder errno, 
			javax.xml.rpc.holders.ByteArrayHolder response, 
			javax.xml.rpc.holders.ByteArrayHolder errortext);
		*/
		IntHolder iHolder = new IntHolder();
		ByteArrayHolder bHolder = new ByteArrayHolder();
		ByteArrayHolder bHolder2 = new ByteArrayHolder();
		
		if( admin ){
			
			try {
			
				port.ldapAddAttribute(  korisnik.username, 
						 		Base64.encodeBytes( korisnik.password.getBytes() ), 
						 		base, 
						 		zahtjev, 
						 		iHolder, 
						 		bHolder, 
						 		bHolder2 );
			} 
			catch (RemoteException e){
				
				throw kreirajAAIException( e, base );
			}
		}
		else {
			
			try {
				
				port.userAddAttribute( korisnik.username, 
							 Base64.encodeBytes( korisnik.password.getBytes() ), 
							 base, 
							 zahtjev, 
							 iHolder, 
							 bHolder, 
							 bHolder2 );
			} 
			catch (RemoteException e){
				
				throw kreirajAAIException( e, base );
			}
		}
		
		// Throws on a non-zero errno. Otherwise it returns the decoded reply that
		// rs.odbradiOdgovorWS then evaluates.
		return obradiRezultatWS( iHolder, bHolder, bHolder2 );
	}
	
	
	/**
	 * Same shape as wsAdd: admin selects ldapDeleteAttribute or userDeleteAttribute, and the
	 * shared holders are then checked and decoded.
	 */
	private String wsDelete( AAIUser korisnik, String base, String zahtjev, boolean admin, AOSIServicePortType port ) throws AAIException {
		
		/*usage ldapDeleteAttribute i userDeleteAttribute  
		 	String username, 
			String password, 
			String base, 			
			String request, 
			javax.xml.rpc.holders.IntHolder errno, 
			javax.xml.rpc.holders.ByteArrayHolder response, 
			javax.xml.rpc.holders.ByteArrayHolder errortext);
		*/
		IntHolder iHolder = new IntHolder();
		ByteArrayHolder bHolder = new ByteArrayHolder();
		ByteArrayHolder bHolder2 = new ByteArrayHolder();
		
		if( admin ){
			
			try {
			
				port.ldapDeleteAttribute(  korisnik.username, 
						 		Base64.encodeBytes( korisnik.password.getBytes() ), 
						 		base, 
						 		zahtjev, 
						 		iHolder, 
						 		bHolder, 
						 		bHolder2 );
			} 
			catch (RemoteException e){
				
				throw kreirajAAIException( e, base );
			}
		}
		else {
			
			try {
				
				port.userDeleteAttribute( korisnik.username, 
							 Base64.encodeBytes( korisnik.password.getBytes() ), 
							 base, 
							 zahtjev, 
							 iHolder, 
							 bHolder, 
							 bHolder2 );
			} 
			catch (RemoteException e){
				
				throw kreirajAAIException( e, base );
			}
		}
		
		return obradiRezultatWS( iHolder, bHolder, bHolder2 );
	}
	
	
	/**
	 * Same shape as wsAdd: admin selects ldapModifyAttribute or userModifyAttribute.
	 */
	private String wsModify( AAIUser korisnik, String base, String zahtjev, boolean admin, AOSIServicePortType port ) throws AAIException {
		
		/*usage ldapModifyAttribute i userModifyAttribute     
			String username, 
			String password, 
			String base, 
			String request, 
			javax.xml.rpc.holders.IntHolder errno, 
			javax.xml.rpc.holders.ByteArrayHolder response, 
			javax.xml.rpc.holders.ByteArrayHolder errortext);
		*/
		IntHolder iHolder = new IntHolder();
		ByteArrayHolder bHolder = new ByteArrayHolder();
		ByteArrayHolder bHolder2 = new ByteArrayHolder();
		
		if( admin ){
			
			try {
			
				port.ldapModifyAttribute(  korisnik.username, 
						 		Base64.encodeBytes( korisnik.password.getBytes() ), 
						 		base, 
						 		zahtjev, 
						 		iHolder, 
						 		bHolder, 
						 		bHolder2 );
			} 
			catch (RemoteException e){
				
				throw kreirajAAIException( e, base );
			}
		}
		else {
			
			try {
				
				port.userModifyAttribute( korisnik.username, 
							 Base64.encodeBytes( korisnik.password.getBytes() ), 
							 base, 
							 zahtjev, 
							 iHolder, 
							 bHolder, 
							 bHolder2 );
			} 
			catch (RemoteException e){
				
				throw kreirajAAIException( e, base );
			}
		}
		
		return obradiRezultatWS( iHolder, bHolder, bHolder2 );
	}


	/**
	 * The admin parameter is not consulted; callers reach this method only with admin true.
	 */
	private String wsAddUser( AAIUser korisnik, String base, String zahtjev, boolean admin, AOSIServicePortType port ) throws AAIException {
		
		/*usage ldapAddUserLE  
		 	String username, 
			String password, 
			String base, 			
			String request, 
			javax.xml.rpc.holders.IntHolder errno, 
			javax.xml.rpc.holders.ByteArrayHolder response, 
			javax.xml.rpc.holders.ByteArrayHolder errortext);
		*/
		IntHolder iHolder = new IntHolder();
		ByteArrayHolder bHolder = new ByteArrayHolder();
		ByteArrayHolder bHolder2 = new ByteArrayHolder();
		
		
		try {
			
			port.ldapAddUserLE( korisnik.username, 
							 Base64.encodeBytes( korisnik.password.getBytes() ), 
							 base, 
							 zahtjev, 
							 iHolder, 
							 bHolder, 
							 bHolder2 );
		} 
		catch (RemoteException e){
			
			throw kreirajAAIException( e, base );
		}
		
		return obradiRezultatWS( iHolder, bHolder, bHolder2 );
	}


	/**
	 * Available here means ldapBind returned without a RemoteException. errno and the role are
	 * written into the holders but not read, so a non-zero errno does not make this return false.
	 * An AAIException from building the port still propagates, and the write loops treat it as
	 * unavailable.
	 */
	public boolean provjeriDostupnostImenika( AAIOrganizacijskaJedinica aaiOrgJed ) throws AAIException {
		
		if( logger.isDebugEnabled() ) logger.debug( "Provjeravam dostupnost imenika..." );
		
		IntHolder iHolder = new IntHolder();
		IntHolder iHolder2 = new IntHolder();
		ByteArrayHolder bHolder = new ByteArrayHolder();
		
		/*usage ldapBind
		 	String username, 
			String password, 
			String base, 
			javax.xml.rpc.holders.IntHolder errno, 
			javax.xml.rpc.holders.ByteArrayHolder errortext, 
			javax.xml.rpc.holders.IntHolder usertype);
		*/
		
		if( logger.isDebugEnabled() ) logger.debug( "Pozivam getAOSIServicePortType( aaiOrgJed )..." );
		
		AOSIServicePortType port = getAOSIServicePortType( aaiOrgJed );
		
		if( logger.isDebugEnabled() ) logger.debug( "Obavljeno getAOSIServicePortType( aaiOrgJed )." );

		if( logger.isDebugEnabled() ) logger.debug( "Pozivam AAIManagerImplHelper.kreirajDc( aaiOrgJed.getDc() )..." );

		String dc = AAIManagerImplHelper.kreirajDc( aaiOrgJed.getDc() );
		
		if( logger.isDebugEnabled() ) logger.debug( "Obavljeno AAIManagerImplHelper.kreirajDc( aaiOrgJed.getDc() )." );
		
		// Starts true, and only a RemoteException turns it false.
		boolean dostupanImenik = true;
		try {
		
			AAIUser korisnik;
			// The credentials are chosen like in the write routing. A user-mode non-administrator
			// binds with its own credentials.
			if( servisniMod ){
				// In service mode the unit's own account performs the bind; a missing map entry
				// leaves korisnik null.
				korisnik = (AAIUser)korisniciPoVU.get( aaiOrgJed );
			}
			else if( administrator ){
				korisnik = this.korisnik;
			}
			else{
				korisnik = this.korisnik;
			}
		
			if( logger.isDebugEnabled() ) logger.debug( "Pozivam port.ldapBind( korisnik.username, Base64.encodeBytes( korisnik.password.getBytes() ), dc, iHolder, bHolder, iHolder2 )..." );
			
			// A user-mode non-administrator binds successfully here even though addUser,
			// deleteUser and list would later refuse it.
			port.ldapBind( korisnik.username, 
						  	 Base64.encodeBytes( korisnik.password.getBytes() ), 
					         dc,
					         iHolder,
					         bHolder,
					         iHolder2 );
			
			if( logger.isDebugEnabled() ) logger.debug( "Obavljeno port.ldapBind( ........ )." );
		} 
		catch (RemoteException e){
			
			if( logger.isDebugEnabled() ) logger.debug( "Iznimka kod poziva port.ldapBind: ", e );
			
			dostupanImenik = false;
		}
		
		if( logger.isDebugEnabled() ) logger.debug( "Obavljena provjera dostupnosti imenika." );
		
		return dostupanImenik;
	}


	/**
	 * Recovers the dc from the service base so the message can name the service URL. It returns
	 * rather than throws, so callers write throw in front and the compiler sees the branch end.
	 */
	private AAIException kreirajAAIException( RemoteException e, String base ) throws AAIException {
		
		String dc = AAIManagerImplHelper.kreirajDcIzWsBase( base );
		URL url = aosiWsLocator.getWsUrl( dc );
			
		String opisGreske = "Došlo je do greške pri pozivu web servisa AAI imenika: '" + url + "'.";
		
		return new AAIException( opisGreske, e );
	}

	
	private String wsDeleteUser( AAIUser korisnik, String base, String zahtjev, boolean admin, AOSIServicePortType port ) throws AAIException {
		
		/*usage ldapDeleteUser    
		 	String username, 
			String password, 
			String base,			
			String request, 
			javax.xml.rpc.holders.IntHolder errno, 
			javax.xml.rpc.holders.ByteArrayHolder response, 
			javax.xml.rpc.holders.ByteArrayHolder errortext);
		*/
		IntHolder iHolder = new IntHolder();
		ByteArrayHolder bHolder = new ByteArrayHolder();
		ByteArrayHolder bHolder2 = new ByteArrayHolder();
		
		try {
			
			port.ldapDeleteUser( korisnik.username, 
						 Base64.encodeBytes( korisnik.password.getBytes() ), 
						 base, 
						 zahtjev,
						 iHolder, 
						 bHolder, 
						 bHolder2 );
		} 
		catch (RemoteException e){
			
			throw kreirajAAIException( e, base );
		}
		
		return obradiRezultatWS( iHolder, bHolder, bHolder2 );
	
	}
	
	
	/**
	 * Role codes: 0 returns false, 1 returns true, 2 breaks out of the switch and reaches the
	 * final return true, and any other value throws. A non-zero errno throws earlier, in
	 * provjeriOdgovorWS.
	 */
	private boolean wsDaLiJeKorisnikAdministrator( String username, String password, String base, AOSIServicePortType port ) throws AAIException {
		
		IntHolder iHolder = new IntHolder();
		IntHolder iHolder2 = new IntHolder();
		ByteArrayHolder bHolder = new ByteArrayHolder();
		
		/*usage
		 public void ldapBind(
		 	String username, 
			String password, 
			String base, 			
			javax.xml.rpc.holders.IntHolder errno, 
			javax.xml.rpc.holders.ByteArrayHolder errortext, 
			javax.xml.rpc.holders.IntHolder usertype
		 );
		*/
		
		try {
			
			        port.ldapBind( username,
					         Base64.encodeBytes( password.getBytes() ),
					         base,
					         iHolder, //errno
					         bHolder, //errortext
					         iHolder2 ); //usertype postavlja se na neki broj
		
			//bHolder2 je null
			provjeriOdgovorWS( iHolder, bHolder, null );

			// Read only after the errno check has passed, so the role comes from a successful
			// bind.
			int uloga = iHolder2.value;
					
			switch( uloga ){
			
				case 0: {
					
					if( logger.isDebugEnabled() )logger.debug( "Korisnik nije administrator." );
					
					return false;
				}
				
				case 1:{
				
					if( logger.isDebugEnabled() ) logger.debug( "Korisnik je administrator definiran u konf. datoteci." );
					
					return true;
				}
				case 2:{
					
					if( logger.isDebugEnabled() ) logger.debug( "Korisnik je administrator definiran u imeniku." );
					
					break;
				}
				default:{
					
					throw new AAIException( "Došlo je do greške pri pozivu web servisa AAI imenika. Odgovor funkcije 'ldapBind' web servisa nije ispravan (uloga): " + uloga );
				}
			}
			
		} 
		catch (RemoteException e){
			
			throw kreirajAAIException( e, base );
		}
		
		return true;
	}
	
	
	/**
	 * For example, errno 5 with message text a and detail text b throws the fixed prefix with
	 * "(errno 5): a", then a newline and b. With a null detail holder, only the first part is
	 * used.
	 */
	private void provjeriOdgovorWS( IntHolder iHolder, ByteArrayHolder bHolder, ByteArrayHolder bHolder2 ) throws AAIException {
		
		String greska = null;
		String greskaDetaljno = null;
		
		// 0 znači da je LDAP operacija uspješno obavljena
		if( iHolder.value != 0 ){

			try {
				
				// Both texts are decoded only on failure; on success neither holder is touched
				// here.
				greska = new String( bHolder.value, AAIManagerImpl.WEB_SERVICE_ENCODING );
				
				// bHolder2 je null -> jer se iz funkcije poziva ldapBind ne dobije bHolder2
				if( bHolder2 != null ){
					greskaDetaljno = new String( bHolder2.value, AAIManagerImpl.WEB_SERVICE_ENCODING );
				}
				
			} catch( UnsupportedEncodingException e ){
				
				throw new AAIException( "Došlo je do greške pri pozivu web servisa AAI imenika. JVM ne podržava encoding: " + AAIManagerImpl.WEB_SERVICE_ENCODING + "\n" + "Odgovor web servisa : '" + bHolder.value + "'", e );
			}
			
			//TODO potrebno je unaprijediti ispis greske - jer treba definirati na kojem imeniku se dogodila greška
			String opisGreske = "Došlo je do greške pri pozivu web servisa AAI imenika (errno " + iHolder.value + "): " + greska;
			if( greskaDetaljno != null ){
				opisGreske = opisGreske + "\n" + greskaDetaljno;
			}
			throw new AAIException( opisGreske );
		}
	}

	
	/**
	 * Validates first, so the decode below runs only when errno is 0. The returned text is taken
	 * from the holder passed third, not the second.
	 */
	private String obradiRezultatWS( IntHolder iHolder, ByteArrayHolder bHolder, ByteArrayHolder bHolder2 ) throws AAIException {
		
		provjeriOdgovorWS( iHolder, bHolder, bHolder2 );
		
		String result = null;
		
		try {
		
			result = new String( bHolder2.value, AAIManagerImpl.WEB_SERVICE_ENCODING );
			
			if( logger.isDebugEnabled() ) logger.debug( "ODGOVOR\n" + result );
			
		} catch( UnsupportedEncodingException e ){
			
			throw new AAIException( "Došlo je do greške pri pozivu web servisa AAI imenika. JVM ne podržava encoding: " + AAIManagerImpl.WEB_SERVICE_ENCODING + "\n" + "Odgovor web servisa : '" + bHolder.value + "'", e );
		}
		
		return result;
	}
	
	
	/**
	 * Reports the role stored by the most recent postaviDaLiJeKorisnikAdministrator call. It is
	 * false before any operation and always false in service mode, where that field is never
	 * written.
	 */
	public boolean getAAIAdmin(){
		return administrator;
	}
}
