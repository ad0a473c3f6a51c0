/*
 * Lists programskiUgovor records in a grid, one column per field, using the wrapper's default
 * order and fetching the whole wrapper. The columns bind to the same wrapper members as the
 * single-record form but leave out the second halves of the academic years and the ministry
 * subsidy amount. No hook here derives any value, so the grid shows and edits stored values as
 * they are.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.ProgramskiUgovorWrapper;

public class ProgramskiUgovorListaForm extends GridForm {

  /**
   * Set in setDefaultWrapper and read by every column.
   */
  protected ProgramskiUgovorWrapper programskiUgovor;

  /**
   * Order matters: setDefaultFormFields needs the wrapper's members, and addToForm needs the
   * columns.
   */
  public ProgramskiUgovorListaForm(FormFrame frame) {
    super(frame);
    setDefaultWrapper();
    setDefaultFormFields();
    addToForm();
  }

  public void setDefaultWrapper() {
    setWrapper(programskiUgovor = new ProgramskiUgovorWrapper());
    programskiUgovor.setDefaultOrderBy();
    // Fetching the whole wrapper fills every column below from each row.
    setFetchFields(new Object[]{programskiUgovor});
  }

  public void setDefaultFormFields() {
    // Column order follows the call order here; the long labels carry in brackets what the free
    // form shows as section headings.
    FormField sifProgramskiUgovorFF = new TextFormField("F.sifProgramskiUgovor", "Programski ugovor", "", 4, this);
    addFormField(sifProgramskiUgovorFF, programskiUgovor.sifProgramskiUgovor);
    FormField nazProgramskiUgovorFF = new TextFormField("F.nazProgramskiUgovor", "Naziv", "", 20, this);
    addFormField(nazProgramskiUgovorFF, programskiUgovor.nazProgramskiUgovor);
    // Only the first half of each academic year is a column.
    FormField akGodinaOdFF = new TextFormField("F.akGodinaOd", "Primjenjuje se od ak.godine", "", 4, this);
    addFormField(akGodinaOdFF, programskiUgovor.akGodinaOd);
    FormField akGodinaDoFF = new TextFormField("F.akGodinaDo", "do ak.godine", "", 4, this);
    addFormField(akGodinaDoFF, programskiUgovor.akGodinaDo);

    FormField maxKorekcijaFF = new TextFormField("F.maxKorekcija", "Najveća dopuštena korekcija (postotak)", "", 5, this);
    addFormField(maxKorekcijaFF, programskiUgovor.maxKorekcija);
    FormField pretpBrECTSuAkGodFF = new TextFormField("F.pretpBrECTSuAkGod", "Pretpostavljeni broj ECTS-a u ak. godini", "", 5, this);
    addFormField(pretpBrECTSuAkGodFF, programskiUgovor.pretpBrECTSuAkGod);

    // The four subsidy thresholds, one per disability and rest combination.
    FormField brECTSSubvFF = new TextFormField("F.brECTSSubv", "Potrebno ECTS za subvenciju (nema invaliditet; bez mirovanja)", "", 5, this);
    addFormField(brECTSSubvFF, programskiUgovor.brECTSSubv);
    FormField brECTSSubvInvFF = new TextFormField("F.brECTSSubvInv", "Potrebno ECTS za subvenciju (ima invaliditet, bez mirovanja)", "", 5, this);
    addFormField(brECTSSubvInvFF, programskiUgovor.brECTSSubvInv);
    FormField brECTSSubvMirFF = new TextFormField("F.brECTSSubvMir", "Potrebno ECTS za subvenciju (nema invaliditet; s mirovanjem)", "", 5, this);
    addFormField(brECTSSubvMirFF, programskiUgovor.brECTSSubvMir);
    FormField brECTSSubvInvMirFF = new TextFormField("F.brECTSSubvInvMir", "Potrebno ECTS za subvenciju (ima invaliditet; s mirovanjem)", "", 5, this);
    addFormField(brECTSSubvInvMirFF, programskiUgovor.brECTSSubvInvMir);

    // Participation thresholds, in the same order as in the single-record form.
    FormField brECTSPartInvMirFF = new TextFormField("F.brECTSPartInvMir", "Potrebno ECTS za participaciju (ima invaliditet; s mirovanjem)", "", 5, this);
    addFormField(brECTSPartInvMirFF, programskiUgovor.brECTSPartInvMir);
    FormField brECTSPartMirFF = new TextFormField("F.brECTSPartMir", "Potrebno ECTS za participaciju (nema invaliditet; s mirovanjem)", "", 5, this);
    addFormField(brECTSPartMirFF, programskiUgovor.brECTSPartMir);
    FormField brECTSPartInvFF = new TextFormField("F.brECTSPartInv", "Potrebno ECTS za participaciju (ima invaliditet; bez mirovanja)", "", 5, this);
    addFormField(brECTSPartInvFF, programskiUgovor.brECTSPartInv);
    FormField brECTSPartFF = new TextFormField("F.brECTSPart", "Potrebno ECTS za participaciju (name invaliditet; bez mirovanja)", "", 5, this);
    addFormField(brECTSPartFF, programskiUgovor.brECTSPart);

    // Three coefficient columns, matching the single-record form.
    FormField koefPartInvMirFF = new TextFormField("F.koefPartInvMir", "Koef. max. iznosa participacije (ima invaliditet; s mirovanjem)", "", 5, this);
    addFormField(koefPartInvMirFF, programskiUgovor.koefPartInvMir);
    FormField koefPartInvFF = new TextFormField("F.koefPartInv", "Koef. max. iznosa participacije (ima invaliditet; bez mirovanja)", "", 5, this);
    addFormField(koefPartInvFF, programskiUgovor.koefPartInv);
    FormField koefPartMirFF = new TextFormField("F.koefPartMir", "Koef. max. iznosa participacije (nema invaliditet; s mirovanjem)", "", 5, this);
    addFormField(koefPartMirFF, programskiUgovor.koefPartMir);
  }
}
