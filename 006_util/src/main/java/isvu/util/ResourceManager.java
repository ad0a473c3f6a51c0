package isvu.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;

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

	/**
	 * Prevedeni izvještaj (.jasper); ako ga nema, a postoji izvor istog naziva (.jrxml), izvor se
	 * prevodi i vraća prevedeni izvještaj.
	 */
	public static InputStream getDefaultJasperStream(String naziv) {
		InputStream prevedeni = resurs(JASPER + naziv);
		if( prevedeni != null ) return prevedeni;
		if( naziv.endsWith(".jasper") ) {
			String izvor = naziv.substring(0, naziv.length() - ".jasper".length()) + ".jrxml";
			InputStream jrxml = resurs(JASPER + izvor);
			if( jrxml != null ) {
				try {
					ByteArrayOutputStream prevedeno = new ByteArrayOutputStream();
					JasperCompileManager.compileReportToStream(jrxml, prevedeno);
					return new ByteArrayInputStream(prevedeno.toByteArray());
				} catch( JRException e ) {
					return neuspjeh("Izvještaj " + JASPER + izvor + " nije moguće prevesti: " + e.getMessage());
				} finally {
					try {
						jrxml.close();
					} catch( IOException e ) {
						// tok je pročitan
					}
				}
			}
		}
		return otvori(JASPER, naziv);
	}

	/**
	 * Resurs koji ne postoji daje tok čije čitanje baca FileNotFoundException, pa se greška
	 * javlja pozivatelju na mjestu čitanja, kao i svaka druga greška čitanja.
	 */
	private static InputStream otvori(String mapa, String naziv) {
		InputStream is = resurs(mapa + naziv);
		return is != null ? is : neuspjeh("Resurs " + mapa + naziv + " ne postoji na class pathu.");
	}

	private static InputStream resurs(String put) {
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		InputStream is = cl == null ? null : cl.getResourceAsStream(put);
		if( is == null ) is = ResourceManager.class.getClassLoader().getResourceAsStream(put);
		return is;
	}

	private static InputStream neuspjeh(final String poruka) {
		return new InputStream() {
			public int read() throws IOException {
				throw new FileNotFoundException(poruka);
			}
		};
	}
}
