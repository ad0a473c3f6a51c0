/*
 * Adds to VrStudijWrapper one name column per language found in the jezik table, each computed by
 * a subquery on nazVrStudij. setReferences calls this setup before the parent's setReferences, and
 * the mlFieldsAreSet flag turns later calls into no-ops. keysML and wfieldsML grow together, one
 * entry per fetched language, so the same index names the language code and the field nazML_i.
 */
package isvu.db.wrapper.katalog;

import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.NazVrStudijWrapper;
import isvu.db.wrapper.basic.VrStudijWrapper;

import java.sql.SQLException;

public class VrStudijMLWrapper extends VrStudijWrapper {

   public void setReferences() {
      setMLFields();
      super.setReferences();
   }

   private void setMLFields() {
      // Without this check each setReferences call would append another full set of language
      // fields.
      if (mlFieldsAreSet)
         return;

      prefixList.add("nazML");
      setDefaultLanguageFields(new WrapperField[] { nazVrStudij });
      setLanguageWrapper(new NazVrStudijWrapper(
            getLanguageWrapperExpandConstraint()));

      int i2 = 0;
      DbCursor c2 = new DbCursor();
      WrapperField oznJezik = new CharField();
      WrapperField nazJezik = new CharField();

      try {
         // When only default-language fields are wanted, the query keeps rows with defJezik = 'D'.
         // Otherwise all languages are read, ordered by defJezik then rbr, and that order assigns
         // the field indexes.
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
            // Example: the first fetched language becomes nazML_0 of width 30, and it alone passes
            // false as the (i2 != 0) argument.
            CharField cf = new CharField(this, prefixList.get(0) + "_" + i2,
                  "", "",
                  30, 0, (i2 != 0), true);
            // The outer row is matched through --table--.oznVrStudij, and the name is taken for
            // this language code with oznPadez 'no'.
            cf.setSqlExpressionSubquery("(SELECT nazVrStudij" +
                  " FROM nazVrStudij" +
                  " WHERE nazVrStudij.oznVrStudij" +
                  " = --table--.oznVrStudij" +
                  " AND nazVrStudij.oznJezik = " +
                  "'" + oznJezik.getFormatted() + "'" +
                  " AND nazVrStudij.oznPadez = " + "'no'" + ") ");
            addWrapperField(cf);
            wfieldsML.add(cf);
            cf.setLongName(nazJezik.getString());
         }
      }
      catch (SQLException ex) {
         // Rethrown unchecked because setMLFields declares no checked exceptions.
         throw new RuntimeException(ex);
      }

      // Set only after the languages were read, since the flag below prevents another attempt.
      numberOfLanguages = i2;
      mlFieldsAreSet = true;
   }

   public VrStudijMLWrapper(String prefix) {
      super(prefix);
      setDatabaseToolkitAndConnection(toolkit, connection);
      setPadez(true);
   }

   public VrStudijMLWrapper(RowWrapperExpandConstraint expandConstraint) {
      super(expandConstraint);
      setPadez(true);
   }

   public VrStudijMLWrapper() {
      setPadez(true);
   }
}
