/*
 * Lists persons in a grid backed by an OsobaWrapper with the same attach pattern as the
 * single-record person form, plus two date columns per person. setDefaultWrapper builds the
 * wrapper, the fetch list and the sort order, and setDefaultFormFields binds the columns. The
 * constructor runs them in that order because the fields reference the wrapper's members. In
 * openMainCursor, role 3 uses the inherited query. Every other role uses a hand-written SQL that
 * computes the two dates for the institution in GlobalsAdmin.ustanova and sorts the same way as
 * the wrapper.
 */
package isvu.app.standalone.gui.form.admin;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.GlobalsAdmin;
import isvu.db.wrapper.basic.OsobaWrapper;

import java.sql.SQLException;

public class OsobaListaForm extends GridForm {

    protected OsobaWrapper osoba;
    
    public OsobaListaForm(FormFrame frame) {
        // A null title is passed unchanged to the two-argument constructor.
        this(frame, null);
    }
    
    public OsobaListaForm(FormFrame frame, String title) {
        super(frame, title);
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
    }
    
    public void setDefaultWrapper() {
        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
        rwec.setAttachPattern(
                "/osoba/osobaMatOrgJed/mjesto|/osoba/osobaMatOrgJed/genOrgJed|" +
                "/osoba/osobaIzmjena/mjesto|/osoba/osobaIzmjena/genOrgJed|/osoba/_sysuser");
        OsobaWrapper.setDbModel("isvuadmin");
        setWrapper(osoba = new OsobaWrapper(rwec));
        // Eight objects: the wrapper itself plus each relation named in the attach pattern, so
        // their columns are fetched together with the row.
        setFetchFields(new Object[] {
                osoba,
                osoba.osobaMatOrgJed,
                osoba.osobaMatOrgJed.mjesto,
                osoba.osobaMatOrgJed.genOrgJed,
                osoba.osobaIzmjena,
                osoba.osobaIzmjena.genOrgJed,
                osoba.osobaIzmjena.mjesto,
                osoba._sysuser
        });
        // The two arrays pair up by index, giving datumZadnjeFunkcije DESC first and then
        // osobaMatOrgJed.nazOrgJed ASC for ties. The custom query in openMainCursor hard-codes the
        // same ORDER BY, so a change here must be mirrored there to keep all roles sorted alike.
        osoba.setOrderBy(new WrapperField[] {
                osoba.datumZadnjeFunkcije, 
                osoba.osobaMatOrgJed.nazOrgJed
        }, new String[] { "DESC", "ASC" });
    }
    
    public void setDefaultFormFields() {
        FormField oznOsobaFF = new TextFormField("F.oznOsoba", "Osoba", "", 5, this);
        addFormField(oznOsobaFF, osoba.oznOsoba);

        FormField imeOsobaFF = new TextFormField("F.imeOsoba", "Ime", "", 10, this);
        addFormField(imeOsobaFF, osoba.imeOsoba);
        
        FormField prezOsobaFF = new TextFormField("F.prezOsoba", "Prezime", "", 10, this);
        addFormField(prezOsobaFF, osoba.prezOsoba);
        
        FormField sifMatUstanovaFF = new TextFormField("F.sifMatUstanova", "Mat. ust.", "", 5, this);
        addFormField(sifMatUstanovaFF, osoba.sifMatUstanova);
        
        FormField osobaMatOrgJedNazOrgJedFF = new TextFormField("F.osobaMatOrgJedNazOrgJed", "Naziv mat. ust.", "", 21, this);
        addFormField(osobaMatOrgJedNazOrgJedFF, osoba.osobaMatOrgJed.nazOrgJed);

        FormField sifIzmjenaUstanovaFF = new TextFormField("F.sifIzmjenaUstanova", "Izmj. ust.", "", 5, this);
        addFormField(sifIzmjenaUstanovaFF, osoba.sifIzmjenaUstanova);

        FormField osobaIzmjenaKratNazJedFF = new TextFormField("F.osobaIzmjenaNazOrgJed", "Naziv izmj. ust.", "", 21, this);
        addFormField(osobaIzmjenaKratNazJedFF, osoba.osobaIzmjena.nazOrgJed);
        
        FormField login_nameFF = new TextFormField("F.login_name", "Korisnik", "", 8, this);
        addFormField(login_nameFF, osoba.login_name);
        
        // kolone za datume
        FormField datumLoginOdFF = new TextFormField("F.datumLoginOd", "Datum generiranja logina na ustanovi", "", 8, this);
        // Bound to osoba.datumLoginName, which is the alias produced by the first subquery in
        // openMainCursor, not a column named datumLoginOd.
        addFormField(datumLoginOdFF, osoba.datumLoginName);
        
        FormField datumZadnjeFunkcijeFF = new TextFormField("F.datumZadnjeFunkcije", "Datum dodavanja zadnje funkcije na ustanovi", "", 8, this);
        addFormField(datumZadnjeFunkcijeFF, osoba.datumZadnjeFunkcije);
    }
    
