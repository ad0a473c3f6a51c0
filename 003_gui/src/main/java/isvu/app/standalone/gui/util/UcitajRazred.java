/*
 * Imports a text file of classification-procedure results, chosen by the user, into a session temp
 * table inside one database transaction, and then asks a stored procedure to check the loaded
 * rows. Each public entry point opens the file, counts its lines, begins the transaction and gives
 * a background job to a progress dialog. The job locks the institution's parameter record,
 * recreates tempRezultatRazred, inserts one row per file line with typed and range-checked values,
 * and finally runs chkRezultatRazredLoad. The job passes its outcome to the dialog through
 * setResult and setResultObject; the OK handler commits, while the error and stop handlers roll
 * back and show either a message naming the failing file line or a report of error rows.
 * ucitajIzRazredbenogNew reads 38 fields per line, while ucitajIzRazredbenog reads 23 and leaves
 * the other table columns NULL.
 */
package isvu.app.standalone.gui.util;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.dialog.LongJobDialog;
import hr.fer.zpm.app.standalone.gui.dialog.LongJobThread;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.common.Tokenizer;
import hr.fer.zpm.db.app.standalone.TransactionManager;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbPreparedStatement;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;
import hr.fer.zpm.db.wrapper.WrapperFieldParserException;

import isvu.app.standalone.gui.report.UcitajRazredReport;
import isvu.db.wrapper.katalog.ParamVUWrapper;

import java.io.File;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JLabel;

/**
 * Holds only static entry points; each import keeps its state in local variables and in the
 * anonymous job and dialog that each call creates.
 */
public class UcitajRazred {

    /**
     * Private, so the class is never instantiated and callers use the static methods.
     */
    private UcitajRazred() {

    }

