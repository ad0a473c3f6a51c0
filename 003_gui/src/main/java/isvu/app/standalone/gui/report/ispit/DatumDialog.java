/*
 * Asks for one date in a text field that starts filled with today's date, formatted by DateField.
 * ok parses the text into the DateField and closes the dialog only if a value results. Callers
 * check isCanceled and then read the date through getDateFieldDatum.
 */
package isvu.app.standalone.gui.report.ispit;

import hr.fer.zpm.app.standalone.gui.dialog.BasicDialog;
import hr.fer.zpm.app.standalone.gui.frame.BasicInternalFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.DateField;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Unos datuma (dd.mm.gggg.) za izvješća o ispitnim obvezama studenata na zadani datum.
 * Predlaže se današnji datum.
 */
public class DatumDialog extends BasicDialog {

  private final DateField datum = new DateField();
  private final JTextField polje = new JTextField(12);
  private boolean canceled = false;

  public DatumDialog(BasicInternalFrame frame, String naslov) {
    super(frame.getMainFrame(), naslov);
    datum.setValue(DateField.getToday());
    polje.setText(datum.getFormatted());
    JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT));
    p.add(new JLabel("Datum:"));
    p.add(polje);
    fieldPanel.add(p);
    addOkCancelButtons();
    finishAdd();
  }

  public void ok() {
    try {
      datum.setValue(polje.getText().trim());
    } catch (RuntimeException e) {
      datum.setNull();
    }
    if (datum.isNull()) {
      MessageDialog.error(this, "Neispravan datum: " + polje.getText());
      return;
    }
    super.ok();
  }

  public void cancel() {
    canceled = true;
    super.cancel();
  }

  public final boolean isCanceled() {
    return canceled;
  }

  /**
   * Returns the field object itself, so it holds the entered date only after ok has succeeded.
   */
  public DateField getDateFieldDatum() {
    return datum;
  }
}
