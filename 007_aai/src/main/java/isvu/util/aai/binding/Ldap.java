package isvu.util.aai.binding;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Korijenski element zahtjeva i odgovora imenika: niz elemenata <code>entry</code>.
 * <pre>
 * &lt;ldap&gt;
 *   &lt;entry dn="uid=ab,dc=srce,dc=hr"&gt;
 *     &lt;attribute ldapname="sn"&gt;&lt;value&gt;Horvat&lt;/value&gt;&lt;/attribute&gt;
 *   &lt;/entry&gt;
 * &lt;/ldap&gt;
 * </pre>
 */
@XmlRootElement(name = "ldap")
@XmlAccessorType(XmlAccessType.FIELD)
public class Ldap {

	@XmlElement(name = "entry", type = Entry.class)
	protected List entry;

	/**
	 * Živa lista elemenata <code>entry</code>; promjene liste mijenjaju objekt.
	 */
	public List getEntry() {
		if( entry == null ) entry = new ArrayList();
		return entry;
	}
}
