package isvu.app.standalone.gui.report.ispit;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.dialog.BasicDialog;

import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Mogućnosti ispisa rasporeda pismenog ispita: naziv predmeta uz studenta (kad grupa ima više
 * predmeta), lokalni matični broj (oglas i popis za asistente) i prostor za potpis (popis za
 * asistente). Izbor se pamti u korisničkim postavkama "raspPismeniOglasDialog.*".
 */
public class RaspPismeniOglasDialog extends BasicDialog {

  public static final String PR_PREDMET = "raspPismeniOglasDialog.predmet",
      PR_LOKALNI_MBR = "raspPismeniOglasDialog.lokalniMbr", PR_POTPIS = "raspPismeniOglasDialog.potpis";

  private final JCheckBox predmet = new JCheckBox("Naziv predmeta uz studenta");
  private final JCheckBox lokalniMbr = new JCheckBox("Lokalni mbr. studenta");
  private final JCheckBox potpis = new JCheckBox("Prostor za potpis studenta");
  private boolean canceled = false;

  /**
   * @param okGroup ispitna grupa ima više predmeta
   * @param tipReport 1 oglas, 2 popis za asistente, 3 od studenta do studenta
   */
  public RaspPismeniOglasDialog(Window parent, boolean okGroup, int tipReport) {
    super(parent, "Tiskanje rasporeda");
    JPanel p = new JPanel(new GridLayout(0, 1));
    p.setBorder(BorderFactory.createTitledBorder("Ispis"));
    postavi(predmet, PR_PREDMET);
    postavi(lokalniMbr, PR_LOKALNI_MBR);
    postavi(potpis, PR_POTPIS);
    if (okGroup) p.add(predmet);
    if (tipReport != 3) p.add(lokalniMbr);
    if (tipReport == 2) p.add(potpis);
    fieldPanel.add(p);
    addOkCancelButtons();
    finishAdd();
  }

  private static JCheckBox postavi(JCheckBox cb, String kljuc) {
    cb.setSelected(isOdabrano(kljuc));
    return cb;
  }

  /** Zadnji izbor za ključ (PR_*). */
  public static boolean isOdabrano(String kljuc) {
    return "true".equals(UserPropertyManager.getUserProperty(kljuc));
  }

  public void ok() {
    UserPropertyManager.setUserProperty(PR_PREDMET, Boolean.toString(predmet.isSelected()));
    UserPropertyManager.setUserProperty(PR_LOKALNI_MBR, Boolean.toString(lokalniMbr.isSelected()));
    UserPropertyManager.setUserProperty(PR_POTPIS, Boolean.toString(potpis.isSelected()));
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
