/*
 * Edits one decision record that changes a student's main study at the current institution. Form
 * fields are bound to RjesGlavniStudijWrapper columns, and to the institution and student rows
 * joined through studVU. The constructor builds the wrapper before the fields, because every field
 * binding dereferences it. Framework hooks fill in data: beforeQuery and beforeInsert preset the
 * institution from Globals.temUstanova, and beforeInsert also takes a generated decision number
 * from a stored procedure. afterFieldInsert looks up the old parallel study once JMBAG is entered,
 * and the enrolled directions once a parallel-study field is entered; deleting is refused.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.FormLabel;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.stud.RjesGlavniStudijWrapper;

import java.awt.Color;
import java.sql.SQLException;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class RjesGlavniStudijForm extends FreeForm {

	/**
	 * Assigned in setDefaultWrapper and read by the field bindings and by beforeInsert, so it must
	 * hold the same object the form uses as its wrapper.
	 */
	protected RjesGlavniStudijWrapper rjesGlavniStudij;
	
	/**
	 * The order matters: setDefaultFormFields reads members of rjesGlavniStudij, so calling it
	 * before setDefaultWrapper would throw a NullPointerException.
	 */
	public RjesGlavniStudijForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The pipe-separated paths join the institution's org unit and the student through studVU;
		// these joins supply nazOrgJed, imeStud and prezStud for the name fields below.
		rwec.setAttachPattern("/rjesGlavniStudij/studVU/orgJed|" +
						"/rjesGlavniStudij/studVU/stud");
		setWrapper(rjesGlavniStudij = new RjesGlavniStudijWrapper(rwec));
		rjesGlavniStudij.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {

		ImageIcon yesIcon = GUIApplicationContext.getSystemIcon(
				"tango/status/dialog-accept.png"); //$NON-NLS-1$
		ImageIcon noIcon = GUIApplicationContext.getSystemIcon(
				"tango/status/dialog-error-round.png"); //$NON-NLS-1$

		// The name "F.sifVU" is looked up by string in beforeQuery, beforeInsert and
		// afterFieldInsert, so renaming it breaks those hooks.
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
		addFormField(sifVUFF,rjesGlavniStudij.sifVU);
		sifVUFF.setDefaultToolTip("Šifra");
		
		FormField nazVUFF = new TextFormField("F.nazVU", "", "", 36, this);
		addFormField(nazVUFF,rjesGlavniStudij.studVU.orgJed.nazOrgJed);
		nazVUFF.setDefaultToolTip("Naziv");

		simpleLayoutAddNewline();
		
		FormField JMBAGFF = new TextFormField("F.JMBAG", "Student", "", 9, this);
		addFormField(JMBAGFF,rjesGlavniStudij.JMBAG);
		JMBAGFF.setDefaultToolTip("JMBAG");

		FormField imeStudFF = new TextFormField("F.imeStud", "", "", 15, this);
		addFormField(imeStudFF,rjesGlavniStudij.studVU.stud.imeStud);
		imeStudFF.setDefaultToolTip("Ime");
		
		FormField prezStudFF = new TextFormField("F.prezStud", "", "", 16, this);
		addFormField(prezStudFF,rjesGlavniStudij.studVU.stud.prezStud);
		prezStudFF.setDefaultToolTip("Prezime");

		simpleLayoutAddNewline();
		
		JLabel labela1 = new FormLabel("Stari glavni studij");
		addFormLabel(labela1, 3, 2, 10, 1);
		addGraphicLine(3, 11, 19);
		labela1.setForeground(Color.blue.darker().darker());

		simpleLayoutAddNewline();
		simpleLayoutAddSpaces(4);

		// The stored codes and the shown labels pair by index, so "3" shows as "Treći"; "N" is the
		// default.
		String[] values2 = {"N", "1", "2", "3", "4", "5"};
		String[] displayValues2 = {"Ne", "Prvi", "Drugi", "Treći", "Četvrti", "Peti"};

		FormField paralelniStudijStariFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.paralelniStudijStari", "Paralelan studij", "", 3, values2, displayValues2, "N", false, this);
		addFormField(paralelniStudijStariFF,rjesGlavniStudij.paralelniStudijStari);
		// Update is switched off for this field; its value comes from afterFieldInsert, which
		// reads studStudijVU once JMBAG is entered.
		paralelniStudijStariFF.setUpdateEnabled(false);
		
		String[] valuesDN = {"D", "N"};
		String[] displayValuesDN = {"Da", "Ne"};
		FormField oznGlavniStudijFF;
		// GUI version 1 gets a plain D/N combo. Any other version adds icons, paired by index, so
		// "D" shows yesIcon and "N" shows noIcon.
		if(GUIApplicationContext.getGuiVersion()==1){
			oznGlavniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.oznGlavniStudijStari", "Glavni studij", "", 3, valuesDN, displayValuesDN, "N", false, this);
		} else {
			oznGlavniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.oznGlavniStudijStari", "Glavni studij", "", 3, valuesDN, displayValuesDN,
					new Icon[] {yesIcon, noIcon}, "N", false, false, this);
		}
		addFormField(oznGlavniStudijFF,rjesGlavniStudij.oznGlavniStudijStari);
		
		simpleLayoutAddNewline();
		simpleLayoutAddSpaces(3);
		
		FormField nazSmjerStariFF = new TextFormField("F.nazSmjerStari", "Upisani smjerovi", "", 39, this);
		addFormField(nazSmjerStariFF,rjesGlavniStudij.nazSmjerStari);
		nazSmjerStariFF.setDefaultToolTip("Smjerovi koje je student upisao na studiju");
				
		simpleLayoutAddNewline();
		
		JLabel labela2 = new FormLabel("Novi glavni studij");
		addFormLabel(labela2, 6, 2, 10, 1);
		addGraphicLine(6, 11, 19);
		labela2.setForeground(Color.blue.darker().darker());

		simpleLayoutAddNewline();
		simpleLayoutAddSpaces(4);
		
		FormField paralelniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.paralelniStudij", "Paralelan studij", "", 3, values2, displayValues2, "N", false, this);
		addFormField(paralelniStudijFF,rjesGlavniStudij.paralelniStudij);
		paralelniStudijFF.setUpdateEnabled(false);
		
		FormField oznGlavniStudijNoviFF;
		if(GUIApplicationContext.getGuiVersion()==1){
			oznGlavniStudijNoviFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.oznGlavniStudijNovi", "Glavni studij", "", 3, valuesDN, displayValuesDN, "N", false, this);
		} else {
			oznGlavniStudijNoviFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.oznGlavniStudijNovi", "Glavni studij", "", 3, valuesDN, displayValuesDN,
					new Icon[] {yesIcon, noIcon}, "N", false, false, this);
		}
		addFormField(oznGlavniStudijNoviFF,rjesGlavniStudij.oznGlavniStudijNovi);

		simpleLayoutAddNewline();
		simpleLayoutAddSpaces(3);
		
		FormField nazSmjerNoviFF = new TextFormField("F.nazSmjerNovi", "Upisani smjerovi", "", 39, this);
		addFormField(nazSmjerNoviFF,rjesGlavniStudij.nazSmjerNovi);
		nazSmjerNoviFF.setDefaultToolTip("Smjerovi koje je student upisao na studiju");
		
		simpleLayoutAddNewline();
		
		JLabel labela3 = new FormLabel("Podaci o rješenju");
		addFormLabel(labela3, 9, 2, 10, 1);
		addGraphicLine(9, 11, 19);
		labela3.setForeground(Color.blue.darker().darker());
		
		simpleLayoutAddNewline();

		FormField datumRjesenjeFF = new TextFormField("F.datumRjesenje", "Datum rješenja", "", 8, this);
		addFormField(datumRjesenjeFF,rjesGlavniStudij.datumRjesenje);

		FormField brojRjesenjeFF = new TextFormField("F.brojRjesenje", "Br. rješenja", "", 10, this);
		addFormField(brojRjesenjeFF,rjesGlavniStudij.brojRjesenje);
		
		simpleLayoutAddSpaces(-1);
		
		FormField genBrojRjesenjeFF = new TextFormField("F.genBrojRjesenje", "Generirani br. rješenja", "", 5, this);
		addFormField(genBrojRjesenjeFF,rjesGlavniStudij.genBrojRjesenje);
		// Input and update are both off, so this value comes only from the procedure call in
		// beforeInsert.
		genBrojRjesenjeFF.setInputEnabled(false);
		genBrojRjesenjeFF.setUpdateEnabled(false);
		
		simpleLayoutAddNewline();

		// Both input and update are off below, so the code 1 that beforeInsert sets is the value
		// that gets saved.
		String[] values = {"1", "2"};
		String[] displayValues = {"Rješenje o promjeni glavnog studija", "Završio studij"};

		FormField razlogPromjeneFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.razlogPromjene", "Razlog promjene", "", 17, values, displayValues, "1", false, this);
		addFormField(razlogPromjeneFF,rjesGlavniStudij.razlogPromjene);
		razlogPromjeneFF.setUpdateEnabled(false);
		razlogPromjeneFF.setInputEnabled(false);

		simpleLayoutAddNewline();
		
		FormField opisRazlogPromjeneFF = new TextFormField("F.opisRazlogPromjene", "Napomena", "", 34, this);
		addFormField(opisRazlogPromjeneFF,rjesGlavniStudij.opisRazlogPromjene);
		
	}

   /**
    * Delete is refused by matching its exact button label; any other action defers to the parent's
    * rule.
    */
   protected boolean isActionPermittedRoot(String action) {
     if (action.equals("Obriši (F3)")) {
       return false;
     } else {
       return super.isActionPermittedRoot(action);
     }
   }
   
   public void beforeQuery() {
	   // Presets the institution from the global current-institution row, so a query is limited to
	   // it, then puts the cursor on JMBAG.
	   setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
	   setValue(getFormField("F.nazVU"), Globals.temUstanova.nazOrgJed);
	   moveFocus(getFormField("F.JMBAG"));
   }
	
   public void beforeInsert() {
	   	// The check on the org-unit node is off while fields are preset, and is turned back on in
	   	// both the error path and the normal path.
	   	disableCheckAreaNode("/rjesGlavniStudij/studVU/orgJed");
	   	setValue(getFormField("F.datumRjesenje"), DateField.getToday());
	   	setValue(getFormField("F.razlogPromjene"), 1);
	   	setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
	   	setValue(getFormField("F.nazVU"), Globals.temUstanova.nazOrgJed);
		try {
			// This relies on the setValue calls above having put the institution code into
			// rjesGlavniStudij.sifVU; the procedure writes its single result into genBrojRjesenje.
			DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE genBrojRjesGlavniStudij("+rjesGlavniStudij.sifVU.getQuotedFormatted()+") ",
				new WrapperField[] {rjesGlavniStudij.genBrojRjesenje});
		} catch (SQLException e) {
			// On failure the message is shown and the method returns before wrapperToForm, so no
			// generated number appears and focus is not moved.
			setMessage(e);
			enableCheckAreaNode("/rjesGlavniStudij/studVU/orgJed");
			return;
		}
		// This copies the wrapper, now holding the generated number, back into the displayed
		// fields.
		wrapperToForm();
		moveFocus(getFormField("F.JMBAG"));
		enableCheckAreaNode("/rjesGlavniStudij/studVU/orgJed");
  	}
  	
  	public void afterFieldInsert() {
  		// This runs only when JMBAG is the focused field and both institution and student are
  		// known; otherwise the parallel-study branch is tried.
  		if ((isFocusedField("F.JMBAG")) && (!getFormField("F.JMBAG").getWrapperField().isNull()) 
  				&& (!getFormField("F.sifVU").getWrapperField().isNull())) {
  			CharField x = new CharField();
  			try {
				// This reads the parallel-study value of the student's row flagged as main study
				// (oznGlavniStudij = 'D') at this institution.
				DbStatement.executeSelectIntoAndRelease("SELECT paralelniStudij FROM studStudijVU WHERE sifVU = "+getFormField("F.sifVU").getWrapperField().getQuotedFormatted()+
						" AND JMBAG = "+getFormField("F.JMBAG").getWrapperField().getQuotedFormatted()+ " AND oznGlavniStudij = 'D'",
						new WrapperField[] {x});
			} catch (SQLException e) {
				// The error is shown, but the field below still receives x, which is unchanged by
				// the failed query.
				setMessage(e);
			}
  			setValue(getFormField("F.paralelniStudijStari"), x);
  		} else {
  			if (((isFocusedField("F.paralelniStudij")) || (isFocusedField("F.paralelniStudijStari"))) && (!getFormField("F.JMBAG").getWrapperField().isNull())
  					&& (!getFormField("F.sifVU").getWrapperField().isNull())) {
  					CharField x = new CharField();
  					try {
  						// The procedure takes the institution, the student and the parallel-study
  						// code; the third argument comes from whichever of the two parallel-study
  						// fields has focus.
  						String upit = "EXECUTE PROCEDURE getNazSmjerOnParalelStudij("+getFormField("F.sifVU").getWrapperField().getQuotedFormatted() +
  						", "+getFormField("F.JMBAG").getWrapperField().getQuotedFormatted();
  						if (isFocusedField("F.paralelniStudij")) {
  							upit += ", "+getFormField("F.paralelniStudij").getWrapperField().getQuotedFormatted()+")";
  						} else {
  							upit += ", "+getFormField("F.paralelniStudijStari").getWrapperField().getQuotedFormatted()+")";
  						}
  						DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] {x});
					} catch (SQLException e) {
						setMessage(e);
					}
					// The focus check is repeated here to route the result: the old field's value
					// goes to the old directions field, anything else goes to the new one.
					if (isFocusedField("F.paralelniStudijStari")) {
						setValue(getFormField("F.nazSmjerStari"), x);
					} else {
						setValue(getFormField("F.nazSmjerNovi"), x);
					}
  			}
  		}
  	}
}
