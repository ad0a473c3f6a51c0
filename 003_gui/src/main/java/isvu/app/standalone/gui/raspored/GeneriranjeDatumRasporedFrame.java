/*
 * Shows an internal frame where the user picks a year and a semester, lists the oznGrupa values
 * from grupaZaNastPred for that choice, and then runs the genDatumRezervacijaNast procedure for
 * every sifRezervacija of the chosen groups. init builds the layout and wires the listeners, then
 * fills the combos and the list; changing either combo reloads the list. A group label gets
 * STR_GENERIRANO when rezervacijaNast rows for it already join to rezervacijaDatum rows.
 * Generation runs in a LongJobThread inside a LongJobDialog, one group per beginWork/commitWork
 * unit, with failures rolled back and written to a GeneriranjeDatumaErrReport. saveContext stores
 * the year and semester as user properties, and fillBasicCombos reads them back on the next start.
 */
package isvu.app.standalone.gui.raspored;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.dialog.LongJobDialog;
import hr.fer.zpm.app.standalone.gui.dialog.LongJobThread;
import hr.fer.zpm.app.standalone.gui.frame.BasicInternalFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbPreparedStatement;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.report.nasplan.GeneriranjeDatumaErrReport;
import isvu.app.standalone.gui.util.Globals;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

public class GeneriranjeDatumRasporedFrame extends BasicInternalFrame {

    /**
     * Suffixes passed to getPropertyName to form the user-property keys that saveContext writes
     * and fillBasicCombos reads back.
     */
    private static final String AK_GODINA = "akGodina";
    private static final String RBRELTUSTNAST = "rbrEltUstNast";
    /**
     * Appended to a list label when the group already has date rows. getGrupeZaGeneriranje filters
     * on it, and doGenerate strips it with the same literal (two leading spaces), so the texts
     * must stay identical.
     */
    private static final String STR_GENERIRANO = "  (generirano)";
    /**
     * Parsed once when the frame is built and used in the WHERE clause of every query here; a
     * non-numeric sifOrgJed makes Integer.parseInt throw, and the frame is not created.
     */
    private int sifVU = Integer.parseInt(
           Globals.temUstanova.sifOrgJed.getValue().toString());
    private JComboBox cboAkGod = new JComboBox();
    private JComboBox cboSemestar = new JComboBox();
    
   //  OPCIJE KONTROLE TOKA
    private JRadioButton optStopKopNa1Gresci = new JRadioButton(
            "Zaustavi generiranje pri prvoj pogrešci");
    /**
     * Selected by default, so without a user choice a failing group is rolled back and logged, and
     * the loop goes on to the next group.
     */
    private JRadioButton optNastaviKopUSlucajuGreske = new JRadioButton(
            "Nastavi generiranje u slučaju pogreške",
            true
    );
    /**
     * Acts as a second line of the continue option's text; clicking it selects that option through
     * the listener set in init.
     */
    private JLabel lblOptNastavi2 = new JLabel("(popis pogrešaka na kraju)");
    private JButton btnGeneriranje = new JButton("Generiranje");
    private JButton btnOdustani = new JButton("Zatvori");
    private JButton btnPomoc = new JButton("Pomoć");

