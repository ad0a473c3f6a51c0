package isvu.db.wrapper.common;

import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbPreparedStatement;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * Omotač s višejezičnim (ML) poljima. Podklasa dodaje za svaki jezik iz tablice jezik po jedno
 * polje za svaki stupac (prefiks u prefixList), čita ga podupitom iz jezične tablice (npr.
 * nazTipSmjer) i bilježi ga u wfieldsML, a oznaku jezika u keysML. Polja su poredana po jezicima,
 * unutar jezika po stupcima; prvi je jezik zadani (defJezik = 'D').
 * <p>
 * Pri upisu i izmjeni vrijednosti zadanog jezika prepisuju se u zadana polja glavne tablice, a
 * jezična tablica dobiva po jedan redak za svaki jezik s upisanom vrijednošću; pri brisanju se
 * redci jezične tablice brišu prije glavnog retka.
 */
public abstract class RowWrapperML extends RowWrapper {

	/** Prefiksi imena višejezičnih polja, jedan po stupcu (npr. nazML). */
	protected List<String> prefixList = new ArrayList<String>();
	/** Oznake jezika (oznJezik) redom kojim su dodana polja. */
	protected List<String> keysML = new ArrayList<String>();
	/** Višejezična polja: po jezicima, unutar jezika po stupcima. */
	protected List<WrapperField> wfieldsML = new ArrayList<WrapperField>();
	protected int numberOfLanguages;
	protected boolean mlFieldsAreSet;

	private WrapperField[] defaultLanguageFields = new WrapperField[0];
	private RowWrapper languageWrapper;
	private boolean padez;
	private boolean onlyDefaultLanguageFields;

	public RowWrapperML(String alias) {
		super(alias);
	}

	/** Polja glavne tablice koja drže vrijednost zadanog jezika, redom stupaca. */
	public void setDefaultLanguageFields(WrapperField[] fields) {
		defaultLanguageFields = fields;
	}

	/** Omotač jezične tablice (npr. nazTipSmjer); iz njega se uzimaju ime tablice i ključ. */
	public void setLanguageWrapper(RowWrapper wrapper) {
		languageWrapper = wrapper;
	}

	public RowWrapper getLanguageWrapper() {
		return languageWrapper;
	}

	/** Jezična tablica ima i stupac oznPadez; ovaj omotač piše samo nominativ ('no'). */
	public void setPadez(boolean padez) {
		this.padez = padez;
	}

	public boolean isPadez() {
		return padez;
	}

	public void setOnlyDefaultLanguageFields(boolean only) {
		onlyDefaultLanguageFields = only;
	}

	public boolean isOnlyDefaultLanguageFields() {
		return onlyDefaultLanguageFields;
	}

