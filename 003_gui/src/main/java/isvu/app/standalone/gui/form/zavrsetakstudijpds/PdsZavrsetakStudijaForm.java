/*
 * Edits one completion-of-study record through a wrapper that joins the student, institution,
 * topic and two catalog tables, and lays its fields out in rows. The constructor must build the
 * wrapper first, because every field binding dereferences pdsZavrsetakStudija and its nested
 * members, and addToForm comes last. Before insert or query, the three institution fields are
 * prefilled from Globals.temUstanova. Whenever a field is inserted while focus is on JMBAG or
 * sifOrgJed, two database lookups propose the parallel study and the active topic, each only when
 * exactly one candidate row exists.
 */
package isvu.app.standalone.gui.form.zavrsetakstudijpds;

import hr.fer.zpm.app.standalone.gui.control.CatalogComboBoxFormFieldHelper;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.zavrsetakstudijpds.PdsZavrsetakStudijaWrapper;

import java.sql.SQLException;

public class PdsZavrsetakStudijaForm
                extends FreeForm {

    /**
     * Root record wrapper, null until setDefaultWrapper assigns it; setDefaultFormFields and both
     * lookup methods rely on it and its nested wrappers.
     */
    protected PdsZavrsetakStudijaWrapper pdsZavrsetakStudija;


    public PdsZavrsetakStudijaForm(FormFrame frame) {
        super(frame);
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
    }

    public void setDefaultWrapper() {
        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
        // Each path names a nested wrapper that the field bindings below read through, e.g.
        // studStudijVUPDS.studStudijVU.studVU.stud for the student's names and the top-level
        // orgJed for the promoting institution's name.
        rwec.setAttachPattern(
                        "/pdsZavrsetakStudija" +
                            "|/pdsZavrsetakStudija/studStudijVUPDS" +
                            "|/pdsZavrsetakStudija/studStudijVUPDS/studStudijVU" +
                            "|/pdsZavrsetakStudija/studStudijVUPDS/studStudijVU/studVU" +
                            "|/pdsZavrsetakStudija/studStudijVUPDS/studStudijVU/studVU/stud" +
                            "|/pdsZavrsetakStudija/studStudijVUPDS/studStudijVU/studVU/orgJed" +
                            "|/pdsZavrsetakStudija/studStudijVUPDS/studStudijVU/studVU/orgJed/genOrgJed" +
                            "|/pdsZavrsetakStudija/pdsTema" +
                            "|/pdsZavrsetakStudija/vrPdsZavrsetakStudij" +
                            "|/pdsZavrsetakStudija/vrPdsZavrsniRad" +
                            "|/pdsZavrsetakStudija/orgJed" );
        // Assigning the field and registering it as the form's wrapper in one step keeps both
        // referring to the same object.
        this.setWrapper(pdsZavrsetakStudija = new PdsZavrsetakStudijaWrapper(rwec));
        pdsZavrsetakStudija.setDefaultOrderBy();
    }

    /**
     * Rows are separated by simpleLayoutAddNewline, so the order of addFormField calls fixes the
     * on-screen order; the code and the names in the first two rows come from different wrappers
     * (the record's own sifVU and JMBAG versus the joined studVU path).
     */
    public void setDefaultFormFields() {

        //VU
        FormField sifVUFF = new TextFormField("F.sifOrgJed", "Visoko učilište", "", 4, this);
        addFormField(sifVUFF, pdsZavrsetakStudija.sifVU);
        FormField orgJedNazOrgJedFF = new TextFormField("F.orgJedNazOrgJed", "", "", 18, this);
        addFormField(orgJedNazOrgJedFF, pdsZavrsetakStudija.studStudijVUPDS.studStudijVU.studVU.orgJed.nazOrgJed);
        orgJedNazOrgJedFF.setDefaultToolTip("Naziv");
        orgJedNazOrgJedFF.setUserDefinedReportLongName("Naziv");
        FormField orgJedNazGenOrgJedFF = new TextFormField("F.orgJedNazGenOrgJed", "", "", 18, this);
        addFormField(orgJedNazGenOrgJedFF, pdsZavrsetakStudija.studStudijVUPDS.studStudijVU.studVU.orgJed.genOrgJed.nazOrgJed);
        orgJedNazGenOrgJedFF.setDefaultToolTip("Naziv generičkog VU");
        orgJedNazGenOrgJedFF.setUserDefinedReportLongName("Naziv generičkog VU");

        simpleLayoutAddNewline();

        FormField jmbagFF = new TextFormField("F.JMBAG", "Student", "", 10, this);
        addFormField(jmbagFF, pdsZavrsetakStudija.JMBAG);
        jmbagFF.setDefaultToolTip("JMBAG");
        FormField imeStudFF = new TextFormField("F.imeStud", "", "", 12, this);
        addFormField(imeStudFF, pdsZavrsetakStudija.studStudijVUPDS.studStudijVU.studVU.stud.imeStud);
        imeStudFF.setDefaultToolTip("Ime");
        FormField prezStudFF = new TextFormField("F.prezStud", "", "", 12, this);
        addFormField(prezStudFF, pdsZavrsetakStudija.studStudijVUPDS.studStudijVU.studVU.stud.prezStud);
        prezStudFF.setDefaultToolTip("Prezime");

        // Stored values and display labels pair by index, e.g. "N" shows as "Ne" and "3" as
        // "Treći"; "N" is passed as the default.
        String[] values1 =        {"N",       "1",      "2",      "3",      "4",      "5"     };
        String[] displayValues1 = {"Ne",      "Prvi",   "Drugi",  "Treći",  "Četvrti","Peti"  };
        FormField paralelniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.paralelniStudij", "Paralelni studij", "", 3,
                                                                                      values1, displayValues1, "N", false, this);
        addFormField(paralelniStudijFF, pdsZavrsetakStudija.paralelniStudij);
        // Not update-enabled, so this value is set on insert or by ponudiParalelniStudij rather
        // than edited afterwards.
        paralelniStudijFF.setUpdateEnabled(false);

        simpleLayoutAddNewline();

        FormField sifPDSTemaFF = new TextFormField("F.sifPDSTema", "Šifra teme", "", 5, this);
        addFormField(sifPDSTemaFF, pdsZavrsetakStudija.sifPDSTema);

        FormField nazivTemeFF = new TextFormField("F.nazivTeme", "Naziv teme", "", 40, this);
        addFormField(nazivTemeFF, pdsZavrsetakStudija.nazivTeme);
        // Closed to input, query and update, so in this form the topic title reaches the screen
        // only from the loaded record or from ponudiTemu.
        nazivTemeFF.setInputEnabled(false);
        nazivTemeFF.setQueryEnabled(false);
        nazivTemeFF.setUpdateEnabled(false);

        simpleLayoutAddNewline();

        // Catalog combo keyed by the catalog's code with its name as the label, sorted by that
        // code ascending; the result is bound to the record's own sifVrPdsZavrsetakStudija below.
        FormField sifVrPdsZavrsetakStudijaFF =
            CatalogComboBoxFormFieldHelper.createComboBoxFormField("F.sifVrPdsZavrsetakStudija", "Vrsta završetka studija", "",
                                                                   12, pdsZavrsetakStudija.vrPdsZavrsetakStudij.sifVrPdsZavrsetakStudija,
                                                                   pdsZavrsetakStudija.vrPdsZavrsetakStudij.nazVrPdsZavrsetakStudija,
                                                                   false, true, new WrapperField[] {pdsZavrsetakStudija.vrPdsZavrsetakStudij.sifVrPdsZavrsetakStudija} ,
                                                                   new String[] {"ASC"}, null, this);

        addFormField(sifVrPdsZavrsetakStudijaFF, pdsZavrsetakStudija.sifVrPdsZavrsetakStudija);

        // Built like the previous combo except that the first boolean argument is true here.
        FormField sifVrPdsZavrsniRadFF =
            CatalogComboBoxFormFieldHelper.createComboBoxFormField("F.sifVrPdsZavrsniRad", "Vrsta završnog rada", "",
                                                                   12, pdsZavrsetakStudija.vrPdsZavrsniRad.sifVrPdsZavrsniRad,
                                                                   pdsZavrsetakStudija.vrPdsZavrsniRad.nazVrPdsZavrsniRad,
                                                                   true, true, new WrapperField[] {pdsZavrsetakStudija.vrPdsZavrsniRad.sifVrPdsZavrsniRad} ,
                                                                   new String[] {"ASC"}, null, this);
        addFormField(sifVrPdsZavrsniRadFF, pdsZavrsetakStudija.sifVrPdsZavrsniRad);

        simpleLayoutAddNewline();
        FormField datumPredajeNaOcjenuFF = new TextFormField("F.datumPredajeNaOcjenu",  "Datum predaje rada na ocjenu", "", 8, this);
        addFormField(datumPredajeNaOcjenuFF, pdsZavrsetakStudija.datumPredajeNaOcjenu);
        simpleLayoutAddNewline();
        // Draws a separator between the submission date and the promotion section.
        addGraphicLine(6, 10, 30);
        simpleLayoutAddNewline();

        FormField datumPromocijeFF = new TextFormField("F.datumPromocije", "Datum promocije", "", 8, this);
        addFormField(datumPromocijeFF, pdsZavrsetakStudija.datumPromocije);
        FormField opisMjestoPromocijeFF = new TextFormField("F.opisMjestoPromocije", "Mjesto promocije", "", 20, this);
        addFormField(opisMjestoPromocijeFF, pdsZavrsetakStudija.opisMjestoPromocije);

        simpleLayoutAddNewline();
        // The code is bound to the record's sifOrgJedPromocije, while the name beside it comes
        // from the joined /pdsZavrsetakStudija/orgJed wrapper.
        FormField sifOrgJedPromocijeFF = new TextFormField("F.sifOrgJedPromocije", "Ustanova koja dodjeljuje diplomu", "", 5, this);
        addFormField(sifOrgJedPromocijeFF, pdsZavrsetakStudija.sifOrgJedPromocije);
        sifOrgJedPromocijeFF.setDefaultToolTip("Šifra");
        FormField nazOrgJedPromocijeFF = new TextFormField("F.nazOrgJedPromocije", "", "", 20, this);
        addFormField(nazOrgJedPromocijeFF, pdsZavrsetakStudija.orgJed.nazOrgJed);
        nazOrgJedPromocijeFF.setDefaultToolTip("Naziv");

    }

    /**
     * Writes the current institution code and names into their fields, pushes wrapper values to
     * the controls with wrapperToForm, then focuses JMBAG. beforeQuery repeats these exact steps,
     * so a change to one should be mirrored in the other.
     */
    public void beforeInsert() {
        setValue(getFormField("F.sifOrgJed"), Globals.temUstanova.sifOrgJed);
        setValue(getFormField("F.orgJedNazOrgJed"), Globals.temUstanova.nazOrgJed);
        setValue(getFormField("F.orgJedNazGenOrgJed"), Globals.temUstanova.genOrgJed.nazOrgJed);
        wrapperToForm();
        moveFocus( getFormField("F.JMBAG"));
    }



    public void beforeQuery() {
        setValue(getFormField("F.sifOrgJed"), Globals.temUstanova.sifOrgJed);
        setValue(getFormField("F.orgJedNazOrgJed"), Globals.temUstanova.nazOrgJed);
        setValue(getFormField("F.orgJedNazGenOrgJed"), Globals.temUstanova.genOrgJed.nazOrgJed);
        wrapperToForm();
        moveFocus( getFormField("F.JMBAG"));
    }



    /**
     * Preview is allowed only when the form is not disabled and the state machine is in PODACI;
     * every other action falls through to the parent rule.
     */
    protected boolean isActionPermittedRoot(String action) {
        if (action.equals("Preview")) {
            return !formFsa.isDisabled() && fsa.getState() == Fsa.PODACI;
        }
        else {
            return super.isActionPermittedRoot(action);
        }
    }


    /**
     * Only a field insert made while JMBAG or the institution code has focus triggers the lookups;
     * both run before the parent's handling, and each checks its own inputs independently.
     */
    protected void afterFieldInsert() {
        if (isFocusedField("F.JMBAG") || isFocusedField("F.sifOrgJed")) {
            ponudiParalelniStudij();
            ponudiTemu();
        }
        super.afterFieldInsert();
    }




    /**
     * Reads JMBAG and the institution code from their wrapper fields and does nothing if either is
     * null. It selects the distinct parallel-study values from year enrolments whose study
     * direction belongs to a study level flagged oznPds = 'D', for that student and institution.
     * JMBAG is embedded with getQuotedFormatted and the institution as an integer. Exactly one
     * distinct value is copied into the form; for example, enrolments with "N" and "1" give two
     * rows and leave the field unchanged, as does zero rows.
     */
    private void ponudiParalelniStudij() {
        WrapperField jmbag = getFormField("F.JMBAG").getWrapperField();
        WrapperField sifOrgJed = getFormField("F.sifOrgJed").getWrapperField();

        if (!jmbag.isNull() && !sifOrgJed.isNull()) {
            CharField paralelniStudij = new CharField();
            String upit =
                "SELECT DISTINCT paralelniStudij " +
                "FROM upisGodine, upGodSmjer, smjer " +
                " WHERE upisGodine.sifUpGod = upGodSmjer.sifUpGod " +
                "AND upGodSmjer.sifVU = smjer.sifVU " +
                " AND upGodSmjer.sifSmjer = smjer.sifSmjer " +
                " AND smjer.sifRazStudij IN (SELECT sifRazStudij FROM razStudij WHERE oznPds = 'D') " +
                " AND jmbag = " + jmbag.getQuotedFormatted() +
                " AND upisGodine.sifVU = " + sifOrgJed.getIntValue();

            DbCursor dbc = new DbCursor();
            try {
                // Binds the single selected column to the local paralelniStudij field, which
                // fetchFirst then fills from the one row.
                dbc.openAndRelease(upit, new WrapperField[] {paralelniStudij} );
                if (dbc.getRowCount() == 1) {
                    // ako postoji samo JEDNA vrijednost paralelnog studija
                    dbc.fetchFirst();
                    getFormField("F.paralelniStudij").getWrapperField().setValue(paralelniStudij.getValue());
                    // Setting the wrapper value alone does not update the control;
                    // setFormFieldValue pushes it to the screen.
                    getFormField("F.paralelniStudij").setFormFieldValue();
                }
            }
            catch (SQLException e) {
                // A query failure is reported in an information dialog and swallowed, so field
                // entry continues with the field untouched.
                MessageDialog.information("Dogodila se pogreška pri provjeri paralelnog studija: " + e.getMessage());
            }
        }
    }


    /**
     * Uses the same null guard as ponudiParalelniStudij, then selects the distinct active topics
     * (aktivnaTema = 'D') for the student at this institution, with the title produced by
     * getNaslovTema. Only a single row fills both the topic code and title; zero or several rows
     * leave both as they were. Because the title field accepts no input, this is the form's only
     * way to set it.
     */
    private void ponudiTemu() {
        WrapperField jmbag = getFormField("F.JMBAG").getWrapperField();
        WrapperField sifOrgJed = getFormField("F.sifOrgJed").getWrapperField();

        if (!jmbag.isNull() && !sifOrgJed.isNull()) {
            SmallintField sifPDSTema = new SmallintField();
            CharField nazivTeme = new CharField();
            String upit =
                "SELECT DISTINCT sifPDSTema, getNaslovTema(pdsTema.JMBAG, pdsTema.sifPDSTema, pdsTema.sifVU) " +
                " FROM pdsTema " +
                " WHERE jmbag = " + jmbag.getQuotedFormatted() +
                " AND sifVU = " + sifOrgJed.getIntValue() +
                " AND aktivnaTema = 'D'";

            DbCursor dbc = new DbCursor();
            try {
                // The two result columns bind in order to sifPDSTema and nazivTeme.
                dbc.openAndRelease(upit, new WrapperField[] {sifPDSTema, nazivTeme});
                if (dbc.getRowCount() == 1) {
                    // ako je samo JEDNA zadana aktivna tema
                    dbc.fetchFirst();
                    getFormField("F.sifPDSTema").getWrapperField().setValue(sifPDSTema.getValue());
                    getFormField("F.sifPDSTema").setFormFieldValue();
                    getFormField("F.nazivTeme").getWrapperField().setValue(nazivTeme.getValue());
                    getFormField("F.nazivTeme").setFormFieldValue();
                }
            }
            catch (SQLException e) {
                // Errors are shown and swallowed, as in ponudiParalelniStudij.
                MessageDialog.information("Dogodila se pogreška pri provjeri teme studenta: " + e.getMessage());
            }
        }
    }

}
