package hr.fer.zpm.db.wrapper;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.util.DbManager;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Kursor: rezultat upita pročitan u memoriju. Svaki redak je lista ćelija (kopija polja s
 * vrijednošću); dohvat retka (fetch...) upisuje vrijednosti ćelija u polja kursora i poziva
 * fillUnboundWrapperFields wrappera tih polja. Pozicije redaka počinju od 1.
 */
public class DbCursor {

	private static final Logger logger = Logger.getLogger(DbCursor.class);

	private final DatabaseToolkit toolkit;
	private final Connection connection;
	private WrapperField[] fields = new WrapperField[0];
	private final List<List> rows = new ArrayList<List>();
	private int currentPosition;

	public DbCursor() {
		this(DbManager.getDefaultToolkit(), DbManager.getDefaultConnection());
	}

	public DbCursor(DatabaseToolkit toolkit, Connection connection) {
		this.toolkit = toolkit;
		this.connection = connection;
	}

	public DatabaseToolkit getDatabaseToolkit() {
		return toolkit != null ? toolkit : DbManager.getDefaultToolkit();
	}

	private Connection connection() throws SQLException {
		Connection c = connection != null ? connection : DbManager.getDefaultConnection();
		if (c == null) {
			throw new SQLException("Nema veze s bazom podataka.", "08003", -1803);
		}
		return c;
	}

	// ------------------------------------------------------------------ otvaranje

	/**
	 * Izvodi upit i čita sve retke; polja (wrapper znači sva njegova polja koja se čitaju iz baze)
	 * odgovaraju stupcima upita redom. Naredba se zatvara.
	 */
	public void openAndRelease(String sql, Object[] fetchFields) throws SQLException {
		List<WrapperField> l = RowWrapper.flattenFetchFields(fetchFields);
		fields = l.toArray(new WrapperField[l.size()]);
		Statement st = connection().createStatement();
		try {
			read(st.executeQuery(sql));
		} finally {
			st.close();
		}
	}

	/**
	 * Izvodi pripremljenu naredbu (s već postavljenim parametrima) i čita sve retke; naredba ostaje
	 * otvorena.
	 */
	public void open(DbPreparedStatement statement, WrapperField[] fetchFields) throws SQLException {
		fields = fetchFields;
		read(statement.getPreparedStatement().executeQuery());
	}

	public void openAndRelease(DbPreparedStatement statement, WrapperField[] fetchFields) throws SQLException {
		try {
			open(statement, fetchFields);
		} finally {
			statement.close();
		}
	}

	private void read(ResultSet rs) throws SQLException {
		rows.clear();
		currentPosition = 0;
		try {
			int n = Math.min(fields.length, rs.getMetaData().getColumnCount());
			while (rs.next()) {
				List<WrapperField> row = new ArrayList<WrapperField>(fields.length);
				for (int i = 0; i < fields.length; i++) {
					WrapperField cell = fields[i].copy();
					if (i < n) {
						cell.setDbValue(fields[i].readValue(rs, i + 1));
					}
					row.add(cell);
				}
				rows.add(row);
			}
		} finally {
			rs.close();
		}
	}

	/**
	 * Postavlja retke (liste polja ili vrijednosti) i polja kursora.
	 */
	public void setRows(List newRows, WrapperField[] fetchFields) {
		fields = fetchFields;
		rows.clear();
		for (Object r : newRows) {
			rows.add(new ArrayList((List) r));
		}
		currentPosition = 0;
	}

	/**
	 * Dodaje redak (lista polja ili vrijednosti, redom polja kursora) na kraj kursora.
	 */
	public void addRow(Object row) throws SQLException {
		if (row instanceof List) {
			rows.add(new ArrayList((List) row));
		} else if (row instanceof Object[]) {
			List l = new ArrayList();
			Collections.addAll(l, (Object[]) row);
			rows.add(l);
		} else {
			throw new SQLException("Redak kursora mora biti lista.");
		}
	}

	/**
	 * Umeće na zadanu poziciju (od 1) redak s trenutnim vrijednostima zadanih polja; sljedeći
	 * retci pomiču se niže.
	 */
	public void insertRow(int position, WrapperField[] values) {
		rows.add(Math.max(0, Math.min(position - 1, rows.size())), snapshot(values));
	}

	/**
	 * Zamjenjuje redak na zadanoj poziciji (od 1) trenutnim vrijednostima zadanih polja.
	 */
	public void setRow(int position, WrapperField[] values) {
		if (position >= 1 && position <= rows.size()) {
			rows.set(position - 1, snapshot(values));
		}
	}

	/**
	 * Umeće redak s trenutnim vrijednostima polja kursora.
	 */
	public void insertRow(int position) {
		insertRow(position, fields);
	}

	/**
	 * Zamjenjuje redak trenutnim vrijednostima polja kursora.
	 */
	public void updateRow(int position) {
		setRow(position, fields);
	}

	public void deleteRow(int position) {
		if (position >= 1 && position <= rows.size()) {
			rows.remove(position - 1);
			if (currentPosition > rows.size()) {
				currentPosition = rows.size();
			}
		}
	}

