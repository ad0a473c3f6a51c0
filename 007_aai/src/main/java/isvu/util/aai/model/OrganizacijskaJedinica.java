/*
 * Abstract base for an organisational unit that holds an address, email, place, name, URL, type
 * and DNS label. All of them are set once by the subclass constructor, and only the DNS label can
 * be changed afterwards.
 */
package isvu.util.aai.model;

import java.net.URL;

/**
 * Organizacijska jedinica (ustanova ili njezin dio) s adresom, mjestom, nazivom i DNS oznakom.
 * Jednakost određuju podklase.
 */
public abstract class OrganizacijskaJedinica {

	private String adresa;

	private String email;

	private Mjesto mjesto;

	private String naziv;

	private URL url;

	private VrstaOrganizacijskeJedinice vrsta;

	private String dnsOznaka;

	protected OrganizacijskaJedinica(String adresa, String email, Mjesto mjesto, String naziv, URL url,
			VrstaOrganizacijskeJedinice vrsta, String dnsOznaka) {
		this.adresa = adresa;
		this.email = email;
		this.mjesto = mjesto;
		this.naziv = naziv;
		this.url = url;
		this.vrsta = vrsta;
		this.dnsOznaka = dnsOznaka;
	}

	public String getAdresa() {
		return adresa;
	}

	public String getEmail() {
		return email;
	}

	public Mjesto getMjesto() {
		return mjesto;
	}

	public String getNaziv() {
		return naziv;
	}

	public URL getUrl() {
		return url;
	}

	public VrstaOrganizacijskeJedinice getVrsta() {
		return vrsta;
	}

	public String getDnsOznaka() {
		return dnsOznaka;
	}

	public void setDnsOznaka(String dnsOznaka) {
		this.dnsOznaka = dnsOznaka;
	}

	/**
	 * Left abstract so each subclass decides what identifies it; equals and hashCode must stay
	 * consistent with each other.
	 */
	public abstract boolean equals(Object obj);

	public abstract int hashCode();
}
