/*
 * Holds a record under an unlocked exam period, with paired grade, participation and complaint
 * fields carrying S and N suffixes plus a login field. It links to two optional parents: the
 * unlock entry through OtkljucRokWrapper and a system user through _SysuserWrapper. The table is
 * always OtkljucRokIspitTable, with no dbModel switch. OtkljucRokWrapper expands its own rok and
 * sysUser parents under the same constraint. So when the constraint allows every label, two
 * separate _SysuserWrapper instances are built, one here and one under otkljucRok.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.OtkljucRokIspitTable;

import java.sql.Connection;

public class OtkljucRokIspitWrapper extends RowWrapper {

  public CharField JMBAG;
  public IntegerField sifPred;
  public DateField datumRok;
  public SmallintField rbrOtkljucRok;
  public CharField oznVrstaRok;
  public IntegerField sifVU;
  public CharField oznDjelPismeniS;
  public SmallintField sifOcjenaPismeniS;
  public CharField oznReklamS;
  public SmallintField sifOcjenaUsmeniS;
  public DateField datumIspitS;
  public CharField oznDjelUsmeniS;
  public CharField oznDjelPismeniN;
  public SmallintField sifOcjenaPismeniN;
  public CharField oznReklamN;
  public SmallintField sifOcjenaUsmeniN;
  public DateField datumIspitN;
  public CharField oznDjelUsmeniN;
  public CharField promIspitPov;
  public CharField loginIzmjena;

  /**
   * These stay null when continueExpand rejects their labels, so callers must check them before
   * use.
   */
  public OtkljucRokWrapper otkljucRok;
  public _SysuserWrapper sysUser;

  public OtkljucRokIspitWrapper(String aLabel, RowWrapper aParentWrapper, DatabaseToolkit
          aDatabaseToolkit, Connection aConnection, RowWrapperExpandConstraint
          aRowWrapperExpandConstraint) {
    super(aLabel);
    setDatabaseToolkitAndConnection(aDatabaseToolkit, aConnection);
    setChildWrapper(aParentWrapper);
    setTable(new OtkljucRokIspitTable());

    // The new wrapper gets this one as its child and the same constraint, so its own rok and
    // sysUser parents may be expanded in turn.
    if (continueExpand("otkljucRok", aRowWrapperExpandConstraint)) {
      otkljucRok = new OtkljucRokWrapper("otkljucRok", this, aDatabaseToolkit, aConnection,
              aRowWrapperExpandConstraint);
      addParentWrapper(otkljucRok, "fkOtkljucRokIspitOtkljucRok");
    }

    // Joined through fkOtkljucRokIspitSysUser, a key separate from the one OtkljucRokWrapper uses
    // for its sysUser.
    if (continueExpand("sysUser", aRowWrapperExpandConstraint)) {
      sysUser = new _SysuserWrapper("sysUser", this, aDatabaseToolkit, aConnection,
              aRowWrapperExpandConstraint);
      addParentWrapper(sysUser, "fkOtkljucRokIspitSysUser");
    }

    // The QBE manager, references and default order are set only after both optional parents have
    // been decided.
    setQBEManager(new QBEManager(this));
    setReferences();

    setDefaultOrderBy();

  }

  /**
   * Short constructors delegate to the five-argument one with a null parent, using
   * "otkljucRokIspit" when no label is given and nulls for an omitted toolkit, connection and
   * constraint.
   */
  public OtkljucRokIspitWrapper(String aLabel) {
    this(aLabel, null, null, null, null);
  }

  public OtkljucRokIspitWrapper(RowWrapperExpandConstraint aRowWrapperExpandConstraint) {
    this("otkljucRokIspit", null, null, null, aRowWrapperExpandConstraint);
  }

  public OtkljucRokIspitWrapper() {
    this("otkljucRokIspit", null, null, null, null);
  }

  public OtkljucRokIspitWrapper(DatabaseToolkit aDatabaseToolkit, Connection aConnection) {
    this("otkljucRokIspit", null, aDatabaseToolkit, aConnection, null);
  }

  public OtkljucRokIspitWrapper(DatabaseToolkit aDatabaseToolkit, Connection aConnection,
          RowWrapperExpandConstraint aRowWrapperExpandConstraint) {
    this("otkljucRokIspit", null, aDatabaseToolkit, aConnection,
            aRowWrapperExpandConstraint);
  }

}
