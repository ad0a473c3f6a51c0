package hr.fer.zpm.db.app.standalone;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Rukovatelj prekida veze: nudi ponovno spajanje (npr. korisniku aplikacije).
 */
public interface TransactionHandler {

	/**
	 * Ponovno spaja aplikaciju nakon prekida veze.
	 *
	 * @return true ako je nova podrazumijevana veza (DbManager) uspostavljena
	 */
	boolean reconnect(Connection broken, SQLException cause);
}
