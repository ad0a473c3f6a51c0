package hr.fer.zpm.app.standalone.gui.form;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Prikazivač zaglavlja stupca liste sa zadanom bojom teksta (npr. stupci koje smije mijenjati
 * samo administrator).
 */
public class GridHeaderRenderer implements TableCellRenderer {

	private Color foreground;

	public GridHeaderRenderer() {
	}

	/**
	 * Boja teksta zaglavlja (<code>java.awt.Color</code>; ostalo vraća podrazumijevanu boju).
	 */
	public void setNewForeground(Object boja) {
		foreground = boja instanceof Color ? (Color) boja : null;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		TableCellRenderer osnovni = table.getTableHeader().getDefaultRenderer();
		Component c = osnovni.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (foreground != null)
			c.setForeground(foreground);
		else if (c instanceof DefaultTableCellRenderer)
			c.setForeground(table.getTableHeader().getForeground());
		return c;
	}
}
