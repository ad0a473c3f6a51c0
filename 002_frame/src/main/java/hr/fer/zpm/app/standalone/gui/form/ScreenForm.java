package hr.fer.zpm.app.standalone.gui.form;

import javax.swing.JPanel;

/**
 * Forma na ekranu: ploča s nazivom (po kojem je okvir pronalazi) i naslovom.
 */
public class ScreenForm extends JPanel {

	/** Naslov forme (prikazuje se iznad polja). */
	protected String title;

	public ScreenForm() {
	}

	public ScreenForm(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
