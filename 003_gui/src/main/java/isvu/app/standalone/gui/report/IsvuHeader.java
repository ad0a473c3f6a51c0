package isvu.app.standalone.gui.report;

import hr.fer.zpm.db.wrapper.DateField;

import isvu.app.standalone.gui.util.Globals;

import java.awt.Font;

/**
 * <p>
 * Title: IsvuHeader Description: Standardno zaglavlje ISVU izvješća: nadređena ustanova,
 * temeljna ustanova i datum ispisa, zatim naslov izvješća.
 * </p>
 */
public class IsvuHeader {

	private final Font obicni = new Font("Helvetica", Font.PLAIN, 9);
	private final Font naslovni = new Font("Helvetica", Font.BOLD, 12);

	public IsvuHeader() {
	}

	private static String nazivUstanove() {
		String gen = Globals.temUstanova.genOrgJed.nazOrgJed.getString().trim();
		String ust = Globals.temUstanova.nazOrgJed.getString().trim();
		return gen.length() == 0 || gen.equals(ust) ? ust : gen + " - " + ust;
	}

	/**
	 * Zaglavlje koje se ponavlja na svakoj stranici.
	 */
	public void setIsvuHeader(IsvuFreeReport report, String naslov) {
		report.setFont(obicni);
		report.setCurrentAlignment(1);
		report.addHeaderText(nazivUstanove());
		report.addHeaderNewline(1);
		report.addHeaderText("Datum ispisa: " + DateField.formatDateTime(DateField.getToday(), "dd.MM.yyyy."));
		report.addHeaderNewline(2);
		report.setFont(naslovni);
		report.setCurrentAlignment(2);
		report.addHeaderText(naslov);
		report.addHeaderNewline(1);
		report.setCurrentAlignment(1);
	}

	/**
	 * Zaglavlje samo na prvoj stranici: ispisuje se na početak tijela izvješća.
	 */
	public void setIsvuHeaderFirstPage(IsvuFreeReport report, String naslov) {
		report.setFont(obicni);
		report.setCurrentAlignment(1);
		report.println(nazivUstanove());
		report.println("Datum ispisa: " + DateField.formatDateTime(DateField.getToday(), "dd.MM.yyyy."));
		report.println();
		report.setFont(naslovni);
		report.setCurrentAlignment(2);
		report.println(naslov);
		report.setCurrentAlignment(1);
		report.println();
	}
}
