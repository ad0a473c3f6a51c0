/*
 * Builds a form showing one student's enrolment in a study, bound to a row wrapper with related
 * rows, with an optional section on the admission procedure. The constructor sets up the wrapper
 * first, then creates every field bound to that wrapper's fields, then calls addToForm. This order
 * matters because each field binding reads studStudijVU, which only setDefaultWrapper assigns.
 * After input, afterFieldInput fills the second admission year from the first one.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.CatalogComboBoxFormFieldHelper;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormField;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.FormLabel;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.StudStudijVUWrapper;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/*
 * Forma za upis ili podatke o upisu na studij.
 */

public class StudStudijVUForm extends FreeForm {
  /**
   * Main row wrapper, assigned in setDefaultWrapper and shared by every field binding in
   * setDefaultFormFields; it stays null until setDefaultWrapper runs.
   */
  protected StudStudijVUWrapper studStudijVU;

  /**
   * Read only while setDefaultFormFields runs in the constructor, so changing it later does not
   * add or remove the admission section.
   */
  private boolean podaciORazredbenom;

  /**
   * Delegates with true, so forms built this way always include the admission procedure section.
   */
  public StudStudijVUForm(FormFrame frame) {
    this(frame, true);
  }

  public StudStudijVUForm(FormFrame frame, boolean podaciORazredbenom) {
    super(frame);

    this.podaciORazredbenom = podaciORazredbenom;

    // setDefaultFormFields dereferences studStudijVU on almost every line, so calling it before
    // setDefaultWrapper would throw a NullPointerException.
    setDefaultWrapper();
    setDefaultFormFields();
    addToForm();
  }

  public void setDefaultWrapper() {
    RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
    // Each related path that the fields below read from is listed here: org unit name, student
    // name, special status, index type, the admission result's element, level and kind, the
    // level-of-study enrolment row and the long level name. A field bound to some other related
    // path would need its path added here as well.
    rwec.setAttachPattern("/studStudijVU|/studStudijVU/studVU/stud|/studStudijVU/studVU/orgJed|/studStudijVU/tipIndeks|/studStudijVU/rezultatRazred/smjer/razStudij/vrStudij|/studStudijVU/studPosStat/posStat|/studStudijVU/studStudijVUPPU/razStudij|/studStudijVU/dugiRazStudij");
    // The assignment inside the call keeps the protected field and the form's wrapper as the same
    // object, so later bindings and afterFieldInput see the same data.
    setWrapper(studStudijVU = new StudStudijVUWrapper(rwec));

    // Rows are sorted by org unit name, then surname, then first name, and then by the
    // parallel-study flag, which separates one student's multiple studies at the same unit.
    studStudijVU.setOrderBy(new WrapperField[] {
      studStudijVU.studVU.orgJed.nazOrgJed,
      studStudijVU.studVU.stud.prezStud,
      studStudijVU.studVU.stud.imeStud,
      studStudijVU.paralelniStudij
    });
  }

  public void setDefaultFormFields() {
    FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 7, this);
    addFormField(sifVUFF, studStudijVU.sifVU);
    sifVUFF.setDefaultToolTip("Šifra");

    FormField  orgJedNazOrgJedFF = new TextFormField("F.orgJedNazOrgJed", "", "", 25, this);
    addFormField( orgJedNazOrgJedFF,  studStudijVU.studVU.orgJed.nazOrgJed);
    orgJedNazOrgJedFF.setDefaultToolTip("Naziv");

    simpleLayoutAddNewline();

    FormField  JMBAGFF = new TextFormField("F.JMBAG", "Student", "", 7, this);
    addFormField( JMBAGFF,  studStudijVU.JMBAG);
    JMBAGFF.setDefaultToolTip("JMBAG");

    FormField  studImeStudFF = new TextFormField("F.studImeStud", "", "", 10, this);
    addFormField( studImeStudFF,  studStudijVU.studVU.stud.imeStud);
    studImeStudFF.setDefaultToolTip("Ime");

    FormField  studPrezStudFF = new TextFormField("F.studPrezStud", "", "", 14, this);
    addFormField( studPrezStudFF,  studStudijVU.studVU.stud.prezStud);
    studPrezStudFF.setDefaultToolTip("Prezime");