	private static List snapshot(WrapperField[] values) {
		List<WrapperField> row = new ArrayList<WrapperField>(values.length);
		for (WrapperField f : values) {
			row.add(f == null ? new CharField() : f.copy());
		}
		return row;
	}

	public void clear() {
		rows.clear();
		currentPosition = 0;
	}

	// ------------------------------------------------------------------ dohvat

	public int getRowCount() {
		return rows.size();
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	public void setCurrentPosition(int position) {
		currentPosition = position;
	}

	public WrapperField[] getFields() {
		return fields;
	}

	/**
	 * Ćelije tekućeg retka (null ako kursor nije na retku).
	 */
	public List getCurrentRow() {
		if (currentPosition < 1 || currentPosition > rows.size()) {
			return null;
		}
		return rows.get(currentPosition - 1);
	}

	/**
	 * Ćelije retka na zadanoj poziciji (od 1), bez pomicanja kursora; null izvan raspona.
	 */
	public List getRow(int position) {
		if (position < 1 || position > rows.size()) {
			return null;
		}
		return rows.get(position - 1);
	}

	public boolean isLast() {
		return currentPosition == rows.size();
	}

	public boolean fetchNext() throws SQLException {
		if (currentPosition >= rows.size()) {
			return false;
		}
		return fetchAbsolute(currentPosition + 1);
	}

	public boolean fetchFirst() throws SQLException {
		return fetchAbsolute(1);
	}

	public boolean fetchAbsolute(int position) throws SQLException {
		return fetchAbsolute(position, fields);
	}

	/**
	 * Postavlja kursor na redak i upisuje vrijednosti ćelija u zadana polja.
	 */
	public boolean fetchAbsolute(int position, WrapperField[] fetchValues) throws SQLException {
		if (position < 1 || position > rows.size()) {
			return false;
		}
		currentPosition = position;
		List row = rows.get(position - 1);
		Set<RowWrapper> wrappers = new LinkedHashSet<RowWrapper>();
		for (int i = 0; i < fetchValues.length && i < row.size(); i++) {
			if (fetchValues[i] == null) {
				continue;
			}
			Object cell = row.get(i);
			if (cell != fetchValues[i]) {
				fetchValues[i].setDbValue(cell instanceof WrapperField ? ((WrapperField) cell).getValue() : cell);
			}
			if (fetchValues[i].getWrapper() != null) {
				wrappers.add(fetchValues[i].getWrapper());
			}
		}
		for (RowWrapper w : wrappers) {
			w.fillUnboundWrapperFields();
		}
		return true;
	}

	// ------------------------------------------------------------------ ostalo

	/**
	 * Sortira retke po zadanim poljima kursora i smjerovima ("ASC"/"DESC").
	 */
	public void sortCursor(List sortFields, final List directions) {
		final List<Integer> idx = new ArrayList<Integer>();
		final List<Boolean> desc = new ArrayList<Boolean>();
		for (int k = 0; k < sortFields.size(); k++) {
			for (int i = 0; i < fields.length; i++) {
				if (fields[i] == sortFields.get(k)) {
					idx.add(Integer.valueOf(i));
					desc.add(Boolean.valueOf(directions != null && k < directions.size()
							&& "DESC".equalsIgnoreCase(String.valueOf(directions.get(k)).trim())));
					break;
				}
			}
		}
		Collections.sort(rows, new Comparator<List>() {
			@SuppressWarnings("unchecked")
			public int compare(List r1, List r2) {
				for (int k = 0; k < idx.size(); k++) {
					int i = idx.get(k).intValue();
					Object a = value(r1.get(i));
					Object b = value(r2.get(i));
					int c;
					if (a == null || b == null) {
						c = a == null ? (b == null ? 0 : -1) : 1;
					} else if (a instanceof Comparable && a.getClass() == b.getClass()) {
						c = ((Comparable) a).compareTo(b);
					} else {
						c = a.toString().compareTo(b.toString());
					}
					if (c != 0) {
						return desc.get(k).booleanValue() ? -c : c;
					}
				}
				return 0;
			}
		});
	}

	private static Object value(Object cell) {
		return cell instanceof WrapperField ? ((WrapperField) cell).getValue() : cell;
	}

	/**
	 * Zapisuje retke kursora u dnevnik (razina DEBUG, za praćenje rada).
	 */
	public void dump() {
		if (!logger.isDebugEnabled()) {
			return;
		}
		logger.debug("DbCursor: " + rows.size() + " redaka, pozicija " + currentPosition);
		for (int r = 0; r < rows.size(); r++) {
			StringBuilder sb = new StringBuilder().append(r + 1).append(": ");
			for (Object cell : rows.get(r)) {
				Object v = value(cell);
				sb.append(v == null ? "NULL" : (cell instanceof WrapperField ? ((WrapperField) cell).getFormatted() : v.toString()))
						.append(" | ");
			}
			logger.debug(sb);
		}
	}
}
