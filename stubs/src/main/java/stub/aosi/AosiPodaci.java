/*
 * STAND-IN data of the AAI@EduHr directories for stub.aosi.AosiStandIn: organisational units
 * (directories dc=<dc>,dc=hr), their administrators and their entries, kept in memory.
 * Loaded from a local XML file:
 *   <aosi>
 *     <imenik dc="fer" id="36">
 *       <administrator uid="admin"/>
 *       <entry dn="uid=admin,dc=fer,dc=hr">
 *         <attribute ldapname="userPassword"><value>tajna</value></attribute> ...
 *       </entry>
 *     </imenik>
 *   </aosi>
 * Passwords may be stored plain or as {SHA}<base64 SHA-1>; new entries store {SHA}.
 */
package stub.aosi;

import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Podaci zamjenskog imenika (vidi komentar na vrhu datoteke).
 */
public class AosiPodaci {

	/** Greška LDAP operacije s LDAP kodom (49 neispravna prijava, 50 nedovoljna prava, ...). */
	public static class LdapGreska extends Exception {
		private static final long serialVersionUID = 1L;
		final int kod;

		LdapGreska(int kod, String poruka) {
			super(poruka);
			this.kod = kod;
		}
	}

	public static class Imenik {
		final String dc;
		final String id;
		final Set<String> administratori = new HashSet<>();
		/** dn malim slovima -> zapis, poredano po dn */
		final Map<String, Zapis> zapisi = new TreeMap<>();

		Imenik(String dc, String id) {
			this.dc = dc;
			this.id = id;
		}
	}

	public static class Zapis {
		final String dn;
		final Map<String, List<String>> atributi = new LinkedHashMap<>();

		Zapis(String dn) {
			this.dn = dn;
		}

		public String getDn() {
			return dn;
		}

		/** @return vrijednosti atributa (naziv bez obzira na velika i mala slova) ili null */
		public List<String> get(String naziv) {
			for (Map.Entry<String, List<String>> e : atributi.entrySet()) {
				if (e.getKey().equalsIgnoreCase(naziv)) return e.getValue();
			}
			return null;
		}

		void ukloni(String naziv) {
			atributi.keySet().removeIf(k -> k.equalsIgnoreCase(naziv));
		}

		void postavi(String naziv, List<String> vrijednosti) {
			ukloni(naziv);
			if (!vrijednosti.isEmpty()) atributi.put(naziv, new ArrayList<>(vrijednosti));
		}
	}

	private final Map<String, Imenik> imenici = new LinkedHashMap<>();

	public synchronized void ucitaj(File datoteka) throws java.io.IOException {
		try {
			Document doc = parsiraj(new InputSource(datoteka.toURI().toString()));
			NodeList imenikEl = doc.getDocumentElement().getElementsByTagName("imenik");
			for (int i = 0; i < imenikEl.getLength(); i++) {
				Element ie = (Element) imenikEl.item(i);
				Imenik im = dodajImenik(ie.getAttribute("dc"), ie.getAttribute("id"));
				for (Element a : djeca(ie, "administrator")) im.administratori.add(a.getAttribute("uid").toLowerCase());
				for (Element e : djeca(ie, "entry")) {
					Zapis z = zapis(e);
					dodajRdn(z);
					im.zapisi.put(z.dn.toLowerCase(), z);
				}
			}
		} catch (java.io.IOException e) {
			throw e;
		} catch (Exception e) {
			throw new java.io.IOException("Ne mogu učitati podatke imenika " + datoteka + ": " + e, e);
		}
	}

	public synchronized Imenik dodajImenik(String dc, String id) {
		return imenici.computeIfAbsent(dc.toLowerCase(), k -> new Imenik(k, id));
	}

	public synchronized Imenik imenik(String dc) {
		return dc == null ? null : imenici.get(dc.toLowerCase());
	}

	public synchronized Imenik imenikPoId(String id) {
		for (Imenik im : imenici.values()) {
			if (im.id != null && im.id.equals(id == null ? null : id.trim())) return im;
		}
		return null;
	}

	/** @return zapis ili null */
	public synchronized Zapis zapis(String dn) {
		Imenik im = imenik(dcIzDn(dn));
		return im == null ? null : im.zapisi.get(normiraj(dn));
	}

	// ---- prijava

