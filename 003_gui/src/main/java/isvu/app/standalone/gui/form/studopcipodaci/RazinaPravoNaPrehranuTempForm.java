package isvu.app.standalone.gui.form.studopcipodaci;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.studopcipodaci.RazinaPravoNaPrehranuTempWrapper;
import isvu.db.wrapper.studopcipodaci.StudOpciPodaciWrapper;

import java.sql.SQLException;

/**
 * Forma za prikaz vrijednosti zapisa iz tablice razinaPravaNaPrehranu za
 * trenutno aktivnog studenta.
 *
 */
public class RazinaPravoNaPrehranuTempForm extends GridForm {
    /**
     * Osnovni wrapper
     */
    protected RazinaPravoNaPrehranuTempWrapper razinaPravoNaPrehranuTemp;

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
    public RazinaPravoNaPrehranuTempForm(FormFrame frame, String title) {
        // setDefaultWrapper must run before setDefaultFormFields, because the fields bind to
        // columns of razinaPravoNaPrehranuTemp. This form has only the titled constructor.
        super(frame, title);
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
        initRazinaPravoNaPehranuTempTable();
        checkAreaTreeInit();
        // This path has to match the attach pattern given to the wrapper.
        disableCheckAreaNode("/razinaPravoNaPrehranuTemp");
    }

    /**
     * Postavlja wrapper za ovu formu.
     */
    public void setDefaultWrapper() {
        // kreira osnovoi wrapper
        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
        rwec.setAttachPattern("/razinaPravoNaPrehranuTemp");
        setWrapper(razinaPravoNaPrehranuTemp = new RazinaPravoNaPrehranuTempWrapper(rwec));
        System.out.println(wrapper.getWrapperTree());

        // Postavlja pretpostavljeni poredak.
        razinaPravoNaPrehranuTemp.setDefaultOrderBy();
        setFetchFields(new Object[]{
            razinaPravoNaPrehranuTemp
        });
        razinaPravoNaPrehranuTemp.setDefaultOrderBy();

        setFetchFields(new Object[]{
            razinaPravoNaPrehranuTemp
        });
        razinaPravoNaPrehranuTemp.setLongName("Razina prava na prehranu");
    }

    /**
     * Kreira jezgre za polja form polja i postavlja ih.
     */
    public void setDefaultFormFields() {
        FormField JMBAGFF;
        FormField opisVrstaPravaFF;
        FormField zadovoljavaPravoFF;

        JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 2, this);
        addFormField(JMBAGFF, razinaPravoNaPrehranuTemp.JMBAG);

        opisVrstaPravaFF = new TextFormField("F.opisVrstaPrava", "Vrste prava", "", 30, this);
        addFormField(opisVrstaPravaFF, razinaPravoNaPrehranuTemp.opisVrstaPrava);
        opisVrstaPravaFF.setUserDefinedReportLongName("Vrste prava");

        zadovoljavaPravoFF = new TextFormField("F.zadovoljavaPravo", "Ostvaruje pravo", "", 5, this);
        addFormField(zadovoljavaPravoFF, razinaPravoNaPrehranuTemp.zadovoljavaPravo);
        zadovoljavaPravoFF.setUserDefinedReportLongName("Ostvaruje pravo");
    }

    /**
     * Inicijalizira privremene tablice koje koristi ova forma.
     */
    private void initRazinaPravoNaPehranuTempTable() {
        try {
            // The table may not exist yet in this session. A failed DROP is ignored so that CREATE
            // still runs.
            DbStatement.executeUpdateAndRelease(
                "DROP TABLE _razinaPravoNaPrehranuTemp");
        }
        catch (SQLException e) {
        }

        try {
            // Column order here is the sort order used by ORDER BY 1,2,3 in openMainCursor.
            DbStatement.executeUpdateAndRelease(
                    "CREATE TEMP TABLE _razinaPravoNaPrehranuTemp ("
                    +"  JMBAG              CHAR(10) , "
                    +"opisVrsta          NCHAR(60) , "
                    +"zadovoljavaPravo   NCHAR(150) ) WITH NO LOG");
        }
        catch (SQLException e) {
            // A failed CREATE is only reported. The later SELECT will fail too.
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
        StudOpciPodaciWrapper studOpciPodaciWrapper =
            (StudOpciPodaciWrapper)studOpciPodaci.getWrapper();

        // Flag for the procedure: 0 when the parent has no razlogPrestanakPrava, and 1 when any
        // value is set there.
        int razlogPrestankaPrava = 0;

        try {
            DbStatement.executeUpdateAndRelease(
                "DELETE FROM _razinaPravoNaPrehranuTemp");
        }
        catch (SQLException e) {
            // If the DELETE fails because the table is missing, it is recreated empty.
            initRazinaPravoNaPehranuTempTable();
        }

        try {
            if (!studOpciPodaciWrapper.upisGodine.studStudijVU.razlogPrestanakPrava.isNull())
                razlogPrestankaPrava = 1;

            // The flag is passed as a bare integer. JMBAG and akGodina are spliced in quoted
            // through getQuotedFormatted and must stay so.
            DbStatement.executeUpdateAndRelease(
                "EXECUTE PROCEDURE insertRazinaPravaNaPrehranu ("+
                studOpciPodaciWrapper.upisGodine.JMBAG.getQuotedFormatted()+" ,"+
                studOpciPodaciWrapper.upisGodine.akGodina.getQuotedFormatted()+" , "+
                razlogPrestankaPrava+""+
                ");");
        }
        catch (SQLException e) {
            // A failed call is only reported. The cursor still opens over whatever rows exist,
            // possibly none.
            setMessage(e);
        }

        // Sorts by column position: JMBAG, then opisVrsta, then zadovoljavaPravo. Reordering the
        // CREATE TEMP TABLE columns changes the sort.
        dbcursor.openAndRelease("SELECT _razinaPravoNaPrehranuTemp.* FROM _razinaPravoNaPrehranuTemp ORDER BY 1,2,3", inputWrapperFields);
    }

    /**
     * Operacije koje je potrebno izvršiti na roditeljskom slogu nakon što je potvrđeno dodavanje novog
     * sloga.
     */
    protected boolean beforeUpdateGrid() {
        // deaktivira čvor u stablu
        disableCheckAreaNode("/razinaPravoNaPrehranuTemp");

        // zaključava roditeljski slog
        StudOpciPodaciWrapper studOpciPodaciWrapper =
            (StudOpciPodaciWrapper)studOpciPodaci.getWrapper();

        try {
            studOpciPodaciWrapper.lock();
        }
        catch (SQLException e) {
            // ne može se zaključati roditeljski slog
            cancelUpdate(false);
            setMessage(e);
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
        // Labels are compared as exact text, including the shortcut key. Refusing these three
        // keeps the grid read-only.
        if (action.equals("Unesi (F8)")
            || action.equals("Izmijeni (F9)")
            || action.equals("Obriši (F3)")) {
            return false;
        }

        return super.isActionPermittedMD(action);
    }
}
