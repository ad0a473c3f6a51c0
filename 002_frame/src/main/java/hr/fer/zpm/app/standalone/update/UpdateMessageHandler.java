package hr.fer.zpm.app.standalone.update;

/**
 * Primatelj poruka ažuriranja komponenti (grafičko sučelje ili dnevnik).
 */
public interface UpdateMessageHandler {

	/** Obavijest korisniku. */
	void information(String message);

	/** Poruka o pogrešci. */
	void error(String message);
}
