/*
 * Builds ParametriUstanove objects for one institution and passes them to one of two RTF table
 * generators. dodajPodatkeOUstanovi combines one admParamVU row and one paramVU row with all
 * centarVU names, then calls GenerirajRtfTablicuOParametrimaUstanove. dohvatiPodatkeOIndeksu joins
 * paramVU with tipIndeks to get the index type and workload display and calls
 * GenerirajRtfTablicuOIndeksu. Each method creates its own ParametriUstanove, so values set by one
 * are never seen by the other.
 */
package isvu.app.standalone.gui.report.rtf.parametriustanove.podaci;

import com.lowagie.text.DocumentException;

import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.TimestampField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.report.rtf.model.parametriustanove.ParametriUstanove;
import isvu.app.standalone.gui.report.rtf.parametriustanove.GenerirajRtfTablicuOIndeksu;
import isvu.app.standalone.gui.report.rtf.parametriustanove.GenerirajRtfTablicuOParametrimaUstanove;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Klasa koja dohvaca podatke o parametrima ustanove vezane za samu ustanovu iz
 * baze i prosljeduje ih klasi {@link GenerirajRtfTablicuOParametrimaUstanove}
 * za generiranje tablice u rtf obliku.
 */
public class DohvatiPodatkeOParametrimaUstanove {

  /**
   * @param sifVu sifra ustanove
   * @throws IOException
   * @throws DocumentException
   * @throws SQLException
   */
  public void dodajPodatkeOUstanovi(int sifVu) throws IOException,
      DocumentException, SQLException {

    ParametriUstanove parametriUst = new ParametriUstanove();

    TimestampField datStudenatauISVU = new TimestampField();
    // The query casts datStudUISVU to DATETIME YEAR TO DAY, dropping the time part, and this
    // format prints the remaining date as day, month and year, each followed by a dot.
    datStudenatauISVU.setFormat("dd.MM.yyyy.");

    CharField koristiAAI = new CharField();

    // The two fields take the first two columns of the single admParamVU row for sifVU, in this
    // order.
    DbStatement.executeSelectIntoAndRelease(""
        + " SELECT datStudUISVU :: DATETIME YEAR TO DAY "
        + "       , AAIenabled " + "  FROM admParamVU " + "  WHERE sifVU = "
        + sifVu, new WrapperField[] { datStudenatauISVU, koristiAAI });

    parametriUst.setDatumStudUISVU(datStudenatauISVU.getFormatted());
    parametriUst.setKoristiAAI(koristiAAI.getString());

    IntegerField akGodinaOpisivanjNP = new IntegerField();
    CharField skolarineKrozISVU = new CharField();
    IntegerField akGodinaSkolarine = new IntegerField();
    CharField zabranaStudentNijePlatio = new CharField();

    // Four paramVU columns fill the four fields in listed order; the two year values are later
    // read with getIntValue rather than as objects.
    DbStatement.executeSelectIntoAndRelease(""
        + " SELECT akGodinanPod "
        + "      , skolarinaKrozISVU "
        + "       , skolarinaOd "
        + "      , zabranaStudentNijePlatio  "
        + "  FROM paramVU  " + " WHERE sifVU = " + sifVu,
        new WrapperField[] { akGodinaOpisivanjNP, skolarineKrozISVU,
            akGodinaSkolarine, zabranaStudentNijePlatio });

    parametriUst.setAkGodinaPocetkaOpisaNP(akGodinaOpisivanjNP.getIntValue());
    parametriUst.setSkolarineKrozISVU(skolarineKrozISVU.getString());
    parametriUst.setAkGodinaPocetkaSkolarina(akGodinaSkolarine.getIntValue());
    parametriUst.setZabranaStudentNijePlatio(zabranaStudentNijePlatio
        .getString());

    DbCursor dbc = new DbCursor();
    CharField centarVU = new CharField();

    // Only the centarVU query is guarded. Failures in the two selects above leave the method with
    // an exception, while a failure here shows a dialog, leaves centriVU unset and still generates
    // the table.
    try {

      dbc.openAndRelease(" SELECT nazCentarVU " + "                FROM centarVU "
          + "               WHERE sifVU = " + sifVu,
          new WrapperField[] { centarVU });

      // The list is pre-sized from the cursor's row count and holds the formatted centre names in
      // fetch order; an institution without centres yields an empty list.
      ArrayList centriVU = new ArrayList(dbc.getRowCount());

      while (dbc.fetchNext()) {
        centriVU.add(centarVU.getFormatted());
      }

      parametriUst.setCentriVU(centriVU);
    } catch (SQLException e1) {
      MessageDialog.error(DbManager.interpret(e1));
    }

    GenerirajRtfTablicuOParametrimaUstanove ppu = new GenerirajRtfTablicuOParametrimaUstanove();
    ppu.dodajPodatkeOParametrimaUstanove(parametriUst);
  }

  /**
   * @param sifVu sifra ustanove
   * @throws SQLException
   * @throws IOException
   * @throws DocumentException
   */
  public void dohvatiPodatkeOIndeksu(int sifVu) throws SQLException,
      IOException, DocumentException {

    ParametriUstanove parametriUst = new ParametriUstanove();

    CharField oznakaTipaIndeksa = new CharField();
    CharField opisTipaIndeksa = new CharField();
    CharField prikazOpterecenja = new CharField();

    // The join requires a tipIndeks row matching paramVU.oznTipIndeks, and the three fields take
    // the three columns in order.
    DbStatement.executeSelectIntoAndRelease("  SELECT paramVU.oznTipIndeks "
        + "        , opisTipIndeks "
        + "        , nacPrikOpterec "
        + "     FROM paramVU, tipIndeks "
        + "   WHERE paramVU.oznTipIndeks = tipIndeks.oznTipIndeks "
        + "     AND sifVU = " + sifVu, new WrapperField[] {
        oznakaTipaIndeksa, opisTipaIndeksa, prikazOpterecenja });

    parametriUst.setOznTipaIndexa(oznakaTipaIndeksa.getString());
    parametriUst.setTipIndexa(opisTipaIndeksa.getString());
    parametriUst.setTipOpterecenjaPredmeta(prikazOpterecenja.getString());

    // Only the three index fields are set on this fresh ParametriUstanove before it is passed to
    // the index table generator.
    GenerirajRtfTablicuOIndeksu ppi = new GenerirajRtfTablicuOIndeksu();
    ppi.dodajPodatkeOIndeksu(parametriUst);
  }
}
