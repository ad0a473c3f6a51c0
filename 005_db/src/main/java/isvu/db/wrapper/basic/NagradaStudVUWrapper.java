/*
 * Maps a student award row onto a RowWrapper with up to four parent wrappers: award type, student
 * at institution, study direction, and the student's study at the institution. Each parent is
 * built only when continueExpand allows its label under the given constraint, and it is registered
 * under its own foreign key name. Under a restrictive constraint the matching public fields stay
 * null. The class has no dbModel switch and always uses NagradaStudVUTable. Short constructors
 * fall back to the label "nagradaStudVU" with a null parent and, where omitted, a null toolkit and
 * connection.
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

import isvu.db.table.basic.NagradaStudVUTable;

import java.sql.Connection;

public class NagradaStudVUWrapper extends RowWrapper {

    public CharField JMBAG;
    public SmallintField sifVrNagrada;
    public IntegerField sifVU;
    public SmallintField akGodinaNagrada;
    public CharField paralelniStudij;
    public SmallintField sifSmjer;
    public DateField datumDodjela;

    /**
     * These four stay null unless they are expanded in the constructor, so callers must check them
     * before dereferencing.
     */
    public VrNagradaVUWrapper vrNagradaVU;
    public StudVUWrapper studVU;
    public SmjerWrapper smjer;
    public StudStudijVUWrapper studStudijVU;


    public NagradaStudVUWrapper(String aLabel, RowWrapper aParentWrapper, DatabaseToolkit aDatabaseToolkit, Connection aConnection, RowWrapperExpandConstraint aRowWrapperExpandConstraint) {
        super(aLabel);

        setDatabaseToolkitAndConnection(aDatabaseToolkit, aConnection);
        setChildWrapper(aParentWrapper);
        setTable(new NagradaStudVUTable());

        // Each parent receives this wrapper as its child together with the same constraint, so
        // expansion recurses through the related wrappers until continueExpand refuses a label.
        if (continueExpand("vrNagradaVU", aRowWrapperExpandConstraint)) {
            vrNagradaVU = new VrNagradaVUWrapper("vrNagradaVU", this, aDatabaseToolkit, aConnection, aRowWrapperExpandConstraint);
            addParentWrapper(vrNagradaVU, "fkNagradaStudVUNagradaVU");
        }


        if (continueExpand("studVU", aRowWrapperExpandConstraint)) {
          studVU = new StudVUWrapper("studVU", this, aDatabaseToolkit, aConnection, aRowWrapperExpandConstraint);
          addParentWrapper(studVU, "fkNagradaStudVUStudVU");
        }

        if (continueExpand("smjer", aRowWrapperExpandConstraint)) {
          smjer = new SmjerWrapper("smjer", this, aDatabaseToolkit, aConnection, aRowWrapperExpandConstraint);
          addParentWrapper(smjer, "fkNagradaStudVUSmjer");
        }

        if (continueExpand("studStudijVU", aRowWrapperExpandConstraint)) {
          studStudijVU = new StudStudijVUWrapper("studStudijVU", this, aDatabaseToolkit, aConnection, aRowWrapperExpandConstraint);
          addParentWrapper(studStudijVU, "fkNagradaStudVUStudStudijVU");
        }

        // The QBE manager, references and default order are set last, once the table and every
        // expanded parent are in place.
        setQBEManager(new QBEManager(this));
        setReferences();

        setDefaultOrderBy();
    }

    /**
     * Label-only form: it has no parent, toolkit, connection or constraint.
     */
    public NagradaStudVUWrapper(String aLabel) {
        this(aLabel, null, null, null, null);
    }

    public NagradaStudVUWrapper(RowWrapperExpandConstraint aRowWrapperExpandConstraint) {
      this("nagradaStudVU", null, null, null, aRowWrapperExpandConstraint);
    }

    public NagradaStudVUWrapper() {
      this("nagradaStudVU", null, null, null, null);
    }

    public NagradaStudVUWrapper(DatabaseToolkit aDatabaseToolkit, Connection aConnection) {
      this("nagradaStudVU", null, aDatabaseToolkit, aConnection, null);
    }

    public NagradaStudVUWrapper(DatabaseToolkit aDatabaseToolkit, Connection aConnection, RowWrapperExpandConstraint aRowWrapperExpandConstraint) {
        this("nagradaStudVU", null, aDatabaseToolkit, aConnection, aRowWrapperExpandConstraint);
    }

}
