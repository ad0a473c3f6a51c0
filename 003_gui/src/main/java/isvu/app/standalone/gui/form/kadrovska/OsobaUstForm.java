/*
 * Edits one row linking a person to an institution: its organisational unit, employment status,
 * title, contact details and AAI identity data. The wrapper joins related tables so that names can
 * be shown next to their codes. Hooks from FreeForm prefill the current institution from
 * Globals.temUstanova and switch fields between editable and locked. Other hooks fill the AAI
 * fields through setAAIFields, which runs stored procedures and Globals helpers and reads the
 * name, OIB and JMBG from the sibling form "osoba" in the same frame. The flag zatrazenVID is set
 * from outside through setZatraziVID, read by beforeUpdate and beforeUpdateCheck, and cleared
 * after a commit or a cancel.
 */
package isvu.app.standalone.gui.form.kadrovska;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.FormLabel;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.OsobaUstWrapper;

import java.sql.SQLException;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Form for OsobaUstWrapper rows. The field status F.virtualIDstatus uses the codes N, Z, B, K, G
 * and H, and these codes drive most of the AAI branching below.
 */
public class OsobaUstForm extends FreeForm {

    /**
     * Instanca RowWrapper-a.
     */
    protected OsobaUstWrapper osobaUst;

    /**
     * When true, the next update fetches AAI data (see beforeUpdate) and only the AAI identity and
     * address fields can be edited (see beforeUpdateCheck); afterUpdatePostCommit and cancelUpdate
     * reset it to false.
     */
    private boolean zatrazenVID=false;

    /**
     * Konstruktor.
     *
     * @param frame - FormFrame koji sadrži OsobaUstForm.
     */
    public OsobaUstForm(FormFrame frame) {
        // Delegates with a null title, so both constructors build the same wrapper and fields.
        this(frame, null);

    }

    /**
     * Konstruktor.
     *
     * @param frame - FormFrame koji sadrži OsobaUstForm.
     * @param title - Naslov forme.
     */
    public OsobaUstForm(FormFrame frame, String title) {
        // The order matters: setDefaultFormFields binds fields to members of osobaUst, so the
        // wrapper must be set first, and addToForm runs only after all fields are registered.
        super(frame, title);

        // postavljanje modela
        setDefaultWrapper();
        // dodavanje polja forme
        setDefaultFormFields();
        addToForm();
    }
    /**
     * Only stores the flag; callers must set it before an update starts, because beforeUpdateCheck
     * and beforeUpdate read it at that point.
     */
    public void setZatraziVID(boolean zvid){
      zatrazenVID=zvid;
    }
    
    /**
     * Postavlja RowWrapper pridružen ovoj formi.
     *
     * U ovoj formi je spojena tablica osobaUst s tablicama osoba, orgJed,
     * ustanova, mjesto, zvanje i vrZvanje.
     */
    public void setDefaultWrapper() {
        // postavlja model baze u kojem se koriste wrapperi
        OsobaUstWrapper.setDbModel("isvuadmin");

        // potrebno je joinati sljedeće tablice: osoba, orgJed, ustanova, mjesto, zvanje i vrZvanje
        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
        // Each path joins one related node; the field bindings below read from these nodes
        // (osobaUst.ustanova, orgJed, mjesto, zvanje and zvanje.vrZvanje), and setAAIFields copies
        // the institution address from the ustanova node.
        rwec.setAttachPattern("/osobaUst/osoba|/osobaUst/orgJed|/osobaUst/ustanova|/osobaUst/mjesto|/osobaUst/zvanje|/osobaUst/zvanje/vrZvanje");

        // postavlja wrapper
        setWrapper(osobaUst = new OsobaUstWrapper(rwec));

        // postavlja defaultni ORDER BY
        osobaUst.setDefaultOrderBy();
    }

