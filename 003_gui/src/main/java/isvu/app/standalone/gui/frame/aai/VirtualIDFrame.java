/*
 * Shows one virtual identity record in a single form, with lookups to the person and student
 * frames by personal and student identifiers. It adds one custom action that resets an employee's
 * password and prints an envelope. The steps run in a fixed order: find the person's label by the
 * AAI unique ID, ask for confirmation, generate a password, store it through a stored procedure,
 * then fill and preview the envelope report. Each failure shows a message and returns before the
 * later steps run. isActionPermittedByFrame enables the action only while the form is showing data
 * in a stable state.
 */
package isvu.app.standalone.gui.frame.aai;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ControlButton;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.common.UnixEncryption;
import hr.fer.zpm.db.provider.informix.ExtendedInformixExceptionInterpreter;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.aai.VirtualIDForm;
import isvu.app.standalone.gui.report.katalog.AAIUserOmotnicaReport;
import isvu.app.standalone.gui.util.Globals;
import isvu.util.aai.wrapper.VirtualIDWrapper;

import java.sql.SQLException;

import javax.swing.JComponent;

public class VirtualIDFrame extends ClassicFormFrame {

    public final static String OSOBA_NAME = "osoba";
    public final static String OSOBA_TITLE = "Osoba u ustanovi";
    public final static String OSOBA_MENU = "Osoba u ustanovi";
    public final static String OSOBA_CLASS = "isvu.app.standalone.gui.frame.kadrovska.OsobaMDFrame";
    public final static String STUD_NAME = "stud";
    public final static String STUD_TITLE = "Student";
    public final static String STUD_MENU = "Student";
    public final static String STUD_CLASS = "isvu.app.standalone.gui.frame.stud.StudMDFrame";
    /**
     * This one string is the button label and also the action key that executeCustomAction and
     * isActionPermittedByFrame compare against.
     */
    private String ZATRAZI_LOZINKU = "Stvori i ispiši lozinku";
    protected VirtualIDForm virtualIdForm;

    public VirtualIDFrame() {
        setHelpIDString("ID_akStup");
    }

    protected void init() {
        virtualIdForm = new VirtualIDForm(this);
        addForm(virtualIdForm);
        addFrameComponent(virtualIdForm);

        // bindovanje na Osoba u ustanovi
        Object[] bfFkOsoba = {"F.JMBG"};
        // The form field F.JMBG is matched to the person frame's F.jmbg; the names differ only in
        // case.
        Object[] bfPkOsoba = {"F.jmbg"};
        bindLookup("Lookup free", OSOBA_TITLE, OSOBA_NAME, OSOBA_MENU,
                OSOBA_CLASS, virtualIdForm, bfFkOsoba, bfPkOsoba);

        // bindovanje na Student
        Object[] bfFkStud = {"F.JMBAG"};
        Object[] bfPkStud = {"F.JMBAG"};
        bindLookup("Lookup free", STUD_TITLE, STUD_NAME, STUD_MENU,
                STUD_CLASS, virtualIdForm, bfFkStud, bfPkStud);
    }

    @Override
    public void addCustomToolbarButtons() {
        // GUI version 1 shows the action as a toolbar button. Any other version shows it as a link
        // in the "Dodatni postupci" side-bar pane.
        if (GUIApplicationContext.getGuiVersion() == 1) {
            addCustomToolbarButton(new ControlButton(ZATRAZI_LOZINKU));
        } else {
            addCustomSideBarTaskPane("Dodatni postupci", new JComponent[]{createLinkButtonForSideBar(ZATRAZI_LOZINKU)});
        }
    }

