/*
 * Edits one student record through a StudentPDSWrapper bound to a laid-out form, and adds direct
 * SQL around each save. Updates write MBZ, sifStudProgUpisnikZavrsio and opisKvalifikacije to
 * uStudPDS. Inserts add that uStudPDS row, the studVU and studVUPDS rows, and can rewrite
 * uStudDrzav and call izmjStudStudVU. Deletion removes the studVUPDS, studPDS and studVU rows
 * after a count check and a user confirmation. Leaving the JMBG or OIB field runs validity checks
 * and lookups that prefill and lock fields, and the private fields carry what those lookups found
 * into the insert hooks.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.ImageFormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextAreaFormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.common.JMBGUtilities;
import hr.fer.zpm.common.OIBUtilities;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.ConversionException;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.IsvuFunctions;
import isvu.app.standalone.gui.util.PrehranaUtilities;
import isvu.db.wrapper.basic.StudPDSWrapper;
import isvu.db.wrapper.basic.StudVUPDSWrapper;
import isvu.db.wrapper.basic.StudVUWrapper;
import isvu.db.wrapper.stud.StudentPDSWrapper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JTextArea;

public class StudentPDSForm extends FreeForm {
    /**
     * Set to true by beforeInsert. The first JMBG exit that finds spol empty fills spol from the
     * JMBG and clears the flag. After that, and whenever spol already has a value, a JMBG exit
     * only checks spol against the JMBG.
     */
    private boolean is_first;
    /**
     * JMBG value at the last check. The JMBG branch of afterFieldInput runs its database lookups
     * only when the current JMBG differs from this value. It is snapshotted in beforeInsert and
     * beforeUpdate, refreshed at the end of that branch, and set to null when afterInsertPreCommit
     * fails so the next exit checks again.
     */
    private CharField wOldJMBG = new CharField();
    /**
     * OIB counterpart of wOldJMBG. handleOIB compares against it, and it is snapshotted, refreshed
     * and set to null at the same points.
     */
    private CharField wOldOIB = new CharField();
    /**
     * Output of selectVlasnikByJMBG or selectVlasnikByOIB. When it is set and differs from
     * Globals.drzava.oznDrzava, afterInsertPreCommit rewrites the student's uStudDrzav row to this
     * value.
     */
    private CharField woznDrzavlj = new CharField();
    /**
     * Also an output of the selectVlasnik lookups. When it is set and differs from the record's
     * sifVU, afterInsertPreCommit calls izmjStudStudVU with the JMBAG and this value.
     */
    private IntegerField wsifVUNadlez = new IntegerField();
    /**
     * Becomes true only when getStudFromCenDb returns a JMBAG, and either selectVlasnik branch
     * resets it to false. While it is true, afterInsertPreCommit inserts studVU and studVUPDS
     * under Globals.temUstanova.sifOrgJed instead of studentPDS.sifVU.
     */
    private boolean pretplata = false;

    /**
     * Typed reference to the form's wrapper, assigned in setDefaultWrapper. Every field binding,
     * SQL string and lookup below reads its members, so it must exist before setDefaultFormFields
     * runs.
     */
    protected StudentPDSWrapper studentPDS;

    public StudentPDSForm(FormFrame frame) {
        this(frame, null);
    }

    /**
     * The three calls must stay in this order. setDefaultFormFields binds each field to a member
     * of studentPDS, which only exists once setDefaultWrapper has run, so swapping the first two
     * calls would dereference null.
     */
    public StudentPDSForm(FormFrame frame, String title) {
        super(frame, title);

        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
    }

    public void setDefaultWrapper() {
        // Builds one |-separated pattern of /studentPDS paths and hands it to the
        // StudentPDSWrapper constructor. The nested members read below, such as mjesto.nazMjesto,
        // opcina.nazOpcina and nivoPravaVlasnikP.nazNivoaPrava, share names with these paths.
        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
        rwec.setAttachPattern("/studentPDS|/studentPDS/mjesto" +
                "|/studentPDS/opcina" +
                "|/studentPDS/narod" +
                "|/studentPDS/skola" +
                "|/studentPDS/struka" +
                "|/studentPDS/progIzobrazbe" +
                "|/studentPDS/orgJedNad" +
                "|/studentPDS/orgJedNad/genOrgJed" +
                "|/studentPDS/nivoPravaVlasnikP");

        setWrapper(studentPDS = new StudentPDSWrapper(rwec));
        // Prints the wrapper tree to standard output each time the form is constructed.
        System.out.println(getWrapper().getWrapperTree());
        // The names studDrzav and studShadow go to setCheckRefConstraintExcludeList, so the
        // wrapper's reference-constraint check is told to leave those two out.
        ArrayList excludeList = new ArrayList();
        excludeList.add("studDrzav");
        excludeList.add("studShadow");
        studentPDS.setCheckRefConstraintExcludeList(excludeList);
        studentPDS.setDefaultOrderBy();

    }

    /**
     * Fields appear in call order. Each simpleLayoutAddNewline starts a new row and
     * simpleLayoutAddSpaces inserts a gap, so moving a block moves it on screen. The "F.*" names
     * are the keys that getFormField, setFocusEnabled and moveFocus use throughout the class, so
     * renaming one here breaks those lookups silently.
     */
    public void setDefaultFormFields() {
        // beforeQuery and beforeInsert fill this from Globals.temUstanova.sifOrgJed. It cannot be
        // changed on update, and a central-lookup hit also disables its focus.
        FormField sifVUFF = new TextFormField("F.sifVU", "Nadle\u017eno visoko u\u010dili\u0161te", "", 5, this);
        addFormField(sifVUFF, studentPDS.sifVU);
        sifVUFF.setDefaultToolTip("\u0160ifra");
        sifVUFF.setUpdateEnabled(false);

        // Fields with an empty label sit on the same row as the code field before them and show
        // the joined names for that code.
        FormField orgJedNazOrgJedFF = new TextFormField("F.orgJedNazOrgJed", "", "", 27, this);
        addFormField(orgJedNazOrgJedFF, studentPDS.orgJed.nazOrgJed);
        orgJedNazOrgJedFF.setDefaultToolTip("Naziv");
        orgJedNazOrgJedFF.setUserDefinedReportLongName("Naziv");

        FormField orgJedNazGenOrgJedFF = new TextFormField("F.orgJedNazGenOrgJed", "", "", 21, this);
        addFormField(orgJedNazGenOrgJedFF, studentPDS.orgJed.genOrgJed.nazOrgJed);
        orgJedNazGenOrgJedFF.setDefaultToolTip("Naziv generi\u010dkog VU");
        orgJedNazGenOrgJedFF.setUserDefinedReportLongName("Naziv generi\u010dkog VU");

        simpleLayoutAddNewline();

        // Never typed on insert. It is filled by the central lookup, by selectVlasnikByJMBG or
        // selectVlasnikByOIB, by the reuse path that fetches an existing record, or in the last
        // resort by generateJMBAG in afterInsertCheck.
        FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 8, this);
        addFormField(JMBAGFF, studentPDS.JMBAG);
        JMBAGFF.setInputEnabled(false);

        simpleLayoutAddNewline();

        FormField OIBFF = new TextFormField("F.OIB", "OIB", "", 8, this);
        addFormField(OIBFF, studentPDS.OIB);

        simpleLayoutAddNewline();

        FormField JMBGFF = new TextFormField("F.JMBG", "JMBG", "", 10, this);
        addFormField(JMBGFF, studentPDS.JMBG);

        FormField datRodjFF = new TextFormField("F.datRodj", "Datum ro\u0111enja", "", 7, this);
        addFormField(datRodjFF, studentPDS.datRodj);

        simpleLayoutAddSpaces(1);

        // valSpol holds the stored values and displaySpol the labels at the same index, so both
        // arrays must keep the same length and order. afterFieldInput writes the two valSpol
        // strings directly when it derives spol from the JMBG.
        String[] valSpol = new String[] {"M", "\u017D"};
        String[] displaySpol = new String[] {"mu\u0161ki", "\u017Eenski"};

        FormField spolFF =
                ComboBoxFormFieldFactory.createComboBoxFormField("F.spol", "Spol", "", 3, valSpol, displaySpol, null, false,
                        this);
        addFormField(spolFF, studentPDS.spol);


        simpleLayoutAddNewline();

        FormField imeStudFF = new TextFormField("F.imeStud", "Ime i prezime", "", 17, this);
        addFormField(imeStudFF, studentPDS.imeStud);
        imeStudFF.setDefaultToolTip("Ime");

        FormField prezStudFF = new TextFormField("F.prezStud", "", "", 22, this);
        addFormField(prezStudFF, studentPDS.prezStud);
        prezStudFF.setDefaultToolTip("Prezime");

        simpleLayoutAddNewline();

        FormField djevPrezimeFF = new TextFormField("F.djevPrezime", "Djevoja\u010dko prezime", "", 17, this);
        addFormField(djevPrezimeFF, studentPDS.djevPrezime);
        
        simpleLayoutAddNewline();
        
        FormField imeMajkaFF = new TextFormField("F.imeMajka", "Ime majke", "", 17, this);
    	addFormField(imeMajkaFF, studentPDS.imeMajka);
    	
    	simpleLayoutAddSpaces(1);
    	
    	FormField imeOtacFF = new TextFormField("F.imeOtac", "Ime oca", "", 16, this);
        addFormField(imeOtacFF, studentPDS.imeOtac);
    	
    	simpleLayoutAddNewline();



        FormField oznDrzavaRodjFF = new TextFormField("F.oznDrzavaRodj", "Dr\u017eava i mjesto ro\u0111enja", "", 3, this);
        addFormField(oznDrzavaRodjFF, studentPDS.oznDrzavaRodj);
        oznDrzavaRodjFF.setDefaultToolTip("Oznaka dr\u017eave ro\u0111enja");

        FormField postOznRodjFF = new TextFormField("F.postOznRodj", "", "", 8, this);
        addFormField(postOznRodjFF, studentPDS.postOznRodj);
        postOznRodjFF.setDefaultToolTip("Po\u0161tanski broj mjesta");

        FormField mjestoNazMjestoFF = new TextFormField("F.mjestoNazMjesto", "", "", 15, this);
        addFormField(mjestoNazMjestoFF, studentPDS.mjesto.nazMjesto);
        mjestoNazMjestoFF.setDefaultToolTip("Naziv mjesta");

        simpleLayoutAddNewline();

        FormField sifOpcinaRodjFF = new TextFormField("F.sifOpcinaRodj", "Op\u0107ina ro\u0111enja", "", 5, this);
        addFormField(sifOpcinaRodjFF, studentPDS.sifOpcinaRodj);
        sifOpcinaRodjFF.setDefaultToolTip("\u0160ifra");

        FormField opcinaNazOpcinaFF = new TextFormField("F.opcinaNazOpcina", "", "", 22, this);
        addFormField(opcinaNazOpcinaFF, studentPDS.opcina.nazOpcina);
        opcinaNazOpcinaFF.setDefaultToolTip("Naziv op\u0107ine");

        simpleLayoutAddNewline();

        // Both picture fields are excluded from query mode with setQueryEnabled(false) and get an
        // explicit report name.
        FormField slikaFF = new ImageFormField("F.slika", "Slika", "", 2, 61, 23, 7, 1, 81, 0, 0, this);
        addFormField(slikaFF, studentPDS.slika);
        slikaFF.setQueryEnabled(false);
        slikaFF.setUserDefinedReportLongName("Slika");

        FormField potpisFF = new ImageFormField("F.potpis", "Uzorak potpisa", "", 10, 57, 27, 2, 9, 76, 0, 0, this);
        addFormField(potpisFF, studentPDS.potpis);
        potpisFF.setQueryEnabled(false);
        potpisFF.setUserDefinedReportLongName("Potpis");

        FormField sifNarodFF = new TextFormField("F.sifNarod", "Nacionalnost", "", 3, this);
        addFormField(sifNarodFF, studentPDS.sifNarod);
        sifNarodFF.setDefaultToolTip("\u0160ifra nacionalnosti");

        FormField narodNazNarodFF = new TextFormField("F.narodNazNarod", "", "", 15, this);
        addFormField(narodNazNarodFF, studentPDS.narod.nazNarod);
        narodNazNarodFF.setDefaultToolTip("Naziv nacionalnosti");

        simpleLayoutAddNewline();

        // Bound with the extra false argument to addFormField and disabled for both input and
        // update. Only beforeInsert writes it, setting it to "N".
        FormField slobodanStudFF = new TextFormField("F.slobodanStud", "", "", 2, this);
        addFormField(slobodanStudFF, studentPDS.slobodanStud, false);
        slobodanStudFF.setUpdateEnabled(false);
        slobodanStudFF.setInputEnabled(false);

        addGraphicLine(11, 2, 54);

        simpleLayoutAddNewline();

        // MBZ, sifStudProgUpisnikZavrsio and opisKvalifikacije are the three columns that
        // afterUpdatePreCommit and afterInsertPreCommit write to uStudPDS by hand. After a lookup
        // finds a JMBAG, they stay focusable together with F.sifVU and the identifier field the
        // user left.
        FormField MBZFF = new TextFormField("F.MBZ", "MBZ", "", 8, this);
        addFormField(MBZFF, studentPDS.MBZ);
        MBZFF.setDefaultToolTip("Mati\u010dni broj znanstvenika");
        MBZFF.setUpdateEnabled(true);
        MBZFF.setInputEnabled(true);
        MBZFF.setUserDefinedReportLongName("Mati\u010dni broj znanstvenika");

        FormField sifStudProgUpisnikZavrsioFF = new TextFormField("F.sifStudProgUpisnikZavrsio", "\u0160ifra zavr\u0161enog studijskog programa (iz Upisnika)", "", 5, this);
        addFormField(sifStudProgUpisnikZavrsioFF, studentPDS.sifStudProgUpisnikZavrsio);
        sifStudProgUpisnikZavrsioFF.setUpdateEnabled(true);
        sifStudProgUpisnikZavrsioFF.setInputEnabled(true);
        sifStudProgUpisnikZavrsioFF.setUserDefinedReportLongName("\u0160ifra zavr\u0161enog studijskog programa (iz Upisnika)");

        simpleLayoutAddNewline();

        // setWrapStyle casts the value component to JTextArea, so it is called only on this
        // text-area field. simpleLayoutAddNewline(3) below leaves three rows under the area before
        // the next graphic line.
        FormField opisKvalifikacijeFF = new TextAreaFormField("F.opisKvalifikacije", "Opis kvalifikacije za upis na studij", "", 13, 19, 37, 5, 13, 1, 0, 0, 31, 20, this);
        setWrapStyle(opisKvalifikacijeFF);
        addFormField(opisKvalifikacijeFF, studentPDS.opisKvalifikacije);
        opisKvalifikacijeFF.setUpdateEnabled(true);
        opisKvalifikacijeFF.setInputEnabled(true);
        opisKvalifikacijeFF.setUserDefinedReportLongName("Opis kvalifikacije za upis na studij");


        simpleLayoutAddNewline(3);

        addGraphicLine(16, 2, 54);

        simpleLayoutAddNewline();


        FormField sifSkolaFF = new TextFormField("F.sifSkola", "Zavr\u0161ena \u0161kola", "", 6, this);
        addFormField(sifSkolaFF, studentPDS.sifSkola);
        sifSkolaFF.setDefaultToolTip("\u0160ifra \u0161kole");

        FormField skolaNazSkolaFF = new TextFormField("F.skolaNazSkola", "", "", 38, this);
        addFormField(skolaNazSkolaFF, studentPDS.skola.nazSkola);
        skolaNazSkolaFF.setDefaultToolTip("Naziv \u0161kole");

        simpleLayoutAddNewline();

        FormField sifStrukaZavSkolaFF = new TextFormField("F.sifStrukaZavSkola", "Strukovno podru\u010dje", "", 4, this);
        addFormField(sifStrukaZavSkolaFF, studentPDS.sifStrukaZavSkola);
        sifStrukaZavSkolaFF.setDefaultToolTip("\u0160ifra");

        FormField strukaNazStrukaFF = new TextFormField("F.strukaNazStruka", "", "", 21, this);
        addFormField(strukaNazStrukaFF, studentPDS.struka.nazStruka);
        strukaNazStrukaFF.setDefaultToolTip("Naziv");

        FormField godZavSkolaFF = new TextFormField("F.godZavSkola", "Godina zavr\u0161etka \u0161kole", "", 5, this);
        addFormField(godZavSkolaFF, studentPDS.godZavSkola);

        simpleLayoutAddNewline();

        FormField sifProgIzobrazbeFF = new TextFormField("F.sifProgIzobrazbe", "Program izobrazbe", "", 4, this);
        addFormField(sifProgIzobrazbeFF, studentPDS.sifProgIzobrazbe);
        sifProgIzobrazbeFF.setDefaultToolTip("\u0160ifra");

        FormField opisProgIzobrazbeFF = new TextFormField("F.opisProgIzobrazbe", "", "", 21, this);
        addFormField(opisProgIzobrazbeFF, studentPDS.progIzobrazbe.opisProgIzobrazbe);
        opisProgIzobrazbeFF.setDefaultToolTip("Opis");

        simpleLayoutAddSpaces(1);

        FormField trajanjeIzobrazbeFF = new TextFormField("F.trajanjeIzobrazbe", "Trajanje izobrazbe (u god.)", "", 3, this);
        addFormField(trajanjeIzobrazbeFF, studentPDS.progIzobrazbe.trajanjeIzobrazbe);

        simpleLayoutAddNewline();


        addGraphicLine(20, 2, 59);

        simpleLayoutAddNewline();

        // The user cannot type this value. The selectVlasnik lookups fill it, and afterInsertCheck
        // sets it to 0 when it is still empty.
        FormField sifNivoaPravaFF = new TextFormField("F.sifNivoaPrava", "Razina prava na prehranu", "", 3, this);
        addFormField(sifNivoaPravaFF, studentPDS.sifNivoaPrava);
        sifNivoaPravaFF.setDefaultToolTip("\u0160ifra");
        sifNivoaPravaFF.setInputEnabled(false);
        sifNivoaPravaFF.setUpdateEnabled(false);

        FormField nazNivoaPravaFF = new TextFormField("F.nazNivoaPrava", "", "", 16, this);
        addFormField(nazNivoaPravaFF, studentPDS.nivoPravaVlasnikP.nazNivoaPrava);
        nazNivoaPravaFF.setDefaultToolTip("Opis");

        simpleLayoutAddSpaces(1);

        FormField datumAzuriranjaFF = new TextFormField("F.datumAzuriranja", "Vrijeme a\u017euriranja", "", 13, this);
        addFormField(datumAzuriranjaFF, studentPDS.datumAzuriranja);
        datumAzuriranjaFF.setQueryEnabled(false);


        simpleLayoutAddNewline();

        // Both date fields are bound to the datPravaOdUmjetni and datPravaDoUmjetni members. The
        // lookups and afterInsertCheck write datPravaOd and datPravaDo instead, and these two
        // fields do not display those members.
        FormField datPravaOdFF = new TextFormField("F.datPravaOd", "Datum prava na prehranu od", "", 8, this);
        addFormField(datPravaOdFF, studentPDS.datPravaOdUmjetni);
        datPravaOdFF.setUserDefinedReportLongName("Prava na prehranu od");


        FormField datPravaDoFF = new TextFormField("F.datPravaDo", "do", "", 8, this);
        addFormField(datPravaDoFF, studentPDS.datPravaDoUmjetni);
        datPravaDoFF.setUserDefinedReportLongName("Prava na prehranu do");

    }

    /**
     * Seeds F.sifVU and the two name fields from Globals.temUstanova, copies the wrapper into the
     * form, and puts the cursor on F.JMBAG for entering criteria.
     */
    public void beforeQuery() {

        setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
        setValue(getFormField("F.orgJedNazOrgJed"), Globals.temUstanova.nazOrgJed);
        setValue(getFormField("F.orgJedNazGenOrgJed"), Globals.temUstanova.genOrgJed.nazOrgJed);

        wrapperToForm();

        moveFocus(getFormField("F.JMBAG"));
    }

    public void beforeInsert() {
        // The disable and enable calls bracket the whole method. Any early return added between
        // them would leave the /studentPDS/orgJedNad check area disabled for the rest of the
        // insert.
        disableCheckAreaNode("/studentPDS/orgJedNad");
        setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
        setValue(getFormField("F.orgJedNazOrgJed"), Globals.temUstanova.nazOrgJed);
        setValue(getFormField("F.orgJedNazGenOrgJed"), Globals.temUstanova.genOrgJed.nazOrgJed);

        setValue(getFormField("F.slobodanStud"), "N");

        // Snapshots whatever JMBG and OIB the wrapper holds when input starts. The first value the
        // user types that differs from them counts as a change and triggers the lookups in
        // afterFieldInput and handleOIB.
        wOldJMBG.setValue(studentPDS.JMBG.getValue());
        wOldOIB.setValue(studentPDS.OIB.getValue());

        wrapperToForm();

        moveFocus(getFormField("F.OIB"));

        is_first = true;

        enableCheckAreaNode("/studentPDS/orgJedNad");
    }

    /**
     * Same snapshot as beforeInsert. While editing a fetched record, the duplicate and lookup
     * queries run only if the user actually changes JMBG or OIB.
     */
    public void beforeUpdate() {
        wOldJMBG.setValue(studentPDS.JMBG.getValue());
        wOldOIB.setValue(studentPDS.OIB.getValue());
    }

    /**
     * Writes MBZ, sifStudProgUpisnikZavrsio and opisKvalifikacije to the uStudPDS row with the
     * record's JMBAG, using getQuotedFormattedForInsert for each literal. The affected-row count
     * is not checked, so a missing uStudPDS row still returns true. An SQLException is shown and
     * returns false.
     */
    public boolean afterUpdatePreCommit() {
        String ex =
                "UPDATE uStudPDS  SET MBZ = " + studentPDS.MBZ.getQuotedFormattedForInsert() + ", sifStudProgUpisnikZavrsio = " +
                        studentPDS.sifStudProgUpisnikZavrsio.getQuotedFormattedForInsert() + ", opisKvalifikacije = " +
                        studentPDS.opisKvalifikacije.getQuotedFormattedForInsert() + " WHERE JMBAG = " +
                        studentPDS.JMBAG.getQuotedFormattedForInsert();
        try {
            DbStatement.executeUpdateAndRelease(ex);
        } catch (SQLException e) {
            setMessage(e);
            return false;
        }
        return true;
    }

    /**
     * Runs a gate and then fills defaults. procedura1 passes the quoted F.sifVU value and returns
     * a smallint into wfp1. procedura2 reads the database.warningLevel property into wfp2. If
     * either call throws, the message is shown and false is returned before any default is set.
     */
    public boolean afterInsertCheck() {
        //obavljeno ili nije prebacivanje studenata iz ISSP-a u ISVU?
        String procedura1 = "EXECUTE PROCEDURE isVUsaPDSStudentimauISVU(" +
                getFormField("F.sifVU").getWrapperField().getQuotedFormatted() + ")";
        String procedura2 = "EXECUTE PROCEDURE _getproperty('database.warningLevel')";

        SmallintField wfp1 = new SmallintField();
        CharField wfp2 = new CharField();


        try {
            DbStatement.executeSelectIntoAndRelease(procedura1, new WrapperField[] {wfp1});
            DbStatement.executeSelectIntoAndRelease(procedura2, new WrapperField[] {wfp2});
        } catch (SQLException e) {
            setMessage(e);
            return false;
        }
        // Refuses the insert only when both conditions hold. For example, wfp1 = 0 with wfp2 = "R"
        // shows the dialog and returns false. wfp1 = 1, or any other warning level, continues to
        // the JMBAG step.
        if (wfp1.getIntValue() == 0 && wfp2.getString().equals("R")) {
            MessageDialog.information("Ne mo\u017eete upisati studenta jer niste \nobavili prebacivanje studenata " +
                    "poslijediplomskih studija iz ISSP-a");
            return false;
        }


        //generiranje JMBAG
        if (studentPDS.JMBAG.isNull()) {
            try {
                // Reached only when no lookup or reuse path supplied a JMBAG. generateJMBAG
                // receives the integer sifVU. Both exception types move focus to F.JMBG and return
                // false; a CustomException's message is shown as an alert.
                setValue(getFormField("F.JMBAG"), PrehranaUtilities.generateJMBAG(studentPDS.sifVU.getIntValue()));
            } catch (SQLException e) {
                setMessage(e);
                moveFocus("F.JMBG");
                return false;
            } catch (CustomException e) {
                setMessage(e.getMessage(), Message.ALERT);
                moveFocus("F.JMBG");
                return false;
            }
        }

        // An empty sifNivoaPrava defaults to 0 through its form field.
        if (studentPDS.sifNivoaPrava.isNull()) {
            setValue(getFormField("F.sifNivoaPrava"), 0);
        }

        // These defaults go straight onto the wrapper members, not through form fields. A
        // ConversionException is swallowed and leaves the member null. When both dates are empty,
        // datPravaOd ends as 31.12.2999 and datPravaDo as 1.1.1900, so datPravaOd is the later
        // date.
        if (studentPDS.datPravaOd.isNull()) {
            try {
                studentPDS.datPravaOd.setString("31.12.2999");
            } catch (ConversionException e) {
            }
        }
        if (studentPDS.datPravaDo.isNull()) {
            try {
                studentPDS.datPravaDo.setString("1.1.1900");
            } catch (ConversionException e) {
            }
        }

        return true;
    }

    /**
     * Runs a fixed chain inside one try: the uStudPDS row, an optional uStudDrzav update, an
     * optional izmjStudStudVU call, the studVU row and the studVUPDS row. The first SQLException
     * skips every later statement, shows the message, nulls wOldJMBG and wOldOIB so the next field
     * exit runs the lookups again, and returns false.
     */
    public boolean afterInsertPreCommit() {
        try {
            String ex =
                    "INSERT INTO uStudPDS" +
                            " (JMBAG, MBZ, sifStudProgUpisnikZavrsio, opisKvalifikacije) " +
                            " VALUES (" +
                            studentPDS.JMBAG.getQuotedFormattedForInsert() + ", " +
                            studentPDS.MBZ.getQuotedFormattedForInsert() + ", " +
                            studentPDS.sifStudProgUpisnikZavrsio.getQuotedFormattedForInsert() + ", " +
                            studentPDS.opisKvalifikacije.getQuotedFormattedForInsert() +
                            ")";
            // Insert counterpart of afterUpdatePreCommit's update, keyed by the JMBAG that
            // afterInsertCheck guaranteed or generated.
            DbStatement.executeUpdateAndRelease(ex);

            // Runs only when a lookup left woznDrzavlj non-null and different from
            // Globals.drzava.oznDrzava. For example, with a Globals code X and a looked-up code Y,
            // the row (JMBAG, X) in uStudDrzav becomes (JMBAG, Y). With no matching X row, nothing
            // changes.
            if (!woznDrzavlj.isNull() && !woznDrzavlj.getValue().equals(Globals.drzava.oznDrzava.getString())) {
                ex =
                        "UPDATE uStudDrzav SET oznDrzavlj = " + woznDrzavlj.getQuotedFormatted() + " WHERE JMBAG = " +
                                studentPDS.JMBAG.getQuotedFormatted() + " AND oznDrzavlj = " +
                                Globals.drzava.oznDrzava.getQuotedFormatted();
                DbStatement.executeUpdateAndRelease(ex);
            }

            // equals compares the raw getValue objects of the two IntegerFields. Equal values, or
            // a null wsifVUNadlez, skip the procedure call.
            if (!wsifVUNadlez.isNull() && !wsifVUNadlez.getValue().equals(studentPDS.sifVU.getValue())) {
                ex = "EXECUTE PROCEDURE izmjStudStudVU (" +
                        studentPDS.JMBAG.getQuotedFormatted() + "," +
                        wsifVUNadlez.getQuotedFormatted() + ")";
                DbStatement.executeUpdateAndRelease(ex);
            }

            String sifVUZaInsert;
            // The value is a getFormatted string that is spliced unquoted into both the studVU and
            // the studVUPDS insert. A central-lookup hit (pretplata true) uses the session's
            // Globals.temUstanova code instead of the record's sifVU.
            if (pretplata) {
                sifVUZaInsert = Globals.temUstanova.sifOrgJed.getFormatted();
            } else {
                sifVUZaInsert = studentPDS.sifVU.getFormatted();
            }

            // A fresh StudVUWrapper is created only to read the insert table name from its table
            // object.
            StudVUWrapper svuw = new StudVUWrapper();
            String updateStudVUName = svuw.getTable().getInsertName();

            // Both branches insert JMBAG, sifVUZaInsert, potpunoUISVU 'D', emailAktivan 'N' and
            // datUpis TODAY. The AAI branch runs only when both Globals checks pass for
            // sifVUZaInsert and affiliation 2. It adds the Globals.temUstanova address columns,
            // the fetched AAI values and virtualIDStatus 'Z'; the other branch sets
            // virtualIDStatus 'N'.
            if (Globals.isAAIEnabled(sifVUZaInsert) && Globals.isAutomaticAAIForAffiliation(sifVUZaInsert, 2)) {
                CharField aaiUID = new CharField();
                CharField korisnickaOznaka = new CharField();
                CharField eMail = new CharField();

                // getUIDForAffiliation fills aaiUID and korisnickaOznaka as output arguments, and
                // aaiUID is then passed to getEMailForAffiliation, so the two calls must stay in
                // this order.
                Globals.getUIDForAffiliation(studentPDS.imeStud.getFormatted(), studentPDS.prezStud.getFormatted(),
                        sifVUZaInsert, studentPDS.JMBAG.getFormatted(), "", "2", aaiUID, korisnickaOznaka);
                Globals.getEMailForAffiliation(studentPDS.imeStud.getFormatted(), studentPDS.prezStud.getFormatted(),
                        sifVUZaInsert, studentPDS.JMBAG.getFormatted(), "", "2", aaiUID.getFormatted(), eMail);

                ex =
                        "INSERT INTO " + updateStudVUName +
                                "(JMBAG" +
                                ", sifVU" +
                                ", potpunoUISVU" +
                                ", emailAktivan" +
                                ", datUpis" +
                                ", virtualIDStatus" +
                                ", oznDrzava" +
                                ", postOzn" +
                                ", ulicaBr" +
                                ", AAIkorisnickaOznaka" +
                                ", AAIuid" +
                                ", eMailNaVU" +
                                ")" +
                                " VALUES (" +
                                studentPDS.JMBAG.getQuotedFormatted() +
                                ", " +
                                sifVUZaInsert +
                                ", 'D', 'N', TODAY, 'Z'" +
                                ", " +
                                Globals.temUstanova.oznDrzava.getQuotedFormatted() +
                                ", " +
                                Globals.temUstanova.postOzn.getQuotedFormatted() +
                                ", " +
                                Globals.temUstanova.ulicaBr.getQuotedFormatted() +
                                ", " +
                                korisnickaOznaka.getQuotedFormatted() +
                                ", " +
                                aaiUID.getQuotedFormatted() +
                                ", " +
                                eMail.getQuotedFormatted() +
                                ")";
            } else {
                ex =
                        "INSERT INTO  " + updateStudVUName +
                                "(JMBAG" +
                                ", sifVU" +
                                ", potpunoUISVU" +
                                ", emailAktivan" +
                                ", datUpis" +
                                ", virtualIDStatus) " +
                                " VALUES (" +
                                studentPDS.JMBAG.getQuotedFormatted() +
                                ", " +
                                sifVUZaInsert +
                                ", 'D', 'N', TODAY, 'N'" +
                                ")";
            }
            // A single execute runs whichever studVU insert the branch built.
            DbStatement.executeUpdateAndRelease(ex);

            // studVUPDS uses the same sifVUZaInsert as the studVU row, so both rows agree on the
            // code, with nacinStudiranja fixed to 'D'.
            ex = "INSERT INTO studVUPDS" +
                    "(JMBAG" +
                    ", sifVU" +
                    ", nacinStudiranja) " +
                    " VALUES (" +
                    studentPDS.JMBAG.getQuotedFormatted() +
                    ", " +
                    sifVUZaInsert +
                    ", 'D')";
            DbStatement.executeUpdateAndRelease(ex);

        } catch (SQLException e) {
            setMessage(e);
            wOldJMBG.setNull();
            wOldOIB.setNull();
            return false;
        }
        return true;
    }

    /**
     * Only informs the user and has no return value, so nothing here can stop the flow. It counts
     * zaposlenjeStudPDS rows for the new JMBAG, and when the count is above zero it shows a normal
     * message that employment data were taken over with the current year. SQL errors are only
     * shown.
     */
    protected void afterInsertPostCommit() {
        try {
            WrapperField wf_cnt[] = new WrapperField[1];
            wf_cnt[0] = new IntegerField();
            //Prethodno zaposlenje na VU (mo\u017eda kojim slu\u010dajem za istog)
            String ex = "SELECT COUNT(*) FROM zaposlenjeStudPDS WHERE zaposlenjeStudPDS.JMBAG = " +
                    studentPDS.JMBAG.getQuotedFormatted();
            DbStatement.executeSelectIntoAndRelease(ex, wf_cnt);
            if (wf_cnt[0].getIntValue() > 0) {
                setMessage("Prilikom evidencije mati\u010dnih podataka o studentu poslijediplomskog studija\n" +
                        "prona\u0111eni su i preuzeti iz modula Kadrovi podaci o njegovom zaposlenju.\n" +
                        "Kako ne postoji informacija o godini od kada je student zaposlen, u polju \n" +
                        "'Godina od' evidentirana je trenutna godina. Ukoliko podatak nije to\u010dan\n" +
                        "mo\u017eete ga ispraviti pomo\u0107u opcije 'Promjena godine zaposlenja' pod Alatima.",
                        Message.NORMAL);
            }

        } catch (SQLException e) {
            setMessage(e);
        }
    }

    /**
     * Two gates must both pass before deletion. A brojStudVU result above zero blocks with an
     * alert; for example 1 blocks and 0 continues. After that, the user must confirm. An SQL error
     * is reported together with the form's wrapper and also blocks.
     */
    protected boolean beforeDeleteCheck() {
        IntegerField cnt = new IntegerField();
        try {
            String ex = "EXECUTE PROCEDURE brojStudVU (" + studentPDS.JMBAG.getQuotedFormatted() + ")";
            DbStatement.executeSelectIntoAndRelease(ex, new WrapperField[] {cnt});
            if (cnt.getIntValue() > 0) {
                setMessage("Brisanje osobnih podataka o studentu nije dozvoljeno: \n" +
                        "student je upisan na vi\u0161e visokih u\u010dili\u0161ta !", Message.ALERT);
                return false;
            }
        } catch (SQLException e) {
            setMessage(e, wrapper);
            return false;
        }
        // Declining the confirmation returns false. The dialog text warns that the related rows
        // will be deleted too, and afterDeleteCheck performs those deletions.
        if (!MessageDialog.askConfirm(
                this,
                "Izbrisat \u0107e se i zapisi o dr\u017eavljanstvima studenta \n" +
                        "te o studentu na visokom u\u010dili\u0161tu!!!\n" +
                        "\u017Delite li nastaviti s brisanjem ? ",
                "Potvrda brisanja")) {
            return false;
        }
        return true;
    }

    /**
     * Deletes the related rows through new basic wrappers with only their key members copied from
     * the record: studVUPDS (JMBAG, sifVU), then studPDS (JMBAG), then studVU (JMBAG, sifVU). The
     * first failure is shown with that wrapper and returns false, so the later deletes do not run.
     * Changing the order changes which rows survive a failure.
     */
    protected boolean afterDeleteCheck() {
        StudVUPDSWrapper studVUPDS = new StudVUPDSWrapper();
        studVUPDS.JMBAG.setValue(studentPDS.JMBAG.getValue());
        studVUPDS.sifVU.setValue(studentPDS.sifVU.getValue());
        try {
            studVUPDS.delete();
        } catch (SQLException e) {
            setMessage(e, studVUPDS);
            return false;
        }
        StudPDSWrapper studPDS = new StudPDSWrapper();
        studPDS.JMBAG.setValue(studentPDS.JMBAG.getValue());
        try {
            studPDS.delete();
        } catch (SQLException e) {
            setMessage(e, studPDS);
            return false;
        }

        StudVUWrapper studVU = new StudVUWrapper();
        studVU.JMBAG.setValue(studentPDS.JMBAG.getValue());
        studVU.sifVU.setValue(studentPDS.sifVU.getValue());
        try {
            studVU.delete();
        } catch (SQLException e) {
            setMessage(e, studVU);
            return false;
        }

        return true;
    }

    /**
     * Dispatches on the field just left: F.JMBG, F.datRodj, F.spol, F.OIB, F.opisKvalifikacije or
     * F.sifStudProgUpisnikZavrsio. Any other field does nothing. Most checks only set a message
     * and move focus without returning, so the checks after them still run in the same pass.
     */
    public void afterFieldInput() {
        if (isFocusedField("F.JMBG")) {
            if (!studentPDS.JMBG.isNull()) {
                // The format test and the check-digit test both run even when the first fails.
                // Each failure sets an alert and refocuses F.JMBG, but the method carries on to
                // the lookups.
                if (!JMBGUtilities.isJMBGValid(studentPDS.JMBG.getString())) {
                    setMessage("Neprihvatljiv JMBG !", Message.ALERT);
                    moveFocus(getFormField("F.JMBG"));
                }
                if (!JMBGUtilities.isKzJMBGValid(studentPDS.JMBG.getString())) {
                    setMessage("Neispravna kontrolna znamenka JMBG-a !", Message.ALERT);
                    moveFocus(getFormField("F.JMBG"));
                }
                // Guards every database query for JMBG. Leaving the field again with the same
                // value skips them all and goes straight to the datRodj and spol handling below.
                if (!studentPDS.JMBG.getValue().equals(wOldJMBG.getValue())) {
                    String ex = null;
                    //pretra\u017eivanje lokalne baze s poslijediplomskim studentima po (JMBG, sifVU)
                    try {
                        WrapperField wf_cnt[] = new WrapperField[1];
                        wf_cnt[0] = new IntegerField();
                        // Counts studPDS rows joined to stud for this JMBG and sifVU. A positive
                        // count means the record already exists for this sifVU, so the user is
                        // told to fetch it, but the method continues.
                        ex = "SELECT COUNT(*) FROM stud, studPDS " +
                                "WHERE stud.JMBAG = studPDS.JMBAG" +
                                " AND JMBG = " + studentPDS.JMBG.getQuotedFormatted() +
                                " AND sifVU = " + studentPDS.sifVU.getQuotedFormatted();
                        DbStatement.executeSelectIntoAndRelease(ex, wf_cnt);
                        if (wf_cnt[0].getIntValue() > 0) {
                            setMessage(
                                    "Student poslijediplomskog studija s istim JMBG-om ve\u0107 je upisan na navedeno VU.\n" +
                                            "Pokrenite dohvat.", Message.WARNING);
                            moveFocus(getFormField("F.JMBG"));
                        }

                        //pretra\u017eivanje lokalne baze s ostalim studentima po (JMBG, sifVU)
                        WrapperField wf[] = new WrapperField[6];
                        for (int i = 0; i < 5; i++) {
                            wf[i] = new CharField();
                        }
                        wf[5] = new IntegerField();
                        // Reads one stud row for this JMBG and sifVU into wf. The holders follow
                        // the SELECT column order: five CharFields, then sifVU as an IntegerField.
                        // A non-null wf[0] means such a row exists.
                        ex = "SELECT JMBG, OIB, JMBAG, imeStud, prezStud, sifVU FROM stud WHERE JMBG = " +
                                studentPDS.JMBG.getQuotedFormatted() +
                                " AND sifVU = " + studentPDS.sifVU.getQuotedFormatted();
                        DbStatement.executeSelectIntoAndRelease(ex, wf);
                        if (!wf[0].isNull()) {
                            // On confirmation the existing stud row is reused.
                            // insertStudPDSStudVUPDS receives its JMBAG and sifVU, the MBZ,
                            // sifStudProgUpisnikZavrsio and opisKvalifikacije currently typed, and
                            // two 'D' flags.
                            if (MessageDialog.askConfirm(
                                    this,
                                    "Student s istim JMBG-om ve\u0107 ima mati\u010dne podatke na navedenom VU.\n" +
                                            "\n" +
                                            "\tJMBG: " + wf[0].getFormatted() + "\n" +
                                            "\tOIB: " + wf[1].getFormatted() + "\n" +
                                            "\tJMBAG: " + wf[2].getFormatted() + "\n" +
                                            "\tIme: " + wf[3].getFormatted() + "\n" +
                                            "\tPrezime: " + wf[4].getFormatted() + "\n" +
                                            "\n" +
                                            "\u017Delite li ga evidentirati i kao studenta poslijediplomskog studija s trenutno\n" +
                                            "upisanim vrijednostima u polja MBZ, \u0160ifra zavr\u0161enog studijskog programa\n" +
                                            "i Opis kvalifikacije za upis na studij?",
                                    "Potvrda unosa")) {
                                ex = "EXECUTE PROCEDURE insertStudPDSStudVUPDS (" +
                                        wf[2].getQuotedFormattedForInsert() + ", " +
                                        wf[5].getQuotedFormattedForInsert() + ", " +
                                        studentPDS.MBZ.getQuotedFormattedForInsert() + ", " +
                                        studentPDS.sifStudProgUpisnikZavrsio.getQuotedFormattedForInsert() + ", " +
                                        studentPDS.opisKvalifikacije.getQuotedFormattedForInsert() + ", " +
                                        "'D'" + ", " +
                                        "'D'" + ")";
                                // ex is fully built before cancel() runs, so the typed values are
                                // already in the statement whatever cancel does to the form. If
                                // the procedure throws, the catch below shows the error and
                                // returns.
                                cancel();
                                DbStatement.executeUpdateAndRelease(ex);
                                setMessage(
                                        "Student " + wf[3].getFormatted() + " " + wf[4].getFormatted() +
                                                ", JMBAG: " + wf[2].getFormatted() +
                                                ", uspje\u0161no je evidentiran kao student poslijediplomskog studija.\n" +
                                                "Pokrenut \u0107e se dohvat kako biste pregledali/a\u017eurirali podatke.");
                                // Starts a query, places the reused JMBAG in the wrapper, copies
                                // it to the form and confirms, so the form ends up showing that
                                // fetched record. wOldJMBG is not refreshed on this path.
                                initQuery();
                                studentPDS.JMBAG.setValue(wf[2].getString());
                                wrapperToForm();
                                confirmQuery();
                                moveFocus(getFormField("F.JMBG"));
                                return; //kako ne bi nastavilo s ovom metodom
                            } else {
                                moveFocus(getFormField("F.JMBG"));
                            }
                        }

                        //pretra\u017eivanje lokalne baze s osobama iz OP po JMBG
                        ex = "SELECT COUNT(*) FROM studOP WHERE JMBG = " + studentPDS.JMBG.getQuotedFormatted();
                        // stanje 4: izmjena dohvaćenog zapisa
                        if (getFsa().getState() == Fsa.IZMJENA) {
                            // pri popravljanju JMBAG-a mora se i uklju\u010diti uvjet razli\u010dit od trenutnog
                            ex += " AND JMBAG != " + studentPDS.JMBAG.getQuotedFormatted();
                        }
                        // Counts studOP rows with this JMBG, reusing wf_cnt. While editing, the
                        // record's own JMBAG is left out of the count. For example, if only the
                        // edited JMBAG has this JMBG the count is 0 and no warning appears;
                        // another JMBAG with the same JMBG gives 1 and a warning.
                        DbStatement.executeSelectIntoAndRelease(ex, wf_cnt);
                        if (wf_cnt[0].getIntValue() > 0) {
                            setMessage("Student s tim JMBG-om upisan je na neko drugo VU.\n" +
                                    "Mati\u010dni podaci su mu ve\u0107 evidentirani.\n" +
                                    "Upi\u0161ite ga preko opcije 'Student poslijediplomskog studija na visokom u\u010dili\u0161tu'.",
                                    Message.WARNING);
                            moveFocus(getFormField("F.JMBG"));
                        }
                    } catch (SQLException e) {
                        // An error in any of the three queries returns at once, before wOldJMBG is
                        // refreshed, so the next exit from F.JMBG repeats them.
                        setMessage(e);
                        return;
                    }

                    // stanje 3: unos novog zapisa
                    if (getFsa().getState() == Fsa.UNOS) {
                        //dohvat iz baze studenata na centralnoj
                        CharField wjmbag = new CharField();
                        // woib is not passed to getStudFromCenDb. It is filled only later as an
                        // output of selectVlasnikByJMBG.
                        CharField woib = new CharField();
                        IntegerField wsifStud = new IntegerField();
                        CharField wprezStud = new CharField();
                        CharField wimeStud = new CharField();
                        CharField wspol = new CharField();
                        DateField wdatRodj = new DateField();
                        CharField woznDrzavaRodj = new CharField();
                        CharField wpostOznRodj = new CharField();
                        IntegerField wsifVU = new IntegerField();

                        try {
                            // JMBG and OIB are the inputs and the w* holders are outputs. retVal
                            // is only printed; a non-null wjmbag is what the code treats as a hit.
                            boolean retVal = PrehranaUtilities.getStudFromCenDb(
                                    studentPDS.JMBG, studentPDS.OIB,
                                    wjmbag, wsifStud, wprezStud, wimeStud, wspol,
                                    wdatRodj, woznDrzavaRodj, wpostOznRodj, wsifVU
                            );
                            System.out.println("Spajanje na centralnu: " + Boolean.toString(retVal));
                        } catch (SQLException e) {
                            setMessage(e);
                            moveFocus(getFormField("F.JMBG"));
                            return;
                        }

                        // On a hit the central values overwrite JMBAG, sifStud, prezStud, imeStud,
                        // spol, datRodj, oznDrzavaRodj, postOznRodj and sifVU on the record. The
                        // later checkRefInt on sifVU only shows a message and refocuses F.JMBG if
                        // it fails.
                        if (!wjmbag.isNull()) {
                            // JMBG naden na centralnoj bazi
                            pretplata = true;
                            System.out.println("Dohvacam s centralnog servera!");
                            studentPDS.JMBAG.setValue(wjmbag.getValue());
                            if (!woib.isNull()) {
                                studentPDS.OIB.setValue(woib.getValue());
                            }
                            studentPDS.sifStud.setValue(wsifStud.getValue());
                            studentPDS.prezStud.setValue(wprezStud.getValue());
                            studentPDS.imeStud.setValue(wimeStud.getValue());
                            studentPDS.spol.setValue(wspol.getValue());
                            studentPDS.datRodj.setValue(wdatRodj.getValue());
                            studentPDS.oznDrzavaRodj.setValue(woznDrzavaRodj.getValue());
                            studentPDS.postOznRodj.setValue(wpostOznRodj.getValue());
                            studentPDS.sifVU.setValue(wsifVU.getValue());
                            //od sada je VU fiksirano
                            setFocusEnabled(getFormField("F.sifVU"), false);

                            try {
                                wrapper.checkRefInt(studentPDS.sifVU);
                            } catch (SQLException e) {
                                setMessage(e);
                                moveFocus(getFormField("F.JMBG"));
                            }
                        }

                        // Shows the central values before deciding whether the selectVlasnikByJMBG
                        // fallback is needed.
                        wrapperToForm();

                        // na centralnom nema JMBAG, ni ovdje
                        if (studentPDS.JMBAG.isNull()) {
                            // Fallback when no JMBAG came back. selectVlasnikByJMBG writes JMBAG,
                            // prezStud, imeStud, spol, datRodj, sifNivoaPrava, datPravaOd and
                            // datPravaDo directly on the record, and fills woznDrzavlj and
                            // wsifVUNadlez for afterInsertPreCommit. Its OIB output fills the
                            // record's OIB only when that is still empty.
                            pretplata = false;
                            try {
                                PrehranaUtilities.selectVlasnikByJMBG(
                                        studentPDS.JMBG, woib,
                                        studentPDS.JMBAG, studentPDS.prezStud, studentPDS.imeStud,
                                        studentPDS.spol, studentPDS.datRodj,
                                        studentPDS.sifNivoaPrava,
                                        woznDrzavlj, wsifVUNadlez,
                                        studentPDS.datPravaOd, studentPDS.datPravaDo);

                                if (studentPDS.OIB.isNull() && !woib.isNull()) {
                                    studentPDS.OIB.setValue(woib.getValue());
                                }

                            } catch (SQLException e) {
                                setMessage(e);
                                return;
                            }
                        }

                        // Any JMBAG, from either lookup, locks the record. An invalid JMBAG draws
                        // an alert but does not stop the lock. Every field except F.sifVU, F.JMBG,
                        // F.MBZ, F.sifStudProgUpisnikZavrsio and F.opisKvalifikacije loses focus,
                        // including F.OIB and the display-only name fields, because the loop walks
                        // formFields by index.
                        if (!studentPDS.JMBAG.isNull()) {
                            if (!IsvuFunctions.isJMBAGValid(studentPDS.JMBAG.getString())) {
                                setMessage("JMBAG kakav postoji u sustavu Studentske prehrane nije ispravan!\n" +
                                        "Obratite se grupi za odr\u017eavanje tog sustava", Message.ALERT);
                                moveFocus(getFormField("F.JMBG"));
                            }
                            for (int i = 0; i < formFields.size(); i++) {
                                FormField ff = getFormField(i);
                                if (!ff.getName().equals("F.sifVU") &&
                                        !ff.getName().equals("F.JMBG") &&
                                        !ff.getName().equals("F.MBZ") &&
                                        !ff.getName().equals("F.sifStudProgUpisnikZavrsio") &&
                                        !ff.getName().equals("F.opisKvalifikacije")
                                ) {
                                    setFocusEnabled(ff.getName(), false);
                                }
                            }
                        } else {
                            // Four copies of this re-enable list exist: here, in the null-JMBG
                            // branch, in the null-OIB branch and in handleOIB. A new editable
                            // field must be added to all four. The JMBG lists name F.OIB and the
                            // OIB lists name F.JMBG.
                            setFocusEnabled("F.datRodj", true);
                            setFocusEnabled("F.OIB", true);
                            setFocusEnabled("F.spol", true);
                            setFocusEnabled("F.imeStud", true);
                            setFocusEnabled("F.prezStud", true);
                            setFocusEnabled("F.djevPrezime", true);
                            setFocusEnabled("F.imeMajka", true);
                            setFocusEnabled("F.imeOtac", true);
                            setFocusEnabled("F.oznDrzavaRodj", true);
                            setFocusEnabled("F.postOznRodj", true);
                            setFocusEnabled("F.sifOpcinaRodj", true);
                            setFocusEnabled("F.sifNarod", true);
                            setFocusEnabled("F.sifSkola", true);
                            setFocusEnabled("F.sifStrukaZavSkola", true);
                            setFocusEnabled("F.godZavSkola", true);
                            setFocusEnabled("F.sifProgIzobrazbe", true);
                            setFocusEnabled("F.sifVU", true);
                            setFocusEnabled("F.MBZ", true);
                            setFocusEnabled("F.sifStudProgUpisnikZavrsio", true);
                            setFocusEnabled("F.opisKvalifikacije", true);
                        }
                        //spol
                        if (studentPDS.spol.isNull()) {
                            // Fills an empty spol from the JMBG: "M" when isJMBGMale is true,
                            // otherwise the second valSpol value. This also consumes the work that
                            // is_first would do further down.
                            if (JMBGUtilities.isJMBGMale(studentPDS.JMBG.getString())) {
                                setValue(getFormField("F.spol"), "M");
                            } else {
                                setValue(getFormField("F.spol"), "\u017D");
                            }
                        }
                        wrapperToForm();

                    }
                }

                // Runs on every exit with a non-null JMBG, whether or not it changed. An empty
                // datRodj is derived from the JMBG. A CustomException or IllegalArgumentException
                // gives an alert and refocuses F.JMBG. A filled datRodj is only compared, with a
                // warning on mismatch.
                if (studentPDS.datRodj.isNull()) {
                    try {
                        Date datumRodj = JMBGUtilities.getDateFromJMBG(studentPDS.JMBG.getString());
                        setValue(getFormField("F.datRodj"), datumRodj);
                    } catch (CustomException e) {
                        setMessage("Neispravan JMBG: nije mogu\u0107e odrediti datum ro\u0111enja !",
                                Message.ALERT);
                        moveFocus(getFormField("F.JMBG"));
                    } catch (IllegalArgumentException e) {
                        setMessage("Neispravan JMBG",
                                Message.ALERT);
                        moveFocus(getFormField("F.JMBG"));
                    }
                } else {
                    if (!JMBGUtilities.isJMBGDatRodjValid(studentPDS.JMBG.getString(),
                            studentPDS.datRodj.getDate())) {
                        setMessage("UPOZORENJE: Provjerite datum ro\u0111enja i JMBG!", Message.ALERT);
                    }
                }

                // For example, on the first exit after beforeInsert with spol empty, spol is
                // filled from the JMBG and is_first becomes false. On later exits, or when spol
                // was already set, isJMBGSpolValid only warns on a mismatch.
                if (is_first && studentPDS.spol.isNull()) {
                    if (JMBGUtilities.isJMBGMale(studentPDS.JMBG.getString())) {
                        setValue(getFormField("F.spol"), "M");
                    } else {
                        setValue(getFormField("F.spol"), "\u017D");
                    }
                    is_first = false;
                } else {
                    if (!JMBGUtilities.isJMBGSpolValid(studentPDS.JMBG.getString(),
                            studentPDS.spol.getString())) {
                        setMessage("UPOZORENJE: Provjerite spol i JMBG !", Message.ALERT);
                    }
                }
            } else {
                // A cleared JMBG re-enables the fixed editable list, undoing any lock an earlier
                // lookup applied.
                setFocusEnabled("F.datRodj", true);
                setFocusEnabled("F.OIB", true);
                setFocusEnabled("F.spol", true);
                setFocusEnabled("F.imeStud", true);
                setFocusEnabled("F.prezStud", true);
                setFocusEnabled("F.djevPrezime", true);
                setFocusEnabled("F.imeMajka", true);
                setFocusEnabled("F.imeOtac", true);
                setFocusEnabled("F.oznDrzavaRodj", true);
                setFocusEnabled("F.postOznRodj", true);
                setFocusEnabled("F.sifOpcinaRodj", true);
                setFocusEnabled("F.sifNarod", true);
                setFocusEnabled("F.sifSkola", true);
                setFocusEnabled("F.sifStrukaZavSkola", true);
                setFocusEnabled("F.godZavSkola", true);
                setFocusEnabled("F.sifProgIzobrazbe", true);
                setFocusEnabled("F.sifVU", true);
                setFocusEnabled("F.MBZ", true);
                setFocusEnabled("F.sifStudProgUpisnikZavrsio", true);
                setFocusEnabled("F.opisKvalifikacije", true);
            }

            // Refreshed after both the checked and the cleared path. The early returns above skip
            // this line, so the lookups repeat on the next exit.
            wOldJMBG.setValue(studentPDS.JMBG.getValue());
        } else if (isFocusedField("F.datRodj")) {
            // The datRodj and spol exits only warn on a mismatch with the JMBG, and only when both
            // values are present. They never move focus.
            if (!studentPDS.JMBG.isNull() && !studentPDS.datRodj.isNull()) {
                if (!JMBGUtilities.isJMBGDatRodjValid(studentPDS.JMBG.getString(),
                        studentPDS.datRodj.getDate())) {
                    setMessage("UPOZORENJE: Provjerite datum ro\u0111enja i JMBG!", Message.ALERT);
                }
            }
        } else if (isFocusedField("F.spol")) {
            if (!studentPDS.JMBG.isNull() && !studentPDS.spol.isNull()) {
                if (!JMBGUtilities.isJMBGSpolValid(studentPDS.JMBG.getString(),
                        studentPDS.spol.getString())) {
                    setMessage("UPOZORENJE: Provjerite spol i JMBG!", Message.ALERT);
                }
            }
        } else if (isFocusedField("F.OIB")) {
            // Same pattern as JMBG: the format and check-digit alerts do not stop handleOIB, and a
            // missing JMBG afterwards only draws a warning. A cleared OIB re-enables the fixed
            // list.
            if (!studentPDS.OIB.isNull()) {
                if (!OIBUtilities.isOIBValid(studentPDS.OIB.getString())) {
                    setMessage("Neprihvatljiv OIB!", Message.ALERT);
                    moveFocus(getFormField("F.OIB"));
                }
                if (!OIBUtilities.isKzOIBValid(studentPDS.OIB.getString())) {
                    setMessage("Neispravna kontrolna znamenka OIB-a !", Message.ALERT);
                    moveFocus(getFormField("F.OIB"));
                }
                handleOIB();
                if (studentPDS.JMBG.isNull()) {
                    setMessage(
                            "Ukoliko Vam je poznat JMBG ili ga mo\u017eete saznati bilo bi dobro da ga evidentirate.",
                            Message.WARNING);
                }
            } else {
                setFocusEnabled("F.datRodj", true);
                setFocusEnabled("F.JMBG", true);
                setFocusEnabled("F.spol", true);
                setFocusEnabled("F.imeStud", true);
                setFocusEnabled("F.prezStud", true);
                setFocusEnabled("F.djevPrezime", true);
                setFocusEnabled("F.imeMajka", true);
                setFocusEnabled("F.imeOtac", true);
                setFocusEnabled("F.oznDrzavaRodj", true);
                setFocusEnabled("F.postOznRodj", true);
                setFocusEnabled("F.sifOpcinaRodj", true);
                setFocusEnabled("F.sifNarod", true);
                setFocusEnabled("F.sifSkola", true);
                setFocusEnabled("F.sifStrukaZavSkola", true);
                setFocusEnabled("F.godZavSkola", true);
                setFocusEnabled("F.sifProgIzobrazbe", true);
                setFocusEnabled("F.sifVU", true);
                setFocusEnabled("F.MBZ", true);
                setFocusEnabled("F.sifStudProgUpisnikZavrsio", true);
                setFocusEnabled("F.opisKvalifikacije", true);
            }
        } else if (isFocusedField("F.opisKvalifikacije")) {
            // The same test is attached to both fields, so whichever is filled second draws the
            // alert. Neither value is cleared and nothing blocks saving here.
            if (!studentPDS.opisKvalifikacije.isNull() && !studentPDS.sifStudProgUpisnikZavrsio.isNull()) {
                setMessage("UPOZORENJE: Nije dozvoljeno evidentirati i \u0161ifru zavr\u0161enog studijskog programa i opis kvalifikacije za upis na studij!",
                        Message.ALERT);
            }
        } else if (isFocusedField("F.sifStudProgUpisnikZavrsio")) {
            if (!studentPDS.opisKvalifikacije.isNull() && !studentPDS.sifStudProgUpisnikZavrsio.isNull()) {
                setMessage("UPOZORENJE: Nije dozvoljeno evidentirati i \u0161ifru zavr\u0161enog studijskog programa i opis kvalifikacije za upis na studij!",
                        Message.ALERT);
            }
        }


    }

    // obrada promjene OIB-a
    private void handleOIB() {
        // Follows the JMBG branch with OIB as the key and runs only when OIB differs from wOldOIB.
        // It repeats the studPDS count, the stud reuse offer and the studOP count. In UNOS state
        // it uses selectVlasnikByOIB instead of the central lookup, so pretplata can only be reset
        // to false here.
        if (!studentPDS.OIB.getValue().equals(wOldOIB.getValue())) {
            String ex = null;
            //pretra\u017eivanje lokalne baze s poslijediplomskim studentima po (OIB, sifVU)
            try {
                WrapperField wf_cnt[] = new WrapperField[1];
                wf_cnt[0] = new IntegerField();
                ex = "SELECT COUNT(*) FROM stud, studPDS " +
                        "WHERE stud.JMBAG = studPDS.JMBAG" +
                        " AND OIB = " + studentPDS.OIB.getQuotedFormatted() +
                        " AND sifVU = " + studentPDS.sifVU.getQuotedFormatted();
                DbStatement.executeSelectIntoAndRelease(ex, wf_cnt);
                if (wf_cnt[0].getIntValue() > 0) {
                    setMessage(
                            "Student poslijediplomskog studija s istim OIB-om ve\u0107 je upisan na navedeno u\u010dili\u0161te.\n" +
                                    "Pokrenite dohvat.", Message.WARNING);
                    moveFocus(getFormField("F.OIB"));
                }

                //pretra\u017eivanje lokalne baze s ostalim studentima po (OIB, sifVU)
                WrapperField wf[] = new WrapperField[6];
                for (int i = 0; i < 5; i++) wf[i] = new CharField();
                wf[5] = new IntegerField();
                // Same six-holder read as the JMBG branch, matched on OIB and sifVU. A non-null
                // wf[0] means a stud row exists and triggers the reuse offer.
                ex = "SELECT JMBG, OIB, JMBAG, imeStud, prezStud, sifVU FROM stud WHERE OIB = " +
                        studentPDS.OIB.getQuotedFormatted() +
                        " AND sifVU = " + studentPDS.sifVU.getQuotedFormatted();
                DbStatement.executeSelectIntoAndRelease(ex, wf);
                if (!wf[0].isNull()) {
                    if (MessageDialog.askConfirm(
                            this,
                            "Student s istim OIB-om ve\u0107 ima mati\u010dne podatke na navedenom VU.\n" +
                                    "\n" +
                                    "\tJMBG: " + wf[0].getFormatted() + "\n" +
                                    "\tOIB: " + wf[1].getFormatted() + "\n" +
                                    "\tJMBAG: " + wf[2].getFormatted() + "\n" +
                                    "\tIme: " + wf[3].getFormatted() + "\n" +
                                    "\tPrezime: " + wf[4].getFormatted() + "\n" +
                                    "\n" +
                                    "\u017Delite li ga evidentirati i kao studenta poslijediplomskog studija s trenutno\n" +
                                    "upisanim vrijednostima u polja MBZ, \u0160ifra zavr\u0161enog studijskog programa\n" +
                                    "i Opis kvalifikacije za upis na studij?",
                            "Potvrda unosa")) {
                        ex = "EXECUTE PROCEDURE insertStudPDSStudVUPDS (" +
                                wf[2].getQuotedFormattedForInsert() + ", " +
                                wf[5].getQuotedFormattedForInsert() + ", " +
                                studentPDS.MBZ.getQuotedFormattedForInsert() + ", " +
                                studentPDS.sifStudProgUpisnikZavrsio.getQuotedFormattedForInsert() + ", " +
                                studentPDS.opisKvalifikacije.getQuotedFormattedForInsert() + ", " +
                                "'D'" + ", " +
                                "'D'" + ")";
                        // As in the JMBG branch, ex is built before cancel(). The fetch then runs
                        // on the reused JMBAG, and focus ends on F.OIB.
                        cancel();
                        DbStatement.executeUpdateAndRelease(ex);
                        setMessage("Student " + wf[3].getFormatted() + " " + wf[4].getFormatted() +
                                ", JMBAG: " + wf[2].getFormatted() +
                                ", uspje\u0161no je evidentiran kao student poslijediplomskog studija.\n" +
                                "Pokrenut \u0107e se dohvat kako biste pregledali/a\u017eurirali podatke.");
                        initQuery();
                        studentPDS.JMBAG.setValue(wf[2].getString());
                        wrapperToForm();
                        confirmQuery();
                        moveFocus(getFormField("F.OIB"));
                        return; //kako ne bi nastavilo s ovom metodom
                    } else {
                        moveFocus(getFormField("F.OIB"));
                    }
                }

                //pretra\u017eivanje lokalne baze s osobama iz OP po OIB-u
                ex = "SELECT COUNT(*) FROM studOP WHERE OIB = " + studentPDS.OIB.getQuotedFormatted();
                // stanje 4: izmjena dohvaćenog zapisa
                if (getFsa().getState() == Fsa.IZMJENA) {
                    // pri popravljanju JMBAG-a mora se i uklju\u010diti uvjet razli\u010dit od trenutnog
                    ex += " AND JMBAG != " + studentPDS.JMBAG.getQuotedFormatted();
                }
                // studOP count by OIB. In edit state the current JMBAG is excluded in the same way
                // as the JMBG count.
                DbStatement.executeSelectIntoAndRelease(ex, wf_cnt);
                if (wf_cnt[0].getIntValue() > 0) {
                    setMessage(
                            "Student s tim OIB-om upisan je na neko drugo VU.\n" +
                                    "Mati\u010dni podaci su mu ve\u0107 evidentirani.\n" +
                                    "Upi\u0161ite ga preko opcije 'Student poslijediplomskog studija na visokom u\u010dili\u0161tu'.",
                            Message.WARNING);
                    moveFocus(getFormField("F.OIB"));
                }
            } catch (SQLException e) {
                // Returns before wOldOIB is refreshed, so the next OIB exit repeats the queries.
                setMessage(e);
                return;
            }

            // stanje 3: unos novog zapisa
            if (getFsa().getState() == Fsa.UNOS) {
                // Copies the wrapper to the form before the lookup. The lookup only runs when no
                // JMBAG is present yet, for example one found earlier through the JMBG branch.
                wrapperToForm();
                if (studentPDS.JMBAG.isNull()) {
                    pretplata = false;
                    try {
                        CharField wjmbg = new CharField();
                        CharField wspol = new CharField();
                        DateField wdatRodj = new DateField();
                        // JMBAG, prezStud, imeStud, sifNivoaPrava, datPravaOd and datPravaDo are
                        // written straight onto the record, and woznDrzavlj and wsifVUNadlez are
                        // filled for afterInsertPreCommit. The JMBG, spol and datRodj outputs go
                        // to temporaries and fill only record members that are still empty, so
                        // values the user typed are kept.
                        PrehranaUtilities.selectVlasnikByOIB(
                                studentPDS.OIB, wjmbg, studentPDS.JMBAG,
                                studentPDS.prezStud, studentPDS.imeStud,
                                wspol, wdatRodj,
                                studentPDS.sifNivoaPrava,
                                woznDrzavlj,
                                wsifVUNadlez,
                                studentPDS.datPravaOd, studentPDS.datPravaDo);

                        if (studentPDS.JMBG.isNull() && !wjmbg.isNull()) {
                            studentPDS.JMBG.setValue(wjmbg.getValue());
                        }
                        if (studentPDS.spol.isNull() && !wspol.isNull()) {
                            studentPDS.spol.setValue(wspol.getValue());
                        }
                        if (studentPDS.datRodj.isNull() && !wdatRodj.isNull()) {
                            studentPDS.datRodj.setValue(wdatRodj.getValue());
                        }
                    } catch (SQLException e) {
                        setMessage(e);
                        return;
                    }
                }

                if (!studentPDS.JMBAG.isNull()) {
                    if (!IsvuFunctions.isJMBAGValid(studentPDS.JMBAG.getString())) {
                        setMessage("JMBAG kakav postoji u sustavu Studentske prehrane nije ispravan!\n" +
                                "Obratite se grupi za odr\u017eavanje tog sustava", Message.ALERT);
                        moveFocus(getFormField("F.JMBG"));
                    }
                    // Same lock as the JMBG branch, but F.OIB stays focusable instead of F.JMBG.
                    for (int i = 0; i < formFields.size(); i++) {
                        FormField ff = getFormField(i);
                        if (!ff.getName().equals("F.sifVU") &&
                                !ff.getName().equals("F.OIB") &&
                                !ff.getName().equals("F.MBZ") &&
                                !ff.getName().equals("F.sifStudProgUpisnikZavrsio") &&
                                !ff.getName().equals("F.opisKvalifikacije")
                        ) {
                            setFocusEnabled(ff.getName(), false);
                        }
                    }
                } else {
                    setFocusEnabled("F.datRodj", true);
                    setFocusEnabled("F.JMBG", true);
                    setFocusEnabled("F.spol", true);
                    setFocusEnabled("F.imeStud", true);
                    setFocusEnabled("F.prezStud", true);
                    setFocusEnabled("F.djevPrezime", true);
                    setFocusEnabled("F.imeMajka", true);
                    setFocusEnabled("F.imeOtac", true);
                    setFocusEnabled("F.oznDrzavaRodj", true);
                    setFocusEnabled("F.postOznRodj", true);
                    setFocusEnabled("F.sifOpcinaRodj", true);
                    setFocusEnabled("F.sifNarod", true);
                    setFocusEnabled("F.sifSkola", true);
                    setFocusEnabled("F.sifStrukaZavSkola", true);
                    setFocusEnabled("F.godZavSkola", true);
                    setFocusEnabled("F.sifProgIzobrazbe", true);
                    setFocusEnabled("F.sifVU", true);
                    setFocusEnabled("F.MBZ", true);
                    setFocusEnabled("F.sifStudProgUpisnikZavrsio", true);
                    setFocusEnabled("F.opisKvalifikacije", true);
                }
                wrapperToForm();
            }
        }
        // Also reached when the OIB was unchanged or the form is not in UNOS state. Only the early
        // returns above skip it.
        wOldOIB.setValue(studentPDS.OIB.getValue());
    }

    /**
     * Turns on word-boundary line wrapping for the field's JTextArea. The cast throws
     * ClassCastException for any field whose value component is not a JTextArea.
     */
    private void setWrapStyle(FormField ff) {
        ((JTextArea) ff.getValueComponent()).setWrapStyleWord(true);
        ((JTextArea) ff.getValueComponent()).setLineWrap(true);
    }

}
