/*
 * Lists the study tracks returned by a stored procedure for one student key set as smjer elements
 * under an upisaniSmjerovi root. Two text values from the constructor are sent as extra procedure
 * arguments. The same values are also given to any report of a missing track or track-type name.
 * Each row yields four child elements and two attributes. Null names are logged through
 * DataSourceServices into the caller's error document and maps.
 */
package isvu.util.rjesenje;

import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.SviSmjeroviStudWrapper;
import isvu.util.DataSourceServices;

import java.sql.SQLException;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Datasource sviSmjeroviStud
 */
public class DS_sviSmjeroviStud extends PrelazDataSource {

  /**
   * Used twice: as a procedure argument and as the value stored in the not-described record for
   * nazTipSmjer, so the query and the error report agree.
   */
  private String padezNazTipSmjer;
  private String padezNazSmjer;
  private CharField JMBAG;
  private IntegerField sifVU;
  private CharField paralelniStudij;

  /**
   * Konstruktor
   *
   */
  public DS_sviSmjeroviStud(String dataSourceName,String padezNazTipSmjer, String padezNazSmjer, CharField JMBAG, IntegerField sifVU, CharField paralelniStudij) throws CustomException {
    super(dataSourceName);

    this.padezNazTipSmjer=padezNazTipSmjer;
    this.padezNazSmjer=padezNazSmjer;
    this.JMBAG=JMBAG;
    this.sifVU=sifVU;
    this.paralelniStudij=paralelniStudij;
  }


  @Override
  public Element getDataElement(Document xmlData,Map notDescribedValuesHashMap,Map unknownValuesHashMap,Map tablesHashMap,Map columnsHashMap
          ,Map padezHashMap,Document xmlError) throws SQLException,CustomException {

    SviSmjeroviStudWrapper rw =new SviSmjeroviStudWrapper();

    // String.valueOf turns a null padez into the text null, so the procedure then receives the
    // literal 'null' rather than an SQL NULL.
    DbCursor dbc=new DbCursor();

    // padez values go into SQL literals, so single quotes are doubled
    dbc.openAndRelease("EXECUTE PROCEDURE getSviSmjeroviStudPadez(" + JMBAG.getQuotedFormatted() + ","+ sifVU.getQuotedFormatted() + ","+ paralelniStudij.getQuotedFormatted() + ","+ "'"+ String.valueOf(padezNazTipSmjer).replace("'", "''")+"',"+ "'"+String.valueOf(padezNazSmjer).replace("'", "''")+"')",new WrapperField[]	{ rw.sifSmjer, rw.nazSmjer, rw.sifTipSmjer, rw.nazTipSmjer, rw.rbrIspisGrupa, rw.rbrIspisSmjer });

    Element upisaniSmjerovi=xmlData.createElement("upisaniSmjerovi");

    // Each fetched row becomes one smjer element, in the order the procedure returns them.
    while (dbc.fetchNext()) {
      Element smjer=xmlData.createElement("smjer");
      upisaniSmjerovi.appendChild(smjer);

      DataSourceServices.appendChildFromWrapperField(smjer,rw.sifSmjer,xmlData);
      DataSourceServices.appendChildFromWrapperField(smjer,rw.nazSmjer,xmlData);
      DataSourceServices.appendChildFromWrapperField(smjer,rw.sifTipSmjer,xmlData);
      DataSourceServices.appendChildFromWrapperField(smjer,rw.nazTipSmjer,xmlData);
      // The two rbrIspis values go on as attributes of smjer, not as child elements like the four
      // fields above.
      DataSourceServices.appendAttributeFromWrapperField(smjer,rw.rbrIspisGrupa);
      DataSourceServices.appendAttributeFromWrapperField(smjer,rw.rbrIspisSmjer);

      // The track key pairs this data source's own sifVU with the row's sifSmjer, matching the two
      // key column names in the same order.
      if (rw.nazSmjer.isNull()) {
        String[] keyColumnValues = new String[2];
        keyColumnValues[0] = sifVU.getFormatted();
        keyColumnValues[1] = rw.sifSmjer.getFormatted();
        DataSourceServices.NotDescribedValue notDescribedValue=new DataSourceServices.NotDescribedValue("smjer","nazSmjer","nazSmjer",padezNazSmjer,new String[]{"sifVU","sifSmjer"},keyColumnValues);

        DataSourceServices.appendNotDescribedValueElement(tablesHashMap,columnsHashMap,padezHashMap,xmlError,notDescribedValue,notDescribedValuesHashMap);
      }
      // Checked separately from the track name, so one row can add two entries to the error
      // output.
      if (rw.nazTipSmjer.isNull()) {
        String[] keyColumnValues = new String[1];
        keyColumnValues[0] = rw.sifTipSmjer.getFormatted();
        DataSourceServices.NotDescribedValue notDescribedValue=new DataSourceServices.NotDescribedValue("tipSmjer","nazTipSmjer","nazTipSmjer",padezNazTipSmjer,new String[]{"sifTipSmjer"},keyColumnValues);

        DataSourceServices.appendNotDescribedValueElement(tablesHashMap,columnsHashMap,padezHashMap,xmlError,notDescribedValue,notDescribedValuesHashMap);
      }

    }

    // With no rows, an empty upisaniSmjerovi element is returned.
    return upisaniSmjerovi;

  }

}
