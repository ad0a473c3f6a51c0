/*
 * Builds a three-level master-detail editing window: a student record form on top, the student's
 * postgraduate studies below it, and additional study information below that, linked by shared key
 * fields so the current master row drives each detail. init wires the forms, their layout, the
 * list window and the lookup windows. addCustomToolbarButtons exposes the extra actions as a
 * toolbar menu for GUI version 1 or as sidebar panes otherwise. isActionPermittedByFrame enables
 * each action from the forms' states and the identity status field, and executeCustomAction
 * dispatches to handlers that call database procedures, print an Ispisnica PDF or open the AAI
 * correction dialog, which feeds its input back into ispraviAAIPodatke.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ToolbarMenuButton;
import hr.fer.zpm.app.standalone.gui.dialog.BasicDialog;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.app.standalone.gui.frame.TabbedFrameContainer;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.app.standalone.gui.util.OSCall;
import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.common.PropertyManager;
import hr.fer.zpm.common.UnixEncryption;
import hr.fer.zpm.db.provider.informix.ExtendedInformixExceptionInterpreter;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.ConversionException;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.WrapperField;
import hr.fer.zpm.xml.XML2HTMLConverter;

import isvu.app.standalone.gui.form.stud.DodatneInfStudStudijVUMLForm;
import isvu.app.standalone.gui.form.stud.StudentStudijVUPDSForm;
import isvu.app.standalone.gui.form.stud.StudentVUPDSForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;
import isvu.app.standalone.gui.report.katalog.AAIUserOmotnicaReport;
import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.stud.StudentVUPDSWrapper;
import isvu.util.MultiLangXMLException;
import isvu.util.ResourceManager;
import isvu.util.stud.Ispisnica;

import java.awt.GridLayout;
import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Each related window is described by a group of NAME, TITLE, MENU and CLASS constants that init
 * hands to bindList or bindLookup. The CLASS values are fully qualified names held as plain
 * strings, so renaming or moving one of those classes is not caught by the compiler and only fails
 * when that window is opened.
 */
public class StudentVUPDSMDFrame extends ClassicFormFrame {
    public static final String STUDENTVUPDS_LISTA_NAME = "studentVUPDS_lista";
    public static final String STUDENTVUPDS_LISTA_TITLE = "Lista - Student poslijediplomskog studija na visokom u\u010dili\u0161tu";
    public static final String STUDENTVUPDS_LISTA_CLASS = "isvu.app.standalone.gui.frame.stud.StudentVUPDSListaFrame";
    public static final String USERVU_LISTA_NAME = "userVU_lista";
    public static final String USERVU_LISTA_TITLE = "Lista visokih u\u010dili\u0161ta";
    public static final String USERVU_LISTA_MENU = "Lista visokih u\u010dili\u0161ta";
    public static final String USERVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.UserVUListaFrame";
    public static final String STUDOP_NAME = "studOP";
    public static final String STUDOP_TITLE = "Student";
    public static final String STUDOP_MENU = "Student";
    public static final String STUDOP_CLASS = "isvu.app.standalone.gui.frame.stud.StudOPFrame";
    public static final String RAZLPRESTPRAVA_NAME = "razlprestprava";
    public static final String RAZLPRESTPRAVA_TITLE = "Razlog ispisa sa VU";
    public static final String RAZLPRESTPRAVA_MENU = "Razlog ispisa sa VU";
    public static final String RAZLPRESTPRAVA_CLASS = "isvu.app.standalone.gui.frame.basic.RazlPrestPravaFrame";
    public static final String RAZLPRESTPRAVA_LISTA_NAME = "razlprestprava_lista";
    public static final String RAZLPRESTPRAVA_LISTA_TITLE = "Lista - Razlog ispisa sa VU";
    public static final String RAZLPRESTPRAVA_LISTA_MENU = "Lista - Razlog ispisa sa VU";
    public static final String RAZLPRESTPRAVA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.RazlPrestPravaListaFrame";
    public static final String TIPINDEKS_NAME = "tipIndeks";
    public static final String TIPINDEKS_TITLE = "Tip indeksa";
    public static final String TIPINDEKS_MENU = "Tip indeksa";
    public static final String TIPINDEKS_CLASS = "isvu.app.standalone.gui.frame.basic.TipIndeksFrame";
    public static final String TIPINDEKS_LISTA_NAME = "tipIndeks_lista";
    public static final String TIPINDEKS_LISTA_TITLE = "Lista - Tip indeksa";
    public static final String TIPINDEKS_LISTA_MENU = "Lista - Tip indeksa";
    public static final String TIPINDEKS_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.TipIndeksListaFrame";
    public static final String POSSTAT_NAME = "posStat";
    public static final String POSSTAT_TITLE = "Poseban status";
    public static final String POSSTAT_MENU = "Poseban status";
    public static final String POSSTAT_CLASS = "isvu.app.standalone.gui.frame.basic.PosStatFrame";
    public static final String POSSTAT_LISTA_NAME = "posStat_lista";
    public static final String POSSTAT_LISTA_TITLE = "Lista - Poseban status";
    public static final String POSSTAT_LISTA_MENU = "Lista - Poseban status";
    public static final String POSSTAT_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PosStatListaFrame";
    public static final String STUDPOSSTAT_LISTA_NAME = "studPosStat_lista";
    public static final String STUDPOSSTAT_LISTA_TITLE = "Lista - Poseban status studenta";
    public static final String STUDPOSSTAT_LISTA_MENU = "Lista - Poseban status studenta";
    public static final String STUDPOSSTAT_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StudPosStatListaFrame";
    public static final String MJESTO_NAME = "mjesto";
    public static final String MJESTO_TITLE = "Mjesto";
    public static final String MJESTO_MENU = "Mjesto";
    public static final String MJESTO_CLASS = "isvu.app.standalone.gui.frame.basic.MjestoFrame";
    public static final String MJESTO_LISTA_NAME = "mjesto_lista";
    public static final String MJESTO_LISTA_TITLE = "Lista - Mjesto";
    public static final String MJESTO_LISTA_MENU = "Lista - Mjesto";
    public static final String MJESTO_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.MjestoListaFrame";

