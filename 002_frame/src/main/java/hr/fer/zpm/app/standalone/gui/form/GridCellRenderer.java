/*
 * Renders the cells of one grid column through its form field. WrapperField values show the
 * field's display text, other values their toString, and null shows as empty. Colors for selected
 * and unselected rows and the font fall back to the table's own when left null. For a combo-box
 * field, a non-null value that has an icon shows the icon, centered, with its text in the tooltip;
 * numeric values are right-aligned and all others left-aligned.
 */
package hr.fer.zpm.app.standalone.gui.form;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormField;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.db.wrapper.WrapperField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Prikazivač ćelije liste za jedno polje forme: vrijednost prikazuje kao polje forme
 * (npr. prikazani tekst stavke izbora), brojeve poravnava udesno. Boje odabranog i neodabranog
 * retka te font mogu se zadati (npr. za isticanje posebnih redaka).
 */
public class GridCellRenderer extends DefaultTableCellRenderer {

	protected final FormField formField;
	/**
	 * Each of these four colors and the font below stays null until its setter is called, and null
	 * means the table's matching color or font is used.
	 */
	private Color foregroundSelected;
	private Color foregroundUnselected;
	private Color backgroundSelected;
	private Color backgroundUnselected;
	private Font newFont;

	public GridCellRenderer(FormField formField) {
		this.formField = formField;
	}

	public void setForegroundSelected(Color c) {
		foregroundSelected = c;
	}

	public void setForegroundUnselected(Color c) {
		foregroundUnselected = c;
	}

	public void setBackgroundSelected(Color c) {
		backgroundSelected = c;
	}

	public void setBackgroundUnselected(Color c) {
		backgroundUnselected = c;
	}

	public void setNewFont(Font f) {
		newFont = f;
	}

	/**
	 * Tekst vrijednosti ćelije.
	 */
	protected String getTekst(Object vrijednost) {
		if (vrijednost instanceof WrapperField)
			return formField.getDisplayText((WrapperField) vrijednost);
		return vrijednost == null ? "" : vrijednost.toString();
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, getTekst(value), isSelected, hasFocus, row, column);
		if (isSelected) {
			setForeground(foregroundSelected != null ? foregroundSelected : table.getSelectionForeground());
			setBackground(backgroundSelected != null ? backgroundSelected : table.getSelectionBackground());
		} else {
			setForeground(foregroundUnselected != null ? foregroundUnselected : table.getForeground());
			setBackground(backgroundUnselected != null ? backgroundUnselected : table.getBackground());
		}
		setFont(newFont != null ? newFont : table.getFont());
		// The same component is reused for every cell, so the icon and tooltip of the previous
		// cell must be cleared here or they would carry over.
		setIcon(null);
		setToolTipText(null);
		if (formField instanceof ComboBoxFormField && value instanceof WrapperField && !((WrapperField) value).isNull()) {
			javax.swing.Icon ikona = ((ComboBoxFormField) formField).getIcon(((WrapperField) value).getString());
			if (ikona != null) {
				setIcon(ikona);
				// The text is cleared so only the icon shows, while the tooltip still gives the
				// readable text.
				setText("");
				setToolTipText(getTekst(value));
			}
		}
		boolean broj = value instanceof WrapperField && ((WrapperField) value).getValue() instanceof Number;
		// The icon check comes first, so an icon cell is centered even when its value is a number.
		setHorizontalAlignment(getIcon() != null ? SwingConstants.CENTER : broj ? SwingConstants.RIGHT : SwingConstants.LEFT);
		return this;
	}
}
