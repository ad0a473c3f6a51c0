/*
 * Dialog with two checkboxes that chooses what a printed report includes, keeping the choices as
 * user properties between runs. The constructor lays out the panel and ticks both boxes. It then
 * lets loadProperties overwrite them from stored values, and only after that adds the OK/Cancel
 * buttons and sizes the window. OK writes the current ticks back through saveProperties. Cancel
 * only raises the flag that isCanceled reports, so stored values stay unchanged.
 */
package isvu.app.standalone.gui.report.ispit;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.dialog.BasicDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class RaspUsmeniIspitivacDialog extends BasicDialog {

  private final static String LOKALNI_MBR = "Lokalni mbr. studenta";
  private final static String CRTA = "Studenti odvojeni crtom";
  
  /**
   * Keys for the two stored checkbox states, each saved as the Boolean text of the box.
   */
  public final static String
      PR_LOKALNI_MBR = "raspUsmeniIspitivacDialog.lokalniMbr",
      PR_CRTA = "raspUsmeniIspitivacDialog.crta";

  private JPanel pane1;
  private JPanel paneGl;

  private final JCheckBox
  	ispCrta = new JCheckBox(CRTA, true),
  	ispLokalniMbr = new JCheckBox(LOKALNI_MBR, true);

  private JLabel label;

  private boolean canceled = false;

  public RaspUsmeniIspitivacDialog(Frame parent) {
    super(parent, "Tiskanje izvještaja");

    paneGl = new JPanel();
    paneGl.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
    paneGl.setLayout(new BoxLayout(paneGl, BoxLayout.Y_AXIS));

    // grupa #1
    pane1 = new JPanel();
    pane1.setBorder(BorderFactory.createEtchedBorder());
    pane1.setLayout(new BorderLayout());
    label = new JLabel("Ispis");
    pane1.add(label, BorderLayout.NORTH);
    pane1.add(ispLokalniMbr);
    pane1.add(ispCrta, BorderLayout.SOUTH);

    paneGl.add(pane1);
    fieldPanel.add(paneGl, BorderLayout.CENTER);
    fieldPanel.setBorder(nullBorder);

    ispLokalniMbr.setEnabled(true);
    ispLokalniMbr.setSelected(true);
    ispCrta.setEnabled(true);
    ispCrta.setSelected(true);

    // Runs after the defaults above, so a stored value wins over the constructor's ticks.
    loadProperties();
    addOkCancelButtons();
    finishAdd();
    pack();
  }

  public void pack() {
    super.pack();
    Dimension size = getSize();
    // Enforces a minimum size of 250 by 250 pixels: a packed size of 180 by 300 becomes 250 by
    // 300.
    if (size.width < 250) {
      size.width = 250;
    }
    if (size.height < 250) {
      size.height = 250;
    }
    setSize(size);
  }

  public void cancel() {
    canceled = true;
    super.cancel();
  }

  public final boolean isCanceled() {
    return canceled;
  }

  public void ok() {
    saveProperties();
    super.ok();
  }

  protected void loadProperties() {
    String ispLokalniMbrS = UserPropertyManager.getUserProperty(PR_LOKALNI_MBR);
    // Only a non-empty stored value replaces the default. Boolean.valueOf gives true just for
    // "true" in any letter case, so any other stored text unticks the box.
    if (!ispLokalniMbrS.equals("")) ispLokalniMbr.setSelected(Boolean.valueOf(ispLokalniMbrS).booleanValue());
    
    String ispCrtaS = UserPropertyManager.getUserProperty(PR_CRTA);
    if (!ispCrtaS.equals("")) ispCrta.setSelected(Boolean.valueOf(ispCrtaS).booleanValue());
  }

  protected void saveProperties() {
    UserPropertyManager.setUserProperty(PR_LOKALNI_MBR, (new Boolean(ispLokalniMbr.isSelected())).toString());
    UserPropertyManager.setUserProperty(PR_CRTA, (new Boolean(ispCrta.isSelected())).toString());
  }
}