    /**
     * The three forms form a chain: studentVUPDSForm is the master of studentStudijVUPDSForm,
     * which in turn is the master of dodatneInfStudStudijVUMLForm. All three are created and bound
     * in init, and the other methods assume init has already run.
     */
    protected StudentVUPDSForm studentVUPDSForm;
    protected StudentStudijVUPDSForm studentStudijVUPDSForm;
    protected DodatneInfStudStudijVUMLForm dodatneInfStudStudijVUMLForm;
    
    /**
     * These captions double as action keys, because executeCustomAction and
     * isActionPermittedByFrame compare the incoming action string with these same fields. They are
     * not final because init replaces five of them with HTML-decorated text for GUI version 2, and
     * every comparison then has to match the decorated text.
     */
    public String ZATRAZIVID = "Zatra\u017ei elektroni\u010dki identitet studenta";
    public String BRISIVID = "Zatra\u017ei brisanje el. identiteta";
    public String ZATRAZI_LOZINKU = "Stvori i ispi\u0161i AAI lozinku";
    public String ALATI = "Alati";

    /**
     * ISPISNICA is only ever added to a sidebar pane, so in GUI version 1 no control for it is
     * created here.
     */
    public String ISPISNICA = "Ispisnica";

    public String ISPRAVAK_AAI_PODATAKA = "Ispravak AAI podataka";
    public String ADMINISTRATOR = "Administrator";
    public String POPRAVAK_STATUSA_EI = "Popravak statusa elektroni\u010dkog identiteta";
    

