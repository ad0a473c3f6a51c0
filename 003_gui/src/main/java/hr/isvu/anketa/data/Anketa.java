/*
 * Holds one survey. Its code, name, texts, assessment object type, respondent type and label are
 * fixed by the constructor, while the semester and status are set later through setters. The list
 * of first-level elements is filled by the caller through its getter.
 */
package hr.isvu.anketa.data;

/**
 * Anketa: šifra, naziv, opisi prije i poslije, vrsta objekta procjene, status i semestar.
 */
public class Anketa {
	/**
	 * A primitive int, matching the int code that AnketaDao's structure queries take.
	 */
	private int sifAnketa;
	private String naziv;
	private String opisPrije;
	private String opisPoslije;
	private VrstaObjektProcjeneData vrstaObjektProcjeneData;
	private int sifVrIspitanik;
	private String oznaka;
	/**
	 * The constructor does not set this, so it stays null until setAnketaSemestar is called.
	 */
	private AnketaSemestar anketaSemestar;
	/**
	 * Also null until setStatus is called.
	 */
	private Status status;

	public Anketa(int sifAnketa, String naziv, String opisPrije, String opisPoslije, VrstaObjektProcjeneData vrstaObjektProcjeneData, int sifVrIspitanik, String oznaka) {
		this.sifAnketa = sifAnketa;
		this.naziv = naziv;
		this.opisPrije = opisPrije;
		this.opisPoslije = opisPoslije;
		this.vrstaObjektProcjeneData = vrstaObjektProcjeneData;
		this.sifVrIspitanik = sifVrIspitanik;
		this.oznaka = oznaka;
	}

	public int getSifAnketa() {
		return sifAnketa;
	}

	public String getNaziv() {
		return naziv;
	}

	public String getOpisPrije() {
		return opisPrije;
	}

	public String getOpisPoslije() {
		return opisPoslije;
	}

	public VrstaObjektProcjeneData getVrstaObjektProcjeneData() {
		return vrstaObjektProcjeneData;
	}

	public int getSifVrIspitanik() {
		return sifVrIspitanik;
	}

	public String getOznaka() {
		return oznaka;
	}

	public AnketaSemestar getAnketaSemestar() {
		return anketaSemestar;
	}

	public void setAnketaSemestar(AnketaSemestar anketaSemestar) {
		this.anketaSemestar = anketaSemestar;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	/**
	 * Final and created once, so the list is never null and never replaced; the getter hands out
	 * this same list, and callers add elements straight into it.
	 */
	private final java.util.List<Element> podElementLista = new java.util.ArrayList<Element>();

	/** Elementi prvog nivoa ankete. */
	public java.util.List<Element> getPodElementLista() {
		return podElementLista;
	}
}
