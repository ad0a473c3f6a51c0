package isvu.app.standalone.gui.frame.nasplan;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.ObavljaDuznostSmjerForm;

/**
 * ObavljaDuznostSmjerFrame.
 * Ekran za unos i održavanje dužnosti koje osobe obavljaju na elementu strukture studija.
 *
 */
public class ObavljaDuznostSmjerFrame extends ClassicFormFrame {

  /**
   * The only form of the frame. All seven lookups bound in init attach to it.
   */
  protected ObavljaDuznostSmjerForm obavljaDuznostSmjerForm;

  public ObavljaDuznostSmjerFrame() {
    super();

    // Help topic key; the form is created later, in init, not here.
    this.setHelpIDString("ID_obavljaDuznostSmjer");
  }

  /* Lista ekrana */
  public static final String OBAVLJADUZNOSTSMJER_LISTA_NAME = "obavljaDuznostSmjer_lista";
  public static final String OBAVLJADUZNOSTSMJER_LISTA_TITLE = "Lista - Obavljanje dužnosti na elementu strukture studija";
  public static final String OBAVLJADUZNOSTSMJER_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.ObavljaDuznostSmjerListaFrame";

  /**
   * The institution has only a grid lookup; there is no free-lookup name or class for it.
   */
  public static final String USERVU_LISTA_NAME = "userVU_lista";
  public static final String USERVU_LISTA_TITLE = "Lista - Visoko učilište";
  public static final String USERVU_LISTA_MENU = "Lista - Visoko učilište";
  public static final String USERVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.UserVUListaFrame";

  public static final String SMJER_NAME = "smjer";
  public static final String SMJER_TITLE = "Element strukture studija";
  public static final String SMJER_MENU = "Element strukture studija";
  public static final String SMJER_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerFrame";
  public static final String SMJER_LISTA_NAME = "smjer_lista";
  public static final String SMJER_LISTA_TITLE = "Lista - Element strukture studija";
  public static final String SMJER_LISTA_MENU = "Lista - Element strukture studija";
  public static final String SMJER_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerListaFrame";

  public static final String OSOBAUST_NAME = "osobaUst";
  public static final String OSOBAUST_TITLE = "Osoba u ustanovi";
  public static final String OSOBAUST_MENU = "Osoba u ustanovi";
  public static final String OSOBAUST_CLASS = "isvu.app.standalone.gui.frame.basic.VOsobaUstPubFrame";
  public static final String OSOBAUST_LISTA_NAME = "osobaUst_lista";
  public static final String OSOBAUST_LISTA_TITLE = "Lista - Osoba u ustanovi";
  public static final String OSOBAUST_LISTA_MENU = "Lista - Osoba u ustanovi";
  public static final String OSOBAUST_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VOsobaUstPubListaFrame";

  public static final String DUZNOST_NAME = "duznost";
  public static final String DUZNOST_TITLE = "Dužnost";
  public static final String DUZNOST_MENU = "Dužnost";
  /**
   * The duty frames are in the katalog package, while the other lookup classes here are in basic.
   */
  public static final String DUZNOST_CLASS = "isvu.app.standalone.gui.frame.katalog.DuznostMLFrame";
  public static final String DUZNOST_LISTA_NAME = "duznost_lista";
  public static final String DUZNOST_LISTA_TITLE = "Lista - Dužnost";
  public static final String DUZNOST_LISTA_MENU = "Lista - Dužnost";
  public static final String DUZNOST_LISTA_CLASS = "isvu.app.standalone.gui.frame.katalog.DuznostMLListaFrame";

