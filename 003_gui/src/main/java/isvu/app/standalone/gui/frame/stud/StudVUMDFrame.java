/*
 * Shows and edits one student's record at a higher-education institution as a master form with
 * linked detail forms, and runs electronic-identity (AAI) and printing actions from it. init
 * builds the master form and a detail form of the student's studies. That detail form has two
 * tabbed sub-details: extra ECTS points and additional information. A transfer form sits beside
 * the studies form under the master. init also binds key fields between each master and detail
 * pair and registers the lookup windows. When a lookup opens, customizeOpening narrows its query
 * from the current form values. Toolbar or sidebar entries, chosen by GUI version, reach
 * executeCustomAction, which calls stored procedures, prints reports or opens a correction dialog
 * that calls back into ispraviAAIPodatke. isActionPermittedByFrame enables each entry from the
 * form state and the F.virtualIDstatus value.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.FormField;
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

import isvu.app.standalone.gui.form.basic.DodECTSStudStudijVUForm;
import isvu.app.standalone.gui.form.stud.DodatneInfStudStudijVUMLForm;
import isvu.app.standalone.gui.form.stud.PrelazVUForm;
import isvu.app.standalone.gui.form.stud.StudStudijVUForm;
import isvu.app.standalone.gui.form.stud.StudVUForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;
import isvu.app.standalone.gui.report.katalog.AAIUserOmotnicaReport;
import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.StudVUWrapper;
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
 * Master-detail frame whose constants describe the lookup and list windows it can open, and whose
 * caption fields double as action keys.
 */
public class StudVUMDFrame extends ClassicFormFrame {
    /**
     * Each lookup is described by a NAME, TITLE, MENU and CLASS group. CLASS is the frame class to
     * open. NAME is what customizeOpening and canOpenLookup compare against lastChild or the
     * requested lookup.
     */
    public static final String STUDVU_LISTA_NAME  ="studVU_lista";
    public static final String STUDVU_LISTA_TITLE ="Lista-Student na visokom učilištu";
    public static final String STUDVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StudVUListaFrame";
    public static final String USERVU_LISTA_NAME  ="userVU_lista";
    public static final String USERVU_LISTA_TITLE ="Lista visokih učilišta";
    public static final String USERVU_LISTA_MENU  ="Lista visokih učilišta";
    public static final String USERVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.UserVUListaFrame";
    public static final String USTANOVA_LISTA_NAME="ustanova_lista";
    public static final String USTANOVA_LISTA_TITLE="Lista visokih učilišta";
    public static final String USTANOVA_LISTA_MENU="Lista visokih učilišta";
    public static final String USTANOVA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedListaFrame";
    public static final String USTANOVA_NAME="ustanova";
    public static final String USTANOVA_TITLE="Visoko učilište s kojeg prelazi";
    public static final String USTANOVA_MENU="Visoko učilište s kojeg prelazi";
    public static final String USTANOVA_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedFrame";
    public static final String STUDOP_NAME ="studOP_lista";
    public static final String STUDOP_TITLE="Student";
    public static final String STUDOP_MENU ="Student";
    public static final String STUDOP_CLASS = "isvu.app.standalone.gui.frame.stud.StudOPFrame";
    public static final String RAZLPRESTPRAVA_NAME="razlprestprava";
    public static final String RAZLPRESTPRAVA_TITLE="Razlog ispisa sa VU";
    public static final String RAZLPRESTPRAVA_MENU="Razlog ispisa sa VU";
    public static final String RAZLPRESTPRAVA_CLASS = "isvu.app.standalone.gui.frame.basic.RazlPrestPravaFrame";
    public static final String RAZLPRESTPRAVA_LISTA_NAME="razlprestprava_lista";
    public static final String RAZLPRESTPRAVA_LISTA_TITLE="Lista-Razlog ispisa sa VU";
    public static final String RAZLPRESTPRAVA_LISTA_MENU="Lista-Razlog ispisa sa VU";
    public static final String RAZLPRESTPRAVA_LISTA_CLASS="isvu.app.standalone.gui.frame.basic.RazlPrestPravaListaFrame";
    public static final String TIPINDEKS_NAME="tipIndeks";
    public static final String TIPINDEKS_TITLE="Tip indeksa";
    public static final String TIPINDEKS_MENU="Tip indeksa";
    public static final String TIPINDEKS_CLASS = "isvu.app.standalone.gui.frame.basic.TipIndeksFrame";
    public static final String TIPINDEKS_LISTA_NAME="tipIndeks_lista";
    public static final String TIPINDEKS_LISTA_TITLE="Lista-Tip indeksa";
    public static final String TIPINDEKS_LISTA_MENU="Lista-Tip indeksa";
    public static final String TIPINDEKS_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.TipIndeksListaFrame";
    public static final String POSSTAT_NAME="posStat";
    public static final String POSSTAT_TITLE="Poseban status";
    public static final String POSSTAT_MENU="Poseban status";
    public static final String POSSTAT_CLASS = "isvu.app.standalone.gui.frame.basic.PosStatFrame";
    public static final String POSSTAT_LISTA_NAME="posStat_lista";
    public static final String POSSTAT_LISTA_TITLE="Lista-Poseban status";
    public static final String POSSTAT_LISTA_MENU="Lista-Poseban status";
    public static final String POSSTAT_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PosStatListaFrame";
    public static final String STUDPOSSTAT_LISTA_NAME="studPosStat_lista";         // sa slavnim kljucem
    public static final String STUDPOSSTAT_LISTA_TITLE="Lista-Poseban status studenta"; // sa slavnim kljucem
    public static final String STUDPOSSTAT_LISTA_MENU="Lista-Poseban status studenta"; // sa slavnim kljucem
    public static final String STUDPOSSTAT_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StudPosStatListaFrame";
    public static final String UPISGODINE_NAME="upisGodine";
    public static final String UPISGODINE_TITLE="Upis godine";
    public static final String UPISGODINE_MENU="Upis godine";
    public static final String UPISGODINE_CLASS = "isvu.app.standalone.gui.frame.stud.UpisGodineMDFrame";
    public static final String VRDODPODPRELAZVU_NAME="vrDodPodPrelazVU";
    public static final String VRDODPODPRELAZVU_TITLE="Vrsta dodatnih podataka uz prelaz na VU";
    public static final String VRDODPODPRELAZVU_MENU="Vrsta dodatnih podataka uz prelaz na VU";
    public static final String VRDODPODPRELAZVU_CLASS = "isvu.app.standalone.gui.frame.stud.VrDodPodPrelazVUMLFrame";
    public static final String VRDODPODPRELAZVU_LISTA_NAME="vrDodPodPrelazVU_lista";
    public static final String VRDODPODPRELAZVU_LISTA_TITLE="Lista-Vrsta dodatnih podataka uz prelaz na VU";
    public static final String VRDODPODPRELAZVU_LISTA_MENU="Lista-Vrsta dodatnih podataka uz prelaz na VU";
    public static final String VRDODPODPRELAZVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.stud.VrDodPodPrelazVUMLListaFrame";
    public static final String ELUSTNAST_NAME="elUstNast";
    public static final String ELUSTNAST_TITLE="Element ustroja nastave";
    public static final String ELUSTNAST_MENU="Element ustroja nastave";
    public static final String ELUSTNAST_CLASS = "isvu.app.standalone.gui.frame.basic.ElUstNastFrame";
    public static final String ELUSTNAST_LISTA_NAME="elUstNast_lista";
    public static final String ELUSTNAST_LISTA_TITLE="Lista-Element ustroja nastave";
    public static final String ELUSTNAST_LISTA_MENU="Lista-Element ustroja nastave";
    public static final String ELUSTNAST_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.ElUstNastListaFrame";
    public static final String MJESTORADA_LISTA_NAME="mjestoRada_lista";
    public static final String MJESTORADA_LISTA_TITLE="Lista-Mjesto rada (u sustavu Studentske prehrane)";
    public static final String MJESTORADA_LISTA_MENU="Lista-Mjesto rada (u sustavu Studentske prehrane)";
    public static final String MJESTORADA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.MjestoRadaListaFrame";
    public static final String MJESTO_NAME  ="mjesto";
    public static final String MJESTO_TITLE ="Mjesto";
    public static final String MJESTO_MENU ="Mjesto";
    public static final String MJESTO_CLASS = "isvu.app.standalone.gui.frame.basic.MjestoFrame";
    public static final String MJESTO_LISTA_NAME  ="mjesto_lista";
    public static final String MJESTO_LISTA_TITLE ="Lista-Mjesto";
    public static final String MJESTO_LISTA_MENU ="Lista-Mjesto";
    public static final String MJESTO_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.MjestoListaFrame";
    public static final String REZULTATRAZRED_NAME  = "rezultatRazred";
    public static final String REZULTATRAZRED_TITLE = "Rezultat razredbenog postupka";
    public static final String REZULTATRAZRED_MENU  = "Rezultat razredbenog postupka";
    public static final String REZULTATRAZRED_CLASS = "isvu.app.standalone.gui.frame.stud.RezultatRazredFrame";
    public static final String REZULTATRAZRED_LISTA_NAME  = "rezultatRazred_lista";
    public static final String REZULTATRAZRED_LISTA_TITLE = "Lista-Rezultat razredbenog postupka";
    public static final String REZULTATRAZRED_LISTA_MENU  = "Lista-Rezultat razredbenog postupka";
    public static final String REZULTATRAZRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.RezultatRazredListaFrame";
    /**
     * This list has no MENU constant and is not registered with bindLookup. It is opened only by
     * brisiIstekleEI through openChild, and customizeOpening then prefilters it.
     */
    public static final String BRISANJEISTEKLIHEI_LISTA_NAME  = "brisanjeIsteklihEI_lista";
    public static final String BRISANJEISTEKLIHEI_LISTA_TITLE = "Studenti kojima je el. identitet istekao prije više od 90 dana i nemaju upis u tekuću ak. godinu";
    public static final String BRISANJEISTEKLIHEI_LISTA_CLASS = "isvu.app.standalone.gui.frame.stud.StudIstekliEIBezUpisaUTekucuAkGodListaFrame";


