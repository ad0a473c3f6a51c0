/*
 * Builds one SmjerKForm, binds its list frame, then wires four lookups on that form: a free and a
 * grid lookup for the study element, keyed on F.sifVU plus F.sifSmjer, and a free and a grid
 * lookup for the food-system direction, keyed on F.sifSmjerP alone. Each target frame is named by
 * a class-name string, and each free/grid pair shares one set of key arrays.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.SmjerKForm;

/**
 * Konverzija smjera iz sustava prehrane: smjeru visokog učilišta pridružuje smjer sustava
 * prehrane. Smjer se bira iz okvira ili liste smjerova, smjer sustava prehrane iz njegova
 * šifarnika.
 */
public class SmjerKFrame extends ClassicFormFrame {
  // Bindings
  public static final String SMJERK_LISTA_NAME  = "smjerK_lista";
  public static final String SMJERK_LISTA_TITLE = "Lista-Konverzija smjera iz sustava prehrane";
  public static final String SMJERK_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerKListaFrame";

  public static final String SMJER_NAME = "smjer";
  public static final String SMJER_TITLE = "Element strukture studija";
  public static final String SMJER_MENU = "Element strukture studija";
  public static final String SMJER_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerFrame";

  /**
   * These have the same name and class as SmjerFrame.LISTA_NAME and LISTA_CLASS, so both frames
   * point at SmjerListaFrame.
   */
  public static final String SMJER_LISTA_NAME = "smjer_lista";
  public static final String SMJER_LISTA_TITLE = "Lista-Element strukture studija";
  public static final String SMJER_LISTA_MENU = "Lista-Element strukture studija";
  public static final String SMJER_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerListaFrame";

  public static final String SMJERP_NAME = "smjerP";
  public static final String SMJERP_TITLE = "Smjer iz sustava prehrane";
  public static final String SMJERP_MENU = "Smjer iz sustava prehrane";
  public static final String SMJERP_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerPFrame";

  /**
   * These values are identical to the list constants in SmjerPFrame.
   */
  public static final String SMJERP_LISTA_NAME = "smjerP_lista";
  public static final String SMJERP_LISTA_TITLE = "Lista-Smjer iz sustava prehrane";
  public static final String SMJERP_LISTA_MENU = "Lista-Smjer iz sustava prehrane";
  public static final String SMJERP_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerPListaFrame";

  // Forms
  protected SmjerKForm smjerKForm;

  protected void init() {
    smjerKForm = new SmjerKForm(this);
    addForm(smjerKForm);
    addFrameComponent(smjerKForm);

    bindList(SMJERK_LISTA_NAME, SMJERK_LISTA_TITLE, SMJERK_LISTA_CLASS);

    // smjer visokog učilišta: oba polja ključa, lookup se nudi na šifri smjera
    Object[] bfFkSmjer = { "F.sifVU", "F.sifSmjer" };
    Object[] bfPkSmjer = { "F.sifVU", "F.sifSmjer" };
    // F.sifVU is left out of this array even though it is part of both key arrays.
    Object[] bfFkSensitiveSmjer = { "F.sifSmjer" };
    // One array serves as both key lists, since the field has the same name on both sides.
    Object[] bfSmjerP = { "F.sifSmjerP" };

    bindLookup("Lookup free", SMJER_TITLE, SMJER_NAME, SMJER_MENU, SMJER_CLASS, smjerKForm,
        bfFkSmjer, bfPkSmjer, bfFkSensitiveSmjer);
    bindLookup("Lookup grid", SMJER_LISTA_TITLE, SMJER_LISTA_NAME, SMJER_LISTA_MENU, SMJER_LISTA_CLASS, smjerKForm,
        bfFkSmjer, bfPkSmjer, bfFkSensitiveSmjer);
    // No third array is passed here, unlike the two study element lookups.
    bindLookup("Lookup free", SMJERP_TITLE, SMJERP_NAME, SMJERP_MENU, SMJERP_CLASS, smjerKForm,
        bfSmjerP, bfSmjerP);
    bindLookup("Lookup grid", SMJERP_LISTA_TITLE, SMJERP_LISTA_NAME, SMJERP_LISTA_MENU, SMJERP_LISTA_CLASS, smjerKForm,
        bfSmjerP, bfSmjerP);
  }
}
