/*
 * Builds a DOM document of one organisational unit and, optionally, all units below it through
 * orgJed.sifNadOrgJed. Each unit is read by its own query with its name in the given language and
 * case. The public method creates the root, an error document and state shared across the
 * recursive private method. It throws if the start unit is missing or if any unit lacked a name in
 * that language. A list of visited unit codes stops the recursion from adding any unit twice.
 */
package isvu.util.xml.katalog;

import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbPreparedStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;
import hr.fer.zpm.xml.XMLServices;

import isvu.util.DataSourceServices;
import isvu.util.MultiLangXMLException;
import isvu.util.XmlUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * XML dokument ustrojstvene strukture: zadana ustrojstvena jedinica i, rekurzivno, njezine
 * podređene jedinice (orgJed.sifNadOrgJed), s nazivima u nominativu na zadanom jeziku i
 * kontaktnim podacima. Ako na jeziku nedostaje naziv neke jedinice, baca se
 * MultiLangXMLException s popisom naziva koji nedostaju.
 * <pre>
 * &lt;orgJedStruktura oznJezik="hr"&gt;
 *   &lt;orgJed sifOrgJed="1" sifVrOrgJed="0"&gt;&lt;nazOrgJed/&gt;...&lt;podOrgJed&gt;&lt;orgJed .../&gt;&lt;/podOrgJed&gt;&lt;/orgJed&gt;
 * &lt;/orgJedStruktura&gt;
 * </pre>
 */
public class OrgJedXmlReport {

	/**
	 * Case code sent with the language when looking up names and recorded with each missing name.
	 */
	private static final String PADEZ = "no";

	public OrgJedXmlReport() {
	}

	public Document getOrgJedXml(IntegerField sifOrgJed, String oznJezik)
			throws SQLException, CustomException, MultiLangXMLException {
		// Delegates with subunits included.
		return getOrgJedXml(sifOrgJed, oznJezik, true);
	}

	/**
	 * @param sPodjedinicama dodaju li se i podređene jedinice
	 */
	public Document getOrgJedXml(IntegerField sifOrgJed, String oznJezik, boolean sPodjedinicama)
			throws SQLException, CustomException, MultiLangXMLException {
		// Both a null reference and a field holding no value are rejected before any query runs.
		if( sifOrgJed == null || sifOrgJed.isNull() ) {
			throw new CustomException("Ustrojstvena jedinica nije zadana.");
		}
		Document doc = XMLServices.getEmptyDocument();
		Element root = doc.createElement("orgJedStruktura");
		root.setAttribute("oznJezik", oznJezik);
		doc.appendChild(root);
		// Missing names collect in this error document. The four maps go to DataSourceServices in
		// the same argument positions NasprogXML uses for its tables, columns, cases and
		// notDescribed maps. They are shared by the whole recursion, so every unit reports into
		// one document.
		Document greske = DataSourceServices.createErrorDocument(oznJezik);
		Map[] mape = { new HashMap(), new HashMap(), new HashMap(), new HashMap() };

		// Codes of units already added, shared by every recursive call.
		List posjeceni = new ArrayList();
		Element jed = jedinica(doc, sifOrgJed.getIntValue(), oznJezik, sPodjedinicama, greske, mape, posjeceni);
		// jedinica returns null only when the start code has no orgJed row.
		if( jed == null ) {
			throw new CustomException("Ustrojstvena jedinica " + sifOrgJed.getIntValue() + " ne postoji.");
		}
		root.appendChild(jed);
		// Any missing name discards the built document and throws instead, so a partial report is
		// never returned.
		if( greske.getDocumentElement().hasChildNodes() ) {
			throw new MultiLangXMLException(greske);
		}
		return doc;
	}