    /**
     * The forms are created in init and stay null until it runs, so nothing below that touches
     * them may be called earlier.
     */
    protected StudVUForm studVUForm;
    protected StudStudijVUForm studStudijVUForm;
    protected DodECTSStudStudijVUForm dodECTSStudStudijVUForm;
    protected DodatneInfStudStudijVUMLForm dodatneInfStudStudijVUMLForm;
    protected PrelazVUForm prelazVUForm;

    /**
     * These captions are also the action keys. executeCustomAction and isActionPermittedByFrame
     * compare the incoming action string with these fields. The buttons must therefore be built
     * from the values init leaves here, after the GUI version 2 rewrite, or no comparison will
     * match.
     */
    public String ZATRAZIVID = "Zatraži elektronički identitet studenta";
    public String BRISIVID = "Zatraži brisanje el. identiteta";
    public String ZATRAZI_LOZINKU = "Stvori i ispiši AAI lozinku";
    public String BRISI_ISTEKLE_EI = "Brisanje el. identiteta isteklih prije više od 90 dana";
    public String ALATI = "Alati";
    public String ISPISNICA = "Ispisnica";
    public String ISPRAVAK_AAI_PODATAKA = "Ispravak AAI podataka";
    public String ADMINISTRATOR = "Administrator";
    public String POPRAVAK_STATUSA_EI = "Popravak statusa elektroničkog identiteta";
  // Konstruktor
    public StudVUMDFrame() {
        // Sets the help topic key used for this frame.
        setHelpIDString("ID_podaci_o_studentima_na_visokom_ucilistu");
    }

