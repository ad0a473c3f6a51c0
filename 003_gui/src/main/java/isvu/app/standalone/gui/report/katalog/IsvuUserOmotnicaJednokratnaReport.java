/*
 * Lays out one-off sheets that give a user their login name and, for new users, an activation
 * code, followed by the functions they currently hold in an organisational unit. A caller first
 * sets the mode in GENERIRA and the window-envelope and AAI flags. It then passes one user's data
 * to outputToReport, which stores the data in fields and hands control to the inherited row
 * processing. onEveryRow picks one of two layouts: an admin sheet addressed for an envelope, or a
 * coordinator letter with sender, date, subject and salutation. Both layouts read the stored
 * fields and run their own query for the functions.
 */
package isvu.app.standalone.gui.report.katalog;

import hr.fer.zpm.app.standalone.gui.report.CommonStyleSheet;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.WrapperField;

import inetsoft.report.Margin;

import isvu.app.standalone.gui.report.IsvuFreeReport;

import java.awt.Font;
import java.sql.SQLException;
import java.util.Calendar;

/**
 * Each outputToReport call renders one user. Field values stay until the next call overwrites
 * them, and the mode and the two flags persist across calls until changed.
 */
public class IsvuUserOmotnicaJednokratnaReport extends IsvuFreeReport {
    /**
     * Shared by both layouts; these fonts differ only in style and point size.
     */
    private Font helveticaBold_12 = new Font("Sanserif", Font.BOLD, 12);
    private Font helveticaBold_16 = new Font("Sanserif", Font.BOLD, 16);
    private Font helveticaPlain_11 = new Font("Sanserif", Font.PLAIN, 11);
    private Font helveticaBold_11 = new Font("Sanserif", Font.BOLD, 11);
    private Font helveticaBold_9 = new Font("Sanserif", Font.BOLD, 9);

    /**
     * Mode values compared with equals against GENERIRA, so any string with the same text selects
     * the same layout.
     */
    public static String GENERIRA_ADMIN = "Generira admin";
    public static String GENERIRA_KOORDINATOR = "Generira koordinator";

    /**
     * Selects the layout in onEveryRow. A value equal to neither constant makes onEveryRow print
     * nothing.
     */
    public String GENERIRA = GENERIRA_ADMIN;
    /**
     * Read only by the admin layout. When true, the recipient block is moved right and down and
     * printed in a smaller font.
     */
    private boolean kovertaSProzorcicem = false;
    /**
     * Takes precedence over noviKorisnik when choosing body text, and suppresses the password
     * advice in both layouts.
     */
    private boolean aaiKorisnik = false;

    /**
     * Per-user values copied in by outputToReport. Both layouts dereference nazGenOrgJed,
     * nazMatOrgJed, ulicaBr, postOzn, nazMjesto, oznOsoba, imePrezimeTitula and sifMatOrgJed
     * without a null check, so these must be set before a row is rendered.
     */
    protected WrapperField nazGenOrgJed; //naziv ustanove
    protected WrapperField sifMatOrgJed;
    protected WrapperField nazMatOrgJed;
    protected WrapperField ulicaBr; // ulica
    protected WrapperField postOzn;
    protected WrapperField nazMjesto; //naziv mjesta
    protected WrapperField oznOsoba;
    protected WrapperField imePrezimeTitula;
    /**
     * Plain string printed as given; it is not formatted like the wrapper fields.
     */
    protected String login_name; // login user-a
    protected WrapperField password; // pass user-a
    protected WrapperField urBroj;
    protected WrapperField dekan;
    protected WrapperField datum;
    protected WrapperField spol;
    protected WrapperField titula;
    /**
     * Chooses between the new-user variant (login name plus activation code) and the existing-user
     * variant of titles and texts.
     */
    protected boolean noviKorisnik;

    // number of envelopes already printed; every next one starts on a new page
    private int i = 0;

    /**
     * Passes an empty title to the parent, then replaces the paper and margins so the layout uses
     * the custom portrait size.
     */
    public IsvuUserOmotnicaJednokratnaReport() {
        super("");
        setPaper(new IsvuUserOmotnicaJednokratnaReport.MyPortraitPaper());
        setMargin(new Margin(0.7, 0.7, 0.7, 0.3));
    }

