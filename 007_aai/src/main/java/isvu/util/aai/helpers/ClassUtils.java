package isvu.util.aai.helpers;

import isvu.util.aai.model.Povezanost;
import isvu.util.aai.model.StavkaKataloga;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * Čitanje i postavljanje atributa objekata domenskog modela po nazivu, te pretvorba njihovih
 * vrijednosti u oblik koji koristi imenik (AAI format) i natrag:
 * <ul>
 * <li>char[] kao niz znakova, datum kao yyyyMMdd;</li>
 * <li>stavka kataloga i povezanost kao njihov naziv;</li>
 * <li>kolekcija kao vrijednosti elemenata odvojene s ';' (prazna kolekcija je null);</li>
 * <li>spol: M kao "1", Ž kao "2" (ostale oznake ostaju kakve jesu).</li>
 * </ul>
 * Vrijednost se čita getterom (getNaziv za atribut naziv), a ako ga nema izravno iz polja;
 * postavlja se setterom, a ako ga nema izravno u polje.
 */
public class ClassUtils {

	private static final String AAI_DATUM = "yyyyMMdd";

	private ClassUtils() {
	}

	public static Object getFieldValue(String fieldName, Object obj) {
		try {
			Method getter = nadjiGetter(fieldName, obj.getClass());
			if( getter != null ) {
				getter.setAccessible(true);
				return getter.invoke(obj, new Object[0]);
			}
			Field f = nadjiPolje(fieldName, obj.getClass());
			f.setAccessible(true);
			return f.get(obj);
		} catch( IllegalArgumentException e ) {
			throw e;
		} catch( Exception e ) {
			throw new IllegalArgumentException("Ne mogu pročitati atribut " + fieldName + 
					" objekta " + obj.getClass().getName() + ": " + e, e);
		}
	}

	public static String getAaiFormattedFieldValue(String fieldName, Object obj) {
		Object vrijednost = getFieldValue(fieldName, obj);
		if( "spol".equals(fieldName) && vrijednost != null ) {
			if( "M".equals(vrijednost) ) return "1";
			if( "Ž".equals(vrijednost) || "Z".equals(vrijednost) ) return "2";
		}
		return formatiraj(vrijednost);
	}

	private static String formatiraj(Object vrijednost) {
		if( vrijednost == null ) return null;
		if( vrijednost instanceof String ) return (String) vrijednost;
		if( vrijednost instanceof char[] ) return new String((char[]) vrijednost);
		if( vrijednost instanceof Date ) return new SimpleDateFormat(AAI_DATUM).format((Date) vrijednost);
		if( vrijednost instanceof StavkaKataloga ) return ((StavkaKataloga) vrijednost).getNaziv();
		if( vrijednost instanceof Povezanost ) return ((Povezanost) vrijednost).getNaziv();
		if( vrijednost instanceof Collection ) {
			Collection c = (Collection) vrijednost;
			if( c.isEmpty() ) return null;
			StringBuffer sb = new StringBuffer();
			for( Iterator it = c.iterator(); it.hasNext(); ) {
				if( sb.length() > 0 ) sb.append(";");
				sb.append(formatiraj(it.next()));
			}
			return sb.toString();
		}
		return vrijednost.toString();
	}

	/**
	 * Pretvara vrijednost iz imenika u tip atributa i postavlja je.
	 */
	public static void setAaiFormattedFieldValue(String fieldName, String value, Object obj) {
		try {
			Field f = nadjiPolje(fieldName, obj.getClass());
			Class tip = f.getType();
			Object vrijednost = pretvori(fieldName, value, tip);
			Method setter = nadjiSetter(fieldName, obj.getClass(), tip);
			if( setter != null ) {
				setter.setAccessible(true);
				setter.invoke(obj, new Object[] { vrijednost });
			} else {
				f.setAccessible(true);
				f.set(obj, vrijednost);
			}
		} catch( IllegalArgumentException e ) {
			throw e;
		} catch( Exception e ) {
			throw new IllegalArgumentException("Ne mogu postaviti atribut " + fieldName + 
					" objekta " + obj.getClass().getName() + " na '" + value + "': " + e, e);
		}
	}

	private static Object pretvori(String fieldName, String value, Class tip) throws ParseException {
		if( value == null ) return null;
		if( tip == String.class ) {
			if( "spol".equals(fieldName) ) {
				if( "1".equals(value) ) return "M";
				if( "2".equals(value) ) return "Ž";
			}
			return value;
		}
		if( tip == char[].class ) return value.toCharArray();
		if( tip == Date.class ) {
			return new SimpleDateFormat(AAI_DATUM).parse(value.length() > 8 ? value.substring(0, 8) : value);
		}
		if( tip == StavkaKataloga.class ) return StavkaKataloga.getInstance(value);
		if( tip == Povezanost.class ) return Povezanost.getInstance(value);
		if( tip == Integer.class ) return Integer.valueOf(value.trim());
		throw new IllegalArgumentException("Atribut " + fieldName + " tipa " + tip.getName() + 
				" ne može se postaviti iz teksta.");
	}

	private static String velikoPrvo(String naziv) {
		return Character.toUpperCase(naziv.charAt(0)) + naziv.substring(1);
	}

	private static Method nadjiGetter(String fieldName, Class klasa) {
		for( Class k = klasa; k != null; k = k.getSuperclass() ) {
			try {
				return k.getDeclaredMethod("get" + velikoPrvo(fieldName), new Class[0]);
			} catch( NoSuchMethodException e ) {
				// traži u nadklasi
			}
		}
		return null;
	}

	private static Method nadjiSetter(String fieldName, Class klasa, Class tip) {
		for( Class k = klasa; k != null; k = k.getSuperclass() ) {
			try {
				return k.getDeclaredMethod("set" + velikoPrvo(fieldName), new Class[] { tip });
			} catch( NoSuchMethodException e ) {
				// traži u nadklasi
			}
		}
		return null;
	}

	private static Field nadjiPolje(String fieldName, Class klasa) throws NoSuchFieldException {
		for( Class k = klasa; k != null; k = k.getSuperclass() ) {
			try {
				return k.getDeclaredField(fieldName);
			} catch( NoSuchFieldException e ) {
				// traži u nadklasi
			}
		}
		throw new NoSuchFieldException(fieldName);
	}
}