    /**
     * Creates and lays out all forms, connects master and detail pairs, and registers every
     * lookup. The caption rewrite must come before addCustomToolbarButtons reads these fields.
     */
    protected void init(){
        // In GUI version 2 the captions become HTML link captions with line breaks for the
        // sidebar. ALATI, ISPISNICA and ADMINISTRATOR keep their plain text.
        if (GUIApplicationContext.getGuiVersion() == 2) {
          ZATRAZIVID = decorateHtmlLinkCaption("Zatraži elektronički <br> identitet studenta");
          BRISIVID = decorateHtmlLinkCaption("Zatraži brisanje <br> el. identiteta");
          ZATRAZI_LOZINKU = decorateHtmlLinkCaption("Stvori i ispiši <br> AAI lozinku");
          BRISI_ISTEKLE_EI = decorateHtmlLinkCaption("Brisanje el. identiteta <br> isteklih prije više <br> od 90 dana");
          ISPRAVAK_AAI_PODATAKA = decorateHtmlLinkCaption("Ispravak <br> AAI podataka");
          POPRAVAK_STATUSA_EI = decorateHtmlLinkCaption("Popravak statusa <br> elektroničkog identiteta");
        }
        // The master form overrides one permission only. Preview is allowed when its form state
        // machine is not disabled and its state is PODACI; every other action goes to the normal
        // rule.
        studVUForm = new StudVUForm(this){
          protected boolean isActionPermittedRoot(String action){
            if (action.equals("Preview")){
              return !formFsa.isDisabled()
                     && (fsa.getState() == Fsa.PODACI);
            }
            else
              return super.isActionPermittedRoot(action);
          }
        };
        prelazVUForm = new PrelazVUForm(this);
        // The studies detail form refuses the fetch, insert and delete actions in master-detail
        // mode, so those three labelled actions are never offered on it. Other actions follow the
        // inherited rule.
        studStudijVUForm = new StudStudijVUForm(this){
          protected boolean isActionPermittedMD(String action){
            if (   action.equals("Dohvati (F7)")
                || action.equals("Unesi (F8)")
                || action.equals("Obriši (F3)")
               )
              return false;
            else
              return super.isActionPermittedMD(action);
          }
        };
        // These fields of the studies form are hidden; the key fields used for binding stay
        // visible.
        Object[] notVisibleFields = {
           "F.orgJedNazOrgJed",
           "F.studImeStud",
           "F.studPrezStud"
        };
        studStudijVUForm.setFormFieldVisibleFlag(notVisibleFields, false);
        dodECTSStudStudijVUForm =
            new DodECTSStudStudijVUForm(this, "Dodatni ECTS bodovi studenta na studiju");
        dodatneInfStudStudijVUMLForm = new DodatneInfStudStudijVUMLForm(this);
        // Every form must be added to the frame before it can be bound with bindMDForms or given
        // lookups below.
        addForm(studVUForm);
        addForm(studStudijVUForm);
        addForm(dodECTSStudStudijVUForm);
        addForm(prelazVUForm);
        addForm(dodatneInfStudStudijVUMLForm);
        // Resulting layout: spl has the master form on top and the tab on the bottom. The tab
        // holds sp2 (the studies form above tab1) and the transfer form. tab1 holds the ECTS and
        // additional-information forms.
        SplitFrameContainer spl = new SplitFrameContainer();
        SplitFrameContainer sp2 = new SplitFrameContainer();
        TabbedFrameContainer tab1 = new TabbedFrameContainer();
        tab1.addFrameComponent(dodECTSStudStudijVUForm,"Dodatni ECTS bodovi studenta na studiju");
        tab1.addFrameComponent(dodatneInfStudStudijVUMLForm,"Dodatne informacije");
        sp2.addTopFrameComponent(studStudijVUForm);
        sp2.addBottomFrameComponent(tab1);
        TabbedFrameContainer tab = new TabbedFrameContainer();
        tab.addFrameComponent(
              sp2,"Studentovi studiji na visokom učilištu"
        );
        tab.addFrameComponent(
              prelazVUForm,"Podaci o prelasku s drugog visokog učilišta"
        );
        spl.addBottomFrameComponent(tab);
        spl.addTopFrameComponent(studVUForm);
        spl.addBottomFrameComponent(tab);
        addFrameComponent(spl);
  // Povezivanje formi
        Object[] bf1 = {"F.sifVU","F.JMBAG"};
        // Pattern repeated for each pair: the detail form is enabled for multi-form query and
        // registered with its master under a path that names the detail entity and then the master
        // entity.
        studStudijVUForm.setMultiFormQueryEnabled(true);
        studVUForm.addMultiformQbeConnection(studStudijVUForm,"/studStudijVU/studVU");
        bindMDForms(studVUForm,studStudijVUForm,bf1,bf1);
        dodECTSStudStudijVUForm.setMultiFormQueryEnabled(true);
        studStudijVUForm.addMultiformQbeConnection(dodECTSStudStudijVUForm,"/dodECTSStudStudijVU/studStudijVU");
        // The key adds F.paralelniStudij, so each extra-ECTS row belongs to one particular study
        // of the student, not merely to the student at the institution.
        Object[] bf2 =  {"F.JMBAG","F.sifVU","F.paralelniStudij"};
        bindMDForms(studStudijVUForm,dodECTSStudStudijVUForm,bf2,bf2);
        // Same three-field key as bf2, so the additional-information tab follows the selected
        // study row in the same way as the ECTS tab.
        Object[] bf4 =  {"F.JMBAG","F.sifVU","F.paralelniStudij"};
        bindMDForms(studStudijVUForm,dodatneInfStudStudijVUMLForm,bf4,bf4);
        dodatneInfStudStudijVUMLForm.setMultiFormQueryEnabled(true);
        studStudijVUForm.addMultiformQbeConnection(dodatneInfStudStudijVUMLForm,"/dodatneInfStudStudijVU/studStudijVU");

        // The transfer form is bound to the master directly by the two master keys, not to the
        // studies form.
        prelazVUForm.setMultiFormQueryEnabled(true);
        studVUForm.addMultiformQbeConnection(prelazVUForm,"/prelazVU/studVU");
        Object[] bf3 = { "F.sifVU","F.JMBAG" };
        bindMDForms(studVUForm,prelazVUForm,bf3,bf3);

  // Lookup forme
        bindList(STUDVU_LISTA_NAME,STUDVU_LISTA_TITLE, STUDVU_LISTA_CLASS);
        // FK arrays name fields in this frame's form and PK arrays name fields in the lookup's
        // form, paired by position. For example, bfFkOrgJedPrelaz F.sifVUPrel on the transfer form
        // is filled from F.sifOrgJed of the chosen institution.
        Object[] bfFkUpisGodine  = {"F.sifUpGod"};
        Object[] bfPkUpisGodine  = {"F.sifUpGod"};
        Object[] bfFkOrgJedPrelaz= {"F.sifVUPrel"};
        Object[] bfPkOrgJedPrelaz= {"F.sifOrgJed"};
        Object[] bfFkVrDodPodPrelazVU= {"F.sifVrDodPodPrelazVU"};
        Object[] bfPkVrDodPodPrelazVU= {"F.sifVrDodPodPrelazVU"};
        Object[] bfFkElUstNast    = {"F.oznElUstnast"};
        Object[] bfPkElUstNast    = {"F.oznElUstNast"};
        Object[] bfFkStud = { "F.JMBAG" };
        Object[] bfPkStud = { "F.JMBAG" };
        Object[] bfFkOrgJed = { "F.sifVU" };
        Object[] bfPkOrgJed = { "F.sifOrgJed" };
        Object[] bfFkRazlprestprava = { "F.sifRazlPrestPrava" };
        Object[] bfPkRazlprestprava = { "F.sifRazlPrestPrava" };
        Object[] bfFkTipIndeks = { "F.oznTipIndeks" };
        Object[] bfPkTipIndeks = { "F.oznTipIndeks" };
        Object[] bfFkPosStat = { "F.sifPosStat" };
        Object[] bfPkPosStat = { "F.sifPosStat" };
        // Three-field key: the special-status list is matched on student, institution and status
        // code together.
        Object[] bfFkStudPosStat = { "F.JMBAG","F.sifVU","F.sifPosStat" };
        Object[] bfPkStudPosStat = { "F.JMBAG","F.sifVU","F.sifPosStat" };
        Object[] bfFkMjestoRada = { "F.sifMjestoRada" };
        Object[] bfPkMjestoRada = { "F.sifMjestoRada" };
        // A place is identified by the country mark plus the postal mark, both copied across in
        // that order.
        Object[] bfFkMjesto = { "F.oznDrzava", "F.postOzn" };
        Object[] bfPkMjesto = { "F.oznDrzava", "F.postOzn" };
        // Positional mapping of four fields: F.rbrPrijavaRazred to F.rbrPrijava, F.akGodinaRazred
        // to F.akGodina, F.sifSmjerRazred to F.sifSmjer and F.rbrRokRazred to F.rbrRok.
        Object[] bfFkRezultatRazred = { "F.rbrPrijavaRazred","F.akGodinaRazred","F.sifSmjerRazred","F.rbrRokRazred"  };
        Object[] bfPkRezultatRazred = { "F.rbrPrijava","F.akGodina","F.sifSmjer","F.rbrRok"  };
  // Lookupi za StudVU
        bindLookup("Lookup free", STUDOP_MENU, STUDOP_NAME ,STUDOP_TITLE,STUDOP_CLASS, studVUForm, bfFkStud, bfPkStud);
        // The institution list fills the master's F.sifVU from its F.sifOrgJed.
        bindLookup("Lookup free", USERVU_LISTA_MENU, USERVU_LISTA_NAME ,USERVU_LISTA_TITLE,USERVU_LISTA_CLASS, studVUForm, bfFkOrgJed, bfPkOrgJed);
        bindLookup("Lookup free", RAZLPRESTPRAVA_MENU, RAZLPRESTPRAVA_NAME ,RAZLPRESTPRAVA_TITLE,RAZLPRESTPRAVA_CLASS, studVUForm, bfFkRazlprestprava, bfPkRazlprestprava);
  // Lookupi za StudStudijVU
        bindLookup("Lookup free", TIPINDEKS_MENU, TIPINDEKS_NAME ,TIPINDEKS_TITLE,TIPINDEKS_CLASS, studStudijVUForm, bfFkTipIndeks, bfPkTipIndeks);
        // The single-record and list windows for the index type share one key pair, so either one
        // fills the same field.
        bindLookup("Lookup free", TIPINDEKS_LISTA_MENU, TIPINDEKS_LISTA_NAME ,TIPINDEKS_LISTA_TITLE,TIPINDEKS_LISTA_CLASS, studStudijVUForm, bfFkTipIndeks, bfPkTipIndeks);
        bindLookup("Lookup free", POSSTAT_MENU, POSSTAT_NAME ,POSSTAT_TITLE,POSSTAT_CLASS, studStudijVUForm, bfFkPosStat, bfPkPosStat);
        bindLookup("Lookup grid", POSSTAT_LISTA_MENU, POSSTAT_LISTA_NAME ,POSSTAT_LISTA_TITLE,POSSTAT_LISTA_CLASS, studStudijVUForm, bfFkPosStat, bfPkPosStat);
        // In query state canOpenLookup refuses this list, so customizeOpening only ever copies a
        // data value into it.
        bindLookup("Lookup grid", STUDPOSSTAT_LISTA_MENU, STUDPOSSTAT_LISTA_NAME,STUDPOSSTAT_LISTA_TITLE,STUDPOSSTAT_LISTA_CLASS, studStudijVUForm, bfFkStudPosStat, bfPkStudPosStat);
  // Lookupi za StudVU
        bindLookup("Lookup grid", MJESTORADA_LISTA_MENU, MJESTORADA_LISTA_NAME,MJESTORADA_LISTA_TITLE,MJESTORADA_LISTA_CLASS, studVUForm, bfFkMjestoRada, bfPkMjestoRada);
        bindLookup("Lookup grid", RAZLPRESTPRAVA_LISTA_MENU, RAZLPRESTPRAVA_LISTA_NAME ,RAZLPRESTPRAVA_LISTA_TITLE,RAZLPRESTPRAVA_LISTA_CLASS, studVUForm, bfFkRazlprestprava, bfPkRazlprestprava);
  // Lookupi za Prelaz
        bindLookup("Lookup free", UPISGODINE_MENU, UPISGODINE_NAME,UPISGODINE_TITLE,UPISGODINE_CLASS, prelazVUForm, bfFkUpisGodine, bfPkUpisGodine);
        bindLookup("Lookup free", USTANOVA_MENU, USTANOVA_NAME,USTANOVA_TITLE,USTANOVA_CLASS, prelazVUForm, bfFkOrgJedPrelaz, bfPkOrgJedPrelaz);
        bindLookup("Lookup grid", USTANOVA_LISTA_MENU, USTANOVA_LISTA_NAME,USTANOVA_LISTA_TITLE,USTANOVA_LISTA_CLASS, prelazVUForm, bfFkOrgJedPrelaz, bfPkOrgJedPrelaz);
        bindLookup("Lookup free", VRDODPODPRELAZVU_MENU, VRDODPODPRELAZVU_NAME,VRDODPODPRELAZVU_TITLE,VRDODPODPRELAZVU_CLASS,
                   prelazVUForm, bfFkVrDodPodPrelazVU, bfPkVrDodPodPrelazVU);
        bindLookup("Lookup grid", VRDODPODPRELAZVU_LISTA_MENU, VRDODPODPRELAZVU_LISTA_NAME,VRDODPODPRELAZVU_LISTA_TITLE,VRDODPODPRELAZVU_LISTA_CLASS,
                   prelazVUForm, bfFkVrDodPodPrelazVU, bfPkVrDodPodPrelazVU);
        bindLookup("Lookup free", ELUSTNAST_MENU, ELUSTNAST_NAME,ELUSTNAST_TITLE,ELUSTNAST_CLASS, prelazVUForm, bfFkElUstNast, bfPkElUstNast);
        bindLookup("Lookup grid", ELUSTNAST_LISTA_MENU, ELUSTNAST_LISTA_NAME,ELUSTNAST_LISTA_TITLE,ELUSTNAST_LISTA_CLASS, prelazVUForm, bfFkElUstNast, bfPkElUstNast);
    // Lookupi za Mjesto
        bindLookup("Lookup free",  MJESTO_MENU,       MJESTO_NAME,      MJESTO_TITLE,      MJESTO_CLASS,       studVUForm, bfFkMjesto, bfPkMjesto); 
        bindLookup("Lookup grid",  MJESTO_LISTA_MENU, MJESTO_LISTA_NAME,MJESTO_LISTA_TITLE,MJESTO_LISTA_CLASS,studVUForm, bfFkMjesto, bfPkMjesto); 
    // Lookupi za RezultatRazred
        bindLookup("Lookup grid",REZULTATRAZRED_MENU, REZULTATRAZRED_NAME,REZULTATRAZRED_TITLE,REZULTATRAZRED_CLASS, studStudijVUForm, bfFkRezultatRazred,bfPkRezultatRazred);
    }

