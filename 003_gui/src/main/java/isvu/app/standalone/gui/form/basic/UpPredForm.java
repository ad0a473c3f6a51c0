/*
 * A free form that shows one UpPredWrapper record as a single column of labelled text fields. The
 * constructor sets the wrapper before the fields because each field binds to a wrapper field, and
 * then lays them out with addToForm. The UpPred fields come first, followed by the description
 * from the related statUpPred and details from the related izbGrupa.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.UpPredWrapper;

public class UpPredForm extends FreeForm {
	/**
	 * Created in setDefaultWrapper; every form field reads from it or from its nested wrappers.
	 */
	protected UpPredWrapper upPred;

	public UpPredForm(FormFrame frame) {
		super(frame);
    setDefaultWrapper();
    setDefaultFormFields();
		addToForm();
	}

  public void setDefaultWrapper() {
    setWrapper(upPred=new UpPredWrapper());
		// The wrapper supplies its own default ordering; this form sets none.
		upPred.setDefaultOrderBy();
  }
  /**
   * Each field is followed by simpleLayoutAddNewline, which puts one field per row. The exception
   * is nacinUnosa and zaPraviloPrijenos at the end, which share a row because no newline separates
   * them.
   */
  public void setDefaultFormFields() {
    FormField formField;
    formField=new TextFormField("F.sifUpGod","Šifra upisa godine","",4,this);
    addFormField(formField,upPred.sifUpGod);
    simpleLayoutAddNewline();
    formField=new TextFormField("F.sifVU","Visoko učilište","",4,this);
    addFormField(formField,upPred.sifVU);
    simpleLayoutAddNewline();
    formField=new TextFormField("F.sifSmjer","Element ustroja nastave","",4,this);
    addFormField(formField,upPred.sifSmjer);
    simpleLayoutAddNewline();

    formField=new TextFormField("F.sifPred","Predmet","",4,this);
    addFormField(formField,upPred.sifPred);
    simpleLayoutAddNewline();

    formField=new TextFormField("F.rbrIzvedba","Rbr. izvedbe","",2,this);
    addFormField(formField,upPred.rbrIzvedba);
    simpleLayoutAddNewline();

    formField=new TextFormField("F.rbrKompIzvPred","Rbr. komponente izvedbe","",2,this);
    addFormField(formField,upPred.rbrKompIzvPred);
    simpleLayoutAddNewline();

    formField=new TextFormField("F.nacUpPred","Način upisa","",2,this);
    addFormField(formField,upPred.nacUpPred);
    simpleLayoutAddNewline();

    formField=new TextFormField("F.rbrElUstNastSlusa","Rbr. slušanja elementa ustroja nastave","",2,this);
    addFormField(formField,upPred.rbrElUstNastSlusa);
    simpleLayoutAddNewline();

    formField=new TextFormField("F.sifStatUpPred","Status upisanog predmeta","",2,this);
    addFormField(formField,upPred.sifStatUpPred);
    simpleLayoutAddNewline();

    // Comes from the related statUpPred wrapper, not from an upPred column.
    formField=new TextFormField("F.statUpPredOpisStatUpPred","Opis statusa upisanog predmeta","",30,this);
    addFormField(formField,upPred.statUpPred.opisStatUpPred);
    simpleLayoutAddNewline();

    formField=new TextFormField("F.oslPolaganja","Oslobođen polaganja ispita","",2,this);
    addFormField(formField,upPred.oslPolaganja);
    simpleLayoutAddNewline();

    formField=new TextFormField("F.sifIzbGrupa","Izborna grupa","",4,this);
    addFormField(formField,upPred.sifIzbGrupa);
    simpleLayoutAddNewline();

    // Has the same label as F.sifVU, but a distinct field name is still needed because it binds to
    // izbGrupa.sifVU.
    formField=new TextFormField("F.izbGrupaSifVU","Visoko učilište","",4,this);
    addFormField(formField,upPred.izbGrupa.sifVU);
    simpleLayoutAddNewline();

    formField=new TextFormField("F.izbGrupaNazIzbGrupa"," Naziv izborne grupe","",30,this);
    addFormField(formField,upPred.izbGrupa.nazIzbGrupa);
    simpleLayoutAddNewline();

    formField=new TextFormField("F.izbGrupaOpisIzbGrupa","Opis izborne grupe","",30,this);
    addFormField(formField,upPred.izbGrupa.opisIzbGrupa);
    simpleLayoutAddNewline();

    // The only field here that passes non-empty text as the third constructor argument.
    formField=new TextFormField("F.izbGrupaVrPravila","Pravilo mora biti zadovoljeno u","od semestara u kojima se grupa pojavljuje u nastavnom programu",2,this);
    addFormField(formField,upPred.izbGrupa.vrPravila);
    simpleLayoutAddNewline();

    formField=new TextFormField("F.izbGrupaAkGodinaOd","U upotrebi od ak.godine","",4,this);
    addFormField(formField,upPred.izbGrupa.akGodinaOd);
    simpleLayoutAddNewline();

    // No newline follows, so the next field sits on the same row.
    formField=new TextFormField("F.nacinUnosa","Način upisa","",2,this);
    addFormField(formField,upPred.nacinUnosa);
    formField=new TextFormField("F.zaPraviloPrijenos","Sudjeluje u ispunjavanju pravila prelaska u višu nastavnu godinu","",2,this);
    addFormField(formField,upPred.zaPraviloPrijenos);
    simpleLayoutAddNewline();
  }

}
