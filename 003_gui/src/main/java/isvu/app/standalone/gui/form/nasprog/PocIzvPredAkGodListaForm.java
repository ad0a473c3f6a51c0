/*
 * Shows, as a detail grid under a master form whose wrapper is PocIzvPredAGGlavaWrapper, the rows
 * linking subject performances to academic years. The constructor builds the wrapper first, then
 * the form fields that bind to its subfields, then adds everything to the form. Each time the
 * master row changes, setQbeStringsFromMaster narrows the query to the master's oznElUstNast and
 * sifVU. When the maximum student count is edited, it is checked against the elective-group
 * totals. When predajeSE is saved as "N", the user must confirm before related performer records
 * are removed.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.nasprog.PocIzvPredAGGlavaWrapper;
import isvu.db.wrapper.nasprog.PocIzvPredAkGodOptWrapper;

import java.sql.SQLException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * GridForm za pristup poveznici izvPred s predmetima u pojedinoj akademskoj 
 * godini. Podrejeni je formular formi s omotačem PocIzvPredAGGlavaWrapper.
 * 
 */
public class PocIzvPredAkGodListaForm extends GridForm {

	/**
	 * Wrapper created in setDefaultWrapper and also registered as the form's wrapper; every form
	 * field binds to one of its subfields, so it must exist before setDefaultFormFields runs.
	 */
	protected PocIzvPredAkGodOptWrapper pocIzvPredAkGodOpt;
	
	/**
	 * Konstruktor.
	 * 
	 * @param w Referenca na roditeljski FormFrame 
	 */
	public PocIzvPredAkGodListaForm(FormFrame w) {
		// Delegates with a null title.
		this(w, null);
	}

	/**
	 * Konstruktor.
	 * 
	 * @param w Referenca na roditeljski FormFrame 
	 * @param title Naslov Forma
	 */
	public PocIzvPredAkGodListaForm(FormFrame w, String title) {
		super(w, title);
		
		// Must come before setDefaultFormFields, which dereferences pocIzvPredAkGodOpt and its
		// nested wrappers; reversing the two calls would throw a NullPointerException.
		setDefaultWrapper();
		setDefaultFormFields();
		
		// Runs only after all fields, optional ones included, are registered.
		addToForm();
	}

	/**
	 * Lets the superclass take the master's QBE strings first, then adds a subquery filter. The
	 * cast assumes the master wrapper is a PocIzvPredAGGlavaWrapper; any other master type throws
	 * ClassCastException.
	 */
	protected void setQbeStringsFromMaster(ClassicForm parentForm) {			
		super.setQbeStringsFromMaster(parentForm);
		PocIzvPredAGGlavaWrapper agGlavaRw = (PocIzvPredAGGlavaWrapper)getMasterForm().getWrapper();
				
		// Correlates each pocIzvPredAkGod row with its izvPred (by sifPred and rbrIzvedba) and
		// that row's pred, keeping only rows whose izvPred.oznElUstNast and pred.sifVU equal the
		// master's current values, embedded as quoted literals.
		String dodatniUvjet = "EXISTS (SELECT * FROM izvPred, pred " +
				"WHERE pocIzvPredAkGod.sifPred = izvPred.sifPred " +	
				"  AND pocIzvPredAkGod.rbrIzvedba = izvPred.rbrIzvedba " +
				"  AND izvPred.sifPred = pred.sifPred " +
				"  AND izvPred.oznElUstNast = "+ agGlavaRw.oznElUstNast.getQuotedFormatted()+ 
		        "   AND pred.sifVU = "+ agGlavaRw.sifVU.getQuotedFormatted()+")"; 
		// Overwrites the predefined where part on every call, so the grid always follows the
		// current master row rather than piling up conditions.
		wrapper.getQBEManager().setPredefinedWherePart(dodatniUvjet);			
	}	

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Constraint passed to the wrapper with a detach pattern naming the izvPred/pred and
		// predAkGod paths below pocIzvPredAkGod.
		rwec.setDetachPattern("/pocIzvPredAkGod/izvPred/pred/*|//pocIzvPredAkGod/predAkGod/*");
		// The assignment inside the call makes the field and the form's wrapper the same object.
		setWrapper(pocIzvPredAkGodOpt = new PocIzvPredAkGodOptWrapper(rwec));
		pocIzvPredAkGodOpt.setDefaultOrderBy();
		
