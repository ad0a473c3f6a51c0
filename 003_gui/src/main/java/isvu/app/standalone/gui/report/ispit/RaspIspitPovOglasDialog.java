/*
 * Declares the print options of the committee exam notice, committee members and local student
 * number, under a prefix that RaspIspitPovReport reads for type 1.
 */
package isvu.app.standalone.gui.report.ispit;

import isvu.app.standalone.gui.report.OdabirIspisaDialog;

import java.awt.Window;

/**
 * Mogućnosti ispisa oglasa rasporeda ispita pred povjerenstvom.
 */
public class RaspIspitPovOglasDialog extends OdabirIspisaDialog {

  static final String PREFIKS = "raspIspitPovOglasDialog.";
  static final String[] POVJERENSTVO = { "povjerenstvo", "Članovi povjerenstva", "true" };
  static final String[] LOKALNI_MBR = { "lokalniMbr", "Lokalni mbr. studenta", "false" };

  public RaspIspitPovOglasDialog(Window parent) {
    super(parent, "Tiskanje oglasa", PREFIKS, new String[][] { POVJERENSTVO, LOKALNI_MBR });
  }
}
