/*
 * Lists students of written exams in a grid, one row per studZaPismeni record with its exam,
 * student, course and exam-term data. The constructor sets up the wrapper, the sort order and the
 * fetched fields, then the form fields, then adds them to the form. Data loading and rendering are
 * left to GridForm.
 */
package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.ispit.StudZaPismeniWrapper;

/**
 * Grid form read directly through StudZaPismeniWrapper, with a fixed set of columns.
 */
public class StudZaPismeniListaForm extends GridForm {
  
  protected StudZaPismeniWrapper studZaPismeni;
  
  
  /**
   * setDefaultWrapper must run before setDefaultFormFields, since the form fields are bound to
   * wrapper fields created there.
   */
  public StudZaPismeniListaForm(FormFrame frame) {
    super(frame);
    
    setDefaultWrapper();
    
    setDefaultFormFields();
    
    addToForm();
  }
  
  /**
   * Rows are sorted by course name, then student surname, then first name.
   */
  public void setDefaultWrapper() {
    setWrapper(studZaPismeni = new StudZaPismeniWrapper());
    
    studZaPismeni.setOrderBy(new WrapperField[] {
      studZaPismeni.ispit.rok.pred.nazPred,
      studZaPismeni.ispit.studVU.stud.prezStud,
      studZaPismeni.ispit.studVU.stud.imeStud
    });
    
    // Besides the main wrapper, the whole exam wrapper is fetched along with the joined student,
    // unit, term and course fields that the form fields display.
    setFetchFields(new Object[] {
      studZaPismeni,
      studZaPismeni.ispit,
      studZaPismeni.ispit.studVU.mbrStudStari,
      studZaPismeni.ispit.studVU.stud.imeStud,
      studZaPismeni.ispit.studVU.stud.prezStud,
      studZaPismeni.ispit.studVU.orgJed.nazOrgJed,
      studZaPismeni.ispit.rok.oznPismeni,
      studZaPismeni.ispit.rok.oznZakljuc,
      studZaPismeni.ispit.rok.pred.nazPred,
      studZaPismeni.ispit.rok.pred.kratPred,
      studZaPismeni.ispit.oznVrstaRok
    });
  }
  
  public void setDefaultFormFields() {
    FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 7, this);
    addFormField(JMBAGFF, studZaPismeni.JMBAG);
    
    FormField mbrStudStariFF = new TextFormField("F.mbrStudStari", "Lokalni mbr.", "", 10, this);
    addFormField(mbrStudStariFF, studZaPismeni.ispit.studVU.mbrStudStari, false, false);
    
    FormField imeStudFF = new TextFormField("F.imeStud", "Ime studenta", "", 12, this);
    addFormField(imeStudFF, studZaPismeni.ispit.studVU.stud.imeStud);
    
    FormField prezStudFF = new TextFormField("F.prezStud", "Prezime studenta", "",17, this);
    addFormField(prezStudFF, studZaPismeni.ispit.studVU.stud.prezStud);
    
    FormField sifPredFF = new TextFormField("F.sifPred", "Predmet","", 4, this);
    addFormField(sifPredFF, studZaPismeni.ispit.sifPred);
    
    FormField nazPredFF = new TextFormField("F.nazPred", "Naziv predmeta", "",15, this);
    addFormField(nazPredFF, studZaPismeni.ispit.rok.pred.nazPred);
    
    FormField kratPredFF = new TextFormField("kratPred", "Kratica predmeta", "",9, this);
    addFormField(kratPredFF, studZaPismeni.ispit.rok.pred.kratPred, false,false);
    
    FormField datumRokFF = new TextFormField("F.datumRok", "Datum roka", "", 7, this);
    addFormField(datumRokFF, studZaPismeni.ispit.datumRok, false, false);
    
    FormField oznVrstaRokFF = new TextFormField("F.oznVrstaRok", "Vrsta roka", "", 2, this);
    addFormField(oznVrstaRokFF, studZaPismeni.ispit.oznVrstaRok, false, false);
    
    // The combo stores N or D and shows No or Yes, with N as the default.
    String values[] = {"N", "D"};
    String displayValues[] = {"Ne", "Da"};
    FormField rokOznZakljucFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.rokOznZakljuc", "Rok zaključan", "", 2, values, displayValues, "N", false, this);
    addFormField(rokOznZakljucFF, studZaPismeni.ispit.rok.oznZakljuc, false, false);
    
    FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
    addFormField(sifVUFF, studZaPismeni.ispit.sifVU, false, false);
    
    FormField nazVUFF = new TextFormField("F.nazVU", "Naziv visokog učilišta", "", 14, this);
    addFormField(nazVUFF, studZaPismeni.ispit.studVU.orgJed.nazOrgJed, false, false);
    
    FormField rbrIzlazFF = new TextFormField("F.rbrIzlaz", "Rbr. izlaska na ispit", "", 2, this);
    addFormField(rbrIzlazFF, studZaPismeni.ispit.rbrIzlaz, true, false);
    
    // The combo stores P or U, for exemption from the written or the oral part, with P as the
    // default.
    String valuesOslob[] = {"P", "U"};
    String displayValuesOslob[] = {"Pismenog", "Usmenog"};
    FormField oznVrOslobFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.oznVrOslob", "Oslobođen od", "", 2, valuesOslob, displayValuesOslob, "P", false, this);
    addFormField(oznVrOslobFF, studZaPismeni.oznVrOslob, true, false);
    
    FormField daRaspFF = new TextFormField("F.daRasp", "Raspoređen", "", 7, this);
    addFormField(daRaspFF, studZaPismeni.daRasp, false, true);
  }
}
