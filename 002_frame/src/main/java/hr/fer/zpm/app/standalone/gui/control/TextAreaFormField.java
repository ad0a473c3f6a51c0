package hr.fer.zpm.app.standalone.gui.control;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Polje forme za upis teksta u više redaka. Slobodna forma ga postavlja na zadani položaj
 * (redak i stupac u znakovima) zadane širine i visine, a labele na njihove položaje.
 */
public class TextAreaFormField extends FormField {

	protected JTextArea textArea;
	protected JScrollPane scrollPane;

	/**
	 * @param red redak polja na formi
	 * @param stupac stupac polja na formi
	 * @param sirina širina polja u znakovima
	 * @param visina visina polja u recima
	 * @param redLabele redak labele ispred polja
	 * @param stupacLabele stupac labele ispred polja
	 * @param redOpisa redak labele iza polja (0: iza polja)
	 * @param stupacOpisa stupac labele iza polja
	 * @param stupciTeksta širina teksta u znakovima (prelamanje teksta)
	 * @param reciTeksta najveći broj redaka teksta
	 */
	public TextAreaFormField(String name, String visibleName, String description, int red, int stupac, int sirina,
			int visina, int redLabele, int stupacLabele, int redOpisa, int stupacOpisa, int stupciTeksta,
			int reciTeksta, ClassicForm form) {
		super(name, visibleName, description, sirina, form);
		textArea = new JTextArea(Math.max(visina, 1), Math.max(sirina, 1));
		textArea.getDocument().addDocumentListener(new DocumentListener() {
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
		// Tab i Shift+Tab napuštaju polje kao i ostala polja (ne upisuju tabulator)
		textArea.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
		textArea.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);
		scrollPane = new JScrollPane(textArea);
		layoutPosition = new int[] { red, stupac, sirina, visina, redLabele, stupacLabele, redOpisa, stupacOpisa };
		setValueComponent(textArea);
	}

	public Component getFormComponent() {
		return scrollPane;
	}

	public Object getRawValue() {
		return textArea.getText();
	}

	public void setRawValue(Object vrijednost) {
		textArea.setText(vrijednost == null ? "" : vrijednost.toString());
		textArea.setCaretPosition(0);
	}

	public void setEditable(boolean b) {
		super.setEditable(b);
		textArea.setEditable(b);
	}

	public void setVisible(boolean b) {
		super.setVisible(b);
		scrollPane.setVisible(b);
	}
}