		// Includes the nested wrappers that fields read from (izvPred.pred.nazPred,
		// izvPred.trajeElUstNast); addOrRemoveFields later replaces this list with
		// inputWrapperFields.
		setFetchFields(new Object[] {pocIzvPredAkGodOpt, pocIzvPredAkGodOpt.predAkGod, 
				pocIzvPredAkGodOpt.izvPred, pocIzvPredAkGodOpt.izvPred.pred
				});
	}

	public void setDefaultFormFields() {
		FormField sifPredFF = new TextFormField("F.sifPred", "Šifra predmeta", "", 4, this); 		
		addFormField(sifPredFF, pocIzvPredAkGodOpt.sifPred, true, true);

		FormField nazPredFF = new TextFormField("F.nazPred", "Naziv predmeta", "", 4, this);
		addFormField(nazPredFF, pocIzvPredAkGodOpt.izvPred.pred.nazPred, true, true);

		FormField rbrIzvedbaFF = new TextFormField("F.rbrIzvedba", "Izvedba", "", 2, this);
		addFormField(rbrIzvedbaFF, pocIzvPredAkGodOpt.rbrIzvedba, true, true);
		
		FormField izvPredTrajeElUstNastFF = new TextFormField("F.izvPredTrajeElUstNast", "Trajanje u semestrima", "", 2, this);
		// Bound to the nested izvPred wrapper rather than the row itself, and the only field here
		// added with no boolean flags.
		addFormField(izvPredTrajeElUstNastFF, pocIzvPredAkGodOpt.izvPred.trajeElUstNast);
		izvPredTrajeElUstNastFF.setUserDefinedReportLongName("Trajanje u semestrima");
		
		FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(akGodinaFF, pocIzvPredAkGodOpt.akGodina, false, true);
		
		FormField pocRbrElUstNastFF = new TextFormField("F.pocRbrElUstNast","Po\u010d. sem. predavanja", "", 2, this);
		addFormField(pocRbrElUstNastFF, pocIzvPredAkGodOpt.pocRbrElUstNast, false, true);

		// Parallel arrays: the stored value at index i is shown as the display text at the same
		// index, and the icon arrays below use the same order.
		String[] valPredajeSe = new String[] { "D", "N" };
		String[] dispValPredajeSe = new String[] { "Da", "Ne" };	

		ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");		
		ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
		
		// GUI version 1 gets a plain combo box; any other version gets one with the accept and
		// error icons. Both default to "D".
		if (GUIApplicationContext.getGuiVersion()==1) {
			FormField predajeSEFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.predajeSE", "Predaje se", "", 8, valPredajeSe, dispValPredajeSe,	"D", false, this);
			addFormField(predajeSEFF, pocIzvPredAkGodOpt.predajeSE);
		} else {		
			FormField predajeSEFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.predajeSE", "Predaje se", "", 8, valPredajeSe, dispValPredajeSe, new Icon[] {yesIcon, noIcon}, "D", false, false, this);
			addFormField(predajeSEFF, pocIzvPredAkGodOpt.predajeSE);
		}		
		
		FormField maxBrojStudFF = new TextFormField("F.maxBrojStud", "Maks. broj studenata koji mogu upisati predmet", "", 4, this);
		addFormField(maxBrojStudFF, pocIzvPredAkGodOpt.maxBrojStud, true, false);	
		
		FormField opterecenjeFF = new TextFormField("F.opterecenje", "Opterećenje", "", 6, this);		
		addFormField(opterecenjeFF, pocIzvPredAkGodOpt.opterecenje, true, false);
					
		// Optional columns go after the fixed ones, so they appear at the end of the grid.
		addOrRemoveFields();
	}
	
	/**
	 * Hides delete and insert by exact label match, key hints included; if a label text changes,
	 * that action is no longer blocked. Every other action is left to the superclass.
	 */
	protected boolean isActionPermittedMD(String action) {
		if (action.equals("Obriši (F3)") || action.equals("Unesi (F8)"))
			return false;
		return super.isActionPermittedMD(action);
	}
	
	public void addOrRemoveFields (){
		// Resets the fetch list to the inherited inputWrapperFields on every call.
		setFetchFields(inputWrapperFields);
				
		// Each of the four optional fields follows one pattern: a static flag on the wrapper class
		// decides, the field is added only if the flag is set and it is absent, and removed only
		// if the flag is clear and it is present. Repeated calls therefore never duplicate a
		// field. All added fields are read-only, with input and update disabled.
		if(PocIzvPredAkGodOptWrapper.PRIKAZI_JE_OBVEZAN && getFormField("F.predJeObvezan")==null ) {
			if (GUIApplicationContext.getGuiVersion()==1) {			
				FormField predJeObvezanFF = new TextFormField("F.predJeObvezan","Pojavljuje se kao obvezan","",6, this);
				addFormField(predJeObvezanFF, pocIzvPredAkGodOpt.predJeObvezan, true, false);
				predJeObvezanFF.setInputEnabled(false);
				predJeObvezanFF.setUpdateEnabled(false);
			}else{
				String[] values = {"D", "N"};
				String[] displayValues = {"Da", "Ne"};		
				ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
				ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");				
				// This combo box has no default value (null) and a narrower width (3) than the
				// predajeSE one.
				FormField predJeObvezanFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.predJeObvezan","Pojavljuje se kao obvezan","", 3, values, displayValues, new Icon[] {yesIcon, noIcon}, null, false, false, this);
				addFormField(predJeObvezanFF, pocIzvPredAkGodOpt.predJeObvezan, true, false);	
				predJeObvezanFF.setInputEnabled(false);
				predJeObvezanFF.setUpdateEnabled(false);
			}
		}else if(!PocIzvPredAkGodOptWrapper.PRIKAZI_JE_OBVEZAN && getFormField("F.predJeObvezan")!=null) {
			removeFormFieldFromFormFields(getFormField("F.predJeObvezan"));
		}
		
		if(PocIzvPredAkGodOptWrapper.PRIKAZI_UPISALO_OBV && getFormField("F.upisaloStudenataObv")==null) {
			FormField upisaloStudenataObvFF = new TextFormField("F.upisaloStudenataObv","Upisalo studenata obv.","",6, this);
			addFormField(upisaloStudenataObvFF, pocIzvPredAkGodOpt.upisaloStudenataObv, true, false);
			upisaloStudenataObvFF.setInputEnabled(false);
			upisaloStudenataObvFF.setUpdateEnabled(false);
		}else if(!PocIzvPredAkGodOptWrapper.PRIKAZI_UPISALO_OBV && getFormField("F.upisaloStudenataObv")!=null) {
			removeFormFieldFromFormFields(getFormField("F.upisaloStudenataObv"));
		}
		
		if(PocIzvPredAkGodOptWrapper.PRIKAZI_UPISALO_IZB && getFormField("F.upisaloStudenataIzb")==null) {
			FormField upisaloStudenataIzbFF = new TextFormField("F.upisaloStudenataIzb","Upisalo studenata izb.","",6, this);
			addFormField(upisaloStudenataIzbFF, pocIzvPredAkGodOpt.upisaloStudenataIzb, true, false);
			upisaloStudenataIzbFF.setInputEnabled(false);
			upisaloStudenataIzbFF.setUpdateEnabled(false);
		}else if(!PocIzvPredAkGodOptWrapper.PRIKAZI_UPISALO_IZB && getFormField("F.upisaloStudenataIzb")!=null) {
			removeFormFieldFromFormFields(getFormField("F.upisaloStudenataIzb"));
		}
		
		if(PocIzvPredAkGodOptWrapper.PRIKAZI_POHADA_NASTAVU && getFormField("F.brojStudPohadjaNastavu")==null) {
			FormField brojStudPohadjaNastavuFF = new TextFormField("F.brojStudPohadjaNastavu","Poha\u0111a(lo) nastavu","",6, this);
			addFormField(brojStudPohadjaNastavuFF, pocIzvPredAkGodOpt.brojStudPohadjaNastavu, true, false);
			brojStudPohadjaNastavuFF.setInputEnabled(false);
			brojStudPohadjaNastavuFF.setUpdateEnabled(false);
		}else if(!PocIzvPredAkGodOptWrapper.PRIKAZI_POHADA_NASTAVU && getFormField("F.brojStudPohadjaNastavu")!=null) {
			removeFormFieldFromFormFields(getFormField("F.brojStudPohadjaNastavu"));
		}
		
		// Rebuilds grid columns if a table model already exists, so adding or removing fields
		// after display takes effect.
		initColumnsIfTableModelExists();
	}
	
	/**
	 * Acts only when the focused field is maxBrojStud and it holds a value; any other input is
	 * ignored.
	 */
	public void afterFieldInput() {
		
		if(isFocusedField("F.maxBrojStud") && !pocIzvPredAkGodOpt.maxBrojStud.isNull() ) {
			
			// Prilikom promjene maks. broja trenutno upisanih
			// provjeri maks. broj ukupno evidentiran za predmet kao izborni i
			// suma maks. brojeva za taj predmet u odnosu na izborne grupe
			
			SmallintField wf_sumMaxBrojStud = new SmallintField();
			
			// SUM returns NULL when no elective-group rows match, which is why the result is
			// null-checked before comparing.
			String sql = "SELECT SUM(maxBrojStud) " +
					" FROM izbgrupaPred " +
					" WHERE izbgrupaPred.sifPred = "+pocIzvPredAkGodOpt.sifPred.getQuotedFormatted()+
					" AND  izbgrupaPred.rbrIzvedba = "+pocIzvPredAkGodOpt.rbrIzvedba.getQuotedFormatted()+
					" AND  izbgrupaPred.akGodina = "+pocIzvPredAkGodOpt.akGodina.getQuotedFormatted();		
		
			try {
				DbStatement.executeSelectIntoAndRelease(sql, new WrapperField[] {wf_sumMaxBrojStud});
			
				// Example: groups with 30 and 25 give 55, which exceeds an entered 50, so the
				// dialog appears; with 50 entered and a sum of exactly 50, nothing is shown. The
				// dialog only informs and the entered value stays.
				if(!wf_sumMaxBrojStud.isNull() && wf_sumMaxBrojStud.getIntValue() > pocIzvPredAkGodOpt.maxBrojStud.getIntValue()) {
					MessageDialog.information(this, "Za predmet "+pocIzvPredAkGodOpt.izvPred.pred.nazPred.getFormatted()+" je evidentirana vrijednost u polju\n" +
					"'Maks. broj studenata koji mogu upisati predmet' " +
					"\n- za pojedine izborne grupe u kojima se predmet pojavljuje " +
					"\nkao i " +
					"\n- za predmet kao izborni ukupno." +
					"\nZbroj vrijednosti za pojedine izborne grupe ("+wf_sumMaxBrojStud.getValue()+")" +
					" trenutno prema\u0161uje iznos za predmet kao izborni ukupno ("+pocIzvPredAkGodOpt.maxBrojStud.getValue()+")." +
					"\nProvjerite vrijednosti i promijenite ih ukoliko je potrebno.");
				}
			}catch(SQLException e) {
				// On a database error the message is shown and focus moves back to the subject
				// code field.
				setMessage(e);						
				moveFocus(getFormField("F.sifPred"));
			}			
		}
	}
	
	/**
	 * The extra check runs only when predajeSE was changed during this edit and is now "N"; every
	 * other update goes straight to the superclass check.
	 */
	@Override
	public boolean afterUpdateRowCheck() {
		if (pocIzvPredAkGodOpt.predajeSE.isValueModDuringModRecording() 
				&& (pocIzvPredAkGodOpt.predajeSE.getString().equals("N")) ){				
			
			CharField predJeObv = new CharField();	
			// Arguments are akGodina, sifPred, rbrIzvedba, pocRbrElUstNast; the single returned
			// flag is read into predJeObv.
			String proc = "EXECUTE PROCEDURE predJeobvezan ("+ pocIzvPredAkGodOpt.akGodina.getQuotedFormatted() + ", " + 
				pocIzvPredAkGodOpt.sifPred.getQuotedFormatted() + ", " +
				pocIzvPredAkGodOpt.rbrIzvedba.getQuotedFormatted() + ", " +
				pocIzvPredAkGodOpt.pocRbrElUstNast.getQuotedFormatted() + ");";
			
			try{
				DbStatement.executeSelectIntoAndRelease(proc, new WrapperField[] {predJeObv});					
				
			}catch(SQLException ex) {
				setMessage(ex);	
				// Returning false rejects the update when the flag cannot be read.
				return false;
			}
			String msg = new String();
			// The confirmation path runs only when the procedure returns "N"; otherwise control
			// falls through to the superclass check.
			if(predJeObv.getString().equals("N")) {
				SmallintField brojIzv= new SmallintField();
				// This procedure takes sifPred, rbrIzvedba, akGodina, pocRbrElUstNast, an argument
				// order different from the first call.
				String proc2 = "EXECUTE PROCEDURE getBrojIzvodjacaIzvPreduSemAkGod (" +
						pocIzvPredAkGodOpt.sifPred.getQuotedFormatted() + ", " +
						pocIzvPredAkGodOpt.rbrIzvedba.getQuotedFormatted() +", " +
						pocIzvPredAkGodOpt.akGodina.getQuotedFormatted() + ", " +
						pocIzvPredAkGodOpt.pocRbrElUstNast.getQuotedFormatted() + ");";
				
				try{
					DbStatement.executeSelectIntoAndRelease(proc2,	new WrapperField[] {brojIzv});					
					
				}catch(SQLException ex) {
					setMessage(ex);	
					return false;
				}			
			
				// No dialog appears when the count is zero, so the update proceeds without asking.
				if (brojIzv.getIntValue()>0) {		// postoje izvođači koji će biti obrisani
					if (pocIzvPredAkGodOpt.izvPred.trajeElUstNast.getIntValue() == 1) {	// predmet jednosemestralan i postoje izvođači koji će biti obrisani
						// Semester is "zimskom" when pocRbrElUstNast is 1, otherwise "ljetnom".
						// The suffix gives "zapis" for counts ending in 1 except those ending in
						// 11 (1, 21, 101) and "zapisa" otherwise (2, 11, 111).
						msg = "Za izvedbu "+ pocIzvPredAkGodOpt.rbrIzvedba.getValue()+" predmeta " + pocIzvPredAkGodOpt.sifPred.getValue() + " postoje izvo\u0111a\u010di " +
						"\nu "+ (pocIzvPredAkGodOpt.pocRbrElUstNast.getIntValue() == 1 ? "zimskom" : "ljetnom")+ 
						" semestru akademske godine "+ pocIzvPredAkGodOpt.akGodina.getValue()+"." +
						"\nPrilikom postavljanja da se predmet ne predaje, " +
						"\nnavedeni podaci o izvo\u0111a\u010dima bit \u0107e obrisani " +
						"\n("+brojIzv.getIntValue()+" zapis"+(brojIzv.getIntValue() % 10 == 1 && ((brojIzv.getIntValue()%100) != 11) ? "" : "a")+ 
						" iz Predmet u akakdemskoj godini -> Izvo\u0111a\u010di)." +
						"\n\nŽelite li obaviti izmjenu? ";}
					// Multi-semester case: the message covers performers of all components in the
					// academic year.
					if(pocIzvPredAkGodOpt.izvPred.trajeElUstNast.getIntValue() > 1 && brojIzv.getIntValue() > 0){		// predmet višesemestralan i postoje izvođači koji će biti obrisani
						msg = "Za bar jednu komponentu izvedbe "+pocIzvPredAkGodOpt.rbrIzvedba.getValue()+" predmeta "+ pocIzvPredAkGodOpt.sifPred.getValue() + 
						"\npostoje izvo\u0111a\u010di u akademskoj godini "+ pocIzvPredAkGodOpt.akGodina.getValue()+".\nPrilikom postavljanja da se predmet ne predaje, " +
						"\npodaci o izvo\u0111a\u010dima svih komponenti bit \u0107e obrisani " +
						"\n("+brojIzv.getIntValue()+" zapis"+(brojIzv.getIntValue() % 10 == 1 && ((brojIzv.getIntValue()%100) != 11) ? "" : "a")+
						" iz Predmet u akakdemskoj godini -> Izvo\u0111a\u010di)." +
						"\n\nŽelite li obaviti izmjenu? ";}
					// Declining cancels the update; confirming continues to the superclass check.
					if (!MessageDialog.askConfirm(this, msg, "Upozorenje")) {
						return false;
					}
				}					
			}	
		}
		// After the predajeSE checks pass, the final result comes from the superclass check.
		return super.afterUpdateRowCheck();
	}
	
}
