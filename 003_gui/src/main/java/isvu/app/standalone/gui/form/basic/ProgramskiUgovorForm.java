/*
 * Edits one programskiUgovor record in a free layout, one field per line, grouped under headings
 * for subsidy ECTS thresholds, participation ECTS thresholds and participation coefficients. Each
 * academic year appears as two halves on one line, and srediGodine keeps the second half one
 * greater than the first whenever the first is entered or changed. The constructor sets up the
 * wrapper before the fields that bind to it.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.FormLabel;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.ProgramskiUgovorWrapper;

public class ProgramskiUgovorForm extends FreeForm {

  /**
   * Created in setDefaultWrapper; every form field binds to one of its members.
   */
  protected ProgramskiUgovorWrapper programskiUgovor;

  /**
   * The wrapper must be set before setDefaultFormFields reads its members.
   */
  public ProgramskiUgovorForm(FormFrame frame) {
    super(frame);
    setDefaultWrapper();
    setDefaultFormFields();
    addToForm();
  }

  public void setDefaultWrapper() {
    setWrapper(programskiUgovor = new ProgramskiUgovorWrapper());
    programskiUgovor.setDefaultOrderBy();
  }

  public void setDefaultFormFields() {
    // Each addFormField is followed by a new line, so fields stack one per row unless no newline
    // separates them.
    FormField sifProgramskiUgovorFF = new TextFormField("F.sifProgramskiUgovor", "Programski ugovor", "", 4, this);
    addFormField(sifProgramskiUgovorFF, programskiUgovor.sifProgramskiUgovor);
    simpleLayoutAddNewline();
    FormField nazProgramskiUgovorFF = new TextFormField("F.nazProgramskiUgovor", "Opis", "", 15, this);
    addFormField(nazProgramskiUgovorFF, programskiUgovor.nazProgramskiUgovor);
    simpleLayoutAddNewline();

    // The "/" text goes with the start year; its second half is filled by srediGodine when this
    // field changes.
    FormField akGodinaOdFF = new TextFormField("F.akGodinaOd", "Primjenjuje se od ak.godine", "/", 4, this);
    addFormField(akGodinaOdFF, programskiUgovor.akGodinaOd);
    // No newline before the second half, so both halves share one row.
    simpleLayoutAddSpaces(-1);
    FormField akGodinaOd2FF = new TextFormField("F.akGodinaOd2", "", "", 4, this);
    addFormField(akGodinaOd2FF, programskiUgovor.akGodinaOd2);
    // The unnamed second half gets "/" as its report long name.
    akGodinaOd2FF.setUserDefinedReportLongName("/");
    simpleLayoutAddNewline();

    // Same two-part layout as the start year, with its own branch in srediGodine.
    FormField akGodinaDoFF = new TextFormField("F.akGodinaDo", "do ak.godine", "/", 4, this);
    addFormField(akGodinaDoFF, programskiUgovor.akGodinaDo);
    simpleLayoutAddSpaces(-1);
    FormField akGodinaDo2FF = new TextFormField("F.akGodinaDo2", "", "", 4, this);
    addFormField(akGodinaDo2FF, programskiUgovor.akGodinaDo2);
    akGodinaDo2FF.setUserDefinedReportLongName("/");
    simpleLayoutAddNewline();

    FormField maxKorekcijaFF = new TextFormField("F.maxKorekcija", "Najveća dopuštena korekcija", "(postotak)", 5, this);
    addFormField(maxKorekcijaFF, programskiUgovor.maxKorekcija);
    simpleLayoutAddNewline();
    FormField pretpBrECTSuAkGodFF = new TextFormField("F.pretpBrECTSuAkGod", "Pretpostavljeni broj ECTS-a u ak. godini", "", 5, this);
    addFormField(pretpBrECTSuAkGodFF, programskiUgovor.pretpBrECTSuAkGod);
    simpleLayoutAddNewline();
    FormField iznosSubvMinistarstvoFF = new TextFormField("F.iznosSubvMinistarstvo", "Iznos subvencije Ministarstva", "", 5, this);
    addFormField(iznosSubvMinistarstvoFF, programskiUgovor.iznosSubvMinistarstvo);
    simpleLayoutAddNewline();

    // Heading for the four subsidy ECTS thresholds that follow.
    addFormLabel(new FormLabel("Potrebno ECTS za subvenciju:"), 8, 2, 20, 1);
    simpleLayoutAddNewline();
    FormField brECTSSubvFF = new TextFormField("F.brECTSSubv", "Nema invaliditet, bez mirovanja", "", 5, this);
    addFormField(brECTSSubvFF, programskiUgovor.brECTSSubv);
    simpleLayoutAddNewline();
    FormField brECTSSubvInvFF = new TextFormField("F.brECTSSubvInv", "Ima invaliditet, bez mirovanja", "", 5, this);
    addFormField(brECTSSubvInvFF, programskiUgovor.brECTSSubvInv);
    simpleLayoutAddNewline();
    FormField brECTSSubvMirFF = new TextFormField("F.brECTSSubvMir", "Nema invaliditet, s mirovanjem", "", 5, this);
    addFormField(brECTSSubvMirFF, programskiUgovor.brECTSSubvMir);
    simpleLayoutAddNewline();
    FormField brECTSSubvInvMirFF = new TextFormField("F.brECTSSubvInvMir", "Ima invaliditet, s mirovanjem", "", 5, this);
    addFormField(brECTSSubvInvMirFF, programskiUgovor.brECTSSubvInvMir);
    simpleLayoutAddNewline();

    // Heading for the participation thresholds; the four combinations come in a different order
    // than the subsidy ones above.
    addFormLabel(new FormLabel("Potrebno ECTS za participaciju:"), 13, 2, 20, 1);
    simpleLayoutAddNewline();
    FormField brECTSPartInvMirFF = new TextFormField("F.brECTSPartInvMir", "Ima invaliditet, s mirovanjem", "", 5, this);
    addFormField(brECTSPartInvMirFF, programskiUgovor.brECTSPartInvMir);
    simpleLayoutAddNewline();
    FormField brECTSPartMirFF = new TextFormField("F.brECTSPartMir", "Nema invaliditet, s mirovanjem", "", 5, this);
    addFormField(brECTSPartMirFF, programskiUgovor.brECTSPartMir);
    simpleLayoutAddNewline();
    FormField brECTSPartInvFF = new TextFormField("F.brECTSPartInv", "Ima invaliditet, bez mirovanja", "", 5, this);
    addFormField(brECTSPartInvFF, programskiUgovor.brECTSPartInv);
    simpleLayoutAddNewline();
    FormField brECTSPartFF = new TextFormField("F.brECTSPart", "Nema invaliditet, bez mirovanja", "", 5, this);
    addFormField(brECTSPartFF, programskiUgovor.brECTSPart);
    simpleLayoutAddNewline();

    // Heading for the participation coefficient fields.
    addFormLabel(new FormLabel("Koeficijenti max. iznosa participacije:"), 18, 2, 20, 1);
    simpleLayoutAddNewline();
    FormField koefPartInvMirFF = new TextFormField("F.koefPartInvMir", "Ima invaliditet, s mirovanjem", "", 5, this);
    addFormField(koefPartInvMirFF, programskiUgovor.koefPartInvMir);
    simpleLayoutAddNewline();
    FormField koefPartInvFF = new TextFormField("F.koefPartInv", "Ima invaliditet, bez mirovanja", "", 5, this);
    addFormField(koefPartInvFF, programskiUgovor.koefPartInv);
    simpleLayoutAddNewline();
    FormField koefPartMirFF = new TextFormField("F.koefPartMir", "Nema invaliditet, s mirovanjem", "", 5, this);
    addFormField(koefPartMirFF, programskiUgovor.koefPartMir);

  }

  /**
   * Only the focused field decides which pair is updated, so an edit to any other field leaves
   * both second halves alone. Example: entering 2023 in F.akGodinaOd sets F.akGodinaOd2 to 2024;
   * clearing it sets the second half to null. wrapperToForm then redraws the form from the wrapper
   * so the derived value is visible.
   */
  final protected void srediGodine() {
    if (isFocusedField("F.akGodinaOd")) {
      if (!getFormField("F.akGodinaOd").getWrapperField().isNull()) {
        getFormField("F.akGodinaOd2").getWrapperField().setValue(getFormField("F.akGodinaOd")
                .getWrapperField().getIntValue() + 1);
      } else {
        getFormField("F.akGodinaOd2").getWrapperField().setNull();
      }
      wrapperToForm();
    } else
      if (isFocusedField("F.akGodinaDo")) {
      if (!getFormField("F.akGodinaDo").getWrapperField().isNull()) {
        getFormField("F.akGodinaDo2").getWrapperField().setValue(getFormField("F.akGodinaDo")
                .getWrapperField().getIntValue() + 1);
      } else {
        getFormField("F.akGodinaDo2").getWrapperField().setNull();
      }
      wrapperToForm();
    }
  }

  /**
   * Both insert and update field events rerun srediGodine, so the second halves follow in either
   * mode; final keeps subclasses from replacing these hooks.
   */
  @Override
  final protected void afterFieldInsert() {
    srediGodine();
  }

  @Override
  final protected void afterFieldUpdate() {
    srediGodine();
  }
}
