/*
 * Maps the studRezultatProvjeraKP3Temp temporary table. It holds course, year and student fields,
 * fifteen numbered point fields with fifteen numbered rbrOdrzProvjera fields, and a sumaBodStud
 * total that this class computes. The constructor registers the table and the sumaBodStud field.
 * It then attaches the izvPredSemAGCiljKP, vrProvjeraKP and stud parents as the expand constraint
 * allows, and only then sets up the QBE manager, references and default order. After a row's
 * points are available, fillUnboundWrapperFields adds them into sumaBodStud. lock skips the
 * database entirely.
 */
package isvu.db.wrapper.kontpracenje;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.kontpracenje.StudRezultatProvjeraKP3TempTable;
import isvu.db.wrapper.basic.VrProvjeraKPWrapper;
import isvu.db.wrapper.stud.StudWrapper;

import java.sql.Connection;
import java.sql.SQLException;

public class StudRezultatProvjeraKP3TempWrapper extends RowWrapper {

   public IntegerField sifPred;
   public SmallintField rbrIzvedba;
   public SmallintField rbrElUstNast;
   public SmallintField akGodina;
   public CharField JMBAG;
   public SmallintField sifVrProvjera;
   public DecimalField sumaBodStud;
   public SmallintField sifOcjena;

   public IzvPredSemAGCiljKPWrapper izvPredSemAGCiljKP;
   public StudWrapper stud;
   public VrProvjeraKPWrapper vrProvjeraKP;

   /**
    * fillUnboundWrapperFields reads only brojBodProvjera1 to brojBodProvjera15. The unnumbered
    * brojBodProvjera takes no part in the total.
    */
   public DecimalField brojBodProvjera;
   public DecimalField brojBodProvjera1;
   public DecimalField brojBodProvjera2;
   public DecimalField brojBodProvjera3;
   public DecimalField brojBodProvjera4;
   public DecimalField brojBodProvjera5;
   public DecimalField brojBodProvjera6;
   public DecimalField brojBodProvjera7;
   public DecimalField brojBodProvjera8;
   public DecimalField brojBodProvjera9;
   public DecimalField brojBodProvjera10;
   public DecimalField brojBodProvjera11;
   public DecimalField brojBodProvjera12;
   public DecimalField brojBodProvjera13;
   public DecimalField brojBodProvjera14;
   public DecimalField brojBodProvjera15;
   public SmallintField rbrOdrzProvjera1;
   public SmallintField rbrOdrzProvjera2;
   public SmallintField rbrOdrzProvjera3;
   public SmallintField rbrOdrzProvjera4;
   public SmallintField rbrOdrzProvjera5;
   public SmallintField rbrOdrzProvjera6;
   public SmallintField rbrOdrzProvjera7;
   public SmallintField rbrOdrzProvjera8;
   public SmallintField rbrOdrzProvjera9;
   public SmallintField rbrOdrzProvjera10;
   public SmallintField rbrOdrzProvjera11;
   public SmallintField rbrOdrzProvjera12;
   public SmallintField rbrOdrzProvjera13;
   public SmallintField rbrOdrzProvjera14;
   public SmallintField rbrOdrzProvjera15;

   public StudRezultatProvjeraKP3TempWrapper(String tableId, RowWrapper childWrapper,
                                            DatabaseToolkit toolkit, Connection connection,
                                             RowWrapperExpandConstraint ec) {

      super(tableId);
      setDatabaseToolkitAndConnection(toolkit, connection);
      setChildWrapper(childWrapper);
      setTable(new StudRezultatProvjeraKP3TempTable());

      // sumaBodStud is the one field this constructor creates, and its value is set by
      // fillUnboundWrapperFields.
      sumaBodStud = new DecimalField(this, "sumaBodStud", "", "",
                                     "0.00", 2, 2, false, true);
      addWrapperField(sumaBodStud);

      // Each parent wrapper is created only when continueExpand allows it for ec, so
      // izvPredSemAGCiljKP, vrProvjeraKP and stud can be null.
      if (continueExpand("izvPredSemAGCiljKP", ec)) {
         izvPredSemAGCiljKP = new IzvPredSemAGCiljKPWrapper("izvPredSemAGCiljKP", this, toolkit, connection, ec);
         addParentWrapper(izvPredSemAGCiljKP, "fkStudRezultatProvjeraKPIPSAGCiljKP");
      }

      if (continueExpand("vrProvjeraKP", ec)) {
         vrProvjeraKP = new VrProvjeraKPWrapper("vrProvjeraKP", this, toolkit, connection, ec);
         addParentWrapper(vrProvjeraKP, "fkStudRezultatProvjeraKPVrProvjeraKP");
      }

      if (continueExpand("stud", ec)) {
         stud = new StudWrapper("stud", this, toolkit, connection, ec);
         addParentWrapper(stud, "fkStudRezultatProvjeraKPStud");
      }

      // These come after all fields and parents are added, so the QBE manager, references and
      // default order work on the finished wrapper.
      setQBEManager(new QBEManager(this));
      setReferences();
      setDefaultOrderBy();
   }

