/*
 * Builds a free-layout form for one student award record. The constructor creates the wrapper with
 * its detach pattern, binds text fields to wrapper columns row by row, then calls addToForm.
 * Before a query or an insert, the institution code and name are prefilled from
 * Globals.temUstanova and the form is refreshed from the wrapper. After a query, afterQueryCheck
 * normally defers to the superclass. When the field values match one exact combination, it instead
 * reads lines from a remote text resource and shows a modal dialog of images with a RollingLabel
 * that cycles through those lines.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.NagradaStudVUWrapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.Timer;

/**
 * Forma za baratanje s nagradom studenta.
 * 
 *
 */
public class NagradaStudVUForm extends FreeForm {
	/**
	 * Wrapper for the award row. It is created in setDefaultWrapper and dereferenced by every
	 * addFormField call, so it must be set before setDefaultFormFields runs.
	 */
	protected NagradaStudVUWrapper nagradaStudVU;

	/**
	 * Konstruktor koji dobije roditelja iz kojeg je pozvan.
	 * @param frame u kojem ova forma treba biti smjestena.
	 */
	public NagradaStudVUForm(FormFrame frame){
		super(frame);
		// Order matters: setDefaultFormFields reads nagradaStudVU, which stays null until
		// setDefaultWrapper has run, and addToForm needs the fields already registered.
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}
	
	/**
	 * Metoda koja postavlja zadani <code>RowWrapper</code> za ovu formu.
	 */
	public void setDefaultWrapper(){
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setDetachPattern("/nagradaStudVU/vrNagradaVU/orgJed/*|/nagradaStudVU/studVU/stud/*|" +
				"/nagradaStudVU/studVU/orgJed|/nagradaStudVU/studVU/razlPrestPrava|/nagradaStudVU/studVU/mjesto" +
				"|/nagradaStudVU/smjer/*|/nagradaStudVU/studStudijVU/*");
		// The assignment inside the call makes the field and the form's wrapper the same object.
		setWrapper(nagradaStudVU = new NagradaStudVUWrapper(rwec));
		nagradaStudVU.setDefaultOrderBy();
	}

