/*
 * Builds a single-record screen over ZakljucavanjeREUNWrapper that lets a user flip only the lock
 * flag (D/N) on kind-5 lock rows with ordinal 1 for the current institution. Queries are prefilled
 * from Globals.temUstanova and the next academic year, and insert and delete actions are refused.
 * The wrapper's update is overridden to write just oznZakljucan, keyed by unit, year, element mark
 * and ordinal. beforeUpdateCheck snapshots the flag so afterUpdateCheck can detect a D to N change
 * and ask for confirmations before the change is accepted.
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

public class ZakljucavanjeREUNPPForm extends FreeForm {
	
  protected ZakljucavanjeREUNWrapper zakljucavanjeREUN;
	public ZakljucavanjeREUNPPForm(FormFrame f) {
		super(f);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	
	}
	public void setDefaultWrapper() {
    RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
    rwec.setAttachPattern("/zakljucavanjeREUN/orgJed");
    ZakljucavanjeREUNWrapper zakljucavanjeREUNWrap = new ZakljucavanjeREUNWrapper(rwec) {
			@Override
			public int update() throws SQLException {
				DbStatement dbStatement = new DbStatement(getDatabaseToolkit(), getConnection());
				int rez;
				try {
				rez = dbStatement.executeUpdate(
          "UPDATE zakljucavanjeREUN " +
            "SET oznZakljucan = "+zakljucavanjeREUN.oznZakljucan.getQuotedFormatted()+" " +
            "WHERE zakljucavanjeREUN.sifOrgJed = "+zakljucavanjeREUN.sifOrgjed.getQuotedFormatted()+" " +
            "AND zakljucavanjeREUN.akGodina = "+zakljucavanjeREUN.akGodina.getQuotedFormatted()+" " +
            "AND zakljucavanjeREUN.oznElUstNast = "+zakljucavanjeREUN.oznElUstNast.getQuotedFormatted()+" "+
            "AND zakljucavanjeREUN.rbrElUstNast = "+zakljucavanjeREUN.rbrElUstNast.getQuotedFormatted()+" "+
            "AND zakljucavanjeREUN.sifVrZakljucavanje = 5 ");
				} finally {
	          dbStatement.close();
				}
				return rez;
			}
    };

		zakljucavanjeREUN =zakljucavanjeREUNWrap;
  	setWrapper( zakljucavanjeREUN);
    // Every query is limited to kind-5 rows with ordinal 1, on top of whatever the user enters in
    // the query fields.
    String predefinedWherePart = " zakljucavanjeREUN.sifvrzakljucavanje = 5  AND zakljucavanjeREUN.rbrElUstNast=1 ";
    zakljucavanjeREUN.getQBEManager().setPredefinedWherePart(predefinedWherePart);
    // Results come sorted by institution code, then by academic year.
    wrapper.setOrderBy(new WrapperField[] {
    		zakljucavanjeREUN.sifOrgjed, 
    		zakljucavanjeREUN.akGodina
  		});	
	}
	
	public void setDefaultFormFields() {
	
		FormField sifOrgJedFF = new TextFormField("F.sifOrgJed", 
																							"Visoko učilište",
																							"",
																							5,
																							this);
		addFormField(sifOrgJedFF, zakljucavanjeREUN.sifOrgjed);
    // The institution code is part of the update key, so it cannot change on update.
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
    // The academic year is also in the update key, so it is likewise fixed during edits.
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
    addFormField(rbrElUstNastFF, zakljucavanjeREUN.rbrElUstNast);
    // The ordinal is part of the update key, so it stays fixed during edits.
    rbrElUstNastFF.setUpdateEnabled(false);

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

		// Stored values D/N pair by index with the labels Da/Ne, and N is the default.
		String values[] = {"D", "N"};
    String displayValues[] = {"Da", "Ne"};

		ImageIcon yesIcon= GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
	    ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");

    // GUI version 1 gets a plain combo of width 2; any other version gets width 3 with icons,
    // where yesIcon goes with D and noIcon with N by array position.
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

	/**
	 * Actions are matched by their exact label text, so insert (F8) and delete (F3) are refused
	 * and every other action falls through to the superclass.
	 */
	@Override
	protected boolean isActionPermittedRoot(String actionName) {
		if (actionName.equals("Unesi (F8)")) 
			return false;
		if (actionName.equals("Obriši (F3)"))
			return false;
		return super.isActionPermittedRoot(actionName);
  }

   @Override
   public void beforeQuery() {
        // The institution code must be set before the year lookup below, because that lookup reads
        // it back from the form field.
        setValue(  getFormField("F.sifOrgJed"), Globals.temUstanova.sifOrgJed);
		setValue(getFormField("F.orgJedNazOrgJed"), Globals.temUstanova.nazOrgJed);
        int godina = IsvuFunctions.getAktAkGodina(getFormField("F.sifOrgJed").getWrapperField().getIntValue());
        // The query targets the year after the active one: an active year of 2023 gives 2024.
        // wrapperToForm then shows the prefilled values.
        setValue(getFormField("F.akGodina"), godina + 1);
        wrapperToForm();
	}
  /**
   * Holds the lock flag as it was before the edit, so the two update checks can compare old and
   * new values.
   */
  private WrapperField old_zakljucan = new CharField();
  
  public boolean beforeUpdateCheck() {
  	// Copies the value rather than keeping a reference, so later edits to oznZakljucan do not
  	// alter the snapshot.
  	old_zakljucan.setValue(zakljucavanjeREUN.oznZakljucan.getValue());
  	return true;
  }
  @Override
  public boolean afterUpdateCheck() {
    if (zakljucavanjeREUN.oznZakljucan.getString().equals("D") &&
        old_zakljucan.getString().equals("N")) {
    }
    // Only unlocking (old D, new N) gets the extra checks; every other combination, locking
    // included, reaches the final return true.
    if (zakljucavanjeREUN.oznZakljucan.getString().equals("N") &&
        old_zakljucan.getString().equals("D")) {

      try {
        IntegerField broj = new IntegerField();
        // Counts function rows with sifFunkcijaUISVU 0 that belong to the person whose login_name
        // equals the database USER. If there is at least one, the user must confirm that a written
        // request exists, and declining cancels the update.
        DbStatement.executeSelectIntoAndRelease("SELECT COUNT(*) FROM cpOsobaFunkcija, rtOrgJed WHERE sifFunkcijaUISVU = 0 AND cpOsobaFunkcija.oznOsoba = rtOrgJed.oznOsoba AND rtOrgJed.login_name = USER", new WrapperField[]{broj});
        if(broj.getIntValue() > 0)
          if(!MessageDialog.askConfirm(this, "Ovu akciju treba poduzeti samo uz pisani zahtjev korisnika.\nJeste li sigurni da želite nastaviti?", "Upozorenje"))
            return false;
      }
      catch (SQLException ex) {
        // A database error is shown on the form and the update is refused.
        setMessage(ex);
        return false;
      }
      //Upozorenje se prikazuje samo ako isKoordinator vrati pozitivnu vrijednost

      try {
        IntegerField broj = new IntegerField();
        // isKoordinator is called with the session institution's code. A result of zero or less
        // accepts the unlock with no second prompt.
        DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE isKoordinator(" + Globals.temUstanova.sifOrgJed.getIntValue() + ")", new WrapperField[]{broj});
        if (broj.getIntValue() <= 0) 
            return true;    
        int akgodina=getFormField("F.akGodina").getWrapperField().getIntValue();
        // The warning shows the year as a range: 2024 becomes "2024/2025". Declining returns false
        // and blocks the update.
        if (!MessageDialog.askConfirm(this, "Ukoliko postoje prema pravilima iz akademske godine " + akgodina + "/" +(akgodina+1)+ " već upisani studenti," +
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
}
