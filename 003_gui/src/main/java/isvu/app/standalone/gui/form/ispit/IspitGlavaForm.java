/*
 * Drives a Swing form for entering and viewing an ispitGlava row, where the institution is
 * pre-filled from Globals and the user supplies a subject code and an exam date. Entering a
 * subject with no date calls ponudiZadnjiRok, which proposes a date and then calls
 * odrediVrstuRoka. That method writes the period type into the wrapper and hands off to
 * prikaziVrstuRoka, which loads the joined type data and redraws the form. Entering a date
 * re-validates it against rok and vrstaRok and runs a past-date procedure. Edit and delete actions
 * are refused, and insert commits through an overridden confirmInsert after afterInsertCheck
 * repeats the date validation.
 */
package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.CheckAreaNode;
import hr.fer.zpm.app.standalone.gui.form.FocusMovingException;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.IspitGlavaWrapper;

import java.sql.SQLException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Forma za pregled i unos ispitne glave za studente
 */
public class IspitGlavaForm extends FreeForm {

    /**
     * Backing wrapper for every form field. It is assigned in setDefaultWrapper, and the field
     * bindings read its columns, so it must exist before setDefaultFormFields runs.
     */
    protected IspitGlavaWrapper ispitGlava;

    /**
     * Polje koje pamti je li rok u prošlosti
     */
    private SmallintField rokUProslosti = new SmallintField();

    public IspitGlavaForm(FormFrame frame) {
        super(frame);

        // The wrapper comes first because setDefaultFormFields dereferences ispitGlava and its
        // joined sub-wrappers; reversing these calls would fail on a null wrapper.
        setDefaultWrapper();
        setDefaultFormFields();

        addToForm();
    }

    public void setDefaultWrapper() {
        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
        // The attach pattern pulls in the joined rok/vrstaRok, orgJed/genOrgJed and pred rows.
        // Fields below bind to those paths, such as ispitGlava.rok.vrstaRok.opisVrstaRok and
        // ispitGlava.pred.nazPred.
        rwec.setAttachPattern("/ispitGlava/rok/vrstaRok|/ispitGlava/orgJed/genOrgJed|/ispitGlava/pred");
        
        setWrapper(ispitGlava = new IspitGlavaWrapper(rwec));
        // Sorts newest exam dates first, and rows with the same date by ascending subject code.
        ispitGlava.setOrderBy(new WrapperField[] {ispitGlava.datumRok, ispitGlava.sifPred}, new String[] {"DESC", "ASC"});
    }

    public void setDefaultFormFields() {
        FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 6, this);
        addFormField(sifVUFF, ispitGlava.sifVU);
        sifVUFF.setDefaultToolTip("Šifra");
        // The institution code field is explicitly input-enabled, although beforeQuery and
        // beforeInsert normally fill it from Globals.
        sifVUFF.setInputEnabled(true);
        
        FormField nazVUFF = new TextFormField("F.nazVU", "", "", 30, this);
        addFormField(nazVUFF, ispitGlava.orgJed.nazOrgJed);
        nazVUFF.setDefaultToolTip("Naziv");
        nazVUFF.setUserDefinedReportLongName("Naziv visokog učilišta");
        
        FormField orgJedNazGenOrgJedFF = new TextFormField("F.orgJedNazGenOrgJed", "", "", 15, this);
        addFormField(orgJedNazGenOrgJedFF, ispitGlava.orgJed.genOrgJed.nazOrgJed);
        orgJedNazGenOrgJedFF.setDefaultToolTip("Naziv generičkog VU");
        orgJedNazGenOrgJedFF.setUserDefinedReportLongName("Naziv generičkog VU");
        orgJedNazGenOrgJedFF.setUserDefinedReportShortName("nazGenOrgJed");

        simpleLayoutAddNewline();
        
