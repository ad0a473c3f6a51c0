/*
 * Builds LDAP directory requests as JAXB Ldap, Entry and Attribute trees from Osoba and VirtualID
 * model objects, and turns directory responses back into Osoba objects. For each virtual identity
 * of a person, dohvatiIliKreirajEntryContainer finds or creates the EntryContainer for that
 * identity's organisational unit in aaiOrgJedMap, and the request builders put one Entry per kind
 * of change needed (added, deleted, changed) into it. Callers then read the map through
 * getAaiOrgJedMap and call kreirajLdapZahtjev per container and action code to get an Ldap tree,
 * which marshalToString serialises. kreirajOsobe goes the other way: it parses a response with
 * LdapXpathBuilder and builds one Osoba per entry, counting entries that fail. The JAXB context,
 * marshaller, unmarshaller and object factory are static, shared by every instance and created
 * lazily by init.
 */
package isvu.util.aai.service;

import isvu.util.aai.binding.Attribute;
import isvu.util.aai.binding.Entry;
import isvu.util.aai.binding.Ldap;
import isvu.util.aai.binding.ObjectFactory;
import isvu.util.aai.binding.Value;
import isvu.util.aai.helpers.ClassUtils;
import isvu.util.aai.model.AAIOrganizacijskaJedinica;
import isvu.util.aai.model.Mjesto;
import isvu.util.aai.model.Osoba;
import isvu.util.aai.model.Povezanost;
import isvu.util.aai.model.Pripadnost;
import isvu.util.aai.model.StavkaKataloga;
import isvu.util.aai.model.VirtualID;
import isvu.util.aai.xpath.LdapXpathBuilder;

import java.io.StringWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import net.iharder.Base64;

import org.apache.log4j.Logger;

/**
 * Klasa koja sadrzi implementacije metoda za kreiranje zahtjeva prema imeniku
 * i obradu odgovora iz imenika.
 */
public class AAIManagerImplHelper {
	 
	private static final String LDAP_DIGEST_PREFIX_SHA = "{SHA}";
	/**
	 * Written as the expiry-date value when a new user has no datumIstekaTemPov, and recognised by
	 * kreirajOsobu so that such a value leaves the date null.
	 */
	private static final String DATUM_ISTEKA_NULL = "NONE";
	private static final String SHA_1 = "SHA-1";
	
	/**
	 * Change status codes: getFieldStatus and getAttributeStatus results of the model classes are
	 * compared with these. kreirajLdapZahtjev and kreirajLdap use the same values to pick which
	 * list of an EntryContainer becomes the request.
	 */
	static final int DODANI = 1;
	static final int BRISANI = 2;
	static final int MIJENJANI = 3;
	static final String JAXB_BINDING_PACKAGE = "isvu.util.aai.binding";
	
	private static Logger logger=Logger.getLogger(AAIManagerImplHelper.class);
	
	/**
	 * Per-instance map from AAIOrganizacijskaJedinica to its EntryContainer. It keeps growing
	 * across calls, so one helper instance collects a whole batch, and lookups rely on the unit's
	 * equals and hashCode as HashMap keys.
	 */
	private Map aaiOrgJedMap = null;
	
	/**
	 * Shared by all instances and created on first need by init; each marshalToString variant sets
	 * the formatted-output property on the shared marshaller before use.
	 */
	private static JAXBContext jaxbContext = null;
	private static ObjectFactory objFactory = null;
	private static Marshaller marshaller = null;
	private static Unmarshaller unmarshaller = null;
	
	/**
	 * Names that kreirajZahtjeveZaDodavanjeKorisnika writes explicitly, so its generic loops skip
	 * them and do not emit the same attribute a second time.
	 */
	private static Set obavezniOsoba = null;
	private static Set obavezniVirtualId = null;
	private static Set obavezniPripadnost = null;
	
	static {
		obavezniOsoba = new HashSet(4);
		obavezniOsoba.add("JMBG");
		obavezniOsoba.add("ime");
		obavezniOsoba.add("prezime");
		obavezniOsoba.add("imeIPrezime");
		obavezniVirtualId = new HashSet(4);
		obavezniVirtualId.add("postalAddress");
		obavezniVirtualId.add("password");
		obavezniVirtualId.add("hrEduPersonUniqueID");
		obavezniVirtualId.add("uid");
		obavezniPripadnost = new HashSet();
		obavezniPripadnost.add("datumIstekaTemPov");
		obavezniPripadnost.add("temeljnaPovezanost");
	}
	
	/**
	 * Private, so instances come only from getInstance; each instance gets its own empty container
	 * map while the JAXB objects stay shared.
	 */
	private AAIManagerImplHelper() throws JAXBException {
		init();
		aaiOrgJedMap = new HashMap();
	}
	
	/**
	 * Creates each shared JAXB object only while it is still null, so repeated calls cost little.
	 * The context is created first because the marshaller and unmarshaller are made from it.
	 */
	private static void init() throws JAXBException {
		if( jaxbContext == null ) 
			jaxbContext = JAXBContext.newInstance(JAXB_BINDING_PACKAGE);
		if( marshaller == null )
			marshaller = jaxbContext.createMarshaller();
		if( unmarshaller == null )
			unmarshaller = jaxbContext.createUnmarshaller();
		if( objFactory == null )
			objFactory = new ObjectFactory();
	}
	
	/**
	 * Returns a new helper on every call rather than a single shared one, so each caller starts
	 * with a fresh, empty container map.
	 */
	public static AAIManagerImplHelper getInstance() throws JAXBException {
		return new AAIManagerImplHelper();
	}
	
	/**
	 * Queues requests for every virtual identity of one person. With samoDirtyAtributi true only
	 * tracked changes are sent; otherwise a full add request is built. JAXB failures are wrapped
	 * in AAIException naming the person.
	 */
	void dodajOsobuUZahtjev(Osoba osoba, boolean samoDirtyAtributi) throws AAIException {
		try {
			kreirajZahtjeve(osoba, samoDirtyAtributi);
		} catch (JAXBException e) {
			throw new AAIException("Došlo je do JAXB greške prilikom kreiranja zahtjeva za imenik " +
					"za osobu: " + osoba, e);
		}
	}
	
	/**
	 * Processes persons in array order. An exception on one person stops the loop and leaves the
	 * entries of earlier persons already in the containers.
	 */
	void dodajOsobuUZahtjev(Osoba[] osobe, boolean samoDirtyAtributi) throws AAIException {
		Osoba osoba = null;
		for( int i = 0; i < osobe.length; ++i ) {
			osoba = osobe[i];
			dodajOsobuUZahtjev(osoba, samoDirtyAtributi);
		}
	}
	
	/**
	 * Same effect as the array overload with samoDirtyAtributi false, but one try surrounds the
	 * loop, so the message names the person being processed when the failure happened.
	 */
	void dodajOsobeUZahtjevZaDodavanjeIdentiteta(Osoba[] osobe) throws AAIException {
		Osoba osoba = null;
		try {
			for( int i = 0; i < osobe.length; ++i ) {
				osoba = osobe[i];
				kreirajZahtjeve(osoba, false);
			}
		} catch (JAXBException e) {
			throw new AAIException("Došlo je do JAXB greške prilikom kreiranja zahtjeva za imenik " +
					"za osobu: " + osoba, e);
		}
	}

	/**
	 * Queues one delete entry per virtual identity. Each entry carries only the DN built from the
	 * uid and the unit's dc, with no attributes.
	 */
	void dodajOsobeUZahtjevZaBrisanjeIdentiteta(Osoba[] osobe) throws AAIException {
		Osoba osoba = null;
		try {
			for( int i = 0; i < osobe.length; ++i ) {
				osoba = osobe[i];
				Set vIds = osoba.getVirtualIDs();
				
				Iterator vIdsIter = vIds.iterator();
				while( vIdsIter.hasNext() ) {
					VirtualID vir = (VirtualID) vIdsIter.next();
					AAIOrganizacijskaJedinica aaiOrgJed = vir.getAAIOrganizacijskaJedinica();
					
					EntryContainer cont = dohvatiIliKreirajEntryContainer(aaiOrgJed);
					
					Entry zaBrisanje = kreirajEntry(osoba, vir);
					cont.dodajEntryUObrisani(zaBrisanje);
				}
			}
			
		} catch (JAXBException e) {
			throw new AAIException("Došlo je do JAXB greške prilikom kreiranja zahtjeva za imenik " +
					"za osobu: " + osoba, e);
		}
	}
		
