/*
 * Edits the component rows of one course in a grid. Each row holds two sequence numbers, ECTS
 * points and one hours field for each teaching type listed in vrNastVU for the current SIF_VU. The
 * constructor binds the wrapper, builds the fields and caches, in osobaDjelatnikCP, whether the
 * database user holds function 0. That flag chooses the update path: without it, updates are
 * refused while students are enrolled and the ECTS field can be locked when the course sits in
 * locked programs; with it, the user only confirms a warning. Insert and delete hooks look the
 * course up in the program and elective tables, and stored procedures run after each insert or
 * update and before commit.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.nasprog.OptPredIKompWrapper;

import java.sql.SQLException;

public class OptPredIKompListaForm extends GridForm {
  /**
   * The grid's row wrapper. Every check reads the current row from its fields, so
   * setDefaultWrapper must create it before setDefaultFormFields binds fields to it.
   */
  protected OptPredIKompWrapper optPredIKomp;
  /**
   * Holds paramVU.predImaIstiECTSBod and is loaded only in beforeUpdate. The ECTS-locking checks
   * in beforeFieldUpdate and beforeFieldInsert compare it with "D", so they rely on beforeUpdate
   * having filled it.
   */
  public CharField wf_predImaIstiECTSBod = new CharField();
  /**
   * Set once by the constructor through setOsobaDjelatnikCP. It is also false when that lookup
   * fails, so a query error leads to the stricter checks.
   */
  private boolean osobaDjelatnikCP = false;


  /**
   * Delegates to the two-argument constructor with a null title.
   */
  public OptPredIKompListaForm(FormFrame frame) {
    this(frame,null);
  }

  /**
   * The order matters: fields bind to wrapper fields, so the wrapper comes first, and the role
   * flag is read last, once the form is built.
   */
  public OptPredIKompListaForm(FormFrame frame, String title) {
    super(frame,title);
    setDefaultWrapper();
    setDefaultFormFields();
    addToForm(); // smjestiti controlle na formu

    setOsobaDjelatnikCP();
  }

  /**
   * The anonymous subclass makes lock() return true without calling the superclass, so these rows
   * are not locked themselves; beforeUpdate locks the parent predML form's row instead.
   */
  public void setDefaultWrapper() {
    optPredIKomp = new OptPredIKompWrapper() {
       public boolean lock() throws SQLException {
         return true;
       }
    };

    setWrapper(optPredIKomp);
    // Rows are sorted by variant number, then component number, so components of one variant stay
    // together.
    wrapper.setOrderBy(new WrapperField[] {optPredIKomp.rbrIzvedba, optPredIKomp.rbrKompIzvPred} );
    setFetchFields(new Object[] {optPredIKomp});
  }

  public void setDefaultFormFields(){
    //Key
    FormField sifOptPredIKompFF = new TextFormField("F.sifOptPredIKomp","Klju\u010d","",4,this);
    addFormField(sifOptPredIKompFF, optPredIKomp.sifOptPredIKomp, false,true);
    FormField sifPredFF = new TextFormField("F.sifPred","Predmet","",4,this);
    addFormField(sifPredFF, optPredIKomp.sifPred, false,true);
    FormField rbrIzvedbaFF = new TextFormField("F.rbrIzvedba","Rbr. izvedbe","",11,this);
    // The variant and component numbers can be typed on insert but not changed on update; the
    // update hooks therefore treat them as fixed.
    addFormField(rbrIzvedbaFF, optPredIKomp.rbrIzvedba); rbrIzvedbaFF.setUpdateEnabled(false);
    FormField rbrKompIzvPredFF = new TextFormField("F.rbrKompIzvPred","Rbr. komponente","",15,this);
    addFormField(rbrKompIzvPredFF, optPredIKomp.rbrKompIzvPred); rbrKompIzvPredFF.setUpdateEnabled(false);
    FormField ECTSBodFF = new TextFormField("F.ECTSBod","ECTS bodovi","",12,this);
    addFormField(ECTSBodFF,optPredIKomp.ECTSBod);

    // popuniti s vrstama opterećenja
    CharField oznVrNastField = new CharField();
    SmallintField rbrVrNastField = new SmallintField();

    // SIF_VU is joined into the SQL text as it is stored in the user properties. Ordering by
    // rbrVrNast fixes the order of the hours columns on the form.
    String sel = "SELECT oznVrNast, rbrVrNast FROM vrNastVU WHERE sifVU = " + UserPropertyManager.getUserProperty("SIF_VU") + "  ORDER BY rbrVrNast";
    DbCursor cursor = new DbCursor();
    WrapperField[] wfs = new WrapperField[] {oznVrNastField, rbrVrNastField};

    try {
      cursor.openAndRelease(sel, wfs);
      while ( cursor.fetchNext() ) {
        // One field per teaching type, named by its sequence number. For example, rbrVrNast 2
        // yields field "F.satiUkupno2", labelled with that row's oznVrNast and bound to wrapper
        // field "satiUkupno2". The insert and update checks find these fields by that name prefix.
        FormField tempFF = new TextFormField("F.satiUkupno" + rbrVrNastField.getIntValue(),oznVrNastField.getFormatted(),"",4,this);
        addFormField(tempFF, optPredIKomp.getWrapperField("satiUkupno" + rbrVrNastField.getIntValue()));
      }
    }
    catch (SQLException e) {
      // On failure the message is shown and the form is still built, with no hours fields or only
      // those fetched so far.
      setMessage(e);
    }
  }

  /**
   * Decides whether an update may start. A user without the flag runs chkPostojiStudUpisaoPred for
   * SIF_PRED, and a result of 0 or less allows the update. A user with the flag is only asked to
   * confirm. An SQL error refuses the update.
   */
  protected boolean beforeUpdateCheck() {
    if ( !jeLiOsobaDjelatnikCP() ) {
      try {
        SmallintField wf_imaStudenata = new SmallintField();
        String stmt = new String();

        // SIF_PRED is trimmed and parsed as an int. A non-numeric value throws
        // NumberFormatException, which this catch does not handle.
        stmt = "EXECUTE PROCEDURE chkPostojiStudUpisaoPred (" + Integer.parseInt(UserPropertyManager.getUserProperty("SIF_PRED").trim()) + " );";
        DbStatement.executeSelectIntoAndRelease(stmt,new WrapperField[] {wf_imaStudenata});
        if ( wf_imaStudenata.getIntValue() <= 0 ) {
          return true;
        }
        else {
          this.setMessage("Nije dozvoljeno mijenjati podatke o predmetu jer postoje studenti koji su upisali predmet.");
          return false;
        }
      } catch (SQLException e) {
        setMessage(e);
        return false;
      }
    }
    else {
      // Answering no returns false and stops the update; answering yes falls through to true.
      if ( !MessageDialog.askConfirm(this,"Akciju izmjene podataka o predmetu treba poduzeti samo uz pisani zahtjev korisnika.\n" +
                                          "Jeste li sigurni da želite nastaviti?", "Upozorenje") ) {
        return false;
      }
    }
    return true;
  }

  public void beforeUpdate () {
    // Reaches the sibling form "predML" through the parent frame and locks its row. This takes the
    // place of the row lock that the wrapper override skips.
    FreeForm form = (FreeForm)((FormFrame) frame.getMainFrame().getParentFrame(frame)).getForm("predML");
    RowWrapper pred = form.getWrapper();
    String stmt = new String();

    try {
      pred.lock();
      stmt = "SELECT predImaIstiECTSBod FROM paramVU  WHERE sifVU = " + UserPropertyManager.getUserProperty("SIF_VU");
      // Loads the flag the ECTS field hooks test. If either step fails, cancelUpdate(false)
      // abandons the update.
      DbStatement.executeSelectIntoAndRelease(stmt,new WrapperField[] {wf_predImaIstiECTSBod});
    } catch (SQLException e) {
      setMessage(e);
      cancelUpdate(false);
    }
  }

  /**
   * Presets the course number from SIF_PRED on each new row. afterFieldInput builds its queries
   * from optPredIKomp.sifPred, so they see the right course.
   */
  public void beforeInsertRow() {
    setValue(getFormField("F.sifPred"), Integer.parseInt(UserPropertyManager.getUserProperty("SIF_PRED").trim()));
  }

  /**
   * Runs when the user leaves one of the two number fields. For the variant number it first checks
   * that the variant exists, then looks it up in mandatory program courses, then in offered
   * elective groups, and only if both miss, in out-of-program components marked 'N'. Any hit shows
   * an alert and sends focus back. A missing variant does not stop the chain, so a later alert can
   * replace the first message.
   */
  public void afterFieldInput() {

    if (isFocusedField("F.rbrIzvedba")) {
      if ( !optPredIKomp.rbrIzvedba.isNull() ) {
        // Values go into the SQL through getQuotedFormatted; one IntegerField is reused for every
        // count in this branch.
        String upit = "SELECT COUNT(*) FROM izvPred  WHERE sifPred = " + optPredIKomp.sifPred.getQuotedFormatted() + " AND rbrIzvedba = " + optPredIKomp.rbrIzvedba.getQuotedFormatted();
        IntegerField count = new IntegerField();
        // U redu je provjeriti i jeli postoji
        try {
          DbStatement.executeSelectIntoAndRelease(upit,new WrapperField[] {count});
          if ( count.getIntValue() == 0 ) {
            //Ne postoji
            setMessage("Ne postoji navedena izvedba predmeta!", Message.ALERT);
            moveFocus(getFormField("F.rbrIzvedba"));
          }

          //Provjeravamo dali postoji u nastavnom programu kao obvezan predmet
          upit = "SELECT COUNT(*) FROM nasProgPred  WHERE sifPred = " + optPredIKomp.sifPred.getQuotedFormatted() + " AND rbrIzvedba = " + optPredIKomp.rbrIzvedba.getQuotedFormatted();
          DbStatement.executeSelectIntoAndRelease(upit,new WrapperField[] {count});

          if ( count.getIntValue() == 0 ) {
            //Ne postoji odmah dalje idemo
            //Provjeravamo dali postoji u ponudi izbornih grupa
            upit = "SELECT COUNT(*) FROM izbGrupaPred, ponudaIzbGrupa  WHERE izbGrupaPred.sifPred = " + optPredIKomp.sifPred.getQuotedFormatted() + " AND izbGrupaPred.rbrIzvedba = " +
                   optPredIKomp.rbrIzvedba.getQuotedFormatted()+ " AND izbGrupaPred.sifIzbGrupa = ponudaIzbGrupa.sifIzbGrupa AND izbGrupaPred.akGodina = ponudaIzbGrupa.akGodina";
            DbStatement.executeSelectIntoAndRelease(upit,new WrapperField[] {count});

            if ( count.getIntValue() == 0 ) {
              //Ne postoji kao izborni predmet
              // i na kraju zadnja mogucnost da je izvan nastavnog programa
              upit = "SELECT COUNT(*) FROM kompIzvPredAkGod WHERE kompIzvPredAkGod.sifPred = " + optPredIKomp.sifPred.getQuotedFormatted() +
                     " AND kompIzvPredAkGod.rbrIzvedba = " + optPredIKomp.rbrIzvedba.getQuotedFormatted() +
                     " AND kompIzvPredAkGod.kompIzvPredUNP = 'N'";
              DbStatement.executeSelectIntoAndRelease(upit,new WrapperField[] {count});
              if ( count.getIntValue() > 0 ) {
                setMessage("Nije dozvoljeno unositi nove komponente za izvedbu predmeta \nkoja se pojavljuje izvan nastavnog programa!", Message.ALERT);
                // A count above 0 here means the variant appears outside the program, and new
                // components are refused for it as well.
                moveFocus(getFormField("F.rbrIzvedba"));
              }
            }
            else {
              //Postoji kao izborni
              setMessage("Nije dozvoljeno unositi nove komponente za izvedbu predmeta \nkoja se pojavljuje u nastavnom programu kao izboran predmet!", Message.ALERT);
              moveFocus(getFormField("F.rbrIzvedba"));
            }
          }
          else {
            //postoji kao obavezni
            setMessage("Nije dozvoljeno unositi nove komponente za izvedbu predmeta \nkoja se pojavljuje u nastavnom programu kao obvezan predmet!",Message.ALERT);
            moveFocus(getFormField("F.rbrIzvedba"));
          }

          // Repeats the duplicate check from the component branch, so changing the variant after
          // the component was entered still catches a duplicate. For example, variant 1 and
          // component 2 already stored gives count 1, and focus moves to the component field.
          if ( !optPredIKomp.rbrKompIzvPred.isNull() ) {  // ista provjera kao kod F.rbrKompIzvPred
            upit = "SELECT COUNT(*) FROM optPredIKomp  WHERE sifPred = " + optPredIKomp.sifPred.getQuotedFormatted() + " AND rbrIzvedba = " +
                   optPredIKomp.rbrIzvedba.getQuotedFormatted() + " AND rbrKompIzvPred = " + optPredIKomp.rbrKompIzvPred.getQuotedFormatted();
            DbStatement.executeSelectIntoAndRelease(upit,new WrapperField[] {count});
            if ( count.getIntValue() > 0 ) {
              setMessage("Već je navedena komponenta izvedbe u stavkama!", Message.ALERT);
              moveFocus(getFormField("F.rbrKompIzvPred"));
            }
          }
        } catch (SQLException e) {
          setMessage(e);
          moveFocus(getFormField("F.rbrIzvedba"));
        }
      }
    }
    else if (isFocusedField("F.rbrKompIzvPred")) {
      // Checks only when both numbers are set; otherwise the duplicate cannot be known yet.
      if ( !optPredIKomp.rbrKompIzvPred.isNull() && !optPredIKomp.rbrIzvedba.isNull() ) {
        String upit = "SELECT COUNT(*) FROM optPredIKomp  WHERE sifPred = " + optPredIKomp.sifPred.getQuotedFormatted() + " AND rbrIzvedba = " +
                      optPredIKomp.rbrIzvedba.getQuotedFormatted() + " AND rbrKompIzvPred = " + optPredIKomp.rbrKompIzvPred.getQuotedFormatted();
        IntegerField count = new IntegerField();
        try {
          DbStatement.executeSelectIntoAndRelease(upit,new WrapperField[] {count});
          if ( count.getIntValue() > 0 ) {
            setMessage("Već je navedena komponenta izvedbe u stavkama!", Message.ALERT);
            moveFocus(getFormField("F.rbrKompIzvPred"));
          }

        } catch (SQLException e) {
          setMessage(e);
          // An SQL error sends focus to the variant field even though the component field was the
          // one being left.
          moveFocus(getFormField("F.rbrIzvedba"));
        }
      }
    }
  }

  /**
   * Runs on entering the ECTS field during update. The field is first re-enabled, and an empty
   * value leaves it editable. For users without the flag and with predImaIstiECTSBod "D", the
   * field is locked when the course is used by a locked program. Rows with only one number set are
   * not checked and stay editable.
   */
  public void beforeFieldUpdate () {
    if (isFocusedField("F.ECTSBod")) {
      setFocusEnabled("F.ECTSBod", true);
      if ( getFormField("F.ECTSBod").getWrapperField().isNull() ) {
        return;
      }
      else setFocusEnabled("F.ECTSBod", true);

      if ( !jeLiOsobaDjelatnikCP() ) {
        // Case with neither number set: any mandatory use in a program with zakljucan = 'D' locks
        // the field. Only when there is none are the elective offers of such programs counted, and
        // a count above 0 locks it too.
        if ( optPredIKomp.rbrIzvedba.isNull() && optPredIKomp.rbrKompIzvPred.isNull() && wf_predImaIstiECTSBod.getString().equals("D") ) {
          String stmt = "SELECT COUNT(*) FROM nasProgPred, nasProgSmjer  WHERE nasProgPred.sifNasProgSmjer = nasProgSmjer.sifNasProgSmjer AND " +
                        "nasProgSmjer.zakljucan = 'D' AND nasProgPred.sifPred = " + optPredIKomp.sifPred.getQuotedFormatted();
          IntegerField count = new IntegerField();
          try {
            DbStatement.executeSelectIntoAndRelease(stmt,new WrapperField[] {count});
            if ( count.getIntValue() == 0 ) {
              stmt = "SELECT COUNT(*) FROM nasProgSmjer, ponudaIzbGrupa, izbGrupaPred WHERE nasProgSmjer.sifNasProgSmjer = ponudaIzbGrupa.sifNasProgSmjer AND ponudaIzbGrupa.sifIzbGrupa = izbGrupaPred.sifIzbGrupa AND ponudaIzbGrupa.akGodina = izbGrupaPred.akGodina AND nasProgSmjer.zakljucan = 'D' AND izbgrupapred.sifPred = " + optPredIKomp.sifPred.getQuotedFormatted();
              DbStatement.executeSelectIntoAndRelease(stmt,new WrapperField[] {count});
              if ( count.getIntValue() > 0 ) {
                setFocusEnabled("F.ECTSBod", false);
              }
            }
            else setFocusEnabled("F.ECTSBod", false);
          }
          catch (SQLException e) {
            setMessage(e);
          }
        }

        // Case with both numbers set: it matches the exact variant and component and treats any
        // zakljucan other than 'N' as locked. For example, a mandatory count of 0 and an elective
        // count of 2 still disables the field.
        if ( !optPredIKomp.rbrIzvedba.isNull() && !optPredIKomp.rbrKompIzvPred.isNull() && wf_predImaIstiECTSBod.getString().equals("D") ) {
          String stmt = "SELECT COUNT(*) FROM nasProgSmjer, nasProgPred  WHERE nasProgSmjer.sifNasProgSmjer = nasProgPred.sifNasProgSmjer AND " +
                        "nasProgSmjer.zakljucan != 'N' AND nasProgPred.sifPred = " + optPredIKomp.sifPred.getQuotedFormatted() + " AND " +
                        "nasProgPred.rbrIzvedba = " + optPredIKomp.rbrIzvedba.getQuotedFormatted() + " AND " +
                        "nasProgPred.rbrKompIzvPred = " + optPredIKomp.rbrKompIzvPred.getQuotedFormatted();
          IntegerField count = new IntegerField();
          try {
            DbStatement.executeSelectIntoAndRelease(stmt,new WrapperField[] {count});
            if ( count.getIntValue() == 0 ) {
              // Ne postoji i nije obavezna, idemo dalje
              stmt = "SELECT COUNT(*) FROM izbGrupaPred, ponudaIzbGrupa, nasProgSmjer  WHERE izbGrupaPred.sifPred = " + optPredIKomp.sifPred.getQuotedFormatted() +
                     " AND izbGrupaPred.rbrIzvedba = " + optPredIKomp.rbrIzvedba.getQuotedFormatted() + " AND izbGrupaPred.sifIzbGrupa = " +
                     "ponudaIzbGrupa.sifIzbGrupa AND izbGrupaPred.akGodina = ponudaIzbGrupa.akGodina AND " +
                     "nasProgSmjer.sifNasProgSmjer = ponudaIzbGrupa.sifNasProgSmjer AND nasProgSmjer.zakljucan != 'N'";
              DbStatement.executeSelectIntoAndRelease(stmt,new WrapperField[] {count});
              if ( count.getIntValue() > 0 ) {
                setFocusEnabled("F.ECTSBod", false);
              }
            }
            else {
              // Postoji i obavezna je, zaključati polje
              setFocusEnabled("F.ECTSBod", false);
            }
          }
          catch (SQLException e) {
            setMessage(e);
          }
        }
      }
    }
  }

  /**
   * Same entry logic as beforeFieldUpdate, but only the case with both numbers set is checked. It
   * also tests wf_predImaIstiECTSBod, which only beforeUpdate loads.
   */
  public void beforeFieldInsert() {
    if (isFocusedField("F.ECTSBod")) {
      setFocusEnabled("F.ECTSBod", true);
      if ( getFormField("F.ECTSBod").getWrapperField().isNull() ) {
        return;
      }
      else setFocusEnabled("F.ECTSBod", true);

      if ( !jeLiOsobaDjelatnikCP() ) {
        if ( !optPredIKomp.rbrIzvedba.isNull() && !optPredIKomp.rbrKompIzvPred.isNull() && wf_predImaIstiECTSBod.getString().equals("D") ) {
          String stmt = "SELECT COUNT(*) FROM nasProgSmjer, nasProgPred  WHERE nasProgSmjer.sifNasProgSmjer = nasProgPred.sifNasProgSmjer AND " +
                        "nasProgSmjer.zakljucan != 'N' AND nasProgPred.sifPred = " + optPredIKomp.sifPred.getQuotedFormatted() + " AND " +
                        "nasProgPred.rbrIzvedba = " + optPredIKomp.rbrIzvedba.getQuotedFormatted() + " AND " +
                        "nasProgPred.rbrKompIzvPred = " + optPredIKomp.rbrKompIzvPred.getQuotedFormatted();
          IntegerField count = new IntegerField();
          try {
            DbStatement.executeSelectIntoAndRelease(stmt,new WrapperField[] {count});
            if ( count.getIntValue() == 0 ) {
              // Ne postoji i nije obavezna, idemo dalje
              stmt = "SELECT COUNT(*) FROM izbGrupaPred, ponudaIzbGrupa, nasProgSmjer  WHERE izbGrupaPred.sifPred = " + optPredIKomp.sifPred.getQuotedFormatted() +
                     " AND izbGrupaPred.rbrIzvedba = " + optPredIKomp.rbrIzvedba.getQuotedFormatted() + " AND izbGrupaPred.sifIzbGrupa = " +
                     "ponudaIzbGrupa.sifIzbGrupa AND izbGrupaPred.akGodina = ponudaIzbGrupa.akGodina AND " +
                     "nasProgSmjer.sifNasProgSmjer = ponudaIzbGrupa.sifNasProgSmjer AND nasProgSmjer.zakljucan != 'N'";
              DbStatement.executeSelectIntoAndRelease(stmt,new WrapperField[] {count});
              if ( count.getIntValue() > 0 ) {
                setFocusEnabled("F.ECTSBod", false);
              }
            }
            else {
              // Postoji i obavezna je, zaključati polje
              setFocusEnabled("F.ECTSBod", false);
            }
          }
          catch (SQLException e) {
            setMessage(e);
          }
        }
      }
    }
  }

  /**
   * Refuses an inserted row unless both numbers are set and its hours add up to a non-zero total.
   * Focus moves to the first missing number.
   */
  public boolean afterInsertRowCheck() {
    if ( optPredIKomp.rbrIzvedba.isNull() ) {
      setMessage("Podatak se mora unijeti!", Message.ALERT);
      moveFocus("F.rbrIzvedba");
      return false;
    }
    if ( optPredIKomp.rbrKompIzvPred.isNull() ) {
      setMessage("Podatak se mora unijeti!", Message.ALERT);
      moveFocus("F.rbrKompIzvPred");
      return false;
    }

    // provjeriti dali je suma satnica veća od nula
    int sumaOpterecenja = 0; FormField ff;
    // Only visible fields whose name contains "F.satiUkupno" are summed, and empty ones are
    // skipped. For example, 0, empty and 3 give 3 and pass. All empty gives 0 and fails, and so do
    // 2 and -2.
    for (int i = 0; i < this.visibleFormFields.size(); i++) {
      ff = (FormField)visibleFormFields.get(i);
      if ( ff.getName().indexOf("F.satiUkupno") > -1 ) {
        if ( !getFormField(ff.getName()).getWrapperField().isNull() )
          sumaOpterecenja += getFormField(ff.getName()).getWrapperField().getIntValue();
      }
    }

    if ( sumaOpterecenja == 0 ) {
      setMessage("Komponenta izvedbe mora imati opterećenje barem za jednu vrstu nastave! U protivnom ju obrišite.", Message.ALERT);
      return false;
    }

    return true;
  }

  /**
   * Same hours rule as for insert, without the number checks, because those fields cannot be
   * changed on update.
   */
  public boolean afterUpdateRowCheck() {
    // provjeriti dali je suma satnica veća od nula
    int sumaOpterecenja = 0; FormField ff;
    for (int i = 0; i < this.visibleFormFields.size(); i++) {
      ff = (FormField)visibleFormFields.get(i);
      if ( ff.getName().indexOf("F.satiUkupno") > -1 ) {
        if ( !getFormField(ff.getName()).getWrapperField().isNull() )
          sumaOpterecenja += getFormField(ff.getName()).getWrapperField().getIntValue();
      }
    }

    if ( sumaOpterecenja == 0 ) {
      setMessage("Komponenta izvedbe mora imati opterećenje barem za jednu vrstu nastave! U protivnom ju obrišite.", Message.ALERT);
      return false;
    }

    return true;
  }

  /**
   * A row with neither number set is always refused. A row with exactly one set is allowed without
   * queries. With both set, the component is looked up as mandatory, then by variant in elective
   * offers, then as an out-of-program component marked 'N', and any hit refuses the delete.
   */
  public boolean beforeDeleteRowCheck () {
    if ( optPredIKomp.rbrIzvedba.isNull() && optPredIKomp.rbrKompIzvPred.isNull() ) {
      // The extra true argument is passed only on this message; its effect lies in the base form.
      setMessage("Pokušavate obrisati podatke o predmetu (nije dozvoljeno!) ili prazni redak. Odustanite od akcije.",Message.ALERT, true);
      return false;
    }

    if ( !optPredIKomp.rbrIzvedba.isNull() && !optPredIKomp.rbrKompIzvPred.isNull() ) {
      try {
        String upit = "SELECT COUNT(*) FROM nasProgPred  WHERE nasProgPred.sifPred = " + optPredIKomp.sifPred.getQuotedFormatted() + " AND " +
                      "nasProgPred.rbrIzvedba = " + optPredIKomp.rbrIzvedba.getQuotedFormatted() + " AND " +
                      "nasProgPred.rbrKompIzvPred = " + optPredIKomp.rbrKompIzvPred.getQuotedFormatted();
        IntegerField count = new IntegerField();
        DbStatement.executeSelectIntoAndRelease(upit,new WrapperField[] {count});

        if ( count.getIntValue() == 0 ) {
          //Ne postoji odmah dalje idemo
          //Provjeravamo dali postoji u ponudi izbornih grupa
          upit = "SELECT COUNT(*) FROM izbGrupaPred, ponudaIzbGrupa WHERE izbGrupaPred.sifPred = " + optPredIKomp.sifPred.getQuotedFormatted() +
                 " AND izbGrupaPred.rbrIzvedba = " + optPredIKomp.rbrIzvedba.getQuotedFormatted() + " AND izbGrupaPred.sifIzbGrupa = " +
                 "ponudaIzbGrupa.sifIzbGrupa AND izbGrupaPred.akGodina = ponudaIzbGrupa.akGodina";
          DbStatement.executeSelectIntoAndRelease(upit,new WrapperField[] {count});

          if ( count.getIntValue() == 0 ) {
            //Ne postoji kao izborna komponenta
            // i na kraju zadnja mogucnost da je izvan nastavnog programa
            upit = "SELECT COUNT(*) FROM kompIzvPredAkGod WHERE kompIzvPredAkGod.sifPred = " + optPredIKomp.sifPred.getQuotedFormatted() +
                    " AND kompIzvPredAkGod.rbrIzvedba = " + optPredIKomp.rbrIzvedba.getQuotedFormatted() +
                    " AND kompIzvPredAkGod.rbrKompIzvPred = " + optPredIKomp.rbrKompIzvPred.getQuotedFormatted() + " AND kompIzvPredAkGod.kompIzvPredUNP = 'N'";
            DbStatement.executeSelectIntoAndRelease(upit,new WrapperField[] {count});
            if ( count.getIntValue() > 0 ) {
              setMessage("Nije dozvoljeno obrisati komponentu izvedbe predmeta \nkoja se pojavljuje izvan nastavnog programa!", Message.ALERT);
              return false;
            }
          }
          else {
            //Postoji kao izborna komponenta
            setMessage("Nije dozvoljeno obrisati komponentu izvedbe predmeta koja se \npojavljuje u nastavnom programu kao komponenta izbornog predmeta!", Message.ALERT);
            return false;
          }
        }
        else {
          //postoji kao obavezni
          setMessage("Nije dozvoljeno obrisati komponentu izvedbe predmeta koja se \npojavljuje u nastavnom programu kao komponenta obveznog predmeta!",Message.ALERT);
          return false;
        }
      } catch (SQLException e) {
        // An SQL error refuses the delete, so a lookup failure never lets a row through.
        setMessage(e);
        return false;
      }
    }
    return true;
  }

  /**
   * Runs ChkTmpOptPredIIzv after the insert. If it raises an error, the message is shown and false
   * is returned.
   */
  public boolean afterInsertCheck() {
    try {
      String ex = "EXECUTE PROCEDURE ChkTmpOptPredIIzv ()";
      DbStatement.executeUpdateAndRelease(ex);
      return true;
    } catch (SQLException e) {
      setMessage(e);
      return false;
    }
  }

  /**
   * Updates reuse the insert procedure check unchanged.
   */
  public boolean afterUpdateCheck() {
    return afterInsertCheck();
  }

  /**
   * First runs azurOptPredIIzv, then chkOptPredIIzvKonzistentno. A failure in the first returns
   * before the second runs. A failure in the second is passed through DbManager.interpret and
   * shown as a NORMAL message instead of the raw exception.
   */
  public boolean afterUpdatePreCommit() {
    try {
      String ex = "EXECUTE PROCEDURE azurOptPredIIzv ()";
      DbStatement.executeUpdateAndRelease(ex);
    } catch (SQLException e) {
      setMessage(e);
      return false;
    }

    try {
      String ex = "EXECUTE PROCEDURE chkOptPredIIzvKonzistentno ()";
      DbStatement.executeUpdateAndRelease(ex);
      return true;
    } catch (SQLException e) {
      setMessage(DbManager.interpret(e),Message.NORMAL);
      return false;
    }
  }

 /**
  * Counts rows in cpOsobaFunkcija with sifFunkcijaUISVU 0 whose person matches the rtOrgJed entry
  * whose login_name equals the SQL USER of the current session. One or more rows set the flag.
  */
 private void setOsobaDjelatnikCP() {
    try {
      IntegerField broj = new IntegerField();
      DbStatement.executeSelectIntoAndRelease("SELECT COUNT(*) FROM cpOsobaFunkcija, rtOrgJed WHERE sifFunkcijaUISVU = 0 AND cpOsobaFunkcija.oznOsoba = rtOrgJed.oznOsoba AND rtOrgJed.login_name = USER",new WrapperField[] {broj});
      if (broj.getIntValue() > 0)
        osobaDjelatnikCP = true;
      else osobaDjelatnikCP = false;
    } catch (SQLException e) {
      osobaDjelatnikCP = false;
    }
  }

  /**
   * Returns the flag cached by the constructor; it is not read again later.
   */
  private boolean jeLiOsobaDjelatnikCP() {
    return osobaDjelatnikCP;
  }
}
