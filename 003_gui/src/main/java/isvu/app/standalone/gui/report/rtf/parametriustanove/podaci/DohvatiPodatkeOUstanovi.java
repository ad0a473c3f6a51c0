/*
 * Collects the header data of an organisational unit into one Ustanova and passes it, together
 * with the unit code, to GenerirajRtfTablicuOUstanovi.dodajTablicuOUstanovi. Three single-row
 * selects run in sequence. The first returns the names of the parent unit and the unit, plus
 * contact data. The second returns the address with place and country names. The third returns the
 * current holder of duty 1. Each column value read here is turned into an empty string when null
 * before it is stored. Any SQLException aborts the method before the table is generated.
 */
package isvu.app.standalone.gui.report.rtf.parametriustanove.podaci;

import com.lowagie.text.DocumentException;

import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.report.rtf.model.Mjesto;
import isvu.app.standalone.gui.report.rtf.model.Osoba;
import isvu.app.standalone.gui.report.rtf.model.Ustanova;
import isvu.app.standalone.gui.report.rtf.parametriustanove.GenerirajRtfTablicuOUstanovi;

import java.io.IOException;
import java.sql.SQLException;

/**
 * Klasa koja dohvaca podatke o ustanovi iz baze i prosljeduje ih klasi
 * {@link GenerirajRtfTablicuOUstanovi} za generiranje tablice u rtf obliku.
 */
public class DohvatiPodatkeOUstanovi {

