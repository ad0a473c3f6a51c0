/*
 * A single-record data-entry form for studObvezaPov rows, shown with joined details: institution,
 * student, obligation category, committee, room, grade and topic. The constructor builds the
 * wrapper first and then the fields bound to it. Before insert and query, the institution fields
 * are filled from Globals.temUstanova. When the user leaves a field, the typed grade abbreviation
 * is resolved to a grade code, and a parallel-study value is offered. After a commit inside
 * StudObvezaPovMDFrame, the sibling grid "studObvezaPovOcjenaLista" is refetched.
 */
package isvu.app.standalone.gui.form.zavrsetakstudijpds;

import hr.fer.zpm.app.standalone.gui.control.CatalogComboBoxFormFieldHelper;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.frame.zavrsetakstudijpds.StudObvezaPovMDFrame;
import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.zavrsetakstudijpds.StudObvezaPovWrapper;

import java.sql.SQLException;

public class StudObvezaPovForm extends FreeForm {
    protected StudObvezaPovWrapper studObvezaPov;
    /**
     * The constructor overwrites this value. It is pasted unchanged between the parentheses of an
     * SQL IN list and also searched for "OCT", so the caller must pass text that is already valid
     * inside IN (...). A null value would fail with a NullPointerException at the contains check.
     */
    private String tipoviKategorijaObveze = "";

    public StudObvezaPovForm(FormFrame frame, String tipoviKategorijaObveze) {
        super(frame);
        this.tipoviKategorijaObveze = tipoviKategorijaObveze;
        // Order matters here: setDefaultFormFields reads studObvezaPov and tipoviKategorijaObveze.
        // Both must be set before it runs, or the field bindings would dereference a null wrapper.
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
    }

    public void setDefaultWrapper() {
        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
        // Each "|"-separated path names a related row to attach. The fields bound below reach
        // through these paths, for example
        // studObvezaPov.studStudijVUPDS.studStudijVU.studVU.stud.imeStud, so the paths and the
        // bindings must be changed together.
        rwec.setAttachPattern(""
            + "/studObvezaPov"
            + "|/studObvezaPov/kategorijaObveze"
            + "|/studObvezaPov/studStudijVUPDS"
            + "|/studObvezaPov/studStudijVUPDS/studStudijVU"
            + "|/studObvezaPov/studStudijVUPDS/studStudijVU/studVU"
            + "|/studObvezaPov/studStudijVUPDS/studStudijVU/studVU/stud"
            + "|/studObvezaPov/studStudijVUPDS/studStudijVU/studVU/orgJed"
            + "|/studObvezaPov/studStudijVUPDS/studStudijVU/studVU/orgJed/genOrgJed"
            + "|/studObvezaPov/radnoTijelo"
            + "|/studObvezaPov/dvorana"
            + "|/studObvezaPov/ocjena"
            + "|/studObvezaPov/pdsTema"
            );
        // The same wrapper object is registered with the form and kept in studObvezaPov, which
        // every later binding and hook reads.
        setWrapper(studObvezaPov = new StudObvezaPovWrapper(rwec));
        studObvezaPov.setDefaultOrderBy();
    }

