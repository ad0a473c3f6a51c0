/*
 * Builds a master-detail frame with an OgranIstovNastForm on top and an
 * OgranIstovNastPredListaForm list below, linked on sifOgran, akGodina and rbrElUstNast. Four
 * lookup lists are bound, two filling master fields and two filling list fields, plus a full list
 * of master records. When one of those lookup frames opens, customizeOpening looks at its name and
 * pre-fills query criteria in its form from the current master and list values. For the vrNastVU
 * lookup it can also add an EXISTS subquery over optPred.
 */
package isvu.app.standalone.gui.frame.raspored;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.basic.OgranIstovNastPredListaForm;
import isvu.app.standalone.gui.form.raspored.OgranIstovNastForm;

public class OgranIstovNastMDFrame extends ClassicFormFrame {

    /**
     * Each NAME constant is the key given to bindLookup or bindList. customizeOpening compares it
     * with the opened child frame's name to choose the filters it applies.
     */
    public static final String OGRANISTOVNAST_LISTA_NAME = "ogranIstovNast_lista";
    public static final String OGRANISTOVNAST_LISTA_TITLE = "Lista - ograničenja za istovremeno izvođenje predmeta";
    public static final String OGRANISTOVNAST_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OgranIstovNastListaFrame";
    public static final String USERVU_LISTA_NAME = "userVU_lista";
	public static final String USERVU_LISTA_TITLE = "Lista-Visoko učilište";
	public static final String USERVU_LISTA_MENU = "Lista-Visoko učilište";
	public static final String USERVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.UserVUListaFrame";
	public static final String RBRELUSTNAST_LISTA_NAME = "nazRbrElUstNast_lista";
	public static final String RBRELUSTNAST_LISTA_TITLE = "Lista-semestri u ak.godini";
	public static final String RBRELUSTNAST_LISTA_MENU = "Lista-semestri u ak.godini";
	public static final String RBRELUSTNAST_LISTA_CLASS =	"isvu.app.standalone.gui.frame.basic.RbrElUstNastListaFrame";
    public static final String KIPAKGOD_LISTA_NAME = "kompIzvPredAkGod_lista"; 
    public static final String KIPAKGOD_LISTA_TITLE = "Lista-komponte predmeta u akademskoj godini";
	public static final String KIPAKGOD_LISTA_MENU = "Lista-komponte predmeta u akademskoj godini";
	public static final String KIPAKGOD_LISTA_CLASS =	"isvu.app.standalone.gui.frame.basic.KompIzvPredAkGodListaFrame";
	public static final String VRNASTVU_LISTA_NAME = "vrNastVU_lista";
	public static final String VRNASTVU_LISTA_TITLE = "Lista-Vrsta nastave na visokom učilištu";
	public static final String VRNASTVU_LISTA_MENU = "Lista-Vrsta nastave na visokom učilištu";
	public static final String VRNASTVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrNastVUListaFrame";
     
    protected OgranIstovNastForm ogranIstovNastForm;    
    protected OgranIstovNastPredListaForm ogranIstovNastPredListaForm;
    
	public OgranIstovNastMDFrame() {
		super();
		setHelpIDString("ID_ogranIstov");
	}

