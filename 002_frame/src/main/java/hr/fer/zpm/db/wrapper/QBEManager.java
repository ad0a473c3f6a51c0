/*
 * Builds SQL text from query-by-example conditions for a wrapper tree. makeQuery produces a full
 * SELECT with FROM, WHERE and ORDER BY, and makeExistsCondition produces an EXISTS subquery for a
 * detail wrapper. Both first take aliases from the wrapper and collect, through include, the
 * wrappers that must be joined. conditions then adds field conditions and the predefined parts,
 * and from builds the join chain. makeCondition parses each field's condition recursively, and
 * literal converts values through a temporary field of the same type. The predefined where and
 * table parts persist between calls.
 */
package hr.fer.zpm.db.wrapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Gradi SELECT wrappera iz uvjeta upita po primjeru (qbeString polja), unaprijed zadanih
 * dijelova (predefinedWherePart, predefinedTablePart; "--table--" označava tablicu wrappera) i
 * redoslijeda sortiranja wrappera.
 * <p>
 * Sintaksa uvjeta: vrijednost (jednakost; u tekstu '*' i '?' znače bilo koji niz / znak, '[..]'
 * skup znakova - uspoređuje se s MATCHES), &gt;, &gt;=, &lt;, &lt;=, &lt;&gt; ili != ispred
 * vrijednosti, "a:b" raspon, "a|b" bilo koja od vrijednosti, "=" prazna vrijednost (NULL),
 * "&lt;&gt;" sama za sebe neprazna vrijednost.
 */
public class QBEManager {

	protected RowWrapper wrapper;
	private String predefinedWherePart;
	private String predefinedTablePart;

	public QBEManager(RowWrapper wrapper) {
		this.wrapper = wrapper;
	}

	public RowWrapper getWrapper() {
		return wrapper;
	}

	public void setPredefinedWherePart(String part) {
		predefinedWherePart = part;
	}

	public String getPredefinedWherePart() {
		return predefinedWherePart;
	}

	/**
	 * Dodaje uvjet postojećem (spaja ih s AND).
	 */
	public void addPredefinedWherePart(String part) {
		// A blank part is ignored. Each part is parenthesised so an OR inside one cannot bind
		// across the AND, e.g. "a=1 OR b=2" plus "c=3" gives "(a=1 OR b=2) AND (c=3)".
		if (part == null || part.trim().length() == 0) {
			return;
		}
		if (predefinedWherePart == null || predefinedWherePart.trim().length() == 0) {
			predefinedWherePart = part;
		} else {
			predefinedWherePart = "(" + predefinedWherePart + ") AND (" + part + ")";
		}
	}

	public void setPredefinedTablePart(String part) {
		predefinedTablePart = part;
	}

	public String getPredefinedTablePart() {
		return predefinedTablePart;
	}

	/**
	 * Gradi upit koji vraća zadana polja (wrapper u popisu znači sva njegova polja) za retke koji
	 * zadovoljavaju uvjete.
	 *
	 * @param fetchFields polja (WrapperField) ili wrapperi (RowWrapper) redom stupaca rezultata
	 * @param useQbe true: uvjeti upita po primjeru polja ulaze u WHERE
	 */
	public String makeQuery(Object[] fetchFields, boolean useQbe) {
		Map<RowWrapper, String> aliases = wrapper.buildAliases();
		List<WrapperField> fields = RowWrapper.flattenFetchFields(fetchFields);
		Set<RowWrapper> included = new HashSet<RowWrapper>();
		// Each fetched field's wrapper and its chain toward the root are marked for joining,
		// because appendJoins skips parents that are not in included.
		for (WrapperField f : fields) {
			include(included, f.getWrapper(), aliases);
		}
		// Sort fields need their joins too, even when they are not fetched.
		for (Object o : wrapper.orderByWrapperFields) {
			include(included, ((WrapperField) o).getWrapper(), aliases);
		}
		List<String> conds = new ArrayList<String>();
		String tables = conditions(aliases, included, useQbe, conds);

		StringBuilder sb = new StringBuilder("SELECT ");
		for (int i = 0; i < fields.size(); i++) {
			WrapperField f = fields.get(i);
			String alias = aliases.get(f.getWrapper());
			sb.append(i > 0 ? ", " : "");
			// NULL keeps result column i paired with fields[i] when a field has no alias in this
			// tree or is not selectable.
			sb.append(alias != null && f.isSelectable() ? f.getSqlExpression(alias) : "NULL");
		}
		sb.append(" FROM ").append(from(aliases, included, tables)).append(" WHERE ");
		// With no conditions, "1 = 1" keeps the WHERE keyword valid.
		if (conds.isEmpty()) {
			sb.append("1 = 1");
		}
		for (int i = 0; i < conds.size(); i++) {
			sb.append(i > 0 ? " AND " : "").append(conds.get(i));
		}
		String order = makeOrderBy(aliases);
		if (order.length() > 0) {
			sb.append(" ORDER BY ").append(order);
		}
		return sb.toString();
	}

