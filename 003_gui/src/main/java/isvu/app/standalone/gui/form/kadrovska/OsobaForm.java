/*
 * A Swing form for entering and editing person records, bound to an OsobaWrapper whose joined
 * lookup tables supply the names shown next to each code. The constructor builds the wrapper
 * first, then the fields that bind to it, then lays them out. Entering a JMBG or OIB validates it
 * and asks a stored procedure whether the person already exists. If so and the user agrees, the
 * insert is dropped, the person is copied into the temporary table tmpOsoba and read from there,
 * and an insert starts in the "osobaUst" form. Before each query, insert or update, that form's
 * person wrapper is pointed back at "osoba".
 */
package isvu.app.standalone.gui.form.kadrovska;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.common.JMBGUtilities;
import hr.fer.zpm.common.OIBUtilities;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.kadrovska.OsobaWrapper;

import java.sql.SQLException;

import javax.swing.JOptionPane;

/**
 * Form for editing data on person (<code>OsobaWrapper</code>).
 */
public class OsobaForm extends FreeForm {

    /**
     * The wrapper every field and hook here reads and writes. It is created in setDefaultWrapper,
     * so it is null until the constructor has called that method.
     */
    protected OsobaWrapper osoba;

    /**
     * Order matters: setDefaultFormFields dereferences osoba and its joined sub-wrappers, so the
     * wrapper must be built first, and addToForm runs only once all fields exist.
     */
    public OsobaForm(FormFrame frame) {
        super(frame);
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
    }

    /**
     * Sets wrapper for this form.
     */
    public void setDefaultWrapper() {
        // Called on the class rather than on an instance, so the model name is set before the
        // wrapper below is constructed.
        OsobaWrapper.setDbModel("isvuadmin");

        // specify expand patterns for joined tables
        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
        // Each alternative names a joined path whose columns are bound in setDefaultFormFields,
        // such as osoba.akStup.kratAkStup or osoba.drzava.nazDrzava. The /osoba/osobaIzmjena path
        // is also the node toggled in beforeInsert.
        rwec.setAttachPattern(
                "/osoba/akStup" +
                "|/osoba/strSprema" +
                "|/osoba/strucniNaziv" +
                "|/osoba/osobaMatOrgJed" +
                "|/osoba/osobaIzmjena" +
                "|/osoba/zvanje" +
                "|/osoba/drzava");

        // form's wrapper is expanded
        setWrapper(osoba = new OsobaWrapper(rwec));
        // Rows are sorted by surname first and then by first name.
        osoba.setOrderBy(new WrapperField[]{osoba.prezOsoba, osoba.imeOsoba});
    }

    /**
     * Sets all the form fields and their properties.
     */
    public void setDefaultFormFields() {

        // The person's mark cannot be typed on insert or update, because afterInsertCheck fills it
        // from a stored procedure.
        FormField oznOsobaFF = new TextFormField("F.oznOsoba", "Osoba", "", 5, this);
        addFormField(oznOsobaFF, osoba.oznOsoba);
        oznOsobaFF.setInputEnabled(false);
        oznOsobaFF.setUpdateEnabled(false);

        simpleLayoutAddNewline();

        // First name and surname share one row. Only the first field carries the label; the second
        // has an empty one.
        FormField imeOsobaFF      = new TextFormField("F.imeOsoba", "Ime i prezime", "", 12, this);
        addFormField(imeOsobaFF, osoba.imeOsoba);

        FormField prezOsobaFF      = new TextFormField("F.prezOsoba", "", "", 19, this);
        addFormField(prezOsobaFF, osoba.prezOsoba);

        simpleLayoutAddNewline();

        FormField oibFF = new TextFormField(
                "F.oib",
                "OIB",
                "",
                12, this);
        addFormField(oibFF, osoba.oib);

        // The two arrays are parallel: the stored value at index i is shown as the display text at
        // index i. For example, "Ž" is stored and "ženski" is shown, and "M" is passed as the
        // initial choice.
        String[] valSpol     = new String[]{"M","Ž"};
        String[] displaySpol = new String[]{"muški","ženski"};
        FormField spolFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                "F.spol",
                "Spol",
                "",
                3,
                valSpol,
                displaySpol,
                "M",
                false,
                this);
        addFormField(spolFF, osoba.spol);