   // Sums the points of all filled checks into sumaBodStud
   public void fillUnboundWrapperFields() throws SQLException {
      // The sum starts at 0.0, so a row with every point field null gets a total of 0 rather than
      // null.
      Double suma = 0.0;

      // Null fields are skipped, not treated as zero. Example: 10.5 in field 1, null in field 2
      // and 7 in field 3, with the rest null, gives 17.5.
      if (!brojBodProvjera1.isNull())
         suma += brojBodProvjera1.getDoubleValue();

      if (!brojBodProvjera2.isNull())
         suma += brojBodProvjera2.getDoubleValue();

      if (!brojBodProvjera3.isNull())
         suma += brojBodProvjera3.getDoubleValue();

      if (!brojBodProvjera4.isNull())
         suma += brojBodProvjera4.getDoubleValue();

      if (!brojBodProvjera5.isNull())
         suma += brojBodProvjera5.getDoubleValue();

      if (!brojBodProvjera6.isNull())
         suma += brojBodProvjera6.getDoubleValue();

      if (!brojBodProvjera7.isNull())
         suma += brojBodProvjera7.getDoubleValue();

      if (!brojBodProvjera8.isNull())
         suma += brojBodProvjera8.getDoubleValue();

      if (!brojBodProvjera9.isNull())
         suma += brojBodProvjera9.getDoubleValue();

      if (!brojBodProvjera10.isNull())
         suma += brojBodProvjera10.getDoubleValue();

      if (!brojBodProvjera11.isNull())
         suma += brojBodProvjera11.getDoubleValue();

      if (!brojBodProvjera12.isNull())
         suma += brojBodProvjera12.getDoubleValue();

      if (!brojBodProvjera13.isNull())
         suma += brojBodProvjera13.getDoubleValue();

      if (!brojBodProvjera14.isNull())
         suma += brojBodProvjera14.getDoubleValue();

      if (!brojBodProvjera15.isNull())
         suma += brojBodProvjera15.getDoubleValue();
      // The total is stored only after all fifteen fields are read. If a read throws partway,
      // sumaBodStud keeps its previous value.
      sumaBodStud.setValue(suma);
   }

   public StudRezultatProvjeraKP3TempWrapper(String tableId) {
      // The shorter constructors delegate to the main one, defaulting the table id to
      // studRezultatProvjeraKP3Temp and passing null for whatever they omit.
      this(tableId, null, null, null, null);
   }

   public StudRezultatProvjeraKP3TempWrapper(RowWrapperExpandConstraint ec) {
      this("studRezultatProvjeraKP3Temp", null, null, null, ec);
   }

   public StudRezultatProvjeraKP3TempWrapper() {
      this("studRezultatProvjeraKP3Temp", null, null, null, null);
   }

   public StudRezultatProvjeraKP3TempWrapper(DatabaseToolkit toolkit,
                                            Connection connection) {
      this("studRezultatProvjeraKP3Temp", null, toolkit, connection, null);
   }

   public StudRezultatProvjeraKP3TempWrapper(DatabaseToolkit toolkit,
                                            Connection connection,
                                            RowWrapperExpandConstraint ec) {
      this("studRezultatProvjeraKP3Temp", null, toolkit, connection, ec);
   }

   public boolean lock() throws SQLException {
      // Reports success without querying or locking anything, so callers carry on as if the row
      // were locked.
      return true;
   }
}