  /**
   * Builds the action entries. In GUI version 1 they go into a toolbar menu; in every other
   * version they go into sidebar task panes. ISPISNICA appears only in the sidebar, so in version
   * 1 the Ispisnica action has no entry.
   */
  public void addCustomToolbarButtons(){
    if (GUIApplicationContext.getGuiVersion() == 1) {
      addCustomToolbarMenuButton(
          new ToolbarMenuButton(ALATI),
          new JComponent[] {
            new JMenuItem(ZATRAZIVID),
            new JMenuItem(BRISIVID),
            new JMenuItem(ZATRAZI_LOZINKU),
            new JMenuItem(BRISI_ISTEKLE_EI),
            new JMenuItem(ISPRAVAK_AAI_PODATAKA)
          }
      );
      // The administrator menu with the status repair entry is added only when
      // Globals.isDjelatnikCP is set. The version 2 branch below applies the same rule.
      if(Globals.isDjelatnikCP){
          addCustomToolbarMenuButton(
              new ToolbarMenuButton(ADMINISTRATOR),
              new JComponent[] {
                new JMenuItem(POPRAVAK_STATUSA_EI)
              }
          );
      }
    }
    else {
      // Gaps are placed between the sidebar link buttons, not after the last one.
      addCustomSideBarTaskPane(
          "AAI",
          new JComponent[] {
              createLinkButtonForSideBar(ZATRAZIVID),
              createSideBarGap(),
              createLinkButtonForSideBar(BRISIVID),
              createSideBarGap(),
              createLinkButtonForSideBar(ZATRAZI_LOZINKU),
              createSideBarGap(),
              createLinkButtonForSideBar(BRISI_ISTEKLE_EI),
              createSideBarGap(),
              createLinkButtonForSideBar(ISPRAVAK_AAI_PODATAKA)
          }
      );
      addCustomSideBarTaskPane(
          "Ispis",
          new JComponent[] {
              createLinkButtonForSideBar(ISPISNICA),
          }
      );
      if(Globals.isDjelatnikCP) {
          addCustomSideBarTaskPane(
              ADMINISTRATOR,
              new JComponent[] {
                  createLinkButtonForSideBar(POPRAVAK_STATUSA_EI)
              }
          );
      }
    }
  }

  /**
   * Dispatches on the action string by comparing it with the caption fields. An action matching
   * none of them does nothing here.
   */
  public void executeCustomAction(String action){
    if(action.equals(ZATRAZIVID)){
      // Only marks the master form and starts an update on it. No database write happens in this
      // branch.
      studVUForm.setZatraziVID(true);
      studVUForm.initUpdate();
    }
    else if(action.equals(BRISIVID)){
      // Nothing changes unless the user confirms.
      if(MessageDialog.askConfirm(this, "Želite li zatražiti brisanje elektroničkog identiteta?", "Brisanje elektroničkog identiteta")) {
        try {
          // Inside a named unit of work, the status field is set to "B", the row is updated with
          // modification recording on, and the work is committed. Recording is switched off again
          // on both the success and failure paths, so it never stays on after this action.
          beginWork("ZAHTJEV_ZA_BRISANJEM");
          studVUForm.getWrapper().setModRecording(true);
          studVUForm.getFormField("F.virtualIDstatus").getWrapperField().setValue("B");
          studVUForm.getWrapper().update();
          commitWork();
          studVUForm.getWrapper().setModRecording(false);
          // Refetch reloads the master row so the form shows the stored state after the commit.
          studVUForm.refetch();
        }
        catch (SQLException ex) {
          studVUForm.getWrapper().setModRecording(false);
          // On failure the work is rolled back and the form refetched, which discards the "B" left
          // in the field, and then the original error is shown. If the rollback itself fails, only
          // that second error is shown and no refetch happens.
          try {
              rollbackWork();
              studVUForm.refetch();
              setMessage(ex);
          } catch (SQLException ex1) {
              setMessage(ex1);
          }
        }
      }
    }
    else if(action.equals(ZATRAZI_LOZINKU)){
        stvoriIIspisiLozinku();
    }
    else if(action.equals(BRISI_ISTEKLE_EI)){
        brisiIstekleEI();
    }
    else if(action.equals(ISPISNICA)){
      printIspisnica();
    }
    else if(action.equals(ISPRAVAK_AAI_PODATAKA)){
      // The dialog is created anew for each use. Its showDialog runs the correction through
      // ispraviAAIPodatke unless the user cancels.
      IspravakAAIStudDialog isprAAIStudDialog = new IspravakAAIStudDialog(this, "Ispravak AAI podataka studenta");
      isprAAIStudDialog.showDialog();
    }
    else if(action.equals(POPRAVAK_STATUSA_EI)) {
      popraviStatusEI();
    }
  }

