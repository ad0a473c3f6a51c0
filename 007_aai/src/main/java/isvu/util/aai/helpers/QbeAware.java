package isvu.util.aai.helpers;

/**
 * Objekt domenskog modela koji može biti samo predložak za upit (QBE).
 */
public interface QbeAware {

	/**
	 * @return <code>true</code> ako objekt služi samo kao predložak za upit
	 */
	public boolean isQbe();
}
