/*
 * A Swing frame for issuing student certificates. It hosts one main form and binds lookup frames
 * for institution, student, certificate type, purpose and language. Those lookups are narrowed by
 * values already entered, and the frame offers a trial action and a print action. The trial action
 * runs a check procedure and uses sequence number 0; the print action records the certificate
 * through a procedure that returns its sequence number. Both then render a StudomatPotvrda to a
 * temporary PDF and open it. Missing translations produce an HTML report instead, and errors go to
 * a message line or a dialog.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.ToolbarMenuButton;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.ApplicationFrame;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.app.standalone.gui.util.OSCall;
import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.common.PropertyManager;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;
import hr.fer.zpm.xml.XML2HTMLConverter;

import isvu.app.standalone.gui.form.basic.IzdanaPotvrdaTMPForm;
import isvu.util.MultiLangXMLException;
import isvu.util.ResourceManager;
import isvu.util.potvrda.StudomatPotvrda;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.xml.transform.TransformerException;

public class IzdanaPotvrdaTMPFrame extends ClassicFormFrame {
    /**
     * TEST and PRINT serve both as the visible menu or link labels and as the action names that
     * isActionPermittedByFrame and executeCustomAction compare against, so changing the text
     * changes both the label and the dispatch key.
     */
    public static final String TEST = "Pregled probne potvrde";
    public static final String PRINT = "Pregled i ispis potvrde";

    //Lookup za Visoko uciliste
    public static final String ORGJED_LISTA_NAME = "orgJed_lista";
    public static final String ORGJED_LISTA_TITLE = "Lista-Visoko učilište";
    public static final String ORGJED_LISTA_MENU = "Lista-Visoko učilište";
    /**
     * The CLASS strings are handed to bindLookup as the fully qualified frame class for each
     * lookup, so they must match real class names exactly.
     */
    public static final String ORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedListaFrame";
    /**
     * The NAME constants are also compared with lastChild.getName() in customizeOpening, so a
     * lookup is filtered only if its bound name matches these strings.
     */
    public static final String ORGJED_NAME = "orgJed";
    public static final String ORGJED_TITLE = "Visoko učilište";
    public static final String ORGJED_MENU = "Visoko učilište";
    public static final String ORGJED_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedFrame";

    //Lookup za Student VU
    public static final String STUDVUOP_NAME = "studVUOP";
    public static final String STUDVUOP_TITLE = "Student na visokom učilištu";
    public static final String STUDVUOP_MENU = "Student na visokom učilištu";
    public static final String STUDVUOP_CLASS = "isvu.app.standalone.gui.frame.basic.StudVUOPFrame";
    public static final String STUDVUOP_LISTA_NAME = "studVUOP_lista";
    public static final String STUDVUOP_LISTA_TITLE = "Lista studenata na visokom učilištu";
    public static final String STUDVUOP_LISTA_MENU = "Lista studenata na visokom učilištu";
    public static final String STUDVUOP_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StudVUOPListaFrame";

    //Lookup za PotvrdaVU
    public static final String POTVRDA_NAME = "potvrdaVU";
    public static final String POTVRDA_TITLE = "Potvrda na VU";
    public static final String POTVRDA_MENU = "Potvrda na VU";
    public static final String POTVRDA_CLASS = "isvu.app.standalone.gui.frame.basic.PotvrdaVUFrame";
    public static final String POTVRDA_LISTA_NAME = "potvrdaVU_lista";
    public static final String POTVRDA_LISTA_TITLE = "Lista-Potvrda na VU";
    public static final String POTVRDA_LISTA_MENU = "Lista-Potvrda na VU";
    public static final String POTVRDA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PotvrdaVUListaFrame";

    //Lookup za SvrhaPotvrdeVU
    public static final String SVRHAPOTVRDE_NAME = "svrhaPotvrde";
    public static final String SVRHAPOTVRDE_TITLE = "Svrha potvrde";
    public static final String SVRHAPOTVRDE_MENU = "Svrha potvrde";
    public static final String SVRHAPOTVRDE_CLASS = "isvu.app.standalone.gui.frame.basic.SvrhaPotvrdeVUFrame";
    public static final String SVRHAPOTVRDE_LISTA_NAME = "svrhaPotvrde_lista";
    public static final String SVRHAPOTVRDE_LISTA_TITLE = "Lista-Svrha potvrde";
    public static final String SVRHAPOTVRDE_LISTA_MENU = "Lista-Svrha potvrde";
    public static final String SVRHAPOTVRDE_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.SvrhaPotvrdeVUListaFrame";

    /**
     * Language has only a grid lookup; no free-form language lookup is bound in init.
     */
    public static final String JEZIK_LISTA_NAME = "jezik_lista";
    public static final String JEZIK_LISTA_TITLE = "Lista-Jezik";
    public static final String JEZIK_LISTA_MENU = "Lista-Jezik";
    public static final String JEZIK_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.JezikListaFrame";

    /**
     * Set in init and used by every later method, so it stays null until init has run.
     */
    protected IzdanaPotvrdaTMPForm izdanaPotvrdaTMPForm; //Glavna forma

    public IzdanaPotvrdaTMPFrame() {
        super();
        setHelpIDString("ID_izdanaPotvrdaTMP");
    }

    /**
     * Creates the main form and registers it both as a form and as a frame component. The lookup
     * bindings that follow refer to this form, so it must exist before they run.
     */
    protected void init() {
        izdanaPotvrdaTMPForm = new IzdanaPotvrdaTMPForm(this);
        addForm(izdanaPotvrdaTMPForm);
        addFrameComponent(izdanaPotvrdaTMPForm);
        // Each pair of arrays matches fields of this form to fields of the lookup form by
        // position. For example, F.sifVU here is paired with F.sifOrgJed in the institution frame,
        // so the two arrays of a pair must keep the same length and order.
        Object bfFkOrgJed[] = {"F.sifVU"}; //Lookup veze
        Object bfPkOrgJed[] = {"F.sifOrgJed"};
        Object bfFkStudVUOP[] = {"F.JMBAG", "F.sifVU"};
        Object bfPkStudVUOP[] = {"F.JMBAG", "F.sifVU"};
        // A third array, naming F.JMBAG, is passed only to the two student bindings;
        // bfFkSensitive3 plays the same role for the two purpose bindings.
        Object[] bfFkSensitive1 = new Object[]{"F.JMBAG"};
        Object bfFkPotvrda[] = {"F.sifPotvrda"};
        Object bfPkPotvrda[] = {"F.sifPotvrda"};
        // A purpose is keyed by three fields together: certificate code, purpose code and
        // institution. All three are carried across when a purpose is picked.
        Object bfFkSvrhaPotvrde[] = {"F.sifPotvrda", "F.sifSvrhaPotvrde", "F.sifVU"};
        Object bfPkSvrhaPotvrde[] = {"F.sifPotvrda", "F.sifSvrhaPotvrde", "F.sifVU"};
        Object[] bfFkSensitive3 = new Object[]{"F.sifSvrhaPotvrde"};
        Object bfFkJezik[] = {"F.oznJezik"};
        Object bfPkJezik[] = {"F.oznJezik"};
        // Each entity except language is bound twice, as "Lookup free" and "Lookup grid", and both
        // variants share the same key arrays.
        bindLookup("Lookup free", IzdanaPotvrdaTMPFrame.ORGJED_MENU, IzdanaPotvrdaTMPFrame.ORGJED_NAME, IzdanaPotvrdaTMPFrame.ORGJED_TITLE, IzdanaPotvrdaTMPFrame.ORGJED_CLASS,
                izdanaPotvrdaTMPForm, bfFkOrgJed, bfPkOrgJed);
        bindLookup("Lookup grid", IzdanaPotvrdaTMPFrame.ORGJED_LISTA_MENU, IzdanaPotvrdaTMPFrame.ORGJED_LISTA_NAME, IzdanaPotvrdaTMPFrame.ORGJED_LISTA_TITLE, IzdanaPotvrdaTMPFrame.ORGJED_LISTA_CLASS,
                izdanaPotvrdaTMPForm, bfFkOrgJed, bfPkOrgJed);
        bindLookup("Lookup free", IzdanaPotvrdaTMPFrame.STUDVUOP_MENU, IzdanaPotvrdaTMPFrame.STUDVUOP_NAME, IzdanaPotvrdaTMPFrame.STUDVUOP_TITLE, IzdanaPotvrdaTMPFrame.STUDVUOP_CLASS,
                izdanaPotvrdaTMPForm, bfFkStudVUOP, bfPkStudVUOP, bfFkSensitive1);
        bindLookup("Lookup grid", IzdanaPotvrdaTMPFrame.STUDVUOP_LISTA_MENU, IzdanaPotvrdaTMPFrame.STUDVUOP_LISTA_NAME, IzdanaPotvrdaTMPFrame.STUDVUOP_LISTA_TITLE, IzdanaPotvrdaTMPFrame.STUDVUOP_LISTA_CLASS,
                izdanaPotvrdaTMPForm, bfFkStudVUOP, bfPkStudVUOP, bfFkSensitive1);
        bindLookup("Lookup free", IzdanaPotvrdaTMPFrame.POTVRDA_MENU, IzdanaPotvrdaTMPFrame.POTVRDA_NAME, IzdanaPotvrdaTMPFrame.POTVRDA_TITLE, IzdanaPotvrdaTMPFrame.POTVRDA_CLASS,
                izdanaPotvrdaTMPForm, bfFkPotvrda, bfPkPotvrda);
        bindLookup("Lookup grid", IzdanaPotvrdaTMPFrame.POTVRDA_LISTA_MENU, IzdanaPotvrdaTMPFrame.POTVRDA_LISTA_NAME, IzdanaPotvrdaTMPFrame.POTVRDA_LISTA_TITLE, IzdanaPotvrdaTMPFrame.POTVRDA_LISTA_CLASS,
                izdanaPotvrdaTMPForm, bfFkPotvrda, bfPkPotvrda);
        bindLookup("Lookup free", IzdanaPotvrdaTMPFrame.SVRHAPOTVRDE_MENU, IzdanaPotvrdaTMPFrame.SVRHAPOTVRDE_NAME, IzdanaPotvrdaTMPFrame.SVRHAPOTVRDE_TITLE, IzdanaPotvrdaTMPFrame.SVRHAPOTVRDE_CLASS,
                izdanaPotvrdaTMPForm, bfFkSvrhaPotvrde, bfPkSvrhaPotvrde, bfFkSensitive3);
        bindLookup("Lookup grid", IzdanaPotvrdaTMPFrame.SVRHAPOTVRDE_LISTA_MENU, IzdanaPotvrdaTMPFrame.SVRHAPOTVRDE_LISTA_NAME, IzdanaPotvrdaTMPFrame.SVRHAPOTVRDE_LISTA_TITLE, IzdanaPotvrdaTMPFrame.SVRHAPOTVRDE_LISTA_CLASS,
                izdanaPotvrdaTMPForm, bfFkSvrhaPotvrde, bfPkSvrhaPotvrde, bfFkSensitive3);
        bindLookup("Lookup grid", IzdanaPotvrdaTMPFrame.JEZIK_LISTA_MENU, IzdanaPotvrdaTMPFrame.JEZIK_LISTA_NAME, IzdanaPotvrdaTMPFrame.JEZIK_LISTA_TITLE, IzdanaPotvrdaTMPFrame.JEZIK_LISTA_CLASS,
                izdanaPotvrdaTMPForm, bfFkJezik, bfPkJezik);
    }

    /**
     * Runs for the child lookup frame being opened (lastChild) and narrows its query with values
     * already present in the main form. Each filter is applied only when the source field is
     * non-null; otherwise the child opens unfiltered.
     */
    protected void customizeOpening() {
        ClassicForm childForm = lastChild.getDefaultForm();

        //filtriranje studenta VU, ako je izabran VU, inace nista se ne blokira
        if (lastChild.getName().equals(IzdanaPotvrdaTMPFrame.STUDVUOP_NAME)) {
            ((FreeForm) childForm).setFetchLookupIfFull(true);
        }
        // Both student lookups get the main form's institution as a QBE string. For example, sifVU
        // 5 becomes the query text "5" on the child's F.sifVU.
        if (lastChild.getName().equals(IzdanaPotvrdaTMPFrame.STUDVUOP_NAME) ||
                lastChild.getName().equals(IzdanaPotvrdaTMPFrame.STUDVUOP_LISTA_NAME)) {
            WrapperField wf1 = izdanaPotvrdaTMPForm.getFormField("F.sifVU").getWrapperField();
            WrapperField wf2 = childForm.getFormField("F.sifVU").getWrapperField();
            if (!wf1.isNull()) {
                wf2.setQbeString(wf1.getValue().toString());
            }
        }

        //filtriranje potvrde
        if (lastChild.getName().equals(POTVRDA_NAME) ||
                lastChild.getName().equals(POTVRDA_LISTA_NAME)) {
            WrapperField wf1 = izdanaPotvrdaTMPForm.getFormField("F.sifVU").getWrapperField();
            WrapperField wf2 = childForm.getFormField("F.sifVU").getWrapperField();
            WrapperField wf3 = izdanaPotvrdaTMPForm.getFormField("F.sifSvrhaPotvrde").getWrapperField();
            // When both institution and purpose are known, a predefined WHERE part is used instead
            // of a plain QBE string. For example, sifVU 12 and sifSvrhaPotvrde 3 give
            // "potvrdaVU.sifVU=12 AND EXISTS (SELECT * FROM svrhaPotvrdeVU WHERE
            // sifPotvrda=potvrdaVU.sifPotvrda AND sifSvrhaPotvrde=3 AND sifVU=12 )". That lists
            // only certificate types offering that purpose at that institution. The values are
            // concatenated into the SQL text unquoted.
            if (!wf1.isNull() && !wf3.isNull()) {
                String str = " potvrdaVU.sifVU=" + wf1.getValue().toString() + " AND EXISTS (SELECT * FROM svrhaPotvrdeVU WHERE sifPotvrda=potvrdaVU.sifPotvrda " +
                        "AND sifSvrhaPotvrde=" + wf3.getValue().toString() + " AND sifVU=" + wf1.getValue().toString() + " )";
                childForm.getWrapper().getQBEManager().setPredefinedWherePart(str);
            } else if (!wf1.isNull())
                wf2.setQbeString(wf1.getValue().toString());
        }

        // Purpose lookups are filtered independently on institution and on certificate code, each
        // only when it is set. So one known value still narrows the list.
        if (lastChild.getName().equals(SVRHAPOTVRDE_NAME) ||
                lastChild.getName().equals(SVRHAPOTVRDE_LISTA_NAME)) {
            WrapperField wf1 = izdanaPotvrdaTMPForm.getFormField("F.sifVU").getWrapperField();
            WrapperField wf2 = childForm.getFormField("F.sifVU").getWrapperField();

            if (!wf1.isNull()) {
                wf2.setQbeString(wf1.getValue().toString());
            }

            WrapperField wf3 = izdanaPotvrdaTMPForm.getFormField("F.sifPotvrda").getWrapperField();
            WrapperField wf4 = childForm.getFormField("F.sifPotvrda").getWrapperField();
            if (!wf3.isNull()) {
                wf4.setQbeString(wf3.getValue().toString());
            }
        }
    }

    /**
     * GUI version 1 gets a toolbar menu button holding both actions. Any other version gets a
     * sidebar task pane with link buttons separated by a gap, and the "Aktivno polje" pane is
     * collapsed.
     */
    @Override
    public void addCustomToolbarButtons() {
        if (GUIApplicationContext.getGuiVersion() == 1) {
            addCustomToolbarMenuButton(new ToolbarMenuButton("Potvrde"), new JComponent[]{
                    new JMenuItem(TEST),
                    new JMenuItem(PRINT)
            });
        } else {
            addCustomSideBarTaskPane("Potvrde", new JComponent[]{
                    createLinkButtonForSideBar(TEST), createSideBarGap(), createLinkButtonForSideBar(PRINT)
            });
            setTaskPaneCollapsed("Aktivno polje", true);
        }
    }

    /**
     * Both custom actions are allowed only while the main form's state object reports both a data
     * state and a stable state. Every other action name falls through to the superclass.
     */
    @Override
    protected boolean isActionPermittedByFrame(String actionName) {
        if (actionName.equals(TEST)) {
            return izdanaPotvrdaTMPForm.getFsa().isDataState() && izdanaPotvrdaTMPForm.getFsa().isStableState();
        }
        if (actionName.equals(PRINT)) {
            return izdanaPotvrdaTMPForm.getFsa().isDataState() && izdanaPotvrdaTMPForm.getFsa().isStableState();
        }
        return super.isActionPermittedByFrame(actionName);
    }

    /**
     * Copies the main form's values into local wrapper fields through their string form. This lets
     * getQuotedFormatted build the procedure arguments and the typed getters feed StudomatPotvrda.
     * rbrPotvrda is not read from the form; the chosen action sets it. dopunskiTekst is used only
     * by StudomatPotvrda and is never sent to a procedure.
     */
    @Override
    public void executeCustomAction(String actionName) {
        CharField JMBAG = new CharField();
        CharField oznJezik = new CharField();
        IntegerField sifVU = new IntegerField();
        IntegerField sifPotvrda = new IntegerField();
        IntegerField sifSvrhaPotvrde = new IntegerField();
        SmallintField akGodina = new SmallintField();
        CharField dopunskiTekst = new CharField();
        CharField ispisNepolozPredmeta = new CharField();
        IntegerField rbrPotvrda = new IntegerField();
        CharField paralelniStudij = new CharField();

        JMBAG.setString(((izdanaPotvrdaTMPForm.getFormField("F.JMBAG")).getWrapperField()).getString());
        oznJezik.setString(((izdanaPotvrdaTMPForm.getFormField("F.oznJezik")).getWrapperField()).getString());
        sifVU.setString(((izdanaPotvrdaTMPForm.getFormField("F.sifVU")).getWrapperField()).getString());
        sifPotvrda.setString(((izdanaPotvrdaTMPForm.getFormField("F.sifPotvrda")).getWrapperField()).getString());
        sifSvrhaPotvrde.setString(((izdanaPotvrdaTMPForm.getFormField("F.sifSvrhaPotvrde")).getWrapperField()).getString());
        akGodina.setString(((izdanaPotvrdaTMPForm.getFormField("F.akGodina")).getWrapperField()).getString());
        dopunskiTekst.setString(((izdanaPotvrdaTMPForm.getFormField("F.dopunskiTekst")).getWrapperField()).getString());
        ispisNepolozPredmeta.setString(((izdanaPotvrdaTMPForm.getFormField("F.ispisNepolozPredmeta")).getWrapperField()).getString());
        paralelniStudij.setString(((izdanaPotvrdaTMPForm.getFormField("F.paralelniStudij")).getWrapperField()).getString());

        StudomatPotvrda studomatPotvrda = null;
        try {
            if (actionName.equals(TEST)) {
                try {
                    // A failure in chkObavioSve does not abort the trial. The interpreted error is
                    // shown with a question, and only a refusal returns without producing a PDF.
                    DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE chkObavioSve( " +
                            JMBAG.getQuotedFormatted() + ", " + sifVU.getQuotedFormatted() +
                            ", " + paralelniStudij.getQuotedFormatted() + ", " + akGodina.getQuotedFormatted() + ")");
                } catch (SQLException se) {
                    if (!MessageDialog.askConfirm(this, interpretiraj(se) +
                            "\nBudući da se radi o probnoj potvrdi, želite li nastaviti s pregledom? ", "Potvrda pregleda probne potvrde")) {
                        return;
                    }
                }
                // A trial certificate always carries sequence number 0 because it is not recorded.
                rbrPotvrda.setValue(0);
            }
            // Print has no prior check. evidIzdanaPotvrda gets eight form values plus the literal
            // 'D', and its single result is selected into rbrPotvrda. An SQLException here is not
            // caught locally, so the outer handler shows it and no PDF is made.
            if (actionName.equals(PRINT)) {
                WrapperField[] wfields = {rbrPotvrda};
                DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE evidIzdanaPotvrda( " +
                        JMBAG.getQuotedFormatted() + ", " + sifVU.getQuotedFormatted() +
                        ", " + paralelniStudij.getQuotedFormatted() + ", " + akGodina.getQuotedFormatted() +
                        ", " + sifPotvrda.getQuotedFormatted() + ", " + sifSvrhaPotvrde.getQuotedFormatted() +
                        ", " + oznJezik.getQuotedFormatted() + ", " + ispisNepolozPredmeta.getQuotedFormatted() + ", 'D'" + ")", wfields);
            }

            // The argument order follows the StudomatPotvrda constructor. The language code
            // travels as a string and the codes as Integers read back from the typed fields.
            studomatPotvrda = new StudomatPotvrda(sifPotvrda.getInteger(),
                    JMBAG.getString(),
                    oznJezik.getString(),
                    sifVU.getInteger(),
                    sifSvrhaPotvrde.getInteger(),
                    rbrPotvrda.getInteger(),
                    paralelniStudij.getString(),
                    ispisNepolozPredmeta.getString(),
                    dopunskiTekst.getString()
            );
            File pdfTempFile = null;
            String pdfTempFileName = null;
            try {
                // The temporary PDF keeps the "potvrda" prefix and ".pdf" suffix. It is marked to
                // be deleted on JVM exit rather than right away, so the browser started below can
                // still open it.
                pdfTempFile = File.createTempFile("potvrda", ".pdf");
                pdfTempFileName = pdfTempFile.getAbsolutePath();
                pdfTempFile.deleteOnExit();
            } catch (IOException io) {

                showError("Za vrijeme otvaranja pdf dokumenta dogodila se nepredviđena pogreška: \n" + io.getMessage());
                return;
            }
            try {
                studomatPotvrda.createPDF(pdfTempFileName);
            } catch (MultiLangXMLException e) {
                try {
                    String htmlFile = PropertyManager.getTempPath("potvrdaLangErr.html");
                    XML2HTMLConverter.transform(
                            e.getUnknownNames(),
                            ResourceManager.getDefaultXSLTStream("katalog/missingLangData.xsl"),
                            htmlFile
                    );
                    OSCall.startBrowser(htmlFile);
                    return;
                } catch (IOException e2) {
                    showError("Za vrijeme otvaranja html dokumenta s opisom nepostojećih naziva" +
                            "dogodila se nepredviđena pogreška: \n" + e2.getMessage());
                    return;
                } catch (TransformerException e3) {
                    showError("Za vrijeme stvaranja html dokumenta s opisom nepostojećih naziva" +
                            "dogodila se nepredviđena pogreška: \n" + e3.getMessage());
                    return;
                }
            }
            // Reached only when createPDF succeeded; the finished PDF is opened through the same
            // OS browser call.
            OSCall.startBrowser(pdfTempFileName);
            return;
        } catch (CustomException ce) {
            showError(interpretiraj(ce));
            return;
        } catch (SQLException s) {
            showError(interpretiraj(s));
            return;
        }
    }

    /**
     * Builds the message in one of three ways. With no chained exception, it is the plain message.
     * With a chained SQLException, it is the message, a colon and DbManager's reading of the SQL
     * error. Otherwise it is the message, the class name of ce itself and the chained message,
     * joined with no separator.
     */
    private String interpretiraj(CustomException ce) {
        String message = null;
        Exception next = ce.getNextException();
        if (next == null) {
            message = ce.getMessage();
        }
        else {
            if (next instanceof SQLException) {
                message = ce.getMessage() + ":" + DbManager.interpret((SQLException) next);
            } else {
                message = ce.getMessage() + ce.getClass().getName() + next.getMessage();
            }
        }

        return message;
    }

    /**
     * Overload for plain SQL errors, delegating wholly to DbManager.interpret.
     */
    private String interpretiraj(SQLException sqle) {
        return DbManager.interpret(sqle);
    }

    /**
     * In the testing environment errors go to the frame's message line as an ALERT; otherwise an
     * error dialog is shown with this frame as parent.
     */
    private void showError(String errorText) {
        if (ApplicationFrame.TESTING_ENVIRONMENT) {
            setMessage(errorText, Message.ALERT);
        } else {
            MessageDialog.error(this, errorText);
        }
    }
}
