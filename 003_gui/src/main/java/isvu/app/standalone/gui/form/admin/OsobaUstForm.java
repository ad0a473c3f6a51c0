/*
 * Builds a free-layout form over one OsobaUstWrapper row, with its orgJed, ustanova, osoba and
 * mjesto relations attached. It binds codes, names, contact data, address and AAI identifiers. As
 * in the other forms, the constructor creates the wrapper before binding fields to its members and
 * calls addToForm last. The aktivna combo, datVrijediDo and AAIuid are always locked. The AAI user
 * mark is locked unless the institution in Globals.temUstanova has AAI authorisation on and AAI
 * login off. isActionPermittedMD refuses delete and insert by button label.
 */
package isvu.app.standalone.gui.form.admin;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.OsobaUstWrapper;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class OsobaUstForm extends FreeForm {

    protected OsobaUstWrapper osobaUst;
    
    public OsobaUstForm(FormFrame frame) {
        // Delegates with a null title.
        this(frame, null);
    }
    
    public OsobaUstForm(FormFrame frame, String title) {
        super(frame, title);
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
    }
    
    public void setDefaultWrapper() {
        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
        rwec.setAttachPattern(
                "/osobaUst/orgJed|/osobaUst/ustanova|/osobaUst/osoba|/osobaUst/mjesto");
        setWrapper(osobaUst = new OsobaUstWrapper(rwec));
        osobaUst.setDefaultOrderBy();
    }
    
    public void setDefaultFormFields() {
        FormField oznOsobaFF = new TextFormField("F.oznOsoba", "Osoba", "", 4, this);
        // Uses the addFormField overload with an extra false argument, unlike every other field in
        // this form.
        addFormField(oznOsobaFF, osobaUst.oznOsoba, false);
        
        FormField sifUstanovaFF = new TextFormField("F.sifUstanova", "Ustanova", "", 4, this);
        addFormField(sifUstanovaFF, osobaUst.sifUstanova);
        // The institution code, like sifOrgJed below, keeps input enabled but has update switched
        // off, so it can be entered for a new row but not changed afterwards.
        sifUstanovaFF.setUpdateEnabled(false);

        FormField nazUstanovaFF = new TextFormField("F.nazUstanova", "", "", 27, this);
        addFormField(nazUstanovaFF, osobaUst.ustanova.nazOrgJed);
        
        simpleLayoutAddNewline();

        FormField sifOrgJedFF = new TextFormField("F.sifOrgJed", "Uža ustr. jedinica", "", 4, this);
        addFormField(sifOrgJedFF, osobaUst.sifOrgJed);
        sifOrgJedFF.setDefaultToolTip("Šifra");

        sifOrgJedFF.setUpdateEnabled(false);
        
        FormField nazOrgJedFF = new TextFormField("F.nazOrgJed", "", "", 27, this);
        addFormField(nazOrgJedFF, osobaUst.orgJed.nazOrgJed);
        nazOrgJedFF.setDefaultToolTip("Naziv");
        
        simpleLayoutAddNewline();
        
        // The arrays are paired by index, so "D" is shown as "Da" and "N" as "Ne"; "D" is also
        // passed as the default value.
        String[] realValues2 = { "D", "N" };
        String[] displayValues2 = { "Da", "Ne" };
        FormField aktivnaFF;
        
        // GUI version 1 gets a plain combo two wide. Every other version gets a three-wide combo
        // whose icons follow the realValues2 order: the accept icon for "D" and the error icon for
        // "N".
        if (GUIApplicationContext.getGuiVersion() == 1) {
            aktivnaFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                    "F.aktivna", "Aktivno zaposlenje", "", 2, realValues2, displayValues2, "D", false, this);
        }
        else {
            ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
            ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
            aktivnaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.aktivna", "Aktivno zaposlenje", "", 3, realValues2,
                    displayValues2, new Icon[] { yesIcon, noIcon }, "D", false, false, this);
        }

        addFormField(aktivnaFF, osobaUst.aktivna);
        // Both flags are switched off after binding, so on this form aktivna is only displayed, in
        // either GUI version.
        aktivnaFF.setInputEnabled(false);
        aktivnaFF.setUpdateEnabled(false);
        
        FormField datVrijediDoFF = new TextFormField("F.datVrijediDo", "Zaposlenje do", "", 7, this);
        addFormField(datVrijediDoFF, osobaUst.datVrijediDo);
        datVrijediDoFF.setInputEnabled(false);
        datVrijediDoFF.setUpdateEnabled(false);

        simpleLayoutAddNewline();

        FormField telOsobaUstFF = new TextFormField("F.telOsobaUst", "Telefon na poslu", "", 7, this);
        addFormField(telOsobaUstFF, osobaUst.telOsobaUst);

        FormField emailOsobaUstFF = new TextFormField("F.emailOsobaUst", "Email", "", 20, this);
        addFormField(emailOsobaUstFF, osobaUst.emailOsobaUst);
        
        simpleLayoutAddNewline();

        FormField urlOsobaUstFF = new TextFormField("F.urlOsobaUst", "URL", "", 26, this);
        addFormField(urlOsobaUstFF, osobaUst.urlOsobaUst);
        
        simpleLayoutAddNewline();

        FormField oznDrzavaFF = new TextFormField("F.oznDrzava", "Adresa", "", 2, this);
        addFormField(oznDrzavaFF, osobaUst.oznDrzava);
        oznDrzavaFF.setDefaultToolTip("Oznaka države");

        FormField postOznFF = new TextFormField("F.postOzn", "", "", 4, this);
        addFormField(postOznFF, osobaUst.postOzn);
        postOznFF.setDefaultToolTip("Poštanska oznaka");

        FormField mjestoNazMjestoFF = new TextFormField("F.mjestoNazMjesto", "", "", 8, this);
        addFormField(mjestoNazMjestoFF, osobaUst.mjesto.nazMjesto);
        mjestoNazMjestoFF.setDefaultToolTip("Naziv mjesta");

        FormField ulicaBrFF = new TextFormField("F.ulicaBr", "", "", 15, this);
        addFormField(ulicaBrFF, osobaUst.ulicaBr);
        ulicaBrFF.setDefaultToolTip("Ulica i kućni broj");
        
        simpleLayoutAddNewline();
        
        FormField aAIkorisnickaOznakaFF = new TextFormField("F.AAIkorisnickaOznaka", "AAI korisnička oznaka", "", 10, this);
        addFormField(aAIkorisnickaOznakaFF, osobaUst.AAIkorisnickaOznaka);

        // AAI korisnička oznaka se može mijenjati samo ako je uključena AAI autorizacija,
        // a prijava preko AAI nije uključena
        if (!Globals.isAAIAuthEnabled(Globals.temUstanova.sifOrgJed.getFormatted()) || 
                Globals.isAAIEnabled(Globals.temUstanova.sifOrgJed.getFormatted())) {
            aAIkorisnickaOznakaFF.setUpdateEnabled(false);
            aAIkorisnickaOznakaFF.setInputEnabled(false);
        } else {
            // The flags are set to true explicitly rather than left at the field defaults, so the
            // result depends only on the two AAI checks.
            aAIkorisnickaOznakaFF.setUpdateEnabled(true);
            aAIkorisnickaOznakaFF.setInputEnabled(true);
        }
        
        FormField aAIuidFF = new TextFormField("F.AAIuid", "AAI UID", "", 10, this);
        addFormField(aAIuidFF, osobaUst.AAIuid);
        // AAIuid stays locked whatever the AAI settings above.
        aAIuidFF.setUpdateEnabled(false);
        aAIuidFF.setInputEnabled(false);
    }

    protected boolean isActionPermittedMD(String action) {
        // Update is not refused here, so it is left to super.isActionPermittedMD.
        if (action.equals("Obriši (F3)"))
            return false;
        if (action.equals("Unesi (F8)"))
            return false;
        return super.isActionPermittedMD(action);
    }
}
