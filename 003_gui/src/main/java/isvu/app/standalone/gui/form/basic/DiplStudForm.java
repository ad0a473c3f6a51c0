/*
 * Edits records of a student's final or diploma thesis: each record ties a student on a study
 * element to a term date, mentors, a topic, a subject, a grade and the issued document. The
 * constructor builds a row wrapper with its joined relations and then lays out text and combo
 * fields bound to that wrapper's fields. The framework's hooks then fill and check those fields.
 * beforeQuery and beforeInsert prefill the institution and a mentor, and afterFieldInput calls
 * stored procedures when the grade, JMBAG, subject, element or institution changes.
 * afterInsertCheck and afterInsertPreCommit generate a task number and warn about unmet
 * obligations. The flag generirajRbrZadatak and the snapshots oldJMBAG and
 * wf_kratOcjenaDiplRadZaVU carry state between these hooks.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.CatalogComboBoxFormFieldHelper;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormField;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.IsvuFunctions;
import isvu.db.wrapper.stud.DiplStudWrapper;

import java.sql.SQLException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Form subclass whose fields are all bound to members of diplStud, so the wrapper must exist
 * before any field is added.
 */
public class DiplStudForm extends FreeForm {
    
    /**
     * Row wrapper behind every form field; the hooks also read and write its members directly and
     * call wrapperToForm to show the changes.
     */
    protected DiplStudWrapper diplStud;
    
    /**
     * Set only by enableRbrZadatak, to true when the procedure answers "D". While true, the task
     * number is not user-focusable, it is cleared when the element or institution changes, and
     * afterInsertCheck fills it in.
     */
    private boolean generirajRbrZadatak = false;
    
    /**
     * Starts at 2 and is replaced by getIzgledDokumenata only when the study level is known and
     * the lookup succeeds.
     */
    int izgledDokumenata = 2;
    
    /**
     * JMBAG before the current edit. afterFieldInput compares against it so proposals are fetched
     * only when the student actually changed. It is cleared on insert and captured on update and
     * on entering the field.
     */
    CharField oldJMBAG = new CharField();
    /**
     * Last grade abbreviation already translated into a grade code, so that leaving the grade
     * field unchanged does not call the procedure again.
     */
    private WrapperField wf_kratOcjenaDiplRadZaVU =  new CharField();
    
    /**
     * Order matters: setDefaultFormFields binds to diplStud members created in setDefaultWrapper,
     * and addToForm runs only after all fields exist.
     */
    public DiplStudForm(FormFrame frame) {
        super(frame);
        setDefaultWrapper();
        setDefaultFormFields();
        
        addToForm();
    }
    
    public void setDefaultWrapper() {
        // The pipe-separated paths mirror the nested wrapper chains bound below, for example the
        // generic institution name under orgJed/genOrgJed and the mentor names under
        // osobaUst/osoba and osobaUst2/osoba.
        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
        rwec.setAttachPattern("/diplStud/studStudijVU/studVU/orgJed/nadOrgJed|/diplStud/studStudijVU/studVU/orgJed/genOrgJed|"
                + "/diplStud/studStudijVU/studVU/orgJed/mjesto|/diplStud/studStudijVU/studVU/stud/mjesto/drzava|"
                + "/diplStud/studStudijVU/studVU/stud/skola/mjesto|/diplStud/diplRok/smjer/tipSmjer|/diplStud/diplRok/smjer/razStudij|"
                + "/diplStud/diplRok/smjer/razStudij/vrStudij|/diplStud/osobaUst/osoba|/diplStud/osobaUst2/osoba|"
                + "/diplStud/predZaDiplStud/najUzaOrgJed|/diplStud/predZaDiplStud/najUzaOrgJed/vrOrgJed"
                + "|/diplStud/diplTemaPrijedlogSmjer/diplTema|/diplStud/jezik");
        diplStud = new DiplStudWrapper(rwec);
        
        setWrapper(diplStud);
        
        // Rows are ordered by institution code, then term date, then student surname and first
        // name.
        diplStud.setOrderBy(new WrapperField [] {
                diplStud.sifVU,
                diplStud.datumDiplRok,
                diplStud.studStudijVU.studVU.stud.prezStud,
                diplStud.studStudijVU.studVU.stud.imeStud});
        
    }
    