    /**
     * Inicijalizira defaultna polja forme i dodaje ih u listu polja.
     *
     * Za inicijalizaciju polja se koriste <b>default</b> vezna polja kao i sve
     * ostale varijable (labela, broj prikazanih slova...).
     */
    public void setDefaultFormFields() {
        // postavljanje default-nih formfildova

        // osobaUst:
        FormField oznOsobaFF = new TextFormField("F.oznOsoba", "Oznaka osobe", "", 4, this);
        // Fields appear on screen in the order they are added; each simpleLayoutAddNewline call
        // below starts a new row.
        addFormField(oznOsobaFF, osobaUst.oznOsoba, false);

        // The institution code is prefilled from Globals.temUstanova in beforeQuery and
        // beforeInsert; srediFokuse keeps it locked during updates.
        FormField sifUstanovaFF = new TextFormField("F.sifUstanova", "Ustanova", "", 5, this);
        addFormField(sifUstanovaFF, osobaUst.sifUstanova);

        // The empty label places the joined institution name beside its code; the report gets its
        // own long name on the next line.
        FormField nazUstanovaFF = new TextFormField("F.nazUstanova", "", "", 28, this);
        addFormField(nazUstanovaFF, osobaUst.ustanova.nazOrgJed);
        nazUstanovaFF.setUserDefinedReportLongName("Naziv ustanove");

        simpleLayoutAddNewline();

        // The organisational unit code gets focus at the start of an insert (see beforeInsert).
        FormField sifOrgJedFF = new TextFormField("F.sifOrgJed", "Organizacijska jedinica", "", 5, this);
        addFormField(sifOrgJedFF, osobaUst.sifOrgJed);
        
        // Shows the joined unit name and is locked for both insert and update.
        FormField nazOrgJedFF = new TextFormField("F.nazOrgJed", "", "", 28, this);
        addFormField(nazOrgJedFF, osobaUst.orgJed.nazOrgJed);
        nazOrgJedFF.setUserDefinedReportLongName("Naziv organizacijske jedinice");

        simpleLayoutAddNewline();

        // realValues1 and displayValues1 are parallel arrays: the code at index i is stored and
        // the text at index i is shown, so "R" is stored for the first entry, which is also the
        // default.
        String[] realValues1 = new String[]{"R", "Z", "N"};
        String[] displayValues1 = new String[]{"Radni odnos", "Vanjski suradnik - zaposlen u drugoj ustanovi", "Vanjski suradnik - umirovljenik/nezaposlen"};
        // The status chosen here picks the affiliation type used in the AAI logic: "R" maps to 1,
        // and "Z" or "N" map to 4.
        FormField statOsobaUstFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                "F.statOsobaUst", "Status zaposlenja", "",
                30, realValues1, displayValues1, "R", false, this);
        addFormField(statOsobaUstFF, osobaUst.statOsobaUst);

        simpleLayoutAddNewline();
        
        //aktivna
        String[] realValues2 = new String[]{"D", "N"};
        // The D/N pair is shared by the "aktivna" and "oznNastavnik" combos below.
        String[] displayValues2 = new String[]{"Da", "Ne"};
        
        // The icons are used only by the icon variant of the combo box, which is built when the
        // GUI version is not 1.
        ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
        ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
        FormField aktivnaFF;
        
