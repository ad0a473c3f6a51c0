/*
 * Builds a master-detail frame with a place form on top and a temporary list of case forms below.
 * The top form refuses insert, edit and delete, and the list follows it on oznDrzava and postOzn.
 * init also binds a list view for the top form, country and county lookups on the top form, and a
 * language-case grid lookup on the list.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;

import isvu.app.standalone.gui.form.basic.MjestoForm;
import isvu.app.standalone.gui.form.basic.MjestoPadezTempListaForm;

/**
 * Frame koji je sastavljen od forme mjesto i liste padeža mjesta
 *
 */
public class MjestoPadezMDFrame extends ClassicFormFrame {

    // lista mjesta za glavnu formu

    public static final String GLAVALISTA_LISTA_NAME = "mjestoPadezGlava_lista";
    public static final String GLAVALISTA_LISTA_TITLE = "Lista mjesta";
    public static final String GLAVALISTA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.MjestoListaFrame";

    /**
     * Each lookup has a NAME, TITLE, MENU and CLASS group passed to bindLookup. The class is given
     * as a string, so the compiler does not check it.
     */
    public static final String DRZAVA_NAME = "drzava";
    public static final String DRZAVA_TITLE = "Država";
    public static final String DRZAVA_MENU = "Država";
    public static final String DRZAVA_CLASS = "isvu.app.standalone.gui.frame.basic.DrzavaFrame";

    public static final String DRZAVA_LISTA_NAME = "drzava_lista";
    public static final String DRZAVA_LISTA_TITLE = "Lista-Država";
    public static final String DRZAVA_LISTA_MENU = "Lista-Država";
    public static final String DRZAVA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.DrzavaListaFrame";

    public static final String ZUPANIJA_NAME = "zupanija";
    public static final String ZUPANIJA_TITLE = "Županija";
    public static final String ZUPANIJA_MENU = "Županija";
    public static final String ZUPANIJA_CLASS = "isvu.app.standalone.gui.frame.basic.ZupanijaFrame";

    public static final String ZUPANIJA_LISTA_NAME = "zupanija_lista";
    public static final String ZUPANIJA_LISTA_TITLE = "Lista-Županija";
    public static final String ZUPANIJA_LISTA_MENU = "Lista-Županija";
    public static final String ZUPANIJA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.ZupanijaListaFrame";

    public static final String PADEZJEZIK_LISTA_NAME = "padezJezik_lista";
    public static final String PADEZJEZIK_LISTA_TITLE = "Lista-padeži na jeziku";
    public static final String PADEZJEZIK_LISTA_MENU = "Lista-padeži na jeziku";
    public static final String PADEZJEZIK_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PadezJezikListaFrame";

    /**
     * Subclassed anonymously in init, so the form can be browsed and queried but not edited.
     */
    protected MjestoForm mjestoGlava;       //user forma
    protected MjestoPadezTempListaForm mjestoPadezTempLista;//lista forma

    public MjestoPadezMDFrame() {
        setHelpIDString("ID_mjestoPadez");
    }

    protected void init() {
        mjestoGlava = new MjestoForm(this){
            @Override
            protected boolean isActionPermittedRoot(String action) {
                // u glavnoj formi nije dopušten unos, izmjena ni brisanje
                if (action.equals("Obri\u0161i (F3)")||action.equals("Unesi (F8)")
                    || action.equals("Izmijeni (F9)")) return false;
                else return super.isActionPermittedRoot(action);
            }
        };
        mjestoPadezTempLista = new MjestoPadezTempListaForm(this);

        addForm(mjestoGlava);
        addForm(mjestoPadezTempLista);

        // The query link between the two forms is given as a path string with no field arrays.
        mjestoPadezTempLista.setMultiFormQueryEnabled(true);
        mjestoGlava.addMultiformQbeConnection(mjestoPadezTempLista,"/mjestoPadezTemp/mjesto");

        SplitFrameContainer spl = new SplitFrameContainer();
        spl.addTopFrameComponent(mjestoGlava);
        spl.addBottomFrameComponent(mjestoPadezTempLista);

        addFrameComponent(spl);

        // One array serves both sides, so the list follows the top form on the pair oznDrzava and
        // postOzn.
        Object[] bf1 = { "F.oznDrzava", "F.postOzn" };
        bindMDForms(mjestoGlava, mjestoPadezTempLista, bf1, bf1);

        bindList(GLAVALISTA_LISTA_NAME, GLAVALISTA_LISTA_TITLE, GLAVALISTA_LISTA_CLASS);

        Object[] bfFkDrzava = { "F.oznDrzava" };
        Object[] bfPkDrzava = { "F.oznDrzava" };
        Object[] bfFkZupanija = { "F.sifZupanija" };
        Object[] bfPkZupanija = { "F.sifZupanija" };
        // The language-case lookup keys on two fields, oznJezik and oznPadez, paired by position.
        Object[] bfFkPadezJezik = { "F.oznJezik","F.oznPadez" };
        Object[] bfPkPadezJezik = { "F.oznJezik","F.oznPadez" };

        // Country and county each get a free and a grid lookup on the top form. The language-case
        // lookup has only a grid variant, and it is bound to the list form, so it fills list rows
        // rather than the place.
        bindLookup("Lookup free", DRZAVA_TITLE,DRZAVA_NAME, DRZAVA_MENU,DRZAVA_CLASS, mjestoGlava, bfFkDrzava, bfPkDrzava);
        bindLookup("Lookup grid", DRZAVA_LISTA_TITLE,DRZAVA_LISTA_NAME, DRZAVA_LISTA_MENU,DRZAVA_LISTA_CLASS, mjestoGlava, bfFkDrzava, bfPkDrzava);
        bindLookup("Lookup free", ZUPANIJA_TITLE,ZUPANIJA_NAME, ZUPANIJA_MENU,ZUPANIJA_CLASS, mjestoGlava, bfFkZupanija, bfPkZupanija);
        bindLookup("Lookup grid", ZUPANIJA_LISTA_TITLE,ZUPANIJA_LISTA_NAME, ZUPANIJA_LISTA_MENU,ZUPANIJA_LISTA_CLASS, mjestoGlava, bfFkZupanija, bfPkZupanija);
        bindLookup("Lookup grid", PADEZJEZIK_LISTA_TITLE, PADEZJEZIK_LISTA_NAME, PADEZJEZIK_LISTA_MENU, PADEZJEZIK_LISTA_CLASS, mjestoPadezTempLista, bfFkPadezJezik, bfPkPadezJezik);
    }
}
