/*
 * Builds the ServiceStatus of one directory change operation. The caller records whether each
 * unit's directory could be reached. It then passes each ldap request it sent, together with the
 * web service reply, to odbradiOdgovorWS. That method marks every dn in the request as processed
 * or not by matching it against the dns listed in the reply. One instance gathers all units of the
 * operation into a single status, which getServiceStatus returns at the end.
 */
package isvu.util.aai.service;

import isvu.util.aai.binding.Entry;
import isvu.util.aai.binding.Ldap;
import isvu.util.aai.model.AAIOrganizacijskaJedinica;

import java.net.URL;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.xml.bind.JAXBException;

import org.apache.log4j.Logger;

/**
 * Sastavlja {@link ServiceStatus} jedne operacije izmjene imenika iz poslanih zahtjeva i
 * odgovora web servisa. Odgovor na zahtjev izmjene je dokument <code>ldap</code> sa zapisima
 * (dn) koje je imenik obradio.
 */
class AAIManagerImplWsResponseHelper {

	private static Logger logger = Logger.getLogger(AAIManagerImplWsResponseHelper.class);

	private final ServiceStatus status = new ServiceStatus();

	private AAIManagerImplWsResponseHelper() {
	}

	static AAIManagerImplWsResponseHelper getInstance() throws JAXBException {
		return new AAIManagerImplWsResponseHelper();
	}

	void setDostupanImenik(AAIOrganizacijskaJedinica aaiOrgJed, boolean dostupan) {
		status.setDostupanImenik(aaiOrgJed, dostupan);
	}

	/**
	 * Bilježi za svaki zapis zahtjeva je li ga imenik naveo u odgovoru.
	 */
	void odbradiOdgovorWS(Ldap zahtjev, String odgovor, int akcija, AAIOrganizacijskaJedinica aaiOrgJed, URL url)
			throws AAIException {
		// Holds the normalized dns named in the reply. For a null or blank reply it stays empty,
		// so every dn of the request is recorded as not processed.
		Set obradjeni = new HashSet();
		if( odgovor != null && odgovor.trim().length() > 0 ) {
			try {
				Ldap ldap = AAIManagerImplHelper.unmarshalFromString(odgovor);
				for( Iterator it = ldap.getEntry().iterator(); it.hasNext(); ) {
					obradjeni.add(normirajDn(((Entry) it.next()).getDn()));
				}
			} catch( JAXBException e ) {
				// A reply that cannot be parsed fails the whole call; no item of this request is
				// added to the status.
				throw new AAIException("Došlo je do pogreške u tumačenju odgovora imenika '" + url + "': " + e.getMessage(), e);
			}
		}
		for( Iterator it = zahtjev.getEntry().iterator(); it.hasNext(); ) {
			String dn = ((Entry) it.next()).getDn();
			// Both sides are normalized before matching, so the reply may differ from the request
			// in letter case and in spaces around commas.
			boolean obradjen = obradjeni.contains(normirajDn(dn));
			if( !obradjen && logger.isInfoEnabled() ) logger.info("Imenik " + url + " nije obradio zapis " + dn);
			status.dodajStavku(aaiOrgJed, url, akcija, dn, obradjen);
		}
	}

	/**
	 * Strips whitespace around each comma and lowercases the result, e.g. "UID=x , dc=Srce,dc=hr"
	 * becomes "uid=x,dc=srce,dc=hr". A null dn stays null.
	 */
	private static String normirajDn(String dn) {
		return dn == null ? null : dn.replaceAll("\\s*,\\s*", ",").toLowerCase();
	}

	ServiceStatus getServiceStatus() {
		return status;
	}
}
