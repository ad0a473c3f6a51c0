/*
 * Builds the maintenance screen for PotvrdaJezikVU records. The constructor sets the help ID, and
 * init creates one PotvrdaJezikVUForm, registers it, binds its list screen, then adds free and
 * grid lookups for PotvrdaVU and Jezik. It differs from PotvrdaJezikFrame in two ways: the first
 * lookup names PotvrdaVU frame classes, and its key adds F.sifVU, while the language link keeps
 * one field.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.PotvrdaJezikVUForm;

/**
 * PotvrdaJezikVUFrame.
 * Ekran za unos i održavanje PotvrdaJezikVU.
 *
 */
public class PotvrdaJezikVUFrame extends ClassicFormFrame {

  /**
   * Set in init and passed to each bindLookup; it is null before init runs.
   */
  protected PotvrdaJezikVUForm potvrdaJezikVUForm;

  public PotvrdaJezikVUFrame() {
    super();

  this.setHelpIDString("ID_opisPotvrdeJezikVU");
  }

  /* Lista ekrana */
  public static final String POTVRDAJEZIKVU_LISTA_NAME = "potvrdaJezikVU_lista";
  /**
   * This list title has no "Lista-" prefix, unlike the lookup titles below.
   */
  public static final String POTVRDAJEZIKVU_LISTA_TITLE = "Specifikacija potvrde specifično za VU";
  public static final String POTVRDAJEZIKVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PotvrdaJezikVUListaFrame";

  public static final String POTVRDAVU_NAME = "potvrdaVU";
  public static final String POTVRDAVU_TITLE = "Potvrda na VU";
  public static final String POTVRDAVU_MENU = "Potvrda na VU";
  public static final String POTVRDAVU_CLASS = "isvu.app.standalone.gui.frame.basic.PotvrdaVUFrame";
  public static final String POTVRDAVU_LISTA_NAME = "potvrdaVU_lista";
  public static final String POTVRDAVU_LISTA_TITLE = "Lista-Potvrda na VU";
  public static final String POTVRDAVU_LISTA_MENU = "Lista-Potvrda na VU";
  public static final String POTVRDAVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PotvrdaVUListaFrame";

  public static final String JEZIK_NAME = "jezik";
  public static final String JEZIK_TITLE = "Jezik";
  public static final String JEZIK_MENU = "Jezik";
  public static final String JEZIK_CLASS = "isvu.app.standalone.gui.frame.basic.JezikFrame";
  public static final String JEZIK_LISTA_NAME = "jezik_lista";
  public static final String JEZIK_LISTA_TITLE = "Lista-Jezik";
  public static final String JEZIK_LISTA_MENU = "Lista-Jezik";
  public static final String JEZIK_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.JezikListaFrame";

  protected void init() {

    potvrdaJezikVUForm = new PotvrdaJezikVUForm(this);
    addForm(potvrdaJezikVUForm);
    addFrameComponent(potvrdaJezikVUForm);

    bindList(POTVRDAJEZIKVU_LISTA_NAME, POTVRDAJEZIKVU_LISTA_TITLE, POTVRDAJEZIKVU_LISTA_CLASS);

    // The PotvrdaVU key holds two fields, F.sifPotvrda then F.sifVU, identical in name and order
    // on both sides. The Jezik key stays the single F.oznJezik used by PotvrdaJezikFrame.
    Object[] bfFkPotvrdaVU = new Object[] { "F.sifPotvrda", "F.sifVU" };
    Object[] bfPkPotvrdaVU = new Object[] { "F.sifPotvrda", "F.sifVU" };
    Object[] bfFkJezik = new Object[] { "F.oznJezik" };
    Object[] bfPkJezik = new Object[] { "F.oznJezik" };

        bindLookup("Lookup free", POTVRDAVU_TITLE, POTVRDAVU_NAME,
                POTVRDAVU_MENU, POTVRDAVU_CLASS,
                potvrdaJezikVUForm, bfFkPotvrdaVU, bfPkPotvrdaVU);
        bindLookup("Lookup grid", POTVRDAVU_LISTA_TITLE, POTVRDAVU_LISTA_NAME,
                POTVRDAVU_LISTA_MENU, POTVRDAVU_LISTA_CLASS,
                potvrdaJezikVUForm, bfFkPotvrdaVU, bfPkPotvrdaVU);

        // The Jezik constants and key arrays match those in PotvrdaJezikFrame, so both screens
        // name the same JezikFrame and JezikListaFrame classes.
        bindLookup("Lookup free", JEZIK_TITLE, JEZIK_NAME,
                JEZIK_MENU, JEZIK_CLASS,
                potvrdaJezikVUForm, bfFkJezik, bfPkJezik);
        bindLookup("Lookup grid", JEZIK_LISTA_TITLE, JEZIK_LISTA_NAME,
                JEZIK_LISTA_MENU, JEZIK_LISTA_CLASS,
                potvrdaJezikVUForm, bfFkJezik, bfPkJezik);


  }

}
