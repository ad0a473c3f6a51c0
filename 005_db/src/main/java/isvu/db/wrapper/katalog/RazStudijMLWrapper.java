/*
 * Adds to RazStudijWrapper one name column per language read from the jezik table, each filled by
 * a subquery on nazRazStudij. setReferences builds these columns before handing over to the
 * parent's setReferences. The mlFieldsAreSet flag keeps a second call from adding them again. Each
 * language code goes into keysML in the same order as its field goes into wfieldsML, so index i in
 * keysML matches field nazML_i.
 */
package isvu.db.wrapper.katalog;

import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.NazRazStudijWrapper;
import isvu.db.wrapper.basic.RazStudijWrapper;

import java.sql.SQLException;

public class RazStudijMLWrapper extends RazStudijWrapper {

   public void setReferences() {
      setMLFields();
      super.setReferences();
   }

   //postavlja sve ml atribute razStudija
   private void setMLFields() {

      // Returning early here keeps repeated setReferences calls from registering the language
      // fields twice.
      if (mlFieldsAreSet)
         return;

      prefixList.add("nazML");
      setDefaultLanguageFields(new WrapperField[] { nazRazStudij });
      setLanguageWrapper(new NazRazStudijWrapper(
            getLanguageWrapperExpandConstraint()));

      int i2 = 0;
      DbCursor c2 = new DbCursor();
      WrapperField oznJezik = new CharField();
      WrapperField nazJezik = new CharField();

      try {
         // With only default-language fields wanted, just the rows with defJezik = 'D' are read.
         // Otherwise every language is read, sorted by defJezik and then rbr, and that fetch order
         // decides which language gets index 0.
         if (isOnlyDefaultLanguageFields()) {
            c2.openAndRelease("SELECT oznJezik, nazJezik " +
                  " FROM jezik " +
                  " WHERE defJezik = 'D'", new WrapperField[] { oznJezik,
                  nazJezik });
         }
         else {
            c2.openAndRelease("SELECT oznJezik, nazJezik, rbr, defJezik " +
                  " FROM jezik " +
                  " ORDER BY defJezik, rbr",
                  new WrapperField[] { oznJezik, nazJezik });
         }
         for (; c2.fetchNext(); i2++) {

            keysML.add(oznJezik.getString());
            // Example: the third fetched language becomes field nazML_2 of width 50. The (i2 != 0)
            // argument is false only for the first fetched language.
            CharField cf = new CharField(this, prefixList.get(0) + "_" + i2,
                  "", "", 50, 0, (i2 != 0), true);
            // The subquery matches the outer row through --table--.sifRazStudij and picks this
            // language's name with oznPadez 'no'.
            cf.setSqlExpressionSubquery("(SELECT nazRazStudij" +
                  " FROM nazRazStudij" +
                  " WHERE nazRazStudij.sifRazStudij" +
                  " = --table--.sifRazStudij" +
                  " AND nazRazStudij.oznJezik = " +
                  "'" + oznJezik.getFormatted() + "'" +
                  " AND nazRazStudij.oznPadez = " + "'no'" + ") ");

            addWrapperField(cf);
            wfieldsML.add(cf);
            cf.setLongName(nazJezik.getString());
         }
      }
      catch (SQLException ex) {
         // setMLFields declares no checked exceptions, so a failed query is rethrown unchecked.
         throw new RuntimeException(ex);
      }

      // A SQLException is passed on unchecked, so the flag below is set only after the
      // languages were read.
      numberOfLanguages = i2;
      mlFieldsAreSet = true;
   }

   public RazStudijMLWrapper(String prefix) {
      super(prefix);
      setDatabaseToolkitAndConnection(toolkit, connection);
      setPadez(true);
   }

   public RazStudijMLWrapper(RowWrapperExpandConstraint expandConstraint) {
      super(expandConstraint);
      setPadez(true);
   }

   public RazStudijMLWrapper() {
      setPadez(true);
   }
}
