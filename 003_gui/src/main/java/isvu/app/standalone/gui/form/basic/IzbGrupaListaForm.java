package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.IzbGrupaWrapper;

/**
 * Forma za prikaz izbornih grupa - grid.
 */
public class IzbGrupaListaForm extends GridForm {
    /**
     * Redak u tablici.
     */
    protected IzbGrupaWrapper izbGrupa;

    /**
     * Konstruira objekt klase. 
     * Poziva parent i postavlja potrebne varijable. 
     *
     * @param frame referenca na vanjski prozor u kojem se prikazuje forma
     */
    public IzbGrupaListaForm(FormFrame frame) {
        super(frame);

        // The wrapper must exist before the fields are built, because every field binds to a
        // column of izbGrupa. addToForm runs last, once all fields have been added.
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
    }

    /**
     * Podesava wrapper.
     */
    public void setDefaultWrapper() {
        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
        // Only the orgJed branch below izbGrupa gets a detach pattern. orgJed itself is still
        // listed in the fetch fields below.
        rwec.setDetachPattern("/izbGrupa/orgJed/*");

        // The assignment inside the call keeps izbGrupa as the very wrapper the form uses, so the
        // fields bound later refer to it.
        setWrapper(izbGrupa = new IzbGrupaWrapper(rwec));
        izbGrupa.setDefaultOrderBy();
        // orgJed is fetched because the nazVU column is bound to izbGrupa.orgJed.nazOrgJed.
        setFetchFields(new Object[]{
                    izbGrupa,
                    izbGrupa.orgJed
                });
    }

    /**
     * Podesava polja forme.
     */
    public void setDefaultFormFields() {
        // Visoko učilište 
        FormField sifVUFF = new TextFormField("F.sifVU", // Naziv ekstenzije file-a s indentifikatorima stringova
                "Visoko učilište",
                "",
                4,
                this);
        // Bound with the extra false argument, as are vrPravila, akGodinaOd and
        // mozeZadNaDrugomESS. The other columns use the two-argument form.
        addFormField(sifVUFF, izbGrupa.sifVU, false);

        // Naziv visokog učilišta 
        FormField nazVUFF = new TextFormField("F.nazVU", // Naziv ekstenzije file-a s indentifikatorima stringova
                "Naziv visokog učilišta",
                "",
                25,
                this);
        addFormField(nazVUFF, izbGrupa.orgJed.nazOrgJed);

        // Šifra grupe
        FormField sifIzbGrupaFF = new TextFormField("F.sifIzbGrupa", // Naziv ekstenzije file-a s indentifikatorima stringova
                "Šifra grupe",
                "",
                4,
                this);
        addFormField(sifIzbGrupaFF, izbGrupa.sifIzbGrupa);

        // Naziv izborne grupe 
        FormField nazIzbGrupaFF = new TextFormField("F.nazIzbGrupa", // Naziv ekstenzije file-a s indentifikatorima stringova
                "Naziv izborne grupe",
                "",
                30,
                this);
        addFormField(nazIzbGrupaFF, izbGrupa.nazIzbGrupa);

        // Opis izborne grupe
        FormField opisIzbGrupaFF = new TextFormField("F.opisIzbGrupa", // Naziv ekstenzije file-a s indentifikatorima stringova
                "Opis izborne grupe",
                "",
                30,
                this);
        addFormField(opisIzbGrupaFF, izbGrupa.opisIzbGrupa);

        // Pravilo mora biti zadovoljeno u  - combo box 
        String values1[] = {
            "S", // Indentifikator u datoteci sa stringovima
            "J", // Indentifikator u datoteci sa stringovima
            "O"  // Indentifikator u datoteci sa stringovima
        };
        // Labels pair with values1 by index: "S" shows "SVAKOM OD SEMESTARA", "J" the second, "O"
        // the third. Reordering one array without the other mislabels stored codes.
        String displayValues1[] = {
            "SVAKOM OD SEMESTARA",
            "JEDNOM OD SEMESTARA",
            "OVOM I PRETHODNIM SEMESTRIMA"
        };
        FormField vrPravilaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.vrPravila", // Naziv ekstenzije file-a s indentifikatorima stringova
                "Pravilo mora biti zadovoljeno u",
                "", // Ime ikone
                5,
                values1,
                displayValues1,
                "S",
                false,
                this);

        addFormField(vrPravilaFF, izbGrupa.vrPravila, false);

        // Od akademske godine
        FormField akGodinaOdFF = new TextFormField("F.akGodinaOd", // Naziv ekstenzije file-a s indentifikatorima stringova
                "Od akademske godine",
                "",
                4,
                this);
        addFormField(akGodinaOdFF, izbGrupa.akGodinaOd, false);

// Pravilo može biti zadovoljeno upisom predmeta na drugom (paralelnom) elementu strukture studija - combo box 
        String values2[] = {
            "D", // Indentifikator u datoteci sa stringovima
            "N"  // Indentifikator u datoteci sa stringovima
        };
        // Index-aligned with values2: "D" shows "Može" and "N" shows "Ne može". The default passed
        // below is "N".
        String displayValues2[] = {
            "Može",
            "Ne može"
        };
        // The label "Pravilo" continues in the third argument, which in the vrPravila call holds
        // the icon name.
        FormField mozeZadNaDrugomESSFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.mozeZadNaDrugomESS", // Naziv ekstenzije file-a s indentifikatorima stringova
                "Pravilo",
                "biti zadovoljeno " +
                "upisom predmeta na drugom (paralelnom) elementu strukture studija",
                2,
                values2,
                displayValues2,
                "N",
                false,
                this);

        addFormField(mozeZadNaDrugomESSFF, izbGrupa.mozeZadNaDrugomESS, false);
    }
}
