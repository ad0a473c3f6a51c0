/*
 * Builds the maintenance screen for PotvrdaJezik records. The constructor sets the help ID, and
 * init creates one PotvrdaJezikForm, registers it, binds the list screen titled "Potvrde na raznim
 * jezicima", and adds free and grid lookups for Potvrda and Jezik. Each lookup links through a
 * single field: F.sifPotvrda or F.oznJezik.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.PotvrdaJezikForm;

/**
 * PotvrdaJezikFrame.
 * Ekran za unos i održavanje PotvrdaJezik.
 *
 */
public class PotvrdaJezikFrame extends ClassicFormFrame {

  /**
   * Assigned in init. The bindLookup calls receive this reference, so it must exist before them.
   */
  protected PotvrdaJezikForm potvrdaJezikForm;

  public PotvrdaJezikFrame() {
    super();

   setHelpIDString("ID_opisPotvrdeJezik");
  }

  /* Lista ekrana */
  public static final String POTVRDAJEZIK_LISTA_NAME = "potvrdaJezik_lista";
  /**
   * Unlike the lookup list titles in this frame, this title has no "Lista-" prefix.
   */
  public static final String POTVRDAJEZIK_LISTA_TITLE = "Potvrde na raznim jezicima";
  public static final String POTVRDAJEZIK_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PotvrdaJezikListaFrame";

  public static final String POTVRDA_NAME = "potvrda";
  public static final String POTVRDA_TITLE = "Potvrda";
  public static final String POTVRDA_MENU = "Potvrda";
  public static final String POTVRDA_CLASS = "isvu.app.standalone.gui.frame.basic.PotvrdaFrame";
  public static final String POTVRDA_LISTA_NAME = "potvrda_lista";
  public static final String POTVRDA_LISTA_TITLE = "Lista-Potvrda";
  public static final String POTVRDA_LISTA_MENU = "Lista-Potvrda";
  public static final String POTVRDA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PotvrdaListaFrame";

  /**
   * The JEZIK constants hold the same values as those declared in PotvrdaJezikVUFrame, so both
   * screens name the same JezikFrame and JezikListaFrame classes.
   */
  public static final String JEZIK_NAME = "jezik";
  public static final String JEZIK_TITLE = "Jezik";
  public static final String JEZIK_MENU = "Jezik";
  public static final String JEZIK_CLASS = "isvu.app.standalone.gui.frame.basic.JezikFrame";
  public static final String JEZIK_LISTA_NAME = "jezik_lista";
  public static final String JEZIK_LISTA_TITLE = "Lista-Jezik";
  public static final String JEZIK_LISTA_MENU = "Lista-Jezik";
  public static final String JEZIK_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.JezikListaFrame";

  protected void init() {

    potvrdaJezikForm = new PotvrdaJezikForm(this);
    addForm(potvrdaJezikForm);
    addFrameComponent(potvrdaJezikForm);

    bindList(POTVRDAJEZIK_LISTA_NAME, POTVRDAJEZIK_LISTA_TITLE, POTVRDAJEZIK_LISTA_CLASS);

    // Each key here is a single field with the same name in the form and the lookup. Unlike in
    // PotvrdaJezikVUFrame, the Potvrda key carries no F.sifVU.
    Object[] bfFkPotvrda = new Object[] { "F.sifPotvrda" };
    Object[] bfPkPotvrda = new Object[] { "F.sifPotvrda" };
    Object[] bfFkJezik = new Object[] { "F.oznJezik" };
    Object[] bfPkJezik = new Object[] { "F.oznJezik" };

        bindLookup("Lookup free", POTVRDA_TITLE, POTVRDA_NAME,
                POTVRDA_MENU, POTVRDA_CLASS,
                potvrdaJezikForm, bfFkPotvrda, bfPkPotvrda);
        bindLookup("Lookup grid", POTVRDA_LISTA_TITLE, POTVRDA_LISTA_NAME,
                POTVRDA_LISTA_MENU, POTVRDA_LISTA_CLASS,
                potvrdaJezikForm, bfFkPotvrda, bfPkPotvrda);

        bindLookup("Lookup free", JEZIK_TITLE, JEZIK_NAME,
                JEZIK_MENU, JEZIK_CLASS,
                potvrdaJezikForm, bfFkJezik, bfPkJezik);
        bindLookup("Lookup grid", JEZIK_LISTA_TITLE, JEZIK_LISTA_NAME,
                JEZIK_LISTA_MENU, JEZIK_LISTA_CLASS,
                potvrdaJezikForm, bfFkJezik, bfPkJezik);


  }

}
