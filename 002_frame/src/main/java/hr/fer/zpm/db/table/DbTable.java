/*
 * Holds a table description that callers fill through setters and add methods before use. Each
 * operation name falls back to the plain table name when unset, so only the names that differ need
 * setting. Fields and foreign keys are looked up by name ignoring case, and the first match is
 * returned.
 */
package hr.fer.zpm.db.table;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Opis tablice baze: naziv, nazivi za čitanje/upis/izmjenu/brisanje (npr. pogledi), stupci,
 * primarni i strani ključevi te svojstva tablice (npr. "lock procedure name").
 */
public class DbTable {

	/** Svojstvo tablice: procedura koja zaključava zapis (prima vrijednosti primarnog ključa). */
	public static final String LOCK_PROCEDURE_NAME = "lock procedure name";

	/** Naziv tablice koju ovaj opis završava (tablica bez daljnjih referenci na samu sebe). */
	protected String isTerminalTableFor;

	private String name;
	private String selectName;
	private String insertName;
	private String updateName;
	private String deleteName;
	private String dbManagerName;
	private final List<DbField> dbFields = new ArrayList<DbField>();
	private final List<String> primKeys = new ArrayList<String>();
	private final List<ForeignKey> forKeys = new ArrayList<ForeignKey>();
	/**
	 * Free-form table settings such as LOCK_PROCEDURE_NAME; setting the same key again replaces
	 * the value.
	 */
	private final Map<String, String> properties = new HashMap<String, String>();

	public DbTable() {
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setSelectName(String selectName) {
		this.selectName = selectName;
	}

	/** Naziv za čitanje (podrazumijevano naziv tablice). */
	public String getSelectName() throws SQLException {
		// A null selectName means reads use the table name, and setting it back to null restores
		// that.
		return selectName != null ? selectName : name;
	}

	public void setInsertName(String insertName) {
		this.insertName = insertName;
	}

	public String getInsertName() throws SQLException {
		return insertName != null ? insertName : name;
	}

	public void setUpdateName(String updateName) {
		this.updateName = updateName;
	}

	public String getUpdateName() throws SQLException {
		return updateName != null ? updateName : name;
	}

	public void setDeleteName(String deleteName) {
		this.deleteName = deleteName;
	}

	public String getDeleteName() throws SQLException {
		return deleteName != null ? deleteName : name;
	}

	public void setDbManagerName(String dbManagerName) {
		this.dbManagerName = dbManagerName;
	}

	/** Naziv pod kojim se opis vodi (podrazumijevano naziv tablice). */
	public String getDbManagerName() {
		return dbManagerName != null ? dbManagerName : name;
	}

	public String getTerminalTableFor() {
		return isTerminalTableFor;
	}

	public void addDbField(DbField field) {
		// A field whose name matches ignoring case replaces the old one in place, keeping the
		// column order; otherwise the field goes to the end.
		for (int i = 0; i < dbFields.size(); i++) {
			if (dbFields.get(i).getName().equalsIgnoreCase(field.getName())) {
				dbFields.set(i, field);
				return;
			}
		}
		dbFields.add(field);
	}

	public List<DbField> getDbFields() {
		// Returns the internal list itself, so a caller's changes alter this table.
		return dbFields;
	}

	public DbField getDbField(String fieldName) {
		for (DbField f : dbFields) {
			if (f.getName().equalsIgnoreCase(fieldName)) {
				return f;
			}
		}
		return null;
	}

	public void addPrimKey(String fieldName) {
		// Skips only an exact, case-sensitive duplicate, while isPrimKey below compares ignoring
		// case.
		if (!primKeys.contains(fieldName)) {
			primKeys.add(fieldName);
		}
	}

	public String[] getPrimKeyNames() {
		// Returns a fresh array in insertion order, so the key order is the order of the
		// addPrimKey calls.
		return primKeys.toArray(new String[primKeys.size()]);
	}

	public boolean isPrimKey(String fieldName) {
		for (String k : primKeys) {
			if (k.equalsIgnoreCase(fieldName)) {
				return true;
			}
		}
		return false;
	}

	public void addForKey(ForeignKey fk) {
		forKeys.add(fk);
	}

	public List<ForeignKey> getForKeys() {
		// Like getDbFields, this returns the live internal list.
		return forKeys;
	}

	public ForeignKey getForKey(String fkName) {
		for (ForeignKey fk : forKeys) {
			if (fk.getName().equalsIgnoreCase(fkName)) {
				return fk;
			}
		}
		return null;
	}

	public void setTableProperty(String key, String value) {
		properties.put(key, value);
	}

	public String getTableProperty(String key) {
		return properties.get(key);
	}
}