        // GUI version 1 gets a plain text combo; any other version gets the same values with icons
        // and an extra boolean argument.
        if (GUIApplicationContext.getGuiVersion() == 1) {
            aktivnaFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                    "F.aktivna", "Zaposlenje aktivno", "", 3, realValues2, displayValues2, "D", false, this);
        } else {
            aktivnaFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                    "F.aktivna", "Zaposlenje aktivno", "", 3, realValues2, displayValues2, new Icon[]{yesIcon, noIcon}, "D", false, false, this);
        }
        addFormField(aktivnaFF, osobaUst.aktivna);
        aktivnaFF.setUserDefinedReportLongName("Zaposlenje aktivno");


        // Leaves horizontal space so the end date sits on the same row as the active flag.
        simpleLayoutAddSpaces(10);

        //vrijedi do
        FormField datVrijediDoFF = new TextFormField("F.datVrijediDo", "do datuma", "", 9, this);
        addFormField(datVrijediDoFF, osobaUst.datVrijediDo);
        datVrijediDoFF.setUserDefinedReportLongName("Do datuma");

        simpleLayoutAddNewline();

        // The title code; its name and the teacher flag come through the zvanje join.
        FormField sifZvanjeFF = new TextFormField("F.sifZvanje", "Zvanje", "", 3, this);
        addFormField(sifZvanjeFF, osobaUst.sifZvanje);
        sifZvanjeFF.setDefaultToolTip("\u0160ifra zvanja");

        // The joined title name is display only: input is disabled in beforeInsertCheck.
        FormField zvanjeNazZvanjeFF = new TextFormField("F.zvanjeNazZvanje", "", "", 16, this);
        addFormField(zvanjeNazZvanjeFF, osobaUst.zvanje.nazZvanje);
        zvanjeNazZvanjeFF.setDefaultToolTip("Naziv zvanja");

        FormField oznNastavnikFF;
        
        if (GUIApplicationContext.getGuiVersion() == 1) {
            oznNastavnikFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                    "F.oznNastavnik", "Nastavnik", "", 3, realValues2, displayValues2, "D", false, this);
        } else {
            oznNastavnikFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                    "F.oznNastavnik", "Nastavnik", "", 3, realValues2, displayValues2, new Icon[]{yesIcon, noIcon}, "D", false, false, this);
        }
        // Bound two levels deep through zvanje to vrZvanje, so it reflects the title type;
        // beforeInsertCheck disables input for it.
        addFormField(oznNastavnikFF, osobaUst.zvanje.vrZvanje.oznNastavnik);
        
        simpleLayoutAddNewline();

        // Work phone, plain text and editable in both insert and update.
        FormField telOsobaUstFF = new TextFormField("F.telOsobaUst", "Telefon na poslu", "", 11, this);
        addFormField(telOsobaUstFF, osobaUst.telOsobaUst);
        
        FormField emailOsobaFF = new TextFormField("F.emailOsoba", "E-mail", "", 17, this);
        addFormField(emailOsobaFF, osobaUst.emailOsoba);
        emailOsobaFF.setUserDefinedReportLongName("E-mail");
        simpleLayoutAddNewline();
        
        // A double newline leaves an empty row before the AAI section header.
        FormField urlOsobaUstFF = new TextFormField("F.urlOsobaUst", "URL", "", 34, this);
        addFormField(urlOsobaUstFF, osobaUst.urlOsobaUst);
        simpleLayoutAddNewline(2);
        
        // The section header label is flanked by two graphic lines, which visually separate the
        // AAI fields that follow.
        JLabel labela = new FormLabel("Podaci vezani za AAI");
        addFormLabel(labela, 8, 14, 22, 1);
        addGraphicLine(8, 2, 11);
        addGraphicLine(8, 25, 23);

        // The "Mjesto" row holds three place fields: the country code, the postal code and the
        // joined place name.
        FormField oznDrzavaFF=new TextFormField("F.oznDrzava", "Mjesto", "", 3, this);
        addFormField(oznDrzavaFF, osobaUst.oznDrzava);
        oznDrzavaFF.setDefaultToolTip("Oznaka dr\u017eave");

        FormField postOznFF=new TextFormField("F.postOzn", "", "", 10, this);
        addFormField(postOznFF, osobaUst.postOzn);
        postOznFF.setDefaultToolTip("Po\u0161tanski broj mjesta");

        // The place name comes from the mjesto join and stays locked in both insert and update.
        FormField nazMjestoFF=new TextFormField("F.nazMjesto", "", "", 19, this);
        addFormField(nazMjestoFF, osobaUst.mjesto.nazMjesto);
        nazMjestoFF.setDefaultToolTip("Naziv mjesta / AAI: mjesto (lokalitet) (l)");
        simpleLayoutAddNewline();

        FormField ulicaBrFF=new TextFormField("F.ulicaBr", "Adresa", "", 34, this);
        addFormField(ulicaBrFF, osobaUst.ulicaBr);
        ulicaBrFF.setDefaultToolTip("AAI: po\u0161tanska adresa (postalAddress)");
        simpleLayoutAddNewline();

        // Holds the AAI user designation; afterFieldUpdate rewrites the part before '@' when the
        // uid changes.
        FormField AAIkorisnickaOznakaFF=new TextFormField("F.AAIkorisnickaOznaka", "AAI oznaka", "", 34, this);
        addFormField(AAIkorisnickaOznakaFF, osobaUst.AAIkorisnickaOznaka);
        AAIkorisnickaOznakaFF.setDefaultToolTip("AAI: korisni\u010dka oznaka (hrEduPersonUniqueID)");
        simpleLayoutAddNewline();

        // Editing the uid triggers the duplicate check in afterFieldUpdate.
        FormField AAIuidFF=new TextFormField("F.AAIuid", "AAI uid", "", 10, this);
        addFormField(AAIuidFF, osobaUst.AAIuid);
        AAIuidFF.setDefaultToolTip("AAI: identifikator korisnika u ustanovi (uid)");
        // Parallel code and text arrays for the identity status; "N" is the default.
        String[] realValues3 = new String[]{"N", "Z", "B", "K", "G", "H"};
        String[] displayValues3 = new String[]{"Nije kreiran", "Postavljen zahtjev za kreiranjem", "Postavljen zahtjev za brisanjem", "Kreiran", "Gre\u0161ka kod kreiranja", "Gre\u0161ka kod brisanja"};

        FormField virtualIDstatusFF;
        // Code values: N, Z, B, K, G and H match the texts by index.
        virtualIDstatusFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                "F.virtualIDstatus", "Status", "",
                14, realValues3, displayValues3, "N", false, this);
        addFormField(virtualIDstatusFF, osobaUst.virtualIDstatus);

        // The status can never be typed by the user; only code changes it: setAAIFields sets K or
        // Z, and clearAAIFields resets it to N.
        virtualIDstatusFF.setUpdateEnabled(false);
        virtualIDstatusFF.setInputEnabled(false);
        virtualIDstatusFF.setDefaultToolTip("Status elektroni\u010dkog identiteta");
        virtualIDstatusFF.setUserDefinedReportLongName("Status elektroni\u010dkog identiteta");
        simpleLayoutAddNewline();

        // The AAI e-mail is filled by setAAIFields from the value returned by the procedure or the
        // Globals helper.
        FormField emailOsobaUstFF=new TextFormField("F.emailOsobaUst", "AAI e-mail", "", 34, this);
        addFormField(emailOsobaUstFF, osobaUst.emailOsobaUst);
        emailOsobaUstFF.setDefaultToolTip("AAI: elektroni\u010dka adresa (mail)");
        simpleLayoutAddNewline();
    }

    /**
     * Sets the three "svi..." flags of a new row to "N" and returns true, so the insert continues.
     */
    @Override
    protected boolean afterInsertCheck() {
        osobaUst.sviMentori.setValue("N");
        osobaUst.sviPredmeti.setValue("N");
        osobaUst.sviPredmetiPDS.setValue("N");
        return true;
    }

    /**
     * Puts the current institution into the code and name fields, then wrapperToForm refreshes the
     * display from the wrapper values.
     */
    @Override
    public void beforeQuery() {
        setValue(getFormField("F.sifUstanova"), Globals.temUstanova.sifOrgJed);
        setValue(getFormField("F.nazUstanova"), Globals.temUstanova.nazOrgJed);
        wrapperToForm();
    }

    /**
     * Before an insert, every field gets input enabled except the joined names, the teacher flag
     * and the AAI fields, which stay locked. The AAI fields are filled by code, not typed. Each
     * decision is printed to standard output. Returns true.
     */
    @Override
    protected boolean beforeInsertCheck() {

        for (int i = 0; i < getFormFields().size(); i++) {
            FormField ff = getFormField(i);
            if (!ff.getName().equals("F.nazOrgJed") && !ff.getName().equals("F.nazUstanova")
                   && !ff.getName().equals("F.zvanjeNazZvanje")
                   && !ff.getName().equals("F.oznNastavnik")
                   && !ff.getName().equals("F.oznDrzava")
                    && !ff.getName().equals("F.postOzn")
                    && !ff.getName().equals("F.ulicaBr")
                    && !ff.getName().equals("F.nazMjesto")
                    && !ff.getName().equals("F.emailOsobaUst")
                    && !ff.getName().equals("F.AAIkorisnickaOznaka")
                    && !ff.getName().equals("F.AAIuid")
                   && !ff.getName().equals("F.virtualIDstatus")
                    ) {
                ff.setInputEnabled(true);
                System.out.println("ff.name = " + ff.getName() + "= true");
            } else {
                ff.setInputEnabled(false);
                System.out.println("ff.name = " + ff.getName() + "= false");
            }
        }
        return true;
    }


    /**
     * Prefills the institution and the status "R", then focuses the organisational unit field. The
     * check on the ustanova node is turned off while the institution values are set and turned
     * back on after wrapperToForm. If the institution creates AAI data automatically, new identity
     * data is generated at once.
     */
    @Override
    protected void beforeInsert() {
        // postavlja vrijednosti određenih kontrola i na njih prebacuje fokus

        // privremeno isključuje provjeru čvora ustanova
        disableCheckAreaNode("/osobaUst/ustanova");

        // postavlja tekuću ustanovu i status zaposlenja
        setValue(getFormField("F.sifUstanova"), Globals.temUstanova.sifOrgJed);
        setValue(getFormField("F.nazUstanova"), Globals.temUstanova.nazOrgJed);
        // "R" is set before the AAI test below, so that test uses affiliation type 1, the type
        // that "R" maps to in afterFieldInsert.
        setValue(getFormField("F.statOsobaUst"), "R");

        // forma se osvježava
        wrapperToForm();

        // ponovno uključuje provjeru čvora ustanova
        enableCheckAreaNode("/osobaUst/ustanova");

        // fokus na organizacijsku jedinicu
        moveFocus(getFormField("F.sifOrgJed"));

        // Generates AAI data only while the status is still "N", so an identity that already
        // exists is not requested again.
        if(Globals.isAutomaticAAIForAffiliation(Globals.temUstanova.sifOrgJed.getFormatted(),1)
                && getFormField("F.virtualIDstatus").getWrapperField().getFormatted().equals("N")){
                setAAIFields();

        }
    }

    /**
     * After a successful commit, resets the select name of the osoba node, restores the normal
     * editable set through srediFokuse and clears the identity request flag.
     */
    @Override
    protected void afterUpdatePostCommit() {
        osobaUst.osoba.setTableSelectName("osoba");
        srediFokuse();
        setZatraziVID(false);
    }


    /**
     * Prekida ažuriranje i vraća omogućenost polja za ažuriranje.
     *
     * @param byUser - true ako je prekid zatražio korisnik.
     */
    @Override
    public void cancelUpdate(boolean byUser){
      // Restores the editable fields and clears the flag before the superclass ends the update, so
      // the next update starts from the normal state.
      srediFokuse();
      setZatraziVID(false);
      super.cancelUpdate(byUser);
      return;
}

    /**
     * Does nothing unless forceClear is true; both callers pass true. It nulls the six AAI fields
     * and sets the status back to "N", but leaves the joined place name unchanged.
     */
    private void clearAAIFields(boolean forceClear){
      if (forceClear){
        setNullValue(getFormField("F.AAIkorisnickaOznaka"));
        setNullValue(getFormField("F.AAIuid"));
        setNullValue(getFormField("F.oznDrzava"));
        setNullValue(getFormField("F.postOzn"));
        setNullValue(getFormField("F.ulicaBr"));
        setNullValue(getFormField("F.emailOsobaUst"));
        setValue(getFormField("F.virtualIDstatus"),"N");
      }
    }

    /**
     * Fills the AAI fields for this affiliation. It first asks the database for the person's
     * existing student AAI data. If there is some and the user confirms, that data is moved to
     * this employee record and the status becomes "K". If there is none, or the user declines, a
     * new uid and e-mail are generated and the status becomes "Z". On any SQLException a message
     * is shown and the method returns before any field is changed.
     */
    private void setAAIFields(){
      CharField korisnickaOznaka=new CharField();
      CharField aaiUID = new CharField();
      CharField emailnavu = new CharField();
      // The OIB and JMBG come from the form registered as "osoba" in the same frame, so this
      // method needs that form to exist.
      WrapperField oib = ((FreeForm)frame.getForm("osoba")).getFormField("F.oib").getWrapperField();
      WrapperField jmbg = ((FreeForm)frame.getForm("osoba")).getFormField("F.jmbg").getWrapperField();
      String proc;
      // The OIB is preferred: the lookup by JMBG runs only when the OIB is null. Both procedures
      // also receive the institution code.
      if(!oib.isNull()) proc="EXECUTE PROCEDURE getStudAAIPodaciByOIB ("+oib.getQuotedFormatted()+", "+getFormField("F.sifUstanova").getWrapperField().getQuotedFormatted()+");";
      else proc="EXECUTE PROCEDURE getStudAAIPodaci ("+jmbg.getQuotedFormatted()+", "+getFormField("F.sifUstanova").getWrapperField().getQuotedFormatted()+");";
      try {
        // The procedure's result columns fill the three holders in order: designation, uid,
        // e-mail.
        DbStatement.executeSelectIntoAndRelease(proc,new WrapperField[]{korisnickaOznaka,aaiUID,emailnavu});
      } catch (SQLException ex) {
        setMessage(ex);
        return;
      }

      // A non-null designation means student AAI data exists for this person at this institution.
      if (!korisnickaOznaka.isNull()) {
        if (MessageDialog.askConfirm(this,"Za osobu postoje evidentirani AAI podaci iz opcije Student na visokom u\u010dili\u0161tu.\n\u017delite li prebaciti te podatke? ",
                                           "Potvrda prebacivanja podataka")) {
          try {
            // Links the existing designation to this institution and employment status, then
            // clears the same identity data from the studVU row that has this institution and
            // designation. If the second call fails, the first call's effect is not undone here.
            DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE postaviZahtjevZaPovezanostSaUstDjelatnik ("+korisnickaOznaka.getQuotedFormatted()+", "+osobaUst.sifUstanova.getFormatted()+", "+osobaUst.statOsobaUst.getQuotedFormatted()+");");
            DbStatement.executeUpdateAndRelease("UPDATE studVU SET AAIkorisnickaOznaka = NULL, AAIuid = NULL, emailNaVU = NULL, oznDrzava = NULL,"+
                                                "                   postOzn = NULL, ulicaBr = NULL, virtualIDStatus = 'N' WHERE sifVU = "+
                                                osobaUst.sifUstanova.getFormatted()+"   AND AAIkorisnickaOznaka = "+korisnickaOznaka.getQuotedFormatted()+";");
            // "K" marks the identity as created, because it was taken over rather than requested.
            setValue(getFormField("F.virtualIDstatus"), "K");
          } catch (SQLException ex) {
            setMessage(ex);
            return;
          }
        }
        else {
          //Stvori novi elektronicki identitet
          try {
            // The uid is returned into aaiUID and korisnickaOznaka. The affiliation type is "1"
            // for status "R"; for example, status "Z" gives "4".
            Globals.getUIDForAffiliation(((FreeForm)frame.getForm("osoba")).getFormField("F.imeOsoba").getWrapperField().getFormatted(),
                                           ((FreeForm)frame.getForm("osoba")).getFormField("F.prezOsoba").getWrapperField().getFormatted(),
                                           osobaUst.sifUstanova.getFormatted(),
                                           "",
                                           osobaUst.oznOsoba.getFormatted(),
                                           (osobaUst.statOsobaUst.getFormatted().equals("R")?"1":"4"),
                                           aaiUID,korisnickaOznaka);
            // The e-mail is derived from the uid just returned, so it must be called after
            // getUIDForAffiliation.
            Globals.getEMailForAffiliation(((FreeForm)frame.getForm("osoba")).getFormField("F.imeOsoba").getWrapperField().getFormatted(),
                                           ((FreeForm)frame.getForm("osoba")).getFormField("F.prezOsoba").getWrapperField().getFormatted(),
                                           osobaUst.sifUstanova.getFormatted(),
                                           "",
                                           osobaUst.oznOsoba.getFormatted(),
                                           (osobaUst.statOsobaUst.getFormatted().equals("R")?"1":"4"),
                                           aaiUID.getFormatted(),
                                           emailnavu);

          } catch (SQLException ex) {
            setMessage(ex);
            return;
          }
          // "Z" marks that creation of the identity has been requested.
          setValue(getFormField("F.virtualIDstatus"), "Z");
        }
      }
      else{
          //Stvori novi elektronicki identitet
           try {
            // The same generation path as the declined case, used when no student data was found.
            Globals.getUIDForAffiliation(((FreeForm)frame.getForm("osoba")).getFormField("F.imeOsoba").getWrapperField().getFormatted(),
                                           ((FreeForm)frame.getForm("osoba")).getFormField("F.prezOsoba").getWrapperField().getFormatted(),
                                           osobaUst.sifUstanova.getFormatted(),
                                           "",
                                           osobaUst.oznOsoba.getFormatted(),
                                           (osobaUst.statOsobaUst.getFormatted().equals("R")?"1":"4"),
                                           aaiUID,korisnickaOznaka);
            Globals.getEMailForAffiliation(((FreeForm)frame.getForm("osoba")).getFormField("F.imeOsoba").getWrapperField().getFormatted(),
                                           ((FreeForm)frame.getForm("osoba")).getFormField("F.prezOsoba").getWrapperField().getFormatted(),
                                           osobaUst.sifUstanova.getFormatted(),
                                           "",
                                           osobaUst.oznOsoba.getFormatted(),
                                           (osobaUst.statOsobaUst.getFormatted().equals("R")?"1":"4"),
                                           aaiUID.getFormatted(),
                                           emailnavu);

          } catch (SQLException ex) {
            setMessage(ex);
            return;
          }
          setValue(getFormField("F.virtualIDstatus"), "Z");
        }

      // Copies the three results into the form and takes the address from the joined institution
      // node, so the address always matches the institution's own address.
      setValue(getFormField("F.AAIkorisnickaOznaka"), korisnickaOznaka);
      setValue(getFormField("F.AAIuid"), aaiUID);
      setValue(getFormField("F.emailOsobaUst"), emailnavu);
      setValue(getFormField("F.oznDrzava"), osobaUst.ustanova.oznDrzava.getFormatted());
      setValue(getFormField("F.postOzn"), osobaUst.ustanova.postOzn.getFormatted());
      setValue(getFormField("F.ulicaBr"), osobaUst.ustanova.ulicaBr.getFormatted());
    }

    /**
     * The outer test lets through statuses other than "N" as well, but the inner test runs
     * setAAIFields only when zatrazenVID is true. For example, with status "K" and the flag false
     * nothing is fetched.
     */
    @Override
    public void beforeUpdate(){
    //Ako je AAI omogucen za ustanovu i zatrazen je VID, dohvacaju se AAI podaci
      if(Globals.isAAIEnabled(getFormField("F.sifUstanova").getWrapperField().getFormatted())
          && (!getFormField("F.virtualIDstatus").getWrapperField().getFormatted().equals("N")||zatrazenVID)){
        if(zatrazenVID) setAAIFields();
      }

    }

    /**
     * Postavlja koja su AAI polja omogućena za ažuriranje.
     * @return - uvijek true.
     */
     public boolean beforeUpdateCheck() {
      // Before an update, sets which AAI fields can be edited. Prints the three deciding values to
      // standard output, then branches on whether AAI is enabled for the institution, on the
      // status and on the flag. The last branch, taken when AAI is off, locks every AAI field
      // except the designation, which follows isAAIAuthEnabled.
      System.out.println("aaiEnabled = " + Globals.isAAIEnabled(getFormField("F.sifUstanova").getWrapperField().getFormatted()));
      System.out.println("virtualidStatus = " + getFormField("F.virtualIDstatus").getWrapperField().getFormatted());
      System.out.println("zatrazenVID = " + zatrazenVID);
      if(Globals.isAAIEnabled(getFormField("F.sifUstanova").getWrapperField().getFormatted())){
        // With no identity ("N") and no request pending, all six AAI fields stay locked.
        if(getFormField("F.virtualIDstatus").getWrapperField().getFormatted().equals("N") && !zatrazenVID){
          getFormField("F.oznDrzava").setUpdateEnabled(false);
          getFormField("F.postOzn").setUpdateEnabled(false);
          getFormField("F.ulicaBr").setUpdateEnabled(false);
          getFormField("F.emailOsobaUst").setUpdateEnabled(false);
          getFormField("F.AAIkorisnickaOznaka").setUpdateEnabled(false);
          getFormField("F.AAIuid").setUpdateEnabled(false);
        }else if (zatrazenVID) {
          moveFocus(getFormField("F.oznDrzava"));
          for(int i=0; i<getFormFields().size();i++){
            if(!getFormField(i).getName().equals("F.AAIuid") &&
               !getFormField(i).getName().equals("F.oznDrzava") &&
               !getFormField(i).getName().equals("F.postOzn") &&
               !getFormField(i).getName().equals("F.ulicaBr") &&
               !getFormField(i).getName().equals("F.emailOsobaUst"))
              getFormField(i).setUpdateEnabled(false);
            else getFormField(i).setUpdateEnabled(true);
          }
        }else if(!getFormField("F.virtualIDstatus").getWrapperField().getFormatted().equals("B") &&
                 !getFormField("F.virtualIDstatus").getWrapperField().getFormatted().equals("G")&&
                 !getFormField("F.virtualIDstatus").getWrapperField().getFormatted().equals("H")) {
          getFormField("F.oznDrzava").setUpdateEnabled(true);
          getFormField("F.postOzn").setUpdateEnabled(true);
          getFormField("F.ulicaBr").setUpdateEnabled(true);
          getFormField("F.emailOsobaUst").setUpdateEnabled(true);
          getFormField("F.AAIkorisnickaOznaka").setUpdateEnabled(false);
          getFormField("F.AAIuid").setUpdateEnabled(false);
        }else{
          // Statuses B, G and H lock all six AAI fields.
          getFormField("F.oznDrzava").setUpdateEnabled(false);
          getFormField("F.postOzn").setUpdateEnabled(false);
          getFormField("F.ulicaBr").setUpdateEnabled(false);
          getFormField("F.emailOsobaUst").setUpdateEnabled(false);
          getFormField("F.AAIkorisnickaOznaka").setUpdateEnabled(false);
          getFormField("F.AAIuid").setUpdateEnabled(false);
        }
      }
      else{
          getFormField("F.oznDrzava").setUpdateEnabled(false);
          getFormField("F.postOzn").setUpdateEnabled(false);
          getFormField("F.ulicaBr").setUpdateEnabled(false);
          getFormField("F.emailOsobaUst").setUpdateEnabled(false);
          // When AAI is off for the institution, only the designation can be edited, and only if
          // AAI authentication is enabled for it.
          getFormField("F.AAIkorisnickaOznaka").setUpdateEnabled(
                                                        Globals.isAAIAuthEnabled(getFormField("F.sifUstanova").getWrapperField().getFormatted()));
          getFormField("F.AAIuid").setUpdateEnabled(false);
      }
      return true;
    }

  /**
   * After the uid is edited, checks it against AAIUIDList for this institution and then rebuilds
   * the designation. This runs only when the uid and institution are set and the status is not
   * "K".
   */
  @Override
  public void afterFieldUpdate() {
    if(isFocusedField("F.AAIuid") && !getFormField("F.AAIuid").getWrapperField().isNull() &&
       !getFormField("F.sifUstanova").getWrapperField().isNull() &&
       !getFormField("F.virtualIDstatus").getWrapperField().getFormatted().equals("K")){
        SmallintField cnt=new SmallintField();
        try {
          // COUNT(*) goes into cnt; a count above zero means another identity at the institution
          // already uses this uid.
          DbStatement.executeSelectIntoAndRelease("SELECT COUNT(*) FROM AAIUIDList WHERE uid = "+getFormField("F.AAIuid").getWrapperField().getQuotedFormatted()+" AND sifVU ="+getFormField("F.sifUstanova").getWrapperField().getQuotedFormatted(),new WrapperField[]{cnt});
        } catch (SQLException ex) {
          setMessage(ex);
          return;
        }
        // On a duplicate, warns, puts focus back on the uid and returns, leaving the designation
        // unchanged.
        if(cnt.getIntValue()>0){
           setMessage("Na visokom u\u010dili\u0161tu ve\u0107 postoji elektroni\u010dki identitet s ovim UID-om.",Message.WARNING,false);
           moveFocus("F.AAIuid");
           return;
        }
        // Keeps the part of the designation from '@' on and puts the new uid in front: uid "ana"
        // with the old value "x@host" gives "ana@host". Without an '@' the designation is left
        // unchanged.
        int at = getFormField("F.AAIkorisnickaOznaka").getWrapperField().getFormatted().indexOf("@");
        if (at >= 0) {
          String sufiks = getFormField("F.AAIkorisnickaOznaka").getWrapperField().getFormatted().substring(at);
          setValue(getFormField("F.AAIkorisnickaOznaka"),(getFormField("F.AAIuid").getWrapperField().getFormatted()+sufiks));
        }
        wrapperToForm();
    }
  }
  /**
   * Runs while an insert is in progress and reacts to changes of the institution or of the
   * employment status by refreshing or clearing the AAI fields.
   */
  @Override
  public void afterFieldInsert() {
    // vrsta povezanosti: 1 za radni odnos, inace 4
    int sifVrPovezanost;
    // The affiliation type comes from the status: "R" gives 1, any other code gives 4.
    if(isFocusedField(getFormField("F.sifUstanova")) && (!getFormField("F.sifUstanova").getWrapperField().isNull())){
      sifVrPovezanost=(getFormField("F.statOsobaUst").getWrapperField().getFormatted().equals("R")?1:4);
      if (!Globals.isAutomaticAAIForAffiliation(getFormField("F.sifUstanova").getWrapperField().getFormatted(),sifVrPovezanost))
        clearAAIFields(true);
      // The order matters: if setAAIFields changes "N" to "Z", the next test is also true and the
      // address is copied again from the institution node; if the status was already "Z", only the
      // address is refreshed.
      if (Globals.isAutomaticAAIForAffiliation(getFormField("F.sifUstanova").getWrapperField().getFormatted(),sifVrPovezanost)){
                if(getFormField("F.virtualIDstatus").getWrapperField().getFormatted().equals("N"))
                  setAAIFields();
                if(getFormField("F.virtualIDstatus").getWrapperField().getFormatted().equals("Z")){
                 setValue(getFormField("F.oznDrzava"), osobaUst.ustanova.oznDrzava.getFormatted());
                 setValue(getFormField("F.postOzn"), osobaUst.ustanova.postOzn.getFormatted());
                 setValue(getFormField("F.ulicaBr"), osobaUst.ustanova.ulicaBr.getFormatted());
                }
              }
    }

    // A change of status re-evaluates AAI for Globals.temUstanova rather than the institution
    // field. The fields are regenerated only while the status is "N" or "Z"; otherwise they are
    // cleared.
    if(isFocusedField("F.statOsobaUst")){
        sifVrPovezanost=(getFormField("F.statOsobaUst").getWrapperField().getFormatted().equals("R")?1:4);
        if(Globals.isAutomaticAAIForAffiliation(Globals.temUstanova.sifOrgJed.getFormatted(),sifVrPovezanost)){
              if(getFormField("F.virtualIDstatus").getWrapperField().getFormatted().equals("N") ||
                 getFormField("F.virtualIDstatus").getWrapperField().getFormatted().equals("Z"))
                  setAAIFields();
        }
        else{
          clearAAIFields(true);
        }

    }
  }

    /**
     * Sets the normal editable fields for an update: everything is editable except the
     * institution, the joined names and the AAI fields. zvanjeNazZvanje and oznNastavnik are not
     * on this list, so they become editable. It is called after a commit or a cancel to undo the
     * narrow set made by beforeUpdateCheck.
     */
    public void srediFokuse(){
  // ustanova, nazivi i AAI polja nisu omogucena za azuriranje
      for (int i = 0; i < getFormFields().size(); i++) {
        FormField ff = getFormField(i);
        if (!ff.getName().equals("F.sifUstanova") && !ff.getName().equals("F.nazUstanova")
            && !ff.getName().equals("F.nazOrgJed") && !ff.getName().equals("F.nazMjesto") &&
            !ff.getName().equals("F.oznDrzava") &&
            !ff.getName().equals("F.postOzn") &&
            !ff.getName().equals("F.ulicaBr") &&
            !ff.getName().equals("F.emailOsobaUst") &&
            !ff.getName().equals("F.AAIkorisnickaOznaka") &&
            !ff.getName().equals("F.AAIuid") &&
            !ff.getName().equals("F.virtualIDstatus")
            ) {
          ff.setUpdateEnabled(true);
        }else{
          ff.setUpdateEnabled(false);
        }
      }
    }
  }
