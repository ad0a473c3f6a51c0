/*
 * Maps the rezultatProvjeraKPTemp temporary table of check results, with point and person fields.
 * The constructor registers the table and adds the computed oznGrupa column. It then attaches the
 * stud, provjeraKP and osoba parent wrappers where the expand constraint allows each. Only after
 * that does it create the QBE manager, set references and apply the default order. lock first asks
 * the provider's lock select for a row count and locks only when that count is positive. update
 * builds one EXECUTE PROCEDURE call from the field values and runs it.
 */
package isvu.db.wrapper.kontpracenje;

import hr.fer.zpm.db.provider.informix.ExtendedInformixDatabaseProvider;
import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbPreparedStatement;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.table.kontpracenje.RezultatProvjeraKPTempTable;
import isvu.db.wrapper.basic.OsobaWrapper;
import isvu.db.wrapper.stud.StudOPWrapper;

import java.sql.Connection;
import java.sql.SQLException;

/**
 *
 * <p>Title: Rezultat_provjere_kontinuiranog_praæenja</p>
 * <p>Description: Tablica Rezultat_provjere_kontinuiranog_praæenja</p>
 *
 */

public class RezultatProvjeraKPTempWrapper extends RowWrapper {

   /**
    * update passes sifPred through JMBAG to the procedure in this declared order, followed by
    * brojBodProvjera and oznOsoba.
    */
   public IntegerField sifPred;
   public SmallintField rbrIzvedba;
   public SmallintField rbrElUstNast;
   public SmallintField akGodina;
   public SmallintField sifVrProvjera;
   public SmallintField rbrVrProvjera;
   public SmallintField rbrOdrzProvjera;
   public CharField JMBAG;
   public DecimalField brojBodProvjera;
   public CharField oznOsoba;
   public CharField oznGrupa;
   public SmallintField sifStatUpPred;

   public StudOPWrapper stud;
   public ProvjeraKPWrapper provjeraKP;
   public OsobaWrapper osoba;

   public RezultatProvjeraKPTempWrapper(String tableId, RowWrapper childWrapper,
                                        DatabaseToolkit toolkit, Connection connection,
                                        RowWrapperExpandConstraint ec) {

      super(tableId);
      setDatabaseToolkitAndConnection(toolkit, connection);
      setChildWrapper(childWrapper);
      setTable(new RezultatProvjeraKPTempTable());

      // oznGrupa is a width-10 field whose value comes from the subquery set next.
      oznGrupa = new CharField(this, "oznGrupa", "", "", 10, 1, true, true);
      // Finds the student's group in studGrupaZaNastZaZav for the same JMBAG, sifPred, rbrIzvedba,
      // rbrElUstNast and akGodina. It keeps only groups whose oznVrNast is listed in
      // izvPredSemAGVrProvjeraKP for this row's sifVrProvjera. --table-- refers to the outer row,
      // and OUTER is the Informix outer-join form.
      oznGrupa.setSqlExpressionSubquery(
        "(SELECT  studGrupaZaNast2.oznGrupa FROM izvPredSemAGVrProvjeraKP, OUTER studGrupaZaNastZaZav studGrupaZaNast2 " +
        "WHERE studGrupaZaNast2.JMBAG =  --table--.JMBAG AND " +
        "izvPredSemAGVrProvjeraKP.sifPred =  --table--.sifPred AND " +
        "izvPredSemAGVrProvjeraKP.rbrIzvedba =  --table--.rbrIzvedba AND " +
        "izvPredSemAGVrProvjeraKP.rbrElUstNast =   --table--.rbrElUstNast AND " +
        "izvPredSemAGVrProvjeraKP.akGodina =  --table--.akGodina AND " +
        "izvPredSemAGVrProvjeraKP.sifVrProvjera =  --table--.sifVrProvjera AND " +
        "studGrupaZaNast2.JMBAG =  --table--.JMBAG AND " +
        "studGrupaZaNast2.sifPred =  --table--.sifPred AND " +
        "studGrupaZaNast2.rbrIzvedba =  --table--.rbrIzvedba AND " +
        "studGrupaZaNast2.rbrElUstNast =  --table--.rbrElUstNast AND " +
        "studGrupaZaNast2.akGodina =  --table--.akGodina AND " +
        "studGrupaZaNast2.oznVrNast IN " +
        "(SELECT oznVrNast FROM izvPredSemAGVrProvjeraKP " +
        "WHERE izvPredSemAGVrProvjeraKP.sifPred =  --table--.sifPred AND " +
        "izvPredSemAGVrProvjeraKP.rbrIzvedba =  --table--.rbrIzvedba AND " +
        "izvPredSemAGVrProvjeraKP.rbrElUstNast =  --table--.rbrElUstNast AND " +
        "izvPredSemAGVrProvjeraKP.akGodina =  --table--.akGodina AND " +
        "izvPredSemAGVrProvjeraKP.sifVrProvjera =  --table--.sifVrProvjera))"
        );
      addWrapperField(oznGrupa);

      // Each parent wrapper is built only when continueExpand allows it for ec. So stud,
      // provjeraKP and osoba may stay null, and callers must check before using them.
      if (continueExpand("stud", ec)) {
         stud = new StudOPWrapper("stud", this, toolkit, connection, ec);
         // The second argument names the foreign key that ties this table to the parent being
         // added.
         addParentWrapper(stud, "fkRezultatProvjeraKPTempStud");
      }

      if (continueExpand("provjeraKP", ec)) {
         provjeraKP = new ProvjeraKPWrapper("provjeraKP", this, toolkit, connection, ec);
         addParentWrapper(provjeraKP, "fkRezultatProvjeraKPTempProvjeraKP");
      }

      if (continueExpand("osoba", ec)) {
         osoba = new OsobaWrapper("osoba", this, toolkit, connection, ec);
         addParentWrapper(osoba, "fkRezultatProvjeraKPTempOsobaUst");
      }

      // These run after every field and parent is registered, so the QBE manager, references and
      // default order see the complete wrapper.
      setQBEManager(new QBEManager(this));
      setReferences();
      setDefaultOrderBy();
   }

