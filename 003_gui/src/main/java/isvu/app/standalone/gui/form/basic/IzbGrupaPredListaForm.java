package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.IzbGrupaPredWrapper;

/**
 * Forma za prikaz predmeta izborne grupe - grid.
 */
public class IzbGrupaPredListaForm extends GridForm {
    /**
     * Redak u tablici.
     */
    protected IzbGrupaPredWrapper izbGrupaPred;

    /**
     * Konstruira objekt klase. 
     * Poziva parent i postavlja potrebne varijable. 
     *
     * @param frame referenca na vanjski prozor u kojem se prikazuje forma
     */
    public IzbGrupaPredListaForm(FormFrame frame) {
        super(frame);

        // Fields bind to izbGrupaPred, so the wrapper must be set before them. addToForm must come
        // after the last field.
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
    }

    /**
     * Podesava wrapper.
     */
    public void setDefaultWrapper() {
        setWrapper(izbGrupaPred = new IzbGrupaPredWrapper());

        izbGrupaPred.setDefaultOrderBy();

        // izvPred is fetched for the oznElUstNast column. izbGrupaAkGodina is fetched too,
        // although no column here binds to it.
        setFetchFields(new Object[]{
                    izbGrupaPred,
                    izbGrupaPred.izvPred,
                    izbGrupaPred.izbGrupaAkGodina
                });
    }

    /**
     * Podesava polja forme.
     */
    public void setDefaultFormFields() {
        // Grupa izbornih predmeta
        FormField sifIzbGrupaFF = new TextFormField("F.sifIzbGrupa", // Naziv ekstenzije file-a s indentifikatorima stringova
                "Grupa izbornih predmeta",
                "",
                4,
                this);
        // In the grid there are no layout newlines. Columns follow the order in which fields are
        // added.
        addFormField(sifIzbGrupaFF, izbGrupaPred.sifIzbGrupa);

        // Akademska godina
        FormField akGodinaFF = new TextFormField("F.akGodina", // Naziv ekstenzije file-a s indentifikatorima stringova
                "Akademska godina",
                "",
                4,
                this);
        addFormField(akGodinaFF, izbGrupaPred.akGodina);

        // Šifra predmeta
        FormField sifPredFF = new TextFormField("F.sifPred", // Naziv ekstenzije file-a s indentifikatorima stringova
                "Šifra predmeta",
                "",
                4,
                this);
        addFormField(sifPredFF, izbGrupaPred.sifPred);

        // Izvedba
        FormField rbrIzvedbaFF = new TextFormField("F.rbrIzvedba", // Naziv ekstenzije file-a s indentifikatorima stringova
                "Izvedba",
                "",
                2,
                this);
        addFormField(rbrIzvedbaFF, izbGrupaPred.rbrIzvedba);

        // Predmet se izvodi u
        FormField izvPredOznElUstNastFF = new TextFormField("F.izvPredOznElUstNast", // Naziv ekstenzije file-a s indentifikatorima stringova
                "Predmet se izvodi u",
                "",
                2,
                this);
        // Reads through izvPred, which is why izvPred is in the fetch fields.
        addFormField(izvPredOznElUstNastFF, izbGrupaPred.izvPred.oznElUstNast);

        // Napomena za upis na studomatu  
        FormField napomenaUpisStudomatFF = new TextFormField("F.napomenaUpisStudomat", // Naziv ekstenzije file-a s indentifikatorima stringova
                "Napomena za upis na studomatu",
                "",
                20,
                this);
        addFormField(napomenaUpisStudomatFF, izbGrupaPred.napomenaUpisStudomat);
    }
}
