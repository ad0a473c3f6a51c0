/*
 * Replaces the per-student listing with a count per slot. ispisi reads the cursor rows loaded by
 * KolizijaRasporedReport.dohvati and counts them by start time, exam kind and subject. It then
 * prints one table row for each distinct slot.
 */
package isvu.app.standalone.gui.report.ispit;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;

import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Zbirne ispitne obveze na zadani datum studenata ispitne grupe: za svaki termin (sat, vrsta
 * ispita, predmet) broj studenata grupe raspoređenih na njega.
 */
public class KolizijaRasporedSumarnoReport extends KolizijaRasporedReport {

  public KolizijaRasporedSumarnoReport(String naslov, IntegerField sifIspitGrupa, DateField datumRok,
      CharField vrstaIspita, String grupaStudenata, DateField datum, ClassicFormFrame frame) {
    super(naslov, sifIspitGrupa, datumRok, vrstaIspita, grupaStudenata, datum, frame);
  }

  protected void ispisi() throws SQLException {
    Map<String, Integer> brojevi = new LinkedHashMap<String, Integer>();
    // LinkedHashMap keeps insertion order, so slots print in the order they first appear in the
    // cursor, which is sorted by student rather than by time.
    Map<String, String[]> opisi = new LinkedHashMap<String, String[]>();
    for (int i = 1; i <= dbc.getRowCount(); i++) {
      dbc.fetchAbsolute(i);
      String[] o = { sat.getFormatted().trim(), vrsta.getString().trim(), predmet.getString().trim() };
      // The key joins the three texts with "|". For example, three students in the same slot share
      // one key and print a count of 3.
      String k = o[0] + "|" + o[1] + "|" + o[2];
      opisi.put(k, o);
      brojevi.put(k, brojevi.containsKey(k) ? brojevi.get(k) + 1 : 1);
    }
    setFont(podebljani);
    println();
    printcol(1, "Sat", 8, 1);
    printcol(10, "Ispit", 10, 1);
    printcol(21, "Predmet", 60, 1);
    printcol(82, "Studenata", 9, 4);
    println();
    println(0.01, 4097);
    setFont(tekst);
    for (Map.Entry<String, String[]> e : opisi.entrySet()) {
      printcol(1, e.getValue()[0], 8, 1);
      printcol(10, e.getValue()[1], 10, 1);
      printcol(21, e.getValue()[2], 60, 1);
      // brojevi and opisi share their keys, so every entry printed here has a count.
      printcol(82, Integer.toString(brojevi.get(e.getKey())), 9, 4);
      println();
    }
  }
}
