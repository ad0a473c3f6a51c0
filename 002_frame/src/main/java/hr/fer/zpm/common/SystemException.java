package hr.fer.zpm.common;

/**
 * Iznimka sustava (neočekivana pogreška okoline). Može nositi izvornu iznimku.
 */
public class SystemException extends Exception {

	private Throwable nextException;

	public SystemException(String message) {
		super(message);
	}

	public void setNextException(Throwable nextException) {
		this.nextException = nextException;
		if (getCause() == null && nextException != null) {
			try {
				initCause(nextException);
			} catch (IllegalStateException e) {
				// uzrok je već postavljen
			}
		}
	}

	public Throwable getNextException() {
		return nextException;
	}
}
