package hr.fer.zpm.app.standalone.gui.control;

import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.db.wrapper.WrapperField;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Polje forme s više vrijednosti (npr. više telefonskih brojeva jedne osobe). Vrijednost
 * polja wrappera je lista; u polju se vrijednosti prikazuju i upisuju odvojene znakom
 * {@link #ODVOJNIK}.
 */
public class MultiValueFormField extends TextFormField {

	/** Odvojnik vrijednosti u upisanom tekstu. */
	public static final String ODVOJNIK = "; ";

	public MultiValueFormField(String name, String visibleName, String description, int mask, FreeForm form) {
		super(name, visibleName, description, mask, form);
	}

	/**
	 * Tekst liste vrijednosti.
	 */
	public static String spoji(Object vrijednost) {
		if (vrijednost == null)
			return "";
		if (!(vrijednost instanceof List))
			return vrijednost.toString();
		StringBuffer sb = new StringBuffer();
		for (Iterator i = ((List) vrijednost).iterator(); i.hasNext();) {
			if (sb.length() > 0)
				sb.append(ODVOJNIK);
			sb.append(String.valueOf(i.next()));
		}
		return sb.toString();
	}

	/**
	 * Lista vrijednosti upisanog teksta; prazni dijelovi se preskoče.
	 */
	public static List razdvoji(String tekst) {
		List lista = new ArrayList();
		String[] dijelovi = tekst.split(";");
		for (int i = 0; i < dijelovi.length; i++)
			if (dijelovi[i].trim().length() > 0)
				lista.add(dijelovi[i].trim());
		return lista;
	}

	protected String getWrapperText() {
		if (wrapperField == null || wrapperField.isNull())
			return "";
		Object v = wrapperField.getValue();
		return spoji(v);
	}

	public void formFieldToWrapper() throws Exception {
		if (wrapperField == null)
			return;
		if (isClear())
			wrapperField.setNull();
		else
			wrapperField.setValue((Object) razdvoji(getRawValue().toString()));
	}

	public String getDisplayText(WrapperField polje) {
		return (polje == null || polje.isNull()) ? "" : spoji(polje.getValue());
	}
}
