/*
 * JAXB-bound survey question: four attributes, a text element, a repeated list of answer options
 * and an optional Odgovori element. Both answer forms may be present at once; the class itself
 * does not enforce which one a given tip uses.
 */
package isvu.util.xml.anketa.izvjestajnastavnik.strukturaankete.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * Pitanje ankete (tip "pitanje" ili "komentar") ili grupa pitanja (tip "grupa", s popisom
 * šifri pitanja odvojenih razmakom i zajedničkim odgovorima). <code>ignoriraj</code> je redni
 * broj odgovora koji se u izvještaju ne prikazuje.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Pitanje {

	@XmlAttribute
	private Integer sifPitanje;

	@XmlAttribute
	private String tip;

	@XmlAttribute
	private Short ignoriraj;

	/**
	 * Kept as a single raw string; the class does not split or check the codes.
	 */
	@XmlAttribute
	private String pitanja;

	@XmlElement
	private String tekst;

	/**
	 * Repeated odgovor elements directly under the question, starting as an empty list.
	 */
	@XmlElement(name = "odgovor")
	private List<Odgovor> odgovor = new ArrayList<Odgovor>();

	/**
	 * Nested odgovori element, null when the XML has none.
	 */
	@XmlElement
	private Odgovori odgovori;

	public Integer getSifPitanje() {
		return sifPitanje;
	}

	public void setSifPitanje(Integer sifPitanje) {
		this.sifPitanje = sifPitanje;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public Short getIgnoriraj() {
		return ignoriraj;
	}

	public void setIgnoriraj(Short ignoriraj) {
		this.ignoriraj = ignoriraj;
	}

	public String getPitanja() {
		return pitanja;
	}

	public void setPitanja(String pitanja) {
		this.pitanja = pitanja;
	}

	public String getTekst() {
		return tekst;
	}

	public void setTekst(String tekst) {
		this.tekst = tekst;
	}

	public List<Odgovor> getOdgovor() {
		return odgovor;
	}

	public void setOdgovor(List<Odgovor> odgovor) {
		this.odgovor = odgovor;
	}

	public Odgovori getOdgovori() {
		return odgovori;
	}

	public void setOdgovori(Odgovori odgovori) {
		this.odgovori = odgovori;
	}
}
