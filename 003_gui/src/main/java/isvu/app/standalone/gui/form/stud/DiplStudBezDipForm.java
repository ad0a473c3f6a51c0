package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.frame.stud.DiplStudBezDipFrame;
import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.DiplStudBezDipWrapper;

import java.sql.SQLException;

/** Forma za evidenciju diplomiranja studenta bez diplomskog ispita.
 *
 */

public class DiplStudBezDipForm extends FreeForm {

    // Pripadni wrapper.
    protected DiplStudBezDipWrapper diplStudBezDip;

    // Zastavica: evidentira li se završetak glavnog studija.
    private boolean glavniStudij = false;

    // Ova polja vrijede nakon posta.
    private SmallintField jeLiZadnji = new SmallintField();

    public DiplStudBezDipForm(FormFrame frame) {
        super(frame);
        // The wrapper must exist before setDefaultFormFields, because every field is bound to a
        // member of diplStudBezDip.
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
    }

    public void setDefaultWrapper() {
        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
        // The | separated paths list the related rows attached to the wrapper; fields such as
        // studStudijVU.studVU.orgJed.nazOrgJed and smjer.nazSmjer, and checks on
        // studStudijVU.oznGlavniStudij and smjer.postojiDiplZavIspit, read through these chains.
        rwec.setAttachPattern(
                // Izvedeni atributi studenta.
                "/diplStudBezDip/studStudijVU/studVU/stud" +
                // Izvedeni atributi ustanove i njezine matične ustanove.
                "|/diplStudBezDip/studStudijVU/studVU/orgJed/nadOrgJed" +
                "|/diplStudBezDip/studStudijVU/studVU/orgJed/mjesto" +
                "|/diplStudBezDip/studStudijVU/studVU/stud/mjesto/drzava" +
                // Izvedeni atributi strukturnog elementa.
                "|/diplStudBezDip/smjer/strucniNaziv" +
                "|/diplStudBezDip/smjer/strucniNaziv/strSprema" +
                "|/diplStudBezDip/smjer/razStudij" +
                "|/diplStudBezDip/smjer/razStudij/vrStudij");
        setWrapper(diplStudBezDip = new DiplStudBezDipWrapper(rwec));
        diplStudBezDip.setDefaultOrderBy();
    }

    public void setDefaultFormFields() {

// PRVI RED

        // Šifra ustanove.
        FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište",
                "", 4 , this);
        addFormField(sifVUFF, diplStudBezDip.sifVU);
        sifVUFF.setDefaultToolTip("Šifra");
        // Naziv ustanove.
        FormField nazVUFF = new TextFormField("F.nazVU", "", "", 30 , this);
        addFormField(nazVUFF, diplStudBezDip.
                studStudijVU.studVU.orgJed.nazOrgJed);
        nazVUFF.setDefaultToolTip("Naziv");

        // Each call starts a new row of the layout.
        simpleLayoutAddNewline();

// DRUGI RED

        // Šifra studiranja (jmbag) i puni naziv studiranja (ime i prezime).
        FormField JMBAGFF = new TextFormField("F.JMBAG", "Student", "", 7 ,
                this);
        addFormField(JMBAGFF, diplStudBezDip.JMBAG);
        FormField imeStudFF = new TextFormField("F.imeStud", "", "", 13,
                this);
        addFormField(imeStudFF, diplStudBezDip.
                studStudijVU.studVU.stud.imeStud);
        imeStudFF.setDefaultToolTip("Ime");
        FormField prezStudFF = new TextFormField("F.prezStud", "", "", 13,
                this);
        addFormField(prezStudFF, diplStudBezDip.
                studStudijVU.studVU.stud.prezStud);
        prezStudFF.setDefaultToolTip("Prezime");

        simpleLayoutAddNewline();

// TREĆI RED

        // Element strukturelnog studija.
        FormField sifSmjerFF = new TextFormField("F.sifSmjer",
                "Element strukt. studija", "", 4, this);
        addFormField(sifSmjerFF, diplStudBezDip.sifSmjer);
        FormField smjerNazSmjerFF = new TextFormField("F.smjerNazSmjer",
                "", "", 30, this);
        addFormField(smjerNazSmjerFF, diplStudBezDip.smjer.nazSmjer);

        simpleLayoutAddNewline();

// ČETVRTI RED