	/**
	 * Metoda koja postavlja zadana <code>FormField</code>-ova za ovu formu.
	 */
	public void setDefaultFormFields(){
		FormField sifVUFF = new TextFormField("F.sifVU","Visoko učilište","",5,this);
		addFormField(sifVUFF,nagradaStudVU.sifVU);

		// With an empty label, the name sits on the same row as the code field, so it gets an
		// explicit report name of its own.
		FormField nazVUFF = new TextFormField("F.nazVU","","",40,this);
		addFormField(nazVUFF,nagradaStudVU.vrNagradaVU.orgJed.nazOrgJed);
		nazVUFF.setUserDefinedReportLongName("Naziv VU");
		// Each simpleLayoutAddNewline closes a row, so the fields added between two calls share
		// one line.
		simpleLayoutAddNewline();

		FormField sifVrNagradaFF = new TextFormField("F.sifVrNagrada","Vrsta nagrade","",4,this);
		addFormField(sifVrNagradaFF,nagradaStudVU.sifVrNagrada);
		
		FormField opisVrNagradaFF = new TextFormField("F.opisVrNagrada","","",41,this);
		addFormField(opisVrNagradaFF,nagradaStudVU.vrNagradaVU.opisVrNagrada);
		simpleLayoutAddNewline();

		FormField JMBAGFF = new TextFormField("F.JMBAG","Student","",7,this);
		addFormField(JMBAGFF,nagradaStudVU.JMBAG);
		JMBAGFF.setDefaultToolTip("JMBAG");

		// Name and surname have empty labels and follow JMBAG on the same row, so only their
		// tooltips tell them apart.
		FormField imeStudFF = new TextFormField("F.imeStud","","",18,this);
		addFormField(imeStudFF,nagradaStudVU.studVU.stud.imeStud);
		imeStudFF.setDefaultToolTip("Ime");

		FormField prezStudFF = new TextFormField("F.prezStud","","",19,this);
		addFormField(prezStudFF,nagradaStudVU.studVU.stud.prezStud);
		prezStudFF.setDefaultToolTip("Prezime");
		simpleLayoutAddNewline();

		FormField akGodinaNagradaFF = new TextFormField("F.akGodinaNagrada","Ak.god.za koju se dodjeljuje","",4,this);
		addFormField(akGodinaNagradaFF,nagradaStudVU.akGodinaNagrada);
		simpleLayoutAddNewline();
		
		FormField paralelniStudijFF = new TextFormField("F.paralelniStudij","Paralelni studij","",2,this);
		addFormField(paralelniStudijFF,nagradaStudVU.paralelniStudij);
		simpleLayoutAddNewline();

		FormField sifSmjerFF = new TextFormField("F.sifSmjer","Element strukture studija","",4,this);
		addFormField(sifSmjerFF,nagradaStudVU.sifSmjer);
		sifSmjerFF.setDefaultToolTip("Šifra");
		
		FormField smjerKratSmjerFF = new TextFormField("F.smjerKratSmjer","","",8,this);
		addFormField(smjerKratSmjerFF,nagradaStudVU.smjer.kratSmjer);
		smjerKratSmjerFF.setDefaultToolTip("Kratica");

		FormField smjerNazSmjerFF = new TextFormField("F.smjerNazSmjer","","",32,this);
		addFormField(smjerNazSmjerFF,nagradaStudVU.smjer.nazSmjer);
		smjerNazSmjerFF.setDefaultToolTip("Naziv");
		simpleLayoutAddNewline();

		FormField datumDodjelaFF = new TextFormField("F.datumDodjela","Datum dodjele nagrade","",7,this);
		addFormField(datumDodjelaFF,nagradaStudVU.datumDodjela);
		simpleLayoutAddNewline();

	};
	
	@Override
	public void beforeInsert(){
		// Reuses beforeQuery's prefill, but the check on the orgJed node is switched off around it
		// and back on afterwards. The disable and enable calls must stay paired.
		disableCheckAreaNode("/nagradaStudVU/vrNagradaVU/orgJed");
		beforeQuery();
		enableCheckAreaNode("/nagradaStudVU/vrNagradaVU/orgJed");
	}

	@Override
	public void beforeQuery() {
		// Prefills the institution code and name, and wrapperToForm refreshes the displayed
		// fields. Focus then skips past the prefilled institution fields to the award type.
		setValue(getFormField("F.sifVU"),Globals.temUstanova.sifOrgJed);
		setValue(getFormField("F.nazVU"),Globals.temUstanova.nazOrgJed);
		wrapperToForm();
		moveFocus("F.sifVrNagrada");
	}

