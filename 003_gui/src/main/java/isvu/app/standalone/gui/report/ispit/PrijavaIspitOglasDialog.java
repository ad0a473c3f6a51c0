/*
 * Declares the print options for the exam registration list: three option rows given to
 * OdabirIspisaDialog under one key prefix, which PrijavaIspitReport reads back.
 */
package isvu.app.standalone.gui.report.ispit;

import isvu.app.standalone.gui.report.OdabirIspisaDialog;

import java.awt.Window;

/**
 * Mogućnosti ispisa popisa prijava ispita.
 */
public class PrijavaIspitOglasDialog extends OdabirIspisaDialog {

  /**
   * Each option array holds a key, a label and a "true"/"false" string. The report must use these
   * same arrays and prefix to read the user's choice.
   */
  static final String PREFIKS = "prijavaIspitOglasDialog.";
  static final String[] IZLAZAK = { "rbrIzlaz", "Redni broj izlaska", "true" };
  static final String[] CENTAR = { "centar", "Centar VU i izvedba studija", "false" };
  static final String[] BROJ_DANA = { "brojDana", "Broj dana od zadnje prijave", "false" };

  public PrijavaIspitOglasDialog(Window parent) {
    super(parent, "Tiskanje popisa prijava", PREFIKS, new String[][] { IZLAZAK, CENTAR, BROJ_DANA });
  }
}