    /**
     * Non-static inner class because its parent constructor needs the enclosing report instance.
     */
    public class MyPortraitPaper extends CommonStyleSheet.CommonStyleSheetPaper {
        public MyPortraitPaper() {
            super(IsvuUserOmotnicaJednokratnaReport.this);
            setSize(576, 884);
            setImageableArea(25, 25, getWidth() - 25, getHeight() - 25);
        }

        /**
         * Final so the paper always reports portrait orientation.
         */
        public final boolean isLandscape() {
            return false;
        }
    }


    /**
     * Stores every argument in the matching field before calling procesRow. onEveryRow reads only
     * the fields, so they must be set before the inherited processing runs.
     */
    public void outputToReport(WrapperField nazGenOrgJed, WrapperField sifMatOrgJed, WrapperField nazMatOrgJed, WrapperField ulicaBr,
                               WrapperField nazMjesto, WrapperField postOzn, WrapperField oznOsoba, WrapperField imePrezimeTitula, String login_name, WrapperField password, WrapperField dekan,
                               WrapperField urBroj, WrapperField datum, WrapperField spol, WrapperField titula, boolean noviKorisnik) throws SQLException {
        this.nazGenOrgJed = nazGenOrgJed;
        this.sifMatOrgJed = sifMatOrgJed;
        this.nazMatOrgJed = nazMatOrgJed;
        this.ulicaBr = ulicaBr;
        this.postOzn = postOzn;
        this.nazMjesto = nazMjesto;
        this.oznOsoba = oznOsoba;
        this.imePrezimeTitula = imePrezimeTitula;
        this.login_name = login_name;
        this.password = password;
        this.dekan = dekan;
        this.urBroj = urBroj;
        this.datum = datum;
        this.spol = spol;
        this.titula = titula;
        this.noviKorisnik = noviKorisnik;
        // Hands over to the inherited row processing with the fields just stored.
        super.procesRow();
    }

    /**
     * The two checks are independent, but the two constants differ, so at most one layout runs per
     * row.
     */
    public void onEveryRow() throws SQLException {
        if (GENERIRA.equals(GENERIRA_ADMIN)) {
            generiraAdminOnEveryRow();
        }
        if (GENERIRA.equals(GENERIRA_KOORDINATOR)) {
            generiraKoordinatorOnEveryRow();
        }
    }

