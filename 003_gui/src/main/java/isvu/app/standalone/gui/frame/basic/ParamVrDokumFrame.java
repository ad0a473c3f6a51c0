/*
 * Builds the maintenance screen for ParamVrDokum records. The constructor sets its help ID, and
 * init creates one ParamVrDokumForm, registers it as form and frame component, and binds its list
 * screen. It then attaches a free and a grid lookup for each of two related screens, VrDokum and
 * ParamDokument. Each lookup receives single-field FK and PK arrays that use the same name on both
 * sides.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.ParamVrDokumForm;

/**
 * ParamVrDokumFrame.
 * Ekran za unos i održavanje ParamVrDokum.
 *
 */
public class ParamVrDokumFrame extends ClassicFormFrame {

  /**
   * Stays null until init assigns it. The lookup bindings pass it along, so it must be created
   * before them.
   */
  protected ParamVrDokumForm paramVrDokumForm;

  public ParamVrDokumFrame(){
    // This constructor does not call super() explicitly, but Java inserts the no-argument
    // superclass call anyway, so ClassicFormFrame is initialized before the help ID is set.
    setHelpIDString("ID_paramDokument");
  }

  /* Lista ekrana */
  public static final String PARAMVRDOKUM_LISTA_NAME = "paramVrDokum_lista";
  public static final String PARAMVRDOKUM_LISTA_TITLE = "Lista-Parametri za vrstu dokumenta";
  public static final String PARAMVRDOKUM_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.ParamVrDokumListaFrame";

  public static final String VRDOKUM_NAME = "vrDokum";
  public static final String VRDOKUM_TITLE = "Vrsta dokumenta";
  public static final String VRDOKUM_MENU = "Vrsta dokumenta";
  public static final String VRDOKUM_CLASS = "isvu.app.standalone.gui.frame.basic.VrDokumFrame";
  public static final String VRDOKUM_LISTA_NAME = "vrDokum_lista";
  public static final String VRDOKUM_LISTA_TITLE = "Lista-Vrsta dokumenta";
  public static final String VRDOKUM_LISTA_MENU = "Lista-Vrsta dokumenta";
  public static final String VRDOKUM_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrDokumListaFrame";

  public static final String PARAMDOKUMENT_NAME = "paramDokument";
  public static final String PARAMDOKUMENT_TITLE = "Parametri dokumenta";
  public static final String PARAMDOKUMENT_MENU = "Parametri dokumenta";
  public static final String PARAMDOKUMENT_CLASS = "isvu.app.standalone.gui.frame.basic.ParamDokumentFrame";
  public static final String PARAMDOKUMENT_LISTA_NAME = "paramDokument_lista";
  public static final String PARAMDOKUMENT_LISTA_TITLE = "Lista-Parametri dokumenta";
  public static final String PARAMDOKUMENT_LISTA_MENU = "Lista-Parametri dokumenta";
  public static final String PARAMDOKUMENT_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.ParamDokumentListaFrame";

  protected void init() {

    paramVrDokumForm = new ParamVrDokumForm(this);
    addForm(paramVrDokumForm);
    addFrameComponent(paramVrDokumForm);

    bindList(PARAMVRDOKUM_LISTA_NAME, PARAMVRDOKUM_LISTA_TITLE, PARAMVRDOKUM_LISTA_CLASS);

    Object[] bfFkVrDokum = new Object[] { "F.sifVrDokum" };
    Object[] bfPkVrDokum = new Object[] { "F.sifVrDokum" };
    // The ParamDokument lookups are keyed on F.sifVrParam. Changing this name changes which form
    // field links to the ParamDokument screens.
    Object[] bfFkVrParam = new Object[] { "F.sifVrParam" };
    Object[] bfPkVrParam = new Object[] { "F.sifVrParam" };

        bindLookup("Lookup free", VRDOKUM_TITLE, VRDOKUM_NAME,
                VRDOKUM_MENU, VRDOKUM_CLASS,
                paramVrDokumForm, bfFkVrDokum, bfPkVrDokum);
        // The grid variant differs from the free one only in its _LISTA constants and class. It
        // reuses the same key arrays as the free lookup above.
        bindLookup("Lookup grid", VRDOKUM_LISTA_TITLE, VRDOKUM_LISTA_NAME,
                VRDOKUM_LISTA_MENU, VRDOKUM_LISTA_CLASS,
                paramVrDokumForm, bfFkVrDokum, bfPkVrDokum);

        bindLookup("Lookup free", PARAMDOKUMENT_TITLE, PARAMDOKUMENT_NAME,
                PARAMDOKUMENT_MENU, PARAMDOKUMENT_CLASS,
                paramVrDokumForm, bfFkVrParam, bfPkVrParam);
        bindLookup("Lookup grid", PARAMDOKUMENT_LISTA_TITLE, PARAMDOKUMENT_LISTA_NAME,
                PARAMDOKUMENT_LISTA_MENU, PARAMDOKUMENT_LISTA_CLASS,
                paramVrDokumForm, bfFkVrParam, bfPkVrParam);


  }



}
