/*
 * A single-record form for literature entries, keyed by course code, academic year and sequence
 * number, with a required/recommended flag and a wrapped multi-line description. The wrapper drops
 * everything under predAkGod/pred, so the fields bind only to the literat columns themselves.
 * Before an insert, the next free sequence number for the chosen course and year is read from the
 * database into the wrapper and shown on the form.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextAreaFormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.LiteratWrapper;

import java.sql.SQLException;

import javax.swing.JTextArea;

public class LiteratForm extends FreeForm {
    
	/**
	 * Created in setDefaultWrapper. The field setup and beforeInsert both depend on it, so the
	 * constructor calls setDefaultWrapper first.
	 */
	protected LiteratWrapper literat;
    
	public LiteratForm(FormFrame frame) {
		super(frame);
        
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
        
    }
    
    
    public void setDefaultWrapper() {
        
        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
        
        // The detach pattern cuts all nodes below /literat/predAkGod/pred out of the wrapper tree,
        // so no course columns are loaded for this form.
        rwec.setDetachPattern(
        	"/literat/predAkGod/pred/*"
        );
       
        setWrapper(literat = new LiteratWrapper(rwec));
        literat.setDefaultOrderBy();
        
    }
    
    public void setDefaultFormFields() {
        
        
    	FormField sifPredFF = new TextFormField("F.sifPred", "Šifra predmeta", "", 5, this);
        addFormField(sifPredFF, literat.sifPred);
        
        simpleLayoutAddNewline(); 
        
        FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 5, this);
        addFormField(akGodinaFF, literat.akGodina);

        simpleLayoutAddNewline();

        FormField rbrLiteratFF = new TextFormField("F.rbrLiterat", "Redni broj", "", 3, this);
        addFormField(rbrLiteratFF, literat.rbrLiterat);

        // Pushes the type combo box further along the same row as the sequence number.
        simpleLayoutAddSpaces(13);

        // realValues and displayValues are parallel by index: "D" is stored for "Obavezna
        // literatura" and "N" for "Preporučena literatura", and "D" is passed as the default.
        String[] realValues = {"D"
        		, "N"
        		};
        String[] displayValues = {"Obavezna literatura"
				, "Preporu\u010dena literatura"
        };
        FormField obaveznoFF = 
            ComboBoxFormFieldFactory.createComboBoxFormField("F.obavezno", 
                    "Vrsta literature", "",10,
                    realValues, displayValues, "D", true, this);
        addFormField(obaveznoFF, literat.obavezno);
        
        simpleLayoutAddNewline();
        
        // A 40x6 text area; word-wrap is turned on so long descriptions break at whole words
        // instead of scrolling sideways.
        TextAreaFormField opisLiteratFF = new TextAreaFormField("F.opisLiterat", "Opis", "", 0, 0, 40, 6, 0, 0,
		                0, 0, 31, 20, this);
		((JTextArea) (opisLiteratFF.getValueComponent())).setWrapStyleWord(true);
		((JTextArea) (opisLiteratFF.getValueComponent())).setLineWrap(true);
        addFormField(opisLiteratFF, literat.opisLiterat);
        
         
    }
    
    /**
     * Computes MAX(rbrLiterat)+1 over rows with the same sifPred and akGodina, so both must
     * already be set in the wrapper. NVL turns an empty set into 0, so the first entry gets 1;
     * existing 1, 2 and 3 give 4. The result goes into literat.rbrLiterat, and wrapperToForm then
     * shows it. On an SQLException, the message is shown, focus goes to the sequence field for
     * manual entry, and the return skips wrapperToForm.
     */
    @Override
    public void beforeInsert() {
        
        try {
            DbStatement.executeSelectIntoAndRelease(
                "SELECT NVL(MAX(literat.rbrLiterat),0)+1 " +
                " FROM  " + literat.getTableSelectName() + " literat " +
                " WHERE sifPred = " + literat.sifPred.getFormatted() + 
                "   AND akGodina = " + literat.akGodina.getFormatted(),
                new WrapperField[] {literat.rbrLiterat}
            );
        } catch (SQLException ex) {
            setMessage(ex);
            moveFocus("F.rbrLiterat");
            return;
        }
        wrapperToForm();
    }
    
}
