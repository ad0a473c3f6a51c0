package hr.fer.zpm.db.provider.informix.standalone;

import hr.fer.zpm.db.provider.informix.ExtendedInformixDatabaseProvider;

/**
 * Pružatelj Informix baze za samostalnu (desktop) aplikaciju.
 */
public class StandaloneInformixDatabaseProvider extends ExtendedInformixDatabaseProvider {

	public StandaloneInformixDatabaseProvider() {
	}
}
