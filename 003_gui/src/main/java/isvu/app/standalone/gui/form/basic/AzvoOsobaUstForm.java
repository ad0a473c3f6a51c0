/*
 * Shows one AZVO person-in-institution record as a free-layout form. It holds the title,
 * employment status, organisational unit, institution and person code. The constructors set the
 * optional name before building the wrapper and fields. Fields are laid out in rows split by
 * simpleLayoutAddNewline. Name fields sit beside their code fields with empty labels and rely on
 * tooltips.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.AzvoOsobaUstWrapper;

/**
 * Freeform osobe u ustanovama.
 *
 */
public class AzvoOsobaUstForm extends FreeForm {

	protected AzvoOsobaUstWrapper azvoOsobaUst;

	/**
	 * Possible form names; this form itself never reads them.
	 */
	public static String AZVO = "azvoOsobaUstLista";
	
	public static String AZVOUISVU = "azvoOsobaUstISVULista";
	
	public AzvoOsobaUstForm(FormFrame frame) {
		this(frame, null, null);
	}

	public AzvoOsobaUstForm(FormFrame frame, String title, String name) {
		super(frame,title);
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
		rwec.setAttachPattern("/azvoOsobaUst/ustanova"
			+"|/azvoOsobaUst/orgJed"
			+"|/azvoOsobaUst/azvoOsoba"
			+"|/azvoOsobaUst/zvanje"
			+"|/azvoOsobaUst/azvoOsobaGlava"
			);
		this.setWrapper(azvoOsobaUst = new AzvoOsobaUstWrapper(rwec));
		// The wrapper's own default ordering is used; no fetch-field list is set here.
		azvoOsobaUst.setDefaultOrderBy();
	}

	/**
	 * Metoda koja inicijalizira polja forme, te ih dodaje na formu
	 */
	public void setDefaultFormFields(){
		// azvoOsobaUst
	    FormField sifZvanjeFF = new TextFormField("F.sifZvanje", "Zvanje", "", 4, this);
		addFormField(sifZvanjeFF, azvoOsobaUst.sifZvanje);

		// The title name has an empty label so it reads as part of the "Zvanje" code field beside
		// it.
		FormField nazZvanjeFF = new TextFormField("F.nazZvanje", "", "", 19, this);
		addFormField(nazZvanjeFF, azvoOsobaUst.zvanje.nazZvanje);

		// Starts a new row so the status combo sits on its own line.
		simpleLayoutAddNewline();

		// Parallel arrays: "R" shows as "Radni odnos", "Z" and "N" as the two external-associate
		// kinds. New rows default to "R".
		String[] realValues = new String[] {"R","Z","N"};
	    String[] displayValues = new String[] {"Radni odnos","Vanjski suradnik - zaposlen u drugoj ustanovi","Vanjski suradnik - umirovljenik/nezaposlen"};
		FormField statOsobaUstFF = ComboBoxFormFieldFactory.createComboBoxFormField (
				"F.statOsobaUst", "Status", "", 22, realValues, displayValues, "R", false, this);
		addFormField(statOsobaUstFF, azvoOsobaUst.statOsobaUst);

		simpleLayoutAddNewline();
		
		FormField sifOrgJedFF = new TextFormField("F.sifOrgJed", "Uža ustrojstvena jedinica", "", 4, this);
		addFormField(sifOrgJedFF, azvoOsobaUst.sifOrgJed);
		// The tooltip labels the code part, since the caption names the whole pair.
		sifOrgJedFF.setDefaultToolTip("Šifra");
		
		FormField nazOrgJedFF = new TextFormField("F.nazOrgJed", "", "", 19, this);
		addFormField(nazOrgJedFF, azvoOsobaUst.orgJed.nazOrgJed);
		nazOrgJedFF.setDefaultToolTip("Naziv");

	    FormField sifUstanovaFF = new TextFormField("F.sifUstanova", "Ustanova", "", 4, this);
		// Institution and person codes are bound with an extra false flag, unlike the other
		// fields.
		addFormField(sifUstanovaFF, azvoOsobaUst.sifUstanova, false);
		sifUstanovaFF.setDefaultToolTip("Šifra ustanove");

		FormField oznOsobaFF = new TextFormField("F.oznOsoba", "Osoba", "", 4, this);
		addFormField(oznOsobaFF, azvoOsobaUst.oznOsoba, false);
		oznOsobaFF.setDefaultToolTip("Oznaka osobe");
	}



}
