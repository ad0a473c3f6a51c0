/*
 * Builds a master-detail frame: a header form on top and a list form below, linked on sifVU and
 * akGodina, plus two report actions. init creates and wires the forms. addCustomToolbarButtons
 * offers both report actions as a toolbar menu or a sidebar pane. executeCustomAction presets the
 * field chooser, then builds the report on a LongJobThread run by a LongJobDialog.
 * isActionPermittedByFrame always refuses insert, edit, delete and preferences, and enables the
 * reports only while both forms hold stable data.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ToolbarMenuButton;
import hr.fer.zpm.app.standalone.gui.dialog.LongJobDialog;
import hr.fer.zpm.app.standalone.gui.dialog.LongJobThread;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.app.standalone.gui.report.MDFrameReportExcelFlat;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.basic.IzvjestajPrijavniListoviGlavaForm;
import isvu.app.standalone.gui.form.basic.IzvjestajPrijavniListoviTempListaForm;
import isvu.app.standalone.gui.report.izvjesca.IzvjestajPrijavniListoviReportFFChooserDialog;
import isvu.db.wrapper.basic.IzvjestajPrijavniListoviGlavaWrapper;
import isvu.db.wrapper.basic.IzvjestajPrijavniListoviTempWrapper;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

public class IzvjestajPrijavniListoviFrame extends ClassicFormFrame {

    /**
     * These labels are shown as the menu and link text and are also the strings matched against
     * the action in executeCustomAction and isActionPermittedByFrame, so the visible text and the
     * action matching must change together.
     */
    private final String IZVJESTAJ_MENU="Izrada izvještaja";
    private final String IZVJESTAJ1="S opisom";
    private final String IZVJESTAJ2="Samo šifre";

    private IzvjestajPrijavniListoviGlavaForm izvjestajPrijavniListoviGlava;
    private IzvjestajPrijavniListoviTempListaForm izvjestajPrijavniListoviLista;

    protected void init() {

        izvjestajPrijavniListoviGlava = new IzvjestajPrijavniListoviGlavaForm(this);
        izvjestajPrijavniListoviLista = new IzvjestajPrijavniListoviTempListaForm(this,"Prijavni listovi");
        // Users cannot drag the list table's columns into another order.
        izvjestajPrijavniListoviLista.getTablePanel().getTableHeader().setReorderingAllowed(false);

        addForm(izvjestajPrijavniListoviGlava);
        addForm(izvjestajPrijavniListoviLista);

        //spajanje
        final IzvjestajPrijavniListoviGlavaWrapper masterWrapper = (IzvjestajPrijavniListoviGlavaWrapper) izvjestajPrijavniListoviGlava.getWrapper();
        // These casts require the forms' getWrapper to return these exact wrapper types; any other
        // type throws ClassCastException during init.
        final IzvjestajPrijavniListoviTempWrapper wrapperIPL = (IzvjestajPrijavniListoviTempWrapper) izvjestajPrijavniListoviLista.getWrapper();

        izvjestajPrijavniListoviLista.setMultiFormQueryEnabled(true);
        // The two arrays pair by position: masterWrapper.sifVU goes to wrapperIPL.sifVU and
        // masterWrapper.akGodina goes to wrapperIPL.akGodina, so a query on the header also
        // carries these two values to the list.
        izvjestajPrijavniListoviGlava.addMultiformQbeConnection(izvjestajPrijavniListoviLista,null,
                new WrapperField[]{masterWrapper.sifVU,masterWrapper.akGodina},
                new WrapperField[]{wrapperIPL.sifVU,wrapperIPL.akGodina});

        SplitFrameContainer sp1 = new SplitFrameContainer();
        sp1.addTopFrameComponent(izvjestajPrijavniListoviGlava);
        sp1.addBottomFrameComponent(izvjestajPrijavniListoviLista);
        addFrameComponent(sp1);

        // The same field names serve on both sides, so the list follows the header on F.sifVU and
        // F.akGodina.
        Object[] bf1 = {"F.sifVU","F.akGodina"};
        bindMDForms(izvjestajPrijavniListoviGlava, izvjestajPrijavniListoviLista, bf1, bf1);
    }

    @Override
    public void addCustomToolbarButtons() {
        // Version 1 gets a toolbar drop-down with a separator; any other version gets a sidebar
        // pane with a gap. The two entries are the same in both cases.
        if (GUIApplicationContext.getGuiVersion() == 1) {
            addCustomToolbarMenuButton(new ToolbarMenuButton(IZVJESTAJ_MENU),
                new JComponent[]{
                    new JMenuItem(IZVJESTAJ1),
                    new JSeparator(),
                    new JMenuItem(IZVJESTAJ2)
                }
            );
        } else {
            addCustomSideBarTaskPane(IZVJESTAJ_MENU,
                new JComponent[]{
                    createLinkButtonForSideBar(IZVJESTAJ1),
                    createSideBarGap(),
                    createLinkButtonForSideBar(IZVJESTAJ2)
                }
            );
        }
    }

    @Override
    public void executeCustomAction(String action) {

        // No other action is handled here.
        if (action.equals(IZVJESTAJ1) || action.equals(IZVJESTAJ2)) {

            // Inside the anonymous LongJobThread, this would mean the thread, so the frame is
            // saved in a final local for createAndShowReport.
            final ClassicFormFrame frame = this;

            IzvjestajPrijavniListoviReportFFChooserDialog report =
                new IzvjestajPrijavniListoviReportFFChooserDialog(
                    this, "Odabir polja za izvještaj",this.getDefaultForm(), this.getForms().getList());
            report.setLocation(GUIApplicationContext.getCenteredOnParent(report, this));

            // IZVJESTAJ1 pre-checks every field through checkSvaPolja; IZVJESTAJ2 goes through
            // checkSamoSifre instead.
            if (action.equals(IZVJESTAJ1)) {
                report.checkSvaPolja();
            } else {
                report.checkSamoSifre();
            }

            // ok() is called straight after the preset, and the checked field and form names are
            // read right after it.
            report.ok();

            List<String> checkedFFNames = report.getCheckedFFNames();
            List<String> checkedFormNames = report.getCheckedFormNames();

            final MDFrameReportExcelFlat excel = new MDFrameReportExcelFlat(checkedFFNames, checkedFormNames);

            // Both outcomes store a result on the dialog before super.run(). A failure is recorded
            // as RESULT_ERROR with the exception attached as the result object, so it is not
            // rethrown.
            LongJobThread job = new LongJobThread() {
                @Override
                public void run() {
                    try {
                        excel.createAndShowReport("Duga imena stupaca","Bez ispisa naziva tablica",false,frame,null,false,true);
                        dialog.setResult(LongJobDialog.RESULT_OK);
                    } catch (Exception e) {
                        dialog.setResult(LongJobDialog.RESULT_ERROR);
                        dialog.setResultObject(e);
                    }
                    super.run();
                }
            };

            // These overrides supply the failure and success messages for the two result codes the
            // job sets.
            LongJobDialog d = new LongJobDialog(
                getMainFrame(),this, "Izrada izvještaja o prijavnim listovima za DZS",null,0
            ) {
                @Override
                public void messageError() {
                    MessageDialog.error(parentComponent, "Pogreška prilikom izrade izvještaja.",
                        "Izrada izvještaja nije uspjela");
                }
                @Override
                public void messageOK() {
                    MessageDialog.information("Izvještaj o prijavnim listovima za DZS uspješno je napravljen.");
                }
            };
            // The job must be attached before startJob is called.
            d.setJob(job);
            d.startJob();
        }
    }

    /**
     * Provjerava dodatna prava(zabrane)
     */
    @Override
    protected boolean isActionPermittedByFrame(String action) {
        if (action.equals("Unesi (F8)")||
            action.equals("Izmijeni (F9)")||
            action.equals("Obri\u0161i (F3)")||
            action.equals("Preferences")) return false;
        else if (action.equals(IZVJESTAJ1) || action.equals(IZVJESTAJ2)){
            // All four checks must pass, so if either form is empty or not in a stable state, both
            // report actions are disabled.
            return izvjestajPrijavniListoviGlava.getFsa().isDataState() &&
                   izvjestajPrijavniListoviGlava.getFsa().isStableState() &&
                   izvjestajPrijavniListoviLista.getFsa().isDataState() &&
                   izvjestajPrijavniListoviLista.getFsa().isStableState();
        }
        else return super.isActionPermittedByFrame(action);
    }
}
