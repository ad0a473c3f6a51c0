package hr.fer.zpm.app.standalone.gui.form;

/**
 * Provjera upisa u polje nije uspjela i fokus ne smije otići dalje. Objekt iznimke je polje
 * forme u koje fokus treba vratiti ili čvor provjere ({@link CheckAreaNode}) koji nije
 * prošao provjeru.
 */
public class FocusMovingException extends RuntimeException {

	private final Object object;

	public FocusMovingException(Object object) {
		super(object == null ? null : object.toString());
		this.object = object;
	}

	public Object getObject() {
		return object;
	}
}
