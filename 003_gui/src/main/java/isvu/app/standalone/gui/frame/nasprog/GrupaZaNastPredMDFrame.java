/*
 * Shows one header record of a teaching group for a course at the top of a split frame, with its
 * detail rows in a list below, linked by six shared key fields. init builds and wires both forms
 * and attaches the list and lookup frames for their foreign keys. When a lookup or list child
 * frame opens, customizeOpening picks a branch by the child's name and pre-fills that child from
 * the current header values, as query fields or as an extra SQL WHERE part. The custom action
 * "Kopiranje grupa" opens a copy list only when both forms hold data, and it first stores the
 * header's keys as user properties.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ControlButton;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.nasprog.GrupaZaNastPred2ListaForm;
import isvu.app.standalone.gui.form.nasprog.GrupaZaNastPredGlavaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;
import isvu.db.wrapper.nasprog.PredAkGodWrapper;

import javax.swing.JComponent;

public class GrupaZaNastPredMDFrame extends ClassicFormFrame {

  //Child frame objekti
  public static final String GRUPAZANASTPREDGLAVA_LISTA_NAME = "grupaZaNastPredGlava_lista",
          GRUPAZANASTPREDGLAVA_LISTA_TITLE = "Lista - Grupa za nastavu u semestru",
          GRUPAZANASTPREDGLAVA_LISTA_CLASS = "isvu.app.standalone.gui.frame.nasprog.GrupaZaNastPredGlavaListaFrame",
          ORGJED_LISTA_NAME = "orgJed_lista",
          ORGJED_LISTA_TITLE = "Lista - Visoko učilište",
          ORGJED_LISTA_MENU = "Lista - Visoko učilište",
          ORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedListaFrame",
          ORGJED_NAME = "orgJed",
          ORGJED_TITLE = "Visoko učilište",
          ORGJED_MENU = "Visoko učilište",
          ORGJED_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedFrame",
          PRED_NAME = "pred",
          PRED_TITLE = "Predmet",
          PRED_MENU = "Predmet",
          PRED_CLASS = "isvu.app.standalone.gui.frame.nasprog.PredMLFrame",
          PREDAKGOD_LISTA_NAME = "kompIzvPredAkGod_lista",
          PREDAKGOD_LISTA_TITLE = "Lista - Komponenta izvedbe predmeta u ak. godini",
          PREDAKGOD_LISTA_MENU = "Lista - Komponenta izvedbe predmeta u ak. godini",
          PREDAKGOD_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.KompIzvPredAkGodListaFrame",
          KOMPIZVPRED_LISTA_NAME = "kompIzvPred_lista",
          KOMPIZVPRED_LISTA_TITLE = "Lista - Komponente i izvedbe predmeta",
          KOMPIZVPRED_LISTA_MENU = "Lista - Komponente i izvedbe predmeta",
          KOMPIZVPRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.KompIzvPredListaFrame",  
          RBRELUSTNAST_LISTA_NAME = "nazRbrElUstNast_lista",
          RBRELUSTNAST_LISTA_TITLE = "Lista - Semestri u ak. godini",
          RBRELUSTNAST_LISTA_MENU = "Lista - Semestri u ak. godini",
          RBRELUSTNAST_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.RbrElUstNastListaFrame",
          VRNASTVU_LISTA_NAME = "vrNastVU_lista",
          VRNASTVU_LISTA_TITLE = "Lista - Vrsta nastave na visokom učilištu",
          VRNASTVU_LISTA_MENU = "Lista - Vrsta nastave na visokom učilištu",
    VRNASTVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrNastVUListaFrame",
	NADVRNASTVU_LISTA_NAME = "nadVrNastVU_lista",
	NADVRNASTVU_LISTA_TITLE = "Lista - Nadređena vrsta nastave na visokom učilištu",
	NADVRNASTVU_LISTA_MENU = "Lista - Nadređena vrsta nastave na visokom učilištu",
	NADVRNASTVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrNastVUListaFrame",	
	KIPAKGODINACOPY_LISTA_NAME = "KIPAkGodCopy_lista",
	KIPAKGODINACOPY_LISTA_TITLE = "Lista predmeta za koje će se kopirati grupe",
	KIPAKGODINACOPY_LISTA_MENU = "Lista predmeta za koje će se kopirati grupe",
	KIPAKGODINACOPY_LISTA_CLASS = "isvu.app.standalone.gui.frame.nasprog.KIPAkGodCopyListaFrame",
	JEZIK_LISTA_NAME = "Jezik_lista",
	JEZIK_LISTA_TITLE = "Lista - Jezik",
	JEZIK_LISTA_MENU = "Lista - Jezik",
	JEZIK_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.JezikListaFrame"; 

  //Constructor
  public GrupaZaNastPredMDFrame() {
    super();
    setHelpIDString("ID_grupaZaNastPred");
  }

  //Standardni dijelovi forme
  protected GrupaZaNastPredGlavaForm grupaZaNastPredGlavaForm;
  /**
   * Both forms are created in init and read later by customizeOpening, isActionPermittedByFrame
   * and the lookup bindings, so they stay null until init has run.
   */
  protected GrupaZaNastPred2ListaForm grupaZaNastPred2ListaForm;

  /**
   * Order matters: the forms are created and registered with addForm before the multi-form query,
   * split layout, master-detail link and lookups refer to them.
   */
  protected void init() {
    //Unutra se kreiraju objekti forme, bind-aju se local callbacki.
    //Binda se detail forma na Formu grid (table)

    //Kreiranje forme
    
    grupaZaNastPredGlavaForm = new GrupaZaNastPredGlavaForm(this) {
      // The anonymous subclass changes only how "Preview" is permitted; every other action name
      // goes to the base form's rule.
      @Override
      protected boolean isActionPermittedRoot(String name) {
        // Preview is allowed only while the form's own state machine is not disabled and the
        // frame's state is PODACI, so a report is never built from an empty or half-edited header.
        if (name.equals("Preview")) {
          return !formFsa.isDisabled() && fsa.getState() == Fsa.PODACI;
        }
        else {
          return super.isActionPermittedRoot(name);
        }
      }
    };
    
    grupaZaNastPred2ListaForm = new GrupaZaNastPred2ListaForm(this);

    //Bindanje master na detail 

    addForm(grupaZaNastPredGlavaForm);
    // The header form is added first and the detail list second, and both are added before any
    // binding below uses them.
    addForm(grupaZaNastPred2ListaForm);

    // Enabling multi-form query on the detail list and linking it by the path
    // "/grupaZaNastPred2/grupaZaNastPredGlava" lets criteria typed into the detail list take part
    // in the header's query.
    grupaZaNastPred2ListaForm.setMultiFormQueryEnabled(true);//omogući više qbe
    grupaZaNastPredGlavaForm.addMultiformQbeConnection(grupaZaNastPred2ListaForm,
    		"/grupaZaNastPred2/grupaZaNastPredGlava");

    //Spliter
    SplitFrameContainer spl = new SplitFrameContainer();
    // The header goes in the top pane and the detail list in the bottom pane; the splitter itself
    // is then the one component added to the frame.
    spl.addTopFrameComponent(grupaZaNastPredGlavaForm);
    spl.addBottomFrameComponent(grupaZaNastPred2ListaForm);
    addFrameComponent(spl);

    // The same six names serve as master and detail keys, so a detail row belongs to the current
    // header when sifVU, sifPred, rbrIzvedba, rbrKompIzvPred, akGodina and rbrElUstNast all match.
    Object[] bf1 = new Object[]{"F.sifVU", "F.sifPred", "F.rbrIzvedba",
    		"F.rbrKompIzvPred", "F.akGodina", "F.rbrElUstNast"};
    bindMDForms(grupaZaNastPredGlavaForm, grupaZaNastPred2ListaForm, bf1, bf1);

    //----------------------------------------
    //FKrelacije i uvezivanja odgovarajućih Listova

    bindList(GrupaZaNastPredMDFrame.GRUPAZANASTPREDGLAVA_LISTA_NAME,
    		GrupaZaNastPredMDFrame.GRUPAZANASTPREDGLAVA_LISTA_TITLE,
    		GrupaZaNastPredMDFrame.GRUPAZANASTPREDGLAVA_LISTA_CLASS);

    //Field strukture za lookupe
    Object[] bfFkOrgJed = new Object[]{"F.sifVU"};
    // The header's sifVU is matched against sifOrgJed in the organisational unit list, so the two
    // sides of this lookup use different field names.
    Object[] bfPkOrgJed = new Object[]{"F.sifOrgJed"};
    Object[] bfFkPred = new Object[]{"F.sifPred"};
    Object[] bfPkPred = new Object[]{"F.sifPred"};
    // Five-part key for the course-in-year component lookup; unlike the master-detail key it
    // leaves out sifVU.
    Object[] bfFkKompIzvPredAkGod = new Object[]{"F.sifPred",
                                                 "F.rbrIzvedba",
                                                 "F.rbrKompIzvPred",
                                                 "F.akGodina",
                                                 "F.rbrElUstNast"};
    Object[] bfPkKompIzvPredAkGod = new Object[]{"F.sifPred",
    											 "F.rbrIzvedba",
    											 "F.rbrKompIzvPred",
                                                 "F.akGodina",
                                                 "F.rbrElUstNast"};    
    Object[] bfFkKompIzvPred = new Object[] {"F.sifPred",
	 										 "F.rbrIzvedba",
	 										 "F.rbrKompIzvPred"};

    Object[] bfPkKompIzvPred = new Object[] {"F.sifPred",
    										 "F.rbrIzvedba",
    										 "F.rbrKompIzvPred"};    

    // This subset of the component key is passed as an extra eighth argument only to the
    // KOMPIZVPRED lookup below.
    Object[] bfFkSensitiveKompIzvPred = new Object[] {"F.rbrIzvedba",
														 "F.rbrKompIzvPred"};
    
    Object[] bfFKRbrElUstNast = new Object[]{"F.rbrElUstNast"};
    // The header field rbrElUstNast is matched against the child list's field named rbr.
    Object[] bfPKRbrElUstNast = new Object[]{"F.rbr"};

    Object[] bfFkVrNastVU = new Object[] {"F.sifVU", "F.oznVrNast"};
    Object[] bfPkVrNastVU = new Object[] {"F.sifVU", "F.oznVrNast"};
    // The superior teaching type reads oznVrNastNad from the detail row but matches it against
    // oznVrNast, because it opens the same list class as the ordinary teaching-type lookup.
    Object[] bfFkNadVrNastVU = new Object[] {"F.sifVU", "F.oznVrNastNad"};
    Object[] bfPkNadVrNastVU = new Object[] {"F.sifVU", "F.oznVrNast"};    
    
    Object[] bfFkJezik = new Object[] {"F.oznJezik"};
    Object[] bfPkJezik = new Object[] {"F.oznJezik"};    

    //Lookup binding strukture
    //orgJed
    
    bindLookup("Lookup free",
    		GrupaZaNastPredMDFrame.ORGJED_LISTA_TITLE,
    		GrupaZaNastPredMDFrame.ORGJED_LISTA_NAME,
    		GrupaZaNastPredMDFrame.ORGJED_LISTA_MENU,
    		GrupaZaNastPredMDFrame.ORGJED_LISTA_CLASS,
    		grupaZaNastPredGlavaForm, bfFkOrgJed, bfPkOrgJed);
    
    // The org unit and course lookups use the "Lookup free" kind, and the remaining lookups use
    // "Lookup grid"; all lookups up to rbrElUstNast are attached to the header form.
    bindLookup("Lookup free", GrupaZaNastPredMDFrame.PRED_TITLE, GrupaZaNastPredMDFrame.PRED_NAME,
            GrupaZaNastPredMDFrame.PRED_MENU, GrupaZaNastPredMDFrame.PRED_CLASS, grupaZaNastPredGlavaForm, bfFkPred,
            bfPkPred);

    bindLookup("Lookup grid",
    		GrupaZaNastPredMDFrame.PREDAKGOD_LISTA_TITLE,
    		GrupaZaNastPredMDFrame.PREDAKGOD_LISTA_NAME,
    		GrupaZaNastPredMDFrame.PREDAKGOD_LISTA_MENU,
    		GrupaZaNastPredMDFrame.PREDAKGOD_LISTA_CLASS,
    		grupaZaNastPredGlavaForm, bfFkKompIzvPredAkGod, bfPkKompIzvPredAkGod);
    
    bindLookup("Lookup grid",
    		GrupaZaNastPredMDFrame.KOMPIZVPRED_LISTA_TITLE,
    		GrupaZaNastPredMDFrame.KOMPIZVPRED_LISTA_NAME,
    		GrupaZaNastPredMDFrame.KOMPIZVPRED_LISTA_MENU,
    		GrupaZaNastPredMDFrame.KOMPIZVPRED_LISTA_CLASS,
    		grupaZaNastPredGlavaForm, bfFkKompIzvPred, bfPkKompIzvPred, bfFkSensitiveKompIzvPred);
    
    bindLookup("Lookup grid", GrupaZaNastPredMDFrame.RBRELUSTNAST_LISTA_TITLE, GrupaZaNastPredMDFrame.RBRELUSTNAST_LISTA_NAME,
            GrupaZaNastPredMDFrame.RBRELUSTNAST_LISTA_MENU, GrupaZaNastPredMDFrame.RBRELUSTNAST_LISTA_CLASS, grupaZaNastPredGlavaForm, bfFKRbrElUstNast,
            bfPKRbrElUstNast);
    
    // The last three lookups (teaching type, superior teaching type and language) are attached to
    // the detail list, so they fill fields of the selected detail row rather than the header.
    bindLookup("Lookup grid",
    		GrupaZaNastPredMDFrame.VRNASTVU_LISTA_TITLE,
    		GrupaZaNastPredMDFrame.VRNASTVU_LISTA_NAME,
    		GrupaZaNastPredMDFrame.VRNASTVU_LISTA_MENU,
    		GrupaZaNastPredMDFrame.VRNASTVU_LISTA_CLASS,
    		grupaZaNastPred2ListaForm, bfFkVrNastVU, bfPkVrNastVU);
    
    bindLookup("Lookup grid",
    		GrupaZaNastPredMDFrame.NADVRNASTVU_LISTA_TITLE,
    		GrupaZaNastPredMDFrame.NADVRNASTVU_LISTA_NAME,
    		GrupaZaNastPredMDFrame.NADVRNASTVU_LISTA_MENU,
    		GrupaZaNastPredMDFrame.NADVRNASTVU_LISTA_CLASS,
    		grupaZaNastPred2ListaForm, bfFkNadVrNastVU, bfPkNadVrNastVU);
    
    bindLookup("Lookup grid",
    		GrupaZaNastPredMDFrame.JEZIK_LISTA_TITLE,
    		GrupaZaNastPredMDFrame.JEZIK_LISTA_NAME,
    		GrupaZaNastPredMDFrame.JEZIK_LISTA_MENU,
    		GrupaZaNastPredMDFrame.JEZIK_LISTA_CLASS,
    		grupaZaNastPred2ListaForm, bfFkJezik, bfPkJezik);        
  }

  @Override
  public void addCustomToolbarButtons() {
	    
	    // GUI version 1 gets a toolbar button followed by a gap, and any other version gets a
	    // side-bar task pane with a link button; both carry the label "Kopiranje grupa", which is
	    // the name isActionPermittedByFrame and executeCustomAction test for.
	    if (GUIApplicationContext.getGuiVersion() == 1) { 	  
	      addCustomToolbarButton(new ControlButton("Kopiranje grupa"));
	      addToolbarGap();
	    } else {
	    	addCustomSideBarTaskPane("Dodatni postupci",
	                new JComponent[] {
	                createLinkButtonForSideBar("Kopiranje grupa")
	    	});
	    }
	  }

  @Override
  protected boolean isActionPermittedByFrame(String name) {
    if (name.equals("Kopiranje grupa")) {
      // Copying is enabled only when the header and the detail list are both in data state, so
      // customizeOpening always has a loaded header to read the copy keys from.
      return grupaZaNastPredGlavaForm.getFsa().isDataState() && grupaZaNastPred2ListaForm.getFsa().isDataState();
    }
    else {
      return super.isActionPermittedByFrame(name);
    }
  }

  @Override
  public void executeCustomAction(String name) {
    if (name.equals("Kopiranje grupa")) {
      // The name, menu text and class of the copy list are passed to openChild; customizeOpening's
      // branch keyed on KIPAKGODINACOPY_LISTA_NAME then prepares that child.
      Object[] values = new Object[]{GrupaZaNastPredMDFrame.KIPAKGODINACOPY_LISTA_NAME, GrupaZaNastPredMDFrame.KIPAKGODINACOPY_LISTA_MENU, GrupaZaNastPredMDFrame.KIPAKGODINACOPY_LISTA_CLASS};
      openChild(values);

    }
  }

  /**
   * Every branch reads the current header and writes into the default form of lastChild, either as
   * QBE strings on matching fields or as a predefined WHERE part on the child's QBE manager; a
   * child whose name matches no branch is opened unchanged.
   */
  protected void customizeOpening() {  	
    //Centralni dio u kojem se prilagođava child forma

    ClassicForm childForm =
    lastChild.getDefaultForm();

    //Qbe prosljeđivanje polja
    WrapperField wf1 = null;
    // wf1 and wf2 are scratch variables reused by each branch for the header field and the
    // matching child field.
    WrapperField wf2 = null;

    //preduvjet akGod koji se postavlja po svoj formi
    PredAkGodWrapper predAkGodkWrapper = new PredAkGodWrapper();

    // For the course lookup the header's sifVU is copied as a criterion whenever it is set, and
    // the academic-year restriction is added only when akGodina is set.
    if (lastChild.getName().equals(GrupaZaNastPredMDFrame.PRED_NAME)) {
      wf1 = grupaZaNastPredGlavaForm.getFormField("F.sifVU").getWrapperField();
      wf2 = childForm.getFormField("F.sifVU").getWrapperField();

      if (!wf1.isNull()) {
        wf2.setQbeString(wf1.getValue().toString());
      }
      
      wf1 = grupaZaNastPredGlavaForm.getFormField("F.akGodina").getWrapperField();

      if (!wf1.isNull()) {
    	  
   	  	// The subquery is correlated on the child's alias pred; with a header year whose quoted
   	  	// form is Y, the part reads EXISTS (SELECT 1 FROM <PredAkGod table> predAkGod WHERE
   	  	// predAkGod.akGodina = Y AND predAkGod.sifPred = pred.sifPred), so only courses offered in
   	  	// that year remain.
   	  	String dodatniUvjet =
          " EXISTS  (SELECT 1 FROM " + predAkGodkWrapper.getTableSelectName() + "  predAkGod" +
          " WHERE predAkGod.akGodina = " + grupaZaNastPredGlavaForm.getFormField("F.akGodina").
           getWrapperField().getQuotedFormatted() +
             " AND predAkGod.sifPred = pred.sifPred " +
             ")";
         childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
      }      
           
    }
    else if (lastChild.getName().equals(GrupaZaNastPredMDFrame.PREDAKGOD_LISTA_NAME)) {
    	
      wf1 = grupaZaNastPredGlavaForm.getFormField("F.sifVU").getWrapperField();
      // The child list names its institution field sifVUPred, so the header's sifVU goes there and
      // not to a field called sifVU.
      wf2 = childForm.getFormField("F.sifVUPred").getWrapperField();

      if (!wf1.isNull()) {
        wf2.setQbeString(wf1.getValue().toString());
      }
      
      wf1 = grupaZaNastPredGlavaForm.getFormField("F.akGodina").getWrapperField();
      wf2 = childForm.getFormField("F.akGodina").getWrapperField();
      
      if (!wf1.isNull()) {
    	  wf2.setQbeString(wf1.getValue().toString());
      }
      
 	  // Unlike the year and institution criteria, this condition is set every time the list opens,
 	  // whatever the header holds, and it refers to the child's alias kompIzvPredAkGod.
 	  String dodatniUvjet = " kompIzvPredAkGod.kompIzvPredUNP = 'D'";
 	  childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
    }
    else if (lastChild.getName().equals(GrupaZaNastPredMDFrame.KOMPIZVPRED_LISTA_NAME)) {
    	
	      wf1 = grupaZaNastPredGlavaForm.getFormField("F.sifVU").getWrapperField();
	      wf2 = childForm.getFormField("F.sifVU").getWrapperField();
	      
	      if (!wf1.isNull()) {
	        wf2.setQbeString(wf1.getValue().toString());
	      }
	      
	      // The header's course code narrows the component list as well as the institution, each
	      // only when it is set.
	      WrapperField wf_sifPredMaster = grupaZaNastPredGlavaForm.getFormField("F.sifPred").getWrapperField();
	      WrapperField wf_sifPredChild = childForm.getFormField("F.sifPred").getWrapperField();
	      
	      if (!wf_sifPredMaster.isNull()) {
	        wf_sifPredChild.setQbeString(wf_sifPredMaster.getValue().toString());
	       }

	      WrapperField wf_akg = grupaZaNastPredGlavaForm.getFormField("F.akGodina").getWrapperField();

	      if (!wf_akg.isNull()) {
	    	  
	   	  	// Same academic-year EXISTS test as the course branch, but correlated on the child's
	   	  	// alias kompIzvPred instead of pred.
	   	  	String dodatniUvjet =
	          " EXISTS    (SELECT 1 FROM " + predAkGodkWrapper.getTableSelectName() + "  predAkGod" +
	          " WHERE predAkGod.akGodina = " + grupaZaNastPredGlavaForm.getFormField("F.akGodina").
	           getWrapperField().getQuotedFormatted() +
	             " AND predAkGod.sifPred = kompIzvPred.sifPred " +
	             ")";
	         childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
	      }      
    }
    else if (lastChild.getName().equals(GrupaZaNastPredMDFrame.RBRELUSTNAST_LISTA_NAME)) {
    	
        wf1 = grupaZaNastPredGlavaForm.getFormField("F.sifPred").getWrapperField();
        wf2 = grupaZaNastPredGlavaForm.getFormField("F.rbrIzvedba").getWrapperField();
    	
        WrapperField wf3 =  childForm.getFormField("F.oznElUstNast").getWrapperField();
        // The semester list always opens with its oznElUstNast criterion set to the literal "S",
        // whatever the header holds.
        wf3.setQbeString("S");
    }
    else if (lastChild.getName().equals(GrupaZaNastPredMDFrame.VRNASTVU_LISTA_NAME)
    		||lastChild.getName().equals(GrupaZaNastPredMDFrame.NADVRNASTVU_LISTA_NAME)) {
    	
      // The ordinary and the superior teaching-type lookups open the same list class, so one
      // branch prepares both.
      wf1 = grupaZaNastPredGlavaForm.getFormField("F.sifVU").getWrapperField();
      wf2 = childForm.getFormField("F.sifVU").getWrapperField();

      if (!wf1.isNull()) {
        wf2.setQbeString(wf1.getValue().toString());
      }
      
      WrapperField wf_pred = grupaZaNastPredGlavaForm.getFormField("F.sifPred").getWrapperField();
            
      // The restriction needs both sifPred and sifVU; it keeps only vrNastVU rows for which
      // optPred has a row with the header's course and institution and the same oznVrNast.
      if (!wf_pred.isNull() && !wf1.isNull()) {
    	  
   	  	String dodatniUvjet =
            " EXISTS    (SELECT * FROM optPred " + 
		      "       WHERE optPred.sifPred = " + grupaZaNastPredGlavaForm.getFormField("F.sifPred").
			       getWrapperField().getQuotedFormatted() + 
		      "         AND optPred.sifVU = " + grupaZaNastPredGlavaForm.getFormField("F.sifVU").
		         getWrapperField().getQuotedFormatted() + 
		      "         AND optPred.sifVU = vrNastVU.sifVU " +
		      "         AND optPred.oznVrNast = vrNastVU.oznVrNast " +
             ")";
         childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
      }      
    } 
    else if (lastChild.getName().equals(GrupaZaNastPredMDFrame.KIPAKGODINACOPY_LISTA_NAME)) {
      	
      // The six header key values are stored as user properties with the FF_ prefix, in quoted
      // formatted form, and they are set before the child's query runs; each one is stored whether
      // the field is empty or not.
      UserPropertyManager.setUserProperty("FF_sifVU",grupaZaNastPredGlavaForm.getFormField("F.sifVU").getWrapperField().getQuotedFormatted());
      UserPropertyManager.setUserProperty("FF_sifPred",grupaZaNastPredGlavaForm.getFormField("F.sifPred").getWrapperField().getQuotedFormatted());
      UserPropertyManager.setUserProperty("FF_rbrIzvedba",grupaZaNastPredGlavaForm.getFormField("F.rbrIzvedba").getWrapperField().getQuotedFormatted());
      UserPropertyManager.setUserProperty("FF_rbrKompIzvPred",grupaZaNastPredGlavaForm.getFormField("F.rbrKompIzvPred").getWrapperField().getQuotedFormatted());
      UserPropertyManager.setUserProperty("FF_akGodina",grupaZaNastPredGlavaForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted());
      UserPropertyManager.setUserProperty("FF_rbrElUstNast",grupaZaNastPredGlavaForm.getFormField("F.rbrElUstNast").getWrapperField().getQuotedFormatted());
      
      ((KIPAkGodCopyListaFrame)lastChild).setReferenca(this);
        	
      // The copy list gets the header's institution as a query criterion, but only when sifVU is
      // set.
      FormField ff1 = grupaZaNastPredGlavaForm.getFormField("F.sifVU");
      WrapperField wf10 = ff1.getWrapperField();
      FormField ff2 = childForm.getFormField("F.sifVU");
      WrapperField wf20 = ff2.getWrapperField();
 
        if (!wf10.isNull()) {
          wf20.setQbeString(wf10.getValue().toString());
        }
        
        // Only this branch calls confirmQuery, so the copy list runs its query as it opens, while
        // the other children are only pre-filled.
        childForm.confirmQuery(true);
     }   
    
}

/**
 * Builds the report preview for this frame; the header's override above decides when the "Preview"
 * action may be used.
 */
public void preview() {
    IsvuMDFrameReportPreview.preview(this);
}
  

}
