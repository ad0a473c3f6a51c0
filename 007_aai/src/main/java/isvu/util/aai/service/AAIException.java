package isvu.util.aai.service;

/**
 * Greška u radu s AAI imenikom: neispravan zahtjev, greška web servisa imenika ili greška
 * u tumačenju njegovog odgovora.
 */
public class AAIException extends Exception {

	private static final long serialVersionUID = 1L;

	public AAIException(String message) {
		super(message);
	}

	public AAIException(String message, Throwable cause) {
		super(message, cause);
	}
}