        FormField sifPredFF = new TextFormField("F.sifPred", "Predmet", "", 6, this);
        addFormField(sifPredFF, ispitGlava.sifPred);
        sifPredFF.setDefaultToolTip("Šifra");
        
        FormField nazPredFF = new TextFormField("F.nazPred", "", "", 37, this);
        addFormField(nazPredFF, ispitGlava.pred.nazPred);
        nazPredFF.setDefaultToolTip("Naziv");
        
        FormField kratPredFF = new TextFormField("F.kratPred", "", "", 8, this);
        addFormField(kratPredFF, ispitGlava.pred.kratPred);
        kratPredFF.setDefaultToolTip("Kratica");
        
        simpleLayoutAddNewline();
        
        FormField datumRokFF = new TextFormField("F.datumRok", "Datum roka", "", 6, this);
        addFormField(datumRokFF, ispitGlava.datumRok);
        
        // Spacing
        simpleLayoutAddSpaces(5);

        FormField oznVrstaRokFF = new TextFormField("F.oznVrstaRok", "Vrsta roka", "", 2, this);
        addFormField(oznVrstaRokFF, ispitGlava.oznVrstaRok);
        oznVrstaRokFF.setDefaultToolTip("Oznaka");
        // The user does not type the period type; it is filled by odrediVrstuRoka from the
        // database and shown through prikaziVrstuRoka.
        oznVrstaRokFF.setInputEnabled(false);

        FormField opisVrstaRokFF = new TextFormField("F.opisVrstaRok", "", "", 15, this);
        addFormField(opisVrstaRokFF, ispitGlava.rok.vrstaRok.opisVrstaRok);
        opisVrstaRokFF.setDefaultToolTip("Opis");
        
        // The arrays pair by index, so stored "D" is shown as "Da" and "N" as "Ne"; both combo
        // variants below default to "N".
        String[] values = new String[] {"D", "N"};
        String[] displayValues = new String[] {"Da", "Ne"};