	/**
	 * Creates one container per organisational unit on first use, so all entries for the same unit
	 * end up in one request. Example: two identities in unit A share one container; a third
	 * identity in unit B gets a new one.
	 */
	private EntryContainer dohvatiIliKreirajEntryContainer(AAIOrganizacijskaJedinica aaiOrgJed) {
		EntryContainer cont = null;
		
		if( aaiOrgJedMap.containsKey(aaiOrgJed) ) {
			if( logger.isDebugEnabled() )
				logger.debug("Dohvacam postojeci EntryContainer");
			cont = (EntryContainer) aaiOrgJedMap.get(aaiOrgJed);
		} else {
			if( logger.isDebugEnabled() )
				logger.debug("Kreiram novi EntryContainer");
			cont = new EntryContainer();
			aaiOrgJedMap.put(aaiOrgJed, cont);
		}
		
		return cont;
	}
	
	/**
	 * Returns the field itself, so callers see, and can change, the containers collected so far.
	 */
	Map getAaiOrgJedMap() {
		return aaiOrgJedMap;
	}
	
	/**
	 * Routes each virtual identity of the person into the container of its unit. A person with
	 * identities in two units therefore yields entries in two containers.
	 */
	private void kreirajZahtjeve(Osoba osoba, boolean samoDirtyAtributi) 
			throws JAXBException, IllegalArgumentException, SecurityException, AAIException {
		Set vIds = osoba.getVirtualIDs();
		Iterator vIdsIter = vIds.iterator();
		while( vIdsIter.hasNext() ) {
			VirtualID vir = (VirtualID) vIdsIter.next();
			AAIOrganizacijskaJedinica aaiOrgJed = vir.getAAIOrganizacijskaJedinica();
			
			//kreiramo EntryContainer za ovu organizacijsku jedinicu
			EntryContainer cont = dohvatiIliKreirajEntryContainer(aaiOrgJed);
			if( samoDirtyAtributi ) {
				kreirajZahtjeveZaDirtyAtribute(osoba, vir, cont);
			} else {
				kreirajZahtjeveZaDodavanjeKorisnika(osoba, vir, cont);
			}
		}
	}
	
	/**
	 * Builds an AND filter that matches a directory entry on every known value of the person and
	 * the identity: the labelled unique-number parts, person fields except imeIPrezime,
	 * affiliation fields, set non-binary identity attributes and dirty identity fields. Each term
	 * has the form (name=value) with the value escaped. Example: two known values give
	 * (&(a=x)(b=y)).
	 */
	public String kreirajFilterZaDohvat(Osoba osoba, VirtualID vid) {
		
		StringBuffer filterSb = new StringBuffer();
		
		// Opens the AND group; the matching closing parenthesis is appended after all terms at the
		// end of the method.
		filterSb.append("("); //AND
		filterSb.append("&");
		
		//kreiraj filter za atribut hrEduPersonUniqueNumber
		kreirajFilterZaHrEduPersonUniqueNumberAtribut(filterSb, osoba, vid);
		
		//podaci osobe
		String[] popisOsoba = osoba.getAllFieldNames();
		for( int i = 0; i < popisOsoba.length; ++i ) {
			String field = popisOsoba[i];
			if( "imeIPrezime".equals(field) ) continue;
			
			String vrijednost = ClassUtils.getAaiFormattedFieldValue(field, osoba);
			// A field with no formatted value adds no term, so the filter does not constrain it at
			// all.
			if( vrijednost == null ) continue;
			Pripadnost prip = osoba.getPripadnost();

			// The affiliation field is expanded into its own fields: uloge and vrstePosla become
			// one term per collection element, other affiliation fields one term when their
			// formatted value is not null.
			if( "pripadnost".equals(field) ) {
				String[] popisPripadnost = prip.getAllFieldNames();
				for( int j = 0; j < popisPripadnost.length; ++j ) {
					String pripField = popisPripadnost[j];
				
					if( pripField.equals("uloge") ) {
						Object[] values = prip.getUloge().toArray();
						kreirajFilterZaMultiAtribut(filterSb, 
								Pripadnost.getLdapName(pripField), values);
					} else if( pripField.equals("vrstePosla") ) {
						Object[] values = prip.getVrstePosla().toArray();
						kreirajFilterZaMultiAtribut(filterSb, 
								Pripadnost.getLdapName(pripField), values);
					} else {
						String pripValue = ClassUtils.getAaiFormattedFieldValue(pripField, prip);
						if( pripValue != null )
							kreirajFilterZaAtribut(filterSb, Pripadnost.getLdapName(pripField), pripValue);
					}
				}
			} else if( "hrEduPersonUniqueNumber".equals(Osoba.getLdapName(field)) ) {
				continue;
			} else {
				kreirajFilterZaAtribut(filterSb,
						Osoba.getLdapName(field), vrijednost);
			}
		}
		
		//podaci virtualnog identiteta
		String[] popisVid = VirtualID.popisAtributa();
		
		for( int i = 0; i < popisVid.length; ++i ) {
			String att = popisVid[i];
			// Unique-number, unset and binary attributes are skipped. Multi-valued attributes add
			// one term per value, and under the AND every one of those values must be present on
			// the entry.
			if( "hrEduPersonUniqueNumber".equals(att) ) continue;
			if( !vid.isAttributeSet(att) ) continue;
			if( VirtualID.isAttributeBinary(att) ) continue;
			if( VirtualID.isAttributeMulti(att) ) {
				Object[] values = vid.getAtribut(att);
				for( int j = 0; j < values.length; ++j ) {
					String value = (String) values[j];
					kreirajFilterZaAtribut(filterSb, att, value);
				}
			} else {
				filterSb.append("(");
				filterSb.append(att);
				filterSb.append("=");
				filterSb.append(escapeFilterValue(vid.getSingleAttribute(att).toString()));
				filterSb.append(")");
			}
		}
		
		//osobne izmjene virtualnog identiteta
		String[] dirtyFields = vid.getDirtyFieldNames();
		if( dirtyFields != null && dirtyFields.length > 0 ) {
			for( int i = 0; i < dirtyFields.length; ++i ) {
				String field = dirtyFields[i];

				if( "hrEduPersonUniqueNumber".equals(VirtualID.getLdapName(field)) ) {
					continue;
				} else {
					filterSb.append("(");
					filterSb.append(VirtualID.getLdapName(field));
					filterSb.append("=");
					filterSb.append(escapeFilterValue(ClassUtils.getAaiFormattedFieldValue(field, vid)));
					filterSb.append(")");
				}
			}
		}
		
		// Closes the AND group opened at the start.
		filterSb.append(")");
		
		return filterSb.toString();
	}

	/**
	 * Adds one (name=value) term per element, in array order, through kreirajFilterZaAtribut.
	 */
	private void kreirajFilterZaMultiAtribut(StringBuffer filterSb, String pripField, Object[] values) {
		for( int x = 0; x < values.length; ++x ) {
			String value = (String) values[x];
			kreirajFilterZaAtribut(filterSb, pripField, value);
		}
	}

	/**
	 * Wraps one name and escaped value in parentheses; the shared StringBuffer is appended to in
	 * place, so term order follows call order.
	 */
	private void kreirajFilterZaAtribut(StringBuffer filterSb, String pripField,
			String pripValue) {
		filterSb.append("(");
		filterSb.append(pripField);
		filterSb.append("=");
		filterSb.append(escapeFilterValue(pripValue));
		filterSb.append(")");
	}