  /**
   * Each branch can only deny its action. A request that passes still goes to the superclass at
   * the end, which may deny it as well.
   */
  public boolean isActionPermittedByFrame(String action) {
    // Requesting an identity needs the master in data state, status "N" and AAI enabled for the
    // record's institution. The second isDataState test is always true here because the first
    // condition already returned otherwise.
    if(action.equals(ZATRAZIVID)) {
      if(
         !studVUForm.getFsa().isDataState()
         ||
         !studVUForm.getFormField("F.virtualIDstatus").getWrapperField().getFormatted().equals("N")
        )
        return false;
      if(studVUForm.getFsa().isDataState() && !Globals.isAAIEnabled(studVUForm.getFormField("F.sifVU").getWrapperField().getFormatted())) {
          return false;
      }
    }
    else if(action.equals(BRISIVID) || action.equals(ZATRAZI_LOZINKU)) {
      // Deleting an identity and creating a password share one rule: the master in data state,
      // status "K" and AAI enabled for the record's institution.
      if(!studVUForm.getFsa().isDataState() || ! studVUForm.getFormField("F.virtualIDstatus").getWrapperField().getFormatted().equals("K"))
        return false;
      if(studVUForm.getFsa().isDataState() && !Globals.isAAIEnabled(studVUForm.getFormField("F.sifVU").getWrapperField().getFormatted())) {
          return false;
      }
    }
    else if(action.equals(BRISI_ISTEKLE_EI)) {
      // Depends on the current institution in Globals.temUstanova, not on the displayed record, so
      // the entry can be enabled with no record shown.
      if(!Globals.isAAIEnabled(Globals.temUstanova.sifOrgJed.getFormatted())) {
        return false;
      }
    }
    else if (action.equals(ISPISNICA)) {
      // Ispisnica needs both the master and the studies form in data state and
      // F.razlogPrestanakPrava equal to 2 on the selected study. Any other value, such as 1,
      // disables it.
      if(!studStudijVUForm.getFsa().isDataState() || !studVUForm.getFsa().isDataState() || studStudijVUForm.getFormField("F.razlogPrestanakPrava").getWrapperField().getIntValue() != 2)
        return false;
    }
    else if (action.equals(ISPRAVAK_AAI_PODATAKA)) {
      // The correction needs a stable data state and a status other than "Z" or "B". A status of
      // "N" or "K" therefore passes, provided AAI is enabled for the institution.
      if(!studVUForm.getFsa().isDataState() || !studVUForm.getFsa().isStableState() ||
          studVUForm.getFormField("F.virtualIDstatus").getWrapperField().getFormatted().equals("Z") ||
          studVUForm.getFormField("F.virtualIDstatus").getWrapperField().getFormatted().equals("B"))
        return false;
      if(studVUForm.getFsa().isDataState() && !Globals.isAAIEnabled(studVUForm.getFormField("F.sifVU").getWrapperField().getFormatted())) {
          return false;
      }
    }
    else if (action.equals(POPRAVAK_STATUSA_EI)) {
      // samo za ustanove koje odrzavaju imenik kroz ISVU i kada je status vID-a zahtjev za kreiranjem ili zahtjev za brisanjem

        if(!Globals.isAAIEnabled(studVUForm.getFormField("F.sifVU").getWrapperField().getFormatted())) {
            return false;
        }

        // Denied unless the master is in data state and the status is exactly "Z" or "B". With
        // "K", both inequalities hold and the action is refused.
        if (
            !studVUForm.getFsa().isDataState() ||
            (
                !studVUForm.getFormField("F.virtualIDstatus").getWrapperField().getFormatted().equals("Z") &&
                !studVUForm.getFormField("F.virtualIDstatus").getWrapperField().getFormatted().equals("B")
            )
           ) return false;
    }
    return super.isActionPermittedByFrame(action);
  }

  /**
   * Called after a lookup window opens, as lastChild. Depending on its name, this narrows the
   * window's default form, either with a predefined WHERE part or by prefilling its QBE strings
   * from this frame's forms.
   */
  protected void customizeOpening(){
    ClassicForm childForm = lastChild.getDefaultForm();
    // For source-institution lookups, only units whose type is marked as an institution with 'D'
    // are listed, and the record's own F.sifVU is excluded. With no F.sifVU value the lookup stays
    // unrestricted.
    if(
       (lastChild.getName().equals(USTANOVA_NAME))
       ||
       (lastChild.getName().equals(USTANOVA_LISTA_NAME))
      ){
         FormField ff1 = prelazVUForm.getFormField("F.sifVU");
         WrapperField wf1 = ff1.getWrapperField();
         if (!wf1.isNull())
             childForm.getWrapper().getQBEManager().setPredefinedWherePart(
                 " orgJed.sifVrOrgJed IN  (SELECT sifVrOrgJed FROM vrOrgJed WHERE oznVU = 'D')" +
                 " AND orgJed.sifOrgJed != " + wf1.getQuotedFormatted()
             );
    }
    else if(
       (lastChild.getName().equals(VRDODPODPRELAZVU_NAME))
       ||
       (lastChild.getName().equals(VRDODPODPRELAZVU_LISTA_NAME))
      ){
         // Extra-data types are limited to those defined for the master's institution, and only
         // when that code is present.
         WrapperField wf1 = studVUForm.getFormField("F.sifVU").getWrapperField();
         if (!wf1.isNull())
           childForm.getWrapper().getQBEManager().setPredefinedWherePart
                                        (" vrDodPodPrelazVU.sifVU = " + wf1.getQuotedFormatted());
    }
    else if (
       (lastChild.getName().equals(MJESTORADA_LISTA_NAME))
    ){
        // Places of work are limited through an EXISTS subquery to those whose unit has the
        // master's institution as its parent. In query state the typed raw value is appended
        // unquoted; otherwise the quoted formatted value is used.
        FormField ff1 = studVUForm.getFormField("F.sifVU");
        WrapperField wf1 = ff1.getWrapperField();
        String str =  " EXISTS (SELECT * FROM orgJed "+
                      " WHERE orgJed.sifOrgJed = mjestoRada.sifOrgJed";
        // For example, a raw value of 123 in query state gives " ... AND orgJed.sifMatOrgJed =
        // 123)". An empty value or a null field leaves only the existence test of the unit.
        if (studVUForm.getFsa().getState() == Fsa.UPIT){
           String valSifVU = ff1.getRawValue().toString();
           if (!valSifVU.equals("")){
               str = str +" AND orgJed.sifMatOrgJed = "+valSifVU;
               childForm.getWrapper().getQBEManager().setPredefinedWherePart(str);
           }
        }
        else if (!wf1.isNull() ){
                   str = str +" AND orgJed.sifMatOrgJed = "+wf1.getQuotedFormatted();
        }
        // The closing parenthesis is added on every path. The call at the end therefore always
        // sets a complete clause, and that clause replaces any part set earlier in this branch.
        str = str + ")";
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(str);
    }
    else if (
       (lastChild.getName().equals(STUDPOSSTAT_LISTA_NAME))
    ){
        // Prefills the child's institution criterion from the selected study, so the list opens
        // for that institution.
        WrapperField wf1 = studStudijVUForm.getFormField("F.sifVU").getWrapperField();
        WrapperField wf2 = childForm.getFormField("F.sifVU").getWrapperField();
        if (!wf1.isNull())
          wf2.setQbeString(wf1.getValue().toString());
    }
    else if (
       (lastChild.getName().equals(REZULTATRAZRED_NAME))
       ||
       (lastChild.getName().equals(REZULTATRAZRED_LISTA_NAME))
    ){
        // In query state the criterion text typed on the studies form is passed through as it is,
        // and only when it is non-empty. Otherwise the stored value is copied, when one is
        // present.
        WrapperField wf1 = studStudijVUForm.getFormField("F.sifVU").getWrapperField();
        WrapperField wf2 = childForm.getFormField("F.sifVU").getWrapperField();
        if (studStudijVUForm.getFsa().getState() == Fsa.UPIT){
           if (wf1.getQbeString().length() > 0)
             wf2.setQbeString(wf1.getQbeString());
        }
        else if (!wf1.isNull())
               wf2.setQbeString(wf1.getValue().toString());
    }

    else if (
        (lastChild.getName().equals(STUDOP_NAME))
    ){
        // These student fields cannot be used as query criteria in the student lookup.
        childForm.getFormField("F.imeStud").setQueryEnabled(false);
        childForm.getFormField("F.prezStud").setQueryEnabled(false);
        childForm.getFormField("F.datRodj").setQueryEnabled(false);
        childForm.getFormField("F.spol").setQueryEnabled(false);
        childForm.getFormField("F.oznDrzavaRodj").setQueryEnabled(false);
        childForm.getFormField("F.postOznRodj").setQueryEnabled(false);
        childForm.getFormField("F.mjestoNazMjesto").setQueryEnabled(false);
       
    }
    else if(lastChild.getName().equals(BRISANJEISTEKLIHEI_LISTA_NAME)) {
        ((StudIstekliEIBezUpisaUTekucuAkGodListaFrame)lastChild).setReferenca(studVUForm);
        
        FormField ff = childForm.getFormField("F.sifVU");
        WrapperField wf = ff.getWrapperField();
        wf.setQbeString(Globals.temUstanova.sifOrgJed.getFormatted());
        childForm.confirmQuery(true);
    }

  }
  /**
   * values[0] is the lookup name. The special-status list is refused with a message while the
   * studies form is in query state, and any other lookup goes to the superclass.
   */
  public boolean canOpenLookup(Object[] values){
    if (
       values[0].equals(STUDPOSSTAT_LISTA_NAME) && studStudijVUForm.getFsa().getState() == Fsa.UPIT
       )
    {
      MessageDialog.information(this, "U dohvatu nije moguće koristiti ovu opciju!");
      return false;
    }
    else
      return super.canOpenLookup(values);
  }

