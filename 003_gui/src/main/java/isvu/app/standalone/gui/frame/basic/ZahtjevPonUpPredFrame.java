/*
 * Sets up a frame around one request form: creates the form, registers it, binds its list, and
 * binds two lookups, one to a student frame and one to a list of courses the student can enroll in
 * again. When the course list is opened as a child, customizeOpening narrows that list's query
 * with a predefined WHERE part. The WHERE part is built either from the form's JMBAG, akGodina and
 * sifVU fields or, when the SIF_UPGOD user property is set, from user properties. canOpenLookup
 * blocks that list unless the form has the data the filter needs. Both of those methods
 * dereference zahtjevPonUpPredForm, so init must have run first.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.stud.ZahtjevPonUpPredForm;

/**
 *   Naslovni frame za formu "zahtjev za ponovni upis predmeta".
 *
 */
public class ZahtjevPonUpPredFrame extends ClassicFormFrame {
  // Bindings
  public static final String ZAHTJEVPONUPPRED_LISTA_NAME  = "zahtjevPonUpPred_lista";
  public static final String ZAHTJEVPONUPPRED_LISTA_TITLE = "Lista-Zahtjev za ponovni upis predmeta";
  /**
   * Class names are plain strings, so renaming or moving the frame classes will not update them.
   */
  public static final String ZAHTJEVPONUPPRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.ZahtjevPonUpPredListaFrame";

  public static final String STUD_NAME  = "stud";
  public static final String STUD_TITLE = "Student u visokom učilištu";
  public static final String STUD_MENU  = "Student u visokom učilištu";
  public static final String STUD_CLASS = "isvu.app.standalone.gui.frame.stud.StudVUMDFrame";

  public static final String PONUPPRED_LISTA_NAME  = "ponUpPred_lista";
  public static final String PONUPPRED_LISTA_TITLE = "Lista-Predmeti koje student može ponovo upisati";
  public static final String PONUPPRED_LISTA_MENU  = "Lista-Predmeti koje student može ponovo upisati";
  public static final String PONUPPRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.UpPredListaFrame";

  // Forms
  protected ZahtjevPonUpPredForm zahtjevPonUpPredForm;

  protected void init() {
    // Instantiate forms
    zahtjevPonUpPredForm = new ZahtjevPonUpPredForm(this);

    // Add forms
    addForm(zahtjevPonUpPredForm);

    // Init primitive form component(s)
    addFrameComponent(zahtjevPonUpPredForm);

    // Bind list(s)
    bindList(ZAHTJEVPONUPPRED_LISTA_NAME,
             ZAHTJEVPONUPPRED_LISTA_TITLE,
             ZAHTJEVPONUPPRED_LISTA_CLASS);

    // Prepare bindings
    Object[] bfFkStud = { "F.JMBAG"};
    Object[] bfPkStud = { "F.JMBAG" };
    // The FK and PK arrays pair up by position: the form's F.sifPred and F.rbrIzvedba are filled
    // from the same-named fields of the row picked in the list.
    Object[] bfFkIzvPred = { "F.sifPred", "F.rbrIzvedba" };
    Object[] bfPkIzvPred = { "F.sifPred", "F.rbrIzvedba" };

    // Bind unique-lookup(s)
    bindLookup("Lookup free",
      STUD_TITLE,
      STUD_NAME,
      STUD_MENU,
      STUD_CLASS,
      zahtjevPonUpPredForm,
      bfFkStud,
      bfPkStud);

    // This grid lookup's name is the one that customizeOpening and canOpenLookup single out for
    // filtering and checks.
    bindLookup("Lookup grid",
      PONUPPRED_LISTA_TITLE,
      PONUPPRED_LISTA_NAME,
      PONUPPRED_LISTA_MENU,
      PONUPPRED_LISTA_CLASS,
      zahtjevPonUpPredForm,
      bfFkIzvPred,
      bfPkIzvPred);
  }