	/**
	 * Uvjet višeformnog upita: EXISTS podupit nad ovim (podređenim) wrapperom s njegovim uvjetima
	 * upita po primjeru, povezan s nadređenim upitom parovima polja (detailFields[i] =
	 * masterFields[i]). Vraća null ako podređeni wrapper nema uvjeta upita po primjeru.
	 */
	public String makeExistsCondition(WrapperField[] detailFields, WrapperField[] masterFields) {
		// The "mf_" prefix keeps subquery aliases distinct from the outer query's unprefixed
		// labels.
		Map<RowWrapper, String> aliases = wrapper.buildAliases("mf_");
		Set<RowWrapper> included = new HashSet<RowWrapper>();
		for (WrapperField f : detailFields) {
			if (f != null) {
				include(included, f.getWrapper(), aliases);
			}
		}
		List<String> conds = new ArrayList<String>();
		String tables = conditions(aliases, included, true, conds);
		// Only current QBE strings on selectable fields count here. If none exist, null is
		// returned, even though conds may already hold predefined or retained conditions.
		boolean imaQbe = false;
		for (RowWrapper w : wrapper.getTree()) {
			for (WrapperField f : w.getFieldList()) {
				imaQbe |= f.getQbeString().trim().length() > 0 && f.isSelectable();
			}
		}
		if (!imaQbe) {
			return null;
		}
		for (int i = 0; i < detailFields.length && i < masterFields.length; i++) {
			WrapperField d = detailFields[i];
			WrapperField m = masterFields[i];
			if (d == null || m == null || m.getWrapper() == null) {
				continue;
			}
			RowWrapper korijen = m.getWrapper();
			// Walking child links to the root and building aliases there gives the same unprefixed
			// map that the root's own makeQuery uses. The master expression therefore names an
			// alias of the outer query.
			while (korijen.getChildWrapper() != null) {
				korijen = korijen.getChildWrapper();
			}
			String ma = korijen.buildAliases().get(m.getWrapper());
			conds.add(d.getSqlExpression(aliases.get(d.getWrapper())) + " = " + m.getSqlExpression(ma));
		}
		StringBuilder sb = new StringBuilder("EXISTS (SELECT * FROM ").append(from(aliases, included, tables)).append(" WHERE ");
		for (int i = 0; i < conds.size(); i++) {
			sb.append(i > 0 ? " AND " : "").append(conds.get(i));
		}
		return sb.append(")").toString();
	}

	private String from(Map<RowWrapper, String> aliases, Set<RowWrapper> included, String tables) {
		String from = wrapper.buildFrom(aliases, included);
		if (tables.length() > 0) {
			// A predefined table part that already starts with a comma is appended after a space;
			// otherwise a comma is inserted.
			from += (tables.startsWith(",") ? " " : ", ") + tables;
		}
		return from;
	}

	/**
	 * Skuplja uvjete (upit po primjeru, unaprijed zadani dio) i wrappere koje treba pridružiti;
	 * vraća unaprijed zadani dio FROM.
	 */
	private String conditions(Map<RowWrapper, String> aliases, Set<RowWrapper> included, boolean useQbe,
			List<String> conds) {
		String rootAlias = aliases.get(wrapper);
		String where = predefinedWherePart == null ? "" : predefinedWherePart.replace("--table--", rootAlias).trim();
		String tables = predefinedTablePart == null ? "" : predefinedTablePart.replace("--table--", rootAlias).trim();
		for (Map.Entry<RowWrapper, String> e : aliases.entrySet()) {
			// The pattern matches the alias followed by '.', at the start or after a
			// non-identifier character, ignoring case. So "stud." is found in "stud.ime" but not
			// in "xstud.ime" or "a.stud.ime". Such a reference pulls that wrapper's joins in.
			Pattern p = Pattern.compile("(?i)(^|[^A-Za-z0-9_.])" + Pattern.quote(e.getValue()) + "\\.");
			if (p.matcher(where).find() || p.matcher(tables).find()) {
				include(included, e.getKey(), aliases);
			}
			for (WrapperField f : e.getKey().getFieldList()) {
				// Without useQbe only retained multi-form conditions apply, and the retain flag is
				// read from the root wrapper for every tree member.
				String q = useQbe ? f.getQbeString().trim() : "";
				if (q.length() == 0 && wrapper.isRetainMFQbeCond()) {
					q = f.getMFQbeString().trim();
				}
				// A field that is not selectable gets no condition even when its string is
				// non-empty.
				if (q.length() > 0 && f.isSelectable()) {
					include(included, e.getKey(), aliases);
					conds.add(makeCondition(f, f.getSqlExpression(e.getValue()), q));
				}
			}
		}
		if (where.length() > 0) {
			conds.add(where);
		}
		return tables;
	}

