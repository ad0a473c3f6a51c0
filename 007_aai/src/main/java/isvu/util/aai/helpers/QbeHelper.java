package isvu.util.aai.helpers;

/**
 * Pomoćnik QBE objekata: drži oznaku QBE načina rada i hash kod objekta, koji se kod QBE objekata
 * ne može izračunati iz (nepostavljenih) atributa.
 */
public class QbeHelper {

	private static int brojac = 0;

	private boolean qbe = false;

	private final int hashCode;

	public QbeHelper() {
		synchronized( QbeHelper.class ) {
			hashCode = ++brojac;
		}
	}

	public boolean isQbe() {
		return qbe;
	}

	public void setQbe(boolean qbe) {
		this.qbe = qbe;
	}

	/**
	 * @return hash kod jedinstven za svaki pomoćnik, pa i za svaki QBE objekt
	 */
	public int getHashCode() {
		return hashCode;
	}
}