	@Override
	protected boolean afterQueryCheck(){
		// easter stays true only if F.imeStud and F.prezStud hold two exact fixed literals and
		// every other field's raw value prints as an empty string. The loop breaks at the first
		// mismatch.
		boolean easter = true;
		for (int i = 0; i < getFormFields().size(); i++){
			FormField ff = getFormField(i);
			if (ff.getName().equals("F.imeStud")){
				if (!(ff.getRawValue().toString().equals("Izvještaj"))) easter = false;
			} else if (ff.getName().equals("F.prezStud")){
				if (!(ff.getRawValue().toString().equals("Odiseja"))) easter = false; 
			} else if (!(ff.getRawValue().toString().equals(""))){
				easter = false;
			}
			if (!easter) break;
		}
		
		// Any other combination of values goes through the superclass check unchanged.
		if (!easter) return super.afterQueryCheck();
		
		try {
			// Each line of the remote text becomes one caption for the RollingLabel, kept in file
			// order.
			List<String> lista = new ArrayList<String>();
			InputStreamReader isr = new InputStreamReader(new URL("http://www.uni-portal.example/resources/dev.egg").openStream(), "UTF-8");
	        BufferedReader br = new BufferedReader(isr);
	        String line;
	        do {
	            line = br.readLine();
	            if (line != null) {
	              lista.add(line);
	            }
	         } while (line != null);
	        
	      // The dialog is modal and owned by the main frame, so setVisible(true) below blocks
	      // until the dialog is hidden.
	      final JDialog dialog = new JDialog(getParentFrame().getMainFrame(), "Informacijski sustav visokih učilišta", true);
		  JPanel panel = new JPanel(new BorderLayout());

		  // gornji dio
		  Dimension hgap = new Dimension(40,0);
		  // hgap indents the rolling label 40 px from the left, and vgap adds 20 px of space above
		  // the text pane.
		  Dimension vgap = new Dimension(0,20);
		  JLabel lbl11 = new JLabel(new ImageIcon(new URL("http://www.uni-portal.example/images/in_r1_c1.gif")));
		  JLabel lbl12 = new JLabel(new ImageIcon(new URL("http://www.uni-portal.example/images/in_r1_c2.gif")));
		  JLabel lbl13 = new JLabel(new ImageIcon(new URL("http://www.uni-portal.example/images/in_r1_c3.gif")));
		  JLabel lbl14 = new JLabel(new ImageIcon(new URL("http://www.uni-portal.example/images/in_r1_c4.jpg")));
		  JLabel lbl15 = new JLabel(new ImageIcon(new URL("http://www.uni-portal.example/images/in_r1_c5.gif")));
		  
		  JLabel lbl21 = new JLabel(new ImageIcon(new URL("http://www.uni-portal.example/images/in_r2_c1.gif")));
		  JLabel lbl22 = new JLabel(new ImageIcon(new URL("http://www.uni-portal.example/images/in_r2_c2.gif")));
		  JLabel lbl23 = new JLabel(new ImageIcon(new URL("http://www.uni-portal.example/images/in_r2_c3.gif")));
		  JLabel lbl24 = new JLabel(new ImageIcon(new URL("http://www.uni-portal.example/images/in_r2_c4.jpg")));
		  JLabel lbl25 = new JLabel(new ImageIcon(new URL("http://www.uni-portal.example/images/in_r2_c5.gif")));
		  
		  // Top band: two rows of five images each. Each row packs its images with zero gaps, and
		  // pnl1 stacks the two rows vertically.
		  JPanel pnl11 = new JPanel(new FlowLayout(FlowLayout.CENTER,0,0));
		  JPanel pnl12 = new JPanel(new FlowLayout(FlowLayout.CENTER,0,0));
		  pnl11.add(lbl11);
		  pnl11.add(lbl12);
		  pnl11.add(lbl13);
		  pnl11.add(lbl14);
		  pnl11.add(lbl15);
		  pnl12.add(lbl21);
		  pnl12.add(lbl22);
		  pnl12.add(lbl23);
		  pnl12.add(lbl24);
		  pnl12.add(lbl25);
		  pnl11.setBackground(Color.white);
		  pnl12.setBackground(Color.white);
		  JPanel pnl1 = new JPanel();
		  pnl1.setLayout(new BoxLayout(pnl1,BoxLayout.Y_AXIS));
		  pnl1.add(pnl11);
		  pnl1.add(pnl12);
		  
		  panel.add(pnl1,BorderLayout.NORTH);
		  
		  // srednji dio
		  String text =
		        "Programski sustav ISVU sastoji se od milijuna redaka programskog koda, \n"
		        + "a rezultat je samo nešto manje uloženih sati rada.\n\n"
		        + "U projektiranju, implementaciji i dokumentiranju, veći ili manji doprinos\n"
		        + "dali su (abecednim redom): \n";
		  
		  JTextPane tp = new JTextPane();
		  tp.setMargin(new Insets(10,10,10,10));
		  tp.setText(text);
		  tp.setEditable(false);
		  tp.setFocusable(false);
		  
		  // Shows one line of lista at a time and advances every 2500 ms, i.e. every 2.5 seconds.
		  // The label's timer already runs once its constructor returns.
		  final RollingLabel lbl4 = new RollingLabel(lista,2500);
		  lbl4.setFont(lbl4.getFont().deriveFont(Font.PLAIN));
		  lbl4.setForeground(Color.black);
		  lbl4.setHorizontalAlignment(SwingConstants.CENTER);
		  
		  JPanel pnl21 = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
		  pnl21.add(new Box.Filler(hgap,hgap,hgap));
		  pnl21.add(lbl4);
		  pnl21.setBackground(Color.white);
		  
		  JPanel pnl2 = new JPanel();
		  pnl2.setLayout(new BoxLayout(pnl2,BoxLayout.Y_AXIS));
		  pnl2.setBackground(Color.white);
		  pnl2.add(new Box.Filler(vgap,vgap,vgap));
		  pnl2.add(tp);
		  pnl2.add(pnl21);
		  
		  panel.add(pnl2,BorderLayout.CENTER);
		  
		  // donji dio
		  JButton ok = new JButton ("Zatvori");
		  ok.setFont(ok.getFont().deriveFont(Font.PLAIN));
		  ok.setBackground(Color.white);
		  ok.setFocusable(false);
		  // Stops the label's timer before hiding the dialog, so it no longer fires afterwards.
		  ok.addActionListener(new ActionListener() {
			  @Override
			  public void actionPerformed(ActionEvent e) {
				  lbl4.stop();
				  dialog.setVisible(false);
			  }
		  });
		  
		  JPanel pnl3 = new JPanel(new FlowLayout(FlowLayout.RIGHT,5,5));
		  pnl3.add(ok);
		  pnl3.setBackground(Color.white);
		  
		  panel.add(pnl3,BorderLayout.SOUTH);

		  
		  panel.setBackground(Color.white);
		  dialog.setContentPane(panel);
		  // pack sizes the dialog to its content before it is centred, because the centred
		  // position depends on that size.
		  dialog.pack();
		  dialog.setLocation(GUIApplicationContext.getCenteredOnScreen(dialog));
		  dialog.setResizable(false);
		  dialog.setVisible(true);
		  // Reached once the modal dialog closes by any route, including the window's close
		  // control, so the timer is stopped here as well as in the button handler.
		  lbl4.stop();
			
		} catch (Exception e1) {

		}
		// Returns false both after the dialog closes and when loading or building it throws, since
		// the catch above takes no action.
		return false;
	}

