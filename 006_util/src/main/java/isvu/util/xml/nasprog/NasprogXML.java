package isvu.util.xml.nasprog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.util.DataSourceServices;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Zajednički podaci izrade XML dokumenta nastavnog programa (visoko učilište, akademska godina,
 * jezik), katalog predmeta dokumenta (PredmetNP) i popis naziva koji na jeziku dokumenta
 * nedostaju (dokument grešaka, vidi DataSourceServices).
 */
public class NasprogXML {

	private final WrapperField sifVU;
	private final WrapperField akGodina;
	private final WrapperField oznJezik;
	private final boolean shouldGenIzbPredNePredajuSe;
	private final PredmetNP predmetNP;
	private final Document errorDocument;

	private final Map tables = new HashMap();
	private final Map columns = new HashMap();
	private final Map padezi = new HashMap();
	private final Map notDescribed = new HashMap();

	/**
	 * @param katalogPredmeta element dokumenta u koji PredmetNP upisuje katalog predmeta
	 * @param shouldGenIzbPredNePredajuSe daju li se i izborni predmeti koji se ove godine ne
	 * predaju
	 */
	public NasprogXML(WrapperField sifVU, WrapperField akGodina, WrapperField oznJezik,
			boolean shouldGenIzbPredNePredajuSe, Element katalogPredmeta, DatabaseToolkit toolkit, Connection connection) {
		this.sifVU = sifVU;
		this.akGodina = akGodina;
		this.oznJezik = oznJezik;
		this.shouldGenIzbPredNePredajuSe = shouldGenIzbPredNePredajuSe;
		this.errorDocument = DataSourceServices.createErrorDocument(oznJezik.getString());
		this.predmetNP = new PredmetNP(this, katalogPredmeta, toolkit, connection);
	}

	public WrapperField getSifVU() {
		return sifVU;
	}

	public WrapperField getAkGodina() {
		return akGodina;
	}

	public WrapperField getOznJezik() {
		return oznJezik;
	}

	public boolean getShouldGenIzbPredNePredajuSe() {
		return shouldGenIzbPredNePredajuSe;
	}

	public PredmetNP getPredmetNP() {
		return predmetNP;
	}

	/**
	 * Bilježi naziv koji na jeziku dokumenta nedostaje (jednom po retku).
	 */
	public void addNotDescribedName(String tablica, String tablicaNaziva, String stupacNaziva, String padez,
			String[] kljucniStupci, String[] vrijednostiKljuca) {
		DataSourceServices.appendNotDescribedValueElement(tables, columns, padezi, errorDocument,
				new DataSourceServices.NotDescribedValue(tablica, tablicaNaziva, stupacNaziva, padez, kljucniStupci,
						vrijednostiKljuca), notDescribed);
	}

	/**
	 * @return dokument grešaka; prazan (bez djece korijena) ako ništa ne nedostaje
	 */
	public Document getErrorDocument() {
		return errorDocument;
	}
}
