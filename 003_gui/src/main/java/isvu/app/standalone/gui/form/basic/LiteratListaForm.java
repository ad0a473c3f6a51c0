/*
 * A grid listing of literature rows over a plain LiteratWrapper with no expand constraint. Each
 * query fills both literat and its joined predAkGod, and the columns show course, year, sequence
 * number, description and type.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.LiteratWrapper;

public class LiteratListaForm extends GridForm {
	
    
    protected LiteratWrapper literat;
    
    public LiteratListaForm(FormFrame frame) {
		super(frame);
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
        
    }
    

    public void setDefaultWrapper() {

        setWrapper(literat = new LiteratWrapper());
        literat.setDefaultOrderBy();
        // Fetch fields name the wrappers that receive each fetched row: the literat columns and
        // its joined predAkGod node.
        setFetchFields(new Object[] {
        	literat  
            , literat.predAkGod
        });

    }
    
    
    public void setDefaultFormFields() {
    	

        
    	FormField sifPredFF = new TextFormField("F.sifPred", "Predmet", "", 7, this);
        addFormField(sifPredFF, literat.sifPred);
        
        FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 20, this);
        addFormField(akGodinaFF, literat.akGodina);

        FormField rbrLiteratFF = new TextFormField("F.rbrLiterat", "Redni broj", "", 10, this);
        addFormField(rbrLiteratFF, literat.rbrLiterat);

        FormField opisLiteratFF = new TextFormField("F.opisLiterat", "Opis", "", 30, this);
        addFormField(opisLiteratFF, literat.opisLiterat);
      
        
        // Same D/N mapping as the single-record form, with shorter labels to fit a grid column.
        String[] realValues = {"D"
        		, "N"
        		};
        String[] displayValues = {"Obavezna"
				, "Preporu\u010dena"
        };
        FormField obaveznoFF = 
            ComboBoxFormFieldFactory.createComboBoxFormField("F.obavezno", 
                    "Vrsta literature", "",16,
                    realValues, displayValues, "D", true, this);
        addFormField(obaveznoFF, literat.obavezno);

    }
}
