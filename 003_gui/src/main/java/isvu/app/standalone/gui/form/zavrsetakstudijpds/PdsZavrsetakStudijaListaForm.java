/*
 * Shows completion-of-study records as grid rows, using the same joined wrapper and mostly the
 * same field bindings as the single-record form. setFetchFields names the root and each nested
 * wrapper so the joined columns are loaded for every row. In place of tooltips, each column
 * carries its own label. No layout breaks, prefill hooks or lookup queries are defined here, so
 * values come only from fetched data or from what the user types. The constructor builds the
 * wrapper before the fields that dereference it, then calls addToForm.
 */
package isvu.app.standalone.gui.form.zavrsetakstudijpds;

import hr.fer.zpm.app.standalone.gui.control.CatalogComboBoxFormFieldHelper;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.zavrsetakstudijpds.PdsZavrsetakStudijaWrapper;

public class PdsZavrsetakStudijaListaForm
                extends GridForm {

    /**
     * Set in setDefaultWrapper; setDefaultFormFields dereferences it and its nested wrappers, so
     * it must be built first.
     */
    protected PdsZavrsetakStudijaWrapper pdsZavrsetakStudija;


    public PdsZavrsetakStudijaListaForm(FormFrame frame) {
        super(frame);
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
    }

    public void setDefaultWrapper() {
        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
        // The same eleven paths as the single-record form, so both forms expose the same joined
        // columns.
        rwec.setAttachPattern(
                        "/pdsZavrsetakStudija" +
                            "|/pdsZavrsetakStudija/studStudijVUPDS" +
                            "|/pdsZavrsetakStudija/studStudijVUPDS/studStudijVU" +
                            "|/pdsZavrsetakStudija/studStudijVUPDS/studStudijVU/studVU" +
                            "|/pdsZavrsetakStudija/studStudijVUPDS/studStudijVU/studVU/stud" +
                            "|/pdsZavrsetakStudija/studStudijVUPDS/studStudijVU/studVU/orgJed" +
                            "|/pdsZavrsetakStudija/studStudijVUPDS/studStudijVU/studVU/orgJed/genOrgJed" +
                            "|/pdsZavrsetakStudija/pdsTema" +
                            "|/pdsZavrsetakStudija/vrPdsZavrsetakStudij" +
                            "|/pdsZavrsetakStudija/vrPdsZavrsniRad" +
                            "|/pdsZavrsetakStudija/orgJed" );
        this.setWrapper(pdsZavrsetakStudija = new PdsZavrsetakStudijaWrapper(rwec));
        pdsZavrsetakStudija.setDefaultOrderBy();
        // The objects are listed in the same order as the eleven attach paths, one per path,
        // starting with the root; a path added to the pattern needs its wrapper added here for the
        // grid to fetch its columns.
        this.setFetchFields(
                new Object[] {pdsZavrsetakStudija,
                                pdsZavrsetakStudija.studStudijVUPDS,
                                pdsZavrsetakStudija.studStudijVUPDS.studStudijVU,
                                pdsZavrsetakStudija.studStudijVUPDS.studStudijVU.studVU,
                                pdsZavrsetakStudija.studStudijVUPDS.studStudijVU.studVU.stud,
                                pdsZavrsetakStudija.studStudijVUPDS.studStudijVU.studVU.orgJed,
                                pdsZavrsetakStudija.studStudijVUPDS.studStudijVU.studVU.orgJed.genOrgJed,
                                pdsZavrsetakStudija.pdsTema,
                                pdsZavrsetakStudija.vrPdsZavrsetakStudij,
                                pdsZavrsetakStudija.vrPdsZavrsniRad,
                                pdsZavrsetakStudija.orgJed } );

    }


    /**
     * Field order sets the column order; labels here replace the tooltips used in the
     * single-record form, e.g. "Naziv učilišta" for the institution name.
     */
    public void setDefaultFormFields() {

        //VU
        FormField sifVUFF = new TextFormField("F.sifOrgJed", "Visoko učilište", "", 4, this);
        addFormField(sifVUFF, pdsZavrsetakStudija.sifVU);
        FormField orgJedNazOrgJedFF = new TextFormField("F.orgJedNazOrgJed", "Naziv učilišta", "", 18, this);
        addFormField(orgJedNazOrgJedFF, pdsZavrsetakStudija.studStudijVUPDS.studStudijVU.studVU.orgJed.nazOrgJed);
        FormField orgJedNazGenOrgJedFF = new TextFormField("F.orgJedNazGenOrgJed", "Nadređena ustanova", "", 18, this);
        addFormField(orgJedNazGenOrgJedFF, pdsZavrsetakStudija.studStudijVUPDS.studStudijVU.studVU.orgJed.genOrgJed.nazOrgJed);

        FormField jmbagFF = new TextFormField("F.JMBAG", "Student", "", 10, this);
        addFormField(jmbagFF, pdsZavrsetakStudija.JMBAG);
        FormField imeStudFF = new TextFormField("F.imeStud", "Ime", "", 12, this);
        addFormField(imeStudFF, pdsZavrsetakStudija.studStudijVUPDS.studStudijVU.studVU.stud.imeStud);
        FormField prezStudFF = new TextFormField("F.prezStud", "Prezime", "", 12, this);
        addFormField(prezStudFF, pdsZavrsetakStudija.studStudijVUPDS.studStudijVU.studVU.stud.prezStud);

        // Stored codes and display labels pair by index, defaulting to "N" shown as "Ne"; updates
        // to this column are disabled.
        String[] values1 =        {"N",       "1",      "2",      "3",      "4",      "5"     };
        String[] displayValues1 = {"Ne",      "Prvi",   "Drugi",  "Treći",  "Četvrti","Peti"  };
        FormField paralelniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.paralelniStudij", "Paralelni studij", "", 3,
                                                                                      values1, displayValues1, "N", false, this);
        addFormField(paralelniStudijFF, pdsZavrsetakStudija.paralelniStudij);
        paralelniStudijFF.setUpdateEnabled(false);

        FormField sifPDSTemaFF = new TextFormField("F.sifPDSTema", "Šifra teme", "", 5, this);
        addFormField(sifPDSTemaFF, pdsZavrsetakStudija.sifPDSTema);


        FormField nazivTemeFF = new TextFormField("F.nazivTeme", "Naziv teme", "", 40, this);
        addFormField(nazivTemeFF, pdsZavrsetakStudija.nazivTeme);
        // Closed to input, query and update, and with no lookup in this form, the column shows
        // only the fetched topic title.
        nazivTemeFF.setInputEnabled(false);
        nazivTemeFF.setQueryEnabled(false);
        nazivTemeFF.setUpdateEnabled(false);

        // Catalog combo labelled by the catalog's name and sorted by code ascending, bound to the
        // record's own code column.
        FormField sifVrPdsZavrsetakStudijaFF =
            CatalogComboBoxFormFieldHelper.createComboBoxFormField("F.sifVrPdsZavrsetakStudija", "Vrsta završetka studija", "",
                                                                   12, pdsZavrsetakStudija.vrPdsZavrsetakStudij.sifVrPdsZavrsetakStudija,
                                                                   pdsZavrsetakStudija.vrPdsZavrsetakStudij.nazVrPdsZavrsetakStudija,
                                                                   false, true, new WrapperField[] {pdsZavrsetakStudija.vrPdsZavrsetakStudij.sifVrPdsZavrsetakStudija} ,
                                                                   new String[] {"ASC"}, null, this);

        addFormField(sifVrPdsZavrsetakStudijaFF, pdsZavrsetakStudija.sifVrPdsZavrsetakStudija);

        // Same construction as the previous combo but with the first boolean argument set to true.
        FormField sifVrPdsZavrsniRadFF =
            CatalogComboBoxFormFieldHelper.createComboBoxFormField("F.sifVrPdsZavrsniRad", "Vrsta završnog rada", "",
                                                                   12, pdsZavrsetakStudija.vrPdsZavrsniRad.sifVrPdsZavrsniRad,
                                                                   pdsZavrsetakStudija.vrPdsZavrsniRad.nazVrPdsZavrsniRad,
                                                                   true, true, new WrapperField[] {pdsZavrsetakStudija.vrPdsZavrsniRad.sifVrPdsZavrsniRad} ,
                                                                   new String[] {"ASC"}, null, this);
        addFormField(sifVrPdsZavrsniRadFF, pdsZavrsetakStudija.sifVrPdsZavrsniRad);

        FormField datumPredajeNaOcjenuFF = new TextFormField("F.datumPredajeNaOcjenu", "Datum predaje rada na ocjenu", "", 8, this);
        addFormField(datumPredajeNaOcjenuFF, pdsZavrsetakStudija.datumPredajeNaOcjenu);

        FormField datumPromocijeFF = new TextFormField("F.datumPromocije", "Datum promocije", "", 8, this);
        addFormField(datumPromocijeFF, pdsZavrsetakStudija.datumPromocije);
        FormField opisMjestoPromocijeFF = new TextFormField("F.opisMjestoPromocije", "Mjesto promocije", "", 20, this);
        addFormField(opisMjestoPromocijeFF, pdsZavrsetakStudija.opisMjestoPromocije);

        // The code comes from the record, while the name beside it is read through the joined
        // top-level orgJed wrapper.
        FormField sifOrgJedPromocijeFF = new TextFormField("F.sifOrgJedPromocije", "Ustanova koja dodjeljuje kvalifikaciju", "", 5, this);
        addFormField(sifOrgJedPromocijeFF, pdsZavrsetakStudija.sifOrgJedPromocije);
        FormField nazOrgJedPromocijeFF = new TextFormField("F.nazOrgJedPromocije", "Naziv ustanove", "", 20, this);
        addFormField(nazOrgJedPromocijeFF, pdsZavrsetakStudija.orgJed.nazOrgJed);

    }

}
