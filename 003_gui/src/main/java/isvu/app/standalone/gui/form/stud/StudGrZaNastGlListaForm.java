/*
 * Grid of headers for lists of students by teaching group. There is one row per institution, year,
 * semester, course, delivery, component and teaching type, with the course name from the attached
 * course. Rows sort by those seven keys in that order, all ascending except the year. For example,
 * 2023 semester 1 comes before 2022 semester 1, and within 2023 semester 1 precedes semester 2.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.StudGrZaNastGlWrapper;

/**
 * Lista glava popisa studenata po grupama (lista okvira StudGrupaZaNastMDFrame): predmet, izvedba,
 * komponenta i vrsta nastave u semestru akademske godine.
 */
public class StudGrZaNastGlListaForm extends GridForm {

  protected StudGrZaNastGlWrapper studGrZaNastGl;

  public StudGrZaNastGlListaForm(FormFrame frame) {
    super(frame);
    setDefaultWrapper();
    setDefaultFormFields();
    addToForm();
  }

  public void setDefaultWrapper() {
    RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
    // Only the course is attached, which is what lets pred.nazPred be bound and fetched.
    rwec.setAttachPattern("/studGrZaNastGl/pred");
    // The field is assigned before setWrapper, so the same instance is registered and then used
    // for fields and ordering.
    studGrZaNastGl = new StudGrZaNastGlWrapper(rwec);
    setWrapper(studGrZaNastGl);
    // Fetches the full root wrapper and the course name. The direction array given to setOrderBy
    // pairs with the field array by position, so both must keep seven entries in matching order.
    setFetchFields(new Object[] { studGrZaNastGl, studGrZaNastGl.pred.nazPred });
    // kao na glavi: akademska godina silazno
    studGrZaNastGl.setOrderBy(new WrapperField[] {
        studGrZaNastGl.sifVU,
        studGrZaNastGl.akGodina,
        studGrZaNastGl.rbrElUstNast,
        studGrZaNastGl.sifPred,
        studGrZaNastGl.rbrIzvedba,
        studGrZaNastGl.rbrKompIzvPred,
        studGrZaNastGl.oznVrNast},
        new String[] {"ASC", "DESC", "ASC", "ASC", "ASC", "ASC", "ASC"});
  }

  public void setDefaultFormFields() {
    FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
    addFormField(sifVUFF, studGrZaNastGl.sifVU);

    FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
    addFormField(akGodinaFF, studGrZaNastGl.akGodina);

    FormField rbrElUstNastFF = new TextFormField("F.rbrElUstNast", "Semestar", "", 2, this);
    addFormField(rbrElUstNastFF, studGrZaNastGl.rbrElUstNast);

    FormField sifPredFF = new TextFormField("F.sifPred", "Predmet", "", 6, this);
    addFormField(sifPredFF, studGrZaNastGl.sifPred);

    FormField nazPredFF = new TextFormField("F.nazPred", "Naziv predmeta", "", 30, this);
    addFormField(nazPredFF, studGrZaNastGl.pred.nazPred);

    FormField rbrIzvedbaFF = new TextFormField("F.rbrIzvedba", "Izvedba", "", 2, this);
    addFormField(rbrIzvedbaFF, studGrZaNastGl.rbrIzvedba);

    FormField rbrKompIzvPredFF = new TextFormField("F.rbrKompIzvPred", "Komponenta", "", 2, this);
    addFormField(rbrKompIzvPredFF, studGrZaNastGl.rbrKompIzvPred);

    FormField oznVrNastFF = new TextFormField("F.oznVrNast", "Vrsta nastave", "", 4, this);
    addFormField(oznVrNastFF, studGrZaNastGl.oznVrNast);
  }
}
