/*
 * Lists the thesis defence records of one student for one thesis exam period, newest defence
 * first, and drives their entry and editing. The constructors build the wrapper first and then the
 * form fields, which read the wrapper's fields. The insert and update hooks share state.
 * beforeInsertRow and beforeUpdateRow call enableBrZapisnik to set generirajBrZapisnik, and
 * afterInsertRowCheck reads that flag to decide whether to fetch a generated record number.
 * wf_kratOcjenaDiplObranaUkZaVU remembers the last grade abbreviation, so afterFieldInput looks up
 * a grade code only when the abbreviation really changes. getMaxRbrObrana both numbers a new
 * defence and limits edits to the latest one.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.stud.DiplStudObranaWrapper;

import java.sql.SQLException;

public class DiplStudObranaListaForm extends GridForm {

    /**
     * Holds the grade abbreviation as of the last lookup or row preparation. afterFieldInput
     * compares the edited value against it to skip repeated lookups.
     */
    private WrapperField wf_kratOcjenaDiplObranaUkZaVU = new CharField();
    /**
     * Pass flag of the current overall grade. It is set to "N" when there is no grade, otherwise
     * it is read from the ocjena table in beforeUpdateRow.
     */
    private WrapperField oznProlazOcjeneObrane = new CharField();
    /**
     * Set to false when transferDataFromSelectionChild hits an SQL error.
     */
    private boolean uspjesanPrenos;
    /**
     * True when the record number for document type 13 is generated by the database rather than
     * typed in. enableBrZapisnik sets it and afterInsertRowCheck reads it.
     */
    private boolean generirajBrZapisnik = false;
    /**
     * Document layout for the programme. It starts at 2 and is overwritten by getIzgledDokumenata
     * only when its query succeeds.
     */
    int intIzgledDokumenata = 2;

    protected DiplStudObranaWrapper diplStudObrana;

    /**
     * The wrapper must exist before setDefaultFormFields runs, because every field binds to a
     * member of diplStudObrana.
     */
    public DiplStudObranaListaForm(FormFrame frame, String title) {
        super(frame, title);
        // setup program components
        setDefaultWrapper();
        setDefaultFormFields();

        addToForm();
    } // DiplStudObranaListaForm

    public DiplStudObranaListaForm(FormFrame frame) {
        super(frame);
        // setup program components
        setDefaultWrapper();
        setDefaultFormFields();

        addToForm();
    } // DiplStudObranaListaForm


    /**
     * The attach pattern joins the related diplStud, ocjenaDiplObranaUk and dvorana rows. This
     * makes nested fields such as diplStud.paralelniStudij and dvorana.oznDvorana available, and
     * they must also be listed as fetch fields. Sorting by rbrObrana DESC puts the latest defence
     * first.
     */
    public void setDefaultWrapper() {
        // setup wrapper
        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
        rwec.setAttachPattern("/diplStudObrana/diplStud|/diplStudObrana/ocjenaDiplObranaUk|/diplStudObrana/dvorana");

        diplStudObrana = new DiplStudObranaWrapper(rwec);
        setWrapper(diplStudObrana);
        diplStudObrana.setOrderBy(new WrapperField[]{diplStudObrana.rbrObrana}, new String[]{"DESC"});


        // setup fetch fields
        setFetchFields(new Object[]{
                diplStudObrana,
                diplStudObrana.diplStud,
                diplStudObrana.ocjenaDiplObranaUk,
                diplStudObrana.dvorana
        });
    } // setDefaultWrapper


    public void setDefaultFormFields() {

        FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
        addFormField(sifVUFF, diplStudObrana.sifVU, false);

        FormField sifSmjerFF = new TextFormField("F.sifSmjer", "Element strukt. studija", "", 4, this);
        addFormField(sifSmjerFF, diplStudObrana.sifSmjer, false);

        FormField diplStudParalelniStudijFF = new TextFormField("F.diplStudParalelniStudij", "Paralelni studij", "", 2, this);
        addFormField(diplStudParalelniStudijFF, diplStudObrana.diplStud.paralelniStudij, false, true);

        FormField diplStudOznOsobaFF = new TextFormField("F.diplStudOznOsoba", "Osoba", "", 5, this);
        addFormField(diplStudOznOsobaFF, diplStudObrana.diplStud.oznOsoba, false, true);

        FormField diplStudRbrTemaFF = new TextFormField("F.diplStudRbrTema", "Rbr. teme", "", 2, this);
        addFormField(diplStudRbrTemaFF, diplStudObrana.diplStud.rbrTema, false, true);

        FormField diplStudSifPredFF = new TextFormField("F.diplStudSifPred", "Šifra predmeta", "", 4, this);
        addFormField(diplStudSifPredFF, diplStudObrana.diplStud.sifPred, false, true);

        FormField diplStudRbrDiplZadatakFF = new TextFormField("F.diplStudRbrDiplZadatak", "Rbr. zadatka", "", 15, this);
        addFormField(diplStudRbrDiplZadatakFF, diplStudObrana.diplStud.rbrDiplZadatak, false, true);

        FormField JMBAGFF = new TextFormField("F.JMBAG", "Student", "", 7, this);
        addFormField(JMBAGFF, diplStudObrana.JMBAG, false, true);

        FormField datumDiplRokFF = new TextFormField("F.datumDiplRok", "Datum roka", "", 7, this);
        addFormField(datumDiplRokFF, diplStudObrana.datumDiplRok, false, true);

        FormField rbrObranaFF = new TextFormField("F.rbrObrana", "Redni broj obrane", "", 3, this);
        addFormField(rbrObranaFF, diplStudObrana.rbrObrana, true, true);

        FormField datumObranaFF = new TextFormField("F.datumObrana", "Datum obrane", "", 7, this);
        addFormField(datumObranaFF, diplStudObrana.datumObrana);

        FormField brZapisnikFF = new TextFormField("F.brZapisnik", "Broj zapisnika", "", 15, this);
        addFormField(brZapisnikFF, diplStudObrana.brZapisnik);

        FormField sifOcjenaDiplObranaUkFF = new TextFormField("F.sifOcjenaDiplObranaUk", "Šifra ukupne ocjene obrane", "", 2, this);
        addFormField(sifOcjenaDiplObranaUkFF, diplStudObrana.sifOcjenaDiplObranaUk, false, true);

        FormField kratOcjenaDiplObranaUkZaVUFF = new TextFormField("F.kratOcjenaDiplObranaUkZaVU", "Ukupna ocjena obrane", "", 3, this);
        addFormField(kratOcjenaDiplObranaUkZaVUFF, diplStudObrana.kratOcjenaDiplObranaUkZaVU);

        FormField satObranaOdFF = new TextFormField("F.satObranaOd", "Početak obrane", "", 4, this);
        addFormField(satObranaOdFF, diplStudObrana.satObranaOd);

        FormField sifDvoranaObranaFF = new TextFormField("F.sifDvoranaObrana", "Dvorana", "", 4, this);
        addFormField(sifDvoranaObranaFF, diplStudObrana.sifDvoranaObrana);

        FormField dvoranaOznDvoranaFF = new TextFormField("F.dvoranaOznDvorana", "Oznaka dvorane", "", 25, this);
        addFormField(dvoranaOznDvoranaFF, diplStudObrana.dvorana.oznDvorana);

        FormField opisMjestoObranaFF = new TextFormField("F.opisMjestoObrana", "Opis mjesta obrane", "", 30, this);
        addFormField(opisMjestoObranaFF, diplStudObrana.opisMjestoObrana);

        // The abbreviation field is explicitly enabled for query, update and input, because
        // afterFieldInput derives sifOcjenaDiplObranaUk from what is typed here.
        kratOcjenaDiplObranaUkZaVUFF.setQueryEnabled(true);
        kratOcjenaDiplObranaUkZaVUFF.setUpdateEnabled(true);
        kratOcjenaDiplObranaUkZaVUFF.setInputEnabled(true);
        kratOcjenaDiplObranaUkZaVUFF.setUserDefinedReportLongName("Ukupna ocjena obrane");

        FormField napomenaDiplObranaFF = new TextFormField("F.napomenaDiplObrana", "Napomena", "", 30, this);
        addFormField(napomenaDiplObranaFF, diplStudObrana.napomenaDiplObrana);
    } // setDefaultFormFields


    /**
     * Only the defence with the highest ordinal for this student and period may be edited. For
     * example, with defences 1, 2 and 3, editing defence 2 fails because the maximum is 3.
     */
    @Override
    protected boolean beforeUpdateRowCheck() {

        if (getMaxRbrObrana() != diplStudObrana.rbrObrana.getIntValue()) {
            MessageDialog.error("Izmjena je dozvoljena samo za zadnju obranu!", "Izmjena nije moguća");
            return false;
        }

        return true;
    } // beforeUpdateRowCheck


    /**
     * Prepares an update in order: it loads the layout, decides whether the record number is
     * generated, remembers the current abbreviation so an unchanged value triggers no lookup, and
     * then resolves the pass flag from the stored grade code.
     */
    public void beforeUpdateRow() {
        getIzgledDokumenata();
        enableBrZapisnik();
        wf_kratOcjenaDiplObranaUkZaVU.setValue(diplStudObrana.kratOcjenaDiplObranaUkZaVU.getValue());
        // nema ocjene, nije prosao
        if (diplStudObrana.sifOcjenaDiplObranaUk.isNull()) {
            oznProlazOcjeneObrane.setValue("N");
        } // if 
        else {
            try {
                String upit = "SELECT oznProlaz FROM ocjena WHERE sifOcjena = " +
                        diplStudObrana.sifOcjenaDiplObranaUk.getQuotedFormatted() + ";";
                // Reads ocjena.oznProlaz for the grade code into oznProlazOcjeneObrane. An SQL
                // error only shows a message and leaves the flag as it was.
                DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[]{oznProlazOcjeneObrane});
            } catch (SQLException sqle) {
                setMessage(sqle.getMessage());
            }
        } // else
    } // beforeUpdateRow


    /**
     * Prepares a new row. It clears the remembered abbreviation and marks the row as not passed
     * because no grade exists yet. It then proposes the next defence ordinal and, when possible, a
     * defence date.
     */
    public void beforeInsertRow() {
        getIzgledDokumenata();
        wf_kratOcjenaDiplObranaUkZaVU.setNull();
        oznProlazOcjeneObrane.setValue("N"); // nema ocjene, ne moze proci

        // iduci redni broj za ovog studenta (za pocetnu obranu na 1)	
        if (diplStudObrana.rbrObrana.isNull()) {
            // The next ordinal is the current maximum plus one. With no earlier defence the
            // maximum is 0, so the new row gets 1; with two earlier defences it gets 3.
            setValue(getFormField("F.rbrObrana"), getMaxRbrObrana() + 1);
            wrapperToForm();
            moveFocus(getFormField("F.datumObrana"));
        }

        // dohvat datuma obrane za rok, ako nije postavljen
        if (getDbCursor().getRowCount() == 1)
            if (diplStudObrana.datumObrana.isNull()) {
                String upit = "SELECT datumDiplVrDan FROM diplRokVrDan WHERE sifVU = " +
                        diplStudObrana.sifVU.getQuotedFormatted() + " AND sifSmjer = " +
                        diplStudObrana.sifSmjer.getQuotedFormatted() + " AND datumDiplRok = " +
                        diplStudObrana.datumDiplRok.getQuotedFormatted() + " AND sifDiplVrDan = 4";

                try  // dohvat datuma, ako je postavljen za ovaj rok
                {
                    // A false return is treated as no date being defined for the period, and the
                    // user is told to enter the date per student. On success the date is shown and
                    // focus skips ahead to the record number.
                    if (!DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[]{diplStudObrana.datumObrana})) {
                        MessageDialog.information(
                                "Datum obrane za završni/diplomski rok " +
                                        diplStudObrana.datumDiplRok.getFormatted() + " nije definiran.\n" +
                                        "Poželjno je definirati datum obrane za svaki rok,\nu protivnom se mora unijeti za svakog studenta posebno.");
                    } // if 
                    else {
                        wrapperToForm();
                        moveFocus("F.brZapisnik");
                    } // else 
                } // try
                catch (SQLException e) {
                    setMessage(e.getMessage());
                }
            } // if 

        // Runs last, so the record-number focus state reflects the programme of the row being
        // inserted.
        enableBrZapisnik();
    } // beforeInsertRow

    // dohvat najveceg rednog broja obrane za studenta

    private int getMaxRbrObrana() {
        SmallintField maxRbrObrana = new SmallintField();
        maxRbrObrana.setNull();

        try {
            String upit = "SELECT MAX (rbrObrana) FROM diplStudObrana WHERE " +
                    " sifVU = " + diplStudObrana.sifVU.getQuotedFormatted() +
                    " AND sifSmjer = " + diplStudObrana.sifSmjer.getQuotedFormatted() +
                    " AND jmbag = " + diplStudObrana.JMBAG.getQuotedFormatted() +
                    " AND datumDiplRok = " + diplStudObrana.datumDiplRok.getQuotedFormatted();

            DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[]{maxRbrObrana});
        } // try
        catch (SQLException e) {
            setMessage(e.getMessage());
        }// catch

        if (maxRbrObrana.isNull())
            maxRbrObrana.setValue(0);
        return maxRbrObrana.getIntValue();
    } // getMaxRbrObrana


    /**
     * Acts only while the grade abbreviation field has focus and its value differs from the
     * remembered one. A non-empty abbreviation is passed with the institution code to
     * vratiECTSOcjenu to get the grade code. An empty abbreviation clears the code. The form is
     * refreshed in every case.
     */
    protected final void afterFieldInput() {
        // akcije specificne za unos kratice ocjene
        if (isFocusedField("F.kratOcjenaDiplObranaUkZaVU"))
            if (!diplStudObrana.kratOcjenaDiplObranaUkZaVU.getValue().equals(wf_kratOcjenaDiplObranaUkZaVU.getValue())) {
                if (!diplStudObrana.kratOcjenaDiplObranaUkZaVU.isNull()) {
                    // daj sifru ocjene
                    String upit = "EXECUTE PROCEDURE vratiECTSOcjenu(" +
                            diplStudObrana.kratOcjenaDiplObranaUkZaVU.getQuotedFormatted() +
                            ", " + Globals.temUstanova.sifOrgJed.getQuotedFormatted() + ")";
                    try {
                        DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[]{
                                diplStudObrana.sifOcjenaDiplObranaUk});

                        // A null grade code means the abbreviation is not defined at this
                        // institution. The user is alerted and focus returns to the field for a
                        // new entry.
                        if (diplStudObrana.sifOcjenaDiplObranaUk.isNull()) {
                            setMessage("Ocjena " +
                                            getFormField("F.kratOcjenaDiplObranaUkZaVU").getWrapperField().getFormatted() +
                                            " ne postoji na visokom učilištu " +
                                            Globals.temUstanova.nazOrgJed.getFormatted(),
                                    Message.ALERT);
                            moveFocus("F.kratOcjenaDiplObranaUkZaVU");
                        } // if
                    } // try
                    catch (SQLException e) {
                        setMessage(e.getMessage());
                    } // catch
                } // if
                else
                    diplStudObrana.sifOcjenaDiplObranaUk.setNull();// ocjena pobrisana / ponistena

                // The value is remembered even after a failed lookup, so re-leaving the field with
                // the same text does not repeat the query.
                wf_kratOcjenaDiplObranaUkZaVU.setValue(diplStudObrana.kratOcjenaDiplObranaUkZaVU.getValue());
            } // if
        wrapperToForm();
    }  // afterFieldInput

    @Override
    protected void afterInsertRow() {

        if (diplStudObrana.JMBAG.isNull()) return;
    } // afterInsertRow()

    /**
     * The procedure, called with document type 13, answers "D" when the record number is
     * generated. Only then does the field lose focus and the flag turn true. If the call fails,
     * the method returns early and keeps the previous flag and focus state.
     */
    private void enableBrZapisnik() {
        CharField genBrZapisnik = new CharField();
        String upit = "EXECUTE PROCEDURE trebaGenBrojVrDokumSmjer (" +
                diplStudObrana.sifVU.getQuotedFormatted() + "," + diplStudObrana.sifSmjer.getQuotedFormatted() + ", 13)";
        try {
            DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[]{genBrZapisnik});
        } catch (SQLException e) {
            setMessage(e);
            return;
        }


        if (genBrZapisnik.getString().equals("D")) {
            generirajBrZapisnik = true;
            setFocusEnabled("F.brZapisnik", false);
        } else {
            generirajBrZapisnik = false;
            setFocusEnabled("F.brZapisnik", true);
        }

    }

    /**
     * Final confirmation step used by both afterInsertRowCheck and afterUpdateRowCheck. Here it
     * always accepts, and a subclass can override it to refuse.
     */
    protected boolean potvrdaZavrsetka() {
        return true;
    }

    /**
     * When generation is on, genBrojVrDokumSmjer returns the next number for the institution,
     * programme element and document type 13. The number is stored in brZapisnik as text. An SQL
     * failure returns false and stops the insert.
     */
    @Override
    protected boolean afterInsertRowCheck() {
        // generiranje novog broja zapisnika
        if (generirajBrZapisnik) {

            IntegerField intBrZapisnik = new IntegerField();
            try {
                DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE genBrojVrDokumSmjer (" +
                                diplStudObrana.sifVU.getQuotedFormatted() + " , " +
                                diplStudObrana.sifSmjer.getQuotedFormatted() + ", 13)",
                        new WrapperField[]{intBrZapisnik});

                diplStudObrana.brZapisnik.setValue(Integer.toString(intBrZapisnik.getIntValue()));
            } catch (SQLException e) {
                setMessage(e);
                return false;
            }
        }

        return potvrdaZavrsetka();
    }

    @Override
    protected boolean afterUpdateRowCheck() {
        return potvrdaZavrsetka();
    }

    @Override
    protected void afterUpdateRow() {
        // An update gets the same follow-up as an insert.
        afterInsertRow();
    }

    @Override
    protected boolean beforeDeleteRowCheck() {

        return true;
    } // beforeDeleteRowCheck


    /**
     * Records the end of the student's current main study and switches to the parallel study
     * chosen in the child form f. f must provide the fields F.paralelniStudij and F.nazSmjer. A
     * generated decision number and today's date in dd.MM.yyyy go into a new rjesGlavniStudij row.
     * The finished study's name is then read for the confirmation message.
     */
    public void transferDataFromSelectionChild(ClassicForm f) {
        IntegerField genBrRjes = new IntegerField();
        CharField nazSmjer = new CharField();

        try {

            DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE genBrojRjesGlavniStudij(" +
                            diplStudObrana.sifVU.getQuotedFormatted() + ") ",
                    new WrapperField[]{genBrRjes});

            DbStatement.executeUpdateAndRelease("INSERT INTO rjesGlavniStudij VALUES (" +
                    diplStudObrana.JMBAG.getQuotedFormattedForInsert() + ", " +
                    diplStudObrana.sifVU.getQuotedFormattedForInsert() + ", " +
                    diplStudObrana.diplStud.paralelniStudij.getQuotedFormattedForInsert() + ", " +
                    "'" + DateField.formatDateTime(DateField.getToday(), "dd.MM.yyyy") + "', " +
                    f.getFormField("F.paralelniStudij").getWrapperField().getQuotedFormattedForInsert() + ", " +
                    "null, " + genBrRjes.getQuotedFormattedForInsert() + ", " +
                    "2, null)");

            DbStatement.executeSelectIntoAndRelease
                    ("SELECT getNazSmjerOnParalelStudij (sifVU, JMBAG, paralelniStudij)" +
                            "FROM studStudijVU " +
                            "WHERE JMBAG = " + diplStudObrana.JMBAG.getQuotedFormatted() +
                            " AND sifVU = " + diplStudObrana.sifVU.getQuotedFormatted() +
                            " AND paralelniStudij = " + diplStudObrana.diplStud.paralelniStudij.getQuotedFormatted(),
                            new WrapperField[]{nazSmjer});

            MessageDialog.information(
                    "Studentu je evidentiran završetak studija \"" +
                            nazSmjer.getFormatted() + "\" s datumom " +
                            diplStudObrana.datumObrana.getQuotedFormatted() + "\n" +
                            "Novi glavni studij studenta je " +
                            f.getFormField("F.paralelniStudij").getWrapperField().getFormatted() +
                            " - " +
                            f.getFormField("F.nazSmjer").getWrapperField().getFormatted(),
                    "Obavijest o ažuriranju");
        } // try
        catch (SQLException e) {
            // The steps run in order, so a failure in a later step does not undo a row already
            // inserted.
            uspjesanPrenos = false;
            setMessage(e);
        } // catch
    } // transferDataFromSelectionChild


    /**
     * Reads the layout code for the programme's study level from smjer. On an SQL error,
     * intIzgledDokumenata keeps its previous value.
     */
    private void getIzgledDokumenata() {
        // dohvat izgleda dokumenata za smjer
        SmallintField izgledDokumenata = new SmallintField();
        try {
            DbStatement.executeSelectIntoAndRelease("SELECT getIzgledDokumenata(sifRazStudij) FROM smjer " +
                    " WHERE sifVU = " + diplStudObrana.sifVU.getQuotedFormatted() +
                    " AND sifSmjer = " + diplStudObrana.sifSmjer.getQuotedFormatted(), new WrapperField[]{izgledDokumenata});
            intIzgledDokumenata = izgledDokumenata.getIntValue();

        } catch (SQLException e) {
            setMessage(e);
        }
    }
} // class DiplStudObranaListaForm
