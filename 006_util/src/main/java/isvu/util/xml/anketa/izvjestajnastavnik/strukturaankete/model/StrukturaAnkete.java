/*
 * JAXB root element strukturaAnkete holding the survey's questions in document order.
 */
package isvu.util.xml.anketa.izvjestajnastavnik.strukturaankete.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Struktura ankete za izvještaj nastavniku: pitanja, komentari i grupe pitanja s odgovorima.
 */
@XmlRootElement(name = "strukturaAnkete")
@XmlAccessorType(XmlAccessType.FIELD)
public class StrukturaAnkete {

	/**
	 * Each question is a repeated pitanje element directly under the root; the list starts empty.
	 */
	@XmlElement(name = "pitanje")
	private List<Pitanje> pitanje = new ArrayList<Pitanje>();

	public List<Pitanje> getPitanje() {
		return pitanje;
	}

	public void setPitanje(List<Pitanje> pitanje) {
		this.pitanje = pitanje;
	}
}
