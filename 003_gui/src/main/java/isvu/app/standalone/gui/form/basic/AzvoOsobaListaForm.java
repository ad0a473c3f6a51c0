/*
 * Lists AZVO person records in one of two modes chosen by the form's name. AZVO shows people
 * registered for the header's institution who have no matching ISVU person link there. AZVOUISVU
 * adds an ISVU person-code column and shows only people whose ISVU code is linked to that
 * institution. Both modes read the institution code from the F.sifUstanova field of the frame's
 * "azvoOsobaGlava" form just before each query. After JMBG is edited, a database procedure checks
 * it and sends the focus back on failure.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.AzvoOsobaWrapper;

import java.sql.SQLException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class AzvoOsobaListaForm extends GridForm {

	protected AzvoOsobaWrapper azvoOsoba;
	
	/**
	 * Form name that selects the "not yet in ISVU" filter in beforeQuery.
	 */
	public static String AZVO = "azvoOsobaLista";
	
	/**
	 * Form name that selects the "linked in ISVU" filter and adds the F.oznOsobaISVU column.
	 */
	public static String AZVOUISVU = "azvoOsobaISVULista";
	
	public AzvoOsobaListaForm(FormFrame frame) {
		// With a null name setName is skipped, so the form keeps whatever name the superclass gave
		// it.
		this(frame, null, null);
	}

	public AzvoOsobaListaForm(FormFrame frame, String title, String name) {
		super(frame,title);
		// The name has to be set before setDefaultFormFields, which reads getName() to decide
		// whether to add the ISVU column.
		if (name!=null)
			this.setName(name);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	/**
	 * Metoda koja inicijalizira wrapper objekt forme, te dodaje FKE
	 */
	public void setDefaultWrapper(){
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// vezivanje referenci
		rwec.setAttachPattern("/azvoOsoba/akStup"
			+"|/azvoOsoba/akStup"
			+"|/azvoOsoba/osobaMatOrgJed"
			+"|/azvoOsoba/osobaIzmjena"
			+"|/azvoOsoba/strucniNaziv"
			+"|/azvoOsoba/drzava"
			+"|/azvoOsoba/osoba"
			);
		// Ordering comes from the wrapper's own default rather than an explicit field list.
		this.setWrapper(azvoOsoba = new AzvoOsobaWrapper(rwec));
		azvoOsoba.setDefaultOrderBy();
		// These wrapper parts are loaded with each row, which makes the degree, state,
		// professional-title and home-unit names shown below available.
		this.setFetchFields(new Object[] {
			azvoOsoba,
			azvoOsoba.akStup,
			azvoOsoba.drzava,
			azvoOsoba.strucniNaziv,
			azvoOsoba.osobaMatOrgJed,
			azvoOsoba.osobaIzmjena
		});
	}

	/**
	 * Metoda koja inicijalizira polja forme, te ih dodaje na formu
	 */
	public void setDefaultFormFields(){
	
		// azvoOsoba
	
		FormField oznOsobaFF = new TextFormField("F.oznOsoba", "Oznaka osobe", "", 4, this);
		addFormField(oznOsobaFF, azvoOsoba.oznOsoba);
	
		FormField imeOsobaFF = new TextFormField("F.imeOsoba", "Ime osobe", "", 20, this);
		addFormField(imeOsobaFF, azvoOsoba.imeOsoba);
	
		FormField prezOsobaFF = new TextFormField("F.prezOsoba", "Prezime osobe", "", 20, this);
		addFormField(prezOsobaFF, azvoOsoba.prezOsoba);
		
		FormField jmbgFF = new TextFormField("F.jmbg", "JMBG", "", 10, this);
		addFormField(jmbgFF, azvoOsoba.jmbg);

        // Added only in AZVOUISVU mode, so the column set depends on the name given at
        // construction.
        if (getName().equals(AZVOUISVU)){
            FormField oznOsobaISVUFF = new TextFormField("F.oznOsobaISVU", "Oznaka osobe u ISVU", "", 10, this);
		    addFormField(oznOsobaISVUFF, azvoOsoba.oznOsobaISVU);
        }
	
		FormField sifAkStupFF = new TextFormField("F.sifAkStup", "Šif. akademskog st.", "", 2, this);
		addFormField(sifAkStupFF, azvoOsoba.sifAkStup);
	
		FormField akStupKratAkStupFF = new TextFormField("F.akStupKratAkStup", "Krat. akademskog st.", "", 7, this);
		addFormField(akStupKratAkStupFF, azvoOsoba.akStup.kratAkStup);
	
		FormField akStupNazAkStupFF = new TextFormField("F.akStupNazAkStup", "Naziv akademskog st.", "", 15, this);
		addFormField(akStupNazAkStupFF, azvoOsoba.akStup.nazAkStup);
	
		FormField sifStrucniNazivFF = new TextFormField("F.sifStrucniNaziv", "Stručni naziv", "", 4, this);
		addFormField(sifStrucniNazivFF, azvoOsoba.sifStrucniNaziv);
	
		FormField nazStrucniNazivFF = new TextFormField("F.nazStrucniNazivM", "Naziv str. naziv", "", 15, this);
		addFormField(nazStrucniNazivFF, azvoOsoba.strucniNaziv.nazStrucniNazivM);
	
		FormField sifMatUstanovaFF = new TextFormField("F.sifMatUstanova", "Matična ustanova", "", 4, this);
		addFormField(sifMatUstanovaFF, azvoOsoba.sifMatUstanova);
	
		FormField nazMatUstanovaFF = new TextFormField("F.nazMatUstanova", "Naziv matične ustanova", "", 15, this);
		addFormField(nazMatUstanovaFF, azvoOsoba.osobaMatOrgJed.nazOrgJed);

		// stvaranje komponente tipa combo box
		String[] values = new String[] {"D","N"};
        String[] displayValues = new String[] {"Da","Ne"};
        
        ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
        ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
        
        // ovisno o verziji se stvara ili normalna ili decorated ComboBox komponenta
        if (GUIApplicationContext.getGuiVersion() == 1) {
            FormField uSustavZnanIObrFF = ComboBoxFormFieldFactory.createComboBoxFormField (
                    "F.uSustavZnanIObr", "U sustavu znanosti i obrazovanja", "", 2, values, displayValues, "N", true, this);
            addFormField(uSustavZnanIObrFF, azvoOsoba.uSustavZnanIObr);
        }
        else {
            FormField uSustavZnanIObrFF = ComboBoxFormFieldFactory.createComboBoxFormField (
                    "F.uSustavZnanIObr", "U sustavu znanosti i obrazovanja", "", 3, values, displayValues,
                    new Icon[] { yesIcon, noIcon }, "N", true, false, this);
            addFormField(uSustavZnanIObrFF, azvoOsoba.uSustavZnanIObr);
        }
		
		FormField mbrIstrazivacFF = new TextFormField("F.mbrIstrazivac", "M.br. istraživača", "", 15, this);
		addFormField(mbrIstrazivacFF, azvoOsoba.mbrIstrazivac);
	
		FormField emailOsobaFF = new TextFormField("F.emailOsoba", "E-mail", "", 15, this);
		addFormField(emailOsobaFF, azvoOsoba.eMailOsoba);
	
		FormField urlOsobaFF = new TextFormField("F.urlOsoba", "Url", "", 15, this);
		addFormField(urlOsobaFF, azvoOsoba.urlOsoba);
	
		FormField oznDrzavaFF = new TextFormField("F.oznDrzava", "Oznaka države", "", 10, this);
		addFormField(oznDrzavaFF, azvoOsoba.oznDrzava);
	
		FormField nazDrzavaFF = new TextFormField("F.nazDrzava", "Naziv države", "", 10, this);
		addFormField(nazDrzavaFF, azvoOsoba.drzava.nazDrzava);

	}


    /**
     * Runs before every query and rebuilds the predefined WHERE part from the header's current
     * institution, so changing the header changes the next result. The header form is cast to
     * FreeForm and must have an F.sifUstanova field.
     */
    protected void beforeQuery() {
	    if (getName().equals(AZVO)){	      	
	      	// The --table-- token refers to the outer row. A person qualifies if azvoOsobaUst has
	      	// a row for this institution and their oznOsoba, and osobaUst has none for this
	      	// institution and their oznOsobaISVU. The code is inserted through getQuotedFormatted,
	      	// i.e. as a quoted SQL literal.
	      	wrapper.getQBEManager().setPredefinedWherePart(
	      			" EXISTS (SELECT * FROM azvoOsobaUst " +
	      						" WHERE azvoOsobaUst.sifUstanova = " + 
	      							((FreeForm)frame.getForm("azvoOsobaGlava")).getFormField("F.sifUstanova").getWrapperField().getQuotedFormatted() + 
	      							" AND azvoOsobaUst.oznOsoba = --table--.oznOsoba )" +
	      					" AND NOT EXISTS (SELECT * FROM osobaUst " +
	      						"WHERE osobaUst.sifUstanova = " +
	      							((FreeForm)frame.getForm("azvoOsobaGlava")).getFormField("F.sifUstanova").getWrapperField().getQuotedFormatted() + 
	      							" AND osobaUst.oznOsoba = --table--.oznOsobaISVU  )" );
	      	
	      	
	    }else if (getName().equals(AZVOUISVU)){ 	    
	    	// The opposite test on osobaUst: the person's oznOsobaISVU must be linked to the
	    	// header's institution and must not be null. Forms with other names get no predefined
	    	// condition from this method.
	    	wrapper.getQBEManager().setPredefinedWherePart(
	      			" EXISTS (SELECT * FROM osobaUst " +
	      						" WHERE osobaUst.sifUstanova = " + 
	      							((FreeForm)frame.getForm("azvoOsobaGlava")).getFormField("F.sifUstanova").getWrapperField().getQuotedFormatted() + 
	      							" AND osobaUst.oznOsoba = --table--.oznOsobaISVU )" + 
	      			" AND --table--.oznOsobaISVU IS NOT NULL" 
					);
	    }
        
    }
    
    
	/**
	 * Checks JMBG only when the update happened while F.jmbg had focus and holds a value; an empty
	 * JMBG is never checked.
	 */
	protected void afterFieldUpdate() {
		// A new holder on each call receives the procedure's single integer result.
		SmallintField cnt = new SmallintField();
        if (isFocusedField("F.jmbg") && !getFormField("F.jmbg").getWrapperField().isNull()) {
        	try {
				DbStatement.executeSelectIntoAndRelease(
						"EXECUTE PROCEDURE isJMBGValid (" +
							getFormField("F.jmbg").getWrapperField().getQuotedFormatted() + 
						")",
						new WrapperField[] { cnt }
						);
			}catch(SQLException ex) {
				// On a database error the message is shown, focus returns to JMBG, and the
				// validity check below is skipped.
				setMessage(ex);
				moveFocus("F.jmbg");
				return;
			}
			
			// A result of 0 means invalid: an error dialog appears and focus goes back to JMBG.
			// Any non-zero result, e.g. 1, passes silently.
			if (cnt.getIntValue()==0){
				MessageDialog.error("Neispravan JMBG!");
				moveFocus("F.jmbg");
			}
		}

	}

}
