/*
 * Backs a Swing form for querying, inserting, updating and deleting studentVUPDS records through a
 * StudentVUPDSWrapper whose attach pattern includes the related stud, orgJed, genOrgJed, mjesto
 * and razlprestprava nodes. The FreeForm hooks overridden here drive the flow. beforeQuery and
 * beforeInsert prefill the institution from Globals.temUstanova, and afterFieldInput reacts to
 * JMBAG, sifVU and AAIuid entries. The Check hooks gate each action, and the PreCommit hooks run
 * extra SQL statements and stored procedures. State carried from one hook to another lives in the
 * wOld fields, brisiIstud and zatrazenVID, so the places that set and read them must stay paired.
 * Built with simpleMasterFrom true, the form leaves out its AAI block and refuses insert, update
 * and delete.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.CatalogComboBoxFormFieldHelper;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormField;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.FormLabel;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.provider.informix.ExtendedInformixExceptionInterpreter;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.stud.StudentVUPDSWrapper;

import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * None of the overridden hooks is called from inside this class. The helpers srediFokuseUpdate,
 * srediFokuseInsert, vrijednostiUPoljaZaAAI and clearAAIFields are called from those hooks.
 */
public class StudentVUPDSForm extends FreeForm {
    
    /**
     * Remembers the sifVU seen at the last insert prefill or sifVU input, so afterFieldInput
     * recomputes AAI values only when the code really changes. cancelInsert nulls it.
     */
    private WrapperField wOldSifVU = new IntegerField();
    /**
     * Holds the formatted JMBAG last used for AAI computation. afterFieldInput compares it as
     * text, so entering the same JMBAG again does not start another UID lookup.
     */
    private WrapperField wOldJMBAG = new CharField();
    /**
     * Snapshot of datIspis taken in beforeUpdate. afterUpdatePreCommit compares against it to
     * detect whether the date was set or cleared.
     */
    private WrapperField wOldDatIspis = new DateField();
    /**
     * Set by beforeDeleteCheck when the user agrees to delete the stud record too, and read by
     * afterDeletePreCommit. It is reset at the start of each delete check, so an earlier answer
     * cannot carry over into the next delete.
     */
    private boolean brisiIstud;
    /**
     * When true, the AAI block of fields is not created and the isActionPermitted overrides refuse
     * insert, update and delete.
     */
    private boolean simpleMasterFrom = false;
    /**
     * Row wrapper behind the form. Methods here write its fields directly, through SQL select-into
     * calls and identity lookups, and then call wrapperToForm to show the result.
     */
    protected StudentVUPDSWrapper studentVUPDS;
    
    /**
     * Request flag for creating an electronic identity during update. It is set through
     * setZatraziVID and read by beforeUpdate and beforeUpdateCheck. cancelUpdate and
     * afterUpdatePostCommit clear it.
     */
    private boolean zatrazenVID = false;
    
    public void setZatraziVID(boolean zvid) {
        zatrazenVID=zvid;
    }
    
    /** Creates a new instance of StudentVUPDSForm */
    public StudentVUPDSForm(FormFrame frame) {
        // Defaults to the full form, with editing actions and the AAI block.
        this(frame, false);
    }
    
    public StudentVUPDSForm(FormFrame frame, boolean simpleMasterFrom) {
        super(frame);
        // Stored before the setup calls because setDefaultFormFields reads it to decide whether to
        // add the AAI block.
        this.simpleMasterFrom = simpleMasterFrom;
        
        // Order matters here. The wrapper must exist before setDefaultFormFields binds fields to
        // studentVUPDS members, and addToForm runs after every field is registered.
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
    }
    
    // Kreira wrapper s postavkama pretrazivanja
    public void setDefaultWrapper() {
        // The attach pattern lists wrapper node paths separated by '|'. The nested members used
        // through studentVUPDS below (stud, orgJed, orgJed.genOrgJed, mjesto, razlprestprava)
        // match these paths, so a path removed here must also disappear from those uses.
        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
        rwec.setAttachPattern("/studentVUPDS|"+
                "/studentVUPDS/stud|"+
                "/studentVUPDS/orgJed|"+
                "/studentVUPDS/orgJed/genOrgJed|"+
                "/studentVUPDS/mjesto|"+
                "/studentVUPDS/razlprestprava");
                
        studentVUPDS = new StudentVUPDSWrapper(rwec);
        setWrapper(studentVUPDS);
                
        // Prints the resulting wrapper tree to standard output each time the form is constructed.
        System.out.println(getWrapper().getWrapperTree());
        
        // Query results are sorted by sifVU, then stud.prezStud, then stud.imeStud.
        wrapper.setOrderBy(
                new WrapperField[] {
                    studentVUPDS.sifVU,
                    studentVUPDS.stud.prezStud,
                    studentVUPDS.stud.imeStud
                });
        
        ArrayList excludeList = new ArrayList();
        excludeList.add("studVUPDS"); // studVUPDS iskljucujemo iz provjere referencijalnog integriteta
        studentVUPDS.setCheckRefConstraintExcludeList(excludeList);        
    }
    
