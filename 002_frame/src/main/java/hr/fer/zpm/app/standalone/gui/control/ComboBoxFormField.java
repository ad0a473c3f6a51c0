package hr.fer.zpm.app.standalone.gui.control;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;

/**
 * Polje forme s izborom jedne od ponuđenih vrijednosti. Pohranjene vrijednosti
 * (<code>values</code>) i prikazane vrijednosti (<code>displayValues</code>) uparene su po
 * indeksu; uz njih mogu biti i ikone. Polje koje nije obavezno ima i praznu stavku (NULL).
 */
public class ComboBoxFormField extends FormField {

	protected JComboBox comboBox;
	protected String[] values;
	protected String[] displayValues;
	protected Icon[] icons;
	protected String defaultValue;
	protected boolean required;
	protected boolean prikaziTekst = true;

	public ComboBoxFormField(String name, String visibleName, String description, int mask, String[] values,
			String[] displayValues, Icon[] icons, String defaultValue, boolean required, boolean prikaziTekst,
			ClassicForm form) {
		super(name, visibleName, description, mask, form);
		this.icons = icons;
		this.defaultValue = defaultValue;
		this.required = required;
		this.prikaziTekst = prikaziTekst || icons == null;
		comboBox = new JComboBox() {
			// širina zadana maskom, a barem tolika da se vidi najšira stavka (i u popisu)
			public java.awt.Dimension getPreferredSize() {
				java.awt.Dimension d = super.getPreferredSize();
				return new java.awt.Dimension(Math.max(d.width, Math.max(ComboBoxFormField.this.mask, 1) * 8 + 30), d.height);
			}

			// popis se otvara u širini polja, a barem tolikoj da se vidi najšira stavka (i u ćeliji liste)
			public java.awt.Dimension getSize() {
				java.awt.Dimension d = super.getSize();
				d.width = Math.max(d.width, getPreferredSize().width);
				return d;
			}
		};
		comboBox.setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				JLabel l = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				int i = indexOfDisplay(value);
				Icon ikona = (i >= 0 && ComboBoxFormField.this.icons != null && i < ComboBoxFormField.this.icons.length)
						? ComboBoxFormField.this.icons[i] : null;
				l.setIcon(ikona);
				if (ikona != null && !ComboBoxFormField.this.prikaziTekst) {
					l.setText("");
					l.setToolTipText(value == null ? null : value.toString());
				}
				if (value == null || value.toString().length() == 0)
					l.setText(" ");
				return l;
			}
		});
		setItems(values, displayValues);
		comboBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED)
					valueChanged();
			}
		});
		setValueComponent(comboBox);
	}

	/**
	 * Postavlja ponuđene vrijednosti; polje koje nije obavezno dobiva praznu stavku na početku.
	 */
	public void setItems(String[] values, String[] displayValues) {
		this.values = values == null ? new String[0] : values;
		this.displayValues = displayValues == null ? this.values : displayValues;
		List stavke = new ArrayList();
		if (!required)
			stavke.add("");
		for (int i = 0; i < this.displayValues.length; i++)
			stavke.add(this.displayValues[i]);
		programskaPromjena = true;
		try {
			comboBox.setModel(new DefaultComboBoxModel(stavke.toArray()));
			comboBox.setSelectedIndex(required ? -1 : 0);
		} finally {
			programskaPromjena = false;
		}
		// stavke učitane nakon rasporeda forme: polje se širi do najšire stavke, a u ćeliji liste
		// zadržava širinu stupca
		if (comboBox.getParent() != null && !(comboBox.getParent() instanceof JTable))
			comboBox.setSize(Math.max(comboBox.getWidth(), comboBox.getPreferredSize().width), comboBox.getHeight());
	}

	private int indexOfDisplay(Object prikaz) {
		if (prikaz == null)
			return -1;
		for (int i = 0; i < displayValues.length; i++)
			if (displayValues[i].equals(prikaz))
				return i;
		return -1;
	}

	/**
	 * Indeks pohranjene vrijednosti ili -1.
	 */
	public int indexOfValue(String vrijednost) {
		if (vrijednost == null)
			return -1;
		for (int i = 0; i < values.length; i++)
			if (values[i].equals(vrijednost) || values[i].trim().equals(vrijednost.trim()))
				return i;
		return -1;
	}

	/**
	 * Pohranjena vrijednost odabrane stavke ili null.
	 */
	public String getSelectedValue() {
		int i = indexOfDisplay(comboBox.getSelectedItem());
		return i < 0 ? null : values[i];
	}

	/**
	 * Odabire stavku s pohranjenom vrijednosti; nepoznata ili prazna vrijednost odabire praznu
	 * stavku.
	 */
	public void setSelectedValue(String vrijednost) {
		int i = indexOfValue(vrijednost);
		programskaPromjena = true;
		try {
			if (i >= 0)
				comboBox.setSelectedItem(displayValues[i]);
			else
				comboBox.setSelectedIndex(required || comboBox.getItemCount() == 0 ? -1 : 0);
		} finally {
			programskaPromjena = false;
		}
	}

	/**
	 * Prikazani tekst odabrane stavke.
	 */
	public Object getRawValue() {
		Object o = comboBox.getSelectedItem();
		return o == null ? "" : o.toString();
	}

	/**
	 * Odabire stavku po prikazanom tekstu ili po pohranjenoj vrijednosti.
	 */
	public void setRawValue(Object vrijednost) {
		if (vrijednost != null && indexOfDisplay(vrijednost.toString()) >= 0) {
			comboBox.setSelectedItem(vrijednost.toString());
			return;
		}
		setSelectedValue(vrijednost == null ? null : vrijednost.toString());
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public boolean isRequired() {
		return required;
	}

	public String[] getValues() {
		return values;
	}

	public String[] getDisplayValues() {
		return displayValues;
	}

	public Icon[] getIcons() {
		return icons;
	}

	/**
	 * Ikona pohranjene vrijednosti ili null.
	 */
	public Icon getIcon(String vrijednost) {
		int i = indexOfValue(vrijednost);
		return (icons == null || i < 0 || i >= icons.length) ? null : icons[i];
	}

	protected String getWrapperText() {
		if (wrapperField == null || wrapperField.isNull())
			return "";
		return wrapperField.getString();
	}

	public void setFormFieldValue() throws java.sql.SQLException {
		setSelectedValue(getWrapperText());
	}

	public void formFieldToWrapper() throws Exception {
		if (wrapperField == null)
			return;
		String v = getSelectedValue();
		if (v == null || v.length() == 0)
			wrapperField.setNull();
		else
			wrapperField.setString(v);
	}

	public void formFieldToQbe() {
		if (wrapperField == null)
			return;
		String v = getSelectedValue();
		wrapperField.setQbeString(v == null || v.length() == 0 ? null : v);
	}

	public void qbeToFormField() {
		if (wrapperField != null)
			setSelectedValue(wrapperField.getQbeString());
	}

	/**
	 * Pri unosu postavlja zadanu vrijednost u polje wrappera.
	 */
	public void applyDefaultValue() {
		if (wrapperField != null && defaultValue != null && defaultValue.length() > 0 && wrapperField.isNull()) {
			try {
				wrapperField.setString(defaultValue);
			} catch (Exception e) {
				wrapperField.setNull();
			}
		}
	}

	public String getDisplayText(hr.fer.zpm.db.wrapper.WrapperField polje) {
		if (polje == null || polje.isNull())
			return "";
		int i = indexOfValue(polje.getString());
		return i < 0 ? polje.getString() : displayValues[i];
	}

	public void setEditable(boolean b) {
		super.setEditable(b);
		comboBox.setEnabled(b);
	}

	/**
	 * Niz tekstova cijelih brojeva od <code>od</code> do <code>do_</code> uključivo (npr. 1..6
	 * daje "1", ..., "6").
	 */
	public static String[] intervalToValues(int od, int do_) {
		if (do_ < od)
			return new String[0];
		String[] r = new String[do_ - od + 1];
		for (int i = od; i <= do_; i++)
			r[i - od] = Integer.toString(i);
		return r;
	}
}
