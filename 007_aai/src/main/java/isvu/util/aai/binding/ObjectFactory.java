/*
 * Creates new, empty Ldap, Entry, Attribute and Value objects; as an @XmlRegistry class it lets
 * JAXB find which classes the package binds.
 */
package isvu.util.aai.binding;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Tvornica objekata paketa; preko nje JAXBContext.newInstance("isvu.util.aai.binding") pronalazi
 * klase paketa.
 */
@XmlRegistry
public class ObjectFactory {

	public ObjectFactory() {
	}

	public Ldap createLdap() {
		return new Ldap();
	}

	public Entry createEntry() {
		return new Entry();
	}

	public Attribute createAttribute() {
		return new Attribute();
	}

	public Value createValue() {
		return new Value();
	}
}
