/*
 * Shows and changes a D/N flag telling whether the teaching programme of one institution for one
 * academic year is locked. The wrapper's update is overridden to write the flag straight into
 * nasProgSmjerVU for the row's sifVU and akGodina, and insert and delete are refused. A query is
 * prefilled with the current institution and academic year. beforeUpdateCheck saves the old flag
 * so afterUpdateCheck can tell locking from unlocking: locking runs a check procedure unless admin
 * mode is on, while unlocking runs another procedure and asks for confirmations. Admin mode is
 * left through the parent frame after an update ends or is cancelled.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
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
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.report.nasprog.ZakljucanNPReport;
import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.IsvuFunctions;
import isvu.db.wrapper.nasprog.ZakljucanNPWrapper;

import java.sql.SQLException;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.UIManager;

/**
 * Jednostavna forma za zaključavanje nastavnog programa u svrhe upisa.
 *
 */
public class ZakljucanNPForm extends FreeForm {

  protected ZakljucanNPWrapper zakljucanNP;
  /**
   * Holds the flag as it was before the edit, captured in beforeUpdateCheck, so afterUpdateCheck
   * can detect an N-to-D or D-to-N change.
   */
  private WrapperField old_zakljucan = new CharField();

  // Kada je ovo true, pri zaključavanju nema automatske provjere npVU
  private boolean adminMod = false;

  public ZakljucanNPForm(FormFrame frame) {
    super(frame);
    setDefaultWrapper();
    setDefaultFormFields();
    addToForm();
  }

  public void setDefaultWrapper() {
    RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
    rwec.setDetachPattern("/zakljucanNP/orgJed/*");
    // Update se izvodi izravno nad tablicom nasProgSmjerVU
    ZakljucanNPWrapper zakljucanNPWrapper = new ZakljucanNPWrapper(rwec) {
      // Returns executeUpdate's count. The values come from the outer zakljucanNP, which refers to
      // this same wrapper once setWrapper's assignment below has run. The statement is closed in
      // finally, so it is released even when the update throws.
      public int update() throws SQLException {
        DbStatement dbStatement = new DbStatement(getDatabaseToolkit(), getConnection());
        try {
          return dbStatement.executeUpdate(
              "UPDATE nasProgSmjerVU SET zakljucan = " +
              ZakljucanNPForm.this.zakljucanNP.zakljucan.getQuotedFormatted() +
              " WHERE nasProgSmjerVU.sifVU = " +
              ZakljucanNPForm.this.zakljucanNP.sifVU.getQuotedFormatted() + 
              " AND nasProgSmjerVU.akGodina = " + ZakljucanNPForm.this.zakljucanNP.akGodina.getQuotedFormatted()
          );
        } finally {
          dbStatement.close();
        }
      }
    };
    setWrapper( zakljucanNP = zakljucanNPWrapper );
    wrapper.setOrderBy(new WrapperField[] {zakljucanNP.sifVU, zakljucanNP.akGodina});
  }

