/*
 * Lists subjects onto which exam terms are copied, sorted by institution and subject code; insert,
 * update and delete are refused. getOznaceniPredmeti turns the grid's selected rows into subject
 * codes by moving the wrapper cursor over each row, then moves it back.
 */
package isvu.app.standalone.gui.form.nasplan;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.PredWrapper;

/**
 * Popis predmeta na koje se kopiraju ispitni rokovi (samo dohvat, bez izmjena).
 */
public class RokCopyListaForm extends GridForm {

  protected PredWrapper pred;

  public RokCopyListaForm(FormFrame frame) {
    super(frame);
    setDefaultWrapper();
    setDefaultFormFields();
    addToForm();
  }

  public void setDefaultWrapper() {
    setWrapper(pred = new PredWrapper());
    wrapper.setOrderBy(new WrapperField[] { pred.sifVU, pred.sifPred });
  }

  public void setDefaultFormFields() {
    FormField sifVUFF = new TextFormField("F.sifVU", "Šifra VU", "", 8, this);
    addFormField(sifVUFF, pred.sifVU);
    FormField sifPredFF = new TextFormField("F.sifPred", "Šifra predmeta", "", 14, this);
    addFormField(sifPredFF, pred.sifPred);
    FormField kratPredFF = new TextFormField("F.kratPred", "Kratica", "", 10, this);
    addFormField(kratPredFF, pred.kratPred);
    FormField nazPredFF = new TextFormField("F.nazPred", "Naziv predmeta", "", 50, this);
    addFormField(nazPredFF, pred.nazPred);
  }

  protected boolean isActionPermittedRoot(String action) {
    // Exact label match, key hints included; all other actions use the parent rule.
    if (action.equals("Izmijeni (F9)") || action.equals("Unesi (F8)") || action.equals("Obriši (F3)"))
      return false;
    return super.isActionPermittedRoot(action);
  }

  /** Šifre predmeta u označenim retcima popisa. */
  public int[] getOznaceniPredmeti() {
    // An empty selection gives an empty array, and the loop does not run.
    int[] retci = getTablePanel().getSelectedRows();
    int[] sifre = new int[retci.length];
    // Saved because each fetch below moves the cursor. A negative value means there is no current
    // row, and then nothing is restored.
    int tekuci = getSelectedRow();
    for (int i = 0; i < retci.length; i++) {
      fetchAbsoluteCursorRow(retci[i]);
      // Read right after the fetch, so it holds that row's code. Example: with rows 2 and 5
      // selected and row 5 current, the method returns two codes and then fetches row 5 again.
      sifre[i] = pred.sifPred.getIntValue();
    }
    // Without this restore, the cursor would stay on the last selected row.
    if (tekuci >= 0) fetchAbsoluteCursorRow(tekuci);
    return sifre;
  }
}
