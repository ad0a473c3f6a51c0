/*
 * Offers print options for the check schedule, and the set of options depends on the report type.
 */
package isvu.app.standalone.gui.report.kontpracenje;

import isvu.app.standalone.gui.report.OdabirIspisaDialog;

import java.awt.Window;

/**
 * Mogućnosti ispisa rasporeda provjera kontinuiranog praćenja (1 oglas, 2 za asistente).
 */
public class RaspProvjeraKPOglasDialog extends OdabirIspisaDialog {

  static final String PREFIKS = "raspProvjeraKPOglasDialog.";
  static final String[] LOKALNI_MBR = { "lokalniMbr", "Lokalni mbr. studenta", "false" };
  static final String[] POTPIS = { "potpis", "Prostor za potpis studenta", "true" };

  public RaspProvjeraKPOglasDialog(Window parent, int tipReport) {
    // Type 2 offers both the local number and the signature options; any other type offers only
    // the local number.
    super(parent, "Tiskanje rasporeda", PREFIKS,
        tipReport == 2 ? new String[][] { LOKALNI_MBR, POTPIS } : new String[][] { LOKALNI_MBR });
  }
}