    simpleLayoutAddNewline();

    // values and displayValues are parallel arrays matched by index. For example, stored "3" is
    // shown as "Treći", and stored "N" as "Ne". The default passed below is "N".
    String[] values = new String[] { "N", "1", "2", "3", "4", "5" };
    String[] displayValues = new String[] { "Ne", "Prvi", "Drugi", "Treći", "Četvrti", "Peti" };

    FormField paralelniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.paralelniStudij", "Paralelni studij", "", 3, values, displayValues, "N", false, this);
    addFormField(paralelniStudijFF, studStudijVU.paralelniStudij);

    ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
    ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");

    String[] values2 = new String[] { "D", "N" };
    String[] displayValues2 = new String[] { "Da", "Ne" };

    // The icon array is parallel to values2, so "D" shows yesIcon and "N" shows noIcon. The two
    // calls that follow turn off input and update, which makes this field display-only.
    FormField oznGlavniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.oznGlavniStudij", "Glavni", "", 3, values2, displayValues2, new Icon[] { yesIcon, noIcon }, "D", false, false, this);
    addFormField(oznGlavniStudijFF, studStudijVU.oznGlavniStudij);

    oznGlavniStudijFF.setInputEnabled(false);
    oznGlavniStudijFF.setUpdateEnabled(false);
    oznGlavniStudijFF.setDefaultToolTip("Glavni studij na VU");

    String[] valuesPosStat = new String[] { "D", "N" };
    String[] displayValuesPosStat = new String[] { "koristi", "ne koristi" };

    // Unlike the other combo boxes, this one gets null as its default, so no value is preselected.
    // Input and update are then switched on explicitly.
    FormField koristiPosStatFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.koristiPosStat", "Poseban status", "", 5, valuesPosStat, displayValuesPosStat, new Icon[] { yesIcon, noIcon }, null, false, false, this);
    addFormField(koristiPosStatFF, studStudijVU.koristiPosStat);

    koristiPosStatFF.setUpdateEnabled(true);
    koristiPosStatFF.setInputEnabled(true);
    koristiPosStatFF.setDefaultToolTip("Student koristi pos. status pri upisu na studij");

    // Catalog combo that takes its codes from sifPosStat and its labels from nazPosStat, sorted by
    // name. The sort-field array and the "ASC" array are matched by index, so they must keep the
    // same length. The chosen code is stored in studStudijVU.sifPosStat.
    FormField  sifPosStatFF = CatalogComboBoxFormFieldHelper.createComboBoxFormField("F.sifPosStat", "", "", 35,  studStudijVU.studPosStat.posStat.sifPosStat, studStudijVU.studPosStat.posStat.nazPosStat, false, true, new WrapperField[] { studStudijVU.studPosStat.posStat.nazPosStat }, new String[] { "ASC" }, null, this);
    addFormField( sifPosStatFF,  studStudijVU.sifPosStat);
    sifPosStatFF.setDefaultToolTip("Posebni status");

    simpleLayoutAddNewline();

    // Unlike the special-status catalog, this one is sorted by its code, oznTipIndeks, and not by
    // its description.
    ComboBoxFormField oznTipIndeksFF = CatalogComboBoxFormFieldHelper.createComboBoxFormField("F.oznTipIndeks", "Tip indeksa", "", 26, studStudijVU.tipIndeks.oznTipIndeks, studStudijVU.tipIndeks.opisTipIndeks, false, true, new WrapperField[] { studStudijVU.tipIndeks.oznTipIndeks }, new String[] { "ASC" }, null, this);
    addFormField(oznTipIndeksFF, studStudijVU.oznTipIndeks);

    FormField ispravaTemeljZaUpisFF = new TextFormField("F.ispravaTemeljZaUpis", "Upis temeljem isprave", "", 35, this);
    addFormField(ispravaTemeljZaUpisFF, studStudijVU.ispravaTemeljZaUpis);
    ispravaTemeljZaUpisFF.setDefaultToolTip("Upis temeljem isprave");

