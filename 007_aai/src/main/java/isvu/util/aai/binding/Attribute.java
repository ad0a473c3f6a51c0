package isvu.util.aai.binding;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * LDAP atribut zapisa: naziv po LDAP shemi (<code>ldapname</code>) i nula ili više vrijednosti.
 */
@XmlRootElement(name = "attribute")
@XmlAccessorType(XmlAccessType.FIELD)
public class Attribute {

	@XmlAttribute(name = "ldapname", required = true)
	protected String ldapname;

	@XmlElement(name = "value", type = Value.class)
	protected List value;

	public String getLdapname() {
		return ldapname;
	}

	public void setLdapname(String ldapname) {
		this.ldapname = ldapname;
	}

	/**
	 * Živa lista vrijednosti atributa (objekti {@link Value}).
	 */
	public List getValue() {
		if( value == null ) value = new ArrayList();
		return value;
	}
}
