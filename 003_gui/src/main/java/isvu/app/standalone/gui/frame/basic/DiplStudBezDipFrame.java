/*
 * Edits records of graduation from a study without a thesis through one DiplStudBezDipForm. It
 * links a list window and lookups for two related entities, the student's study at the institution
 * and the element of the study structure. There is no constructor, so no help ID is set here. init
 * builds the form, attaches it and binds the list. It then adds a free and a grid lookup for each
 * entity, and each pair shares one set of key arrays.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.DiplStudBezDipForm;

public class DiplStudBezDipFrame extends ClassicFormFrame {
	public static final String DIPLSTUDBEZDIP_LISTA_NAME		= "diplStudBezDip_lista";
	public static final String DIPLSTUDBEZDIP_LISTA_TITLE 		= "Lista-Diplomiranje na studiju bez diplomskog rada";
	public static final String DIPLSTUDBEZDIP_LISTA_CLASS 		= "isvu.app.standalone.gui.frame.basic.DiplStudBezDipListaFrame";

	public static final String STUDSTUDIJVU_NAME                 = "studStudijVU";
	public static final String STUDSTUDIJVU_TITLE                = "Studentov studij u visokom učilištu";
	public static final String STUDSTUDIJVU_MENU                 = "Studentov studij u visokom učilištu";
	public static final String STUDSTUDIJVU_CLASS                = "isvu.app.standalone.gui.frame.basic.StudStudijVUFrame";
	
	public static final String STUDSTUDIJVU_LISTA_NAME  = "studStudijVU_lista";
	public static final String STUDSTUDIJVU_LISTA_TITLE = "Lista-Studentov studij u visokom učilištu";
	public static final String STUDSTUDIJVU_LISTA_MENU  = "Lista-Studentov studij u visokom učilištu";
	public static final String STUDSTUDIJVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StudStudijVUListaFrame";
	
	
	public static final String SMJER_NAME               = "smjer";
	public static final String SMJER_TITLE              = "Element strukture studija";
	public static final String SMJER_MENU               = "Element strukture studija";
	public static final String SMJER_CLASS              = "isvu.app.standalone.gui.frame.basic.SmjerFrame";
	
	public static final String SMJER_LISTA_NAME         = "smjer_lista";
	public static final String SMJER_LISTA_TITLE        = "Lista-Element strukture studija";
	public static final String SMJER_LISTA_MENU         = "Lista-Element strukture studija";
	public static final String SMJER_LISTA_CLASS        = "isvu.app.standalone.gui.frame.basic.SmjerListaFrame";

	
	protected DiplStudBezDipForm diplStudBezDipForm;
	
	@Override
	  protected void init(){
	    diplStudBezDipForm = new DiplStudBezDipForm(this);
	    addForm(diplStudBezDipForm);
	    addFrameComponent(diplStudBezDipForm);
	    bindList(DIPLSTUDBEZDIP_LISTA_NAME,DIPLSTUDBEZDIP_LISTA_TITLE,DIPLSTUDBEZDIP_LISTA_CLASS);

	    // The student's study is keyed on three fields, JMBAG, sifVU and paralelniStudij. bfFk and
	    // bfPk list the same names in the same order, but they are separate array objects, so
	    // editing one does not change the other.
	    Object[] bfFkStudStudijVU    = new Object[]{"F.JMBAG", "F.sifVU", "F.paralelniStudij"};
	    Object[] bfPkStudStudijVU    = new Object[]{"F.JMBAG", "F.sifVU", "F.paralelniStudij"};
	    // The structure element uses two fields, sifVU and sifSmjer, also identical in both
	    // arrays. sifVU appears in the study key above as well.
	    Object[] bfFkSmjer           = new Object[]{"F.sifVU", "F.sifSmjer"};
	    Object[] bfPkSmjer           = new Object[]{"F.sifVU","F.sifSmjer"};
	    
	    // All four lookups receive the same form instance, so these calls must come after the form
	    // is created, or they would pass null.
	    bindLookup("Lookup free", STUDSTUDIJVU_TITLE, STUDSTUDIJVU_NAME, STUDSTUDIJVU_MENU, STUDSTUDIJVU_CLASS, diplStudBezDipForm, bfFkStudStudijVU, bfPkStudStudijVU);
	    bindLookup("Lookup grid", STUDSTUDIJVU_LISTA_TITLE, STUDSTUDIJVU_LISTA_NAME, STUDSTUDIJVU_LISTA_MENU, STUDSTUDIJVU_LISTA_CLASS, diplStudBezDipForm, bfFkStudStudijVU, bfPkStudStudijVU);  
	    bindLookup("Lookup free", SMJER_TITLE, SMJER_NAME, SMJER_MENU, SMJER_CLASS, diplStudBezDipForm, bfFkSmjer, bfPkSmjer);
	    bindLookup("Lookup grid", SMJER_LISTA_TITLE, SMJER_LISTA_NAME, SMJER_LISTA_MENU, SMJER_LISTA_CLASS, diplStudBezDipForm, bfFkSmjer, bfPkSmjer);
	  }
	
}
