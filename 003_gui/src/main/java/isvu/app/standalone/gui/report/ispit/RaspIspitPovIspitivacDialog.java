/*
 * Declares the print options of the committee exam schedule for examiners, local student number
 * and grade space, under a prefix that RaspIspitPovReport reads for any type other than 1.
 */
package isvu.app.standalone.gui.report.ispit;

import isvu.app.standalone.gui.report.OdabirIspisaDialog;

import java.awt.Window;

/**
 * Mogućnosti ispisa rasporeda ispita pred povjerenstvom za ispitivače.
 */
public class RaspIspitPovIspitivacDialog extends OdabirIspisaDialog {

  static final String PREFIKS = "raspIspitPovIspitivacDialog.";
  static final String[] LOKALNI_MBR = { "lokalniMbr", "Lokalni mbr. studenta", "false" };
  static final String[] OCJENA = { "ocjena", "Prostor za ocjenu", "true" };

  public RaspIspitPovIspitivacDialog(Window parent) {
    super(parent, "Tiskanje rasporeda za ispitivače", PREFIKS, new String[][] { LOKALNI_MBR, OCJENA });
  }
}
