/*
 * Single-form frame that edits records through StrucniNazivMLForm, with a bound list frame and
 * four lookups. init registers the form, binds the list, and then binds a free-form and a grid
 * lookup for stručna sprema and the same pair for razina studija, all attached to that one form.
 * The help ID set in the constructor is the same string that DuznostMLFrame sets.
 */
package isvu.app.standalone.gui.frame.katalog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.katalog.StrucniNazivMLForm;

public class StrucniNazivMLFrame extends ClassicFormFrame {

    public static final String STRUCNINAZIVML_LISTA_NAME = "strucniNaziv_lista";
    public static final String STRUCNINAZIVML_LISTA_TITLE = "Lista-Stručni naziv";
    public static final String STRUCNINAZIVML_LISTA_CLASS = "isvu.app.standalone.gui.frame.katalog.StrucniNazivMLListaFrame";
    /**
     * Name, title, menu caption and class for each lookup frame. init passes them to bindLookup in
     * the order title, name, menu, class, which differs from the name, title, class order that
     * bindList takes.
     */
    public static final String RAZSTUDIJ_NAME = "razStudij";
    public static final String RAZSTUDIJ_TITLE = "Razina studija";
    public static final String RAZSTUDIJ_MENU = "Razina studija";
    public static final String RAZSTUDIJ_CLASS = "isvu.app.standalone.gui.frame.katalog.RazStudijMLFrame";
    public static final String RAZSTUDIJ_LISTA_NAME = "razStudij_lista";
    public static final String RAZSTUDIJ_LISTA_TITLE = "Lista-Razina studija";
    public static final String RAZSTUDIJ_LISTA_MENU = "Lista-Razina studija";
    public static final String RAZSTUDIJ_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.RazStudijListaFrame";
    public static final String STRUCNASPREMA_NAME = "strucnaSprema";
    public static final String STRUCNASPREMA_TITLE = "Stručna sprema";
    public static final String STRUCNASPREMA_MENU = "Stručna sprema";
    public static final String STRUCNASPREMA_CLASS = "isvu.app.standalone.gui.frame.basic.StrSpremaFrame";
    public static final String STRUCNASPREMA_LISTA_NAME = "strucnaSprema_lista";
    public static final String STRUCNASPREMA_LISTA_TITLE = "Lista-Stručna sprema";
    public static final String STRUCNASPREMA_LISTA_MENU = "Lista-Stručna sprema";
    public static final String STRUCNASPREMA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StrSpremaListaFrame";

    protected StrucniNazivMLForm strucniNazivForm;

    public StrucniNazivMLFrame() {
        setHelpIDString( "ID_strucni_naziv" );
    }

    @Override
    protected void init(){
        strucniNazivForm = new StrucniNazivMLForm( this );
        addForm( strucniNazivForm );
	addFrameComponent( strucniNazivForm );
	bindList( STRUCNINAZIVML_LISTA_NAME, STRUCNINAZIVML_LISTA_TITLE, STRUCNINAZIVML_LISTA_CLASS );

        // Each lookup pairs a field with the same-named field of the looked-up frame:
        // F.sifStrSprema for stručna sprema and F.sifRazStudij for razina studija. The free and
        // grid variants of one lookup share the same arrays.
        Object bf11[] = { "F.sifStrSprema" };
	Object bf12[] = { "F.sifStrSprema" };
	Object bf21[] = { "F.sifRazStudij" };
	Object bf22[] = { "F.sifRazStudij" };
	bindLookup( "Lookup free", STRUCNASPREMA_TITLE, STRUCNASPREMA_NAME, STRUCNASPREMA_MENU, STRUCNASPREMA_CLASS, strucniNazivForm, bf11, bf12 );
	bindLookup( "Lookup grid", STRUCNASPREMA_LISTA_TITLE, STRUCNASPREMA_LISTA_NAME, STRUCNASPREMA_LISTA_MENU, STRUCNASPREMA_LISTA_CLASS, strucniNazivForm, bf11, bf12 );
	bindLookup( "Lookup free", RAZSTUDIJ_TITLE, RAZSTUDIJ_NAME, RAZSTUDIJ_MENU, RAZSTUDIJ_CLASS, strucniNazivForm, bf21, bf22 );
	bindLookup( "Lookup grid", RAZSTUDIJ_LISTA_TITLE, RAZSTUDIJ_LISTA_NAME, RAZSTUDIJ_LISTA_MENU, RAZSTUDIJ_LISTA_CLASS, strucniNazivForm, bf21, bf22 );
    }


}
