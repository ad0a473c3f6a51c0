package isvu.util;

import hr.fer.zpm.db.wrapper.WrapperField;

import hr.fer.zpm.xml.XMLServices;

import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Pomoćne metode izvora podataka (datasource) XML dokumenata: prijenos vrijednosti polja wrappera
 * u elemente, atribute i tekst, te dokument grešaka s nazivima koji nedostaju.
 * <p>
 * Dokument grešaka ({@link #createErrorDocument(String)}) ima oblik
 * <pre>
 * &lt;nedostajuciNazivi oznJezik="en"&gt;
 *   &lt;tablica naziv="orgJed"&gt;
 *     &lt;stupac naziv="nazOrgJed" tablicaNaziva="nazOrgJed"&gt;
 *       &lt;padez oznPadez="no"&gt;
 *         &lt;neopisanaVrijednost&gt;&lt;kljuc stupac="sifOrgJed" vrijednost="12"/&gt;&lt;/neopisanaVrijednost&gt;
 *       &lt;/padez&gt;
 *     &lt;/stupac&gt;
 *     &lt;stupac naziv="postOzn"&gt;
 *       &lt;nepoznataVrijednost&gt;&lt;kljuc stupac="sifOrgJed" vrijednost="12"/&gt;&lt;/nepoznataVrijednost&gt;
 *     &lt;/stupac&gt;
 *   &lt;/tablica&gt;
 * &lt;/nedostajuciNazivi&gt;
 * </pre>
 * Mape koje izvori podataka jednog dokumenta dijele čuvaju već dodane elemente tablica, stupaca,
 * padeža i vrijednosti, pa se svaka vrijednost koja nedostaje navodi samo jednom.
 */
public class DataSourceServices {

	/**
	 * Vrijednost za koju u zadanom jeziku i padežu ne postoji naziv: redak tablice
	 * (ključni stupci i njihove vrijednosti) čiji naziv u tablici naziva nije opisan.
	 */
	public static class NotDescribedValue {
		final String tablica;
		final String tablicaNaziva;
		final String stupacNaziva;
		final String padez;
		final String[] kljucniStupci;
		final String[] vrijednostiKljuca;

		public NotDescribedValue(String tablica, String tablicaNaziva, String stupacNaziva, String padez,
				String[] kljucniStupci, String[] vrijednostiKljuca) {
			this.tablica = tablica;
			this.tablicaNaziva = tablicaNaziva;
			this.stupacNaziva = stupacNaziva;
			this.padez = padez;
			this.kljucniStupci = kljucniStupci;
			this.vrijednostiKljuca = vrijednostiKljuca;
		}
	}

	/**
	 * Redak tablice (ključni stupci i vrijednosti) kojem nedostaju vrijednosti zadanih stupaca.
	 */
	public static class UnknownValue {
		final String tablica;
		final String[] kljucniStupci;
		final String[] vrijednostiKljuca;
		final String[] nepoznatiStupci;

		public UnknownValue(String tablica, String[] kljucniStupci, String[] vrijednostiKljuca, String[] nepoznatiStupci) {
			this.tablica = tablica;
			this.kljucniStupci = kljucniStupci;
			this.vrijednostiKljuca = vrijednostiKljuca;
			this.nepoznatiStupci = nepoznatiStupci;
		}
	}

	private DataSourceServices() {
	}

	/**
	 * Dodaje element s nazivom polja i njegovom formatiranom vrijednošću; prazno polje daje prazan
	 * element.
	 */
	public static Element appendChildFromWrapperField(Element parent, WrapperField field, Document doc) {
		return appendChildFromWrapperField(parent, field, field.getName(), doc);
	}

	public static Element appendChildFromWrapperField(Element parent, WrapperField field, String name, Document doc) {
		Element e = doc.createElement(name);
		if( field != null && !field.isNull() ) {
			e.appendChild(doc.createTextNode(field.getFormatted()));
		}
		parent.appendChild(e);
		return e;
	}

	/**
	 * Postavlja atribut s nazivom polja na formatiranu vrijednost; prazno polje ne daje atribut.
	 */
	public static void appendAttributeFromWrapperField(Element element, WrapperField field) {
		appendAttributeFromWrapperField(element, field, field.getName());
	}

	public static void appendAttributeFromWrapperField(Element element, WrapperField field, String name) {
		if( field != null && !field.isNull() ) {
			element.setAttribute(name, field.getFormatted());
		}
	}

	/**
	 * Dodaje formatiranu vrijednost polja kao tekst elementa; prazno polje ne dodaje ništa.
	 */
	public static void appendTextFromWrapperField(Element element, WrapperField field, Document doc) {
		if( field != null && !field.isNull() ) {
			element.appendChild(doc.createTextNode(field.getFormatted()));
		}
	}

	/**
	 * @return prazan dokument grešaka (samo korijenski element) za zadani jezik
	 */
	public static Document createErrorDocument(String oznJezik) {
		Document doc = XMLServices.getEmptyDocument();
		Element root = doc.createElement("nedostajuciNazivi");
		root.setAttribute("oznJezik", oznJezik == null ? "" : oznJezik);
		doc.appendChild(root);
		return doc;
	}

	/**
	 * Upisuje u dokument grešaka vrijednost bez naziva, ako već nije upisana.
	 */
	public static void appendNotDescribedValueElement(Map tablesHashMap, Map columnsHashMap, Map padezHashMap,
			Document xmlError, NotDescribedValue v, Map notDescribedValuesHashMap) {
		String kljucVrijednosti = v.tablica + "#" + v.stupacNaziva + "#" + v.padez + "#" + spoji(v.kljucniStupci, v.vrijednostiKljuca);
		if( notDescribedValuesHashMap.containsKey(kljucVrijednosti) ) return;

		Element stupac = stupac(tablesHashMap, columnsHashMap, xmlError, v.tablica, v.stupacNaziva);
		stupac.setAttribute("tablicaNaziva", v.tablicaNaziva);
		String kljucPadeza = v.tablica + "#" + v.stupacNaziva + "#" + v.padez;
		Element padez = (Element) padezHashMap.get(kljucPadeza);
		if( padez == null ) {
			padez = xmlError.createElement("padez");
			padez.setAttribute("oznPadez", v.padez == null ? "" : v.padez);
			stupac.appendChild(padez);
			padezHashMap.put(kljucPadeza, padez);
		}
		Element vrijednost = xmlError.createElement("neopisanaVrijednost");
		dodajKljuc(xmlError, vrijednost, v.kljucniStupci, v.vrijednostiKljuca);
		padez.appendChild(vrijednost);
		notDescribedValuesHashMap.put(kljucVrijednosti, vrijednost);
	}

	/**
	 * Upisuje u dokument grešaka, za svaki stupac koji nedostaje, redak kojem nedostaje, ako već
	 * nije upisan.
	 */
	public static void appendUnknownValueElement(Map tablesHashMap, Map columnsHashMap, Document xmlError,
			UnknownValue v, Map unknownValuesHashMap) {
		for( int i = 0; i < v.nepoznatiStupci.length; ++i ) {
			String kljucVrijednosti = v.tablica + "#" + v.nepoznatiStupci[i] + "#" + spoji(v.kljucniStupci, v.vrijednostiKljuca);
			if( unknownValuesHashMap.containsKey(kljucVrijednosti) ) continue;
			Element stupac = stupac(tablesHashMap, columnsHashMap, xmlError, v.tablica, v.nepoznatiStupci[i]);
			Element vrijednost = xmlError.createElement("nepoznataVrijednost");
			dodajKljuc(xmlError, vrijednost, v.kljucniStupci, v.vrijednostiKljuca);
			stupac.appendChild(vrijednost);
			unknownValuesHashMap.put(kljucVrijednosti, vrijednost);
		}
	}

	private static Element stupac(Map tablesHashMap, Map columnsHashMap, Document xmlError, String tablica, String stupac) {
		Element t = (Element) tablesHashMap.get(tablica);
		if( t == null ) {
			t = xmlError.createElement("tablica");
			t.setAttribute("naziv", tablica);
			xmlError.getDocumentElement().appendChild(t);
			tablesHashMap.put(tablica, t);
		}
		String kljuc = tablica + "#" + stupac;
		Element s = (Element) columnsHashMap.get(kljuc);
		if( s == null ) {
			s = xmlError.createElement("stupac");
			s.setAttribute("naziv", stupac);
			t.appendChild(s);
			columnsHashMap.put(kljuc, s);
		}
		return s;
	}

	private static void dodajKljuc(Document doc, Element roditelj, String[] stupci, String[] vrijednosti) {
		for( int i = 0; i < stupci.length; ++i ) {
			Element k = doc.createElement("kljuc");
			k.setAttribute("stupac", stupci[i]);
			k.setAttribute("vrijednost", vrijednosti != null && i < vrijednosti.length && vrijednosti[i] != null ? vrijednosti[i] : "");
			roditelj.appendChild(k);
		}
	}

	private static String spoji(String[] stupci, String[] vrijednosti) {
		StringBuffer sb = new StringBuffer();
		for( int i = 0; i < stupci.length; ++i ) {
			sb.append(stupci[i]).append('=').append(vrijednosti != null && i < vrijednosti.length ? vrijednosti[i] : "").append(';');
		}
		return sb.toString();
	}
}