    /**
     * Creates the three forms, nests them in split and tabbed containers, binds each master to its
     * detail through key fields, and registers the list window and the lookup windows. The caption
     * rewriting at the top must run before the toolbar or sidebar controls are built from these
     * fields.
     */
    protected void init() {
    	
    	// For GUI version 2 the captions become HTML link text with line breaks, so a long caption
    	// wraps over two lines in the sidebar.
    	if(GUIApplicationContext.getGuiVersion()==2) {
    		ZATRAZIVID = decorateHtmlLinkCaption("Zatra\u017ei elektroni\u010dki <br> identitet studenta");
            BRISIVID = decorateHtmlLinkCaption("Zatra\u017ei brisanje <br> el. identiteta");
            ZATRAZI_LOZINKU = decorateHtmlLinkCaption("Stvori i ispi\u0161i <br> AAI lozinku");
            ISPRAVAK_AAI_PODATAKA = decorateHtmlLinkCaption("Ispravak <br> AAI podataka");
            POPRAVAK_STATUSA_EI = decorateHtmlLinkCaption("Popravak statusa <br> elektroni\u010dkog identiteta");
    	}

        //link forma
        studentVUPDSForm = new StudentVUPDSForm(this) {
            // Allows "Preview" only when the form is not disabled and its state machine is in
            // Fsa.PODACI, i.e. a record is shown rather than being queried or edited. Every other
            // action keeps the default rule from the superclass.
            protected boolean isActionPermittedRoot(String action) {
                if (action.equals("Preview")) {
                    return !formFsa.isDisabled() && fsa.getState() == Fsa.PODACI;
                }
                return super.isActionPermittedRoot(action);
            }
        };
        studentStudijVUPDSForm = new StudentStudijVUPDSForm(this);
        dodatneInfStudStudijVUMLForm = new DodatneInfStudStudijVUMLForm(this);
        addForm(studentVUPDSForm);
        addForm(studentStudijVUPDSForm);
        addForm(dodatneInfStudStudijVUMLForm);


        // Layout: the student form fills the top of the outer split. Its bottom holds a tab whose
        // single page is an inner split, with the study form on top and a tab containing the
        // additional-information form below it.
        SplitFrameContainer spl = new SplitFrameContainer();
        
        SplitFrameContainer sp2 = new SplitFrameContainer();
        TabbedFrameContainer tab1 = new TabbedFrameContainer();
        tab1.addFrameComponent(dodatneInfStudStudijVUMLForm,"Dodatne informacije");
        sp2.addTopFrameComponent(studentStudijVUPDSForm);
        sp2.addBottomFrameComponent(tab1);
        TabbedFrameContainer tab = new TabbedFrameContainer();
        tab.addFrameComponent(sp2, "Studentovi poslijediplomski studiji na visokom u\u010dili\u0161tu");
         
        spl.addTopFrameComponent(studentVUPDSForm);
        spl.addBottomFrameComponent(tab); 
        
        addFrameComponent(spl);

        //veza StudentVUPDSForm-StudentStudijVUPDSForm
        studentStudijVUPDSForm.setMultiFormQueryEnabled(true);
        // Registers the study form in a multi-form query started from the student form, joined
        // through the given path. This is the detail that setMultiFormQueryEnabled(true) was just
        // switched on for.
        studentVUPDSForm.addMultiformQbeConnection(studentStudijVUPDSForm, "/studentStudijVUPDS/studVU");
        Object[] bf1 = new Object[]{"F.sifVU", "F.JMBAG"};
        // The same array is passed for the master fields and the detail fields, so fields are
        // paired by position: master F.sifVU with detail F.sifVU, and master F.JMBAG with detail
        // F.JMBAG.
        bindMDForms(studentVUPDSForm, studentStudijVUPDSForm, bf1, bf1);

        // veza StudentStudijVUPDSForm-DodatneInfStudStudijVUMLForm
        dodatneInfStudStudijVUMLForm.setMultiFormQueryEnabled(true);
        studentStudijVUPDSForm.addMultiformQbeConnection(dodatneInfStudStudijVUMLForm, "/dodatneInfStudStudijVU/studStudijVU");
        // The second link adds F.paralelniStudij to the key. A study row is therefore identified
        // by student, institution and that field together, not by student and institution alone.
        Object[] bf4 = new Object[]{"F.JMBAG", "F.sifVU", "F.paralelniStudij"};
        bindMDForms(studentStudijVUPDSForm, dodatneInfStudStudijVUMLForm, bf4, bf4);

        // StudentVUPDSListaFrame
        bindList(STUDENTVUPDS_LISTA_NAME, STUDENTVUPDS_LISTA_TITLE, STUDENTVUPDS_LISTA_CLASS);

        // lookup
        Object[] bfFkStud = new Object[]{"F.JMBAG"};
        // Each lookup gets a pair of arrays matched by position: the first lists fields of the
        // form being edited, and the second lists the fields of the lookup window that fill them.
        // Most pairs use identical names.
        Object[] bfPkStud = new Object[]{"F.JMBAG"};
        Object[] bfFkOrgJed = new Object[]{"F.sifVU"};
        // This is the one pair whose names differ: the form's F.sifVU is filled from the
        // institution list's F.sifOrgJed.
        Object[] bfPkOrgJed = new Object[]{"F.sifOrgJed"};
        Object[] bfFkRazlprestprava = new Object[]{"F.sifRazlPrestPrava"};
        Object[] bfPkRazlprestprava = new Object[]{"F.sifRazlPrestPrava"};
        Object[] bfFkTipIndeks = new Object[]{"F.oznTipIndeks"};
        Object[] bfPkTipIndeks = new Object[]{"F.oznTipIndeks"};
        Object[] bfFkPosStat = new Object[]{"F.sifPosStat"};
        Object[] bfPkPosStat = new Object[]{"F.sifPosStat"};
        // The student special-status list is keyed by three fields, so choosing a row fills JMBAG,
        // sifVU and sifPosStat on the study form together.
        Object[] bfFkStudPosStat = new Object[]{"F.JMBAG", "F.sifVU", "F.sifPosStat"};
        Object[] bfPkStudPosStat = new Object[]{"F.JMBAG", "F.sifVU", "F.sifPosStat"};
    	// A place is identified by the pair country code plus postal code, so both are filled
    	// together on the student form.
    	Object[] bfFkMjesto = new Object[] {"F.oznDrzava","F.postOzn"};
    	Object[] bfPkMjesto = new Object[] {"F.oznDrzava","F.postOzn"};
        
        // StudOP Free
        bindLookup("Lookup free", STUDOP_MENU, STUDOP_NAME, STUDOP_TITLE, STUDOP_CLASS, studentVUPDSForm, bfFkStud, bfPkStud);
        // UserVU Grid
        bindLookup("Lookup grid", USERVU_LISTA_MENU, USERVU_LISTA_NAME, USERVU_LISTA_TITLE, USERVU_LISTA_CLASS, studentVUPDSForm, bfFkOrgJed, bfPkOrgJed);
        // Razlprestprava Free
        bindLookup("Lookup free", RAZLPRESTPRAVA_MENU, RAZLPRESTPRAVA_NAME, RAZLPRESTPRAVA_TITLE, RAZLPRESTPRAVA_CLASS, studentVUPDSForm, bfFkRazlprestprava, bfPkRazlprestprava);

        // Tip indeksa, posebni statusi
        bindLookup("Lookup free", TIPINDEKS_MENU, TIPINDEKS_NAME, TIPINDEKS_TITLE, TIPINDEKS_CLASS, studentStudijVUPDSForm, bfFkTipIndeks, bfPkTipIndeks);
        // Several lookups come in pairs: a "Lookup free" window and a "Lookup grid" list bound to
        // the same form and key fields, giving two ways to pick the same value.
        bindLookup("Lookup grid", TIPINDEKS_LISTA_MENU, TIPINDEKS_LISTA_NAME, TIPINDEKS_LISTA_TITLE, TIPINDEKS_LISTA_CLASS, studentStudijVUPDSForm, bfFkTipIndeks, bfPkTipIndeks);
        bindLookup("Lookup free", POSSTAT_MENU, POSSTAT_NAME, POSSTAT_TITLE, POSSTAT_CLASS, studentStudijVUPDSForm, bfFkPosStat, bfPkPosStat);
        bindLookup("Lookup grid", POSSTAT_LISTA_MENU, POSSTAT_LISTA_NAME, POSSTAT_LISTA_TITLE, POSSTAT_LISTA_CLASS, studentStudijVUPDSForm, bfFkPosStat, bfPkPosStat);
        bindLookup("Lookup grid", STUDPOSSTAT_LISTA_MENU, STUDPOSSTAT_LISTA_NAME, STUDPOSSTAT_LISTA_TITLE, STUDPOSSTAT_LISTA_CLASS, studentStudijVUPDSForm, bfFkStudPosStat, bfPkStudPosStat);
        bindLookup("Lookup grid", RAZLPRESTPRAVA_LISTA_MENU, RAZLPRESTPRAVA_LISTA_NAME, RAZLPRESTPRAVA_LISTA_TITLE, RAZLPRESTPRAVA_LISTA_CLASS, studentVUPDSForm, bfFkRazlprestprava, bfPkRazlprestprava);
        
        bindLookup("Lookup free", MJESTO_MENU, MJESTO_NAME, MJESTO_TITLE, MJESTO_CLASS,studentVUPDSForm,bfFkMjesto,bfPkMjesto);
        bindLookup("Lookup grid", MJESTO_LISTA_MENU, MJESTO_LISTA_NAME, MJESTO_LISTA_TITLE, MJESTO_LISTA_CLASS,studentVUPDSForm,bfFkMjesto,bfPkMjesto);

    }

    /**
     * Both branches use the same caption fields, so whatever a control sends back matches the
     * comparisons in executeCustomAction. The administrator group is added only when
     * Globals.isDjelatnikCP is true, in either GUI version.
     */
    public void addCustomToolbarButtons() {
    	
    	if(GUIApplicationContext.getGuiVersion() == 1) {
    		addCustomToolbarMenuButton(new ToolbarMenuButton(ALATI), 
			    		  new JComponent[] {
			                 new JMenuItem(ZATRAZIVID), 
			                 new JMenuItem(BRISIVID),
			                 new JMenuItem(ZATRAZI_LOZINKU),
	    					 new JMenuItem(ISPRAVAK_AAI_PODATAKA)
	    			        }); 
    		if(Globals.isDjelatnikCP) {
    			addCustomToolbarMenuButton(new ToolbarMenuButton(ADMINISTRATOR),new JComponent[] {new JMenuItem(POPRAVAK_STATUSA_EI)});
    		}
    	} else {
    		// The sidebar inserts a gap between link buttons, so the AAI pane holds seven
    		// components for four actions.
    		addCustomSideBarTaskPane("AAI",new JComponent[] {
    				createLinkButtonForSideBar(ZATRAZIVID),
	                 createSideBarGap(), 
	                 createLinkButtonForSideBar(BRISIVID),
	                 createSideBarGap(), 
	                 createLinkButtonForSideBar(ZATRAZI_LOZINKU),
	                 createSideBarGap(), 
					 createLinkButtonForSideBar(ISPRAVAK_AAI_PODATAKA)});
			
			addCustomSideBarTaskPane("Ispis", new JComponent[] {
					 createLinkButtonForSideBar(ISPISNICA)});
			
			if(Globals.isDjelatnikCP) {
				addCustomSideBarTaskPane(ADMINISTRATOR, new JComponent[] {
							createLinkButtonForSideBar(POPRAVAK_STATUSA_EI)}
				);
			}
    	}
    	

    }