    /**
     * Default group option; the list stays disabled until optOdabrane is chosen.
     */
    private JRadioButton optSve = new JRadioButton("sve grupe", true);
    private JRadioButton optSveKojimaNijeGenerirano = new JRadioButton("sve kojima nije izgenerirano", false);
    private JRadioButton optOdabrane = new JRadioButton("odabrane grupe", false);
    /**
     * Holds String labels, some carrying STR_GENERIRANO; items are read back as String casts in
     * getGrupeZaGeneriranje.
     */
    private JList lstGrupa = new JList();
    
   
    /**
     * Builds the layout, wires all listeners, and then loads the data in a fixed order: combos,
     * list, and then the enabled state.
     */
    protected void init() {
        // RADIO BUTTONI ZA ODABIR GRUPA
        ButtonGroup bgGlavneOpcije = new ButtonGroup();
        bgGlavneOpcije.add(optSve);
        bgGlavneOpcije.add(optSveKojimaNijeGenerirano);
        bgGlavneOpcije.add(optOdabrane);
        
     

        // Gives the radio buttons the label's colour, so option texts and the plain label look
        // alike under the current look and feel.
        optNastaviKopUSlucajuGreske.setForeground(lblOptNastavi2.getForeground());
        optStopKopNa1Gresci.setForeground(lblOptNastavi2.getForeground());
        optOdabrane.setForeground(lblOptNastavi2.getForeground());
        optSve.setForeground(lblOptNastavi2.getForeground());
        optSveKojimaNijeGenerirano.setForeground(lblOptNastavi2.getForeground());
        /* POČETAK SLAGANJA FRAMEA */
        JPanel basicPanel = new JPanel();
        basicPanel.setBorder(BorderFactory.createTitledBorder("Osnovni podaci"));
        JLabel lblAkGod = new JLabel("Akademska godina");
        JLabel lblSemestar = new JLabel("Semestar");
        basicPanel.setLayout(new BoxLayout(basicPanel, BoxLayout.Y_AXIS));
        JPanel agPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING, 10, 0));
        JPanel semPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING, 10, 0));
        agPanel.add(lblAkGod);
        agPanel.add(cboAkGod);
        semPanel.add(lblSemestar);
        semPanel.add(cboSemestar);
        basicPanel.add(agPanel);
        // Fixed 10-pixel vertical gap between the year row and the semester row.
        basicPanel.add(new Box.Filler(
                new Dimension(0, 10),
                new Dimension(0, 10),
                new Dimension(0, 10)
        ));
        basicPanel.add(semPanel);
        // PANEL SADRŽAJA POPISSA
        JPanel sadrzajPanel = new JPanel();
        sadrzajPanel.setLayout(new BoxLayout(sadrzajPanel, BoxLayout.Y_AXIS));
        sadrzajPanel.setBorder(BorderFactory.createTitledBorder("Generiraj za"));
        JPanel sadrzajInner1Panel = new JPanel(new FlowLayout(FlowLayout.LEADING, 20, 0));
        JPanel sadrzajInner2Panel = new JPanel(new FlowLayout(FlowLayout.LEADING, 20, 0));
        JPanel sadrzajInner3Panel = new JPanel(new FlowLayout(FlowLayout.LEADING, 20, 0));
        JPanel sadrzajInner4Panel = new JPanel();
        sadrzajInner1Panel.add(optSve);
        sadrzajInner2Panel.add(optSveKojimaNijeGenerirano);
        sadrzajInner3Panel.add(optOdabrane);
        
        lstGrupa.setFixedCellWidth(150);
        lstGrupa.setFixedCellHeight(15);
        lstGrupa.setVisibleRowCount(5);
        // In GUI version 1 the list takes the panel background; in any other version it is white.
        if(GUIApplicationContext.getGuiVersion() == 1) {
            lstGrupa.setBackground(sadrzajPanel.getBackground());
        } else {
            lstGrupa.setBackground(Color.white);
        }
       
        
        // The vertical scrollbar is always shown, so the list width does not jump when there are
        // more than five rows.
        JScrollPane scpGrupa = new JScrollPane(lstGrupa,
                JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED); 
        sadrzajInner4Panel.setLayout(new BorderLayout());
        // Fillers indent the list 25 px on the left, 10 px on the right and 10 px below, so it
        // sits under the radio button text.
        sadrzajInner4Panel.add(new Box.Filler(
                new Dimension(25, 0),
                new Dimension(25, 0),
                new Dimension(25, 0)
        ), BorderLayout.WEST);
        sadrzajInner4Panel.add(new Box.Filler(
                new Dimension(10, 0),
                new Dimension(10, 0),
                new Dimension(10, 0)
        ), BorderLayout.EAST);
        sadrzajInner4Panel.add(new Box.Filler(
                new Dimension(0, 10),
                new Dimension(0, 10),
                new Dimension(0, 10)
        ), BorderLayout.SOUTH);
        sadrzajInner4Panel.add(scpGrupa, BorderLayout.CENTER);
        
        sadrzajPanel.add(sadrzajInner1Panel);
        sadrzajPanel.add(sadrzajInner2Panel);
        sadrzajPanel.add(sadrzajInner3Panel);
        sadrzajPanel.add(sadrzajInner4Panel);
        
        
      
        // PANEL OPCIJA KONTROL TOKA 
        ButtonGroup optKontrolaButtonGroup = new ButtonGroup();
        optKontrolaButtonGroup.add(optStopKopNa1Gresci);
        optKontrolaButtonGroup.add(optNastaviKopUSlucajuGreske);
        JPanel optKontrolaPanel = new JPanel(new BorderLayout());
        // Three rows: the two flow options and the indented label panel, so the label appears
        // directly beneath the continue option.
        JPanel optKontrolaInnerPanel = new JPanel(new GridLayout(3, 1, 10, 0));
        optKontrolaPanel.setBorder(BorderFactory.createTitledBorder("Kontrola toka generiranja"));
        optKontrolaInnerPanel.add(optStopKopNa1Gresci);
        optKontrolaInnerPanel.add(optNastaviKopUSlucajuGreske);
        JPanel optKontrolaInner2Panel = new JPanel(new FlowLayout(FlowLayout.LEADING, 15, 0));
        optKontrolaInner2Panel.add(lblOptNastavi2);
        optKontrolaInnerPanel.add(optKontrolaInner2Panel);
        
        optKontrolaPanel.add(new Box.Filler(
                new Dimension(20, 0),
                new Dimension(20, 0),
                new Dimension(20, 0)
        ), BorderLayout.WEST);
        optKontrolaPanel.add(optKontrolaInnerPanel, BorderLayout.CENTER);
          // PANEL ZA GUMBE
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.TRAILING, 10, 10));
        buttonPanel.add(btnGeneriranje);
        buttonPanel.add(btnOdustani);
        buttonPanel.add(btnPomoc);
        
         // SLAGANJE U GLAVNI PANEL
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        mainPanel.add(basicPanel);
        mainPanel.add(sadrzajPanel);
        mainPanel.add(optKontrolaPanel);
        
         // SLAGANJE U FRAME I PAKIRANJE
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(mainPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        // Packed before any data is loaded; the list's size comes from its fixed cell width and
        // height and its five visible rows, not from its contents.
        pack();
       
         /* KRAJ SLAGANJA FRAMEA */
        lblOptNastavi2.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent e) {
                optNastaviKopUSlucajuGreske.setSelected(true);
                optNastaviKopUSlucajuGreske.requestFocus();
            }

        });
          //BUTTONI U FRAMEU
        
        optSve.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               setEnabledComponents();
               }
        });
        
        optSveKojimaNijeGenerirano.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               setEnabledComponents();
               }
        });
        
        optOdabrane.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               setEnabledComponents();
               }
        });
        
       // Generation is started through the long-job dialog rather than on the event thread
       // directly.
       btnGeneriranje.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                 doGenerateUDialogu();
            }
        });
       
       btnOdustani.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                doCancel();
            }
        });
       
       btnPomoc.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                RasporedHelpManager.showHelp(e, GeneriranjeDatumRasporedFrame.this, "ID_generiranjeDatumRaspored");
            }
        });
      
        // Shared by both combos, so any change of year or semester reloads the list. It is
        // registered before fillBasicCombos runs, so selection changes made while the combos are
        // filled can also reload the list.
        ActionListener basicAL = new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                fillLstGrupa();
                    
            }
        };
        cboAkGod.addActionListener(basicAL);
        cboSemestar.addActionListener(basicAL);
          
        // The combos must be filled first, because fillLstGrupa returns when no year is selected
        // and uses the semester index; setEnabledComponents then disables the list for the default
        // optSve.
        fillBasicCombos();
        fillLstGrupa();
        setEnabledComponents();
    }
   /**
    * The year combo gets every value from akGodinaNPOd in paramVU up to
    * RasporedConstants.getAkGodina() + 1 inclusive. For example, a start of 5 and getAkGodina of 7
    * gives the items 5, 6, 7 and 8.
    */
   private void fillBasicCombos() {
        SmallintField akGodOd = new SmallintField();
        try {
            String upit =
                "SELECT akGodinaNPOd FROM paramVU WHERE sifVU = " +
                sifVU;
            
            // When no paramVU row is found, the year combo stays empty; the semester items are
            // still added, but the date-based default is skipped.
            if (DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] {akGodOd})) {
                int pocGod = akGodOd.getIntValue();
                int krajGod = RasporedConstants.getAkGodina() + 1;
                for (int i = pocGod; i <= krajGod; i++) {
                    cboAkGod.addItem(new Integer(i));
                }

                String zadnjaAkGod = UserPropertyManager.getUserProperty(
                        getPropertyName(AK_GODINA));
                // A saved year is preferred. Non-numeric saved text makes new Integer throw, and a
                // value not among the items leaves the first item selected.
                if (!zadnjaAkGod.equals("")) {
                    cboAkGod.setSelectedItem(new Integer(zadnjaAkGod));
                } else {
                    // With no saved value and at least two items, the second-to-last is chosen,
                    // which is getAkGodina() itself; in the example above that is 7.
                    if (cboAkGod.getItemCount() >= 2) {
                        cboAkGod.setSelectedIndex(cboAkGod.getItemCount() - 2);
                    }
                }
            }
        }
        catch (SQLException e) {
            // On an error here the method returns before the semester items are added, so
            // cboSemestar stays empty and its index of -1 yields rbrElUstNast 0 in later queries.
            MessageDialog.error(
                    GUIApplicationContext.getDefaultFrame(),
                    DbManager.interpret(e));
            return;
        }
       
        // The item order is meaningful: index + 1 is used as rbrElUstNast everywhere, so "zimski"
        // is 1 and "ljetni" is 2.
        cboSemestar.addItem("zimski");
        cboSemestar.addItem("ljetni");
         String zadnjiSemestar = UserPropertyManager.getUserProperty(
                        getPropertyName(RBRELTUSTNAST));
        // The saved semester is matched by item text, the same form saveContext writes; otherwise
        // the semester whose datumod..datumdo range contains TODAY for the chosen year is
        // selected.
        if (!zadnjiSemestar.equals("")) {
            cboSemestar.setSelectedItem(zadnjiSemestar);
        } else if (cboAkGod.getSelectedItem() != null) {
            try {
                SmallintField rbrEltUstNast = new SmallintField();
                String upit =
                        "SELECT rbrElUstNast FROM danRbrUstrojNast " +
                        "WHERE sifVU = " + sifVU + " AND akgodina = " + cboAkGod.getSelectedItem().toString() + " AND sifVrDan =  2 " +
                        " AND oznElUstNast = 'S' " + //samo semestri (ne tromjesječja)
                        " AND TODAY " + //tekući semestar
                        "BETWEEN datumod AND datumdo";
                if (DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[]{rbrEltUstNast})) {
                    int rbrEUN = rbrEltUstNast.getIntValue();
                    // Maps rbrElUstNast back to an index; for example, a result of 2 selects item
                    // 1, "ljetni". With no matching row, the first item stays selected.
                    cboSemestar.setSelectedItem(cboSemestar.getItemAt(rbrEUN - 1));
                }
            } catch (SQLException e) {
                MessageDialog.error(
                        GUIApplicationContext.getDefaultFrame(),
                        DbManager.interpret(e));
                return;
            }
        }     
    }
  /**
   * Builds the list labels for the selected year and semester: one distinct oznGrupa per row,
   * ordered by name, each checked with a separate count query.
   */
  private  void fillLstGrupa() {
         // popunjava se lstGRUPA
        CharField oznGrupa = new CharField();
        IntegerField count = new IntegerField();
        // With no year selected, the method returns and the list keeps its previous data.
        if (cboAkGod.getSelectedItem() == null) return;
         String upit =
                "SELECT UNIQUE(oznGrupa) FROM grupaZaNastPred " +
                "WHERE sifVU = " + sifVU +
                " AND akgodina = " + cboAkGod.getSelectedItem().toString() + 
                " AND rbrElUstNast = " + (cboSemestar.getSelectedIndex() + 1) + 
                " ORDER BY oznGrupa";
        DbCursor dbcursor=new DbCursor();
        DbCursor dbcursor2=new DbCursor();
        // The list data is replaced only by setListData after every row has been read, so an SQL
        // error leaves the old contents visible.
        lstGrupa.removeAll();
        Vector v = new Vector();
        String upit2 ="";
        boolean grupaDodana = false;
        try {         
            dbcursor.openAndRelease(upit,new WrapperField[]{oznGrupa});
            while(dbcursor.fetchNext()){
              upit2 = "SELECT COUNT(*) FROM rezervacijaNast, "+
                      " rezervacijaDatum ";
              upit2 += " WHERE rezervacijaNast.sifRezervacija = rezervacijaDatum.sifRezervacija"+
                     	" AND rezervacijaNast.oznGrupa = "+oznGrupa.getQuotedFormatted()+		
                     	" AND rezervacijaNast.sifVU = "+sifVU + 
                     	" AND rezervacijaNast.akGodina = " + cboAkGod.getSelectedItem().toString()+
                     	" AND rezervacijaNast.rbrElUstNast = " + (cboSemestar.getSelectedIndex() + 1);
             
              // Runs one count query per group, so N groups cost N + 1 queries. A count above zero
              // means dates already exist, and the label gets the marker.
              dbcursor2.openAndRelease(upit2,new WrapperField[]{count});
              if (dbcursor2.fetchNext()){
                  if (count.getIntValue() > 0){
                      v.add(oznGrupa.getFormatted()+ STR_GENERIRANO);
                      grupaDodana= true;
                  }
              }
              // Adds the plain label when no marked label was added; the flag is reset for the
              // next row.
              if (grupaDodana==false)v.add(oznGrupa.getFormatted());
              grupaDodana= false;
            }
            lstGrupa.setListData(v);     
        }
        catch (SQLException e) {
            MessageDialog.error(
                    GUIApplicationContext.getDefaultFrame(),
                    DbManager.interpret(e));
            return;
        } 
  }

    /**
     * Only the "odabrane grupe" option lets the user pick list items; the other two options use
     * the whole list.
     */
    private void setEnabledComponents() {
         lstGrupa.setEnabled(optOdabrane.isSelected());
     }
    /**
     * The year is stored only when one is selected. The semester is stored as its item text, which
     * fillBasicCombos matches with setSelectedItem.
     */
    public void saveContext() {
        super.saveContext();

        if (cboAkGod.getSelectedItem() != null)
            UserPropertyManager.setUserProperty(
                    getPropertyName(AK_GODINA),
                    cboAkGod.getSelectedItem().toString());
        UserPropertyManager.setUserProperty(
                getPropertyName(RBRELTUSTNAST),
                (String)cboSemestar.getSelectedItem());
        
    }
    /**
     * Returns the labels exactly as listed, marker included; callers strip the marker. optSve
     * takes every label, the second option skips marked labels, and optOdabrane takes the selected
     * labels, which may be none.
     */
    private List getGrupeZaGeneriranje(){
        ArrayList retVal = new ArrayList();
        String tmp = "";
         if (optSve.isSelected()) {
            for (int i=0;i<lstGrupa.getModel().getSize();i++){
                tmp = (String)lstGrupa.getModel().getElementAt(i);
                retVal.add(tmp);
            }
        }
        else if (optSveKojimaNijeGenerirano.isSelected()){
            for (int i=0;i<lstGrupa.getModel().getSize();i++){
                tmp = (String)lstGrupa.getModel().getElementAt(i);
                try{
                    if (tmp.indexOf(STR_GENERIRANO)== -1){
                        retVal.add(tmp);
                    }
                } catch (NullPointerException npe){}
            }
        }
        else if (optOdabrane.isSelected()){
            Object[] oVrijednost = lstGrupa.getSelectedValues();
            for (int i=0;i<oVrijednost.length;i++){
                 tmp = (String)oVrijednost[i];
                 retVal.add(tmp);
            }
        }
        
        
        return retVal;
    }