  /**
   * Writes a new password through a stored procedure and, only if that succeeds, builds and
   * previews the envelope report. A JMBAG read as null or a declined warning ends the method with
   * no change.
   */
  private void stvoriIIspisiLozinku() {
    String jmbag = studVUForm.getFormField("F.JMBAG").getWrapperField().getFormatted();
    if(jmbag == null) {
      return;
    }
    CharField oznOsoba = new CharField();  // umjesto null-a
    String upozorenje = "Namjeravate generirati novu lozinku za prikazanog studenta i ispisati pripadnu omotnicu.\n\n"+
                        "Ukoliko student već ima lozinku, ta će lozinka biti prebrisana i nema načina da ju obnovite.\n\n"+
                        "Jeste li sigurni da želite generirati novu lozinku i ispisati\n" +
                        "pripadnu omotnicu?";
    if(!MessageDialog.askConfirm(this, upozorenje, "UPOZORENJE"))
      return;
    // Two generated passwords are joined and then cut to the first 8 characters. substring
    // requires their combined length to be at least 8.
    String newPassword = UnixEncryption.generateCharPassword() + UnixEncryption.generateCharPassword();
    newPassword = newPassword.substring(0, 8);
    try
    {
      // Single quotes in the JMBAG and the password are doubled inside the SQL literals. The
      // institution code comes from the current institution, not from the record's F.sifVU.
      DbStatement.executeUpdateAndRelease(
                "EXECUTE PROCEDURE zahtjevZaPostavljanjeLozinkeStudent ("+
                "'"+jmbag.replace("'", "''")+"', "+
                Globals.temUstanova.sifOrgJed.getIntValue()+", '"+newPassword.replace("'", "''")+"'"+
                ")"
      );
    }
    catch (SQLException e) {
      // The database error is translated into a message for the user, and the method returns
      // before any report is built.
      ExtendedInformixExceptionInterpreter eiei = new ExtendedInformixExceptionInterpreter();
      eiei.setDatabaseToolkit(DbManager.getDefaultToolkit());
      MessageDialog.error(eiei.interpret(e, DbManager.getDefaultConnection(), null));
      return;
    }
    AAIUserOmotnicaReport report = new AAIUserOmotnicaReport();
    // The AAI uid and user label printed on the envelope are read from the master wrapper as it
    // was loaded before the procedure call, because nothing is refetched in between.
    StudVUWrapper wrapper = (StudVUWrapper)studVUForm.getWrapper();
    CharField imePrezimeTitula = new CharField();
    // The name line is the first name and surname joined by a single space.
    imePrezimeTitula.setValue(wrapper.stud.imeStud.getFormatted()+" "+wrapper.stud.prezStud.getFormatted());
    CharField pwd = new CharField();
    pwd.setValue(newPassword);
    CharField nazMjesto = new CharField();
    CharField postOzn = new CharField();
    // Without a place on the student, the place name and postal mark go to the report as new empty
    // fields.
    if(wrapper.stud.mjesto!=null) {
      nazMjesto = wrapper.stud.mjesto.nazMjesto;
      postOzn = wrapper.stud.mjesto.postOzn;
    }
    try
    {
      report.outputToReport(
                             Globals.temUstanova.nazOrgJed,
                             Globals.temUstanova.ulicaBr,
                             nazMjesto,
                             postOzn,
                             oznOsoba,
                             imePrezimeTitula,
                             wrapper.AAIuid,
                             wrapper.AAIkorisnickaOznaka,
                             pwd);
      // The report is finished before it is previewed. An SQL error from either step, or from
      // filling the report, only shows its message.
      report.finishReport();
      report.preview();
    }
    catch (SQLException e) {
      MessageDialog.error(e.getMessage());
    }
 }

  /**
   * Opens the expired-identity list as a child window. customizeOpening then sets its reference,
   * criterion and query.
   */
  private void brisiIstekleEI() {
      Object[] obf = {BRISANJEISTEKLIHEI_LISTA_NAME, BRISANJEISTEKLIHEI_LISTA_TITLE, BRISANJEISTEKLIHEI_LISTA_CLASS};
      openChild(obf);
  }