    /**
     * Dispatches on the caption text. Any action that matches none of the captions is silently
     * ignored here. The four AAI actions act on the record currently shown in studentVUPDSForm,
     * and ISPISNICA acts on the current row of the study form.
     */
    public void executeCustomAction(String action) {
        if (action.equals(ZATRAZIVID)) {
            // Requesting an identity here does not touch the database directly: it sets a flag on
            // the form and puts the form into update, leaving the user to confirm through the
            // form's normal save.
            studentVUPDSForm.setZatraziVID(true);
            studentVUPDSForm.initUpdate();
        } else if(action.equals(BRISIVID)) {
            if (MessageDialog.askConfirm(this, "\u017delite li zatra\u017eiti brisanje elektroni\u010dkog identiteta?", "Brisanje elektroni\u010dkog identiteta")) {
                try {
                    // Writes status "B" inside one unit of work. Modification recording is
                    // switched on before the update and must be switched off on both paths, which
                    // is why the catch block repeats it before rolling back.
                    beginWork("ZAHTJEV_ZA_BRISANJEM");
                    studentVUPDSForm.getWrapper().setModRecording(true);
                    studentVUPDSForm.getFormField("F.virtualIDstatus").getWrapperField().setValue("B");
                    studentVUPDSForm.getWrapper().update();
                    commitWork();
                    studentVUPDSForm.getWrapper().setModRecording(false);
                    // The form is refetched after the commit so it shows the row as stored,
                    // including anything the database changed during the update.
                    studentVUPDSForm.refetch();
                } catch(SQLException ex) {
                    studentVUPDSForm.getWrapper().setModRecording(false);
                    try {
                        rollbackWork();
                        // After a failed update the rollback restores the stored row, and the
                        // refetch drops the "B" that was set in the wrapper field. The original
                        // error is reported only if the rollback succeeds; otherwise the rollback
                        // error replaces it.
                        studentVUPDSForm.refetch();
                        setMessage(ex);
                    } catch(SQLException ex1) {
                        setMessage(ex1);
                    }
                }
            }
    	} else if (action.equals(ZATRAZI_LOZINKU)) {
    	    stvoriIIspisiLozinku();
        } else if(action.equals(ISPISNICA)) {
            printIspisnica();
        } else if (action.equals(ISPRAVAK_AAI_PODATAKA)) {
        	// The dialog does its own work: when the user confirms, its showDialog calls back into
        	// ispraviAAIPodatke. No further handling is needed here.
        	IspravakAAIStudDialog isprAAIStudDialog = new IspravakAAIStudDialog(this, "Ispravak AAI podataka studenta");
        	isprAAIStudDialog.showDialog();
        	return;
        } else if(action.equals(POPRAVAK_STATUSA_EI)) {
        	popraviStatusEI();
        }
    }

    /**
     * Each custom action has its own gate, and an action that passes it is still subject to the
     * superclass rule at the end. ZATRAZIVID needs a shown record with status "N". BRISIVID and
     * ZATRAZI_LOZINKU need status "K". ISPRAVAK_AAI_PODATAKA needs a stable data state with status
     * other than "Z" or "B". POPRAVAK_STATUSA_EI needs status "Z" or "B". All five also need
     * Globals.isAAIEnabled for the record's sifVU.
     */
    public boolean isActionPermittedByFrame(String action) {
        if (action.equals(ZATRAZIVID)) {
            if (!studentVUPDSForm.getFsa().isDataState() || !studentVUPDSForm.getFormField("F.virtualIDstatus").getWrapperField().getFormatted().equals("N"))
                return false;
            // Because the first test has already returned for any non-data state, this line only
            // adds the per-institution AAI check.
            if(studentVUPDSForm.getFsa().isDataState() && !Globals.isAAIEnabled(studentVUPDSForm.getFormField("F.sifVU").getWrapperField().getFormatted()))
            	return false;
        } else if (!action.equals(BRISIVID) && !action.equals(ZATRAZI_LOZINKU)) {
            if (action.equals(ISPISNICA)) {
                // The print action needs records shown in both the student and study forms, and
                // the study row's F.razlogPrestanakPrava must have integer value 2. Any other
                // value disables it.
                if(!studentStudijVUPDSForm.getFsa().isDataState() ||
                   !studentVUPDSForm.getFsa().isDataState() ||
                   studentStudijVUPDSForm.getFormField("F.razlogPrestanakPrava").getWrapperField().getIntValue() != 2) {
                    return false;
                }
            } else if (action.equals(ISPRAVAK_AAI_PODATAKA)) {
        		if (!studentVUPDSForm.getFsa().isDataState() || !studentVUPDSForm.getFsa().isStableState() || 
                	studentVUPDSForm.getFormField("F.virtualIDstatus").getWrapperField().getFormatted().equals("Z") ||
                	studentVUPDSForm.getFormField("F.virtualIDstatus").getWrapperField().getFormatted().equals("B"))
            		return false;
            	if(studentVUPDSForm.getFsa().isDataState() && !Globals.isAAIEnabled(studentVUPDSForm.getFormField("F.sifVU").getWrapperField().getFormatted()))
                	return false;
            } else if(action.equals(POPRAVAK_STATUSA_EI)) {
                
                // The AAI check runs before the data-state test, so it reads F.sifVU even when no
                // record is shown.
                if(!Globals.isAAIEnabled(studentVUPDSForm.getFormField("F.sifVU").getWrapperField().getFormatted()))
                    return false;
            	if (!studentVUPDSForm.getFsa().isDataState() || 
                    (!studentVUPDSForm.getFormField("F.virtualIDstatus").getWrapperField().getFormatted().equals("Z") &&
            		 !studentVUPDSForm.getFormField("F.virtualIDstatus").getWrapperField().getFormatted().equals("B")))
            		return false;
            }
        } else {
            // Shared rule for BRISIVID and ZATRAZI_LOZINKU: only a shown record whose status is
            // exactly "K".
            if (!studentVUPDSForm.getFsa().isDataState() || !studentVUPDSForm.getFormField("F.virtualIDstatus").getWrapperField().getFormatted().equals("K")) {
                return false;
            }
            if(studentVUPDSForm.getFsa().isDataState() && !Globals.isAAIEnabled(studentVUPDSForm.getFormField("F.sifVU").getWrapperField().getFormatted()))
            	return false;
        }
        return super.isActionPermittedByFrame(action);
    }

