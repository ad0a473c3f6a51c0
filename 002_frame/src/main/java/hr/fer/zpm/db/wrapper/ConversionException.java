package hr.fer.zpm.db.wrapper;

/**
 * Vrijednost se ne može pretvoriti u tip polja (npr. "31.02.2024" u datum).
 */
public class ConversionException extends RuntimeException {

	public ConversionException(String message) {
		super(message);
	}
}
