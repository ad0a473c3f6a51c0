/*
 * Builds an XML document describing thesis assignments from a DiplStudWrapper row plus several
 * database lookups, and can turn that document into an XSL-FO document with a stylesheet stored in
 * the database. createZadatak walks one row or all rows of a cursor, runs stored procedures and
 * selects for each row, and assembles a diplomskiZadatak element using getDefaultWrapperFieldNode,
 * getDatumNode, tekstUSvakiRed and getOsobaTitula. The static jezik field is shared state: setLang
 * and resetLang change it together with the database session's default language, and the month,
 * parameter and topic queries read one or the other. getDiplomskiZadatakForWeb loads one record
 * and installs the given toolkit and connection as DbManager defaults while createZadatak and
 * createFoXml run, then clears them.
 */
package isvu.util.xml.stud;

import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.LongvarcharField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.TimestampField;
import hr.fer.zpm.db.wrapper.WrapperField;
import hr.fer.zpm.xml.XMLServices;

import isvu.db.wrapper.basic.DiplStudWrapper;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DiplomskiZadatak {


  /**
   * Language code shared by every static method here; "hr" selects the plain month-name query and
   * any other value the INITCAP query, and it is passed as a literal to the parameter procedure
   * and the topic title query. setLang and resetLang keep it in step with the database default
   * language.
   */
  public static String jezik  = "hr";

  /**
   * Appends one diplomskiZadatak element per processed row under a single diplomskiZadaci root.
   * With samoJedan true only the cursor's current row is processed; otherwise rows 1 through
   * getRowCount are visited and the cursor is put back at its starting row at the end. All queries
   * go through the DbManager default toolkit and connection, so these must be set before the call.
   */
  public static Document createZadatak(DiplStudWrapper diplStud, DbCursor dbc, boolean samoJedan) throws Exception, SQLException
  {
    int currPos = 0;

    CharField nazMjestoVU  = new CharField();

    Map titulaMap          = new HashMap();
    titulaMap.clear();

    Document document = null;
    
    // Applied to the default connection before any query, so every select and procedure call below
    // runs at dirty-read isolation.
    DbManager.getDefaultToolkit().getDatabaseProvider().setIsolationToDirtyRead(DbManager.getDefaultConnection());
    document = XMLServices.getEmptyDocument();
    
    nazMjestoVU.setNull();
    // Looked up once before the loop from diplStud's sifVU at call time, so every generated
    // diplomskiZadatak element carries this same nazMjesto, even when many rows are processed.
    DbStatement.executeSelectIntoAndRelease("SELECT nazMjesto FROM vMjesto, orgJed " +
                                            "WHERE vMjesto.oznDrzava = orgJed.oznDrzava AND " +
                                                  "vMjesto.postOzn = orgJed.postOzn AND " +
                                                  "orgJed.sifOrgJed = " + diplStud.sifVU.getQuotedFormatted(), new WrapperField[] {nazMjestoVU});    

    Element diplZadaci = document.createElement("diplomskiZadaci");
    document.appendChild(diplZadaci);

    // Remembered so the cursor and diplStud can be returned to this row after the loop.
    currPos = dbc.getCurrentPosition();
    int j;
    int i;

    // Range examples: samoJedan false on a 5-row cursor gives i = 1, j = 5; samoJedan true with
    // the cursor on row 3 gives i = j = 3; a null dbc gives a single pass with no repositioning.
    if (dbc != null) {
      if (samoJedan) {
        i = j = dbc.getCurrentPosition();
      } else {
        i = 1;
        j = dbc.getRowCount();
        dbc.fetchFirst();
      }
    } else {
      i = j = 1;
    }

    for (int k = i; k <= j; k++)
    {
    	
      if (dbc != null)
      {
        // The cursor is positioned first and diplStud.fetchRest() is called before any of
        // diplStud's fields are read for this row.
        dbc.fetchAbsolute(k);
        diplStud.fetchRest();
      }
      
      String opisVvrRad = null;
      
      CharField tijelo = new CharField();
      CharField nazVrOrgJed  = new CharField();
      CharField nazOrgJed    = new CharField();
      CharField nazDokument  = new CharField();
      CharField djelovodja   = new CharField();
      CharField nazDuznostPredsj1 = new CharField();
      CharField nazDuznostPredsj2 = new CharField();
      CharField predsjednik   = new CharField();
    	
      // The procedure's eight result columns are bound by position to the array below, so their
      // order must match: tijelo, nazVrOrgJed, nazOrgJed, nazDokument, djelovodja,
      // nazDuznostPredsj1, nazDuznostPredsj2, predsjednik.
      DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE getParamDiplZadatakVU (" + diplStud.JMBAG.getQuotedFormatted()+ "," +
    		                                                                          diplStud.sifVU.getFormatted() + "," +
                                                                                      diplStud.sifSmjer.getFormatted() + "," +
                                                                                      diplStud.datumDiplRok.getQuotedFormatted() + ", " +
                                                                                      sqlLiteral(jezik) + ")", new WrapperField[] {tijelo, nazVrOrgJed, nazOrgJed, nazDokument, djelovodja, nazDuznostPredsj1, nazDuznostPredsj2, predsjednik});
      

      Element diplZadatak = document.createElement("diplomskiZadatak");
      diplZadaci.appendChild(diplZadatak);
      
      // A postojiDiplZavIspit value of "D" gives the text "diplomski"; any other value gives
      // "završni".
      if(diplStud.diplRok.smjer.postojiDiplZavIspit.getValue().equals("D")){
    	 opisVvrRad = "diplomski";
      }else{
    	 opisVvrRad = "završni";
        
      }
      
      Element elementNode = getDefaultWrapperFieldNode(document, opisVvrRad, "vrRad");
      
      diplZadatak.appendChild(elementNode);

      Element orgJedElement = document.createElement("orgJed");
      diplZadatak.appendChild(orgJedElement);
    
      // sifVU
      elementNode = getDefaultWrapperFieldNode(document, diplStud.sifVU.getFormatted(), "sifVU");
      orgJedElement.appendChild(elementNode);
      
      // nazVUVeliko
      elementNode = getDefaultWrapperFieldNode(document, diplStud.studStudijVU.studVU.orgJed.nazOrgJed.getFormatted().toUpperCase(), "nazVUVeliko");
      orgJedElement.appendChild(elementNode);
      
      elementNode = getDefaultWrapperFieldNode(document, diplStud.studStudijVU.studVU.orgJed.genOrgJed.nazOrgJed.getFormatted().toUpperCase(), "nazNadOrgJedVeliko");
      orgJedElement.appendChild(elementNode);
      
      // tijelo
      elementNode = getDefaultWrapperFieldNode(document, tijelo.getFormatted().toUpperCase(), "tijelo");
      orgJedElement.appendChild(elementNode);
      
      //nazMjesto
      elementNode = getDefaultWrapperFieldNode(document, nazMjestoVU.getFormatted(), "nazMjesto");
      orgJedElement.appendChild(elementNode);
      
      Element podrucjeElement = document.createElement("podrucje");
      diplZadatak.appendChild(podrucjeElement);
      
      //nazVrOrgJed
      elementNode = getDefaultWrapperFieldNode(document, nazVrOrgJed.getFormatted(), "nazVrOrgJed");
      podrucjeElement.appendChild(elementNode);
      
      //nazOrgJed
      elementNode = getDefaultWrapperFieldNode(document, nazOrgJed.getFormatted(), "nazOrgJed");
      podrucjeElement.appendChild(elementNode);
      
      //nazPred
      if(!diplStud.predZaDiplStud.nazPred.isNull()){   
    	  elementNode = getDefaultWrapperFieldNode(document, diplStud.predZaDiplStud.nazPred.getFormatted(), "nazPred");
      }else{
    	  elementNode = getDefaultWrapperFieldNode(document, "", "nazPred");
      }
      
      podrucjeElement.appendChild(elementNode);
      
      // sifRazStudij
      elementNode = getDefaultWrapperFieldNode(document, diplStud.diplRok.smjer.sifRazStudij.getFormatted().trim(), "sifRazStudij");
      podrucjeElement.appendChild(elementNode);
      
      
      //smjerovi
      Element smjerovi = document.createElement("smjerovi");
      podrucjeElement.appendChild(smjerovi);
      
      CharField  nazTipSmjer  = new CharField();
      CharField  nazSmjer     = new CharField();
      SmallintField sifTipSmjer  = new SmallintField();
      SmallintField sifSmjer     = new SmallintField();
      SmallintField rbrIspis1    = new SmallintField();
      SmallintField rbrIspis2    = new SmallintField();
      DbCursor      dbc2         = new DbCursor();

      // Of the six columns returned per row, only nazSmjer and nazTipSmjer are written to the XML.
      dbc2.openAndRelease("EXECUTE PROCEDURE getSviSmjeroviStudZaZavrsetak( " +
                  diplStud.JMBAG.getQuotedFormatted() + ", " +
                  diplStud.sifVU.getQuotedFormatted() + ", " +
                  diplStud.paralelniStudij.getQuotedFormatted() + ")", 
                  new WrapperField[] {sifSmjer, nazSmjer, sifTipSmjer, nazTipSmjer, rbrIspis1, rbrIspis2});

      dbc2.fetchFirst();


      // As a do-while, the body runs for the first row after fetchFirst and then once more for
      // each successful fetchNext, giving one smjer element per visited row.
      do {
    	  Element smjer = document.createElement("smjer");
    	  
          //nazSmjer
          elementNode = getDefaultWrapperFieldNode(document, nazSmjer.getFormatted(), "nazSmjer");
          smjer.appendChild(elementNode);
          
          //vrSmjer
          String velikoSlovo = nazTipSmjer.getFormatted().length() > 0 ? nazTipSmjer.getFormatted().substring(0, 1).toUpperCase() : "";
          
          elementNode = getDefaultWrapperFieldNode(document, nazTipSmjer.getFormatted().replaceFirst("[a-z]", velikoSlovo), "vrSmjer");
          smjer.appendChild(elementNode);

          
          
          smjerovi.appendChild(smjer);
          
      } while (dbc2.fetchNext());

      
      //mjesec
      CharField nazMjesec = new CharField();

      // Month name in the 'ge' case for the month of datumDiplZadatak; the language filter is
      // GetDefaultJezik() on the database side, which setLang updates, while jezik only picks the
      // plain or INITCAP form.
      if (jezik.equals("hr")) {
        DbStatement.executeSelectIntoAndRelease("SELECT nazMjesec FROM nazMjesec WHERE oznJezik = GetDefaultJezik()  AND oznPadez = 'ge' AND rbrMjesec = " +  diplStud.datumDiplZadatak.getMonth(), new WrapperField[] {nazMjesec});
      } else {
        DbStatement.executeSelectIntoAndRelease("SELECT INITCAP(nazMjesec) FROM nazMjesec WHERE oznJezik = GetDefaultJezik()  AND oznPadez = 'ge' AND rbrMjesec = " + (diplStud.datumDiplZadatak.getMonth()), new WrapperField[] {nazMjesec});
      }

      
      elementNode = getDefaultWrapperFieldNode(document, nazMjesec.getFormatted(), "mjesec");
      podrucjeElement.appendChild(elementNode);
      
      
      //dan
      elementNode = getDefaultWrapperFieldNode(document, String.valueOf(diplStud.datumDiplZadatak.getDay()), "dan");
      podrucjeElement.appendChild(elementNode);
      
      //godina
      elementNode = getDefaultWrapperFieldNode(document, String.valueOf(diplStud.datumDiplZadatak.getYear()), "godina");
      podrucjeElement.appendChild(elementNode);
      
      Element opisDiplomskogElement = document.createElement("opisDiplomskog");
      diplZadatak.appendChild(opisDiplomskogElement);
      
      //nazDokument
      elementNode = getDefaultWrapperFieldNode(document, nazDokument.getFormatted(), "nazDokument");
      opisDiplomskogElement.appendChild(elementNode);
      
      //rbrDiplZadatak
      if(!diplStud.rbrDiplZadatak.isNull()){
    	  elementNode = getDefaultWrapperFieldNode(document, diplStud.rbrDiplZadatak.getFormatted(), "rbrDiplZadatak");
      }else{
    	  elementNode = getDefaultWrapperFieldNode(document, "", "rbrDiplZadatak");
      }
      
      opisDiplomskogElement.appendChild(elementNode);
      
      CharField naslovTema    = new CharField();
      LongvarcharField opisTema    = new LongvarcharField();
      
      // Title and description are fetched only when all three key parts of the linked topic are
      // present; otherwise both are set empty and tekstUSvakiRed then adds no redak children.
      if (!diplStud.diplTemaPrijedlogSmjer.diplTema.oznOsoba.isNull() &&
          !diplStud.diplTemaPrijedlogSmjer.diplTema.sifVU.isNull() &&
          !diplStud.diplTemaPrijedlogSmjer.diplTema.rbrTema.isNull()) {
        String upit = "SELECT naslovTema, opisTema FROM diplTemaNaslov WHERE oznOsoba = '" +
                      diplStud.diplTemaPrijedlogSmjer.diplTema.oznOsoba.getFormatted() + "' AND sifVU = " +
                      diplStud.diplTemaPrijedlogSmjer.diplTema.sifVU.getFormatted() + " AND rbrTema = " +
                      diplStud.diplTemaPrijedlogSmjer.diplTema.rbrTema.getFormatted() + " AND oznJezik = " +
                      sqlLiteral(jezik);
        DbStatement.executeSelectIntoAndRelease(upit, new WrapperField [] {naslovTema, opisTema});
      } else {
        naslovTema.setValue("");
        opisTema.setValue("");
      }
      
      Element naslovTemaElement = document.createElement("naslovTema");
      opisDiplomskogElement.appendChild(naslovTemaElement);
      // Splits the title into one redak element per line, so line breaks survive as separate
      // elements rather than newline characters.
      tekstUSvakiRed(document, naslovTemaElement, new StringBuffer(naslovTema.getFormatted()));
      
      
      Element opisTemaElement = document.createElement("opisTema");
      opisDiplomskogElement.appendChild(opisTemaElement);
      tekstUSvakiRed(document, opisTemaElement, new StringBuffer(opisTema.getFormatted()));
      

     
      DateField datumUrucivanjaField = new DateField();
      
      TimestampField vrijemeUrucivanjaField = new TimestampField();
      // Time is formatted as hours and minutes, e.g. "09:30".
      vrijemeUrucivanjaField.setFormat("HH:mm");

      // Date and time from the diplRokVrDan row with sifDiplVrDan = 2 for this student's exam term
      // (sifVU, sifSmjer, datumDiplRok).
      DbStatement.executeSelectIntoAndRelease("SELECT datumDiplVrDan, vrijemeDiplVrDan " +
                                              " FROM diplRokVrDan " +
                                              " WHERE sifVU = " + diplStud.diplRok.sifVU.getQuotedFormatted() + " AND sifSmjer = " + diplStud.diplRok.sifSmjer.getQuotedFormatted() + " AND datumDiplRok = " + diplStud.diplRok.datumDiplRok.getQuotedFormatted() + 
                                              " AND sifDiplVrDan = 2", 
                                              new WrapperField [] {datumUrucivanjaField, vrijemeUrucivanjaField});

      // When the student has a datumDodjelaTema that differs from the term date, the student's
      // date replaces it and the time is cleared, so no term time appears beside the student's own
      // date.
      if (!diplStud.datumDodjelaTema.isNull() && !diplStud.datumDodjelaTema.equals(datumUrucivanjaField)) {
        vrijemeUrucivanjaField.setNull();
        datumUrucivanjaField.setValue(diplStud.datumDodjelaTema.getValue());
      }
      
      // getDatumNode supplies dan, mjesec and godina; vrijeme is appended after them as a fourth
      // child.
      Element datumUrucivanja = getDatumNode(document, datumUrucivanjaField, "datumUrucivanja");
      
    	//vrijeme
      if(!vrijemeUrucivanjaField.isNull()){
      	 elementNode = getDefaultWrapperFieldNode(document, vrijemeUrucivanjaField.getFormatted(), "vrijeme");
      }else{
    	  elementNode = getDefaultWrapperFieldNode(document, "", "vrijeme");
      }
      datumUrucivanja.appendChild(elementNode);
      
      opisDiplomskogElement.appendChild(datumUrucivanja);

      DateField datumPredajeField = new DateField();
      
      TimestampField vrijemePredajeField = new TimestampField();
      vrijemePredajeField.setFormat("HH:mm");

      DbStatement.executeSelectIntoAndRelease("SELECT datumDiplVrDan, vrijemeDiplVrDan " +
                                              " FROM diplRokVrDan " +
                                              " WHERE sifVU = " + diplStud.diplRok.sifVU.getQuotedFormatted() + " AND sifSmjer = " + diplStud.diplRok.sifSmjer.getQuotedFormatted() + " AND datumDiplRok = " + diplStud.diplRok.datumDiplRok.getQuotedFormatted() + 
                                              " AND sifDiplVrDan = 3", 
                                              new WrapperField [] {datumPredajeField, vrijemePredajeField});
      
      // Same rule as above with the sifDiplVrDan = 3 row and the student's datumPredajaRad.
      if (!diplStud.datumPredajaRad.isNull() && !diplStud.datumPredajaRad.equals(datumPredajeField)) {
    	  vrijemePredajeField.setNull();
    	  datumPredajeField.setValue(diplStud.datumPredajaRad.getValue());
      }
      
      Element datumPredaje = getDatumNode(document, datumPredajeField, "datumPredaje");
      //vrijeme
      if(!vrijemePredajeField.isNull()){
      	 elementNode = getDefaultWrapperFieldNode(document, vrijemePredajeField.getFormatted(), "vrijeme");
      }else{
    	  elementNode = getDefaultWrapperFieldNode(document, "", "vrijeme");
      }
      
      datumPredaje.appendChild(elementNode);
      
      opisDiplomskogElement.appendChild(datumPredaje);

      // mentor
      elementNode = getDefaultWrapperFieldNode(document, getOsobaTitula(diplStud.oznOsoba, diplStud.sifVU), "mentor");      
      opisDiplomskogElement.appendChild(elementNode);
 
      // komentor
      elementNode = getDefaultWrapperFieldNode(document, getOsobaTitula(diplStud.oznOsoba2, diplStud.sifVU), "mentor2");      
      opisDiplomskogElement.appendChild(elementNode);
      
      // komentor uloga
      elementNode = getDefaultWrapperFieldNode(document, diplStud.ulogaOsoba2.getFormatted(), "ulogaMentor2");      
      opisDiplomskogElement.appendChild(elementNode);
      
      
      Element duznostElement = document.createElement("duznosniciNaSmjeru");
      diplZadatak.appendChild(duznostElement);
      
      new CharField();
  
    //djelovodja
      if(!djelovodja.isNull()){
    	  elementNode = getDefaultWrapperFieldNode(document, djelovodja.getFormatted(), "djelovodja");
      }else{
    	  elementNode = getDefaultWrapperFieldNode(document, "", "djelovodja");
      }
         
      duznostElement.appendChild(elementNode);
      
      //nazDuznostPredsj1
      if(!nazDuznostPredsj1.isNull()){
    	  elementNode = getDefaultWrapperFieldNode(document, nazDuznostPredsj1.getFormatted(), "nazDuznostPredsj1");
      }else{
    	  elementNode = getDefaultWrapperFieldNode(document, "", "nazDuznostPredsj1");
      }
      
      duznostElement.appendChild(elementNode);
      
    //nazDuznostPredsj2
      if(!nazDuznostPredsj2.isNull()){
    	  elementNode = getDefaultWrapperFieldNode(document, nazDuznostPredsj2.getFormatted(), "nazDuznostPredsj2");
      }else{
    	  elementNode = getDefaultWrapperFieldNode(document, "", "nazDuznostPredsj2");
      }
      
      duznostElement.appendChild(elementNode);
      
      //predsjednik
      if(!predsjednik.isNull()){
    	  // The predsjednik value is written under the tag predPovjerenstva.
    	  elementNode = getDefaultWrapperFieldNode(document, predsjednik.getFormatted(), "predPovjerenstva");
      }else{
    	  elementNode = getDefaultWrapperFieldNode(document, "", "predPovjerenstva");
      }
      
      duznostElement.appendChild(elementNode);
     
      
      Element studentElement = document.createElement("student");
      diplZadatak.appendChild(studentElement);
      
      //prezStud
      elementNode = getDefaultWrapperFieldNode(document, diplStud.studStudijVU.studVU.stud.prezStud.getFormatted(), "prezStud");
      studentElement.appendChild(elementNode);
      
    	//imeStud
      elementNode = getDefaultWrapperFieldNode(document, diplStud.studStudijVU.studVU.stud.imeStud.getFormatted(), "imeStud");
      studentElement.appendChild(elementNode);
    	 
      //spol
      elementNode = getDefaultWrapperFieldNode(document, diplStud.studStudijVU.studVU.stud.spol.getFormatted(), "spol");
      studentElement.appendChild(elementNode);
      
      
      //JMBAG
      elementNode = getDefaultWrapperFieldNode(document, diplStud.JMBAG.getFormatted(), "JMBAG");
      studentElement.appendChild(elementNode);
    		
    }

    
    // Repositions to the row saved before the loop and reloads diplStud so that, on return, it
    // again holds the row that was current before the call.
    if (!samoJedan) {
      dbc.fetchAbsolute(currPos);
      diplStud.fetchRest();
    }

    return document;

  }


  /**
   * Creates an element named tag whose only child is a text node holding value; an empty value
   * gives an element with empty text, which callers use to keep every expected tag present.
   */
  public static Element getDefaultWrapperFieldNode(Document document, String value, String tag){
	  Element wfieldNode = document.createElement(tag);
    wfieldNode.appendChild(document.createTextNode(value));
    
    return wfieldNode;
  }

  
  //dohvat titule osobe
  public static String getOsobaTitula(CharField oznOsoba, IntegerField sifUstanova) throws SQLException{

    CharField osobaTitula = new CharField();
    
      // The procedure is called with the person and institution codes and two fixed zero
      // arguments; its single result column is returned as formatted text.
      String upit = "EXECUTE PROCEDURE getOsobaTitula (" + oznOsoba.getQuotedFormatted() + ", " + sifUstanova.getQuotedFormatted() + ", 0, 0)";
      DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] {osobaTitula});
      
    return osobaTitula.getFormatted();

  }

  
  /**
   * Emits one redak child per '\n'-separated line. Examples: "a\nb" gives "a" and "b"; "a\n\nb"
   * gives "a", "" and "b"; "a\n" gives only "a", because no text follows the last break; an empty
   * buffer adds nothing.
   */
  public static void tekstUSvakiRed(Document document, Element element, StringBuffer tekst) {

    int j = 0;
    int i = 0;

    for (i = 0; i < tekst.length(); i++) {
      if (tekst.charAt(i) == '\n') {
        Element elementNode  = getDefaultWrapperFieldNode(document, tekst.substring(j, i), "redak");
        element.appendChild(elementNode);
        
        j = i+1;
      }
    }

    if (j < i) {
    	Element elementNode  = getDefaultWrapperFieldNode(document, tekst.substring(j, i), "redak");
    	element.appendChild(elementNode);
    }

  }

  
  /**
   * Builds an element with dan, mjesec and godina children; for a null date all three are present
   * with empty text, so the output has the same shape either way.
   */
  public static Element getDatumNode(Document document, DateField datum, String tag) throws SQLException {
    
	CharField nazMjesec = new CharField();
    
    Element datumNode = document.createElement(tag);
    
    if (!datum.isNull()) {
    	
      // Same month lookup as in createZadatak: genitive form, filtered by the database default
      // language, with INITCAP when jezik is not "hr".
      if (jezik.equals("hr")) {
        DbStatement.executeSelectIntoAndRelease("SELECT nazMjesec FROM nazMjesec WHERE oznJezik = GetDefaultJezik()  AND oznPadez = 'ge' AND rbrMjesec = " +  datum.getMonth(), new WrapperField[] {nazMjesec});
      } else {
        DbStatement.executeSelectIntoAndRelease("SELECT INITCAP(nazMjesec) FROM nazMjesec WHERE oznJezik = GetDefaultJezik()  AND oznPadez = 'ge' AND rbrMjesec = " + (datum.getMonth()), new WrapperField[] {nazMjesec});
      }
      
    //dan
      Element elementNode = getDefaultWrapperFieldNode(document, String.valueOf(datum.getDay()), "dan");
      datumNode.appendChild(elementNode);
      
    //mjesec
      elementNode = getDefaultWrapperFieldNode(document, nazMjesec.getFormatted(), "mjesec");
      datumNode.appendChild(elementNode);
      
    //godina
      elementNode = getDefaultWrapperFieldNode(document, String.valueOf(datum.getYear()), "godina");
      datumNode.appendChild(elementNode);
      
    } else {
    	
    	Element elementNode = getDefaultWrapperFieldNode(document, "", "dan");
        datumNode.appendChild(elementNode);
        
        elementNode = getDefaultWrapperFieldNode(document, "", "mjesec");
        datumNode.appendChild(elementNode);
        
        elementNode = getDefaultWrapperFieldNode(document, "", "godina");
        datumNode.appendChild(elementNode);
    }

    return datumNode;
  }

  