  /**
   * Builds and registers one ObavljaDuznostSmjerForm, binds its list frame, and then binds seven
   * lookups to it. Institution gets a grid lookup; study element, person in institution and duty
   * each get a free and a grid lookup. All lookups share the form and the key arrays defined in
   * this method. The form's F.sifVU appears in three of the four key mappings (institution,
   * element and person).
   */
  protected void init() {

    obavljaDuznostSmjerForm = new ObavljaDuznostSmjerForm(this);
    addForm(obavljaDuznostSmjerForm);
    addFrameComponent(obavljaDuznostSmjerForm);

    bindList(OBAVLJADUZNOSTSMJER_LISTA_NAME, OBAVLJADUZNOSTSMJER_LISTA_TITLE, OBAVLJADUZNOSTSMJER_LISTA_CLASS);

    // visoko učilište je ustrojstvena jedinica
    Object[] bfFkVU = new Object[] { "F.sifVU" };
    // The form's sifVU is matched to the lookup's sifOrgJed, so an institution is chosen by its
    // organisational-unit key.
    Object[] bfPkVU = new Object[] { "F.sifOrgJed" };
    // element strukture studija ima ključ visoko učilište i šifru
    Object[] bfFkSmjer = new Object[] { "F.sifVU", "F.sifSmjer" };
    // Two-part key: the same form sifVU that holds the institution also forms part of the element
    // key.
    Object[] bfPkSmjer = new Object[] { "F.sifVU", "F.sifSmjer" };
    // sifVU na formi odgovara sifUstanova u lookupu
    Object[] bfFkOsobaUst = new Object[] { "F.oznOsoba", "F.sifVU" };
    // Order matters, because the first foreign-key entry pairs with the first primary-key entry.
    // Here oznOsoba goes to oznOsoba and sifVU to sifUstanova.
    Object[] bfPkOsobaUst = new Object[] { "F.oznOsoba", "F.sifUstanova" };
    Object[] bfFkDuznost = new Object[] { "F.sifDuznost" };
    Object[] bfPkDuznost = new Object[] { "F.sifDuznost" };

    // The first argument, "Lookup grid" or "Lookup free", sets the kind of lookup. Title, name,
    // menu text, class, target form and the two key arrays follow.
    bindLookup("Lookup grid", USERVU_LISTA_TITLE, USERVU_LISTA_NAME,
            USERVU_LISTA_MENU, USERVU_LISTA_CLASS,
            obavljaDuznostSmjerForm, bfFkVU, bfPkVU);

    // The free and grid element lookups share bfFkSmjer and bfPkSmjer, so both map the same pair
    // of form fields.
    bindLookup("Lookup free", SMJER_TITLE, SMJER_NAME,
            SMJER_MENU, SMJER_CLASS,
            obavljaDuznostSmjerForm, bfFkSmjer, bfPkSmjer);
    bindLookup("Lookup grid", SMJER_LISTA_TITLE, SMJER_LISTA_NAME,
            SMJER_LISTA_MENU, SMJER_LISTA_CLASS,
            obavljaDuznostSmjerForm, bfFkSmjer, bfPkSmjer);

    // No customizeOpening narrows these person lookups by the form's sifVU; the institution enters
    // only through the key mapping.
    bindLookup("Lookup free", OSOBAUST_TITLE, OSOBAUST_NAME,
            OSOBAUST_MENU, OSOBAUST_CLASS,
            obavljaDuznostSmjerForm, bfFkOsobaUst, bfPkOsobaUst);
    bindLookup("Lookup grid", OSOBAUST_LISTA_TITLE, OSOBAUST_LISTA_NAME,
            OSOBAUST_LISTA_MENU, OSOBAUST_LISTA_CLASS,
            obavljaDuznostSmjerForm, bfFkOsobaUst, bfPkOsobaUst);

    // Duty has a one-field key, sifDuznost, with the same name on the form and the lookup.
    bindLookup("Lookup free", DUZNOST_TITLE, DUZNOST_NAME,
            DUZNOST_MENU, DUZNOST_CLASS,
            obavljaDuznostSmjerForm, bfFkDuznost, bfPkDuznost);
    bindLookup("Lookup grid", DUZNOST_LISTA_TITLE, DUZNOST_LISTA_NAME,
            DUZNOST_LISTA_MENU, DUZNOST_LISTA_CLASS,
            obavljaDuznostSmjerForm, bfFkDuznost, bfPkDuznost);
  }
}