  /**
   * Shows the explanation with custom button texts and, if the first button is chosen, passes the
   * master's current institution, JMBAG, status, AAI label and uid to the repair procedure. The
   * new status is decided by the procedure, and the form is refetched to show it.
   */
  private void popraviStatusEI(){
    String msg =
        "<html>Ova opcija služi za popravak statusa elektroničkog identiteta u ISVU,<br>" +
        "u slučajevima kad je zbog pogreške ili nemogućnosti ažuriranja status ostao<br>" +
        "u 'Postavljen zahtjev za kreiranjem' ili 'Postavljen zahtjev za brisanjem'.<br>"+
        "Ostali statusi se ne mogu mijenjati pomoću ove opcije, jer korisnici mogu sami,<br>"+
        "koristeći opcije dostupne pod AAI, dovesti identitet u odgovarajući status.<br><br>"+
        "Opcija je omogućena samo djelatnicima Centra potpore ISVU-a, <br>"+
        "za ustanove koje održavaju AAI imenik kroz ISVU.<br><br>"+
        "Treba je koristiti SAMO uz pisani zahtjev korisnika ili nakon primitka obavijesti<br>"+
        "koju je automatski poslala ISVU-AAI razmjena (na primjer, mail s listom osoba <br>"+
        "za koje nije prošao update u ISVU, a dodane su u AAI).<br><br>"+
        "Ako je status el. identiteta 'Postavljen zahtjev za kreiranjem' i odgovarajući<br>"+
        "zahtjev za kreiranjem je uspješno obavljen, status identiteta će biti izmijenjen <br>"+
        "u 'Kreiran', a ako je došlo do pogreške kod kreiranja u 'Greška kod kreiranja'.<br><br>" +
        "Ako je status el. identiteta 'Postavljen zahtjev za brisanjem' i odgovarajući<br>" +
        "zahtjev za brisanjem je uspješno obavljen, status identiteta će biti izmijenjen<br>" +
        "u 'Nije kreiran', a ako je došlo do pogreške kod brisanja u 'Greška kod brisanja'.<br><br>" +
        "Ako odgovarajući zahtjev za kreiranjem, odnosno brisanjem još nije obrađen,<br>" +
        "popravak statusa el. identiteta nije moguć. Treba pričekati da ISVU-AAI razmjena<br>" +
        "obradi zahtjev i ažurira status u skladu s odgovorom AAI imenika ustanove,<br>" +
        "a tek ako ne uspije ažurirati status, koristiti opciju popravka.<br><br>" +
        "Ako nije moguće utvrditi kada je za dotični identitet postavljen zahtjev za <br>" +
        "kreiranjem, odnosno brisanjem ili pronaći po vremenu postavljanja odgovarajući<br>"+
        "zahtjev, izmjena statusa el. identiteta pomoću opcije popravka nije moguća.<br><br>";
    Object[] options = {"Popravi status elektroničkog identiteta", "Odustani"};
    // The explanation is HTML, so the confirm dialog renders the line breaks.
    if(MessageDialog.askConfirm(this, msg, "Popravak statusa elektroničkog identiteta", options)) {
      StudVUWrapper wrapper = (StudVUWrapper)studVUForm.getWrapper();
      try {
        DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE popraviVirtualIDStatusStudAdmin( " +
          wrapper.sifVU.getQuotedFormatted() + ", " +
          wrapper.JMBAG.getQuotedFormatted() + ", " +
          wrapper.virtualIDstatus.getQuotedFormatted() + ", " +
          wrapper.AAIkorisnickaOznaka.getQuotedFormatted() + ", " +
          wrapper.AAIuid.getQuotedFormatted() +
          " )");
        MessageDialog.information("Popravak statusa elektroničkog identiteta studenta uspješno obavljen.");
        studVUForm.refetch();
      }
      catch(SQLException e) {
        // A failed repair shows the translated database error, and the form is not refetched.
        ExtendedInformixExceptionInterpreter eiei = new ExtendedInformixExceptionInterpreter();
        eiei.setDatabaseToolkit(DbManager.getDefaultToolkit());
        MessageDialog.error(eiei.interpret(e, DbManager.getDefaultConnection(), null));
      }
  }
}

  /**
   * Asks for a registry number. null means the input was cancelled, but an empty string still goes
   * on. Then builds the Ispisnica from the selected study's JMBAG, institution and parallel-study
   * fields and writes it to a temporary PDF, which is opened through the system browser.
   */
  private void printIspisnica() {
    String urudzbeniBroj = JOptionPane.showInputDialog(this, "Molimo unesite urudžbeni broj", ISPISNICA, JOptionPane.QUESTION_MESSAGE);
    if(urudzbeniBroj == null)
      return;
    try {
      Ispisnica ispisnica =
          new Ispisnica(
              studStudijVUForm.getFormField("F.JMBAG").getWrapperField().getString(),
              studStudijVUForm.getFormField("F.sifVU").getWrapperField().getInteger(),
              studStudijVUForm.getFormField("F.paralelniStudij").getWrapperField().getString(),
              urudzbeniBroj
          );
      // Otvaranje pdf dokumenta
      File pdfTempFile = null;
      String pdfTempFileName = null;
      try {
        // The temporary file gives a unique path. deleteOnExit keeps the file until the virtual
        // machine exits, so the browser can still read it after this method returns.
        pdfTempFile = File.createTempFile("potvrda", ".pdf");
        pdfTempFileName = pdfTempFile.getAbsolutePath();
        pdfTempFile.deleteOnExit();
      }
      catch (IOException io) {
          MessageDialog.error(this, "Za vrijeme otvaranja pdf dokumenta dogodila se nepredviđena pogreška: \n" + io.getMessage());
          return;
      }
      try{
        // If names are missing for some language, no PDF is shown. The missing names are turned
        // into an HTML page through an XSLT and opened instead.
        ispisnica.createPDF(pdfTempFileName);
      }
      catch(MultiLangXMLException e) {
        try {
          // This HTML file has a fixed name in the temp path, so each failure overwrites the
          // previous page.
          String htmlFile = PropertyManager.getTempPath("potvrdaLangErr.html");
          XML2HTMLConverter.transform(e.getUnknownNames(),
                                      ResourceManager.getDefaultXSLTStream("katalog/missingLangData.xsl"),
                                      htmlFile);
          OSCall.startBrowser(htmlFile);
          return;
        }
        catch (Exception e1) {
          MessageDialog.error(this, "Za vrijeme otvaranja html dokumenta s opisom nepostojećih naziva dogodila se nepredviđena pogreška: \n" + e1.getMessage());
          return;
        }
      }
      // Reached only when createPDF returns normally.
      OSCall.startBrowser(pdfTempFileName);
    }
    catch(SQLException e) {
      // SQL and custom errors raised while building or writing the Ispisnica are shown and end the
      // method.
      MessageDialog.error(this, e.getMessage());
      return;
    }
    catch(CustomException e) {
      MessageDialog.error(this, e.getMessage());
      return;
    }
  }

  /**
   * Preview of this frame is delegated to the shared master-detail report preview.
   */
  public void preview() {
      IsvuMDFrameReportPreview.preview(this);
  }

  /**
   * Called back from the correction dialog with the raw text of its three fields. An empty uid or
   * mail becomes SQL NULL, an empty date becomes a null field, and the master row is refetched
   * after success.
   */
  private void ispraviAAIPodatke(String uid, String mail, String datumIsteka) {
      StudVUWrapper wrapper = (StudVUWrapper)studVUForm.getWrapper();
      DateField datumIstekaField = new DateField();

      // moze biti prazan string
      try {
          // The dialog has already checked the date. It is parsed again here because the DateField
          // supplies the quoted value in the procedure call.
          if(!datumIsteka.isEmpty()) datumIstekaField.setString(datumIsteka);
          else datumIstekaField.setNull();
      } catch(ConversionException e) {
          MessageDialog.error("Neispravno unesena vrijednost datuma isteka (pogrešan tip ili format).");
          return;
      }
      
      try {
          // Quotes inside the uid and mail are doubled. For example, a uid of ab'c is sent as
          // 'ab''c', and an empty mail is sent as NULL.
          DbStatement.executeUpdateAndRelease(
              "EXECUTE PROCEDURE ispraviAAIPodatkeStudent( " +
                wrapper.sifVU.getQuotedFormatted() + ", " +
                wrapper.JMBAG.getQuotedFormatted() + ", " +
                (uid.isEmpty() ? "NULL, " : "'" + uid.replace("'", "''") + "', ") +
                (mail.isEmpty() ? "NULL, " : "'"+ mail.replace("'", "''")+"', ")+
                datumIstekaField.getQuotedFormatted() +
              " )"
          );
          MessageDialog.information("Ispravak AAI podataka studenta uspješno obavljen.");
          studVUForm.refetch();
      }
      catch(SQLException e) {
          // On a failed call the translated database error is shown, and the form keeps its old
          // values.
          ExtendedInformixExceptionInterpreter eiei = new ExtendedInformixExceptionInterpreter();
          eiei.setDatabaseToolkit(DbManager.getDefaultToolkit());
          MessageDialog.error(eiei.interpret(e, DbManager.getDefaultConnection(), null));
      }
  }

