package hr.fer.zpm.db.provider.informix.standalone;

import hr.fer.zpm.db.provider.informix.ExtendedInformixExceptionInterpreter;

/**
 * Tumač Informix pogrešaka za samostalnu (desktop) aplikaciju.
 */
public class StandaloneInformixExceptionInterpreter extends ExtendedInformixExceptionInterpreter {

	public StandaloneInformixExceptionInterpreter() {
	}
}