    public void setDefaultFormFields() {
        // The first constructor argument is the name passed to getFormField throughout this class,
        // so it must stay in step with those string lookups.
        FormField sifVUFF = new TextFormField ("F.sifVU", "Visoko učilište", "", 5, this);
        addFormField(sifVUFF, studentVUPDS.sifVU);
        sifVUFF.setDefaultToolTip("Šifra");
        
        FormField orgJedNazOrgJedFF = new TextFormField ("F.orgJedNazOrgJed", "", "", 32, this);
        addFormField(orgJedNazOrgJedFF, studentVUPDS.orgJed.nazOrgJed);
        orgJedNazOrgJedFF.setDefaultToolTip("Naziv");
        orgJedNazOrgJedFF.setUserDefinedReportLongName("Naziv organizacijske jedinice");
        
        FormField orgJedNazGenOrgJedFF = new TextFormField ("F.orgJedNazGenOrgJed", "", "", 32, this);
        addFormField(orgJedNazGenOrgJedFF, studentVUPDS.orgJed.genOrgJed.nazOrgJed);
        orgJedNazGenOrgJedFF.setDefaultToolTip("Naziv generičkog VU");
        orgJedNazGenOrgJedFF.setUserDefinedReportLongName("Naziv nadležne organizacijske jedinice");
        
        //stud
        simpleLayoutAddNewline();
        
        // F.JMBAG is the field whose input triggers the stud lookup, the AAI recomputation and the
        // existing-student offer in afterFieldInput and afterFieldInsert_BeforeCheckIntegrities.
        FormField JMBAGFF = new TextFormField ("F.JMBAG", "Student", "", 8, this);
        addFormField(JMBAGFF, studentVUPDS.JMBAG);
        JMBAGFF.setDefaultToolTip("JMBAG");
        
        FormField studImeStudFF = new TextFormField ("F.studImeStud", "", "", 22, this);
        addFormField(studImeStudFF, studentVUPDS.stud.imeStud);
        studImeStudFF.setDefaultToolTip("Ime");
        
        FormField studPrezStudFF = new TextFormField ("F.studPrezStud", "", "", 22, this);
        addFormField(studPrezStudFF, studentVUPDS.stud.prezStud);
        studPrezStudFF.setDefaultToolTip("Prezime");
        
        FormField datUpisFF = new TextFormField ("F.datUpis", "Datum upisa", "", 8, this);
        addFormField(datUpisFF, studentVUPDS.datUpis);
        
        simpleLayoutAddNewline();
        
        FormField mbrStudStariFF = new TextFormField ("F.mbrStudStari", "Lokalni matični broj", "", 11, this);
        addFormField(mbrStudStariFF, studentVUPDS.mbrStudStari);
        
        simpleLayoutAddSpaces(2);
        
        FormField brKopIndexFF = new TextFormField ("F.brKopIndex", "Broj kopija indeksa", "", 3, this);
        addFormField(brKopIndexFF, studentVUPDS.brKopIndex);
        
        simpleLayoutAddSpaces(2);
        
        FormField rbrMatKnjFF = new TextFormField ("F.rbrMatKnj", "Rbr. u matičnoj knjizi", "", 7, this);
        addFormField(rbrMatKnjFF, studentVUPDS.rbrMatKnj);
        
        simpleLayoutAddSpaces(2);
        
        // The icons and the D/N arrays are shared by the yes/no combo boxes below. Values, display
        // texts and icons pair by index, so the arrays must keep the same length and order.
        ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
        ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
        String[] values = new String[] { "D", "N"};
        String[] displayValues = new String[] { "Da", "Ne"};
        
        // Differs from the other yes/no boxes in its default value D and in its first boolean
        // flag, whose effect is defined by ComboBoxFormFieldFactory.
        FormField oznDijasporaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.oznDijaspora", "Student iz dijaspore", "",
            3, values, displayValues, new Icon[]{yesIcon, noIcon}, "D", true, false, this);
        addFormField(oznDijasporaFF, studentVUPDS.oznDijaspora);
        
        //razlprestprava
        simpleLayoutAddNewline();
        
        FormField datIspisFF = new TextFormField ("F.datIspis", "Datum ispisa", "", 8, this);
        addFormField(datIspisFF, studentVUPDS.datIspis);
        
        simpleLayoutAddSpaces(3);
        
        // Catalog combo built from the razlprestprava code and description fields and ordered by
        // the code ascending. The chosen code is bound to studentVUPDS.sifRazlPrestPrava.
        ComboBoxFormField sifRazlPrestPravaFF =
                CatalogComboBoxFormFieldHelper.createComboBoxFormField("F.sifRazlPrestPrava", 
                "Razlog ispisa", "", 18,
                studentVUPDS.razlprestprava.sifRazlPrestPrava,
                studentVUPDS.razlprestprava.opisRazlPrestPrava,
                true, true,
                new WrapperField[] { studentVUPDS.razlprestprava.sifRazlPrestPrava },
                new String[] {"ASC"}, null, this);
        addFormField(sifRazlPrestPravaFF, studentVUPDS.sifRazlPrestPrava);
        
        simpleLayoutAddSpaces(4);
        
        FormField datPodDokFF = new TextFormField ("F.datPodDok", "Datum podizanja dokumenata", "", 8, this);
        addFormField(datPodDokFF, studentVUPDS.datPodDok);
        
        //email
        simpleLayoutAddNewline();
        
        FormField eMailStudFF = new TextFormField ("F.eMailStud", "E-mail", "", 24, this);
        addFormField(eMailStudFF, studentVUPDS.eMailStud);
        
