package hr.fer.zpm.app.standalone.gui.control;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;

import javax.swing.Icon;

/**
 * Stvara polja forme s izborom jedne od zadanih vrijednosti.
 */
public class ComboBoxFormFieldFactory {

	private ComboBoxFormFieldFactory() {
	}

	/**
	 * Polje s tekstualnim stavkama.
	 * 
	 * @param values pohranjene vrijednosti
	 * @param displayValues prikazane vrijednosti (uparene s <code>values</code> po indeksu)
	 * @param defaultValue vrijednost koju polje dobiva pri unosu
	 * @param required obavezno polje nema praznu stavku
	 */
	public static ComboBoxFormField createComboBoxFormField(String name, String visibleName, String description,
			int mask, String[] values, String[] displayValues, String defaultValue, boolean required, ClassicForm form) {
		return new ComboBoxFormField(name, visibleName, description, mask, values, displayValues, null, defaultValue,
				required, true, form);
	}

	/**
	 * Polje sa stavkama prikazanim ikonama; uz <code>prikaziTekst</code> se pokraj ikone ispisuje i
	 * tekst stavke, inače je tekst opis (tooltip) ikone.
	 */
	public static FormField createComboBoxFormField(String name, String visibleName, String description, int mask,
			String[] values, String[] displayValues, Icon[] icons, String defaultValue, boolean required,
			boolean prikaziTekst, ClassicForm form) {
		return new ComboBoxFormField(name, visibleName, description, mask, values, displayValues, icons, defaultValue,
				required, prikaziTekst, form);
	}
}
