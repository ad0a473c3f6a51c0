package isvu.util.aai.service;

import hr.fer.zpm.app.standalone.db.NodeConfigManager;

import isvu.util.aai.fws.AOSIFWSServiceLocator;
import isvu.util.aai.fws.AOSIFWSServicePortType;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.holders.ByteArrayHolder;
import javax.xml.rpc.holders.IntHolder;

/**
 * Pronalazi adresu AOSI web servisa imenika organizacijske jedinice: pita FWS servis federacije
 * (HLSRealm) za realm &lt;dc&gt;.hr. Adresa FWS servisa je postavka <code>aosi.fws.url</code>
 * (sistemsko svojstvo ili ključ konfiguracije čvora); bez nje se koristi adresa iz
 * AOSIFWSServiceLocator. Pronađene adrese se pamte.
 */
public class AosiWsLocator {

	private final Map adrese = new HashMap();

	public AosiWsLocator() {
	}

	/**
	 * @param dc oznaka organizacijske jedinice u imeniku (npr. "srce")
	 */
	public URL getWsUrl(String dc) throws AAIException {
		synchronized( adrese ) {
			URL url = (URL) adrese.get(dc);
			if( url == null ) {
				url = pronadjiUrl(dc);
				adrese.put(dc, url);
			}
			return url;
		}
	}

	private URL pronadjiUrl(String dc) throws AAIException {
		String realm = dc + ".hr";
		IntHolder code = new IntHolder();
		IntHolder aosiStatus = new IntHolder();
		ByteArrayHolder wsdl = new ByteArrayHolder();
		ByteArrayHolder aosiService = new ByteArrayHolder();
		ByteArrayHolder baseDn = new ByteArrayHolder();
		ByteArrayHolder error = new ByteArrayHolder();
		ByteArrayHolder lastChecked = new ByteArrayHolder();
		try {
			AOSIFWSServiceLocator locator = new AOSIFWSServiceLocator();
			String fws = procitajPostavku("aosi.fws.url");
			if( fws != null ) locator.setAOSIFWSServicePortEndpointAddress(fws);
			AOSIFWSServicePortType port = locator.getAOSIFWSServicePort();
			port.HLSRealm(realm, wsdl, aosiService, aosiStatus, baseDn, code, error, lastChecked);
			if( code.value != 0 ) {
				throw new AAIException("FWS servis ne zna AOSI servis za realm " + realm + " (kod " + code.value + "): "
						+ (error.value == null ? "" : new String(error.value, AAIManagerImpl.WEB_SERVICE_ENCODING)));
			}
			return new URL(new String(aosiService.value, AAIManagerImpl.WEB_SERVICE_ENCODING).trim());
		} catch( ServiceException e ) {
			throw new AAIException("Ne mogu kreirati port FWS servisa.", e);
		} catch( RemoteException e ) {
			throw new AAIException("Došlo je do greške pri pozivu FWS servisa za realm " + realm + ".", e);
		} catch( MalformedURLException e ) {
			throw new AAIException("FWS servis je za realm " + realm + " vratio neispravnu adresu.", e);
		} catch( UnsupportedEncodingException e ) {
			throw new AAIException("JVM ne podržava encoding " + AAIManagerImpl.WEB_SERVICE_ENCODING, e);
		}
	}

	/**
	 * Sistemsko svojstvo, a bez njega ključ konfiguracije čvora; null ako nije zadano.
	 */
	static String procitajPostavku(String kljuc) {
		String v = System.getProperty(kljuc);
		if( v == null ) {
			try {
				v = NodeConfigManager.getProperty(kljuc);
			} catch( RuntimeException e ) {
				v = null;
			}
		}
		return (v == null || v.trim().length() == 0) ? null : v.trim();
	}
}
