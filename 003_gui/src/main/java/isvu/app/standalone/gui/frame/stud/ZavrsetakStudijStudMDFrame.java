/*
 * Edits how a student completed a study in one free form, with a bound list frame, a free lookup
 * for the honour code and a selection list of the student's studies. odaberiNoviGlavniStudij opens
 * that selection with the same menu string it was bound under in init. The static dbModel is
 * shared by every instance, so the last setDbModel call decides what all of them read through
 * getDbModel.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.stud.ZavrsetakStudijStudForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

/**
 * Završetak studija studenta: datum i vrsta dokumenta o završetku, ukupna ocjena i pohvala.
 * Kad student ima više paralelnih studija, forma traži odabir novog glavnog studija s popisa
 * studija studenta na učilištu (odaberiNoviGlavniStudij).
 */
public class ZavrsetakStudijStudMDFrame extends ClassicFormFrame {

  public static final String ZAVRSETAKSTUDIJSTUD_LISTA_NAME = "zavrsetakStudijStud_lista";
  public static final String ZAVRSETAKSTUDIJSTUD_LISTA_TITLE = "Lista - Završetak studija";
  public static final String ZAVRSETAKSTUDIJSTUD_LISTA_CLASS = "isvu.app.standalone.gui.frame.stud.ZavrsetakStudijStudListaFrame";

  public static final String STUDSTUDIJVU_LISTA_NAME = "studStudijVU_lista";
  public static final String STUDSTUDIJVU_LISTA_TITLE = "Promjena glavnog studija - studiji studenta na visokom učilištu";
  /**
   * Must stay equal to the key that openSelection uses in odaberiNoviGlavniStudij; both take it
   * from this constant.
   */
  public static final String STUDSTUDIJVU_LISTA_MENU = "Promjena glavnog studija - studiji studenta na visokom učilištu";
  public static final String STUDSTUDIJVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.stud.StudStudijVUListaFrame";

  public static final String CUMLAUDE_NAME = "cumLaude";
  public static final String CUMLAUDE_TITLE = "Pohvala";
  public static final String CUMLAUDE_MENU = "Pohvala";
  public static final String CUMLAUDE_CLASS = "isvu.app.standalone.gui.frame.basic.CumLaudeFrame";

  /** Model baze (DiplStudMDFrame.STUDENTSKA ili ZAVODSKA) okvira iz kojeg se otvara. */
  protected static String dbModel = DiplStudMDFrame.STUDENTSKA;

  protected ZavrsetakStudijStudForm zavrsetakStudijStudForm;

  public ZavrsetakStudijStudMDFrame() {
    super();
    setHelpIDString("ID_zavrsetakStudijStud");
  }

  protected void init() {
    zavrsetakStudijStudForm = new ZavrsetakStudijStudForm(this);
    addForm(zavrsetakStudijStudForm);
    addFrameComponent(zavrsetakStudijStudForm);
    bindList(ZAVRSETAKSTUDIJSTUD_LISTA_NAME, ZAVRSETAKSTUDIJSTUD_LISTA_TITLE, ZAVRSETAKSTUDIJSTUD_LISTA_CLASS);
    // The honour code field has the same name in the form and in the lookup frame, so one array
    // serves as both key sides.
    Object[] bfCumLaude = new Object[] { "F.oznCumLaude" };
    bindLookup("Lookup free", CUMLAUDE_MENU, CUMLAUDE_NAME, CUMLAUDE_TITLE, CUMLAUDE_CLASS, zavrsetakStudijStudForm,
        bfCumLaude, bfCumLaude);
    bindSelection(STUDSTUDIJVU_LISTA_TITLE, STUDSTUDIJVU_LISTA_NAME, STUDSTUDIJVU_LISTA_MENU, STUDSTUDIJVU_LISTA_CLASS,
        zavrsetakStudijStudForm);
  }

  /**
   * Otvara popis studija studenta za odabir novog glavnog studija.
   */
  public void odaberiNoviGlavniStudij() {
    // Relies on init having bound the selection under this menu string.
    openSelection(STUDSTUDIJVU_LISTA_MENU);
  }

  /**
   * Because the field is static, the new value is seen by open frames as well as later ones, and
   * the value is not checked.
   */
  public static void setDbModel(String model) {
    dbModel = model;
  }

  public static String getDbModel() {
    return dbModel;
  }

  public void preview() {
    IsvuMDFrameReportPreview.preview(this);
  }
}
