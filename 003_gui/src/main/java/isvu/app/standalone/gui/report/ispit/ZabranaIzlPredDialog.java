/*
 * Declares the single print option of the exam ban list, the subject enrolment status column,
 * under a prefix that ZabranaIzlPredReport reads back.
 */
package isvu.app.standalone.gui.report.ispit;

import isvu.app.standalone.gui.report.OdabirIspisaDialog;

import java.awt.Window;

/**
 * Mogućnosti ispisa zabrana izlaska na ispit iz predmeta.
 */
public class ZabranaIzlPredDialog extends OdabirIspisaDialog {

  static final String PREFIKS = "zabranaIzlPredDialog.";
  static final String[] STATUS = { "status", "Status upisa predmeta", "true" };

  public ZabranaIzlPredDialog(Window parent) {
    super(parent, "Tiskanje zabrana", PREFIKS, new String[][] { STATUS });
  }
}
