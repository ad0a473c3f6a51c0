package hr.isvu.anketa.exception;

/**
 * Pogreška dohvata ili spremanja podataka ankete.
 */
public class AnketaException extends Exception {

	private static final long serialVersionUID = 1L;

	public AnketaException(String poruka) {
		super(poruka);
	}
}
