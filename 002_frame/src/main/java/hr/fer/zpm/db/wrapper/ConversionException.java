package hr.fer.zpm.db.wrapper;

/**
 * Vrijednost se ne može pretvoriti u tip polja (npr. "31.02.2024" u datum).
 */
public class ConversionException extends RuntimeException {

	private WrapperField polje;

	public ConversionException(String message) {
		super(message);
	}

	public ConversionException(String message, WrapperField polje) {
		super(message);
		this.polje = polje;
	}

	/**
	 * Polje čija se vrijednost (npr. uvjet upita) ne može pretvoriti; null ako nije zadano.
	 */
	public WrapperField getPolje() {
		return polje;
	}
}
