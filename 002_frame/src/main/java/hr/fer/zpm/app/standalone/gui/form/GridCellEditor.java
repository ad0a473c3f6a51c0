package hr.fer.zpm.app.standalone.gui.form;

import hr.fer.zpm.app.standalone.gui.control.FormField;

import java.awt.Component;
import java.awt.Font;
import java.sql.SQLException;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Uređivač ćelije liste: ćeliju uređuje komponenta polja forme. Kad korisnik
 * završi upis, forma obrađuje upisanu vrijednost kao upis u polje (prijenos u wrapper,
 * provjera integriteta, kuke); neprihvaćen upis ostavlja ćeliju u uređivanju.
 */
public class GridCellEditor extends AbstractCellEditor implements TableCellEditor {

	protected final FormField formField;
	private Font newFont;

	public GridCellEditor(FormField formField) {
		this.formField = formField;
	}

	public void setNewFont(Font f) {
		newFont = f;
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		ClassicForm form = formField.getForm();
		if (form == null || form.getFsa().getState() != Fsa.UPIT) {
			try {
				formField.setFormFieldValue();
			} catch (SQLException e) {
				if (form != null)
					form.setMessage(e, false);
			}
		}
		formField.setModified(false);
		Component c = formField.getValueComponent();
		c.setFont(newFont != null ? newFont : table.getFont());
		return c;
	}

	public Object getCellEditorValue() {
		return formField.getRawValue();
	}

	public boolean stopCellEditing() {
		ClassicForm form = formField.getForm();
		if (form != null && formField.isModified()) {
			int s = form.getFsa().getState();
			if ((s == Fsa.UNOS || s == Fsa.IZMJENA) && !form.processFieldInput(formField, null))
				return false;
		}
		fireEditingStopped();
		return true;
	}
}
