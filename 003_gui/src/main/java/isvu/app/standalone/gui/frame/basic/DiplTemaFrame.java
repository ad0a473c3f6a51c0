/*
 * Edits thesis topics in one DiplTemaForm, with a list window and a free and a grid lookup of
 * persons at the institution. init creates and attaches the form and binds the list. It then
 * passes one shared pair of key arrays to both lookups.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.DiplTemaForm;

public class DiplTemaFrame extends ClassicFormFrame{
  
  public static final String DIPLTEMA_LISTA_NAME      = "diplTema_lista";
  public static final String DIPLTEMA_LISTA_TITLE     = "Lista-Tema diplomskog rada";
  public static final String DIPLTEMA_LISTA_CLASS     = "isvu.app.standalone.gui.frame.basic.DiplTemaListaFrame";
  
  public static final String OSOBAUST_NAME      = "osobaUst";
  public static final String OSOBAUST_TITLE     = "Osoba u ustanovi";
  public static final String OSOBAUST_MENU      = "Osoba u ustanovi";
  public static final String OSOBAUST_CLASS     = "isvu.app.standalone.gui.frame.basic.OsobaUstFrame";
  
  public static final String OSOBAUST_LISTA_NAME      = "osobaUst_lista";
  public static final String OSOBAUST_LISTA_TITLE     = "Lista-Osoba u ustanovi";
  public static final String OSOBAUST_LISTA_MENU      = "Lista-Osoba u ustanovi";
  public static final String OSOBAUST_LISTA_CLASS     = "isvu.app.standalone.gui.frame.basic.OsobaUstListaFrame";
  
  /**
   * Created in init and passed to every lookup call, so it is null before init assigns it.
   */
  protected DiplTemaForm diplTemaForm;
  
  
  @Override
  protected void init(){
    this.diplTemaForm = new DiplTemaForm(this);
    addForm(diplTemaForm);
    addFrameComponent(diplTemaForm);
    bindList(DIPLTEMA_LISTA_NAME,DIPLTEMA_LISTA_TITLE,DIPLTEMA_LISTA_CLASS);
   
    Object[] bfFkOsobaUst           = new Object[]{"F.oznOsoba", "F.sifVU"};
    // Both arrays have two entries. The first is F.oznOsoba in each, and the second is F.sifVU in
    // bfFkOsobaUst but F.sifUstanova in bfPkOsobaUst.
    Object[] bfPkOsobaUst           = new Object[]{"F.oznOsoba", "F.sifUstanova"};
    
    bindLookup("Lookup free", OSOBAUST_TITLE, OSOBAUST_NAME, OSOBAUST_MENU, OSOBAUST_CLASS, diplTemaForm, bfFkOsobaUst, bfPkOsobaUst);
    bindLookup("Lookup grid", OSOBAUST_LISTA_TITLE, OSOBAUST_LISTA_NAME, OSOBAUST_LISTA_MENU, OSOBAUST_LISTA_CLASS, diplTemaForm, bfFkOsobaUst, bfPkOsobaUst);
    
  } 
}
