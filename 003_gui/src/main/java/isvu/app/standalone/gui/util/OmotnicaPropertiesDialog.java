package isvu.app.standalone.gui.util;

import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

/**
 * <p>
 * Title: OmotnicaPropertiesDialog Description: Parametri ispisa omotnica sa zaporkama
 * studenata na znakovni pisač (postavke OmotnicaLozinkeDialog za studente).
 * </p>
 */
public class OmotnicaPropertiesDialog extends OmotnicaLozinkeDialog {

	public OmotnicaPropertiesDialog(FormFrame frame, String naslov) {
		super(postaviStudente(frame), naslov);
	}

	private static FormFrame postaviStudente(FormFrame frame) {
		setPropertyNames(0);
		return frame;
	}
}
