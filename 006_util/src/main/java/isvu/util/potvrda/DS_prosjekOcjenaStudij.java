/*
 * Builds a prosjekOcjenaStudij XML element for one certificate from two stored-procedure reads.
 * The first read takes the certificate parameters for sifVU, oznJezik and sifPotvrda. The second
 * takes the student's averages and ECTS sums for JMBAG, sifVU and paralelniStudij. If the weighted
 * average was requested but came back as -1, no averages are output. Instead, each course without
 * ECTS points is reported into xmlError and unknownValuesHashMap.
 */
package isvu.util.potvrda;

import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.ParamPotvrdaVUWrapper;
import isvu.db.wrapper.basic.PotvrdaVUWrapper;
import isvu.db.wrapper.stud.ProsjekOcjenaStudijWrapper;
import isvu.util.DataSourceServices;

import java.sql.SQLException;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DS_prosjekOcjenaStudij extends StudomatDataSource {

	////////////////////////////////////////////////////////////////////////////////
	public DS_prosjekOcjenaStudij(Element dataSourceElement) throws CustomException {
		super(dataSourceElement);
	}
	////////////////////////////////////////////////////////////////////////////////
	protected void setMembersFromAttributeValues() throws CustomException {
	}
	////////////////////////////////////////////////////////////////////////////////
	public String getKey() {
		// The key is datasourceName alone, because this source reads no attributes of its own.
		return datasourceName;
	}
	////////////////////////////////////////////////////////////////////////////////
	public Element getDataElement(Element reportTemplateElement, Document xmlData, Map notDescribedValuesHashMap,
								Map unknownValuesHashMap, Map tablesHashMap, Map columnsHashMap, Map padezHashMap,
								Document xmlError, StudomatPotvrda studomatPotvrda) throws SQLException, CustomException {

		// procitaj parametre potvrde vu
		ParamPotvrdaVUWrapper rwParam = new ParamPotvrdaVUWrapper();
		PotvrdaVUWrapper pw = new PotvrdaVUWrapper();
		// This read must come first, because the branch below tests its tezinskiProsjekOcjena
		// flag.
		DbStatement.executeSelectIntoAndRelease(
			"EXECUTE PROCEDURE getParamPotvrdaVU (" +
				studomatPotvrda.sifVU.getQuotedFormatted() + "," +
				studomatPotvrda.oznJezik.getQuotedFormatted() + ", " +
				studomatPotvrda.sifPotvrda.getQuotedFormatted() + ")",
			new WrapperField[] {
				rwParam.naslovPotpisnika, rwParam.imePotpisnika, rwParam.potpisUvijekNaDno, rwParam.datotekaSaPotpisom,
				rwParam.datotekaSaLogom, rwParam.logoHeight, rwParam.ispisECTSbodova,
				rwParam.ispisNazMjestoUzNazVU, rwParam.tezinskiProsjekOcjena, rwParam.prefiksBrojPotvrde,
				pw.koristiSvrhu
			}
		);

		// procitaj prosjek ocjena
		ProsjekOcjenaStudijWrapper rw = new ProsjekOcjenaStudijWrapper();
		// Fills the five rw fields that the branch below either tests or copies into the result.
		DbStatement.executeSelectIntoAndRelease(
			"EXECUTE PROCEDURE prosjekOcjenaStudij(" +
				studomatPotvrda.JMBAG.getQuotedFormatted() + "," +
				studomatPotvrda.sifVU.getQuotedFormatted() + "," +
				studomatPotvrda.paralelniStudij.getQuotedFormatted() + ")",
			new WrapperField[] { rw.prosjekOcjena, rw.tezinskiProsjekOcjena, rw.sumaEctsBod,
				rw.sumaEctsBodOcekivano, rw.ocjenaSkala }
		);

		// obradi rezultate
		Element prosjekOcjenaStudij = xmlData.createElement("prosjekOcjenaStudij");

		// prosjek se ne ispisuje samo za potvrde sa sifPotvrda 4 ili 6 kada se trazi tezinski prosjek
		// ('D'), a on nije izracunat (-1)
		if (!((studomatPotvrda.sifPotvrda.getIntValue() == 4 || studomatPotvrda.sifPotvrda.getIntValue() == 6) &&
			rwParam.tezinskiProsjekOcjena.getString().equals("D") &&
			rw.tezinskiProsjekOcjena.getDoubleValue() == -1)) {
			// Example: sifPotvrda 4 or 6, parameter "D" and a weighted average of -1 skip this
			// branch. Any other sifPotvrda, such as 5 with the same values, still lands here and
			// copies all five values, -1 included. So does a parameter other than "D".
			DataSourceServices.appendChildFromWrapperField(prosjekOcjenaStudij, rw.prosjekOcjena, xmlData);
			DataSourceServices.appendChildFromWrapperField(prosjekOcjenaStudij, rw.tezinskiProsjekOcjena, xmlData);
			DataSourceServices.appendChildFromWrapperField(prosjekOcjenaStudij, rw.sumaEctsBod, xmlData);
			DataSourceServices.appendChildFromWrapperField(prosjekOcjenaStudij, rw.sumaEctsBodOcekivano, xmlData);
			DataSourceServices.appendChildFromWrapperField(prosjekOcjenaStudij, rw.ocjenaSkala, xmlData);
		} else {  // predmeti bez ECTS bodova prijavljuju se kao nepoznate vrijednosti

			// In this branch the returned element gets no children, and the gap is recorded only
			// through xmlError and unknownValuesHashMap.
			IntegerField sifPred = new IntegerField();
			WrapperField wfields[] = {sifPred};
			DbCursor dbc = new DbCursor();
			dbc.openAndRelease(
				"EXECUTE PROCEDURE getPredBezECTSNaStudijVUUkupno (" +
					studomatPotvrda.JMBAG.getQuotedFormatted() + "," +
					studomatPotvrda.sifVU.getQuotedFormatted() + "," +
					studomatPotvrda.paralelniStudij.getQuotedFormatted() + ")",
				wfields
			);
			// Each fetchNext overwrites sifPred, the only bound field. With zero rows nothing is
			// reported.
			while (dbc.fetchNext()) {
				String keyColumnValues[] = new String[1];
				// One key value suffices because table pred is identified here by sifPred alone,
				// and ECTSBod is the column reported as unknown.
				keyColumnValues[0] = sifPred.getFormatted();
				DataSourceServices.UnknownValue unknownValue =
					new DataSourceServices.UnknownValue("pred",
						new String[] {"sifPred"}, keyColumnValues, new String[] {"ECTSBod"});
				DataSourceServices.appendUnknownValueElement(tablesHashMap, columnsHashMap, xmlError,
					unknownValue, unknownValuesHashMap);
			}
		}
		// The element either holds all five children or none.
		return prosjekOcjenaStudij;
	}
	////////////////////////////////////////////////////////////////////////////////
}
