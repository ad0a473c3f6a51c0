package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextAreaFormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.IzdanaPotvrdaWrapper;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTextArea;

/**
 * Forma za prikaz izdane potvrde - detalj
 */
public class IzdanaPotvrdaForm extends FreeForm {
    /**
     * Redak u tablici.
     */
    protected IzdanaPotvrdaWrapper izdanaPotvrda;

    /**
     * Konstruira objekt klase. 
     * Poziva parent i postavlja potrebne varijable. 
     *
     * @param frame referenca na vanjski prozor u kojem se prikazuje forma
     */
    public IzdanaPotvrdaForm(FormFrame frame) {
        super(frame);

        // Fields bind to izdanaPotvrda's columns and related rows, so the wrapper is built first
        // and addToForm runs last.
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
    }

    /**
     * Podesava wrapper.
     */
    public void setDefaultWrapper() {
        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
        // Paths are separated by "|". Each related row listed here backs a displayed name: stud
        // for the student's name, orgJed for nazVU, potvrda, svrhaPotvrde and jezik. Keep this
        // list in step with the bound fields.
        rwec.setAttachPattern("/izdanaPotvrda|" +
                "/izdanaPotvrda/studStudijVU/studVU/stud|" +
                "/izdanaPotvrda/orgJed|" +
                "/izdanaPotvrda/potvrda|" +
                "/izdanaPotvrda/svrhaPotvrde|" +
                "/izdanaPotvrda/jezik");

        setWrapper(izdanaPotvrda = new IzdanaPotvrdaWrapper(rwec));

        izdanaPotvrda.setDefaultOrderBy();
    }

