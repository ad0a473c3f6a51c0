/*
 * Shows people attached to institutions as a read-only grid, together with each person's title,
 * academic degree, organisational unit and a Yes/No teacher flag. The constructor builds the
 * wrapper first, then binds form fields to its columns, then adds them to the form, and finally
 * creates a monospaced renderer for the person-code column. Delete, insert and modify commands are
 * refused in MD, root and lookup modes alike, and every other command goes to the superclass. Rows
 * are sorted by surname, then first name.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridCellRenderer;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.AllOsobaUstPubWrapper;

import java.awt.Font;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.TableCellRenderer;

/**
 * @see GridForm
 */
public class AllOsobaUstPubListaForm extends GridForm {

	protected AllOsobaUstPubWrapper allOsobaUstPub;

	/**
	 * Renderer built once in the constructor and handed out by getCellRenderer for the F.oznOsoba
	 * column only.
	 */
	private GridCellRenderer gclOznOsoba;
	
	public AllOsobaUstPubListaForm(FormFrame frame) {
		super(frame);
		// Wrapper setup must come first, because setDefaultFormFields reads allOsobaUstPub's
		// fields and would hit a null wrapper otherwise.
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		
		// postavljanje cell rendera, da koriste monospaced font
		gclOznOsoba = new GridCellRenderer(getFormField("F.oznOsoba"));
	    // Reuses the form's current font size, so only the family changes and the row height stays
	    // as it was.
	    Font neprop = new Font("Monospaced",Font.PLAIN,getFont().getSize());
		gclOznOsoba.setNewFont(neprop);
		
	}

	/**
	 * Metoda koja inicijalizira wrapper objekt forme, te dodaje FKE
	 */
	public void setDefaultWrapper(){
		// The attach pattern lists, separated by '|', the reference paths that are joined into the
		// row: title with its kind, person with degree, institution and unit.
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// vezivanje referenci
		rwec.setAttachPattern("/allOsobaUstPub"
			+"|/allOsobaUstPub/zvanje/vrZvanje"
			+"|/allOsobaUstPub/allOsobaPub/akStup"
			+"|/allOsobaUstPub/ustanova"
			+"|/allOsobaUstPub/orgJed"
			);
		this.setWrapper(allOsobaUstPub = new AllOsobaUstPubWrapper(rwec));
		// Sorts by surname, with first name breaking ties between equal surnames.
		allOsobaUstPub.setOrderBy(new WrapperField[] { 
			allOsobaUstPub.allOsobaPub.prezOsoba,
			allOsobaUstPub.allOsobaPub.imeOsoba
		});
		// Only the listed parts are loaded; for the title kind just oznNastavnik is fetched, which
		// is the only field of it the grid shows.
		this.setFetchFields(new Object[] {
			allOsobaUstPub,
			allOsobaUstPub.allOsobaPub,
			allOsobaUstPub.zvanje,
			allOsobaUstPub.zvanje.vrZvanje.oznNastavnik,
			allOsobaUstPub.allOsobaPub.akStup,
			allOsobaUstPub.orgJed,
			allOsobaUstPub.ustanova
		});
	}

