/*
 * Builds a master-detail screen for recognised exams: a head form plus two detail lists ("Priznati
 * ispiti" and "Neevidentirani ispiti"), both tied to the head through sifVU and JMBAG and laid out
 * in nested split containers. init creates the forms and, for the "isvuzav" application, points
 * their wrapper tables at other statement names. It then connects the lists to the head for
 * queries and registers lookup frames by name. Just before a lookup opens, customizeOpening
 * narrows its query using values from the head or detail forms. canOpenLookup can refuse to open
 * the person lookup, and a checkbox's state is kept as a user property.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.ApplicationContext;
import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.stud.NaknEvidGlavaForm;
import isvu.app.standalone.gui.form.stud.PriznIspit1ListaForm;
import isvu.app.standalone.gui.form.stud.PriznIspit2ListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;
import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.stud.NaknEvid1Wrapper;
import isvu.db.wrapper.stud.NaknEvid2Wrapper;
import isvu.db.wrapper.stud.NaknEvidGlavaWrapper;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class PriznIspitMDFrame extends ClassicFormFrame {

    /**
     * The constants come in groups of name, title, menu and fully qualified frame class, and each
     * group feeds one bindLookup call in init. The two STUDVU classes are alternatives, and init
     * picks one by application name.
     */
    public static final String STUDVU_NAME = "studVU";
    public static final String STUDVU_TITLE = "Student na visokom učilištu";
    public static final String STUDVU_MENU = "Student na visokom učilištu";
    public static final String STUDVU_CLASS_ZAV = "isvu.app.standalone.gui.frame.stud.StudOPFrame";
    public static final String STUDVU_CLASS_STUD = "isvu.app.standalone.gui.frame.stud.StudVUMDFrame";
    public static final String STUDVU_LISTA_NAME = "studVULista";
    public static final String STUDVU_LISTA_TITLE = "Lista-Student na visokom učilištu";
    public static final String STUDVU_LISTA_MENU = "Lista-Student na visokom učilištu";
    public static final String STUDVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StudVUListaFrame";
    public static final String PRED_NAME = "pred";
    public static final String PRED_TITLE = "Predmet";
    public static final String PRED_MENU = "Predmet";
    public static final String PRED_CLASS = "isvu.app.standalone.gui.frame.basic.PredFrame";
    public static final String PRED_LISTA_NAME = "predLista";
    public static final String PRED_LISTA_TITLE = "Lista-Predmet";
    public static final String PRED_LISTA_MENU = "Lista-Predmet";
    public static final String PRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PredListaFrame";
    public static final String OCJENA_LISTA_NAME = "ocjenaLista";
    public static final String OCJENA_LISTA_TITLE = "Lista-Ocjena";
    public static final String OCJENA_LISTA_MENU = "Lista-Ocjena";
    public static final String OCJENA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OcjenaPubListaFrame";
    public static final String VOSOBAUSTPUB_NAME = "vOsobaUstPub";
    public static final String VOSOBAUSTPUB_TITLE = "Osoba - nastavnik iz predmeta";
    public static final String VOSOBAUSTPUB_MENU = "Osoba";
    public static final String VOSOBAUSTPUB_CLASS = "isvu.app.standalone.gui.frame.basic.VOsobaUstPubFrame";
    public static final String VOSOBAUSTPUB_LISTA_NAME = "vOsobaUstPub_lista";
    public static final String VOSOBAUSTPUB_LISTA_TITLE = "Lista osoba nastavnika iz predmeta";
    public static final String VOSOBAUSTPUB_LISTA_MENU = "Lista osoba nastavnika iz predmeta";
    public static final String VOSOBAUSTPUB_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VOsobaUstPubListaFrame";

    /**
     * This lookup is bound only to the second detail list. customizeOpening filters it by exam
     * date, and canOpenLookup guards it.
     */
    public static final String ALLOSOBAUSTPUBPRIZN_LISTA_NAME = "allOsobaUstPubPrizn_lista";
    public static final String ALLOSOBAUSTPUBPRIZN_LISTA_TITLE = "Lista osoba koja može priznati ispit";
    public static final String ALLOSOBAUSTPUBPRIZN_LISTA_MENU = "Lista osoba koja može priznati ispit";
    public static final String ALLOSOBAUSTPUBPRIZN_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.AllOsobaUstPubListaFrame";


    protected NaknEvidGlavaForm priznIspitGlavaForm;
    protected PriznIspit1ListaForm priznIspit1ListaForm;
    protected PriznIspit2ListaForm priznIspit2ListaForm;
    /**
     * Created in init and placed by addCustomToolbarButtons, so it is null until init has run.
     */
    protected JCheckBox cbBt;
    /**
     * User property key under which the checkbox state is stored as "true" or "false".
     */
    private String NUDIDJELAT = "priznavanjeIspita.nudiDjelatnika";
    /**
     * Not final, because init swaps in a two-line HTML label for GUI version 2.
     */
    private String NUDIDJELAT_LABELA = "Ponudi djelatnika koji može priznati ispit";


    /**
     * Only the help ID is set here; forms, layout and lookups are built in init.
     */
    public PriznIspitMDFrame() {
        this.setHelpIDString("ID_priznIspit");
    }

    protected void init() {
        // Version 2 shows the checkbox in a narrow side-bar pane (see addCustomToolbarButtons), so
        // the label is broken onto two lines with HTML.
        if (GUIApplicationContext.getGuiVersion() == 2) {
            NUDIDJELAT_LABELA = "<html>Ponudi djelatnika<br/>koji može priznati ispit</html>";
        }
        cbBt = new JCheckBox(NUDIDJELAT_LABELA, false);
        // Every toggle writes the new state at once, so the choice survives reopening the screen.
        cbBt.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                UserPropertyManager.setUserProperty(NUDIDJELAT,
                        new Boolean(cbBt.isSelected()).toString());
            }
        });

        // An empty string means nothing is stored yet, and the box stays unticked. Any stored text
        // other than "true" (ignoring case) gives false. Because the listener is already attached,
        // restoring "true" fires it and writes the same value back.
        String jcbString = UserPropertyManager.getUserProperty(NUDIDJELAT);
        if (!jcbString.equals("")) {
            cbBt.setSelected(Boolean.valueOf(jcbString).booleanValue());
        }



        // Preview is allowed only while the head form is enabled and its fsa is in the PODACI
        // state; every other action falls through to the superclass rule.
        priznIspitGlavaForm = new NaknEvidGlavaForm(this) {
            protected boolean isActionPermittedRoot(String action) {
                if (action.equals("Preview")) {
                    if (formFsa.isDisabled()) {
                        return false;
                    }
                    if (fsa.getState() == Fsa.PODACI) {
                        return true;
                    }
                    return false;
                }
                return super.isActionPermittedRoot(action);
            }
        };

        // The match ignores case. All four statement names of the head table are redirected to
        // "naknEvidGlavaZaZav".
        if (hr.fer.zpm.app.standalone.ApplicationContext.getApplicationName().equalsIgnoreCase("isvuzav")) {
            ((NaknEvidGlavaWrapper) priznIspitGlavaForm.getWrapper()).getTable().setSelectName("naknEvidGlavaZaZav");
            ((NaknEvidGlavaWrapper) priznIspitGlavaForm.getWrapper()).getTable().setInsertName("naknEvidGlavaZaZav");
            ((NaknEvidGlavaWrapper) priznIspitGlavaForm.getWrapper()).getTable().setUpdateName("naknEvidGlavaZaZav");
            ((NaknEvidGlavaWrapper) priznIspitGlavaForm.getWrapper()).getTable().setDeleteName("naknEvidGlavaZaZav");
        }

        priznIspit1ListaForm = new PriznIspit1ListaForm(this, "Priznati ispiti");

        // Under "isvuzav" this list selects through "ispitZav" and inserts, updates and deletes
        // through "uIspitZaZav".
        if (hr.fer.zpm.app.standalone.ApplicationContext.getApplicationName().equalsIgnoreCase("isvuzav")) {
            ((NaknEvid1Wrapper) priznIspit1ListaForm.getWrapper()).getTable().setSelectName("ispitZav");
            ((NaknEvid1Wrapper) priznIspit1ListaForm.getWrapper()).getTable().setInsertName("uIspitZaZav");
            ((NaknEvid1Wrapper) priznIspit1ListaForm.getWrapper()).getTable().setUpdateName("uIspitZaZav");
            ((NaknEvid1Wrapper) priznIspit1ListaForm.getWrapper()).getTable().setDeleteName("uIspitZaZav");
        }
        priznIspit2ListaForm = new PriznIspit2ListaForm(this, "Neevidentirani ispiti");

        // Unlike the first list, the update name here ("studOdslPredTemp") differs from the insert
        // and delete name. The head table nested in this wrapper also gets the
        // "naknEvidGlavaZaZav" select name, matching the head form above.
        if (hr.fer.zpm.app.standalone.ApplicationContext.getApplicationName().equalsIgnoreCase("isvuzav")) {
            ((NaknEvid2Wrapper) priznIspit2ListaForm.getWrapper()).getTable().setSelectName("studOdslPredZaZav");
            ((NaknEvid2Wrapper) priznIspit2ListaForm.getWrapper()).getTable().setInsertName("uStudOdslPredZaZav");
            ((NaknEvid2Wrapper) priznIspit2ListaForm.getWrapper()).getTable().setUpdateName("studOdslPredTemp");
            ((NaknEvid2Wrapper) priznIspit2ListaForm.getWrapper()).getTable().setDeleteName("uStudOdslPredZaZav");
            ((NaknEvid2Wrapper) priznIspit2ListaForm.getWrapper()).naknEvidGlava.getTable().setSelectName("naknEvidGlavaZaZav");
        }

        // Forms are registered in the order head, first list, second list.
        addForm(priznIspitGlavaForm);
        addForm(priznIspit1ListaForm);
        addForm(priznIspit2ListaForm);

        // Each list is enabled for multi-form query and linked to the head through the path to its
        // own wrapper's naknEvidGlava part: one connection per detail wrapper.
        priznIspit1ListaForm.setMultiFormQueryEnabled(true);
        priznIspitGlavaForm.addMultiformQbeConnection(
                priznIspit1ListaForm,
                "/naknEvid1/naknEvidGlava");
        priznIspit2ListaForm.setMultiFormQueryEnabled(true);
        priznIspitGlavaForm.addMultiformQbeConnection(
                priznIspit2ListaForm,
                "/naknEvid2/naknEvidGlava");

        // sp1 holds the head on top and sp2 below it. sp2 is built with argument 1 and stacks the
        // first list over the second.
        SplitFrameContainer sp1 = new SplitFrameContainer();
        SplitFrameContainer sp2 = new SplitFrameContainer(1);
        sp2.addTopFrameComponent(priznIspit1ListaForm);
        sp2.addBottomFrameComponent(priznIspit2ListaForm);
        sp1.addTopFrameComponent(priznIspitGlavaForm);
        sp1.addBottomFrameComponent(sp2);
        addFrameComponent(sp1);

        // The same array serves both sides, so the head's sifVU and JMBAG drive the same-named
        // fields of each list.
        Object[] bf1 = {"F.sifVU", "F.JMBAG"};
        bindMDForms(priznIspitGlavaForm, priznIspit1ListaForm, bf1, bf1);
        bindMDForms(priznIspitGlavaForm, priznIspit2ListaForm, bf1, bf1);

        // Each FK array lists fields on the bound form, matched by position to the PK array of
        // fields in the lookup. For example, sifOcjenaUsmeni pairs with sifOcjena and
        // kratOcjenaUsmeni with kratOcjena. sfFkOcjena is passed only with the grade lookups.
        Object[] bfFkStudVU = {"F.sifVU", "F.JMBAG"};
        Object[] bfPkStudVU = {"F.sifVU", "F.JMBAG"};
        Object[] bfFkPred = {"F.sifPred"};
        Object[] bfPkPred = {"F.sifPred"};
        Object[] bfFkOcjena = {"F.sifOcjenaUsmeni", "F.kratOcjenaUsmeni"};
        Object[] bfPkOcjena = {"F.sifOcjena", "F.kratOcjena"};
        Object[] sfFkOcjena = {"F.kratOcjenaUsmeni"};


        // The examiner field on both lists is filled from the person lookups' oznOsoba.
        Object[] bfFkVOsobaUstUPub = {"F.oznDjelUsmeni"};
        Object[] bfPkVOsobaUstUPub = {"F.oznOsoba"};

        // This is a case-sensitive substring test. For example, "isvuzav" has no "stud" in it and
        // gets the StudOPFrame class.
        if (hr.fer.zpm.app.standalone.ApplicationContext.getApplicationName().indexOf("stud") >= 0) {
            bindLookup("Lookup free", STUDVU_TITLE, STUDVU_NAME,
                    STUDVU_MENU, STUDVU_CLASS_STUD, priznIspitGlavaForm, bfFkStudVU, bfPkStudVU);
        } else {
            bindLookup("Lookup free", STUDVU_TITLE, STUDVU_NAME,
                    STUDVU_MENU, STUDVU_CLASS_ZAV, priznIspitGlavaForm, bfFkStudVU, bfPkStudVU);
        }

        // priznIspit2ListaForm
        bindLookup("Lookup free", PRED_TITLE, PRED_NAME,
                PRED_MENU, PRED_CLASS, priznIspit2ListaForm, bfFkPred, bfPkPred);
        // Each list gets the subject lookup twice, once as a free form and once as a grid, under
        // distinct names.
        bindLookup("Lookup grid", PRED_LISTA_TITLE, PRED_LISTA_NAME,
                PRED_LISTA_MENU, PRED_LISTA_CLASS, priznIspit2ListaForm, bfFkPred, bfPkPred);

        //priznIspit1ListaForm
        bindLookup("Lookup free", PRED_TITLE, PRED_NAME,
                PRED_MENU, PRED_CLASS, priznIspit1ListaForm, bfFkPred, bfPkPred);
        bindLookup("Lookup grid", PRED_LISTA_TITLE, PRED_LISTA_NAME,
                PRED_LISTA_MENU, PRED_LISTA_CLASS, priznIspit1ListaForm, bfFkPred, bfPkPred);


        // priznIspit2ListaForm
        bindLookup("Lookup grid", OCJENA_LISTA_TITLE, OCJENA_LISTA_NAME,
                OCJENA_LISTA_MENU, OCJENA_LISTA_CLASS, priznIspit2ListaForm, bfFkOcjena, bfPkOcjena, sfFkOcjena);
        // priznIspit1ListaForm
        bindLookup("Lookup grid", OCJENA_LISTA_TITLE, OCJENA_LISTA_NAME,
                OCJENA_LISTA_MENU, OCJENA_LISTA_CLASS, priznIspit1ListaForm, bfFkOcjena, bfPkOcjena, sfFkOcjena);


        // priznIspit2ListaForm
        bindLookup("Lookup free", VOSOBAUSTPUB_MENU, VOSOBAUSTPUB_NAME,
                VOSOBAUSTPUB_TITLE, VOSOBAUSTPUB_CLASS, priznIspit2ListaForm, bfFkVOsobaUstUPub, bfPkVOsobaUstUPub);

        bindLookup("Lookup grid", VOSOBAUSTPUB_LISTA_TITLE, VOSOBAUSTPUB_LISTA_NAME,
                VOSOBAUSTPUB_LISTA_MENU, VOSOBAUSTPUB_LISTA_CLASS, priznIspit2ListaForm, bfFkVOsobaUstUPub, bfPkVOsobaUstUPub);

        // priznIspit1ListaForm
        bindLookup("Lookup free", VOSOBAUSTPUB_MENU, VOSOBAUSTPUB_NAME,
                VOSOBAUSTPUB_TITLE, VOSOBAUSTPUB_CLASS, priznIspit1ListaForm, bfFkVOsobaUstUPub, bfPkVOsobaUstUPub);

        bindLookup("Lookup grid", VOSOBAUSTPUB_LISTA_TITLE, VOSOBAUSTPUB_LISTA_NAME,
                VOSOBAUSTPUB_LISTA_MENU, VOSOBAUSTPUB_LISTA_CLASS, priznIspit1ListaForm, bfFkVOsobaUstUPub, bfPkVOsobaUstUPub);


        // Only the second list can open the list of persons allowed to recognise exams. It uses
        // the same oznDjelUsmeni to oznOsoba mapping as the teacher lookups.
        bindLookup("Lookup grid", ALLOSOBAUSTPUBPRIZN_LISTA_TITLE, ALLOSOBAUSTPUBPRIZN_LISTA_NAME,
                ALLOSOBAUSTPUBPRIZN_LISTA_MENU, ALLOSOBAUSTPUBPRIZN_LISTA_CLASS, priznIspit2ListaForm, bfFkVOsobaUstUPub, bfPkVOsobaUstUPub);

    }

    /**
     * Only the two detail lists are refetched; the head form is left as is.
     */
    public void refetchAllForms() {
        priznIspit1ListaForm.refetch();
        priznIspit2ListaForm.refetch();
    }

    /**
     * Version 1 puts the checkbox on the toolbar; any other version puts it in a side-bar pane
     * titled "Odabir djelatnika".
     */
    public void addCustomToolbarButtons() {
        if (GUIApplicationContext.getGuiVersion() == 1) {
            addCustomToolbarButton(cbBt);
        } else
            addCustomSideBarTaskPane("Odabir djelatnika", new JComponent[]{cbBt});

    }

    /**
     * lastChild is the lookup frame about to open, and its default form receives the filters.
     * Every lookup that is not the grade list enters the else branch below. That branch sets a
     * where part only for the teacher list and the all-persons list, and for the teacher list only
     * when the focused form is one of the lists.
     */
    protected void customizeOpening() {
        ClassicForm childForm = lastChild.getDefaultForm();
        if (lastChild.getName().equals(STUDVU_NAME)) {
            ((FreeForm) childForm).setFetchLookupIfFull(true);
        }
        // The head's sifVU is copied into the subject list's query only when set. polazeSe is set
        // to "D" in every case.
        if (lastChild.getName().equals(PRED_LISTA_NAME)) {
            WrapperField wf1 = priznIspitGlavaForm.getFormField("F.sifVU").getWrapperField();
            WrapperField wf2 = childForm.getFormField("F.sifVU").getWrapperField();
            if (!wf1.isNull()) {
                wf2.setQbeString(wf1.getValue().toString());
            }
            WrapperField wf2a = childForm.getFormField("F.polazeSe").getWrapperField();
            wf2a.setQbeString("D");
        }
        // Grades are limited to the grade kinds that paramVU lists for the current institution
        // (Globals.temUstanova), and to those with oznProlaz 'D'. The --table-- token takes the
        // place of the lookup's table name.
        if (lastChild.getName().equals(OCJENA_LISTA_NAME)) {
            String uvjet = "EXISTS (SELECT * FROM paramVU "
                    + "WHERE paramVU.sifVU = " + Globals.temUstanova.sifOrgJed.getQuotedFormatted()
                    + " AND paramVU.oznVrstaOcjena = --table--.oznVrstaOcjena)"
                    + " AND --table--.oznProlaz = 'D'";
            childForm.getWrapper().getQBEManager().setPredefinedWherePart(uvjet);
        } else {
            // Base condition shared by the two person lookups: the person's institution must equal
            // the head's sifVU.
            WrapperField sifVU = priznIspitGlavaForm.getFormField("F.sifVU").getWrapperField();
            String predefinedWherePart = "--table--.sifUstanova = " + sifVU.getQuotedFormatted();
            // lastFocusedForm decides which list's sifPred is used. If the head had focus, wf1
            // stays null and no where part is set.
            if (lastChild.getName().equals(VOSOBAUSTPUB_LISTA_NAME)) {
                WrapperField wf1 = null;
                if (lastFocusedForm == priznIspit1ListaForm) {
                    wf1 = priznIspit1ListaForm.getFormField("F.sifPred").getWrapperField(); //ispit
                }
                if (lastFocusedForm == priznIspit2ListaForm) {
                    wf1 = priznIspit2ListaForm.getFormField("F.sifPred").getWrapperField(); //odslusano
                }
                // With a subject chosen, only persons who teach that subject and hold a title
                // whose kind has oznNastavnik 'D' are offered.
                if (wf1 != null && !wf1.isNull()) {
                    predefinedWherePart = predefinedWherePart
                            + " AND  vOsobaUstPub.oznOsoba IN (SELECT izvodjac.oznOsoba  "
                            + "FROM izvodjac, zvanje, vrZvanje "
                            + "WHERE izvodjac.oznosoba = vOsobaUstPub.oznosoba "
                            + "AND vOsobaUstPub.sifZvanje = zvanje.sifZvanje "
                            + "AND zvanje.sifVrZvanje = vrZvanje.sifVrZvanje "
                            + "AND vrZvanje.oznNastavnik = 'D' "
                            + "AND izvodjac.sifPred =  " + wf1.getQuotedFormatted() + ")";
                    childForm.getWrapper().getQBEManager().setPredefinedWherePart(predefinedWherePart);
                } else if (wf1 != null) {
                    predefinedWherePart = predefinedWherePart
                            + " AND  vOsobaUstPub.oznOsoba IN (SELECT izvodjac.oznOsoba  "
                            + "FROM izvodjac, zvanje, vrZvanje, vPred "
                            + "WHERE izvodjac.oznosoba = vOsobaUstPub.oznosoba "
                            + "AND vOsobaUstPub.sifUstanova = vPred.sifVU "
                            + "AND vOsobaUstPub.sifZvanje = zvanje.sifZvanje "
                            + "AND zvanje.sifVrZvanje = vrZvanje.sifVrZvanje "
                            + "AND vrZvanje.oznNastavnik = 'D' "
                            + "AND izvodjac.sifPred =  vPred.sifPred AND vPred.sifVU = " + Globals.temUstanova.sifOrgJed.getQuotedFormatted() + ")";
                    childForm.getWrapper().getQBEManager().setPredefinedWherePart(predefinedWherePart);
                }

            } else if (lastChild.getName().equals(ALLOSOBAUSTPUBPRIZN_LISTA_NAME)) {
                // The exam date of the current row in the second list bounds the duty period. Only
                // persons with an obavljaDuznost row covering that date with priznavanjeIspita 'D'
                // are offered.
                WrapperField date = priznIspit2ListaForm.getFormField("F.datumIspit").getWrapperField();

                predefinedWherePart = predefinedWherePart +
                        " AND  allOsobaUstPub.oznOsoba IN  (SELECT oznOsoba FROM obavljaDuznost "
                        + " WHERE  sifVU = --table--.sifUstanova "
                        + " AND datumOd <= " + date.getQuotedFormatted()
                        + " AND datumDo >= " + date.getQuotedFormatted() + " AND priznavanjeIspita = 'D') ";
                childForm.getWrapper().getQBEManager().setPredefinedWherePart(predefinedWherePart);

            }
        }


    }

    /**
     * values[0] holds the lookup name. In the IZMJENA state with no exam date, the date filter in
     * customizeOpening would have nothing to compare, so the user is told to enter the date first.
     * In other states, or once a date is set, the superclass decides.
     */
    public boolean canOpenLookup(Object[] values) {
        if (values[0].equals(ALLOSOBAUSTPUBPRIZN_LISTA_NAME)) {
            WrapperField date = priznIspit2ListaForm.getFormField("F.datumIspit").getWrapperField();
            if (priznIspit2ListaForm.getFsa().getState() == Fsa.IZMJENA && date.isNull()) {
                MessageDialog.information(this, "Ne možete dohvatiti osobe koje mogu priznavati ispite\n          dok ne unesete datum ispita!");
                return false;
            }
        }
        return super.canOpenLookup(values);
    }

    /**
     * Runs the shared report preview for this frame; whether Preview may be used is decided by the
     * head form's override in init.
     */
    public void preview() {
        IsvuMDFrameReportPreview.preview(this);
    }
}