    public void setDefaultFormFields() {
        // The field is named "F.sifOrgJed" but is bound to sifVU. The insert and query hooks and
        // ponudiParalelniStudij find it by this name.
        FormField sifVUFF = new TextFormField("F.sifOrgJed", "Visoko učilište", "", 4, this);
        addFormField(sifVUFF, studObvezaPov.sifVU);

        FormField orgJedNazOrgJedFF = new TextFormField("F.orgJedNazOrgJed", "", "", 25, this);
        addFormField(orgJedNazOrgJedFF, studObvezaPov.studStudijVUPDS.studStudijVU.studVU.orgJed.nazOrgJed);
        orgJedNazOrgJedFF.setDefaultToolTip("Naziv");
        orgJedNazOrgJedFF.setUserDefinedReportLongName("Naziv");
        FormField orgJedNazGenOrgJedFF = new TextFormField("F.orgJedNazGenOrgJed", "", "", 21, this);
        addFormField(orgJedNazGenOrgJedFF, studObvezaPov.studStudijVUPDS.studStudijVU.studVU.orgJed.genOrgJed.nazOrgJed);
        orgJedNazGenOrgJedFF.setDefaultToolTip("Naziv generičkog VU");
        orgJedNazGenOrgJedFF.setUserDefinedReportLongName("Naziv generičkog VU");

        simpleLayoutAddNewline();

        FormField jmbagFF = new TextFormField("F.JMBAG", "Student", "", 10, this);
        addFormField(jmbagFF, studObvezaPov.JMBAG);
        jmbagFF.setDefaultToolTip("JMBAG");
        FormField imeStudFF = new TextFormField("F.imeStud", "", "", 15, this);
        addFormField(imeStudFF, studObvezaPov.studStudijVUPDS.studStudijVU.studVU.stud.imeStud);
        imeStudFF.setDefaultToolTip("Ime");
        FormField prezStudFF = new TextFormField("F.prezStud", "", "", 15, this);
        addFormField(prezStudFF, studObvezaPov.studStudijVUPDS.studStudijVU.studVU.stud.prezStud);
        prezStudFF.setDefaultToolTip("Prezime");
        // Stored values and labels pair by index, so "N" shows as "Ne" and "3" as "Treći". "N" is
        // also the default passed to the factory.
        String[] values1 = {"N", "1", "2", "3", "4", "5"};
        String[] displayValues1 = {"Ne", "Prvi", "Drugi", "Treći", "Četvrti", "Peti"};
        FormField paralelniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.paralelniStudij", "Paralelni studij", "", 3, values1, displayValues1, "N", false, this);
        addFormField(paralelniStudijFF, studObvezaPov.paralelniStudij);
        // Because update is disabled, the value chosen or offered during insert cannot be changed
        // on an existing row. This is also why afterFieldUpdate never calls ponudiParalelniStudij.
        paralelniStudijFF.setUpdateEnabled(false);

        simpleLayoutAddNewline();

        // The combo stores the category code, displays its name sorted ascending, and offers only
        // codes whose type is in tipoviKategorijaObveze. For example, the list "'A','B'" produces
        // WHERE sifTipKategorijaObveze IN ('A','B').
        FormField sifKategorijaObvezeFF = CatalogComboBoxFormFieldHelper.createComboBoxFormField("F.sifKategorijaObveze",
            "Kategorija obveze", "", 25,
            studObvezaPov.kategorijaObveze.sifKategorijaObveze, studObvezaPov.kategorijaObveze.nazKategorijaObveze,
            false, true, new WrapperField[]{studObvezaPov.kategorijaObveze.nazKategorijaObveze},
            new String[]{"ASC"}, "SELECT sifKategorijaObveze FROM kategorijaObveze WHERE sifTipKategorijaObveze IN (" + tipoviKategorijaObveze + ")", this);
        addFormField(sifKategorijaObvezeFF, studObvezaPov.sifKategorijaObveze);

        simpleLayoutAddNewline();

        FormField sifRadnoTijeloFF = new TextFormField("F.sifRadnoTijelo", "Povjerenstvo", "", 5, this);
        addFormField(sifRadnoTijeloFF, studObvezaPov.sifRadnoTijelo);
        sifRadnoTijeloFF.setDefaultToolTip("Šifra");
        FormField opisRadnoTijeloFF = new TextFormField("F.opisRadnoTijelo", "", "", 40, this);
        addFormField(opisRadnoTijeloFF, studObvezaPov.radnoTijelo.opisRadnoTijelo);
        opisRadnoTijeloFF.setDefaultToolTip("Opis");

        simpleLayoutAddNewline();
        // contains is a substring test, so any list whose text includes OCT suppresses both
        // separator lines, here and after the room row.
        if (!tipoviKategorijaObveze.contains("OCT")) {
            addGraphicLine(5, 10, 30);
            simpleLayoutAddNewline();
        }

        FormField datumFF = new TextFormField("F.datum", "Datum", "", 8, this);
        addFormField(datumFF, studObvezaPov.datumObveze);
        FormField vrijemeFF = new TextFormField("F.vrijeme", "Vrijeme", "", 8, this);
        addFormField(vrijemeFF, studObvezaPov.vrijemeObveze);

        simpleLayoutAddNewline();

        FormField sifDvoranaFF = new TextFormField("F.sifDvorana", "Dvorana", "", 5, this);
        addFormField(sifDvoranaFF, studObvezaPov.sifDvorana);
        sifDvoranaFF.setDefaultToolTip("Šifra");
        FormField oznDvoranaFF = new TextFormField("F.oznDvorana", "", "", 10, this);
        addFormField(oznDvoranaFF, studObvezaPov.dvorana.oznDvorana);
        oznDvoranaFF.setDefaultToolTip("Oznaka");
        simpleLayoutAddSpaces(-3);
        FormField opisMjestoObvezeFF = new TextFormField("F.opisMjestoObveze", "ili mjesto održavanja", "", 20, this);
        addFormField(opisMjestoObvezeFF, studObvezaPov.opisMjestoObveze);
        opisMjestoObvezeFF.setDefaultToolTip("Upisati ukoliko se ne održava u dvorani");

        simpleLayoutAddNewline();
        if (!tipoviKategorijaObveze.contains("OCT")) {
            addGraphicLine(8, 10, 30);
            simpleLayoutAddNewline();
        }

        FormField osvojeniECTSBodoviFF = new TextFormField("F.osvojeniECTSBodovi", "Osvojeni ECTS bodovi", "", 6, this);
        addFormField(osvojeniECTSBodoviFF, studObvezaPov.osvojeniECTSBodovi);
        FormField sifOcjenaFF = new TextFormField("F.sifOcjena", "Šifra ocjene", "", 6, this);
        // The grade code is not typed by the user. afterFieldKratOcjena and afterUpdateRowCheck
        // fill it by looking up the abbreviation entered in F.kratOcjena.
        addFormField(sifOcjenaFF, studObvezaPov.sifOcjena, false);
        sifOcjenaFF.setQueryEnabled(false);
        // The user enters the grade abbreviation here. The field accepts input and update but
        // cannot be queried, and each change triggers the code lookup.
        FormField kratOcjenaFF = new TextFormField("F.kratOcjena", "Ocjena", "", 6, this);
        addFormField(kratOcjenaFF, studObvezaPov.kratOcjena);
        kratOcjenaFF.setQueryEnabled(false);
        kratOcjenaFF.setUpdateEnabled(true);
        kratOcjenaFF.setInputEnabled(true);
        FormField sifPDSTemaFF = new TextFormField("F.sifPDSTema", "Šifra teme", "", 6, this);
        addFormField(sifPDSTemaFF, studObvezaPov.sifPDSTema, false);
    }

