/*
 * A node of the survey tree. Each node points up to its parent through nadElement and down to its
 * children through podElementLista. The caller keeps both links, because setNadElement does not
 * add the node to the parent's list. Every field starts unset and is filled through setters.
 */
package hr.isvu.anketa.data;

/**
 * Element ankete (anketa, grupa pitanja, pitanje) s nadređenim i podređenim elementima.
 */
public class Element {
	/**
	 * An Integer, so it stays null until setSifElement boxes the int it is given.
	 */
	private Integer sifElement;
	/**
	 * Null for a first-level element, or until the caller sets it.
	 */
	private Element nadElement;
	private String naziv;
	private String opisPrije;
	private String opisPoslije;
	private String prefiks;
	/**
	 * A primitive, so it reads 0 until set.
	 */
	private int rbrElement;
	private TipElementData tipElementData;
	private VrstaObjektProcjeneData vrstaObjektProcjeneData;

	public Element() {
	}

	public Integer getSifElement() {
		return sifElement;
	}

	public Element getNadElement() {
		return nadElement;
	}

	public void setNadElement(Element nadElement) {
		this.nadElement = nadElement;
	}

	public String getNaziv() {
		return naziv;
	}

	public void setNaziv(String naziv) {
		this.naziv = naziv;
	}

	public String getOpisPrije() {
		return opisPrije;
	}

	public void setOpisPrije(String opisPrije) {
		this.opisPrije = opisPrije;
	}

	public String getOpisPoslije() {
		return opisPoslije;
	}

	public void setOpisPoslije(String opisPoslije) {
		this.opisPoslije = opisPoslije;
	}

	public String getPrefiks() {
		return prefiks;
	}

	public void setPrefiks(String prefiks) {
		this.prefiks = prefiks;
	}

	public int getRbrElement() {
		return rbrElement;
	}

	public void setRbrElement(int rbrElement) {
		this.rbrElement = rbrElement;
	}

	public TipElementData getTipElementData() {
		return tipElementData;
	}

	public void setTipElementData(TipElementData tipElementData) {
		this.tipElementData = tipElementData;
	}

	public VrstaObjektProcjeneData getVrstaObjektProcjeneData() {
		return vrstaObjektProcjeneData;
	}

	public void setVrstaObjektProcjeneData(VrstaObjektProcjeneData vrstaObjektProcjeneData) {
		this.vrstaObjektProcjeneData = vrstaObjektProcjeneData;
	}

	/**
	 * Final and never null; the getter returns this same list, so children are added through it
	 * and keep the order in which they were added.
	 */
	private final java.util.List<Element> podElementLista = new java.util.ArrayList<Element>();

	public void setSifElement(int sifElement) {
		this.sifElement = Integer.valueOf(sifElement);
	}

	/** Podređeni elementi, redom. */
	public java.util.List<Element> getPodElementLista() {
		return podElementLista;
	}
}