    /**
     * Loads the 38-field file layout. Up to startJob it runs on the caller's thread: choosing the
     * file, counting lines, starting the transaction and building the dialog. Parsing and
     * inserting happen in the job's run method. Each early return before beginWork leaves the
     * database untouched. After beginWork, ending the transaction is left to the dialog's
     * messageOK, messageError and messageStopped overrides.
     */
    public static void ucitajIzRazredbenogNew() {

      // A cancelled chooser gives null, and an empty string is treated the same way, so nothing is
      // opened and no transaction starts.
      String filename = izaberiDatoteku();

      if ( (filename == null) || (filename.equals("")) ) {
            return;
      }

      // Final because the anonymous job below reads lines from it inside its run method.
      final Tokenizer t = new Tokenizer(filename);

      // A file that cannot be opened is reported before any transaction exists, so returning here
      // needs no rollback.
      if (!t.openFile()) {
          MessageDialog.error(
              GUIApplicationContext.getDefaultFrame(),
              "Pogreška pri otvaranju datoteke");
          return;
      }

      // countLines sets both the loop bound in run and the dialog's progress maximum. The openFile
      // call on the next line comes before any parseLine call, so parsing only begins after the
      // count is taken.
      int countLines = t.countLines();
      t.openFile();


      // pocetak transakcije
      try {
          // Starts the transaction named UCIT_REZ_RAZR on the default connection. The parameter
          // lock, table creation, every insert and the check procedure all run inside it until a
          // dialog handler commits or rolls back.
          TransactionManager.getInstance().beginWork(
              DbManager.getDefaultConnection(), "UCIT_REZ_RAZR");
      } catch (SQLException e) {
          // On this path the file is closed here, because no job will run to use it and the
          // closeFile at the end of the method is never reached.
          MessageDialog.error(
              GUIApplicationContext.getDefaultFrame(),
              DbManager.interpret(e));
          t.closeFile();
          return;
      }

      // Background job. run performs the load and records its outcome on the inherited dialog
      // field; generiranjeReporta is the validation step that run calls only when the loop was not
      // stopped.
      LongJobThread job = new LongJobThread() {
           // Returns true only when the loaded data passed validation. It first reads the academic
           // year and round from the loaded rows to title the report. It then runs
           // chkRezultatRazredLoad for the current institution with 2 as the second argument and
           // turns every row returned into a report line. When it returns false it has already set
           // RESULT_ERROR and a result object: a message string, the SQLException, or the filled
           // report.
           private boolean generiranjeReporta() {

               // Provjera učitanih podataka i izvještaj o pogreškama
               String stmt =
                   " EXECUTE PROCEDURE chkRezultatRazredLoad ("
                   + Globals.temUstanova.sifOrgJed.getQuotedFormatted()
                   + ", 2"
                   + ")";

               // Bound output fields: each cursor fetch places one reported line number and its
               // error text into these two objects, which are then passed to the report.
               SmallintField rbrZapis = new SmallintField();
               CharField tekstPogreske = new CharField();

               WrapperField [] wfields = new WrapperField[2];
               wfields[0] = rbrZapis;
               wfields[1] = tekstPogreske;

               // These defaults stay 0 when the select below finds no row with both akGodina and
               // rbrRok set, so the report title then shows 0/0 and round 0.
               short p_akGodina1 = 0;
               short p_akGodina2 = 0;
               short p_rbrRok    = 0;

               try {

                   // Three smallint receivers for akGodina, akGodina + 1 and rbrRok, in
                   // select-list order.
                   WrapperField [] wfs = new WrapperField[3];
                   wfs[0] = new SmallintField();
                   wfs[1] = new SmallintField();
                   wfs[2] = new SmallintField();

                   // SELECT UNIQUE collapses identical triples, so a file for a single procedure
                   // yields one row. The values are copied into the locals only when the call
                   // returns true. For example, rbrRok 3 makes the title end in "i 3. rok", after
                   // the year and its successor separated by a slash.
                   if (DbStatement.executeSelectIntoAndRelease(
                           "SELECT UNIQUE akGodina, akGodina + 1, rbrRok"
                         + " FROM tempRezultatRazred"
                         + " WHERE sifVU = "
                         + Globals.temUstanova.sifOrgJed.getQuotedFormatted()
                         + "  AND akGodina IS NOT NULL"
                         + "  AND rbrRok IS NOT NULL", wfs)) {

                       p_akGodina1 = wfs[0].getShortValue();
                       p_akGodina2 = wfs[1].getShortValue();
                       p_rbrRok = wfs[2].getShortValue();
                   }
               }
               catch (SQLException e) {
                   // Any SQLException from this select is shown to the user as the file holding
                   // data from more than one classification procedure, and no report is built.
                   dialog.setResult(LongJobDialog.RESULT_ERROR);
                   dialog.setResultObject("U datoteci se nalaze podaci s više razredbenih postupaka!");
                   return false;
               }

               // The report is created before the check runs, so finishReport is still called when
               // the procedure returns no rows.
               UcitajRazredReport ucitajRazredReport = new UcitajRazredReport(
                   "Popis pogrešaka u datoteci s podacima s razredbenog roka za akademsku godinu "
                   + p_akGodina1 + "/" + p_akGodina2 + "." + " i " + p_rbrRok + ". rok");

               DbCursor cursor = new DbCursor();
               // Becomes true at the first error row and alone decides between RESULT_ERROR with
               // the report and a successful return.
               boolean imaNeispravnih = false;

              try {
                   // The procedure call is opened as a cursor. Each fetchNext that returns true
                   // refills rbrZapis and tekstPogreske with one error row before it is written to
                   // the report.
                   cursor.openAndRelease(stmt, wfields);
                   while (cursor.fetchNext()) {
                       ucitajRazredReport.outputToReport(rbrZapis, tekstPogreske);
                       imaNeispravnih = true;
                   }
                   // The report is finished before the result is set, so it is complete by the
                   // time messageError previews it.
                   ucitajRazredReport.finishReport();
                   if (imaNeispravnih) {
                       dialog.setResult(LongJobDialog.RESULT_ERROR);
                       dialog.setResultObject(ucitajRazredReport);
                   }
               }
               catch (SQLException e) {
                   // A failure while opening or reading the cursor stores the exception itself as
                   // the result object, which messageError passes on to the default error
                   // handling.
                   dialog.setResult(LongJobDialog.RESULT_ERROR);
                   dialog.setResultObject(e);
                   return false;
               }

               if (imaNeispravnih) {
                   return false;
               }
               return true;
           }

         // Performs the import on the job thread. Each file line is parsed into a list whose 38
         // entries, indices 0 to 37, bind to insert parameters 1 to 38 in table-column order.
         // dodErrorTxt and s hold the description and raw text of the field being bound, so any
         // exception can name that field. No exception leaves this method: each catch only records
         // a result for the dialog.
         public void run() {
             dialog.resetProgress();
             int k = -1;
             // A single space marks a free-text column that has no format description; the catch
             // blocks then leave the field detail out of their message.
             String dodErrorTxt = " ";
             Object s = null;
             int rbrZapis;
             try {
                 // Zaključavanje parametra visokog učilišta
                 ParamVUWrapper pw = new ParamVUWrapper();
                 // The lock targets the parameter record of the institution taken from
                 // Globals.temUstanova, the same code that the report select and the check
                 // procedure use.
                 pw.sifVU.setValue(Globals.temUstanova.sifOrgJed.getValue());
                 pw.lock();

                 // Kreiranje privremene tablice
                 try {
                 // Drops any tempRezultatRazred left in the session by an earlier import. The
                 // SQLException raised when no such table exists is ignored, so the create below
                 // always runs.
                 DbStatement.executeUpdateAndRelease(
                     "DROP TABLE tempRezultatRazred"
                     );
                 }
                 catch (SQLException e1) {}

               // Column order here is the binding order of the 38 positional placeholders below.
               // The DECIMAL(7,2) point columns allow 5 integer digits and DECIMAL(10,2) allows 8,
               // and the loop also applies its own upper-bound checks.
               String stmt = " CREATE TEMP TABLE tempRezultatRazred ("
                             + "  sifVU INTEGER,"
                             + " akGodina SMALLINT, rbrRok SMALLINT,"
                             + " sifSmjer SMALLINT, rbrPrijava INTEGER,"
                             + " prezKandidat NCHAR(40),"
                             + " imeKandidat NCHAR(40),"
                             + " JMBG CHAR(13), OIB CHAR(11), telKandidat CHAR(100),"
                             + " imeMajka NCHAR(25), imeOtac NCHAR(25), spol NCHAR(1),"
                             + " datRodj DATE, oznDrzavaRodj CHAR(2), postOznRodj CHAR(12),"
                             + " oznDrzavlj CHAR(2), sifNarod SMALLINT,"
                             + " sifSkola INTEGER, sifStrukaZavSkola SMALLINT,"
                             + " godZavSkola SMALLINT,"
                             + " sifSmjerUpis SMALLINT, sifSmjerUpis2 SMALLINT,"
                             + " sifPosStat SMALLINT, koristiPosStat CHAR(1),"
                             + " sifTemeljFin SMALLINT, sifTemeljFinUpis SMALLINT,"
                             + " oznCentarVU NCHAR(2),"
                             + " bodSreSk DECIMAL(7,2), bodDod DECIMAL(7,2),"
                             + " bodUlUkup DECIMAL(7,2), bodTestUk DECIMAL(7,2),"
                             + " bodUkup DECIMAL(7,2),"
                             + " sifRazDirUpis SMALLINT, plasRazred SMALLINT,"
                             + " sifVrLista SMALLINT, rbrUlisti SMALLINT,"
                             + " iznSkolarina DECIMAL(10,2)"
                             + ")"
                             + " WITH NO LOG";

               // Unlike the drop, a failure here reaches the SQLException catch and ends the job
               // with RESULT_ERROR.
               DbStatement.executeUpdateAndRelease(stmt);

               // Prepared once and reused for every line; only the parameter values change per
               // iteration.
               DbPreparedStatement prepStat = new DbPreparedStatement();
               prepStat.prepareStatement(
                   "INSERT INTO tempRezultatRazred VALUES("
                   + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
                   + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
                   + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
                   + "?, ?, ?, ?, ?, ?, ?, ?)"
                   );
               // The underlying JDBC statement is used for the typed setters such as setShort,
               // setDate and setBigDecimal.
               PreparedStatement pStat = prepStat.getPreparedStatement();

               // isStopped is checked before each line, so a stop request takes effect between
               // rows, after the current row's insert has finished.
               for ( k = 0; (k < countLines) && (!isStopped()); k++) {
                   // If a line has fewer than 38 fields, a later row.get throws
                   // IndexOutOfBoundsException, which is reported as a wrong field count for that
                   // line.
                   List row = t.parseLine();

                       // For every column, a null entry becomes SQL NULL of the column's type, and
                       // any other value is converted from its string form.
                       s = row.get(0);
                       dodErrorTxt = "Šifra visokog učilišta (cijeli broj)";
                       if (s == null) {
                           pStat.setNull(1, Types.INTEGER);
                       }
                       else {
                           // new Integer throws NumberFormatException on non-numeric text. That
                           // exception is caught below and reported with this field's description
                           // and raw value.
                           pStat.setInt(1, (new Integer((String) s)).intValue());
                       }

                       dodErrorTxt = "Akademska godina (cijeli broj u formatu gggg, bez točke na kraju)";
                       s = row.get(1);
                       if (s == null) {
                           pStat.setNull(2, Types.SMALLINT);
                       }
                       else {
                           // Short conversion also rejects values above 32767 with
                           // NumberFormatException, which is why several descriptions state that
                           // limit; for example, 40000 fails here.
                           pStat.setShort(2, (new Short((String) s)).shortValue());
                       }

                       dodErrorTxt = "Redni broj razredbenog roka (cijeli broj <= 32767)";
                       s = row.get(2);
                       if (s == null) {
                           pStat.setNull(3, Types.SMALLINT);
                       }
                       else {
                           pStat.setShort(3, (new Short((String) s)).shortValue());
                       }

                       dodErrorTxt = "Šifra elementa strukture studija (cijeli broj)";
                       s = row.get(3);
                       if (s == null) {
                           pStat.setNull(4, Types.SMALLINT);
                       }
                       else {
                           pStat.setShort(4, (new Short((String) s)).shortValue());
                       }

                       dodErrorTxt = "Redni broj prijave (cijeli broj)";
                       s = row.get(4);
                       if (s == null) {
                           pStat.setNull(5, Types.INTEGER);
                       }
                       else {
                           pStat.setInt(5, (new Integer((String) s)).intValue());
                       }

                       // Entries 5 to 12, from surname through sex, are free text passed
                       // unchanged, so the description is reset to a single space.
                       dodErrorTxt = " ";
                       s = row.get(5);
                       if (s == null) {
                           pStat.setNull(6, Types.CHAR);
                       }
                       else {
                           pStat.setString(6, (String) s);
                       }

                       s = row.get(6);
                       if (s == null) {
                           pStat.setNull(7, Types.CHAR);
                       }
                       else {
                           pStat.setString(7, (String) s);
                       }

                       s = row.get(7);
                       if (s == null) {
                           pStat.setNull(8, Types.CHAR);
                       }
                       else {
                           pStat.setString(8, (String) s);
                       }

                       s = row.get(8);
                       if (s == null) {
                           pStat.setNull(9, Types.CHAR);
                       }
                       else {
                           pStat.setString(9, (String) s);
                       }

                       s = row.get(9);
                       if (s == null) {
                           pStat.setNull(10, Types.CHAR);
                       }
                       else {
                           pStat.setString(10, (String) s);
                       }

                       s = row.get(10);
                       if (s == null) {
                           pStat.setNull(11, Types.CHAR);
                       }
                       else {
                           pStat.setString(11, (String) s);
                       }

                       s = row.get(11);
                       if (s == null) {
                           pStat.setNull(12, Types.CHAR);
                       }
                       else {
                           pStat.setString(12, (String) s);
                       }

                       s = row.get(12);
                       if (s == null) {
                           pStat.setNull(13, Types.CHAR);
                       }
                       else {
                           pStat.setString(13, (String) s);
                       }

                       dodErrorTxt = "Datum rođenja (niz u formatu: dd.mm.gggg - bez točke na kraju)";
                       s = row.get(13);
                       if (s == null) {
                           pStat.setNull(14, Types.DATE);
                       }
                       else {
                           DateField pomDatum = new DateField();
                           // Any exception dateParse throws on unreadable text reaches the catches
                           // below while this date description is set.
                           Date pomDate = DateField.dateParse((String) s, false);
                           pomDatum.setValue(pomDate);
                           
                           // Years outside 1940 to 2050 are rejected with
                           // WrapperFieldParserException: 1935 or 2051 fails, while 1940 and 2050
                           // pass.
                           int godina = pomDatum.getYear();
                           if ((godina < 1940) || (godina > 2050)) {
                           	  throw new WrapperFieldParserException(-1);
                           }
                           
                           // setDate needs a java.sql.Date, so one is built from the parsed
                           // value's milliseconds.
                           pStat.setDate(14,
                               new java.sql.Date(DateField.dateParse((String) s, false).getTime())
                               );
                       }

                       // Country of birth, postal code of birth and citizenship are free text
                       // again.
                       dodErrorTxt = " ";
                       s = row.get(14);
                       if (s == null) {
                           pStat.setNull(15, Types.CHAR);
                       }
                       else {
                           pStat.setString(15, (String) s);
                       }

                       s = row.get(15);
                       if (s == null) {
                           pStat.setNull(16, Types.CHAR);
                       }
                       else {
                           pStat.setString(16, (String) s);
                       }

                       s = row.get(16);
                       if (s == null) {
                           pStat.setNull(17, Types.CHAR);
                       }
                       else {
                           pStat.setString(17, (String) s);
                       }

                       dodErrorTxt = "Šifra nacionalnosti (cijeli broj <= 32767)";
                       s = row.get(17);
                       if (s == null) {
                           pStat.setNull(18, Types.SMALLINT);
                       }
                       else {
                           pStat.setShort(18, (new Short((String) s)).shortValue());
                       }

                       dodErrorTxt = "Šifra završene srednje škole (cijeli broj)";
                       s = row.get(18);
                       if (s == null) {
                           pStat.setNull(19, Types.INTEGER);
                       }
                       else {
                           // sifSkola is bound with setInt like sifVU and rbrPrijava because its
                           // column is INTEGER; the other numeric codes here are SMALLINT.
                           pStat.setInt(19, (new Integer((String) s)).intValue());
                       }

                       dodErrorTxt = "Šifra struke stečene završenom srednjom školom (cijeli broj <= 32767)";
                       s = row.get(19);
                       if (s == null) {
                           pStat.setNull(20, Types.SMALLINT);
                       }
                       else {
                           pStat.setShort(20, (new Short((String) s)).shortValue());
                       }

                       dodErrorTxt = "Godina završetka škole (cijeli broj u formatu gggg - bez točke na kraju)";
                       s = row.get(20);
                       if (s == null) {
                           pStat.setNull(21, Types.SMALLINT);
                       }
                       else {
                           pStat.setShort(21, (new Short((String) s)).shortValue());
                       }

                       dodErrorTxt = "Šifra elementa strukture studija za UPIS (cijeli broj)";
                       s = row.get(21);
                       if (s == null) {
                           pStat.setNull(22, Types.SMALLINT);
                       }
                       else {
                           pStat.setShort(22, (new Short((String) s)).shortValue());
                       }

                       dodErrorTxt = "Šifra paralelnog elementa strukture studija za UPIS (cijeli broj)";
                       s = row.get(22);
                       if (s == null) {
                           pStat.setNull(23, Types.SMALLINT);
                       }
                       else {
                           pStat.setShort(23, (new Short((String) s)).shortValue());
                       }

                       dodErrorTxt = "Šifra posebnog statusa (cijeli broj <= 32767)";
                       s = row.get(23);
                       if (s == null) {
                           pStat.setNull(24, Types.SMALLINT);
                       }
                       else {
                           pStat.setShort(24, (new Short((String) s)).shortValue());
                       }

                       // koristiPosStat is a one-character free-text column, so no description
                       // applies.
                       dodErrorTxt = " ";
                       s = row.get(24);
                       if (s == null) {
                           pStat.setNull(25, Types.CHAR);
                       }
                       else {
                           pStat.setString(25, (String) s);
                       }

                       dodErrorTxt = "Šifra temelja financiranja (cijeli broj <= 32767)";
                       s = row.get(25);
                       if (s == null) {
                           pStat.setNull(26, Types.SMALLINT);
                       }
                       else {
                           pStat.setShort(26, (new Short((String) s)).shortValue());
                       }

                       dodErrorTxt = "Šifra temelja financiranja za UPIS (cijeli broj <= 32767)";
                       s = row.get(26);
                       if (s == null) {
                           pStat.setNull(27, Types.SMALLINT);
                       }
                       else {
                           pStat.setShort(27, (new Short((String) s)).shortValue());
                       }

                       // oznCentarVU is free text.
                       dodErrorTxt = " ";
                       s = row.get(27);
                       if (s == null) {
                           pStat.setNull(28, Types.CHAR);
                           }
                       else {
                           pStat.setString(28, (String) s);
                       }

                       // The five point columns share the same check, which is sized to
                       // DECIMAL(7,2).
                       dodErrorTxt = "Broj bodova iz srednje škole (decimalni broj s najviše 5 znamenaka ispred decimalne točke \n"
								 + "i 2 znamenke iza decimalne točke (npr. 12345.12)";
                       s = row.get(28);
                       if (s == null) {
                           pStat.setNull(29, Types.DECIMAL);
                       }
                       else {
                       	   // BigDecimal rejects non-numeric text with NumberFormatException.
                       	   // longValue drops the fraction before the comparison, so 99999.99
                       	   // passes while 100000.00 exceeds 99999 and throws
                       	   // WrapperFieldParserException.
                       	   BigDecimal pomBigDecimal = new BigDecimal((String) s);
                       	   
                       	   if (pomBigDecimal.longValue() > 99999L) {
                       	   	   throw new WrapperFieldParserException(-1);
                       	   }
                       	   pStat.setBigDecimal(29, new BigDecimal((String) s));
                       }

                       dodErrorTxt = "Broj dodatnih ulaznih bodova (decimalni broj s najviše 5 znamenaka ispred decimalne točke \n"
								 + "i 2 znamenke iza decimalne točke (npr. 12345.12)";
                       s = row.get(29);
                       if (s == null) {
                           pStat.setNull(30, Types.DECIMAL);
                       }
                       else {
                           BigDecimal pomBigDecimal = new BigDecimal((String) s);
                       
	                       if (pomBigDecimal.longValue() > 99999L) {
	                       	   throw new WrapperFieldParserException(-1);
	                       }
                       	   pStat.setBigDecimal(30, new BigDecimal((String) s));
                       }

                       dodErrorTxt = "Ukupan broj ulaznih bodova (decimalni broj s najviše 5 znamenaka ispred decimalne točke \n"
								 + "i 2 znamenke iza decimalne točke (npr. 12345.12)";
                       s = row.get(30);
                       if (s == null) {
                           pStat.setNull(31, Types.DECIMAL);
                       }
                       else {
                      	   BigDecimal pomBigDecimal = new BigDecimal((String) s);
                       
	                       if (pomBigDecimal.longValue() > 99999L) {
	                       	   throw new WrapperFieldParserException(-1);
	                       }
                       	   pStat.setBigDecimal(31, new BigDecimal((String) s));
                       }

                       dodErrorTxt = "Broj bodova na testu (decimalni broj s najviše 5 znamenaka ispred decimalne točke \n"
								 + "i 2 znamenke iza decimalne točke (npr. 12345.12)";
                       s = row.get(31);
                       if (s == null) {
                           pStat.setNull(32, Types.DECIMAL);
                       }
                       else {
                      	   BigDecimal pomBigDecimal = new BigDecimal((String) s);
                       
	                       if (pomBigDecimal.longValue() > 99999L) {
	                       	   throw new WrapperFieldParserException(-1);
	                       }
                       	   pStat.setBigDecimal(32, new BigDecimal((String) s));
                       }

                       dodErrorTxt = "Ukupan broj bodova na razredbenom postupku (decimalni broj s najviše 5 znamenaka ispred decimalne točke \n"
								 + "i 2 znamenke iza decimalne točke (npr. 12345.12)";
                       s = row.get(32);
                       if (s == null) {
                           pStat.setNull(33, Types.DECIMAL);
                       }
                       else {
                      	   BigDecimal pomBigDecimal = new BigDecimal((String) s);
                       
                       	   if (pomBigDecimal.longValue() > 99999L) {
                       		throw new WrapperFieldParserException(-1);
                       	   }
                       	   pStat.setBigDecimal(33, new BigDecimal((String) s));
                       }

                       // Entries 33 to 36 are ranking codes and positions, all bound as smallint.
                       dodErrorTxt = "Šifra razloga direktnog upisa (cijeli broj <= 32767)";
                       s = row.get(33);
                       if (s == null) {
                           pStat.setNull(34, Types.SMALLINT);
                       }
                       else {
                           pStat.setShort(34, (new Short((String) s)).shortValue());
                       }

                       dodErrorTxt = "Ukupni plasman na razredbenom postupku (cijeli broj <= 32767)";
                       s = row.get(34);
                       if (s == null) {
                           pStat.setNull(35, Types.SMALLINT);
                       }
                       else {
                           pStat.setShort(35, (new Short((String) s)).shortValue());
                       }

                       dodErrorTxt = "Šifra vrste liste na razredbenom postupku (cijeli broj <= 32767)";
                       s = row.get(35);
                       if (s == null) {
                           pStat.setNull(36, Types.SMALLINT);
                       }
                       else {
                           pStat.setShort(36, (new Short((String) s)).shortValue());
                       }

                       dodErrorTxt = "Plasman kandidata na navedenoj rang-listi (cijeli broj <= 32767)";
                       s = row.get(36);
                       if (s == null) {
                           pStat.setNull(37, Types.SMALLINT);
                       }
                       else {
                           pStat.setShort(37, (new Short((String) s)).shortValue());
                       }

                       dodErrorTxt = "Iznos školarine (decimalni broj s najviše 6 znamenaka ispred decimalne točke \n"
								 + "i 2 znamenke iza decimalne točke (npr. 12345.12)";
                       s = row.get(37);
                       if (s == null) {
                           pStat.setNull(38, Types.DECIMAL);
                       }
                       else {
		                   BigDecimal pomBigDecimal = new BigDecimal((String) s);
		                   
		                   // The tuition check allows up to 999999 in the integer part: 999999.99
		                   // passes, while 1000000 throws.
		                   if (pomBigDecimal.longValue() > 999999L) {
		                   	   throw new WrapperFieldParserException(-1);
						   }
		                   pStat.setBigDecimal(38, new BigDecimal((String) s));
                       }

                       // One INSERT per line. The row stays uncommitted until messageOK commits
                       // the transaction.
                       prepStat.executeUpdate();

                   // One progress step per line, measured against the maximum set from countLines.
                   dialog.updateProgress();
               }

               // A stopped run skips validation entirely, and messageStopped then rolls back every
               // inserted row.
               if (isStopped()) {
                   dialog.setResult(LongJobDialog.RESULT_STOPPED);
               }
               else {
                   // Validation runs only after all lines are inserted. A false return has already
                   // stored its own result object, and RESULT_ERROR is set again here without
                   // replacing that object.
                   if (generiranjeReporta()) {
                     dialog.finishProgress();
                     dialog.setResult(LongJobDialog.RESULT_OK);
                   }
                   else {
                     dialog.finishProgress();
                     dialog.setResult(LongJobDialog.RESULT_ERROR);
                   }
               }
           }
               catch(SQLException e1) {
                   // SQL failures from the lock, table creation, prepare or any insert keep the
                   // exception as the result object, and no line number is attached.
                   dialog.setResult(LongJobDialog.RESULT_ERROR);
                   dialog.setResultObject(e1);

           } catch (IndexOutOfBoundsException e1) {
               rbrZapis = k + 1;
                String poruka =
                  "Broj podataka u " + rbrZapis + ". retku datoteke \n"
                  + "ne odgovara očekivanom broju podataka \n"
                  + "(prema propisanom formatu)!";
               dialog.setResult(LongJobDialog.RESULT_ERROR);
               dialog.setResultObject(poruka);

           } catch (WrapperFieldParserException e1) {
               // Here WrapperFieldParserException comes from the date-year check and the decimal
               // upper bounds, so the generic format message is used and the field description
               // identifies which one failed.
               rbrZapis = k + 1;
               String poruka =
                 "U " + rbrZapis + ". retku datoteke format učitanog \n"
                 + "podatka ne odgovara očekivanom!";
               if (dodErrorTxt != " ") {
                  poruka = poruka + "\n" + dodErrorTxt + ": " + (String) s;
               }
               dialog.setResult(LongJobDialog.RESULT_ERROR);
               dialog.setResultObject(poruka);

           } catch (NumberFormatException e1) {
                // Thrown by the Integer, Short and BigDecimal constructors for text that is
                // malformed or out of range.
                rbrZapis = k + 1;
                String poruka =
                  "U " + rbrZapis + ". retku datoteke format učitanog \n"
                  + "podatka ne odgovara očekivanom!";
                if (dodErrorTxt != " ") {
                  poruka = poruka + "\n" + dodErrorTxt + ": " + (String) s;
                }
               dialog.setResult(LongJobDialog.RESULT_ERROR);
               dialog.setResultObject(poruka);

           } catch (Exception e1) {
               // Any other exception, for example a ClassCastException if a row entry is not a
               // String, is reported against line k + 1 with the field detail when one is set.
               rbrZapis = k + 1;
               String poruka =
                 "U " + rbrZapis + ". retku datoteke došlo je do nepredviđene pogreške!";
                 if (dodErrorTxt != " ") {
                   poruka = poruka + "\n" + dodErrorTxt + ": " + (String) s;
                 }
               dialog.setResult(LongJobDialog.RESULT_ERROR);
               dialog.setResultObject(poruka);
           }

           // Reached after every outcome, because none of the catches rethrows.
           super.run();
           } // run()
       };

       // The label shows the counted number of lines, one candidate per line.
       JLabel countLabel = new JLabel("Broj kandidata: "+countLines);
       countLabel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

       // Dialog subclass that ends the transaction begun above according to the job's result.
       LongJobDialog d = new LongJobDialog(
           GUIApplicationContext.getDefaultFrame(),
           GUIApplicationContext.getDefaultFrame(),
           "Učitavanje rezultata razredbenog postupka",
           countLabel, 2) {
               // Commits the loaded rows. A commit failure is shown to the user, and the default
               // OK handling still runs afterwards.
               public void messageOK() {
                   try {
                       TransactionManager.getInstance().commitWork(
                          DbManager.getDefaultConnection());
                   } catch (SQLException e) {
                       MessageDialog.error(
                           GUIApplicationContext.getDefaultFrame(),
                           DbManager.interpret(e));
                   }
                   super.messageOK();
               }
               // For a report result, shows a summary message and opens the report preview; any
               // other result object goes to the default error handling. In both cases the
               // transaction is then rolled back, discarding every insert.
               public void messageError() {
                   Object o = getResultObject();
                   if (o instanceof UcitajRazredReport) {
                       String poruka =
                           "Učitavanje rezultata razredbenog postupka\n"
                           + "nije uspješno obavljeno.\n"
                           + "U izvješću su prikazane pogreške \n"
                           + "u podacima učitanim iz datoteke.";
                    MessageDialog.
                           error(GUIApplicationContext.getDefaultFrame(),
                                 poruka);

                    ((UcitajRazredReport)o).preview();
                   } else {
                       super.messageError();
                   }
                   try {
                       TransactionManager.getInstance().rollbackWork(
                           DbManager.getDefaultConnection());
                   } catch (SQLException e) {
                       MessageDialog.error(
                           GUIApplicationContext.getDefaultFrame(),
                           DbManager.interpret(e));
                   }
               }
               // Stopping rolls back whatever the loop inserted before the stop took effect.
               public void messageStopped() {
                   try {
                       TransactionManager.getInstance().rollbackWork(
                           DbManager.getDefaultConnection());
                   } catch (SQLException e) {
                       MessageDialog.error(
                           GUIApplicationContext.getDefaultFrame(),
                           DbManager.interpret(e));
                   }
                   super.messageStopped();
               }
       };

       // setMaxCount uses the same countLines value as the job's loop bound, so one updateProgress
       // per line spans the whole progress range.
       d.setJob(job);
       d.setMaxCount(countLines);
       d.startJob();
       t.closeFile();
    } // ucitajIzRazredbenogNew()


