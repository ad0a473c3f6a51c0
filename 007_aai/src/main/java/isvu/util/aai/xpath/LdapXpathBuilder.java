/*
 * Parses a directory response string into a DOM and walks it with three XPath expressions compiled
 * once per builder. It creates Ldap, Entry, Attribute and Value objects through the ObjectFactory
 * and nests them in document order. Entries come from /ldap/entry elements that carry dn,
 * attributes only from their direct attribute children with ldapname, and values from direct value
 * children. A null response gives a JAXBException, and parse or walk failures are wrapped in one
 * with the cause kept.
 */
package isvu.util.aai.xpath;

import isvu.util.aai.binding.Attribute;
import isvu.util.aai.binding.Entry;
import isvu.util.aai.binding.Ldap;
import isvu.util.aai.binding.ObjectFactory;
import isvu.util.aai.binding.Value;

import java.io.StringReader;

import javax.xml.bind.JAXBException;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Gradi objekte paketa isvu.util.aai.binding iz odgovora imenika (dokument <code>ldap</code>)
 * XPath izrazima: /ldap/entry, u njemu attribute, a u njemu value. Zapisi bez atributa dn i
 * atributi bez naziva se preskaču.
 */
public class LdapXpathBuilder {

	private final ObjectFactory objFactory = new ObjectFactory();

	private final XPathExpression zapisi;
	private final XPathExpression atributi;
	private final XPathExpression vrijednosti;

	public LdapXpathBuilder() {
		XPath xpath = XPathFactory.newInstance().newXPath();
		try {
			zapisi = xpath.compile("/ldap/entry[@dn]");
			// This path is relative and is evaluated with each entry element as context, so
			// attribute elements nested deeper are not picked up.
			atributi = xpath.compile("attribute[@ldapname]");
			vrijednosti = xpath.compile("value");
		} catch( javax.xml.xpath.XPathExpressionException e ) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @throws JAXBException ako odgovor nije ispravan XML dokument
	 */
	public Ldap build(String odgovor) throws JAXBException {
		if( odgovor == null ) throw new JAXBException("Odgovor imenika je prazan.");
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setExpandEntityReferences(false);
			// Any DOCTYPE declaration makes the parse fail, which the catch below turns into a
			// JAXBException.
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Document doc = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(odgovor)));

			Ldap ldap = objFactory.createLdap();
			NodeList entries = (NodeList) zapisi.evaluate(doc, XPathConstants.NODESET);
			for( int i = 0; i < entries.getLength(); ++i ) {
				Element e = (Element) entries.item(i);
				Entry entry = objFactory.createEntry();
				entry.setDn(e.getAttribute("dn"));
				NodeList atts = (NodeList) atributi.evaluate(e, XPathConstants.NODESET);
				for( int j = 0; j < atts.getLength(); ++j ) {
					Element a = (Element) atts.item(j);
					Attribute att = objFactory.createAttribute();
					att.setLdapname(a.getAttribute("ldapname"));
					NodeList vals = (NodeList) vrijednosti.evaluate(a, XPathConstants.NODESET);
					for( int k = 0; k < vals.getLength(); ++k ) {
						Value v = objFactory.createValue();
						// getTextContent joins all text under the value element; an empty value
						// element gives an empty string.
						v.setContent(vals.item(k).getTextContent());
						att.getValue().add(v);
					}
					entry.getContent().add(att);
				}
				ldap.getEntry().add(entry);
			}
			return ldap;
		} catch( Exception e ) {
			throw new JAXBException("Odgovor imenika nije ispravan: " + e.getMessage(), e);
		}
	}
}