    protected void init() {
    	
    	ogranIstovNastForm = new OgranIstovNastForm(this);
    	ogranIstovNastPredListaForm = new OgranIstovNastPredListaForm(this);


    	addForm(ogranIstovNastForm);
    	addForm(ogranIstovNastPredListaForm);

    	ogranIstovNastPredListaForm.setMultiFormQueryEnabled(true);
		// Unlike a field-pair connection, this one uses a path, so master criteria reach the list
		// through that relation.
		ogranIstovNastForm.addMultiformQbeConnection(ogranIstovNastPredListaForm, "/ogranIstovNastPred/ogranIstovNast");
		
		SplitFrameContainer splitContainer = new SplitFrameContainer();
        splitContainer.addTopFrameComponent(ogranIstovNastForm);
        splitContainer.addBottomFrameComponent(ogranIstovNastPredListaForm);
        addFrameComponent(splitContainer);   		
		// The three link fields carry the same names on both sides.
		Object [] linkFields = new Object [] {"F." + "sifOgran", "F." + "akGodina", "F." + "rbrElUstNast"};
		bindMDForms(ogranIstovNastForm, ogranIstovNastPredListaForm, linkFields, linkFields );
		
		// Choosing a row in the userVU list writes its sifOrgJed into the master's sifVU.
		Object [] bfFkOrgJed = new Object [] {"F." + "sifVU"};		
		Object [] bfPkOrgJed = new Object [] {"F." + "sifOrgJed" };
		
		Object [] bfFkKIPAkGod = new Object [] {"F." + "sifPred", "F." + "rbrIzvedba", "F." + "rbrKompIzvPred"};		
		Object [] bfPkKIPAkGod = new Object [] {"F." + "sifPred", "F." + "rbrIzvedba", "F." + "rbrKompIzvPred"};
		
		// The key pairs differ by name. Picking a semester row fills oznElUstNast from
		// oznElUstNast and rbrElUstNast from the row's rbr column.
		Object [] bfFKRbrElUstNast = new Object [] {"F." + "oznElUstNast", "F." + "rbrElUstNast"};		
		Object [] bfPKRbrElUstNast = new Object [] {"F." + "oznElUstNast", "F." + "rbr"};	
		
		Object [] bfFkVrNastVU = new Object[] {"F." + "oznVrNast"};		
		Object [] bfPkVrNastVU = new Object[] {"F." + "oznVrNast"};
		
		// The user VU and semester lookups fill the master form, while the component and vrNastVU
		// lookups below fill the list form.
		bindLookup("Lookup grid", USERVU_LISTA_MENU, USERVU_LISTA_NAME, USERVU_LISTA_TITLE, USERVU_LISTA_CLASS, 
				ogranIstovNastForm, bfFkOrgJed, bfPkOrgJed);
			
		bindLookup("Lookup grid", RBRELUSTNAST_LISTA_MENU, RBRELUSTNAST_LISTA_NAME, RBRELUSTNAST_LISTA_TITLE, RBRELUSTNAST_LISTA_CLASS, 
				ogranIstovNastForm, bfFKRbrElUstNast, bfPKRbrElUstNast);
		
		bindLookup("Lookup grid", KIPAKGOD_LISTA_MENU, KIPAKGOD_LISTA_NAME, KIPAKGOD_LISTA_TITLE, KIPAKGOD_LISTA_CLASS, 
				ogranIstovNastPredListaForm, bfFkKIPAkGod, bfPkKIPAkGod);
		
		bindLookup("Lookup grid", VRNASTVU_LISTA_MENU, VRNASTVU_LISTA_NAME, VRNASTVU_LISTA_TITLE, VRNASTVU_LISTA_CLASS, 
				ogranIstovNastPredListaForm, bfFkVrNastVU, bfPkVrNastVU);
		
		// Registers the full list of master records under OGRANISTOVNAST_LISTA_NAME.
		bindList(OGRANISTOVNAST_LISTA_NAME, OGRANISTOVNAST_LISTA_TITLE, OGRANISTOVNAST_LISTA_CLASS);
		
    }  // init()
    
    public void refetchAllForms() {
    	// Only the detail list is fetched again; the master record is not re-read.
    	ogranIstovNastPredListaForm.refetch();
    }
    
