/*
 * Sets up a frame that holds one form, binds that form's list, and binds two lookups (free and
 * grid) that both point back at this same frame class and its list. Through these lookups, the
 * form's F.sifNadZnanstvenoPodrucje is filled from the F.sifZnanstvenoPodrucje of another record
 * of the same kind.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.ZnanstvenoPodrucjeForm;

public class ZnanstvenoPodrucjeFrame extends ClassicFormFrame {

  // Bindings
  public static final String ZNANSTVENOPODRUCJE_NAME = "znanstvenoPodrucje";
  public static final String ZNANSTVENOPODRUCJE_TITLE = "Znanstveno područje";
  public static final String ZNANSTVENOPODRUCJE_MENU = "Znanstveno područje";
  /**
   * The free lookup is bound to this very class, so picking a value works through another instance
   * of the same kind of frame.
   */
  public static final String ZNANSTVENOPODRUCJE_CLASS = "isvu.app.standalone.gui.frame.basic.ZnanstvenoPodrucjeFrame";

  public static final String ZNANSTVENOPODRUCJE_LISTA_NAME = "znanstvenoPodrucje_lista";
  public static final String ZNANSTVENOPODRUCJE_LISTA_TITLE = "Lista - Znanstveno područje";
  public static final String ZNANSTVENOPODRUCJE_LISTA_MENU = "Lista - Znanstveno područje";
  public static final String ZNANSTVENOPODRUCJE_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.ZnanstvenoPodrucjeListaFrame";

  // Forms
  protected ZnanstvenoPodrucjeForm znanstvenoPodrucjeForm;

  protected void init() {
    // Instantiate forms
    znanstvenoPodrucjeForm = new ZnanstvenoPodrucjeForm(this);

    // Add forms
    addForm(znanstvenoPodrucjeForm);

    // Init primitive form component(s)
    addFrameComponent(znanstvenoPodrucjeForm);

    // Bind list(s)
    bindList(ZNANSTVENOPODRUCJE_LISTA_NAME, ZNANSTVENOPODRUCJE_LISTA_TITLE, ZNANSTVENOPODRUCJE_LISTA_CLASS);

    // Prepare bindings
    Object[] bfFkZnanstvenoPodrucje = {"F.sifNadZnanstvenoPodrucje"};
    // The FK and PK names differ, so the chosen row's sifZnanstvenoPodrucje is copied into this
    // form's sifNadZnanstvenoPodrucje.
    Object[] bfPkZnanstvenoPodrucje = {"F.sifZnanstvenoPodrucje"};

    // Bind unique-lookup(s)
    bindLookup("Lookup free", ZNANSTVENOPODRUCJE_TITLE, ZNANSTVENOPODRUCJE_NAME, ZNANSTVENOPODRUCJE_MENU,
        ZNANSTVENOPODRUCJE_CLASS, znanstvenoPodrucjeForm, bfFkZnanstvenoPodrucje, bfPkZnanstvenoPodrucje);

    // Both lookups share the same field arrays, so whether a row is picked from the free frame or
    // the grid list, the same form field is filled.
    bindLookup("Lookup grid", ZNANSTVENOPODRUCJE_LISTA_TITLE, ZNANSTVENOPODRUCJE_LISTA_NAME, ZNANSTVENOPODRUCJE_LISTA_MENU,
        ZNANSTVENOPODRUCJE_LISTA_CLASS, znanstvenoPodrucjeForm, bfFkZnanstvenoPodrucje, bfPkZnanstvenoPodrucje);
  }

}
