package isvu.util.aai.helpers;

/**
 * Objekt domenskog modela koji prati izmjene svojih atributa od zadnjeg dohvata iz imenika.
 */
public interface DirtyAware {

	/**
	 * @return <code>true</code> ako je barem jedan atribut izmijenjen
	 */
	public boolean isDirty();

	/**
	 * @return nazivi izmijenjenih atributa
	 */
	public String[] getDirtyFieldNames();

	/**
	 * @return nazivi svih praćenih atributa
	 */
	public String[] getAllFieldNames();

	/**
	 * @return status izmjene atributa: {@link DirtyCheckHelper#DODANI}, {@link DirtyCheckHelper#BRISANI},
	 * {@link DirtyCheckHelper#MIJENJANI} ili {@link DirtyCheckHelper#NEPROMIJENJEN}
	 */
	public int getFieldStatus(String fieldName);

	/**
	 * Poništava praćenje izmjena: objekt se smatra neizmijenjenim.
	 */
	public void resetDirtyChecking();
}