    protected void customizeOpening() 
    {
    	// lastChild is the lookup frame being opened. Criteria set on its default form make it
    	// open already narrowed to the parent's values. Each criterion is set only when the parent
    	// value is not null, using its toString text; a null parent leaves the child's field
    	// untouched.
    	ClassicForm childForm = this.lastChild.getDefaultForm();
        
        if ( this.lastChild.getName().equals(RBRELUSTNAST_LISTA_NAME) )
        {
        	// The semester list is limited to the master's current oznElUstNast.
        	FormField parentOznField = this.ogranIstovNastForm.getFormField ("F."+"oznElUstNast");
            WrapperField parentOznWrapper = parentOznField.getWrapperField();
            
            FormField childOznField = childForm.getFormField("F." + "oznElUstNast");
            WrapperField childOznWrapper = childOznField.getWrapperField();
            
            if ( !parentOznWrapper.isNull() ) 
            {
                childOznWrapper.setQbeString( parentOznWrapper.getValue().toString() );
            }
              
        }
        else if( this.lastChild.getName().equals( KIPAKGOD_LISTA_NAME ) ) 
        {
        	// The component list takes its akGodina and rbrElUstNast criteria from the master.
        	FormField parentAkGodField = this.ogranIstovNastForm.getFormField ("F."+"akGodina");
            WrapperField parentAkGodWrapper = parentAkGodField.getWrapperField();
            
            FormField childAkGodField = childForm.getFormField("F." + "akGodina");
            WrapperField childAkGodWrapper = childAkGodField.getWrapperField();
            
            if ( !parentAkGodWrapper.isNull() ) 
            {
                childAkGodWrapper.setQbeString( parentAkGodWrapper.getValue().toString() );
            }
            
            FormField parentRbrField = this.ogranIstovNastForm.getFormField ("F."+"rbrElUstNast");
            WrapperField parentRbrWrapper = parentRbrField.getWrapperField();
            
            FormField childRbrField = childForm.getFormField("F." + "rbrElUstNast");
            WrapperField childRbrWrapper = childRbrField.getWrapperField();
            
            if ( !parentRbrWrapper.isNull() ) 
            {
                childRbrWrapper.setQbeString( parentRbrWrapper.getValue().toString() );
            }

            // The master's sifVU goes into the child's sifVUPred field. For example, a master
            // sifVU of 45 sets that field's query string to "45".
            FormField parentSifVUField = this.ogranIstovNastForm.getFormField ("F."+"sifVU");
            WrapperField parentSifVUWrapper = parentSifVUField.getWrapperField();
            
            FormField childSifVUPredField = childForm.getFormField("F." + "sifVUPred");
            WrapperField childSifVUPredWrapper = childSifVUPredField.getWrapperField();
            
            if ( !parentSifVUWrapper.isNull() ) 
            {
                childSifVUPredWrapper.setQbeString( parentSifVUWrapper.getValue().toString() );
            }

        }
        else if ( this.lastChild.getName().equals( VRNASTVU_LISTA_NAME ) ) 
        {
        	// The vrNastVU list is limited to the master's sifVU.
        	WrapperField parentSifVUWrapper = this.ogranIstovNastForm.getFormField ("F."+"sifVU").getWrapperField();
            WrapperField childSifVUWrapper = childForm.getFormField("F." + "sifVU").getWrapperField();                         
            if ( !parentSifVUWrapper.isNull() ) 
            {
                childSifVUWrapper.setQbeString( parentSifVUWrapper.getValue().toString() );
            }
            
            // sifPred comes from the detail list's current row, not from the master.
            WrapperField wf_pred = ogranIstovNastPredListaForm.getFormField("F." + "sifPred").getWrapperField();
    		
    		// The extra condition needs both sifPred and sifVU. It keeps only vrNastVU rows that
    		// have an optPred row with the same sifVU and oznVrNast for this sifPred. Both values
    		// are inserted as text from getQuotedFormatted.
    		if (!wf_pred.isNull() && !parentSifVUWrapper.isNull() ) {
    			String dodatniUvjet =
    				" EXISTS    "+
    				"(SELECT * FROM optPred " +
    				"      WHERE optPred.sifPred = " + ogranIstovNastPredListaForm.getFormField("F." + "sifPred").getWrapperField().getQuotedFormatted() +
    				"         AND optPred.sifVU = " + ogranIstovNastForm.getFormField("F."+"sifVU").getWrapperField().getQuotedFormatted() +
    				"         AND optPred.sifVU = vrNastVU.sifVU " +
    				"         AND optPred.oznVrNast = vrNastVU.oznVrNast " +
    				")";
    			// The subquery becomes the child QBE manager's predefined where part. This method
    			// never clears it when the condition above is skipped.
    			childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
    		}
        }
        
    }
    
}  // class OgranIstovNastMDFrame
