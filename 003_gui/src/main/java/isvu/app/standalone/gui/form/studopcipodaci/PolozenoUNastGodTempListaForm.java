/*
 * Shows, in a view-only grid, hour, course and ECTS figures per teaching year for the student
 * selected in the frame's "studOpciPodaci" form. The constructor creates the wrapper first,
 * because the form fields bind to its columns, and then creates a session temp table with the same
 * eight columns. On every openMainCursor the table is cleared, and getPolozenoUNastGod is run with
 * the parent's JMBAG, paralelniStudij and sifVU, first with 'D' and then with 'N'. The rows are
 * then read back ordered by nastGodina. The parent form reference is set in openMainCursor and
 * later reused by beforeUpdateGrid to lock the parent record.
 */
package isvu.app.standalone.gui.form.studopcipodaci;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.studopcipodaci.PolozenoUNastGodTempWrapper;
import isvu.db.wrapper.studopcipodaci.StudOpciPodaciWrapper;

import java.sql.SQLException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Forma za prikaz vrijednosti zapisa iz tablice polozenoUNastGod za
 * trenutno aktivnog studenta.
 *
 */
public class PolozenoUNastGodTempListaForm extends GridForm {
    /**
     * Osnovni wrapper
     */
    protected PolozenoUNastGodTempWrapper polozenoUNastGodTemp;

    /**
     * Roditeljska forma
     */
    protected StudOpciPodaciForm studOpciPodaci;

    /**
     * Konstruktor
     *
     * @param frame roditeljski okvir kojemu ova forma pripada
     * @param title naslov forme
     */
    public PolozenoUNastGodTempListaForm(FormFrame frame, String title) {
        super(frame, title);
        // This call order matters: setDefaultFormFields reads polozenoUNastGodTemp, which
        // setDefaultWrapper assigns, and addToForm comes after the fields exist.
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
        // The temp table is built once at construction; openMainCursor rebuilds it only when
        // clearing it fails.
        initPolozenoUNastGodTempTable();
        checkAreaTreeInit();
        // The "/polozenoUNastGodTemp" pattern is the one setDefaultWrapper attaches the wrapper
        // with, so this disables this form's own tree node.
        disableCheckAreaNode("/polozenoUNastGodTemp");
    }

    /**
     * Konstruktor
     *
     * @param frame roditeljski okvir kojemu ova forma pripada
     */
    public PolozenoUNastGodTempListaForm(FormFrame frame) {
        // Untitled variant; it performs the same setup sequence in the same order.
        super(frame);
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
        initPolozenoUNastGodTempTable();
        checkAreaTreeInit();
        disableCheckAreaNode("/polozenoUNastGodTemp");
    }

    /**
     * Postavlja wrapper za ovu formu.
     */
    public void setDefaultWrapper() {
        // kreira osnovoi wrapper
        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
        rwec.setAttachPattern("/polozenoUNastGodTemp");
        // The assignment inside the call keeps the typed field and the form's generic wrapper
        // pointing at one object.
        setWrapper(polozenoUNastGodTemp = new PolozenoUNastGodTempWrapper(rwec));
        System.out.println(wrapper.getWrapperTree());

        // Postavlja pretpostavljeni poredak.
        polozenoUNastGodTemp.setDefaultOrderBy();

        // The whole wrapper is passed as the single fetch object, instead of listing its eight
        // columns one by one.
        setFetchFields(new Object[] {
                polozenoUNastGodTemp
            });

        polozenoUNastGodTemp.setLongName("Položeni predmeti u nastavnoj godini");
    }

    /**
     * Kreira jezgre za polja form polja i postavlja ih.
     */
    public void setDefaultFormFields() {
        FormField sifVuFF;
        FormField JMBAGFF;
        FormField nastGodinaFF;

        FormField satiUNastGodFF;
        FormField predUNastGodFF;
        FormField ectsUNastGodFF;

        sifVuFF = new TextFormField("F.sifVU", "Visoko učilište", "", 6, this);
        addFormField(sifVuFF, polozenoUNastGodTemp.sifVU);

        JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 7, this);
        addFormField(JMBAGFF, polozenoUNastGodTemp.JMBAG);

