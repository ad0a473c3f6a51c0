/*
 * Shows KategorijaObvezeWrapper rows in a grid, with the tipKategorijaObveze row fetched alongside
 * so the type name can appear as a column. It binds the same columns as the single-record category
 * form, but each field carries its own full label. Only a fetch list is set up, with no expand
 * constraint.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.KategorijaObvezeWrapper;

public class KategorijaObvezeListaForm extends GridForm {

  protected KategorijaObvezeWrapper kategorijaObvezeWrapper;

  /**
   * Inicijalizacija forme.
   * @param frame Prozor na koji se aplicira forma.
   */
  public KategorijaObvezeListaForm(FormFrame frame) {
    super(frame);
    setDefaultWrapper();
    setDefaultFormFields();
    addToForm();
  }
  
  public void setDefaultWrapper() {
    // The field is assigned inside the call, so setDefaultOrderBy and the field bindings below see
    // the new wrapper.
    setWrapper(kategorijaObvezeWrapper = new KategorijaObvezeWrapper());
  	kategorijaObvezeWrapper.setDefaultOrderBy();
    // Fetching tipKategorijaObveze together with the main row lets the type-name field bind to its
    // column.
    setFetchFields(
        new Object[] {
        	kategorijaObvezeWrapper, 
        	kategorijaObvezeWrapper.tipKategorijaObveze}
    );
  }

  public void setDefaultFormFields() {
    FormField sifKategorijaObvezeFF = 
    	new TextFormField("F.sifKategorijaObveze", "Šifra kategorije obveze", "", 4, this);
    addFormField(sifKategorijaObvezeFF, kategorijaObvezeWrapper.sifKategorijaObveze);
    FormField nazKategorijaObvezeFF =
        new TextFormField("F.nazKategorijaObveze", "Naziv kategorije obveze", "", 25, this);
    addFormField(nazKategorijaObvezeFF, kategorijaObvezeWrapper.nazKategorijaObveze);

    FormField sifTipKategorijaObvezeFF =
        new TextFormField("F.sifTipKategorijaObveze", "Šifra tipa kategorije obveze", "", 4, this);
    addFormField(sifTipKategorijaObvezeFF, kategorijaObvezeWrapper.sifTipKategorijaObveze);
    FormField nazTipKategorijaObvezeFF = 
                new TextFormField("F.nazTipKategorijaObveze", "Naziv tipa kategorije obveze", "", 25, this);
    addFormField(nazTipKategorijaObvezeFF, kategorijaObvezeWrapper.tipKategorijaObveze.nazTipKategorijaObveze);
    // Only this field gets a separate report long name, and it is set to the same text as its
    // label.
    nazTipKategorijaObvezeFF.setUserDefinedReportLongName("Naziv tipa kategorije obveze");
    
    FormField opisKategorijaObvezeFF = 
            new TextFormField("F.opisKategorijaObveze", "Opis kategorije obveze", "", 25, this);
    addFormField(opisKategorijaObvezeFF, kategorijaObvezeWrapper.opisKategorijaObveze);
    
    // Values and display texts pair up by index: K is Količina and E is ECTS bodovi.
    String[] valMjeraKategorijeObveze = new String[] { "K", "E" };
    String[] dispMjeraKategorijeObveze = new String[] { "Količina", "ECTS bodovi" };

    FormField mjeraKategorijeObvezeFF = 
      ComboBoxFormFieldFactory.createComboBoxFormField("F.mjeraKategorijeObveze",
                                    					"Mjera kategorije obveze", 
                                    					"", 
                                    					6,
                                   	 					valMjeraKategorijeObveze, 
                                   	 					dispMjeraKategorijeObveze, 
                                   	 					"K", 
                                   	 					false, 
                                   	 					this);
    addFormField(mjeraKategorijeObvezeFF, kategorijaObvezeWrapper.mjeraKategorijeObveze);

  }
}
