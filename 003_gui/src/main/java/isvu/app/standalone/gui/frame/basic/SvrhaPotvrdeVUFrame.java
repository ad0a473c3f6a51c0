/*
 * Builds an edit frame around a single SvrhaPotvrdeVUForm and wires it to a list frame and to four
 * lookups. The constructor only sets the help ID. init creates the form, registers it through
 * addForm and addFrameComponent, and binds the list. It then binds one free and one grid lookup
 * for each of two related entities. All lookup metadata comes from the string constants at the top
 * of the class. Each group holds a name, a title, usually a menu label, and the fully qualified
 * class of the frame it refers to.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.SvrhaPotvrdeVUForm;

/*
  * Ovdje se koriste defaultni imenovani lookupi.
  * Na na početku datoteke se definiraju konstante imena.
  */
public class SvrhaPotvrdeVUFrame extends ClassicFormFrame {
   

          /**
           * This name, title and class triple is passed to bindList in init. The group has no menu
           * constant because that call takes only these three values.
           */
          public static final String SVRHAPOTVRDEVU_LISTA_NAME  = "svrhaPotvrdeVU_lista";

          public static final String SVRHAPOTVRDEVU_LISTA_TITLE = "Svrha potvrde na VU";

          public static final String SVRHAPOTVRDEVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.SvrhaPotvrdeVUListaFrame";
          
          public static final String POTVRDAVU_NAME  = "potvrdaVU";

          public static final String POTVRDAVU_TITLE = "Potvrda na VU";

          public static final String POTVRDAVU_MENU  = "Potvrda na VU";

          public static final String POTVRDAVU_CLASS = "isvu.app.standalone.gui.frame.basic.PotvrdaVUFrame";
          
          public static final String POTVRDAVU_LISTA_NAME  = "potvrdaVU_lista";

          public static final String POTVRDAVU_LISTA_TITLE = "Lista-Potvrda na VU";

          public static final String POTVRDAVU_LISTA_MENU  = "Lista-Potvrda na VU";

          public static final String POTVRDAVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PotvrdaVUListaFrame";
          
          public static final String SVRHAPOTVRDE_NAME  = "svrhaPotvrde";

          public static final String SVRHAPOTVRDE_TITLE = "Svrha potvrde";

          public static final String SVRHAPOTVRDE_MENU  = "Svrha potvrde";

          public static final String SVRHAPOTVRDE_CLASS = "isvu.app.standalone.gui.frame.basic.SvrhaPotvrdeFrame";
          
          public static final String SVRHAPOTVRDE_LISTA_NAME  = "svrhaPotvrde_lista";

          public static final String SVRHAPOTVRDE_LISTA_TITLE = "Lista-Svrha potvrde";

          public static final String SVRHAPOTVRDE_LISTA_MENU  = "Lista-Svrha potvrde";

          public static final String SVRHAPOTVRDE_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.SvrhaPotvrdeListaFrame";
          
    /**
     * Glavni formular.
     */
    protected SvrhaPotvrdeVUForm svrhaPotvrdeVUForm;

    /**
     * Konstruktor standardnog frame-a sa formularom.
     */
    public SvrhaPotvrdeVUFrame() {
      setHelpIDString("ID_svrhaPotvrdeVU");
    }

    /**
     * Inicirajmo aplikaciju, tj. stvorimo formulare itd. 
     */
    protected void init() {
      // frame za unos
      svrhaPotvrdeVUForm = new SvrhaPotvrdeVUForm(this);
      addForm(svrhaPotvrdeVUForm);
      addFrameComponent(svrhaPotvrdeVUForm);
      bindList(SVRHAPOTVRDEVU_LISTA_NAME,SVRHAPOTVRDEVU_LISTA_TITLE,SVRHAPOTVRDEVU_LISTA_CLASS); 
	  // The PotvrdaVU lookups are keyed on a composite of two fields, sifPotvrda and sifVU, and
	  // both arrays list them in the same order. The same pair of arrays is reused for the free
	  // and the grid binding, so both lookups are bound on the same fields.
	  Object[] bfFkPotvrdaVU = new Object[] { "F.sifPotvrda", "F.sifVU" };
	  Object[] bfPkPotvrdaVU = new Object[] { "F.sifPotvrda", "F.sifVU" };
	  Object[] bfFkSvrhaPotvrde = new Object[] {"F.sifSvrhaPotvrde"};
	  Object[] bfPkSvrhaPotvrde = new Object[] {"F.sifSvrhaPotvrde"};      
	  // Each related entity gets two bindings that share the same form and key arrays. The "Lookup
	  // free" binding uses the single-record frame class and the "Lookup grid" binding uses its
	  // list frame class.
	  bindLookup("Lookup free", POTVRDAVU_TITLE, POTVRDAVU_NAME,
	          POTVRDAVU_MENU, POTVRDAVU_CLASS, svrhaPotvrdeVUForm, bfFkPotvrdaVU,
	          bfPkPotvrdaVU); 
	  bindLookup("Lookup grid", POTVRDAVU_LISTA_TITLE, POTVRDAVU_LISTA_NAME,
	          POTVRDAVU_LISTA_MENU, POTVRDAVU_LISTA_CLASS, svrhaPotvrdeVUForm, bfFkPotvrdaVU,
	          bfPkPotvrdaVU); 
	  bindLookup("Lookup free", SVRHAPOTVRDE_TITLE, SVRHAPOTVRDE_NAME,
	          SVRHAPOTVRDE_MENU, SVRHAPOTVRDE_CLASS, svrhaPotvrdeVUForm, bfFkSvrhaPotvrde,
	          bfPkSvrhaPotvrde); 
	  bindLookup("Lookup grid", SVRHAPOTVRDE_LISTA_TITLE, SVRHAPOTVRDE_LISTA_NAME,
	          SVRHAPOTVRDE_LISTA_MENU, SVRHAPOTVRDE_LISTA_CLASS, svrhaPotvrdeVUForm, bfFkSvrhaPotvrde,
	          bfPkSvrhaPotvrde); 
    }

}