        simpleLayoutAddNewline();

        // The country code is typed here, and the next field shows the country name from the
        // joined drzava table.
        FormField oznDrzavaIDFF = new TextFormField("F.oznDrzavaID", "Državljanstvo", "", 3, this);
        addFormField(oznDrzavaIDFF, osoba.oznDrzavaID);
        oznDrzavaIDFF.setDefaultToolTip("Oznaka države");

        FormField nazDrzavaFF = new TextFormField("F.nazDrzava", "", "", 10, this);
        addFormField(nazDrzavaFF, osoba.drzava.nazDrzava);
        nazDrzavaFF.setDefaultToolTip("Naziv");

        FormField IDstranacFF = new TextFormField("F.IDstranac", "ID broj", "", 12, this);
        addFormField(IDstranacFF, osoba.IDstranac);

        simpleLayoutAddNewline();

        FormField jmbgFF = new TextFormField(
                "F.jmbg",
                "JMBG",
                "",
                12, this);
        addFormField(jmbgFF, osoba.jmbg);

        FormField MBZFF = new TextFormField(
                "F.MBZ",
                "MBZ",
                "",
                12, this);
        addFormField(MBZFF, osoba.MBZ);
        MBZFF.setDefaultToolTip("Matični broj znanstvenika");

        simpleLayoutAddNewline();

        // Academic degree is shown as code, abbreviation and name. The last two come from the
        // joined akStup row, so only the code is bound to the person's own column.
        FormField sifAkStupFF = new TextFormField("F.sifAkStup", "Akademski stupanj", "", 2, this);
        addFormField(sifAkStupFF, osoba.sifAkStup);
        sifAkStupFF.setDefaultToolTip("Šifra");

        FormField akStupKratAkStupFF = new TextFormField("F.akStupKratAkStup", "", "", 9, this);
        addFormField(akStupKratAkStupFF, osoba.akStup.kratAkStup);
        akStupKratAkStupFF.setDefaultToolTip("Kratica");

        FormField akStupNazAkStupFF = new TextFormField("F.akStupNazAkStup", "", "", 19, this);
        addFormField(akStupNazAkStupFF, osoba.akStup.nazAkStup);
        akStupNazAkStupFF.setDefaultToolTip("Naziv");

        simpleLayoutAddNewline();

        FormField sifStrSpremaFF = new TextFormField("F.sifStrSprema", "Stručna sprema", "", 3, this);
        addFormField(sifStrSpremaFF, osoba.sifStrSprema);
        sifStrSpremaFF.setDefaultToolTip("Šifra");

        FormField strSpremaKratStrSpremaFF = new TextFormField("F.strSpremaKratStrSprema", "", "", 8, this);
        addFormField(strSpremaKratStrSpremaFF, osoba.strSprema.kratStrSprema);
        strSpremaKratStrSpremaFF.setDefaultToolTip("Kratica");

        FormField strSpremaNazStrSpremaFF = new TextFormField("F.strSpremaNazStrSprema", "", "", 19, this);
        addFormField(strSpremaNazStrSpremaFF, osoba.strSprema.nazStrSprema);
        strSpremaNazStrSpremaFF.setDefaultToolTip("Naziv");

        simpleLayoutAddNewline();

        FormField sifStrucniNazivFF = new TextFormField("F.sifStrucniNaziv", "Stručni naziv", "", 4, this);
        addFormField(sifStrucniNazivFF, osoba.sifStrucniNaziv);
        sifStrucniNazivFF.setDefaultToolTip("Šifra");

        FormField strucniNazivNazStrucniNazivFF = new TextFormField("F.strucniNazivNazStrucniNaziv", "", "", 27, this);
        addFormField(strucniNazivNazStrucniNazivFF, osoba.strucniNaziv.nazStrucniNazivM);
        strucniNazivNazStrucniNazivFF.setDefaultToolTip("Naziv");

        simpleLayoutAddNewline();

