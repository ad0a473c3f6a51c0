package hr.fer.zpm.db.wrapper;

import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;
import hr.fer.zpm.db.util.DatabaseProvider;
import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.util.DbManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Wrapper jednog retka tablice. Polja wrappera nastaju iz opisa tablice (DbTable) i dodjeljuju
 * se javnim atributima podklase istog naziva; uz njih wrapper može imati polja izraza
 * (setSqlExpressionSubquery, "--table--" označava tablicu wrappera) i polja koja puni aplikacija.
 * Roditeljski wrapperi pridružuju se po stranim ključevima pod svojim oznakama (aliasima), što
 * određuje RowWrapperExpandConstraint. Wrapper gradi upite po primjeru (QBEManager), dohvaća
 * ostatak retka po primarnom ključu, upisuje, mijenja, briše i zaključava redak te provjerava
 * referencijalni integritet.
 */
public class RowWrapper {

	private static final Logger logger = Logger.getLogger(RowWrapper.class);

	/** Najveća dubina stabla kad pridruživanje nije ograničeno. */
	private static final int MAX_DEPTH = 12;

	/** Najviše stupaca u jednom upitu dohvata retka; veće stablo dohvaća se po dijelovima. */
	private static final int MAX_STUPACA = 1000;

	/** Opis tablice wrappera. */
	protected DbTable table;
	protected DatabaseToolkit toolkit;
	protected Connection connection;

	/** Polja po kojima se sortira (WrapperField). */
	public List orderByWrapperFields = new ArrayList();
	/** Smjerovi sortiranja ("ASC" / "DESC") uz orderByWrapperFields. */
	public List orderBySortDirection = new ArrayList();

	private String label;
	private String longName;
	private String description;
	private RowWrapper childWrapper;
	private final List<WrapperField> wrapperFields = new ArrayList<WrapperField>();
	private final List<ParentLink> parents = new ArrayList<ParentLink>();
	private QBEManager qbeManager;
	private String tableSelectName;
	private boolean modRecording;
	private boolean retainMFQbeCond;
	private List checkRefConstraintExcludeList = new ArrayList();
	/** Ključ retka kako je pročitan (null: tekući); po njemu se redak zaključava, mijenja i briše. */
	private List<WrapperField> procitaniKljuc;

	/**
	 * Veza s roditeljskim wrapperom: roditelj i strani ključ po kojem se pridružuje.
	 */
	public static class ParentLink {
		public final RowWrapper wrapper;
		public final ForeignKey foreignKey;

		ParentLink(RowWrapper wrapper, ForeignKey foreignKey) {
			this.wrapper = wrapper;
			this.foreignKey = foreignKey;
		}
	}

	/**
	 * Popis polja wrappera.
	 */
	public class WrapperFieldList {
		public List getList() {
			return new ArrayList<WrapperField>(wrapperFields);
		}

		public int size() {
			return wrapperFields.size();
		}

		public WrapperField get(int i) {
			return wrapperFields.get(i);
		}
	}

	public RowWrapper(String label) {
		this.label = label;
	}

	protected RowWrapper() {
		this(null);
	}

	// ================================================================== izgradnja

	/**
	 * Postavlja opis tablice i stvara polja za sve njene stupce; polje se dodjeljuje javnom
	 * atributu podklase istog naziva (ako postoji).
	 */
	public void setTable(DbTable table) {
		this.table = table;
		if (label == null) {
			label = table.getName();
		}
		for (DbField df : table.getDbFields()) {
			Field attr = findAttribute(df.getName());
			WrapperField wf = null;
			if (attr != null) {
				Class<?> t = attr.getType();
				if (WrapperField.class.isAssignableFrom(t) && !Modifier.isAbstract(t.getModifiers())
						&& t != WrapperField.class) {
					try {
						wf = (WrapperField) t.getDeclaredConstructor().newInstance();
					} catch (ReflectiveOperationException e) {
						wf = null;
					}
				}
			}
			if (wf == null) {
				wf = createField(df);
			}
			wf.setWrapper(this);
			wf.setName(df.getName());
			wf.setDbField(df);
			wf.setDatabaseToolkit(toolkit);
			putField(wf);
			if (attr != null && attr.getType().isInstance(wf)) {
				try {
					attr.setAccessible(true);
					attr.set(this, wf);
				} catch (IllegalAccessException e) {
					// atribut nije moguće postaviti; polje je dostupno preko getWrapperField
				}
			}
		}
	}

