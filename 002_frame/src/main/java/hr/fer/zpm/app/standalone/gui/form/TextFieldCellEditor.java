package hr.fer.zpm.app.standalone.gui.form;

import hr.fer.zpm.app.standalone.gui.control.FormField;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Uređivač ćelije liste s tekstualnim poljem forme: uređivanje počinje tipkanjem ili
 * dvostrukim klikom, a cijeli tekst je označen.
 */
public class TextFieldCellEditor extends GridCellEditor {

	public TextFieldCellEditor(FormField formField) {
		super(formField);
	}

	public boolean isCellEditable(EventObject e) {
		if (e instanceof java.awt.event.MouseEvent)
			return ((java.awt.event.MouseEvent) e).getClickCount() >= 2;
		return true;
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		Component c = super.getTableCellEditorComponent(table, value, isSelected, row, column);
		// odmah, prije tipke koja je započela uređivanje: ta tipka zamjenjuje označeni tekst, a
		// sljedeće se dopisuju
		if (c instanceof JTextField)
			((JTextField) c).selectAll();
		return c;
	}
}
