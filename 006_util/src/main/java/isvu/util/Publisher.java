/*
 * Turns each parameter map of a publish request into one XML file in a per-kind directory of the
 * configured publish folder, or deletes that file when revoking. publish resolves the folder, then
 * for each map builds the file name with naziv and the document with zahtjev. zahtjev adds the
 * organisational-unit report in the requested language or the academic calendar read by kalendar,
 * and zapisi writes the result. Trial mode still builds every document, so missing names still
 * raise MultiLangXMLException, but it creates no folder and writes or deletes nothing.
 */
package isvu.util;

import hr.fer.zpm.app.standalone.db.NodeConfigManager;
import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.xml.XMLServices;

import isvu.util.xml.katalog.OrgJedXmlReport;

import java.io.File;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Publiciranje sadržaja na internetu (i opoziv publiciranja) preko usluge za publiciranje, čija
 * je ulazna mapa postavka <code>web.publish.dir</code> (ključ konfiguracije čvora ili sistemsko
 * svojstvo). Svaki zahtjev (mapa parametara) postaje jedan dokument
 * <code>&lt;mapa&gt;/&lt;vrsta&gt;/&lt;vrsta&gt;_&lt;vrijednosti parametara&gt;.xml</code> s podacima
 * zahtjeva i, za ustrojstvenu strukturu (vrste "orgjed" i "orgjedOsnovniPodaci"), sa sadržajem
 * na traženom jeziku; opoziv briše taj dokument.
 */
public class Publisher {

	public static final String PUBLISH_DIR_KEY = "web.publish.dir";

	private Publisher() {
	}

	/**
	 * @param korisnik korisničko ime onoga tko publicira
	 * @param params lista mapa parametara zahtjeva (npr. defaultOznJezik, sifOrgJed)
	 * @param vrsta vrsta sadržaja ("orgjed", "orgjedOsnovniPodaci", "kalendar", ...)
	 * @param probno sadržaj se stvara i provjerava, ali se ne objavljuje
	 * @param ukloni opoziv publiciranja
	 * @return adresa publiciranog sadržaja (za opoziv: adresa mape vrste)
	 * @throws MultiLangXMLException ako na traženom jeziku nedostaju nazivi
	 */
	public static String publish(String korisnik, List params, String vrsta, boolean probno, boolean ukloni)
			throws CustomException, SQLException, MultiLangXMLException {
		// A system property, even a blank one, takes precedence over the node configuration; a
		// blank result is then rejected.
		String mapa = System.getProperty(PUBLISH_DIR_KEY);
		if( mapa == null ) mapa = NodeConfigManager.getProperty(PUBLISH_DIR_KEY);
		if( mapa == null || mapa.trim().length() == 0 ) {
			throw new CustomException("Usluga publiciranja nije zadana (postavka " + PUBLISH_DIR_KEY + ").");
		}
		File mapaVrste = new File(mapa.trim(), vrsta);
		// In trial mode the directory is neither checked nor created.
		if( !probno && !mapaVrste.isDirectory() && !mapaVrste.mkdirs() ) {
			throw new CustomException("Ne mogu stvoriti mapu za publiciranje " + mapaVrste + ".");
		}
		String adresa = mapaVrste.toURI().toString();
		for( Iterator it = params.iterator(); it.hasNext(); ) {
			// Copying into a TreeMap sorts parameters by key, so the file name and the parameter
			// list in the document do not depend on the caller's map order.
			Map p = new TreeMap((Map) it.next());
			File dokument = new File(mapaVrste, naziv(vrsta, p));
			// The returned address is that of the last processed document; with an empty list it
			// stays the kind directory's URI.
			adresa = dokument.toURI().toString();
			if( ukloni ) {
				if( !probno && dokument.exists() && !dokument.delete() ) {
					throw new CustomException("Ne mogu ukloniti publicirani sadržaj " + dokument + ".");
				}
				// Revocation reports the kind directory instead of the deleted file, and a file
				// that does not exist is not an error.
				adresa = mapaVrste.toURI().toString();
				continue;
			}
			Document zahtjev = zahtjev(korisnik, vrsta, p);
			if( !probno ) zapisi(zahtjev, dokument);
		}
		return adresa;
	}

	private static void zapisi(Document doc, File dokument) throws CustomException {
		try {
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			t.transform(new DOMSource(doc), new StreamResult(dokument));
		} catch( TransformerException e ) {
			CustomException ce = new CustomException("Ne mogu zapisati publicirani sadržaj " + dokument + ": " + e.getMessage());
			// The transformer error is chained to the CustomException so its cause is kept.
			ce.setNextException(e);
			throw ce;
		}
	}

	/**
	 * Appends each trimmed value in key order, replacing any character outside letters, digits,
	 * dot and hyphen with a hyphen; for vrsta orgjed and {sifOrgJed=12, defaultOznJezik=en} the
	 * name is orgjed_en_12.xml. A null value becomes the text null.
	 */
	private static String naziv(String vrsta, Map p) {
		StringBuffer sb = new StringBuffer(vrsta);
		for( Iterator it = p.values().iterator(); it.hasNext(); ) {
			sb.append('_').append(String.valueOf(it.next()).trim().replaceAll("[^A-Za-z0-9.-]", "-"));
		}
		return sb.append(".xml").toString();
	}

