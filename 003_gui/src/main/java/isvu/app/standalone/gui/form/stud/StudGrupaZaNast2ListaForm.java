/*
 * Defines the detail grid of students assigned to teaching groups, shown under the header form
 * registered in the same frame as "studGrZaNastGl". The constructor builds the wrapper and fields,
 * adds them, initialises the check-area tree and disables the node for the header relation. In the
 * grid, insert and delete are refused and editing is allowed. An edit first locks the header row
 * and checks that group rows still exist for the header's key (beforeUpdateGrid). beforeUpdateRow
 * then saves the row's group code into old_oznGrupa. afterFieldInput compares against that saved
 * code and, when the group changes, calls a stored procedure to refill the performers column. In
 * insert state, afterUpdateCheck counts rows with the same student and header key and rejects
 * duplicates.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.StudGrupaZaNast2Wrapper;

import java.sql.SQLException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class StudGrupaZaNast2ListaForm extends GridForm {

  protected StudGrupaZaNast2Wrapper studGrupaZaNast2;
  /**
   * Group code saved before a row edit, shared between beforeUpdateRow and afterFieldInput. For
   * example, old "A" and a new input "B" differ, so performers are refetched and old becomes "B".
   * Entering "B" again then matches and triggers no fetch.
   */
  CharField old_oznGrupa = new CharField();

  public StudGrupaZaNast2ListaForm(FormFrame frame) {
    super(frame);
    setDefaultWrapper();
    setDefaultFormFields();
    addToForm();
    // The tree must be initialised before a node can be disabled in it. The disabled path is the
    // header relation, whose fields the header form already shows.
    checkAreaTreeInit();
    disableCheckAreaNode("/studGrupaZaNast2/studGrZaNastGl");
    setUserDefinedReportLongName("Popis studenata");
  }

  public void setDefaultWrapper() {
    RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
    // Attaches the student's personal data, the header group row and the student's enrolment at
    // the institution. Fetch fields and form fields below read through these three paths.
    rwec.setAttachPattern("/studGrupaZaNast2/studOP|/studGrupaZaNast2/studGrZaNastGl|"+
                          "/studGrupaZaNast2/studVUOP");
    studGrupaZaNast2 = new StudGrupaZaNast2Wrapper(rwec);
    setWrapper(studGrupaZaNast2);

    // Rows sort by group, then surname, then first name. No direction array is passed here.
    studGrupaZaNast2.setOrderBy(new WrapperField[] {
        studGrupaZaNast2.oznGrupa,
        studGrupaZaNast2.studOP.prezStud,
        studGrupaZaNast2.studOP.imeStud
                                });
    // Fetches the whole row and the personal data, but only two columns of the enrolment relation:
    // the withdrawal date and the local student number.
    setFetchFields(new Object[] {
        studGrupaZaNast2,
        studGrupaZaNast2.studOP,
        studGrupaZaNast2.studVUOP.datIspis,
        studGrupaZaNast2.studVUOP.mbrStudStari});

  }

  public void setDefaultFormFields() {
    FormField JMBAGFF = new TextFormField(
        "F.JMBAG",
        "JMBAG",
        "", 12, this);
    addFormField(JMBAGFF, studGrupaZaNast2.JMBAG
        );


    FormField imeStudFF = new TextFormField(
        "F.imeStud",
        "Ime",
        "", 15, this);
    addFormField(imeStudFF, studGrupaZaNast2.studOP.imeStud );

    FormField prezStudFF = new TextFormField(
        "F.prezStud",
        "Prezime",
        "", 15, this);
    addFormField(prezStudFF, studGrupaZaNast2.studOP.prezStud );

    FormField mbrStudStariFF = new TextFormField(
        "F.mbrStudStari",
        "Lokalni matični broj",
        "", 17, this);
    addFormField(mbrStudStariFF, studGrupaZaNast2.studVUOP.mbrStudStari,
                 false,
                 false
        );

    //Šifra VU
    FormField sifVUFF = new TextFormField(
        "F.sifVU",
        "Šifra VU",
        "", 4, this);
    addFormField(sifVUFF, studGrupaZaNast2.sifVU);

    //Šifra predmeta
    FormField sifPredFF = new TextFormField(
        "F.sifPred",
        "Šifra predmeta",
        "", 4, this);
    addFormField(sifPredFF, studGrupaZaNast2.sifPred);

    //Izvedba
    FormField rbrIzvedbaFF = new TextFormField(
        "F.rbrIzvedba",
        "Izvedba",
        "", 2, this);
    addFormField(rbrIzvedbaFF, studGrupaZaNast2.rbrIzvedba);

    //Komponenta
    FormField rbrKompIzvPredFF = new TextFormField(
        "F.rbrKompIzvPred",
        "Komponenta",
        "", 2, this);
    addFormField(rbrKompIzvPredFF, studGrupaZaNast2.rbrKompIzvPred);

    //Akademska godina i redni broj semestra u godini
    FormField akGodinaFF = new TextFormField(
        "F.akGodina",
        "Akademska godina",
        "", 4, this);
    addFormField(akGodinaFF, studGrupaZaNast2.akGodina);

    FormField rbrElUstNastFF = new TextFormField(
        "F.rbrElUstNast",
        "Rbr. semestra u ak. godini",
        "", 1, this);
    addFormField(rbrElUstNastFF, studGrupaZaNast2.rbrElUstNast);

    //Vrsta nastave
    FormField oznVrNastFF = new TextFormField(
        "F.oznVrNast",
        "Vrsta nastave",
        "", 4, this);
    addFormField(oznVrNastFF, studGrupaZaNast2.oznVrNast);

    //Grupa kojoj student pripada
    FormField oznGrupaFF = new TextFormField(
        "F.oznGrupa",
        "Grupa",
        "", 10, this);
    addFormField(oznGrupaFF, studGrupaZaNast2.oznGrupa);

    FormField sifStatUpPredFF = new TextFormField(
        "F.sifStatUpPred",
        "Status predmeta",
        "", 15, this);
    addFormField(sifStatUpPredFF, studGrupaZaNast2.sifStatUpPred);
    sifStatUpPredFF.setUserDefinedReportLongName("Status up. predmeta");

    FormField opisStatUpPredFF = new TextFormField(
        "F.opisStatUpPred",
        "Opis statusa predmeta",
        "", 35, this);
    addFormField(opisStatUpPredFF, studGrupaZaNast2.opisStatUpPred);
    opisStatUpPredFF.setUserDefinedReportLongName("Opis statusa up. predmeta");

    // Stored values and display texts pair by index, so "1" shows as "Prvi put" and "5" as the
    // last text. "1" is also passed as the default value.
    String[] values = {"1", "2", "3", "4", "5"};
    String[] displayValues =
      {"Prvi put",
      "Ponovno zbog pada na ispitu pred povjerenstvom",
      "Ponovo zbog neispunjenja nastavnih obveza",
      "Ponovo na studentov zahtjev",
      "Ponovo zbog nepolaganja predmeta"
      };
    FormField nacUpPredFF = ComboBoxFormFieldFactory.
        createComboBoxFormField(
        "F.nacUpPred",
        "Način upisa",
        "", 25, values, displayValues,
        "1",
        true,
        this
        );
    addFormField(nacUpPredFF,studGrupaZaNast2.nacUpPred,true,true);
    nacUpPredFF.setUserDefinedReportLongName("Način upisa");


  // "D" pairs with "Da" and "N" with "Ne". Both branches below use "N" as the default.
  String[] values2 = {"D", "N"};
  String[] displayValues2 = {"Da", "Ne"};
//  Combo box s ikonama koristi se samo kad verzija GUI-ja nije 1
  if (GUIApplicationContext.getGuiVersion() == 1){
    FormField oslPolaganjaFF = ComboBoxFormFieldFactory.
           createComboBoxFormField(
           "F.oslPolaganja",
           "Oslobođen polaganja",
           "", 15, values2, displayValues2,
           "N",
           false,
           this
           );
    addFormField(oslPolaganjaFF, studGrupaZaNast2.oslPolaganja);
    oslPolaganjaFF.setUserDefinedReportLongName("Oslobođen polaganja");
  }else{
    // In the icon variant, the icon array follows the same index order as values2, so the accept
    // icon marks "D" and the error icon marks "N".
    ImageIcon yesIcon =  GUIApplicationContext.getSystemIcon(
          "tango/status/dialog-accept.png");
    ImageIcon noIcon = GUIApplicationContext.getSystemIcon(
      "tango/status/dialog-error-round.png");
    FormField oslPolaganjaFF = ComboBoxFormFieldFactory.
       createComboBoxFormField(
       "F.oslPolaganja", "Oslobođen polaganja", "", 15, values2,
       displayValues2, new Icon[]{yesIcon, noIcon}, "N",
       false, false,
       this
       );
    addFormField(oslPolaganjaFF, studGrupaZaNast2.oslPolaganja);
    oslPolaganjaFF.setUserDefinedReportLongName("Oslobođen polaganja");
  }

    FormField datIspisFF = new TextFormField(
        "F.datIspis",
        "Datum ispisa studenta sa VU",
        "", 25, this);
    addFormField(datIspisFF, studGrupaZaNast2.studVUOP.datIspis,
                 false, false);
    datIspisFF.setUserDefinedReportLongName("Datum ispisa s VU");



    FormField smjeroviFF = new TextFormField(
              "F.smjerovi",
              "Predmet upisan na el. strukt. studija (izbornoj grupi)",
              "", 42, this);
    addFormField(smjeroviFF, studGrupaZaNast2.smjerovi,
                 false, false);
    smjeroviFF.setUserDefinedReportLongName("Smjerovi");

    FormField izvodjaciFF = new TextFormField(
              "F.izvodjaci",
              "Izvođač(i)",
              "", 30, this);
    addFormField(izvodjaciFF, studGrupaZaNast2.izvodjaci,
                 false, false);
    izvodjaciFF.setUserDefinedReportLongName("Izvođači");

    FormField centarVUFF = new TextFormField(
              "F.oznCentarVU",
              "Centar VU",
              "", 10, this);
    addFormField(centarVUFF, studGrupaZaNast2.oznCentarVU,
                 false, false);
    centarVUFF.setUserDefinedReportLongName("Centar VU");
  }







  /**
   * Blocks insert and delete in the grid. Update (Izmijeni) and every other action fall through to
   * the parent.
   */
  @Override
  protected boolean isActionPermittedMD(String action) {
    if (action.equals("Unesi (F8)") ||
        action.equals("Obriši (F3)")) {
      return false;
    }
    else {
      return super.isActionPermittedMD(action);
    }
  }


  /**
   * Looks up the header form by name and locks its row before the grid becomes editable. A failed
   * lock cancels the update, shows the error and returns false, so the grid stays read-only.
   */
  protected boolean beforeUpdateGrid() {
    FreeForm FF = (FreeForm) frame.getForm("studGrZaNastGl");
    RowWrapper studGrZaNastGl = FF.getWrapper();

    // zaključamo zapis roditeljske forme
    try {
      studGrZaNastGl.lock();
    }
    catch (SQLException ex) {
      cancelUpdate(false);
      setMessage(ex);
      return false;
    }


    // Runs the check only when the header cursor has rows. With an empty header the method returns
    // true after locking. The query counts rows of this grid's table whose seven key columns equal
    // the header's current values. A count of zero means no group rows remain for that key, so the
    // update is cancelled with an alert.
    if (FF.getDbCursor().getRowCount() > 0) {
      //za prikazani zapis roditeljske forme provjerimo
      //da još postoji u bazi

      String upit =
"SELECT COUNT(*) FROM " +
            studGrupaZaNast2.getTableSelectName() + " studGrupaZaNast " +
          " WHERE sifVU = " + FF.getFormField("F.sifVU").getWrapperField().
                 getQuotedFormatted() +
           " AND akGodina = " + FF.getFormField("F.akGodina").
                 getWrapperField().getQuotedFormatted() +
           " AND sifPred = " + FF.getFormField("F.sifPred").
                 getWrapperField().getQuotedFormatted() +
           " AND rbrIzvedba = " + FF.getFormField("F.rbrIzvedba").
                 getWrapperField().getQuotedFormatted() +
           " AND rbrKompIzvPred = " + FF.getFormField("F.rbrKompIzvPred").
                 getWrapperField().getQuotedFormatted() +
           " AND rbrElUstNast = " + FF.getFormField("F.rbrElUstNast").
                 getWrapperField().getQuotedFormatted() +
           " AND oznVrNast = " + FF.getFormField("F.oznVrNast").
                 getWrapperField().getQuotedFormatted()
           ;

      // Receives the single COUNT(*) value written by executeSelectIntoAndRelease.
      IntegerField count = new IntegerField();
      try {
        DbStatement.executeSelectIntoAndRelease(
            upit, new WrapperField[] {count}
            );
      } catch (SQLException ex1) {
        cancelUpdate(false);
        setMessage(ex1);
        return false;
      }
      if (count.getIntValue() == 0) {
        cancelUpdate(false);
        setMessage("Prikazani zapis je u međuvremenu obrisan", Message.ALERT);
        return false;
      }
    }

    return true;
  }


  /**
   * insert: prije posljednjeg refresa, zaključamo zapis roditelja
   */
  @Override
  protected boolean afterInsertRowCheck() {

    // Locks the header row after an inserted row passes its checks. Unlike beforeUpdateGrid, a
    // lock failure here shows the error and returns false without calling cancelUpdate.
    FreeForm FF = (FreeForm) frame.getForm("studGrZaNastGl");
    RowWrapper studGrZaNastGl = FF.getWrapper();

    try {
      studGrZaNastGl.lock();
    }
    catch (SQLException ex) {
      setMessage(ex);
      return false;
    }

    return true;

  }

  /**
   * prije updejta retka, uzmemo staru vrijednost oznGrupa
   */

  protected void beforeUpdateRow() {

    // Copies the value into a separate field, because the wrapper's oznGrupa changes as the user
    // edits. afterFieldInput needs the value from before the edit.
    old_oznGrupa.setValue(studGrupaZaNast2.oznGrupa.getValue());

    System.out.println("beforeUpdateRow+old_oznGrupa= " + old_oznGrupa.getFormatted());

   }

  /**
   * Nakon unosa provjerimo da u tablici ne postoji više zapisa
   * s istim vrijednostima ključa.
   */
  protected boolean afterUpdateCheck() {

    // stanje 3: unos
    if (getFsa().getState() == Fsa.UNOS) {

      FreeForm FF = (FreeForm) frame.getForm("studGrZaNastGl");

      String upit =
"SELECT COUNT(*) FROM " +
            studGrupaZaNast2.getTableSelectName() + " studGrupaZaNast " +
          " WHERE jmbag = " + getFormField("F.JMBAG").getWrapperField().
                 getQuotedFormatted() +
           " AND sifVU = " + FF.getFormField("F.sifVU").getWrapperField().
                 getQuotedFormatted() +
           " AND sifPred = " + FF.getFormField("F.sifPred").
                 getWrapperField().getQuotedFormatted() +
           " AND rbrIzvedba = " + FF.getFormField("F.rbrIzvedba").
                 getWrapperField().getQuotedFormatted() +
           " AND rbrKompIzvPred = " + FF.getFormField("F.rbrKompIzvPred").
                 getWrapperField().getQuotedFormatted() +
           " AND rbrElUstNast = " + FF.getFormField("F.rbrElUstNast").
                 getWrapperField().getQuotedFormatted() +
           " AND oznVrNast = " + FF.getFormField("F.oznVrNast").
                 getWrapperField().getQuotedFormatted() +
           " AND akGodina = " + FF.getFormField("F.akGodina").
                 getWrapperField().getQuotedFormatted()
           ;


      IntegerField count = new IntegerField();
      try {
        DbStatement.executeSelectIntoAndRelease(
            upit, new WrapperField[] {count}
            );
      } catch (SQLException ex2) {
        // A failed count query also rejects the row and puts focus on JMBAG so the user can
        // correct it.
        setMessage(ex2);
        moveFocus(getFormField("F.JMBAG"));
        return false;
      }



      if (count.getIntValue() > 1) {
        setMessage(
            "U tablicu\n               Raspored studenata po grupama\n"
            +

            "nije dozvoljeno unijeti zapis s navedenim vrijednostima za polja:\n"
            + "                    šifra visokog učilišta\n"
            + "                            JMBAG\n"
            + "                      redni broj izvedbe\n" +
            "            redni broj komponente izvedbe predmeta\n" +
            "                       akademska godina\n" +
            "            redni broj semestra u akademskoj godini\n" +
            "                     oznaka vrste nastave\n" +
            "ukoliko u tablici već postoji zapis s takvim vrijednostima.",
            Message.ALERT);

        moveFocus(getFormField("F.JMBAG"));
        return false;
      }

      return true;
    }
    return true;
  }




  /**
   * Acts only while the group field has focus. Objects.equals treats two null values as equal and
   * a null against a value as a change. On a change, the stored procedure receives the row's seven
   * key values, including the new group, and writes its single result into izvodjaci.
   */
  public void afterFieldInput() {
  if (this.isFocusedField("F.oznGrupa")) {

    System.out.println("AfterUpdateCheck prije if + old_oznGrupa= " + old_oznGrupa.getFormatted());
    System.out.println("AfterUpdateCheck prije if + studGrupaZaNast2.oznGrupa= " + studGrupaZaNast2.oznGrupa.getFormatted());

   // pri promjeni grupe ponovo dohvatimo izvođače
   if (! java.util.Objects.equals(studGrupaZaNast2.oznGrupa.getValue(), old_oznGrupa.getValue())) {
    try {

       DbStatement.executeSelectIntoAndRelease(


       "EXECUTE PROCEDURE izvodjacGrupaZaNastString (" +

       studGrupaZaNast2.sifPred.getQuotedFormatted() + ", " +

       studGrupaZaNast2.rbrIzvedba.getQuotedFormatted() + ", " +

       studGrupaZaNast2.rbrKompIzvPred.getQuotedFormatted() + ", " +

       studGrupaZaNast2.akGodina.getQuotedFormatted() + ", " +

       studGrupaZaNast2.rbrElUstNast.getQuotedFormatted() + ", " +

       studGrupaZaNast2.oznVrNast.getQuotedFormatted() + ", " +

       studGrupaZaNast2.oznGrupa.getQuotedFormatted() + ")",

       new WrapperField[] {
           studGrupaZaNast2.izvodjaci});

   } catch (SQLException ex) {
       // On failure, the method returns before old_oznGrupa is updated, so the next input in the
       // group field retries the fetch.
       setMessage(ex);
      moveFocus(getFormField("F.oznGrupa"));
       return;
     }

   System.out.println("AfterUpdateCheck 1 + old_oznGrupa= " + old_oznGrupa.getFormatted());
   // Records the group whose performers were just fetched, so repeated input of the same group
   // does not query again.
   old_oznGrupa.setValue(studGrupaZaNast2.oznGrupa.getValue());
   System.out.println("AfterUpdateCheck 2 + old_oznGrupa= " + old_oznGrupa.getFormatted());

       }
     }
   }








}
