package isvu.util.aai.model;

/**
 * Stavka kataloga vrijednosti imenika (zvanje, stručni status, znanstveno područje, položaj,
 * uloga, vrsta posla), zadana nazivom kako ga imenik pohranjuje.
 */
public class StavkaKataloga {

	private final String naziv;

	protected StavkaKataloga(String naziv) {
		if( naziv == null ) {
			throw new IllegalArgumentException("Naziv stavke kataloga mora biti zadan.");
		}
		this.naziv = naziv;
	}

	public static StavkaKataloga getInstance(String naziv) {
		return new StavkaKataloga(naziv);
	}

	public String getNaziv() {
		return naziv;
	}

	public boolean equals(Object obj) {
		return obj != null && obj.getClass() == getClass() && naziv.equals(((StavkaKataloga) obj).naziv);
	}

	public int hashCode() {
		return naziv.hashCode();
	}

	/**
	 * Naziv stavke; tako se stavka i prikazuje.
	 */
	public String toString() {
		return naziv;
	}
}