        // values and displayValues pair by index: a stored "D" is shown as "Da" and "N" as "Ne".
        // Both combo boxes below reuse these two arrays.
        String values[] = { "D", "N" };

        String displayValues[] = { "Da", "Ne" };

        // The parallel-study combo defaults to "N".
        addFormField(ComboBoxFormFieldFactory.createComboBoxFormField("F.paralelniStudij",
                "Paralelan studij", "", 1, values, displayValues, "N", false, this),
            polozenoUNastGodTemp.paralelniStudij, false, true);

        nastGodinaFF = new TextFormField("F.nastGodina", "Nastavna godina", "", 4, this);
        addFormField(nastGodinaFF, polozenoUNastGodTemp.nastGodina);
        nastGodinaFF.setUserDefinedReportLongName("Nastavna godina");

        satiUNastGodFF = new TextFormField("F.satiUNastGod", "Ukupno sati", "", 4, this);
        addFormField(satiUNastGodFF, polozenoUNastGodTemp.satiUNastGod);
        satiUNastGodFF.setUserDefinedReportLongName("Ukupno sati");

        predUNastGodFF = new TextFormField("F.predUNastGod", "Ukupno predmeta", "", 4, this);
        addFormField(predUNastGodFF, polozenoUNastGodTemp.predUNastGod);
        predUNastGodFF.setUserDefinedReportLongName("Ukupno predmeta");

        ectsUNastGodFF = new TextFormField("F.ectsUNastGod", "Ukupno ECTS", "", 4, this);
        addFormField(ectsUNastGodFF, polozenoUNastGodTemp.ectsUNastGod);
        ectsUNastGodFF.setUserDefinedReportLongName("Ukupno ECTS");

        ImageIcon yesIcon =
            GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
        ImageIcon noIcon =
            GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");

