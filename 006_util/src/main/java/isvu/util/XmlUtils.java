package isvu.util;

import hr.fer.zpm.db.wrapper.WrapperField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Čvorovi XML dokumenta iz polja wrappera.
 */
public class XmlUtils {

	private XmlUtils() {
	}

	/**
	 * @return element s nazivom polja i formatiranom vrijednošću (prazan za praznu vrijednost);
	 * element se ne dodaje u dokument
	 */
	public static Element getDefaultWrapperFieldNode(Document doc, WrapperField field) {
		return getDefaultWrapperFieldNode(doc, field, field.getName());
	}

	public static Element getDefaultWrapperFieldNode(Document doc, WrapperField field, String naziv) {
		Element e = doc.createElement(naziv);
		if( field != null && !field.isNull() ) {
			e.appendChild(doc.createTextNode(field.getFormatted()));
		}
		return e;
	}

	/**
	 * Kao {@link #getDefaultWrapperFieldNode(Document, WrapperField, String)}, ali se tekst
	 * prikazuje kao HTML: prijelomi redaka postaju elementi <code>br</code>.
	 */
	public static Element getDefaultWrapperFieldNodeAndConvertToHTML(Document doc, WrapperField field, String naziv) {
		Element e = doc.createElement(naziv);
		if( field != null && !field.isNull() ) {
			String[] retci = field.getFormatted().replace("\r\n", "\n").replace('\r', '\n').split("\n", -1);
			for( int i = 0; i < retci.length; ++i ) {
				if( i > 0 ) e.appendChild(doc.createElement("br"));
				if( retci[i].length() > 0 ) e.appendChild(doc.createTextNode(retci[i]));
			}
		}
		return e;
	}
}