    /**
     * Podesava polja forme.
     */
    public void setDefaultFormFields() {
        // Visoko učilište 
        FormField sifVUFF = new TextFormField("F.sifVU", // Naziv ekstenzije file-a s indentifikatorima stringova
                "Visoko učilište",
                "",
                6,
                this);
        addFormField(sifVUFF, izdanaPotvrda.sifVU);

        // Naziv visokog učilišta 
        FormField nazVUFF = new TextFormField("F.nazVU", // Naziv ekstenzije file-a s indentifikatorima stringova
                "",
                "",
                28,
                this);
        // The empty label lets the name follow the sifVU code on the same row. The same applies to
        // the other unlabelled name fields.
        addFormField(nazVUFF, izdanaPotvrda.orgJed.nazOrgJed);

        simpleLayoutAddNewline();


        // Student 
        FormField JMBAGFF = new TextFormField("F.JMBAG", // Naziv ekstenzije file-a s indentifikatorima stringova
                "Student",
                "",
                7,
                this);
        addFormField(JMBAGFF, izdanaPotvrda.JMBAG);

        // ime - prezime
        FormField imeStudFF = new TextFormField("F.imeStud", // Naziv ekstenzije file-a s indentifikatorima stringova
                "",
                "",
                13,
                this);
        // Follows the studStudijVU/studVU/stud path listed in the attach pattern.
        addFormField(imeStudFF, izdanaPotvrda.studStudijVU.studVU.stud.imeStud);
        FormField prezStudFF = new TextFormField("F.prezStud", // Naziv ekstenzije file-a s indentifikatorima stringova
                "",
                "",
                13,
                this);
        addFormField(prezStudFF, izdanaPotvrda.studStudijVU.studVU.stud.prezStud);

        simpleLayoutAddNewline();

        // Akademska godina u kojoj je potvrda izdana
        FormField akGodinaFF = new TextFormField("F.akGodina", // Naziv ekstenzije file-a s indentifikatorima stringova
                "Akademska godina",
                "",
                4,
                this);
        addFormField(akGodinaFF, izdanaPotvrda.akGodina);

        // Three spaces separate the year from the certificate number on one row.
        simpleLayoutAddSpaces(3);

        // Redni broj potvrde
        FormField rbrPotvrdaFF = new TextFormField("F.rbrPotvrda", // Naziv ekstenzije file-a s indentifikatorima stringova
                "Redni broj potvrde",
                "",
                3,
                this);
        addFormField(rbrPotvrdaFF, izdanaPotvrda.rbrPotvrda);

        simpleLayoutAddNewline();

        // Šifra potvrde
        FormField sifPotvrdaFF = new TextFormField("F.sifPotvrda", // Naziv ekstenzije file-a s indentifikatorima stringova
                "Potvrda",
                "",
                3,
                this);
        addFormField(sifPotvrdaFF, izdanaPotvrda.sifPotvrda);

        // Naziv potvrde
        FormField potvrdaNazPotvrdaFF = new TextFormField("F.potvrdaNazPotvrda", // Naziv ekstenzije file-a s indentifikatorima stringova
                "",
                "",
                31,
                this);
        addFormField(potvrdaNazPotvrdaFF, izdanaPotvrda.potvrda.nazPotvrda);

        simpleLayoutAddNewline();

        // Svrha potvrde
        FormField sifSvrhaPotvrdeFF = new TextFormField("F.sifSvrhaPotvrde", // Naziv ekstenzije file-a s indentifikatorima stringova
                "Svrha potvrde",
                "",
                3,
                this);
        addFormField(sifSvrhaPotvrdeFF, izdanaPotvrda.sifSvrhaPotvrde);

        // Naziv svrhe potvrde
        FormField svrhaPotvrdeNazSvrhaPotvrdeFF = new TextFormField("F.svrhaPotvrdeNazSvrhaPotvrde", // Naziv ekstenzije file-a s indentifikatorima stringova
                "",
                "",
                31,
                this);
        addFormField(svrhaPotvrdeNazSvrhaPotvrdeFF, izdanaPotvrda.svrhaPotvrde.nazSvrhaPotvrde);

        simpleLayoutAddNewline();

        // Jezik
        FormField oznJezikFF = new TextFormField("F.oznJezik", // Naziv ekstenzije file-a s indentifikatorima stringova
                "Jezik",
                "",
                3,
                this);
        addFormField(oznJezikFF, izdanaPotvrda.oznJezik);

        //         Naziv jezika
        FormField nazJezikFF = new TextFormField("F.nazJezik", // Naziv ekstenzije file-a s indentifikatorima stringova
                "",
                "",
                8,
                this);
        addFormField(nazJezikFF, izdanaPotvrda.jezik.nazJezik);

        // Ispiši nepoložene predmete - combo box
        String values1[] = {
            "D", // Indentifikator u datoteci sa stringovima
            "N"  // Indentifikator u datoteci sa stringovima
        };
        // Aligned by index with values1: "D" is "Da" and "N" is "Ne".
        String displayValues1[] = {
            "Da",
            "Ne"
        };
        FormField ispisNepolozPredmetaFF;

        // Both icons are loaded on every call but used only when the GUI version is not 1.
        ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
        ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
        // GUI version 1 gets a plain combo of width 2. Any other version gets width 3 with icons
        // matched by index, so yesIcon goes with "D" and noIcon with "N". Both default to "N".
        if (GUIApplicationContext.getGuiVersion() == 1) {
            ispisNepolozPredmetaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.ispisNepolozPredmetaFF", // Naziv ekstenzije file-a s indentifikatorima stringova
                    "Ispiši nepoložene predmete",
                    "", // Ime ikone

                    2,
                    values1,
                    displayValues1,
                    "N",
                    false,
                    this);
        } else {
            ispisNepolozPredmetaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.ispisNepolozPredmetaFF", // Naziv ekstenzije file-a s indentifikatorima stringova
                    "Ispiši nepoložene predmete",
                    "", // Ime ikone

                    3,
                    values1,
                    displayValues1,
                    new Icon[]{
                yesIcon,
                noIcon
            },
                    "N",
                    false,
                    false,
                    this);
        }
        addFormField(ispisNepolozPredmetaFF, izdanaPotvrda.ispisNepolozPredmeta);

        simpleLayoutAddNewline();

        // Dopunski tekst

        FormField dopunskiTekstFF = new TextAreaFormField("F.dopunskiTekst", // Naziv ekstenzije file-a s indentifikatorima stringova
                "Dopunski tekst",
                "",
                0,
                0,
                35,
                5,
                0,
                0,
                0,
                0,
                31,
                20,
                this);
        ((JTextArea) dopunskiTekstFF.getValueComponent()).setWrapStyleWord(true);
        ((JTextArea) dopunskiTekstFF.getValueComponent()).setLineWrap(true);
        // The word and line wrapping set just above applies to this field's JTextArea. The cast
        // relies on TextAreaFormField returning a JTextArea.
        addFormField(dopunskiTekstFF, izdanaPotvrda.dopunskiTekst);

        // These five newlines push Vrijeme further down the form, below the multi-line Dopunski
        // tekst field.
        simpleLayoutAddNewline();

        simpleLayoutAddNewline();

        simpleLayoutAddNewline();

        simpleLayoutAddNewline();

        simpleLayoutAddNewline();

        // Vrijeme
        FormField vrijemeFF = new TextFormField("F.vrijeme", // Naziv ekstenzije file-a s indentifikatorima stringova
                "Vrijeme",
                "",
                15,
                this);

        addFormField(vrijemeFF, izdanaPotvrda.vrijeme);

        simpleLayoutAddNewline();
    }

    /**
     * Overridano.
     *
     * @param action id akcije
     *
     * @return false za unos, izmjenu i brisanje, inače odluka roditelja
     */
    @Override
    protected boolean isActionPermittedRoot(String action) {
        // Matches the exact action labels, shortcut included. A renamed label would no longer be
        // blocked, and a null action throws here.
        if (action.equals("Unesi (F8)") || action.equals("Izmijeni (F9)") || action.equals("Obriši (F3)")) {
            return false;
        }

        // Every other action is left to the parent.
        return super.isActionPermittedRoot(action);
    }

    /**
     * Overridano.
     */
    @Override
    public void beforeQuery() {
        // postavljanje podataka o visokom učilištu koje izdaje potvrdu
        setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
        // Before each query the institution fields are filled from Globals.temUstanova. The
        // lookups use the ids given at creation, so renaming "F.sifVU", "F.nazVU" or "F.JMBAG"
        // there breaks this method.
        setValue(getFormField("F.nazVU"), Globals.temUstanova.nazOrgJed);

        wrapperToForm();

//        Postavlja kursor na polje za JMBAG studenta. 
        moveFocus(getFormField("F.JMBAG"));
    }
}
