/*
 * Edits a single rješenje record on one form and links that form to lookup frames for the student,
 * the preduvjet rule and the two predmeti involved. init builds the form and binds each lookup by
 * a NAME constant and matching field arrays. When one of those lookups is opened, customizeOpening
 * checks its name and sets a predefined where part on the opened form. That where part is built
 * from values already entered here, so the lookup shows only rows consistent with the current
 * record.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.basic.RjesUpisPredBezPreduvjetForm;

public class RjesUpisPredBezPreduvjetFrame extends ClassicFormFrame {
    
    /**
     * The list constants give the name, title and class of the list frame bound in init; the class
     * is given as a fully qualified name string.
     */
    public static final String RJESUPISPREDBEZPREDUVJET_LISTA_NAME = "rjesUpisPredBezPreduvjet_lista";
	public static final String RJESUPISPREDBEZPREDUVJET_LISTA_TITLE = "Lista rješenja o upisu predmeta bez ispunjenih preduvjeta";
	public static final String RJESUPISPREDBEZPREDUVJET_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.RjesUpisPredBezPreduvjetListaFrame";
	/**
	 * Each lookup has a NAME, TITLE, MENU and CLASS; customizeOpening compares against the NAME
	 * values, so renaming one changes which filter branch applies.
	 */
	public static final String STUDVU_NAME = "studVU";
	public static final String STUDVU_TITLE = "Student na visokom učilištu";
    public static final String STUDVU_MENU = "Student na visokom učilištu";
    public static final String STUDVU_CLASS = "isvu.app.standalone.gui.frame.basic.StudVUOPFrame";
	public static final String UVJETPRED_NAME = "uvjetPred";
	public static final String UVJETPRED_TITLE = "Preduvjeti za upis predmeta";
    public static final String UVJETPRED_MENU = "Preduvjeti za upis predmeta";
    public static final String UVJETPRED_CLASS = "isvu.app.standalone.gui.frame.basic.UvjetPredFrame";
	public static final String UVJETPRED_LISTA_NAME = "uvjetPred_lista";
	public static final String UVJETPRED_LISTA_TITLE = "Lista - Preduvjeti za upis predmeta";
	public static final String UVJETPRED_LISTA_MENU = "Lista - Preduvjeti za upis predmeta";
	public static final String UVJETPRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.UvjetPredListaFrame";
	public static final String PRED_NAME = "pred";
	public static final String PRED_TITLE = "Predmet za upis";
    public static final String PRED_MENU = "Predmet za upis";
    public static final String PRED_CLASS = "isvu.app.standalone.gui.frame.nasprog.PredMLFrame";
	public static final String PRED_LISTA_NAME = "pred_lista";
	public static final String PRED_LISTA_TITLE = "Lista - Predmet za upis";
	public static final String PRED_LISTA_MENU = "Lista - Predmet za upis";
	public static final String PRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.nasprog.PredMLListaFrame";
	/**
	 * predU opens the same frame classes as pred; only the field mapping in init differs, so one
	 * predmet frame serves both the predmet and its uvjet.
	 */
	public static final String PREDU_NAME = "predU";
	public static final String PREDU_TITLE = "Predmet uvjet";
    public static final String PREDU_MENU = "Predmet uvjet";
    public static final String PREDU_CLASS = "isvu.app.standalone.gui.frame.nasprog.PredMLFrame";
	public static final String PREDU_LISTA_NAME = "predU_lista";
	public static final String PREDU_LISTA_TITLE = "Lista - Predmet uvjet";
	public static final String PREDU_LISTA_MENU = "Lista - Predmet uvjet";
	public static final String PREDU_LISTA_CLASS = "isvu.app.standalone.gui.frame.nasprog.PredMLListaFrame";
    
	protected RjesUpisPredBezPreduvjetForm rjesUpisPredBezPreduvjetForm;
	
	
	
	/**
	 * Sets the help ID that goes with this frame.
	 */
	public RjesUpisPredBezPreduvjetFrame() {
        super();
        setHelpIDString("ID_RjesUpisPredBezPreduvjet");
    }
	
	/**
	 * The form must exist and be added before bindList and bindLookup, because every lookup
	 * binding is given this form.
	 */
	protected void init() {
	    rjesUpisPredBezPreduvjetForm = new RjesUpisPredBezPreduvjetForm(this);
	    addForm(rjesUpisPredBezPreduvjetForm);
	    addFrameComponent(rjesUpisPredBezPreduvjetForm);
	    
	    bindList(RJESUPISPREDBEZPREDUVJET_LISTA_NAME, RJESUPISPREDBEZPREDUVJET_LISTA_TITLE,
        RJESUPISPREDBEZPREDUVJET_LISTA_CLASS);
	    
	    // Each FK array lists fields on this form, and the PK array beside it lists the same
	    // number of fields on the lookup's form, matched by position.
	    Object[] bfFkStudVU = {"F.JMBAG", "F.sifVU"};
        Object[] bfPkStudVU = {"F.JMBAG", "F.sifVU"};
        Object[] bfFkUvjetPred = {"F.sifPred", "F.sifPredUvjet", "F.oznAkcija"};
        // Field names differ on the two sides here: F.sifPred on this form pairs with F.sifPredAkc
        // on the uvjet form, and F.sifPredUvjet pairs with F.sifPredUvj.
        Object[] bfPkUvjetPred = {"F.sifPredAkc", "F.sifPredUvj", "F.oznAkcija"};
        Object[] bfFkPred = {"F.sifPred"};
        Object[] bfPkPred = {"F.sifPred"};
        // For the predU lookup, this form's F.sifPredUvjet maps onto the target's F.sifPred, so
        // the uvjet predmet is looked up in ordinary predmet rows.
        Object[] bfFkPredUvjet = {"F.sifPredUvjet"};
        Object[] bfPkPredUvjet = {"F.sifPred"};
        
		// Each lookup except studVU is bound twice, once as a free form and once as a grid list,
		// and both bindings share one pair of field arrays.
		bindLookup("Lookup free", STUDVU_TITLE, STUDVU_NAME, STUDVU_MENU, STUDVU_CLASS, rjesUpisPredBezPreduvjetForm, bfFkStudVU, bfPkStudVU);
		bindLookup("Lookup free", UVJETPRED_TITLE, UVJETPRED_NAME, UVJETPRED_MENU, UVJETPRED_CLASS, rjesUpisPredBezPreduvjetForm, bfFkUvjetPred, bfPkUvjetPred);
		bindLookup("Lookup grid", UVJETPRED_LISTA_TITLE, UVJETPRED_LISTA_NAME, UVJETPRED_LISTA_MENU, UVJETPRED_LISTA_CLASS, rjesUpisPredBezPreduvjetForm, bfFkUvjetPred, bfPkUvjetPred);
		bindLookup("Lookup free", PRED_TITLE, PRED_NAME, PRED_MENU, PRED_CLASS, rjesUpisPredBezPreduvjetForm, bfFkPred, bfPkPred);
		bindLookup("Lookup grid", PRED_LISTA_TITLE, PRED_LISTA_NAME, PRED_LISTA_MENU, PRED_LISTA_CLASS, rjesUpisPredBezPreduvjetForm, bfFkPred, bfPkPred);
		bindLookup("Lookup free", PREDU_TITLE, PREDU_NAME, PREDU_MENU, PREDU_CLASS, rjesUpisPredBezPreduvjetForm, bfFkPredUvjet, bfPkPredUvjet);
		bindLookup("Lookup grid", PREDU_LISTA_TITLE, PREDU_LISTA_NAME, PREDU_LISTA_MENU, PREDU_LISTA_CLASS, rjesUpisPredBezPreduvjetForm, bfFkPredUvjet, bfPkPredUvjet);
	}
    
    /**
     * Narrows the query of the form being opened (lastChild's default form) with a where part
     * built from this form's current values; a lookup name matching none of the branches is left
     * unfiltered.
     */
    protected void customizeOpening() {
        ClassicForm childForm = lastChild.getDefaultForm();

        
        // The student lookup is filtered by F.sifVU alone, even though the binding maps F.JMBAG
        // too; the default form is cast to FreeForm, so that form must be one.
        if(lastChild.getName().equals(STUDVU_NAME)) {
            FormField ff1 = rjesUpisPredBezPreduvjetForm.getFormField("F.sifVU");
            WrapperField wf1 = ff1.getWrapperField();
            
            if (!wf1.isNull()) {
                childForm.getWrapper().getQBEManager().setPredefinedWherePart(
                     " --table--.sifVU = " + wf1.getQuotedFormatted());
                ((FreeForm)childForm).setFetchLookupIfFull(true);
            }
        }

        // Both predmet lookups and their lists are limited to the current visoko učilište; with
        // F.sifVU empty no where part is set here.
        if(lastChild.getName().equals(PRED_NAME) || lastChild.getName().equals(PRED_LISTA_NAME) ||
            lastChild.getName().equals(PREDU_NAME) || lastChild.getName().equals(PREDU_LISTA_NAME)) {
            FormField ff1 = rjesUpisPredBezPreduvjetForm.getFormField("F.sifVU");
            WrapperField wf1 = ff1.getWrapperField();
            if(!wf1.isNull())
                childForm.getWrapper().getQBEManager().setPredefinedWherePart(
                         " --table--.sifVU = " + wf1.getQuotedFormatted() 			
                );
        }
        
        // The uvjet filter is built up step by step: a fixed condition first, then one AND clause
        // per non-null field among sifVU, sifPred and sifPredUvjet.
        if(lastChild.getName().equals(UVJETPRED_NAME) || lastChild.getName().equals(UVJETPRED_LISTA_NAME)) {
                FormField ff1 = rjesUpisPredBezPreduvjetForm.getFormField("F.sifVU");
                WrapperField wf1 = ff1.getWrapperField();
                FormField ff2 = rjesUpisPredBezPreduvjetForm.getFormField("F.sifPred");
                WrapperField wf2 = ff2.getWrapperField();
                FormField ff3 = rjesUpisPredBezPreduvjetForm.getFormField("F.sifPredUvjet");
                WrapperField wf3 = ff3.getWrapperField();   
                
                // This base condition is always present, so any clauses added later can safely
                // begin with AND.
                String pwp = " --table--.oznAkcija = 'U' ";
            
                // With sifVU set, only rules whose sifPredAkc is a predmet of that učilište
                // remain, checked with an EXISTS subquery against pred.
                if(!wf1.isNull())
                    pwp += " AND EXISTS (SELECT sifPred FROM pred" +
                           " WHERE sifVU = " + wf1.getQuotedFormatted() +
                           " AND sifPred = --table--.sifPredAkc) ";
                            
                // For example, with sifPred filled and sifPredUvjet empty, the result is the base
                // condition, plus the EXISTS clause if sifVU is set, plus sifPredAkc equal to the
                // quoted sifPred.
                if(!wf2.isNull())
                    pwp += " AND --table--.sifPredAkc = " + wf2.getQuotedFormatted();
                    
                if(!wf3.isNull())
                    pwp += " AND --table--.sifPredUvj = " + wf3.getQuotedFormatted();
                     
                 
                // Unlike the branches above, this one always sets a where part, even when all
                // three fields are null.
                childForm.getWrapper().getQBEManager().setPredefinedWherePart(pwp);
        }
    }
}
