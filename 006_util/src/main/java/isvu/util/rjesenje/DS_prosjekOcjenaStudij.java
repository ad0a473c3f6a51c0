/*
 * Calls a stored procedure that returns one result row for a student key set and copies its three
 * values into a prosjekOcjenaStudij element. It has no row loop and no counter. It appends exactly
 * three children whose order follows the field list given to the query.
 */
package isvu.util.rjesenje;

import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.ProsjekOcjenaStudijRjesenjePrijelazWrapper;
import isvu.util.DataSourceServices;

import java.sql.SQLException;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Datasource prosjekOcjenaStudij
 */
public class DS_prosjekOcjenaStudij extends PrelazDataSource {

  /**
   * Query keys set once by the constructor and formatted into the procedure call each time
   * getDataElement runs.
   */
  private CharField JMBAG;
  private IntegerField sifVU;
  private CharField paralelniStudij;
  private SmallintField akGodina;

  /**
   * Konstruktor
   *
   */
  public DS_prosjekOcjenaStudij(String dataSourceName,CharField JMBAG,IntegerField sifVU,CharField paralelniStudij,SmallintField akGodina) throws CustomException {
    super(dataSourceName);

    this.JMBAG=JMBAG;
    this.sifVU=sifVU;
    this.paralelniStudij=paralelniStudij;
    this.akGodina=akGodina;
  }


  @Override
  public Element getDataElement(Document xmlData,Map notDescribedValuesHashMap,Map unknownValuesHashMap,Map tablesHashMap,Map columnsHashMap
          ,Map padezHashMap,Document xmlError) throws SQLException,CustomException {

    ProsjekOcjenaStudijRjesenjePrijelazWrapper rw =new ProsjekOcjenaStudijRjesenjePrijelazWrapper();

    // executeSelectIntoAndRelease fills the three listed fields from the single result, position
    // by position, so the field array order must match the procedure's column order.
    DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE prosjekOcjenaStudijRjesenjePrijelaz(" + JMBAG.getQuotedFormatted() + ","+ sifVU.getQuotedFormatted() + ","+ paralelniStudij.getQuotedFormatted() + ","+ akGodina.getQuotedFormatted() + ")",new WrapperField[]
            { rw.prosjekOcjena, rw.sumaEctsBod, rw.sumaEctsBodOcekivano });

    Element prosjekOcjenaStudij=xmlData.createElement("prosjekOcjenaStudij");

    // Child order in the output is fixed by these three calls and does not depend on the query's
    // field order.
    DataSourceServices.appendChildFromWrapperField(prosjekOcjenaStudij,rw.prosjekOcjena,xmlData);
    DataSourceServices.appendChildFromWrapperField(prosjekOcjenaStudij,rw.sumaEctsBod,xmlData);
    DataSourceServices.appendChildFromWrapperField(prosjekOcjenaStudij,rw.sumaEctsBodOcekivano,xmlData);

    return prosjekOcjenaStudij;

  }

}
