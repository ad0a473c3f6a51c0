/*
 * Gathers the exam-related settings of one institution into a single ParametriIspita and hands it
 * to GenerirajRtfTablicuOIspitima for rendering as an RTF table. A cursor query first collects
 * everyone with an unexpired duty marked priznavanjeIspita = 'D' into an Osoba array. A single-row
 * select from paramVU then supplies the registration and deregistration day counts, their
 * time-of-day limits and oznPismeniRok. No SQLException is caught here. A failing query therefore
 * aborts the method before anything is rendered.
 */
package isvu.app.standalone.gui.report.rtf.parametriustanove.podaci;

import com.lowagie.text.DocumentException;

import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.TimestampField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.report.rtf.model.Osoba;
import isvu.app.standalone.gui.report.rtf.model.parametriustanove.ParametriIspita;
import isvu.app.standalone.gui.report.rtf.parametriustanove.GenerirajRtfTablicuOIspitima;

import java.io.IOException;
import java.sql.SQLException;

/**
 * Klasa koja dohvaca podatke o parametrima ustanove vezane za ispite iz baze i
 * prosljeduje ih klasi {@link GenerirajRtfTablicuOIspitima} za generiranje
 * tablice u rtf obliku.
 */
public class DohvatiPodatkeOParametrimaIspita {

  /**
   * @param sifVu sifra ustanove
   * @throws SQLException
   * @throws IOException
   * @throws DocumentException
   */
  public void dodajPodatkeOParametrimaIspita(int sifVu)
  throws SQLException, IOException, DocumentException {

    ParametriIspita parametriIspita = new ParametriIspita();

    // Each field is bound by position to one column of the SELECT below, so the array order must
    // match the column order; every fetch overwrites these same objects.
    CharField titula = new CharField();
    CharField akStupanj = new CharField();
    CharField imeOsoba = new CharField();
    CharField prezOsoba = new CharField();
    CharField duznost = new CharField();

    WrapperField[] fields = { titula, akStupanj, imeOsoba, prezOsoba, duznost };

    // OUTER (akStup) and OUTER (zvanje) keep people who have no academic degree or title, in which
    // case kratAkStup or kratTitula comes back null; a duty counts when datumDo is today or later,
    // or has no end date.
    String upit = " SELECT kratTitula, kratAkStup, imeOsoba, prezOsoba, nazDuznostM "
      + "  FROM obavljaDuznost, osoba, osobaUst, _vDuznost duznost, "
      + "OUTER (akStup), OUTER (zvanje)  WHERE sifUstanova = sifVU "
      + "    AND obavljaDuznost.oznOsoba = osoba.oznOsoba "
      + "   AND obavljaDuznost.sifDuznost = duznost.sifDuznost "
      + "   AND osoba.oznOsoba = osobaUst.oznOsoba "
      + "   AND osoba.sifAkStup = akStup.sifAkStup "
      + "   AND osobaUst.sifZvanje = zvanje.sifZvanje "
      + "   AND (datumDo >= TODAY OR datumDo IS NULL) "
      + "   AND priznavanjeIspita = 'D' " + "   AND sifVu = " + sifVu;

    DbCursor cursor = new DbCursor();
    cursor.openAndRelease(upit, fields);

    // The array is sized from the row count, and rows are then read by absolute 1-based position,
    // so index i holds row i+1; with zero rows an empty array is passed on.
    int rowcount = cursor.getRowCount();
    Osoba[] priznavateljIspita = new Osoba[rowcount];

    for (int i = 0; i < rowcount; i++) {
      cursor.fetchAbsolute(i+1);

      // Values are copied out of the shared fields into a new Osoba on each pass because the next
      // fetchAbsolute overwrites them.
      priznavateljIspita[i] = new Osoba();
      priznavateljIspita[i].setTitula(titula.getString());
      priznavateljIspita[i].setDrSc(akStupanj.getString());
      priznavateljIspita[i].setImeOsoba(imeOsoba.getString());
      priznavateljIspita[i].setPrezimeOsoba(prezOsoba.getString());
      priznavateljIspita[i].setDuznost(duznost.getString());
    }

    parametriIspita.setPriznavateljIspita(priznavateljIspita);

    SmallintField brdanaZaPrijavu = new SmallintField();

    TimestampField vrijemePrijavaDo = new TimestampField();
    // With the HH:mm format, getFormatted yields only hours and minutes, for example 14:30,
    // without the date part of the timestamp; the other three time fields use the same format.
    vrijemePrijavaDo.setFormat("HH:mm");
    TimestampField vrijemePrijavaPraznikDo = new TimestampField();
    vrijemePrijavaPraznikDo.setFormat("HH:mm");

    SmallintField brdanaZaOdjavu = new SmallintField();

    TimestampField vrijemeOdjavaDo = new TimestampField();
    vrijemeOdjavaDo.setFormat("HH:mm");
    TimestampField vrijemeOdjavaPraznikDo = new TimestampField();
    vrijemeOdjavaPraznikDo.setFormat("HH:mm");

    CharField oznPismeniRok = new CharField();

    // The seven fields are filled in listed order from one paramVU row selected by sifVU, so this
    // list must stay aligned with the column list.
    DbStatement
      .executeSelectIntoAndRelease("  SELECT brdanaZaPrijavu "
          + "     , vrijemePrijavaDo "
          + "     , vrijemePrijavaPraznikDo "
          + "     , brdanaZaOdjavu "
          + "     , vrijemeOdjavaDo "
          + "     , vrijemeOdjavaPraznikDo "
          + "     , oznPismeniRok   FROM paramVU"
          + "  WHERE sifVU =  " + sifVu,
          new WrapperField[] { brdanaZaPrijavu, vrijemePrijavaDo,
              vrijemePrijavaPraznikDo, brdanaZaOdjavu, vrijemeOdjavaDo,
              vrijemeOdjavaPraznikDo, oznPismeniRok });

    parametriIspita.setBrDanaZaPrijavu(brdanaZaPrijavu.getInteger());
    parametriIspita.setVrijemePrijavaDo(vrijemePrijavaDo.getFormatted());
    parametriIspita.setVrijemePrijavaPraznikDo(vrijemePrijavaPraznikDo
        .getFormatted());

    parametriIspita.setBrDanaZaOdjavu(brdanaZaOdjavu.getInteger());
    parametriIspita.setVrijemeOdjavaDo(vrijemeOdjavaDo.getFormatted());
    parametriIspita.setVrijemeOdjavaPraznikDo(vrijemeOdjavaPraznikDo
        .getFormatted());

    parametriIspita.setOznPismeniRok(oznPismeniRok.getString());

    // Rendering starts only after both queries have succeeded, so the generator always receives
    // both the person list and the paramVU values.
    GenerirajRtfTablicuOIspitima ppi = new GenerirajRtfTablicuOIspitima();
    ppi.dodajPodatkeOIspitima(parametriIspita);
  }
}
