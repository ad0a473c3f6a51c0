package isvu.app.standalone.gui.util;

import hr.fer.zpm.app.standalone.gui.frame.BasicFrame;
import hr.fer.zpm.common.CustomException;

import isvu.db.wrapper.basic.EvidSkolarinaWrapper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * <p>
 * Title: LoadUplataSkolarinaFromXML Description: Učitava uplate školarina iz XML datoteke u
 * evidenciju školarina temeljne ustanove. Svaki element &lt;evidSkolarina&gt; korijena daje
 * jednu transakciju vrste 'U' (uplata); podelementi nose stupce evidSkolarina istih imena
 * (JMBAG, akGodina, nastGodina, sifUpGod, iznPotrazuje, datTran, brDokument, ...).
 * </p>
 */
public class LoadUplataSkolarinaFromXML extends LoadXMLData {

	private LoadUplataSkolarinaFromXML() {
	}

	/**
	 * Pokreće učitavanje uplata iz datoteke koju korisnik odabere.
	 *
	 * @param frame glavni prozor aplikacije
	 */
	public static void load(BasicFrame frame) throws CustomException, SQLException {
		final EvidSkolarinaWrapper uplata = new EvidSkolarinaWrapper();
		ucitajElemente(frame, uplata.getName(), "LOAD_UPLATA_SKOL_XML", new ObradaElementa() {
			public void obradi(Element element, int rbr) throws CustomException, SQLException {
				uplata.clearWrapperFields();
				List<Modifier> modifiers = new ArrayList<Modifier>();
				modifiers.add(new Modifier(uplata.sifVU, Modifier.PRESKOCI));
				modifiers.add(new Modifier(uplata.sifTran, Modifier.PRESKOCI));
				modifiers.add(new Modifier(uplata.vrTran, Modifier.PRESKOCI));
				setFromElements(uplata, element, modifiers);
				setFromElement(uplata.JMBAG, element, Modifier.OBAVEZNO, "JMBAG");
				setFromElement(uplata.iznPotrazuje, element, Modifier.OBAVEZNO, "iznPotrazuje");
				uplata.sifVU.setValue(Globals.temUstanova.sifOrgJed.getValue());
				uplata.vrTran.setValue("U");
				uplata.insert();
				displayLineText(rbr + ". JMBAG: " + uplata.JMBAG.getFormatted() + "  iznos: "
						+ uplata.iznPotrazuje.getFormatted() + "  datum: " + uplata.datTran.getFormatted()
						+ "  - uplata upisana.");
			}
		});
	}
}
