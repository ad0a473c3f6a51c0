/*
 * Shows a head form of study performers over a list of those performers, linked by sifVU and
 * sifSmjer. Query conditions entered on the head pass to the list through a path connection. The
 * head form can look up study structure elements, in free and grid form, and the list can look up
 * institutions. When a structure element lookup opens, customizeOpening seeds its sifVU query
 * condition from the head form, so the child shows only that institution's elements.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.nasprog.IzvodjacStudijaGlavaForm;
import isvu.app.standalone.gui.form.nasprog.IzvodjacStudijaListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

public class IzvodjacStudijaMDFrame extends ClassicFormFrame {
  public static final String IZVODJACSTUDIJAGLAVA_LISTA_NAME = "izvodjacStudijaGlava_lista";
  public static final String IZVODJACSTUDIJAGLAVA_LISTA_TITLE = "Lista - Izvođač studija";
  public static final String IZVODJACSTUDIJAGLAVA_LISTA_CLASS =
      "isvu.app.standalone.gui.frame.nasprog.IzvodjacStudijaGlavaListaFrame";
  public static final String SMJER_NAME = "smjer";
  public static final String SMJER_TITLE = "Element strukture studija";
  public static final String SMJER_MENU = "Element strukture studija";
  public static final String SMJER_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerFrame";
  public static final String SMJER_LISTA_NAME = "smjer_lista";
  public static final String SMJER_LISTA_TITLE = "Lista-Element strukture studija";
  public static final String SMJER_LISTA_MENU = "Lista-Element strukture studija";
  public static final String SMJER_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerListaFrame";
  public static final String ORGJED_LISTA_NAME = "orgJed_lista";
  public static final String ORGJED_LISTA_TITLE = "Lista-Visoko učilište";
  public static final String ORGJED_LISTA_MENU = "Lista-Visoko učilište";
  public static final String ORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.UserVUListaFrame";

  protected IzvodjacStudijaGlavaForm izvodjacStudijaGlavaForm;
  protected IzvodjacStudijaListaForm izvodjacStudijaListaForm;

  @Override
    protected void init() {
    izvodjacStudijaListaForm = new IzvodjacStudijaListaForm(this, "Izvođači studijskog programa");
    izvodjacStudijaGlavaForm = new IzvodjacStudijaGlavaForm(this);

    addForm(izvodjacStudijaGlavaForm);
    addForm(izvodjacStudijaListaForm);

    izvodjacStudijaListaForm.setMultiFormQueryEnabled(true);
    izvodjacStudijaGlavaForm.addMultiformQbeConnection(izvodjacStudijaListaForm,
                                                                        "/izvodjacStudija2/izvodjacStudijaGlava");
    // The list's wrapper does not keep the multiform QBE condition that comes from the head.
    izvodjacStudijaListaForm.getWrapper().setRetainMFQbeCond(false);
    SplitFrameContainer spl = new SplitFrameContainer();
    spl.addTopFrameComponent(izvodjacStudijaGlavaForm);
    spl.addBottomFrameComponent(izvodjacStudijaListaForm);

    addFrameComponent(spl);

    // mdBinder setup
    Object[] bf1 = {"F.sifVU", "F.sifSmjer"};
    // Head and list share sifVU and sifSmjer under the same names, and the list follows the head's
    // current row.
    bindMDForms(izvodjacStudijaGlavaForm, izvodjacStudijaListaForm, bf1, bf1);

    // lookups setup
    bindList(IZVODJACSTUDIJAGLAVA_LISTA_NAME, //id lookupa
             IZVODJACSTUDIJAGLAVA_LISTA_TITLE, //title
             IZVODJACSTUDIJAGLAVA_LISTA_CLASS //clss name
             );

    // The FK and PK arrays hold the same two names, so each head field maps to the same-named
    // field in the smjer frames.
    Object[] bfFkSmjer = {"F.sifVU", "F.sifSmjer"};
    Object[] bfPkSmjer = {"F.sifVU", "F.sifSmjer"};

    // This one-field subset is passed as an extra argument to both smjer lookups, but not to the
    // institution lookup.
    Object[] bfFkSensitiveSmjer = {"F.sifSmjer"};

    bindLookup("Lookup free", //lookup type
               SMJER_TITLE, //title
               SMJER_NAME, //id lookupa
               SMJER_MENU, SMJER_CLASS, //requested frame class
               izvodjacStudijaGlavaForm, bfFkSmjer, bfPkSmjer, bfFkSensitiveSmjer //naziv lookup parametra u requested objektu i vrijednosti na aktivnom objektu
               );

    // The grid lookup uses the same field mapping as the free lookup above, so both smjer views
    // stay consistent.
    bindLookup("Lookup grid", //lookup type
               SMJER_LISTA_TITLE, //title
               SMJER_LISTA_NAME, //id lookupa
               SMJER_LISTA_MENU, SMJER_LISTA_CLASS,
               izvodjacStudijaGlavaForm, bfFkSmjer, bfPkSmjer, bfFkSensitiveSmjer);

    //OrgJed
    Object[] bfFkOrgJed = {"F.sifOrgJed"};
    Object[] bfPkOrgJed = {"F.sifOrgJed"};
    // The list form's sifOrgJed maps to sifOrgJed in the institution list.
    bindLookup("Lookup free", //lookup type
               ORGJED_LISTA_TITLE, //title
               ORGJED_LISTA_NAME, //id lookupa
               ORGJED_LISTA_MENU,
               ORGJED_LISTA_CLASS, //requested frame class
               izvodjacStudijaListaForm, bfFkOrgJed, bfPkOrgJed //naziv lookup parametra u requested objektu i vrijednosti na aktivnom objektu
               );
  }

  @Override
    protected void customizeOpening() {
    ClassicForm childForm = lastChild.getDefaultForm();
    FormField ff1 = null;
    WrapperField wf1 = null;
    FormField ff2 = null;
    WrapperField wf2 = null;
    // Only the two smjer lookups are seeded; the institution lookup opens with no preset
    // condition.
    if (lastChild.getName().equals(SMJER_LISTA_NAME) || lastChild.getName().equals(SMJER_NAME)) {
      // restrict the child query to the current visoko učilište
      ff1 = izvodjacStudijaGlavaForm.getFormField("F.sifVU");
      wf1 = ff1.getWrapperField();
      ff2 = childForm.getFormField("F.sifVU");
      wf2 = ff2.getWrapperField();
      // A null head sifVU leaves the child's condition untouched. Otherwise the value's string
      // form becomes the QBE string, so sifVU 12 gives the condition "12".
      if (!wf1.isNull()) {
        wf2.setQbeString(wf1.getValue().toString());
      }
    }

  }

  public void preview() {

      // Hands the whole frame to the report preview.
      IsvuMDFrameReportPreview.preview(this);

  }




}
