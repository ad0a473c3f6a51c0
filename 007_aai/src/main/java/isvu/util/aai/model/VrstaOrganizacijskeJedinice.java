package isvu.util.aai.model;

/**
 * Vrsta organizacijske jedinice (npr. fakultet, odjel), zadana nazivom.
 */
public final class VrstaOrganizacijskeJedinice {

	private final String naziv;

	public VrstaOrganizacijskeJedinice(String naziv) {
		this.naziv = naziv;
	}

	public String getNaziv() {
		return naziv;
	}

	public String toString() {
		return naziv;
	}
}