    public void setDefaultFormFields() {
        // The "F."-prefixed names are the keys later used by getFormField, isFocusedField,
        // moveFocus and setFocusEnabled, so renaming a field means changing those string lookups
        // too.
        TextFormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
        sifVUFF.setDefaultToolTip("Šifra visokog učilišta");
        addFormField(sifVUFF, diplStud.sifVU);
        
        // Fields with an empty label continue the current row next to the preceding code field,
        // here the institution name after its code.
        TextFormField nazVUFF = new TextFormField("F.nazVU", "", "", 38, this);
        nazVUFF.setDefaultToolTip("Naziv visokog učilišta");
        addFormField(nazVUFF, diplStud.studStudijVU.studVU.orgJed.nazOrgJed);
        nazVUFF.setUserDefinedReportLongName("Naziv VU");
        
        TextFormField orgJedNazGenOrgJedFF = new TextFormField("F.orgJedNazGenOrgJed", "", "", 23, this);
        addFormField(orgJedNazGenOrgJedFF, diplStud.studStudijVU.studVU.orgJed.genOrgJed.nazOrgJed);
        orgJedNazGenOrgJedFF.setDefaultToolTip("Naziv generičkog VU");
        orgJedNazGenOrgJedFF.setUserDefinedReportLongName("Naziv generičkog VU");
        orgJedNazGenOrgJedFF.setUserDefinedReportShortName("nazGenOrgJed");
        
        // Fields flow left to right in the order they are added until simpleLayoutAddNewline
        // starts the next row.
        simpleLayoutAddNewline();
        
        TextFormField sifSmjerFF = new TextFormField("F.sifSmjer", "El. strukt. studija", "", 4, this);
        sifSmjerFF.setDefaultToolTip("Šifra elementa strukture studija");
        addFormField(sifSmjerFF, diplStud.sifSmjer);
        
        TextFormField nazSmjerFF = new TextFormField("F.nazSmjer", "", "", 29, this);
        nazSmjerFF.setDefaultToolTip("Naziv elementa strukture studija");
        addFormField(nazSmjerFF, diplStud.diplRok.smjer.nazSmjer);
        
        // Parallel arrays: the stored value at index i is shown as the display text at the same
        // index, so "I" displays as Izvanredni and "R" as Redovni.
        String [] valNacinIzvedbe = {"I","R"};
        String [] dispValNacinIzvedbe = {"Izvanredni", "Redovni"};
        
        FormField smjerNacinIzvedbeFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.smjerNacinIzvedbe",
                "","", 6, valNacinIzvedbe, dispValNacinIzvedbe, "", true, this);
        addFormField(smjerNacinIzvedbeFF, diplStud.diplRok.smjer.nacinIzvedbe);
        smjerNacinIzvedbeFF.setDefaultToolTip("Način izvedbe");
        
        simpleLayoutAddSpaces(-1);
        
        String [] val21 = {"2","1"};
        String [] dispValDaNe = {"Da", "Ne"};
        
        // Icon slots follow val21: index 0 goes with "2"/Da and index 1 with "1"/Ne. The icons are
        // used only when the GUI version is not 1.
        Icon upisujeSUDrugimESSFFIcons [] = new ImageIcon[2];
        
        upisujeSUDrugimESSFFIcons[0] = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
        upisujeSUDrugimESSFFIcons[1] = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
        
