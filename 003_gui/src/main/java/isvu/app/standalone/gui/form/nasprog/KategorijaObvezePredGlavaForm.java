/*
 * Edits kategorijaObvezePredGlava rows for a subject, showing the subject with its org unit and
 * generic org unit through attached rows. Before a query or an insert, the institution fields are
 * filled from Globals.temUstanova and focus moves to the subject code. Editing and deleting are
 * refused. After a confirmed insert, the form shows that single record. afterInsertPostCommit
 * starts an insert on the kategorijaObvezePredLista form.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.nasprog.KategorijaObvezePredGlavaWrapper;

import java.sql.SQLException;

/**
 * Definicija, prikaz i unos podataka u/iz kategorijaObvezePredGlava tablice.
 */
public class KategorijaObvezePredGlavaForm extends FreeForm {

	protected KategorijaObvezePredGlavaWrapper kategorijaObvezePredGlavaWrapper;

	/**
	   * Inicijalizacija forme.
	   *
	   * @param frame
	   *            Prozor na koji se aplicira forma.
	   */
	public KategorijaObvezePredGlavaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Attaching the path down to genOrgJed is what lets the generic institution name bind
		// below.
		rwec.setAttachPattern("/kategorijaObvezePredGlava|"
			+ "/kategorijaObvezePredGlava/pred/orgJed/genOrgJed");
		setWrapper(kategorijaObvezePredGlavaWrapper = new KategorijaObvezePredGlavaWrapper(rwec));
		kategorijaObvezePredGlavaWrapper.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifVUFF =
			new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
		addFormField(sifVUFF, kategorijaObvezePredGlavaWrapper.pred.sifVU);
		
		FormField nazOrgJedFF = 
			new TextFormField("F.nazOrgJed", "", "", 27, this);
		addFormField(nazOrgJedFF, kategorijaObvezePredGlavaWrapper.pred.orgJed.nazOrgJed);
		nazOrgJedFF.setDefaultToolTip("Naziv");
		FormField genNazOrgJedFF = 
			new TextFormField("F.genNazOrgJed", "", "", 21, this);
		addFormField(genNazOrgJedFF, kategorijaObvezePredGlavaWrapper.pred.orgJed.genOrgJed.nazOrgJed);
		genNazOrgJedFF.setDefaultToolTip("Naziv generičkog VU");
      
		simpleLayoutAddNewline();
      
		FormField sifPredFF =
			new TextFormField("F.sifPred", "Šifra predmeta", "", 5, this);
		addFormField(sifPredFF, kategorijaObvezePredGlavaWrapper.sifPred);
      
		FormField nazPredFF =
			new TextFormField("F.nazPred", "", "", 40, this);
		addFormField(nazPredFF, kategorijaObvezePredGlavaWrapper.pred.nazPred);
		nazPredFF.setDefaultToolTip("Naziv");
      
		FormField kratPredFF =
			new TextFormField("F.kratPred", "", "", 8, this);
		addFormField(kratPredFF, kategorijaObvezePredGlavaWrapper.pred.kratPred);
		kratPredFF.setDefaultToolTip("Kratica");
      
	}
	
	public void beforeQuery() {
		// The three institution fields are filled from Globals.temUstanova rather than typed by
		// the user; wrapperToForm runs only after all three are set.
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		setValue(getFormField("F.nazOrgJed"), Globals.temUstanova.nazOrgJed);
		setValue(getFormField("F.genNazOrgJed"), Globals.temUstanova.genOrgJed.nazOrgJed);
		wrapperToForm();

		moveFocus("F.sifPred");
	}
	
	public void beforeInsert() {
		// The two org-unit nodes are disabled only while beforeQuery fills their fields, and are
		// enabled again right after.
		disableCheckAreaNode("/kategorijaObvezePredGlava/pred/orgJed");
		disableCheckAreaNode("/kategorijaObvezePredGlava/pred/orgJed/genOrgJed");
		beforeQuery();
		enableCheckAreaNode("/kategorijaObvezePredGlava/pred/orgJed");
		enableCheckAreaNode("/kategorijaObvezePredGlava/pred/orgJed/genOrgJed");
	}
    
    protected boolean isActionPermittedRoot(String action) {
      // Preview is allowed only when data is loaded and the form is in a stable state.
      if(action.equals("Preview")) {
        return fsa.isDataState() && fsa.isStableState();
      }
      else if(action.equals("Obriši (F3)")
    		  || action.equals("Izmijeni (F9)")){
          return false;
        }
        else{
             return super.isActionPermittedRoot(action);
         }
    }
    
    public void confirmInsert(boolean byUser) {
      if(defaultAfterInsertCheck()) {
        if(defaultAfterInsertPreCommit()) {
          // On a commit error the method returns before the counter, state or QBE strings change.
          try {
            commitWork();
          }
          catch(SQLException e) {
            setMessage(e);
            focusToFirstField();
            frame.setDefaultCursor();
            return;
          }
          // After the insert the form holds only the record just entered, hence position 1 of 1.
          counter.setPos(1);
          counter.setMax(1);
          setNavigation(1, 1);
          fsa.setState(Fsa.PODACI);
          setMessage("Zapis je upisan u tablicu.");
          maskForView();
          refresh();
          
         	formToQbeStrings();
            wrapper.saveMFQbeStrings();
          
          frame.permitClosing();
          // dojava potvrđenog unosa nakon commita
          fireFormEvent(1, 1202, -2);
          focusToFirstField();
          defaultAfterInsertPostCommit();
        }
        else {
          // Reached when defaultAfterInsertPreCommit returns false; when defaultAfterInsertCheck
          // fails, nothing in this method runs.
          afterInsertPreCommitFailed();
        }
      }
    }

    /** Nakon unosa pokreće unos u listi kategorija obveza predmeta. */
    public void afterInsertPostCommit()
    {
		// Looks up the list form by name in the same frame and runs its Unesi (F8) action.
		frame.getForm("kategorijaObvezePredLista").executeAction("Unesi (F8)");

    }

    
}