    simpleLayoutAddNewline();

    // Despite its variable name, this field is bound to serijskiBrojIndeksa.
    FormField sifStrStudijFF = new TextFormField("F.serijskiBrojIndeksa", "Serijski broj indeksa", "", 10, this);
    addFormField(sifStrStudijFF, studStudijVU.serijskiBrojIndeksa);
    sifStrStudijFF.setDefaultToolTip("Serijski broj indeksa");

    simpleLayoutAddSpaces(16);

    // Display-only: input and update are both disabled right after binding.
    FormField datPravaDoFF = new TextFormField("F.datPravaDo", "Studentska prava na studiju do", "", 7, this);
    addFormField(datPravaDoFF, studStudijVU.datPravaDo);

    datPravaDoFF.setInputEnabled(false);
    datPravaDoFF.setUpdateEnabled(false);

    simpleLayoutAddSpaces(4);

    String[] values3 = new String[] { "1", "2" };
    String[] displayValues3 = new String[] { "Završio studij", "Ispis sa VU" };

    // "1" means finished the study and "2" means withdrawn from the institution, with "1" as the
    // default. This call passes true where the other single-default combos pass false. Input and
    // update are disabled afterwards.
    FormField razlogPrestanakPravaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.razlogPrestanakPrava", "Razlog prestanka prava", "", 6, values3, displayValues3, "1", true, this);
    addFormField(razlogPrestanakPravaFF, studStudijVU.razlogPrestanakPrava);

    razlogPrestanakPravaFF.setInputEnabled(false);
    razlogPrestanakPravaFF.setUpdateEnabled(false);

    simpleLayoutAddNewline();

    // The next several fields carry a report long name, and this one matches its on-screen label.
    FormField nazSmjerFF = new TextFormField("F.nazSmjer", "Upisani el. strukt. studija", "", 34, this);
    addFormField(nazSmjerFF, studStudijVU.nazSmjer);
    nazSmjerFF.setUserDefinedReportLongName("Upisani el. strukt. studija");

    FormField zadnjaAkGodinaFF = new TextFormField("F.zadnjaAkGodina", "Akademska godina", "", 5, this);
    addFormField(zadnjaAkGodinaFF, studStudijVU.zadnjaAkGodina);
    zadnjaAkGodinaFF.setUserDefinedReportLongName("Akademska godina");

    FormField zadnjaNastGodinaFF = new TextFormField("F.zadnjaNastGodina", "Nastavna godina", "", 2, this);
    addFormField(zadnjaNastGodinaFF, studStudijVU.zadnjaNastGodina);
    zadnjaNastGodinaFF.setUserDefinedReportLongName("Nastavna godina");

    simpleLayoutAddSpaces(1);

    FormField saldoUkStudStudijFF = new TextFormField("F.saldoUkStudStudij", "Saldo", "", 9, this);
    addFormField(saldoUkStudStudijFF, studStudijVU.saldoUkStudStudij);
    saldoUkStudStudijFF.setUserDefinedReportLongName("Saldo");

    simpleLayoutAddNewline();

    FormField prosjekOcjenaZaStudijFF = new TextFormField("F.prosjekOcjenaZaStudij", "Prosjek ocjena", "", 5, this);
    addFormField(prosjekOcjenaZaStudijFF, studStudijVU.prosjekOcjenaZaStudij);
    prosjekOcjenaZaStudijFF.setUserDefinedReportLongName("Prosjek ocjena");

    FormField tezinskiProsjekOcjenaZaStudijFF = new TextFormField("F.tezinskiProsjekOcjenaZaStudij", "Težinski prosjek ocjena", "", 5, this);
    addFormField(tezinskiProsjekOcjenaZaStudijFF, studStudijVU.tezinskiProsjekOcjenaZaStudij);
    tezinskiProsjekOcjenaZaStudijFF.setUserDefinedReportLongName("Težinski prosjek ocjena");

    simpleLayoutAddSpaces(9);

