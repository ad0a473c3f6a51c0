/*
 * Builds an internal frame around one master form, upisStudRazredForm, and binds to it a list
 * window plus a free and a grid lookup for each related table, each pair fed the same field
 * arrays. It also adds an "Alati" tools group holding menu actions and three check-box items.
 * Their selected state is written to UserPropertyManager under the caption text and read back by
 * the start accessors. When a child frame opens, customizeOpening branches on the child's name.
 * The UPISGODINE_NAME child is pre-filled from the master record and listened to until it closes,
 * the smjer lookups get a predefined WHERE part, and the rezultatDM and centarVU lookups get QBE
 * strings copied from the master's fields. addCustomToolbarButtons places the check-box items that
 * init creates, so init must have run first.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.ToolbarMenuButton;
import hr.fer.zpm.app.standalone.gui.event.ChildFormListener;
import hr.fer.zpm.app.standalone.gui.event.FormEvent;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.stud.UpisGodineForm;
import isvu.app.standalone.gui.form.stud.UpisStudRazredForm;
import isvu.app.standalone.gui.util.OmotnicaLozinkeStyleSheetDialog;
import isvu.app.standalone.gui.util.OmotnicaPropertiesDialog;
import isvu.db.wrapper.basic.SmjerWrapper;
import isvu.db.wrapper.stud.StudVURazredWrapper;
import isvu.db.wrapper.stud.UpisGodineWrapper;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/*
 * Izbornik za dodavanje upisa u akademsku godinu iz popisa s državne mature za tekuću akademsku godinu
 */
public class UpisStudDMFrame extends ClassicFormFrame implements ChildFormListener {

    //upis studenata s dr. mature
    public static final String UPISSTUDRAZRED_LISTA_NAME = "studVU_lista";
    public static final String UPISSTUDRAZRED_LISTA_TITLE = "Lista-upis studenata s državne mature";

    /**
     * Passed with the list name and title to bindList in init; the list is the only bindList call
     * here, all other children are bound as lookups.
     */
    public static final String UPISSTUDRAZRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.stud.StudVURazredListaFrame";

    // Frame rezultati državne mature
    public static final String REZULTATDM_NAME = "rezultatDM";
    /**
     * The NAME constant above is what customizeOpening compares against lastChild.getName(); TITLE
     * and MENU carry the same text and go to bindLookup together with the CLASS name.
     */
    public static final String REZULTATDM_TITLE = "Kandidati s državne mature";
    public static final String REZULTATDM_MENU = "Kandidati s državne mature";
    public static final String REZULTATDM_CLASS = "isvu.app.standalone.gui.frame.stud.RezultatDMMDFrame";
    
    // Lista rezultati državne mature
    public static final String REZULTATDM_LISTA_NAME = "rezultatDM_lista";
    public static final String REZULTATDM_LISTA_TITLE = "Lista kandidata s državne mature";
    public static final String REZULTATDM_LISTA_MENU = "Lista kandidata s državne mature";
    public static final String REZULTATDM_LISTA_CLASS = "isvu.app.standalone.gui.frame.stud.RezultatDMListaFrame";
    
    // Free frame smjer
    public static final String SMJER_NAME = "smjer";
    public static final String SMJER_TITLE = "Element strukture studija";
    public static final String SMJER_MENU = "Element strukture studija";
    public static final String SMJER_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerFrame";

    // Lista smjer
    public static final String SMJER_LISTA_NAME = "smjer_lista";
    public static final String SMJER_LISTA_TITLE = "Lista-Element strukture studija";
    public static final String SMJER_LISTA_MENU = "Lista-Element strukture studija";
    public static final String SMJER_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerListaFrame";

    // Free frame upis godine
    public static final String UPISGODINE_NAME = "upisGodine";
    public static final String UPISGODINE_TITLE = "Upis godine";
    public static final String UPISGODINE_MENU = "Upis godine";
    /**
     * openUpisGodineFrame passes its own literals with the same text as UPISGODINE_NAME,
     * UPISGODINE_TITLE and this class name, so editing only these constants does not change what
     * that method opens; UPISGODINE_MENU doubles as the action string in executeCustomAction and
     * isActionPermittedByFrame.
     */
    public static final String UPISGODINE_CLASS = "isvu.app.standalone.gui.frame.stud.UpisGodineMDFrame";
    
    // Lista mjesto rada
    public static final String MJESTORADA_LISTA_NAME = "mjestorada_lista";
    public static final String MJESTORADA_LISTA_TITLE = "Izbor mjesta rada";
    public static final String MJESTORADA_LISTA_MENU = "Izbor mjesta rada";
    public static final String MJESTORADA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.MjestoRadaListaFrame";
    
