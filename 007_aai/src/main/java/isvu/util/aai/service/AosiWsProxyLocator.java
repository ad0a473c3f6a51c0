package isvu.util.aai.service;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Svi zahtjevi idu preko jednog posrednika (proxy) AOSI servisa, za sve organizacijske
 * jedinice. Adresa posrednika je zadana ili je postavka <code>aosi.url</code> (sistemsko
 * svojstvo ili ključ konfiguracije čvora).
 */
public class AosiWsProxyLocator extends AosiWsLocator {

	private final String adresa;

	/**
	 * Adresa iz postavke <code>aosi.url</code>, pročitana kod svakog poziva.
	 */
	public AosiWsProxyLocator() {
		this.adresa = null;
	}

	public AosiWsProxyLocator(String adresa) {
		this.adresa = adresa;
	}

	public URL getWsUrl(String dc) throws AAIException {
		String a = adresa != null ? adresa : procitajPostavku("aosi.url");
		if( a == null ) {
			throw new AAIException("Nije zadana adresa AOSI servisa (postavka aosi.url).");
		}
		try {
			return new URL(a);
		} catch( MalformedURLException e ) {
			throw new AAIException("Neispravna adresa AOSI servisa: '" + a + "'.", e);
		}
	}
}
