package hr.fer.zpm.common;

/**
 * Iznimka s porukom namijenjenom korisniku. Može nositi i iznimku koja ju je uzrokovala.
 */
public class CustomException extends Exception {

	private Exception nextException;

	public CustomException(String message) {
		super(message);
	}

	/**
	 * Pridružuje iznimku koja je uzrokovala ovu.
	 */
	public void setNextException(Exception nextException) {
		this.nextException = nextException;
		if (getCause() == null && nextException != null) {
			try {
				initCause(nextException);
			} catch (IllegalStateException e) {
				// uzrok je već postavljen
			}
		}
	}

	public Exception getNextException() {
		return nextException;
	}
}
