/*
 * Edits the language-dependent data for kinds of teaching, alongside language-independent columns
 * such as the code, standard hours, group capacity and a comment. The constructor builds the
 * wrapper first, then binds form fields to that wrapper's columns, and only then places them on
 * the form. Per-language form fields and wrapper fields are paired by position in two parallel
 * lists. After both insert and update, a check requires that, for each language, the per-language
 * columns are either all filled or all empty.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.common.MLForm;
import isvu.db.wrapper.common.RowWrapperML;
import isvu.db.wrapper.nasprog.VrNastMLWrapper;

import java.util.List;

/**
 * Forma za jezično ovisne podatke o vrstama nastave.
 *
 */
public class VrNastMLForm extends MLForm {

  /**
   * Created in setDefaultWrapper and also registered as the form's wrapper; the bindings in
   * setDefaultFormFields read its columns, so it must exist before that method runs.
   */
  protected VrNastMLWrapper vrNastWrapper;

  public VrNastMLForm(FormFrame frame) {
    super(frame);
    setDefaultWrapper();
    setDefaultFormFields();
    addToForm();
  }

  public void setDefaultWrapper() {
    setWrapper(vrNastWrapper = new VrNastMLWrapper());
    vrNastWrapper.setDefaultOrderBy();
  }

  public void setDefaultFormFields() {
    setDefaultFormFieldLengths(new int[] {5, 20});
    definirajMLListe();

    FormField oznVrNastFF = new TextFormField("F.oznVrNast",
        "Oznaka vrste nastave", "", 3,
        this);

    addFormField(oznVrNastFF, vrNastWrapper.oznVrNast);
    simpleLayoutAddNewline();

    // Element i of this list is bound to element i of ffieldsML, so both lists must share the same
    // order and length.
    List wfieldsML = ((RowWrapperML)wrapper).getWfieldsML();

    // Positions 0 and 1 are treated as the default language's two fields and are shown above the
    // separator.
    FormField defaultLangFF0 = (FormField)ffieldsML.get(0);
    WrapperField defaultLangWf0 = (WrapperField)wfieldsML.get(0);
    defaultLangFF0.getPreLabel().setText("Oznaka i naziv vrste nastave");
    addFormField(defaultLangFF0, defaultLangWf0);
    defaultLangFF0.setInputEnabled(true);
    defaultLangFF0.setUpdateEnabled(true);
    defaultLangFF0.setQueryEnabled(true);

    FormField defaultLangFF1 = (FormField)ffieldsML.get(1);
    WrapperField defaultLangWf1 = (WrapperField)wfieldsML.get(1);
    addFormField(defaultLangFF1, defaultLangWf1);
    defaultLangFF1.setInputEnabled(true);
    defaultLangFF1.setUpdateEnabled(true);
    defaultLangFF1.setQueryEnabled(true);
    simpleLayoutAddNewline();

    FormField normaSatFF = new TextFormField("F.normaSat",
        "Normirano sati", "", 3, this);
    addFormField(normaSatFF, vrNastWrapper.normaSat);

    FormField norNasGrupaFF = new TextFormField("F.norNasGrupa",
        "Normirani kapacitet grupe", "", 3, this);
    addFormField(norNasGrupaFF, vrNastWrapper.norNasGrupa);
    simpleLayoutAddNewline();

    FormField komentarFF = new TextFormField("F.komentar",
        "Komentar", "", 20, this);
    addFormField(komentarFF, vrNastWrapper.komentar);
    simpleLayoutAddNewline();

    simpleLayoutAddNewline();
    addGraphicLine(5, 2, 31);
    simpleLayoutAddNewline();
    dodajNaslovOstalihJezika(6, 14, 19, "Oznaka i naziv vrste nastave na ostalim jezicima");

    // The other languages start at position 2. A newline follows each odd position, so fields go
    // two per row: positions 2 and 3 share a row, and 4 starts the next.
    for (int i = 2; i < ffieldsML.size(); i++) {
      FormField otherLangFF = (FormField)ffieldsML.get(i);
      WrapperField otherLangWf = (WrapperField)wfieldsML.get(i);
      addFormField(otherLangFF, otherLangWf);
      otherLangFF.setInputEnabled(true);
      otherLangFF.setUpdateEnabled(true);
      otherLangFF.setQueryEnabled(true);

      if(i % 2 == 1) simpleLayoutAddNewline();
    }
  }

  /**
   * Insert and update run the same consistency check and return its result.
   */
  public boolean afterInsertCheck() {
    return provjeriRetke();
  }

  public boolean afterUpdateCheck() {
    return provjeriRetke();
  }

  /**
   * Returns false, after showing an error, at the first language whose columns are only partly
   * filled; otherwise returns true.
   */
  private boolean provjeriRetke() {
    int brojAtributa = ((RowWrapperML)wrapper).getNumberOfColumns();
    List wfieldsML = ((RowWrapperML)wrapper).getWfieldsML();
    // With fewer than two columns there is nothing to compare, so every row passes.
    if(brojAtributa < 2) return true;

    // Za svaki jezik svi atributi moraju biti ili upisani ili prazni
    int brojJezika = ((RowWrapperML)wrapper).getNumberOfLanguages();
    boolean prviAtributJeNull = false;
    WrapperField wf;
    for (int indexJezika = 0; indexJezika < brojJezika; indexJezika++) {
      for (int indexStupca = 0; indexStupca < brojAtributa; indexStupca++) {
        // polja su poredana po jezicima, unutar jezika po stupcima
        wf = (WrapperField)wfieldsML.get(indexJezika * brojAtributa + indexStupca);
        if(indexStupca == 0) { // pamtimo je li prvi atribut prazan
          prviAtributJeNull = wf.isNull();
        }
        else {
          // A later column fails when its emptiness differs from column 0's; both empty or both
          // filled passes.
          if(((wf.isNull()) && (!prviAtributJeNull)) || ((!wf.isNull()) && (prviAtributJeNull))) {
            MessageDialog.error("Za pojedinu vrstu nastave moraju biti upisani i oznaka i naziv\n" +
                                "                     ili niti jedno od toga.");
            return false;
          }
        }
      }
    }
    return true;
  }
}
