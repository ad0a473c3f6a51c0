package hr.fer.zpm.db.wrapper;

/**
 * Pogreška pri čitanju vrijednosti polja iz teksta. Kod govori o vrsti pogreške ili o mjestu
 * (npr. rednom broju podatka u retku).
 */
public class WrapperFieldParserException extends Exception {

	private final int code;

	public WrapperFieldParserException(int code) {
		super("Pogreška pri čitanju vrijednosti (" + code + ")");
		this.code = code;
	}

	public WrapperFieldParserException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