    @Override
    public void beforeInsert() {
        // The current institution's code and names are written in before wrapperToForm, so a new
        // row always starts bound to that institution.
        setValue(getFormField("F.sifOrgJed"), Globals.temUstanova.sifOrgJed); /* settings at the beginning */
        setValue(getFormField("F.orgJedNazOrgJed"), Globals.temUstanova.nazOrgJed); /* settings at the beginning */
        setValue(getFormField("F.orgJedNazGenOrgJed"), Globals.temUstanova.genOrgJed.nazOrgJed); /* settings at the beginning */
        // wrapperToForm pushes the wrapper values into the widgets. Focus then goes to JMBAG, the
        // first field the user fills.
        wrapperToForm();
        moveFocus(getFormField("F.JMBAG"));
    }

    @Override
    public void beforeQuery() {
        // The same prefill runs before a query, so by default a search is limited to the current
        // institution.
        setValue(getFormField("F.sifOrgJed"), Globals.temUstanova.sifOrgJed); /* settings at the beginning */
        setValue(getFormField("F.orgJedNazOrgJed"), Globals.temUstanova.nazOrgJed); /* settings at the beginning */
        setValue(getFormField("F.orgJedNazGenOrgJed"), Globals.temUstanova.genOrgJed.nazOrgJed); /* settings at the beginning */
        wrapperToForm();
        moveFocus(getFormField("F.JMBAG"));
    }