        FormField zaPraviloPrijenosFF;
        // With GUI version 1 the transfer-rule field is a plain combo; with any other version it
        // also shows icons, the accept icon for "D" and the error icon for "N", matched by index.
        if (GUIApplicationContext.getGuiVersion() == 1) {
            zaPraviloPrijenosFF =
                ComboBoxFormFieldFactory.createComboBoxFormField("F.zaPraviloPrijenos",
                    "Sudjeluje u pravilima prijenosa", "", 2, values, displayValues, "D", true, this);
        }
        else {
            zaPraviloPrijenosFF =
                ComboBoxFormFieldFactory.createComboBoxFormField("F.zaPraviloPrijenos",
                    "Sudjeluje u pravilima prijenosa", "", 2, values, displayValues,
                    new Icon[] {
                        yesIcon, noIcon
                    }, "D", true, false, this);
        }
        addFormField(zaPraviloPrijenosFF, polozenoUNastGodTemp.zaPraviloPrijenos, true,
            false);
        // Input is disabled after the field is registered, so the transfer-rule flag is display
        // only.
        zaPraviloPrijenosFF.setInputEnabled(false);
        zaPraviloPrijenosFF.setUserDefinedReportLongName("Sudjeluje u pravilima prijenosa");
    }

    /**
     * Inicijalizira privremene tablice koje koristi ova forma.
     */
    private void initPolozenoUNastGodTempTable() {
        try {
            // Any exception from the drop, for example when no such table exists yet, is
            // deliberately ignored so the create still runs.
            DbStatement.executeUpdateAndRelease("DROP TABLE _polozenoUNastGodTemp");
        }
        catch (SQLException e) {
        }

        try {
            // The eight columns, from sifVU to zaPraviloPrijenos, are the ones the form fields are
            // bound to.
            DbStatement.executeUpdateAndRelease("CREATE TEMP TABLE _polozenoUNastGodTemp ("
                + "   sifVU              INTEGER , " + "JMBAG              CHAR(10) , "
                + "paralelniStudij    CHAR(1) , " + "nastGodina         SMALLINT , "
                + "satiUNastGod       INTEGER , " + "predUNastGod       INTEGER , "
                + "ectsUNastGod       DECIMAL(5,1) , "
                + "zaPraviloPrijenos     CHAR(1) ) WITH NO LOG");
        }
        catch (SQLException e) {
            // A create failure is only reported through setMessage, and the form is still
            // constructed.
            setMessage(e);
        }
    }

    /**
     * Otvara kursor na temelju pretrage. Pri tome se oslanja i na osnovne vrijednosti postavljene u
     * roditeljskoj formi.
     *
     * @param intoObjects lista objekata u koje treba spremiti vrijednosti pročitanog sloga
     */
    @Override
    protected void openMainCursor(Object[] intoObjects) throws SQLException {
        // pristupa formi studOpciPodaci
        studOpciPodaci = (StudOpciPodaciForm)frame.getForm("studOpciPodaci");
        // The cast requires the frame to hold a StudOpciPodaciForm registered as "studOpciPodaci";
        // storing it in the field makes it available to beforeUpdateGrid.
        StudOpciPodaciWrapper studOpciPodaciWrapper =
            (StudOpciPodaciWrapper)studOpciPodaci.getWrapper();

        try {
            // Clearing first prevents rows from an earlier open, possibly for another student,
            // from appearing next to the new ones.
            DbStatement.executeUpdateAndRelease("DELETE FROM _polozenoUNastGodTemp");
        }
        catch (SQLException e) {
            // A failing delete is taken to mean the table is gone, so it is recreated empty.
            initPolozenoUNastGodTempTable();
        }

        try {
            // All arguments come from the parent's current upisGodine values, quoted by
            // getQuotedFormatted. The 'D' call and the 'N' call below differ only in that last
            // argument.
            DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE getPolozenoUNastGod ("
                + studOpciPodaciWrapper.upisGodine.JMBAG.getQuotedFormatted() + " ,"
                + studOpciPodaciWrapper.upisGodine.paralelniStudij.getQuotedFormatted() + " ,"
                + studOpciPodaciWrapper.upisGodine.sifVU.getQuotedFormatted() + " , 'D');");

            DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE getPolozenoUNastGod ("
                + studOpciPodaciWrapper.upisGodine.JMBAG.getQuotedFormatted() + " ,"
                + studOpciPodaciWrapper.upisGodine.paralelniStudij.getQuotedFormatted() + " ,"
                + studOpciPodaciWrapper.upisGodine.sifVU.getQuotedFormatted() + " , 'N');");
        }
        catch (SQLException e) {
            // An error in the 'D' call skips the 'N' call. Either failure is only shown, and the
            // cursor below still opens on whatever the table then contains.
            setMessage(e);
        }

        // The SQL ORDER BY returns rows in ascending nastGodina.
        dbcursor.openAndRelease(
            "SELECT _polozenoUNastGodTemp.* FROM _polozenoUNastGodTemp ORDER BY _polozenoUNastGodTemp.nastGodina",
            inputWrapperFields);
    }

    /**
     * Operacije koje je potrebno izvršiti na roditeljskom slogu nakon što je potvrđeno dodavanje novog
     * sloga.
     */
    protected boolean beforeUpdateGrid() {
        // deaktivira čvor u stablu
        disableCheckAreaNode("/polozenoUNastGodTemp");

        // zaključava roditeljski slog
        StudOpciPodaciWrapper studOpciPodaciWrapper =
            (StudOpciPodaciWrapper)studOpciPodaci.getWrapper();

        try {
            // studOpciPodaci is assigned only in openMainCursor, so this lock needs a cursor to
            // have been opened on this form first.
            studOpciPodaciWrapper.lock();
        }
        catch (SQLException e) {
            // ne može se zaključati roditeljski slog
            cancelUpdate(false);
            setMessage(e);
            // Returning false tells the caller not to continue the grid update after it has been
            // cancelled.
            return false;
        }

        return true;
    }

    /**
     * Metoda koja indicira koje kontrole smije vidjeti pristupna dozvola za korisnika trenutne
     * discipline.
     *
     * @param action naziv akcije
     * @return vrijednost koja kaže da li akciju treba obavljati ili ne
     */
    @Override
    protected boolean isActionPermittedMD(String action) {
        // Rejecting the insert, change and delete actions by their labels leaves the grid
        // view-only; every other action is decided by the superclass.
        if (action.equals("Unesi (F8)")
            || action.equals("Izmijeni (F9)")
            || action.equals("Obriši (F3)")) {
            return false;
        }

        return super.isActionPermittedMD(action);
    }
}
