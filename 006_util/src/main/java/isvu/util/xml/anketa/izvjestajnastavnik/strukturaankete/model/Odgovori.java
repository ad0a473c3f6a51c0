/*
 * JAXB-bound wrapper holding a list of answer options.
 */
package isvu.util.xml.anketa.izvjestajnastavnik.strukturaankete.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Zajednički odgovori grupe pitanja.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Odgovori {

	/**
	 * Each list entry maps to a repeated odgovor element with no wrapping element. The list starts
	 * empty, so the getter returns null only after setOdgovor(null).
	 */
	@XmlElement(name = "odgovor")
	private List<Odgovor> odgovor = new ArrayList<Odgovor>();

	public List<Odgovor> getOdgovor() {
		return odgovor;
	}

	public void setOdgovor(List<Odgovor> odgovor) {
		this.odgovor = odgovor;
	}
}
