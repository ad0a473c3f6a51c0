/*
 * STAND-IN for the AAI@EduHr directory web services, which cannot be reached from here:
 * - the AOSI web service of an institution's directory (SOAP rpc/encoded, namespace urn:AOSI, the
 *   operations isvu.util.aai.service.AAIManagerImpl calls: ldapBind, ldapSearch, userSearch,
 *   ldapList, ldap/user Add/Delete/ModifyAttribute, ldapAddUserLE, ldapDeleteUser), on /AOSI;
 * - the federation FWS service (namespace urn:FWS, HLSID and HLSRealm), on /FWS.
 * It listens on 127.0.0.1 only (com.sun.net.httpserver) and keeps identities and organisational
 * units in memory, loaded from a local XML file (see AosiPodaci) and changed by the add/modify/
 * delete calls. Point the program at it with the settings aosi.url=<getAosiUrl()> and
 * aosi.fws.url=<getFwsUrl()>.
 * Run alone: java stub.aosi.AosiStandIn PODACI.xml [PORT [PID_FILE]]; the PID file (run.sh, stop.sh)
 * is written only once the port is taken, so a stand-in that cannot listen leaves none.
 */
package stub.aosi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Lokalni zamjenski AOSI i FWS servis (vidi komentar na vrhu datoteke).
 */
public class AosiStandIn {

	private final HttpServer server;

	private final AosiPodaci podaci;

	private AosiStandIn(HttpServer server, AosiPodaci podaci) {
		this.server = server;
		this.podaci = podaci;
	}

	/**
	 * Pokreće servis na 127.0.0.1.
	 *
	 * @param port 0 za slobodan port
	 * @param podaciXml datoteka s imenicima i zapisima; null za prazne podatke
	 */
	public static AosiStandIn pokreni(int port, File podaciXml) throws IOException {
		AosiPodaci podaci = new AosiPodaci();
		if (podaciXml != null) podaci.ucitaj(podaciXml);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		AosiStandIn s = new AosiStandIn(server, podaci);
		server.createContext("/AOSI", e -> s.obradi(e, false));
		server.createContext("/FWS", e -> s.obradi(e, true));
		server.start();
		return s;
	}

