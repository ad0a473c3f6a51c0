package hr.fer.zpm.db.table;

import java.util.ArrayList;
import java.util.List;

/**
 * Strani ključ: naziv, tablica koja referencira, referencirana tablica, oznaka (alias) pod kojom
 * se referencirana tablica pridružuje te parovi stupaca.
 */
public class ForeignKey {

	private final String name;
	private final String tableName;
	private final String refTableName;
	private final String alias;
	private final List<KeyPair> keyPairs = new ArrayList<KeyPair>();

	public ForeignKey(String name, String tableName, String refTableName, String alias) {
		this.name = name;
		this.tableName = tableName;
		this.refTableName = refTableName;
		this.alias = alias;
	}

	public void addKeyPair(KeyPair keyPair) {
		keyPairs.add(keyPair);
	}

	public String getName() {
		return name;
	}

	public String getTableName() {
		return tableName;
	}

	public String getRefTableName() {
		return refTableName;
	}

	public String getAlias() {
		return alias;
	}

	public List<KeyPair> getKeyPairs() {
		return keyPairs;
	}
}
