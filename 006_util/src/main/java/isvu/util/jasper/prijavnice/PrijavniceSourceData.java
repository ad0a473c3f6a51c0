package isvu.util.jasper.prijavnice;

import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Podaci Jasper izvještaja prijavnica: svaki redak je mapa naziv polja izvještaja -> vrijednost.
 */
public class PrijavniceSourceData implements JRDataSource {

	private final List podaci;

	private int indeks = -1;

	public PrijavniceSourceData(List podaci) {
		this.podaci = podaci;
	}

	public boolean next() throws JRException {
		if( podaci == null || indeks + 1 >= podaci.size() ) return false;
		++indeks;
		return true;
	}

	/**
	 * @return vrijednost polja u tekućem retku; polje kojeg u retku nema daje null
	 */
	public Object getFieldValue(JRField polje) throws JRException {
		if( indeks < 0 ) throw new JRException("Tekući redak nije odabran (next nije pozvan).");
		return ((Map) podaci.get(indeks)).get(polje.getName());
	}
}