        // Datum završetka studija.
        FormField datumZavrsetakFF = new TextFormField("F.datumZavrsetak",
                "Datum završetka studija", "", 7, this);
        addFormField(datumZavrsetakFF, diplStudBezDip.datumZavrsetak);

        // Paralelan studij.
        final String values2[] = {
            "N", "1", "2", "3", "4", "5"
        };
        // Display labels match values2 by index, so "1" is shown as "Prvi"; both arrays must keep
        // the same length and order.
        final String displayValues2[] = {
            "Ne", "Prvi", "Drugi", "Treći", "Četvrti", "Peti"
        };
        // "N" is the starting value, shown as "Ne".
        FormField paralelniStudijFF = 
                ComboBoxFormFieldFactory.createComboBoxFormField
                ("F.paralelniStudij", "Paralelan studij", "", 2,
                values2, displayValues2, "N", false, this);
        addFormField(paralelniStudijFF, diplStudBezDip.paralelniStudij);

        simpleLayoutAddNewline();
        
// PETI RED
        
        // Datum do kojeg vrijede pogodnosti.
        FormField studStudijVUDatPravaDoFF = new TextFormField
                ("F.studStudijVUDatPravaDo",
                "Studentska prava na studiju do", "", 7, this);
        addFormField(studStudijVUDatPravaDoFF,
                diplStudBezDip.studStudijVU.datPravaDo);

        simpleLayoutAddNewline();
        
// ŠESTI RED
        
        // Broj diplome.
        FormField brDiplomaFF = new TextFormField("F.brDiploma",
                "Broj diplome", "", 5, this);
        addFormField(brDiplomaFF, diplStudBezDip.brDiploma);
    }