    /**
     * Runs just as the child window held in lastChild is opened, to preset its default form from
     * this frame. Children other than the two handled here open unchanged.
     */
    protected void customizeOpening() {
    	
        ClassicForm childForm = lastChild.getDefaultForm();
        if (lastChild.getName().equals(STUDPOSSTAT_LISTA_NAME)) {
            WrapperField wf1 = studentStudijVUPDSForm.getFormField("F.sifVU").getWrapperField();
            WrapperField wf2 = childForm.getFormField("F.sifVU").getWrapperField();
            // Pre-fills the child's query-by-example criterion with the current study row's sifVU,
            // so the special-status list opens limited to that institution. If sifVU has a value
            // such as 42, the criterion becomes the text "42".
            wf2.setQbeString(wf1.getValue().toString());

        } else if (lastChild.getName().equals(STUDOP_NAME)) {
             // In the student lookup, querying is turned off for the name, birth date, sex and
             // birthplace fields, so a search in that window can only use its other fields.
             childForm.getFormField("F.imeStud").setQueryEnabled(false);
             childForm.getFormField("F.prezStud").setQueryEnabled(false);
             childForm.getFormField("F.datRodj").setQueryEnabled(false);
             childForm.getFormField("F.spol").setQueryEnabled(false);
             childForm.getFormField("F.oznDrzavaRodj").setQueryEnabled(false);
             childForm.getFormField("F.postOznRodj").setQueryEnabled(false);
             childForm.getFormField("F.mjestoNazMjesto").setQueryEnabled(false);

        }

    }

