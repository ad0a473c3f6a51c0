/*
 * Builds an upisaniSmjeroviDrugiDio element from the rows of the getSviSmjeroviStudPadezDrugiDio
 * procedure, one smjer child per row. The procedure receives three key fields and two padez
 * strings, all set at construction. The four name and code columns become child elements, and the
 * two rbrIspis columns become attributes. A null nazSmjer or nazTipSmjer is recorded as a
 * not-described value, using the same padez string that was sent to the query.
 */
package isvu.util.rjesenje;

import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.SviSmjeroviStudDrugiDioWrapper;
import isvu.util.DataSourceServices;

import java.sql.SQLException;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *	Datasource sviSmjeroviStudDrugiDio
 */
public class DS_sviSmjeroviStudDrugiDio extends PrelazDataSource {

  /**
   * Padez text for track-type names; it is passed to the procedure and, for rows with no
   * nazTipSmjer, to the NotDescribedValue.
   */
  private String padezNazTipSmjer;
  private String padezNazSmjer;
  /**
   * Key fields; sifVU is used both in the call and as the first key of a missing track-name
   * report.
   */
  private CharField JMBAG;
  private IntegerField sifVU;
  private CharField paralelniStudij;

  /**
   * Konstruktor
   *
   */
  public DS_sviSmjeroviStudDrugiDio(String dataSourceName,String padezNazTipSmjer, String padezNazSmjer, CharField JMBAG, IntegerField sifVU, CharField paralelniStudij) throws CustomException {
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

    SviSmjeroviStudDrugiDioWrapper rw =new SviSmjeroviStudDrugiDioWrapper();

    // A null padez argument is rendered by String.valueOf as the four characters null inside the
    // quotes.
    DbCursor dbc=new DbCursor();

    // padez values go into SQL literals, so single quotes are doubled
    dbc.openAndRelease("EXECUTE PROCEDURE getSviSmjeroviStudPadezDrugiDio(" + JMBAG.getQuotedFormatted() + ","+ sifVU.getQuotedFormatted() + ","+ paralelniStudij.getQuotedFormatted() + ","+ "'"+ String.valueOf(padezNazTipSmjer).replace("'", "''")+"',"+ "'"+String.valueOf(padezNazSmjer).replace("'", "''")+"')",new WrapperField[]	{ rw.sifSmjer, rw.nazSmjer, rw.sifTipSmjer, rw.nazTipSmjer, rw.rbrIspisGrupa, rw.rbrIspisSmjer });

    Element upisaniSmjeroviDrugiDio=xmlData.createElement("upisaniSmjeroviDrugiDio");

    // Rows keep the procedure's order; each row is read from rw before fetchNext overwrites it.
    while (dbc.fetchNext()) {
      Element smjer=xmlData.createElement("smjer");
      upisaniSmjeroviDrugiDio.appendChild(smjer);

      DataSourceServices.appendChildFromWrapperField(smjer,rw.sifSmjer,xmlData);
      DataSourceServices.appendChildFromWrapperField(smjer,rw.nazSmjer,xmlData);
      DataSourceServices.appendChildFromWrapperField(smjer,rw.sifTipSmjer,xmlData);
      DataSourceServices.appendChildFromWrapperField(smjer,rw.nazTipSmjer,xmlData);
      // The ordinal fields are written as attributes on smjer rather than as nested elements.
      DataSourceServices.appendAttributeFromWrapperField(smjer,rw.rbrIspisGrupa);
      DataSourceServices.appendAttributeFromWrapperField(smjer,rw.rbrIspisSmjer);

      // The missing-name record is keyed by sifVU then sifSmjer, so keyColumnValues has two
      // entries in that order, matching the key names array.
      if (rw.nazSmjer.isNull()) {
        String[] keyColumnValues = new String[2];
        keyColumnValues[0] = sifVU.getFormatted();
        keyColumnValues[1] = rw.sifSmjer.getFormatted();
        DataSourceServices.NotDescribedValue notDescribedValue=new DataSourceServices.NotDescribedValue("smjer","nazSmjer","nazSmjer",padezNazSmjer,new String[]{"sifVU","sifSmjer"},keyColumnValues);

        DataSourceServices.appendNotDescribedValueElement(tablesHashMap,columnsHashMap,padezHashMap,xmlError,notDescribedValue,notDescribedValuesHashMap);
      }
      // The track type is keyed only by sifTipSmjer, and this check runs whether or not the one
      // above fired.
      if (rw.nazTipSmjer.isNull()) {
        String[] keyColumnValues = new String[1];
        keyColumnValues[0] = rw.sifTipSmjer.getFormatted();
        DataSourceServices.NotDescribedValue notDescribedValue=new DataSourceServices.NotDescribedValue("tipSmjer","nazTipSmjer","nazTipSmjer",padezNazTipSmjer,new String[]{"sifTipSmjer"},keyColumnValues);

        DataSourceServices.appendNotDescribedValueElement(tablesHashMap,columnsHashMap,padezHashMap,xmlError,notDescribedValue,notDescribedValuesHashMap);
      }

    }

    // Returned even when the cursor yields nothing, in which case it has no smjer children.
    return upisaniSmjeroviDrugiDio;

  }

}
