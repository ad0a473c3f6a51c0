/*
 * Shows a student's general data from their latest enrolment record, loaded through a
 * StudOpciPodaciWrapper that pulls in related student, organisational unit, study and funding
 * columns and is sorted by surname. The constructor builds the wrapper first, then binds form
 * fields to its fields, then places them on the form. Before a query it presets the institution
 * from Globals and empties three sibling temp forms in the same frame. After moving to a row it
 * derives the second academic year, refills three temporary database tables through stored
 * procedures and asks the food-rights form to show its message. Insert and delete actions are
 * refused.
 */
package isvu.app.standalone.gui.form.studopcipodaci;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.FormLabel;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.studopcipodaci.StudOpciPodaciWrapper;

import java.awt.Color;
import java.sql.SQLException;

import javax.swing.JLabel;

public class StudOpciPodaciForm extends FreeForm{
    /**
     * Typed reference to the same object passed to setWrapper, so code can reach nested wrapper
     * fields such as upisGodine.studVU.stud directly instead of casting the generic wrapper.
     */
    protected StudOpciPodaciWrapper studOpciPodaci;
    
    /**
     * Institution code copied from Globals in beforeQuery and then written into the wrapper's
     * sifVU, so each new query starts on the current institution.
     */
    private IntegerField currentSifVU = new IntegerField();

    public StudOpciPodaciForm(FormFrame frame){
        super(frame);

        // Order matters: setDefaultFormFields dereferences studOpciPodaci, which is only assigned
        // in setDefaultWrapper, so swapping these calls would fail on a null wrapper.
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
    }

    public void setDefaultWrapper(){
        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
        // The pattern joins paths with "|"; each path runs from studOpciPodaci through upisGodine
        // to a column of a related record, and these four columns are the ones later bound to
        // display fields.
        rwec.setAttachPattern(
            "/studOpciPodaci/upisGodine/studVU/stud/imeStud|"+
            "/studOpciPodaci/upisGodine/studVU/orgJed/nazOrgJed|"+
            "/studOpciPodaci/upisGodine/studStudijVU/razlogPrestanakPrava|"+
            "/studOpciPodaci/upisGodine/temeljFinStudij/opisTemeljFin"
        );

        // Assigning inside the setWrapper call keeps the typed field and the form's generic
        // wrapper pointing at one object.
        setWrapper(studOpciPodaci = new StudOpciPodaciWrapper(rwec));
        // Prints the wrapper tree to standard output; the following setOrderBy takes parallel
        // arrays of fields and directions, so rows are ordered by prezStud ascending.
        System.out.println( wrapper.getWrapperTree() );
        // sort:
        studOpciPodaci.setOrderBy(
            new WrapperField[] {studOpciPodaci.upisGodine.studVU.stud.prezStud},
            new String[] {"ASC"});
    }