    /**
     * values[0] carries the name of the lookup being opened. Only the student special-status list
     * is blocked, and only while the study form is in Fsa.UPIT (query) state; every other case
     * defers to the superclass.
     */
    public boolean canOpenLookup(Object[] values) {
        if (values[0].equals(STUDPOSSTAT_LISTA_NAME) && studentStudijVUPDSForm.getFsa().getState() == Fsa.UPIT) {
            MessageDialog.information(this, "U dohvatu nije mogu\u0107e koristiti ovu opciju!");
            return false;
        }
        return super.canOpenLookup(values);
    }


    
	/**
	 * Order matters: the new password is first stored through the database procedure, and only
	 * after that succeeds is the envelope report built and previewed. If the report then fails,
	 * the procedure has already run, and the password shown only in that report is not shown
	 * anywhere else.
	 */
	private void stvoriIIspisiLozinku() { 

	    String jmbag = studentVUPDSForm.getFormField("F.JMBAG").getWrapperField().getFormatted();
	    // Only null stops the method; an empty JMBAG string goes on to the confirmation and the
	    // procedure call.
	    if (jmbag == null) { return; }

	    // oznOsoba is never filled, so the report always receives an empty value for that
	    // argument.
	    CharField oznOsoba = new CharField();
	    
	    String upozorenje = "Namjeravate generirati novu lozinku za prikazanog studenta i ispisati pripadnu omotnicu.\n\n" +
	    					 "Ukoliko student ve\u0107 ima lozinku, ta \u0107e lozinka biti prebrisana i " +
	    					 "nema na\u010dina da ju obnovite.\n\n" +
	    			         "Jeste li sigurni da \u017eelite generirati novu lozinku i ispisati\n" +
	    			         "pripadnu omotnicu?";
	    if(!MessageDialog.askConfirm(this, upozorenje, "UPOZORENJE")) {
            return;
        }
	    
	    // Two generated passwords are joined and cut to the first 8 characters, so the result is
	    // always exactly 8 characters long. The join must be at least 8 characters long, or
	    // substring throws StringIndexOutOfBoundsException.
	    String newPassword = UnixEncryption.generateCharPassword() + UnixEncryption.generateCharPassword();
	    newPassword = newPassword.substring(0, 8);
	    
	    try {
	        // Builds the call as a literal SQL string, so single quotes in the text values are
	        // doubled. For example, a JMBAG of ab'c is sent as 'ab''c'. The institution code is
	        // inserted as a bare integer.
	        DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE zahtjevZaPostavljanjeLozinkeStudent ('" +
	                                            jmbag.replace("'", "''") + "', " + Globals.temUstanova.sifOrgJed.getIntValue() + ", '" +
	                                            newPassword.replace("'", "''") + "')");
	    } catch(SQLException e) {
	          // Database errors are translated into a readable message by the Informix interpreter
	          // using the default toolkit and connection. The method then returns, so no envelope
	          // is produced.
	          ExtendedInformixExceptionInterpreter eiei = new ExtendedInformixExceptionInterpreter();
	          eiei.setDatabaseToolkit(DbManager.getDefaultToolkit());
	          MessageDialog.error(eiei.interpret(e, DbManager.getDefaultConnection(), null));
	          return;
	    }
	    
	    AAIUserOmotnicaReport report = new AAIUserOmotnicaReport();
	    
	    StudentVUPDSWrapper wrapper = (StudentVUPDSWrapper)studentVUPDSForm.getWrapper();
	    
	    CharField imePrezimeTitula = new CharField();
	    // The report's name-and-title field is just first name, a space and surname; no title is
	    // added.
	    imePrezimeTitula.setValue(wrapper.stud.imeStud.getFormatted() + " " + wrapper.stud.prezStud.getFormatted());
	    
	    CharField pwd = new CharField();
	    pwd.setValue(newPassword);
	    CharField nazMjesto = new CharField();
		CharField postOzn = new CharField();
		 
		// If the student has no place, the report gets freshly created empty fields for place name
		// and postal code instead of null.
		if (wrapper.stud.mjesto!=null) {    
			nazMjesto = wrapper.stud.mjesto.nazMjesto;
			postOzn = wrapper.stud.mjesto.postOzn;
			
		} 

		
	    try {
	    report.outputToReport(Globals.temUstanova.nazOrgJed, Globals.temUstanova.ulicaBr, 
	                          nazMjesto, postOzn, oznOsoba, 
	    		              imePrezimeTitula,
	                          wrapper.AAIuid, wrapper.AAIkorisnickaOznaka, pwd);
	    report.finishReport();
	    report.preview();
	    } catch(SQLException e) {
	    	MessageDialog.error(e.getMessage());
	    }
	}

	
	/**
	 * After the user confirms with the first of the two custom options, the procedure receives the
	 * record's sifVU, JMBAG, current status and AAI fields as quoted literals, and decides the new
	 * status itself. The form is refetched on success to show that result.
	 */
	private void popraviStatusEI() {
		String msg =
			"<html>Ova opcija slu\u017ei za popravak statusa elektroni\u010dkog identiteta u ISVU,<br>" +
			"u slu\u010dajevima kad je zbog pogre\u0161ke ili nemogu\u0107nosti a\u017euriranja status ostao<br>" +
			"u 'Postavljen zahtjev za kreiranjem' ili 'Postavljen zahtjev za brisanjem'.<br>" + 
			"Ostali statusi se ne mogu mijenjati pomo\u0107u ove opcije, jer korisnici mogu sami,<br>" +
			"koriste\u0107i opcije dostupne pod AAI, dovesti identitet u odgovaraju\u0107i status.<br><br>" +
			"Opcija je omogu\u0107ena samo djelatnicima Centra potpore ISVU-a, <br>za ustanove koje odr\u017eavaju AAI imenik kroz ISVU.<br><br>" +
			"Treba je koristiti SAMO uz pisani zahtjev korisnika ili nakon primitka obavijesti<br>" +
			"koju je automatski poslala ISVU-AAI razmjena (na primjer, mail s listom osoba <br>" +
			"za koje nije pro\u0161ao update u ISVU, a dodane su u AAI).<br><br>" +
			"Ako je status el. identiteta 'Postavljen zahtjev za kreiranjem' i odgovaraju\u0107i<br>" +
			"zahtjev za kreiranjem je uspje\u0161no obavljen, status identiteta \u0107e biti izmijenjen <br>u 'Kreiran', " +
			"a ako je do\u0161lo do pogre\u0161ke kod kreiranja u 'Gre\u0161ka kod kreiranja'.<br><br>" +
			"Ako je status el. identiteta 'Postavljen zahtjev za brisanjem' i odgovaraju\u0107i<br>" +
			"zahtjev za brisanjem je uspje\u0161no obavljen, status identiteta \u0107e biti izmijenjen<br>" +
			"u 'Nije kreiran', a ako je do\u0161lo do pogre\u0161ke kod brisanja u 'Gre\u0161ka kod brisanja'.<br><br>" +
			"Ako odgovaraju\u0107i zahtjev za kreiranjem, odnosno brisanjem jo\u0161 nije obra\u0111en,<br>" +
			"popravak statusa el. identiteta nije mogu\u0107. Treba pri\u010dekati da ISVU-AAI razmjena<br>" +
			"obradi zahtjev i a\u017eurira status u skladu s odgovorom AAI imenika ustanove,<br>" +
			"a tek ako ne uspije a\u017eurirati status, koristiti opciju popravka.<br><br>" +
			"Ako nije mogu\u0107e utvrditi kada je za doti\u010dni identitet postavljen zahtjev za <br>kreiranjem, " +
			"odnosno brisanjem ili prona\u0107i po vremenu postavljanja odgovaraju\u0107i<br>zahtjev, " +
			"izmjena statusa el. identiteta pomo\u0107u opcije popravka nije mogu\u0107a.<br><br>";
		
		Object[] options = {"Popravi status elektroni\u010dkog identiteta", "Odustani"};
		// Returns when the user chooses "Odustani" or closes the dialog, so nothing is sent to the
		// database.
		if(!MessageDialog.askConfirm(
				this, msg, "Popravak statusa elektroni\u010dkog identiteta", options))	return;
		
		StudentVUPDSWrapper wrapper = (StudentVUPDSWrapper)studentVUPDSForm.getWrapper();

		try {
		    DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE popraviVirtualIDStatusStudAdmin( " +
		                                        wrapper.sifVU.getQuotedFormatted() + ", " +
		                                        wrapper.JMBAG.getQuotedFormatted() + ", " +
		                                        wrapper.virtualIDstatus.getQuotedFormatted() + ", " +
		                                        wrapper.AAIkorisnickaOznaka.getQuotedFormatted() + ", " +
		                                        wrapper.AAIuid.getQuotedFormatted() + " )");
		    
			MessageDialog.information("Popravak statusa elektroni\u010dkog identiteta studenta" +
					" uspje\u0161no obavljen."
			);

		    studentVUPDSForm.refetch();

		} catch(SQLException e) {
			ExtendedInformixExceptionInterpreter eiei = new ExtendedInformixExceptionInterpreter();
			eiei.setDatabaseToolkit(DbManager.getDefaultToolkit());
			MessageDialog.error(eiei.interpret(e, DbManager.getDefaultConnection(), null));
		}
	}

