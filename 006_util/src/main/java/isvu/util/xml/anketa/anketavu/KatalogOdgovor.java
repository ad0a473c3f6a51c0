/*
 * Reads the offered answers of catalog survey questions from odgovorPitanjeAnketa and writes each
 * row as an element with an rbrOdgovor attribute and a textOdgovor child. The key (sifPitanje,
 * rbrOdgovor) identifies an answer. The parent key sifPitanje matches KatalogPitanje's key, which
 * lets Anketa nest these answers under their questions. A where fragment must be set before open
 * runs, because it is appended to the query's final AND.
 */
package isvu.util.xml.anketa.anketavu;

import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.util.DataSourceServices;
import isvu.util.xml.anketa.AnketaXmlLoader;

import java.sql.Connection;
import java.sql.SQLException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
* KatalogOdgovor
* 
*/
public class KatalogOdgovor extends AnketaXmlLoader {

  /** Database */
  private DatabaseToolkit toolkit;

  /** DbConnection */
  private Connection dbConnection;
  
  /**
   * Šifra anketnog pitanja za katalog.
   */
  private WrapperField sifPitanje;
  
  /**
   * Redni broj mogućeg odgovora na pitanje.
   */
  private WrapperField rbrOdgovor;
  
  /**
   * Tekst mogućeg odgovora na pitanje.
   */
  private WrapperField textOdgovor;
  
  /**
  * Konstruktor.
  * 
  */
  public KatalogOdgovor(DatabaseToolkit toolkit, Connection dbConnection) {
    super();
    
    this.toolkit = toolkit;
    this.dbConnection = dbConnection;
    sifPitanje = new IntegerField(toolkit);
    rbrOdgovor = new SmallintField(toolkit);
    textOdgovor = new CharField(toolkit);
    
    // The answer number is part of the key because one question has several offered answers.
    keyFields = new WrapperField[] {sifPitanje, rbrOdgovor};
    // Links each answer row to the question row with the same sifPitanje in the parent loader.
    parentKeyFields = new WrapperField[] {sifPitanje};
  }

  /**
   * Otvara kursor nad ponuđenim odgovorima pitanja iz kataloga.
   */
  @Override
  public void open() throws SQLException {
    // Field order must match the SELECT column order, since the cursor fills the fields by
    // position.
    WrapperField[] wfields = {sifPitanje, rbrOdgovor, textOdgovor};
    
    dbc = new DbCursor(toolkit, dbConnection);
    // The two joins through sastavAnketa climb two levels from the question, so sA2.sifNadElement
    // in wherePart selects the survey two levels above. Rows are limited to tipElement 3 and
    // pozicijaSlobodanTekst 1, and wherePart must hold a condition because it follows a trailing
    // AND.
    dbc.openAndRelease(
          "SELECT odgovorPitanjeAnketa.sifPitanje , " +
          "       odgovorPitanjeAnketa.rbrOdgovor , " +
          "       odgovorPitanjeAnketa.tekstPonudjeniOdgovor " +
          "FROM   odgovorPitanjeAnketa ," +
          "       element              ," +
          "       sastavAnketa   sA1   ," +
          "       sastavAnketa   sA2   " +
          "WHERE  odgovorPitanjeAnketa.sifPitanje = element.sifElement  AND" +
          "       element.sifElement = sA1.sifPodElement                AND" +
          "       sA1.sifNadElement = sA2.sifPodElement                 AND" +
          "       element.tipElement = 3                                AND" +
          "       odgovorPitanjeAnketa.pozicijaSlobodanTekst = 1        AND " +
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
      
    // sifPitanje is not written here because the enclosing question element already carries it as
    // an attribute.
    DataSourceServices.appendAttributeFromWrapperField(element, rbrOdgovor, "rbrOdgovor");
    DataSourceServices.appendChildFromWrapperField(element, textOdgovor, "textOdgovor", xml);
  }
}
