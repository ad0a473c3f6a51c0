/*
 * Shows a read-only header of an institution, its generic unit name, an academic year pair and a
 * semester, prefilled from Globals.temUstanova and the current academic year before each query.
 * Insert, edit and delete are refused at the root, so the form is used only for querying.
 */
package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.IsvuFunctions;
import isvu.db.wrapper.ispit.StatusNaOdslusanGlavaWrapper;

public class StatusNaOdslusanGlavaForm extends FreeForm {

    protected StatusNaOdslusanGlavaWrapper statusNaOdslusanGlava;

    public StatusNaOdslusanGlavaForm(FormFrame frame) {
        super(frame);
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
    }

    /**
     * Postavlja se defaulti <CODE>RowWrapper</CODE>.
     */
    public void setDefaultWrapper() {
        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
        // Attaches orgJed and its genOrgJed, which the two name fields display.
        rwec.setAttachPattern("/statusNaOdslusanGlava/orgJed/genOrgJed");

        setWrapper(statusNaOdslusanGlava = new StatusNaOdslusanGlavaWrapper(rwec));

        // The wrapper's own default sort is used.
        statusNaOdslusanGlava.setDefaultOrderBy();
    }

    /**
     * Postavljaju se polja forme koja odgovaraju poljima <CODE>Wrappera</CODE>.
     */
    public void setDefaultFormFields() {
        FormField sifVUFF = new TextFormField("F.sifVU", 
                "Visoko učilište", "", 4, this);
        addFormField(sifVUFF, statusNaOdslusanGlava.sifVU);
        sifVUFF.setDefaultToolTip("Šifra");

		FormField nazVUFF = new TextFormField("F.nazVU",
			"", "", 18, this);
		addFormField(nazVUFF, statusNaOdslusanGlava.orgJed.nazOrgJed);
		nazVUFF.setDefaultToolTip("Naziv");
        
		FormField orgJedNazGenOrgJedFF =
		    new TextFormField("F.orgJedNazGenOrgJed", "", "", 9, this);
		addFormField(orgJedNazGenOrgJedFF, statusNaOdslusanGlava.orgJed.genOrgJed.nazOrgJed);
		orgJedNazGenOrgJedFF.setDefaultToolTip("Naziv generičkog VU");

	    // Starts a new layout line for the year and semester fields.
	    simpleLayoutAddNewline();
            
	    FormField akGodinaFF = new TextFormField("F.akGodina",
	            "Akademska godina", "", 4, this);
	    addFormField(akGodinaFF, statusNaOdslusanGlava.akGodina);
	    simpleLayoutAddSpaces(-1);
            
        FormField akGodina2FF = new TextFormField("F.akGodina2",
                "/", "", 4, this);
        addFormField(akGodina2FF, statusNaOdslusanGlava.akGodina2);
        simpleLayoutAddSpaces(10);

        // Stores 1 or 2, shown as Zimski and Ljetni, with "1" preselected.
        String[] values = { "1", "2"};
        String[] displayValues = { "Zimski", "Ljetni"};
                
        FormField rbrElUstNastFF = ComboBoxFormFieldFactory.createComboBoxFormField(
            "F.rbrElUstNast", "Semestar", "", 4, values,
            displayValues, "1", false, this);
        addFormField(rbrElUstNastFF, statusNaOdslusanGlava.rbrElUstNast);
    }
    
    @Override
    protected boolean isActionPermittedRoot(String action) {
		// All three data-changing actions are refused here, before the superclass decides anything
		// else.
		if (action.equals("Izmijeni (F9)") ||
			action.equals("Obri\u0161i (F3)") ||
			action.equals("Unesi (F8)")) {
			return false;
		}
    	return super.isActionPermittedRoot(action);
    }

    @Override
    protected void beforeQuery() {
		this.setValue(this.getFormField("F.sifVU"),Globals.temUstanova.sifOrgJed);
		this.setValue(this.getFormField("F.nazVU"),Globals.temUstanova.nazOrgJed);
		this.setValue(this.getFormField("F.orgJedNazGenOrgJed"),Globals.temUstanova.genOrgJed.nazOrgJed);
		// Pushes the institution values into the form; the year lookup below reads sifVU from its
		// wrapper field, so those values have to be set first.
		this.wrapperToForm();
		// The current academic year for that institution code becomes the default year.
		int godina = IsvuFunctions.getAktAkGodina(getFormField("F.sifVU").getWrapperField().getIntValue());
		this.setValue(this.getFormField("F.akGodina"), godina);
		// Focus is put on the year field, ready for the user to change it.
		this.moveFocus("F.akGodina");
    }    
}