    /**
     * Needs a current row in the study form; isActionPermittedByFrame only enables this action
     * under that condition. The PDF is written to a temporary file and opened with the system
     * browser call.
     */
    private void printIspisnica() {
        // Popup - upisi urudzbeni broj
        String urudzbeniBroj = JOptionPane.showInputDialog(this, "Molimo unesite urud\u017ebeni broj", ISPISNICA, JOptionPane.QUESTION_MESSAGE);
        // Cancelling the input dialog gives null and stops here. An empty entry is accepted and
        // passed on as an empty registry number.
        if (urudzbeniBroj == null) return;
        
        try {
            // The document is built from the study row's full key: JMBAG, sifVU and
            // paralelniStudij, together with the number the user entered.
            Ispisnica ispisnica = new Ispisnica(studentStudijVUPDSForm.getFormField("F.JMBAG").getWrapperField().getString(),
                                                 studentStudijVUPDSForm.getFormField("F.sifVU").getWrapperField().getInteger(),
                                                 studentStudijVUPDSForm.getFormField("F.paralelniStudij").getWrapperField().getString(),
                                                 urudzbeniBroj);
            File pdfTempFile = null;
            String pdfTempFileName = null;
            try {
                // The temporary file is registered for deletion when the JVM exits, so the PDF
                // stays available to the browser for the rest of the session.
                pdfTempFile = File.createTempFile("potvrda", ".pdf");
                pdfTempFileName = pdfTempFile.getAbsolutePath();
                pdfTempFile.deleteOnExit();
            } catch(IOException io) {
                MessageDialog.error(this, "Za vrijeme otvaranja pdf dokumenta dogodila se nepredvi\u0111ena pogre\u0161ka: \n" + io.getMessage());
                return;
            }
            
            try {
                ispisnica.createPDF(pdfTempFileName);
            } catch(MultiLangXMLException e) {
                // ako su prikupljeni LANG ids bez naziva na određenom jeziku
                try {
                    String htmlFile = PropertyManager.getTempPath("potvrdaLangErr.html");
                    XML2HTMLConverter.transform(e.getUnknownNames(),
                                                ResourceManager.getDefaultXSLTStream("katalog/missingLangData.xsl"),
                                                htmlFile);
                    // When some language names are missing, an HTML list of them opens in the
                    // browser and no PDF is shown. If building that list fails, the error is
                    // reported and no PDF is opened either.
                    OSCall.startBrowser(htmlFile);
                    return;
                } catch(Exception e1) {
                    MessageDialog.error(this, "Za vrijeme otvaranja html dokumenta s opisom nepostoje\u0107ih naziva dogodila se nepredvi\u0111ena pogre\u0161ka: \n" + e1.getMessage());
                    return;
                }
            }
            
            // Reached only when createPDF finished without a MultiLangXMLException.
            OSCall.startBrowser(pdfTempFileName);

        } catch (SQLException e) {
            MessageDialog.error(this, e.getMessage());
        } catch (CustomException e) {
            MessageDialog.error(this, e.getMessage());
        }
        
	}

  /**
   * Print preview of this frame is delegated to the shared report preview helper.
   */
  public void preview() {
      IsvuMDFrameReportPreview.preview(this);
  } 
 
      
	/**
	 * Receives the dialog's raw texts. An empty uid or mail is sent as SQL NULL and an empty date
	 * as a null date field. The record key comes from the form's wrapper, so the correction
	 * applies to the student shown when the dialog was confirmed.
	 */
	private void ispraviAAIPodatke(String uid, String mail, String datumIsteka) {
	    
		StudentVUPDSWrapper wrapper = (StudentVUPDSWrapper)studentVUPDSForm.getWrapper();
        DateField datumIstekaField = new DateField();
        
        try {
            // The date is parsed again here even though the dialog already checked it. A text that
            // passed there can only fail here if the two conversions differ, and then nothing is
            // sent.
            if(!datumIsteka.isEmpty()) {
                datumIstekaField.setString(datumIsteka);
            } else {
                datumIstekaField.setNull();
            }
        } catch(ConversionException e) {
            MessageDialog.error("Neispravno unesena vrijednost datuma isteka (pogre\u0161an tip ili format).");
            return;
        }
		
		try {
		    // navodnici u unesenim vrijednostima se udvostručuju zbog SQL literala
		    DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE ispraviAAIPodatkeStudent( " +
		                                        wrapper.sifVU.getQuotedFormatted() + ", " +
		                                        wrapper.JMBAG.getQuotedFormatted() + ", " +
		                                        (uid.isEmpty() ? "NULL, " : "'" + uid.replace("'", "''") + "', ") +
		                                        (mail.isEmpty() ? "NULL, " : "'" + mail.replace("'", "''") + "', ") +
		                                        datumIstekaField.getQuotedFormatted() + " )");
		    
			MessageDialog.information("Ispravak AAI podataka studenta" +
					" uspje\u0161no obavljen."
			);

		    // Refetch shows the corrected AAI fields as the procedure stored them.
		    studentVUPDSForm.refetch();   

		} catch(SQLException e) {
			ExtendedInformixExceptionInterpreter eiei = new ExtendedInformixExceptionInterpreter();
			eiei.setDatabaseToolkit(DbManager.getDefaultToolkit());
			MessageDialog.error(eiei.interpret(e, DbManager.getDefaultConnection(), null));
		}
	}
	
    /**
     * Modal input for the AAI correction: validation happens in ok(), the canceled flag records
     * how the dialog closed, and showDialog passes the three texts to the owning frame only when
     * the dialog was not cancelled.
     */
    private static class IspravakAAIStudDialog extends BasicDialog {
   	    
        /**
         * Set to true by cancel() and back to false by a successful ok(). Its initial value is
         * false.
         */
        private boolean canceled = false;
        
        private JLabel uidLabel = new JLabel("Identifikator korisnika u ustanovi");
        private JLabel mailLabel = new JLabel("Elektroni\u010dka adresa");
        private JLabel datumIstekaLabel = new JLabel("Datum isteka temeljne povezanosti");

        private JTextField tfUid = new JTextField(10);
        private JTextField tfMail = new JTextField(10);
        private JTextField tfDatumIsteka = new JTextField(10);
        
        private JLabel opis = new JLabel();
        
        /**
         * Kept so the dialog can center itself on the frame and call the frame's private
         * ispraviAAIPodatke.
         */
        private StudentVUPDSMDFrame parent;
        
