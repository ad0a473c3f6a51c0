/*
 * Bundles one provider and one exception interpreter. The constructor points the interpreter back
 * at this toolkit only if it has none yet, so an interpreter shared by two toolkits keeps the
 * first.
 */
package hr.fer.zpm.db.util;

/**
 * Par koji opisuje rad s jednim sustavom baze: pružatelj (posebnosti SQL-a) i tumač pogrešaka.
 */
public class DatabaseToolkit {

	private final DatabaseProvider databaseProvider;
	private final SQLExceptionInterpreter sqlExceptionInterpreter;

	public DatabaseToolkit(DatabaseProvider databaseProvider, SQLExceptionInterpreter sqlExceptionInterpreter) {
		this.databaseProvider = databaseProvider;
		this.sqlExceptionInterpreter = sqlExceptionInterpreter;
		if (sqlExceptionInterpreter != null && sqlExceptionInterpreter.getDatabaseToolkit() == null) {
			sqlExceptionInterpreter.setDatabaseToolkit(this);
		}
	}

	public DatabaseProvider getDatabaseProvider() {
		return databaseProvider;
	}

	public SQLExceptionInterpreter getSQLExceptionInterpreter() {
		return sqlExceptionInterpreter;
	}
}
