/*
 * Single-form frame whose init creates one DuznostMLForm, registers it both as a form and as the
 * visible component, and binds the list frame named by the three constants so the record list can
 * be opened from here.
 */
package isvu.app.standalone.gui.frame.katalog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.katalog.DuznostMLForm;

public class DuznostMLFrame extends ClassicFormFrame {

    public static final String DUZNOSTML_LISTA_NAME = "duznost_lista";
    public static final String DUZNOSTML_LISTA_TITLE = "Lista - Dužnost";
    public static final String DUZNOSTML_LISTA_CLASS = "isvu.app.standalone.gui.frame.katalog.DuznostMLListaFrame";

    protected DuznostMLForm duznostForm;

    public DuznostMLFrame() {
        setHelpIDString( "ID_strucni_naziv" );
    }

    @Override
    protected void init(){
        duznostForm = new DuznostMLForm( this );
        addForm( duznostForm );
	addFrameComponent( duznostForm );
	bindList( DUZNOSTML_LISTA_NAME, DUZNOSTML_LISTA_TITLE, DUZNOSTML_LISTA_CLASS );
    }
}