//////////////////////////////
////  za studentsku web  ////
//////////////////////////////

  public Document getDiplomskiZadatakForWeb(String     JMBAG,
          int sifVU,
          int sifSmjer,
          Date datumDiplRok,
          String oznakaJezika,
          DatabaseToolkit     toolkit,
          Connection          connection
          ) throws CustomException {
	  
		// The pipe-separated paths name the related rows the wrapper is built with; createZadatak
		// reads fields along several of them, such as studStudijVU/studVU/orgJed/genOrgJed,
		// diplRok/smjer and diplTemaPrijedlogSmjer/diplTema.
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();

		  rwec.setAttachPattern
		  (
		  "/diplStud/studStudijVU/studVU/orgJed/nadOrgJed|" +
		  "/diplStud/studStudijVU/studVU/orgJed/genOrgJed|"+
		  "/diplStud/studStudijVU/studVU/orgJed/mjesto|" +
		  "/diplStud/studStudijVU/studVU/stud/mjesto/drzava|" +
		  "/diplStud/studStudijVU/studVU/stud/skola/mjesto|" +
		  "/diplStud/diplRok/smjer/tipSmjer|" +
		  "/diplStud/diplRok/smjer/razStudij|" +
		  "/diplStud/diplRok/smjer/razStudij/vrStudij|" +
		  "/diplStud/osobaUst/osoba|" +
		  "/diplStud/osobaUst2/osoba|" +
		  "/diplStud/predZaDiplStud/najUzaOrgJed|" +
		  "/diplStud/predZaDiplStud/najUzaOrgJed/vrOrgJed|" +
		  "/diplStud/diplTemaPrijedlogSmjer/diplTema"
		  );

		  
	  DiplStudWrapper diplStud = new DiplStudWrapper(toolkit, connection, rwec);
	  
	  // The key fields are set before fetchRest, which loads the record for this JMBAG,
	  // institution, study programme and exam-term date.
	  diplStud.JMBAG.setValue(JMBAG);
	  diplStud.sifVU.setValue(sifVU);
	  diplStud.sifSmjer.setValue(sifSmjer);
	  diplStud.datumDiplRok.setValue(datumDiplRok);
	  
	  Document foDoc = null;
	  
	  try {
	      diplStud.fetchRest();
	    } catch (SQLException ex) {
	      // The SQLException is turned into a message by the toolkit's interpreter before being
	      // rethrown as a CustomException.
	      throw new CustomException(toolkit.getSQLExceptionInterpreter().interpret(ex, connection, null));
	    }
	  
	  try {
	        // createZadatak and its helpers run their queries on the DbManager defaults, so the
	        // caller's toolkit and connection are installed here; the finally block resets both to
	        // null whether or not generation succeeds.
	        DbManager.setDefaultToolkit(toolkit);
	        DbManager.setDefaultConnection(connection);
	        
	        // A fresh cursor is passed with samoJedan true, so the loop runs for that cursor's
	        // current position only and the restore step after the loop is skipped.
	        Document doc = createZadatak(diplStud, new DbCursor(), true);
	        
	        // The stylesheet is chosen by oznakaJezika, whereas the queries inside createZadatak
	        // use the static jezik and the database default language; the two match only if
	        // setLang was called with the same code.
	        foDoc = createFoXml(doc, oznakaJezika, sifVU);
	        
	      } catch (Exception c) {
	        // Any failure is rethrown as a CustomException carrying the original message, with the
	        // original exception attached through setNextException.
	        CustomException ex =  new CustomException(c.getMessage());
	        ex.setNextException(c);
	        throw ex;
	      } finally {
	        DbManager.setDefaultToolkit(null);
	        DbManager.setDefaultConnection(null);
	    }
	
	  
	  return foDoc;
  }

  
  public static void setLang(String jezik) {
    
	  try {
      // The database default language is changed first; jezik is updated only if that succeeds,
      // and on an SQLException an error dialog is shown and jezik keeps its old value.
      DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE setDefaultJezik(" + sqlLiteral(jezik) + ")", DbManager.getDefaultToolkit(), DbManager.getDefaultConnection());
      DiplomskiZadatak.jezik = jezik;
    } catch (SQLException e) {
      MessageDialog.error(e.getMessage());
    }
    
  }

  
  public static void resetLang() {
    try {
      // Same order as setLang with the fixed code 'hr', so jezik and the database default end up
      // back at "hr" together.
      DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE setDefaultJezik('hr')", DbManager.getDefaultToolkit(), DbManager.getDefaultConnection());
      jezik = "hr";
    } catch (SQLException e) {
        MessageDialog.error(e.getMessage());
    }
    
  } 
  
  
  /**
   * Wraps the value in single quotes and doubles any embedded quote, e.g. O'Brien becomes
   * 'O''Brien'; a null value becomes the literal 'null' through String.valueOf.
   */
  private static String sqlLiteral(String value) {
    return "'" + String.valueOf(value).replace("'", "''") + "'";
  }
  
  
  /**
   * Looks up an XSL stylesheet for document type 12 in the requested language, first specific to
   * the institution and then the general one, parses it as UTF-8 and transforms the data document
   * with it.
   */
  private Document createFoXml(Document xmlDocument, String oznJezik, int sifVU) throws CustomException
  {
	    Document foDocument = null; 
	    Document xslFo = null;
	    Hashtable ht = new Hashtable();
	    
	    XMLServices.pomocniIspis(xmlDocument, "D:/temp/Zadatak.xml");
	    
	    try{
	        LongvarcharField xsl = new LongvarcharField();

	        // The per-institution lookup and the fallback both filter by the oznJezik argument.
	        // If neither finds an XSL, null is returned instead of a
	        // document.
	        DbStatement.executeSelectIntoAndRelease("SELECT XSL FROM diplomaJezikVU WHERE sifDiplomaJezik = (SELECT sifDiplomaJezik FROM diplomaJezik " +
	                                                                                                         " WHERE oznJezik = "+ sqlLiteral(oznJezik) +
	                                                                                                         " AND sifVrDokum = 12)" + //diplomski zadatak
	                                                                                                         " AND sifVU = " + sifVU, new WrapperField[] {xsl});
	    	if(xsl.isNull()){
	    		
		        DbStatement.executeSelectIntoAndRelease("SELECT XSL FROM diplomaJezik WHERE sifVrDokum = 12 AND oznJezik = "+ sqlLiteral(oznJezik), new WrapperField[] {xsl});
	    		
		    	if(xsl.isNull()){
		    		return null;
		    	}
		    	
			    xslFo = XMLServices.loadXMLDocument(xsl.getString(), "UTF-8");
	    	}else{
	    		 xslFo = XMLServices.loadXMLDocument(xsl.getString(), "UTF-8");
	    	}
	    } catch (Exception e){
		      // Only the message of a lookup or parse failure is kept in the rethrown
		      // CustomException.
		      throw new CustomException(e.getMessage());
		}
		
	    
	    try{
	    	  // ht is empty, so the stylesheet receives no parameters and works only from the data
	    	  // document.
	    	  foDocument = XMLServices.transform(xmlDocument, xslFo, ht);
	    	  XMLServices.pomocniIspis(xslFo, "D:/temp/ZadatakFoTransformiran.xml");
		} catch (Exception e){
		      throw new CustomException(e.getMessage());
		}
	    
	    return foDocument;
  }
 
}