  /**
   * Runs for the child frame just opened (lastChild); only the course list gets a filter, and any
   * other child is left unchanged.
   */
  protected void customizeOpening()
  {
    ClassicForm childForm = lastChild.getDefaultForm();

    if (lastChild.getName().equals(PONUPPRED_LISTA_NAME)) {
      String dodatniUvjet = "";

      // provjeri postoji li  property SIF_UPGOD, SIF_SMJER :
      //  ako da iz njihove se vrijednosti može odrediti početna
      //  prepopulacija matije u ovoj formi
      String str = UserPropertyManager.getUserProperty(zahtjevPonUpPredForm.getPropertyName("SIF_UPGOD"));
      // A missing or empty SIF_UPGOD property selects the branch that reads the student, year and
      // institution from the form itself.
      if (str == null || str.equals("")) {
        // Procitaj JMBAG, akGodina i sifVU
        FormField ff = null;
        ff = zahtjevPonUpPredForm.getFormField("F.JMBAG");
		// getFormField results are used without a null check, so these field names must exist on
		// the form.
		WrapperField wfJMBAG = ff.getWrapperField();
        ff = zahtjevPonUpPredForm.getFormField("F.akGodina");
		WrapperField wfAkGodina = ff.getWrapperField();
        ff = zahtjevPonUpPredForm.getFormField("F.sifVU");
		WrapperField wfSifVU = ff.getWrapperField();

        // Postavimo dodatni uvjet za QBE
        dodatniUvjet = " upPred.oslPolaganja = 'N' ";
        dodatniUvjet += " AND upisGodine.sifVU = " + wfSifVU.getQuotedFormatted();
        dodatniUvjet += " AND upisGodine.JMBAG = " + wfJMBAG.getQuotedFormatted();
        // The <= keeps the given academic year and every earlier one; getQuotedFormatted supplies
        // each value already quoted for SQL.
        dodatniUvjet += " AND upisGodine.akGodina <= " + wfAkGodina.getQuotedFormatted();
        dodatniUvjet += " AND uppred.sifStatUpPred = 3";
        // Excludes courses for which this student already has a request in this academic year, so
        // the same course cannot be requested twice.
        dodatniUvjet += " AND NOT EXISTS (SELECT * ";
        dodatniUvjet += " FROM zahtjevPonUpPred ";
        dodatniUvjet += " WHERE zahtjevPonUpPred.JMBAG = " + wfJMBAG.getQuotedFormatted();
        dodatniUvjet += " AND zahtjevPonUpPred.akGodina = " + wfAkGodina.getQuotedFormatted();
        dodatniUvjet += " AND zahtjevPonUpPred.sifPred = upPred.sifPred ";
        dodatniUvjet += " AND zahtjevPonUpPred.rbrIzvedba = upPred.rbrIzvedba)";
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
	  }
      else {
        // A non-numeric SIF_UPGOD, or a missing or non-numeric SIF_SMJER or AK_GODINA, makes
        // valueOf throw NumberFormatException before any filter is set.
        Integer p_sifUpGod = Integer.valueOf(str);

        str = UserPropertyManager.getUserProperty(zahtjevPonUpPredForm.getPropertyName("SIF_SMJER"));
        Short p_sifSmjer = Short.valueOf(str);
        String p_JMBAG = UserPropertyManager.getUserProperty(zahtjevPonUpPredForm.getPropertyName("JMBAG"));
        str = UserPropertyManager.getUserProperty(zahtjevPonUpPredForm.getPropertyName("AK_GODINA"));
        Short p_akGodina = Short.valueOf(str);

        // With an empty JMBAG property this branch sets no WHERE part at all, and the child's
        // query stays as it was.
        if (p_JMBAG != null && !p_JMBAG.equals("")) {
          // navodnici u JMBAG-u se udvostručuju prije ugradnje u SQL
          String jmbagSql = p_JMBAG == null ? null : p_JMBAG.replace("'", "''");

          // Postavimo dodatni uvjet za QBE
          dodatniUvjet = " upPred.oslPolaganja = 'N' ";
          dodatniUvjet += " AND upisGodine.JMBAG = "  + "'" + jmbagSql + "'" ;

          // upisna godina predmeta mora prethoditi zadanoj upisnoj godini
          dodatniUvjet += " AND prethodiUpisGodine(upPred.sifUpgod, " + p_sifUpGod + ") = 1" ;
          dodatniUvjet += " AND uppred.sifStatUpPred = 3 ";
          dodatniUvjet += " AND NOT EXISTS (SELECT * ";
          dodatniUvjet += " FROM zahtjevPonUpPred ";
          dodatniUvjet += " WHERE zahtjevPonUpPred.JMBAG = " + "'" + jmbagSql + "'";
          dodatniUvjet += " AND zahtjevPonUpPred.akGodina = " + p_akGodina;
          dodatniUvjet += " AND zahtjevPonUpPred.sifPred = upPred.sifPred ";
          dodatniUvjet += " AND zahtjevPonUpPred.rbrIzvedba = upPred.rbrIzvedba)";
          // Drops courses that already have a upPred row for the given year and programme; with
          // p_sifUpGod 5 and p_sifSmjer 2, a course with a row at sifUpGod 5 and sifSmjer 2 is
          // excluded.
          dodatniUvjet += " AND NOT EXISTS (SELECT * ";
          dodatniUvjet += " FROM upPred tekuciUpPred";
          dodatniUvjet += " WHERE tekuciUpPred.sifPred = upPred.sifPred";
          dodatniUvjet += " AND tekuciUpPred.sifUpGod = " + p_sifUpGod;
          dodatniUvjet += " AND tekuciUpPred.sifSmjer = " + p_sifSmjer + ")";
          childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
        }
      } // else
    } // lastChild.getName()
  } // customizeOpening()

  /**
   * values[0] carries the lookup's name, and only the course list lookup gets the extra checks
   * here.
   */
  @Override
  public boolean canOpenLookup(Object[] values) {
    if(values[0].equals(PONUPPRED_LISTA_NAME)) {
      // Each refusal shows a message and returns false without consulting the superclass.
      if (zahtjevPonUpPredForm.getFsa().getState() == Fsa.UPIT) {
        MessageDialog.information(this, "U dohvatu nije moguće koristiti ovu opciju!");
        return false;
      }
      else if (zahtjevPonUpPredForm.getFormField("F.JMBAG").getWrapperField().isNull() ||
               zahtjevPonUpPredForm.getFormField("F.akGodina").getWrapperField().isNull()) {
        MessageDialog.information(this, "Nije moguće koristiti ovu opciju ako nije zadan JMBAG i akademska godina!");
        return false;
      }
    }
    // Other lookups, and course-list requests that pass the checks above, fall through to the
    // superclass rules.
    return super.canOpenLookup(values);
  }
}