    /**
     * Prints the recipient block, a centred-width two-line title, and one of three body texts. It
     * then prints the list of current functions and, for new non-AAI users, password advice. The
     * shared counter makes every sheet after the first begin on a new page.
     */
    private void generiraAdminOnEveryRow() throws SQLException {
        String dekanNaziv = "";
        // Picks the verb form by sex: "M" gives the masculine form, and any other value, including
        // empty, gives the feminine one. For AAI users the value stays empty and is not used.
        if (!aaiKorisnik) {
            if (spol.getFormatted().equals("M")) {
                dekanNaziv = "donio " + titula.getFormatted();
            } else {
                dekanNaziv = "donijela " + titula.getFormatted();
            }
        }

        this.println();
        if (i > 0)
            addPageBreak();
        // The window layout indents 4.1 and wraps the name and sub-unit to width 2.9, so long
        // names break into lines instead of overrunning the area.
        if (isKovertaSProzorcicem()) {
            this.setCurrentIndent(4.1);
            this.setFont(helveticaBold_9);
            // Nine blank lines push the address down before it is printed; the five after it keep
            // the title clear of the address.
            for (int k = 0; k < 9; k++) this.println();
            this.printWrapped("Prima : " + imePrezimeTitula.getFormatted(), 0, 2.9);
            if (!nazGenOrgJed.isNull()) this.println(nazGenOrgJed);//glavna ustanova
            if (!nazMatOrgJed.isNull()) this.printWrapped(nazMatOrgJed.getFormatted(), 0, 2.9);//sastavnica
            this.println(ulicaBr.getFormatted() + ", " + postOzn.getFormatted() + " " + nazMjesto.getFormatted()); // ulica i mjesto u kojem je sastavnica
            for (int k = 0; k < 5; k++) this.println();
        } else {
            // Without a window, the address is printed at the left edge in the larger bold font
            // and not wrapped.
            this.setCurrentIndent(0.1);
            this.setFont(helveticaBold_12);
            this.println("Prima : " + imePrezimeTitula.getFormatted());
            if (!nazGenOrgJed.isNull()) this.println(nazGenOrgJed);//glavna ustanova
            if (!nazMatOrgJed.isNull()) this.println(nazMatOrgJed);//sastavnica
            this.println(ulicaBr.getFormatted() + ", " + postOzn.getFormatted() + " " + nazMjesto.getFormatted()); // ulica i mjesto u kojem je sastavnica

            this.println();
        }
        // Counted in both envelope variants, so the page break check above applies to every sheet
        // after the first.
        i++;

        this.setCurrentIndent(0.0);
        this.println();
        this.setFont(helveticaBold_16);
        // Only the first title line depends on noviKorisnik; the second line is shared.
        if (noviKorisnik) {
            this.printpos(0, "Korisničko ime i aktivacijski kod za Informacijski sustav ", getMaxCurrentLineWidthInches(), 2);
        } else {
            this.printpos(0, "Dozvola rada s podacima u Informacijskom sustavu", getMaxCurrentLineWidthInches(), 2);
        }
        this.println();
        this.printpos(0, "visokih učilišta (ISVU)", getMaxCurrentLineWidthInches(), 2);
        this.println();
        this.println();

        this.setCurrentIndent(0.1);
        this.setFont(helveticaPlain_11);
        // The AAI branch is checked first, so an AAI user gets this text even when noviKorisnik is
        // true.
        if (aaiKorisnik) {
            this.println();this.println();this.println();
            this.printWrapped("      Dana " + datum.getFormatted() + "  omogućen "  + " Vam je pristup ISVU uz korištenje AAI@EduHr elektroničkog identiteta.", 0, 6.3);
            this.println();this.println();this.println();this.println();this.println();this.println();
            this.setFont(helveticaBold_11);
            this.print("Vaše AAI korisničko ime:    ");
            this.setFont(helveticaPlain_11);
            this.println(login_name);
            this.println();
        } else if (noviKorisnik) {
            // Builds one sentence from dekanNaziv, dekan, urBroj and datum, for example the verb
            // form, then the name, then the number and date, and wraps it at width 6.3.
            this.printWrapped("      Temeljem odluke koju je " + dekanNaziv + " " + dekan.getFormatted() + " za određivanje ovlaštenih osoba za rad s ISVU, ur. broj " + urBroj.getFormatted() + " od " + datum.getFormatted() + " i Vaše potpisane izjave o čuvanju tajnosti podataka pridodjeljuje" +
                    " Vam se korisničko ime i aktivacijski kod za ISVU.", 0, 6.3);
            this.printWrapped("      Aktivacijskim kodom omogućuje Vam se postavljanje lozinke za pristup ISVU. Lozinka se može postaviti na Internet stranici: ", 0, 6.3);
            this.println();
            this.setFont(helveticaBold_11);
            this.println("            http://www.isvu.hr/lozinke ");
            this.setFont(helveticaPlain_11);
            this.println();

            this.setFont(helveticaBold_11);
            this.print("Korisničko ime:    ");
            this.setFont(helveticaPlain_11);
            this.println(login_name);
            this.println();

            this.setFont(helveticaBold_11);
            this.print("Aktivacijski kod:   ");
            this.setFont(helveticaPlain_11);
            // Printed directly as a field, like the organisation names above, rather than through
            // getFormatted.
            this.println(password);
            this.println();
            this.println();
            this.setCurrentIndent(0.3);
            this.setFont(helveticaBold_11);
            this.print("Napomena :");
            this.setFont(helveticaPlain_11);
            // Continues on the same line as the bold label printed just before, wrapped at width
            // 5.8 under indent 0.3.
            this.printWrapped("korisničko ime i aktivacijski kod unijeti doslovno onako kako su napisani, paziti na velika i mala slova.", 1, 5.8);
            this.println();
        } else {
            // The existing-user text refers to a previously assigned password and prints no login
            // data.
            this.printWrapped("      Temeljem odluke koju je " + dekanNaziv + " " + dekan.getFormatted() + " za određivanje ovlaštenih osoba za rad s ISVU, ur. broj " + urBroj.getFormatted() + " od " + datum.getFormatted() + " i Vaše potpisane izjave o čuvanju tajnosti podataka omogućen" +
                    " Vam je rad s podacima Visokog učilišta, uz korištenje prije dodijeljene lozinke za " +
                    " pristup ISVU. ", 0, 6.3);
        }
        // Resets the indent changed by the note in the new-user branch before the functions list.
        this.setCurrentIndent(0.1);
        this.println();

        // Lists the user's current functions in the main organisational unit. A query failure is
        // caught and printed, so the sheet still completes without the list.
        try {
            CharField opisFunkcijaUISVU = new CharField();
            WrapperField[] wfs = {opisFunkcijaUISVU};

            // Unlike the coordinator query, this one compares against TODAY + 1, so it also
            // includes functions whose start date is tomorrow.
            String sel = "SELECT opisFunkcijaUISVU FROM CPOsobaUstFunkcija, CPFunkcijaUISVU " +
                    " WHERE CPOsobaUstFunkcija.sifFunkcijaUISVU = CPFunkcijaUISVU.sifFunkcijaUISVU " +
                    " AND CPOsobaUstFunkcija.oznOsoba = "+ oznOsoba.getQuotedFormatted() +
                    " AND CPOsobaUstFunkcija.sifOrgJed = "+ sifMatOrgJed.getQuotedFormatted() +
                    " AND TODAY + 1 >= datumOd AND ((datumDo IS NOT NULL AND TODAY + 1 <= datumDo) OR datumDo IS NULL)";

            String text = " ";

            DbCursor dbc = new DbCursor();
            // wfs binds opisFunkcijaUISVU, so each fetchNext below fills that field with the next
            // row.
            dbc.openAndRelease(sel, wfs);

            // The heading is printed only when there is at least one row. Each description is then
            // wrapped between 2.2 and 6.3, so it sits after the heading.
            if (dbc.getRowCount() > 0) {
                this.setFont(helveticaBold_11);
                this.print("Ovlasti koje imate u ISVU: ");
                this.setFont(helveticaPlain_11);
            }
            while (dbc.fetchNext()) {
                text = opisFunkcijaUISVU.getString();
                this.printWrapped(text, 2.2, 6.3);
            }
        } catch (SQLException e) {
            System.out.println(e);
        }
        this.println();

        this.setFont(helveticaBold_11);
        // Password advice appears only for new non-AAI users in this layout.
        if (!aaiKorisnik && noviKorisnik) {
            this.setCurrentIndent(0.1);
        	this.println("Uputa za odabir lozinke : ");
            this.setFont(helveticaPlain_11);
            this.println();
            this.printWrapped("      Lozinka ima smisla ako je tajna. Stoga Vam u smislu sigurnosti preporučamo da za lozinku ne odaberete Vaše ime, ime vaših bližnjih, prijatelja, gradova i sl. u bilo kojem poretku slova. Također ne preporučamo da za lozinku odaberete datum rođenja i neke druge značajnije datume u Vašem životu. Preporučamo da lozinku sastavite od niza suglasnika, samoglasnika i brojeva koji se mogu izgovoriti, a nemaju nikakvo značenje. Lozinka se treba sastojati od minimalno 6 znakova. Preporučamo da barem 2 znaka budu znamenke. Primjeri takve lozinke bili bi: vike369, belof412, 873netim i sl. Lozinku možete izmjeniti i kroz aplikaciju koju ćete koristiti, pa Vam preporučamo da ju povremeno promijenite.", 0, 6.3);
        }
    }

