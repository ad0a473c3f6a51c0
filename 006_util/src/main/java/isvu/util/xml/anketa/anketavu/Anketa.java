/*
 * Builds one XML document rooted at "anketa" for a given survey, institution, academic year and
 * teaching-structure element. It does this by running a fixed sequence of loaders. Each loader
 * gets a SQL WHERE fragment built from those parameters and writes its rows under the root or
 * under the elements of an earlier loader. Order matters because a child loader is passed its
 * parent loader: predmet comes before its questions and teachers, nastavnik before nastGrupa, and
 * each question before its answers. Loaders that later serve as parents have
 * setBuildHashMapOfElements(true), and leaf loaders have false.
 */
package isvu.util.xml.anketa.anketavu;

import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.xml.XMLServices;

import java.sql.Connection;
import java.sql.SQLException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Klasa za kreiranje XML-a za anketu organizacijske jedinice.
 * 
 */
public class Anketa {
  /**
   * Metoda koja generira XML podatke za zadanu anketu, visoko učilište, akademsku godinu
   * i element ustroja nastave, koristeći zadani toolkit i konekciju.
   * @param sifAnketa šifra ankete
   * @param sifVU šifra visokog učilišta
   * @param akGodina akademska godina
   * @param oznElUstNast oznaka elementa ustroja nastave
   * @param rbrElUstNast redni broj elementa ustroja nastave
   * @return podaci putem XML dokumenta
   * @throws CustomException 
   * @throws SQLException 
   */
  public static Document createReport(IntegerField sifAnketa, IntegerField sifVU, SmallintField akGodina,
                                      CharField oznElUstNast, SmallintField rbrElUstNast)
    throws CustomException, SQLException{
    // Convenience overload that runs the full report on DbManager's default toolkit and
    // connection.
    return createReport(sifAnketa, sifVU, akGodina,
        oznElUstNast, rbrElUstNast,
        DbManager.getDefaultToolkit(),
        DbManager.getDefaultConnection());
  }
          
