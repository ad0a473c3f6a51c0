package isvu.app.standalone.gui.util;

import hr.fer.zpm.app.standalone.gui.frame.BasicFrame;
import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.wrapper.DbPreparedStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.ispit.ZabranaIzlPredGlavaWrapper;

import java.sql.SQLException;

import org.w3c.dom.Element;

/**
 * <p>
 * Title: LoadZabranaIzlPredFromXML Description: Učitava zabrane izlaska na ispit iz predmeta
 * (izvedbe) zadane glavom iz XML datoteke. Svaki element &lt;zabranaIzlPred&gt; korijena nosi
 * JMBAG studenta i sifStatUpPred; ostali ključni podaci uzimaju se iz glave.
 * </p>
 */
public class LoadZabranaIzlPredFromXML extends LoadXMLData {

	private LoadZabranaIzlPredFromXML() {
	}

	/**
	 * @param frame glavni prozor aplikacije
	 * @param glava izvedba predmeta za koju se upisuju zabrane
	 */
	public static void load(BasicFrame frame, final ZabranaIzlPredGlavaWrapper glava) throws CustomException, SQLException {
		if (glava.sifPred.isNull()) {
			throw new CustomException("Najprije dohvatite predmet za koji se učitavaju zabrane.");
		}
		ucitajElemente(frame, "zabranaIzlPred", "LOAD_ZABRANA_XML", new ObradaElementa() {
			public void obradi(Element element, int rbr) throws CustomException, SQLException {
				IntegerField sifStatUpPred = new IntegerField();
				hr.fer.zpm.db.wrapper.CharField jmbag = new hr.fer.zpm.db.wrapper.CharField();
				setFromElement(jmbag, element, Modifier.OBAVEZNO, "JMBAG");
				setFromElement(sifStatUpPred, element, Modifier.OBAVEZNO, "sifStatUpPred");
				DbPreparedStatement ps = new DbPreparedStatement();
				try {
					ps.prepareStatement("INSERT INTO zabranaIzlPred (JMBAG, sifVU, sifPred, rbrIzvedba, rbrKompIzvPred,"
							+ " akGodina, sifStatUpPred, rbrElUAkGod) VALUES (?, ?, ?, ?, ?, ?, ?, ?)");
					WrapperField[] v = { jmbag, glava.sifVU, glava.sifPred, glava.rbrIzvedba, glava.rbrKompIzvPred,
							glava.akGodina, sifStatUpPred, glava.rbrElUAkGod };
					for (int i = 0; i < v.length; i++) {
						ps.setValueFromWrapperField(i + 1, v[i]);
					}
					ps.executeUpdate();
				} finally {
					ps.close();
				}
				displayLineText(rbr + ". JMBAG: " + jmbag.getFormatted() + " - zabrana upisana.");
			}
		});
	}
}