	private static Document zahtjev(String korisnik, String vrsta, Map p)
			throws CustomException, SQLException, MultiLangXMLException {
		Document doc = XMLServices.getEmptyDocument();
		Element root = doc.createElement("publikacija");
		root.setAttribute("vrsta", vrsta);
		root.setAttribute("korisnik", korisnik == null ? "" : korisnik.trim());
		// Local time without zone, to the second.
		root.setAttribute("vrijeme", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
		doc.appendChild(root);
		Element parametri = doc.createElement("parametri");
		root.appendChild(parametri);
		for( Iterator it = p.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry e = (Map.Entry) it.next();
			Element par = doc.createElement("parametar");
			par.setAttribute("naziv", String.valueOf(e.getKey()));
			par.setAttribute("vrijednost", String.valueOf(e.getValue()));
			parametri.appendChild(par);
		}
		if( "orgjed".equals(vrsta) || "orgjedOsnovniPodaci".equals(vrsta) ) {
			IntegerField sifOrgJed = new IntegerField();
			// Both parameters are read as strings; a missing defaultOznJezik makes setNewLang
			// switch the session to the default language.
			sifOrgJed.setValue((String) p.get("sifOrgJed"));
			String jezik = (String) p.get("defaultOznJezik");
			// The session language is switched only for the report and restored in finally, even
			// when the report throws MultiLangXMLException.
			String stari = MultiLangXMLServices.setNewLang(jezik);
			try {
				Document sadrzaj = new OrgJedXmlReport().getOrgJedXml(sifOrgJed, jezik, "orgjed".equals(vrsta));
				root.appendChild(doc.importNode(sadrzaj.getDocumentElement(), true));
			} finally {
				MultiLangXMLServices.setNewLang(stari);
			}
		} else if( "kalendar".equals(vrsta) ) {
			// Both sifVU and akGodina must be present numeric strings, otherwise trim or parseInt
			// throws.
			root.appendChild(kalendar(doc, (String) p.get("sifVU"), (String) p.get("akGodina")));
		}
		return doc;
	}

	/** Dani akademskog kalendara ustanove u akademskoj godini, svaki s vrstom dana. */
	private static final String[] KALENDAR_UPITI = {
		"SELECT 'opci', d.datum, d.datum, NULL, v.sifVrDan, v.nazVrDan FROM danGeneralno d, vrDan v"
			+ " WHERE v.sifVrDan = d.sifVrDan AND d.sifOrgJed = ? AND d.akGodina = ? ORDER BY 2",
		"SELECT 'neovisni', d.datumOd, d.datumDo, NULL, v.sifVrDan, v.nazVrDan FROM danUstrojNast d, vrDan v"
			+ " WHERE v.sifVrDan = d.sifVrDan AND d.sifVU = ? AND d.akGodina = ? ORDER BY 2",
		"SELECT 'semestar', d.datumOd, d.datumDo, d.rbrElUstNast, v.sifVrDan, v.nazVrDan FROM danRbrUstrojNast d, vrDan v"
			+ " WHERE v.sifVrDan = d.sifVrDan AND d.sifVU = ? AND d.akGodina = ? ORDER BY 4, 2" };

	private static Element kalendar(Document doc, String sifVU, String akGodina) throws SQLException {
		Element kalendar = doc.createElement("kalendar");
		kalendar.setAttribute("sifVU", sifVU.trim());
		kalendar.setAttribute("akGodina", akGodina.trim());
		// Days are appended query by query: general days, then independent days, then per-semester
		// days, each ordered by start date, the last by semester first.
		for( int i = 0; i < KALENDAR_UPITI.length; i++ ) {
			// The first query filters danGeneralno by sifOrgJed using the sifVU parameter.
			try( PreparedStatement ps = DbManager.getDefaultConnection().prepareStatement(KALENDAR_UPITI[i]) ) {
				ps.setInt(1, Integer.parseInt(sifVU.trim()));
				ps.setInt(2, Integer.parseInt(akGodina.trim()));
				try( ResultSet rs = ps.executeQuery() ) {
					while( rs.next() ) {
						Element dan = doc.createElement("dan");
						dan.setAttribute("vrsta", rs.getString(1));
						// java.sql.Date prints as yyyy-mm-dd; for general days od and do are the
						// same date because the query selects datum twice.
						dan.setAttribute("od", String.valueOf(rs.getDate(2)));
						dan.setAttribute("do", String.valueOf(rs.getDate(3)));
						// Only the semester query returns a non-null fourth column, so only its
						// days carry the semestar attribute.
						if( rs.getObject(4) != null ) dan.setAttribute("semestar", rs.getString(4));
						dan.setAttribute("sifVrDan", rs.getString(5));
						dan.setAttribute("nazVrDan", rs.getString(6).trim());
						kalendar.appendChild(dan);
					}
				}
			}
		}
		return kalendar;
	}

	/**
	 * @return opis greške publiciranja za korisnika
	 */
	public static String getErrorDescription(CustomException e) {
		return "Publiciranje nije uspjelo: " + e.getMessage();
	}

	public static String getErrorDescription(SQLException e) {
		return "Publiciranje nije uspjelo zbog greške u radu s bazom podataka (" + e.getErrorCode() + "): " + e.getMessage();
	}
}
