/*
 * Binds one directory entry to XML through JAXB field access: the required "dn" attribute and
 * repeated "attribute" child elements.
 */
package isvu.util.aai.binding;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Jedan zapis imenika: <code>dn</code> i njegovi atributi (elementi <code>attribute</code>).
 */
@XmlRootElement(name = "entry")
@XmlAccessorType(XmlAccessType.FIELD)
public class Entry {

	@XmlAttribute(name = "dn", required = true)
	protected String dn;

	/**
	 * Each "attribute" child becomes an Attribute object in this list.
	 */
	@XmlElement(name = "attribute", type = Attribute.class)
	protected List content;

	public String getDn() {
		return dn;
	}

	public void setDn(String dn) {
		this.dn = dn;
	}

	/**
	 * Živa lista atributa zapisa (objekti {@link Attribute}).
	 */
	public List getContent() {
		// Created lazily, so the getter never returns null, even when the XML has no "attribute"
		// children.
		if( content == null ) content = new ArrayList();
		return content;
	}
}
