/*
 * Adds to TipSmjerWrapper one name column per language listed in the jezik table, each filled by a
 * subquery on nazTipSmjer. setReferences runs this setup before the parent's own setReferences,
 * and the mlFieldsAreSet flag makes later calls skip it. Language codes are appended to keysML in
 * step with the fields appended to wfieldsML, so both lists share the index used in the field name
 * nazML_i.
 */
package isvu.db.wrapper.katalog;

import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.NazTipSmjerWrapper;
import isvu.db.wrapper.basic.TipSmjerWrapper;

import java.sql.SQLException;

public class TipSmjerMLWrapper extends TipSmjerWrapper {

   public void setReferences() {
      setMLFields();
      super.setReferences();
   }

   private void setMLFields() {
      // The guard keeps a repeated setReferences call from adding every language field a second
      // time.
      if (mlFieldsAreSet)
         return;

      prefixList.add("nazML");
      setDefaultLanguageFields(new WrapperField[] { nazTipSmjer });
      setLanguageWrapper(new NazTipSmjerWrapper(
            getLanguageWrapperExpandConstraint()));

      int i2 = 0;
      DbCursor c2 = new DbCursor();
      WrapperField oznJezik = new CharField();
      WrapperField nazJezik = new CharField();

      try {
         // With only default-language fields wanted, only rows with defJezik = 'D' are read.
         // Otherwise all languages come back ordered by defJezik and rbr, which fixes the index
         // each one receives.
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
            // Example: the second fetched language becomes nazML_1 with width 20. Only the first
            // fetched language passes false as the (i2 != 0) argument.
            CharField cf = new CharField(this, prefixList.get(0) + "_" + i2,
                  "", "",
                  20, 0, (i2 != 0), true);
            // The subquery links to the outer row by --table--.sifTipSmjer and selects the name
            // for this language code with oznPadez 'no'.
            cf.setSqlExpressionSubquery("(SELECT nazTipSmjer" +
                  " FROM nazTipSmjer" +
                  " WHERE nazTipSmjer.sifTipSmjer = " +
                  "--table--.sifTipSmjer" +
                  " AND nazTipSmjer.oznJezik = " +
                  "'" + oznJezik.getFormatted() + "'" +
                  " AND nazTipSmjer.oznPadez = " + "'no'" + ") ");
            addWrapperField(cf);
            wfieldsML.add(cf);
            cf.setLongName(nazJezik.getString());
         }
      }
      catch (SQLException ex) {
         // The method has no throws clause, so the SQLException is wrapped in a RuntimeException.
         throw new RuntimeException(ex);
      }

      // An empty jezik table gives no fields and zero languages; a SQLException is passed on
      // unchecked and leaves the fields unmarked as set.
      numberOfLanguages = i2;
      mlFieldsAreSet = true;
   }

   public TipSmjerMLWrapper(String prefix) {
      super(prefix);
      setDatabaseToolkitAndConnection(toolkit, connection);
      setPadez(true);
   }

   public TipSmjerMLWrapper(RowWrapperExpandConstraint expandConstraint) {
      super(expandConstraint);
      setPadez(true);
   }

   public TipSmjerMLWrapper() {
      setPadez(true);
   }
}