  /**
   * Metoda koja generira XML podatke za zadanu anketu, visoko učilište, akademsku godinu
   * i element ustroja nastave.
   * @param sifAnketa šifra ankete
   * @param sifVU šifra visokog učilišta
   * @param akGodina akademska godina
   * @param oznElUstNast oznaka elementa ustroja nastave
   * @param rbrElUstNast redni broj elementa ustroja nastave
   * @param toolkit toolkit baze podataka
   * @param dbConnection konekcija na bazu podataka
   * @return podaci putem XML dokumenta
   * @throws CustomException 
   * @throws SQLException 
   */
  public static Document createReport(IntegerField sifAnketa, IntegerField sifVU, SmallintField akGodina,
                                      CharField oznElUstNast, SmallintField rbrElUstNast, DatabaseToolkit toolkit,
      Connection dbConnection)
    throws CustomException, SQLException{
      Document xmlData = null;
      xmlData = XMLServices.getEmptyDocument();
      Element rootElement = null;
      rootElement = xmlData.createElement("anketa");
      xmlData.appendChild(rootElement);
      OpciPodaci opciPodaci = new OpciPodaci(toolkit, dbConnection);
      opciPodaci.setBuildHashMapOfElements(false);
      // The general data filters kalendarAnketa by sifOrgJed, where every course-level loader
      // below filters predKalendarAnketa by sifVU; both use the same sifVU value. Numeric values
      // go in as formatted, and only oznElUstNast is quoted and escaped, e.g. P'1 becomes 'P''1'.
      opciPodaci.setWherePart(
          " kalendarAnketa.sifAnketa = " + sifAnketa.getFormatted() +
          " AND kalendarAnketa.sifOrgJed = " + sifVU.getFormatted() +
          " AND kalendarAnketa.akGodina = " + akGodina.getFormatted() +
          " AND kalendarAnketa.oznElUstNast = '" + escapeQuotes(oznElUstNast.getFormatted()) + "'" +
          " AND kalendarAnketa.rbrElUstNast = " + rbrElUstNast.getFormatted()
      );
      // Attached directly under the root, with null where the later calls pass a collection name
      // such as "predmeti".
      opciPodaci.loadIntoXML(xmlData, rootElement, "opciPodaci", null);
      
      Predmet predmet = new Predmet(toolkit, dbConnection);
      // True because this loader is passed as the parent for the question, teacher and group
      // loaders below.
      predmet.setBuildHashMapOfElements(true);
      predmet.setWherePart(
          " predKalendarAnketa.sifAnketa = " + sifAnketa.getFormatted() +
          " AND predKalendarAnketa.sifVU = " + sifVU.getFormatted() +
          " AND predKalendarAnketa.akGodina = " + akGodina.getFormatted() +
          " AND predKalendarAnketa.oznElUstNast = '" + escapeQuotes(oznElUstNast.getFormatted()) + "'" +
          " AND predKalendarAnketa.rbrElUstNast = " + rbrElUstNast.getFormatted()
      );
      predmet.loadIntoXML(xmlData, rootElement, "predmet", "predmeti");
      
      PitanjePredmet pitanjePredmet = new PitanjePredmet(toolkit, dbConnection);
      pitanjePredmet.setBuildHashMapOfElements(true);
      pitanjePredmet.setWherePart(
          " predKalendarAnketa.sifAnketa = " + sifAnketa.getFormatted() +
          " AND predKalendarAnketa.sifVU = " + sifVU.getFormatted() +
          " AND predKalendarAnketa.akGodina = " + akGodina.getFormatted() +
          " AND predKalendarAnketa.oznElUstNast = '" + escapeQuotes(oznElUstNast.getFormatted()) + "'" +
          " AND predKalendarAnketa.rbrElUstNast = " + rbrElUstNast.getFormatted()
      );
      // Course questions are nested under the course loader, so the course loader must have run
      // first.
      pitanjePredmet.loadIntoXML(xmlData, predmet, "pitanje", "pitanjaZaPredmet");
      
      OdgovorPredmet odgovorZaPred = new OdgovorPredmet(toolkit, dbConnection);
      odgovorZaPred.setBuildHashMapOfElements(false);
      odgovorZaPred.setWherePart(
          " predKalendarAnketa.sifAnketa = " + sifAnketa.getFormatted() +
          " AND predKalendarAnketa.sifVU = " + sifVU.getFormatted() +
          " AND predKalendarAnketa.akGodina = " + akGodina.getFormatted() +
          " AND predKalendarAnketa.oznElUstNast = '" + escapeQuotes(oznElUstNast.getFormatted()) + "'" +
          " AND predKalendarAnketa.rbrElUstNast = " + rbrElUstNast.getFormatted()
      );
      // Leaf level: answers are nested under course questions and never serve as a parent, hence
      // false.
      odgovorZaPred.loadIntoXML(xmlData, pitanjePredmet, "odgovor", "odgovori");
      
      Nastavnik nastavnik = new Nastavnik(toolkit, dbConnection);
      nastavnik.setBuildHashMapOfElements(true);
      nastavnik.setWherePart(
          " predKalendarAnketa.sifAnketa = " + sifAnketa.getFormatted() +
          " AND predKalendarAnketa.sifVU = " + sifVU.getFormatted() +
          " AND predKalendarAnketa.akGodina = " + akGodina.getFormatted() +
          " AND predKalendarAnketa.oznElUstNast = '" + escapeQuotes(oznElUstNast.getFormatted()) + "'" +
          " AND predKalendarAnketa.rbrElUstNast = " + rbrElUstNast.getFormatted()
      );
      // Teachers also hang under the course loader, beside that course's questions.
      nastavnik.loadIntoXML(xmlData, predmet, "nastavnik", "nastavnici");
      
      NastGrupa nastGrupa = new NastGrupa(toolkit, dbConnection);
      nastGrupa.setBuildHashMapOfElements(true);
      nastGrupa.setWherePart(
          " predKalendarAnketa.sifAnketa = " + sifAnketa.getFormatted() +
          " AND predKalendarAnketa.sifVU = " + sifVU.getFormatted() +
          " AND predKalendarAnketa.akGodina = " + akGodina.getFormatted() +
          " AND predKalendarAnketa.oznElUstNast = '" + escapeQuotes(oznElUstNast.getFormatted()) + "'" +
          " AND predKalendarAnketa.rbrElUstNast = " + rbrElUstNast.getFormatted()
      );
      // Teaching groups are nested under teachers, so nastavnik must be loaded before this call.
      nastGrupa.loadIntoXML(xmlData, nastavnik, "nastGrupa", "nastGrupe");
      
      PitanjeNastGrupa pitanjeNastGrupa = new PitanjeNastGrupa(toolkit, dbConnection);
      pitanjeNastGrupa.setBuildHashMapOfElements(true);
      pitanjeNastGrupa.setWherePart(
          " predKalendarAnketa.sifAnketa = " + sifAnketa.getFormatted() +
          " AND predKalendarAnketa.sifVU = " + sifVU.getFormatted() +
          " AND predKalendarAnketa.akGodina = " + akGodina.getFormatted() +
          " AND predKalendarAnketa.oznElUstNast = '" + escapeQuotes(oznElUstNast.getFormatted()) + "'" +
          " AND predKalendarAnketa.rbrElUstNast = " + rbrElUstNast.getFormatted()
      );
      // Questions for a group are nested under the group loader, using the same "pitanje" element
      // name as course questions but a separate collection name.
      pitanjeNastGrupa.loadIntoXML(xmlData, nastGrupa, "pitanje", "pitanjaZaNastGrupa");
      
      OdgovorNastGrupa odgovorNastGrupa = new OdgovorNastGrupa(toolkit, dbConnection);
      odgovorNastGrupa.setBuildHashMapOfElements(false);
      odgovorNastGrupa.setWherePart(
          " predKalendarAnketa.sifAnketa = " + sifAnketa.getFormatted() +
          " AND predKalendarAnketa.sifVU = " + sifVU.getFormatted() +
          " AND predKalendarAnketa.akGodina = " + akGodina.getFormatted() +
          " AND predKalendarAnketa.oznElUstNast = '" + escapeQuotes(oznElUstNast.getFormatted()) + "'" +
          " AND predKalendarAnketa.rbrElUstNast = " + rbrElUstNast.getFormatted()
      );
      // Leaf level for group answers, nested under the group-question loader.
      odgovorNastGrupa.loadIntoXML(xmlData, pitanjeNastGrupa, "odgovor", "odgovori");
      
      KatalogPitanje pitanje = new KatalogPitanje(toolkit, dbConnection);
      pitanje.setBuildHashMapOfElements(true);
      // The catalog is filtered only by the survey code, as sA2's parent element, and ignores the
      // institution, year and teaching-element parameters.
      pitanje.setWherePart(" sA2.sifNadElement = " + sifAnketa.getFormatted());
      pitanje.loadIntoXML(xmlData, rootElement, "pitanje", "katalogPitanje");
      
      KatalogOdgovor odgovor = new KatalogOdgovor(toolkit, dbConnection);
      odgovor.setBuildHashMapOfElements(false);
      odgovor.setWherePart(" sA2.sifNadElement = " + sifAnketa.getFormatted());
      // Catalog answers nest under catalog questions because KatalogOdgovor's parent key
      // (sifPitanje) matches KatalogPitanje's key.
      odgovor.loadIntoXML(xmlData, pitanje, "odgovor", "odgovori");

      return xmlData;
  }

  /**
   * Udvostručuje jednostruke navodnike za upis vrijednosti u SQL string literal.
   */
  private static String escapeQuotes(Object value) {
    // String.valueOf turns a null into the text "null" instead of failing; each quote is doubled,
    // so D'A becomes D''A and stays inside a single SQL string literal.
    return String.valueOf(value).replace("'", "''");
  }
}