    public void setDefaultFormFields(){
        // Default VU
        FormField sifVuFF = new TextFormField("F.sifVU", "Visoko učilište", "", 6, this);
        // The institution code is the only field here with input explicitly enabled, so the user
        // can pick another institution, while its name field beside it is only used for querying.
        addFormField(sifVuFF, studOpciPodaci.upisGodine.sifVU);
        sifVuFF.setDefaultToolTip("Šifra");
        sifVuFF.setInputEnabled(true);
        sifVuFF.setQueryEnabled(true);
        FormField nazOrgJedFF = new TextFormField("F.nazOrgJed", "", "", 33, this);
        addFormField(nazOrgJedFF, studOpciPodaci.upisGodine.studVU.orgJed.nazOrgJed);
        nazOrgJedFF.setDefaultToolTip("Naziv");
        nazOrgJedFF.setQueryEnabled(true);
        nazOrgJedFF.setUserDefinedReportLongName("Naziv VU");
        simpleLayoutAddNewline();
        // --------------------------------
        FormField JMBAGFF = new TextFormField("F.JMBAG", "Student", "", 8, this);
        addFormField(JMBAGFF, studOpciPodaci.upisGodine.JMBAG);
        // JMBAG identifies the student, so it can be entered for a query but not changed on an
        // existing row.
        JMBAGFF.setUpdateEnabled(false);
        JMBAGFF.setDefaultToolTip("JMBAG");
        simpleLayoutAddSpaces(1);
        FormField imeStudFF = new TextFormField("F.imeStud", "", "", 10, this);
        addFormField(imeStudFF, studOpciPodaci.upisGodine.studVU.stud.imeStud);
        imeStudFF.setDefaultToolTip("Ime");
        FormField prezStudFF = new TextFormField("F.prezStud", "", "", 19, this);
        addFormField(prezStudFF, studOpciPodaci.upisGodine.studVU.stud.prezStud);
        prezStudFF.setDefaultToolTip("Prezime");
        simpleLayoutAddNewline();
        // --------------------------------
        FormField AAIuidFF = new TextFormField("F.AAIuid", "AAI UID", "", 20, this);
        addFormField(AAIuidFF, studOpciPodaci.upisGodine.studVU.AAIuid);
        AAIuidFF.setDefaultToolTip("AAI: identifikator korisnika u ustanovi (uid)");
        // The AAI uid is display-only: query, input and update are all switched off.
        AAIuidFF.setQueryEnabled(false);
        AAIuidFF.setInputEnabled(false);
        AAIuidFF.setUpdateEnabled(false);
        simpleLayoutAddNewline();
        // --------------------------------
        JLabel labela2 = new FormLabel("Podaci sa zadnjeg upisnog lista:");
        // This label is positioned with explicit coordinates instead of the simple layout flow;
        // both graphic lines share its first argument 4 and are drawn on either side of it.
        addFormLabel(labela2, 4, 17, 20, 1);
        addGraphicLine(4, 2, 14);
        addGraphicLine(4, 33, 24);
        labela2.setForeground(Color.red.darker().darker());
        simpleLayoutAddNewline();
        // --------------------------------
        FormField sifSmjerFF = new TextFormField("F.smjerovi", "Element(i) strukt. studija (šifra)", "", 40, this);
        // naziviSmjerova belongs to the top-level wrapper rather than upisGodine, and it cannot be
        // queried.
        addFormField(sifSmjerFF, studOpciPodaci.naziviSmjerova);
        sifSmjerFF.setDefaultToolTip("Više elemenata se ispisuje samo sa višepredmetne studije.");
        sifSmjerFF.setQueryEnabled(false);
        sifSmjerFF.setUserDefinedReportLongName("Element(i) strukt. studija (šifra)");
        simpleLayoutAddNewline();
        // -------------------
        FormField sifTemeljFinFF = new TextFormField("F.sifTemeljFin", "Temelj financiranja studija", "", 4, this);
        addFormField(sifTemeljFinFF, studOpciPodaci.upisGodine.sifTemeljFin);
        sifTemeljFinFF.setUpdateEnabled(false);
        sifTemeljFinFF.setQueryEnabled(false);
        FormField opisTemeljFinFF = new TextFormField("F.opisTemeljFin", "", "", 20, this);
        addFormField(opisTemeljFinFF, studOpciPodaci.upisGodine.temeljFinStudij.opisTemeljFin);
        opisTemeljFinFF.setQueryEnabled(false);
        simpleLayoutAddSpaces(1);
        // values1 and displayValues1 are parallel arrays: the value at index i is stored and the
        // text at i is shown, so "2" appears as "Drugi", and "N" is passed as the default.
        String values1[] = {"N", "1", "2", "3", "4", "5"};
        String displayValues1[] = {"Ne", "Prvi", "Drugi", "Treći", "Četvrti", "Peti"};
        FormField paralelniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                "F.paralelniStudij", "Studij  paralelni", "", 2, values1, displayValues1, "N", false, this);
        addFormField(paralelniStudijFF, studOpciPodaci.upisGodine.paralelniStudij);
        paralelniStudijFF.setUpdateEnabled(false);
        paralelniStudijFF.setQueryEnabled(false);
        simpleLayoutAddNewline();
        // -------
        FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
        addFormField(akGodinaFF, studOpciPodaci.upisGodine.akGodina);
        akGodinaFF.setQueryEnabled(false);
        FormField akGodina2FF = new TextFormField("F.akGodina2", "/", "", 4, this);
        addFormField(akGodina2FF, studOpciPodaci.akGodina2);
        // An empty long name gives this second-year field no label of its own in reports.
        akGodina2FF.setUserDefinedReportLongName("");
        simpleLayoutAddSpaces(1);
        FormField nastavnaGodinaFF = new TextFormField("F.nastGodina", "Nastavna godina", "", 2, this);
        addFormField(nastavnaGodinaFF, studOpciPodaci.upisGodine.nastGodina);
        nastavnaGodinaFF.setUpdateEnabled(false);
        nastavnaGodinaFF.setQueryEnabled(false);
        String valuesRPP[] = {"1", "2"};
        String displayValuesRPP[] = {"Završio studij", "Ispis sa VU"};
        // Unlike the parallel-study combo, this one passes " " as its default and true as the
        // final flag; stored "1" shows as "Završio studij".
        FormField razlogPrestanakPravaFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                "F.razlogPrestanakPrava", "Status", "", 7, valuesRPP, displayValuesRPP, " ", true, this);
        addFormField(razlogPrestanakPravaFF, studOpciPodaci.upisGodine.studStudijVU.razlogPrestanakPrava);
        razlogPrestanakPravaFF.setQueryEnabled(false);
    }

    //-----------------------------------------------------------------------
    
    @Override
    public void beforeQuery() {
        // Each query starts from the current institution, which is written into the wrapper and
        // shown, and then focus moves to JMBAG.
        postaviDefaultCurrentVU();
        prikaziCurrentVU();
        moveFocus(getFormField("F.JMBAG"));
        // clear fields for slobodan query
        getFormField("F.paralelniStudij").clear();
        getFormField("F.razlogPrestanakPrava").clear();
        // clear other wrappers
        UkupniPodaciTempForm ukupniPodaciTempForm = (UkupniPodaciTempForm) getParentFrame().getForm("ukupniPodaciTemp");
        ukupniPodaciTempForm.getWrapper().clearWrapperFields();
        ukupniPodaciTempForm.wrapperToForm();
        PravoNaPrehranuTempForm pravoNaPrehranuTempForm = (PravoNaPrehranuTempForm) getParentFrame().getForm("pravoNaPrehranuTemp");
        pravoNaPrehranuTempForm.getWrapper().clearWrapperFields();
        pravoNaPrehranuTempForm.wrapperToForm();
        UkupniPodaciNepolozPredTempForm ukupniPodaciNepolozPredTempForm = (UkupniPodaciNepolozPredTempForm) getParentFrame().getForm("ukupniPodaciNepolozPredTemp");
        ukupniPodaciNepolozPredTempForm.getWrapper().clearWrapperFields();
        ukupniPodaciNepolozPredTempForm.wrapperToForm();
    }
    
    /**
     * Postavi default trenutno Visoko učilište
    */
    private final void postaviDefaultCurrentVU() {
        // Takes the institution code from the global current-institution record.
        currentSifVU.setValue(Globals.temUstanova.sifOrgJed.getValue());
    }
    
    /**
     * Prikazi trenutno Visoko učilište
    */
    private final void prikaziCurrentVU() {
        // Puts the code into the wrapper, sets the name field directly from Globals, then
        // wrapperToForm redraws the form from the wrapper.
        studOpciPodaci.upisGodine.sifVU.setValue(currentSifVU.getValue());
        setValue(getFormField("F.nazOrgJed"), Globals.temUstanova.nazOrgJed);
        wrapperToForm();
    }
    
    /**
     * Runs after the form moves to a row. It fills the second year, refills the passed-subjects,
     * failed-subjects and food-rights temp tables for the row's JMBAG, and finally has the
     * food-rights form report from the freshly filled table, so that call must stay last.
     */
    protected void afterMove() {
        // set akGodina2
        WrapperField akGodina = getFormField("F.akGodina").getWrapperField();
        // The second year is only set when the academic year is not null; for example 2023 gives
        // 2024, shown as "2023 / 2024".
        if(!akGodina.isNull()) {
            int godina = getFormField("F.akGodina").getWrapperField().getIntValue();
            setValue(getFormField("F.akGodina2"), godina+1);
        }
        // popuni _polozPredTemp tablicu
        napuniPolozPredTempTable();
        // popuni _nepolozPredTemp tablicu
        napuniNepolozPredTempTable();
        // napuni _pravoNaPrehranuTemp
        napuniPravoNaPrehranuTempTable();
        // show pravoNaPrehranu (message)
        ((PravoNaPrehranuTempForm)getParentFrame().getForm("pravoNaPrehranuTemp")).pravoNaPrehranu();
    }
    
    @Override
    protected boolean isActionPermittedRoot(String action) {
        // Matches the exact action labels; any other action is decided by the superclass.
        if(action.equals("Unesi (F8)") || action.equals("Obriši (F3)")) {
            return false;
        }
        else
            return super.isActionPermittedRoot(action);
    }
    
    //--------------------------------------------------------------------
    
    /**
     * Kaze db-u neka napuni _polozPredTemp tablicu.
    */
    private void napuniPolozPredTempTable() {
        // The table is emptied first; any SQL error here is taken to mean the temp table does not
        // exist yet, so it is created before the procedure fills it.
        try {
            // očisti tablicu
            DbStatement.executeUpdateAndRelease("DELETE FROM _polozPredTemp");
        }
        catch(SQLException e) {
            // ako tablica nije stvorena
            initPolozPredTempTable();
        }
        try {
            // The procedure call is built by concatenating the quoted, formatted JMBAG,
            // parallel-study and institution values of the current row. A failure only shows a
            // fixed warning, so the rest of afterMove still runs.
            DbStatement.executeUpdateAndRelease(
                "EXECUTE PROCEDURE insertPolozeniPredmeti (" +
                    studOpciPodaci.upisGodine.JMBAG.getQuotedFormatted() + " ," +
                    studOpciPodaci.upisGodine.paralelniStudij.getQuotedFormatted() + " ," +
                    studOpciPodaci.upisGodine.sifVU.getQuotedFormatted() +
                ");");
        }
        catch(SQLException e) {
            setMessage("Neki od podataka koji ste unijeli nije ispravan!", Message.WARNING);
        }
    }
    
    /**
     * Kaze db-u neka napuni _nepolozPredTemp tablicu.
    */
    private void napuniNepolozPredTempTable() {
        // Same clear-or-create-then-fill steps as for _polozPredTemp, but calling
        // insertNepolozeniPredmeti to fill the failed-subjects table.
        try {
            // očisti tablicu
            DbStatement.executeUpdateAndRelease("DELETE FROM _nepolozPredTemp");
        }
        catch(SQLException e) {
            // ako tablica nije stvorena
            initNepolozPredTempTable();
        }
        try {
            DbStatement.executeUpdateAndRelease(
                "EXECUTE PROCEDURE insertNepolozeniPredmeti (" +
                    studOpciPodaci.upisGodine.JMBAG.getQuotedFormatted() + " ," +
                    studOpciPodaci.upisGodine.paralelniStudij.getQuotedFormatted() + " ," +
                    studOpciPodaci.upisGodine.sifVU.getQuotedFormatted() +
                ");");
        }
        catch(SQLException e) {
            setMessage("Neki od podataka koji ste unijeli nije ispravan!", Message.WARNING);
        }
    }
    
    private void initPolozPredTempTable() {
        // Errors from DROP are ignored so that CREATE runs whether or not an old table existed.
        try {
            DbStatement.executeUpdateAndRelease(
                    "DROP TABLE _polozPredTemp");
        }
        catch(SQLException e) {}
        // stvori tablicu
        try {
            // Creates a session temporary table without logging (Informix syntax) to hold passed
            // subjects with hours, grade, elective group and averaging flags.
            DbStatement.executeUpdateAndRelease(
                    "CREATE TEMP TABLE _polozPredTemp (" +
                    "   sifVU              INTEGER , " +
                    "JMBAG              CHAR(10) , " +
                    "paralelniStudij    CHAR(1) , " +
                    "sifSmjer           SMALLINT , " +
                    "sifPred            INTEGER , " +
                    "satiUkupno         INTEGER , " +
                    "kratOcjena         CHAR(2) , " +
                    "opisOcjena         CHAR(50) , " +
                    "sifIzbGrupa        INTEGER , " +
                    "zaPraviloPrijenos  CHAR(1) , " +
                    "ulaziProsjek       CHAR(1) " +
                    ") WITH NO LOG");
        }
        catch(SQLException e) {
            // A failed create is reported to the user with the exception itself, and the following
            // procedure call will then most likely fail too.
            setMessage(e);
        }
    }
    
    /**
     * Same drop-then-create steps as initPolozPredTempTable, this time for the failed-subjects
     * table.
     */
    private void initNepolozPredTempTable() {
        try {
            DbStatement.executeUpdateAndRelease(
                    "DROP TABLE _nepolozPredTemp");
        }
        catch(SQLException e) {}
        // stvori tablicu
        try {
            // The failed-subjects table keeps the subject status, whether its prerequisite is met
            // and the hours not yet passed.
            DbStatement.executeUpdateAndRelease(
                    "CREATE TEMP TABLE _nepolozPredTemp (" +
                    "   sifVU                INTEGER , " +
                    "JMBAG                CHAR(10) , " +
                    "paralelniStudij      CHAR(1) , " +
                    "sifSmjer             SMALLINT , " +
                    "sifPred              INTEGER , " +
                    "sifStatUpPred        SMALLINT , " +
                    "zadovoljenPreduvjet  SMALLINT , " +
                    "nepolozenoSati       INTEGER , " +
                    "sifIzbGrupa          INTEGER " +
                    ") WITH NO LOG");
        }
        catch(SQLException e) {
            setMessage(e);
        }
    }
    
    //-----------------------------------------------------------------------
    //  Sekcija:  trenutno stanje prava na prehranu
    //-----------------------------------------------------------------------
    
    private void napuniPravoNaPrehranuTempTable() {
        // ocisti tablicu:
        try {
            // Same clear-or-create approach as the subject tables, for the table read by the
            // food-rights form.
            DbStatement.executeUpdateAndRelease("DELETE FROM _pravoNaPrehranuTemp");
        }
        catch(SQLException e) {
            // ako tablica nije stvorena
            initPravoNaPrehranuTempTable();
        }
        try {
            // This procedure gets only JMBAG and the parallel-study value, with no institution
            // code.
            DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE trenutnoPravoNaPrehranu (" +
                    studOpciPodaci.upisGodine.JMBAG.getQuotedFormatted() + " ," +
                    studOpciPodaci.upisGodine.paralelniStudij.getQuotedFormatted() +
                    ");");
        }
        catch(SQLException e) {
            // Unlike the subject tables, a failure here shows the exception rather than the fixed
            // warning text.
            setMessage(e);
        }
    }
    
    private void initPravoNaPrehranuTempTable() {
        try {
            DbStatement.executeUpdateAndRelease(
                    "DROP TABLE _pravoNaPrehranuTemp");
        }
        catch(SQLException e) {}
        // stvori tablicu
        try {
            // One row per institution period: the institution code and name, the enrolment date,
            // the rights level and the dates the right runs from and to.
            DbStatement.executeUpdateAndRelease(
                    "CREATE TEMP TABLE _pravoNaPrehranuTemp (" +
                    "   sifVU              INTEGER , " +
                    "nazOrgJed          CHAR(75) , " +
                    "datumUpisa         DATE , " +
                    "sifNivoaPrava      SMALLINT , " +
                    "datPravaOd         DATE , " +
                    "datPravaDo         DATE " +
                    ") WITH NO LOG");
        }
        catch(SQLException e) {
            setMessage(e);
        }
    }
    
    
}