// PUBLIC METHODS

    @Override
    public void beforeQuery() {
        // Postavi šifru i naziv ustanove.
        setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
        setValue(getFormField("F.nazVU"), Globals.temUstanova.nazOrgJed);
        wrapperToForm();
        // Focus starts at the student field, since the institution is already filled in.
        moveFocus(getFormField("F.JMBAG"));
    }

    @Override
    public void beforeInsert() {
        // Postavi šifru i naziv ustanove.
        disableCheckAreaNode("/diplStudBezDip/studStudijVU/studVU/orgJed");
        beforeQuery();
        enableCheckAreaNode("/diplStudBezDip/studStudijVU/studVU/orgJed");
    }

    @Override
    public void afterFieldInsert() {

        // Inicijalno:
        CharField x = new CharField();

        // Ako je u nekom elementu smjera student unešen kljuc za upravljanje.
        if (( ( isFocusedField("F.sifSmjer") ) ||
                ( isFocusedField("F.paralelniStudij") &&
                !getFormField
                ("F.sifSmjer").getWrapperField().isNull())) &&
                !getFormField("F.JMBAG").getWrapperField().isNull() &&
                !getFormField("F.sifVU").getWrapperField().isNull()) {

            // Iz tablice studija se dohvati parleni studij u kojem je upisan
            // student za zadani skup kljuceva.
            try {
                DbStatement.executeSelectIntoAndRelease
                        ("SELECT DISTINCT paralelniStudij " +
                        " FROM upisGodine, upGodSmjer " +
                        " WHERE upisGodine.sifUpGod = upGodSmjer.sifUpGod " +
                        " AND upGodSmjer.sifSmjer = "
                        + diplStudBezDip.sifSmjer.getQuotedFormatted() +
                        " AND upGodSmjer.sifVU = "
                        + diplStudBezDip.sifVU.getQuotedFormatted() +
                        " AND upisGodine.JMBAG = "
                        + diplStudBezDip.JMBAG.getQuotedFormatted(),
                        new WrapperField[] {
                            x
                        });
            } catch (SQLException e) {
                    setMessage(e);
                    return;
            }

            // Ako takav studij nije upisan, onda student nije upisan na
            // navedeni element strukturnog studija.
            if (x.isNull()) {
                setMessage("Student nije upisao navedeni studij na visokom "
                        + "učilištu.", Message.ALERT);
                moveFocus("F.sifSmjer");
                return;
            } else if (isFocusedField("F.sifSmjer"))
                // Ako nije unešen parleni studij, dohvaćeni parleni studij
                // se stavlja u zadano polje.
                getFormField("F.paralelniStudij").getWrapperField().
                        setValue(x.getString());
            else if (! x.getString().equals(getFormField
                    ("F.paralelniStudij").getWrapperField().getString())) {

                // Paralelni studij u kojem je upisan student za zadani element
                // strukturnog studija se ne podudara s paralelnim studijem koji
                // je unesen.
                setMessage("Student nije upisao zadani paralelni studij.",
                        Message.ALERT);
                moveFocus("F.paralelniStudij");
            }
        }
    }

    @Override
    public boolean afterInsertPreCommit() {

        // Inicijalno:
        glavniStudij = false;

        // Student može diplomirati bez diplomskog ako smjer to omogućuje.
        if (! diplStudBezDip.smjer.postojiDiplZavIspit.getFormatted().
                equals("N")) {
            setMessage(
                    "Na zadanom smjeru se ne može diplomirati bez "
                    + "diplomskog ispita.");
            return false;
        }

        // Pripremi se kursor.
        DbCursor dbc = new DbCursor();

        // Pripremi se uvjet upozorenja.
        CharField upozorenje = new CharField();
        String tekstUpozorenja = "Student nije obavio sve nastavne obaveze :";

        int brojNeobavljenih = 0;

        // Ispita se je li student obavio sve nastavne obaveze.
        try {
            dbc.openAndRelease
                    ("EXECUTE PROCEDURE obavioSveNaSmjeru("
                    + getFormField("F.sifVU").getWrapperField().
                        getQuotedFormatted() + ", " +
                    getFormField("F.JMBAG").getWrapperField().
                        getQuotedFormatted() + ", " +
                    getFormField("F.sifSmjer").getWrapperField().
                        getQuotedFormatted() +
                    ", 0)",
                new WrapperField[] { upozorenje });
            // The procedure returns one row per unfinished obligation; 0 rows means nothing is
            // listed and no warning is shown.
            brojNeobavljenih = dbc.getRowCount();
            // Ako nije obavio sve, onda se u upozorenju pobrojene.
            if (brojNeobavljenih != 0) {
                // fetchFirst positions on the first row, then fetchNext runs until it returns
                // false, so each obligation adds one "- " line to the warning.
                for (dbc.fetchFirst(); ; ) {
                    tekstUpozorenja += "\n   - " +
                            upozorenje.getFormatted();
                    if (! dbc.fetchNext()) break;
                }
            }
        } catch (SQLException e) {
            setMessage(e);
            return false;
        }

        // Korisnik se upozori na neobavljene obaveze i pita za nastavak
        // operacije.
        if (brojNeobavljenih != 0 &&
                ! MessageDialog.askConfirm(this,
                tekstUpozorenja + "\nŽelite li nastaviti?", "Upozorenje"))
            return false;

        // Ako je ovo glavni studij.
        if (diplStudBezDip.studStudijVU.oznGlavniStudij.getFormatted().
                equals("D")) {

            // Student će evidencijom ovog elementa završiti glavni studij.
            glavniStudij = true;

            // Ako je iznad glavnog studija upravo unešen zadnji element
            // strukturnog studija, onda student završava studiranje.
            try {
                // The procedure looks at the student's remaining elements at this institution and
                // parallel study; its result stays in jeLiZadnji for afterInsertPostCommit.
                DbStatement.executeSelectIntoAndRelease
                        ("EXECUTE PROCEDURE jeLiZadnjiSmjer ("
                        + diplStudBezDip.sifVU.getQuotedFormatted() + ", "
                        + diplStudBezDip.JMBAG.getQuotedFormatted() + ", "
                        + diplStudBezDip.paralelniStudij.getQuotedFormatted() + ", "
                        + diplStudBezDip.sifSmjer.getQuotedFormatted() + ")",
                        new WrapperField[]{jeLiZadnji});
            } catch (SQLException e) {
                setMessage(e);
                return false;
            }

            // Kada bi se potvrdila evidencija elementa smjera, student bi
            // završio studij, tj. ne bi mogao više upisivati druge elemente
            // strukturnog studija pa se traži se dodatna potvrda korisnika.
            if (jeLiZadnji.getIntValue() == 0)
                return MessageDialog.askConfirm(this,
                "Ovo je nepovratna akcija!\nEvidencijom završetka studija" +
                " bez diplomskog završava\nstudiranje studenta na " +
                "visokom učilištu. \nŽelite li nastaviti?", "Potvrda unosa");
        }

        return true;
    }

    @Override
    public void afterInsertPostCommit() {

        // Ako je ovo glavni studij i ako student nije završio studiranje,
        // onda se ispita je li potrebno promijeniti glavni studij studenta.
        // Inicijalno:
            // Ukupno ima li budućih glavnih studija studenta.
        SmallintField cnt = new SmallintField();

            // Naziv budućeg glavnog studija.
        CharField nazSmjer = new CharField();

             // Pripadni budući paralelni studij.
        CharField paralelniStudijNovi = new CharField();

        // This block relies on glavniStudij and jeLiZadnji set by afterInsertPreCommit for the
        // same insert; jeLiZadnji is refreshed only when glavniStudij is set, so the glavniStudij
        // check must stay first.
        if (glavniStudij && jeLiZadnji.getIntValue() == 0) {

            // Dohvaćanje informacije o potencijalnim novim parlenim studijima
            // za glavne studije.
            try {
                DbStatement.executeSelectIntoAndRelease("SELECT COUNT (*) " +
                        "FROM studStudijVU WHERE sifVU = " +
                        diplStudBezDip.sifVU.getQuotedFormatted() +
                        " AND JMBAG = " +
                        diplStudBezDip.JMBAG.getQuotedFormatted() +
                        " AND paralelniStudij <> " +
                        diplStudBezDip.paralelniStudij.getQuotedFormatted() +
                        " AND razlogPrestanakPrava IS NULL", new WrapperField[] {
                            cnt
                        });
            } catch (SQLException e) {
                    setMessage(e);
            }

            // Poziv funkcija koje će voditi korisnika u daljnjim operacijama.
            if (cnt.getIntValue() == 1) {

                // Dohvati se potencijalni paralelni studij.
                try {
                    // Same filter as the count above, which returned exactly one row, so this
                    // reads that study's name and code.
                    DbStatement.executeSelectIntoAndRelease("SELECT " +
                            "getNazSmjerOnParalelStudij " +
                            "(sifVU, JMBAG, paralelniStudij), " +
                            "paralelniStudij " +
                            " FROM studStudijVU WHERE sifVU = " +
                                  diplStudBezDip.sifVU.getQuotedFormatted() +
                                  " AND JMBAG = " +
                                  diplStudBezDip.JMBAG.getQuotedFormatted() +
                                  " AND paralelniStudij <> " +
                                  diplStudBezDip.paralelniStudij.
                                      getQuotedFormatted() +
                                  " AND razlogPrestanakPrava IS NULL",
                                  new WrapperField[] {
                                      nazSmjer, paralelniStudijNovi
                                  });
                } catch (SQLException e) {
                        setMessage(e);
                        return;
                }

                // Korisnik se uputi o postojanju novog glavnog studija.
                if (MessageDialog.askConfirm(this,
                        "Evidentirati ćete završetak glavnog studija studenta" +
                    ".\nŽelite li paralelni studij "
                    + nazSmjer.getFormatted() + "\nproglasiti" +
                            " glavnim studijom studenta?",
                        "Promjena glavnog studija studenta")) {

                    // Promjena glavnog studija unesenim elementom.
                    try {
                        // The diploma row is already committed here, so this ruling gets its own
                        // transaction; a failure rolls back only the ruling and leaves the diploma
                        // record in place.
                        beginWork("ZAV_STUD_GL");

                            // Generira se broj rješenja (za zavodnu po
                            // evidenciji rješenja).
                        IntegerField genBrRjes = new IntegerField();
                        DbStatement.executeSelectIntoAndRelease(
                                "EXECUTE PROCEDURE genBrojRjesGlavniStudij(" +
                                        diplStudBezDip.sifVU.
                                            getQuotedFormatted() + ") ",
                                new WrapperField[] { genBrRjes });

                            // Dodaje se rješenje o promjeni glavnog studija.
                        DbStatement.executeUpdateAndRelease
                            ("INSERT INTO rjesGlavniStudij VALUES (" +
                                getFormField("F.JMBAG").getWrapperField().
                                    getQuotedFormattedForInsert() + ", " +
                                getFormField("F.sifVU").getWrapperField().
                                    getQuotedFormattedForInsert() + ", " +
                                getFormField("F.paralelniStudij").
                                    getWrapperField().
                                    getQuotedFormattedForInsert() + ", " +
                                getFormField("F.datumZavrsetak").
                                    getWrapperField().
                                    getQuotedFormatted() + ", " +
                                paralelniStudijNovi.
                                    getQuotedFormattedForInsert() + ", " +
                                "null, " +
                                genBrRjes.getQuotedFormattedForInsert() + ", " +
                                "2, " +
                                "null)");
                        commitWork();
                    } catch (SQLException e) {
                        try {
                            rollbackWork();
                        } catch (SQLException e2) {
                            // A rollback failure is reported first; the original error is set
                            // after it.
                            setMessage(e2);
                        }
                        setMessage(e);
                    }
                }
            } else if (cnt.getIntValue() > 1)

                // Ponudi odabir potencijalnih novih glavnih studija.
                ((DiplStudBezDipFrame) frame).odaberiNoviGlavniStudij();
        }
    }

    public void transferDataFromSelectionChild(ClassicForm f) {

        // Promijeni se glavni studij.
        try {
            // The ruling insert, the update of the old study and the end-of-studies procedure
            // share one transaction, so a failure in any of them rolls back all three.
            beginWork();

                // Generira se broj rješenja (za zavodnu po
                // evidenciji rješenja).
            IntegerField genBrRjes = new IntegerField();
            DbStatement.executeSelectIntoAndRelease(
                    "EXECUTE PROCEDURE genBrojRjesGlavniStudij(" +
                            diplStudBezDip.sifVU.
                                getQuotedFormatted() + ") ",
                    new WrapperField[]{ genBrRjes });

                // Dodaje se rješenje o promjeni glavnog studija.
            DbStatement.executeUpdateAndRelease
                    ("INSERT INTO rjesGlavniStudij VALUES (" +
                        getFormField("F.JMBAG").getWrapperField().
                            getQuotedFormattedForInsert() + ", " +
                        getFormField("F.sifVU").getWrapperField().
                            getQuotedFormattedForInsert() + ", " +
                        getFormField("F.paralelniStudij").
                            getWrapperField().
                            getQuotedFormattedForInsert() + ", " +
                        "'" +
                        DateField.formatDateTime(
                            DateField.getToday(), "dd.MM.yyyy") +
                        "', " +
                        // Unesena je informacija o novom glavnom studiju.
                        f.getFormField("F.paralelniStudij").
                            getWrapperField().getQuotedFormattedForInsert() +
                            ", " +
                        "null, " +
                        genBrRjes.getQuotedFormattedForInsert() + ", " +
                        "2, " +
                        "null)");

            // Promijeni se razlog i datum prestanka prava stari glavni studij.
            DbStatement.executeUpdateAndRelease("UPDATE studStudijVU " +
                    "SET razlogPrestanakPrava = 1,  datPravaDo = " +
                    getFormField("F.datumZavrsetak").getWrapperField().
                        getQuotedFormatted() +
                " WHERE sifVU = " +
                    getFormField("F.sifVU").getWrapperField().
                        getQuotedFormatted() +
                    " AND JMBAG = " +
                    getFormField("F.JMBAG").getWrapperField().
                        getQuotedFormatted() +
                    " AND paralelniStudij = " +
                    getFormField("F.paralelniStudij").getWrapperField().
                        getQuotedFormatted());

            // Ažurira se završetak studija studenta na visokom učilištu.
            DbStatement.executeUpdateAndRelease(
                    "EXECUTE PROCEDURE azurirajStudVUKrajStudija(" +
                    getFormField("F.sifVU").getWrapperField().
                        getQuotedFormatted() + ", " +
                    getFormField("F.JMBAG").getWrapperField().
                        getQuotedFormatted() + ", " +
                    getFormField("F.paralelniStudij").getWrapperField().
                        getQuotedFormatted() +
                    ")");
            commitWork();
        } catch (SQLException e) {
            try {
                rollbackWork();
            } catch (SQLException e2) {
                setMessage(e2);
            }
            setMessage(e);
            // Returning here keeps the success message from showing after a rollback.
            return;
        }
        setMessage(
                "Novi glavni studij studenta je " + f.getFormField(
                    "F.paralelniStudij").getWrapperField().getFormatted() +
                "\nna kojem je student upisao studij/e :\n" +
                    f.getFormField(
                    "F.nazSmjer").getWrapperField().getFormatted(),
                Message.APPROVAL);
    }

    @Override
    protected boolean isActionPermittedRoot(String action) {

        // Evidencija završetka studija bez dipl. se ne može brisati.
        if (action.equals("Obriši (F3)"))
            return false;

        return super.isActionPermittedRoot(action);
    }
}