        FormField emailAktivanFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.emailAktivan", "E-mail aktivan", "",
            3, values, displayValues, new Icon[]{yesIcon, noIcon}, "N", false, false, this);
        addFormField(emailAktivanFF, studentVUPDS.emailAktivan);   
        // emailAktivan is display-only: neither insert nor update can change it, and
        // srediFokuseUpdate also keeps it locked.
        emailAktivanFF.setInputEnabled(false);
        emailAktivanFF.setUpdateEnabled(false);
        
        FormField subvencioniranNaDrugomVUFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.subvencioniranNaDrugomVU", "Prilikom upisa na VU subvencioniran drugdje", "",
            3, values, displayValues, new Icon[]{yesIcon, noIcon}, "N", false, false, this);
        addFormField(subvencioniranNaDrugomVUFF, studentVUPDS.subvencioniranNaDrugomVU);
                    
        //potpunoVU
        simpleLayoutAddNewline();
        
        FormField komentarFF = new TextFormField ("F.komentar", "Komentar uz studenta", "", 48, this);
        addFormField(komentarFF, studentVUPDS.komentar);
                
        FormField potpunoUISVUFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.potpunoUISVU", "Svi podaci vode se kroz ISVU", "",
            3, values, displayValues, new Icon[]{yesIcon, noIcon}, "D", false, false, this);
        addFormField(potpunoUISVUFF, studentVUPDS.potpunoUISVU);
                
        //nacin studiranja
        simpleLayoutAddNewline();
        
        addGraphicLine(7, 2, 16);
        
        simpleLayoutAddNewline();
                
        // P and D pair by index with the two display texts, and the combo defaults to D.
        String[] realValuesNacinStudiranja = new String[] { "P", "D"};
        String[] displayValuesNacinStudiranja = new String[] { "U punom radnom vremenu", "Dijelom radnog vremena"};
        
        FormField nacinStudiranjaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.nacinStudiranja", "Način studiranja", "",
            20, realValuesNacinStudiranja, displayValuesNacinStudiranja,
            "D", false, this);
        addFormField(nacinStudiranjaFF, studentVUPDS.nacinStudiranja);
        nacinStudiranjaFF.setDefaultToolTip("Način studiranja studenta poslijediplomskog studija na " +
                "visokom učilištu");
        // Explicitly opened for insert and update, since afterInsertPreCommit and
        // afterUpdatePreCommit pass this value to the database in their own statements.
        nacinStudiranjaFF.setInputEnabled(true);
        nacinStudiranjaFF.setUpdateEnabled(true);
        nacinStudiranjaFF.setUserDefinedReportLongName("Način studiranja studenta poslijediplomskog" +
                " studija");
            
        // The AAI block exists only in the full form. The AAI hooks elsewhere look these fields up
        // by name.
        if (!simpleMasterFrom) {
            //aai
            simpleLayoutAddNewline(2);
        
            JLabel labela2 = new FormLabel("Podaci vezani za AAI");
            addFormLabel(labela2,9,25,30,1);
                    
            addGraphicLine(9, 2, 16);
        
            addGraphicLine(9, 41, 38);
                
            FormField AAIkorisnickaOznakaFF = new TextFormField ("F.AAIkorisnickaOznaka", 
                    "AAI oznaka", "", 29, this);
            addFormField(AAIkorisnickaOznakaFF, studentVUPDS.AAIkorisnickaOznaka);
            // The AAI oznaka, UID, e-mail and address fields start out locked. srediFokuseInsert
            // and beforeUpdateCheck open some of them when the institution's AAI settings allow.
            AAIkorisnickaOznakaFF.setInputEnabled(false);
            AAIkorisnickaOznakaFF.setUpdateEnabled(false);
                
            simpleLayoutAddSpaces(11);
                
            FormField AAIuidFF = new TextFormField ("F.AAIuid", "AAI UID", "", 18, this);
            addFormField(AAIuidFF, studentVUPDS.AAIuid);
            AAIuidFF.setInputEnabled(false);
            AAIuidFF.setUpdateEnabled(false);
        
            simpleLayoutAddNewline();
            
            FormField emailNaVUFF = new TextFormField ("F.emailNaVU", "E-mail na visokom učilištu", 
                    "", 29, this);
            addFormField(emailNaVUFF, studentVUPDS.emailNaVU);            
            emailNaVUFF.setInputEnabled(false);
            emailNaVUFF.setUpdateEnabled(false);
                        
            // The six status codes pair by index with their display texts. This class writes N
            // when AAI data is cleared and Z when an identity is requested, and beforeUpdateCheck
            // treats B, G and H the same way.
            String[] realValues3 = new String[]{"N", "Z", "B",  "K", "G", "H"};
            String[] displayValues3 = new String[]{
                "Nije kreiran", "Postavljen zahtjev za kreiranjem",
                "Postavljen zahtjev za brisanjem",
                "Kreiran", "Greška kod kreiranja", "Greška kod brisanja"};
                
            FormField virtualIDstatusFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.virtualIDstatus", "Status elektroničkog identiteta", "",
                14, realValues3, displayValues3, "N", false, this);
            addFormField(virtualIDstatusFF, studentVUPDS.virtualIDstatus);
            virtualIDstatusFF.setInputEnabled(false);
            virtualIDstatusFF.setUpdateEnabled(false);
            virtualIDstatusFF.setUserDefinedReportLongName("Status elektroničkog identiteta");
            
            simpleLayoutAddNewline();
        
            // The address fields are filled from Globals.temUstanova on insert
            // (vrijednostiUPoljaZaAAI) and from studentVUPDS.orgJed on update (beforeUpdate).
            FormField oznDrzavaFF = new TextFormField ("F.oznDrzava", "Službena adresa", "", 3, this);
            addFormField(oznDrzavaFF, studentVUPDS.oznDrzava);
            oznDrzavaFF.setDefaultToolTip("Oznaka države");
            oznDrzavaFF.setInputEnabled(false);
            oznDrzavaFF.setUpdateEnabled(false);
            
            FormField postoznFF = new TextFormField ("F.postOzn", "", "", 7, this);
            addFormField(postoznFF, studentVUPDS.postOzn);
            postoznFF.setDefaultToolTip("Poštanska oznaka");
            postoznFF.setInputEnabled(false);
            postoznFF.setUpdateEnabled(false);
            
            FormField mjestoNazMjestoFF = new TextFormField ("F.mjestoNazMjesto", "", "", 17, this);
            addFormField(mjestoNazMjestoFF, studentVUPDS.mjesto.nazMjesto);
            mjestoNazMjestoFF.setDefaultToolTip("Naziv mjesta");
            
            FormField ulicaBrFF = new TextFormField ("F.ulicaBr", "Ulica i broj", "", 27, this);
            addFormField(ulicaBrFF, studentVUPDS.ulicaBr);
            ulicaBrFF.setInputEnabled(false);
            ulicaBrFF.setUpdateEnabled(false);
        }
    }
    
    /**
     * Example: with simpleMasterFrom true, the label "Izmijeni (F9)" returns false. Any other
     * label, or any label when the flag is false, falls through to the superclass rule. Matching
     * is by exact label text, including the key hint.
     */
    protected boolean isActionPermittedMD(String action) {
        if (simpleMasterFrom) {
            if (action.equals("Unesi (F8)") || 
                    action.equals("Izmijeni (F9)") ||
                    action.equals("Obriši (F3)")) {
                return false;
            }
        }
        return super.isActionPermittedMD(action);
    }
    
    /**
     * Applies the same rule as isActionPermittedMD to the root-level action check, so both lists
     * must change together if the action labels change.
     */
    protected boolean isActionPermittedRoot(String action) {
        if (simpleMasterFrom) {
            if (action.equals("Unesi (F8)") || 
                    action.equals("Izmijeni (F9)") ||
                    action.equals("Obriši (F3)")) {
                return false;
            }
        }
        return super.isActionPermittedRoot(action);
    }
    
    /**
     * Prefills sifVU and both org-unit names from Globals.temUstanova so they appear in the query
     * form, then pushes wrapper values into the form and moves focus to F.JMBAG.
     */
    public void beforeQuery() {
        setValue(getFormField("F.sifVU"), 
                Globals.temUstanova.sifOrgJed);
        setValue(getFormField("F.orgJedNazOrgJed"), 
                Globals.temUstanova.nazOrgJed);
        setValue(getFormField("F.orgJedNazGenOrgJed"),
                Globals.temUstanova.genOrgJed.nazOrgJed);
        wrapperToForm();
        moveFocus(getFormField("F.JMBAG"));
    }
    
    /**
     * The datIspis snapshot is taken before editing starts so that afterUpdatePreCommit can tell
     * whether the user changed it.
     */
    public void beforeUpdate() {
        // Turns stud integrity checks back on for update, because beforeInsert leaves them
        // switched off.
        enableCheckAreaNode("/studentVUPDS/stud");
        wOldDatIspis.setValue(studentVUPDS.datIspis.getValue());
        
        // The identity request path runs only when AAI is enabled for the form's sifVU, the status
        // is N and setZatraziVID(true) was called.
        if (Globals.isAAIEnabled(getFormField("F.sifVU").getWrapperField().getFormatted())) {
            if (getFormField("F.virtualIDstatus").getWrapperField().getFormatted().equals("N") && zatrazenVID) {
                // If an AAI oznaka is already present, no lookup is made, but the status still
                // moves to Z below.
                if (getFormField("F.AAIkorisnickaOznaka").getWrapperField().isNull()) {
                    try {
                        // studentVUPDS.AAIuid and AAIkorisnickaOznaka are passed as targets. The
                        // e-mail call then reads the UID back through F.AAIuid, which is bound to
                        // that wrapper field, so the two calls must keep this order.
                        Globals.getUIDForAffiliation(
                                getFormField("F.studImeStud").getWrapperField().getFormatted(),
                                getFormField("F.studPrezStud").getWrapperField().getFormatted(),
                                getFormField("F.sifVU").getWrapperField().getFormatted(),
                                getFormField("F.JMBAG").getWrapperField().getFormatted(), "", "2",
                                studentVUPDS.AAIuid, 
                                studentVUPDS.AAIkorisnickaOznaka);  

                        Globals.getEMailForAffiliation(
                                getFormField("F.studImeStud").getWrapperField().getFormatted(),
                                getFormField("F.studPrezStud").getWrapperField().getFormatted(),
                                getFormField("F.sifVU").getWrapperField().getFormatted(),
                                getFormField("F.JMBAG").getWrapperField().getFormatted(), "", "2",
                                getFormField("F.AAIuid").getWrapperField().getFormatted(), 
                                studentVUPDS.emailNaVU);  
                    } catch (SQLException ex) {
                        // Database errors are turned into a readable message using the default
                        // toolkit and connection. Returning here skips the address copy and the Z
                        // status, so the record stays at N.
                        ExtendedInformixExceptionInterpreter eiei = new ExtendedInformixExceptionInterpreter();
                        eiei.setDatabaseToolkit(DbManager.getDefaultToolkit());
                    
                        MessageDialog.error(eiei.interpret(ex, DbManager.getDefaultConnection(), null));
                        return;
                    }           
            
                    // Unlike the insert path, which takes the address from Globals.temUstanova,
                    // update copies it from the record's linked orgJed.
                    setValue(getFormField("F.oznDrzava"), studentVUPDS.orgJed.oznDrzava.getFormatted());
                    setValue(getFormField("F.postOzn"), studentVUPDS.orgJed.postOzn.getFormatted());
                    setValue(getFormField("F.ulicaBr"), studentVUPDS.orgJed.ulicaBr.getFormatted());

                    wrapperToForm();
                    moveFocus(getFormField("F.AAIkorisnickaOznaka"));
                }
                // Marks the identity as requested whether or not a lookup was needed.
                setValue(getFormField("F.virtualIDstatus"), "Z"); 
            }
        }
    }
    
    /**
     * Restores default update enablement and clears the request flag before the superclass
     * cancels, so the next update starts from the normal field set.
     */
    public void cancelUpdate(boolean byUser) {
        srediFokuseUpdate();
        setZatraziVID(false);
        super.cancelUpdate(byUser);
    }
    
    /**
     * Nulls all three change trackers so the next insert compares against a fresh state. It also
     * wipes the AAI fields and resets the status to N.
     */
    public void cancelInsert(boolean byUser) {
        wOldJMBAG.setNull();
        wOldSifVU.setNull();
        wOldDatIspis.setNull();
        
        clearAAIFields(true);
        super.cancelInsert(byUser);
    }
    
    /**
     * Decides which AAI and address fields may be updated, then always returns true. If AAI is
     * enabled, the status is N and no identity is requested, all six fields are locked. A pending
     * request opens only UID, address and e-mail and locks every other field. Status B, G or H
     * locks all six. Any other status, such as K, opens address and e-mail but keeps oznaka and
     * UID locked. With AAI disabled, five are locked and oznaka follows isAAIAuthEnabled.
     */
    public boolean beforeUpdateCheck() {
        if (Globals.isAAIEnabled(getFormField("F.sifVU").getWrapperField().getFormatted())) {
            if (getFormField("F.virtualIDstatus").getWrapperField().getFormatted().equals("N") && !zatrazenVID) {
                getFormField("F.oznDrzava").setUpdateEnabled(false);
                getFormField("F.postOzn").setUpdateEnabled(false);
                getFormField("F.ulicaBr").setUpdateEnabled(false);
                getFormField("F.emailNaVU").setUpdateEnabled(false);
                getFormField("F.AAIkorisnickaOznaka").setUpdateEnabled(false);
                getFormField("F.AAIuid").setUpdateEnabled(false);
            } else if (zatrazenVID) {
                // Walks every registered field by index. Any name outside the five listed is
                // switched off for update, which narrows the update to identity data.
                // srediFokuseUpdate later undoes this.
                for (int i=0; i<getFormFields().size(); i++) {
                    if (getFormField(i).getName().equals("F.AAIuid") || getFormField(i).getName().equals("F.oznDrzava") || getFormField(i).getName().equals("F.postOzn") || getFormField(i).getName().equals("F.ulicaBr")|| getFormField(i).getName().equals("F.emailNaVU")) {
                        getFormField(i).setUpdateEnabled(true);
                    } else {
                        getFormField(i).setUpdateEnabled(false);
                    };
                }               
            } else if (getFormField("F.virtualIDstatus").getWrapperField().getFormatted().equals("B") || 
                getFormField("F.virtualIDstatus").getWrapperField().getFormatted().equals("G") ||
                getFormField("F.virtualIDstatus").getWrapperField().getFormatted().equals("H")) {
                getFormField("F.oznDrzava").setUpdateEnabled(false);
                getFormField("F.postOzn").setUpdateEnabled(false);
                getFormField("F.ulicaBr").setUpdateEnabled(false);
                getFormField("F.emailNaVU").setUpdateEnabled(false);
                getFormField("F.AAIkorisnickaOznaka").setUpdateEnabled(false);
                getFormField("F.AAIuid").setUpdateEnabled(false);
            } else {
                getFormField("F.oznDrzava").setUpdateEnabled(true);
                getFormField("F.postOzn").setUpdateEnabled(true);
                getFormField("F.ulicaBr").setUpdateEnabled(true);   
                getFormField("F.emailNaVU").setUpdateEnabled(true);
                getFormField("F.AAIkorisnickaOznaka").setUpdateEnabled(false);
                getFormField("F.AAIuid").setUpdateEnabled(false);
            }
        } else {
            getFormField("F.oznDrzava").setUpdateEnabled(false);
            getFormField("F.postOzn").setUpdateEnabled(false);
            getFormField("F.ulicaBr").setUpdateEnabled(false);
            getFormField("F.emailNaVU").setUpdateEnabled(false);
            getFormField("F.AAIkorisnickaOznaka").setUpdateEnabled(Globals.isAAIAuthEnabled(getFormField("F.sifVU").getWrapperField().getFormatted() ));
            getFormField("F.AAIuid").setUpdateEnabled(false);
        }
        return true;
    }
    
    /**
     * Re-evaluates which AAI fields accept input for the current sifVU before insert validation
     * continues.
     */
    public boolean beforeInsertCheck() {        
        srediFokuseInsert();
        return true;
    }
    
    /**
     * Stud and orgJed integrity checks are switched off while the defaults are written. orgJed
     * checks are switched back on at the end, and stud checks stay off for the insert.
     */
    public void beforeInsert() {
        disableCheckAreaNode("/studentVUPDS/stud");
        disableCheckAreaNode("/studentVUPDS/orgJed");
        setValue(getFormField("F.sifVU"), 
                Globals.temUstanova.sifOrgJed);
        setValue(getFormField("F.orgJedNazOrgJed"), 
                Globals.temUstanova.nazOrgJed);
        setValue(getFormField("F.orgJedNazGenOrgJed"),
                Globals.temUstanova.genOrgJed.nazOrgJed);
        wrapperToForm();
        moveFocus(getFormField("F.JMBAG"));
        // Recorded after the prefill so that afterFieldInput does not treat the default sifVU as a
        // user change.
        wOldSifVU.setValue(studentVUPDS.sifVU.getValue());
        enableCheckAreaNode("/studentVUPDS/orgJed");
    }
    
    /**
     * Runs two stored procedures and blocks the insert only when both conditions hold. For
     * example, a result of 0 with warning level R shows an information dialog and returns false. A
     * result of 0 with any other level, or a non-zero result, allows the insert. A database error
     * also returns false after the message is shown.
     */
    protected boolean afterInsertCheck() {
        
        // Upis nije dopusten ako na VU nije obavljeno prebacivanje studenata
        // poslijediplomskih studija iz ISSP-a, a database.warningLevel je R
        
        String procedura1="EXECUTE PROCEDURE isVUsaPDSStudentimauISVU("+
                getFormField("F.sifVU").getWrapperField().getQuotedFormatted()+")";

        
        String procedura2="EXECUTE PROCEDURE _getproperty('database.warningLevel')";
        
        SmallintField wfp1= new SmallintField();
        CharField wfp2= new CharField();
        
        try {
            // Each procedure runs in its own select-into call. wfp1 receives a smallint result and
            // wfp2 receives the property text compared below.
            DbStatement.executeSelectIntoAndRelease(procedura1,
                    new WrapperField[]{wfp1});
            
            DbStatement.executeSelectIntoAndRelease(procedura2,
                    new WrapperField[]{wfp2});
        }
        catch (SQLException e) {
            setMessage(e);
            return false;
        }
        
        if ((wfp1.getIntValue()==0) && (wfp2.getString().equals("R"))) {
            MessageDialog.information("Ne možete upisati studenta jer niste \n" +
                    "obavili prebacivanje studenata poslijediplomskih studija iz ISSP-a");
            return false;
        }
        
        return true;
    }
    
    public void afterUpdatePostCommit() {
        srediFokuseUpdate();  
        setZatraziVID(false);
    }    
    
    public boolean afterUpdatePreCommit() {
        // Objects.equals treats two nulls as equal, so an update that leaves datIspis empty asks
        // nothing. A newly set date and a cleared date each need user confirmation, and declining
        // aborts the save by returning false.
        if (!java.util.Objects.equals(studentVUPDS.datIspis.getValue(), wOldDatIspis.getValue())) {
            
            if ((!studentVUPDS.datIspis.isNull()) && (!MessageDialog.askConfirm(this,"Upisali ste datum " +
                    "ispisa studenta sa visokog učilišta.\nŽelite li stvarno obaviti ispis studenta sa VU ? ",
                    "Potvrda ispisa"))) {
                return false;
            }
            
            if ((studentVUPDS.datIspis.isNull()) && (!MessageDialog.askConfirm(this,"Poništili ste datum " +
                    "ispisa studenta sa visokog učilišta.\nŽelite li stvarno obnoviti upis studenta na " +
                    "VU ? ","Potvrda poništenja ispisa"))) {
                return false;
            }
            
        }
        
        // nacinStudiranja is written with its own UPDATE keyed on JMBAG and sifVU, after the
        // datIspis confirmations. An SQL failure is shown and returns false.
        String ex = "UPDATE studVUPDS  SET nacinStudiranja = " + 
                    studentVUPDS.nacinStudiranja.getQuotedFormattedForInsert() +
                    " WHERE JMBAG = " +
                    studentVUPDS.JMBAG.getQuotedFormattedForInsert() + " AND sifVU = " +
                    studentVUPDS.sifVU.getQuotedFormattedForInsert();
                        
        try {
            DbStatement.executeUpdateAndRelease(ex);
            return true;
        } catch (SQLException e) {
            setMessage(e);
            return false;
        }
    }
    
    /**
     * Asks drugiStudVU for a value for this JMBAG and sifVU.
     */
    protected boolean beforeDeleteCheck() {
        brisiIstud = false;
        
        String stmt = "EXECUTE PROCEDURE drugiStudVU(" +
            studentVUPDS.JMBAG.getQuotedFormatted() + ", " +
            studentVUPDS.sifVU.getQuotedFormatted() + ")";
        
        WrapperField[] wf_cnt = new WrapperField[1];
        wf_cnt[0] = new IntegerField();
        
        try {
            DbStatement.executeSelectIntoAndRelease(stmt, wf_cnt);
            
            // Results 0 and 2 require a confirmation that the stud record is deleted as well,
            // which sets brisiIstud, and declining cancels the delete. Any other value, such as 1,
            // lets the delete go ahead with brisiIstud left false.
            if ( (wf_cnt[0].getIntValue() == 0) || (wf_cnt[0].getIntValue() == 2)) {
                // uz potvrdu se brisu i maticni podaci o studentu
                if (MessageDialog.askConfirm(this,
                        "U ISVU je evidentiran upis studenta samo na ovo visoko učilište.\n" +
                        "Brisanjem podataka o studentu na ovom visokom učilištu, izbrisat će se i " +
                        "matični podaci o studentu!!!\nŽelite li nastaviti s brisanjem ? ", "Potvrda brisanja")) {
                    brisiIstud = true;
                    return true;
                } 
                return false;
            }
            return true;
        } catch (SQLException e) {
            setMessage(e);
            return false;
        }
    }
    
    
    /**
     * Calls the stored procedure with JMBAG, sifVU, three NULL arguments, nacinStudiranja and a
     * final 'N'. afterFieldInsert_BeforeCheckIntegrities calls the same procedure with 'D' for
     * students already present in studVUOP.
     */
    protected boolean afterInsertPreCommit() {
        // upisuje studenta u studPDS i studVUPDS
        
        String stmt = "EXECUTE PROCEDURE insertStudPDSStudVUPDS  (" +
            studentVUPDS.JMBAG.getQuotedFormatted() + ", " +
            studentVUPDS.sifVU.getQuotedFormatted() + ", " +
            "NULL, NULL, NULL, " +
            studentVUPDS.nacinStudiranja.getQuotedFormatted() + ", 'N')";
        
        try {
            DbStatement.executeUpdateAndRelease(stmt);
            return true;
        } catch (SQLException e) {
            setMessage(e);
            return false;
        }
    }
    
    /**
     * brisiStudStudVU runs only when the user confirmed it in beforeDeleteCheck. A failure is
     * reported against the wrapper and stops the delete.
     */
    protected boolean afterDeletePreCommit() {
        if (brisiIstud) {
            try {
                String ex = "EXECUTE PROCEDURE brisiStudStudVU (" +
                        studentVUPDS.JMBAG.getQuotedFormatted() + ")";
                DbStatement.executeUpdateAndRelease(ex);
            } catch (SQLException e) {
                setMessage(e, wrapper);
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Acts only while F.JMBAG is focused and both JMBAG and sifVU are filled.
     */
    protected void afterFieldInsert_BeforeCheckIntegrities() {
        // Ako je student vec upisan na VU (studVUOP), nudi se da ga se evidentira
        // i kao studenta poslijediplomskog studija
        
        if (isFocusedField("F.JMBAG") && 
                ((!studentVUPDS.JMBAG.isNull()) && (!studentVUPDS.sifVU.isNull()) )) {
            WrapperField[] wf = new WrapperField[1];
            wf[0] = new CharField();
            
            // Returns the JMBAG only when a studVUOP row exists for this JMBAG and sifVU with no
            // matching studVUPDS row, so students already recorded in studVUPDS are not offered
            // again.
            String ex =
                    "SELECT JMBAG FROM studVUOP WHERE JMBAG = " +
                    studentVUPDS.JMBAG.getQuotedFormatted() +
                    
                    " AND sifVU = " + studentVUPDS.sifVU.getQuotedFormatted() +
                    
                    " AND NOT EXISTS " +
                    
                    " (SELECT JMBAG FROM studVUPDS" +
                    " WHERE studVUPDS.JMBAG = studVUOP.JMBAG" +
                    " AND studVUPDS.sifVU = studVUOP.sifVU)";
            
            try {
                DbStatement.executeSelectIntoAndRelease(ex, wf);
            } catch (SQLException e) {
                // A query error is reported but does not end the method, and wf[0] is checked
                // below as usual.
                setMessage(e);
            }
            
            // A non-null wf[0] means the studVUOP query found the student. The user can accept the
            // offer or just stay on F.JMBAG.
            if (!wf[0].isNull()) {
                if (MessageDialog.askConfirm(this, "Student s JMBAG-om " +
                        wf[0].getFormatted() + " je već upisan na Vaše visoko učilište.\n" +
                        "Želite li ga evidentirati i kao studenta poslijediplomskog studija?", "Potvrda unosa")) {
                    
                    // Uses the JMBAG read back from studVUOP and passes 'D' as the last argument,
                    // unlike the 'N' of afterInsertPreCommit.
                    ex = "EXECUTE PROCEDURE insertStudPDSStudVUPDS  (" +
                            wf[0].getQuotedFormatted() + ", " +
                            studentVUPDS.sifVU.getQuotedFormatted() + ", " +
                            "NULL, NULL, NULL, " +
                            studentVUPDS.nacinStudiranja.getQuotedFormatted() + ", 'D')";
                    
                    // The pending insert is cancelled before the procedure runs, so the form has
                    // left its insert before the row is created by the procedure.
                    cancel();
                    try {
                        DbStatement.executeUpdateAndRelease(ex);
                    } catch (SQLException e) {
                        setMessage(e);
                        return;
                    }
                    setMessage("Student s JMBAG-om " + wf[0].getFormatted() +" uspješno je evidentiran kao student poslijediplomskog studija.\n" +
                    "Pokrenut će se dohvat kako biste pregledali/ažurirali podatke.");
                    // Switches to query mode, sets JMBAG after initQuery and then confirms, so the
                    // query runs with that JMBAG and the new record is loaded for review.
                    initQuery();
                    studentVUPDS.JMBAG.setValue(wf[0].getString());
                    wrapperToForm();
                    confirmQuery();
                    moveFocus("F.JMBAG");
                }
                else {
                    moveFocus("F.JMBAG");
                }
            }
        }
    }
    
    
    /**
     * Handles input in three fields. JMBAG loads stud data and refreshes AAI values. sifVU updates
     * AAI data and input enablement when it changes. AAIuid is validated and copied into the AAI
     * oznaka.
     */
    public void afterFieldInput() {
        if (isFocusedField("F.JMBAG")) {
            if (!studentVUPDS.JMBAG.isNull()) {
                // dohvat maticnih podataka studenta za uneseni JMBAG
                studentVUPDS.stud.imeStud.setNull();
                
                // imeStud was nulled just before this lookup, so the check below reflects only
                // this JMBAG and not a name left over from an earlier one.
                try {
                    DbStatement.executeSelectIntoAndRelease(
                            "SELECT studOP.JMBG, studOP.imeStud, studOP.prezStud FROM studOP WHERE "+
                            "studOP.JMBAG = " + studentVUPDS.JMBAG.getQuotedFormatted(),
                            new WrapperField[] {
                                studentVUPDS.stud.JMBG,
                                studentVUPDS.stud.imeStud,
                                studentVUPDS.stud.prezStud
                            }
                        );
                } catch (SQLException exc) {
                    setMessage(exc);
                }
                // An empty name after the lookup is treated as an unknown JMBAG: an alert is shown
                // and focus goes back to F.JMBAG.
                if (studentVUPDS.stud.imeStud.isNull()) {
                    setMessage("Ne postoji student s navedenim JMBAG-om!", Message.ALERT);
                    moveFocus("F.JMBAG");
                }
            } else {
                // Clearing JMBAG also clears the student's first and last name.
                studentVUPDS.stud.imeStud.setNull();
                studentVUPDS.stud.prezStud.setNull();
            }
            
            // Example: typing the same JMBAG again gives equal formatted strings, so no new UID
            // lookup runs. A different JMBAG recomputes the AAI values and becomes the new
            // reference.
            if (!wOldJMBAG.getFormatted().equals(getFormField("F.JMBAG").getWrapperField().getFormatted())) {
                vrijednostiUPoljaZaAAI();
                wOldJMBAG.setValue(getFormField("F.JMBAG").getWrapperField().getFormatted());
            }
            
            wrapperToForm();
        } else if (isFocusedField("F.sifVU")) {
            // Only a changed sifVU re-evaluates AAI. An AAI-enabled institution gets a fresh UID,
            // e-mail and address through vrijednostiUPoljaZaAAI. Any other institution gets its
            // AAI fields cleared and status N.
            if (!wOldSifVU.getFormatted().equals(studentVUPDS.sifVU.getFormatted())) {    
                if (Globals.isAAIEnabled(studentVUPDS.sifVU.getFormatted())) {
                    vrijednostiUPoljaZaAAI();
                } else {                    
                    clearAAIFields(true);
                }    
                
                // Input enablement of the AAI fields then follows the new institution.
                srediFokuseInsert();
                
                refresh();
            }
            // The reference is updated even when nothing changed.
            wOldSifVU.setValue(studentVUPDS.sifVU.getValue());
            wrapperToForm();
        } else if (isFocusedField("F.AAIuid")) {
            // provjera UID-a i postavljanje AAI korisnicke oznake prema UID-u
        
            if (!getFormField("F.AAIuid").getWrapperField().isNull() && !getFormField("F.sifVU").getWrapperField().isNull()) {
                
                // Upper-casing first lets one check per letter catch both cases of Š, Č, Ć, Đ and
                // Ž. A match warns and keeps focus on the field.
                if ((getFormField("F.AAIuid").getWrapperField().getFormatted().toUpperCase().indexOf("Š")!=-1) || (getFormField("F.AAIuid").getWrapperField().getFormatted().toUpperCase().indexOf("Č")!=-1) || (getFormField("F.AAIuid").getWrapperField().getFormatted().toUpperCase().indexOf("Ć")!=-1) || (getFormField("F.AAIuid").getWrapperField().getFormatted().toUpperCase().indexOf("Đ")!=-1) || getFormField("F.AAIuid").getWrapperField().getFormatted().toUpperCase().indexOf("Ž")!=-1) {
                    setMessage("Korisnička oznaka ne smije sadržavati dijakritičke znakove.", Message.WARNING, false);
                    moveFocus("F.AAIuid");
                    return;
                }           
            
                SmallintField cnt = new SmallintField();
                try {                    
                    // Rejects a UID already listed in AAIUIDList for the same sifVU. A count above
                    // zero warns and returns with focus on F.AAIuid, leaving the oznaka untouched.
                    DbStatement.executeSelectIntoAndRelease("SELECT COUNT(*) FROM AAIUIDList WHERE uid = " + getFormField("F.AAIuid").getWrapperField().getQuotedFormatted() + " AND sifVU =" + getFormField("F.sifVU").getWrapperField().getQuotedFormatted(), new WrapperField[] {cnt});
                } catch (SQLException ex) {
                    setMessage(ex);
                    return;
                }

                if (cnt.getIntValue()>0) {
                    setMessage("Na visokom učilištu već postoji elektronički identitet s ovim UID-om.", Message.WARNING, false);
                    moveFocus("F.AAIuid");
                    return;
                } 
                                                                    
                // If the current oznaka contains '@', the UID replaces everything before the first
                // '@' and the part from that '@' onward is kept. With no '@', the oznaka is left
                // unchanged.
                if (getFormField("F.AAIkorisnickaOznaka").getWrapperField().getFormatted().indexOf("@")!=-1) {
                    String sufiks=(getFormField("F.AAIkorisnickaOznaka").getWrapperField().getFormatted().substring(getFormField("F.AAIkorisnickaOznaka").getWrapperField().getFormatted().indexOf("@")));
                    setValue(getFormField("F.AAIkorisnickaOznaka"), getFormField("F.AAIuid").getWrapperField().getFormatted()+sufiks);
                }
                wrapperToForm();
            }                                        
        }    
    }
    
    /**
     * Sets update enablement for the whole form. The listed key, name, lookup and status fields
     * are locked and every other field is opened for update, which also reverses any narrowing
     * done by beforeUpdateCheck.
     */
    public void srediFokuseUpdate() {
        for (int i=0; i<getFormFields().size(); i++) {
            FormField ff = getFormField(i);
            
            if (ff.getName().equals("F.orgJedNazOrgJed") ||
                    ff.getName().equals("F.orgJedNazGenOrgJed") ||
                    ff.getName().equals("F.sifVU") ||
                    ff.getName().equals("F.JMBAG") ||
                    ff.getName().equals("F.studImeStud") ||
                    ff.getName().equals("F.studPrezStud") ||                
                    ff.getName().equals("F.emailAktivan") ||
                    ff.getName().equals("F.razlprestpravaOpisRazlPrestPrava") ||
                ff.getName().equals("F.virtualIDstatus") ||
                ff.getName().equals("F.mjestoNazMjesto") || ff.getName().equals("F.sifSmjerRazred") || ff.getName().equals("F.nazSmjerRazred")) {
            ff.setUpdateEnabled(false);
        } else {
            ff.setUpdateEnabled(true);
        }
    }
}

/**
 * Takes the institution code from F.sifVU, falls back to Globals.temUstanova when that field is
 * null, and asks Globals, with 2 as the second argument, whether automatic AAI applies to it.
 */
public void srediFokuseInsert() {
    String sifVU=Globals.temUstanova.sifOrgJed.getFormatted();
    if (!getFormField("F.sifVU").getWrapperField().isNull()) {
        sifVU = getFormField("F.sifVU").getWrapperField().getFormatted();
    }
    // With automatic AAI the five UID, address and e-mail fields accept input, and otherwise they
    // do not. setActiveForInput is called in both branches after the input flag changes.
    if (Globals.isAutomaticAAIForAffiliation(sifVU,2)) {
        for (int i=0; i<getFormFields().size(); i++) {
            FormField ff = getFormField(i);
            if (ff.getName().equals("F.AAIuid") || ff.getName().equals("F.oznDrzava") || ff.getName().equals("F.postOzn") || ff.getName().equals("F.ulicaBr") || ff.getName().equals("F.emailNaVU"))  {
                ff.setInputEnabled(true);
                ff.setActiveForInput();
            }            
        }
    } else {
        for (int i=0; i<getFormFields().size(); i++) {
            FormField ff = getFormField(i);
            if (ff.getName().equals("F.AAIuid") || ff.getName().equals("F.oznDrzava") || ff.getName().equals("F.postOzn") || ff.getName().equals("F.ulicaBr") || ff.getName().equals("F.emailNaVU") ) {
                ff.setInputEnabled(false);
                ff.setActiveForInput();
            }
        }
    }
}

/**
 * Fills AAI data only when AAI is enabled and automatic for the sifVU. A missing name, surname or
 * sifVU returns without touching anything. A disabled or non-automatic setup clears the AAI
 * fields.
 */
private void vrijednostiUPoljaZaAAI() {
    if (Globals.isAAIEnabled(getFormField("F.sifVU").getWrapperField().getFormatted())) {                
        if (Globals.isAutomaticAAIForAffiliation(getFormField("F.sifVU").getWrapperField().getFormatted(),2))  {
            // za izradu AAI potrebni su ime, prezime i VU
            
            if (getFormField("F.studImeStud").getWrapperField().isNull() || getFormField("F.studPrezStud").getWrapperField().isNull() || getFormField("F.sifVU").getWrapperField().isNull()) {                                             
                return;
            }

            try {
                // Same order as in beforeUpdate: the UID comes first, because the e-mail lookup
                // reads it back from F.AAIuid.
                Globals.getUIDForAffiliation(getFormField("F.studImeStud").getWrapperField().getFormatted(), getFormField("F.studPrezStud").getWrapperField().getFormatted(),
                        getFormField("F.sifVU").getWrapperField().getFormatted(), getFormField("F.JMBAG").getWrapperField().getFormatted(), "", "2",
                        studentVUPDS.AAIuid, studentVUPDS.AAIkorisnickaOznaka);
                
                // s dobivenim UID-om dohvaca se e-mail
                
                Globals.getEMailForAffiliation(getFormField("F.studImeStud").getWrapperField().getFormatted(), getFormField("F.studPrezStud").getWrapperField().getFormatted(),
                        getFormField("F.sifVU").getWrapperField().getFormatted(), getFormField("F.JMBAG").getWrapperField().getFormatted(), "", "2", getFormField("F.AAIuid").getWrapperField().getFormatted(), studentVUPDS.emailNaVU);
                                                
                // Status Z and the institution address are set only after both lookups succeed. An
                // error leaves through the catch before reaching them.
                setValue(getFormField("F.virtualIDstatus"), "Z");
                
                setValue(getFormField("F.oznDrzava"), Globals.temUstanova.oznDrzava.getFormatted());
                setValue(getFormField("F.postOzn"), Globals.temUstanova.postOzn.getFormatted());
                setValue(getFormField("F.ulicaBr"), Globals.temUstanova.ulicaBr.getFormatted());
                
            } catch (SQLException ex) {
                ExtendedInformixExceptionInterpreter eiei = new ExtendedInformixExceptionInterpreter();
                eiei.setDatabaseToolkit(DbManager.getDefaultToolkit());
                    
                MessageDialog.error(eiei.interpret(ex, DbManager.getDefaultConnection(), null));
                return;
            }                
        }
        else {                
            clearAAIFields(true);
        }
    }
    else {                        
        clearAAIFields(true);
    }
}

/**
 * Acts only when forceClear is true. It nulls the six AAI and address fields and resets the status
 * to N, the value that beforeUpdate and beforeUpdateCheck test for.
 */
private void clearAAIFields(boolean forceClear) {                
    if (forceClear) {
        setNullValue(getFormField("F.AAIkorisnickaOznaka"));
        setNullValue(getFormField("F.AAIuid"));
        setNullValue(getFormField("F.oznDrzava"));
        setNullValue(getFormField("F.postOzn"));
        setNullValue(getFormField("F.ulicaBr"));
        setNullValue(getFormField("F.emailNaVU"));
                
        setValue(getFormField("F.virtualIDstatus"), "N");
    }
}
}