	/** Jezični omotač se gradi bez svojih roditelja: uzorak pridruživanja ne navodi nijednu stazu ispod korijena. */
	public RowWrapperExpandConstraint getLanguageWrapperExpandConstraint() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/");
		return rwec;
	}

	/**
	 * Dodaje višejezična polja: za svaki jezik iz tablice jezik (samo zadani kad je
	 * isOnlyDefaultLanguageFields()), zadani prvi, i za svaki stupac jezične tablice po jedno polje
	 * imena prefiks_n (n je redni broj jezika) koje podupitom čita taj stupac za taj jezik.
	 * Neuspio upit na tablicu jezik prosljeđuje se kao RuntimeException, pa se omotač ne gradi
	 * (okvir koji ga gradi javlja pogrešku) umjesto da ostane bez višejezičnih polja.
	 *
	 * @param tablica jezična tablica (npr. nazDuznost)
	 * @param stupci njezini stupci s vrijednostima, istim redom kao zadana polja
	 * @param prefiksi prefiksi imena polja, po jedan za stupac
	 * @param duljine duljine polja, po jedna za stupac
	 * @param kljuc uvjet koji povezuje jezičnu tablicu s tablicom omotača (--table--)
	 * @param nominativ jezična tablica ima stupac oznPadez; čita se nominativ ('no')
	 */
	protected void addLanguageFields(String tablica, String[] stupci, String[] prefiksi, int[] duljine, String kljuc,
			boolean nominativ) {
		if (mlFieldsAreSet) return;
		for (String prefiks : prefiksi) prefixList.add(prefiks);
		DbCursor jezici = new DbCursor();
		WrapperField oznJezik = new CharField();
		WrapperField nazJezik = new CharField();
		int n = 0;
		try {
			if (isOnlyDefaultLanguageFields()) {
				jezici.openAndRelease("SELECT oznJezik, nazJezik FROM jezik WHERE defJezik = 'D'",
					new WrapperField[] { oznJezik, nazJezik });
			}
			else {
				jezici.openAndRelease("SELECT oznJezik, nazJezik, rbr, defJezik FROM jezik ORDER BY defJezik, rbr",
					new WrapperField[] { oznJezik, nazJezik });
			}
			while (jezici.fetchNext()) {
				keysML.add(oznJezik.getString());
				for (int c = 0; c < stupci.length; c++) {
					CharField cf = new CharField(this, prefiksi[c] + "_" + n, "", "", duljine[c], 0, n != 0, true);
					cf.setSqlExpressionSubquery("(SELECT " + stupci[c] + " FROM " + tablica + " WHERE " + kljuc
						+ " AND " + tablica + ".oznJezik = '" + oznJezik.getFormatted() + "'"
						+ (nominativ ? " AND " + tablica + ".oznPadez = 'no'" : "") + ")");
					addWrapperField(cf);
					wfieldsML.add(cf);
					cf.setLongName(nazJezik.getString());
				}
				n++;
			}
		}
		catch (SQLException e) {
			throw new RuntimeException(e);
		}
		numberOfLanguages = n;
		mlFieldsAreSet = true;
	}

	public List<WrapperField> getWfieldsML() {
		return wfieldsML;
	}

	public int getNumberOfColumns() {
		return prefixList.size();
	}

	public int getNumberOfLanguages() {
		return numberOfLanguages;
	}

	@Override
	public void insert() throws SQLException {
		copyDefaultLanguage();
		super.insert();
		saveLanguageRows();
	}

	@Override
	public int update() throws SQLException {
		copyDefaultLanguage();
		int n = super.update();
		saveLanguageRows();
		// izmjena samo naziva na nekom jeziku mijenja redak jezične tablice: i to je izmjena zapisa
		for (WrapperField f : wfieldsML) {
			if (isModRecording() && f.isValueModDuringModRecording())
				return Math.max(n, 1);
		}
		return n;
	}

	@Override
	public int delete() throws SQLException {
		if (languageWrapper != null) {
			for (int i = 0; i < keysML.size(); i++) {
				deleteLanguageRow(keysML.get(i));
			}
		}
		return super.delete();
	}

	/**
	 * Upisane vrijednosti prvog (zadanog) jezika idu u stupce glavne tablice; prazno višejezično
	 * polje ostavlja stupac kakav jest (forma ga je mogla puniti izravno).
	 */
	private void copyDefaultLanguage() throws SQLException {
		if (wfieldsML.isEmpty()) return;
		for (int c = 0; c < defaultLanguageFields.length && c < wfieldsML.size(); c++) {
			WrapperField ml = wfieldsML.get(c);
			if (!ml.isNull()) defaultLanguageFields[c].setValue(ml.getValue());
		}
	}

	/** Ključni stupci jezične tablice: njezina polja koja postoje i u ovom omotaču. */
	private List<String> keyColumns() throws SQLException {
		List<String> mlColumns = new ArrayList<String>();
		for (WrapperField f : defaultLanguageFields) mlColumns.add(f.getName());
		List<String> keys = new ArrayList<String>();
		for (WrapperField f : languageWrapper.getFieldList()) {
			String name = f.getName();
			if (name.equals("oznJezik") || name.equals("oznPadez") || mlColumns.contains(name)) continue;
			if (getWrapperField(name) != null) keys.add(name);
		}
		return keys;
	}

	private void deleteLanguageRow(String oznJezik) throws SQLException {
		List<String> keys = keyColumns();
		StringBuilder sql = new StringBuilder("DELETE FROM ")
			.append(languageWrapper.getTable().getDeleteName()).append(" WHERE oznJezik = ?");
		for (String k : keys) sql.append(" AND ").append(k).append(" = ?");
		if (padez) sql.append(" AND oznPadez = 'no'");
		DbPreparedStatement st = new DbPreparedStatement(getDatabaseToolkit(), getConnection());
		try {
			st.prepareStatement(sql.toString());
			st.setValueFromString(1, oznJezik, Types.CHAR);
			for (int i = 0; i < keys.size(); i++) {
				st.setValueFromWrapperField(i + 2, getWrapperField(keys.get(i)));
			}
			st.executeUpdate();
		}
		finally {
			st.close();
		}
	}

	/** Za svaki jezik briše stari redak jezične tablice i upisuje novi ako je ijedan stupac upisan. */
	private void saveLanguageRows() throws SQLException {
		if (languageWrapper == null) return;
		int cols = getNumberOfColumns();
		List<String> keys = keyColumns();
		for (int j = 0; j < keysML.size(); j++) {
			String oznJezik = keysML.get(j);
			deleteLanguageRow(oznJezik);
			boolean upisano = false;
			for (int c = 0; c < cols; c++) {
				if (!wfieldsML.get(j * cols + c).isNull()) upisano = true;
			}
			if (!upisano) continue;

			StringBuilder names = new StringBuilder("oznJezik");
			StringBuilder values = new StringBuilder("?");
			if (padez) {
				names.append(", oznPadez");
				values.append(", 'no'");
			}
			for (String k : keys) {
				names.append(", ").append(k);
				values.append(", ?");
			}
			for (int c = 0; c < cols; c++) {
				names.append(", ").append(defaultLanguageFields[c].getName());
				values.append(", ?");
			}
			DbPreparedStatement st = new DbPreparedStatement(getDatabaseToolkit(), getConnection());
			try {
				st.prepareStatement("INSERT INTO " + languageWrapper.getTable().getInsertName()
					+ " (" + names + ") VALUES (" + values + ")");
				int p = 1;
				st.setValueFromString(p++, oznJezik, Types.CHAR);
				for (String k : keys) st.setValueFromWrapperField(p++, getWrapperField(k));
				for (int c = 0; c < cols; c++) st.setValueFromWrapperField(p++, wfieldsML.get(j * cols + c));
				st.executeUpdate();
			}
			finally {
				st.close();
			}
		}
	}
}
