package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.IzbGrupaPredWrapper;

/**
 * Forma za prikaz predmeta izborne grupe - detalj
 */
public class IzbGrupaPredForm extends FreeForm {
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
    public IzbGrupaPredForm(FormFrame frame) {
        super(frame);

        // The wrapper comes first because setDefaultFormFields reads izbGrupaPred's columns.
        // addToForm runs after every field is added.
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
    }

    /**
     * Podesava wrapper.
     */
    public void setDefaultWrapper() {
        // Unlike the list form, this form sets no expand constraint and no fetch fields, yet it
        // binds a column of the related izvPred row.
        setWrapper(izbGrupaPred = new IzbGrupaPredWrapper());

        izbGrupaPred.setDefaultOrderBy();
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
        addFormField(sifIzbGrupaFF, izbGrupaPred.sifIzbGrupa);
        // Each field is followed by a newline, so this detail form shows one field per row.
        simpleLayoutAddNewline();
        // Akademska godina
        FormField akGodinaFF = new TextFormField("F.akGodina", // Naziv ekstenzije file-a s indentifikatorima stringova
                "Akademska godina",
                "",
                4,
                this);
        addFormField(akGodinaFF, izbGrupaPred.akGodina);

        simpleLayoutAddNewline();
        // Šifra predmeta
        FormField sifPredFF = new TextFormField("F.sifPred", // Naziv ekstenzije file-a s indentifikatorima stringova
                "Šifra predmeta",
                "",
                4,
                this);
        addFormField(sifPredFF, izbGrupaPred.sifPred);
        simpleLayoutAddNewline();
        // Izvedba
        FormField rbrIzvedbaFF = new TextFormField("F.rbrIzvedba", // Naziv ekstenzije file-a s indentifikatorima stringova
                "Izvedba",
                "",
                2,
                this);
        addFormField(rbrIzvedbaFF, izbGrupaPred.rbrIzvedba);
        simpleLayoutAddNewline();
        // Predmet se izvodi u
        FormField izvPredOznElUstNastFF = new TextFormField("F.izvPredOznElUstNast", // Naziv ekstenzije file-a s indentifikatorima stringova
                "Predmet se izvodi u",
                "",
                2,
                this);
        // This is the only field taken from a related row rather than from izbGrupaPred itself.
        addFormField(izvPredOznElUstNastFF, izbGrupaPred.izvPred.oznElUstNast);
        simpleLayoutAddNewline();
        // Napomena za upis na studomatu  
        FormField napomenaUpisStudomatFF = new TextFormField("F.napomenaUpisStudomat", // Naziv ekstenzije file-a s indentifikatorima stringova
                "Napomena za upis na studomatu",
                "",
                20,
                this);
        addFormField(napomenaUpisStudomatFF, izbGrupaPred.napomenaUpisStudomat);
        simpleLayoutAddNewline();
    }
}