        // Under GUI version 2 the lock flag uses an icon combo of width 3 with accept and error
        // icons. Every other version gets the plain two-character combo with wider spacing before
        // it.
        if ( GUIApplicationContext.getGuiVersion() != 2 ) {
            simpleLayoutAddSpaces(5);

            addFormField(
                ComboBoxFormFieldFactory.createComboBoxFormField (
                    "F.oznZakljuc", "Zaključan", "", 2, values, displayValues,
                    "N", false, this
                ), ispitGlava.rok.oznZakljuc
            );
        } else {
            simpleLayoutAddSpaces(3);

            ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
            ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");

            // New component combo box form field
            FormField oznZakljucFF = ComboBoxFormFieldFactory.createComboBoxFormField (
                    "F.oznZakljuc", "Zaključan", "", 3, values, displayValues,
                    new Icon[] {yesIcon, noIcon}, "N", false, false, this
            );
            addFormField(oznZakljucFF, ispitGlava.rok.oznZakljuc);
        }
    }

    @Override
    public void beforeQuery() {
        // Sifra, naziv i naziv generickog ustanove
        setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
        // Copies the current institution's code, name and generic-institution name into the form,
        // then pushes wrapper state to the screen. Focus goes to the subject code because the
        // institution part is already complete.
        setValue(getFormField("F.nazVU"), Globals.temUstanova.nazOrgJed);
        setValue(getFormField("F.orgJedNazGenOrgJed"), Globals.temUstanova.genOrgJed.nazOrgJed);

        wrapperToForm();
        moveFocus(getFormField("F.sifPred"));
    }

    @Override
    public void beforeInsert() {
        // The institution pre-fill from beforeQuery is reused while the check-area node for
        // /ispitGlava/orgJed is disabled. The node is re-enabled afterwards, so later edits are
        // checked again.
        disableCheckAreaNode("/ispitGlava/orgJed");
        beforeQuery();
        enableCheckAreaNode("/ispitGlava/orgJed");
    }

    /**
     * Mirrors ispitGlava.oznVrstaRok into its form field, then runs the referential check on it to
     * load the joined type description. If the check throws, the message is shown and the final
     * redraw is skipped.
     */
    private void prikaziVrstuRoka() {
        setValue(
                getFormField("F.oznVrstaRok"),
                ispitGlava.oznVrstaRok.getValue()
        );

        try {
            ispitGlava.checkRefInt(ispitGlava.oznVrstaRok);
        }
        catch (SQLException e) {
            setMessage(e);
            return;
        }

        wrapperToForm();
    }

    private void makniVrstuRoka() {
        // Nulls the type before delegating, so prikaziVrstuRoka shows an empty type and checks a
        // null key.
        ispitGlava.oznVrstaRok.setNull();
        prikaziVrstuRoka();
    }

    private void odrediVrstuRoka() {
        CharField oznVrstaRok = new CharField();

        // Looks up the type of the rok row that matches this subject and date. Only types flagged
        // zaStudomat = 'D' and periods with oznZakljuc = 'N' qualify, and the result goes straight
        // into ispitGlava.oznVrstaRok.
        String upit =
               "SELECT rok.oznVrstaRok"
            + "    FROM rok, vrstaRok"
            + "   WHERE rok.sifPred = " + ispitGlava.sifPred.getQuotedFormatted()
            + "     AND rok.datumRok = " + ispitGlava.datumRok.getQuotedFormatted()
            + "     AND rok.oznVrstaRok = vrstaRok.oznVrstaRok "
            + "     AND vrstaRok.zaStudomat = 'D' "
            + "     AND rok.oznZakljuc = 'N'"
        ;

        try {
            DbStatement.executeSelectIntoAndRelease(
                upit,
                new WrapperField[] { ispitGlava.oznVrstaRok }
            );
        }
        catch (SQLException e) {
            setMessage(e);
            return;
        }

        prikaziVrstuRoka();
    }

    private void ponudiZadnjiRok() {
        // Takes the earliest date strictly after today among open, zaStudomat periods of the
        // subject. For example, with open periods yesterday, in 10 days and in 40 days, it
        // proposes the one in 10 days.
        String upit =
               "SELECT MIN(datumRok)"
            + "     FROM rok, vrstaRok"
            + "     WHERE rok.sifPred = " + ispitGlava.sifPred.getQuotedFormatted()
            + "      AND rok.oznVrstaRok = vrstaRok.oznVrstaRok "
            + "      AND rok.datumRok > TODAY "
            + "      AND vrstaRok.zaStudomat = 'D' "
            + "      AND rok.oznZakljuc = 'N'"
        ;

        DateField datumRok = new DateField(); 

        try {
            DbStatement.executeSelectIntoAndRelease(
                upit,
                new WrapperField[] { datumRok }
            );
        }
        catch (SQLException e) {
            setMessage(e);
            return;
        }

        // MIN over no matching rows yields SQL NULL, so a null result means there is no upcoming
        // open period and the type is cleared instead.
        if ( !datumRok.isNull() ) {
            setValue(getFormField("F.datumRok"), datumRok.getValue());
            odrediVrstuRoka();
            // Once a date is proposed, focus skips the subject and institution fields and may
            // enter the type field. The date branch of afterFieldInput lifts this lock when the
            // date is cleared.
            setFocusEnabled("F.sifPred", false);
            setFocusEnabled("F.sifVU", false);
            setFocusEnabled("F.oznVrstaRok", true);
        }
        else
            makniVrstuRoka();

        // Focus lands on the date in both branches, so the user can accept or change the proposal.
        moveFocus(getFormField("F.datumRok"));
    }

    public void afterFieldInput() {

        if (isFocusedField("F.sifPred")) {
            // A subject with no date triggers the proposal. A cleared subject with a date still
            // set drops the date, because the date is only meaningful for a subject.
            if ( !ispitGlava.sifPred.isNull() && ispitGlava.datumRok.isNull() ) {
                ponudiZadnjiRok();
            }
            else
            if ( ispitGlava.sifPred.isNull() && !ispitGlava.datumRok.isNull() ) {
                ispitGlava.datumRok.setNull();
                makniVrstuRoka();
                moveFocus(getFormField("F.sifPred"));
            }
        }

        if (isFocusedField("F.datumRok")) {
            // The date is validated only when both key parts are present, using the same
            // conditions as odrediVrstuRoka but with COUNT(*) so a miss can be told apart from an
            // error.
            if ( !ispitGlava.sifPred.isNull() && !ispitGlava.datumRok.isNull() ) {
                // Postoji li barem jedan ispti rok za ovaj predmet u studentskoj bazi ?
                String upit =
                       "SELECT COUNT(*)"
                    + "     FROM rok, vrstaRok"
                    + "     WHERE rok.sifPred = " + ispitGlava.sifPred.getQuotedFormatted()
                    + "      AND rok.datumRok = " + ispitGlava.datumRok.getQuotedFormatted()
                    + "      AND rok.oznVrstaRok = vrstaRok.oznVrstaRok "
                    + "      AND vrstaRok.zaStudomat = 'D'"
                    + "      AND rok.oznZakljuc = 'N'"
                ;

                SmallintField count = new SmallintField();

                try {
                    DbStatement.executeSelectIntoAndRelease(
                        upit,
                        new WrapperField[] { count }
                    );
                }
                catch (SQLException e) {
                    setMessage(e);
                    return;
                }

                // A positive count fills the period type. Otherwise the alert is shown, but
                // processing continues into the past-date check below.
                if ( count.getShortValue() > 0 ) {
                    odrediVrstuRoka();
                }
                else {
                    setMessage("Unijeli ste datum ispitnog roka koji:\n - ne postoji ili\n - se na njega ne smije prijavljivati studente ili\n - je zaključan.", Message.ALERT);
                }

                // The flag is cleared before every check, so the procedure runs again for each
                // date entered and the more-than-a-year warning reflects the current date.
                rokUProslosti.setNull();
                if ( rokUProslosti.isNull() ) {
                    try {
                        // The procedure returns a smallint for the entered date. A result of 0
                        // raises the warning that the date is more than a year in the past; other
                        // values pass silently.
                        String ex = "EXECUTE PROCEDURE chkDatumRokUProslosti(" + ispitGlava.datumRok.getQuotedFormatted() + ") ";
                        DbStatement.executeSelectIntoAndRelease(
                            ex,
                            new WrapperField[] { rokUProslosti }
                        );
                        if ( rokUProslosti.getShortValue() == 0 ) {
                            setMessage ("Navedeni datum roka je bio \nprije više od godinu dana!", Message.WARNING);
                        }
                    }
                    catch (SQLException e) {
                        setMessage(e);
                        return;
                    }
                }

                wrapperToForm();
            }
            else {
                // Clearing the date removes the type and re-enables focus on the subject and
                // institution fields that ponudiZadnjiRok had locked.
                if ( ispitGlava.datumRok.isNull() ) {
                    makniVrstuRoka();
                    setFocusEnabled("F.sifPred", true);
                    setFocusEnabled("F.sifVU", true);
                }
            }
        }

        wrapperToForm();
    }

    @Override
    protected boolean isActionPermittedRoot(String action) {
        // Matching uses the exact action labels including the key hints, so both edit and delete
        // are always denied here. Any other label is decided by the base class.
        if (
                action.equals("Izmijeni (F9)") ||
                action.equals("Obriši (F3)")
                                                     ) {
            return false;
        }

        return super.isActionPermittedRoot(action);
    }

    // Nadjacava postojecu
    @Override
    public void confirmInsert(boolean byUser) {

        // The steps run in the order check, pre-commit, then commit, and each failure returns
        // before the next. A commit SQLException leaves the form in insert mode with focus on the
        // first field and the cursor reset.
        if ( !defaultAfterInsertCheck() )
            return;

        if (!defaultAfterInsertPreCommit()) {
            afterInsertPreCommitFailed();
            return;
        }

        try {
            commitWork();
        }
        catch (SQLException e) {
            setMessage(e);
            focusToFirstField();
            frame.setDefaultCursor();
            return;
        }

        // After a successful commit the navigation counter is set to record 1 of 1. The form
        // switches to the PODACI state and view mask, and the current field values are saved as
        // QBE strings on the wrapper.
        counter.setPos(1);
        counter.setMax(1);
        setNavigation(
            1,
            1
        );
        fsa.setState(Fsa.PODACI);
        setMessage("Zapis je upisan u tablicu.");
        maskForView();
        refresh();
        formToQbeStrings();
        wrapper.saveMFQbeStrings();
        frame.permitClosing();
        fireFormEvent(1, 1202, -2);

        focusToFirstField();
        defaultAfterInsertPostCommit();
    }

    // Nadjacava postojecu
    @Override
    protected void checkFieldInput_Integrities(FormField source, FormField target) throws FocusMovingException {
        // Fields other than the three key fields get the base check unchanged. For the key fields,
        // the base check's FocusMovingException is inspected before deciding whether to rethrow
        // it.
        if (
                source != getFormField("F.sifVU") &&
                source != getFormField("F.sifPred") &&
                source != getFormField("F.datumRok")
           )
            super.checkFieldInput_Integrities(source, target);
        else
            try {
                super.checkFieldInput_Integrities(source, target);
            } catch (FocusMovingException e) {
                Object obj = e.getObject();
                if (obj instanceof CheckAreaNode) {
                    CheckAreaNode result = (CheckAreaNode)obj;
                    // An incomplete key is not an error here: the subject's referential data is
                    // loaded and the method returns normally, so focus may move forward while the
                    // date is still empty.
                    if (result.getLastDbCheckStatus() == CheckAreaNode.NEPOTPUN_KLJUC) {
                        // Mozes ici naprijed
                        try {
                            ispitGlava.checkRefInt(ispitGlava.sifPred);
                            wrapperToForm();
                        }
                        catch (SQLException ex) {
                            setMessage(ex);
                            return;
                        }
                        return;
                    }
                    else
                    if ( result.getLastDbCheckStatus() == CheckAreaNode.NEMA_ZAPISA ) {
                        setMessage(result.getErrorText());
                        throw new FocusMovingException(getFormField("F.datumRok"));
                    }
                }

                throw e;
            }
    }

    // Nadjacava postojecu
    @Override
    protected boolean afterInsertCheck() {
        // Repeats the date validation from afterFieldInput at insert time. A zero count rejects
        // the insert with the same alert, and a query error also returns false after showing the
        // message.
        String upit =
               "SELECT COUNT(*)"
            + "     FROM rok, vrstaRok"
            + "     WHERE rok.sifPred = " + ispitGlava.sifPred.getQuotedFormatted()
            + "      AND rok.datumRok = " + ispitGlava.datumRok.getQuotedFormatted()
            + "      AND rok.oznVrstaRok = vrstaRok.oznVrstaRok "
            + "      AND vrstaRok.zaStudomat = 'D'"
            + "      AND rok.oznZakljuc = 'N'"
        ;

        SmallintField count = new SmallintField();

        try {
            DbStatement.executeSelectIntoAndRelease(
                upit,
                new WrapperField[] { count }
            );
        }
        catch (SQLException e) {
            setMessage(e);
            return false;
        }

        if ( count.getShortValue() == 0 ) {
            setMessage("Unijeli ste datum ispitnog roka koji:\n - ne postoji ili\n - se na njega ne smije prijavljivati studente ili\n - je zaključan.", Message.ALERT);
            return false;
        }
        else
            return true;
    }
}