	public String getAosiUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/AOSI";
	}

	public String getFwsUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/FWS";
	}

	public AosiPodaci getPodaci() {
		return podaci;
	}

	public void zaustavi() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 1) {
			System.err.println("Upotreba: java stub.aosi.AosiStandIn PODACI.xml [PORT [PID_DATOTEKA]]");
			System.exit(2);
		}
		AosiStandIn s = pokreni(args.length > 1 ? Integer.parseInt(args[1]) : 0, new File(args[0]));
		System.out.println("aosi.url=" + s.getAosiUrl());
		System.out.println("aosi.fws.url=" + s.getFwsUrl());
		if (args.length > 2)
			java.nio.file.Files.writeString(new File(args[2]).toPath(), ProcessHandle.current().pid() + "\n");
	}

	// ---- SOAP

	private void obradi(HttpExchange ex, boolean fws) throws IOException {
		byte[] odgovor;
		int kod = 200;
		try {
			if ("GET".equals(ex.getRequestMethod())) {
				// Any GET, with or without ?wsdl, gets back only an empty definitions element that
				// names the service, not a WSDL describing the operations, messages and bindings
				// that a SOAP service's ?wsdl address normally returns.
				odgovor = ("<definitions name=\"" + (fws ? "AOSIFWSService" : "AOSIService") + "\"/>").getBytes(StandardCharsets.UTF_8);
			} else {
				Element op = operacija(procitaj(ex.getRequestBody()));
				Map<String, String> ulaz = new LinkedHashMap<>();
				for (Node n = op.getFirstChild(); n != null; n = n.getNextSibling()) {
					if (n instanceof Element) ulaz.put(n.getLocalName(), vrijednost((Element) n));
				}
				Map<String, Object> izlaz = fws ? fws(op.getLocalName(), ulaz) : aosi(op.getLocalName(), ulaz);
				odgovor = omotnica(op.getLocalName() + "Response", fws ? "urn:FWS" : "urn:AOSI", izlaz);
			}
		} catch (Exception e) {
			kod = 500;
			odgovor = greska(e.toString());
		}
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		ex.sendResponseHeaders(kod, odgovor.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(odgovor);
		}
	}

	private static byte[] procitaj(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		in.transferTo(bos);
		return bos.toByteArray();
	}

	/** Tekst parametra; rpc/encoded multi-ref (href="#id") čita se iz elementa s tim id. */
	private static String vrijednost(Element e) {
		String href = e.getAttribute("href");
		if (href.startsWith("#")) {
			org.w3c.dom.NodeList svi = e.getOwnerDocument().getElementsByTagNameNS("*", "*");
			for (int i = 0; i < svi.getLength(); i++) {
				Element m = (Element) svi.item(i);
				if (href.substring(1).equals(m.getAttribute("id"))) return m.getTextContent();
			}
		}
		return e.getTextContent();
	}

	private static Element operacija(byte[] zahtjev) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Document doc = dbf.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(zahtjev));
		for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && "Body".equals(n.getLocalName())) {
				for (Node m = n.getFirstChild(); m != null; m = m.getNextSibling()) {
					if (m instanceof Element) return (Element) m;
				}
			}
		}
		throw new IllegalArgumentException("SOAP zahtjev nema operaciju");
	}

	private static final String ENV_POCETAK = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+ "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
			+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
			+ "<soapenv:Body>";

	private static byte[] omotnica(String element, String ns, Map<String, Object> izlaz) {
		StringBuilder sb = new StringBuilder(ENV_POCETAK);
		sb.append("<ns1:").append(element).append(" soapenv:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:ns1=\"")
				.append(ns).append("\">");
		for (Map.Entry<String, Object> e : izlaz.entrySet()) {
			Object v = e.getValue();
			boolean cijeli = v instanceof Integer;
			sb.append('<').append(e.getKey()).append(" xsi:type=\"xsd:").append(cijeli ? "int" : "base64Binary").append("\">");
			sb.append(cijeli ? v.toString()
					: Base64.getEncoder().encodeToString(String.valueOf(v).getBytes(StandardCharsets.UTF_8)));
			sb.append("</").append(e.getKey()).append('>');
		}
		sb.append("</ns1:").append(element).append("></soapenv:Body></soapenv:Envelope>");
		return sb.toString().getBytes(StandardCharsets.UTF_8);
	}

	private static byte[] greska(String poruka) {
		return (ENV_POCETAK + "<soapenv:Fault><faultcode>soapenv:Server</faultcode><faultstring>"
				+ AosiPodaci.xml(poruka) + "</faultstring></soapenv:Fault></soapenv:Body></soapenv:Envelope>")
				.getBytes(StandardCharsets.UTF_8);
	}

	// ---- AOSI

	private Map<String, Object> aosi(String op, Map<String, String> u) {
		Map<String, Object> izlaz = new LinkedHashMap<>();
		String base = u.get("base");
		String lozinka = new String(Base64.getMimeDecoder().decode(u.getOrDefault("password", "")), StandardCharsets.UTF_8);
		synchronized (podaci) {
			try {
				int uloga = podaci.prijava(u.get("username"), lozinka, base);
				switch (op) {
				case "ldapBind":
					uspjeh(izlaz, null);
					izlaz.put("usertype", uloga);
					return izlaz;
				case "ldapSearch":
				case "userSearch": {
					if ("ldapSearch".equals(op)) podaci.trebaAdministrator(uloga);
					List<AosiPodaci.Zapis> nadjeni = podaci.trazi(base, u.get("filter"));
					uspjeh(izlaz, AosiPodaci.ldap(nadjeni, u.get("attributes")));
					return izlaz;
				}
				case "ldapList": {
					podaci.trebaAdministrator(uloga);
					List<AosiPodaci.Zapis> nadjeni = podaci.trazi(base, u.get("filter"));
					int od = Math.max(0, Integer.parseInt(u.getOrDefault("startid", "0").trim()));
					int broj = Integer.parseInt(u.getOrDefault("count", "0").trim());
					int _do = broj > 0 ? Math.min(nadjeni.size(), od + broj) : nadjeni.size();
					List<AosiPodaci.Zapis> stranica = od < _do ? nadjeni.subList(od, _do) : new ArrayList<>();
					izlaz.put("errno", 0);
					izlaz.put("countanswer", nadjeni.size());
					izlaz.put("errortext", "");
					izlaz.put("nextstart", Math.max(od, _do));
					izlaz.put("response", AosiPodaci.ldap(stranica, u.get("attributes")));
					izlaz.put("moredata", _do < nadjeni.size() ? 1 : 0);
					return izlaz;
				}
				case "ldapAddAttribute": case "ldapDeleteAttribute": case "ldapModifyAttribute":
				case "ldapAddUserLE": case "ldapDeleteUser":
					podaci.trebaAdministrator(uloga);
					uspjeh(izlaz, podaci.izmijeni(op.substring(4), base, u.get("request"), null));
					return izlaz;
				case "userAddAttribute": case "userDeleteAttribute": case "userModifyAttribute":
					uspjeh(izlaz, podaci.izmijeni(op.substring(4), base, u.get("request"), u.get("username")));
					return izlaz;
				default:
					throw new AosiPodaci.LdapGreska(53, "Nepoznata operacija: " + op);
				}
			} catch (AosiPodaci.LdapGreska e) {
				izlaz.clear();
				izlaz.put("errno", e.kod);
				if ("ldapList".equals(op)) izlaz.put("countanswer", 0);
				izlaz.put("errortext", e.getMessage());
				if ("ldapBind".equals(op)) izlaz.put("usertype", 0);
				else izlaz.put("response", "");
				return izlaz;
			}
		}
	}

	private static void uspjeh(Map<String, Object> izlaz, String odgovor) {
		izlaz.put("errno", 0);
		izlaz.put("errortext", "");
		if (odgovor != null) izlaz.put("response", odgovor);
	}

	// ---- FWS

	private Map<String, Object> fws(String op, Map<String, String> u) {
		AosiPodaci.Imenik im;
		synchronized (podaci) {
			im = "HLSID".equals(op) ? podaci.imenikPoId(u.get("realm")) : podaci.imenik(nazivRealma(u.get("realm")));
		}
		Map<String, Object> izlaz = new LinkedHashMap<>();
		boolean postoji = im != null;
		izlaz.put("wsdl", postoji ? getAosiUrl() + "?wsdl" : "");
		izlaz.put("aosi_service", postoji ? getAosiUrl() : "");
		izlaz.put("aosi_status", postoji ? 1 : 0);
		izlaz.put("base_dn", postoji ? "dc=" + im.dc + ",dc=hr" : "");
		izlaz.put("code", postoji ? 0 : 1);
		izlaz.put("error", postoji ? "" : "Nepoznat realm: " + u.get("realm"));
		izlaz.put("last_checked", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		if ("HLSID".equals(op)) izlaz.put("realm2", postoji ? im.dc + ".hr" : "");
		return izlaz;
	}

	private static String nazivRealma(String realm) {
		if (realm == null) return "";
		String r = realm.trim().toLowerCase();
		return r.endsWith(".hr") ? r.substring(0, r.length() - 3) : r;
	}
}
