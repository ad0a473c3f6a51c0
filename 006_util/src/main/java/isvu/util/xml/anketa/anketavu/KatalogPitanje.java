/*
 * Reads the distinct survey questions of a catalog, each with text before, main text and text
 * after, and writes one element per question keyed by sifPitanje. The empty parent key makes these
 * top-level rows, attached directly under the root element Anketa supplies. Anketa then passes
 * this loader as the parent of KatalogOdgovor, whose answers nest by the same sifPitanje. A where
 * fragment must be set before open runs.
 */
package isvu.util.xml.anketa.anketavu;

import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.util.DataSourceServices;
import isvu.util.xml.anketa.AnketaXmlLoader;

import java.sql.Connection;
import java.sql.SQLException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
* KatalogPitanje
* 
*/
public class KatalogPitanje extends AnketaXmlLoader {

  /** Database */
  private DatabaseToolkit toolkit;

  /** DbConnection */
  private Connection dbConnection;
  
  /**
   * Šifra anketnog pitanja za katalog.
   */
  private WrapperField sifPitanje;
  
  /**
   * Tekst prije anketnog pitanja za katalog.
   */
  private WrapperField textPrije;
  
  /**
   * Tekst anketnog pitanja za katalog.
   */
  private WrapperField textSrednji;
  
  /**
   * Tekst poslije anketnog pitanja za katalog.
   */
  private WrapperField textPoslije;
  
  /**
  * Konstruktor.
  * 
  */
  public KatalogPitanje(DatabaseToolkit toolkit, Connection dbConnection) {
    super();
    
    this.toolkit = toolkit;
    this.dbConnection = dbConnection;
    sifPitanje = new IntegerField(toolkit);
    textPrije = new CharField(toolkit);
    textSrednji = new CharField(toolkit);
    textPoslije = new CharField(toolkit);
    
    // sifPitanje alone identifies a question; KatalogOdgovor uses it as its parent key.
    keyFields = new WrapperField[] {sifPitanje};
    // No parent key: catalog questions are not nested inside another loader's rows.
    parentKeyFields = new WrapperField[] {};
  }

  /**
   * Otvara kursor nad pitanjima iz kataloga.
   */
  @Override
  public void open() throws SQLException {
    // Field order must match the SELECT column order: code, text before, name, text after.
    WrapperField[] wfields = {sifPitanje, textPrije, textSrednji, textPoslije};
    
    dbc = new DbCursor(toolkit, dbConnection);
    // DISTINCT is needed because joining odgovorPitanjeAnketa returns one row per qualifying
    // answer, so a question with several such answers would otherwise repeat. The last literal
    // ends in "AND" with no space, so wherePart must start with whitespace, as Anketa's " sA2..."
    // does.
    dbc.openAndRelease(
          "SELECT DISTINCT element.sifElement             , " +
          "                element.opisElementPrije       , " +
          "                element.nazElement             , " +
          "                element.opisElementPoslije     " +
          "FROM   element              , " +
          "       sastavAnketa   sA1   , " +
          "       sastavAnketa   sA2   , " +
          "       odgovorPitanjeAnketa   " +
          "WHERE  element.sifElement = sA1.sifPodElement      AND" +
          "       sA1.sifNadElement = sA2.sifPodElement       AND" +
          "       element.tipElement = 3                      AND" +
          "       odgovorPitanjeAnketa.sifPitanje = element.sifElement AND" +
          "       odgovorPitanjeAnketa.pozicijaSlobodanTekst = 1     AND" +
          wherePart, wfields);
  }

  /**
  * Dodaj podelemente u XML podatke.
  * @param xml document
  * @param element roditeljski element
   * @throws SQLException 
   * @throws CustomException 
  */
   @Override
   protected void addSubElements(Document xml, Element element)
       throws CustomException,
            SQLException {
      
    // The code goes in as an attribute and the three texts as child elements, matching what
    // KatalogOdgovor adds below each question.
    DataSourceServices.appendAttributeFromWrapperField(element, sifPitanje, "sifPitanje");
    DataSourceServices.appendChildFromWrapperField(element, textPrije, "textPrije", xml);
    DataSourceServices.appendChildFromWrapperField(element, textSrednji, "textSrednji", xml);
    DataSourceServices.appendChildFromWrapperField(element, textPoslije, "textPoslije", xml);
  }
}