    /**
     * Prints a letter. The sender block and place are followed by the current date formatted as
     * dd.MM.yyyy., then the recipient block indented 3.5, then a subject, a salutation, body text,
     * the functions list and, for non-AAI users, password advice. It neither reads nor increments
     * the page counter.
     */
    private void generiraKoordinatorOnEveryRow() throws SQLException {
        this.println();
        this.println();
        this.setCurrentIndent(0.1);
        this.setFont(helveticaBold_12);
        if (!nazGenOrgJed.isNull()) {
            printpos(0, nazGenOrgJed);
            this.println();
        }//glavna ustanova
        if (!nazMatOrgJed.isNull()) {
            printpos(0, nazMatOrgJed);
            this.println();
        }//sastavnica
        // The current date is taken at print time, not from datum.
        Calendar cal = Calendar.getInstance();

        printpos(0, nazMjesto.getFormatted() + ", " + DateField.formatDateTime(cal.getTime(), "dd.MM.yyyy."));
        this.println();
        this.println();

        // The larger indent places the recipient block to the right of the sender block.
        this.setCurrentIndent(3.5);
        this.println();this.println();
        this.printpos(0, imePrezimeTitula.getFormatted());
        this.println();
        if (!nazGenOrgJed.isNull()) {
            printpos(0, nazGenOrgJed);
            this.println();
        }//glavna ustanova
        if (!nazMatOrgJed.isNull()) {
            printpos(0, nazMatOrgJed);
            this.println();
        }//sastavnica
        printpos(0, ulicaBr.getFormatted() + ", " + postOzn.getFormatted() + " " + nazMjesto.getFormatted());
        this.println();

        this.setCurrentIndent(0.1);
        this.println();this.println();this.println();
        this.printpos(0, "Predmet: ");

        // Three subjects: AAI users get the permission subject regardless of noviKorisnik;
        // otherwise new users get the login subject and others get the notice of assigned
        // functions.
        String predmet;
        if (!aaiKorisnik) {
            if (noviKorisnik) {
                predmet = "Korisničko ime i aktivacijski kod za Informacijski sustav visokih učilišta (ISVU)";
            } else {
                predmet = "Obavijest o dodijeljenim ovlastima u Informacijskom sustavu visokih učilišta (ISVU)";
            }
        } else {
            predmet = "Dozvola rada s podacima u Informacijskom sustavu visokih učilišta (ISVU)";
        }
        // Wrapped from 0.8, so it continues to the right of the "Predmet: " label on the same
        // line.
        this.printWrapped(predmet, 0.8, 6.3);
        this.println();
        this.setFont(helveticaPlain_11);
        this.println();
        // Same rule as the admin verb form: only "M" gives the masculine salutation.
        if (spol.getFormatted().equals("M")) printpos(0, "Poštovani,");
        else printpos(0, "Poštovana,");
        this.println();
        this.println();

        this.setCurrentIndent(0.1);
        this.setFont(helveticaPlain_11);
        if (aaiKorisnik) {
            this.printWrapped("      Temeljem odluke koju je donio čelnik Vaše ustanove za određivanje ovlaštenih osoba za rad s ISVU i Vaše potpisane izjave o čuvanju tajnosti podataka omogućen Vam je pristup ISVU korištenjem AAI@EduHr elektroničkog identiteta.", 0, 6.3);
            this.println();
            this.println();
            this.setFont(helveticaBold_11);
            this.print("Vaše AAI@EduHr korisničko ime:    ");
            this.setFont(helveticaPlain_11);
            this.println(login_name); this.println();
            this.println();
            this.printWrapped("      Više o Autentikacijskoj i autorizacijskoj infrastrukturi (AAI) možete saznati na stranici http://www.aaiedu.hr/index.html." +
                    " Na stranici http://www.aaiedu.hr/aai_status.php nalazi se popis ustanova koji koristi AAI s poveznicom na sučelje za " +
                    "administraciju korisničkih podataka u imenicima visokoškolskih ustanova. Ukoliko želite, kroz to sučelje možete promijeniti " +
                    "Vašu lozinku za pristup sustavu.", 0, 6.3);
            this.println();
        } else {


            // Non-AAI existing users receive text about a newly issued activation code, but the
            // code itself is printed only for new users below.
            if (noviKorisnik) {
                this.printWrapped("      Temeljem odluke koju je donio čelnik Vaše ustanove za određivanje ovlaštenih osoba za rad s ISVU i Vaše potpisane izjave o čuvanju tajnosti podataka pridodjeljuje Vam se korisničko ime i aktivacijski kod za ISVU.", 0, 6.3);
            } else {
                this.printWrapped("      Na Vaš zahjtev izdaje Vam se novi aktivacijski kod za pristup ISVU.", 0, 6.3);
            }
            this.printWrapped("      Aktivacijskim kodom omogućuje se postavljanje lozinke za pristup ISVU. Lozinka se može postaviti na Internet stranici: ", 0, 6.3);
            this.println();
            this.setFont(helveticaBold_11);
            this.println("            http://www.isvu.hr/lozinke ");
            this.setFont(helveticaPlain_11);
            this.println();
            this.println();

            this.setFont(helveticaBold_11);
            this.print("Korisničko ime:    ");
            this.setFont(helveticaPlain_11);
            this.println(login_name);
            this.println();

            // Only new users get the activation code line; the note about exact spelling below is
            // printed for every non-AAI user.
            if (noviKorisnik) {
                this.setFont(helveticaBold_11);
                this.print("Aktivacijski kod:   ");
                this.setFont(helveticaPlain_11);
                this.println(password);
                this.println();
            }
            this.println();
            this.setCurrentIndent(0.3);
            this.setFont(helveticaBold_11);
            this.print("Napomena :");
            this.setFont(helveticaPlain_11);
            this.printWrapped("korisničko ime i aktivacijski kod unijeti doslovno onako kako su napisani, paziti na velika i mala slova.", 1, 5.5);
            // Restores the indent after the note so the functions list starts at the usual
            // position.
            this.setCurrentIndent(0.1);
            this.println();
        }

        try {
            CharField opisFunkcijaUISVU = new CharField();
            WrapperField[] wfs = {opisFunkcijaUISVU};

            // Compares against TODAY, so only functions already in effect today are listed here.
            String sel = "SELECT opisFunkcijaUISVU FROM CPOsobaUstFunkcija, CPFunkcijaUISVU " +
                    " WHERE CPOsobaUstFunkcija.sifFunkcijaUISVU = CPFunkcijaUISVU.sifFunkcijaUISVU " +
                    " AND CPOsobaUstFunkcija.oznOsoba = " + oznOsoba.getQuotedFormatted() +
                    " AND CPOsobaUstFunkcija.sifOrgJed = " + sifMatOrgJed.getQuotedFormatted() +
                    " AND TODAY >= datumOd AND ((datumDo IS NOT NULL AND TODAY <= datumDo) OR datumDo IS NULL)";

            String text = " ";

            DbCursor dbc = new DbCursor();
            dbc.openAndRelease(sel, wfs);

            // Two blank lines separate the heading from the body; the heading appears only when
            // the query returns rows.
            if (dbc.getRowCount() > 0){
                this.println();this.println();
                this.setFont(helveticaBold_11);
                this.print("Ovlasti koje imate u ISVU: ");
                this.setFont(helveticaPlain_11);
            }
            while (dbc.fetchNext()) {
                text = opisFunkcijaUISVU.getString();
                this.printWrapped(text, 2.2, 6.3);
            }
        } catch (SQLException e) {
            System.out.println(e);
        }
        this.println();

        // Here the advice depends only on aaiKorisnik, so existing non-AAI users also receive it.
        if (!aaiKorisnik) {
            this.setFont(helveticaBold_11);
            this.setCurrentIndent(0.1);
            this.println("Uputa za odabir lozinke : ");
            this.setFont(helveticaPlain_11);
            this.println();
            this.printWrapped("      Lozinka ima smisla ako je tajna. Stoga Vam zbog sigurnosti preporučamo da za lozinku ne odaberete Vaše ime, ime vaših bližnjih, prijatelja, gradova i sl. u bilo kojem poretku slova. Također ne preporučamo da za lozinku odaberete datum rođenja i neke druge značajnije datume u Vašem životu. Preporučamo da lozinku sastavite od niza suglasnika, samoglasnika i brojeva koji se mogu izgovoriti, a nemaju nikakvo značenje. Lozinka se treba sastojati od minimalno 6 znakova. Preporučamo da barem 2 znaka budu znamenke. Primjeri takve lozinke bili bi: vike369, belof412, 873netim i sl. Lozinku možete izmjeniti i kroz aplikaciju koju ćete koristiti, pa Vam preporučamo da ju povremeno promijenite.", 0, 6.3);
        }
    }

    /**
     * Checked only by the admin layout.
     */
    public boolean isKovertaSProzorcicem() {
        return kovertaSProzorcicem;
    }

    /**
     * Must be set before outputToReport, since the layout reads the flag while rendering.
     */
    public void setKovertaSProzorcicem(boolean kovertaSProzorcicem) {
        this.kovertaSProzorcicem = kovertaSProzorcicem;
    }

    public boolean isAaiKorisnik() {
        return aaiKorisnik;
    }

    /**
     * Must be set before outputToReport. It affects body text, subject and advice in both layouts.
     */
    public void setAaiKorisnik(boolean aaiKorisnik) {
        this.aaiKorisnik = aaiKorisnik;
    }
}