	/**
	 * Returns the unit's element with its subtree, or null when no orgJed row has code sif.
	 * Recursive calls always ask for subunits.
	 */
	private Element jedinica(Document doc, int sif, String oznJezik, boolean sPodjedinicama, Document greske, Map[] mape,
			List posjeceni) throws SQLException {
		IntegerField sifOrgJed = new IntegerField();
		SmallintField sifVrOrgJed = new SmallintField();
		IntegerField sifNadOrgJed = new IntegerField();
		CharField kratOrgJed = new CharField();
		CharField nazOrgJed = new CharField();
		CharField ulicaBr = new CharField();
		CharField postOzn = new CharField();
		CharField telOrgJed = new CharField();
		CharField faksOrgJed = new CharField();
		CharField emailOrgJed = new CharField();
		CharField urlOrgJed = new CharField();
		sifOrgJed.setValue(sif);
		CharField jezik = CharField.createCharField(oznJezik);
		CharField padez = CharField.createCharField(PADEZ);

		DbPreparedStatement ps = new DbPreparedStatement();
		// LEFT OUTER JOIN keeps the unit when no name exists in the language and case; nazOrgJed
		// is then null and recorded as missing below.
		ps.prepareStatement("SELECT orgJed.sifOrgJed, orgJed.sifVrOrgJed, orgJed.sifNadOrgJed, orgJed.kratOrgJed,"
				+ " nazOrgJed.nazOrgJed, orgJed.ulicaBr, orgJed.postOzn, orgJed.telOrgJed, orgJed.faksOrgJed,"
				+ " orgJed.emailOrgJed, orgJed.urlOrgJed"
				+ " FROM orgJed LEFT OUTER JOIN nazOrgJed ON nazOrgJed.sifOrgJed = orgJed.sifOrgJed"
				+ " AND nazOrgJed.oznJezik = ? AND nazOrgJed.oznPadez = ?"
				+ " WHERE orgJed.sifOrgJed = ?");
		ps.setValueFromWrapperField(1, jezik);
		ps.setValueFromWrapperField(2, padez);
		ps.setValueFromWrapperField(3, sifOrgJed);
		DbCursor c = new DbCursor();
		c.openAndRelease(ps, new WrapperField[] { sifOrgJed, sifVrOrgJed, sifNadOrgJed, kratOrgJed, nazOrgJed, ulicaBr,
				postOzn, telOrgJed, faksOrgJed, emailOrgJed, urlOrgJed });
		// Unknown code: nothing is added and the code is not marked visited.
		if( !c.fetchNext() ) return null;
		// The unit is marked visited before its children are queried, so a cycle back to it is cut
		// at once.
		posjeceni.add(Integer.valueOf(sif));

		Element e = doc.createElement("orgJed");
		e.setAttribute("sifOrgJed", sifOrgJed.getString());
		e.setAttribute("sifVrOrgJed", sifVrOrgJed.getString());
		e.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, kratOrgJed, "kratOrgJed"));
		e.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, nazOrgJed, "nazOrgJed"));
		e.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, ulicaBr, "ulicaBr"));
		e.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, postOzn, "postOzn"));
		e.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, telOrgJed, "telOrgJed"));
		e.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, faksOrgJed, "faksOrgJed"));
		e.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, emailOrgJed, "emailOrgJed"));
		e.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, urlOrgJed, "urlOrgJed"));
		// A null name still gets its element appended above, and one missing-name entry keyed by
		// sifOrgJed is added to the shared error document.
		if( nazOrgJed.isNull() ) {
			DataSourceServices.appendNotDescribedValueElement(mape[0], mape[1], mape[2], greske,
					new DataSourceServices.NotDescribedValue("orgJed", "nazOrgJed", "nazOrgJed", PADEZ,
							new String[] { "sifOrgJed" }, new String[] { sifOrgJed.getString() }), mape[3]);
		}
		// Without subunits the search stops here and the unit has no podOrgJed element.
		if( !sPodjedinicama ) return e;

		IntegerField sifPod = new IntegerField();
		DbPreparedStatement psPod = new DbPreparedStatement();
		// A unit recorded as its own superior is excluded, so it does not appear as its own child.
		// Children come in ascending code order.
		psPod.prepareStatement("SELECT orgJed.sifOrgJed FROM orgJed WHERE orgJed.sifNadOrgJed = ?"
				+ " AND orgJed.sifOrgJed <> orgJed.sifNadOrgJed ORDER BY orgJed.sifOrgJed");
		psPod.setValueFromWrapperField(1, sifOrgJed);
		DbCursor pod = new DbCursor();
		pod.openAndRelease(psPod, new WrapperField[] { sifPod });
		List podjedinice = new ArrayList();
		while( pod.fetchNext() ) podjedinice.add(sifPod.getInteger());
		// No children means no podOrgJed element at all.
		if( podjedinice.isEmpty() ) return e;

		// Appended before the loop, so it stays empty if every child is skipped or missing.
		Element podOrgJed = doc.createElement("podOrgJed");
		e.appendChild(podOrgJed);
		for( int i = 0; i < podjedinice.size(); ++i ) {
			Integer p = (Integer) podjedinice.get(i);
			// For example, units 1 → 2 → 3 where 3 lists 2 as a child: 1 and 2 are visited, 3 is
			// added, and at 3 the child 2 is skipped. Each unit therefore appears once, under the
			// first parent reached.
			if( posjeceni.contains(p) ) continue;
			// A child that disappeared between the two queries returns null and is left out.
			Element pe = jedinica(doc, p.intValue(), oznJezik, true, greske, mape, posjeceni);
			if( pe != null ) podOrgJed.appendChild(pe);
		}
		return e;
	}
}
