/*
 * Builds a form over one RjesPrelazSmWrapper row, showing fields from its stariUpisGodine and
 * noviUpisGodine sub-records alongside the row's own columns. The constructor configures the
 * wrapper, then creates form fields bound to that wrapper's members, then calls addToForm, and
 * these three steps must keep this order. Before a query, beforeQuery fills the Visoko učilište
 * code and name from Globals.temUstanova and proposes an academic year for noviUpisGodine through
 * IsvuFunctions.getAktAkGodina. The actions "Unesi (F8)" and "Obriši (F3)" are refused, and every
 * other action is left to FreeForm.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.FormLabel;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.IsvuFunctions;
import isvu.db.wrapper.stud.RjesPrelazSmWrapper;

import javax.swing.JLabel;

public class RjesPrelazSmForm extends FreeForm {

    /**
     * Typed wrapper behind the form; it is assigned in setDefaultWrapper and is null before that,
     * so every field binding in setDefaultFormFields depends on that method having run first.
     */
    protected RjesPrelazSmWrapper rjesPrelazSm;

    public RjesPrelazSmForm(FormFrame frame) {
        super(frame);
        // setDefaultFormFields reads rjesPrelazSm members, so the wrapper must exist first;
        // addToForm comes last, once every field has been registered.
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
    }

    public void setDefaultWrapper() {
        // The paths are joined by '|' into a single string, so each concatenated piece must keep
        // its own separator or two paths would merge into one.
        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
        rwec.setDetachPattern("/rjesPrelazSm/stariUpisGodine/studVU/orgJed/*|"
            + "/rjesPrelazSm/stariUpisGodine/studVU/stud/*|"
            + "/rjesPrelazSm/stariUpisGodine/studVU/smjer|"
            + "/rjesPrelazSm/noviUpisGodine/*|"
            + "/rjesPrelazSm/stariUpisGodine/centarVU|"
            + "/rjesPrelazSm/stariUpisGodine/upisGodinePreth|"
            + "/rjesPrelazSm/stariUpisGodine/temeljFinStudij|"
            + "/rjesPrelazSm/stariUpisGodine/indUpis|"
            + "/rjesPrelazSm/stariUpisGodine/studVU/razlprestprava|"
            + "/rjesPrelazSm/stariUpisGodine/studStudijVU");

        // The assignment inside the call keeps a typed reference, so later code can reach nested
        // members such as stariUpisGodine.sifVU without casting.
        setWrapper(rjesPrelazSm = new RjesPrelazSmWrapper(rwec));

        // The same four fields are marked fetch-suppressed on both stariUpisGodine and
        // noviUpisGodine; none of them is bound to a form field in setDefaultFormFields.
        rjesPrelazSm.stariUpisGodine.opisRazlogNeRacuna.setFetchSuppressed(true);
        rjesPrelazSm.stariUpisGodine.datPravaDo.setFetchSuppressed(true);
        rjesPrelazSm.stariUpisGodine.promjenaSmjera.setFetchSuppressed(true);
        rjesPrelazSm.stariUpisGodine.uPrekidu.setFetchSuppressed(true);
        rjesPrelazSm.noviUpisGodine.opisRazlogNeRacuna.setFetchSuppressed(true);
        rjesPrelazSm.noviUpisGodine.datPravaDo.setFetchSuppressed(true);
        rjesPrelazSm.noviUpisGodine.promjenaSmjera.setFetchSuppressed(true);
        rjesPrelazSm.noviUpisGodine.uPrekidu.setFetchSuppressed(true);

        // Sort keys and directions are paired by index, so both arrays must stay the same length;
        // here there are five keys, all ascending: sifVU, akGodina, prezStud, imeStud, then JMBAG.
        wrapper.setOrderBy(new WrapperField[] {
            rjesPrelazSm.stariUpisGodine.sifVU,
            rjesPrelazSm.stariUpisGodine.akGodina,
            rjesPrelazSm.stariUpisGodine.studVU.stud.prezStud,
            rjesPrelazSm.stariUpisGodine.studVU.stud.imeStud,
            rjesPrelazSm.stariUpisGodine.JMBAG},
            new String[] {"ASC", "ASC", "ASC", "ASC", "ASC"});
    }

    public void setDefaultFormFields() {
        FormField sifVUFF;
        FormField orgJedNazOrgJedFF;
        FormField JMBAGFF;
        FormField imeStudFF;
        FormField prezStudFF;
        FormField sifUpGodStariFF;
        FormField stariUpisGodineAkGodinaFF;
        FormField stariUpisGodineAkGodina2FF;
        FormField stariUpisGodineNastGodinaFF;
        FormField sifUpGodFF;
        FormField noviUpisGodineAkGodinaFF;
        FormField noviUpisGodineAkGodina2FF;
        FormField noviUpisGodineNastGodinaFF;
        FormField datumRjesenjeFF;
        FormField brojRjesenjeFF;
        FormField genBrojRjesenjeFF;
        FormField razlogPrelazaFF;
        
        
        // Fields are laid out left to right in call order, and each simpleLayoutAddNewline starts
        // the next row. In this method only sifVU, JMBAG and the old record's akGodina and
        // nastGodina call setInputEnabled(true).
        sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
        addFormField(sifVUFF, rjesPrelazSm.stariUpisGodine.sifVU);
        sifVUFF.setDefaultToolTip("Šifra");
        sifVUFF.setInputEnabled(true);
        
        orgJedNazOrgJedFF = new TextFormField("F.orgJedNazOrgJed", "", "", 32, this);
        addFormField(orgJedNazOrgJedFF, rjesPrelazSm.stariUpisGodine.studVU.orgJed.nazOrgJed);
         orgJedNazOrgJedFF.setDefaultToolTip("Naziv");
        orgJedNazOrgJedFF.setUserDefinedReportLongName("Naziv VU");
        
        simpleLayoutAddNewline();
        
        JMBAGFF = new TextFormField("F.JMBAG", "Student", "", 7, this);
        addFormField(JMBAGFF, rjesPrelazSm.stariUpisGodine.JMBAG);
         JMBAGFF.setDefaultToolTip("JMBAG");
        JMBAGFF.setInputEnabled(true);
        
        imeStudFF = new TextFormField("F.imeStud", "", "", 14, this);
        addFormField(imeStudFF, rjesPrelazSm.stariUpisGodine.studVU.stud.imeStud);
         imeStudFF.setDefaultToolTip("Ime");
        
        prezStudFF = new TextFormField("F.prezStud", "", "", 15, this);
        addFormField(prezStudFF, rjesPrelazSm.stariUpisGodine.studVU.stud.prezStud);
         prezStudFF.setDefaultToolTip("Prezime");
        
        simpleLayoutAddNewline();
        
        // sifUpGodStari and sifUpGod are registered through the three-argument addFormField with
        // false, unlike the other fields, and they bind to the row's own columns rather than to
        // the nested upis records.
        sifUpGodStariFF = new TextFormField("F.sifUpGodStari", "Šifra prethodnog upisa godine", "", 4, this);
        addFormField(sifUpGodStariFF, rjesPrelazSm.sifUpGodStari, false);
        
        JLabel labela1 = new FormLabel("Podaci o prethodnom upisnom listu:");
        addFormLabel(labela1, 3, 2, 15, 1);
        
        simpleLayoutAddSpaces(15);
        
        stariUpisGodineAkGodinaFF = new TextFormField("F.stariUpisGodineAkGodina", "Ak. godina", "", 4, this);
        addFormField(stariUpisGodineAkGodinaFF, rjesPrelazSm.stariUpisGodine.akGodina);
        stariUpisGodineAkGodinaFF.setInputEnabled(true);

         stariUpisGodineAkGodina2FF = new TextFormField("F.stariUpisGodineAkGodina2", "/", "", 4, this);
        addFormField(stariUpisGodineAkGodina2FF, rjesPrelazSm.stariUpisGodine.akGodina2);
        stariUpisGodineAkGodina2FF.setUserDefinedReportLongName("");
        
        stariUpisGodineNastGodinaFF = new TextFormField("F.stariUpisGodineNastGodina", "Nast. godina", "", 2, this);
        addFormField(stariUpisGodineNastGodinaFF, rjesPrelazSm.stariUpisGodine.nastGodina);
        stariUpisGodineNastGodinaFF.setInputEnabled(true);

        // values and displayValues pair by index, so a stored "D" shows as "Da" and an "N" as
        // "Ne", with "N" as the default; the same two arrays also serve the combo for the new
        // record further down.
        String[] values = {"D", "N"};
        String[] displayValues = {"Da", "Ne"};
        addFormField(ComboBoxFormFieldFactory.createComboBoxFormField("F.stariUpisGodineParalelniStudij", "Paralelan studij", "", 2, values, displayValues, "N", false, this), rjesPrelazSm.stariUpisGodine.paralelniStudij);
        
        simpleLayoutAddNewline();
        
        sifUpGodFF = new TextFormField("F.sifUpGod", "Šifra upisa godine", "", 4, this);
        addFormField(sifUpGodFF, rjesPrelazSm.sifUpGod, false);
        
        JLabel labela2 = new FormLabel("Podaci o novom upisnom listu:");
        addFormLabel(labela2, 4, 4, 13, 1);
        
        simpleLayoutAddSpaces(15);
        
        noviUpisGodineAkGodinaFF = new TextFormField("F.noviUpisGodineAkGodina", "Ak. godina", "", 4, this);
        addFormField(noviUpisGodineAkGodinaFF, rjesPrelazSm.noviUpisGodine.akGodina);

        noviUpisGodineAkGodina2FF = new TextFormField("F.noviUpisGodineAkGodina2", "/", "", 4, this);
        addFormField(noviUpisGodineAkGodina2FF, rjesPrelazSm.noviUpisGodine.akGodina2);
        noviUpisGodineAkGodina2FF.setUserDefinedReportLongName("");
        
        noviUpisGodineNastGodinaFF = new TextFormField("F.noviUpisGodineNastGodina", "Nast. godina", "", 2, this);
        addFormField(noviUpisGodineNastGodinaFF, rjesPrelazSm.noviUpisGodine.nastGodina);
        
        addFormField(ComboBoxFormFieldFactory.createComboBoxFormField("F.noviUpisGodineParalelniStudij", "Paralelan studij", "", 2, values, displayValues, "N", false, this), rjesPrelazSm.noviUpisGodine.paralelniStudij);
        
        simpleLayoutAddNewline();
        
        datumRjesenjeFF = new TextFormField("F.datumRjesenje", "Datum rješenja", "", 7, this);
        addFormField(datumRjesenjeFF, rjesPrelazSm.datumRjesenje);
        
        brojRjesenjeFF = new TextFormField("F.brojRjesenje", "Broj rješenja", "", 15, this);
        addFormField(brojRjesenjeFF, rjesPrelazSm.brojRjesenje);
        
        // The generated number has both input and update disabled, so the user cannot type it in
        // either mode.
        genBrojRjesenjeFF = new TextFormField("F.genBrojRjesenje", "Generirani broj rješenja", "", 4, this);
        addFormField(genBrojRjesenjeFF, rjesPrelazSm.genBrojRjesenje);
        genBrojRjesenjeFF.setInputEnabled(false);
        genBrojRjesenjeFF.setUpdateEnabled(false);
        
        simpleLayoutAddNewline();
        

        // The stored codes "1" and "2" map to the two display labels by index, with "1" as the
        // default; input and update are both disabled, so the user cannot pick a value here.
        String[] valuesRP = {"1", "2"};
        String[] displayValuesRP = {"Regularan", "Zbog gubitka prava studiranja na prethodnom studiju"};
        
        razlogPrelazaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.razlogPrelaza", "Razlog prelaska", "", 15, valuesRP, displayValuesRP, "1", false, this);
        addFormField(razlogPrelazaFF, rjesPrelazSm.razlogPrelaza);
        razlogPrelazaFF.setInputEnabled(false);
        razlogPrelazaFF.setUpdateEnabled(false);
        
        razlogPrelazaFF.setUserDefinedReportLongName("Razlog prelaska");
    }
    
    public void beforeQuery() {
        // Before each query the institution code and name are preset from Globals.temUstanova, and
        // wrapperToForm then refreshes the display. The academic year is derived by reading the
        // F.sifVU wrapper value as an int, so this step relies on the value set just above. The
        // result pre-fills the new record's Ak. godina, and focus then moves to JMBAG.
        setValue(this.getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
        setValue(this.getFormField("F.orgJedNazOrgJed"), Globals.temUstanova.nazOrgJed);
        wrapperToForm();
        int godina = IsvuFunctions.getAktAkGodina(this.getFormField("F.sifVU").getWrapperField().getIntValue());  
        setValue(this.getFormField("F.noviUpisGodineAkGodina"), godina); 
        moveFocus(getFormField("F.JMBAG"));
    }
    /**
     * Refuses the two action labels by exact string comparison, so any change to either label text
     * elsewhere would stop the block from applying; every other action falls through to FreeForm's
     * rule.
     */
    protected boolean isActionPermittedRoot(String action) {
    	if (action.equals("Unesi (F8)") || action.equals("Obriši (F3)"))
    		return false;
    	return super.isActionPermittedRoot(action);
    }
    
    
}
