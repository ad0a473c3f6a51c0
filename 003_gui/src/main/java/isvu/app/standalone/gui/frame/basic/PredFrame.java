/*
 * Builds a frame around one PredForm. init creates the form, adds it as both form and frame
 * component, and binds the list frame named by the PRED_LISTA constants. It then binds a free
 * lookup and a grid lookup to the OrgJed frames. Both lookups share one pair of key arrays, which
 * link this form's F.sifVU to F.sifOrgJed on the OrgJed frame.
 */
package isvu.app.standalone.gui.frame.basic;

import isvu.app.standalone.gui.form.basic.PredForm;

public class PredFrame extends hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame {
    public static final String PRED_LISTA_NAME = "pred_lista";
    public static final String PRED_LISTA_TITLE = "Lista-";
    public static final String PRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PredListaFrame";
    public static final String ORGJED_NAME = "orgJed";
    public static final String ORGJED_TITLE = "Visoko učilište";
    public static final String ORGJED_MENU = "Visoko učilište";
    public static final String ORGJED_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedFrame";
    public static final String ORGJED_LISTA_NAME = "orgJed_lista";
    public static final String ORGJED_LISTA_TITLE = "Lista-Visoko učilište";
    public static final String ORGJED_LISTA_MENU = "Lista-Visoko učilište";
    public static final String ORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedListaFrame";    
    /**
     * This field is set in init and is null before then.
     */
    protected PredForm predForm;

    @SuppressWarnings("unchecked")
    protected void init() {

        predForm = new PredForm(this);

        addForm(predForm);
        addFrameComponent(predForm);

        bindList(PRED_LISTA_NAME, PRED_LISTA_TITLE, PRED_LISTA_CLASS);
        
        // The field names differ on the two sides, F.sifVU here and F.sifOrgJed there, so the two
        // arrays have to be edited together.
        Object[] bfFkOrgJed = new Object[]{"F.sifVU"},	//	foreign key at predmet form		
        bfPkOrgJed = new Object[]{"F.sifOrgJed"};

        bindLookup("Lookup free", 
		ORGJED_TITLE,
		ORGJED_NAME,
		ORGJED_MENU,
		ORGJED_CLASS,
		predForm,
		bfFkOrgJed,
		bfPkOrgJed);

        bindLookup("Lookup grid", 
		ORGJED_LISTA_TITLE,
		ORGJED_LISTA_NAME,
		ORGJED_LISTA_MENU,
		ORGJED_LISTA_CLASS,
		predForm,
		bfFkOrgJed,
		bfPkOrgJed);

    }

}
