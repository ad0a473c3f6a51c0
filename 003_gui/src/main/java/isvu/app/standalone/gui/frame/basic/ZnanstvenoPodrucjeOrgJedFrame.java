/*
 * Sets up a frame that holds one form, binds that form's list, and binds a free lookup and a grid
 * lookup to the OrgJed frame and its list. Both lookups fill the form's F.sifOrgJed from the
 * same-named field of the chosen record, so a single array serves as both FK and PK.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.ZnanstvenoPodrucjeOrgJedForm;

public class ZnanstvenoPodrucjeOrgJedFrame extends ClassicFormFrame {

  // Bindings
  public static final String ZNANSTVENOPODRUCJEORGJED_LISTA_NAME = "znanstvenoPodrucjeOrgJed_lista";
  public static final String ZNANSTVENOPODRUCJEORGJED_LISTA_TITLE = "Lista-";
  public static final String ZNANSTVENOPODRUCJEORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.ZnanstvenoPodrucjeOrgJedListaFrame";

  public static final String ORGJED_NAME = "orgJed";
  public static final String ORGJED_TITLE = "Visoko učilište";
  public static final String ORGJED_MENU = "Visoko učilište";
  /**
   * The free lookup opens this frame class by name, while the grid lookup below uses the list
   * class.
   */
  public static final String ORGJED_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedFrame";

  public static final String ORGJED_LISTA_NAME = "orgJed_lista";
  public static final String ORGJED_LISTA_TITLE = "Lista-Visoko učilište";
  public static final String ORGJED_LISTA_MENU = "Lista-Visoko učilište";
  public static final String ORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedListaFrame";

  // Forms
  protected ZnanstvenoPodrucjeOrgJedForm znanstvenoPodrucjeOrgJedForm;

  /**
   * Creates the form, registers it, adds it as a frame component, and then binds the list and the
   * lookups against that same form instance.
   */
  protected void init() {
    // Instantiate forms
    znanstvenoPodrucjeOrgJedForm = new ZnanstvenoPodrucjeOrgJedForm(this);

    // Add forms
    addForm(znanstvenoPodrucjeOrgJedForm);

    // Init primitive form component(s)
    addFrameComponent(znanstvenoPodrucjeOrgJedForm);

    // Bind list(s)
    bindList(ZNANSTVENOPODRUCJEORGJED_LISTA_NAME, ZNANSTVENOPODRUCJEORGJED_LISTA_TITLE, ZNANSTVENOPODRUCJEORGJED_LISTA_CLASS);

    // Prepare bindings
    Object[] bfFkOrgJed = {"F.sifOrgJed"};

    // Bind unique-lookup(s)
    bindLookup("Lookup free", ORGJED_TITLE, ORGJED_NAME, ORGJED_MENU, ORGJED_CLASS, znanstvenoPodrucjeOrgJedForm, bfFkOrgJed,
        bfFkOrgJed);

    // bfFkOrgJed is passed in both the FK and PK positions because the field is named F.sifOrgJed
    // on both sides; if either name changes, a separate PK array is needed.
    bindLookup("Lookup grid", ORGJED_LISTA_TITLE, ORGJED_LISTA_NAME, ORGJED_LISTA_MENU, ORGJED_LISTA_CLASS, znanstvenoPodrucjeOrgJedForm, bfFkOrgJed,
        bfFkOrgJed);
  }

}
