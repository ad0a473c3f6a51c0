package isvu.app.standalone.gui.report.nasplan;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.dialog.BasicDialog;
import hr.fer.zpm.app.standalone.gui.frame.BasicInternalFrame;

import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Parametri kopiranja ispitnih rokova na druge predmete: kopiraju se svi prikazani rokovi
 * predmeta ili samo rokovi označeni u popisu. Odabir se pamti u korisničkim postavkama okvira.
 */
public class ParametriKopiranjaRokaDialog extends BasicDialog {

  /** Naziv postavke okvira: "true" ako se kopiraju samo označeni rokovi. */
  public static final String SAMO_OZNACENI = "Parametar kopiranja - samo označeni rokovi";

  private final BasicInternalFrame frame;
  private final JRadioButton svi = new JRadioButton("Svi prikazani rokovi predmeta", true);
  private final JRadioButton oznaceni = new JRadioButton("Samo rokovi označeni u popisu");

  public ParametriKopiranjaRokaDialog(Window parent, BasicInternalFrame frame) {
    super(parent, "Parametri kopiranja rokova");
    this.frame = frame;
    ButtonGroup g = new ButtonGroup();
    g.add(svi);
    g.add(oznaceni);
    JPanel p = new JPanel(new GridLayout(0, 1));
    p.setBorder(BorderFactory.createTitledBorder("Kopirati"));
    p.add(svi);
    p.add(oznaceni);
    oznaceni.setSelected(isSamoOznaceni(frame));
    svi.setSelected(!oznaceni.isSelected());
    fieldPanel.add(p);
    addOkCancelButtons();
    finishAdd();
  }

  /** Kopiraju li se samo označeni rokovi (prema postavci okvira). */
  public static boolean isSamoOznaceni(BasicInternalFrame frame) {
    return "true".equals(UserPropertyManager.getUserProperty(frame.getPropertyName(SAMO_OZNACENI)));
  }

  public void ok() {
    UserPropertyManager.setUserProperty(frame.getPropertyName(SAMO_OZNACENI), Boolean.toString(oznaceni.isSelected()));
    super.ok();
  }
}