    // Free frame drzavljanstvo
    public static final String DRZAVLJ_NAME = "drzavljanstvo";
    public static final String DRZAVLJ_TITLE = "Državljanstvo";
    public static final String DRZAVLJ_MENU = "Državljanstvo";
    public static final String DRZAVLJ_CLASS = "isvu.app.standalone.gui.frame.basic.DrzavaFrame";

    // Lista drzavljanstvo
    public static final String DRZAVLJ_LISTA_NAME = "drzavljanstvo_lista";
    public static final String DRZAVLJ_LISTA_TITLE = "Lista-Državljanstvo";
    public static final String DRZAVLJ_LISTA_MENU = "Lista-Državljanstvo";
    public static final String DRZAVLJ_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.DrzavaListaFrame";
    
    // Free frame PosStat
    public static final String POSSTAT_NAME = "posStat";
    public static final String POSSTAT_TITLE = "Poseban status kandidata";
    public static final String POSSTAT_MENU = "Poseban status kandidata";
    public static final String POSSTAT_CLASS = "isvu.app.standalone.gui.frame.basic.PosStatFrame";

    // Lista posstat
    public static final String POSSTAT_LISTA_NAME = "posStat_lista";
    public static final String POSSTAT_LISTA_TITLE = "Lista-Poseban status kandidata";
    public static final String POSSTAT_LISTA_MENU = "Lista-Poseban status kandidata";
    public static final String POSSTAT_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PosStatListaFrame";
    
    // Free frame centar vu
    public static final String CENTARVU_NAME = "centarVU";
    public static final String CENTARVU_TITLE = "Centri visokog učilišta";
    public static final String CENTARVU_MENU = "Centri visokog učilišta";
    public static final String CENTARVU_CLASS = "isvu.app.standalone.gui.frame.basic.CentarVUFrame";

    // Lista centar vu
    public static final String CENTARVU_LISTA_NAME = "centarVU_lista";
    public static final String CENTARVU_LISTA_TITLE = "Lista-Centri visokog učilišta";
    public static final String CENTARVU_LISTA_MENU = "Lista-Centri visokog učilišta";
    public static final String CENTARVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.CentarVUListaFrame";
    
    // Free frame smjerUpis
    public static final String SMJERUPIS_NAME = "smjerUpis";
    public static final String SMJERUPIS_TITLE = "El. strukt. studija kojeg student upisuje";
    public static final String SMJERUPIS_MENU = "El. strukt. studija kojeg student upisuje";
    public static final String SMJERUPIS_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerFrame";

    // Lista smjerUpis
    public static final String SMJERUPIS_LISTA_NAME = "smjerUpis_lista";
    public static final String SMJERUPIS_LISTA_TITLE = "Lista-El. strukt. studija kojeg student upisuje";
    public static final String SMJERUPIS_LISTA_MENU = "Lista-El. strukt. studija kojeg student upisuje";
    public static final String SMJERUPIS_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerListaFrame";

    // Free frame smjerUpis2
    public static final String SMJERUPIS2_NAME = "smjer2Upis";
    public static final String SMJERUPIS2_TITLE = "Paralelni el. strukt. studija kojeg student upisuje";
    public static final String SMJERUPIS2_MENU = "Paralelni el. strukt. studija kojeg student upisuje";
    /**
     * All three smjer free frames use the same SmjerFrame class and the lists the same
     * SmjerListaFrame class; only the NAME differs, and customizeOpening relies on that name to
     * add the upisParalelnogESS condition for this SMJERUPIS2 pair alone.
     */
    public static final String SMJERUPIS2_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerFrame";

    // Lista smjerUpis2
    public static final String SMJERUPIS2_LISTA_NAME = "smjer2Upis_lista";
    public static final String SMJERUPIS2_LISTA_TITLE = "Lista-Paralelni el. strukt. studija kojeg student upisuje";
    public static final String SMJERUPIS2_LISTA_MENU = "Lista-Paralelni el. strukt. studija kojeg student upisuje";
    public static final String SMJERUPIS2_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerListaFrame";

    // Frame temeljFinUpis
    public static final String TEMELJFINUPIS_NAME = "temeljFinUpis";
    public static final String TEMELJFINUPIS_TITLE = "Temelj financiranja";
    public static final String TEMELJFINUPIS_MENU = "Temelj financiranja";
    public static final String TEMELJFINUPIS_CLASS = "isvu.app.standalone.gui.frame.basic.TemeljFinStudijFrame";

