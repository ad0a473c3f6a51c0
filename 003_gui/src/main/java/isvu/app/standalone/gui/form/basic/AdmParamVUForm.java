/*
 * Edits one row of per-institution ISVU settings: the introduction dates, the JMBAG prefix, the
 * AAI and AAI-authentication switches, the institution's active state and the contract data. The
 * constructor builds the wrapper before the fields, because the fields bind to its members.
 * beforeFieldUpdate fills in the student introduction date with the current time when that field
 * is focused and empty, then refreshes the form from the wrapper.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.TimestampField;

import isvu.db.wrapper.basic.AdmParamVUWrapper;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Forma administracije parametara ustanova u ISVU-u
 *
 */
public class AdmParamVUForm extends FreeForm {
	
	/**
	 * Ina&#269;ica wrappera za zapis sa parametrima ustanova u ISVU-u
	 */
	protected AdmParamVUWrapper admParamVU;

	/** Konstruktor. Poziva konstruktor roditeljske klase. */

	public AdmParamVUForm(FormFrame frame) {
		// setDefaultWrapper must run first: until it assigns admParamVU, that field is null and
		// binding the fields would fail.
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	/** Postavljanje wrappera.<br><br> */
	public void setDefaultWrapper() {

		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Detaches the paths under orgJed, the organisational unit that supplies the displayed
		// name.
		rwec.setDetachPattern("/admParamVU/orgJed/*");
		setWrapper(admParamVU = new AdmParamVUWrapper(rwec));
		admParamVU.setDefaultOrderBy();
	}

	/** Definiranje izgleda forme. */
	public void setDefaultFormFields() {

		FormField sifVUFF = new TextFormField(
				"F.sifVU",
				"Ustanova",
				"",
				5,
				this);
		// The institution code is bound to the record's sifVU; its name is shown next to it from
		// the orgJed row.
		addFormField(sifVUFF, admParamVU.sifVU);

		FormField orgJedNazOrgJedFF = new TextFormField(
				"F.orgJedNazOrgJed",
				"",
				"",
				36, 
				this);
		addFormField(orgJedNazOrgJedFF, admParamVU.orgJed.nazOrgJed);
		
		simpleLayoutAddNewline();
		
		FormField datISVUFF = new TextFormField(
				"F.datISVU",
				"Datum uvo\u0111enja u ISVU",
				"",
				7,
				this);
		addFormField(datISVUFF, admParamVU.datISVU);
		
		
		// Eleven spaces push the JMBAG prefix field to the right on the same line as the
		// introduction date.
		simpleLayoutAddSpaces(11);
		FormField prefixJMBAGFF = new TextFormField(
				"F.prefixJMBAG",
				"Predmetak za generiranje JMBAG-a",
				"",
				4,
				this);
		addFormField(prefixJMBAGFF, admParamVU.prefixJMBAG);

		simpleLayoutAddNewline();
		
		FormField datStudUISVUFF = new TextFormField(
				"F.datStudUISVU",
				"Datum uvo\u0111enja studenata u ISVU",
				"",
				10,
				this);
		addFormField(datStudUISVUFF, admParamVU.datStudUISVU);
		
        // Shared by both AAI yes/no combos: D or N is stored, Da or Ne is shown, and the icons
        // follow the same order.
        String[] values = {"D",   "N"};
        String[] displayValues = {"Da",   "Ne"};
        ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
        ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
        
		FormField AAIenabled;
		// GUI version 1 gets a combo with width 1 and no icons; the other versions get width 3
		// with icons.
		if (GUIApplicationContext.getGuiVersion() == 1) {
			AAIenabled = ComboBoxFormFieldFactory.createComboBoxFormField(
	    		"F.AAIenabled", 			  			// attrName
	    		"AAI omogu\u0107en",	// caption
	    	    "", 			// toolTipText
	    	    1,											// width
	    	    values, 
	    	    displayValues,
	    	    "N",			//selectedValue
	    	    false, 	      			 // hasBlank
	    	    this); 										// parent Form
		} else {
			AAIenabled = ComboBoxFormFieldFactory.createComboBoxFormField(
		    		"F.AAIenabled", 			  			// attrName
		    		"AAI omogu\u0107en",	// caption
		    	    "", 			// toolTipText
		    	    3,											// width
		    	    values, 
		    	    displayValues,
		    	    new Icon[] {yesIcon, noIcon},
		    	    "N",			//selectedValue
		    	    false, 	      			 // hasBlank
		    	    false, 
		    	    this); 										// parent Form
		}
		addFormField(AAIenabled, admParamVU.AAIenabled);
		
		// Unlike AAIenabled, this combo always uses the icon overload, whatever the GUI version.
		// It is registered through the three-argument addFormField with true.
		FormField AAIAuthEnabledFF = ComboBoxFormFieldFactory.createComboBoxFormField(
	    		"F.AAIAuthEnabled", 			  			// attrName
	    		"AAI aut. omogu\u0107ena",	// caption
	    	    "", 										// toolTipText
	    	    3,											// width
	    	    values, 
	    	    displayValues,
	    	    new Icon[] {yesIcon, noIcon},
	    	    "N",			//selectedValue
	    	    false, 	      			 // hasBlank
	    	    false, 
	    	    this); 										// parent Form
		addFormField(AAIAuthEnabledFF, admParamVU.AAIAuthEnabled, true);

        // The active flag has three states: D (Da), N (Ne) and X (shown as Admin.). A new row
        // defaults to D.
        String[] valuesA = {"D",   "N", "X"};
        String[] displayValuesA = {"Da",   "Ne", "Admin."};
		FormField aktivanVUFF = ComboBoxFormFieldFactory.createComboBoxFormField(
	    		"F.aktivanVU", 			  			// attrName
	    		"Aktivna ust.",	// caption
	    	    "", 										// toolTipText
	    	    3,											// width
	    	    valuesA, 
	    	    displayValuesA,
	    	    "D",			//selectedValue
	    	    false, 	      			 // hasBlank
	    	    this); 										// parent Form
		addFormField(aktivanVUFF, admParamVU.aktivanVU);

		simpleLayoutAddNewline();
		
		FormField datPDSStudUISVUFF = new TextFormField(
				"F.datPDSStudUISVU",
				"Datum uvo\u0111enja poslijediplomskih studenata u ISVU",
				"",
				10,
				this);
		addFormField(datPDSStudUISVUFF, admParamVU.datPDSStudUISVU);
		
		simpleLayoutAddNewline();
		
		FormField datUgovorISVUFF = new TextFormField(
				"F.datUgovorISVU",
				"Datum ugovora o kori\u0161tenju ISVU",
				"",
				7,
				this);
		addFormField(datUgovorISVUFF, admParamVU.datUgovorISVU);
		
		simpleLayoutAddSpaces(6);
		FormField urBrojUgovorISVUFF = new TextFormField(
				"F.urBrojUgovorISVU",
				"Ur. broj ugovora o kori\u0161tenju ISVU",
				"",
				10,
				this);
		addFormField(urBrojUgovorISVUFF, admParamVU.urBrojUgovorISVU);
		
	}

	public void beforeFieldUpdate() {
		// Only when the user is on the student introduction date and it is still null does it get
		// the current timestamp. A date already entered is kept.
		if (isFocusedField("F.datStudUISVU") && admParamVU.datStudUISVU.isNull()) {
			admParamVU.datStudUISVU.setValue(TimestampField.getCurrent());
		}
		// Pushes the wrapper to the form so that a default set above appears in the field at once.
		wrapperToForm();
	}

}
