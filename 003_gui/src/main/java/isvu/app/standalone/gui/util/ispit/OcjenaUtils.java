package isvu.app.standalone.gui.util.ispit;

import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Title: OcjenaUtils Description: Ocjene temeljne ustanove: za lokalnu oznaku ocjene
 * (kratOcjenaZaVU) daje šifru ocjene i oznaku prolaza. Podaci se učitavaju metodom initialize.
 * </p>
 */
public class OcjenaUtils {

	/** Lokalna oznaka ocjene -> {sifOcjena, oznProlaz}. */
	private final Map<String, Object[]> ocjene = new HashMap<String, Object[]>();

	public OcjenaUtils() {
	}

	/**
	 * (Ponovno) učitava ocjene: svaku ocjenu iz kataloga s njezinom lokalnom oznakom na
	 * temeljnoj ustanovi (procedura vratiLokalnuOcjenu).
	 */
	public void initialize() throws SQLException {
		ocjene.clear();
		SmallintField sifOcjena = new SmallintField();
		CharField oznProlaz = new CharField();
		DbCursor dbc = new DbCursor();
		dbc.openAndRelease("SELECT sifOcjena, oznProlaz FROM ocjena ORDER BY sifOcjena",
				new WrapperField[] { sifOcjena, oznProlaz });
		for (int i = 1; i <= dbc.getRowCount(); i++) {
			dbc.fetchAbsolute(i);
			CharField krat = new CharField();
			Globals.dohvati("EXECUTE PROCEDURE vratiLokalnuOcjenu(?, ?)",
					new Object[] { Integer.valueOf(sifOcjena.getIntValue()), Integer.valueOf(Globals.temUstanova.sifOrgJed.getIntValue()) },
					new WrapperField[] { krat });
			if (!krat.isNull() && krat.getString().trim().length() > 0) {
				ocjene.put(krat.getString().trim(), new Object[] { Short.valueOf(sifOcjena.getShortValue()),
						oznProlaz.isNull() ? null : oznProlaz.getString().trim() });
			}
		}
	}

	/**
	 * @return šifra ocjene za lokalnu oznaku ili null ako je ustanova nema
	 */
	public Short vratiECTSOcjenu(String kratOcjenaZaVU) {
		Object[] o = ocjene.get(kratOcjenaZaVU == null ? "" : kratOcjenaZaVU.trim());
		return o == null ? null : (Short) o[0];
	}

	/**
	 * @return oznaka prolaza ("0" za negativnu ocjenu) ili null ako ocjena ne postoji
	 */
	public String getOznProlaz(String kratOcjenaZaVU) {
		Object[] o = ocjene.get(kratOcjenaZaVU == null ? "" : kratOcjenaZaVU.trim());
		return o == null ? null : (String) o[1];
	}

	/**
	 * Upisana kratica ocjene određuje šifru ocjene (prolazne ocjene vrste ocjena visokog
	 * učilišta, kao u listi ocjena); prazna kratica briše šifru.
	 * @return false (uz poruku forme) ako upisana ocjena ne postoji
	 */
	public static boolean postaviSifOcjena(ClassicForm forma, CharField kratOcjena, SmallintField sifOcjena) {
		if (kratOcjena.isNull()) {
			sifOcjena.setNull();
			return true;
		}
		// šifra se dohvaća u zasebno polje, pa se postavlja kao izmjena retka
		SmallintField nadjena = new SmallintField();
		try {
			if (Globals.dohvati("SELECT ocjena.sifOcjena FROM ocjena, paramVU WHERE ocjena.kratOcjena = ? AND paramVU.sifVU = ?"
					+ " AND paramVU.oznVrstaOcjena = ocjena.oznVrstaOcjena AND ocjena.oznProlaz = 'D'",
					new Object[] { kratOcjena.getString().trim(), Integer.valueOf(Globals.temUstanova.sifOrgJed.getIntValue()) },
					new WrapperField[] { nadjena })) {
				sifOcjena.setValue(nadjena);
				return true;
			}
			forma.setMessage("Ocjena " + kratOcjena.getFormatted() + " ne postoji na visokom učilištu "
					+ Globals.temUstanova.nazOrgJed.getFormatted(), Message.ALERT);
		} catch (SQLException e) {
			forma.setMessage(e);
		}
		return false;
	}
}