        // The report long name is set explicitly here and on the following name fields, alongside
        // the short tooltip text.
        FormField sifMatUstanovaFF = new TextFormField("F.sifMatUstanova", "Matična ustanova", "", 5, this);
        addFormField(sifMatUstanovaFF, osoba.sifMatUstanova);
        sifMatUstanovaFF.setDefaultToolTip("Šifra");
        sifMatUstanovaFF.setUserDefinedReportLongName("Matična ustanova");

        FormField osobaMatOrgJedNazOrgJedFF = new TextFormField("F.osobaMatOrgJedNazOrgJed", "", "", 26, this);
        addFormField(osobaMatOrgJedNazOrgJedFF, osoba.osobaMatOrgJed.nazOrgJed);
        osobaMatOrgJedNazOrgJedFF.setDefaultToolTip("Naziv");
        osobaMatOrgJedNazOrgJedFF.setUserDefinedReportLongName("Naziv");

        simpleLayoutAddNewline();

        // Filled automatically in beforeInsert from Globals.temUstanova, together with the name
        // field below.
        FormField sifIzmjenaUstanovaFF = new TextFormField("F.sifIzmjenaUstanova", "Ustanova s pravom izmjene", "", 5, this);
        addFormField(sifIzmjenaUstanovaFF, osoba.sifIzmjenaUstanova);
        sifIzmjenaUstanovaFF.setDefaultToolTip("Šifra");
        sifIzmjenaUstanovaFF.setUserDefinedReportLongName("Ustanova s pravom izmjene");

