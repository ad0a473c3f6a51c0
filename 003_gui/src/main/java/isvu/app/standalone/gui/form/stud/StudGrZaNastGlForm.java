/*
 * Defines a read-only header form over one teaching-group row, showing the institution, subject,
 * execution, component, type of teaching, academic year and semester. The constructor runs
 * setDefaultWrapper, setDefaultFormFields and addToForm in that order. Each form field binds to a
 * column of the wrapper or of a related row named in the attach pattern. Insert, update and delete
 * are refused at root level, so the form is used only for querying. Before each query, beforeQuery
 * fills in the institution from Globals and puts the current academic year for that institution
 * into the year field.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.IsvuFunctions;
import isvu.db.wrapper.stud.StudGrZaNastGlWrapper;

public class StudGrZaNastGlForm extends FreeForm {


  /**
   * Wrapper that every form field binds to. It is created in setDefaultWrapper, so
   * setDefaultFormFields must run after it or every field reference below would fail on a null
   * wrapper.
   */
  protected StudGrZaNastGlWrapper studGrZaNastGl;

  public StudGrZaNastGlForm(FormFrame frame) {
    super(frame);
    setDefaultWrapper();
    setDefaultFormFields();
    addToForm();
  }

  public void setDefaultWrapper() {
    // The attach pattern names the relation paths that later fields read through: pred for the
    // subject name and abbreviation, orgJed/genOrgJed for the two institution names,
    // vrNastVU/vrNast for the teaching type name, and optKompIzvPred.
    RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
    rwec.setAttachPattern("/studGrZaNastGl/pred|/studGrZaNastGl/orgJed/genOrgJed|/studGrZaNastGl/vrNastVU/vrNast|/studGrZaNastGl/optKompIzvPred");
    studGrZaNastGl = new StudGrZaNastGlWrapper(rwec);

    setWrapper(studGrZaNastGl);
    // The field array and the direction array pair up by position, so both must keep seven
    // entries. Only the academic year sorts DESC, so within one institution the newest year comes
    // first, and the remaining key parts sort ascending inside each year.
    studGrZaNastGl.setOrderBy(new WrapperField[] {
       studGrZaNastGl.sifVU,
       studGrZaNastGl.akGodina,
       studGrZaNastGl.rbrElUstNast,
       studGrZaNastGl.sifPred,
       studGrZaNastGl.rbrIzvedba,
studGrZaNastGl.rbrKompIzvPred,
       studGrZaNastGl.vrNastVU.rbrVrNast},
         new String[] {"ASC", "DESC",//akademska godina silazno
      "ASC", "ASC", "ASC", "ASC","ASC"}
      );
  }

  /**
   * Fields appear in the order they are added. The simpleLayoutAddNewline calls split them into
   * rows: institution, then subject with execution and component, then teaching type with year and
   * semester.
   */
  public void setDefaultFormFields() {
    //Visoko učilište:
    FormField sifVUFF = new TextFormField(
        "F.sifVU",
        "Visoko učilište",
        "", 5, this);
    addFormField(sifVUFF, studGrZaNastGl.sifVU);
    sifVUFF.setDefaultToolTip("Šifra");
    FormField nazOrgJedFF = new TextFormField(
        "F.nazOrgJed",
        "",
        "", 40, this);
    // This field and the next have empty labels and sit beside the code field, so their report
    // columns get explicit long names to stay identifiable.
    addFormField(nazOrgJedFF, studGrZaNastGl.orgJed.nazOrgJed);
    nazOrgJedFF.setDefaultToolTip("Naziv");

    nazOrgJedFF.setUserDefinedReportLongName("Naziv visokog učilišta");


    FormField orgJedNazGenOrgJedFF = new TextFormField(
        "F.orgJedNazGenOrgJed",
        "",
        "", 24, this);
    addFormField(orgJedNazGenOrgJedFF,
                 studGrZaNastGl.orgJed.genOrgJed.nazOrgJed
        );
    orgJedNazGenOrgJedFF.setDefaultToolTip("Naziv generičkog VU");

    orgJedNazGenOrgJedFF.setUserDefinedReportLongName("Naziv generičkog VU");

    simpleLayoutAddNewline();

    //Predmet:
    FormField sifPredFF = new  TextFormField(
        "F.sifPred",
        "Predmet",
        "", 5, this);
    addFormField(sifPredFF, studGrZaNastGl.sifPred);
    sifPredFF.setDefaultToolTip("Šifra predmeta");
    FormField nazPredFF = new TextFormField(
        "F.nazPred",
        "",
        "", 29, this);
    addFormField(nazPredFF, studGrZaNastGl.pred.nazPred);
    nazPredFF.setDefaultToolTip("Naziv predmeta");
    FormField kratPredFF = new TextFormField(
        "F.kratPred",
        "",
        "", 10, this);
    addFormField(kratPredFF, studGrZaNastGl.pred.kratPred);
    kratPredFF.setDefaultToolTip("Kratica predmeta");

    // Extra spacing separates the subject names from the execution and component numbers on the
    // same row.
    simpleLayoutAddSpaces(6);

    //Izvedba predmeta i komponenta izvedbe predmeta
    FormField rbrIzvedbaFF = new TextFormField(
        "F.rbrIzvedba",
        "Izvedba",
        "", 2, this);
    addFormField(rbrIzvedbaFF, studGrZaNastGl.rbrIzvedba);
    rbrIzvedbaFF.setDefaultToolTip("<html>Redni broj <br> izvedbe predmeta");
    FormField rbrKompIzvPredFF = new TextFormField(
        "F.rbrKompIzvPred",
        "Komponenta",
        "", 2, this);
    addFormField(rbrKompIzvPredFF, studGrZaNastGl.rbrKompIzvPred);
    rbrKompIzvPredFF.setDefaultToolTip("<html>Redni broj komponente <br> izvedbe predmeta");

    simpleLayoutAddNewline();

    //Vrsta nastave:
    FormField oznVrNastFF = new TextFormField(
        "F.oznVrNast",
        "Vrsta nastave",
        "", 5, this);
    addFormField(oznVrNastFF, studGrZaNastGl.oznVrNast);
    oznVrNastFF.setDefaultToolTip("Oznaka vrste nastave");

    FormField nazVrNastFF = new TextFormField(
        "F.nazVrNast",
        "",
        "", 21, this);
    addFormField(nazVrNastFF, studGrZaNastGl.vrNastVU.vrNast.nazVrNast);
    nazVrNastFF.setDefaultToolTip("Naziv vrste nastave");

    //Akademska godina i redni broj semestra u godini
    FormField akGodinaFF = new TextFormField(
        "F.akGodina",
        "Akademska godina",
        "", 5, this);
    addFormField(akGodinaFF, studGrZaNastGl.akGodina);
    akGodinaFF.setUserDefinedReportLongName("Akad.god(od)");
    simpleLayoutAddSpaces( -1);
    FormField akGodina2FF = new TextFormField(
        "F.akGodina2",
        "/",
        "", 5, this);
    // Second half of the academic year, shown after the "/" label, so the two fields read together
    // as one year span such as 2023/2024.
    addFormField(akGodina2FF, studGrZaNastGl.akGodina2);
    akGodina2FF.setUserDefinedReportLongName("Akad.god(do)");
    FormField rbrElUstNastFF = new TextFormField(
        "F.rbrElUstNast",
        "Semestar",
        "", 2, this);
    addFormField(rbrElUstNastFF, studGrZaNastGl.rbrElUstNast);
        rbrElUstNastFF.setDefaultToolTip("<html>Redni broj semestra <br>unutar akademske godine");
    FormField opisRbrSemestarFF = new TextFormField(
        "F.opisRbrSemestar",
        "",
        "", 10, this);
    addFormField(opisRbrSemestarFF, studGrZaNastGl.opisRbrSemestar);
        opisRbrSemestarFF.setDefaultToolTip("<html>Naziv semestra <br> unutar akademske godine");
    opisRbrSemestarFF.setUserDefinedReportLongName("Naziv rbr. el. ustroja nastave");



    simpleLayoutAddNewline();
  }

  /**
   * Compares exact action labels, so the insert, update and delete actions labelled Unesi (F8),
   * Izmijeni (F9) and Obriši (F3) are refused. Any other label is left to the parent's decision.
   */
  @Override
  protected boolean isActionPermittedRoot(String action) {
     if (
          action.equals("Unesi (F8)") ||
          action.equals("Izmijeni (F9)") ||
          action.equals("Obriši (F3)")) {
        return false;
       }
       else {
         return super.isActionPermittedRoot(action);
       }
   }



  /**
   * Runs before a query. The three institution fields are set from Globals.temUstanova first, then
   * wrapperToForm runs, and only then is sifVU read back as an integer to look up the current
   * academic year. Moving the year lookup earlier would read an institution that has not been set
   * yet. Focus then goes to the subject code, the first criterion left to the user.
   */
  @Override
  public void beforeQuery() {
    setValue(getFormField("F.sifVU"),
             Globals.temUstanova.sifOrgJed);
    setValue(getFormField("F.nazOrgJed"),
             Globals.temUstanova.nazOrgJed);
    setValue(getFormField("F.orgJedNazGenOrgJed"),
             Globals.temUstanova.genOrgJed.nazOrgJed);

    wrapperToForm();

    // postavimo da za zadani VU, akademska godina bude aktualna akademska godina
      int godina = IsvuFunctions.getAktAkGodina(
                  getFormField("F.sifVU").getWrapperField().getIntValue()
                  );
    setValue(getFormField("F.akGodina"), godina);
    moveFocus(getFormField("F.sifPred"));
  }
}
