package hr.fer.zpm.app.standalone.gui.control;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.WrapperField;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Stvara polja forme s izborom stavke iz kataloške tablice: pohranjena vrijednost je jedan
 * stupac tablice (npr. šifra), a prikazana drugi (npr. naziv). Tablica je ona kojoj pripadaju
 * zadana polja wrappera.
 */
public class CatalogComboBoxFormFieldHelper {

	/** Oznaka u uvjetu ovisnog polja koju zamjenjuje vrijednost nadređenog polja. */
	public static final String OZNAKA_VRIJEDNOSTI = "--value--";

	private CatalogComboBoxFormFieldHelper() {
	}

	/**
	 * @param valueField polje kataloške tablice s pohranjenom vrijednošću
	 * @param displayField polje kataloške tablice s prikazanom vrijednošću
	 * @param prikaziSifru uz prikazanu vrijednost se ispisuje i pohranjena (šifra)
	 * @param dopustiPrazno polje ima praznu stavku (NULL)
	 * @param orderBy polja po kojima se stavke redaju
	 * @param orderDirection smjer redanja ("ASC"/"DESC") za svako polje
	 * @param ogranicenje ako nije null, popis vrijednosti ili podupit koji ograničava stavke
	 *        (<code>vrijednost IN (ogranicenje)</code>)
	 */
	public static ComboBoxFormField createComboBoxFormField(String name, String visibleName, String description,
			int mask, WrapperField valueField, WrapperField displayField, boolean prikaziSifru, boolean dopustiPrazno,
			WrapperField[] orderBy, String[] orderDirection, String ogranicenje, ClassicForm form) {
		KatalogPolje ff = new KatalogPolje(name, visibleName, description, mask, valueField, displayField,
				prikaziSifru, dopustiPrazno, orderBy, orderDirection, ogranicenje, form, null, null);
		ff.ucitaj();
		return ff;
	}

	/**
	 * Polje čije stavke ovise o vrijednosti drugog polja forme: uvjet <code>uvjet</code> (npr.
	 * "sifVU = --value--") dobiva vrijednost nadređenog polja i stavke se ponovo učitavaju
	 * kad se polje otvori ili prikaže novi zapis.
	 */
	public static FormField createComboBoxFormField(String name, String visibleName, String description, int mask,
			WrapperField valueField, WrapperField displayField, boolean prikaziSifru, boolean dopustiPrazno,
			WrapperField[] orderBy, String[] orderDirection, Object ogranicenje, FreeForm form, FormField nadredjeno,
			String uvjet) {
		KatalogPolje ff = new KatalogPolje(name, visibleName, description, mask, valueField, displayField,
				prikaziSifru, dopustiPrazno, orderBy, orderDirection, ogranicenje == null ? null : ogranicenje.toString(),
				form, nadredjeno, uvjet);
		ff.ucitaj();
		return ff;
	}

	/**
	 * Polje s izborom iz kataloške tablice.
	 */
	static class KatalogPolje extends ComboBoxFormField {
		private final WrapperField valueField;
		private final WrapperField displayField;
		private final boolean prikaziSifru;
		private final WrapperField[] orderBy;
		private final String[] orderDirection;
		private final String ogranicenje;
		private final FormField nadredjeno;
		private final String uvjet;

		KatalogPolje(String name, String visibleName, String description, int mask, WrapperField valueField,
				WrapperField displayField, boolean prikaziSifru, boolean dopustiPrazno, WrapperField[] orderBy,
				String[] orderDirection, String ogranicenje, ClassicForm form, FormField nadredjeno, String uvjet) {
			super(name, visibleName, description, mask, new String[0], new String[0], null, null, !dopustiPrazno,
					true, form);
			this.valueField = valueField;
			this.displayField = displayField;
			this.prikaziSifru = prikaziSifru;
			this.orderBy = orderBy;
			this.orderDirection = orderDirection;
			this.ogranicenje = ogranicenje;
			this.nadredjeno = nadredjeno;
			this.uvjet = uvjet;
			if (nadredjeno != null) {
				comboBox.addPopupMenuListener(new PopupMenuListener() {
					public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
						String odabrano = getSelectedValue();
						ucitaj();
						setSelectedValue(odabrano);
					}

					public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
					}

					public void popupMenuCanceled(PopupMenuEvent e) {
					}
				});
			}
		}

		/**
		 * SQL upit za stavke kataloga.
		 */
		String getUpit() {
			RowWrapper w = valueField.getWrapper();
			String vrijednost = valueField.getName();
			StringBuffer sql = new StringBuffer("SELECT " + vrijednost + ", " + displayField.getName() + " FROM "
					+ w.getTableSelectName());
			List uvjeti = new ArrayList();
			if (ogranicenje != null && ogranicenje.trim().length() > 0)
				uvjeti.add(vrijednost + " IN (" + ogranicenje + ")");
			if (nadredjeno != null && uvjet != null) {
				WrapperField nwf = nadredjeno.getWrapperField();
				if (nwf == null || nwf.isNull())
					return null;
				uvjeti.add(uvjet.replace(OZNAKA_VRIJEDNOSTI, nwf.getQuotedFormatted()));
			}
			for (int i = 0; i < uvjeti.size(); i++)
				sql.append(i == 0 ? " WHERE " : " AND ").append(uvjeti.get(i));
			if (orderBy != null && orderBy.length > 0) {
				sql.append(" ORDER BY ");
				for (int i = 0; i < orderBy.length; i++) {
					if (i > 0)
						sql.append(", ");
					sql.append(orderBy[i].getName());
					if (orderDirection != null && i < orderDirection.length && orderDirection[i] != null)
						sql.append(" ").append(orderDirection[i]);
				}
			}
			return sql.toString();
		}

		/**
		 * Učitava stavke iz baze; pogreška ostavlja polje bez stavki i prikazuje se kao
		 * poruka forme.
		 */
		void ucitaj() {
			List vr = new ArrayList();
			List pr = new ArrayList();
			String sql = null;
			try {
				sql = getUpit();
			} catch (RuntimeException e) {
				sql = null;
			}
			if (sql != null) {
				WrapperField v = valueField;
				WrapperField d = displayField;
				String staroV = v.isNull() ? null : v.getString();
				String staroD = d.isNull() ? null : d.getString();
				try {
					DbCursor dbc = new DbCursor();
					dbc.openAndRelease(sql, new WrapperField[] { v, d });
					for (int i = 1; i <= dbc.getRowCount(); i++) {
						dbc.fetchAbsolute(i);
						String s = v.isNull() ? "" : v.getString().trim();
						String t = d.isNull() ? "" : d.getString().trim();
						vr.add(s);
						pr.add(prikaziSifru ? s + " " + t : t);
					}
				} catch (SQLException e) {
					if (form != null)
						form.setMessage(e);
				} finally {
					vrati(v, staroV);
					vrati(d, staroD);
				}
			}
			setItems((String[]) vr.toArray(new String[vr.size()]), (String[]) pr.toArray(new String[pr.size()]));
		}

		private void vrati(WrapperField polje, String vrijednost) {
			try {
				if (vrijednost == null)
					polje.setNull();
				else
					polje.setString(vrijednost);
			} catch (Exception e) {
				polje.setNull();
			}
		}

		public void setFormFieldValue() throws SQLException {
			if (nadredjeno != null)
				ucitaj();
			super.setFormFieldValue();
		}
	}
}
