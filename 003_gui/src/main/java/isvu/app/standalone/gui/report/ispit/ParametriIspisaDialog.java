/*
 * Collects printing options for exam registration forms: three grade filters as check boxes and a
 * sort order as two grouped radio buttons. The constructor builds the panels, and ucitaj then
 * replaces the built-in defaults (all boxes ticked, sorted by name) with any stored values. ok
 * saves all four settings; cancel saves nothing and sets the flag that isCanceled returns. Each
 * stored key is one of the four label constants passed through frame.getPropertyName.
 */
package isvu.app.standalone.gui.report.ispit;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.dialog.BasicDialog;
import hr.fer.zpm.app.standalone.gui.frame.BasicInternalFrame;

import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Parametri ispisa prijavnica zaključivanja roka: koje ocjene ulaze u ispis (prolazne,
 * neprolazne, neprolazne na ispitu pred povjerenstvom) i redoslijed (prema imenu ili JMBAG-u).
 * Odabir se pamti u korisničkim postavkama okvira pod ključevima "Parametar ispisa - ...".
 */
public class ParametriIspisaDialog extends BasicDialog {

  /**
   * These public labels are the key names; changing one means values already stored under the old
   * key are no longer read.
   */
  public static final String PROLAZNE = "Parametar ispisa - prolazne ocjene";
  public static final String NEPROLAZNE = "Parametar ispisa - neprolazne ocjene";
  public static final String NEPROLAZNE_POV = "Parametar ispisa - neprolazne ocjene (ispit pred povjerenstvom)";
  public static final String PREMA_IMENU = "Parametar ispisa - redanje prema imenu";

  private final BasicInternalFrame frame;
  private final JCheckBox prolazne = new JCheckBox("Prolazne ocjene", true);
  private final JCheckBox neprolazne = new JCheckBox("Neprolazne ocjene", true);
  private final JCheckBox neprolaznePov = new JCheckBox("Neprolazne ocjene (ispit pred povjerenstvom)", true);
  private final JRadioButton premaImenu = new JRadioButton("Prema prezimenu i imenu", true);
  private final JRadioButton premaJmbagu = new JRadioButton("Prema JMBAG-u");
  private boolean canceled = false;

  public ParametriIspisaDialog(Window parent, BasicInternalFrame frame) {
    super(parent, "Parametri ispisa prijavnica");
    this.frame = frame;
    JPanel ocjene = new JPanel(new GridLayout(0, 1));
    ocjene.setBorder(BorderFactory.createTitledBorder("Ispisati prijavnice za"));
    ocjene.add(prolazne);
    ocjene.add(neprolazne);
    ocjene.add(neprolaznePov);
    JPanel redanje = new JPanel(new GridLayout(0, 1));
    redanje.setBorder(BorderFactory.createTitledBorder("Redoslijed studenata"));
    // The ButtonGroup lets only one sort option be selected. Only premaImenu is stored, and
    // premaJmbagu is treated as its opposite.
    ButtonGroup g = new ButtonGroup();
    g.add(premaImenu);
    g.add(premaJmbagu);
    redanje.add(premaImenu);
    redanje.add(premaJmbagu);
    JPanel sve = new JPanel(new GridLayout(0, 1));
    sve.add(ocjene);
    sve.add(redanje);
    fieldPanel.add(sve);
    // Loading runs after the widgets exist and before finishAdd, so stored choices are already set
    // when the panels are laid out.
    ucitaj();
    addOkCancelButtons();
    finishAdd();
  }

  private String kljuc(String naziv) {
    return frame.getPropertyName(naziv);
  }

  private void ucitaj() {
    postavi(prolazne, PROLAZNE);
    postavi(neprolazne, NEPROLAZNE);
    postavi(neprolaznePov, NEPROLAZNE_POV);
    String s = UserPropertyManager.getUserProperty(kljuc(PREMA_IMENU));
    // With no stored order, the radio buttons keep their defaults, with premaImenu selected.
    if (s != null && s.length() > 0) {
      premaImenu.setSelected(Boolean.parseBoolean(s));
      // Both buttons are set explicitly; for example, a stored "false" selects premaJmbagu.
      premaJmbagu.setSelected(!Boolean.parseBoolean(s));
    }
  }

  private void postavi(JCheckBox cb, String naziv) {
    String s = UserPropertyManager.getUserProperty(kljuc(naziv));
    // A missing or empty value leaves the box at its constructor default, which is ticked.
    if (s != null && s.length() > 0) cb.setSelected(Boolean.parseBoolean(s));
  }

  public void ok() {
    UserPropertyManager.setUserProperty(kljuc(PROLAZNE), Boolean.toString(prolazne.isSelected()));
    UserPropertyManager.setUserProperty(kljuc(NEPROLAZNE), Boolean.toString(neprolazne.isSelected()));
    UserPropertyManager.setUserProperty(kljuc(NEPROLAZNE_POV), Boolean.toString(neprolaznePov.isSelected()));
    // Only the name-order flag is saved; if it reads false on the next load, JMBAG order is
    // selected.
    UserPropertyManager.setUserProperty(kljuc(PREMA_IMENU), Boolean.toString(premaImenu.isSelected()));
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
