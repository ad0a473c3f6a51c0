/*
 * Builds a single-record screen for kind-4 lock rows of the current institution, where only the
 * lock flag (D/N) can be changed. It uses the wrapper's own update and the wrapper's default
 * ordering. Query and insert are prefilled from Globals.temUstanova and the active academic year,
 * and focus then moves to the ordinal field. Insert and delete are refused. Before an update the
 * flag is snapshotted, and an unlock from D to N requires confirmations before it is accepted.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.IsvuFunctions;
import isvu.db.wrapper.nasprog.ZakljucavanjeREUNWrapper;

import java.sql.SQLException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ZakljucavanjeREUNParcForm extends FreeForm {
	protected ZakljucavanjeREUNWrapper zakljucavanjeREUN;

	public ZakljucavanjeREUNParcForm(FormFrame f) {
		super(f);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}
	
	public void setDefaultWrapper() {
		 RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
	     rwec.setAttachPattern("/zakljucavanjeREUN/orgJed");
	     setWrapper( zakljucavanjeREUN =new ZakljucavanjeREUNWrapper(rwec));
	     // Limits queries to kind-4 rows. Unlike the kind-5 screen there is no ordinal
	     // restriction, so rows for every ordinal are listed.
	     String pwp  = " --table--.sifVrZakljucavanje = 4 ";
	  	 zakljucavanjeREUN.getQBEManager().setPredefinedWherePart(pwp);

			
			zakljucavanjeREUN.setDefaultOrderBy();
	
	}
	
	public void setDefaultFormFields() {
		
		FormField sifOrgJedFF = new TextFormField("F.sifOrgJed", 
																							"Visoko učilište",
																							"",
																							5,
																							this);
		addFormField(sifOrgJedFF, zakljucavanjeREUN.sifOrgjed);
	    // The institution code is fixed once the row exists and cannot be changed by an update.
	    sifOrgJedFF.setUpdateEnabled(false);
	    sifOrgJedFF.setUserDefinedReportLongName("Visoko učilište");
	    FormField orgJedNazOrgJedFF = new TextFormField("F.orgJedNazOrgJed", 
				"",
				"",
				25,
				this);
	    addFormField(orgJedNazOrgJedFF, zakljucavanjeREUN.orgJed.nazOrgJed);
	    orgJedNazOrgJedFF.setUserDefinedReportLongName("Naziv");
	    simpleLayoutAddNewline();
	    
	    FormField akGodinaFF = new TextFormField("F.akGodina", 
    			"Akademska godina",
    			"",
    			4,
    			this);
	    addFormField(akGodinaFF, zakljucavanjeREUN.akGodina);
 	    // The academic year likewise stays unchanged during updates.
 	    akGodinaFF.setUpdateEnabled(false);
	    
	    FormField akGodina2FF = new TextFormField("F.akGodina2", 
	    			"/",
	    			"",
	    			4,
	    			this);
	    addFormField(akGodina2FF, zakljucavanjeREUN.akGodina2);
	    
	    FormField rbrElUstNastFF = new TextFormField("F.rbrElUstNast", 
	    		"Rbr. semestra",
	    		"",
	    		2,
	    		this);
	    // Unlike the kind-5 screen, this ordinal field keeps update enabled.
	    addFormField(rbrElUstNastFF, zakljucavanjeREUN.rbrElUstNast);
	    
	    FormField opisRbrSemestarFF = new TextFormField("F.opisRbrSemestar", 
	    		"",
	    		"",
	    		10,
	    		this);
	    addFormField(opisRbrSemestarFF, zakljucavanjeREUN.opisRbrSemestar);
	    
		FormField oznElUstNastFF = new TextFormField("F.oznElUstNast", 
		"Element ustroja nastave",
		"",
		1,
				this);
		 addFormField(oznElUstNastFF, zakljucavanjeREUN.oznElUstNast,false);
		 
    // D/N are stored and Da/Ne are displayed, paired by index, with N as the default.
    String values[] = {"D", "N"};
    String displayValues[] = {"Da", "Ne"};
    
	ImageIcon yesIcon= GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
    ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");

    // Version 1 uses a plain width-2 combo; other versions use width 3 and put the yes/no icons in
    // the same order as the values.
    if (GUIApplicationContext.getGuiVersion() == 1) {

	     FormField zakljucanFF = ComboBoxFormFieldFactory.createComboBoxFormField(
					"F.oznZakljucan", 
	                                "Zaključan",
	                               "", 
		                            2, 
									values, 
									displayValues, 
									"N", 
		                            false, 
									this);
			addFormField( zakljucanFF, zakljucavanjeREUN.oznZakljucan, true);
			zakljucanFF.setInputEnabled(false);
	    } else {
	    FormField zakljucanFF = ComboBoxFormFieldFactory.createComboBoxFormField(
						"F.oznZakljucan", 
	                                "Zaključan",
	                               "", 
		                            3, 
									values, 
									displayValues, 
									new Icon[] {yesIcon,noIcon},
									"N", 
		                            false, 
									false,
									this);
			addFormField( zakljucanFF, zakljucavanjeREUN.oznZakljucan, true);
			zakljucanFF.setInputEnabled(false);
	    }

		simpleLayoutAddNewline();
	}
	
	
	
// Nakon postavljanja akademske godine fokus ide na polje "Rbr. semestra"
@Override
public void beforeQuery() 
{

	setValue(  getFormField("F.sifOrgJed"), Globals.temUstanova.sifOrgJed);
	setValue(  getFormField("F.orgJedNazOrgJed"), Globals.temUstanova.nazOrgJed);
	int godina = IsvuFunctions.getAktAkGodina(getFormField("F.sifOrgJed").getWrapperField().getIntValue());
	// The active academic year is used as is, with no +1 as on the kind-5 screen.
	setValue(getFormField("F.akGodina"), godina );
	
	wrapperToForm();
	// The focus move comes after wrapperToForm, so the ordinal is the first thing the user fills
	// in.
	moveFocus(getFormField("F.rbrElUstNast"));
}
  /**
   * The lock flag before the edit, filled by beforeUpdateCheck and compared in afterUpdateCheck.
   */
  private WrapperField old_zakljucan = new CharField();
  
  public boolean beforeUpdateCheck() {
  	old_zakljucan.setValue(zakljucavanjeREUN.oznZakljucan.getValue());
  	return true;
 }
  
  @Override
  public boolean afterUpdateCheck() {
	    if (zakljucavanjeREUN.oznZakljucan.getString().equals("D") &&
	        old_zakljucan.getString().equals("N")) {
	    }
	    
	    // Only the D to N transition triggers prompts; any other change falls through to return
	    // true.
	    if (zakljucavanjeREUN.oznZakljucan.getString().equals("N") &&
	        old_zakljucan.getString().equals("D")) {

	      try {
	        IntegerField broj = new IntegerField();
	        // If the database USER maps through rtOrgJed.login_name to a function row with code 0,
	        // the user must confirm a written request or the update is cancelled.
	        DbStatement.executeSelectIntoAndRelease("SELECT COUNT(*) FROM cpOsobaFunkcija, rtOrgJed WHERE sifFunkcijaUISVU = 0 AND cpOsobaFunkcija.oznOsoba = rtOrgJed.oznOsoba AND rtOrgJed.login_name = USER", new WrapperField[]{broj});
	        if(broj.getIntValue() > 0)
	          if(!MessageDialog.askConfirm(this, "Ovu akciju treba poduzeti samo uz pisani zahtjev korisnika.\nJeste li sigurni da želite nastaviti?", "Upozorenje"))
	            return false;
	      }
	      catch (SQLException ex) {
	    	  // A SQL failure is reported on the form and the update is rejected.
	    	  setMessage(ex);
	    	  return false;
	      }
	      //Upozorenje se prikazuje samo ako isKoordinator vrati pozitivnu vrijednost

	      try {
	          IntegerField broj = new IntegerField();
	          // A non-positive isKoordinator result for the session institution ends the checks
	          // and accepts the unlock.
	          DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE isKoordinator(" + Globals.temUstanova.sifOrgJed.getIntValue() + ")", new WrapperField[]{broj});
	          if (broj.getIntValue() <= 0) return true;
	          int akgodina=getFormField("F.akGodina").getWrapperField().getIntValue();
	        // The repeat-year warning quotes the range, for example 2024 giving "2024/2025.".
	        // Answering no rejects the update.
	        if (!MessageDialog.askConfirm(this, "Ukoliko postoje studenti koji su po trenutnim pravilima upisali ponavljanje godine u "+ akgodina + "/" +(akgodina+1)+ ".,"+
	    		  "\nnaknadnom izmjenom omogućit ćete upise na Studomatu po izmijenjenim pravilima." +
	              "\nŽelite li nastaviti s izmjenom?", "Upozorenje - otključavanje pravila"))
	            return false;
	      }
	      catch (SQLException ex) {
	    	  setMessage(ex);
	    	  return false;
	    	  }
	    }
	    return true;
	  }
  
  
  @Override
  public void beforeInsert()
  {
	  // Reuses the query prefill for a new record. Checks on the orgJed node are switched off
	  // while the values are set and switched back on afterwards.
	  disableCheckAreaNode("/zakljucavanjeREUN/orgJed");
		beforeQuery();
		enableCheckAreaNode("/zakljucavanjeREUN/orgJed");
  }
  
  @Override
  protected boolean isActionPermittedRoot(String actionName) {
		if (actionName.equals("Unesi (F8)")) 
			return false;
		if (actionName.equals("Obriši (F3)"))
			return false;
		return super.isActionPermittedRoot(actionName);
}
  
}
