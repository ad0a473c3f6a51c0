/*
 * Lists tuition-record header rows as a grid, one column per bound field, so many students can be
 * browsed at once. The constructor builds the wrapper, its sort order and its fetch list first,
 * then the columns, then registers them with addToForm. Compared with EvidSkolarinaGlavaForm, it
 * joins the institution without its generic institution and adds the student's OIB. It also shows
 * the teaching year as plain text, drops the currency from the amount labels, and uses the
 * wrapper's own default order.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.stud.EvidSkolarinaGlavaWrapper;

public class EvidSkolarinaGlavaListaForm extends GridForm {
  protected EvidSkolarinaGlavaWrapper evidSkolarinaGlava;

  public EvidSkolarinaGlavaListaForm(FormFrame frame) {
    super(frame);
    setDefaultWrapper();
    setDefaultFormFields();
    addToForm();
  }

  public void setDefaultWrapper() {
    RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
    // Joins only the institution row and the student row, so the institution name, OIB and the
    // student's names can be bound as columns.
    rwec.setAttachPattern("/evidSkolarinaGlava/studVU/orgJed|/evidSkolarinaGlava/studVU/stud");
    evidSkolarinaGlava = new EvidSkolarinaGlavaWrapper(rwec);
    setWrapper(evidSkolarinaGlava);
    // Prints the joined wrapper tree to standard output every time this form is built.
    System.out.println(getWrapper().getWrapperTree());
    evidSkolarinaGlava.setDefaultOrderBy();
    // The fetch list holds the wrapper itself plus the four joined columns the grid shows:
    // institution name, OIB, first name and last name.
    setFetchFields(new Object[] { evidSkolarinaGlava, evidSkolarinaGlava.studVU.orgJed.nazOrgJed, evidSkolarinaGlava.studVU.stud.OIB,
                    evidSkolarinaGlava.studVU.stud.imeStud,  evidSkolarinaGlava.studVU.stud.prezStud});
  }

  public void setDefaultFormFields() {
    // Each field becomes one grid column bound to one wrapper column; the "F." names match those
    // used by the single-record form.
    FormField sifVUFF = new TextFormField("F.sifVU", "Šifra visokog učilišta", "", 4, this);
    addFormField(sifVUFF, evidSkolarinaGlava.sifVU);
    FormField nazOrgJedFF = new TextFormField("F.nazOrgJed", "Naziv visokog učilišta", "", 33, this);
    addFormField(nazOrgJedFF, evidSkolarinaGlava.studVU.orgJed.nazOrgJed);
    FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 15, this);
    addFormField(JMBAGFF, evidSkolarinaGlava.JMBAG);
    FormField oibFF = new TextFormField("F.OIBStud", "OIB studenta", "", 15, this);
    addFormField(oibFF, evidSkolarinaGlava.studVU.stud.OIB);
    oibFF.setDefaultToolTip("OIB");
    FormField imeStudFF = new TextFormField("F.imeStud", "Ime studenta", "", 20, this);
    addFormField(imeStudFF, evidSkolarinaGlava.studVU.stud.imeStud);
    imeStudFF.setDefaultToolTip("Ime");
    FormField prezStudFF = new TextFormField("F.prezStud", "Prezime studenta", "", 20, this);
    addFormField(prezStudFF, evidSkolarinaGlava.studVU.stud.prezStud);
    prezStudFF.setDefaultToolTip("Prezime");
    FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
    addFormField(akGodinaFF, evidSkolarinaGlava.akGodina);
    FormField nastGodinaFF = new TextFormField("F.nastGodina", "Nastavna godina", "", 2, this);
    addFormField(nastGodinaFF, evidSkolarinaGlava.nastGodina);
    // The stored values and labels are parallel arrays matched by index, with "N" ("Ne") as the
    // default.
    String[] values2 = { "N", "1", "2", "3", "4", "5" };
    String[] displayValues2 = { "Ne", "Prvi", "Drugi", "Treći", "Četvrti", "Peti" };
    FormField paralelniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.paralelniStudij",
        "Paralelan studij", "", 2, values2, displayValues2, "N", false, this);
    addFormField(paralelniStudijFF, evidSkolarinaGlava.paralelniStudij);
    FormField sifUpGodFF = new TextFormField("F.sifUpGod", "Šifra upisa godine", "", 4, this);
    addFormField(sifUpGodFF, evidSkolarinaGlava.sifUpGod, false);
    FormField iznosSkolarinaVUFF = new TextFormField("F.iznosSkolarinaVU", "Školarine u Školarina na VU", "", 7,
        this);
    addFormField(iznosSkolarinaVUFF, evidSkolarinaGlava.iznosSkolarinaVU);
    FormField promjenaSkolarinaRjesGodStudijFF = new TextFormField("F.promjenaSkolarinaRjesGodStudij",
        "Promjena školarine po rješenjima za prikazane godine i studij", "", 7, this);
    addFormField(promjenaSkolarinaRjesGodStudijFF, evidSkolarinaGlava.promjenaSkolarinaRjesGodStudij);
    FormField dugovanjeGodStudijFF = new TextFormField("F.dugovanjeGodStudij", "Dugovanje za prikazane godine i studij", "",
        7, this);
    addFormField(dugovanjeGodStudijFF, evidSkolarinaGlava.dugovanjeGodStudij);
    FormField potrazivanjeGodStudijFF = new TextFormField("F.potrazivanjeGodStudij", "Potraživanje za prikazane godine i studij", "",
        7, this);
    addFormField(potrazivanjeGodStudijFF, evidSkolarinaGlava.potrazivanjeGodStudij);
    // The two balance columns show the stored amounts without the currency suffix or the formula
    // shown in the single-record form's labels.
    FormField saldoFF = new TextFormField("F.saldo", "Saldo studenta", "", 5, this);
    addFormField(saldoFF, evidSkolarinaGlava.saldo);
    FormField saldoNaDanFF = new TextFormField("F.saldoNaDan", "Saldo studenta na današnj dan", "", 5, this);
    addFormField(saldoNaDanFF, evidSkolarinaGlava.saldoNaDan);
  }

}
