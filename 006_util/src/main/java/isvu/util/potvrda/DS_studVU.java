/*
 * Collects a student's identity on a VU, together with guest-partner details, into a studVU XML
 * element. A StudVUWrapper keyed by JMBAG and sifVU supplies sifVU, JMBAG and the stud sub-row
 * fields. The studentGost procedure supplies the guest flag and three partner org-unit fields.
 * Both reads finish before any XML is built, and the partner fields are grouped in a nested
 * partnerVU element.
 */
package isvu.util.potvrda;

import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.StudVUWrapper;
import isvu.util.DataSourceServices;

import java.sql.SQLException;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DS_studVU extends StudomatDataSource {

	////////////////////////////////////////////////////////////////////////////////
	public DS_studVU(Element dataSourceElement) throws CustomException {
		super(dataSourceElement);
	}
	////////////////////////////////////////////////////////////////////////////////
	protected void setMembersFromAttributeValues() throws CustomException {
	}
	////////////////////////////////////////////////////////////////////////////////
	public String getKey() {
		return datasourceName;
	}
	////////////////////////////////////////////////////////////////////////////////
	public Element getDataElement(Element reportTemplateElement, Document xmlData, Map notDescribedValuesHashMap,
								Map unknownValuesHashMap, Map tablesHashMap, Map columnsHashMap, Map padezHashMap,
								Document xmlError, StudomatPotvrda studomatPotvrda) throws SQLException, CustomException {

		// procitaj studenta na vu
		CharField studentGost = new CharField();
		IntegerField sifOrgJedPartner = new IntegerField();
		CharField nazOrgJedPartner = new CharField();
		CharField nazNadOrgJedPartner = new CharField();
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The constraint is configured before it is passed to the StudVUWrapper constructor, which
		// is the only place it is used.
		rwec.setDetachPattern("/studVU/orgJed/*|/studVU/razlprestprava|/studVU/stud/*|/studVU/smjer/*");
		StudVUWrapper rw = new StudVUWrapper(rwec);
		// Both key fields are set before fetchRest. The rw.stud fields appended below are read
		// only after that call.
		rw.JMBAG.setValue(studomatPotvrda.JMBAG.getValue());
		rw.sifVU.setValue(studomatPotvrda.sifVU.getValue());
		rw.fetchRest();

		// procitaj je li student gost te podatke o partnerskoj organizacijskoj jedinici
		DbCursor dbc = new DbCursor();
		dbc.openAndRelease(
			"EXECUTE PROCEDURE studentGost (" +
				studomatPotvrda.JMBAG.getQuotedFormatted() + "," +
				studomatPotvrda.sifVU.getQuotedFormatted() + "," +
				studomatPotvrda.paralelniStudij.getQuotedFormatted() + "," +
				studomatPotvrda.oznJezik.getQuotedFormatted() + ")",
			new WrapperField[] {studentGost, sifOrgJedPartner, nazOrgJedPartner, nazNadOrgJedPartner}
		);
		// Only the first result row is read into the four local fields, and any further rows are
		// ignored.
		dbc.fetchFirst();

		// obradi rezultate
		Element studVU = xmlData.createElement("studVU");
		DataSourceServices.appendChildFromWrapperField(studVU, rw.sifVU, xmlData);
		DataSourceServices.appendChildFromWrapperField(studVU, rw.stud.prezStud, xmlData);
		DataSourceServices.appendChildFromWrapperField(studVU, rw.stud.imeStud, xmlData);
		DataSourceServices.appendChildFromWrapperField(studVU, rw.stud.spol, xmlData);
		DataSourceServices.appendChildFromWrapperField(studVU, rw.JMBAG, xmlData);
		// Fields created locally are given explicit element names, while wrapper fields use the
		// overload without a name.
		DataSourceServices.appendChildFromWrapperField(studVU, studentGost, "studentGost", xmlData);
		Element partnerVU = xmlData.createElement("partnerVU");
		DataSourceServices.appendChildFromWrapperField(partnerVU, sifOrgJedPartner, "sifOrgJedPartner", xmlData);
		DataSourceServices.appendChildFromWrapperField(partnerVU, nazOrgJedPartner, "nazOrgJedPartner", xmlData);
		DataSourceServices.appendChildFromWrapperField(partnerVU, nazNadOrgJedPartner, "nazNadOrgJedPartner", xmlData);
		// partnerVU is attached after its three children are filled, as the last child of studVU.
		studVU.appendChild(partnerVU);
		return studVU;
	}
	////////////////////////////////////////////////////////////////////////////////
}