    FormField akGodUpisStudNaVrStudijFF = new TextFormField("F.akGodUpisStudNaVrStudij", "Akademska godina prvog upisa na ovu vrstu studija", "", 4, this);
    addFormField(akGodUpisStudNaVrStudijFF, studStudijVU.akGodUpisStudNaVrStudij);
    akGodUpisStudNaVrStudijFF.setUserDefinedReportLongName("Akademska godina prvog upisa na vrstu studij");

    simpleLayoutAddNewline(2);

    // Podaci o upisu na razinu studija

    JLabel labelaPPU = new FormLabel("Podaci o upisu na razinu studija");
    // The heading label and the two graphic lines beside it all take 8 as their first argument.
    // The admission section below repeats the same pattern with 10.
    addFormLabel(labelaPPU, 8, 8, 31, 1);

    addGraphicLine(8, 2, 5);
    addGraphicLine(8, 28, 55);

    FormField rbrStudijPPUFF = new TextFormField("F.rbrStudijPPU", "R.br. studija", "", 3, this);
    addFormField(rbrStudijPPUFF, studStudijVU.rbrStudijPPU);
    rbrStudijPPUFF.setUserDefinedReportLongName("Redni broj studija");

    // Level catalog using the long level name as its label, sorted by code. It passes true as its
    // first boolean, where the other catalogs pass false. The chosen code is stored in
    // sifRazStudij on the main row.
    ComboBoxFormField sifRazStudijPPUFF = CatalogComboBoxFormFieldHelper.createComboBoxFormField("F.sifRazStudijPPU", "Razina", "", 23, studStudijVU.dugiRazStudij.sifRazStudij, studStudijVU.dugiRazStudij.dugiNazivRazStudij, true, true, new WrapperField[] { studStudijVU.dugiRazStudij.sifRazStudij }, new String[] { "ASC" }, null, this);
    addFormField(sifRazStudijPPUFF, studStudijVU.sifRazStudij);

    FormField datUpisStudijPPUFF = new TextFormField("F.datUpisStudijPPU", "Datum upisa", "", 7, this);
    // These two fields read from the studStudijVUPPU related row, which is attached through the
    // expand pattern in setDefaultWrapper.
    addFormField(datUpisStudijPPUFF, studStudijVU.studStudijVUPPU.datUpisStudijPPU);
    datUpisStudijPPUFF.setUserDefinedReportLongName("Datum upisa na studij");

    FormField akGodinaUpisStudijPPUFF = new TextFormField("F.akGodinaUpisStudijPPU", "Ak. god. upisa", "", 5, this);
    addFormField(akGodinaUpisStudijPPUFF, studStudijVU.studStudijVUPPU.akGodinaUpisStudijPPU);
    akGodinaUpisStudijPPUFF.setUserDefinedReportLongName("Akademska godina upisa na studij");

    simpleLayoutAddNewline(2);

    // Podaci o razredbenom postupku