        // GUI version 1 gets a plain combo of width 2. Any other version gets a width-3 combo with
        // the icons. Both default to "1" (Ne).
        if(GUIApplicationContext.getGuiVersion() == 1) {
            FormField upisParalelnogESSFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.upisParalelnogESS",
                    "Upisuje se paralelno s drugim", "", 2, val21, dispValDaNe,
                    "1", false, this);
            addFormField(upisParalelnogESSFF, diplStud.diplRok.smjer.upisParalelnogESS);
        } else {
            FormField upisParalelnogESSFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.upisParalelnogESS",
                    "Upisuje se paralelno s drugim", "", 3, val21, dispValDaNe,
                    upisujeSUDrugimESSFFIcons, "1", false, false, this);
            addFormField(upisParalelnogESSFF, diplStud.diplRok.smjer.upisParalelnogESS);
        }
        
        simpleLayoutAddNewline();
        
        TextFormField sifRazStudijFF = new TextFormField("F.sifRazStudij", "Razina studija", "", 2, this);
        addFormField(sifRazStudijFF, diplStud.diplRok.smjer.sifRazStudij);
        sifRazStudijFF.setDefaultToolTip("Šifra razine studija");
        
        TextFormField nazRazStudijFF = new TextFormField("F.nazRazStudij", "", "", 15, this);
        addFormField(nazRazStudijFF, diplStud.diplRok.smjer.razStudij.nazRazStudij);
        nazRazStudijFF.setDefaultToolTip("Naziv razine studija");
        
        TextFormField nazVrStudijFF = new TextFormField("F.nazVrStudij", "", "", 6, this);
        addFormField(nazVrStudijFF, diplStud.diplRok.smjer.razStudij.vrStudij.nazVrStudij);
        nazVrStudijFF.setDefaultToolTip("Naziv vrste studija");
        
        simpleLayoutAddSpaces(5);
        
        String [] valModel = {"1","2"};
        String [] dispValModel = {"Prema nastavnom programu", "Upis predmeta prema preduvjetima"};
        
        // Model of enrolment: "1" means by curriculum and is the default, "2" means subjects by
        // prerequisites.
        FormField modelStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.modelStudij",
                "Model upisa","", 16, valModel, dispValModel, "1", false, this);
        addFormField(modelStudijFF, diplStud.diplRok.smjer.modelStudij);
        
        String [] valPostojiVal = {"D","Z","N"};
        String [] valPostojiText = {"Diplomski rad","Završni rad","Nema rada"};
                
        // How the study ends: "D" diploma thesis (the default), "Z" final thesis, "N" no thesis.
        FormField postojiDiplZavIspitFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.postojiDiplZavIspit",
                "","", 5, valPostojiVal, valPostojiText, "D", true, this);
        addFormField(postojiDiplZavIspitFF, diplStud.diplRok.smjer.postojiDiplZavIspit);
        postojiDiplZavIspitFF.setDefaultToolTip("Završetak studija");
        
        simpleLayoutAddNewline();
        
        TextFormField datumDiplRokFF = new TextFormField("F.datumDiplRok", "Datum roka", "", 7, this);
        addFormField(datumDiplRokFF, diplStud.datumDiplRok);
        
        simpleLayoutAddSpaces(8);
        
        // Its focusability is switched by enableRbrZadatak. When the number is generated it is
        // filled by afterInsertCheck instead of the user.
        TextFormField rbrDiplZadatakFF = new TextFormField("F.rbrDiplZadatak", "Rbr. zadatka", "", 8, this);
        addFormField(rbrDiplZadatakFF, diplStud.rbrDiplZadatak);
        
        simpleLayoutAddSpaces(17);
        
        TextFormField datumDiplZadatakFF = new TextFormField("F.datumDiplZadatak", "Datum dokumenta", "", 7, this);
        addFormField(datumDiplZadatakFF, diplStud.datumDiplZadatak);
        
        simpleLayoutAddNewline();
        
        // Entering this field snapshots oldJMBAG in beforeFieldInsert, and leaving it with a new
        // value triggers ponudiIzDiplStudIzbor.
        TextFormField JMBAGFF = new TextFormField("F.JMBAG", "Student", "", 7, this);
        JMBAGFF.setDefaultToolTip("JMBAG");
        addFormField(JMBAGFF, diplStud.JMBAG);
        
        TextFormField imeStudFF = new TextFormField("F.imeStud", "", "", 15, this);
        imeStudFF.setDefaultToolTip("Ime studenta");
        addFormField(imeStudFF, diplStud.studStudijVU.studVU.stud.imeStud);
        
        TextFormField prezStudFF = new TextFormField("F.prezStud", "", "", 20, this);
        prezStudFF.setDefaultToolTip("Prezime studenta");
        addFormField(prezStudFF, diplStud.studStudijVU.studVU.stud.prezStud);
        
        simpleLayoutAddSpaces(5);
        
        // "N" for not parallel, otherwise the ordinal 1 to 5. It can be filled by
        // ponudiParalelniStudij or ponudiIzDiplStudIzbor.
        String [] values2 = {"N","1","2","3","4","5"};
        String [] displayValues2 = {"Ne","Prvi","Drugi","Treći","Četvrti","Peti"};
        
        FormField paralelniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.paralelniStudij",
                "Paralelan studij","", 5, values2, displayValues2, "N", false, this);
        addFormField(paralelniStudijFF, diplStud.paralelniStudij);
        
        simpleLayoutAddNewline();
        
        // Can be prefilled by ponudiMentor and by ponudiIzDiplStudIzbor. The name fields beside it
        // come through osobaUst.osoba.
        TextFormField oznOsobaFF = new TextFormField("F.oznOsoba", "Mentor 1.", "", 7, this);
        addFormField(oznOsobaFF, diplStud.oznOsoba);
        
        TextFormField imeOsobaFF = new TextFormField("F.imeOsoba", "", "", 15, this);
        imeOsobaFF.setDefaultToolTip("Ime mentora");
        addFormField(imeOsobaFF, diplStud.osobaUst.osoba.imeOsoba);
        
        TextFormField prezOsobaFF = new TextFormField("F.prezOsoba", "", "", 20, this);
        prezOsobaFF.setDefaultToolTip("Prezime mentora");
        addFormField(prezOsobaFF, diplStud.osobaUst.osoba.prezOsoba);
        
        simpleLayoutAddNewline();
        
        TextFormField oznOsoba2FF = new TextFormField("F.oznOsoba2", "2.", "", 7, this);
        addFormField(oznOsoba2FF, diplStud.oznOsoba2);
        
        TextFormField imeOsoba2FF = new TextFormField("F.imeOsoba2", "", "", 15, this);
        imeOsoba2FF.setDefaultToolTip("Ime drugog mentora/komentora");
        addFormField(imeOsoba2FF, diplStud.osobaUst2.osoba.imeOsoba);
        
        TextFormField prezOsoba2FF = new TextFormField("F.prezOsoba2", "", "", 20, this);
        prezOsoba2FF.setDefaultToolTip("Prezime drugog mentora/komentora");
        addFormField(prezOsoba2FF, diplStud.osobaUst2.osoba.prezOsoba);
        
        // Role of the second person: "M" mentor, "K" co-mentor, "S" sumentor. beforeInsert clears
        // it.
        String [] ulogaOsoba2Values = {"M","K","S"};
        String [] displayUlogaOsoba2 = {"mentor","komentor","sumentor"};
        
        FormField ulogaOsoba2FF = ComboBoxFormFieldFactory.createComboBoxFormField("F.ulogaOsoba2",
                "- uloga","", 8, ulogaOsoba2Values, displayUlogaOsoba2, "", true, this);
        addFormField(ulogaOsoba2FF, diplStud.ulogaOsoba2);
        
        simpleLayoutAddNewline();
        
        // ponudiIzDiplStudIzbor prefills it only when empty and then checks it against
        // diplTemaPrijedlogSmjer.
        TextFormField rbrTemaFF = new TextFormField("F.rbrTema", "Rbr. teme", "", 4, this);
        addFormField(rbrTemaFF, diplStud.rbrTema);
        
        simpleLayoutAddSpaces(3);
        
        String [] vrTemaValues = {"S","Z"};
        String [] displayValuesVrTema = {"Stručna","Znanstvenoistraživačka"};
        
        FormField vrTemaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.vrTema", "Vrsta teme","", 11,
                vrTemaValues, displayValuesVrTema, "S", false, this);
        addFormField(vrTemaFF, diplStud.diplTemaPrijedlogSmjer.diplTema.vrTema);
        
        TextFormField datumDodjelaTemaFF = new TextFormField("F.datumDodjelaTema", "Datum dodjele teme", "", 7, this);
        addFormField(datumDodjelaTemaFF, diplStud.datumDodjelaTema);
        
        TextFormField datumPredajaRadFF = new TextFormField("F.datumPredajaRad", "Datum predaje rada", "", 7, this);
        addFormField(datumPredajaRadFF, diplStud.datumPredajaRad);
        
        simpleLayoutAddNewline();
        
        TextFormField naslovTemaFF = new TextFormField("F.naslovTema", "Naslov teme", "", 68, this);
        addFormField(naslovTemaFF, diplStud.diplTemaPrijedlogSmjer.diplTema.naslovTema);
        
        simpleLayoutAddNewline();
        
        // Leaving this field with a value runs provjeraStatusa. enableRbrZadatak can make it
        // unfocusable.
        TextFormField sifPredFF = new TextFormField("F.sifPred", "Predmet", "", 5, this);
        sifPredFF.setDefaultToolTip("Šifra predmeta");
        addFormField(sifPredFF, diplStud.sifPred);
        
        TextFormField predKratPredFF = new TextFormField("F.predKratPred", "", "", 7, this);
        predKratPredFF.setDefaultToolTip("Kratica predmeta");
        addFormField(predKratPredFF, diplStud.predZaDiplStud.kratPred);
        predKratPredFF.setUserDefinedReportLongName("Kratica predmeta");
        
        TextFormField predNazPredFF = new TextFormField("F.predNazPred", "", "", 30, this);
        predNazPredFF.setDefaultToolTip("Naziv predmeta");
        addFormField(predNazPredFF, diplStud.predZaDiplStud.nazPred);
        predNazPredFF.setUserDefinedReportLongName("Naziv predmeta");
        
        simpleLayoutAddSpaces(1);
        
        // Catalog combo over the language table, showing nazJezik for each oznJezik and sorted by
        // oznJezik ascending. beforeInsert sets it to "hr".
        ComboBoxFormField oznJezikRadFF = CatalogComboBoxFormFieldHelper.createComboBoxFormField("F.oznJezikRad",
                "Jezik izrade rada", "", 8, diplStud.jezik.oznJezik, diplStud.jezik.nazJezik,
                true, false, new WrapperField [] {diplStud.jezik.oznJezik},
                new String [] {"ASC"}, null, this);
        addFormField(oznJezikRadFF, diplStud.oznJezikRad);
        
        
        simpleLayoutAddNewline();
        
        TextFormField sifOcjenaDiplRadFF = new TextFormField("F.sifOcjenaDiplRad", "Šifra ocjene", "", 2, this);
        // Grade code derived in afterFieldInput from the abbreviation typed next to it, rather
        // than entered directly.
        addFormField(sifOcjenaDiplRadFF, diplStud.sifOcjenaDiplRad, false);
        
        // Query, update and input are all enabled explicitly. afterFieldInput translates this
        // abbreviation into sifOcjenaDiplRad.
        TextFormField kratOcjenaDiplRadZaVUFF = new TextFormField("F.kratOcjenaDiplRadZaVU", "Ocjena rada", "", 2, this);
        addFormField(kratOcjenaDiplRadZaVUFF, diplStud.kratOcjenaDiplRadZaVU);
        kratOcjenaDiplRadZaVUFF.setQueryEnabled(true);
        kratOcjenaDiplRadZaVUFF.setUpdateEnabled(true);
        kratOcjenaDiplRadZaVUFF.setInputEnabled(true);
        kratOcjenaDiplRadZaVUFF.setUserDefinedReportLongName("Ocjena rada");
        
        simpleLayoutAddSpaces(-1);
        
        TextFormField napomenaDiplRadFF = new TextFormField("F.napomenaDiplRad", "Napomena", "", 35, this);
        addFormField(napomenaDiplRadFF, diplStud.napomenaDiplRad);
        
        simpleLayoutAddSpaces(1);
        
        TextFormField prosjekOcjenaZaStudijFF = new TextFormField("F.prosjekOcjenaZaStudij", "Srednja ocjena ispita", "", 5, this);
        addFormField(prosjekOcjenaZaStudijFF, diplStud.prosjekOcjenaZaStudij);
        addGraphicLine(12, 3, 75);
        simpleLayoutAddNewline(2);
        prosjekOcjenaZaStudijFF.setUserDefinedReportLongName("Srednja ocjena ispita");
        
        simpleLayoutAddSpaces(25);
        
        TextFormField datumZavrsetakStudijFF = new TextFormField("F.datumZavrsetakStudij", "Datum završetka studija", "", 7, this);
        addFormField(datumZavrsetakStudijFF, diplStud.datZavrsetakStudij);
        datumZavrsetakStudijFF.setUserDefinedReportLongName("Datum završetka studija");
        
        simpleLayoutAddSpaces(5);
        
        TextFormField datPravaDoFF = new TextFormField("F.datPravaDo", "Studentska prava na studiju do", "", 7, this);
        addFormField(datPravaDoFF, diplStud.datPravaDo);
        datPravaDoFF.setUserDefinedReportLongName("Studentska prava na studiju do");
        
        simpleLayoutAddNewline();
        
        simpleLayoutAddSpaces(25);
        
        TextFormField ukOcjenaStudijFF = new TextFormField("F.ukOcjenaStudij", "Ukupna ocjena studija ", "", 5, this);
        addFormField(ukOcjenaStudijFF, diplStud.ukOcjenaStudij);
        ukOcjenaStudijFF.setUserDefinedReportLongName("Ukupna ocjena studija");
        
        // Document kind: "14" is Svjedodžba (the default) and "15" is Diploma. The number follows
        // after the "/" field.
        String [] valuesVrDokum = {"14","15"};
        String [] displayValuesVrDokum = {"Svjedodžba","Diploma"};
        
        FormField sifVrDokumFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.sifVrDokum",
                "Vrsta/broj dokumenta","", 6, valuesVrDokum, displayValuesVrDokum, "14", false, this);
        addFormField(sifVrDokumFF, diplStud.sifVrDokum);
        sifVrDokumFF.setUserDefinedReportLongName("Vrsta dokumenta");
        
        simpleLayoutAddSpaces(-1);
        
        TextFormField brDokumFF = new TextFormField("F.brDokum", "/", "", 9, this);
        addFormField(brDokumFF, diplStud.brDokum);
        brDokumFF.setUserDefinedReportLongName("Broj dokumenta");
        
        simpleLayoutAddNewline();
        
    }
    
    /**
     * Runs before a query and as part of beforeInsert. The institution code is set first because
     * ponudiMentor reads it from F.sifVU. checkRefInt then resolves the proposed mentor so the
     * name fields fill. A failure there only shows a message, and the form is still refreshed and
     * focus moved to the element code.
     */
    @Override
    public void beforeQuery() {
        setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
        setValue(getFormField("F.nazVU"), Globals.temUstanova.nazOrgJed);
        setValue(getFormField("F.orgJedNazGenOrgJed"), Globals.temUstanova.genOrgJed.nazOrgJed); 
        ponudiMentor();
        try {
            diplStud.checkRefInt(diplStud.osobaUst.oznOsoba);
        } catch(SQLException exc) {
            setMessage(exc.getMessage());
        }
        
        wrapperToForm();
        // prebaci fokus na šifru smjera (elementa strukture studija)
        moveFocus(getFormField("F.sifSmjer"));
    }
    
    
    /**
     * Checks on the orgJed node are disabled while beforeQuery prefills the institution and
     * re-enabled afterwards. Before that, the second role, the grade snapshot and oldJMBAG are
     * cleared and the language defaults to "hr", so a new record starts without values carried
     * over.
     */
    @Override
    public void beforeInsert() {
        disableCheckAreaNode("/diplStud/studStudijVU/studVU/orgJed");
        
        diplStud.ulogaOsoba2.setNull();
        wf_kratOcjenaDiplRadZaVU.setNull();
        diplStud.oznJezikRad.setValue("hr");  // default value
        
        oldJMBAG.setNull();
        
        beforeQuery();
        
        enableCheckAreaNode("/diplStud/studStudijVU/studVU/orgJed");
    }
    
    /**
     * The grade and JMBAG snapshots are taken from the loaded row, so afterFieldInput reacts only
     * to real edits. The generation flag and document layout are recomputed for the row's
     * institution and element.
     */
    @Override
    public void beforeUpdate() {
        wf_kratOcjenaDiplRadZaVU.setValue(diplStud.kratOcjenaDiplRadZaVU.getValue());

        enableRbrZadatak();
        
        getIzgledDokumenata();
        
        oldJMBAG.setValue(diplStud.JMBAG.getValue());
    }

    /**
     * Captures JMBAG when focus enters its field, so the comparison after input sees the value
     * from before this edit.
     */
    public void beforeFieldInsert() {
        if(isFocusedField("F.JMBAG")) {
            oldJMBAG.setValue(diplStud.JMBAG.getValue());
        }
    }
    
    /**
     * Reacts to the field just left; each block checks its own field name. For the grade: if the
     * snapshot is 4 and 4 is entered again, nothing is queried. A different non-null value asks
     * the procedure for the code, and an emptied field clears the code. In every changed case the
     * snapshot is updated afterwards.
     */
    protected final void afterFieldInput() {
        
        String upit;
        
        if(isFocusedField("F.kratOcjenaDiplRadZaVU")) {
            if (!diplStud.kratOcjenaDiplRadZaVU.getValue().equals(wf_kratOcjenaDiplRadZaVU.getValue())) {
                if(!diplStud.kratOcjenaDiplRadZaVU.isNull()) {
                    
                    // The procedure gets the abbreviation and the current institution code, and
                    // its single result is written straight into sifOcjenaDiplRad.
                    upit = "EXECUTE PROCEDURE vratiECTSOcjenu("
                            + diplStud.kratOcjenaDiplRadZaVU.getQuotedFormatted()
                            + ", "
                            + Globals.temUstanova.sifOrgJed.getQuotedFormatted()
                            + ")";
                    
                    try {
                        DbStatement.executeSelectIntoAndRelease(upit, new WrapperField [] {diplStud.sifOcjenaDiplRad});
                        
                        // A null result means the institution has no such grade: an alert is shown
                        // and focus returns to the grade field.
                        if(diplStud.sifOcjenaDiplRad.isNull()) {
                            setMessage("Ocjena " + getFormField("F.kratOcjenaDiplRadZaVU").getWrapperField().getFormatted() + 
                                    " ne postoji na visokom učilištu "
                                    + Globals.temUstanova.nazOrgJed.getFormatted(), Message.ALERT);
                            moveFocus("F.kratOcjenaDiplRadZaVU");
                        }
                        
                    } catch (SQLException e) {
                        setMessage(e.getMessage());
                    }
                    
                } else {
                    diplStud.sifOcjenaDiplRad.setNull();
                }
                wf_kratOcjenaDiplRadZaVU.setValue(diplStud.kratOcjenaDiplRadZaVU.getValue());
            }
        
            wrapperToForm();
        }
        
        // Proposals are fetched only for a non-empty JMBAG whose text differs from the snapshot.
        if(isFocusedField("F.JMBAG") && !diplStud.JMBAG.isNull()) {
            System.out.println("2. poslije old " + oldJMBAG.getValue());
            System.out.println("2. poslije new " + diplStud.JMBAG.getValue());
            if (!diplStud.JMBAG.getString().equals(oldJMBAG.getString())) {
                ponudiIzDiplStudIzbor();
            }
        }
        
        if(isFocusedField("F.sifPred") && !diplStud.sifPred.isNull()) {
            provjeraStatusa();
        }
        
        // A new institution or element can change whether the task number is generated. When it
        // is, any typed number is cleared so that afterInsertCheck supplies it. The document
        // layout is then looked up again.
        if(isFocusedField("F.sifSmjer") || isFocusedField("F.sifVU")) {
            enableRbrZadatak();
            if(generirajRbrZadatak) {
                diplStud.rbrDiplZadatak.setNull();
            }
            getIzgledDokumenata();
        }
    }
    
    /**
     * Asks the procedure for the student's status in the chosen subject. -1 reports the subject as
     * not enrolled, 0 as exempted, and 1 as enrolled but not passed. Any other status leaves the
     * message empty and no dialog appears. Errors only set a form message.
     */
    private void provjeraStatusa() {
        IntegerField status = new IntegerField();
        String poruka = "";
        
        // Arguments are the quoted JMBAG and the subject code as a plain integer.
        String sSql = "EXECUTE PROCEDURE checkDiplStudIzborPredUpisniNaUpList(" +
                diplStud.JMBAG.getQuotedFormatted()	+ ", " +
                diplStud.sifPred.getInteger() + ");";
        
        try {
            DbStatement.executeSelectIntoAndRelease(sSql, new WrapperField [] {status});
            
            switch (status.getIntValue()) {
                case -1 : poruka = "Predmet " + diplStud.sifPred.getIntValue() + " "
                        + diplStud.predZaDiplStud.nazPred.getString() +
                        "\n student nije upisao.\n";
                break;
                case 0 : poruka = "\nStudent je oslobođen polaganja ispita iz predmeta\n"
                        + diplStud.sifPred.getIntValue() + " "
                        + diplStud.predZaDiplStud.nazPred.getString();
                break;
                case 1 : poruka = "\nStudent ima upisan predmet \n" + diplStud.sifPred.getIntValue() + " " 
                        + diplStud.predZaDiplStud.nazPred.getString() +
                        "\n ali ga nije položio.";
            }
            
            if (!poruka.equals ("")) {
                MessageDialog.information(poruka);
            }
        } catch(SQLException ex) {
            setMessage(ex);
        }
        
    }
    
    /**
     * Runs only when generation is on. The procedure gets the institution, the element and the
     * constant 12, and its integer result is stored as text in rbrDiplZadatak. If the call fails,
     * the error is shown and false is returned; otherwise true.
     */
    @Override
    public boolean afterInsertCheck() {
        if(generirajRbrZadatak) {
            IntegerField intRbrDiplZadatak = new IntegerField();
            
            try {
                DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE genBrojVrDokumSmjer (" +
                        diplStud.sifVU.getQuotedFormatted() + " , " +
                        diplStud.sifSmjer.getQuotedFormatted() + ", 12)",
                        new WrapperField [] {intRbrDiplZadatak});
                diplStud.rbrDiplZadatak.setValue(Integer.toString(intRbrDiplZadatak.getIntValue()));
                
            } catch (SQLException e) {
                setMessage(e);
                return false;
            }
        }
        return true;
    }
    
    /**
     * The procedure returns one row per unmet teaching obligation for the institution, student and
     * element. Each row adds a bulleted line to the warning, so two rows give a header plus two
     * lines. If there are any rows, the user must confirm and declining returns false. A database
     * error also returns false.
     */
    @Override
    public boolean afterInsertPreCommit() {
        DbCursor dbc = new DbCursor();
        CharField upozorenje = new CharField();
        String tekstUpozorenja = "Student nije obavio sve nastavne obaveze:";
        int brojNeobavljenih = 0;

        try {
            // Values come from the wrappers bound to the named form fields rather than from
            // diplStud members.
            dbc.openAndRelease("EXECUTE PROCEDURE obavioSveNaSmjeru(" +
                    getFormField("F.sifVU").getWrapperField().getQuotedFormatted() + ", " +
                    getFormField("F.JMBAG").getWrapperField().getQuotedFormatted() + ", " +
                    getFormField("F.sifSmjer").getWrapperField().getQuotedFormatted() + ", 1)",
                    new WrapperField [] {upozorenje});

            // The row count is read before fetching so that an empty result skips both the fetch
            // loop and the confirmation.
            brojNeobavljenih = dbc.getRowCount();

            if(brojNeobavljenih != 0) {
                dbc.fetchFirst();
                do {
                    tekstUpozorenja += "\n   - " + upozorenje.getFormatted();
                } while(dbc.fetchNext());
            }

        } catch (SQLException e) {
            setMessage(e);
            return false;
        }

        if(brojNeobavljenih != 0) {
            if(!(MessageDialog.askConfirm(this, tekstUpozorenja + "\nŽelite li nastaviti?", "Upozorenje"))) {
                return false;
            }
        }

        return true;
    }
    
    /**
     * Proposes a mentor for the institution in F.sifVU. The result is applied only when it is
     * non-null, and then it replaces whatever mentor is in the field. On error the message is
     * shown and nothing changes.
     */
    private void ponudiMentor() {
        CharField oznOsoba = new CharField();
        WrapperField [] outParams;
        outParams = new WrapperField[]{oznOsoba};
        
        try {
            DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE ponudiMentorDipl(" +
                    getFormField("F.sifVU").getWrapperField().getQuotedFormatted() + ")", outParams);
        } catch (SQLException e) {
            setMessage(e);
            return;
        }
        if (!oznOsoba.isNull())
            setValue(getFormField("F.oznOsoba"), oznOsoba.getValue());
        
    }
    
    /**
     * Does nothing without an institution. Without an element, only the parallel-study proposal is
     * made. Otherwise one procedure returns five proposals. Mentor, topic, subject and assignment
     * date are applied only where the form field is still empty, while the parallel-study value is
     * applied whenever returned. Each applied reference is checked to load its related names.
     */
    private void ponudiIzDiplStudIzbor() {
        if(diplStud.sifVU.isNull()) {
            return;
        }
        
        if(diplStud.sifSmjer.isNull()) {
            ponudiParalelniStudij();
            wrapperToForm();
            return;
        }
        
        CharField oznOsoba = new CharField();
        SmallintField rbrTema = new SmallintField();
        IntegerField sifPred = new IntegerField();
        CharField paralelniStudij = new CharField();
        DateField datumDodjelaTema = new DateField();
        
        try {
            DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE ponudiIzDiplStudIzbor(" +
                     diplStud.JMBAG.getQuotedFormatted() + ", " +
                    diplStud.sifVU.getQuotedFormatted() + ", " +
                    diplStud.sifSmjer.getQuotedFormatted() + ")",
                    new WrapperField [] {oznOsoba, rbrTema, sifPred, paralelniStudij, datumDodjelaTema});
            if(!oznOsoba.isNull() && diplStud.oznOsoba.isNull()) {
                setValue(getFormField("F.oznOsoba"), oznOsoba.getValue());
                diplStud.checkRefInt(diplStud.osobaUst.oznOsoba);
            }
            if(!rbrTema.isNull() && diplStud.rbrTema.isNull()) {
                setValue(getFormField("F.rbrTema"), rbrTema.getValue());
                diplStud.checkRefInt(diplStud.diplTemaPrijedlogSmjer.rbrTema);
            }
            if(!sifPred.isNull() && diplStud.sifPred.isNull()) {
                setValue(getFormField("F.sifPred"), sifPred.getValue());
                diplStud.checkRefInt(diplStud.predZaDiplStud.sifPred);
            }
            if(!paralelniStudij.isNull()) {
                setValue(getFormField("F.paralelniStudij"), paralelniStudij.getValue());
            }
            if(!datumDodjelaTema.isNull() && diplStud.datumDodjelaTema.isNull()) {
                setValue(getFormField("F.datumDodjelaTema"), datumDodjelaTema.getValue());
            }
            // When none of the four main proposals came back, the parallel-study value is asked
            // for separately.
            if(oznOsoba.isNull() && rbrTema.isNull() && sifPred.isNull() && datumDodjelaTema.isNull()) {
                ponudiParalelniStudij();
            }
            wrapperToForm();
        } catch (SQLException e) {
            // An exception from any checkRefInt also lands here, skipping the remaining proposals
            // and the refresh.
            setMessage(e);
            return;
        }
    }
    
    /**
     * Writes the procedure's result straight into diplStud.paralelniStudij; callers refresh the
     * form with wrapperToForm.
     */
    private void ponudiParalelniStudij() {
        
        try {
            DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE ponudiParalelniStudij ("
                    + diplStud.sifVU.getQuotedFormatted()
                    + ", " + diplStud.JMBAG.getQuotedFormatted() + ")",
                    new WrapperField [] {diplStud.paralelniStudij});
        } catch (SQLException e) {
            setMessage(e);
            return;
        }
        
    }
    
    /**
     * The flag is reset first, so a missing institution or element, or a failed call, leaves
     * generation off. A failed call returns before any focus setting is changed.
     */
    private void enableRbrZadatak() {

        CharField genBrojDiplZavIspit = new CharField();
        generirajRbrZadatak = false;
        
        if(diplStud.sifVU.isNull() || diplStud.sifSmjer.isNull() ) {
            // bez VU i elementa strukture studija nema se što provjeriti
        } else {
            String upit = "EXECUTE PROCEDURE trebaGenBrojVrDokumSmjer ("
                    + diplStud.sifVU.getQuotedFormatted() 
                    + ","
                    + diplStud.sifSmjer.getQuotedFormatted()
                    + ", 12)";
            
            try {
                DbStatement.executeSelectIntoAndRelease(upit, new WrapperField [] {genBrojDiplZavIspit});
            } catch (SQLException e) {
                setMessage(e);
                return;
            }
            
            // The subject field is made focusable again before the answer is evaluated, so it does
            // not stay disabled from an earlier element.
            setFocusEnabled("F.sifPred", true);
            
            // "D" turns generation on and locks the task number field. For institution 36 the
            // subject field is locked as well. Any other answer leaves the number user-editable.
            if(genBrojDiplZavIspit.getString().equals("D")) {
                generirajRbrZadatak = true;
                setFocusEnabled("F.rbrDiplZadatak", false);

                if(diplStud.sifVU.getIntValue() == 36) {
                    setFocusEnabled("F.sifPred", false);
                }
            } else {
                generirajRbrZadatak = false;
                setFocusEnabled("F.rbrDiplZadatak", true);
            }

        }
    }
    
    /**
     * Keeps the previous layout value when the study level is null or the lookup fails; a failure
     * only shows a message.
     */
    private void getIzgledDokumenata() {
        
        if(diplStud.diplRok.smjer.razStudij.sifRazStudij.isNull()) {
            return;
        }
        
        try {
            izgledDokumenata = IsvuFunctions.getIzgledDokumenata(diplStud.diplRok.smjer.razStudij.sifRazStudij);
        } catch (SQLException e) {
            setMessage(e);
            return;
        }
        
    }
    
}