        public IspravakAAIStudDialog(StudentVUPDSMDFrame parentFrame, String title) {
            super(parentFrame.getMainFrame(), title);
            
            parent = parentFrame;
            
            tfUid.setToolTipText("uid");
            tfMail.setToolTipText("mail");
            tfDatumIsteka.setToolTipText("hrEduPersonExpireDate");
            
            String t = "<html>Ova opcija slu\u017ei za <b>a\u017euriranje podataka vezanih za AAI u ISVU, bez proslje\u0111ivanja <br>u AAI imenik ustanove</b>, u slu\u010dajevima kad ti podaci ne odgovaraju stanju u imeniku.<br>" +
            			"Omogu\u0107ena je samo za ustanove koje odr\u017eavaju imenik putem ISVU i kad je status <br>elektroni\u010dkog identiteta u ISVU 'Kreiran', 'Nije kreiran', 'Gre\u0161ka kod kreiranja' <br>ili 'Gre\u0161ka kod brisanja'. Mogu\u0107e je: <br><br>" +
            	        "1. ispraviti postoje\u0107e podatke vezane za AAI, za slu\u010daj kad u imeniku postoji <br>elektroni\u010dki identitet \u010diji podaci ne odgovaraju onima u ISVU i status identiteta <br>u ISVU je 'Gre\u0161ka kod kreiranja', 'Gre\u0161ka kod brisanja' ili 'Kreiran',<br><br>" +
            	        "2. unijeti nove podatke vezane za AAI, za slu\u010daj kad u imeniku postoji elektroni\u010dki <br>identitet, a u ISVU ne postoje podaci i status identiteta je 'Nije kreiran' i <br><br>" +
            	        "3. obrisati postoje\u0107e podatke vezane za AAI, za slu\u010daj kad u imeniku ne postoji <br>elektroni\u010dki identitet, a u ISVU postoje podaci i identitet je u statusu <br>'Gre\u0161ka kod kreiranja' ili 'Gre\u0161ka kod brisanja'.<br><br>" + 
            	        "Za prva dva slu\u010daja u sljede\u0107a polja treba unijeti to\u010dne podatke iz imenika i polja <br>'Identifikator korisnika u ustanovi' i 'Elektroni\u010dka adresa' moraju biti popunjena. <br>Za tre\u0107i slu\u010daj ta dva polja moraju biti prazna, a vrijednost upisana u polje <br> 'Datum isteka temeljne povezanosti' se zanemaruje.<br><br>";
            	        
            opis.setText(t);
            
            JPanel opisPanel = new JPanel();
            opisPanel.setLayout(new GridLayout(1, 1, 5, 5));
            opisPanel.add(opis);
            
        	JPanel poljaPanel = new JPanel();
        	poljaPanel.setLayout(new GridLayout(3, 2, 5, 5));
        	poljaPanel.add(uidLabel);
        	poljaPanel.add(tfUid);
        	poljaPanel.add(mailLabel);
        	poljaPanel.add(tfMail);
        	poljaPanel.add(datumIstekaLabel);
        	poljaPanel.add(tfDatumIsteka);
        	
        	// fieldPanel, okButton and cancelButton come from BasicDialog. addOkCancelButtons must
        	// run before the buttons are relabelled, and finishAdd before pack, so the size is
        	// computed from the complete content.
        	fieldPanel.setLayout(new BoxLayout(fieldPanel, BoxLayout.Y_AXIS));
        	fieldPanel.add(opisPanel);
        	fieldPanel.add(poljaPanel);

        	addOkCancelButtons();     	
        	okButton.setText("Ispravi AAI podatke u ISVU");
        	okButton.setIcon(null);
            cancelButton.setText("Odustani");
            cancelButton.setIcon(null);
            
            finishAdd();
            pack();
        	setResizable(false);
        }   
        
        /**
         * The flag is set after the superclass has closed the dialog; it is read by showDialog
         * once setVisible returns.
         */
        public void cancel() {
            super.cancel();
            canceled = true;
        }

        /**
         * Any failed check shows an error and returns without closing, so the user can correct the
         * fields. Emptiness is tested on the exact text, so a field holding only a space counts as
         * filled. For example, uid " " with an empty mail is rejected as only one of the two being
         * filled.
         */
        public void ok() {
            boolean uidUnesen = true;
            boolean mailUnesen = true;
            
            if(tfUid.getText().equals("")) uidUnesen = false;
            if(tfMail.getText().equals("")) mailUnesen = false;

            // Uid and mail must be both filled or both empty; filling exactly one is refused. Both
            // empty means the stored AAI data is to be cleared.
            if((!uidUnesen &&  mailUnesen) || (uidUnesen && !mailUnesen)) {
            	MessageDialog.error("Polja 'Identifikator korisnika u ustanovi' i 'Elektroni\u010dka adresa' se moraju ili popuniti ili ostaviti praznima.");
            	return;
            }

            // The limits are 50 characters for uid and 100 for mail, checked on the raw text
            // length. A 51-character uid is refused.
            if(tfUid.getText().length() > 50) {
            	MessageDialog.error("Identifikator korisnika u ustanovi je predug (>50) i ne mo\u017ee se evidentirati u ISVU.");
            	return;
            }
            
            if(tfMail.getText().length() > 100) {
            	MessageDialog.error("Elektroni\u010dka adresa je preduga (>100) i ne mo\u017ee se evidentirati u ISVU.");
            	return;
            }

            // The date is only test-parsed here; the parsed value is discarded, and
            // ispraviAAIPodatke parses the text again from getDatumIsteka.
            if(!tfDatumIsteka.getText().isEmpty()) {
            	DateField datumIsteka = new DateField();
	            try {
	                datumIsteka.setString(tfDatumIsteka.getText());
	                System.out.println(datumIsteka.getFormatted());
	            } catch(ConversionException e) {
	                MessageDialog.error("Neispravno unesena vrijednost datuma isteka (pogre\u0161an tip ili format).");
	                return;
	            }
            }
            
            canceled = false;
        	super.ok();
        }
        
        public boolean isCanceled() {
            return canceled;
        }
        
        public String getUid() {
            return new String(tfUid.getText());
        }
        
        public String getMail() {
            return new String (tfMail.getText());
        }
        
        public String getDatumIsteka() {
            return new String(tfDatumIsteka.getText());
        }
        
        /**
         * Reads the result right after setVisible returns, so the dialog must already be closed by
         * then, as it is for a modal dialog. Only a non-cancelled close reaches the call into the
         * frame.
         */
        public void showDialog() {
            setLocation(GUIApplicationContext.getCenteredOnParent(this, parent));
            setVisible (true);
            if (isCanceled()) return;
            
            System.out.println("uid = " +getUid());
            System.out.println("mail = " +getMail());
            System.out.println("datum isteka = '" +getDatumIsteka() + "'"); 
            
            parent.ispraviAAIPodatke(getUid(), getMail(), getDatumIsteka());
        }
        
    }

}
