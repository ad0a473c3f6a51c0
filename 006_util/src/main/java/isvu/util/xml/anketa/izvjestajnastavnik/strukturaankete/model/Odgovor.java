/*
 * JAXB-bound answer option of a question, read and written through its fields.
 */
package isvu.util.xml.anketa.izvjestajnastavnik.strukturaankete.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Mogući odgovor na pitanje: brojčana vrijednost i, po potrebi, njezin tekst.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Odgovor {

	/**
	 * Both values map to XML attributes; JAXB omits an attribute whose field is null when
	 * marshalling.
	 */
	@XmlAttribute
	private Short vrijednost;

	@XmlAttribute
	private String tekstVrijednost;

	public Short getVrijednost() {
		return vrijednost;
	}

	public void setVrijednost(Short vrijednost) {
		this.vrijednost = vrijednost;
	}

	public String getTekstVrijednost() {
		return tekstVrijednost;
	}

	public void setTekstVrijednost(String tekstVrijednost) {
		this.tekstVrijednost = tekstVrijednost;
	}
}
