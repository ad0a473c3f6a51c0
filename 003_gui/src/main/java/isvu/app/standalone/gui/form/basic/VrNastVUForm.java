/*
 * Shows one row of the per-institution teaching-type table as a single-record form. The
 * constructor runs three steps in a fixed order: build the wrapper, bind text fields to its
 * columns, then add everything to the form. The fields read `vrNastVU`, so `setDefaultWrapper`
 * must run before `setDefaultFormFields`, or the bindings would dereference null. The bound fields
 * cover the row's own columns and also columns reached through `orgJed`, `vrNast` and
 * `labVrNastVU`. `simpleLayoutAddNewline` closes each visual row, so two fields added without one
 * between them share a line.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.VrNastVUWrapper;

public class VrNastVUForm extends FreeForm {

  /**
   * Stays null until `setDefaultWrapper` runs; every `addFormField` call below reads its
   * sub-fields.
   */
  protected isvu.db.wrapper.basic.VrNastVUWrapper vrNastVU;

  /**
   * The call order matters, because the field bindings need the wrapper and `addToForm` needs the
   * fields.
   */
  public VrNastVUForm(final FormFrame frame) {
    super(frame);
    setDefaultWrapper();
    setDefaultFormFields();
    addToForm();
  }

  public void setDefaultWrapper() {
    // This constraint is passed to the wrapper constructor, and its detach pattern names the
    // `/vrNastVU/orgJed` and `/vrNastVU/labVrNastVU` subtrees.
    RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
    rwec.setDetachPattern("/vrNastVU/orgJed/*|/vrNastVU/labVrNastVU/*");
    // The assignment inside the call keeps the typed field and the form's wrapper pointing at the
    // same new instance.
    setWrapper(vrNastVU = new VrNastVUWrapper(rwec));
    // Rows sort by institution code first and print order number second, so the rows of one
    // institution come together in print order.
    wrapper.setOrderBy(new WrapperField[] { vrNastVU.sifVU, vrNastVU.rbrVrNast });
  }

  public void setDefaultFormFields() {
    FormField sifVUFF = new TextFormField("F.sifVU", "Visoko u\u010dili\u0161te", "", 4, this);
    addFormField(sifVUFF, vrNastVU.sifVU);
    // The empty label and the missing newline before it put the unit name on the same line as the
    // institution code, right after it.
    FormField orgJedNazOrgJedFF = new TextFormField("F.orgJedNazOrgJed", "", "", 25, this);
    addFormField(orgJedNazOrgJedFF, vrNastVU.orgJed.nazOrgJed);
    simpleLayoutAddNewline();

    FormField orgJedKratOrgJedFF = new TextFormField("F.orgJedKratOrgJed", "Kratica ustrojb. jed.", "", 4, this);
    addFormField(orgJedKratOrgJedFF, vrNastVU.orgJed.kratOrgJed);
    simpleLayoutAddNewline();

    FormField orgJedSifVrOrgJedFF = new TextFormField("F.orgJedSifVrOrgJed", "Vrsta ustrojb. jedinice", "", 4, this);
    addFormField(orgJedSifVrOrgJedFF, vrNastVU.orgJed.sifVrOrgJed);
    simpleLayoutAddNewline();

    FormField orgJedSifNadOrgJedFF = new TextFormField("F.orgJedSifNadOrgJed", "Nadre\u0111ena ustrojb. jedinica", "", 4, this);
    addFormField(orgJedSifNadOrgJedFF, vrNastVU.orgJed.sifNadOrgJed);
    simpleLayoutAddNewline();

    FormField orgJedSifGenOrgJedFF = new TextFormField("F.orgJedSifGenOrgJed", "Naziv naslje\u0111uje od", "", 4, this);
    addFormField(orgJedSifGenOrgJedFF, vrNastVU.orgJed.sifGenOrgJed);
    simpleLayoutAddNewline();

    FormField orgJedSifMatOrgJedFF = new TextFormField("F.orgJedSifMatOrgJed", "Mati\u010dno visoko u\u010dili\u0161te", "", 4, this);
    addFormField(orgJedSifMatOrgJedFF, vrNastVU.orgJed.sifMatOrgJed);
    simpleLayoutAddNewline();

    FormField orgJedEmailOrgJedFF = new TextFormField("F.orgJedEmailOrgJed", "E-mail", "", 30, this);
    addFormField(orgJedEmailOrgJedFF, vrNastVU.orgJed.emailOrgJed);
    simpleLayoutAddNewline();

    FormField orgJedUrlOrgJedFF = new TextFormField("F.orgJedUrlOrgJed", "URL", "", 30, this);
    addFormField(orgJedUrlOrgJedFF, vrNastVU.orgJed.urlOrgJed);
    simpleLayoutAddNewline();

    // Country and postal code share one line under a single label, because no newline is added
    // between them.
    FormField orgJedOznDrzavaFF = new TextFormField("F.orgJedOznDrzava", "Dr\u017eava i mjesto ustrojb. jed.", "", 4, this);
    addFormField(orgJedOznDrzavaFF, vrNastVU.orgJed.oznDrzava);
    FormField orgJedPostOznFF = new TextFormField("F.orgJedPostOzn", "", "", 9, this);
    addFormField(orgJedPostOznFF, vrNastVU.orgJed.postOzn);
    simpleLayoutAddNewline();

    FormField orgJedUlicaBrFF = new TextFormField("F.orgJedUlicaBr", "Ulica i ku\u0107ni broj", "", 30, this);
    addFormField(orgJedUlicaBrFF, vrNastVU.orgJed.ulicaBr);
    simpleLayoutAddNewline();

    FormField oznVrNastFF = new TextFormField("F.oznVrNast", "Vrsta nastave", "", 4, this);
    addFormField(oznVrNastFF, vrNastVU.oznVrNast);
    FormField vrNastNazVrNastFF = new TextFormField("F.vrNastNazVrNast", "", "", 25, this);
    addFormField(vrNastNazVrNastFF, vrNastVU.vrNast.nazVrNast);
    simpleLayoutAddNewline();

    FormField vrNastNormaSatFF = new TextFormField("F.vrNastNormaSat", "Normirano sati", "", 4, this);
    addFormField(vrNastNormaSatFF, vrNastVU.vrNast.normaSat);
    simpleLayoutAddNewline();

    FormField vrNastNorNasGrupaFF = new TextFormField("F.vrNastNorNasGrupa", "Normirani kapacitet grupe", "", 4, this);
    addFormField(vrNastNorNasGrupaFF, vrNastVU.vrNast.norNasGrupa);
    simpleLayoutAddNewline();

    FormField vrNastKomentarFF = new TextFormField("F.vrNastKomentar", "Komentar", "", 30, this);
    addFormField(vrNastKomentarFF, vrNastVU.vrNast.komentar);
    simpleLayoutAddNewline();

    FormField oznLabVrNastVUFF = new TextFormField("F.oznLabVrNastVU", "U izvje\u0161tajima se ispisuje pod labelom", "", 4, this);
    addFormField(oznLabVrNastVUFF, vrNastVU.oznLabVrNastVU);
    simpleLayoutAddNewline();

    FormField labVrNastVURbrLabVrNastVUFF = new TextFormField("F.labVrNastVURbrLabVrNastVU", "Rbr. labele", "", 4, this);
    addFormField(labVrNastVURbrLabVrNastVUFF, vrNastVU.labVrNastVU.rbrLabVrNastVU);
    simpleLayoutAddNewline();

    FormField rbrVrNastFF = new TextFormField("F.rbrVrNast", "Redni broj (za ispis)", "", 4, this);
    addFormField(rbrVrNastFF, vrNastVU.rbrVrNast);
    simpleLayoutAddNewline();

    // The text and background colours are bound as plain text fields, and each of the last two
    // fields ends its own line.
    FormField fgColorFF = new TextFormField("F.fgColor", "Boja teksta", "", 6, this);
    addFormField(fgColorFF, vrNastVU.fgColor);
    simpleLayoutAddNewline();

    FormField bgColorFF = new TextFormField("F.bgColor", "Boja pozadine", "", 6, this);
    addFormField(bgColorFF, vrNastVU.bgColor);
    simpleLayoutAddNewline();
  }
}
