/*
 * Builds a frame around one PotvrdaVUForm. The constructor sets the help ID. init then creates the
 * form, adds it both as a form and as the frame component, binds the PotvrdaVU list frame, and
 * makes four bindLookup calls: a free one and a grid one for Potvrda, and the same two for OrgJed.
 * Each pair of calls reuses one foreign-key array and one primary-key array, so both ways of
 * choosing a row are tied to the same fields of this form. The constants give the name, title,
 * menu text and fully qualified frame class for each binding.
 */
package isvu.app.standalone.gui.frame.basic;

import isvu.app.standalone.gui.form.basic.PotvrdaVUForm;

public class PotvrdaVUFrame extends hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame {
    /**
     * These three values are passed to bindList in init, for the list view that belongs to this
     * frame.
     */
    public static final String POTVRDAVU_LISTA_NAME = "potvrdaVU_lista";
    public static final String POTVRDAVU_LISTA_TITLE = "Potvrda na VU";
    public static final String POTVRDAVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PotvrdaVUListaFrame";
    public static final String POTVRDA_NAME = "potvrda";
    public static final String POTVRDA_TITLE = "Potvrda";
    public static final String POTVRDA_MENU = "Potvrda";
    public static final String POTVRDA_CLASS = "isvu.app.standalone.gui.frame.basic.PotvrdaFrame";
    public static final String POTVRDA_LISTA_NAME = "potvrda_lista";
    public static final String POTVRDA_LISTA_TITLE = "Lista-Potvrda";
    public static final String POTVRDA_LISTA_MENU = "Lista-Potvrda";
    public static final String POTVRDA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PotvrdaListaFrame";
    public static final String ORGJED_NAME = "orgJed";
    public static final String ORGJED_TITLE = "Ustrojstvena jedinica";
    public static final String ORGJED_MENU = "Ustrojstvena jedinica";
    public static final String ORGJED_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedFrame";
    public static final String ORGJED_LISTA_NAME = "orgJed_lista";
    public static final String ORGJED_LISTA_TITLE = "Lista-Ustrojstvena jedinica";
    public static final String ORGJED_LISTA_MENU = "Lista-Ustrojstvena jedinica";
    public static final String ORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedListaFrame";    
    /**
     * This field is assigned in init, not in the constructor, so it is null until init has run;
     * every bindLookup call below receives it.
     */
    protected PotvrdaVUForm potvrdaVUForm;
    public PotvrdaVUFrame() {
        setHelpIDString("ID_potvrdaVU");
    }

    @SuppressWarnings("unchecked")
    protected void init() {

        potvrdaVUForm = new PotvrdaVUForm(this);

        addForm(potvrdaVUForm);
        addFrameComponent(potvrdaVUForm);

        bindList(POTVRDAVU_LISTA_NAME, POTVRDAVU_LISTA_TITLE, POTVRDAVU_LISTA_CLASS);

        // The Potvrda arrays name F.sifPotvrda on both sides. The OrgJed arrays differ: F.sifVU on
        // this form stands against F.sifOrgJed on the OrgJed frame. A rename on either side must
        // therefore be made in its own array.
        Object[] bfFkPotvrda = new Object[]{"F.sifPotvrda"},	//	foreign key at potvrdaVU form		
        bfPkPotvrda = new Object[]{"F.sifPotvrda"},						//	primary keys at potvrda form
        bfFkOrgJed = new Object[]{"F.sifVU"},	//	foreign key at potvrdaVU form		
        bfPkOrgJed = new Object[]{"F.sifOrgJed"};

        bindLookup("Lookup free", 
		POTVRDA_TITLE,
		POTVRDA_NAME,
		POTVRDA_MENU,
		POTVRDA_CLASS,
		potvrdaVUForm,
		bfFkPotvrda,
		bfPkPotvrda);

        bindLookup("Lookup grid", 
		POTVRDA_LISTA_TITLE,
		POTVRDA_LISTA_NAME,
		POTVRDA_LISTA_MENU,
		POTVRDA_LISTA_CLASS,
		potvrdaVUForm,
		bfFkPotvrda,
		bfPkPotvrda);

        // The second pair repeats the pattern for OrgJed, with the same two key arrays in the free
        // and the grid call.
        bindLookup("Lookup free", 
		ORGJED_TITLE,
		ORGJED_NAME,
		ORGJED_MENU,
		ORGJED_CLASS,
		potvrdaVUForm,
		bfFkOrgJed,
		bfPkOrgJed);

        bindLookup("Lookup grid", 
		ORGJED_LISTA_TITLE,
		ORGJED_LISTA_NAME,
		ORGJED_LISTA_MENU,
		ORGJED_LISTA_CLASS,
		potvrdaVUForm,
		bfFkOrgJed,
		bfPkOrgJed);
    }

}