private void doIspisGrupaZaIspis(){
        ArrayList listaGrupa = (ArrayList)getGrupeZaGeneriranje();
        if (listaGrupa.isEmpty()) return;
        String grupa="";
        for (int i=0;i<listaGrupa.size();i++){
            grupa = (String)listaGrupa.get(i);
            if (grupa.indexOf(STR_GENERIRANO) >-1 )grupa = grupa.substring(0,grupa.indexOf(STR_GENERIRANO));
            System.out.println("grupa za ispis-->  "+grupa);
        }  
    }   
    /**
     * Wraps doGenerate in a LongJobThread, which passes its own dialog field as the parent for
     * messages before calling super.run(). The dialog's messageOK is overridden to do nothing.
     */
    private void doGenerateUDialogu() {

        LongJobThread job = new LongJobThread() {

            public void run() {
                doGenerate(dialog);
                super.run();   
            }

        };

        LongJobDialog d = new LongJobDialog(
                GUIApplicationContext.getDefaultFrame(), this,
                "Generiranje datuma za raspored", 
                null, JOptionPane.OK_OPTION, false) {

            public void messageOK() {
            }
        };
        d.setJob(job);
        d.startJob();
    }
    /* GENERIRANJE DATUMA ZA NASTAVNE REZERVACIJE */
    private void doGenerate(final Component dialog) {
        int cntUkupno = 0;
        int cntProsao = 0;
        int cntLose = 0;
        int cntDobro = 0;
        IntegerField p_rezUk = new IntegerField();
        int cntRez = 0;
        
        CharField errText = new CharField();
        errText.setNull();
        ArrayList listaGrupa = (ArrayList)getGrupeZaGeneriranje();
        // An empty selection, such as "odabrane grupe" with nothing selected, returns with no
        // message and no cursor change.
        if (listaGrupa.isEmpty()) return;
       
        boolean stopNa1Gresci = optStopKopNa1Gresci.isSelected();
        String grupa="";
        cntUkupno = listaGrupa.size();
  
        // popis grupa za IN uvjet
        String wpGrupe="";
        // Builds the IN list from stripped, trimmed names with single quotes doubled; for example,
        // A1 and B'2 become 'A1', 'B''2'.
        for (int i=0;i<listaGrupa.size();i++){
            grupa = (String)listaGrupa.get(i);
            if (grupa.indexOf("  (generirano)") >-1 ) {
                grupa = grupa.substring(0, grupa.indexOf("  (generirano)"));
            }
          
            if (i>0) wpGrupe += ", ";
            wpGrupe +="'"+grupa.trim().replace("'", "''")+"'";
        }  
       
      // Counts every reservation of the chosen groups; this number is used only in the final
      // summary.
      String selCount =
        "SELECT COUNT(*) FROM rezervacijaNast " +
        " WHERE rezervacijaNast.sifVU =" +sifVU +
        " AND rezervacijaNast.akGodina = "+Integer.parseInt(cboAkGod.getSelectedItem().toString())+
        " AND rezervacijaNast.rbrElUstNast = "+ (cboSemestar.getSelectedIndex() + 1)+
        " AND rezervacijaNast.oznGrupa IN ("+wpGrupe+")";
      
      try{
        // Done before the wait cursor is set, so an error here returns without changing the
        // cursor.
        DbStatement.executeSelectIntoAndRelease(selCount,new WrapperField[]{p_rezUk});
        } catch (SQLException e) {
            MessageDialog.error(
                    dialog,
                    DbManager.interpret(e));
            return;
        }
      
       
        // Each return from this point on first restores the default cursor.
        setWaitCursor();
        IntegerField p_sifRezervacija = new IntegerField();
        CharField p_oznGrupa = new CharField(); 
        // Parameterised by oznGrupa, so one prepared statement serves every group in the loop.
        String selNaredba =
          "SELECT sifRezervacija FROM rezervacijaNast " +
          " WHERE rezervacijaNast.sifVU =" +sifVU +
          " AND rezervacijaNast.akGodina = "+Integer.parseInt(cboAkGod.getSelectedItem().toString())+
          " AND rezervacijaNast.rbrElUstNast = "+ (cboSemestar.getSelectedIndex() + 1)+
          " AND rezervacijaNast.oznGrupa = ?" +  
          " ORDER BY sifRezervacija";
        DbPreparedStatement prep1 = null;
        DbPreparedStatement prep2 = null;
        DbCursor rezNastCursor = new DbCursor();  
        try {
            prep1 = new DbPreparedStatement();
            prep1.prepareStatement(selNaredba);
        } catch (SQLException e) {
              MessageDialog.error(
                    dialog,
                    DbManager.interpret(e));
              setDefaultCursor();
            return;
        }
        try {
            prep2 = new DbPreparedStatement();
            prep2.prepareStatement("EXECUTE PROCEDURE genDatumRezervacijaNast (?)");
        }catch (SQLException e) {
              MessageDialog.error(
                    dialog,
                    DbManager.interpret(e));
            setDefaultCursor();
            return;
        }
      
         // Collects one row per failed group and is previewed at the end only if at least one
         // group failed.
         GeneriranjeDatumaErrReport generiranjeDatumaErrReport = new GeneriranjeDatumaErrReport(
                 "Greške kod generiranja datuma za nastavne rezervacije",null,null,null);

        //Generirajmo sad za svaku rezervaciju nastave datume!
        for (int i=0;i<listaGrupa.size();i++){
            grupa = (String)listaGrupa.get(i);
                if (grupa.indexOf("  (generirano)") >-1 ) {
                    grupa = grupa.substring(0 , grupa.indexOf("  (generirano)"));
                }
            // Counts groups attempted, so it differs from cntUkupno only when the loop stops at
            // the first error.
            cntProsao++;
            try {
               // All procedure calls for one group are committed together; an SQLException at any
               // point rolls back the whole group.
               beginWork(getFullName() + ".GEN_REZER");
               prep1.setValueFromWrapperField(1,CharField.createCharField(new String(grupa)));
               rezNastCursor.open(prep1,new WrapperField[] {p_sifRezervacija});
                
               // Rows are fetched by absolute position from 1 to getRowCount; each fetch fills
               // p_sifRezervacija, which is then bound as the procedure's argument.
               for (int j=1 ; j<=rezNastCursor.getRowCount() ; j++) {
                
                 rezNastCursor.fetchAbsolute(j);
                 prep2.setValueFromWrapperField(1,p_sifRezervacija);
                 prep2.executeUpdate();
                 cntRez++;
                }
            
              commitWork();
              cntDobro++;
              } catch (SQLException e) {
                //Prikupi informacije o grešci
                errText.setValue(DbManager.interpret(e));
                cntLose++;
                
              // p_sifRezervacija still holds the last fetched value, which is the reservation
              // whose call failed when the error came from the procedure.
              String poruka = "Greška kod generiranja datuma za rezervaciju broj " +
                 p_sifRezervacija.getQuotedFormatted() ;
              poruka = poruka + "\n" + errText.getString();
              try {
                   rollbackWork();
                    errText.setValue(poruka);
                    p_oznGrupa.setValue(grupa);
                    generiranjeDatumaErrReport.outputToReport(p_sifRezervacija,p_oznGrupa,errText);
               }
              catch (SQLException e3) {
                 MessageDialog.error(
                    dialog,DbManager.interpret(e3));
               }
              // With the stop option set, the message is shown and the loop ends; the failing
              // group has already been rolled back and logged.
              if (stopNa1Gresci) {
                 MessageDialog.error(dialog,poruka);
                 break;
               }   
             }
        }
        try {
            // Both statements are closed after the loop, and close errors are ignored.
            if (prep1 !=null) prep1.close();
            if (prep2 !=null) prep2.close();
        } catch (SQLException se){}
    
        setDefaultCursor();
        // For example, with 4 groups where the second fails and the stop option is set, attempted
        // is 2, successful 1 and failed 1.
        String poruka = " Rezultat generiranja datuma za grupe: " +
              " \n ukupno grupa za generiranje: "+cntUkupno+
              " \n pokušano generirati: "+ cntProsao +
              " \n uspješno generirano: "+ cntDobro +
              " \n neuspješno izgenerirano: "+ cntLose +"\n"+
              " \n ukupno rezervacija za generiranje: "+p_rezUk.getIntValue()+
              " \n izgenerirano rezervacija: "+ cntRez;
        MessageDialog.information(dialog,poruka);
        
        try {
            // The report is always finished but opened only when some group failed.
            generiranjeDatumaErrReport.finishReport();
            if(cntLose>0) generiranjeDatumaErrReport.preview();
        } catch (SQLException sqle1) {
            MessageDialog.error(GUIApplicationContext.getDefaultFrame(),
                DbManager.interpret(sqle1));
        }
    }
    private void doCancel() {
        close();
    }
}
