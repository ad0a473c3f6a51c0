/*
 * Produces an upisaniSmjeroviPrviDio element holding one smjer child per row of the
 * getSviSmjeroviStudPadezPrviDio procedure. The call is built from the three key fields and the
 * two padez strings kept from the constructor. Codes and names become child elements of each
 * smjer, and the two rbrIspis values become attributes. Whenever the track name or track-type name
 * is null, a NotDescribedValue is built and handed to DataSourceServices, which writes into the
 * caller's error document and maps.
 */
package isvu.util.rjesenje;

import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.SviSmjeroviStudPrviDioWrapper;
import isvu.util.DataSourceServices;

import java.sql.SQLException;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *	Datasource sviSmjeroviStudPrviDio
 */
public class DS_sviSmjeroviStudPrviDio extends PrelazDataSource {

  /**
   * Sent as the fourth procedure argument and reused as the padez of the not-described record for
   * a null nazTipSmjer.
   */
  private String padezNazTipSmjer;
  private String padezNazSmjer;
  private CharField JMBAG;
  /**
   * sifVU comes from the constructor, not from the row, and is the first key when a track name is
   * missing.
   */
  private IntegerField sifVU;
  private CharField paralelniStudij;

  /**
   * Konstruktor
   *
   */
  public DS_sviSmjeroviStudPrviDio(String dataSourceName,String padezNazTipSmjer, String padezNazSmjer, CharField JMBAG, IntegerField sifVU, CharField paralelniStudij) throws CustomException {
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

    SviSmjeroviStudPrviDioWrapper rw =new SviSmjeroviStudPrviDioWrapper();

    // If a padez string is null, String.valueOf yields null, which is quoted and passed as text to
    // the procedure.
    DbCursor dbc=new DbCursor();

    // padez values go into SQL literals, so single quotes are doubled
    dbc.openAndRelease("EXECUTE PROCEDURE getSviSmjeroviStudPadezPrviDio(" + JMBAG.getQuotedFormatted() + ","+ sifVU.getQuotedFormatted() + ","+ paralelniStudij.getQuotedFormatted() + ","+ "'"+ String.valueOf(padezNazTipSmjer).replace("'", "''")+"',"+ "'"+String.valueOf(padezNazSmjer).replace("'", "''")+"')",new WrapperField[]	{ rw.sifSmjer, rw.nazSmjer, rw.sifTipSmjer, rw.nazTipSmjer, rw.rbrIspisGrupa, rw.rbrIspisSmjer });

    Element upisaniSmjeroviPrviDio=xmlData.createElement("upisaniSmjeroviPrviDio");

    // One smjer per fetched row, appended in fetch order; rw holds only the current row.
    while (dbc.fetchNext()) {
      Element smjer=xmlData.createElement("smjer");
      upisaniSmjeroviPrviDio.appendChild(smjer);

      DataSourceServices.appendChildFromWrapperField(smjer,rw.sifSmjer,xmlData);
      DataSourceServices.appendChildFromWrapperField(smjer,rw.nazSmjer,xmlData);
      DataSourceServices.appendChildFromWrapperField(smjer,rw.sifTipSmjer,xmlData);
      DataSourceServices.appendChildFromWrapperField(smjer,rw.nazTipSmjer,xmlData);
      // These two fields become attributes of smjer, unlike the four child elements before them.
      DataSourceServices.appendAttributeFromWrapperField(smjer,rw.rbrIspisGrupa);
      DataSourceServices.appendAttributeFromWrapperField(smjer,rw.rbrIspisSmjer);

      // Two key columns, sifVU and sifSmjer, with values in the same positions as their names,
      // identify the unnamed track.
      if (rw.nazSmjer.isNull()) {
        String[] keyColumnValues = new String[2];
        keyColumnValues[0] = sifVU.getFormatted();
        keyColumnValues[1] = rw.sifSmjer.getFormatted();
        DataSourceServices.NotDescribedValue notDescribedValue=new DataSourceServices.NotDescribedValue("smjer","nazSmjer","nazSmjer",padezNazSmjer,new String[]{"sifVU","sifSmjer"},keyColumnValues);

        DataSourceServices.appendNotDescribedValueElement(tablesHashMap,columnsHashMap,padezHashMap,xmlError,notDescribedValue,notDescribedValuesHashMap);
      }
      // Independent of the track-name check; a row lacking both names produces two reports.
      if (rw.nazTipSmjer.isNull()) {
        String[] keyColumnValues = new String[1];
        keyColumnValues[0] = rw.sifTipSmjer.getFormatted();
        DataSourceServices.NotDescribedValue notDescribedValue=new DataSourceServices.NotDescribedValue("tipSmjer","nazTipSmjer","nazTipSmjer",padezNazTipSmjer,new String[]{"sifTipSmjer"},keyColumnValues);

        DataSourceServices.appendNotDescribedValueElement(tablesHashMap,columnsHashMap,padezHashMap,xmlError,notDescribedValue,notDescribedValuesHashMap);
      }

    }

    // Holds no children when the procedure returns no rows.
    return upisaniSmjeroviPrviDio;

  }

}
