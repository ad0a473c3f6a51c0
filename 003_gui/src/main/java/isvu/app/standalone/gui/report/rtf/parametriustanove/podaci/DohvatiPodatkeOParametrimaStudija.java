/*
 * Lists the study programmes of one institution that are valid in the current academic year and
 * passes them to GenerirajRtfTablicuOStudijima as a list of ParametriStudija. A programme is valid
 * when akGodinaOd is not after the current year and akGodinaDo is later or absent. Only
 * sifTipSmjer = 1 rows count, and names come with oznJezik 'hr' and oznPadez 'no'. One cursor is
 * read row by row into a new model object per row. An SQLException during the query or fetch is
 * shown in an error dialog rather than rethrown. Rendering still runs with whatever rows were
 * collected, possibly none.
 */
package isvu.app.standalone.gui.report.rtf.parametriustanove.podaci;

import com.lowagie.text.DocumentException;

import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.report.rtf.model.parametriustanove.ParametriStudija;
import isvu.app.standalone.gui.report.rtf.parametriustanove.GenerirajRtfTablicuOStudijima;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Klasa koja dohvaca podatke o parametrima ustanove vezane za studije iz baze i
 * prosljeduje ih klasi {@link GenerirajRtfTablicuOStudijima} za generiranje
 * tablice u rtf obliku.
 */
public class DohvatiPodatkeOParametrimaStudija {

  /**
   * @param sifVu sifra ustanove
   * @throws SQLException
   * @throws DocumentException
   * @throws IOException
   */
  public void dodajPodatkeOStudijima(int sifVu) throws SQLException,
      DocumentException, IOException {

    // The list is created before the try block so that rendering after the catch always has a
    // list, even when the query fails.
    DbCursor dbc = new DbCursor();
    List<ParametriStudija> listaStudija = new ArrayList<ParametriStudija>();

    // These ten fields are bound by position to the ten selected columns, and each fetchNext
    // overwrites them.
    CharField nazSmjer = new CharField();
    CharField modelStudij = new CharField();
    IntegerField trajeElUstNast = new IntegerField();
    CharField nazRazStudij = new CharField();
    CharField oznVrStudij = new CharField();
    CharField nacinIzvedbe = new CharField();
    IntegerField akGodinaOd = new IntegerField();
    CharField nazStrucniNazivM = new CharField();
    IntegerField zavUkupnoECTSBod = new IntegerField();
    IntegerField upisParalelnogESS = new IntegerField();

    try {
      // Because of OUTER (nazStrucniNaziv), nazStrucniNazivM can be null for a programme;
      // getAktAkGodina(TODAY) is evaluated in the database to find the current academic year.
      dbc.openAndRelease(""
          + "SELECT nazSmjer "
          + "         , modelStudij "
          + "    , trajeElUstNast "
          + "    , nazRazStudij "
          + "    , oznVrStudij "
          + "    , nacinIzvedbe "
          + "    , akGodinaOd "
          + "    , nazStrucniNazivM "
          + "    , zavUkupnoECTSBod "
          + "    , upisParalelnogESS "
          + " FROM vsmjer, razStudij, nazRazStudij, OUTER (nazStrucniNaziv)"
          + " WHERE vsmjer.sifRazStudij = nazRazStudij.sifRazStudij "
          + "  AND vsmjer.sifStrucniNaziv = nazStrucniNaziv.sifStrucniNaziv "
          + "  AND razStudij.sifRazStudij = nazRazStudij.sifRazStudij "
          + "  AND sifTipSmjer = 1 "
          + "  AND nazRazStudij.oznJezik = 'hr' "
          + "  AND nazRazStudij.oznPadez = 'no' "
          + "  AND akGodinaOd <= getAktAkGodina(TODAY) "
          + "  AND (akGodinaDo > getAktAkGodina(TODAY) OR (akGodinaDo IS NULL)) "
          + "  AND nazStrucniNaziv.oznJezik = 'hr' " + "  AND sifVU = " + sifVu,
          new WrapperField[] { nazSmjer, modelStudij, trajeElUstNast,
              nazRazStudij, oznVrStudij, nacinIzvedbe, akGodinaOd,
              nazStrucniNazivM, zavUkupnoECTSBod, upisParalelnogESS });

      // fetchNext returns false after the last row, which ends the loop; each pass copies the
      // current row into a fresh ParametriStudija before it is overwritten.
      while (dbc.fetchNext()) {
        ParametriStudija parametriStudija = new ParametriStudija();
        parametriStudija.setNazivStudija(nazSmjer.getString());
        parametriStudija.setModelStudiranja(modelStudij.getString());
        // The duration column is read as an IntegerField but stored as a short.
        parametriStudija.setTrajanje(trajeElUstNast.getShort());
        parametriStudija.setRazinaStudija(nazRazStudij.getString());
        parametriStudija.setOznakaVrsteStudija(oznVrStudij.getString());
        parametriStudija.setIzvedbaStudija(nacinIzvedbe.getString());
        parametriStudija.setOpisanNPod(akGodinaOd.getInteger());
        parametriStudija.setStrucniNaziv(nazStrucniNazivM.getString());
        // A null ECTS total is stored as -1, so a row with 180 gives 180 while a row with no value
        // gives -1; the generator can tell the two cases apart.
        parametriStudija
            .setNosiECTSa(zavUkupnoECTSBod.isNull() ? -1 : zavUkupnoECTSBod
                .getInteger().intValue());
        parametriStudija.setUpisujeSeParalelno(upisParalelnogESS.getString());
        listaStudija.add(parametriStudija);
      }
    } catch (SQLException e1) {
      // The error is reported through the dialog, and execution then falls through to the
      // generator, so a partially filled list is still rendered.
      MessageDialog.error(DbManager.interpret(e1));
    }

    GenerirajRtfTablicuOStudijima ppo = new GenerirajRtfTablicuOStudijima();
    ppo.dodajPodatkeOStudijima(listaStudija);
  }
}
