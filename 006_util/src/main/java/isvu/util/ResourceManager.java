package isvu.util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Zadani resursi programa (XSLT predlošci, XML predlošci, Jasper izvještaji) na class pathu, pod
 * mapama <code>xslt/</code>, <code>xml/</code> i <code>jasper/</code>; naziv je relativan
 * putu mape, npr. "katalog/orgjed.xsl".
 */
public class ResourceManager {

	private static final String XSLT = "xslt/";
	private static final String XML = "xml/";
	private static final String JASPER = "jasper/";

	private ResourceManager() {
	}

	public static InputStream getDefaultXSLTStream(String naziv) {
		return otvori(XSLT, naziv);
	}

	public static InputStream getDefaultXMLStream(String naziv) {
		return otvori(XML, naziv);
	}

	public static InputStream getDefaultJasperStream(String naziv) {
		return otvori(JASPER, naziv);
	}

	/**
	 * Resurs koji ne postoji daje tok čije čitanje baca FileNotFoundException, pa se greška
	 * javlja pozivatelju na mjestu čitanja, kao i svaka druga greška čitanja.
	 */
	private static InputStream otvori(String mapa, String naziv) {
		String put = mapa + naziv;
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		InputStream is = cl == null ? null : cl.getResourceAsStream(put);
		if( is == null ) is = ResourceManager.class.getClassLoader().getResourceAsStream(put);
		if( is == null ) {
			final String poruka = "Resurs " + put + " ne postoji na class pathu.";
			is = new InputStream() {
				public int read() throws IOException {
					throw new FileNotFoundException(poruka);
				}
			};
		}
		return is;
	}
}