	//escapiranje specijalnih znakova u vrijednosti LDAP filtera
	private static String escapeFilterValue(String value) {
		// Null passes through unchanged. Backslash, asterisk, both parentheses and NUL each become
		// a backslash plus their two-digit hex code, so they are matched literally instead of
		// being read as filter syntax. Example: a(b)* becomes a\28b\29\2a.
		if( value == null ) return null;
		StringBuffer sb = new StringBuffer();
		for( int i = 0; i < value.length(); ++i ) {
			char c = value.charAt(i);
			switch( c ) {
			case '\\': sb.append("\\5c"); break;
			case '*': sb.append("\\2a"); break;
			case '(': sb.append("\\28"); break;
			case ')': sb.append("\\29"); break;
			case '\0': sb.append("\\00"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Adds one term per identifier present: JMBG and JMBAG from the person, then local number, MBZ
	 * and passport number from the identity, each as LABEL: number. This is the same value format
	 * kreirajHrEduPersonUniqueNumber writes, so each term matches one value of that multi-valued
	 * attribute.
	 */
	private void kreirajFilterZaHrEduPersonUniqueNumberAtribut(
			StringBuffer filterSb, Osoba osoba, VirtualID virtualId) {
		if( osoba.getJMBG() != null ) {
			kreirajFilterZaAtribut(filterSb, 
					Osoba.getLdapName("JMBG"),
					Osoba.JMBG_STRING + ": " + 
					String.copyValueOf(osoba.getJMBG()));
		}
		if( osoba.getJMBAG() != null ) {
			kreirajFilterZaAtribut(filterSb,
					Osoba.getLdapName("JMBAG"),
					Osoba.JMBAG_STRING + ": " + 
					String.copyValueOf(osoba.getJMBAG()));
		}
		if( virtualId.getLocalNo() != null ) {
			kreirajFilterZaAtribut(filterSb, 
					VirtualID.getLdapName("localNo"),
					Osoba.LOCAL_NO_STRING + ": " + 
					String.copyValueOf(virtualId.getLocalNo()));
		}
		if( virtualId.getMBZ() != null ) {
			kreirajFilterZaAtribut(filterSb, 
					VirtualID.getLdapName("MBZ"),
					"MBZ" + ": " + 
					String.copyValueOf(virtualId.getMBZ()));
		}
		if( virtualId.getPassportNo() != null ) {
			kreirajFilterZaAtribut(filterSb, 
					VirtualID.getLdapName("passportNo"),
					"PASSPORT_NO" + ": " + 
					String.copyValueOf(virtualId.getPassportNo()));
		}
	}

	/**
	 * Builds up to three entries for one identity, all with the same DN: attributes with status
	 * DODANI go to dodani, BRISANI to brisani, MIJENJANI to mijenjani. The dirty flags ensure that
	 * only entries which received something are put into the container. hrEduPersonUniqueNumber is
	 * written at most once, rebuilt from every identifier into the changed entry, guarded by
	 * hrEduPersonUniqueNumberPostavljen.
	 */
	private void kreirajZahtjeveZaDirtyAtribute(Osoba osoba, VirtualID vir, 
			EntryContainer cont) throws JAXBException, AAIException  {
		Entry dodani = kreirajEntry(osoba, vir);
		Entry brisani = kreirajEntry(osoba, vir);
		Entry mijenjani = kreirajEntry(osoba, vir);
		
		List dodaniList = dodani.getContent();
		List brisaniList = brisani.getContent();
		List mijenjaniList = mijenjani.getContent();
		
		boolean dodaniDirty = false;
		boolean brisaniDirty = false;
		boolean mijenjaniDirty = false;
		
		Attribute att = null;
		
		// Set once the unique-number attribute has been added, so later person or identity fields
		// mapped to the same LDAP name do not add it again.
		boolean hrEduPersonUniqueNumberPostavljen = false;
		
		// Pripadnost changes are only noted in this loop and handled after it, because they expand
		// into several directory attributes.
		boolean pripadnostDirty = false;
		
		//dirty atributi osoba-e
		if( osoba.isDirty() ) {
			String[] dirtyFields = osoba.getDirtyFieldNames();
			for( int i = 0; i < dirtyFields.length; ++i ) {
				String field = dirtyFields[i];
				
				if( logger.isDebugEnabled() )
					logger.debug("field=" + field);
				
				if( "pripadnost".equals(field) ) {
					if( logger.isDebugEnabled() )
						logger.debug("Mijenjana je pripadnost osobe.");
					pripadnostDirty = true;
				} else {
				
					String vrijednost = ClassUtils.getAaiFormattedFieldValue(field, osoba);
					
					// The first person field mapped to hrEduPersonUniqueNumber produces one
					// rebuilt attribute holding all identifiers, always as a change whatever that
					// field's own status is; any further such field is skipped.
					if( !hrEduPersonUniqueNumberPostavljen && 
							"hrEduPersonUniqueNumber".equals(Osoba.getLdapName(field)) ) {
						att = kreirajHrEduPersonUniqueNumber(osoba, vir);
						hrEduPersonUniqueNumberPostavljen = true;
						mijenjaniList.add(att);
						mijenjaniDirty = true;
					} else if( "hrEduPersonUniqueNumber".equals(Osoba.getLdapName(field)) ) {
						continue;
					} else {
						if( Osoba.isFieldMulti(field) ) {
							att = kreirajMultiAttribut(vrijednost, Osoba.getLdapName(field));
						} else {
							att = kreirajAttribut(vrijednost, Osoba.getLdapName(field));
						}
						
						//odredi dijeli li se u neku od lista dodanih/brisanih/mijenjanih
						if( osoba.getFieldStatus(field) == DODANI ) {
							dodaniList.add(att);
							dodaniDirty = true;
						} else if( osoba.getFieldStatus(field) == MIJENJANI ) {
							mijenjaniList.add(att);
							mijenjaniDirty = true;
						} else if( osoba.getFieldStatus(field) == BRISANI  ) {
							brisaniList.add(att);
							brisaniDirty = true;
						} 
					} 
				}
			}
		}
		
		//provjeriti je li dirty pripadnost
		if( pripadnostDirty || osoba.getPripadnost().isDirty() ) {
			//kreirati promjene
			
			Pripadnost prip = osoba.getPripadnost();
			
			//temelji se na tretiranju collection klase
			Set povezanosti = prip.getPovezanosti();
			// Each povezanost becomes a separate Attribute with the same LDAP name in the changed
			// entry.
			if( povezanosti != null ) {
				Iterator iterator = povezanosti.iterator();
				while( iterator.hasNext() ) {
					Povezanost pov = (Povezanost) iterator.next();
					att = kreirajAttribut(
							pov.getNaziv(), 
							Pripadnost.getLdapName("povezanosti"));
					mijenjaniList.add(att);
				}
			}
			
			if( prip.getTemeljnaPovezanost() != null ) {
				att = kreirajAttribut(
						prip.getTemeljnaPovezanost().getNaziv(), 
						Pripadnost.getLdapName("temeljnaPovezanost"));
				mijenjaniList.add(att);
			}
			
			mijenjaniDirty = true;
			
			if( prip.isDirty() ) {
				String[] dirtyFieldsPrip = prip.getDirtyFieldNames();
				for( int j = 0; j < dirtyFieldsPrip.length; ++j ) {
					String pripField = dirtyFieldsPrip[j];
					
					// Both were already sent in full above, so their own dirty status is ignored
					// here.
					if( "povezanosti".equals(pripField) || 
							"temeljnaPovezanost".equals(pripField) ) continue;
					
					// These collections become one multi-valued attribute; kreirajAttribut takes
					// String elements and the names of StavkaKataloga elements and ignores any
					// other element type.
					if( "vrstePosla".equals(pripField) ||
							"uloge".equals(pripField) ) {
						if( logger.isDebugEnabled() )
							logger.debug("Property pripadnosti " + pripField + 
									" se posebno obradjuje " + "jer je to Collection.");
						Collection coll = 
							(Collection)ClassUtils.getFieldValue(pripField, prip);
							
						att = kreirajAttribut(coll, Pripadnost.getLdapName(pripField));
					} else {
						String pripValue = ClassUtils.getAaiFormattedFieldValue(pripField, prip);
						
						if( Pripadnost.isFieldMulti(pripField) ) {
							att = kreirajMultiAttribut(pripValue, Pripadnost.getLdapName(pripField));
						} else {
							att = kreirajAttribut(pripValue, Pripadnost.getLdapName(pripField));
						}
					}
					
					//odredi dijeli li se u neku od lista dodanih/brisanih/mijenjanih
					if( prip.getFieldStatus(pripField) == DODANI ) {
						dodaniList.add(att);
						dodaniDirty = true;
					} else if( prip.getFieldStatus(pripField) == MIJENJANI  ||  
							("datumIstekaTemPov".equals(pripField) && 
									prip.getFieldStatus(pripField) == BRISANI )) {
						mijenjaniList.add(att);
						mijenjaniDirty = true;
					} else if( prip.getFieldStatus(pripField) == BRISANI ) {
						brisaniList.add(att);
						brisaniDirty = true;
					}
					
				}
			}
		}
		
		// Custom identity attributes are routed by getAttributeStatus, with binary ones skipped.
		// Additions and changes of multi-valued attributes carry every current value in one
		// Attribute, while single-valued ones carry only the first value.
		String[] atributi = VirtualID.popisAtributa();
		for( int i = 0; i < atributi.length; ++i ) {
			String atribut = atributi[i];
			if( VirtualID.isAttributeBinary(atribut) ) {
				if( logger.isDebugEnabled() )
					logger.debug("Atribut " + atribut + " je binaran");
				continue;
			}
			
			boolean multi = VirtualID.isAttributeMulti(atribut);
			if( logger.isDebugEnabled() ) {
				logger.debug("Atribut " + atribut + " je multivalue? " + multi);
				logger.debug("Atribut " + atribut + " je dirty? " + vir.getAttributeStatus(atribut));
			}
			
			Object[] objs = vir.getAtribut(atribut);
			
			//odredi dijeli li se u neku od lista dodanih/brisanih/mijenjanih
			switch( vir.getAttributeStatus(atribut) ) {
			case DODANI: {
				if( logger.isDebugEnabled() )
					logger.debug("Broj atributa je objs.length = " + objs.length);
				String value = null;
				if( multi ) {
					//kreiram dummy za multivalue atribut
					att = kreirajMultiAttribut(null, atribut);
					for( int j = 0; j < objs.length; ++j ) {
						value = objs[j].toString();
						att = dodajMultiAttributeValue(att, value);
					}
					
					dodaniList.add(att);
				} else {
					att = kreirajAttribut(vir.getAtribut(atribut)[0].toString(), atribut);
					dodaniList.add(att);
				}
				dodaniDirty = true;
				
				break;
			}
			case BRISANI: {
				//custom atribut
				att = kreirajAttribut("", atribut);
				brisaniList.add(att);
				brisaniDirty = true;
				
				break;
			}
			case MIJENJANI: {
				if( logger.isDebugEnabled() )
					logger.debug("Broj atributa je objs.length = " + objs.length);
				String value = null;
				if( multi ) {
					//kreiram dummy za multivalue atribut
					att = kreirajMultiAttribut(null, atribut);
					for( int j = 0; j < objs.length; ++j ) {
						value = objs[j].toString();
						att = dodajMultiAttributeValue(att, value);
					}
					
					mijenjaniList.add(att);
				} else {
					att = kreirajAttribut(vir.getAtribut(atribut)[0].toString(), atribut);
					mijenjaniList.add(att);
					// A changed postalCode also resends the place name of the identity's unit as a
					// change, so post code and place name travel in the same entry.
					if( (att.getLdapname()).equals("postalCode") ) {
						att = kreirajAttribut(vir.getAAIOrganizacijskaJedinica().getMjesto().getNaziv(),
								 Mjesto.getLdapName("naziv"));
						mijenjaniList.add(att);
					}
				}
				mijenjaniDirty = true;
				
				break;
			}
			default: break;
			}
		}
		
		//filteriraj promjene za pojedine dirty atribute virtualnog identiteta
		String[] dirtyFields = vir.getDirtyFieldNames();
		if( dirtyFields != null ) {
			for( int i = 0; i < dirtyFields.length; ++i ) {
				String field = dirtyFields[i];
				
				if( logger.isDebugEnabled() ) {
					logger.debug("Field " + field + " je dirty? " + vir.getFieldStatus(field));
					logger.debug(VirtualID.getLdapName(field));
				}
				
				// The first unique-number field becomes the rebuilt attribute whatever its status.
				// Because of this branch, the unique-number checks inside the cases below only
				// ever meet a flag that is already set.
				if( !hrEduPersonUniqueNumberPostavljen && 
						"hrEduPersonUniqueNumber".equals(VirtualID.getLdapName(field)) ) {
					att = kreirajHrEduPersonUniqueNumber(osoba, vir);
					hrEduPersonUniqueNumberPostavljen = true;
					mijenjaniList.add(att);
					mijenjaniDirty = true;
				} else {
					switch( vir.getFieldStatus(field) ) {
					case DODANI: {
						if( !hrEduPersonUniqueNumberPostavljen && 
								"hrEduPersonUniqueNumber".equals(VirtualID.getLdapName(field)) ) {
							att = kreirajHrEduPersonUniqueNumber(osoba, vir);
							hrEduPersonUniqueNumberPostavljen = true;
							mijenjaniList.add(att);
							mijenjaniDirty = true;
						} else if( hrEduPersonUniqueNumberPostavljen &&
								"hrEduPersonUniqueNumber".equals(VirtualID.getLdapName(field)) ) {
							continue;
						}
						else {
							if( "userPassword".equals(VirtualID.getLdapName(field)) ) {
								att = kreirajAttributZaPassword(vir);
								if( logger.isDebugEnabled() )
									logger.debug("attribute: " + marshalToString(att));
							} else {
								att = kreirajAttribut(
										ClassUtils.getAaiFormattedFieldValue(field, vir), 
										VirtualID.getLdapName(field));
							}
							dodaniList.add(att);
							dodaniDirty = true;
						}
						
						break;
					}
					case BRISANI: {
						//custom atribut
						att = kreirajAttribut("", VirtualID.getLdapName(field));
						brisaniList.add(att);
						brisaniDirty = true;
						
						break;
					}
					case MIJENJANI: {
						if( !hrEduPersonUniqueNumberPostavljen && 
								"hrEduPersonUniqueNumber".equals(VirtualID.getLdapName(field)) ) {
							att = kreirajHrEduPersonUniqueNumber(osoba, vir);
							hrEduPersonUniqueNumberPostavljen = true;
						} else if( hrEduPersonUniqueNumberPostavljen &&
								"hrEduPersonUniqueNumber".equals(VirtualID.getLdapName(field)) ) {
							continue;
						}
						else {
							if( "userPassword".equals(VirtualID.getLdapName(field)) ) {
								att = kreirajAttributZaPassword(vir);
								if( logger.isDebugEnabled() )
									logger.debug("attribute: " + marshalToString(att));
							} else {
								att = kreirajAttribut(
										ClassUtils.getAaiFormattedFieldValue(field, vir), 
										VirtualID.getLdapName(field));
							}
						}	
						mijenjaniList.add(att);
						mijenjaniDirty = true;
						
						break;
					}
					default: break;
					}
				}
			}
			
		}
		
		// Only entries that received at least one attribute are queued in the container.
		if( dodaniDirty ) {
			if( logger.isDebugEnabled() )
				logger.debug("Dodajem novi Entry u EntryContainer u listu dodanih");
			cont.dodajEntryUDodani(dodani);
		}
		if( brisaniDirty ) {
			if( logger.isDebugEnabled() )
				logger.debug("Dodajem novi Entry u EntryContainer u listu brisanih");
			cont.dodajEntryUObrisani(brisani);
		}
		if( mijenjaniDirty ) {
			if( logger.isDebugEnabled() )
				logger.debug("Dodajem novi Entry u EntryContainer u listu mijenjanih");
			cont.dodajEntryUIzmjenjeni(mijenjani);
		}
	}

	/**
	 * Builds one add entry with the full identity for a new directory user.
	 * provjeriPodatkeZaDodavanjeKorisnika runs first and throws with a list of every missing
	 * mandatory value, which is why the getters below are used without null checks. Mandatory
	 * attributes are written explicitly; then the remaining person fields, dirty affiliation
	 * fields and added custom identity attributes are appended, skipping names in the obavezni
	 * sets.
	 */
	private void kreirajZahtjeveZaDodavanjeKorisnika(Osoba osoba, VirtualID vir,
			EntryContainer cont) 
		throws JAXBException, IllegalArgumentException, SecurityException, AAIException {
		Entry dodani = kreirajEntry(osoba, vir);
		
		List dodaniList = dodani.getContent();
		
		AAIOrganizacijskaJedinica aaiOrgJed = vir.getAAIOrganizacijskaJedinica();
		
		provjeriPodatkeZaDodavanjeKorisnika(osoba, vir, aaiOrgJed);
		
		Attribute att = null;
		
		//hrEduPersonUniqueNumber atribut
		att = kreirajHrEduPersonUniqueNumber(osoba, vir);
		dodaniList.add(att);
		boolean hrEduPersonUniqueNumberPostavljen = true;
		
		//ime atribut
		att = kreirajAttribut(new String(osoba.getIme()), Osoba.getLdapName("ime"));
		dodaniList.add(att);
		
		//prezime atribut
		att = kreirajAttribut(new String(osoba.getPrezime()), Osoba.getLdapName("prezime"));
		dodaniList.add(att);
		
		//imeIPrezime atribut
		att = kreirajAttribut(osoba.getImeIPrezime(), Osoba.getLdapName("imeIPrezime"));
		dodaniList.add(att);
		
		//mjesto atribut
		att = kreirajAttribut(new String(aaiOrgJed.getMjesto().getNaziv()), 
				 Mjesto.getLdapName("naziv"));
		dodaniList.add(att);
		
		//podaci o pripadnosti osobe
		Pripadnost prip = osoba.getPripadnost();
		
		//temelji se na tretiranju collection klase
		Set povezanosti = prip.getPovezanosti();
		
		Iterator iterator = povezanosti.iterator();
		while( iterator.hasNext() ) {
			Povezanost pov = (Povezanost) iterator.next();
			att = kreirajAttribut(
				pov.getNaziv(), 
				Pripadnost.getLdapName("povezanosti"));
			dodaniList.add(att);
		}
		
		att = kreirajAttribut(
			prip.getTemeljnaPovezanost().getNaziv(), 
			Pripadnost.getLdapName("temeljnaPovezanost"));
		dodaniList.add(att);
		
		// A missing expiry date is written as the NONE marker, the same marker kreirajOsobu treats
		// as no expiry date.
		if( prip.getDatumIstekaTemPov() != null ) {
			att = kreirajAttribut(
				ClassUtils.getAaiFormattedFieldValue("datumIstekaTemPov", prip),
				Pripadnost.getLdapName("datumIstekaTemPov"));
		} else {
			att = kreirajAttribut(DATUM_ISTEKA_NULL,
				Pripadnost.getLdapName("datumIstekaTemPov"));
		}
		dodaniList.add(att);
		
		//postalAddress atribut
		att = kreirajAttribut(vir.getPostalAddress(), "postalAddress");
		dodaniList.add(att);
		
		//ustanova
		att = kreirajAttribut(aaiOrgJed.getNaziv(), 
				AAIOrganizacijskaJedinica.getLdapName("naziv"));
		dodaniList.add(att);
		
		//dnsOznaka AAIOrgJed
		att = kreirajAttribut(aaiOrgJed.getDnsOznaka(), "hrEduPersonHomeOrg");
		dodaniList.add(att);
		
		//userPassword
		att = kreirajAttributZaPassword(vir);
		dodaniList.add(att);
		
		//uid
		att = kreirajAttribut(vir.getUid(), VirtualID.getLdapName("uid"));
		dodaniList.add(att);
		
		//hrEduPersonUniqueID
		att = kreirajAttribut(vir.getHrEduPersonUniqueID(), 
				VirtualID.getLdapName("hrEduPersonUniqueID"));
		dodaniList.add(att);
		
		// dirtyFields here holds every person field name, not only changed ones; a field is added
		// only when its formatted value is not null.
		String[] dirtyFields = osoba.getAllFieldNames();
		for( int i = 0; i < dirtyFields.length; ++i ) {
			String field = dirtyFields[i];
			
			if( obavezniOsoba.contains(field) ) continue;
			
			String vrijednost = ClassUtils.getAaiFormattedFieldValue(field, osoba);
			if( vrijednost == null ) continue;

			// The affiliation field contributes only its dirty sub-fields, excluding the
			// datumIstekaTemPov and temeljnaPovezanost already written above.
			if( "pripadnost".equals(field) ) {
				if( logger.isDebugEnabled() )
					logger.debug("Mijenjana je pripadnost osobe.");
				
				if( prip.isDirty() ) {
					
					String[] dirtyFieldsPrip = prip.getDirtyFieldNames();
					for( int j = 0; j < dirtyFieldsPrip.length; ++j ) {
						String pripField = dirtyFieldsPrip[j];
						
						if( obavezniPripadnost.contains(pripField) ) continue;

						if( pripField.equals("uloge") ||
								pripField.equals("vrstePosla") ) {
							if( logger.isDebugEnabled() )
								logger.debug("Property pripadnosti " + pripField + 
										" se posebno obradjuje " + "jer je to Collection.");
							Collection coll = 
								(Collection)ClassUtils.getFieldValue(pripField, prip);
								
							att = kreirajAttribut(coll, Pripadnost.getLdapName(pripField));
						} else {
							String pripValue = ClassUtils.getAaiFormattedFieldValue(pripField, prip);
							
							att = kreirajAttribut(pripValue, Pripadnost.getLdapName(pripField));
						}
						
						dodaniList.add(att);
					}
				}
				
			} else {
				if( Osoba.isFieldMulti(field) ) {
					if( hrEduPersonUniqueNumberPostavljen &&
							"hrEduPersonUniqueNumber".equals(Osoba.getLdapName(field)) ) {
						continue;
					} else if( !hrEduPersonUniqueNumberPostavljen &&
							"hrEduPersonUniqueNumber".equals(Osoba.getLdapName(field)) ) {
						att = kreirajHrEduPersonUniqueNumber(osoba, vir);
						hrEduPersonUniqueNumberPostavljen = true;
					} else {
						att = kreirajMultiAttribut(vrijednost, Osoba.getLdapName(field));
					}
				} else {
					att = kreirajAttribut(vrijednost, Osoba.getLdapName(field));
				}
				
				dodaniList.add(att);
			}
		}
	
		String[] atributi = VirtualID.popisAtributa();
		for( int i = 0; i < atributi.length; ++i ) {
			String atribut = atributi[i];
			
			// Mandatory attributes written above and binary attributes are skipped.
			if( obavezniVirtualId.contains(atribut) ) continue;
			
			if( VirtualID.isAttributeBinary(atribut) ) {
				if( logger.isDebugEnabled() )
					logger.debug("Atribut " + atribut + " je binaran");
				continue;
			}
			
			boolean multi = VirtualID.isAttributeMulti(atribut);
			if( logger.isDebugEnabled() ) {
				logger.debug("Atribut " + atribut + " je multivalue? " + multi);
				logger.debug("Atribut " + atribut + " je dirty? " + vir.getAttributeStatus(atribut));
			}
			
			Object[] objs = vir.getAtribut(atribut);
			if( logger.isDebugEnabled() && objs != null )
				logger.debug("Broj atributa je objs.length = " + objs.length);
			
			//odredi dijeli li se u neku od lista dodanih/brisanih/mijenjanih
			//u novom zahtjevu samo se dijele dodani atributi virtualnog identiteta
			if( vir.getAttributeStatus(atribut) == DODANI ) {
				String value = null;
				if( multi ) {
					//kreiram dummy za multivalue atribut
					att = kreirajMultiAttribut(null, atribut);
					for( int j = 0; j < objs.length; ++j ) {
						value = objs[j].toString();
						att = dodajMultiAttributeValue(att, value);
					}
					
					dodaniList.add(att);
				} else {
					att = kreirajAttribut(vir.getAtribut(atribut)[0].toString(), atribut);
					dodaniList.add(att);
				}
			} 
		}
		
		if( logger.isDebugEnabled() )
			logger.debug("Dodajem novi Entry u EntryContainer u listu dodanih");
		
		cont.dodajEntryUDodani(dodani);
	}

	/**
	 * Sends the value of getPassword under the LDAP name mapped for the password field; both the
	 * add and change paths use this.
	 */
	private Attribute kreirajAttributZaPassword(VirtualID vir) 
		throws JAXBException, AAIException {
		//userPassword
		return kreirajAttribut(vir.getPassword(), VirtualID.getLdapName("password"));
	}

	/**
	 * Collects every missing mandatory value into one comma-separated message before throwing, so
	 * the caller sees all gaps at once. Example: with OIB and uid missing the message ends in OIB,
	 * uid (korisničko ime). A mail attribute with more than one value also fails, and its sentence
	 * is appended after the period.
	 */
	private void provjeriPodatkeZaDodavanjeKorisnika(Osoba osoba,
			VirtualID vir, AAIOrganizacijskaJedinica aaiOrgJed) throws AAIException {
		String greska = "Nisu evidentirani obavezni podaci: ";
		boolean greskaPostoji = false;
		
		if( osoba.getOIB() == null ) {
			greska = greska + ((greskaPostoji) ? ", " : "");
			greska = greska + "OIB";
			greskaPostoji = true;
		}
		
		if( osoba.getIme() == null ) {
			greska = greska + ((greskaPostoji) ? ", " : "");
			greska = greska + "ime";
			greskaPostoji = true;
		}
		
		if( osoba.getPrezime() == null ) {
			greska = greska + ((greskaPostoji) ? ", " : "");
			greska = greska + "prezime";
			greskaPostoji = true;
		}
		
		if( aaiOrgJed.getMjesto() == null || aaiOrgJed.getMjesto().getNaziv() == null ) {
			greska = greska + ((greskaPostoji) ? ", " : "");
			greska = greska + "mjesto";
			greskaPostoji = true;
		}
		
		if( vir.getAtribut("mail") == null ) {
			greska = greska + ((greskaPostoji) ? ", " : "");
			greska = greska + "e-mail";
			greskaPostoji = true;
		}
		
		if( vir.getPostalAddress() == null ) {
			greska = greska + ((greskaPostoji) ? ", " : "");
			greska = greska + "poštanska adresa";
			greskaPostoji = true;
		}
		
		if( aaiOrgJed.getNaziv() == null ) {
			greska = greska + ((greskaPostoji) ? ", " : "");
			greska = greska + "naziv organizacijske jedinice";
			greskaPostoji = true;			
		}
		
		if( aaiOrgJed.getDnsOznaka() == null ) {
			greska = greska + ((greskaPostoji) ? ", " : "");
			greska = greska + "DNS oznaka organizacijske jedinice";
			greskaPostoji = true;
		}
		
		if( vir.getPassword() == null ) {
			greska = greska + ((greskaPostoji) ? ", " : "");
			greska = greska + "lozinka";
			greskaPostoji = true;						
		}
		
		if( vir.getUid() == null ) {
			greska = greska + ((greskaPostoji) ? ", " : "");
			greska = greska + "uid (korisničko ime)";
			greskaPostoji = true;						
		}
		
		if( vir.getHrEduPersonUniqueID() == null ) {
			greska = greska + ((greskaPostoji) ? ", " : "");
			greska = greska + "hrEduPersonUniqueID";
			greskaPostoji = true;						
		}
		
		Pripadnost prip = osoba.getPripadnost();
		Set povezanosti = prip.getPovezanosti();
		if( povezanosti == null || povezanosti.isEmpty() ) {
			greska = greska + ((greskaPostoji) ? ", " : "");
			greska = greska + "povezanost s ustanovom";
			greskaPostoji = true;						
		}
		
		if( prip.getTemeljnaPovezanost() == null ) {
			greska = greska + ((greskaPostoji) ? ", " : "");
			greska = greska + "temeljna povezanost s ustanovom";
			greskaPostoji = true;						
		}
		
		greska = greska + ".";
		
		if( vir.getAtribut("mail") != null &&
				vir.getAtribut("mail").length > 1 ) {
			greska = greska + ((greskaPostoji) ? ", " : "");
			greska = greska + "Atribut e-mail ima više vrijednosti.";
			greskaPostoji = true;						
		}
		
		if( greskaPostoji )
			throw new AAIException(greska);
	}
	
	/**
	 * Turns one container into an Ldap tree for one action code; any other code returns null. It
	 * depends on the static objFactory, which is set once any helper instance has been
	 * constructed. JAXB failures are wrapped in AAIException.
	 */
	public static Ldap kreirajLdapZahtjev(EntryContainer cont, int akcija) throws AAIException {
		Ldap ldap = null;

		try {
			switch( akcija ) {
			case DODANI: {
				ldap = kreirajLdap(cont, DODANI);
				break;
			}
			case BRISANI: {
				ldap = kreirajLdap(cont, BRISANI);
				break;
			}
			case MIJENJANI: {
				ldap = kreirajLdap(cont, MIJENJANI);
				break;
			}
			default: break;
			}
		} catch (JAXBException e) {
			throw new AAIException("Došlo je do pogreške u kreiranju " +
					"zahtjeva za imenik: " + e.getMessage(), e);
		}
		
		return ldap;
	}

	/**
	 * Parses a directory response and converts each entry with kreirajOsobu. An entry that raises
	 * AAIException is counted as incomplete and left out instead of failing the whole response;
	 * other exceptions propagate, and a JAXB parse failure aborts. Example: three entries, one
	 * with a malformed DN, give two persons and a count of 1.
	 */
	public KreiranjeOsobaStatus kreirajOsobe(String odgovor)
		throws AAIException {
		List osobe = new ArrayList();
		int brojEntrySNepotpunimPodacima = 0;
		
		try {
			//process xml String
			Ldap ldap = unmarshalFromString(odgovor);
			List entries = ldap.getEntry();
			Iterator entryIter = entries.iterator();
			
			while( entryIter.hasNext() ) {
				Entry entry = (Entry) entryIter.next();
				Osoba osoba = null;
				
				try {
					osoba = kreirajOsobu(entry);
				} catch( AAIException e ) {
					if( logger.isDebugEnabled() ) {
						logger.debug("Ne mogu kreirati Osobu za Entry(dn): " + entry.getDn());
						logger.debug("Razlog: " + e.getMessage());
					}
					++brojEntrySNepotpunimPodacima;
				}
				if( osoba != null)
					osobe.add(osoba);
			}
			KreiranjeOsobaStatus status = new KreiranjeOsobaStatus();
			status.setOsobe(osobe);
			status.setBrojIdentiteaSNepotpunimPodacima(brojEntrySNepotpunimPodacima);
			if( logger.isDebugEnabled() )
				logger.debug("Vraćam listu osoba (size): " + status.getOsobe().size());
			
			return status;
		} catch (JAXBException e) {
			throw new AAIException("Došlo je do pogreške u tumačenju odgovora iz imenika: " + e.getMessage(), e);
		}
	}

	/**
	 * Makes two passes over the attributes: the first collects what is needed to construct the
	 * unit, person, identity and affiliation; the second fills the remaining fields through the
	 * model's LDAP name mappings. resetDirtyChecking is called only after every setter has run, so
	 * it applies to the fully built person.
	 */
	private Osoba kreirajOsobu(Entry entry) throws AAIException {
		List atributi = entry.getContent();
		// The DN must have exactly three comma-separated parts; otherwise parseDcFromDn throws
		// before any attribute is read.
		String dc = parseDcFromDn(entry.getDn());
		
		String ime = null;
		String prezime = null;
		String jmbg = null;
		String oib = null;
		String jmbag = null;
		String nazivAaiOrgJed = null;
		String uid = null;
		String hrEduPersonUniqueID = null;
		String spol = null;
		String nazivMjesto = null;
		String pbr = null;
		String localNo = null;
		String passportNo = null;
		String mbz = null;
		Date datumIstekaTemPov = null;
		Povezanost temeljnaPovezanost = null;
		Set povezanosti = null;
		String dnsOznaka = null;
		
		//process minimum data about person
		if( atributi.isEmpty() ) 
			throw new AAIException("Nije moguce kreirati osobu iz odgovora jer je lista atributa prazna.");
			
		Iterator iter = atributi.iterator();
		while( iter.hasNext() ) {
			Attribute att = (Attribute) iter.next();
			
			String ldapName = att.getLdapname();
			
			if( "objectClass".equals(ldapName) ) continue;
			
			// o, l and postalCode give the unit name, place name and post code used to build the
			// unit below.
			if( "o".equals(ldapName) ) {
				nazivAaiOrgJed = extractAttributeValue(att);
			} else if( "l".equals(ldapName) ) {
				nazivMjesto = extractAttributeValue(att);
			} else if( "postalCode".equals(ldapName) ) {
				pbr = extractAttributeValue(att);
			} else if( "hrEduPersonUniqueNumber".equals(ldapName) ) {
				String unique = extractAttributeValue(att);
				
				jmbg = extractFromHrEduPersonUniqueNumber(Osoba.JMBG_STRING, unique);
				jmbag = extractFromHrEduPersonUniqueNumber(Osoba.JMBAG_STRING, unique);
				localNo = extractFromHrEduPersonUniqueNumber(Osoba.LOCAL_NO_STRING, unique);
				passportNo = extractFromHrEduPersonUniqueNumber("PASSPORT_NO", unique);
				mbz = extractFromHrEduPersonUniqueNumber("MBZ", unique);
			} else if( "hrEduPersonOIB".equals(ldapName) ) {
				oib = extractAttributeValue(att);
			} else if( "givenName".equals(ldapName) ) {
				ime = extractAttributeValue(att);
			} else if( "sn".equals(ldapName) ) {
				prezime = extractAttributeValue(att);
			} else if( "hrEduPersonGender".equals(ldapName) ) {
				spol = extractAttributeValue(att);
			} else if( "uid".equals(ldapName) ) {
				uid = extractAttributeValue(att);
			} else if( "hrEduPersonUniqueID".equals(ldapName) ) {
				hrEduPersonUniqueID = extractAttributeValue(att);
			} else if( "hrEduPersonExpireDate".equals(ldapName) ) {
				String datum = extractAttributeValue(att);
				if( logger.isDebugEnabled() )
					logger.debug("DATUM: " + datum);
				// Reads characters 0 to 4 as year, 4 to 6 as month minus one because Calendar
				// months start at zero, and 6 to 8 as day. The time of day stays that of the
				// current moment, since the Calendar instance is not cleared. The NONE marker
				// leaves the date null.
				if( datum != null && !datum.equals(DATUM_ISTEKA_NULL) ) {
					Calendar cal = Calendar.getInstance();
					cal.set(Calendar.YEAR, Integer.parseInt(datum.substring(0, 4)));
					cal.set(Calendar.MONTH, Integer.parseInt(datum.substring(4, 6)) - 1);
					cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(datum.substring(6, 8)));
					datumIstekaTemPov = cal.getTime();
				}
			} else if( "hrEduPersonPrimaryAffiliation".equals(ldapName) ) {
				temeljnaPovezanost = Povezanost.getInstance(extractAttributeValue(att));
			} else if( "hrEduPersonAffiliation".equals(ldapName) ) {
				// A fresh set is created for this attribute; a multi-valued affiliation arrives
				// joined with ; and is split back into one Povezanost per token.
				povezanosti = new HashSet(5);
				String povezanostiKonkat = extractAttributeValue(att);
				StringTokenizer tokenizer = new StringTokenizer(povezanostiKonkat, ";");
				while( tokenizer.hasMoreElements() ) {
					String value = (String) tokenizer.nextElement();
					povezanosti.add(Povezanost.getInstance(value));
				}
			} else if( "hrEduPersonHomeOrg".equals(ldapName) ) {
				dnsOznaka = extractAttributeValue(att);
			}
		}
		
		// Place and unit are built from whatever the first pass found, with the dc taken from the
		// DN; values absent from the response stay null.
		Mjesto mjesto = new Mjesto(pbr, nazivMjesto);
		AAIOrganizacijskaJedinica aaiOrgJed = AAIOrganizacijskaJedinica.getInstance(dc, nazivAaiOrgJed, mjesto);
		if( dnsOznaka != null )
			aaiOrgJed.setDnsOznaka(dnsOznaka);
		Osoba osoba = null;
		// Both branches differ only in whether a JMBAG array is passed.
		if( jmbag != null ) {
			osoba = Osoba.getInstance(null,
					ime, 
					((jmbg == null) ? null : jmbg.toCharArray()),
					((oib == null) ? null : oib.toCharArray()),
					jmbag.toCharArray(),
					aaiOrgJed,
					prezime,
					spol,
					null,
					null,
					null
					);
		} else {
			osoba = Osoba.getInstance(null, 
					ime, 
					((jmbg == null) ? null : jmbg.toCharArray()),
					((oib == null) ? null : oib.toCharArray()),
					null,
					aaiOrgJed,
					prezime,
					spol,
					null,
					null,
					null
					);
		}
		
		VirtualID vid = null;
		
		// The local number is passed only when present; MBZ and passport number are set afterwards
		// through setters.
		if( localNo != null ) {
			vid = VirtualID.getInstance(uid, hrEduPersonUniqueID, localNo.toCharArray(), aaiOrgJed);
		} else {
			vid = VirtualID.getInstance(uid, hrEduPersonUniqueID, null, aaiOrgJed);
		}
		
		Pripadnost pripadnost = Pripadnost.getInstance(aaiOrgJed, datumIstekaTemPov, 
				temeljnaPovezanost, povezanosti);
		osoba.setPripadnost(pripadnost);
		
		if( mbz != null )
			vid.setMBZ(mbz.toCharArray());
		if( passportNo != null )
			vid.setPassportNo(passportNo.toCharArray());
		osoba.dodajVirtualID(vid);

		//process other atts of person & virt id
		iter = atributi.iterator();
		while( iter.hasNext() ) {
			Attribute att = (Attribute) iter.next();
			
			String ldapName = att.getLdapname();
			if( Osoba.containsAttribute(ldapName) ) {
				if( Osoba.isInitial(Osoba.getFieldName(ldapName)) ) continue;
				
				String fieldname = Osoba.getFieldName(ldapName);
				// Only single-valued person fields are set here, from the first value of the
				// attribute.
				if( fieldname != null  &&  
						!Osoba.isFieldMulti(fieldname) ) {
					ClassUtils.setAaiFormattedFieldValue(
							fieldname, 
							((Value)att.getValue().get(0)).getContent(), osoba);
				}
				
			} else if( VirtualID.containsAttribute(ldapName) ) {
				if( VirtualID.isInitial(VirtualID.getFieldName(ldapName)) ) continue;
				
				String fieldname = VirtualID.getFieldName(ldapName);
				if( fieldname != null  &&  
						!VirtualID.isFieldMulti(fieldname) ) {
					ClassUtils.setAaiFormattedFieldValue(
							fieldname, 
							((Value)att.getValue().get(0)).getContent(), vid);
				}
			} else if( VirtualID.isAttributeDefined(ldapName) ) {
				// A custom attribute with fewer than two values is stored as a single attribute;
				// with two or more, all values are stored in response order as a multi attribute.
				if( att.getValue().size() < 2 ) {
					vid.dodajAtribut(ldapName, ((Value)att.getValue().get(0)).getContent());
				} else {
					Collection values = new ArrayList(5);
					Iterator iterator = att.getValue().iterator();
					while( iterator.hasNext() ) {
						Value element = (Value) iterator.next(); 
						values.add(element.getContent());
					}
					vid.dodajMultiAtribut(ldapName, values.toArray());
				}
			} else if( Pripadnost.containsAttribute(ldapName) ) {
				if( Pripadnost.isInitial(Pripadnost.getFieldName(ldapName)) ) continue;
				
				String fieldName = Pripadnost.getFieldName(ldapName);
				
				// uloge and vrstePosla receive one StavkaKataloga per value; other affiliation
				// fields take the first value through the formatter.
				if( fieldName.equals("uloge") || fieldName.equals("vrstePosla") ) {
					Iterator iterator = att.getValue().iterator();
					while( iterator.hasNext() ) {
						String value = ((Value)iterator.next()).getContent();
						
						if( fieldName.equals("uloge") )
							pripadnost.dodajUlogu(StavkaKataloga.getInstance(value));
						else
							pripadnost.dodajVrstuPosla(StavkaKataloga.getInstance(value));
					}
				} else {
					ClassUtils.setAaiFormattedFieldValue(
						fieldName, 
						((Value)att.getValue().get(0)).getContent(), pripadnost);
				}
			}
		}
		
		osoba.resetDirtyChecking();
		
		if( logger.isDebugEnabled() )
			logger.debug("Vracam osobu: " + osoba.getCn());
		
		return osoba;
	}

	/**
	 * Returns the only value as it is, or joins several with ; in order; an empty value list gives
	 * an empty string and a missing list gives null. For hrEduPersonGender, code 1 becomes M and
	 * code 2 becomes Ž; other values stay unchanged.
	 */
	private String extractAttributeValue(Attribute att) {
		String attValue = null;
		
		if( att != null ) {
			List values = att.getValue();
			
			if( values != null) {
				int size = values.size();
				if( size == 1 ) {
					attValue = ((Value)values.get(0)).getContent();
				} else {
					//cascade of attributes
					StringBuffer sb = new StringBuffer();
					boolean prviProlaz = true;
					
					Iterator it = values.iterator();
					while( it.hasNext() ) {
						if( !prviProlaz )
							sb.append(";");
						
						Value value = ((Value) it.next());
						sb.append(value.getContent());
						
						prviProlaz = false;
					}
					attValue = sb.toString();
				}
			}
			
			//transformacija atributa spola
			if( att.getLdapname().equals("hrEduPersonGender") ) {
				if( attValue.equals("1") ) {
					attValue = "M";
				} else if( attValue.equals("2") ) {
					attValue = "Ž";
				}
			}
		}
		
		return attValue;
	}

	/**
	 * Finds the first occurrence of the label, skips it plus two characters for the colon and
	 * space, and reads up to the next ; or the end. Example: token MBZ in X: 1;MBZ: 42;Y: 7 is
	 * found at 5, so the value starts at 5+3+2=10, ends at the ; at 12, and gives 42. A label at
	 * the very end with nothing after it gives null.
	 */
	private String extractFromHrEduPersonUniqueNumber(String token, String unique) {
		String number = null;
		int kraj = -1;
		
		int pocetak = unique.indexOf(token);
		if( pocetak != -1 ) {
			pocetak = pocetak + token.length() + 2;
			kraj = unique.indexOf(";", pocetak);
			
			if( pocetak < unique.length() ) {
				if( kraj != -1 ) {
					number = unique.substring(pocetak, kraj);
				} else {
					number = unique.substring(pocetak);
				}
			}
		}
		
		return number;
	}
	
	/**
	 * Prints the dc part of a sample search base; for instance dc=abc,dc=hr yields abc.
	 */
	public static void main(String args[]) throws JAXBException, AAIException {
		String rez = AAIManagerImplHelper.kreirajDcIzWsBase("dc=srce,dc=hr");
		System.out.println(rez);
	}

	/**
	 * Builds one multi-valued attribute holding a LABEL: number value for each identifier present,
	 * in the fixed order JMBG, JMBAG, local number, MBZ, passport number. Absent identifiers add
	 * nothing, so with none present the attribute has no values.
	 */
	private Attribute kreirajHrEduPersonUniqueNumber(Osoba osoba, VirtualID virtualId) 
		throws AAIException, JAXBException {
		Attribute attribute = kreirajMultiAttribut(null, "hrEduPersonUniqueNumber");
		if( osoba.getJMBG() != null ) {
			attribute = dodajMultiAttributeValue(attribute,
					Osoba.JMBG_STRING + ": " + new String(osoba.getJMBG()));
		}
		if( osoba.getJMBAG() != null ) {
			attribute = dodajMultiAttributeValue(attribute,
					Osoba.JMBAG_STRING + ": " + new String(osoba.getJMBAG()));
		}
		if( virtualId.getLocalNo() != null ) {
			attribute = dodajMultiAttributeValue(attribute, 
					Osoba.LOCAL_NO_STRING + ": " + new String(virtualId.getLocalNo()));
		}
		if( virtualId.getMBZ() != null ) {
			attribute = dodajMultiAttributeValue(attribute,
					"MBZ" + ": " + new String(virtualId.getMBZ()));
		}
		if( virtualId.getPassportNo() != null ) {
			attribute = dodajMultiAttributeValue(attribute,
					"PASSPORT_NO" + ": " + new String(virtualId.getPassportNo()));
		}
		if( logger.isDebugEnabled() )
			logger.debug("attribute: " + marshalToString(attribute));
		return attribute;
	}

	/**
	 * Expects exactly three comma-separated parts, such as uid=x,dc=abc,dc=hr, and returns the
	 * middle part without its first three characters, here abc. Any other count throws
	 * AAIException.
	 */
	private static String parseDcFromDn(String dn) throws AAIException {
		String rez = null;
		StringTokenizer st = new StringTokenizer(dn, ",");
		if( st.countTokens() != 3 ) {
			throw new AAIException("Atribut [dn] elementa [entry] nije dobro oblikovan! " +
					"dn = " + " " + dn);
		} else {
			//drop uid
			st.nextToken();
			//getting dc
			rez = st.nextToken();
			//drop 'dc='
			rez = rez.substring(3);
		}
		return rez;
	}

	/**
	 * Parsing goes through LdapXpathBuilder rather than the shared unmarshaller.
	 */
	public static Ldap unmarshalFromString(String response) throws JAXBException {
		LdapXpathBuilder builder = new LdapXpathBuilder();
		return builder.build(response);
	}

	public static String marshalToString(Ldap ldap) throws AAIException {
		// Returns null for a null tree or one without entries, so an empty container produces no
		// request text. init runs first because this static method can be called before any helper
		// has been constructed.
		if( ldap == null || ldap.getEntry().isEmpty() ) return null;
		
		try {
			init();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			StringWriter writer = new StringWriter();
			marshaller.marshal(ldap, writer);
			return writer.toString();
		} catch (JAXBException e) {
			throw new AAIException("Došlo je do JAXB pogreške u kreiranju " +
					"zahtjeva za imenik: " + e.getMessage(), e);
		}
	}

	/**
	 * Same init and formatted output as the Ldap variant, but with no empty check; the Entry and
	 * Attribute variants serve debug logging.
	 */
	static String marshalToString(Entry entry) throws AAIException {
		try {
			init();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			StringWriter writer = new StringWriter();
			marshaller.marshal(entry, writer);
			return writer.toString();
		} catch (JAXBException e) {
			throw new AAIException("Došlo je do JAXB pogreške u kreiranju " +
					"zahtjeva za imenik: " + e.getMessage(), e);
		}
	}

	static String marshalToString(Attribute attribute) throws AAIException {
		try {
			init();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			StringWriter writer = new StringWriter();
			marshaller.marshal(attribute, writer);
			return writer.toString();
		} catch (JAXBException e) {
			throw new AAIException("Došlo je do JAXB pogreške u kreiranju " +
					"zahtjeva za imenik: " + e.getMessage(), e);
		}
	}
	
	/**
	 * A null value leaves the attribute with no values, because dodajMultiAttributeValue ignores
	 * null; an empty string is kept as a value.
	 */
	private Attribute kreirajAttribut(String vrijednost, String imeAtributa) throws JAXBException {
		Attribute atr = objFactory.createAttribute();
		atr.setLdapname(imeAtributa);
		dodajMultiAttributeValue(atr, vrijednost);
		return atr;
	}
	
	/**
	 * A null collection gives an attribute with no values; String elements and StavkaKataloga
	 * names are added in iteration order, and any other element type is skipped.
	 */
	private Attribute kreirajAttribut(Collection coll, String imeAtributa) 
			throws JAXBException {
		Attribute atr = objFactory.createAttribute();
		atr.setLdapname(imeAtributa);
		
		Collection resColl = null;
		if( coll == null ) {
			resColl = new ArrayList(0);
		} else {
			resColl = coll;
		}

		//setting values of multi attribute
		Iterator iter = resColl.iterator();
		while( iter.hasNext() ) {
			Object vrijednost = iter.next();
			
			if( vrijednost instanceof String ) {
				dodajMultiAttributeValue(atr, (String) vrijednost);
			} else if( vrijednost instanceof StavkaKataloga ) {
				dodajMultiAttributeValue(atr,
						((StavkaKataloga)vrijednost).getNaziv());
			}
		}

		return atr;
	}
	
	/**
	 * With a null value this creates the empty attribute that callers then fill through
	 * dodajMultiAttributeValue.
	 */
	private Attribute kreirajMultiAttribut(String vrijednost, String imeAtributa) throws JAXBException {
		Attribute atr = objFactory.createAttribute();
		atr.setLdapname(imeAtributa);
		List values = atr.getValue();
		
		if( vrijednost != null ) {
			Value novi = objFactory.createValue();
			novi.setContent(vrijednost);
			
			values.add(novi);
		}
			
		return atr;
	}
	
	/**
	 * Appends to the attribute's own value list and returns the same object, so callers that
	 * reassign the result keep the same attribute.
	 */
	private Attribute dodajMultiAttributeValue(Attribute att, String vrijednost) throws JAXBException {
		List multiList = att.getValue();

		if( vrijednost != null ) {
			Value novi = objFactory.createValue();
			novi.setContent(vrijednost);
			
			multiList.add(novi);
		}
		
		return att;
	}

	/**
	 * Example: uid ab in a unit with dc abc gives uid=ab,dc=abc,dc=hr, the three-part shape
	 * parseDcFromDn expects when reading responses.
	 */
	private Entry kreirajEntry(Osoba osoba, VirtualID virtualId) throws JAXBException {
		Entry entry = objFactory.createEntry();
			
		AAIOrganizacijskaJedinica aaiOrgJed = virtualId.getAAIOrganizacijskaJedinica();
		entry.setDn("uid=" + virtualId.getUid() + "," + kreirajDc(aaiOrgJed.getDc()));
		
		return entry;
	}

	/**
	 * Copies the container's entries for the action into a new Ldap; an unknown action returns an
	 * Ldap with no entries.
	 */
	private static Ldap kreirajLdap(EntryContainer cont, int akcija) throws JAXBException {
		Ldap ldap = objFactory.createLdap();
		List entry = ldap.getEntry();
		switch( akcija ) {
		case DODANI: {
			entry.addAll(cont.getDodani());
			break;
		}
		case BRISANI: {
			entry.addAll(cont.getObrisani());
			break;
		}
		case MIJENJANI: {
			entry.addAll(cont.getIzmjenjeni());
			break;
		}
		}
		return ldap;
	}
	
	private static String sha1Digest(String tekst) throws AAIException {
		String base64Digest = null;
		MessageDigest md;
		try {
			md = MessageDigest.getInstance(SHA_1);
			md.update(tekst.getBytes());
			byte[] bytedigest = md.digest();
			base64Digest = Base64.encodeBytes(bytedigest);
		} catch (NoSuchAlgorithmException e) {
			throw new AAIException("Digest alogoritam " + SHA_1 + 
					" nije podržan. Potrebno je provjeriti JVM koji se koristi.");
		}

		return base64Digest;
	}

	/**
	 * Always appends the fixed top level dc=hr; for example abc gives dc=abc,dc=hr.
	 */
	static String kreirajDc(String dc) {
		return "dc=" + dc + ","+ "dc=hr";
	}
	
	/**
	 * Drops the leading dc= and keeps the text up to the first comma; a base with no comma after
	 * its first part makes indexOf return -1, and substring then throws.
	 */
	static String kreirajDcIzWsBase(String base) {
		String rez = base.substring(3);
		int indeksZarez = rez.indexOf(",");
		rez = rez.substring(0, indeksZarez);
		
		return rez;
	}
}
