package isvu.util.aai.helpers;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Prati izmjene atributa jednog objekta domenskog modela od zadnjeg poništavanja.
 * <p>
 * Status izmjene određuje vrstu zahtjeva prema imeniku:
 * <ul>
 * <li>inicijalni atribut (postoji u svakom zapisu imenika) uvijek je {@link #MIJENJANI};</li>
 * <li>ostali atributi: prazna vrijednost (null, prazan niz ili kolekcija) je {@link #BRISANI},
 * a zadana vrijednost {@link #MIJENJANI}, osim ako je atribut od poništavanja bio obrisan pa
 * ponovno postavljen, kada je {@link #DODANI}.</li>
 * </ul>
 * Atribut koji nije zadan u konstruktoru postaje praćen prvom izmjenom.
 */
public class DirtyCheckHelper {

	public static final int NEPROMIJENJEN = 0;
	public static final int DODANI = 1;
	public static final int BRISANI = 2;
	public static final int MIJENJANI = 3;

	private final Set polja = new LinkedHashSet();

	private final Map statusi = new LinkedHashMap();

	public DirtyCheckHelper(Collection nazivi) {
		if( nazivi != null ) polja.addAll(nazivi);
	}

	public void setFieldDirty(String fieldName, Object value, boolean initial) {
		polja.add(fieldName);
		int status;
		if( initial ) {
			status = MIJENJANI;
		} else if( jePrazno(value) ) {
			status = BRISANI;
		} else if( getFieldStatus(fieldName) == BRISANI ) {
			status = DODANI;
		} else {
			status = MIJENJANI;
		}
		statusi.put(fieldName, Integer.valueOf(status));
	}

	private static boolean jePrazno(Object value) {
		if( value == null ) return true;
		if( value instanceof String ) return ((String) value).length() == 0;
		if( value instanceof char[] ) return ((char[]) value).length == 0;
		if( value instanceof Collection ) return ((Collection) value).isEmpty();
		return false;
	}

	public int getFieldStatus(String fieldName) {
		Integer status = (Integer) statusi.get(fieldName);
		return status == null ? NEPROMIJENJEN : status.intValue();
	}

	public boolean isDirty() {
		return !statusi.isEmpty();
	}

	public String[] getDirtyFieldNames() {
		return (String[]) statusi.keySet().toArray(new String[0]);
	}

	public String[] getAllFields() {
		return (String[]) polja.toArray(new String[0]);
	}

	public void resetDirtyChecking() {
		statusi.clear();
	}
}