        FormField osobaIzmjenaOrgJedNazOrgJedFF = new TextFormField("F.osobaIzmjenaOrgJedNazOrgJed", "", "", 26, this);
        addFormField(osobaIzmjenaOrgJedNazOrgJedFF, osoba.osobaIzmjena.nazOrgJed);
        osobaIzmjenaOrgJedNazOrgJedFF.setDefaultToolTip("Naziv");
        osobaIzmjenaOrgJedNazOrgJedFF.setUserDefinedReportLongName("Naziv");

    }

    /**
     * Generates the person's mark from the initials, asking the user for the
     * initials if the name or surname doesn't start with a letter of the
     * Croatian alphabet.
     *
     * @return true if everything is ok
     */
    @Override
    protected boolean afterInsertCheck() {
        // letters of the Croatian alphabet allowed in the person's mark
        if (!(Character.isLetter(osoba.imeOsoba.getFormatted().charAt(0)) &&
                Character.isLetter(osoba.prezOsoba.getFormatted().charAt(0))))
        {
            // Reached when the first character of either formatted name fails Character.isLetter,
            // for example a leading digit. Returning false reports the check as failed, with this
            // message.
            setMessage("Početno slovo imena ili prezimena mora biti znak.");
            return false;
        }
        else {
            // Only these uppercase letters are accepted, and indexOf is case-sensitive. A name
            // starting with a lowercase letter, or with a letter outside the list such as "É",
            // passes the isLetter test above but still leads to the initials dialog.
            String slova = "ABCČĆDĐEFGHIJKLMNOPQRSŠTUVWXYZŽ";
            String imeZaOznOsoba = String.valueOf(
                    osoba.imeOsoba.getFormatted().trim().charAt(0));
            String prezZaOznOsoba = String.valueOf(
                    osoba.prezOsoba.getFormatted().trim().charAt(0));
            if (slova.indexOf(imeZaOznOsoba) < 0 || slova.indexOf(prezZaOznOsoba) < 0){
                // The prompt repeats until two listed letters are entered or the dialog is
                // dismissed.
                while (true) {
                    String inicijali = JOptionPane.showInputDialog(this,
                            "Za oznaku osobe se mogu koristiti samo slova hrvatske abedecede.\n Upišite inicijale osobe:",
                            "Upis inicijala",
                            JOptionPane.QUESTION_MESSAGE);
                    // A null from showInputDialog means the user cancelled or closed the dialog,
                    // so the check fails and no mark is generated.
                    if (inicijali == null) {
                        return false;
                    }
                    // Exactly two characters are required. "AB" passes on to the letter test,
                    // while "A" or "ABC" shows this error and prompts again.
                    if (inicijali.length() != 2) {
                        MessageDialog.error("Inicijali moraju biti 2 slova");
                    }
                    else if (slova.indexOf(inicijali.substring(0,1)) == -1
                            || slova.indexOf(inicijali.substring(1,2)) == -1) {
                        MessageDialog.error("Inicijali moraju biti 2 slova hrvatske abedecede");
                    }
                    else {
                        // The first initial stands in for the first name's letter, the second for
                        // the surname's.
                        imeZaOznOsoba = inicijali.substring(0, 1);
                        prezZaOznOsoba = inicijali.substring(1, 2);
                        break;
                    }
                }
            }
            try {
                // The procedure's single result is selected into osoba.oznOsoba. That is why the
                // mark field is disabled for typing in setDefaultFormFields.
                DbStatement.executeSelectIntoAndRelease(
                        ("EXECUTE PROCEDURE " + "generiranjeOznOsoba " + "('"
                        + imeZaOznOsoba + "', '" + prezZaOznOsoba + "')"),
                        new WrapperField[] {osoba.oznOsoba}
                );
                return true;
            }
            catch (SQLException ex) {
                // A database error is shown on the form and the check fails, leaving the mark
                // unset.
                setMessage(ex);
                return false;
            }
        }
    }


    /**
     * Checks JMBG or OIB validity and then evaluates if this person already
     * exists in the system.
     */
    @Override
    protected void afterFieldInsert() {
        // Only the field that currently has focus is handled. The two JMBG tests are independent,
        // so a value failing both sets both messages and moves focus back to F.jmbg twice.
        if (isFocusedField("F.jmbg")) {
            if (!osoba.jmbg.isNull()) {
                if (!JMBGUtilities.isJMBGValid(osoba.jmbg.getString())) {
                    setMessage("Neprihvatljiv JMBG !", Message.ALERT);
                    moveFocus(getFormField("F.jmbg"));
                }
                if (!JMBGUtilities.isKzJMBGValid(osoba.jmbg.getString())) {
                        setMessage("Neispravna kontrolna znamenka JMBG-a !", Message.ALERT);
                        moveFocus(getFormField("F.jmbg"));
                }
            }
            // The existence check runs whenever the JMBG field had focus. This happens whether or
            // not a value was entered and whether or not it passed the tests above.
            provjeraIUpis("jmbg");
        }
        else if (isFocusedField("F.oib")) {
            if (!osoba.oib.isNull()) {
                if (!OIBUtilities.isOIBValid(osoba.oib.getString())) {
                    setMessage("Neprihvatljiv OIB!", Message.ALERT);
                    moveFocus(getFormField("F.oib"));
                }
                if (!OIBUtilities.isKzOIBValid(osoba.oib.getString())) {
                        setMessage("Neispravna kontrolna znamenka OIB-a !", Message.ALERT);
                        moveFocus(getFormField("F.oib"));
                }
                // For OIB, the existence check runs only when a value is present.
                provjeraIUpis("oib");
            }
        }
    }
    
    /**
     * Checks JMBG or OIB validity.
     */
    @Override
    protected void afterFieldUpdate() {
        // Repeats the same validation as afterFieldInsert but never calls provjeraIUpis, so
        // editing an existing record does not trigger the "already exists" flow.
        if (isFocusedField("F.jmbg")) {
            if (!osoba.jmbg.isNull()) {
                if (!JMBGUtilities.isJMBGValid(osoba.jmbg.getString())) {
                    setMessage("Neprihvatljiv JMBG !", Message.ALERT);
                    moveFocus(getFormField("F.jmbg"));
                }
                if (!JMBGUtilities.isKzJMBGValid(osoba.jmbg.getString())) {
                        setMessage("Neispravna kontrolna znamenka JMBG-a !", Message.ALERT);
                        moveFocus(getFormField("F.jmbg"));
                }
            }
        }
        else if (isFocusedField("F.oib")) {
            if (!osoba.oib.isNull()) {
                if (!OIBUtilities.isOIBValid(osoba.oib.getString())) {
                    setMessage("Neprihvatljiv OIB!", Message.ALERT);
                    moveFocus(getFormField("F.oib"));
                }
                if (!OIBUtilities.isKzOIBValid(osoba.oib.getString())) {
                        setMessage("Neispravna kontrolna znamenka OIB-a !", Message.ALERT);
                        moveFocus(getFormField("F.oib"));
                }
            }
        }
    }

    
    /**
     * Checks whether the person already exists. If so and the user confirms,
     * loads the person from a temporary table, starts an insert in
     * <code>OsobaUstForm</code> and moves focus there.
     *
     * @param flag - holds information which person identification field
     * was itemized, jmbg or oib.
     */
    private void provjeraIUpis(String flag) {
        // Receives the single count returned by chkPostojiOsoba. The procedure takes OIB first and
        // JMBG second, with NULL in the unused position.
        SmallintField cnt = new SmallintField();
        try {
            if (flag.equals("jmbg"))
                DbStatement.executeSelectIntoAndRelease(
                        ("EXECUTE PROCEDURE " + "chkPostojiOsoba (" + "NULL, " + osoba.jmbg.getQuotedFormatted() + ")"),
                        new WrapperField[]{cnt}
                );
            else if (flag.equals("oib"))
                DbStatement.executeSelectIntoAndRelease(
                        ("EXECUTE PROCEDURE " + "chkPostojiOsoba (" + osoba.oib.getQuotedFormatted() + ", NULL)"),
                                new WrapperField[]{cnt}

                );
        }
        catch (SQLException e) {
            // On a database error the message is shown and nothing else happens, so the insert
            // continues as typed.
            setMessage(e);
            return;
        }
        // The flow continues only for a count of exactly 1. A count of 0, or of 2 or more, leaves
        // the current insert untouched.
        if (cnt.getIntValue() == 1) {
            if (MessageDialog.askConfirm(
                this,
                "Osoba s navedenim " + (flag.equals("jmbg") ? "JMBG" : "OIB")+ "-om " +
                "već je evidentirana u sustavu.\n" +
                "Želite li evidentirati zaposlenje te osobe u Vašoj ustanovi?",
                "Unos zaposlenja osobe u ustanovi")) {
            
                // The identifier is copied into a separate field so it is still available after
                // cancelInsert has ended the insert on this form.
                CharField tmpCharField = new CharField();
                tmpCharField.setValue(flag.equals("jmbg") ? osoba.jmbg.getFormatted() : osoba.oib.getFormatted());
                // Abandons the person insert, because the existing record will be loaded instead
                // of creating a new one.
                cancelInsert(false);

                // first we drop existing temporary table (if it exists)
                try {
                    // An error is ignored here, for example when the table does not yet exist.
                    // Dropping first keeps the CREATE below from failing on a table left by an
                    // earlier run.
                    DbStatement.executeUpdateAndRelease("DROP TABLE tmpOsoba");
                }
                catch (SQLException e) {
                }
                // now let's create it
                try {
                    // The columns mirror those of the person record, so the wrapper can select
                    // from this table in place of its usual one.
                    DbStatement.executeUpdateAndRelease(
                    "CREATE TEMP TABLE tmpOsoba (" +
                    "  oznOsoba            NCHAR(5)             NOT NULL," +
                    " JMBAG               CHAR(10)," +
                    " imeOsoba            NCHAR(40)            NOT NULL," +
                    " prezOsoba           NCHAR(40)            NOT NULL," +
                    " spol                NCHAR(1)," +
                    " JMBG                CHAR(13)," +
                    " OIB                 CHAR(11)," +
                    " MBZ                 CHAR(10)," +
                    " IDstranac           CHAR(20)," +
                    " oznDrzavaID         CHAR(2)," +
                    " sifAkStup           SMALLINT," +
                    " sifStrSprema        SMALLINT," +
                    " sifStrucniNaziv     INTEGER," +
                    " sifMatUstanova      INTEGER," +
                    " sifIzmjenaUstanova  INTEGER              NOT NULL," +
                    " login_name          NCHAR(32)," +
                    " PRIMARY KEY (oznOsoba))"
                    );
                    // Fills tmpOsoba using the same argument order as chkPostojiOsoba: OIB first,
                    // JMBG second, NULL for the other.
                    if (flag.equals("jmbg") ) {
                        DbStatement.executeUpdateAndRelease(
                            ("EXECUTE PROCEDURE " + "insertTmpOsoba" + "(" +
                            "NULL, " +  tmpCharField.getQuotedFormatted() + ")"));
                    }
                    else if (flag.equals("oib")) {
                        DbStatement.executeUpdateAndRelease(
                            ("EXECUTE PROCEDURE " + "insertTmpOsoba" + "(" +
                            tmpCharField.getQuotedFormatted() + ", NULL)"));
                    }
                    // Let's query the temporary table and assure that there is
                    // only one, selected, record
                    String selectName = osoba.getTableSelectName();
                    // Redirects the wrapper's reads to tmpOsoba for the query below. The previous
                    // name was saved just above and is restored right after the row is loaded, so
                    // later queries on this form hit the usual table again.
                    osoba.setTableSelectName("tmpOsoba");
                    // Enters query mode so the identifier can be set as a query-by-example value
                    // on the matching field.
                    initQuery(false);
                    if (flag.equals("jmbg")) {
                        osoba.jmbg.setQbeString(tmpCharField.getFormatted());
                    }
                    else {
                        osoba.oib.setQbeString(tmpCharField.getFormatted());
                    }
                    // Runs the query against tmpOsoba. The identifier is used as the QBE value, so
                    // the query targets the one copied person.
                    confirmQuery(false);
                    // Copies the loaded row from the wrapper into the visible form fields.
                    wrapperToForm();
                    osoba.setTableSelectName(selectName);
                    // Starts an insert in the "osobaUst" form through its action name. The next
                    // statement points that form's person wrapper at tmpOsoba, so the new
                    // employment record resolves the person loaded here. beforeQuery, beforeInsert
                    // and beforeUpdate later point it back at "osoba".
                    frame.getForm("osobaUst").executeAction("Unesi (F8)");
                    ((OsobaUstForm) frame.getForm("osobaUst")).osobaUst.osoba.setTableSelectName("tmpOsoba");
                    // Puts the cursor on the organisational unit code of the new employment
                    // record.
                    moveFocus(
                        ((FreeForm) frame.getForm("osobaUst"))
                            .getFormField("F.sifOrgJed")
                    );
                }
                catch (SQLException ex) {
                    setMessage(ex);
                }
            }
        }
    }


    /**
     * Sets TableSelectName of the <code>OsobaUstForm</code> person wrapper
     * back to "osoba".
     */
    @Override
    protected void beforeQuery() {
        ((OsobaUstForm) frame.getForm("osobaUst")).osobaUst.osoba.
                setTableSelectName("osoba");
    }

    /**
     * Undoes any tmpOsoba redirect on the "osobaUst" form and pre-fills the institution entitled
     * to make changes with the current institution from Globals.temUstanova.
     */
    @Override
    protected void beforeInsert() {
        // The /osoba/osobaIzmjena check is switched off while the two values are set and
        // wrapperToForm runs, then switched back on at the end of the method.
        disableCheckAreaNode("/osoba/osobaIzmjena");
        ((OsobaUstForm) frame.getForm("osobaUst")).osobaUst.osoba.
                setTableSelectName("osoba");
        // The code is set as an int from sifOrgJed, and the next line sets the matching name, so
        // both halves of the pair agree.
        setValue(getFormField("F.sifIzmjenaUstanova"), Globals.temUstanova.sifOrgJed.getIntValue());
        setValue(getFormField("F.osobaIzmjenaOrgJedNazOrgJed"), Globals.temUstanova.nazOrgJed);
        wrapperToForm();
        enableCheckAreaNode("/osoba/osobaIzmjena");
    }

    /**
     * Undoes any tmpOsoba redirect on the "osobaUst" form's person wrapper before an update
     * starts.
     */
    @Override
    protected void beforeUpdate() {
        ((OsobaUstForm) frame.getForm("osobaUst")).osobaUst.osoba.
                setTableSelectName("osoba");
    }

    /**
     * Once a new person is committed, an employment insert starts at once in the "osobaUst" form,
     * with focus on its institution field.
     */
    @Override
    protected void afterInsertPostCommit() {
        frame.getForm("osobaUst").executeAction("Unesi (F8)");
        moveFocus(
            ((FreeForm) frame.getForm("osobaUst")).getFormField("F.sifUstanova"));            
    }
 }