  public void setDefaultFormFields() {

    FormField sifVUFF = new TextFormField("F.sifVU",
        "Visoko učilište", "", 5,
        this);
    addFormField(sifVUFF, zakljucanNP.sifVU);
    // sifVU and akGodina are the keys of the custom UPDATE's WHERE clause, so neither can be
    // changed during an update.
    sifVUFF.setUpdateEnabled(false);

    FormField orgJedNazOrgJedFF = new TextFormField("F.orgJedNazOrgJed",
        "", "", 21,
        this);
    addFormField(orgJedNazOrgJedFF, zakljucanNP.orgJed.nazOrgJed);
    orgJedNazOrgJedFF.setUserDefinedReportLongName("Naziv");
    simpleLayoutAddNewline();

    FormField akGodinaFF = new TextFormField("F.akGodina",
        "Akademska godina", "", 4,
        this);
    addFormField(akGodinaFF, zakljucanNP.akGodina);
    akGodinaFF.setUpdateEnabled(false);

    FormField akGodina2FF = new TextFormField("F.akGodina2",
        "/", "", 4,
        this);
    addFormField(akGodina2FF, zakljucanNP.akGodina2);
    akGodina2FF.setUserDefinedReportLongName("/");
    simpleLayoutAddSpaces(2);

    // Stores D or N, displays them as Da or Ne, and defaults to N. GUI version 1 gets a width-2
    // combo box without icons; other versions get a width-3 one with icons.
    String[] values = {"D","N"};
    String[] displayValues = {"Da", "Ne"};
    ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
    ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
    if (GUIApplicationContext.getGuiVersion() == 1) {
      FormField zakljucanFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.zakljucan",
          "Zaključan", "", 2, values, displayValues, "N", false, this);
      addFormField(zakljucanFF, zakljucanNP.zakljucan, true);
      zakljucanFF.setInputEnabled(false);
    } else {
      FormField zakljucanFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.zakljucan",
          "Zaključan", "", 3, values, displayValues, new Icon[] {yesIcon, noIcon},
          "N",
          false, false, this);
      addFormField(zakljucanFF, zakljucanNP.zakljucan, true);
      zakljucanFF.setInputEnabled(false);
    }

    simpleLayoutAddNewline();
  }

  protected boolean isActionPermittedRoot(String action) {
    // Insert and delete are recognised by their action labels and refused; every other action is
    // left to the superclass.
    if(action.equals("Unesi (F8)") || action.equals("Obriši (F3)")) {
      return false;
    }
    return super.isActionPermittedRoot(action);
  }

  /**
   * Postavlja visoko učilište i aktualnu akademsku godinu.
   */
  public void beforeQuery() {

    // The institution is set first because the academic-year lookup below reads sifVU's integer
    // value.
    setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);    
    setValue(getFormField("F.orgJedNazOrgJed"), Globals.temUstanova.nazOrgJed);
    // akademska godina
    int godina = IsvuFunctions.getAktAkGodina(getFormField("F.sifVU").getWrapperField().getIntValue());
    setValue(getFormField("F.akGodina"), godina);
    wrapperToForm();
  }

  public boolean beforeUpdateCheck() {
    // Saves the flag before the edit; returning true means this step never blocks the update.
    old_zakljucan.setValue(zakljucanNP.zakljucan.getValue());
    return true;
  }

  public boolean afterUpdateCheck() {
    // Locking, N to D. In admin mode only a confirmation is asked, and declining it turns admin
    // mode off and blocks the update.
    if (zakljucanNP.zakljucan.getString().equals("D") && old_zakljucan.getString().equals("N")) {
      if(isAdminMod()) {
        if(!MessageDialog.askConfirm(this,
            "Pokrenuto je zaključavanje nastavnog programa u administratorskom modu,\n" +
            "pri čemu se ne obavlja provjera ispravnosti nastavnog programa.\n\n" +
            "Ovu akciju treba poduzeti SAMO uz pisani zahtjev korisnika.\n" +
            "Želite li nastaviti?",
            "Upozorenje - zaključavanje nastavnog programa bez provjere")) {
          iskljuciAdminMod();
          return false;
        }
      } else {
        // The procedure yields one row per problem found for this institution and year, read into
        // sifSmjer, nazSmjer, rbrElUstNastUpis and tekstPogreske in that order.
        String stmt = "EXECUTE PROCEDURE chkZakNPVUAG (" +
        zakljucanNP.sifVU.getQuotedFormatted() + ", " +
        zakljucanNP.akGodina.getQuotedFormatted() + ")";
        SmallintField sifSmjer = new SmallintField();
        CharField nazSmjer = new CharField();
        SmallintField rbrElUstNastUpis = new SmallintField();
        CharField tekstPogreske = new CharField();
        WrapperField wfields[] = new WrapperField[] {sifSmjer, nazSmjer, rbrElUstNastUpis, tekstPogreske};
        ZakljucanNPReport zakljucanNPReport = new ZakljucanNPReport(
            "Popis pogrešaka u nastavnom programu za akademsku godinu " + zakljucanNP.akGodina.getString() + "/" + zakljucanNP.akGodina2.getString());
        DbCursor cursor= new DbCursor();
        boolean imaNeispravnih = false;
        try {
          // Every fetched row goes to the report. The report is finished even when empty, but
          // previewed only if at least one row came back.
          cursor.openAndRelease(stmt, wfields);
          while (cursor.fetchNext()) {
            zakljucanNPReport.outputToReport(sifSmjer, nazSmjer, rbrElUstNastUpis, tekstPogreske);
            imaNeispravnih = true;
          }
          zakljucanNPReport.finishReport();
          if (imaNeispravnih) {
            zakljucanNPReport.preview();
          }
        } catch (SQLException e) {
          MessageDialog.error(frame, DbManager.interpret(e));
          return false;
        }
        // Any problem row blocks the update, so the lock is not saved until the check procedure
        // returns nothing.
        if (imaNeispravnih) {
          return false;
        }
      }
    }
    // Unlocking, D to N. The check procedure must succeed; otherwise its error is shown and the
    // update is blocked.
    if (zakljucanNP.zakljucan.getString().equals("N") && old_zakljucan.getString().equals("D")) {
      String stmt = "EXECUTE PROCEDURE chkOtkNPVUAG (" +
          zakljucanNP.sifVU.getQuotedFormatted() + ", " +
          zakljucanNP.akGodina.getQuotedFormatted() + ")";
      try {
        DbStatement.executeUpdateAndRelease(stmt);
      } catch (SQLException e) {
        setMessage(e);
        return false;
      }

      try {
        // isKoordinator yields a count for the current institution. When it is above zero, the
        // user must confirm that enrolment into that year will stay blocked until the programme is
        // locked again.
        IntegerField broj = new IntegerField();
        DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE isKoordinator(" +
            Globals.temUstanova.sifOrgJed.getIntValue() + ")", new WrapperField[] {broj});
        if (broj.getIntValue() > 0) {
          int akgodina = getFormField("F.akGodina").getWrapperField().getIntValue();
          if (!MessageDialog.askConfirm(this,
                  "Ukoliko postoje studenti koji su već upisani prema nastavnom programu iz akademske godine " + akgodina + "/" + (akgodina+1) + ". upisi," +
                  "\nu akademsku godinu " + akgodina + "/" + (akgodina+1) + " će biti onemogućeni do ponovnog zaključavanja nastavnog programa." +
                  "\nŽelite li nastaviti s izmjenom?",
                  "Upozorenje - otključavanje nastavnog programa")) {
            return false;
          }
        }
      } catch (SQLException e) {
        setMessage(e);
        return false;
      }

      // Users flagged by Globals.isDjelatnikCP must confirm once more, and declining also turns
      // admin mode off if it is on.
      if (Globals.isDjelatnikCP) {
        if(!MessageDialog.askConfirm(this, "Akciju otključavanja nastavnog programa treba\n" +
            "poduzeti SAMO uz pisani zahtjev korisnika.\n" +
            "Želite li nastaviti?", "Upozorenje - otključavanje nastavnog programa")) {
          if(isAdminMod()) iskljuciAdminMod();
          return false;
        }
      }

    }
    return true;
  }

  /**
   * Uključuje ili isključuje administratorski mod. U administratorskom modu
   * oznaka polja "Zaključan" je istaknuta, a pri zaključavanju se ne
   * provjerava ispravnost nastavnog programa.
   *
   * @param adminMod true za uključivanje administratorskog moda
   */
  public void setAdminMod(boolean adminMod) {
    if(adminMod) {
      highlightLabelsForAdminMode();
    } else {
      removeHighlightLabelsForAdminMode();
    }
    // The label is restyled before the flag changes; afterUpdateCheck reads the flag to decide
    // whether locking skips the check procedure.
    this.adminMod = adminMod;
  }

  /**
   * Je li u administratorskom modu?
   *
   * @return true ako je administratorski mod uključen
   */
  public boolean isAdminMod() {
    return adminMod;
  }

  public void highlightLabelsForAdminMode() {
    getFormField("F.zakljucan").getPreLabel().setForeground(Globals.adminColor);
  }

  public void removeHighlightLabelsForAdminMode() {
    getFormField("F.zakljucan").getPreLabel().setForeground(UIManager.getColor(
        "FormField.labelForeground"));
  }

  /**
   * Does not change adminMod itself; it asks the parent frame to run its
   * ADMINISTRATORSKI_MOD_UKLJUCEN custom action, and every exit path in this form leaves admin
   * mode this way.
   */
  private void iskljuciAdminMod() {
    getParentFrame().executeCustomAction(Globals.ADMINISTRATORSKI_MOD_UKLJUCEN);
  }

  /**
   * After commit, admin mode is dropped and the nasProgSmjerLista form is asked to refetch its
   * row. That form must exist in the frame and be a GridForm, or the cast fails.
   */
  protected void afterUpdatePostCommit() {
    if(isAdminMod()) iskljuciAdminMod();
    ((GridForm)frame.getForm("nasProgSmjerLista")).refetchSingleForm();
    super.afterUpdatePostCommit();
  }

  public void cancelUpdate(boolean byUser) {
    // Admin mode is switched off before the superclass cancels the edit.
    if(isAdminMod()) iskljuciAdminMod();
    super.cancelUpdate(byUser);
  }

  public void confirmUpdate(boolean byUser) {
    // Here admin mode is switched off only after the superclass has confirmed the update.
    super.confirmUpdate(byUser);
    if(isAdminMod()) iskljuciAdminMod();
  }
  
}