	/**
	 * Stvara polje odgovarajuće vrste za stupac.
	 */
	protected static WrapperField createField(DbField df) {
		switch (df.getType()) {
		case Types.SMALLINT:
		case Types.TINYINT:
			return new SmallintField();
		case Types.INTEGER:
		case Types.BIGINT:
		case DbField.SERIAL:
			return new IntegerField();
		case Types.DECIMAL:
		case Types.NUMERIC:
		case Types.FLOAT:
		case Types.REAL:
		case Types.DOUBLE:
			return new DecimalField();
		case Types.DATE:
			return new DateField();
		case Types.TIMESTAMP:
		case Types.TIME:
			return new TimestampField(df.getStartQualifier(), df.getEndQualifier());
		case Types.LONGVARCHAR:
		case Types.CLOB:
			return new LongvarcharField();
		case Types.LONGVARBINARY:
		case Types.BLOB:
		case Types.VARBINARY:
		case Types.BINARY:
			return new LongvarbinaryField();
		default:
			return new CharField();
		}
	}

	private Field findAttribute(String name) {
		for (Class<?> c = getClass(); c != null && c != RowWrapper.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers()) && f.getName().equals(name)) {
					return f;
				}
			}
		}
		for (Class<?> c = getClass(); c != null && c != RowWrapper.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers()) && f.getName().equalsIgnoreCase(name)) {
					return f;
				}
			}
		}
		return null;
	}

	private void putField(WrapperField wf) {
		for (int i = 0; i < wrapperFields.size(); i++) {
			if (wrapperFields.get(i).getName().equalsIgnoreCase(wf.getName())) {
				wrapperFields.set(i, wf);
				return;
			}
		}
		wrapperFields.add(wf);
	}

	/**
	 * Dodaje polje wrapperu. Polje istog naziva kao stupac tablice (bez izraza) postaje stupac;
	 * ostala polja su izrazi ili ih puni aplikacija (fillUnboundWrapperFields).
	 */
	public void addWrapperField(WrapperField wf) {
		wf.setWrapper(this);
		if (wf.getDatabaseToolkit() == null) {
			wf.setDatabaseToolkit(toolkit);
		}
		if (table != null && wf.getSqlExpressionSubquery() == null && wf.getSqlExpressionProcedure() == null) {
			DbField df = table.getDbField(wf.getName());
			if (df != null && wf.getDbField() == null) {
				String format = wf.getFormat();
				wf.setDbField(df);
				if (format != null) {
					wf.setFormat(format);
				}
			}
		}
		putField(wf);
	}

	/**
	 * Pridružuje roditeljski wrapper po stranom ključu zadanog naziva.
	 */
	public void addParentWrapper(RowWrapper parent, String foreignKeyName) {
		ForeignKey fk = table == null ? null : table.getForKey(foreignKeyName);
		if (fk == null && table != null) {
			fk = findForeignKey(parent);
		}
		if (fk == null) {
			throw new IllegalArgumentException("Wrapper " + label + ": tablica " + (table == null ? "?" : table.getName())
					+ " nema strani ključ " + foreignKeyName);
		}
		parent.childWrapper = this;
		parents.add(new ParentLink(parent, fk));
	}

	/**
	 * Strani ključ prema roditelju kad naziv ključa nije pronađen: jedini ključ čija je oznaka
	 * oznaka roditelja, odnosno jedini ključ prema tablici roditelja.
	 */
	private ForeignKey findForeignKey(RowWrapper parent) {
		ForeignKey poOznaci = null;
		ForeignKey poTablici = null;
		int brojPoOznaci = 0;
		int brojPoTablici = 0;
		for (ForeignKey fk : table.getForKeys()) {
			if (fk.getAlias() != null && fk.getAlias().equalsIgnoreCase(parent.label)) {
				poOznaci = fk;
				brojPoOznaci++;
			}
			if (parent.table != null && fk.getRefTableName() != null
					&& fk.getRefTableName().equalsIgnoreCase(parent.table.getName())) {
				poTablici = fk;
				brojPoTablici++;
			}
		}
		if (brojPoOznaci == 1) {
			return poOznaci;
		}
		return brojPoTablici == 1 ? poTablici : null;
	}

	/**
	 * Odlučuje hoće li se roditeljski wrapper zadane oznake pridružiti ovom wrapperu.
	 */
	public boolean continueExpand(String parentLabel, RowWrapperExpandConstraint constraint) {
		String path = getPath() + "/" + parentLabel;
		if (constraint == null) {
			int dubina = path.length() - path.replace("/", "").length();
			return dubina <= MAX_DEPTH;
		}
		return constraint.isAttached(path);
	}

	/**
	 * Provjerava jesu li stupci stranih ključeva prisutni u wrapperu i njegovim roditeljima.
	 * Podklase ga nadjačavaju kad dodaju polja prije provjere.
	 */
	public void setReferences() {
		for (ParentLink link : parents) {
			for (KeyPair kp : link.foreignKey.getKeyPairs()) {
				if (getWrapperField(kp.getForeignField()) == null || link.wrapper.getWrapperField(kp.getPrimaryField()) == null) {
					logger.warn("RowWrapper " + getPath() + ": strani ključ " + link.foreignKey.getName()
							+ " navodi stupac koji wrapper nema (" + kp.getForeignField() + " -> " + kp.getPrimaryField() + ")");
				}
			}
		}
	}

	/**
	 * Metoda koju podklase nadjačavaju da bi napunile polja koja se ne čitaju iz baze; poziva se
	 * nakon svakog dohvata retka.
	 */
	public void fillUnboundWrapperFields() throws SQLException {
	}

	// ================================================================== svojstva

	public DbTable getTable() {
		return table;
	}

	public String getName() throws CustomException, SQLException {
		return label;
	}

	public String getLabel() {
		return label;
	}

	public String getLongName() {
		return longName != null ? longName : label;
	}

	public void setLongName(String longName) {
		this.longName = longName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setChildWrapper(RowWrapper childWrapper) {
		this.childWrapper = childWrapper;
	}

	public RowWrapper getChildWrapper() {
		return childWrapper;
	}

	/**
	 * Staza wrappera u stablu (npr. "/upisGodine/studVU/stud").
	 */
	public String getPath() {
		return (childWrapper != null ? childWrapper.getPath() : "") + "/" + label;
	}

	public void setDatabaseToolkitAndConnection(DatabaseToolkit toolkit, Connection connection) {
		this.toolkit = toolkit;
		this.connection = connection;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
		for (ParentLink link : parents) {
			link.wrapper.setConnection(connection);
		}
	}

	/**
	 * Alat baze wrappera: zadani, onaj wrappera koji ga sadrži ili podrazumijevani.
	 */
	public DatabaseToolkit getDatabaseToolkit() {
		if (toolkit != null) {
			return toolkit;
		}
		return childWrapper != null ? childWrapper.getDatabaseToolkit() : DbManager.getDefaultToolkit();
	}

	/**
	 * Veza na bazu wrappera: zadana, ona wrappera koji ga sadrži ili podrazumijevana.
	 */
	public Connection getConnection() {
		if (connection != null) {
			return connection;
		}
		return childWrapper != null ? childWrapper.getConnection() : DbManager.getDefaultConnection();
	}

	/**
	 * Veza za naredbe wrappera; bez otvorene veze SQLException (kao kad Informix veza ne postoji).
	 */
	private Connection veza() throws SQLException {
		Connection c = getConnection();
		if (c == null) {
			throw new SQLException("Nema veze s bazom podataka.", "08003", -1803);
		}
		return c;
	}

	DatabaseProvider getProvider() {
		DatabaseToolkit tk = getDatabaseToolkit();
		return tk != null && tk.getDatabaseProvider() != null ? tk.getDatabaseProvider() : new DatabaseProvider();
	}

	public void setQBEManager(QBEManager qbeManager) {
		this.qbeManager = qbeManager;
	}

	public QBEManager getQBEManager() {
		if (qbeManager == null) {
			qbeManager = new QBEManager(this);
		}
		return qbeManager;
	}

	/**
	 * Naziv iz kojeg se čita (npr. privremena tablica istih stupaca umjesto tablice).
	 */
	public void setTableSelectName(String tableSelectName) {
		this.tableSelectName = tableSelectName;
	}

	public String getTableSelectName() {
		if (tableSelectName != null) {
			return tableSelectName;
		}
		try {
			return table.getSelectName();
		} catch (SQLException e) {
			return table.getName();
		}
	}

	public void setModRecording(boolean modRecording) {
		this.modRecording = modRecording;
		procitaniKljuc = null;
		if (modRecording) {
			for (WrapperField f : wrapperFields) {
				f.setValueModDuringModRecording(false);
			}
		}
	}

	public boolean isModRecording() {
		return modRecording;
	}

	public void setRetainMFQbeCond(boolean retain) {
		this.retainMFQbeCond = retain;
	}

	public boolean isRetainMFQbeCond() {
		return retainMFQbeCond;
	}

	/**
	 * Oznake pridruženih wrappera (veze 1:n) koje provjera referencijalnog integriteta preskače.
	 */
	public void setCheckRefConstraintExcludeList(List excludeList) {
		this.checkRefConstraintExcludeList = excludeList == null ? new ArrayList() : excludeList;
	}

	public List getCheckRefConstraintExcludeList() {
		return checkRefConstraintExcludeList;
	}

	// ================================================================== polja

	public WrapperFieldList getWrapperFields() {
		return new WrapperFieldList();
	}

	/**
	 * Vlastita polja wrappera (bez polja roditelja).
	 */
	public List<WrapperField> getFieldList() {
		return wrapperFields;
	}

	/**
	 * Polje zadanog naziva; naziv može imati i oznake roditelja ("studVU.stud.imeStud").
	 */
	public WrapperField getWrapperField(String name) {
		int dot = name.indexOf('.');
		if (dot > 0) {
			RowWrapper p = getParentWrapper(name.substring(0, dot));
			return p == null ? null : p.getWrapperField(name.substring(dot + 1));
		}
		for (WrapperField f : wrapperFields) {
			if (f.getName().equals(name)) {
				return f;
			}
		}
		for (WrapperField f : wrapperFields) {
			if (f.getName().equalsIgnoreCase(name)) {
				return f;
			}
		}
		return null;
	}

	public RowWrapper getParentWrapper(String parentLabel) {
		for (ParentLink link : parents) {
			if (link.wrapper.label.equals(parentLabel)) {
				return link.wrapper;
			}
		}
		return null;
	}

	/**
	 * Neposredno pridruženi roditeljski wrapperi.
	 */
	public List getParentWrappers() {
		List<RowWrapper> l = new ArrayList<RowWrapper>();
		for (ParentLink link : parents) {
			l.add(link.wrapper);
		}
		return l;
	}

	/**
	 * Polja ovog wrappera koja čine strani ključ prema zadanom roditelju (redom parova ključa).
	 */
	public WrapperField[] getForeignKeyFields(RowWrapper parent) {
		return keyFields(parent, true);
	}

	/**
	 * Polja roditelja na koja upućuje strani ključ (redom parova ključa).
	 */
	public WrapperField[] getReferencedFields(RowWrapper parent) {
		return keyFields(parent, false);
	}

	private WrapperField[] keyFields(RowWrapper parent, boolean foreign) {
		for (ParentLink link : parents) {
			if (link.wrapper == parent) {
				List<KeyPair> kp = link.foreignKey.getKeyPairs();
				WrapperField[] a = new WrapperField[kp.size()];
				for (int i = 0; i < a.length; i++) {
					a[i] = foreign ? getWrapperField(kp.get(i).getForeignField())
							: parent.getWrapperField(kp.get(i).getPrimaryField());
				}
				return a;
			}
		}
		return new WrapperField[0];
	}

	public List<ParentLink> getParentLinks() {
		return parents;
	}

	/**
	 * Ovaj wrapper i svi pridruženi roditelji (redom od korijena, dubinski).
	 */
	public List<RowWrapper> getTree() {
		List<RowWrapper> l = new ArrayList<RowWrapper>();
		addTree(l);
		return l;
	}

	private void addTree(List<RowWrapper> l) {
		l.add(this);
		for (ParentLink link : parents) {
			link.wrapper.addTree(l);
		}
	}

	/**
	 * Briše vrijednosti svih polja wrappera i roditelja.
	 */
	public void clearWrapperFields() {
		for (RowWrapper w : getTree()) {
			for (WrapperField f : w.wrapperFields) {
				f.setNull();
			}
		}
	}

	/**
	 * Briše uvjete upita po primjeru u cijelom stablu.
	 */
	public void clearQbeStrings() {
		for (RowWrapper w : getTree()) {
			for (WrapperField f : w.wrapperFields) {
				f.setQbeString(null);
			}
		}
	}

	/**
	 * Pamti trenutne uvjete upita po primjeru kao uvjete višeformnog upita.
	 */
	public void saveMFQbeStrings() {
		for (RowWrapper w : getTree()) {
			for (WrapperField f : w.wrapperFields) {
				f.setMFQbeString(f.getQbeString());
			}
		}
	}

	public void clearMFQbeStrings() {
		for (RowWrapper w : getTree()) {
			for (WrapperField f : w.wrapperFields) {
				f.setMFQbeString(null);
			}
		}
	}

	/**
	 * Kopira vrijednosti polja ovog wrappera (i roditelja istih oznaka) u zadani wrapper.
	 */
	public void copyValues(RowWrapper dest) {
		for (WrapperField f : wrapperFields) {
			WrapperField d = dest.getWrapperField(f.getName());
			if (d != null) {
				d.setValue(f.getValue());
			}
		}
		for (ParentLink link : parents) {
			RowWrapper d = dest.getParentWrapper(link.wrapper.label);
			if (d != null) {
				link.wrapper.copyValues(d);
			}
		}
	}

	/**
	 * Vraća niz istih polja; prazna mjesta popunjava pomoćnim poljem da bi se broj polja slagao s
	 * brojem stupaca upita.
	 */
	public static WrapperField[] createWrapperFieldArray(WrapperField[] fields) {
		WrapperField[] a = new WrapperField[fields.length];
		for (int i = 0; i < fields.length; i++) {
			a[i] = fields[i] != null ? fields[i] : new CharField();
		}
		return a;
	}

	/**
	 * Tekstualni prikaz stabla wrappera (oznaka, tablica, strani ključ).
	 */
	public String getWrapperTree() {
		StringBuilder sb = new StringBuilder();
		appendTree(sb, 0, null);
		return sb.toString();
	}

	private void appendTree(StringBuilder sb, int level, ForeignKey fk) {
		for (int i = 0; i < level; i++) {
			sb.append("   ");
		}
		sb.append(getPath()).append(" [").append(table == null ? "?" : getTableSelectName()).append("]");
		if (fk != null) {
			sb.append(" ").append(fk.getName());
		}
		sb.append('\n');
		for (ParentLink link : parents) {
			link.wrapper.appendTree(sb, level + 1, link.foreignKey);
		}
	}

	public String toString() {
		return getPath();
	}

	// ================================================================== sortiranje

	/**
	 * Podrazumijevano sortiranje: po primarnom ključu, uzlazno.
	 */
	public void setDefaultOrderBy() {
		List<WrapperField> kljuc = getPrimKeyFields();
		WrapperField[] a = kljuc.toArray(new WrapperField[kljuc.size()]);
		setOrderBy(a);
	}

	public void setOrderBy(WrapperField[] fields) {
		String[] smjer = new String[fields.length];
		Arrays.fill(smjer, "ASC");
		setOrderBy(fields, smjer);
	}

	public void setOrderBy(WrapperField[] fields, String[] directions) {
		orderByWrapperFields = new ArrayList();
		orderBySortDirection = new ArrayList();
		for (int i = 0; i < fields.length; i++) {
			if (fields[i] == null) {
				continue;
			}
			orderByWrapperFields.add(fields[i]);
			orderBySortDirection.add(directions != null && i < directions.length && directions[i] != null ? directions[i] : "ASC");
		}
	}

	// ================================================================== primarni ključ

	public List<WrapperField> getPrimKeyFields() {
		List<WrapperField> l = new ArrayList<WrapperField>();
		if (table == null) {
			return l;
		}
		for (String k : table.getPrimKeyNames()) {
			WrapperField f = getWrapperField(k);
			if (f != null) {
				l.add(f);
			}
		}
		return l;
	}

	public WrapperField[] getPrimaryKeyFields() {
		List<WrapperField> l = getPrimKeyFields();
		return l.toArray(new WrapperField[l.size()]);
	}

	/**
	 * Kopije polja primarnog ključa s trenutnim vrijednostima.
	 */
	public List getPrimKeyValues() {
		List<WrapperField> l = new ArrayList<WrapperField>();
		for (WrapperField f : getPrimKeyFields()) {
			l.add(f.copy());
		}
		return l;
	}

	/**
	 * Briše polja stabla i postavlja primarni ključ iz retka (polja istog naziva; ako redak ne
	 * sadrži polja nego vrijednosti, redom).
	 */
	public void setPrimKey(List row) {
		clearWrapperFields();
		setPrimKeyWithoutClear(row);
	}

	public void setPrimKeyWithoutClear(List row) {
		List<WrapperField> kljuc = getPrimKeyFields();
		for (int i = 0; i < kljuc.size(); i++) {
			WrapperField k = kljuc.get(i);
			Object v = null;
			boolean nadjeno = false;
			for (Object o : row) {
				if (o instanceof WrapperField && ((WrapperField) o).getWrapper() == this
						&& ((WrapperField) o).getName().equalsIgnoreCase(k.getName())) {
					v = ((WrapperField) o).getValue();
					nadjeno = true;
					break;
				}
			}
			if (!nadjeno) {
				for (Object o : row) {
					if (o instanceof WrapperField && ((WrapperField) o).getName().equalsIgnoreCase(k.getName())) {
						v = ((WrapperField) o).getValue();
						nadjeno = true;
						break;
					}
				}
			}
			if (!nadjeno && i < row.size() && !(row.get(i) instanceof WrapperField)) {
				v = row.get(i);
			}
			k.setValue(v);
		}
	}

	/**
	 * Pamti ključ s kojim je redak pročitan (polja ovog wrappera u retku kursora); bez retka
	 * vrijedi tekući ključ. Zaboravlja se pri brisanju i kad počinje ili završava bilježenje
	 * izmjena.
	 */
	public void setProcitaniKljuc(List row) {
		procitaniKljuc = null;
		if (row == null) {
			return;
		}
		procitaniKljuc = getPrimKeyValues();
		for (WrapperField k : procitaniKljuc) {
			for (Object o : row) {
				if (o instanceof WrapperField && ((WrapperField) o).getWrapper() == this
						&& ((WrapperField) o).getName().equalsIgnoreCase(k.getName())) {
					k.setDbValue(((WrapperField) o).getValue());
				}
			}
		}
	}

	private List<WrapperField> kljucRetka() {
		return procitaniKljuc != null ? procitaniKljuc : getPrimKeyFields();
	}

	/**
	 * Uvjet "stupac = literal" za primarni ključ retka (uz zadani alias tablice ili bez njega).
	 */
	public String getPrimKeyCondition(String alias) {
		StringBuilder sb = new StringBuilder();
		for (WrapperField f : kljucRetka()) {
			if (sb.length() > 0) {
				sb.append(" AND ");
			}
			String col = alias == null ? f.getName() : alias + "." + f.getName();
			sb.append(col).append(f.isNull() ? " IS NULL" : " = " + f.getQuotedFormatted());
		}
		return sb.toString();
	}

	private String primKeyParamCondition(String alias, List<WrapperField> kljuc) {
		StringBuilder sb = new StringBuilder();
		for (WrapperField f : kljuc) {
			if (sb.length() > 0) {
				sb.append(" AND ");
			}
			sb.append(alias == null ? f.getName() : alias + "." + f.getName()).append(" = ?");
		}
		return sb.toString();
	}

	private void checkPrimKey(List<WrapperField> kljuc, String radnja) throws SQLException {
		if (kljuc.isEmpty()) {
			throw new SQLException(radnja + ": tablica " + table.getName() + " nema primarni ključ.");
		}
		for (WrapperField f : kljuc) {
			if (f.isNull()) {
				throw new SQLException(radnja + ": nije zadana vrijednost ključa " + f.getLongName() + ".", "22004", -391);
			}
		}
	}

	// ================================================================== upiti

	/**
	 * Dodjeljuje jedinstvene aliase svim wrapperima stabla (oznaka wrappera, a kod ponavljanja
	 * oznaka_n).
	 */
	Map<RowWrapper, String> buildAliases() {
		return buildAliases("");
	}

	Map<RowWrapper, String> buildAliases(String prefix) {
		Map<RowWrapper, String> aliases = new LinkedHashMap<RowWrapper, String>();
		Set<String> used = new HashSet<String>();
		for (RowWrapper w : getTree()) {
			String a = prefix + w.label;
			int n = 1;
			while (used.contains(a.toLowerCase())) {
				a = prefix + w.label + "_" + (n++);
			}
			used.add(a.toLowerCase());
			aliases.put(w, a);
		}
		return aliases;
	}

	/**
	 * Dio FROM s pridruženim roditeljima (LEFT OUTER JOIN po stranim ključevima). Pridružuju se
	 * samo wrapperi iz skupa included (null: svi).
	 */
	String buildFrom(Map<RowWrapper, String> aliases, Set<RowWrapper> included) {
		StringBuilder sb = new StringBuilder();
		sb.append(getTableSelectName()).append(' ').append(aliases.get(this));
		appendJoins(sb, aliases, included);
		return sb.toString();
	}

	private void appendJoins(StringBuilder sb, Map<RowWrapper, String> aliases, Set<RowWrapper> included) {
		String alias = aliases.get(this);
		for (ParentLink link : parents) {
			RowWrapper p = link.wrapper;
			if (included != null && !included.contains(p)) {
				continue;
			}
			String pa = aliases.get(p);
			sb.append(" LEFT OUTER JOIN ").append(p.getTableSelectName()).append(' ').append(pa).append(" ON ");
			boolean prvi = true;
			for (KeyPair kp : link.foreignKey.getKeyPairs()) {
				if (!prvi) {
					sb.append(" AND ");
				}
				sb.append(pa).append('.').append(kp.getPrimaryField()).append(" = ").append(alias).append('.')
						.append(kp.getForeignField());
				prvi = false;
			}
			p.appendJoins(sb, aliases, included);
		}
	}

	/**
	 * Dohvaća ostatak retka (sva polja wrappera i roditelja) po vrijednostima primarnog ključa.
	 * Ako redak ne postoji, polja osim ključa ostaju prazna i vraća se false. Stablo s više od
	 * MAX_STUPACA stupaca dohvaća se po dijelovima: redak wrappera, pa svaki roditelj po
	 * vrijednostima svog stranog ključa.
	 */
	public boolean fetchRest() throws SQLException {
		List<WrapperField> kljuc = getPrimKeyFields();
		boolean prazno = kljuc.isEmpty();
		for (WrapperField f : kljuc) {
			prazno |= f.isNull();
		}
		List<RowWrapper> tree = getTree();
		if (prazno) {
			clearNonKey(tree, kljuc);
			return false;
		}
		Map<RowWrapper, String> aliases = buildAliases();
		List<WrapperField> fields = new ArrayList<WrapperField>();
		for (RowWrapper w : tree) {
			for (WrapperField f : w.wrapperFields) {
				if (f.isSelectable()) {
					fields.add(f);
				}
			}
		}
		boolean poDijelovima = fields.size() > MAX_STUPACA;
		if (poDijelovima) {
			tree = Arrays.asList(this);
			fields.retainAll(wrapperFields);
		}
		if (fields.isEmpty()) {
			return false;
		}
		StringBuilder sel = new StringBuilder("SELECT ");
		for (int i = 0; i < fields.size(); i++) {
			WrapperField f = fields.get(i);
			sel.append(i == 0 ? "" : ", ").append(f.getSqlExpression(aliases.get(f.getWrapper())));
		}
		sel.append(" FROM ").append(poDijelovima ? getTableSelectName() + " " + aliases.get(this) : buildFrom(aliases, null))
				.append(" WHERE ").append(primKeyParamCondition(aliases.get(this), kljuc));
		PreparedStatement ps = veza().prepareStatement(sel.toString());
		boolean found;
		try {
			for (int i = 0; i < kljuc.size(); i++) {
				kljuc.get(i).writeValue(ps, i + 1);
			}
			ResultSet rs = ps.executeQuery();
			found = rs.next();
			if (found) {
				for (int i = 0; i < fields.size(); i++) {
					fields.get(i).setDbValue(fields.get(i).readValue(rs, i + 1));
				}
			}
			rs.close();
		} finally {
			ps.close();
		}
		if (!found) {
			clearNonKey(getTree(), kljuc);
			return false;
		}
		if (poDijelovima) {
			for (ParentLink link : parents) {
				RowWrapper p = link.wrapper;
				boolean bezRoditelja = false;
				for (KeyPair kp : link.foreignKey.getKeyPairs()) {
					WrapperField f = getWrapperField(kp.getForeignField());
					WrapperField pf = p.getWrapperField(kp.getPrimaryField());
					bezRoditelja |= f == null || f.isNull();
					if (pf != null) {
						pf.setDbValue(f == null ? null : f.getValue());
					}
				}
				if (bezRoditelja) {
					clearNonKey(p.getTree(), new ArrayList<WrapperField>());
				} else {
					p.fetchRest();
				}
			}
		}
		for (int i = tree.size() - 1; i >= 0; i--) {
			tree.get(i).fillUnboundWrapperFields();
		}
		return true;
	}

	private static void clearNonKey(List<RowWrapper> tree, List<WrapperField> kljuc) {
		for (RowWrapper w : tree) {
			for (WrapperField f : w.wrapperFields) {
				if (!kljuc.contains(f)) {
					f.setDbValue(null);
				}
			}
		}
	}

	/**
	 * Postoji li u bazi redak s primarnim ključem wrappera.
	 */
	public boolean alreadyExists() throws SQLException {
		List<WrapperField> kljuc = getPrimKeyFields();
		checkPrimKey(kljuc, "Provjera postojanja");
		PreparedStatement ps = veza().prepareStatement(
				"SELECT COUNT(*) FROM " + getTableSelectName() + " WHERE " + primKeyParamCondition(null, kljuc));
		try {
			for (int i = 0; i < kljuc.size(); i++) {
				kljuc.get(i).writeValue(ps, i + 1);
			}
			ResultSet rs = ps.executeQuery();
			boolean postoji = rs.next() && rs.getInt(1) > 0;
			rs.close();
			return postoji;
		} finally {
			ps.close();
		}
	}

	/**
	 * Upisuje redak (sva polja koja su stupci tablice). Prazan SERIAL stupac dobiva vrijednost od
	 * baze i ona se upisuje u polje.
	 */
	public void insert() throws SQLException {
		List<WrapperField> cols = new ArrayList<WrapperField>();
		WrapperField serial = null;
		for (WrapperField f : wrapperFields) {
			if (!f.isBound()) {
				continue;
			}
			if (f.getDbField().isSerial() && (f.isNull() || f.getIntValue() == 0)) {
				serial = f;
				continue;
			}
			cols.add(f);
		}
		StringBuilder sb = new StringBuilder("INSERT INTO ").append(table.getInsertName()).append(" (");
		StringBuilder vals = new StringBuilder();
		for (int i = 0; i < cols.size(); i++) {
			sb.append(i > 0 ? ", " : "").append(cols.get(i).getName());
			vals.append(i > 0 ? ", ?" : "?");
		}
		sb.append(") VALUES (").append(vals).append(")");
		Connection conn = veza();
		PreparedStatement ps = serial != null ? conn.prepareStatement(sb.toString(), Statement.RETURN_GENERATED_KEYS)
				: conn.prepareStatement(sb.toString());
		try {
			for (int i = 0; i < cols.size(); i++) {
				cols.get(i).writeValue(ps, i + 1);
			}
			ps.executeUpdate();
			if (serial != null) {
				serial.setDbValue(Integer.valueOf(getProvider().getSerial(ps, conn, serial.getName())));
			}
		} finally {
			ps.close();
		}
	}

	/**
	 * Mijenja redak s primarnim ključem s kojim je pročitan. Dok wrapper bilježi izmjene
	 * (setModRecording), mijenjaju se samo polja izmijenjena za vrijeme bilježenja (i ključ).
	 */
	public int update() throws SQLException {
		List<WrapperField> kljuc = getPrimKeyFields();
		checkPrimKey(kljuc, "Izmjena");
		List<WrapperField> cols = new ArrayList<WrapperField>();
		for (WrapperField f : wrapperFields) {
			if (!f.isBound() || (kljuc.contains(f) && !modRecording) || f.getDbField().isSerial()) {
				continue;
			}
			if (modRecording && !f.isValueModDuringModRecording()) {
				continue;
			}
			cols.add(f);
		}
		if (cols.isEmpty()) {
			return 0;
		}
		StringBuilder sb = new StringBuilder("UPDATE ").append(table.getUpdateName()).append(" SET ");
		for (int i = 0; i < cols.size(); i++) {
			sb.append(i > 0 ? ", " : "").append(cols.get(i).getName()).append(" = ?");
		}
		sb.append(" WHERE ").append(primKeyParamCondition(null, kljuc));
		PreparedStatement ps = veza().prepareStatement(sb.toString());
		try {
			int n = 1;
			for (WrapperField f : cols) {
				f.writeValue(ps, n++);
			}
			for (WrapperField f : kljucRetka()) {
				f.writeValue(ps, n++);
			}
			return ps.executeUpdate();
		} finally {
			ps.close();
		}
	}

	/**
	 * Briše redak s primarnim ključem s kojim je pročitan.
	 */
	public int delete() throws SQLException {
		List<WrapperField> kljuc = kljucRetka();
		procitaniKljuc = null;
		checkPrimKey(kljuc, "Brisanje");
		PreparedStatement ps = veza().prepareStatement(
				"DELETE FROM " + table.getDeleteName() + " WHERE " + primKeyParamCondition(null, kljuc));
		try {
			for (int i = 0; i < kljuc.size(); i++) {
				kljuc.get(i).writeValue(ps, i + 1);
			}
			return ps.executeUpdate();
		} finally {
			ps.close();
		}
	}

	/**
	 * Zaključava redak s primarnim ključem s kojim je pročitan do kraja transakcije: procedurom iz
	 * svojstva tablice "lock procedure name" (prima vrijednosti ključa) ili naredbom pružatelja
	 * baze. Vraća false ako redak više ne postoji.
	 */
	public boolean lock() throws SQLException {
		List<WrapperField> kljuc = kljucRetka();
		checkPrimKey(kljuc, "Zaključavanje");
		String proc = table.getTableProperty(DbTable.LOCK_PROCEDURE_NAME);
		if (proc != null) {
			StringBuilder sb = new StringBuilder("EXECUTE PROCEDURE ").append(proc).append("(");
			for (int i = 0; i < kljuc.size(); i++) {
				sb.append(i > 0 ? ", ?" : "?");
			}
			sb.append(")");
			PreparedStatement ps = veza().prepareStatement(sb.toString());
			try {
				for (int i = 0; i < kljuc.size(); i++) {
					kljuc.get(i).writeValue(ps, i + 1);
				}
				ps.execute();
			} finally {
				ps.close();
			}
			return true;
		}
		return getProvider().execute(veza(), getProvider().getLockStatement(this)) > 0;
	}

	/**
	 * Provjera referencijalnog integriteta za polje stranog ključa: za svaki roditeljski wrapper
	 * čiji strani ključ sadrži polje dohvaća se roditeljski redak (polja roditelja se pune). Ako
	 * roditelj ne postoji, baca SQLException s kodom 100. Prazan strani ključ briše roditelja.
	 */
	public void checkRefInt(WrapperField field) throws SQLException {
		if (field == null) {
			return;
		}
		if (field.getWrapper() != null && field.getWrapper() != this && getTree().contains(field.getWrapper())) {
			field.getWrapper().checkRefInt(field);
			return;
		}
		for (ParentLink link : parents) {
			if (checkRefConstraintExcludeList.contains(link.wrapper.label)
					|| checkRefConstraintExcludeList.contains(link.foreignKey.getName())) {
				continue;
			}
			boolean sadrzi = false;
			boolean prazno = false;
			for (KeyPair kp : link.foreignKey.getKeyPairs()) {
				WrapperField f = getWrapperField(kp.getForeignField());
				if (f == field) {
					sadrzi = true;
				}
				if (f == null || f.isNull()) {
					prazno = true;
				}
			}
			if (!sadrzi) {
				continue;
			}
			RowWrapper p = link.wrapper;
			if (prazno) {
				for (RowWrapper w : p.getTree()) {
					for (WrapperField f : w.wrapperFields) {
						f.setDbValue(null);
					}
				}
				continue;
			}
			for (KeyPair kp : link.foreignKey.getKeyPairs()) {
				WrapperField pf = p.getWrapperField(kp.getPrimaryField());
				if (pf != null) {
					pf.setDbValue(getWrapperField(kp.getForeignField()).getValue());
				}
			}
			if (!p.fetchRest()) {
				throw new SQLException("Ne postoji " + p.getLongName() + " za " + field.getLongName() + " = "
						+ field.getFormatted() + ".", "02000", 100);
			}
		}
	}

	/**
	 * Pomoćno za DbCursor/QBEManager: raspakira popis polja za dohvat (wrapper znači sva njegova
	 * polja, redom getWrapperFields(); polja koja se ne čitaju iz baze upit vraća kao NULL, a puni
	 * ih fillUnboundWrapperFields).
	 */
	public static List<WrapperField> flattenFetchFields(Object[] fetchFields) {
		List<WrapperField> l = new ArrayList<WrapperField>();
		if (fetchFields == null) {
			return l;
		}
		for (Object o : fetchFields) {
			if (o instanceof RowWrapper) {
				l.addAll(((RowWrapper) o).wrapperFields);
			} else if (o instanceof WrapperField) {
				l.add((WrapperField) o);
			} else if (o == null) {
				l.add(new CharField());
			}
		}
		return l;
	}
}
