package isvu.util.aai.wrapper;

import hr.fer.zpm.app.standalone.db.NodeConfigManager;

/**
 * Podaci za prijavu programa na AAI imenik ustanove: korisničko ime (postavka
 * <code>aai.user</code>) i lozinka (postavka <code>aai.pwd</code>). Postavka je sistemsko
 * svojstvo, a bez njega ključ konfiguracije čvora.
 */
public class AAIConnectionProperties {

	private AAIConnectionProperties() {
	}

	public static String getUser() {
		return procitaj("aai.user");
	}

	public static String getPwd() {
		return procitaj("aai.pwd");
	}

	private static String procitaj(String kljuc) {
		String v = System.getProperty(kljuc);
		if( v == null ) {
			try {
				v = NodeConfigManager.getProperty(kljuc);
			} catch( RuntimeException e ) {
				v = null;
			}
		}
		return v;
	}
}
