/*
 * Form field shown as a JCheckBox whose checked and unchecked states map to values[0] and
 * values[1]. Every state change, including one caused by setRawValue, is reported through
 * valueChanged. Reading, QBE and default values go through the inherited wrapperField. A wrapper
 * value equal to values[0] after trimming counts as checked; anything else counts as unchecked.
 */
package hr.fer.zpm.app.standalone.gui.control;

import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.db.wrapper.WrapperField;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

/**
 * Polje forme s kvadašićem. Označeno polje ima pohranjenu vrijednost
 * <code>values[0]</code>, neoznačeno <code>values[1]</code> (npr. { "D", "N" }).
 */
public class CheckBoxFormField extends FormField {

	protected JCheckBox checkBox;
	/**
	 * Indexes 0 and 1 are read without checks, so at least two entries are needed.
	 */
	protected String[] values;
	protected String defaultValue;

	public CheckBoxFormField(String name, String visibleName, String description, int mask, String[] values,
			String defaultValue, GridForm form) {
		super(name, visibleName, description, mask, form);
		this.values = values;
		this.defaultValue = defaultValue;
		checkBox = new JCheckBox();
		checkBox.setHorizontalAlignment(SwingConstants.CENTER);
		checkBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				valueChanged();
			}
		});
		setValueComponent(checkBox);
	}

	public String[] getValues() {
		return values;
	}

	/**
	 * Je li pohranjena vrijednost ona označenog polja.
	 */
	public boolean isChecked(WrapperField polje) {
		// A stored "D " with {"D","N"} counts as checked; a null or empty field is unchecked.
		return polje != null && !polje.isNull() && values[0].equals(polje.getString().trim());
	}

	public Object getRawValue() {
		// Always one of the two values, never null.
		return checkBox.isSelected() ? values[0] : values[1];
	}

	public void setRawValue(Object vrijednost) {
		// Null or any value other than values[0] clears the box.
		checkBox.setSelected(vrijednost != null && values[0].equals(vrijednost.toString().trim()));
	}

	public boolean isClear() {
		// A checkbox always holds one of its two values.
		return false;
	}

	protected String getWrapperText() {
		return (wrapperField == null || wrapperField.isNull()) ? "" : wrapperField.getString();
	}

	public void formFieldToQbe() {
		if (wrapperField != null)
			wrapperField.setQbeString(checkBox.isSelected() ? values[0] : null);
	}

	public void applyDefaultValue() {
		// Applies only to a null field with a non-empty default; if setString fails, the field is
		// set back to null.
		if (wrapperField != null && wrapperField.isNull() && defaultValue != null && defaultValue.length() > 0) {
			try {
				wrapperField.setString(defaultValue);
			} catch (Exception e) {
				wrapperField.setNull();
			}
		}
	}

	public String getDisplayText(WrapperField polje) {
		// Shows the stored value, not a label; a null field displays values[1].
		return isChecked(polje) ? values[0] : values[1];
	}

	public void setEditable(boolean b) {
		super.setEditable(b);
		checkBox.setEnabled(b);
	}
}
