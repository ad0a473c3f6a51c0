package hr.fer.zpm.app.standalone.gui.form;

/**
 * Dostupnost forme unutar okvira. Forma je onemogućena dok je druga forma okvira usred upita,
 * unosa ili izmjene, a podređena forma i dok nadređena nema stabilno prikazan zapis.
 */
public class FormFsa {

	private final ClassicForm form;

	public FormFsa(ClassicForm form) {
		this.form = form;
	}

	/**
	 * Je li forma trenutno onemogućena.
	 */
	public boolean isDisabled() {
		return form.isFormDisabled();
	}
}