    if (podaciORazredbenom) {
      // Built only when podaciORazredbenom is true. afterFieldInput refers by name to
      // F.akGodinaRazred and F.akGodinaRazred2, which are created only in this branch.
      JLabel labela = new FormLabel("Podaci o prijavi na razredbeni postupak");
      addFormLabel(labela, 10, 9, 31, 1);

      addGraphicLine(10, 2, 5);
      addGraphicLine(10, 28, 55);

      FormField akGodinaRazredFF = new TextFormField("F.akGodinaRazred", "Akademska godina", "", 4, this);
      addFormField(akGodinaRazredFF, studStudijVU.akGodinaRazred);

      FormField akGodinaRazred2FF = new TextFormField("F.akGodinaRazred2", "/", "", 4, this);
      // Bound to the admission result row rather than the main row. afterFieldInput fills it
      // automatically from the field above.
      addFormField(akGodinaRazred2FF, studStudijVU.rezultatRazred.akGodina2);
      akGodinaRazred2FF.setUserDefinedReportLongName("/");

      FormField rbrRokRazredFF = new TextFormField("F.rbrRokRazred", "R.br. roka", "", 2, this);
      addFormField(rbrRokRazredFF, studStudijVU.rbrRokRazred);

      FormField rbrPrijavaRazredFF = new TextFormField("F.rbrPrijavaRazred", "R.br. prijave", "", 6, this);
      addFormField(rbrPrijavaRazredFF, studStudijVU.rbrPrijavaRazred);

      simpleLayoutAddNewline();

      FormField sifSmjerRazredFF = new TextFormField("F.sifSmjerRazred", "Element strukt. studija", "", 3, this);
      addFormField(sifSmjerRazredFF, studStudijVU.sifSmjerRazred);
      // The element code cannot be updated, while the name next to it is read through the
      // admission result's smjer path.
      sifSmjerRazredFF.setUpdateEnabled(false);

      FormField smjerNazSmjerFF = new TextFormField("F.smjerNazSmjer", "", "", 36, this);
      addFormField(smjerNazSmjerFF, studStudijVU.rezultatRazred.smjer.nazSmjer);

      // Mode of delivery: "R" is regular, "I" is part-time and "Z" is bridging, with "R" as the
      // default.
      String[] values1 = new String[] { "R", "I", "Z" };
      String[] displayValues1 = new String[] { "Redovni", "Izvanredni", "Razlikovni" };

      FormField smjerNacinIzvedbeFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.smjerNacinIzvedbe", "", "", 5, values1, displayValues1, "R", false, this);
      addFormField(smjerNacinIzvedbeFF, studStudijVU.rezultatRazred.smjer.nacinIzvedbe);

      // The order here is reversed compared with other yes/no combos. Stored "2" shows "Da" with
      // yesIcon, and "1" shows "Ne" with noIcon, so the default "1" means no.
      String[] val21 = new String[] { "2", "1" };
      String[] dispValDaNe = new String[] { "Da", "Ne" };

      FormField upisParalelnogESSFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.upisParalelnogESS", "Upisuje se paralelno s drugim", "", 3, val21, dispValDaNe, new Icon[] { yesIcon, noIcon }, "1", false, false, this);
      addFormField(upisParalelnogESSFF, studStudijVU.rezultatRazred.smjer.upisParalelnogESS);
      simpleLayoutAddNewline();

      FormField sifRazStudijFF = new TextFormField("F.sifRazStudij", "Razina studija", "", 3, this);
      addFormField(sifRazStudijFF, studStudijVU.rezultatRazred.smjer.sifRazStudij);
      sifRazStudijFF.setDefaultToolTip("Šifra razine studija");

      FormField nazRazStudijFF = new TextFormField("F.nazRazStudij", "", "", 18, this);
      addFormField(nazRazStudijFF, studStudijVU.rezultatRazred.smjer.razStudij.nazRazStudij);
      nazRazStudijFF.setDefaultToolTip("Naziv razine studija");

      FormField nazVrStudijFF = new TextFormField("F.nazVrStudij", "", "", 11, this);
      addFormField(nazVrStudijFF, studStudijVU.rezultatRazred.smjer.razStudij.vrStudij.nazVrStudij);
      nazVrStudijFF.setDefaultToolTip("Naziv vrste studija");

      simpleLayoutAddSpaces(4);

      String[] valModel = new String[] { "1", "2" };
      String[] dispValModel = new String[] { "Prema nastavnom programu", "Upis predmeta prema preduvjetima" };

      // "1" means enrolment by curriculum and "2" means enrolling courses by prerequisites, with
      // "1" as the default.
      FormField modelStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.modelStudij", "Model upisa", "", 17, valModel, dispValModel, "1", false, this);
      addFormField(modelStudijFF, studStudijVU.rezultatRazred.smjer.modelStudij);
    }
  }

  /**
   * When input finishes while F.akGodinaRazred has focus and holds a value, this sets
   * F.akGodinaRazred2 to that value plus one, so an entry v yields v+1. The isNull check keeps
   * getIntValue from running on an empty year. wrapperToForm is called right after setValue, and
   * in any other focused field nothing happens.
   */
  @Override
  public void afterFieldInput() {
    if (isFocusedField("F.akGodinaRazred") && !studStudijVU.akGodinaRazred.isNull()) {
      setValue(getFormField("F.akGodinaRazred2"), studStudijVU.akGodinaRazred.getIntValue() + 1);
      wrapperToForm();
    }
  }

}
