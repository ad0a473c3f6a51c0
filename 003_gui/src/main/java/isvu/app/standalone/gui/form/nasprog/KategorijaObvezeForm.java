/*
 * Defines a single-record form for KategorijaObvezeWrapper rows, with the tipKategorijaObveze row
 * attached so the type name can be shown next to its code. Fields are laid out in four lines:
 * category code and name, type code and name, description, and the measure combo box. Each code
 * and name pair shares the label of its code field, and tooltips tell the two apart. All binding
 * happens once in the constructor, after setDefaultWrapper has created the wrapper the fields
 * refer to.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.KategorijaObvezeWrapper;

public class KategorijaObvezeForm extends FreeForm {
	
  protected KategorijaObvezeWrapper kategorijaObvezeWrapper;

  /**
   * Inicijalizacija forme.
   * @param frame Prozor na koji se aplicira forma.
   */
  public KategorijaObvezeForm(FormFrame frame) {
    super(frame);
    setDefaultWrapper();
    setDefaultFormFields();
    addToForm();
  }
  
  public void setDefaultWrapper() {
    RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
    // Attach paths are separated by '|'; attaching tipKategorijaObveze is what makes its
    // nazTipKategorijaObveze column available to bind below.
    rwec.setAttachPattern("/kategorijaObveze|" + 
                          "/kategorijaObveze/tipKategorijaObveze");
    setWrapper(kategorijaObvezeWrapper = new KategorijaObvezeWrapper(rwec));
    kategorijaObvezeWrapper.setDefaultOrderBy();
  }

  public void setDefaultFormFields() {
    FormField sifKategorijaObvezeFF = 
    	new TextFormField("F.sifKategorijaObveze", "Šifra i naziv", "", 4, this);
    addFormField(sifKategorijaObvezeFF, kategorijaObvezeWrapper.sifKategorijaObveze);
    sifKategorijaObvezeFF.setDefaultToolTip("Šifra kategorije obveze");
    // This field has an empty label, so the Šifra i naziv label on the code field covers both; its
    // tooltip is what identifies it.
    FormField nazKategorijaObvezeFF =
        new TextFormField("F.nazKategorijaObveze", "", "", 25, this);
    addFormField(nazKategorijaObvezeFF, kategorijaObvezeWrapper.nazKategorijaObveze);
    nazKategorijaObvezeFF.setDefaultToolTip("Naziv kategorije obveze");

    // Ends the current layout line, so the fields after it start on a new one.
    simpleLayoutAddNewline();

    FormField sifTipKategorijaObvezeFF =
        new TextFormField("F.sifTipKategorijaObveze", "Tip", "", 4, this);
    addFormField(sifTipKategorijaObvezeFF, kategorijaObvezeWrapper.sifTipKategorijaObveze);
    sifTipKategorijaObvezeFF.setDefaultToolTip("Šifra");
    FormField nazTipKategorijaObvezeFF = 
                new TextFormField("F.nazTipKategorijaObveze", "", "", 25, this);
    addFormField(nazTipKategorijaObvezeFF, kategorijaObvezeWrapper.tipKategorijaObveze.nazTipKategorijaObveze);
    nazTipKategorijaObvezeFF.setDefaultToolTip("Naziv");
    
    simpleLayoutAddNewline();
    FormField opisKategorijaObvezeFF = 
            new TextFormField("F.opisKategorijaObveze", "Opis", "", 25, this);
    addFormField(opisKategorijaObvezeFF, kategorijaObvezeWrapper.opisKategorijaObveze);
    opisKategorijaObvezeFF.setDefaultToolTip("Opis kategorije obveze");
 
    simpleLayoutAddNewline();

    // Stored values and displayed texts pair up by index: K shows as Količina and E shows as ECTS
    // bodovi.
    String[] valMjeraKategorijeObveze = new String[] { "K", "E" };
    String[] dispMjeraKategorijeObveze = new String[] { "Količina", "ECTS bodovi" };

    FormField mjeraKategorijeObvezeFF = 
      ComboBoxFormFieldFactory.createComboBoxFormField("F.mjeraKategorijeObveze",
                                    					"Mjera", 
                                    					"", 
                                    					6,
                                   	 					valMjeraKategorijeObveze, 
                                   	 					dispMjeraKategorijeObveze, 
                                   	 					"K", 
                                   	 					false, 
                                   	 					this);
    addFormField(mjeraKategorijeObvezeFF, kategorijaObvezeWrapper.mjeraKategorijeObveze);
    mjeraKategorijeObvezeFF.setDefaultToolTip("Mjera kategorije obveze");
  }
}
