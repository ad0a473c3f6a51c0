/*
 * Single-line text field of a form. Each document change calls valueChanged, which marks the field
 * modified unless the change is programmatic. Enter ends editing of an enclosing table cell, or
 * otherwise moves focus on. A double click on an editable date field opens a calendar and writes
 * the chosen date as text.
 */
package hr.fer.zpm.app.standalone.gui.control;

import hr.fer.zpm.app.standalone.gui.calendar.CalendarDialog;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.db.wrapper.DateField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Polje forme za upis teksta u jednom retku. Tipka Enter prenosi fokus na sljedeće polje (u
 * listi završava upis u ćeliju);
 * dvostruki klik u polje s datumom otvara kalendar.
 */
public class TextFormField extends FormField {

	protected JTextField textField;

	public TextFormField(String name, String visibleName, String description, int mask, ClassicForm form) {
		super(name, visibleName, description, mask, form);
		// Math.max keeps at least one column, so a mask of 0 still gives a 1-column field.
		textField = new JTextField(Math.max(mask, 1));
		textField.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				valueChanged();
			}

			public void removeUpdate(DocumentEvent e) {
				valueChanged();
			}

			public void changedUpdate(DocumentEvent e) {
				valueChanged();
			}
		});
		textField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The field can sit inside a JTable as a cell editor; outside a table the ancestor
				// is null and focus moves on instead.
				JTable tablica = (JTable) SwingUtilities.getAncestorOfClass(JTable.class, textField);
				if (tablica != null && tablica.isEditing())
					tablica.getCellEditor().stopCellEditing();
				else
					textField.transferFocus();
			}
		});
		textField.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent e) {
				if (e.getClickCount() == 2 && isEditable() && wrapperField instanceof DateField)
					odaberiDatum();
			}
		});
		// Must follow creating textField, because setValueComponent calls the overridden
		// setEditable(false), which uses textField.
		setValueComponent(textField);
	}

	/**
	 * Datum odabran u kalendaru postaje vrijednost polja (kao da ju je korisnik upisao).
	 */
	private void odaberiDatum() {
		// The calendar opens at the wrapper's date, or with none when it is NULL; a null result
		// leaves the text unchanged.
		Date d = CalendarDialog.showDialog(textField, wrapperField.isNull() ? null : wrapperField.getDate());
		if (d == null)
			return;
		// A throwaway DateField formats the date like wrapper date values; the setText that
		// follows marks the field modified.
		DateField pomocno = new DateField();
		pomocno.setValue(d);
		textField.setText(pomocno.getFormatted());
		textField.requestFocusInWindow();
	}

	public Object getRawValue() {
		return textField.getText();
	}

	public void setRawValue(Object vrijednost) {
		textField.setText(vrijednost == null ? "" : vrijednost.toString());
		// Moving the caret to 0 shows the start of text longer than the field.
		textField.setCaretPosition(0);
	}

	public void setEditable(boolean b) {
		super.setEditable(b);
		textField.setEditable(b);
	}
}
