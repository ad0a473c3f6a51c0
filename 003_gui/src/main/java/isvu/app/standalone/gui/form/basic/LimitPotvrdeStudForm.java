/*
 * A single-record form for one LimitPotvrdeStudWrapper row: an institution code, a student JMBAG,
 * a certificate code, a certificate purpose code and a permitted count per academic year. The
 * wrapper joins the student, the organisational unit, the certificate and the purpose, so a
 * read-only name can sit next to each code. The constructor must build the wrapper before the
 * fields, because every field binds to a wrapper field. Before a query, and again before an
 * insert, the form fills in the institution from Globals.temUstanova and puts the cursor on the
 * student field.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.LimitPotvrdeStudWrapper;

public class LimitPotvrdeStudForm extends FreeForm {
    
	/**
	 * Assigned in setDefaultWrapper and read by setDefaultFormFields and the hooks, so it is null
	 * until setDefaultWrapper has run.
	 */
	protected LimitPotvrdeStudWrapper limitPotvrdeStud;
    
	public LimitPotvrdeStudForm(FormFrame frame) {
		super(frame);
        
        // The order matters: setDefaultFormFields dereferences limitPotvrdeStud and its nested
        // studVU, svrhaPotvrdeVU and potvrdaVU wrappers, which exist only after this call.
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
        
    }
    
    
    public void setDefaultWrapper() {
        
    	RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
        
        // Each path listed here is attached to the wrapper tree, and the name fields below bind to
        // exactly these nested paths (stud, orgJed, potvrda, svrhaPotvrde).
        rwec.setAttachPattern(
        	"/limitPotvrdeStud" +
            "|/limitPotvrdeStud/studVU/stud"+
            "|/limitPotvrdeStud/studVU/orgJed" +
        	"|/limitPotvrdeStud/svrhaPotvrdeVU/potvrdaVU/potvrda" +
            "|/limitPotvrdeStud/svrhaPotvrdeVU/svrhaPotvrde"
        );
        
       
        setWrapper(limitPotvrdeStud = new LimitPotvrdeStudWrapper(rwec));
        limitPotvrdeStud.setDefaultOrderBy();
        
    }
    
    
    public void setDefaultFormFields() {
        
        
    	//user/VU
        FormField sifVUFF = new TextFormField("F.sifVU","VU"
        		, "",4, this);
        // Each code field is followed on the same line by a field bound to the joined name column,
        // until simpleLayoutAddNewline starts the next row.
        addFormField(sifVUFF, limitPotvrdeStud.sifVU);
        
        FormField nazVUFF = new TextFormField ("F.nazVU",""
        		, "", 25, this);
        addFormField(nazVUFF, limitPotvrdeStud.studVU.orgJed.nazOrgJed);
        
        simpleLayoutAddNewline(); 
        
        //student
        FormField JMBAGFF = new TextFormField("F.JMBAG", "Student"
        		, "", 7,this);
        addFormField(JMBAGFF, limitPotvrdeStud.JMBAG);
        
        FormField imeStudFF = new TextFormField("F.imeStud", ""
        		, "", 12, this);
        addFormField(imeStudFF, limitPotvrdeStud.studVU.stud.imeStud);

        FormField prezStudFF = new TextFormField("F.prezStud", ""
        		, "", 12, this);
        addFormField(prezStudFF, limitPotvrdeStud.studVU.stud.prezStud);

        simpleLayoutAddNewline();
        
        //potvrda
        FormField sifPotvrdaFF = new TextFormField("F.sifPotvrda"
        			,"Potvrda"
        			, "", 4, this);
        	addFormField(sifPotvrdaFF
        		, limitPotvrdeStud.sifPotvrda);
            
        FormField nazPotvrdaFF = new TextFormField ("F.nazPotvrda", ""
        		, "", 25, this);
        addFormField(nazPotvrdaFF,
            		limitPotvrdeStud.svrhaPotvrdeVU.potvrdaVU.potvrda.nazPotvrda);
        
        simpleLayoutAddNewline();

        //svrha potvrde
       
        FormField sifSvrhaPotvrdeFF = new TextFormField("F.sifSvrhaPotvrde"
        		,"Svrha potvrde"
        		, "", 4, this); 
        addFormField(sifSvrhaPotvrdeFF, limitPotvrdeStud.sifSvrhaPotvrde);
            
        FormField nazSvrhaPotvrdeFF = new TextFormField ("F.nazSvrhaPotvrde"
        		, "", "", 25, this);
        addFormField(nazSvrhaPotvrdeFF
        		, limitPotvrdeStud.svrhaPotvrdeVU.svrhaPotvrde.nazSvrhaPotvrde);
        
        simpleLayoutAddNewline();

        //okvirni broj potvrda 
        
        FormField dozvBrojFF = new TextFormField("F.dozvBroj",
    			"Dozvoljeni broj izdanih potvrda"
    			,"po akademskoj godini"
    			, 3, this); 
        addFormField(dozvBrojFF, limitPotvrdeStud.dozvBroj);
        
        simpleLayoutAddNewline(); 
    }
    
   
    /**
     * Puts the current institution's code and name into the two VU fields, then calls
     * wrapperToForm, then moves focus to JMBAG, so the user starts typing at the student.
     */
    @Override
    public void beforeQuery() {
    	//user/VU
        setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
        setValue(getFormField("F.nazVU"), Globals.temUstanova.nazOrgJed);

        wrapperToForm();
        moveFocus(getFormField("F.JMBAG"));
    }
    
    
    /**
     * Reuses the beforeQuery prefill for a new row; the check-area node for studVU/orgJed is
     * disabled only for that call and is re-enabled right after it.
     */
    @Override
    public void beforeInsert() {

        disableCheckAreaNode("/limitPotvrdeStud/studVU/orgJed");
        beforeQuery();
        enableCheckAreaNode("/limitPotvrdeStud/studVU/orgJed");

    }

    
}