	/**
	 * @return uloga: 0 korisnik, 2 administrator imenika
	 */
	int prijava(String uid, String lozinka, String base) throws LdapGreska {
		Imenik im = imenikBaze(base);
		Zapis z = uid == null ? null : im.zapisi.get(("uid=" + uid + ",dc=" + im.dc + ",dc=hr").toLowerCase());
		List<String> pohranjena = z == null ? null : z.get("userPassword");
		if (pohranjena == null || pohranjena.isEmpty() || !lozinkaOdgovara(lozinka, pohranjena.get(0))) {
			throw new LdapGreska(49, "Invalid credentials");
		}
		return im.administratori.contains(uid.toLowerCase()) ? 2 : 0;
	}

	void trebaAdministrator(int uloga) throws LdapGreska {
		if (uloga == 0) throw new LdapGreska(50, "Insufficient access rights: operacija je dopuštena samo administratoru imenika");
	}

	private static boolean lozinkaOdgovara(String lozinka, String pohranjena) {
		if (pohranjena.regionMatches(true, 0, "{SHA}", 0, 5)) return pohranjena.substring(5).equals(sha(lozinka));
		return pohranjena.equals(lozinka);
	}

	private static String sha(String tekst) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			return Base64.getEncoder().encodeToString(md.digest(tekst.getBytes(StandardCharsets.UTF_8)));
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private Imenik imenikBaze(String base) throws LdapGreska {
		Imenik im = imenik(dcIzDn(base));
		if (im == null) throw new LdapGreska(32, "No such object: " + base);
		return im;
	}

	// ---- pretraživanje

	List<Zapis> trazi(String base, String filter) throws LdapGreska {
		Imenik im = imenikBaze(base);
		Filter f = new Filter(filter == null || filter.trim().isEmpty() ? "(&)" : filter.trim());
		List<Zapis> rez = new ArrayList<>();
		for (Zapis z : im.zapisi.values()) {
			if (f.odgovara(z)) rez.add(z);
		}
		return rez;
	}

	/**
	 * Dokument ldap sa zapisima; atributi: "*" ili prazno za sve, inače nazivi odvojeni zarezom ili
	 * razmakom. Lozinka se nikad ne vraća.
	 */
	static String ldap(Collection<Zapis> zapisi, String atributi) {
		Set<String> trazeni = new HashSet<>();
		if (atributi != null && !atributi.trim().isEmpty() && !"*".equals(atributi.trim())) {
			for (String a : atributi.split("[,\\s]+")) trazeni.add(a.toLowerCase());
		}
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ldap>\n");
		for (Zapis z : zapisi) {
			sb.append("  <entry dn=\"").append(xml(z.dn)).append("\">\n");
			for (Map.Entry<String, List<String>> a : z.atributi.entrySet()) {
				if ("userPassword".equalsIgnoreCase(a.getKey())) continue;
				if (!trazeni.isEmpty() && !trazeni.contains(a.getKey().toLowerCase())) continue;
				sb.append("    <attribute ldapname=\"").append(xml(a.getKey())).append("\">");
				for (String v : a.getValue()) sb.append("<value>").append(xml(v)).append("</value>");
				sb.append("</attribute>\n");
			}
			sb.append("  </entry>\n");
		}
		return sb.append("</ldap>\n").toString();
	}

	// ---- izmjene