  /**
   * sifVU is used as vOrgJed.sifOrgJed in the first two queries and as both sifVu and sifUstanova
   * in the duty query, so all three queries describe the same unit.
   */
  public void dodajPodatkeOUstanovi(int sifVU) throws SQLException,
      IOException, DocumentException {

    Ustanova ustanova = new Ustanova();

    // nazivna linija:
    {
      // The block confines these field objects to the data-gathering part; each is bound
      // positionally by one of the selects below.
      CharField nazivSveucilista = new CharField();
      CharField nazivUstanove = new CharField();
      CharField ulicaIBroj = new CharField();
      CharField postanskiBroj = new CharField();
      CharField mjesto = new CharField();
      CharField drzava = new CharField();

      CharField telefon = new CharField();
      CharField faks = new CharField();
      CharField url = new CharField();
      CharField mail = new CharField();

      CharField titula = new CharField();
      CharField drSc = new CharField();
      CharField ime = new CharField();
      CharField prezime = new CharField();

      // Joining on sifNadOrgJed makes the first column the parent unit's name and the second the
      // unit's own name, while the 'hr' and 'no' filters pick one name row for the parent.
      DbStatement.executeSelectIntoAndRelease(" SELECT nazOrgJed.nazOrgJed "
          + "       , vOrgJed.nazOrgJed " + "       , telOrgJed "
          + "       , faksOrgJed " + "       , urlOrgJed "
          + "       , emailOrgJed " + "    FROM vorgJed "
          + "          , nazOrgJed " + "   WHERE vorgJed.sifNadOrgJed = nazOrgJed.sifOrgJed "
          + "    AND nazOrgJed.oznJezik = 'hr' " + "    AND nazOrgJed.oznPadez = 'no' "
          + "    AND vOrgJed.sifOrgJed = " + sifVU,
          new WrapperField[] { nazivSveucilista, nazivUstanove, telefon, faks,
              url, mail });

      // Every getter here follows the same rule, an empty string for a null value and toString
      // otherwise, so an empty fax column gives "" rather than null.
      ustanova
          .setSveuciliste(nazivSveucilista.getValue() == null ? ""
              : nazivSveucilista.getValue().toString());
      ustanova.setNazivUstanove(nazivUstanove.getValue() == null ? ""
          : nazivUstanove.getValue().toString());
      ustanova.setTelefon(telefon.getValue() == null ? "" : telefon
          .getValue().toString());
      ustanova.setFaks(faks.getValue() == null ? "" : faks.getValue()
          .toString());
      ustanova.setUrl(url.getValue() == null ? "" : url.getValue()
          .toString());
      ustanova.setMail(mail.getValue() == null ? "" : mail.getValue()
          .toString());

      // OUTER (nazMjesto) keeps the row when the postal code has no place name, leaving mjesto
      // null and later "", but nazDrzava is an inner join, so it needs a country name in the same
      // language.
      DbStatement.executeSelectIntoAndRelease(" SELECT vOrgJed.ulicaBr "
          + "       , vOrgJed.postOzn " + "       , nazMjesto "
          + "       , nazDrzava " + "    FROM vorgJed "
          + "          , nazOrgJed " + "         , OUTER (nazMjesto) "
          + "      , nazDrzava  " + "WHERE vorgJed.sifNadOrgJed = nazOrgJed.sifOrgJed "
          + "    AND vOrgJed.postOzn = nazMjesto.postOzn "
          + "    AND nazOrgJed.oznJezik = nazMjesto.oznJezik "
          + "    AND nazOrgJed.oznPadez = nazMjesto.oznPadez "
          + "    AND vOrgJed.oznDrzava = nazMjesto.oznDrzava "
          + "    AND vOrgJed.oznDrzava = nazDrzava.oznDrzava "
          + "    AND nazOrgJed.oznJezik = nazDrzava.oznJezik "
          + "    AND nazOrgJed.oznJezik = 'hr' " + "    AND nazOrgJed.oznPadez = 'no' "
          + "    AND vOrgJed.sifOrgJed = " + sifVU,
          new WrapperField[] { ulicaIBroj, postanskiBroj, mjesto, drzava });

      // The Mjesto constructor takes street with number, postal code, place name and country name,
      // in that order.
      Mjesto adresa = new Mjesto(ulicaIBroj.getValue() == null ? ""
          : ulicaIBroj.getValue().toString(), postanskiBroj.getValue()
          == null ? "" : postanskiBroj.getValue().toString(),
          mjesto.getValue() == null ? "" : mjesto.getValue()
              .toString(), drzava.getValue() == null ? "" : drzava
              .getValue().toString());
      ustanova.setAdresa(adresa);

      // sifDuznost = 1, combined with datumDo today or later or null, selects the current holder
      // of that duty; the OUTER joins keep a holder who has no degree or title.
      DbStatement.executeSelectIntoAndRelease(" SELECT kratTitula, kratAkStup, imeOsoba, prezOsoba "
          + " FROM obavljaDuznost, osoba, osobaUst, OUTER (akStup), OUTER (zvanje)"
          + " WHERE obavljaDuznost.oznOsoba = osoba.oznOsoba "
          + "AND osoba.oznOsoba = osobaUst.oznOsoba "
          + "AND osoba.sifAkStup = akStup.sifAkStup "
          + "AND osobaUst.sifZvanje = zvanje.sifZvanje "
          + "AND sifDuznost = 1 "
          + "AND (datumDo >= TODAY OR datumDo IS NULL) "
          + "AND sifVu = "
          + sifVU + " AND sifUstanova = " + sifVU,
          new WrapperField[] { titula, drSc, ime, prezime });

      // The duty-1 holder is stored as the dekan, with missing title or degree parts set to "".
      Osoba dekan = new Osoba();
      dekan.setTitula(titula.getValue() == null ? "" : titula
          .getValue().toString());
      dekan.setDrSc(drSc.getValue() == null ? "" : drSc.getValue()
          .toString());
      dekan.setImeOsoba(ime.getValue() == null ? "" : ime.getValue()
          .toString());
      dekan.setPrezimeOsoba(prezime.getValue() == null ? ""
          : prezime.getValue().toString());
      ustanova.setDekan(dekan);
    }
    // nazivna linija kraj

    GenerirajRtfTablicuOUstanovi ppu = new GenerirajRtfTablicuOUstanovi();
    // The unit code goes to the generator along with the filled model, so the generator receives
    // the same sifVU that the queries used.
    ppu.dodajTablicuOUstanovi(sifVU, ustanova);
  }
}