    /**
     * Loads the 23-field layout. The flow matches ucitajIzRazredbenogNew step by step. The
     * differences are the CHAR(15) telKandidat column, an insert that lists 23 named columns, 1 as
     * the check procedure's second argument, and a date-specific message for
     * WrapperFieldParserException.
     */
    public static void ucitajIzRazredbenog() {

      // Closing the chooser without approval returns null, which ends the call before anything is
      // opened.
      String filename = izaberiDatoteku();

      if ( (filename == null) || (filename.equals("")) ) {
            return;
      }

      // Final so the job's run method can read lines from it.
      final Tokenizer t = new Tokenizer(filename);

      if (!t.openFile()) {
          MessageDialog.error(
              GUIApplicationContext.getDefaultFrame(),
              "Pogreška pri otvaranju datoteke");
          return;
      }

      // The counted lines set the job's loop bound and the progress maximum; the following
      // openFile runs before any line is parsed.
      int countLines = t.countLines();
      t.openFile();


      // pocetak transakcije
      try {
          // Uses the same transaction name as the 38-field load; everything the job does stays
          // uncommitted until the dialog decides.
          TransactionManager.getInstance().beginWork(
              DbManager.getDefaultConnection(), "UCIT_REZ_RAZR");
      } catch (SQLException e) {
          MessageDialog.error(
              GUIApplicationContext.getDefaultFrame(),
              DbManager.interpret(e));
          // Closing here is needed because this path never reaches the job or the closeFile at the
          // end.
          t.closeFile();
          return;
      }

      LongJobThread job = new LongJobThread() {
           // Performs the same validation as the 38-field load, except that chkRezultatRazredLoad
           // receives 1 as its second argument. Returns false after storing a message, an
           // exception or a non-empty report as the dialog's result object.
           private boolean generiranjeReporta() {

               // Provjera učitanih podataka i izvještaj o pogreškama
               String stmt =
                   " EXECUTE PROCEDURE chkRezultatRazredLoad ("
                   + Globals.temUstanova.sifOrgJed.getQuotedFormatted()
                   + ", 1"
                   + ")";

               SmallintField rbrZapis = new SmallintField();
               CharField tekstPogreske = new CharField();

               WrapperField [] wfields = new WrapperField[2];
               wfields[0] = rbrZapis;
               wfields[1] = tekstPogreske;

               short p_akGodina1 = 0;
               short p_akGodina2 = 0;
               short p_rbrRok    = 0;

               try {

                   WrapperField [] wfs = new WrapperField[3];
                   wfs[0] = new SmallintField();
                   wfs[1] = new SmallintField();
                   wfs[2] = new SmallintField();

                   // Only rows where both akGodina and rbrRok are non-null count; if none exist,
                   // the title keeps the zero defaults.
                   if (DbStatement.executeSelectIntoAndRelease(
                           "SELECT UNIQUE akGodina, akGodina + 1, rbrRok"
                         + " FROM tempRezultatRazred"
                         + " WHERE sifVU = "
                         + Globals.temUstanova.sifOrgJed.getQuotedFormatted()
                         + "  AND akGodina IS NOT NULL"
                         + "  AND rbrRok IS NOT NULL", wfs)) {

                       p_akGodina1 = wfs[0].getShortValue();
                       p_akGodina2 = wfs[1].getShortValue();
                       p_rbrRok = wfs[2].getShortValue();
                   }
               }
               catch (SQLException e) {
                   // Whatever the SQL error was, it is reported to the user as mixed procedures in
                   // one file.
                   dialog.setResult(LongJobDialog.RESULT_ERROR);
                   dialog.setResultObject("U datoteci se nalaze podaci s više razredbenih postupaka!");
                   return false;
               }

               UcitajRazredReport ucitajRazredReport = new UcitajRazredReport(
                   "Popis pogrešaka u datoteci s podacima s razredbenog roka za akademsku godinu "
                   + p_akGodina1 + "/" + p_akGodina2 + "." + " i " + p_rbrRok + ". rok");

               DbCursor cursor = new DbCursor();
               boolean imaNeispravnih = false;

              try {
                   // Each error row from the procedure becomes one report line holding its line
                   // number and text.
                   cursor.openAndRelease(stmt, wfields);
                   while (cursor.fetchNext()) {
                       ucitajRazredReport.outputToReport(rbrZapis, tekstPogreske);
                       imaNeispravnih = true;
                   }
                   ucitajRazredReport.finishReport();
                   if (imaNeispravnih) {
                       dialog.setResult(LongJobDialog.RESULT_ERROR);
                       dialog.setResultObject(ucitajRazredReport);
                   }
               }
               catch (SQLException e) {
                   dialog.setResult(LongJobDialog.RESULT_ERROR);
                   dialog.setResultObject(e);
                   return false;
               }

               // true only when the procedure produced no error rows.
               if (imaNeispravnih) {
                   return false;
               }
               return true;
           }

         // Job body for 23-field lines. Entries 0 to 22 bind to parameters 1 to 23 in the order of
         // the insert's column list, not the table's. Columns missing from that list, such as
         // telKandidat, the enrolment codes, the point totals and iznSkolarina, stay NULL in every
         // inserted row.
         public void run() {
             dialog.resetProgress();
             int k = -1;
             String dodErrorTxt = " ";
             Object s = null;
             int rbrZapis;
             try {
                 // Zaključavanje parametra visokog učilišta
                 ParamVUWrapper pw = new ParamVUWrapper();
                 pw.sifVU.setValue(Globals.temUstanova.sifOrgJed.getValue());
                 // Lock on the institution's parameter record, taken inside the transaction opened
                 // before the job.
                 pw.lock();

                 // Kreiranje privremene tablice
                 try {
                 // Errors from dropping a table that does not exist are swallowed, so the create
                 // below always gets a chance to run.
                 DbStatement.executeUpdateAndRelease(
                     "DROP TABLE tempRezultatRazred"
                     );
                 }
                 catch (SQLException e1) {}

               // The table shape is the same as in the 38-field load, except that telKandidat is
               // CHAR(15); the 23-field insert never fills that column.
               String stmt = " CREATE TEMP TABLE tempRezultatRazred ("
                             + "  sifVU INTEGER,"
                             + " akGodina SMALLINT, rbrRok SMALLINT,"
                             + " sifSmjer SMALLINT, rbrPrijava INTEGER,"
                             + " prezKandidat NCHAR(40),"
                             + " imeKandidat NCHAR(40),"
                             + " JMBG CHAR(13), OIB CHAR(11), telKandidat CHAR(15),"
                             + " imeMajka NCHAR(25), imeOtac NCHAR(25), spol NCHAR(1),"
                             + " datRodj DATE, oznDrzavaRodj CHAR(2), postOznRodj CHAR(12),"
                             + " oznDrzavlj CHAR(2), sifNarod SMALLINT,"
                             + " sifSkola INTEGER, sifStrukaZavSkola SMALLINT,"
                             + " godZavSkola SMALLINT,"
                             + " sifSmjerUpis SMALLINT, sifSmjerUpis2 SMALLINT,"
                             + " sifPosStat SMALLINT, koristiPosStat CHAR(1),"
                             + " sifTemeljFin SMALLINT, sifTemeljFinUpis SMALLINT,"
                             + " oznCentarVU NCHAR(2),"
                             + " bodSreSk DECIMAL(7,2), bodDod DECIMAL(7,2),"
                             + " bodUlUkup DECIMAL(7,2), bodTestUk DECIMAL(7,2),"
                             + " bodUkup DECIMAL(7,2),"
                             + " sifRazDirUpis SMALLINT, plasRazred SMALLINT,"
                             + " sifVrLista SMALLINT, rbrUlisti SMALLINT,"
                             + " iznSkolarina DECIMAL(10,2)"
                             + ")"
                             + " WITH NO LOG";

               DbStatement.executeUpdateAndRelease(stmt);

               DbPreparedStatement prepStat = new DbPreparedStatement();
               // Naming the columns lets the 23 placeholders skip telKandidat and the later
               // columns, so parameter n means the nth name in this list.
               prepStat.prepareStatement(
                   "INSERT INTO tempRezultatRazred   "
                   + "(sifVU, akGodina, rbrRok, sifSmjer, rbrPrijava, "
                   + "prezKandidat, imeKandidat, "
                   + "JMBG, OIB, imeMajka, imeOtac, spol, datRodj, "
                   + "oznDrzavaRodj, postOznRodj, oznDrzavlj, sifNarod, "
                   + "sifSkola, sifStrukaZavSkola, godZavSkola, "
                   + "sifPosStat, sifTemeljFin, oznCentarVU) "
                   + "VALUES("
                   + "?, ?, ?, ?, ?, "
                   + "?, ?, "
                   + "?, ?, ?, ?, ?, ?, "
                   + "?, ?, ?, ?, "
                   + "?, ?, ?, "
                   + "?, ?, ?)"
                   );
               PreparedStatement pStat = prepStat.getPreparedStatement();

               // The stop flag is read before each line, as in the 38-field load.
               for ( k = 0; (k < countLines) && (!isStopped()); k++) {
                   // A line with fewer than 23 entries ends the load through
                   // IndexOutOfBoundsException at the first missing index.
                   List row = t.parseLine();

                       s = row.get(0);
                       dodErrorTxt = "Šifra visokog učilišta (cijeli broj)";
                       if (s == null) {
                           pStat.setNull(1, Types.INTEGER);
                       }
                       else {
                           // sifVU text must convert to an int. The description is set before the
                           // read, so a failure names this field.
                           pStat.setInt(1, (new Integer((String) s)).intValue());
                       }

                       dodErrorTxt = "Akademska godina (cijeli broj u formatu gggg, bez točke na kraju)";
                       s = row.get(1);
                       if (s == null) {
                           pStat.setNull(2, Types.SMALLINT);
                       }
                       else {
                           pStat.setShort(2, (new Short((String) s)).shortValue());
                       }

                       dodErrorTxt = "Redni broj razredbenog roka (cijeli broj <= 32767)";
                       s = row.get(2);
                       if (s == null) {
                           pStat.setNull(3, Types.SMALLINT);
                       }
                       else {
                           pStat.setShort(3, (new Short((String) s)).shortValue());
                       }

                       dodErrorTxt = "Šifra elementa strukture studija (cijeli broj)";
                       s = row.get(3);
                       if (s == null) {
                           pStat.setNull(4, Types.SMALLINT);
                       }
                       else {
                           pStat.setShort(4, (new Short((String) s)).shortValue());
                       }

                       dodErrorTxt = "Redni broj prijave (cijeli broj)";
                       s = row.get(4);
                       if (s == null) {
                           pStat.setNull(5, Types.SMALLINT);
                       }
                       else {
                           pStat.setInt(5, (new Integer((String) s)).intValue());
                       }

                       // Entries 5 to 11, from surname through sex, are free text bound as given.
                       dodErrorTxt = " ";
                       s = row.get(5);
                       if (s == null) {
                           pStat.setNull(6, Types.CHAR);
                       }
                       else {
                           pStat.setString(6, (String) s);
                       }

                       s = row.get(6);
                       if (s == null) {
                           pStat.setNull(7, Types.CHAR);
                       }
                       else {
                           pStat.setString(7, (String) s);
                       }

                       s = row.get(7);
                       if (s == null) {
                           pStat.setNull(8, Types.CHAR);
                       }
                       else {
                           pStat.setString(8, (String) s);
                       }

                       s = row.get(8);
                       if (s == null) {
                           pStat.setNull(9, Types.CHAR);
                       }
                       else {
                           pStat.setString(9, (String) s);
                       }

                       s = row.get(9);
                       if (s == null) {
                           pStat.setNull(10, Types.CHAR);
                       }
                       else {
                           pStat.setString(10, (String) s);
                       }

                       s = row.get(10);
                       if (s == null) {
                           pStat.setNull(11, Types.CHAR);
                       }
                       else {
                           pStat.setString(11, (String) s);
                       }

                       s = row.get(11);
                       if (s == null) {
                           pStat.setNull(12, Types.CHAR);
                       }
                       else {
                           pStat.setString(12, (String) s);
                       }

                       // Birth date is at entry 12 here, one position earlier than in the 38-field
                       // layout, because telKandidat is not in this file.
                       dodErrorTxt = "Datum rođenja (niz u formatu: dd.mm.gggg - bez točke na kraju)";
                       s = row.get(12);
                       if (s == null) {
                           pStat.setNull(13, Types.DATE);
                       }
                       else {
                           DateField pomDatum = new DateField();
                           Date pomDate = DateField.dateParse((String) s, false);
                           pomDatum.setValue(pomDate);
                           
                           // The same 1940 to 2050 year window applies. This is the only explicit
                           // throw in this loop, which is why its catch uses a date-specific
                           // message.
                           int godina = pomDatum.getYear();
                           if ((godina < 1940) || (godina > 2050)) {
                           	  throw new WrapperFieldParserException(-1);
                           }
                           
                           pStat.setDate(13,
                               new java.sql.Date(DateField.dateParse((String) s, false).getTime())
                               );
                       }

                       dodErrorTxt = " ";
                       s = row.get(13);
                       if (s == null) {
                           pStat.setNull(14, Types.CHAR);
                       }
                       else {
                           pStat.setString(14, (String) s);
                       }

                       s = row.get(14);
                       if (s == null) {
                           pStat.setNull(15, Types.CHAR);
                       }
                       else {
                           pStat.setString(15, (String) s);
                       }

                       s = row.get(15);
                       if (s == null) {
                           pStat.setNull(16, Types.CHAR);
                       }
                       else {
                           pStat.setString(16, (String) s);
                       }

                       // sifNarod moves to parameter 17 for the same reason.
                       dodErrorTxt = "Šifra nacionalnosti (cijeli broj <= 32767)";
                       s = row.get(16);
                       if (s == null) {
                           pStat.setNull(17, Types.SMALLINT);
                       }
                       else {
                           pStat.setShort(17, (new Short((String) s)).shortValue());
                       }

                       dodErrorTxt = "Šifra završene srednje škole (cijeli broj)";
                       s = row.get(17);
                       if (s == null) {
                           pStat.setNull(18, Types.INTEGER);
                       }
                       else {
                           // sifSkola is INTEGER, so it is bound with setInt.
                           pStat.setInt(18, (new Integer((String) s)).intValue());
                       }

                       dodErrorTxt = "Šifra struke stečene završenom srednjom školom (cijeli broj <= 32767)";
                       s = row.get(18);
                       if (s == null) {
                           pStat.setNull(19, Types.SMALLINT);
                       }
                       else {
                           pStat.setShort(19, (new Short((String) s)).shortValue());
                       }

                       dodErrorTxt = "Godina maturiranja (cijeli broj u formatu gggg - bez točke na kraju)";
                       s = row.get(19);
                       if (s == null) {
                           pStat.setNull(20, Types.SMALLINT);
                       }
                       else {
                           pStat.setShort(20, (new Short((String) s)).shortValue());
                       }

                       // In this layout sifPosStat directly follows the school-leaving year;
                       // koristiPosStat and the enrolment codes are not read.
                       dodErrorTxt = "Šifra posebnog statusa (cijeli broj <= 32767)";
                       s = row.get(20);
                       if (s == null) {
                           pStat.setNull(21, Types.SMALLINT);
                       }
                       else {
                           pStat.setShort(21, (new Short((String) s)).shortValue());
                       }

                       dodErrorTxt = "Šifra temelja financiranja (cijeli broj <= 32767)";
                       s = row.get(21);
                       if (s == null) {
                           pStat.setNull(22, Types.SMALLINT);
                       }
                       else {
                           pStat.setShort(22, (new Short((String) s)).shortValue());
                       }

                       // oznCentarVU is the last entry; fields beyond index 22 are never read.
                       dodErrorTxt = " ";
                       s = row.get(22);
                       if (s == null) {
                           pStat.setNull(23, Types.CHAR);
                       }
                       else {
                           pStat.setString(23, (String) s);
                       }


                       // One insert per parsed line, left uncommitted.
                       prepStat.executeUpdate();

                   dialog.updateProgress();
               }

               // After a stop the check procedure is not run, and the dialog's stop handler rolls
               // back.
               if (isStopped()) {
                   dialog.setResult(LongJobDialog.RESULT_STOPPED);
               }
               else {
                   // finishProgress is called on both outcomes, so the progress bar completes
                   // whether or not the report found errors.
                   if (generiranjeReporta()) {
                     dialog.finishProgress();
                     dialog.setResult(LongJobDialog.RESULT_OK);
                   }
                   else {
                     dialog.finishProgress();
                     dialog.setResult(LongJobDialog.RESULT_ERROR);
                   }
               }
           }
               catch(SQLException e1) {
                   // An SQL failure is passed through as the exception object for the dialog's
                   // default error handling.
                   dialog.setResult(LongJobDialog.RESULT_ERROR);
                   dialog.setResultObject(e1);

           } catch (IndexOutOfBoundsException e1) {
               // Line numbers shown to the user are one-based: k + 1.
               rbrZapis = k + 1;
                String poruka =
                  "Broj podataka u " + rbrZapis + ". retku datoteke \n"
                  + "ne odgovara očekivanom broju podataka \n"
                  + "(prema propisanom formatu)!";
               dialog.setResult(LongJobDialog.RESULT_ERROR);
               dialog.setResultObject(poruka);

           } catch (WrapperFieldParserException e1) {
               rbrZapis = k + 1;
               // The message names the date format because the year-range check is what throws
               // this type here.
               String poruka = "U " + rbrZapis + ". retku datoteke format datuma je neispravan!";
               if (!dodErrorTxt.equals(" ")) {
                  poruka = poruka + "\n" + dodErrorTxt + ": " + (String) s;
               }
               dialog.setResult(LongJobDialog.RESULT_ERROR);
               dialog.setResultObject(poruka);

           } catch (NumberFormatException e1) {
                // Number conversion failures report the line and, for typed columns, the field
                // description with its raw text.
                rbrZapis = k + 1;
                String poruka =
                  "U " + rbrZapis + ". retku datoteke format učitanog \n"
                  + "podatka ne odgovara očekivanom!";
                if (!dodErrorTxt.equals(" ")) {
                  poruka = poruka + "\n" + dodErrorTxt + ": " + (String) s;
                }
               dialog.setResult(LongJobDialog.RESULT_ERROR);
               dialog.setResultObject(poruka);

           } catch (Exception e1) {
               // Must come last, since Java rejects a narrower catch placed after a broader one.
               // It still names the line, and the field when one is set.
               rbrZapis = k + 1;
               String poruka =
                 "U " + rbrZapis + ". retku datoteke došlo je do nepredviđene pogreške!";
                 if (!dodErrorTxt.equals(" ")) {
                   poruka = poruka + "\n" + dodErrorTxt + ": " + (String) s;
                 }
               dialog.setResult(LongJobDialog.RESULT_ERROR);
               dialog.setResultObject(poruka);
           }

           // Runs after every outcome, because no catch rethrows.
           super.run();
           } // run()
       };

       JLabel countLabel = new JLabel("Broj kandidata: "+countLines);
       countLabel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

       // Handlers work as in the 38-field load: commit on OK, and rollback after an error or a
       // stop.
       LongJobDialog d = new LongJobDialog(
           GUIApplicationContext.getDefaultFrame(),
           GUIApplicationContext.getDefaultFrame(),
           "Učitavanje rezultata razredbenog postupka",
           countLabel, 2) {
               public void messageOK() {
                   try {
                       TransactionManager.getInstance().commitWork(
                          DbManager.getDefaultConnection());
                   } catch (SQLException e) {
                       MessageDialog.error(
                           GUIApplicationContext.getDefaultFrame(),
                           DbManager.interpret(e));
                   }
                   super.messageOK();
               }
               // A report result is previewed instead of going to the default error display; the
               // rollback follows in both cases.
               public void messageError() {
                   Object o = getResultObject();
                   if (o instanceof UcitajRazredReport) {
                       String poruka =
                           "Učitavanje rezultata razredbenog postupka\n"
                           + "nije uspješno obavljeno.\n"
                           + "U izvješću su prikazane pogreške \n"
                           + "u podacima učitanim iz datoteke.";
                    MessageDialog.
                           error(GUIApplicationContext.getDefaultFrame(),
                                 poruka);

                    ((UcitajRazredReport)o).preview();
                   } else {
                       super.messageError();
                   }
                   try {
                       TransactionManager.getInstance().rollbackWork(
                           DbManager.getDefaultConnection());
                   } catch (SQLException e) {
                       MessageDialog.error(
                           GUIApplicationContext.getDefaultFrame(),
                           DbManager.interpret(e));
                   }
               }
               public void messageStopped() {
                   try {
                       TransactionManager.getInstance().rollbackWork(
                           DbManager.getDefaultConnection());
                   } catch (SQLException e) {
                       MessageDialog.error(
                           GUIApplicationContext.getDefaultFrame(),
                           DbManager.interpret(e));
                   }
                   super.messageStopped();
               }
       };

       // The dialog's maximum and the job's loop bound come from the same count.
       d.setJob(job);
       d.setMaxCount(countLines);
       d.startJob();
       t.closeFile();
    } // ucitajIzRazredbenog()


   /**
    * Shows a file chooser in the directory remembered from the last import. Returns the chosen
    * file's absolute path after saving its parent directory, or null when the dialog is closed
    * without approval.
    */
   private static String izaberiDatoteku() {
       String lastDir = UserPropertyManager.getUserProperty("UcitajRazred.lastPath");
       // An empty stored value falls back to the user's home directory.
       if(lastDir.equals("")) lastDir = System.getProperty("user.home");

        JFileChooser fic = new JFileChooser(new File(lastDir));
        fic.setDialogTitle("Izbor datoteke s lokalnog računala");
        fic.setApproveButtonToolTipText("Izaberi");

        int returnVal = fic.showDialog(
            GUIApplicationContext.getDefaultFrame(), "Izaberi");

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fic.getSelectedFile();
            // The parent directory is stored, not the file, so the next chooser opens in the
            // folder of the last chosen file.
            UserPropertyManager.setUserProperty("UcitajRazred.lastPath", file.getParentFile().getAbsolutePath());
            return file.getAbsolutePath();
        }

        return null;
   }


}
