/*
 * Runs a stored procedure for one student key set and turns each returned row into an ocjena
 * element under a single prijepisOcjena root built in the caller's DOM document. The four key
 * fields are fixed at construction and are read on every getDataElement call, so each call queries
 * the current data again. For each row, a numbered element and the ten wrapper values are appended
 * as children. A row whose nazPred is null is also reported through DataSourceServices into the
 * error document and maps the caller passes in.
 */
package isvu.util.rjesenje;

import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.PrijepisOcjenaRjesenjePrijelazWrapper;
import isvu.util.DataSourceServices;

import java.sql.SQLException;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Datasource prijepisOcjena
 */
public class DS_prijepisOcjena extends PrelazDataSource {

  /**
   * Key values taken from the constructor; here they are only read, when they are formatted into
   * the text of the procedure call.
   */
  private CharField JMBAG;
  private IntegerField sifVU;
  private CharField paralelniStudij;
  private SmallintField akGodina;

  /**
   * Konstruktor
   *
   */
  public DS_prijepisOcjena(String dataSourceName,CharField JMBAG,IntegerField sifVU,CharField paralelniStudij,SmallintField akGodina) throws CustomException {
    super(dataSourceName);

    this.JMBAG=JMBAG;
    this.sifVU=sifVU;
    this.paralelniStudij=paralelniStudij;
    this.akGodina=akGodina;
  }


  @Override
  public Element getDataElement(Document xmlData,Map notDescribedValuesHashMap,Map unknownValuesHashMap,Map tablesHashMap,Map columnsHashMap
          ,Map padezHashMap,Document xmlError) throws SQLException,CustomException {

    // Holds one row at a time: the cursor writes into these fields, so each row's values must be
    // read before the next fetchNext replaces them.
    PrijepisOcjenaRjesenjePrijelazWrapper rw =new PrijepisOcjenaRjesenjePrijelazWrapper();

    DbCursor dbc=new DbCursor();
    // The wrapper fields in this array receive the procedure's columns in this order, and the
    // appends below read them back in the same order.
    dbc.openAndRelease("EXECUTE PROCEDURE prijepisOcjenaRjesenjePrijelaz(" + JMBAG.getQuotedFormatted() + ","+ sifVU.getQuotedFormatted() + ","+ paralelniStudij.getQuotedFormatted() + ","+ akGodina.getQuotedFormatted() + ")",new WrapperField[]
            { rw.sifPred, rw.nazPred, rw.satiUkupno1, rw.satiUkupno2, rw.ectsBod, rw.datumIspit, rw.kratOcjena, rw.nazOcjena, rw.ulaziProsjek, rw.polazeSe });

    Element prijepisOcjena=xmlData.createElement("prijepisOcjena");

    // One-based position of the row in the procedure's output; the counter is raised before use,
    // so the third fetched row gets rbrOcjena 3.
    int rbrOcjena=0;
    while (dbc.fetchNext()) {
      Element ocjena=xmlData.createElement("ocjena");
      prijepisOcjena.appendChild(ocjena);
      rbrOcjena++;
      Integer rbrOcjenaInteger =new Integer(rbrOcjena);
      Element rbrOcjenaElement=xmlData.createElement("rbrOcjena");
      rbrOcjenaElement.appendChild(xmlData.createTextNode(rbrOcjenaInteger.toString()));
      ocjena.appendChild(rbrOcjenaElement);
      DataSourceServices.appendChildFromWrapperField(ocjena,rw.sifPred,xmlData);
      DataSourceServices.appendChildFromWrapperField(ocjena,rw.nazPred,xmlData);
      DataSourceServices.appendChildFromWrapperField(ocjena,rw.satiUkupno1,xmlData);
      DataSourceServices.appendChildFromWrapperField(ocjena,rw.satiUkupno2,xmlData);
      DataSourceServices.appendChildFromWrapperField(ocjena,rw.ectsBod,xmlData);
      DataSourceServices.appendChildFromWrapperField(ocjena,rw.datumIspit,xmlData);
      DataSourceServices.appendChildFromWrapperField(ocjena,rw.kratOcjena,xmlData);
      DataSourceServices.appendChildFromWrapperField(ocjena,rw.nazOcjena,xmlData);
      DataSourceServices.appendChildFromWrapperField(ocjena,rw.ulaziProsjek,xmlData);
      DataSourceServices.appendChildFromWrapperField(ocjena,rw.polazeSe,xmlData);


      // A missing subject name is logged with sifPred as its only key column, so keyColumnValues
      // needs exactly one slot, in step with the one-name array.
      if (rw.nazPred.isNull()) {
        String[] keyColumnValues = new String[1];
        keyColumnValues[0] = rw.sifPred.getFormatted();
        DataSourceServices.NotDescribedValue notDescribedValue=new DataSourceServices.NotDescribedValue("pred","nazPred","nazPred","no",new String[]{"sifPred"},keyColumnValues);

        DataSourceServices.appendNotDescribedValueElement(tablesHashMap,columnsHashMap,padezHashMap,xmlError,notDescribedValue,notDescribedValuesHashMap);
      }

    }

    // With no rows, the root is returned with no ocjena children.
    return prijepisOcjena;

  }

}
