/*
 * Dialog for a printed notice that lets the user pick one or two columns and which of three extra
 * fields to print, keeping every choice as a user property. The constructor builds two bordered
 * groups and sets the defaults. It wires the radio buttons so that the two-column choice disables
 * and clears the third checkbox, and only then loads stored values, adds OK/Cancel and sizes the
 * window. OK saves all five states before closing, while Cancel just sets the flag returned by
 * isCanceled. The rule tying that checkbox to the column count is applied by the listeners and
 * again at the end of loadProperties.
 */
package isvu.app.standalone.gui.report.ispit;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.dialog.BasicDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class RaspUsmeniOglasDialog extends BasicDialog {

  private final static String JEDNA_KOLONA = "1";
  private final static String DVIJE_KOLONE = "2";
  private final static String OCJENA = "Ocjena iz pismenog";
  private final static String ISPITIVAC = "Ispitivač";
  private final static String LOKALNI_MBR = "Lokalni mbr. studenta";

  /**
   * Keys for the five stored states, one per radio button and checkbox, each saved as Boolean
   * text.
   */
  public final static String
      PR_JEDNA_KOLONA = "raspUsmeniOglasDialog.jednaKolona",
      PR_DVIJE_KOLONE = "raspUsmeniOglasDialog.dvijeKolona",
      PR_OCJENA = "raspUsmeniOglasDialog.ocjena",
      PR_ISPITIVAC = "raspUsmeniOglasDialog.ispitivac",
      PR_LOKALNI_MBR = "raspUsmeniOglasDialog.lokalniMbr";

  private JPanel pane1;
  private JPanel pane2;
  private JPanel buttons;
  private JPanel paneGl;

  private final JCheckBox
  	ispOcjena,
  	ispIspitivac,
  	ispLokalniMbr = new JCheckBox(LOKALNI_MBR, true);

  private JRadioButton jednaKolona;
  private JRadioButton dvijeKolone;

  private ButtonGroup group;
  private ButtonGroup pages;

  private JLabel label;
  private JLabel label2;

  private boolean canceled = false;

  public RaspUsmeniOglasDialog(Frame parent) {
    super(parent, "Tiskanje oglasa");

    paneGl = new JPanel();
    paneGl.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
    paneGl.setLayout(new BoxLayout(paneGl, BoxLayout.Y_AXIS));

    // grupa #1
    pane1 = new JPanel();
    pane1.setBorder(BorderFactory.createEtchedBorder());
    pane1.setLayout(new BorderLayout());
    label = new JLabel("Broj kolona ispisa");
		JPanel labelPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		labelPanel1.add(label);
		pane1.add(labelPanel1, BorderLayout.NORTH);

    // Grouping makes the two radio buttons mutually exclusive, so selecting one clears the other.
    group = new ButtonGroup();
    jednaKolona = new JRadioButton(JEDNA_KOLONA, false);
    dvijeKolone = new JRadioButton(DVIJE_KOLONE, true);
    group.add(jednaKolona);
    group.add(dvijeKolone);

    JPanel innerPanel1 = new JPanel(new BorderLayout());
    innerPanel1.add(jednaKolona, BorderLayout.WEST);
    innerPanel1.add(dvijeKolone, BorderLayout.EAST);
    // A filler fixed at 10 pixels wide by its minimum, preferred and maximum sizes indents the
    // radio buttons under the label.
    pane1.add(new Box.Filler(new Dimension(10,0), new Dimension(10,0), new Dimension(10,0)), BorderLayout.WEST);
    pane1.add(innerPanel1, BorderLayout.CENTER);

    // grupa #2
    pane2 = new JPanel(new BorderLayout());
    pane2.setBorder(BorderFactory.createEtchedBorder());
    label2 = new JLabel("Ispis");
    
    ispOcjena = new JCheckBox(OCJENA, true);
    ispIspitivac = new JCheckBox(ISPITIVAC, true);
		JPanel labelPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		labelPanel2.add(label2);
		
		pane2.add(labelPanel2, BorderLayout.NORTH);
		pane2.add(new Box.Filler(new Dimension(10,0), new Dimension(10,0), new Dimension(10,0)), BorderLayout.WEST);

    JPanel innerPanel2 = new JPanel();
    innerPanel2.setLayout(new BoxLayout(innerPanel2, BoxLayout.Y_AXIS));
    innerPanel2.add(ispOcjena);
    innerPanel2.add(ispIspitivac);
    innerPanel2.add(ispLokalniMbr);
    
    pane2.add(innerPanel2, BorderLayout.CENTER);
    
    // Glavni panel
    paneGl.add(pane1);
    paneGl.add(pane2);
    fieldPanel.add(paneGl, BorderLayout.CENTER);
    fieldPanel.setBorder(nullBorder);

    // Selecting one column here replaces the two-column state given at construction. One column is
    // therefore the default, which keeps the checkbox below enabled.
    jednaKolona.setSelected(true);
    ispOcjena.setEnabled(true);
    ispOcjena.setSelected(true);
    ispIspitivac.setEnabled(true);
    ispIspitivac.setSelected(true);
    ispLokalniMbr.setEnabled(true);
    ispLokalniMbr.setSelected(true);

    // These listeners react to action events such as user clicks. Calling setSelected from code
    // fires no action event, which is why loadProperties applies the same rule itself.
    jednaKolona.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ispLokalniMbr.setEnabled(true);
      }
    });
    
    dvijeKolone.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // With two columns the box is both disabled and unticked, so a save made in that state
        // stores false for it.
        ispLokalniMbr.setEnabled(false);
        ispLokalniMbr.setSelected(false);
      }
    });

    loadProperties();
    addOkCancelButtons();
    finishAdd();
    pack();
  }

  public void pack() {
    super.pack();
    Dimension size = getSize();
    // The same 250-pixel minimum applies to width and height here, whichever of them the packed
    // size falls short on.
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
    String jednaKolonaS = UserPropertyManager.getUserProperty(PR_JEDNA_KOLONA);
    if (!jednaKolonaS.equals("")) jednaKolona.setSelected(Boolean.valueOf(jednaKolonaS).booleanValue());
    
    String dvijeKoloneS = UserPropertyManager.getUserProperty(PR_DVIJE_KOLONE);
    // Read after the one-column key. Within the group, a stored "true" here selects two columns
    // and clears the other button.
    if (!dvijeKoloneS.equals("")) dvijeKolone.setSelected(Boolean.valueOf(dvijeKoloneS).booleanValue());
    
    String ispOcjenaS = UserPropertyManager.getUserProperty(PR_OCJENA);
    if (!ispOcjenaS.equals("")) ispOcjena.setSelected(Boolean.valueOf(ispOcjenaS).booleanValue());
        
    String ispIspitivacS = UserPropertyManager.getUserProperty(PR_ISPITIVAC);
    if (!ispIspitivacS.equals("")) ispIspitivac.setSelected(Boolean.valueOf(ispIspitivacS).booleanValue());
    
    String ispLokalniMbrS = UserPropertyManager.getUserProperty(PR_LOKALNI_MBR);
    if (!ispLokalniMbrS.equals("")) ispLokalniMbr.setSelected(Boolean.valueOf(ispLokalniMbrS).booleanValue());
    
    // Re-applies the listener rule to the loaded state. For example, stored one-column "false" and
    // two-column "true" end with the checkbox disabled and unticked, whatever its own stored value
    // was.
    if (jednaKolona.isSelected()) ispLokalniMbr.setEnabled(true);
    else {
    	ispLokalniMbr.setEnabled(false);
    	ispLokalniMbr.setSelected(false);
    }
  }

  protected void saveProperties() {
    // Both radio states are saved, although the group lets only one of them be selected at a time.
    UserPropertyManager.setUserProperty(PR_JEDNA_KOLONA, (new Boolean(jednaKolona.isSelected())).toString());
    UserPropertyManager.setUserProperty(PR_DVIJE_KOLONE, (new Boolean(dvijeKolone.isSelected())).toString());
    UserPropertyManager.setUserProperty(PR_OCJENA, (new Boolean(ispOcjena.isSelected())).toString());
    UserPropertyManager.setUserProperty(PR_ISPITIVAC, (new Boolean(ispIspitivac.isSelected())).toString());
    UserPropertyManager.setUserProperty(PR_LOKALNI_MBR, (new Boolean(ispLokalniMbr.isSelected())).toString());
  }
}
