package hr.fer.zpm.app.standalone.gui.event;

/**
 * Slušač promjena forme (npr. okvir koji treba znati kad je forma upisala zapis).
 */
public interface ChildFormListener {

	/**
	 * Forma je poslala događaj.
	 */
	void childFormChanged(FormEvent e);
}
