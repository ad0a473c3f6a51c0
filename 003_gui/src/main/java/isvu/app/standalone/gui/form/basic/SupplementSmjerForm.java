/*
 * Builds a Swing edit form for one SupplementSmjerWrapper row, laid out as a header (institution,
 * study element, language) followed by labelled text and text-area fields. The constructor fixes
 * the call order: setDefaultWrapper creates the wrapper, setDefaultFormFields binds each field to
 * one of the wrapper's columns, and addToForm runs last. The field and label layout shares one
 * running row counter so that explicitly placed labels stay aligned with the flow layout. Before a
 * query or an insert, the institution header is preset from Globals.temUstanova and focus moves to
 * the study element code.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextAreaFormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.SupplementSmjerWrapper;

import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class SupplementSmjerForm extends FreeForm {
	
	/**
	 * setDefaultWrapper must run before setDefaultFormFields, because every addFormField call
	 * reads a column from supplementSmjer; with the order swapped, supplementSmjer is still null
	 * and the first binding throws NullPointerException.
	 */
	public SupplementSmjerForm(FormFrame frame) {
		
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}
	
	/**
	 * Assigned only in setDefaultWrapper and read by the field bindings and the wrapper calls; the
	 * fields depend on its nested members smjer.orgJed.genOrgJed, smjer and jezik.
	 */
	protected SupplementSmjerWrapper supplementSmjer;
	
	public void setDefaultWrapper() {
		
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		
		// The pipe-separated paths name the nested wrappers that the fields bind below: smjer for
		// the study name, smjer/orgJed/genOrgJed for both institution names, and jezik for the
		// language name.
		rwec.setAttachPattern(    	
		        "/supplementSmjer" +
		        "|/supplementSmjer/smjer/orgJed/genOrgJed" +
		        "|/supplementSmjer/jezik" +
		        "|/supplementSmjer/smjer"	        	       
		);
		
		setWrapper(supplementSmjer = new SupplementSmjerWrapper(rwec));
		supplementSmjer.setDefaultOrderBy();
	}	
	
	public void setDefaultFormFields() {
		
		// The code field gets the visible caption, while the name fields after it have empty
		// captions so the three read as one labelled row.
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
		addFormField(sifVUFF, supplementSmjer.sifVU);		
		sifVUFF.setDefaultToolTip("Šifra");		
		
        // Because the screen caption is empty, the report long name and the tooltip are the only
        // places this field is named.
        FormField nazVUFF = new TextFormField("F.nazVU", "",  "", 25, this);
        addFormField(nazVUFF, supplementSmjer.smjer.orgJed.nazOrgJed);
        nazVUFF.setUserDefinedReportLongName("Naziv VU");        
        nazVUFF.setDefaultToolTip("Naziv VU");   
        
        // Binds two levels deeper than nazVU, through genOrgJed, to show the inherited institution
        // name beside the institution's own name.
        FormField orgJedNazGenOrgJedFF = new TextFormField("F.orgJedNazGenOrgJed", "", "", 25, this);
        addFormField(orgJedNazGenOrgJedFF, supplementSmjer.smjer.orgJed.genOrgJed.nazOrgJed);
        orgJedNazGenOrgJedFF.setDefaultToolTip("Naslijeđeni naziv");
        orgJedNazGenOrgJedFF.setUserDefinedReportLongName("Naslijeđeni naziv visokog učilišta");   
        
        simpleLayoutAddNewline();
        
        FormField sifSmjerFF = new TextFormField("F.sifSmjer", "Element strukture studija", "", 4, this);
        addFormField(sifSmjerFF, supplementSmjer.sifSmjer);
        
        FormField nazSmjerFF = new TextFormField("F.nazSmjer",  "",  "", 30, this);
        addFormField(nazSmjerFF, supplementSmjer.smjer.nazSmjer);         
        
        simpleLayoutAddNewline();
        
        FormField oznJezikFF = new TextFormField("F.oznJezik", "Jezik", "", 3, this);
        addFormField(oznJezikFF, supplementSmjer.oznJezik); 
        
        FormField jezikNazJezikFF = new TextFormField("F.jezikNazJezik",  "",  "", 30, this); 
        addFormField(jezikNazJezikFF, supplementSmjer.jezik.nazJezik);  
        
        simpleLayoutAddNewline();
        
                    // labelRow is the explicit row passed to addFormLabel, and it must advance by
                    // exactly the same amount as each simpleLayoutAddNewline call, or the labels
                    // drift away from their fields. Traced through the code: label at row 4, field
                    // at row 5, label at row 6, three-row area at row 7, then labelRow is 10 for
                    // the next label.
                    int labelRow = 4;
        // A single width is shared by every label span and every long value field, so all of them
        // line up in one column.
        final int c  = 75; //constantFieldWidth
        
        JLabel izdajeInstNazivLabel = new JLabel("Naziv visokog učilišta koje dodjeljuje kvalifikaciju");            
        setLabelProps(izdajeInstNazivLabel);
        addFormLabel(izdajeInstNazivLabel, labelRow, 2, c, 1);
        
        simpleLayoutAddNewline();
        labelRow++;
    
        // The caption is a single space because the JLabel placed on the row above carries the
        // real text.
        FormField izdajeInstNazivFF = new TextFormField("F.izdajeInstNaziv", " ", "", c, this);
        addFormField(izdajeInstNazivFF, supplementSmjer.izdajeInstNaziv);

        simpleLayoutAddNewline();
        labelRow++;
         
                    
        JLabel izdajeInstPravniStatusInstLabel = new JLabel("Pravni status visokog učilišta koje dodjeljuje kvalifikaciju");            
        setLabelProps(izdajeInstPravniStatusInstLabel);
        addFormLabel(izdajeInstPravniStatusInstLabel, labelRow, 2, c, 1);
        
        simpleLayoutAddNewline();
        labelRow++;
        
        // The value after c (3 here) matches the three rows reserved below by
        // simpleLayoutAddNewline(3); the same pairing recurs with 8, 4, 6, 3 and 14 further down.
        FormField izdajeInstPravniStatusInstFF = new TextAreaFormField("F.izdajeInstPravniStatusInst", " ", "", 0, 0, c, 3, 0, 0, 0, 0, 30, 20, this);
        // Must come after the TextAreaFormField is built, since setWrapStyle reaches into its
        // value component.
        setWrapStyle(izdajeInstPravniStatusInstFF);

        addFormField(izdajeInstPravniStatusInstFF, supplementSmjer.izdajeInstPravniStatusInst);
        simpleLayoutAddNewline(3);
        labelRow+=3;
        
        
        JLabel izdajeInstPravniStatusStudLabel = new JLabel("Pravni status studija visokog učilišta koje dodjeljuje kvalifikaciju");            
        setLabelProps(izdajeInstPravniStatusStudLabel);
        addFormLabel(izdajeInstPravniStatusStudLabel, labelRow, 2, c, 1);
        
        simpleLayoutAddNewline();
        labelRow++;
        
       
        FormField izdajeInstPravniStatusStudFF = new TextAreaFormField("F.izdajeInstPravniStatusStud", " ", "", 0, 0, c, 3, 0, 0, 0, 0, 30, 20, this);
        setWrapStyle(izdajeInstPravniStatusStudFF);
        addFormField(izdajeInstPravniStatusStudFF, supplementSmjer.izdajeInstPravniStatusStud);
        simpleLayoutAddNewline(3);
        labelRow+=3;       
        
        
        JLabel izvodiInstNazivLabel = new JLabel("Naziv visokog učilišta koje izvodi studij");            
        setLabelProps(izvodiInstNazivLabel);
        addFormLabel(izvodiInstNazivLabel, labelRow, 2, c, 1);
        
        simpleLayoutAddNewline();
        labelRow++;       
        
        FormField izvodiInstNazivFF = new TextFormField("F.izvodiInstNaziv", " ", "", c, this);
        addFormField(izvodiInstNazivFF, supplementSmjer.izvodiInstNaziv);

        simpleLayoutAddNewline();
        labelRow++;
        
                       
        JLabel izvodiInstPravniStatusInstLabel = new JLabel("Pravni status visokog učilišta koje izvodi studij");            
        setLabelProps(izvodiInstPravniStatusInstLabel);
        addFormLabel(izvodiInstPravniStatusInstLabel, labelRow, 2, c, 1);
        
        simpleLayoutAddNewline();
        labelRow++;
        
        
        // This area is created with 2 after c, yet the layout below reserves 3 rows. labelRow
        // follows the newline count, not the area argument, so the next label lands on row 20.
        FormField izvodiInstPravniStatusInstFF = new TextAreaFormField("F.izvodiInstPravniStatusInst", " ", "", 0, 0, c, 2, 0, 0, 0, 0, 30, 20, this);
        setWrapStyle(izvodiInstPravniStatusInstFF);
        addFormField(izvodiInstPravniStatusInstFF, supplementSmjer.izvodiInstPravniStatusInst);
        simpleLayoutAddNewline(3);
        labelRow+=3;
        
        
        JLabel izvodiInstPravniStatusStudLabel = new JLabel("Pravni status studija visokog učilišta koje izvodi studij");            
        setLabelProps(izvodiInstPravniStatusStudLabel);
        addFormLabel(izvodiInstPravniStatusStudLabel, labelRow, 2, c, 1);
        
        simpleLayoutAddNewline();
        labelRow++;
        

        FormField izvodiInstPravniStatusStudFF = new TextAreaFormField("F.izvodiInstPravniStatusStud", " ", "", 0, 0, c, 2, 0, 0, 0, 0, 30, 20, this);
        setWrapStyle(izvodiInstPravniStatusStudFF);
        addFormField(izvodiInstPravniStatusStudFF, supplementSmjer.izvodiInstPravniStatusStud);
        // Advances by 2, matching the area's 2, so the languages label sits at row 23.
        simpleLayoutAddNewline(2);
        labelRow+=2;
        
        
        JLabel jeziciStudijaLabel = new JLabel("Jezik/jezici na kojemu je studij izveden");            
        setLabelProps(jeziciStudijaLabel);
        addFormLabel(jeziciStudijaLabel, labelRow, 2, c, 1);
        
        simpleLayoutAddNewline();
        labelRow++;
    
        
        FormField jeziciStudijaFF = new TextFormField("F.jeziciStudija", " ", "", c, this);
        addFormField(jeziciStudijaFF, supplementSmjer.jeziciStudija);

        simpleLayoutAddNewline();
        labelRow++;
        
                                   
        JLabel razinaKvalifikacijeLabel = new JLabel("Razina kvalififikacije");            
        setLabelProps(razinaKvalifikacijeLabel);
        addFormLabel(razinaKvalifikacijeLabel, labelRow, 2, c, 1);
        
        simpleLayoutAddNewline();
        labelRow++;
        
        
        FormField razinaKvalifikacijeFF = new TextFormField("F.razinaKvalifikacije", " ", "", c, this);
        addFormField(razinaKvalifikacijeFF, supplementSmjer.razinaKvalifikacije);

        simpleLayoutAddNewline();
        labelRow++;
        
        
        JLabel predvidjenoTrajanjeStudijaLabel = new JLabel("Predviđeno trajanje studija");            
        setLabelProps(predvidjenoTrajanjeStudijaLabel);
        addFormLabel(predvidjenoTrajanjeStudijaLabel, labelRow, 2, c, 1);
        
        simpleLayoutAddNewline();
        labelRow++;
        
        
        FormField predvidjenoTrajanjeStudijaFF = new TextFormField("F.predvidjenoTrajanjeStudija", " ", "", c, this);
        addFormField(predvidjenoTrajanjeStudijaFF, supplementSmjer.predvidjenoTrajanjeStudija);

        simpleLayoutAddNewline();
        labelRow++;
        
        
        JLabel potrebnaObrazovnaRazinaLabel = new JLabel("Potrebna obrazovna razina za upis na studij");            
        setLabelProps(potrebnaObrazovnaRazinaLabel);
        addFormLabel(potrebnaObrazovnaRazinaLabel, labelRow, 2, c, 1);
        
        simpleLayoutAddNewline();
        labelRow++;
        
            
        FormField potrebnaObrazovnaRazinaFF = new TextFormField("F.potrebnaObrazovnaRazina", " ", "", c, this);
        addFormField(potrebnaObrazovnaRazinaFF, supplementSmjer.potrebnaObrazovnaRazina);

        simpleLayoutAddNewline();
        labelRow++;
        
        
        JLabel nacinIzvodjenjaStudijaLabel = new JLabel("Način izvođenja studija");            
        setLabelProps(nacinIzvodjenjaStudijaLabel);
        addFormLabel(nacinIzvodjenjaStudijaLabel, labelRow, 2, c, 1);
        
        simpleLayoutAddNewline();
        labelRow++;
        
        
        FormField nacinIzvodjenjaStudijaFF = new TextFormField("F.nacinIzvodjenjaStudija", " ", "", c, this);
        addFormField(nacinIzvodjenjaStudijaFF, supplementSmjer.nacinIzvodjenjaStudija);

        simpleLayoutAddNewline();
        labelRow++;
        
        
        JLabel sustavOcjenjivanjaLabel = new JLabel("Sustav ocjenjivanja i opis raspodjele ocjena");            
        setLabelProps(sustavOcjenjivanjaLabel);
        addFormLabel(sustavOcjenjivanjaLabel, labelRow, 2, c, 1);
        
        simpleLayoutAddNewline();
        labelRow++;
        
                
        // With 8 reserved rows and the 14 reserved for the programme requirements at the end,
        // these are the tallest areas. The whole field layout ends with labelRow at 73.
        FormField sustavOcjenjivanjaFF = new TextAreaFormField("F.sustavOcjenjivanja", " ", "", 0, 0, c, 8, 0, 0, 0, 0, 30, 20, this);
        setWrapStyle(sustavOcjenjivanjaFF);
        addFormField(sustavOcjenjivanjaFF, supplementSmjer.sustavOcjenjivanja);
        simpleLayoutAddNewline(8);
        labelRow+=8;

        
        JLabel pristupDaljnjemStudijuLabel = new JLabel("Pristup daljnjim razinama studija");            
        setLabelProps(pristupDaljnjemStudijuLabel);
        addFormLabel(pristupDaljnjemStudijuLabel, labelRow, 2, c, 1);
        
        simpleLayoutAddNewline();
        labelRow++;
        
                    
        // Like every text area here, it gets word wrapping before it is bound, so long text breaks
        // at word boundaries instead of scrolling sideways.
        FormField pristupDaljnjemStudijuFF = new TextAreaFormField("F.pristupDaljnjemStudiju", " ", "", 0, 0, c, 4, 0, 0, 0, 0, 30, 20, this);
        setWrapStyle(pristupDaljnjemStudijuFF);
        addFormField(pristupDaljnjemStudijuFF, supplementSmjer.pristupDaljnjemStudiju);
        simpleLayoutAddNewline(4);
        labelRow+=4;
    
        
                    
        JLabel profesionalniStatusLabel = new JLabel("Profesionalni status");            
        setLabelProps(profesionalniStatusLabel);
        addFormLabel(profesionalniStatusLabel, labelRow, 2, c, 1);
        
        simpleLayoutAddNewline();
        labelRow++;
        
              
        FormField profesionalniStatusFF = new TextAreaFormField("F.profesionalniStatus", " ", "", 0, 0, c, 6, 0, 0, 0, 0, 30, 20, this);
        setWrapStyle(profesionalniStatusFF);
        addFormField(profesionalniStatusFF, supplementSmjer.profesionalniStatus);
        simpleLayoutAddNewline(6);
        labelRow+=6;
  
        
        
        JLabel ostaliIzvoriLabel = new JLabel("Izvori dodatnih informacija");            
        setLabelProps(ostaliIzvoriLabel);
        addFormLabel(ostaliIzvoriLabel, labelRow, 2, c, 1);
        
        simpleLayoutAddNewline();
        labelRow++;
            
        FormField ostaliIzvoriFF = new TextAreaFormField("F.ostaliIzvori", " ", "", 0, 0, c, 3, 0, 0, 0, 0, 30, 20, this);
        setWrapStyle(ostaliIzvoriFF);
        addFormField(ostaliIzvoriFF, supplementSmjer.ostaliIzvori);
        simpleLayoutAddNewline(3);
        labelRow+=3;
        
        
        JLabel zahtjeviStudijaLabel = new JLabel("Zahtjevi i rezultati studijskog programa");            
        setLabelProps(zahtjeviStudijaLabel);
        addFormLabel(zahtjeviStudijaLabel, labelRow, 2, c, 1);
        
        simpleLayoutAddNewline();
        labelRow++;
    
        
        // The final block; labelRow += 14 has no later reader, but it keeps the counter consistent
        // if another block is appended below.
        FormField zahtjeviStudijaFF = new TextAreaFormField("F.zahtjeviStudija", " ", "", 0, 0, c, 14, 0, 0, 0, 0, 30, 20, this);
        setWrapStyle(zahtjeviStudijaFF);
        addFormField(zahtjeviStudijaFF, supplementSmjer.zahtjeviStudija);
        simpleLayoutAddNewline(14);
        labelRow+=14;
        
                
    }
	
	/**
	 * Reuses the query preset for a new row while the check on the smjer/orgJed node is switched
	 * off. If beforeQuery throws, the enable call is skipped and the node stays disabled, because
	 * there is no finally block.
	 */
	@Override
	public void beforeInsert() {
		
		// Must bracket beforeQuery exactly, so that the check is off only while the institution
		// fields are being preset.
		disableCheckAreaNode("/supplementSmjer/smjer/orgJed");
		beforeQuery();
		enableCheckAreaNode("/supplementSmjer/smjer/orgJed");
	}
		
	/**
	 * Presets the institution code, name and inherited name from the globally selected
	 * institution, calls wrapperToForm, and then moves focus to the study element code, which is
	 * the first field the user fills in.
	 */
	@Override
	public void beforeQuery() {
    
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		setValue(getFormField("F.nazVU"), Globals.temUstanova.nazOrgJed);
		
		// Reads through genOrgJed of Globals.temUstanova, so that object must already be set when
		// a query starts.
		setValue(getFormField("F.orgJedNazGenOrgJed"), Globals.temUstanova.genOrgJed.nazOrgJed);
		
		// Runs after the three setValue calls, so the institution values are already in place when
		// it executes.
		wrapperToForm();
		
		moveFocus("F.sifSmjer");
		
	}
	
	/**
	 * Gives the standalone JLabels the same colour and font that the look and feel defines for
	 * form field labels, taken from the UIManager keys FormField.labelForeground and
	 * FormField.labelFont.
	 */
	private void setLabelProps(JLabel label) {
		
		label.setForeground(UIManager.getColor("FormField.labelForeground"));
        label.setFont(UIManager.getFont("FormField.labelFont"));
	}
	
	/**
	 * Enables line wrap at word boundaries on the field's value component. Callers pass only
	 * TextAreaFormField instances; a value component that is not a JTextArea would make the cast
	 * throw ClassCastException.
	 */
	private void setWrapStyle(FormField ff) {
		
		((JTextArea) ff.getValueComponent()).setWrapStyleWord(true);
        ((JTextArea) ff.getValueComponent()).setLineWrap(true);
		
	}
	
}