   public RezultatProvjeraKPTempWrapper(String tableId) {
      // The shorter constructors delegate to the main one. They pass rezultatProvjeraKPTemp as the
      // table id where none is given and null for anything they don't supply.
      this(tableId, null, null, null, null);
   }

   public RezultatProvjeraKPTempWrapper(RowWrapperExpandConstraint ec) {
      this("rezultatProvjeraKPTemp", null, null, null, ec);
   }

   public RezultatProvjeraKPTempWrapper() {
      this("rezultatProvjeraKPTemp", null, null, null, null);
   }

   public RezultatProvjeraKPTempWrapper(DatabaseToolkit toolkit,
                                        Connection connection) {
      this("rezultatProvjeraKPTemp", null, toolkit, connection, null);
   }

   public RezultatProvjeraKPTempWrapper(DatabaseToolkit toolkit,
                                        Connection connection,
                                        RowWrapperExpandConstraint ec) {
      this("rezultatProvjeraKPTemp", null, toolkit, connection, ec);
   }

   public boolean lock() throws SQLException {
      // The lock select is read into this single field as a count.
      SmallintField count = new SmallintField();
      WrapperField[] wfields = {count};

      // The cast works only when the toolkit's provider is an ExtendedInformixDatabaseProvider;
      // any other provider fails with ClassCastException.
      DbStatement.executeSelectIntoAndRelease(
        ( (ExtendedInformixDatabaseProvider)getDatabaseToolkit().getDatabaseProvider()).getLockSelectStatement(this), wfields);

      // Example: a count of 0 returns true without taking any lock, while a count of 2 returns
      // whatever RowWrapper's lock returns.
      if (count.getIntValue() > 0)
         return (super.lock());
      else
         return true;
   }

   // Stores the row through the insertRezultatProvjeraKP procedure instead of a regular update
   public int update() throws SQLException {

     // Values are written into the statement text through getQuotedFormatted, so the prepared
     // statement below runs with no bound parameters.
     String prepInsStmt = "EXECUTE PROCEDURE insertRezultatProvjeraKP(" +
                    sifPred.getQuotedFormatted() + ", " +
                    rbrIzvedba.getQuotedFormatted() + ", " +
                    rbrElUstNast.getQuotedFormatted() + ", " +
                    akGodina.getQuotedFormatted() + ", " +
                    sifVrProvjera.getQuotedFormatted() + ", " +
                    rbrVrProvjera.getQuotedFormatted() + ", " +
                    rbrOdrzProvjera.getQuotedFormatted() + ", " +
                    JMBAG.getQuotedFormatted() + ", ";

      // A null point count or null oznOsoba is sent as the literal NULL instead of a quoted value.
      // The first eight arguments get no such check.
      if (brojBodProvjera.isNull())
         prepInsStmt += " NULL, ";
      else
         prepInsStmt += brojBodProvjera.getQuotedFormatted() + ", ";

      if (oznOsoba.isNull())
         prepInsStmt += " NULL) ";
      else
         prepInsStmt += oznOsoba.getQuotedFormatted() + ")";

      // The statement is closed in finally, so it is released even when prepare or execute throws.
      DbPreparedStatement dbstatement = new DbPreparedStatement();

      try {
         dbstatement.prepareStatement(prepInsStmt);
         dbstatement.executeUpdate();
      } finally {
         dbstatement.close();
      }

      // Returns 1 whatever the procedure did, since the result of executeUpdate is not read.
      return 1;
   }

}
