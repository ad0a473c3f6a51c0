/*
 * Edits how a document looks in various languages through one DiplomaJezikForm, with a list window
 * and lookups for two entities, language and document type. init creates and attaches the form and
 * binds the list. It then adds a free and a grid lookup for language, followed by the same two for
 * document type. No help ID is set, since the class has no constructor.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.DiplomaJezikForm;

public class DiplomaJezikFrame extends ClassicFormFrame{

	
	  public static final String DIPLOMAJEZIK_LISTA_NAME  = "diplomaJezik_lista";
	  public static final String DIPLOMAJEZIK_LISTA_TITLE = "Izgled dokumnenta na raznim jezicima";
	  /**
	   * Like each _CLASS constant in this class, the target frame is given as a class name string
	   * that the compiler does not check.
	   */
	  public static final String DIPLOMAJEZIK_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.DiplomaJezikListaFrame";
	  
	  public static final String VRDOKUM_NAME               = "vrDokum";
	  public static final String VRDOKUM_TITLE              = "Vrsta dokumenta";
	  public static final String VRDOKUM_MENU               = "Vrsta dokumenta";
	  public static final String VRDOKUM_CLASS              = "isvu.app.standalone.gui.frame.basic.VrDokumFrame";
	  

	  public static final String VRDOKUM_LISTA_NAME  = "vrDokum_lista";
	  public static final String VRDOKUM_LISTA_TITLE = "Lista-Vrsta dokumenta";
	  public static final String VRDOKUM_LISTA_MENU  = "Lista-Vrsta dokumenta";
	  public static final String VRDOKUM_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrDokumListaFrame";
	  

	  public static final String JEZIK_NAME               = "jezik";
	  public static final String JEZIK_TITLE              = "Jezik";
	  public static final String JEZIK_MENU               = "Jezik";
	  public static final String JEZIK_CLASS              = "isvu.app.standalone.gui.frame.basic.JezikFrame";
	  

	  public static final String JEZIK_LISTA_NAME  = "jezik_lista";
	  public static final String JEZIK_LISTA_TITLE = "Lista-Jezik";
	  public static final String JEZIK_LISTA_MENU  = "Lista-Jezik";
	  public static final String JEZIK_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.JezikListaFrame";
	  

	  protected DiplomaJezikForm diplomaJezikForm;
	  
	  
	  @Override
	  protected void init(){
	    this.diplomaJezikForm = new DiplomaJezikForm(this);
	    addForm(diplomaJezikForm);
	    addFrameComponent(diplomaJezikForm);
	    bindList(DIPLOMAJEZIK_LISTA_NAME,DIPLOMAJEZIK_LISTA_TITLE,DIPLOMAJEZIK_LISTA_CLASS);
	   
	    // Each key here is a single field whose name is the same in the bfFk and bfPk arrays:
	    // F.oznJezik for language and F.sifVrDokum for document type.
	    Object[] bfFkJezik             = new Object [] {"F.oznJezik"};
	    Object[] bfPkJezik             = new Object [] {"F.oznJezik"};
	    Object[] bfFkVrDokum           = new Object [] {"F.sifVrDokum"};
	    Object[] bfPkVrDokum           = new Object [] {"F.sifVrDokum"};
	    
	    // Each free lookup is paired with a grid lookup that receives the same arrays and the same
	    // form, so both ways of choosing a language or document type are given identical key
	    // fields.
	    bindLookup("Lookup free", JEZIK_TITLE, JEZIK_NAME, JEZIK_MENU, JEZIK_CLASS, diplomaJezikForm, bfFkJezik, bfPkJezik);
	    bindLookup("Lookup grid", JEZIK_LISTA_TITLE, JEZIK_LISTA_NAME, JEZIK_LISTA_MENU, JEZIK_LISTA_CLASS, diplomaJezikForm, bfFkJezik, bfPkJezik);
	    bindLookup("Lookup free", VRDOKUM_TITLE, VRDOKUM_NAME, VRDOKUM_MENU, VRDOKUM_CLASS, diplomaJezikForm, bfFkVrDokum, bfPkVrDokum);
	    bindLookup("Lookup grid", VRDOKUM_LISTA_TITLE, VRDOKUM_LISTA_NAME, VRDOKUM_LISTA_MENU, VRDOKUM_LISTA_CLASS, diplomaJezikForm, bfFkVrDokum, bfPkVrDokum); 
	    
	  } 
	
	
}
