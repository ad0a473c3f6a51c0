/*
 * Builds a free-layout form for a single OsobaWrapper row, with the related osobaMatOrgJed,
 * osobaIzmjena and _sysuser rows attached. It binds text fields to the person's own columns and to
 * the nazOrgJed of the two linked org units. The constructor fixes the call order: the wrapper
 * must exist before fields are bound to its members, and addToForm runs only after every field is
 * registered. Both permission hooks refuse delete and insert by button label, and the root hook
 * also refuses update.
 */
package isvu.app.standalone.gui.form.admin;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.OsobaWrapper;

public class OsobaForm extends FreeForm {

    /**
     * Assigned in setDefaultWrapper and read by setDefaultFormFields; it stays null until the
     * former runs, so calling the latter first would fail on osoba.oznOsoba.
     */
    protected OsobaWrapper osoba;
    
    public OsobaForm(FormFrame frame) {
        super(frame);
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
    }
    
    public void setDefaultWrapper() {
        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
        rwec.setAttachPattern(
                "/osoba/osobaMatOrgJed/mjesto|/osoba/osobaMatOrgJed/genOrgJed|" +
                "/osoba/osobaIzmjena/mjesto|/osoba/osobaIzmjena/genOrgJed|/osoba/_sysuser");
        // Because this is a static call, the "isvuadmin" model is set on the OsobaWrapper class,
        // before this instance is constructed, rather than on the instance.
        OsobaWrapper.setDbModel("isvuadmin");
        setWrapper(osoba = new OsobaWrapper(rwec));
        osoba.setDefaultOrderBy();
    }
    
    public void setDefaultFormFields() {
        FormField oznOsobaFF = new TextFormField("F.oznOsoba", "Osoba", "", 5, this);
        addFormField(oznOsobaFF, osoba.oznOsoba);

        FormField imeOsobaFF = new TextFormField("F.imeOsoba", "", "", 10, this);
        addFormField(imeOsobaFF, osoba.imeOsoba);
        // Name and surname have input and update switched off, unlike oznOsoba above, which keeps
        // the field defaults.
        imeOsobaFF.setInputEnabled(false);
        imeOsobaFF.setUpdateEnabled(false);
        
        FormField prezOsobaFF = new TextFormField("F.prezOsoba", "", "", 10, this);
        addFormField(prezOsobaFF, osoba.prezOsoba);
        prezOsobaFF.setInputEnabled(false);
        prezOsobaFF.setUpdateEnabled(false);

        simpleLayoutAddNewline();
        
        FormField sifMatUstanovaFF = new TextFormField("F.sifMatUstanova", "Mat. ust.", "", 5, this);
        addFormField(sifMatUstanovaFF, osoba.sifMatUstanova);
        sifMatUstanovaFF.setUpdateEnabled(false);
        sifMatUstanovaFF.setInputEnabled(false);
        
        FormField osobaMatOrgJedNazOrgJedFF = new TextFormField("F.osobaMatOrgJedNazOrgJed", "", "", 21, this);
        addFormField(osobaMatOrgJedNazOrgJedFF, osoba.osobaMatOrgJed.nazOrgJed);
        
        simpleLayoutAddNewline();

        FormField sifIzmjenaUstanovaFF = new TextFormField("F.sifIzmjenaUstanova", "Izmj. ust.", "", 5, this);
        addFormField(sifIzmjenaUstanovaFF, osoba.sifIzmjenaUstanova);
        sifIzmjenaUstanovaFF.setUpdateEnabled(false);
        sifIzmjenaUstanovaFF.setInputEnabled(false);

        FormField osobaIzmjenaKratNazJedFF = new TextFormField("F.osobaIzmjenaNazOrgJed", "", "", 21, this);
        addFormField(osobaIzmjenaKratNazJedFF, osoba.osobaIzmjena.nazOrgJed);
        
        simpleLayoutAddNewline();
        
        FormField login_nameFF = new TextFormField("F.login_name", "Korisničko ime", "", 8, this);
        addFormField(login_nameFF, osoba.login_name);
        login_nameFF.setInputEnabled(false);
        login_nameFF.setUpdateEnabled(false);        
    }

    protected boolean isActionPermittedRoot(String action) {
        // Labels are compared with equals, key hint included, so a button whose label text differs
        // even slightly is not caught here and falls through to the superclass check.
        if (action.equals("Obriši (F3)"))
            return false;
        if (action.equals("Izmijeni (F9)"))
            return false;
        if (action.equals("Unesi (F8)"))
            return false;
        return super.isActionPermittedRoot(action);
    }

    protected boolean isActionPermittedMD(String action) {
        // Unlike the root hook, this one does not refuse "Izmijeni (F9)", so update is decided by
        // super.isActionPermittedMD.
        if (action.equals("Obriši (F3)"))
            return false;
        if (action.equals("Unesi (F8)"))
            return false;
        return super.isActionPermittedMD(action);
    }
}
