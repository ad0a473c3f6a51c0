/*
 * Builds a two-pane frame with a calendar header on top and a list of teaching weeks below, where
 * the list follows the header's current record. init creates both forms, registers them with
 * addForm, stacks them in a split container and binds them. It then binds a list frame to the
 * header. preview hands the whole frame to the shared master-detail report preview.
 */
package isvu.app.standalone.gui.frame.nasplan;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;

import isvu.app.standalone.gui.form.nasplan.DanGeneralnoGlavaForm;
import isvu.app.standalone.gui.form.nasplan.TjedanNastavaListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

/**
 * Tjedni nastave: akademski kalendar visokog učilišta (glava, održava se u okviru
 * DanGeneralnoMDFrame) i tjedni nastave te akademske godine.
 */
public class TjedanNastavaMDFrame extends ClassicFormFrame {

    /**
     * Name, title and class of the list frame that init passes to bindList. The class is named by
     * a string, not by a type reference.
     */
    public static final String DANGENERALNO_LISTA_NAME = "danGeneralnoGlava_lista";
    public static final String DANGENERALNO_LISTA_TITLE = "Lista - Akademske godine s kalendarima";
    public static final String DANGENERALNO_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.DanGeneralnoGlavaListaFrame";

    protected DanGeneralnoGlavaForm danGeneralnoGlavaForm;
    protected TjedanNastavaListaForm tjedanNastavaListaForm;

    public TjedanNastavaMDFrame() {
        setHelpIDString("ID_tjedanNastava");
    }

    protected void init() {
        // kalendar je ovdje samo glava: nema unosa, izmjene ni brisanja
        danGeneralnoGlavaForm = new DanGeneralnoGlavaForm(this) {
            @Override
            protected boolean isActionPermittedRoot(String action) {
                // Actions are matched by their full label, including the key hint, so these three
                // are blocked only when the label matches exactly. Every other action falls
                // through to the inherited check.
                if (action.equals("Obri\u0161i (F3)") || action.equals("Unesi (F8)")
                    || action.equals("Izmijeni (F9)")) return false;
                return super.isActionPermittedRoot(action);
            }
        };
        tjedanNastavaListaForm = new TjedanNastavaListaForm(this);

        addForm(danGeneralnoGlavaForm);
        addForm(tjedanNastavaListaForm);

        SplitFrameContainer spl = new SplitFrameContainer();
        spl.addTopFrameComponent(danGeneralnoGlavaForm);
        spl.addBottomFrameComponent(tjedanNastavaListaForm);
        addFrameComponent(spl);

        // ustrojstvena jedinica kalendara je visoko učilište tjedana nastave
        Object[] bf1 = { "F.sifOrgJed", "F.akGodina" };
        Object[] bf2 = { "F.sifVU", "F.akGodina" };
        // The two arrays pair by position: the header's F.sifOrgJed goes with the list's F.sifVU,
        // and F.akGodina goes with F.akGodina.
        bindMDForms(danGeneralnoGlavaForm, tjedanNastavaListaForm, bf1, bf2);

        bindList(DANGENERALNO_LISTA_NAME, DANGENERALNO_LISTA_TITLE, DANGENERALNO_LISTA_CLASS);
    }

    public void preview() {
        IsvuMDFrameReportPreview.preview(this);
    }
}