	/**
	 * Provodi zahtjev (dokument ldap) na imeniku baze: vrsta AddAttribute, DeleteAttribute,
	 * ModifyAttribute, AddUserLE ili DeleteUser. Zahtjev se provjeri cijeli prije izmjene.
	 *
	 * @param vlastitiUid za korisničke operacije uid prijavljenog korisnika, koji smije mijenjati
	 *            samo svoj zapis; null za administratora
	 * @return dokument ldap s dn obrađenih zapisa
	 */
	String izmijeni(String vrsta, String base, String zahtjev, String vlastitiUid) throws LdapGreska {
		Imenik im = imenikBaze(base);
		List<Zapis> stavke;
		try {
			stavke = new ArrayList<>();
			for (Element e : djeca(parsiraj(new InputSource(new StringReader(zahtjev))).getDocumentElement(), "entry")) {
				stavke.add(zapis(e));
			}
		} catch (Exception e) {
			throw new LdapGreska(2, "Protocol error: neispravan zahtjev: " + e.getMessage());
		}
		for (Zapis s : stavke) {
			String kljuc = normiraj(s.dn);
			if (!im.dc.equals(dcIzDn(s.dn)) || !kljuc.startsWith("uid=")) {
				throw new LdapGreska(53, "Unwilling to perform: zapis " + s.dn + " nije u imeniku " + base);
			}
			if (vlastitiUid != null && !kljuc.equals(("uid=" + vlastitiUid + ",dc=" + im.dc + ",dc=hr").toLowerCase())) {
				throw new LdapGreska(50, "Insufficient access rights: korisnik smije mijenjati samo svoj zapis");
			}
			boolean postoji = im.zapisi.containsKey(kljuc);
			if ("AddUserLE".equals(vrsta) && postoji) throw new LdapGreska(68, "Already exists: " + s.dn);
			if (!"AddUserLE".equals(vrsta) && !postoji) throw new LdapGreska(32, "No such object: " + s.dn);
		}
		List<Zapis> obradjeni = new ArrayList<>();
		for (Zapis s : stavke) {
			String kljuc = normiraj(s.dn);
			Zapis z = im.zapisi.get(kljuc);
			switch (vrsta) {
			case "AddUserLE":
				z = new Zapis(s.dn);
				for (Map.Entry<String, List<String>> a : s.atributi.entrySet()) dodajVrijednosti(z, a.getKey(), a.getValue());
				dodajRdn(z);
				im.zapisi.put(kljuc, z);
				break;
			case "DeleteUser":
				im.zapisi.remove(kljuc);
				break;
			case "AddAttribute":
				for (Map.Entry<String, List<String>> a : s.atributi.entrySet()) dodajVrijednosti(z, a.getKey(), a.getValue());
				break;
			case "ModifyAttribute":
				for (Map.Entry<String, List<String>> a : s.atributi.entrySet()) {
					z.ukloni(a.getKey());
					dodajVrijednosti(z, a.getKey(), a.getValue());
				}
				break;
			case "DeleteAttribute":
				for (Map.Entry<String, List<String>> a : s.atributi.entrySet()) {
					List<String> brisati = new ArrayList<>(a.getValue());
					brisati.removeIf(String::isEmpty);
					List<String> stare = z.get(a.getKey());
					if (brisati.isEmpty() || stare == null) {
						z.ukloni(a.getKey());
					} else {
						List<String> nove = new ArrayList<>(stare);
						nove.removeAll(brisati);
						z.postavi(a.getKey(), nove);
					}
				}
				break;
			default:
				throw new LdapGreska(53, "Nepoznata vrsta izmjene: " + vrsta);
			}
			obradjeni.add(new Zapis(s.dn));
		}
		return ldap(obradjeni, "*");
	}

	private static void dodajVrijednosti(Zapis z, String naziv, List<String> vrijednosti) {
		List<String> nove = z.get(naziv) == null ? new ArrayList<>() : new ArrayList<>(z.get(naziv));
		for (String v : vrijednosti) {
			if (v.isEmpty()) continue;
			if ("userPassword".equalsIgnoreCase(naziv) && !v.startsWith("{")) v = "{SHA}" + sha(v);
			if (!nove.contains(v)) nove.add(v);
		}
		z.postavi(z.get(naziv) == null ? naziv : nazivPostojeceg(z, naziv), nove);
	}

	private static String nazivPostojeceg(Zapis z, String naziv) {
		for (String k : z.atributi.keySet()) if (k.equalsIgnoreCase(naziv)) return k;
		return naziv;
	}

	// ---- pomoćno

