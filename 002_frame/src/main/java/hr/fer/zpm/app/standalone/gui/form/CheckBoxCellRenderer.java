/*
 * Draws a table cell as a centred, borderless checkbox. The tick is decided by the
 * CheckBoxFormField logic of the form field given to the constructor, and the colours follow the
 * table's selection.
 */
package hr.fer.zpm.app.standalone.gui.form;

import hr.fer.zpm.app.standalone.gui.control.CheckBoxFormField;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.db.wrapper.WrapperField;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Prikazivač ćelije liste s kvadašićem za polje s kvadašićem
 * (<code>CheckBoxFormField</code>).
 */
public class CheckBoxCellRenderer extends JCheckBox implements TableCellRenderer {

	private final FormField formField;

	public CheckBoxCellRenderer(FormField formField) {
		this.formField = formField;
		setHorizontalAlignment(SwingConstants.CENTER);
		setBorderPainted(false);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		boolean oznaceno;
		// A WrapperField value is judged by isChecked. Any other non-null value is ticked when its
		// text equals the first entry of getValues(). A null value, or a form field that is not a
		// CheckBoxFormField, leaves the box unticked.
		if (value instanceof WrapperField && formField instanceof CheckBoxFormField)
			oznaceno = ((CheckBoxFormField) formField).isChecked((WrapperField) value);
		else
			oznaceno = value != null && formField instanceof CheckBoxFormField
					&& ((CheckBoxFormField) formField).getValues()[0].equals(value.toString());
		setSelected(oznaceno);
		setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
		setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		// Every cell is drawn with this one component, so the tick and both colours must be set on
		// each call.
		return this;
	}
}
