/*
 * Lists the per-institution teaching-type rows in a grid, with one column per bound field. It uses
 * the same build order as the single-record form: wrapper, then fields, then `addToForm`. The
 * wrapper here is created without an expand constraint. Instead, the fetch list names the related
 * `labVrNastVU`, `orgJed` and `vrNast` wrappers, whose columns the grid binds.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.VrNastVUWrapper;

public class VrNastVUListaForm extends GridForm {

  /**
   * Set once in `setDefaultWrapper`, and read by every column binding in `setDefaultFormFields`.
   */
  protected isvu.db.wrapper.basic.VrNastVUWrapper vrNastVU;

  public VrNastVUListaForm(final FormFrame frame) {
    super(frame);
    setDefaultWrapper();
    setDefaultFormFields();
    addToForm();
  }

  public void setDefaultWrapper() {
    // No `RowWrapperExpandConstraint` is passed here, unlike the single-record form.
    setWrapper(vrNastVU = new VrNastVUWrapper());
    wrapper.setOrderBy(new WrapperField[] { vrNastVU.sifVU, vrNastVU.rbrVrNast });
    // Lists the main wrapper together with the three related wrappers whose columns appear in the
    // grid (institution name, label ordinal, teaching-type name and norms).
    setFetchFields(new Object[] { vrNastVU, vrNastVU.labVrNastVU, vrNastVU.orgJed, vrNastVU.vrNast });
  }

  public void setDefaultFormFields() {
    FormField sifVUFF = new TextFormField("F.sifVU", "Visoko u\u010dili\u0161te", "", 13, this);
    // The two-flag overload is used for the institution code, institution name, label ordinal and
    // comment, with both flags false. The print order column uses it with true, false, and the
    // remaining columns use the plain overload.
    addFormField(sifVUFF, vrNastVU.sifVU, false, false);
    FormField orgJedNazOrgJedFF = new TextFormField("F.orgJedNazOrgJed", "Naziv VU", "", 40, this);
    addFormField(orgJedNazOrgJedFF, vrNastVU.orgJed.nazOrgJed, false, false);
    FormField labVrNastVURbrLabVrNastVUFF = new TextFormField("F.labVrNastVURbrLabVrNastVU", "Rbr. labele", "", 10, this);
    addFormField(labVrNastVURbrLabVrNastVUFF, vrNastVU.labVrNastVU.rbrLabVrNastVU, false, false);
    FormField oznVrNastFF = new TextFormField("F.oznVrNast", "Oznaka vrste nastave", "", 18, this);
    addFormField(oznVrNastFF, vrNastVU.oznVrNast);
    FormField vrNastNazVrNastFF = new TextFormField("F.vrNastNazVrNast", "Naziv vrste nastave", "", 35, this);
    addFormField(vrNastNazVrNastFF, vrNastVU.vrNast.nazVrNast);
    FormField vrNastNormaSatFF = new TextFormField("F.vrNastNormaSat", "Normirano sati", "", 14, this);
    addFormField(vrNastNormaSatFF, vrNastVU.vrNast.normaSat);
    FormField vrNastNorNasGrupaFF = new TextFormField("F.vrNastNorNasGrupa", "Normirani kapacitet grupe", "", 22, this);
    addFormField(vrNastNorNasGrupaFF, vrNastVU.vrNast.norNasGrupa);
    FormField vrNastKomentarFF = new TextFormField("F.vrNastKomentar", "Komentar", "", 30, this);
    addFormField(vrNastKomentarFF, vrNastVU.vrNast.komentar, false, false);
    FormField oznLabVrNastVUFF = new TextFormField("F.oznLabVrNastVU", "U izvje\u0161tajima se ispisuje pod labelom", "", 33, this);
    addFormField(oznLabVrNastVUFF, vrNastVU.oznLabVrNastVU);
    FormField rbrVrNastFF = new TextFormField("F.rbrVrNast", "Redni broj (za ispis)", "", 18, this);
    // This is the only column bound with the first flag set to true.
    addFormField(rbrVrNastFF, vrNastVU.rbrVrNast, true, false);
  }
}