  /**
   * Correction dialog. It validates its fields in ok and, once closed with OK, hands the three
   * texts to the owning frame.
   */
  private static class IspravakAAIStudDialog extends BasicDialog {

      /**
       * Set by cancel and cleared by ok. showDialog reads it once the dialog has been shown.
       */
      private boolean canceled = false;
      private JLabel uidLabel = new JLabel("Identifikator korisnika u ustanovi");
      private JLabel mailLabel = new JLabel("Elektronička adresa");
      private JLabel datumIstekaLabel = new JLabel("Datum isteka temeljne povezanosti");
      private JTextField tfUid = new JTextField(10);
      private JTextField tfMail = new JTextField(10);
      private JTextField tfDatumIsteka = new JTextField(10);
      private JLabel opis = new JLabel();
      private StudVUMDFrame parent;

      public IspravakAAIStudDialog(StudVUMDFrame parentFrame, String title) {
          super(parentFrame.getMainFrame(), title);

          parent = parentFrame;

          // The tooltips show the directory attribute name that each field corresponds to.
          tfUid.setToolTipText("uid");
          tfMail.setToolTipText("mail");
          tfDatumIsteka.setToolTipText("hrEduPersonExpireDate");

          // HTML description of the three supported cases. The third case, clearing the data, is
          // sent by leaving uid and mail empty.
          String t = 
"<html>Ova opcija služi za <b>ažuriranje podataka vezanih za AAI u ISVU, bez prosljeđivanja <br>"+
"u AAI imenik ustanove</b>, u slučajevima kad ti podaci ne odgovaraju stanju u imeniku.<br>"+
"Omogućena je samo za ustanove koje održavaju imenik putem ISVU i kad je status <br>" +
"elektroničkog identiteta u ISVU 'Kreiran', 'Nije kreiran', 'Greška kod kreiranja' <br>"+
"ili 'Greška kod brisanja'. Moguće je: <br><br>"+
"1. ispraviti postojeće podatke vezane za AAI, za slučaj kad u imeniku postoji <br>" +
"elektronički identitet čiji podaci ne odgovaraju onima u ISVU i status identiteta <br>"+
"u ISVU je 'Greška kod kreiranja', 'Greška kod brisanja' ili 'Kreiran',<br><br>"+
"2. unijeti nove podatke vezane za AAI, za slučaj kad u imeniku postoji elektronički <br>"+
"identitet, a u ISVU ne postoje podaci i status identiteta je 'Nije kreiran' i <br><br>"+
"3. obrisati postojeće podatke vezane za AAI, za slučaj kad u imeniku ne postoji <br>" +
"elektronički identitet, a u ISVU postoje podaci i identitet je u statusu <br>" +
"'Greška kod kreiranja' ili 'Greška kod brisanja'.<br><br>"+
"Za prva dva slučaja u sljedeća polja treba unijeti točne podatke iz imenika i polja <br>" +
"'Identifikator korisnika u ustanovi' i 'Elektronička adresa' moraju biti popunjena. <br>"+
"Za treći slučaj ta dva polja moraju biti prazna, a vrijednost upisana u polje <br> 'Datum isteka temeljne povezanosti' se zanemaruje.<br><br>";
          opis.setText(t);

          JPanel opisPanel = new JPanel();
          opisPanel.setLayout(new GridLayout(1, 1, 5, 5));
          opisPanel.add(opis);

          JPanel poljaPanel = new JPanel();
          // Three rows of label and field pairs in two columns, with 5-pixel gaps.
          poljaPanel.setLayout(new GridLayout(3, 2, 5, 5));
          poljaPanel.add(uidLabel);
          poljaPanel.add(tfUid);
          poljaPanel.add(mailLabel);
          poljaPanel.add(tfMail);
          poljaPanel.add(datumIstekaLabel);
          poljaPanel.add(tfDatumIsteka);

          // The description panel is stacked above the fields, vertically in the dialog's field
          // panel.
          fieldPanel.setLayout(new BoxLayout(fieldPanel, BoxLayout.Y_AXIS));
          fieldPanel.add(opisPanel);
          fieldPanel.add(poljaPanel);

          // The OK and Cancel buttons are added first so their texts can be changed and their
          // icons removed. Layout is finished, packed and fixed in size after that.
          addOkCancelButtons();
          okButton.setText("Ispravi AAI podatke u ISVU");
          okButton.setIcon(null);
          cancelButton.setText("Odustani");
          cancelButton.setIcon(null);
          finishAdd();
          pack();
          setResizable(false);
      }

      public void cancel() {
          super.cancel();
          canceled = true;
      }

      /**
       * The dialog closes only when every check passes. Each failed check shows a message and
       * leaves the dialog open, so the user can fix the field.
       */
      public void ok() {
          boolean uidUnesen = true;
          boolean mailUnesen = true;
          if(tfUid.getText().equals("")) uidUnesen = false; 
          if(tfMail.getText().equals("")) mailUnesen = false;

          // uid and mail must both be filled or both be empty. For example, uid "x" with an empty
          // mail is refused.
          if( (!uidUnesen && mailUnesen) || (uidUnesen && !mailUnesen)) {
              MessageDialog.error("Polja 'Identifikator korisnika u ustanovi' i 'Elektronička adresa' se moraju ili popuniti ili ostaviti praznima.");
              return;
          }
          // The limits are 50 characters for the uid and 100 for the mail. A 51-character uid is
          // refused.
          if (tfUid.getText().length() > 50) {
              MessageDialog.error("Identifikator korisnika u ustanovi je predug (>50) i ne može se evidentirati u ISVU.");
              return;
          }
          if (tfMail.getText().length() > 100) {
              MessageDialog.error("Elektronička adresa je preduga (>100) i ne može se evidentirati u ISVU.");
              return;
          }
          // A non-empty date is parsed only to reject bad input, and the parsed value is
          // discarded. An empty date passes.
          if(!tfDatumIsteka.getText().isEmpty()) {
              DateField datumIsteka = new DateField();
              try {
                datumIsteka.setString(tfDatumIsteka.getText());
                System.out.println(datumIsteka.getFormatted());
              }
              catch(ConversionException e) {
                  MessageDialog.error("Neispravno unesena vrijednost datuma isteka (pogrešan tip ili format).");
                  return;
              }
          }

          // Cleared just before closing, so showDialog goes on to the correction.
          canceled = false;
          super.ok();
      }

      public boolean isCanceled() {
          return canceled;
      }

      /**
       * The getters return the field texts at the time of the call, as new String objects.
       */
      public String getUid() {
          return new String(tfUid.getText());
      }

      public String getMail() {
          return new String(tfMail.getText());
      }

      public String getDatumIsteka() {
          return new String(tfDatumIsteka.getText());
      }
      /**
       * Centers the dialog on the frame and shows it. The cancel check after setVisible relies on
       * setVisible returning only after the dialog has closed; a non-cancelled close passes the
       * three texts to the frame.
       */
      public void showDialog() {
          this.setLocation(GUIApplicationContext.getCenteredOnParent(this, parent));
          this.setVisible(true);
          if(isCanceled()) {
              return;
          }
          System.out.println("uid = "+ getUid());
          System.out.println("mail = " + getMail());
          System.out.println("datum isteka = '" + getDatumIsteka() + "'");
          parent.ispraviAAIPodatke(getUid(), getMail(), getDatumIsteka());
      }
  }
}
