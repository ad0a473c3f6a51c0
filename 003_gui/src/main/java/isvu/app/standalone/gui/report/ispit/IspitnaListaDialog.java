/*
 * Shows a check box for each row of STUPCI and stores each choice as a boolean user property keyed
 * by PREFIKS plus the column key. The exam-list reports read the same properties through the
 * static getOdabraniStupci, so no state has to be passed from the dialog. The constructor uses the
 * same method to tick the boxes. The row order of STUPCI sets the box order here, and the column
 * order and polja index in IspitnaListaReport, so changing it means changing polja and the query
 * as well.
 */
package isvu.app.standalone.gui.report.ispit;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.dialog.BasicDialog;
import hr.fer.zpm.app.standalone.gui.frame.BasicInternalFrame;

import java.awt.GridLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Odabir stupaca ispitne liste. Odabir se pamti u korisničkim postavkama
 * ("ispitnaListaDialog." + stupac) i čitaju ga izvješća ispitne liste (getOdabraniStupci).
 */
public class IspitnaListaDialog extends BasicDialog {

  /** Stupci ispitne liste: ključ, naziv u dijalogu, zaglavlje stupca, širina u stupcima mreže. */
  static final Object[][] STUPCI = {
      { "jmbag", "JMBAG", "JMBAG", 12 },
      { "student", "Prezime i ime", "Prezime i ime", 30 },
      { "mbrStudStari", "Lokalni matični broj", "Lok. mbr.", 10 },
      { "rbrIzlaz", "Redni broj izlaska", "Izl.", 5 },
      { "ocjenaPismeni", "Ocjena pismenog", "Pism.", 6 },
      { "ocjenaUsmeni", "Ocjena usmenog", "Usm.", 6 },
      { "datumIspit", "Datum ispita", "Datum isp.", 11 },
      { "ispitivac", "Ispitivač", "Ispitivač", 25 },
      { "potpis", "Potpis studenta", "Potpis", 20 },
  };

  private static final String PREFIKS = "ispitnaListaDialog.";

  private final List<JCheckBox> odabir = new ArrayList<JCheckBox>();
  private boolean canceled = false;

  public IspitnaListaDialog(Window parent, BasicInternalFrame frame) {
    super(parent, "Ispitna lista");
    JPanel p = new JPanel(new GridLayout(0, 1));
    p.setBorder(BorderFactory.createTitledBorder("Stupci za ispis"));
    List<String> odabrani = getOdabraniStupci();
    for (Object[] s : STUPCI) {
      // The label comes from element 1 of the row, and the box is ticked if the row's key is in
      // the saved list.
      JCheckBox cb = new JCheckBox((String) s[1], odabrani.contains(s[0]));
      odabir.add(cb);
      p.add(cb);
    }
    fieldPanel.add(p);
    addOkCancelButtons();
    finishAdd();
  }

  /**
   * Ključevi stupaca odabranih zadnji put; bez spremljenog odabira JMBAG, student, izlazak i
   * potpis.
   */
  public static List<String> getOdabraniStupci() {
    List<String> l = new ArrayList<String>();
    for (Object[] s : STUPCI) {
      String v = UserPropertyManager.getUserProperty(PREFIKS + s[0]);
      // With nothing stored, four columns default to on: jmbag, student, rbrIzlaz and potpis.
      boolean zadano = s[0].equals("jmbag") || s[0].equals("student") || s[0].equals("rbrIzlaz") || s[0].equals("potpis");
      // A stored value overrides the default. For example, a saved "false" for jmbag leaves it out
      // even though it is a default column.
      if (v == null || v.length() == 0 ? zadano : Boolean.parseBoolean(v)) l.add((String) s[0]);
    }
    return l;
  }

  public void ok() {
    for (int i = 0; i < STUPCI.length; i++) {
      // odabir was filled in STUPCI order, so index i pairs each box with its key.
      UserPropertyManager.setUserProperty(PREFIKS + STUPCI[i][0], Boolean.toString(odabir.get(i).isSelected()));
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
}