    // Lista temeljFinUpis
    public static final String TEMELJFINUPIS_LISTA_NAME = "temeljFinUpis_lista";
    public static final String TEMELJFINUPIS_LISTA_TITLE = "Lista-Temelj financiranja";
    public static final String TEMELJFINUPIS_LISTA_MENU = "Lista-Temelj financiranja";
    public static final String TEMELJFINUPIS_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.TemeljFinStudijListaFrame";
    
    /**
     * Serves as the toolbar button caption in GUI version 1 and as the task-pane key in version 2,
     * where setTaskPaneCollapsed must receive the same string.
     */
    private static final String ALATI_BUTTON = "Alati";
    // Akcije
    public static final String PRINT_PROPERTIES = "Parametri ispisa";
    /**
     * Both print captions are also the action strings compared in executeCustomAction, so renaming
     * one changes which dialog opens.
     */
    public static final String PRINT_PROPERTIES2 = "Parametri ispisa(NOVO)";
    /**
     * Not final because the constructor replaces these three with HTML-decorated text under GUI
     * version 2; being static, the change affects every instance, and since the captions are also
     * the UserPropertyManager keys, version 2 stores and reads the check-box state under the
     * decorated text rather than the plain one.
     */
    public static String UPISGODINE = "Obaviti upis godine?";
    public static String PRINTPSSWD = "Ispisati omotnicu s lozinkom za studomat?";
    public static String PRINTPSSWD2 = "Ispisati omotnicu s lozinkom za studomat(NOVO)?";
    public static final String DODATNE_AKCIJE = "Dodatne akcije";

    /**
     * Created in init, persisted on every change and read by startUpGod.
     */
    private JCheckBoxMenuItem upGod;
    /**
     * printPsswd and printPsswd2 are kept mutually exclusive by their listeners: selecting one
     * clears the other, while both may be unselected.
     */
    private JCheckBoxMenuItem printPsswd;
    private JCheckBoxMenuItem printPsswd2;
    
    /**
     * Created in init; customizeOpening and isActionPermittedByFrame read its wrapper, fields and
     * Fsa state.
     */
    protected UpisStudRazredForm upisStudRazredForm;
    /**
     * Created lazily on the first upis godine opening and then reused for every later such child;
     * it removes itself from each frame when that frame closes.
     */
    protected InternalFrameListener listener;
    
    public UpisStudDMFrame() {
        // Must run before init builds the check boxes, since the captions set here become the item
        // texts and property keys.
        if (GUIApplicationContext.getGuiVersion() == 2) {
            UPISGODINE = decorateHtmlLinkCaption("Obaviti upis godine?");
            PRINTPSSWD = decorateHtmlLinkCaption("Ispisati omotnicu s<br>lozinkom za<br>studomat?");
            PRINTPSSWD2 = decorateHtmlLinkCaption("Ispisati omotnicu s<br>lozinkom za<br>studomat(NOVO)?");
        }
         // Help topic ID for this frame.
         setHelpIDString("ID_upisStudenataSdrzavneMature");
    }

