/*
 * Describes the unlocking of an exam period for a subject, with unlock and lock dates, a reason
 * and a login field. It is linked to the period through RokWrapper and to a system user through
 * _SysuserWrapper. It also serves as the otkljucRok parent inside OtkljucRokIspitWrapper.
 * Construction runs in a fixed order: toolkit and connection, child link, OtkljucRokTable,
 * optional parents, then QBE manager, references and default order.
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

import isvu.db.table.basic.OtkljucRokTable;

import java.sql.Connection;

public class OtkljucRokWrapper extends RowWrapper {

  public IntegerField sifPred;
  public DateField datumRok;
  public SmallintField rbrOtkljucRok;
  public CharField oznVrstaRok;
  public DateField datumOtkljuc;
  public CharField razlogOtkljuc;
  public CharField loginOtkljuc;
  public DateField datumZakljuc;

  public RokWrapper rok;
  /**
   * Labelled "sysUser" as in OtkljucRokIspitWrapper, but joined here through its own key,
   * fkOtkljucRokSysUser.
   */
  public _SysuserWrapper sysUser;


  public OtkljucRokWrapper(String aLabel, RowWrapper aParentWrapper, DatabaseToolkit
          aDatabaseToolkit, Connection aConnection, RowWrapperExpandConstraint
          aRowWrapperExpandConstraint) {
    super(aLabel);
    setDatabaseToolkitAndConnection(aDatabaseToolkit, aConnection);
    setChildWrapper(aParentWrapper);
    setTable(new OtkljucRokTable());

    // Each optional parent is built only if continueExpand accepts its label, and it receives this
    // wrapper as child and the same constraint, so expansion can continue into RokWrapper's
    // relations.
    if (continueExpand("rok", aRowWrapperExpandConstraint)) {
      rok = new RokWrapper("rok", this, aDatabaseToolkit, aConnection,
              aRowWrapperExpandConstraint);
      addParentWrapper(rok, "fkOtkljucRokRok");
    }

    if (continueExpand("sysUser", aRowWrapperExpandConstraint)) {
      sysUser = new _SysuserWrapper("sysUser", this, aDatabaseToolkit, aConnection,
              aRowWrapperExpandConstraint);
      addParentWrapper(sysUser, "fkOtkljucRokSysUser");
    }

    setQBEManager(new QBEManager(this));
    setReferences();

    setDefaultOrderBy();

  }

  /**
   * Short constructors fill in the label "otkljucRok" when none is given, with a null parent and
   * nulls for omitted arguments.
   */
  public OtkljucRokWrapper(String aLabel) {
    this(aLabel, null, null, null, null);
  }

  public OtkljucRokWrapper(RowWrapperExpandConstraint aRowWrapperExpandConstraint) {
    this("otkljucRok", null, null, null, aRowWrapperExpandConstraint);
  }

  public OtkljucRokWrapper() {
    this("otkljucRok", null, null, null, null);
  }

  public OtkljucRokWrapper(DatabaseToolkit aDatabaseToolkit, Connection aConnection) {
    this("otkljucRok", null, aDatabaseToolkit, aConnection, null);
  }

  public OtkljucRokWrapper(DatabaseToolkit aDatabaseToolkit, Connection aConnection,
          RowWrapperExpandConstraint aRowWrapperExpandConstraint) {
    this("otkljucRok", null, aDatabaseToolkit, aConnection, aRowWrapperExpandConstraint);
  }

}
