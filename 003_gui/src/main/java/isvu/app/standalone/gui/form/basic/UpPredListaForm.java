/*
 * A grid form that lists upPred rows from the stud-package UpPredWrapper. Its expand constraint
 * detaches the upisGodine, pred, izbGrupa and elUstNast branches. Rows are sorted by semester,
 * exemption, elective group, enrolment mode and subject name, with exemption descending. Several
 * columns are read-only after input, and two code columns are shown through combo boxes that map
 * stored codes to display texts.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.UpPredWrapper;

public class UpPredListaForm extends GridForm {
	/**
	 * Created in setDefaultWrapper before any field binds to it.
	 */
	protected UpPredWrapper upPred;

	/**
	 * Delegates with a null title.
	 */
	public UpPredListaForm(FormFrame frame) {
		this(frame, null);
	}

	public UpPredListaForm(FormFrame frame,String title) {
		super(frame,title);
    setDefaultWrapper();
    setDefaultFormFields();
		addToForm();
	}

  public void setDefaultWrapper() {
    RowWrapperExpandConstraint rwec=new RowWrapperExpandConstraint();
    rwec.setDetachPattern(
                          "/upPred/upGodSmjer/upisGodine/*|"+
                          "/upPred/kompIzvPred/izvPred/pred/*|"+
                          "/upPred/izbGrupa/*|"+
                          "/upPred/kompIzvPred/izvPred/elUstNast"
                          );
    setWrapper(upPred=new UpPredWrapper(rwec));
    // The fields and directions pair by index, five each. Because oslPolaganja is DESC, for two
    // rows in the same semester the 'N' row comes before the 'D' row.
    wrapper.setOrderBy(new WrapperField[] {
                       upPred.rbrElUstNastSlusa,upPred.oslPolaganja,upPred.sifIzbGrupa
                       ,upPred.nacUpPred
                       ,upPred.kompIzvPred.izvPred.pred.nazPred
    },
    new String[] {"ASC","DESC","ASC","ASC","ASC"}
    );

    // Also fetches nazPred, the izbGrupa and statUpPred rows, sifEkvivPred and JMBAG, so that
    // related values are loaded with each row.
    setFetchFields(new Object[] {
                   upPred,upPred.kompIzvPred.izvPred.pred.nazPred,upPred.izbGrupa,upPred.statUpPred,upPred.sifEkvivPred,
                   upPred.upGodSmjer.upisGodine.JMBAG
    });
  }

  public void setDefaultFormFields() {
    FormField formField;
    formField=new TextFormField("F.sifUpGod","Šifra upisa godine","",4,this);
    addFormField(formField,upPred.sifUpGod,false,true);
    formField=new TextFormField("F.sifVU","Visoko učilište","",4,this);
    addFormField(formField,upPred.sifVU,false,true);
    formField=new TextFormField("F.sifSmjer","Element ustroja nastave","",4,this);
    addFormField(formField,upPred.sifSmjer,false,true);

    formField=new TextFormField("F.sifPred","Predmet","",4,this);
    addFormField(formField,upPred.sifPred,true,true);

    formField=new TextFormField("F.rbrIzvedba","Izvedba","",2,this);
    addFormField(formField,upPred.rbrIzvedba,true,true);
    // Can be entered for a new row but not changed afterwards.
    formField.setUpdateEnabled(false);

    formField=new TextFormField("F.rbrKompIzvPred","Komponenta","",2,this);
    addFormField(formField,upPred.rbrKompIzvPred,true,true);

    formField=new TextFormField("F.nazPred","Naziv predmeta","",12,this);
    addFormField(formField,upPred.kompIzvPred.izvPred.pred.nazPred);

    // Each code pairs by index with a display text; for example, "3" is shown as the third text.
    String[] values={"1","2","3","4","5"};
    String[] displayValues={
      "Prvi put","Ponovno zbog pada na ispitu pred povjerenstvom",
      "Ponovo zbog neispunjenja nastavnih obveza","Ponovo na studentov zahtjev",
      "Ponovo zbog nepolaganja predmeta"
    };
    // "1" is the value preselected for a new row.
    formField=ComboBoxFormFieldFactory.createComboBoxFormField("F.nacUpPred","Način upisa","",12,
            values,displayValues,"1",true,this);
    addFormField(formField,upPred.nacUpPred,true,true);
    // Both flags are off, so the combo only displays the stored code.
    formField.setInputEnabled(false);
    formField.setUpdateEnabled(false);

    formField=new TextFormField("F.rbrElUstNastSlusa","Semestar","",2,this);
    addFormField(formField,upPred.rbrElUstNastSlusa,true,true);
    formField.setUpdateEnabled(false);

    formField=new TextFormField("F.sifStatUpPred","Status upisanog predmeta","",2,this);
    addFormField(formField,upPred.sifStatUpPred,true,true);
    formField.setUpdateEnabled(false);

    formField=new TextFormField("F.statUpPredOpisStatUpPred","Opis statusa","",30,this);
    addFormField(formField,upPred.statUpPred.opisStatUpPred);


      // Default "N" means a new row starts as not exempt.
      String values1[] = {"D", "N"};
      String displayValues1[] = {"Da", "Ne"};
      String defValue = "N";
      formField=ComboBoxFormFieldFactory.createComboBoxFormField("F.oslPolaganja","Oslob.polaganja","",2
          ,values1,displayValues1,defValue,false,this);
      addFormField(formField, upPred.oslPolaganja, true, true);

    // Added with both flags false, unlike the neighbouring upPred key fields.
    formField=new TextFormField("F.sifIzbGrupa","Izborna grupa","",4,this);
    addFormField(formField,upPred.sifIzbGrupa,false,false);

    formField=new TextFormField("F.izbGrupaNazIzbGrupa"," Naziv izborne grupe","",30,this);
    addFormField(formField,upPred.izbGrupa.nazIzbGrupa,false,false);

    formField=new TextFormField("F.izbGrupaVrPravila","Pravilo mora biti zadovoljeno u","od semestara u kojima se grupa pojavljuje u nastavnom programu",2,this);
    addFormField(formField,upPred.izbGrupa.vrPravila,false,false);

    formField=new TextFormField("F.nacinUnosa","Način unosa","",2,this);
    addFormField(formField,upPred.nacinUnosa);
    formField=new TextFormField("F.zaPraviloPrijenos","Sudjeluje u ispunjavanju pravila prelaska u višu nastavnu godinu","",2,this);
    addFormField(formField,upPred.zaPraviloPrijenos);


    // An editable column that binds to the sifEkvivPred fetched above.
    formField=new TextFormField("F.sifEkvivPred","Ekvivalentni predmet","",4,this);
    addFormField(formField,upPred.sifEkvivPred,true,true);

  }

}