    @Override
    protected boolean isActionPermittedRoot(String action) {
        // Preview is allowed only while the form is enabled and its state machine is in PODACI.
        // Every other action keeps the inherited rule.
        if (action.equals("Preview")) {
            return !formFsa.isDisabled() && fsa.getState() == Fsa.PODACI;
        }
        return super.isActionPermittedRoot(action);
    }

    @Override
    protected boolean afterUpdateRowCheck() {
        // This repeats the grade lookup as a final check before an updated row is accepted. The
        // query joins grades with paramVU on the grade kind for the current institution and
        // matches the typed abbreviation.
        String upit = "SELECT sifOcjena FROM vOcjena ocjena, paramVU "
            + " WHERE ocjena.oznVrstaOcjena = paramVU.oznVrstaOcjena "
            + " AND paramVU.sifVU = " + Globals.temUstanova.sifOrgJed.getQuotedFormatted()
            + " AND ocjena.kratOcjena = " + getFormField("F.kratOcjena").getWrapperField().getQuotedFormatted();
        try {
            WrapperField sifOcjenaUsmeni = getFormField("F.sifOcjena").getWrapperField();
            // The selected code is written straight into the F.sifOcjena field. A null code next
            // to a non-null abbreviation is taken to mean no such grade exists. An empty
            // abbreviation passes the check.
            DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[]{sifOcjenaUsmeni});
            if (!getFormField("F.kratOcjena").getWrapperField().isNull()
                && getFormField("F.sifOcjena").getWrapperField().isNull()) {
                setMessage("Ocjena " + getFormField("F.kratOcjena").getWrapperField().getFormatted() + " ne postoji na visokom učilištu " + Globals.temUstanova.nazOrgJed.getFormatted(), Message.ALERT);
                // Returning false rejects the update and leaves the alert on screen.
                return false;
            }
        } catch (SQLException e) {
            // A database error is shown on the form and also blocks the update.
            setMessage(e);
            return false;
        }
        return super.afterUpdateRowCheck();
    }

    @Override
    protected void afterFieldInsert() {
        // isFocusedField tells which field was just left, so the grade lookup runs only when
        // F.kratOcjena was the one edited.
        if (isFocusedField("F.kratOcjena")) {
            afterFieldKratOcjena();
        }
        // Changing either the student or the institution changes the enrolments queried, so the
        // parallel-study offer is recomputed.
        if (isFocusedField("F.JMBAG") || isFocusedField("F.sifOrgJed")) {
            ponudiParalelniStudij();
        }
        super.afterFieldInsert();
    }

    /* pre-fills the parallel study when exactly one value is found for the student's PDS enrolments */
    private void ponudiParalelniStudij() {
        WrapperField jmbag = getFormField("F.JMBAG").getWrapperField();
        WrapperField sifOrgJed = getFormField("F.sifOrgJed").getWrapperField();
        // The lookup needs both keys and does nothing until JMBAG and the institution are filled.
        if (!jmbag.isNull() && !sifOrgJed.isNull()) {
            CharField paralelniStudij = new CharField();
            // The query collects the distinct parallel-study values from this student's year
            // enrolments at the institution. Only study directions whose study level has oznPds =
            // 'D' are counted. The institution is inserted as an int.
            String upit = "SELECT DISTINCT paralelniStudij FROM upisGodine, upGodSmjer, smjer "
                + " WHERE upisGodine.sifUpGod = upGodSmjer.sifUpGod AND upGodSmjer.sifVU = smjer.sifVU "
                + " AND upGodSmjer.sifSmjer = smjer.sifSmjer "
                + " AND smjer.sifRazStudij IN (SELECT sifRazStudij FROM razStudij WHERE oznPds = 'D') "
                + " AND jmbag = " + jmbag.getQuotedFormatted()
                + " AND upisGodine.sifVU = " + sifOrgJed.getIntValue();
            DbCursor dbc = new DbCursor();
            try {
                dbc.openAndRelease(upit, new WrapperField[]{paralelniStudij});
                // A value is offered only if it is the only one found. Zero rows, or enrolments
                // carrying "N" and "1", give a count other than 1 and leave the field as it is.
                if (dbc.getRowCount() == 1) {
                    dbc.fetchFirst();
                    // The wrapper value is set first and then copied to the widget. Without the
                    // second call the screen would not show the offered value.
                    getFormField("F.paralelniStudij").getWrapperField().setValue(paralelniStudij.getValue());
                    getFormField("F.paralelniStudij").setFormFieldValue();
                }
            } catch (SQLException e) {
                // A failure is shown in a dialog and does not stop the user from continuing to
                // enter data.
                MessageDialog.information("Dogodila se pogreška pri provjeri paralelnog studija: " + e.getMessage());
            }
        }
    }

    @Override
    protected void afterFieldUpdate() {
        // During update only the grade lookup applies, because the parallel-study field cannot be
        // updated.
        if (isFocusedField("F.kratOcjena")) {
            afterFieldKratOcjena();
        }
        super.afterFieldUpdate();
    }

    /**
     * This runs the same lookup as afterUpdateRowCheck, but on leaving the field. Instead of
     * rejecting the row, it alerts the user and sends focus back to F.kratOcjena.
     */
    private void afterFieldKratOcjena() {
        String upit = "SELECT sifOcjena FROM vOcjena ocjena, paramVU "
            + " WHERE ocjena.oznVrstaOcjena = paramVU.oznVrstaOcjena "
            + " AND paramVU.sifVU = " + Globals.temUstanova.sifOrgJed.getQuotedFormatted()
            + " AND ocjena.kratOcjena = " + getFormField("F.kratOcjena").getWrapperField().getQuotedFormatted();
        try {
            WrapperField sifOcjenaUsmeni = getFormField("F.sifOcjena").getWrapperField();
            DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[]{sifOcjenaUsmeni});
            if (!getFormField("F.kratOcjena").getWrapperField().isNull()
                && getFormField("F.sifOcjena").getWrapperField().isNull()) {
                setMessage("Ocjena " + getFormField("F.kratOcjena").getWrapperField().getFormatted() + " ne postoji na visokom učilištu " + Globals.temUstanova.nazOrgJed.getFormatted(), Message.ALERT);
                moveFocus("F.kratOcjena");
            }
        } catch (SQLException e) {
            setMessage(e);
        }
    }

    @Override
    protected void afterInsertPostCommit() {
        // The sibling grid exists only in StudObvezaPovMDFrame. It is refetched after the commit
        // so that it reads the saved row.
        if (getParentFrame() instanceof StudObvezaPovMDFrame) {
            GridForm studObvezaPovOcjenaListaForm = (GridForm)frame.getForm("studObvezaPovOcjenaLista");
            studObvezaPovOcjenaListaForm.refetchSingleForm();
        }
        super.afterInsertPostCommit();
    }

    @Override
    protected void afterUpdatePostCommit() {
        // The same refresh follows a committed update, so the grid shows the changed grade and
        // details.
        if (getParentFrame() instanceof StudObvezaPovMDFrame) {
            GridForm studObvezaPovOcjenaListaForm = (GridForm)frame.getForm("studObvezaPovOcjenaLista");
            studObvezaPovOcjenaListaForm.refetchSingleForm();
        }
        super.afterUpdatePostCommit();
    }
}
