package isvu.app.standalone.gui.report.stud;

import isvu.app.standalone.gui.report.OdabirIspisaDialog;

import java.awt.Window;

/**
 * Mogućnosti ispisa tema završnih radova na više jezika: svi dohvaćeni zapisi i ispis opisa teme.
 */
public class DiplTemaJezikDialog extends OdabirIspisaDialog {

  static final String PREFIKS = "diplTemaJezikDialog.";
  static final String[] SVI = { "svi", "Ispis svih dohvaćenih zapisa", "false" };
  static final String[] OPIS = { "opis", "Ispis opisa teme", "true" };

  public DiplTemaJezikDialog(Window parent, hr.fer.zpm.app.standalone.gui.frame.BasicInternalFrame frame) {
    super(parent, "Ispis teme na više jezika", PREFIKS, new String[][] { SVI, OPIS });
  }
}