    // za ulogu 3 osnovni upit, inace upit s datumima za tekucu ustanovu
    protected void openMainCursor(Object[] intoObjects) throws SQLException {
        // role is an inherited field; only the exact value 3 takes the inherited query, and every
        // other value takes the custom SQL below.
        if (role == 3) {
            super.openMainCursor(intoObjects);
        } else {
            // Each correlated subquery takes MAX over this person's rows at the current
            // institution: two rows with dates d1 < d2 yield d2, and no rows yield NULL, which
            // leaves the column empty. The OUTER(...) groups keep persons that have no matching
            // osobaMatOrgJed, mjesto or genOrgJed row. vOrgJed osobaIzmjena is an inner join, so a
            // person whose sifIzmjenaUstanova has no vOrgJed row is not listed. The QBE where part
            // follows AND, so it must be a complete condition.
            String sel =
                "SELECT osoba.*, " + 
                " (SELECT MAX (datumLoginOd) FROM rtOrgJed WHERE defLogin_name = osoba.login_name AND sifOrgJed = " + GlobalsAdmin.ustanova.sifOrgJed.getQuotedFormatted() + ") datumLoginName " +
                " , (SELECT MAX (datumOd) FROM CPOsobaUstFunkcija " +
                " WHERE oznOsoba = osoba.oznOsoba" +
                " AND sifOrgJed = " + GlobalsAdmin.ustanova.sifOrgJed.getQuotedFormatted() + ") datumZadnjeFunkcije " +
                ", osoba.oznOsoba, osoba.imeOsoba, osoba.jmbg, osoba.oib, osoba.sifMatUstanova"+
                ", osobaMatOrgJed.nazOrgJed, osobaMatOrgJed.ulicaBr, osobaMatOrgJed.postOzn"+
                ", mjesto.nazMjesto, mjesto.postOzn, genOrgJed.nazOrgJed"+
                ", osoba.sifIzmjenaUstanova"+
                ", osobaIzmjena.nazOrgJed, osobaIzmjena.sifOrgJed, genOrgJed_1.nazOrgJed"+
                ", osobaIzmjena.postOzn, osobaIzmjena.ulicaBr, mjesto_1.nazMjesto, osoba.login_name" +
                " FROM osoba, OUTER(vOrgJed osobaMatOrgJed, OUTER(vMjesto mjesto), OUTER(vOrgJed genOrgJed))" +
                ", vOrgJed osobaIzmjena, OUTER(vMjesto mjesto_1), OUTER(vOrgJed genOrgJed_1)" +
                " WHERE osoba.sifIzmjenaUstanova=osobaIzmjena.sifOrgJed" +
                " AND osobaIzmjena.sifGenOrgJed=genOrgJed_1.sifOrgJed" + 
                " AND osobaIzmjena.oznDrzava=mjesto_1.oznDrzava" +
                " AND osobaIzmjena.postOzn=mjesto_1.postOzn" +
                " AND osoba.sifMatUstanova=osobaMatOrgJed.sifOrgJed" +
                " AND osobaMatOrgJed.sifGenOrgJed=genOrgJed.sifOrgJed" +
                " AND osobaMatOrgJed.oznDrzava=mjesto.oznDrzava" + 
                " AND osobaMatOrgJed.postOzn=mjesto.postOzn" + 
                " AND " + wrapper.getQBEManager().getPredefinedWherePart() +
                " ORDER BY datumZadnjeFunkcije DESC, osobaMatOrgJed.nazOrgJed ASC";
            dbcursor.openAndRelease(sel, inputWrapperFields);
        }
    }
}