	private static Document parsiraj(InputSource is) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		return dbf.newDocumentBuilder().parse(is);
	}

	private static List<Element> djeca(Element roditelj, String naziv) {
		List<Element> rez = new ArrayList<>();
		for (Node n = roditelj.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && naziv.equals(((Element) n).getTagName())) rez.add((Element) n);
		}
		return rez;
	}

	private static Zapis zapis(Element e) {
		Zapis z = new Zapis(e.getAttribute("dn").trim());
		for (Element a : djeca(e, "attribute")) {
			List<String> v = new ArrayList<>();
			for (Element val : djeca(a, "value")) v.add(val.getTextContent());
			List<String> postojece = z.get(a.getAttribute("ldapname"));
			if (postojece != null) postojece.addAll(v);
			else z.atributi.put(a.getAttribute("ldapname"), v);
		}
		return z;
	}

	/** Vrijednost iz RDN-a (uid=...) je i atribut zapisa, kao u LDAP-u. */
	private static void dodajRdn(Zapis z) {
		String prvi = z.dn.split(",")[0];
		int jednako = prvi.indexOf('=');
		if (jednako > 0 && z.get(prvi.substring(0, jednako).trim()) == null) {
			z.atributi.put(prvi.substring(0, jednako).trim(), new ArrayList<>(List.of(prvi.substring(jednako + 1).trim())));
		}
	}

	/** "uid=ab, dc=srce,dc=hr" -> "uid=ab,dc=srce,dc=hr" */
	static String normiraj(String dn) {
		return dn == null ? "" : dn.replaceAll("\\s*,\\s*", ",").trim().toLowerCase();
	}

	/** prvi dc iz dn ili baze: "uid=ab,dc=srce,dc=hr" -> "srce" */
	static String dcIzDn(String dn) {
		for (String dio : normiraj(dn).split(",")) {
			if (dio.startsWith("dc=")) return dio.substring(3);
		}
		return null;
	}

	static String xml(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/**
	 * LDAP filter (RFC 4515): &amp;, |, !, jednakost s džokerom * i \XX znakovima, prisutnost (=*),
	 * &gt;= i &lt;=. Usporedba ne razlikuje velika i mala slova.
	 */
	private static class Filter {
		private final String s;
		private int p;

		Filter(String s) throws LdapGreska {
			this.s = s;
			this.p = 0;
			provjeri();
		}

		private void provjeri() throws LdapGreska {
			p = 0;
			odgovara(null);
			if (p != s.length()) throw new LdapGreska(87, "Filter error: " + s);
		}

		boolean odgovara(Zapis z) throws LdapGreska {
			p = 0;
			return izraz(z);
		}

		private boolean izraz(Zapis z) throws LdapGreska {
			ocekuj('(');
			boolean rez;
			char c = znak();
			if (c == '&' || c == '|') {
				p++;
				boolean i = c == '&';
				rez = i;
				while (znak() == '(') {
					boolean r = izraz(z);
					rez = i ? rez && r : rez || r;
				}
			} else if (c == '!') {
				p++;
				rez = !izraz(z);
			} else {
				rez = jednostavni(z);
			}
			ocekuj(')');
			return rez;
		}

		private boolean jednostavni(Zapis z) throws LdapGreska {
			int kraj = s.indexOf(')', p);
			int jednako = s.indexOf('=', p);
			if (kraj < 0 || jednako < 0 || jednako > kraj) throw new LdapGreska(87, "Filter error: " + s);
			String atribut = s.substring(p, jednako);
			String vrijednost = s.substring(jednako + 1, kraj);
			p = kraj;
			char op = '=';
			if (atribut.endsWith(">") || atribut.endsWith("<") || atribut.endsWith("~")) {
				op = atribut.charAt(atribut.length() - 1);
				atribut = atribut.substring(0, atribut.length() - 1);
			}
			if (z == null) return false;
			List<String> vrijednosti = z.get(atribut.trim());
			if (vrijednosti == null) return false;
			if (op == '=' && "*".equals(vrijednost)) return true;
			for (String v : vrijednosti) {
				String lv = v.toLowerCase();
				// Ordering compares lowercased strings character by character, so (uidNumber>=9)
				// does not match 10, because "10" sorts before "9". An LDAP server uses the
				// attribute's ordering rule and would match that value numerically.
				if (op == '>' && lv.compareTo(odescape(vrijednost).toLowerCase()) >= 0) return true;
				if (op == '<' && lv.compareTo(odescape(vrijednost).toLowerCase()) <= 0) return true;
				if ((op == '=' || op == '~') && uzorak(vrijednost).matcher(v).matches()) return true;
			}
			return false;
		}

		private static Pattern uzorak(String vrijednost) {
			String[] dijelovi = vrijednost.split("\\*", -1);
			StringBuilder re = new StringBuilder();
			for (int i = 0; i < dijelovi.length; i++) {
				if (i > 0) re.append(".*");
				re.append(Pattern.quote(odescape(dijelovi[i])));
			}
			// Every attribute is compared without regard to case here. An LDAP server applies each
			// attribute's own equality rule, so case-exact attributes would tell case apart there.
			return Pattern.compile(re.toString(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.DOTALL);
		}

		private static String odescape(String v) {
			StringBuilder sb = new StringBuilder();
			java.io.ByteArrayOutputStream bajtovi = new java.io.ByteArrayOutputStream();
			for (int i = 0; i < v.length(); i++) {
				char c = v.charAt(i);
				if (c == '\\' && i + 2 < v.length()) {
					bajtovi.write(Integer.parseInt(v.substring(i + 1, i + 3), 16));
					i += 2;
				} else {
					if (bajtovi.size() > 0) {
						sb.append(new String(bajtovi.toByteArray(), StandardCharsets.UTF_8));
						bajtovi.reset();
					}
					sb.append(c);
				}
			}
			if (bajtovi.size() > 0) sb.append(new String(bajtovi.toByteArray(), StandardCharsets.UTF_8));
			return sb.toString();
		}

		private char znak() throws LdapGreska {
			if (p >= s.length()) throw new LdapGreska(87, "Filter error: " + s);
			return s.charAt(p);
		}

		private void ocekuj(char c) throws LdapGreska {
			if (znak() != c) throw new LdapGreska(87, "Filter error: " + s);
			p++;
		}
	}
}
