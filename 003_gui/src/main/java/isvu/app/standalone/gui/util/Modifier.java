package isvu.app.standalone.gui.util;

import hr.fer.zpm.db.wrapper.WrapperField;

/**
 * <p>
 * Title: Modifier Description: Način na koji LoadXMLData.setFromElements puni jedno polje
 * wrappera iz XML elementa (iznimka od zadanog načina).
 * </p>
 */
public class Modifier {

	/** Element mora postojati. */
	public static final int OBAVEZNO = 1;
	/** Element ne mora postojati; tada polje ostaje prazno (null). */
	public static final int NEOBAVEZNO = 2;
	/** Polje se ne puni iz XML-a (pozivatelj ga postavlja sam). */
	public static final int PRESKOCI = 3;

	private final WrapperField polje;
	private final int nacin;

	public Modifier(WrapperField polje, int nacin) {
		this.polje = polje;
		this.nacin = nacin;
	}

	public WrapperField getPolje() {
		return polje;
	}

	public int getNacin() {
		return nacin;
	}
}
