/*
 * Builds the maintenance screen for ObavljaDuznost records. The constructor sets the help ID, and
 * init creates one ObavljaDuznostForm, registers it, binds its list screen and attaches free and
 * grid lookups for two related screens. The person lookup uses VOsobaUstPub frame classes, and the
 * duty lookup uses classes from the katalog package rather than basic.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.ObavljaDuznostForm;

/**
 * ObavljaDuznostFrame.
 * Ekran za unos i održavanje ObavljaDuznost.
 *
 */
public class ObavljaDuznostFrame extends ClassicFormFrame {

  /**
   * Created in init and passed to every bindLookup, so init must build it before those calls.
   */
  protected ObavljaDuznostForm obavljaDuznostForm;

  public ObavljaDuznostFrame() {
    super();

    // The help ID is set at construction, so it is present whether or not init has been called.
    this.setHelpIDString("ID_obavljaDuznost");
  }

  /* Lista ekrana */
  public static final String OBAVLJADUZNOST_LISTA_NAME = "obavljaDuznost_lista";
  public static final String OBAVLJADUZNOST_LISTA_TITLE = "Lista - Osoba obavlja dužnost";
  public static final String OBAVLJADUZNOST_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.ObavljaDuznostListaFrame";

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
  public static final String DUZNOST_CLASS = "isvu.app.standalone.gui.frame.katalog.DuznostMLFrame";
  public static final String DUZNOST_LISTA_NAME = "duznost_lista";
  public static final String DUZNOST_LISTA_TITLE = "Lista - Dužnost";
  public static final String DUZNOST_LISTA_MENU = "Lista - Dužnost";
  public static final String DUZNOST_LISTA_CLASS = "isvu.app.standalone.gui.frame.katalog.DuznostMLListaFrame";

  protected void init() {

    obavljaDuznostForm = new ObavljaDuznostForm(this);
    addForm(obavljaDuznostForm);
    addFrameComponent(obavljaDuznostForm);

    bindList(OBAVLJADUZNOST_LISTA_NAME, OBAVLJADUZNOST_LISTA_TITLE, OBAVLJADUZNOST_LISTA_CLASS);

    // sifVU na formi odgovara sifUstanova u lookupu
    Object[] bfFkOsobaUst = new Object[] { "F.oznOsoba", "F.sifVU" };
    // Position matters because the two arrays are read side by side. F.oznOsoba sits first in
    // both, and the differing second names stay aligned only while both arrays keep this order and
    // length.
    Object[] bfPkOsobaUst = new Object[] { "F.oznOsoba", "F.sifUstanova" };
    // The duty link is a single-field key, F.sifDuznost, with the same name on the form and in the
    // lookup.
    Object[] bfFkDuznost = new Object[] { "F.sifDuznost" };
    Object[] bfPkDuznost = new Object[] { "F.sifDuznost" };

        bindLookup("Lookup free", OSOBAUST_TITLE, OSOBAUST_NAME,
                OSOBAUST_MENU, OSOBAUST_CLASS,
                obavljaDuznostForm, bfFkOsobaUst, bfPkOsobaUst);
        bindLookup("Lookup grid", OSOBAUST_LISTA_TITLE, OSOBAUST_LISTA_NAME,
                OSOBAUST_LISTA_MENU, OSOBAUST_LISTA_CLASS,
                obavljaDuznostForm, bfFkOsobaUst, bfPkOsobaUst);

        bindLookup("Lookup free", DUZNOST_TITLE, DUZNOST_NAME,
                DUZNOST_MENU, DUZNOST_CLASS,
                obavljaDuznostForm, bfFkDuznost, bfPkDuznost);
        bindLookup("Lookup grid", DUZNOST_LISTA_TITLE, DUZNOST_LISTA_NAME,
                DUZNOST_LISTA_MENU, DUZNOST_LISTA_CLASS,
                obavljaDuznostForm, bfFkDuznost, bfPkDuznost);


  }



}