	/**
	 * The loop adds w, then its child, grandchild and so on. It stops at null, at a wrapper
	 * without an alias, or at one already included, since that one's chain was added before.
	 */
	private void include(Set<RowWrapper> included, RowWrapper w, Map<RowWrapper, String> aliases) {
		while (w != null && aliases.containsKey(w) && included.add(w)) {
			w = w.getChildWrapper();
		}
	}

	private String makeOrderBy(Map<RowWrapper, String> aliases) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < wrapper.orderByWrapperFields.size(); i++) {
			WrapperField f = (WrapperField) wrapper.orderByWrapperFields.get(i);
			String alias = aliases.get(f.getWrapper());
			if (alias == null || !f.isSelectable()) {
				continue;
			}
			// Skipped fields still advance i, so directions stay paired by position. A missing
			// direction means ASC, and any value except DESC sorts ascending.
			String smjer = i < wrapper.orderBySortDirection.size() ? String.valueOf(wrapper.orderBySortDirection.get(i)) : "ASC";
			sb.append(sb.length() > 0 ? ", " : "").append(f.getSqlExpression(alias));
			if (smjer.trim().equalsIgnoreCase("DESC")) {
				sb.append(" DESC");
			}
		}
		return sb.toString();
	}

	/**
	 * Uvjet za jedno polje prema sintaksi upita po primjeru.
	 */
	protected String makeCondition(WrapperField f, String expr, String q) {
		if (q.equals("=")) {
			return expr + " IS NULL";
		}
		if (q.equals("<>") || q.equals("!=")) {
			return expr + " IS NOT NULL";
		}
		// Alternatives are split before ranges, so "1:5|10" gives "(expr BETWEEN 1 AND 5 OR expr =
		// 10)".
		List<String> alternative = splitUnescaped(q, '|');
		if (alternative.size() > 1) {
			StringBuilder sb = new StringBuilder("(");
			for (int i = 0; i < alternative.size(); i++) {
				sb.append(i > 0 ? " OR " : "").append(makeCondition(f, expr, alternative.get(i).trim()));
			}
			return sb.append(")").toString();
		}
		List<String> raspon = splitUnescaped(q, ':');
		// Timestamp values contain ':', so a time such as "12:30" is not split into a range.
		if (raspon.size() == 2 && !(f instanceof TimestampField)) {
			return expr + " BETWEEN " + literal(f, raspon.get(0).trim()) + " AND " + literal(f, raspon.get(1).trim());
		}
		// Two-character operators come first so ">=5" is not read as ">" with value "=5".
		String[] operatori = { ">=", "<=", "<>", "!=", ">", "<", "=" };
		for (String op : operatori) {
			if (q.startsWith(op)) {
				return expr + " " + (op.equals("!=") ? "<>" : op) + " " + literal(f, q.substring(op.length()).trim());
			}
		}
		if (isTextField(f) && (q.indexOf('*') >= 0 || q.indexOf('?') >= 0 || q.indexOf('[') >= 0)) {
			return expr + " MATCHES " + textLiteral(f, q);
		}
		return expr + " = " + literal(f, q);
	}

	private static boolean isTextField(WrapperField f) {
		return f instanceof CharField || f instanceof LongvarcharField;
	}

	private static String textLiteral(WrapperField f, String q) {
		if (f instanceof CharField) {
			// A positive case mode uppercases and a negative one lowercases. Quotes are doubled,
			// so "O'Neil" with a positive mode becomes 'O''NEIL'.
			int cm = ((CharField) f).getCaseMode();
			q = cm > 0 ? q.toUpperCase() : cm < 0 ? q.toLowerCase() : q;
		}
		return "'" + q.replace("'", "''") + "'";
	}

	/**
	 * SQL literal vrijednosti uvjeta, pretvorene u tip polja.
	 */
	private static String literal(WrapperField f, String v) {
		if (isTextField(f)) {
			return textLiteral(f, unescape(v));
		}
		// Non-text values are parsed by a temporary field of the same type, and a conversion
		// failure is rethrown naming the field and the value.
		WrapperField t = f.createTemp();
		try {
			t.setValue(v);
		} catch (ConversionException e) {
			throw new ConversionException("Neispravan uvjet upita za polje " + f.getLongName() + ": " + v, f);
		}
		return t.getQuotedFormatted();
	}

	private static String unescape(String s) {
		return s.replace("\\|", "|").replace("\\:", ":");
	}

	private static List<String> splitUnescaped(String s, char sep) {
		List<String> l = new ArrayList<String>();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// An escaped separator stays in the piece with its backslash, and literal's unescape
			// removes it. At least one piece is always returned: "a\|b|c" split on '|' gives
			// "a\|b" and "c", and a trailing separator adds an empty piece.
			if (c == '\\' && i + 1 < s.length() && s.charAt(i + 1) == sep) {
				sb.append('\\').append(sep);
				i++;
			} else if (c == sep) {
				l.add(sb.toString());
				sb.setLength(0);
			} else {
				sb.append(c);
			}
		}
		l.add(sb.toString());
		return l;
	}
}
