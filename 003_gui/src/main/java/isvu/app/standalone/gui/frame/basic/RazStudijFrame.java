/*
 * Builds a frame around one RazStudijForm. init creates the form, adds it as both form and frame
 * component, and binds the RazStudij list frame. It then binds a free lookup and a grid lookup to
 * the VrStudij frames. Both lookups share one key pair, which links F.oznVrStudij on this form to
 * the field of the same name on the VrStudij frame.
 */
package isvu.app.standalone.gui.frame.basic;

import isvu.app.standalone.gui.form.basic.RazStudijForm;

public class RazStudijFrame extends hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame {
    public static final String RAZSTUDIJ_LISTA_NAME = "razStudij_lista";
    public static final String RAZSTUDIJ_LISTA_TITLE = "Lista-";
    public static final String RAZSTUDIJ_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.RazStudijListaFrame";
    public static final String VRSTUDIJ_NAME = "vrStudij";
    public static final String VRSTUDIJ_TITLE = "Vrsta studija";
    public static final String VRSTUDIJ_MENU = "Vrsta studija";
    public static final String VRSTUDIJ_CLASS = "isvu.app.standalone.gui.frame.basic.VrStudijFrame";
    public static final String VRSTUDIJ_LISTA_NAME = "vrStudij_lista";
    public static final String VRSTUDIJ_LISTA_TITLE = "Lista-Vrsta studija";
    public static final String VRSTUDIJ_LISTA_MENU = "Lista-Vrsta studija";
    public static final String VRSTUDIJ_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrStudijListaFrame";    
    /**
     * This field is set in init and is null until then; both bindLookup calls receive it.
     */
    protected RazStudijForm razStudijForm;

    @SuppressWarnings("unchecked")
    protected void init() {

        razStudijForm = new RazStudijForm(this);

        addForm(razStudijForm);
        addFrameComponent(razStudijForm);

        bindList(RAZSTUDIJ_LISTA_NAME, RAZSTUDIJ_LISTA_TITLE, RAZSTUDIJ_LISTA_CLASS);

        // These arrays use C-style declarators, but each is still a one-element Object array, the
        // same as the new Object[]{...} form used in the other frames.
        Object bfFkVrStudij[] = {"F.oznVrStudij"},
               bfPkVrStudij[] = {"F.oznVrStudij"}; 

        bindLookup(    "Lookup free", 
                       VRSTUDIJ_TITLE,
                       VRSTUDIJ_NAME,
                       VRSTUDIJ_MENU,
                       VRSTUDIJ_CLASS,
                       razStudijForm,
                       bfFkVrStudij,
                       bfPkVrStudij);

        // The grid variant passes the same form and key arrays, with the VRSTUDIJ_LISTA constants
        // in place of the VRSTUDIJ ones.
        bindLookup(    "Lookup grid", 
                       VRSTUDIJ_LISTA_TITLE,
                       VRSTUDIJ_LISTA_NAME,
                       VRSTUDIJ_LISTA_MENU,
                       VRSTUDIJ_LISTA_CLASS,
                       razStudijForm,
                       bfFkVrStudij,
                       bfPkVrStudij);
    }

}
