package isvu.util.aai.wrapper;

import isvu.util.aai.model.AAIOrganizacijskaJedinica;
import isvu.util.aai.model.Mjesto;
import isvu.util.aai.model.Osoba;
import isvu.util.aai.model.VirtualID;
import isvu.util.aai.service.AAIException;
import isvu.util.aai.service.AAIManager;
import isvu.util.aai.service.AAIManagerImpl;
import isvu.util.aai.service.AAIUser;
import isvu.util.aai.service.AosiWsProxyLocator;

import org.apache.log4j.Logger;

/**
 * Provjerava je li korisnik administrator AAI imenika ustanove.
 */
public class AAIUserChecker {

	private static Logger logger = Logger.getLogger(AAIUserChecker.class);

	private AAIUserChecker() {
	}

	/**
	 * @param korisnik korisničko ime (uid) u imeniku ustanove
	 * @param lozinka lozinka korisnika
	 * @param aaiDc oznaka ustanove u imeniku, sa ili bez nastavka ".hr"
	 * @param sifOrgJed šifra ustanove (za poruke)
	 * @return <code>true</code> ako imenik korisniku priznaje administratorska prava; greška u
	 * radu s imenikom ili nezadani podaci daju <code>false</code>
	 */
	public static boolean isUserAdmin(String korisnik, String lozinka, String aaiDc, int sifOrgJed) {
		if( korisnik == null || lozinka == null || aaiDc == null || aaiDc.trim().length() == 0 ) {
			logger.info("Za ustanovu " + sifOrgJed + " nisu zadani podaci za prijavu na AAI imenik.");
			return false;
		}
		String dc = aaiDc.trim();
		if( dc.endsWith(".hr") ) dc = dc.substring(0, dc.length() - 3);
		try {
			AAIManager manager = AAIManagerImpl.createAAIManagerUKorisnickomModu(new AAIUser(korisnik, lozinka),
					new AosiWsProxyLocator());
			AAIOrganizacijskaJedinica orgJed = AAIOrganizacijskaJedinica.getInstance(dc, null, new Mjesto(null, null));
			VirtualID vid = VirtualID.getInstance(korisnik, null, null, orgJed);
			vid.setPassword(lozinka);
			Osoba osoba = Osoba.getInstanceQbeOsoba();
			osoba.dodajVirtualID(vid);
			return manager.daLiJeOsobaAdministrator(osoba);
		} catch( AAIException e ) {
			logger.info("Provjera administratorskih prava korisnika " + korisnik + " na imeniku " + dc 
					+ " (ustanova " + sifOrgJed + ") nije uspjela.", e);
			return false;
		}
	}
}
