/*
 * Holds one LDAP attribute value as the text body of a value element; with FIELD access, JAXB
 * reads and writes the content field directly rather than through the getter and setter.
 */
package isvu.util.aai.binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlValue;

/**
 * Jedna vrijednost LDAP atributa, tekstni sadržaj elementa <code>value</code>.
 */
@XmlRootElement(name = "value")
@XmlAccessorType(XmlAccessType.FIELD)
public class Value {

	@XmlValue
	protected String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
