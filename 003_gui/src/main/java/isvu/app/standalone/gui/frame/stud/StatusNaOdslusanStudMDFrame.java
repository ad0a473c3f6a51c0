/*
 * Builds a master-detail window for per-student records, with a header form on top and a list form
 * below that follows the header's six key fields, plus lookup windows for related records. init
 * must run first, because it creates both forms and registers the detail binding, the list frame
 * and the lookups. customizeOpening then runs when a lookup window opens: it reads the header's
 * current values into that window's query fields and may add an extra WHERE condition.
 * canOpenLookup refuses one lookup while the list is in query state; otherwise it stores the
 * header's subject code as a user property. Both later methods depend on the two form fields set
 * in init.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.ApplicationContext;
import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.stud.StatusNaOdslusanStud2ListaForm;
import isvu.app.standalone.gui.form.stud.StatusNaOdslusanStudGlavaForm;

public class StatusNaOdslusanStudMDFrame extends ClassicFormFrame {

  /**
   * Each lookup is described by constants sharing a prefix (NAME, TITLE, MENU, CLASS), which are
   * passed together to bindList or bindLookup. NAME values are also compared against the opened
   * child's name in customizeOpening and against values[0] in canOpenLookup, so renaming one
   * changes which branch handles that lookup.
   */
  public static final String ODSLUSANSTUDGLAVA_LISTA_NAME = "statusNaOdslusanStudGlava_lista";
  public static final String ODSLUSANSTUDGLAVA_LISTA_TITLE = "Lista-Komponenta izvedbe predmeta u semestru u akademskoj godini";
  /**
   * CLASS constants are fully qualified class names held as plain strings, so the compiler does
   * not check a misspelled or moved class.
   */
  public static final String ODSLUSANSTUDGLAVA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StatusNaOdslusanStudGlavaListaFrame";
  public static final String ORGJED_LISTA_NAME = "orgJed_lista";
  public static final String ORGJED_LISTA_TITLE = "Lista-Visoko učilište";
  public static final String ORGJED_LISTA_MENU = "Lista-Visoko učilište";
  public static final String ORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedListaFrame";
  public static final String ORGJED_NAME = "orgJed";
  public static final String ORGJED_TITLE = "Visoko učilište";
  public static final String ORGJED_MENU = "Visoko učilište";
  public static final String ORGJED_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedFrame";
  public static final String PRED_NAME = "pred";
  public static final String PRED_TITLE = "Predmet";
  public static final String PRED_MENU = "Predmet";
  public static final String PRED_CLASS = "isvu.app.standalone.gui.frame.nasprog.PredMLFrame";
  public static final String KOMPIZVPRED_LISTA_NAME = "kompIzvPred_lista";
  public static final String KOMPIZVPRED_LISTA_TITLE = "Lista-komponte i izvedbe predmeta";
  public static final String KOMPIZVPRED_LISTA_MENU = "Lista-komponte i izvedbe predmeta";
  public static final String KOMPIZVPRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.KompIzvPredListaFrame";
  public static final String RBRELUSTNAST_LISTA_NAME = "nazRbrElUstNast_lista";
  public static final String RBRELUSTNAST_LISTA_TITLE = "Lista-semestri u ak.godini";
  public static final String RBRELUSTNAST_LISTA_MENU = "Lista-semestri u ak.godini";
  public static final String RBRELUSTNAST_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.RbrElUstNastListaFrame";
  public static final String UPPREDSTUD_LISTA_NAME = "upPredStud_lista";
  public static final String UPPREDSTUD_LISTA_TITLE = "Lista-Upisani studenti na predmetu u ak.godini";
  public static final String UPPREDSTUD_LISTA_MENU = "Lista-Upisani studenti na predmetu u ak.godini";
  public static final String UPPREDSTUD_LISTA_CLASS = "isvu.app.standalone.gui.frame.stud.UpPredStudListaFrame";
  /**
   * Unlike the other list constants, this group has no LISTA in its names, although the NAME value
   * still ends in _lista; code must refer to it by these exact identifiers.
   */
  public static final String STUDUPPREDTMPGRUPA_NAME = "studUppredTmpGrupa_lista";
  public static final String STUDUPPREDTMPGRUPA_TITLE = "Lista-Upisani studenti na predmetu (s izvođačima)";
  public static final String STUDUPPREDTMPGRUPA_MENU = "Lista-Upisani studenti na predmetu (s izvođačima)";
  public static final String STUDUPPREDTMPGRUPA_CLASS = "isvu.app.standalone.gui.frame.stud.StudUppredTmpGrupaListaFrame";

  /**
   * Header (master) form, created in init; it stays null until init runs, and customizeOpening and
   * canOpenLookup dereference it without a check.
   */
  protected StatusNaOdslusanStudGlavaForm statusNaOdslusanStudGlavaForm;
  /**
   * Detail list form shown below the header. Its grid state decides the extra conditions set in
   * customizeOpening, and its form state decides whether canOpenLookup allows one lookup.
   */
  protected StatusNaOdslusanStud2ListaForm statusNaOdslusanStud2ListaForm;


  public StatusNaOdslusanStudMDFrame() {
    // Links the window to its help topic by ID.
    this.setHelpIDString("ID_statusNaOdslusanStud");
  }

  /**
   * Creates both forms and then registers, in order, the forms, the multi-form query link, the
   * split layout, the master-detail key binding, the list frame and the lookups. The bindings
   * refer to form instances, so the forms must exist before any bind call.
   */
  protected void init() {

    statusNaOdslusanStudGlavaForm = new StatusNaOdslusanStudGlavaForm(this);
    statusNaOdslusanStud2ListaForm = new StatusNaOdslusanStud2ListaForm(this);

    this.addForm(statusNaOdslusanStudGlavaForm);
    this.addForm(statusNaOdslusanStud2ListaForm);

    // Lets the detail list take part in multi-form queries; the header registers a QBE connection
    // to it, with the path string naming the relation between the two.
    statusNaOdslusanStud2ListaForm.setMultiFormQueryEnabled(true);
    statusNaOdslusanStudGlavaForm.addMultiformQbeConnection(statusNaOdslusanStud2ListaForm,"/statusNaOdslusanStud2/statusNaOdslusanStudGlava");

    // The header goes in the top pane and the list in the bottom pane of one split container,
    // which is added as the window's single frame component.
    SplitFrameContainer spl = new SplitFrameContainer();
    spl.addTopFrameComponent(statusNaOdslusanStudGlavaForm);
    spl.addBottomFrameComponent(statusNaOdslusanStud2ListaForm);
    addFrameComponent(spl);

    // The header and the list use the same six key field names, so one array serves as both the
    // master and the detail side. A header row with given sifVU, sifPred, rbrIzvedba,
    // rbrKompIzvPred, akGodina and rbrElUstNast binds the list to rows with those same six values.
    Object bf1[] = {"F.sifVU", "F.sifPred", "F.rbrIzvedba", "F.rbrKompIzvPred", "F.akGodina", "F.rbrElUstNast"};
    bindMDForms(statusNaOdslusanStudGlavaForm, statusNaOdslusanStud2ListaForm, bf1, bf1);

    this.bindList(ODSLUSANSTUDGLAVA_LISTA_NAME, ODSLUSANSTUDGLAVA_LISTA_TITLE, ODSLUSANSTUDGLAVA_LISTA_CLASS);

    // Each FK array pairs by position with its PK array, matching a form field to a field of the
    // lookup. Most pairs use the same names, but the header's F.sifVU maps to the lookup's
    // F.sifOrgJed, and F.rbrElUstNast maps to F.rbr.
    Object bfFkOrgJed[] = {"F.sifVU"};
    Object bfPkOrgJed[] = {"F.sifOrgJed"};
    Object bfFkPred[] = {"F.sifPred"};
    Object bfPkPred[] = {"F.sifPred"};
    Object bfFkKompIzvPred[] = {"F.sifPred", "F.rbrIzvedba", "F.rbrKompIzvPred"};
    Object bfPkKompIzvPred[] = {"F.sifPred", "F.rbrIzvedba", "F.rbrKompIzvPred"};
    Object bfFKRbrElUstNast[] = {"F.rbrElUstNast"};
    Object bfPKRbrElUstNast[] = {"F.rbr"};
    Object bfFkUpPredStud[] = {"F.sifVU","F.sifPred","F.rbrIzvedba","F.rbrKompIzvPred","F.akGodina", "F.JMBAG"};
    Object bfPkUpPredStud[] = {"F.sifVU","F.sifPred","F.rbrIzvedba","F.rbrKompIzvPred","F.akGodina", "F.JMBAG"};
    // Extra field arrays passed only to the two lookups bound to the detail list; both contain
    // just F.JMBAG.
    Object bfFkSensitiveUpPredStud[] = {"F.JMBAG"};
    Object bfFkStudUppredTmpGrupa[] = {"F.sifVU","F.sifPred","F.rbrIzvedba","F.rbrKompIzvPred","F.akGodina", "F.JMBAG"};
    Object bfPkStudUppredTmpGrupa[] = {"F.sifVU","F.sifPred","F.rbrIzvedba","F.rbrKompIzvPred","F.akGodina", "F.JMBAG"};
    Object bfFkSensitiveStudUppredTmpGrupa[] = {"F.JMBAG"};

    // The first two lookups are of kind "Lookup free" and the next two "Lookup grid"; all four
    // feed the header form. The last two feed the detail list form instead.
    bindLookup("Lookup free", ORGJED_LISTA_MENU, ORGJED_LISTA_NAME, ORGJED_LISTA_TITLE, ORGJED_LISTA_CLASS, statusNaOdslusanStudGlavaForm, bfFkOrgJed, bfPkOrgJed);
    bindLookup("Lookup free", PRED_MENU, PRED_NAME, PRED_TITLE, PRED_CLASS, statusNaOdslusanStudGlavaForm, bfFkPred, bfPkPred);
    bindLookup("Lookup grid", KOMPIZVPRED_LISTA_MENU, KOMPIZVPRED_LISTA_NAME, KOMPIZVPRED_LISTA_TITLE, KOMPIZVPRED_LISTA_CLASS, statusNaOdslusanStudGlavaForm, bfFkKompIzvPred, bfPkKompIzvPred);
    bindLookup("Lookup grid", RBRELUSTNAST_LISTA_MENU, RBRELUSTNAST_LISTA_NAME, RBRELUSTNAST_LISTA_TITLE, RBRELUSTNAST_LISTA_CLASS, statusNaOdslusanStudGlavaForm, bfFKRbrElUstNast, bfPKRbrElUstNast);
    bindLookup("Lookup grid", UPPREDSTUD_LISTA_MENU, UPPREDSTUD_LISTA_NAME, UPPREDSTUD_LISTA_TITLE, UPPREDSTUD_LISTA_CLASS, statusNaOdslusanStud2ListaForm, bfFkUpPredStud, bfPkUpPredStud, bfFkSensitiveUpPredStud);
    bindLookup("Lookup grid", STUDUPPREDTMPGRUPA_MENU, STUDUPPREDTMPGRUPA_NAME, STUDUPPREDTMPGRUPA_TITLE, STUDUPPREDTMPGRUPA_CLASS, statusNaOdslusanStud2ListaForm, bfFkStudUppredTmpGrupa, bfPkStudUppredTmpGrupa, bfFkSensitiveStudUppredTmpGrupa);
  }

  /**
   * Picks a branch by the name of the child window being opened (lastChild) and fills that child's
   * form from header values. Names that match no branch, such as the org-unit lookups and the
   * header list, get no changes. childForm is read before the branch, so every branch works on the
   * child's default form.
   */
  protected void customizeOpening() {
    ClassicForm childForm = lastChild.getDefaultForm();
    if (lastChild.getName().equals(PRED_NAME)) {
      // A header value is copied into the child's query string only when it is not null; otherwise
      // the child's query field is left as it was.
      WrapperField wf1 = statusNaOdslusanStudGlavaForm.getFormField("F.sifVU").getWrapperField();
      WrapperField wf2 = childForm.getFormField("F.sifVU").getWrapperField();
      if (!wf1.isNull())
        wf2.setQbeString(wf1.getValue().toString());
      WrapperField wf3 = statusNaOdslusanStudGlavaForm.getFormField("F.akGodina").getWrapperField();
      WrapperField wf4 = statusNaOdslusanStudGlavaForm.getFormField("F.rbrElUstNast").getWrapperField();
      // The EXISTS condition is built only when the year or the semester is set. For example, with
      // a year set and no semester, the text reads EXISTS (SELECT * FROM kompIzvPredAkGod WHERE
      // kompIzvPredAkGod.sifPred = pred.sifPred AND kompIzvPredAkGod.akGodina = <quoted year>).
      // That keeps the subjects offered in that year.
      if (!wf3.isNull() || !wf4.isNull()) {
          String dodatniUvjet = " EXISTS  (SELECT * FROM kompIzvPredAkGod WHERE kompIzvPredAkGod.sifPred = pred.sifPred ";
          if (!wf3.isNull()) {
            dodatniUvjet += " AND kompIzvPredAkGod.akGodina = " + statusNaOdslusanStudGlavaForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted();
          }
          if (!wf4.isNull()) {
            dodatniUvjet += " AND kompIzvPredAkGod.rbrElUstNast = " + statusNaOdslusanStudGlavaForm.getFormField("F.rbrElUstNast").getWrapperField().getQuotedFormatted();
          }
          // The closing parenthesis is added only after the optional AND clauses, so the subquery
          // stays balanced whichever of the two is present.
          dodatniUvjet += ")";
          childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
      }
    } else if (lastChild.getName().equals(KOMPIZVPRED_LISTA_NAME)) {
        WrapperField wf1 = statusNaOdslusanStudGlavaForm.getFormField("F.sifVU").getWrapperField();
        WrapperField wf2 = childForm.getFormField("F.sifVU").getWrapperField();
        if (!wf1.isNull())
          wf2.setQbeString(wf1.getValue().toString());
        WrapperField wf3 = statusNaOdslusanStudGlavaForm.getFormField("F.sifPred").getWrapperField();
        WrapperField wf4 = childForm.getFormField("F.sifPred").getWrapperField();
        if (!wf3.isNull())
          wf4.setQbeString(wf3.getValue().toString());
        WrapperField wf_akg = statusNaOdslusanStudGlavaForm.getFormField("F.akGodina").getWrapperField();
        WrapperField wf_sem = statusNaOdslusanStudGlavaForm.getFormField("F.rbrElUstNast").getWrapperField();
        if (!wf_akg.isNull() || !wf_sem.isNull()) {
          String dodatniUvjet = " EXISTS  (SELECT * FROM kompIzvPredAkGod WHERE kompIzvPredAkGod.sifPred = pred.sifPred ";
          if (!wf_akg.isNull())
            dodatniUvjet += " AND kompIzvPredAkGod.akGodina = " + statusNaOdslusanStudGlavaForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted();
          if (!wf_sem.isNull())
            dodatniUvjet += " AND kompIzvPredAkGod.rbrElUstNast = " + statusNaOdslusanStudGlavaForm.getFormField("F.rbrElUstNast").getWrapperField().getQuotedFormatted();
          dodatniUvjet += ")";
          childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
        }
    } else if (lastChild.getName().equals(RBRELUSTNAST_LISTA_NAME)) {
      statusNaOdslusanStudGlavaForm.getFormField("F.sifPred").getWrapperField();
      statusNaOdslusanStudGlavaForm.getFormField("F.rbrIzvedba").getWrapperField();
      // Whatever the header holds, this lookup always opens with its oznElUstNast query field
      // preset to "S".
      WrapperField wf_oznElUstNast = childForm.getFormField("F.oznElUstNast").getWrapperField();
      wf_oznElUstNast.setQbeString("S");
    } else if (lastChild.getName().equals(UPPREDSTUD_LISTA_NAME)) {
      // The header's six key values are copied into matching query fields of the student-enrolment
      // lookup, skipping any that are null.
      WrapperField wf1 = statusNaOdslusanStudGlavaForm.getFormField("F.sifVU").getWrapperField();
      WrapperField wf2 = childForm.getFormField("F.sifVU").getWrapperField();
      if (!wf1.isNull())
        wf2.setQbeString(wf1.getValue().toString());
      WrapperField wf1a = statusNaOdslusanStudGlavaForm.getFormField("F.sifPred").getWrapperField();
      WrapperField wf1b = childForm.getFormField("F.sifPred").getWrapperField();
      if (!wf1a.isNull())
        wf1b.setQbeString(wf1a.getValue().toString());
      WrapperField wf2a = statusNaOdslusanStudGlavaForm.getFormField("F.rbrIzvedba").getWrapperField();
      WrapperField wf2b = childForm.getFormField("F.rbrIzvedba").getWrapperField();
      if (!wf2a.isNull())
        wf2b.setQbeString(wf2a.getValue().toString());
      WrapperField wf3a = statusNaOdslusanStudGlavaForm.getFormField("F.rbrKompIzvPred").getWrapperField();
      WrapperField wf3b = childForm.getFormField("F.rbrKompIzvPred").getWrapperField();
      if (!wf3a.isNull())
        wf3b.setQbeString(wf3a.getValue().toString());
      WrapperField wf4a = statusNaOdslusanStudGlavaForm.getFormField("F.rbrElUstNast").getWrapperField();
      WrapperField wf4b = childForm.getFormField("F.rbrElUstNast").getWrapperField();
      if (!wf4a.isNull())
        wf4b.setQbeString(wf4a.getValue().toString());
      WrapperField wf5a = statusNaOdslusanStudGlavaForm.getFormField("F.akGodina").getWrapperField();
      WrapperField wf5b = childForm.getFormField("F.akGodina").getWrapperField();
      if (!wf5a.isNull())
        wf5b.setQbeString(wf5a.getValue().toString());
      // The extra condition depends on state. If the header is in query state, the lookup keeps
      // enrolled students who already have a statusNaOdslusanStud row with the same JMBAG, year,
      // subject, component and semester. If the list grid is editing or inserting, it keeps
      // students enrolled with status 1. In any other state, no predefined WHERE part is set here.
      if (statusNaOdslusanStudGlavaForm.getFsa().getState() == Fsa.UPIT) {
        String dodatniUvjet = " EXISTS (SELECT 1 FROM statusNaOdslusanStud  " +
            "WHERE statusNaOdslusanStud.JMBAG = upPredStud.JMBAG " +
            "AND statusNaOdslusanStud.akGodina = upPredStud.akGodina " +
            "AND statusNaOdslusanStud.sifPred = upPredStud.sifPred " +
            "AND statusNaOdslusanStud.rbrKompIzvPred = upPredStud.rbrKompIzvPred " +
            "AND statusNaOdslusanStud.rbrElUstNast =  upPredStud.rbrElUstNast)";

        childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
      } else if (statusNaOdslusanStud2ListaForm.getGridFsa().getState() == Fsa.IZMJENA || statusNaOdslusanStud2ListaForm.getGridFsa().getState() == Fsa.UNOS) {
        // For the application named isvuzav, the alternative tables get the aliases upPred and
        // upisGodine, so the condition below works unchanged for either table set.
        String tabList = "upPred, upisGodine";
        if(ApplicationContext.getApplicationName().equalsIgnoreCase("isvuzav"))
          tabList = "upPredZaZav upPred, upisGodineZaZav upisGodine";
        // This condition uses the header's quoted values for VU, subject, run, component and year;
        // it does not include the semester (wf4a).
        String dodatniUvjet = " EXISTS (SELECT 1 FROM " + tabList + " WHERE upPred.sifUpGod = upisGodine.sifUpGod"+
            " AND upPred.sifVU = upisGodine.sifVU"+
            " AND upisGodine.JMBAG = upPredStud.JMBAG"+
            " AND uppred.sifVU = " + wf1.getQuotedFormatted() +
            " AND uppred.sifPred = " + wf1a.getQuotedFormatted() +
            " AND uppred.rbrIzvedba = " + wf2a.getQuotedFormatted() +
            " AND uppred.rbrKompIzvPred = " + wf3a.getQuotedFormatted() +
            " AND upisGodine.akGodina = " + wf5a.getQuotedFormatted()+
            " AND upPred.sifStatUpPred = 1)";
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
      }
    }  else if (lastChild.getName().equals(STUDUPPREDTMPGRUPA_NAME)) {
      // The six key values are copied exactly as in the enrolment branch above.
      WrapperField wf1 = statusNaOdslusanStudGlavaForm.getFormField("F.sifVU").getWrapperField();
      WrapperField wf2 = childForm.getFormField("F.sifVU").getWrapperField();
      if (!wf1.isNull())
        wf2.setQbeString(wf1.getValue().toString());
      WrapperField wf1a = statusNaOdslusanStudGlavaForm.getFormField("F.sifPred").getWrapperField();
      WrapperField wf1b = childForm.getFormField("F.sifPred").getWrapperField();
      if (!wf1a.isNull())
        wf1b.setQbeString(wf1a.getValue().toString());
      WrapperField wf2a = statusNaOdslusanStudGlavaForm.getFormField("F.rbrIzvedba").getWrapperField();
      WrapperField wf2b = childForm.getFormField("F.rbrIzvedba").getWrapperField();
      if (!wf2a.isNull())
        wf2b.setQbeString(wf2a.getValue().toString());
      WrapperField wf3a = statusNaOdslusanStudGlavaForm.getFormField("F.rbrKompIzvPred").getWrapperField();
      WrapperField wf3b = childForm.getFormField("F.rbrKompIzvPred").getWrapperField();
      if (!wf3a.isNull())
        wf3b.setQbeString(wf3a.getValue().toString());
      WrapperField wf4a = statusNaOdslusanStudGlavaForm.getFormField("F.rbrElUstNast").getWrapperField();
      WrapperField wf4b = childForm.getFormField("F.rbrElUstNast").getWrapperField();
      if (!wf4a.isNull())
        wf4b.setQbeString(wf4a.getValue().toString());
      WrapperField wf5a = statusNaOdslusanStudGlavaForm.getFormField("F.akGodina").getWrapperField();
      WrapperField wf5b = childForm.getFormField("F.akGodina").getWrapperField();
      if (!wf5a.isNull())
        wf5b.setQbeString(wf5a.getValue().toString());
      // Unlike the other branches, this text starts with AND rather than EXISTS, and it is set
      // every time this lookup opens. The semester is matched through
      // getRbrElUAkGod(upPred.rbrElUstNastSlusa, 2) rather than a plain column.
      String dodatniUvjet = " AND upPred.sifPred = " + wf1a.getQuotedFormatted() +
          " AND upPred.rbrIzvedba = " + wf2a.getQuotedFormatted() +
          " AND upPred.rbrKompIzvPred = " + wf3a.getQuotedFormatted() +
          " AND upisGodine.akGodina = " + wf5a.getQuotedFormatted() +
          " AND getRbrElUAkGod(upPred.rbrElUstNastSlusa, 2) = " + wf4a.getQuotedFormatted()  ;
      // While the list grid is editing or inserting, only enrolments with sifStatUpPred = 1
      // remain, the same status filter the enrolment branch uses in those states.
      if (statusNaOdslusanStud2ListaForm.getGridFsa().getState() == Fsa.IZMJENA || statusNaOdslusanStud2ListaForm.getGridFsa().getState() == Fsa.UNOS) {
        dodatniUvjet += " AND upPred.sifStatUpPred = 1";
      }
      childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
    }
  }

  /**
   * values[0] holds the name of the lookup being opened. Only the STUDUPPREDTMPGRUPA lookup gets
   * extra handling: it is refused while the detail list form is in query state. Otherwise the
   * header's subject code is saved as a user property. Every other lookup goes straight to the
   * superclass.
   */
  @Override
  public boolean canOpenLookup(Object[] values) {
    if (values[0].equals(STUDUPPREDTMPGRUPA_NAME)) {
      if(statusNaOdslusanStud2ListaForm.getFsa().getState() == Fsa.UPIT){
        // Tells the user this option cannot be used during a query, then refuses without
        // consulting the superclass.
        MessageDialog.information(this, "U dohvatu nije mogu\u0107e koristiti ovu opciju!");
        return false;
      } else {
        // The property is written before super.canOpenLookup runs, so it stays set even if the
        // superclass then refuses the lookup.
        UserPropertyManager.setUserProperty(
            "statusNaOdslusanStudMDFrame.SIF_PRED",
            statusNaOdslusanStudGlavaForm.getFormField("F.sifPred").getWrapperField().getString());
      }
    }
    return super.canOpenLookup(values);
  }
}