    @Override
    public void executeCustomAction(String action) {
        if (action.equals(ZATRAZI_LOZINKU)) {
            // koji je korisnik (osoba u ustanovi) u pitanju
            String hrEduPersonUniqueID = virtualIdForm.getFormField("F.hrEduPersonUniqueID").getWrapperField().getFormatted();
            // Without a unique ID there is nothing to look up, so the action ends with no message.
            if (hrEduPersonUniqueID == null) return;
            CharField oznOsoba = new CharField();

            // dohvatimo oznaku osobe
            try {
                // Single quotes are doubled so the ID stays inside the SQL literal. When no
                // osobaUst row matches, oznOsoba stays null, and the next check treats the person
                // as a non-employee.
                DbStatement.executeSelectIntoAndRelease("SELECT oznOsoba FROM osobaUst WHERE aaiKorisnickaOznaka = '" + hrEduPersonUniqueID.replace("'", "''") + "'", new WrapperField[]{oznOsoba});
            } catch (SQLException e) {
                // A database error becomes a user message, and the action stops before any
                // password is generated.
                ExtendedInformixExceptionInterpreter eiei = new ExtendedInformixExceptionInterpreter();
                eiei.setDatabaseToolkit(DbManager.getDefaultToolkit());
                MessageDialog.error(eiei.interpret(e, DbManager.getDefaultConnection(), null));
                return;
            }
            if (oznOsoba.isNull()) {
                MessageDialog.warning("Možete ispisivati lozinke samo zaposlenicima.");
                return;
            }

            String upozorenje = "Namjeravate generirati novu lozinku za prikazanu osobu i ispisati pripadnu omotnicu.\n\n" +
                    "Ukoliko osoba već ima lozinku, ta će lozinka biti prebrisana i nema načina da ju obnovite.\n\n" +
                    "Jeste li sigurni da želite generirati novu lozinku i ispisati\npripadnu omotnicu?";
            // Confirmation is required because the procedure overwrites any existing password and
            // the old one cannot be recovered.
            if (!MessageDialog.askConfirm(this, upozorenje, "UPOZORENJE")) return;

            // sad kad imamo oznaku osobe, generirajmo novu lozinku
            String newPassword = UnixEncryption.generateCharPassword();
            try {
                // The procedure receives the quoted person label, the current institution's
                // sifOrgJed from Globals, and the plain generated password. If the call fails,
                // nothing is printed.
                DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE zahtjevZaPostavljanjeLozinkeDjelatnik (" + oznOsoba.getQuotedFormatted() + ", " + Globals.temUstanova.sifOrgJed.getIntValue() + ", '" + newPassword + "')");
            } catch (SQLException e) {
                ExtendedInformixExceptionInterpreter eiei = new ExtendedInformixExceptionInterpreter();
                eiei.setDatabaseToolkit(DbManager.getDefaultToolkit());
                MessageDialog.error(eiei.interpret(e, DbManager.getDefaultConnection(), null));
                return;
            }

            // sad ispišimo
            AAIUserOmotnicaReport report = new AAIUserOmotnicaReport();
            // The cast relies on VirtualIDForm supplying a VirtualIDWrapper, whose fields fill the
            // envelope.
            VirtualIDWrapper wrapper = (VirtualIDWrapper) virtualIdForm.getWrapper();

            CharField imePrezimeTitula = new CharField();
            // The envelope name is the title, first name and surname joined by single spaces.
            imePrezimeTitula.setValue(wrapper.hrEduPersonTitle.getFormatted() + " " + wrapper.ime.getFormatted() + " " + wrapper.prezime.getFormatted());
            CharField pwd = new CharField();
            pwd.setValue(newPassword);

            // The report is filled, finished and previewed in that order. If it fails here, the
            // password stored by the procedure stays in place, and only the error text is shown.
            try {
                report.outputToReport(wrapper.o,
                        wrapper.postalAddress,
                        wrapper.l,
                        wrapper.postalCode,
                        oznOsoba,
                        imePrezimeTitula,
                        wrapper.uid,
                        wrapper.hrEduPersonUniqueID,
                        pwd);
                report.finishReport();
                report.preview();
            } catch (SQLException e) {
                MessageDialog.error(e.getMessage());
            }
        }
    }

    @Override
    public boolean isActionPermittedByFrame(String action) {
        if (action.equals(ZATRAZI_LOZINKU)) {
            // Requiring a stable data state keeps the action off while the form is empty, querying
            // or in the middle of an edit.
            return virtualIdForm.getFsa().isDataState() && virtualIdForm.getFsa().isStableState();
        } else {
            return super.isActionPermittedByFrame(action);
        }
    }
}