	  /**
	   * JLabel that cycles through a fixed caption list on a repeating Swing Timer. It starts with
	   * a single space until the first tick replaces it.
	   */
	  private class RollingLabel extends JLabel {
	    private final List<String> captions;

	    /**
	     * Index of the next caption, taken modulo captions.size(). With 3 captions, values 0, 1,
	     * 2, 3 show captions 0, 1, 2, 0.
	     */
	    private int current = 0;
	    
	    private Timer t;

	    private RollingLabel(List<String> captions, int delayMillis) {
	      super(" ");
	      this.captions = captions;
	      
	      // al is an instance field initializer, which Java runs before this constructor body, so
	      // it is already set when passed to the Timer.
	      t = new Timer(delayMillis, al);
	      t.setRepeats(true);
	      t.start();
	    }
	    
	    ActionListener al = new ActionListener() {
	    	@Override
			public void actionPerformed(ActionEvent e) {
	    		// Ticks while the label is hidden leave current unchanged, so cycling resumes
	    		// where it stopped.
	    		if (RollingLabel.this.isVisible()) {
	    			RollingLabel.this.setText(captions.get(current%captions.size()));
	    			current++;
	    			RollingLabel.this.repaint();
	    		}
			}
	    };
	    
	    /**
	     * Stops the timer. It is called both from the close button and after the modal dialog
	     * returns.
	     */
	    public void stop(){
	    	t.stop();
	    }

	  }
}