	/**
	 * Metoda koja inicijalizira polja forme, te ih dodaje na formu
	 */
	public void setDefaultFormFields(){
		// allOsobaUstPub
		FormField sifUstanovaFF = new TextFormField("F.sifUstanova", "Šifra ustanove", "", 13, this);
		addFormField(sifUstanovaFF, allOsobaUstPub.sifUstanova);

		FormField nazUstanovaFF = new TextFormField("F.nazUstanova", "Naziv ustanove", "", 25, this);
		// The institution name comes from the ustanova reference's nazOrgJed, the same column name
		// that orgJed uses below.
		addFormField(nazUstanovaFF, allOsobaUstPub.ustanova.nazOrgJed);

		FormField sifOrgJedFF = new TextFormField("F.sifOrgJed", "Šifra ustr. jed.", "", 13, this);
		addFormField(sifOrgJedFF, allOsobaUstPub.sifOrgJed);

		FormField nazOrgJedFF = new TextFormField("F.nazOrgJed", "Naziv ustr. jed.", "", 30, this);
		addFormField(nazOrgJedFF, allOsobaUstPub.orgJed.nazOrgJed);

		FormField oznOsobaFF = new TextFormField("F.oznOsoba", "Oznaka osobe", "", 13, this);
		addFormField(oznOsobaFF, allOsobaUstPub.oznOsoba);

		FormField prezOsobaFF = new TextFormField("F.prezOsoba", "Prezime", "", 15, this);
		addFormField(prezOsobaFF, allOsobaUstPub.allOsobaPub.prezOsoba);

		FormField imeOsobaFF = new TextFormField("F.imeOsoba", "Ime", "", 15, this);
		addFormField(imeOsobaFF, allOsobaUstPub.allOsobaPub.imeOsoba);

		FormField zvanjeKratTitulaFF = new TextFormField("F.zvanjeKratTitula", "Titula", "", 7, this);
		addFormField(zvanjeKratTitulaFF, allOsobaUstPub.zvanje.kratTitula);

		FormField sifAkStupFF = new TextFormField("F.sifAkStup", "Šifra ak. stupnja", "", 15, this);
		addFormField(sifAkStupFF, allOsobaUstPub.allOsobaPub.sifAkStup);

		FormField akStupKratAkStupFF = new TextFormField("F.akStupKratAkStup", "Kratica ak. stupnja", "", 17, this);
		addFormField(akStupKratAkStupFF, allOsobaUstPub.allOsobaPub.akStup.kratAkStup);

		FormField akStupNazAkStupFF = new TextFormField("F.akStupNazAkStup", "Naziv ak. stupnja", "", 20, this);
		addFormField(akStupNazAkStupFF, allOsobaUstPub.allOsobaPub.akStup.nazAkStup);

		FormField sifZvanjeFF = new TextFormField("F.sifZvanje", "Šifra zvanja", "", 11, this);
		addFormField(sifZvanjeFF, allOsobaUstPub.sifZvanje);

		FormField zvanjeNazZvanjeFF = new TextFormField("F.zvanjeNazZvanje", "Naziv zvanja", "", 22, this);
		addFormField(zvanjeNazZvanjeFF, allOsobaUstPub.zvanje.nazZvanje);
		
		// stvaranje komponente tipa combo box
		String[] values = new String[] {"D","N"};
        String[] dispValues = new String[] {"Da","Ne"};
        ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
        ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
        
        // ovisno o verziji se stvara ili normalna ili decorated ComboBox komponenta
        if (GUIApplicationContext.getGuiVersion() == 1) {
            FormField oznNastavnikFF = ComboBoxFormFieldFactory.createComboBoxFormField (
                    "F.oznNastavnik", "Nastavnik", "", 9, values, dispValues, "D", false, this);
            addFormField(oznNastavnikFF, allOsobaUstPub.zvanje.vrZvanje.oznNastavnik);
        }
        else {
            FormField oznNastavnikFF = ComboBoxFormFieldFactory.createComboBoxFormField (
                    "F.oznNastavnik", "Nastavnik", "", 9, values, dispValues,
                    new Icon[] { yesIcon, noIcon }, "D", false, false, this);
            addFormField(oznNastavnikFF, allOsobaUstPub.zvanje.vrZvanje.oznNastavnik);
        }

	}
	
	/**
	 * Command names are compared as exact strings including the key hint, so a relabelled button
	 * would no longer be blocked.
	 */
	protected boolean isActionPermittedMD(String actionCommand) {
		if(actionCommand.equals("Obriši (F3)")) {
			return false;
		} 
		else if(actionCommand.equals("Unesi (F8)")) {
			return false;
		}
		else if(actionCommand.equals("Izmijeni (F9)")) {
			return false;
		}
		return super.isActionPermittedMD(actionCommand);
	}

	
	/**
	 * Same three commands refused when the form is the root form.
	 */
	protected boolean isActionPermittedRoot(String actionCommand) {
		if(actionCommand.equals("Obriši (F3)")) {
			return false;
		} 
		else if(actionCommand.equals("Unesi (F8)")) {
			return false;
		}
		else if(actionCommand.equals("Izmijeni (F9)")) {
			return false;
		}
		return super.isActionPermittedRoot(actionCommand);
	}

	
	/**
	 * Same refusal in lookup mode, so the list can be used to pick rows but not to edit them.
	 */
	protected boolean isActionPermittedLookup(String actionCommand) {
		if(actionCommand.equals("Obriši (F3)")) {
			return false;
		} 
		else if(actionCommand.equals("Unesi (F8)")) {
			return false;
		}
		else if(actionCommand.equals("Izmijeni (F9)")) {
			return false;
		}
		return super.isActionPermittedLookup(actionCommand);
	}

	
	/**
	 * Matches on the field's name, not the object; any other column keeps the superclass renderer.
	 */
	protected TableCellRenderer getCellRenderer(FormField ff) {
		if (ff.getName().equals("F.oznOsoba"))
			return gclOznOsoba;
		return super.getCellRenderer(ff);
	}

}