    /**
     * Builds the check boxes and restores their stored state, then creates the master form and
     * binds the list and every lookup to it.
     */
    protected void init() {
        // Eksplicitno navedene sve čekbox opcije i veza povratnog djelovanja
        upGod = new JCheckBoxMenuItem(UPISGODINE, false);
        // The listener is attached before the stored value is applied, so restoring a true value
        // fires an ItemEvent and writes the same value back; restoring false on an unselected item
        // fires nothing.
        upGod.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                // Boolean.toString yields exactly "true" or "false", the form the restore step
                // parses.
                UserPropertyManager.setUserProperty(UPISGODINE, new Boolean(upGod.isSelected()).toString());
            }
        });
        // Ako je dan shared property za checkBox postaviti vrijednost
        String upGodString = UserPropertyManager.getUserProperty(UPISGODINE);
        // An empty stored value leaves the default unselected; any other text goes through
        // Boolean.valueOf, so only "true" in any letter case selects, and e.g. "yes" unselects.
        if (!upGodString.equals(""))
            upGod.setSelected(Boolean.valueOf(upGodString).booleanValue());

        printPsswd = new JCheckBoxMenuItem(PRINTPSSWD, false);
        printPsswd.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                UserPropertyManager.setUserProperty(PRINTPSSWD, new Boolean(printPsswd.isSelected()).toString());
                // Clearing printPsswd2 fires its listener, which stores "false"; because that item
                // is now unselected it does not touch printPsswd, so the two listeners do not
                // loop.
                if (printPsswd.isSelected()) {
                    printPsswd2.setSelected(false);
                }
            }
        });
        // Both items exist before any stored state is restored below; restoring printPsswd as true
        // calls printPsswd2.setSelected, which needs printPsswd2 to be constructed already.
        printPsswd2 = new JCheckBoxMenuItem(PRINTPSSWD2, false);
        printPsswd2.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                UserPropertyManager.setUserProperty(PRINTPSSWD2, new Boolean(printPsswd2.isSelected()).toString());
                if (printPsswd2.isSelected()) {
                    printPsswd.setSelected(false);
                }
            }
        });
        // Ako je dan shared property za checkBox postaviti vrijednost
        String printPsswdString = UserPropertyManager.getUserProperty(PRINTPSSWD);
        // If both properties hold "true", printPsswd is selected first and printPsswd2 second,
        // whose listener then clears printPsswd and stores "false" for it, so printPsswd2 wins.
        if (!printPsswdString.equals(""))
            printPsswd.setSelected(Boolean.valueOf(printPsswdString).booleanValue());
        String printPsswd2String = UserPropertyManager.getUserProperty(PRINTPSSWD2);
        if (!printPsswd2String.equals(""))
            printPsswd2.setSelected(Boolean.valueOf(printPsswd2String).booleanValue());

        // Registered both as a form of the frame and as a frame component before any list or
        // lookup is bound to it.
        upisStudRazredForm = new UpisStudRazredForm(this, "M", "Upis studenata s državne mature");
        addForm(upisStudRazredForm);
        addFrameComponent(upisStudRazredForm);
        bindList(UPISSTUDRAZRED_LISTA_NAME, UPISSTUDRAZRED_LISTA_TITLE, UPISSTUDRAZRED_LISTA_CLASS);
        
        // Pomoćna polja za izradu veza između lookup prozora
        Object[] bfFkRezultatDM = { "F.sifVU", "F.rbrPrijavaRazred", "F.akGodinaRazred", "F.rbrRokRazred" };
        // Each Fk array names master-form fields and its Pk partner names the lookup's fields,
        // with equal length and matching order, e.g. F.rbrPrijavaRazred pairs with F.rbrPrijava
        // and F.akGodinaRazred with F.akGodina.
        Object[] bfPkRezultatDM = { "F.sifVU", "F.rbrPrijava", "F.akGodina", "F.rbrRok" };
        Object[] bfFkSmjer = { "F.sifVU", "F.sifSmjerRazred" };
        Object[] bfPkSmjer = { "F.sifVU", "F.sifSmjer" };
        Object[] bfFkDrzavlj = { "F.oznDrzavlj" };
        Object[] bfPkDrzavlj = { "F.oznDrzava" };
        Object[] bfFkCentarVU = { "F.sifVU", "F.oznCentarVU" };
        Object[] bfPkCentarVU = { "F.sifVU", "F.oznCentarVU" };
        // Extra array passed only to the two centarVU bindings; it holds F.oznCentarVU without
        // F.sifVU.
        Object[] bfFkSensitiveCentarVU = { "F.oznCentarVU" };
        // Both study-element links share the Pk fields F.sifVU and F.sifSmjer and differ only in
        // the master field, F.sifSmjerUpis versus F.sifSmjerUpis2.
        Object[] bfPkSmjerUpis = { "F.sifVU", "F.sifSmjer" };
        Object[] bfFkSmjerUpis = { "F.sifVU", "F.sifSmjerUpis" };
        Object[] bfPkSmjerUpis2 = { "F.sifVU", "F.sifSmjer" };
        Object[] bfFkSmjerUpis2 = { "F.sifVU", "F.sifSmjerUpis2" };
        Object[] bfPkTemeljFinUpis = { "F.sifTemeljFin" };
        Object[] bfFkTemeljFinUpis = { "F.sifTemeljFinUpis" };
        Object[] bfFkPosStat = { "F.sifPosStat" };
        Object[] bfPkPosStat = { "F.sifPosStat" };
        
        //Rezultati DM
        bindLookup("Lookup free", REZULTATDM_TITLE, REZULTATDM_NAME, REZULTATDM_MENU, REZULTATDM_CLASS,
        		upisStudRazredForm, bfFkRezultatDM, bfPkRezultatDM);

        //Rezultati DM - lista
        bindLookup("Lookup grid", REZULTATDM_LISTA_TITLE, REZULTATDM_LISTA_NAME, REZULTATDM_LISTA_MENU,
        		REZULTATDM_LISTA_CLASS, upisStudRazredForm, bfFkRezultatDM, bfPkRezultatDM);
        
        //Smjer
        bindLookup("Lookup free", SMJER_TITLE, SMJER_NAME, SMJER_MENU, SMJER_CLASS,
                upisStudRazredForm, bfFkSmjer, bfPkSmjer);

        // Each lookup is bound twice with the same arrays, once as "Lookup free" and once as
        // "Lookup grid", so the free frame and the list fill the same master fields.
        bindLookup("Lookup grid", SMJER_LISTA_TITLE, SMJER_LISTA_NAME, SMJER_LISTA_MENU,
                SMJER_LISTA_CLASS, upisStudRazredForm, bfFkSmjer, bfPkSmjer);

        // Dr\u017eavljanstvo
        bindLookup("Lookup free", DRZAVLJ_TITLE, DRZAVLJ_NAME, DRZAVLJ_MENU, DRZAVLJ_CLASS,
        		upisStudRazredForm, bfFkDrzavlj, bfPkDrzavlj);

        // Dr\u017eavljanstvo - lista
        bindLookup("Lookup grid", DRZAVLJ_LISTA_TITLE, DRZAVLJ_LISTA_NAME, DRZAVLJ_LISTA_MENU,
        		DRZAVLJ_LISTA_CLASS, upisStudRazredForm, bfFkDrzavlj, bfPkDrzavlj);
        
        //Temelj financiranja 
        bindLookup("Lookup free", TEMELJFINUPIS_TITLE, TEMELJFINUPIS_NAME, TEMELJFINUPIS_MENU,
        		TEMELJFINUPIS_CLASS, upisStudRazredForm, 
                bfFkTemeljFinUpis, bfPkTemeljFinUpis);

        //Temelj financiranja-Lista
        bindLookup("Lookup grid", TEMELJFINUPIS_LISTA_TITLE, TEMELJFINUPIS_LISTA_NAME, TEMELJFINUPIS_LISTA_MENU,
        		TEMELJFINUPIS_LISTA_CLASS, upisStudRazredForm, bfFkTemeljFinUpis, bfPkTemeljFinUpis);

        //Centri VU
        bindLookup("Lookup free", CENTARVU_TITLE, CENTARVU_NAME, CENTARVU_MENU,
        		CENTARVU_CLASS, upisStudRazredForm,
        		bfFkCentarVU, bfPkCentarVU, bfFkSensitiveCentarVU);

        //Centri VU - Lista
        bindLookup("Lookup grid", CENTARVU_LISTA_TITLE, CENTARVU_LISTA_NAME, CENTARVU_LISTA_MENU,
        		CENTARVU_LISTA_CLASS, upisStudRazredForm, bfFkCentarVU, bfPkCentarVU, bfFkSensitiveCentarVU);
        
        //Smjer kojeg student upisuje
        bindLookup("Lookup free", SMJERUPIS_TITLE, SMJERUPIS_NAME, SMJERUPIS_MENU,
        		SMJERUPIS_CLASS, upisStudRazredForm, bfFkSmjerUpis, bfPkSmjerUpis);

        //Smjer kojeg student upisuje - lista
        bindLookup("Lookup grid", SMJERUPIS_LISTA_TITLE, SMJERUPIS_LISTA_NAME, SMJERUPIS_LISTA_MENU,
        		SMJERUPIS_LISTA_CLASS, upisStudRazredForm, bfFkSmjerUpis, bfPkSmjerUpis);
        
        //2. Smjer kojeg student upisuje
        bindLookup("Lookup free", SMJERUPIS2_TITLE, SMJERUPIS2_NAME, SMJERUPIS2_MENU,
        		SMJERUPIS2_CLASS, upisStudRazredForm, bfFkSmjerUpis2, bfPkSmjerUpis2);

        //2. Smjer kojeg student upisuje - lista
        bindLookup("Lookup grid", SMJERUPIS2_LISTA_TITLE, SMJERUPIS2_LISTA_NAME, SMJERUPIS2_LISTA_MENU,
        		SMJERUPIS2_LISTA_CLASS, upisStudRazredForm, bfFkSmjerUpis2, bfPkSmjerUpis2);

        // PosStat kandidata free
        bindLookup("Lookup free", POSSTAT_TITLE, POSSTAT_NAME, POSSTAT_MENU, POSSTAT_CLASS,
        		upisStudRazredForm, bfFkPosStat, bfPkPosStat);
        // PosStat kandidata lista
        bindLookup("Lookup grid", POSSTAT_LISTA_TITLE, POSSTAT_LISTA_NAME, POSSTAT_LISTA_MENU, POSSTAT_LISTA_CLASS,
        		upisStudRazredForm, bfFkPosStat, bfPkPosStat);
    }

    @Override
    public void addCustomToolbarButtons() {
        // Version 1 shows a toolbar menu button; any other version gets a side-bar task pane. The
        // same check-box instances appear in either layout, so their listeners and stored state
        // behave the same.
        if (GUIApplicationContext.getGuiVersion() == 1) {
            addCustomToolbarMenuButton(new ToolbarMenuButton(ALATI_BUTTON),
                    new JComponent[] {
                        new JMenuItem(UPISGODINE_MENU),
                        new JSeparator(),
                        new JMenuItem(PRINT_PROPERTIES),
                        new JSeparator(),
                        upGod,
                        printPsswd,
                        new JSeparator(),
                        new JMenuItem(PRINT_PROPERTIES2),
                        printPsswd2
                    });
        } else {
            // Plain actions become link buttons whose text is the action string that
            // executeCustomAction compares; the check boxes are placed as they are.
            addCustomSideBarTaskPane(ALATI_BUTTON,
                    new JComponent[] {
                            createLinkButtonForSideBar(UPISGODINE_MENU),
                            createSideBarGap(),
                            createLinkButtonForSideBar(PRINT_PROPERTIES),
                            createSideBarGap(),
                            upGod,
                            createSideBarGap(),
                            printPsswd,
                            createSideBarGap(),
                            createLinkButtonForSideBar(PRINT_PROPERTIES2),
                            createSideBarGap(),
                            printPsswd2
                    });
            // The tools pane starts collapsed under the same ALATI_BUTTON key it was added with.
            setTaskPaneCollapsed(ALATI_BUTTON, true);
        }
    }

    // Otvaraj modalno upis godine
    public void openUpisGodineFrame() {
        // Name, title and class of the child, in that order; values[0] is what isOpeningModal
        // checks.
        Object values[] = { "upisGodine", "Upis godine",
                "isvu.app.standalone.gui.frame.stud.UpisGodineMDFrame" };
        // The child's name equals UPISGODINE_NAME, which is the branch customizeOpening takes to
        // pre-fill it.
        openChild(values);
    }

    // Tipke
    @Override
    public void executeCustomAction(String action) {
        // Separate if statements rather than else-if; the three action strings differ, so at most
        // one branch runs per call.
        if (action.equals(UPISGODINE_MENU))
            openUpisGodineFrame();
        if (action.equals(PRINT_PROPERTIES)) {
            OmotnicaPropertiesDialog od = new OmotnicaPropertiesDialog(this, "Parametri za ispis omotnica sa lozinkama");
            // Positioned centred on mainFrame before being made visible.
            od.setLocation(GUIApplicationContext.getCenteredOnParent(od, mainFrame));
            od.setVisible(true);
        }
        if (action.equals(PRINT_PROPERTIES2)) {
            OmotnicaLozinkeStyleSheetDialog od = new OmotnicaLozinkeStyleSheetDialog(this, "Parametri za ispis omotnica sa lozinkama", true, false);
            od.setLocation(GUIApplicationContext.getCenteredOnParent(od, mainFrame));
            od.setVisible(true);
        }
    }

    /**
     * Listens to the upis godine child form registered in customizeOpening. Events whose type is
     * not PODACI are ignored.
     */
    public void childFormChanged(FormEvent e) {
        if (e.getType() != FormEvent.PODACI)
            return;

        if (e.getCause() == FormEvent.UNOS) {
        }
    }

    protected void customizeOpening() {
        // Used directly by the smjer and rezultatDM branches; the upis godine branch casts it to
        // UpisGodineForm and the centarVU branch reads the child's field through lastChild's form
        // as well.
        ClassicForm childForm = lastChild.getDefaultForm();
        if (lastChild.getName().equals(UPISGODINE_NAME)) {
            UpisGodineForm childFormUG = (UpisGodineForm) childForm;
            childFormUG.setLastFocusedComponent();
            // Defaults are written only if initInsert actually left the child in Fsa.UNOS;
            // otherwise the form keeps whatever initInsert produced.
            childFormUG.initInsert(true);
            if (childFormUG.getFsa().getState() == Fsa.UNOS) {
                StudVURazredWrapper studVURazred = 
                    (StudVURazredWrapper) upisStudRazredForm.getWrapper();
                UpisGodineWrapper upisGodine = 
                    (UpisGodineWrapper) childFormUG.getWrapper();
                // sifVU and JMBAG come from the master's current record, which
                // isActionPermittedByFrame ensures is in Fsa.PODACI when the action opens this
                // child; the other three fields get fixed codes.
                upisGodine.sifVU.setValue(studVURazred.sifVU.getValue());
                upisGodine.JMBAG.setValue(studVURazred.JMBAG.getValue());
                upisGodine.paralelniStudij.setValue("N");
                upisGodine.nacinUpisa.setValue("K");
                upisGodine.obavioSve.setValue("N");
                // setValue only changes the wrapper, so wrapperToForm is needed for the copied
                // values to show in the child's fields before focus moves to F.sifTemeljFin.
                childFormUG.wrapperToForm();
                childFormUG.moveFocus("F.sifTemeljFin");
            }
            // Registriraj na novi child prozor child listener i dodaj
            // mu InternalFrameListener i skini nakon zatvaranja
            // child listener sa form-a
            childFormUG.addChildFormListener(this);
            // Both registrations happen on every opening; the frame listener below undoes the
            // child-form registration when the child closes, so a closed child no longer calls
            // childFormChanged.
            if (listener == null) {
                listener = new InternalFrameAdapter() {
                    @Override
                    public void internalFrameClosed(InternalFrameEvent e) {
                        // The event source is the closed child frame; its default form is the one
                        // this frame registered on.
                        FormFrame fr = (FormFrame) e.getSource();
                        ClassicForm fo = fr.getDefaultForm();
                        // UpisStudDMFrame.this is needed because a plain this inside the adapter
                        // would refer to the adapter.
                        fo.removeChildFormListener(UpisStudDMFrame.this);
                        // Listener skini
                        fr.removeInternalFrameListener(this);
                    }
                };
            }
            // Because the listener removes itself on close, reopening the child adds it again to
            // the new frame without piling up registrations.
            lastChild.addInternalFrameListener(listener);
        } else if (lastChild.getName().equals(SMJER_LISTA_NAME)
                || lastChild.getName().equals(SMJER_NAME)
                || lastChild.getName().equals(SMJERUPIS_LISTA_NAME)
                || lastChild.getName().equals(SMJERUPIS_NAME)
                || lastChild.getName().equals(SMJERUPIS2_LISTA_NAME)
                || lastChild.getName().equals(SMJERUPIS2_NAME)) {
            // All six names open SmjerFrame or SmjerListaFrame, so the wrapper is cast to
            // SmjerWrapper for its QBE manager.
            SmjerWrapper smjer = (SmjerWrapper) childForm.getWrapper();
            FormField ff1 = upisStudRazredForm.getFormField("F.sifVU");
            WrapperField wf1 = ff1.getWrapperField();
            String qbe1;
            // The prefix ends in " AND " so it joins the condition below; with a null master sifVU
            // it is empty and no institution filter applies. If getQuotedFormatted returned 12,
            // qbe2 would begin "smjer.sifVU = 12 AND ((1 BETWEEN".
            if (!wf1.isNull()) {
                qbe1 =
                        new String("smjer.sifVU = " + wf1.getQuotedFormatted()
                                + " AND ");
            } else {
                qbe1 = new String("");
            }
            // Keeps a row only when 1 lies between the results of smjerSeUpisujeOd and
            // smjerSeUpisujeDo and the two results differ: Od 1 and Do 3 passes, Od 1 and Do 1
            // fails, Od 2 and Do 3 fails.
            String qbe2 =
                qbe1 +
                "((1 BETWEEN smjerSeUpisujeOd (smjer.sifVU, smjer.sifSmjer)" +
                "        AND smjerSeUpisujeDo (smjer.sifVU, smjer.sifSmjer))" +
                " AND  (smjerSeUpisujeOd (smjer.sifVU, smjer.sifSmjer)" +
                "    <> smjerSeUpisujeDo (smjer.sifVU, smjer.sifSmjer)))";
            if (lastChild.getName().equals(SMJERUPIS2_LISTA_NAME) ||
                lastChild.getName().equals(SMJERUPIS2_NAME)) {
                // Only the parallel-study pair adds this condition; the other four smjer children
                // get the base condition alone.
                qbe2 = qbe2 + " AND smjer.upisParalelnogESS = 2";
            }
            // Rebuilt from the master's current sifVU each time a smjer child opens.
            smjer.getQBEManager().setPredefinedWherePart(qbe2);
        } else if (lastChild.getName().equals(
                REZULTATDM_LISTA_NAME)
                || lastChild.getName().equals(
                		REZULTATDM_NAME)) {
            // Copies four master fields into the child's QBE strings following the same pairing as
            // bfFkRezultatDM and bfPkRezultatDM; a null master field leaves that child field's QBE
            // string as it was.
            FormField ff1 = upisStudRazredForm.getFormField("F.sifVU");
            WrapperField wf1 = ff1.getWrapperField();
            FormField ff2 = childForm.getFormField("F.sifVU");
            WrapperField wf2 = ff2.getWrapperField();
            if (!wf1.isNull()) {
                // Uses the raw value's toString, not getQuotedFormatted as the smjer branch does.
                wf2.setQbeString(wf1.getValue().toString());
            }
            ff1 = upisStudRazredForm.getFormField("F.akGodinaRazred");
            wf1 = ff1.getWrapperField();
            ff2 = childForm.getFormField("F.akGodina");
            wf2 = ff2.getWrapperField();
            if (!wf1.isNull()) {
                wf2.setQbeString(wf1.getValue().toString());
            }
            ff1 = upisStudRazredForm.getFormField("F.rbrRokRazred");
            wf1 = ff1.getWrapperField();
            ff2 = childForm.getFormField("F.rbrRok");
            wf2 = ff2.getWrapperField();
            if (!wf1.isNull()) {
                wf2.setQbeString(wf1.getValue().toString());
            }
            ff1 = upisStudRazredForm.getFormField("F.rbrPrijavaRazred");
            wf1 = ff1.getWrapperField();
            ff2 = childForm.getFormField("F.rbrPrijava");
            wf2 = ff2.getWrapperField();
            if (!wf1.isNull()) {
                wf2.setQbeString(wf1.getValue().toString());
            }
        } else if (lastChild.getName().equals(CENTARVU_NAME)
                || lastChild.getName().equals(CENTARVU_LISTA_NAME)) {
            // Only sifVU is carried over here; F.oznCentarVU, also in the lookup's key arrays, is
            // not copied.
            WrapperField wf1 = upisStudRazredForm.getFormField(
            		"F.sifVU").getWrapperField();
            WrapperField wf2 = childForm.getFormField("F.sifVU").getWrapperField();
            // When the main form is in state 2, the main form's sifVU search string is passed if it
            // is non-empty. In any other state the value is passed whenever it is not null.
            if (upisStudRazredForm.getFsa().getState()
            		== Fsa.UPIT) {
                // In Fsa.UPIT the master holds typed search text rather than a stored value, so
                // its QBE string is copied; an empty string is skipped so the child's own QBE
                // string stays unchanged.
                if (wf1.getQbeString().length() > 0) {
                    wf2.setQbeString(wf1.getQbeString());
                }
            }
            else if (! wf1.isNull()) {
                wf2.setQbeString(wf1.getValue().toString());
            }
        }
    }

    @Override
    protected boolean isOpeningModal(Object[] values) {
        // Compared by reference; the literal in openUpisGodineFrame and UPISGODINE_NAME have the
        // same text, and identical string literals and constant strings are interned to one
        // instance, so they match here.
        if (values[0] == "upisGodine") {
            return true;
        } else {
            // Every other child keeps the modality the base frame decides.
            return super.isOpeningModal(values);
        }
    }

    @Override
    protected boolean isActionPermittedByFrame(String action) {
        // The upis godine action is allowed only while the master form is in Fsa.PODACI, so a
        // current record exists whose sifVU and JMBAG customizeOpening can copy; other actions,
        // including both print actions, follow the base frame's rule.
        if (action.equals(UPISGODINE_MENU)) {
            return (upisStudRazredForm.getFsa().getState() == Fsa.PODACI);
        }
        return super.isActionPermittedByFrame(action);
    }

    public boolean startUpGod() {
        // getState on a JCheckBoxMenuItem reports the same as isSelected, so all three accessors
        // read the live check-box state, which the listeners in init keep stored.
        return upGod.getState();
    }

    public boolean startPrintPsswd() {
        return printPsswd.isSelected();
    }

    /**
     * Because of the mutual exclusion in init, at most one of startPrintPsswd and startPrintPsswd2
     * returns true.
     */
    public boolean startPrintPsswd2() {
        return printPsswd2.isSelected();
    }
}
