/*
 * Builds a nested XML tree of study-structure elements for a study programme. addSubNodes first
 * applies the publication filter. zapisiPodatkeOESS then reads the programme row with its
 * localized names, appends an elementStruktureStudija node under parentNode and fills it with
 * field nodes and semesters. After that the stored procedure podrSmjeroviPrviN lists follow-on
 * programmes, and a new EssNP rooted at the fresh node recurses into each one. A single
 * rbrIspisUkupno field object is passed down the whole recursion, so it counts elements across
 * every level, while getEssElement builds a detached, simpler node for one programme.
 */
package isvu.util.xml.nasprog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.NasProgSmjerWrapper;
import isvu.db.wrapper.basic.NazSmjerWrapper;
import isvu.db.wrapper.basic.NazTipSmjerWrapper;
import isvu.db.wrapper.basic.SmjerWrapper;
import isvu.util.XmlUtils;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class EssNP {

	/**
	 * Owner document used by zapisiPodatkeOESS to create nodes; getEssElement uses the document
	 * passed to it instead.
	 */
	private Document document;
	/**
	 * Node that the element written by this instance is appended to; child instances receive the
	 * element this instance created.
	 */
	private Element parentNode;
	/**
	 * Study codes to publish; null means every programme is published, see isObjavaSvihStudija.
	 */
	private List<Short> sifStudijiZaObjavu;
	/**
	 * Receives reports of missing names and is handed on to SemestarNP.
	 */
	private NasprogXML nasprogXML;
	private DatabaseToolkit toolkit;
	private Connection connection;

	/**
	 * Leaves the publication list null, so no programme is filtered out.
	 */
	public EssNP(Document document, Element parentNode, NasprogXML nasprogXML, DatabaseToolkit toolkit, Connection connection) {
		this(document, null, parentNode, nasprogXML, toolkit, connection);
	}
	
	public EssNP(Document document, List<Short> sifStudijiZaObjavu, Element parentNode, NasprogXML nasprogXML, DatabaseToolkit toolkit, Connection connection) {
		this.document = document;
		this.sifStudijiZaObjavu = sifStudijiZaObjavu;
		this.parentNode = parentNode;
		this.nasprogXML = nasprogXML;
		this.toolkit = toolkit;
		this.connection = connection;
	}

	/**
	 * Writes the element for sifSmjer and then, depth first, an element for every follow-on
	 * programme, each nested inside its predecessor. rbrIspisUkupno is read and updated in place,
	 * so the caller passes the number for this element and afterwards holds the count reached
	 * after the whole subtree.
	 */
	public void addSubNodes(WrapperField sifSmjer, 
			WrapperField oznJezik,
			WrapperField sifVU, 
			WrapperField akGodina, 
			WrapperField pocetniSemestarElementa,
			WrapperField trajanjeElementaPrijeNovogUpisa,
			WrapperField rbrIspisUkupno, 
			WrapperField rbrIspisNaRazini, 
			WrapperField rbrRazine) throws SQLException {
		// A programme filtered out here produces no element, and none of its follow-ons are
		// visited.
		if (!isSmjerZaObjavu(sifSmjer, sifVU)) return;
		Element noviElement = zapisiPodatkeOESS(sifSmjer, oznJezik, sifVU, pocetniSemestarElementa, 
				trajanjeElementaPrijeNovogUpisa, rbrIspisUkupno, rbrIspisNaRazini, rbrRazine);
		SmallintField doKamoSmoStigliUSemestrima = new SmallintField(toolkit);
		// Last semester covered by this element: a start of 3 with a duration of 2 gives 3 + 2 - 1
		// = 4, which is passed to the procedure as the point reached so far.
		doKamoSmoStigliUSemestrima.setValue(pocetniSemestarElementa.getShortValue() + trajanjeElementaPrijeNovogUpisa.getShortValue() - 1);
		DbCursor podrSmjeroviCursor = new DbCursor(toolkit,connection);
		
		SmallintField podrRbr = new SmallintField(toolkit);
		SmallintField podrPocetniSemestar = new SmallintField(toolkit);
		SmallintField podrTrajanjeSemestaraPrijeNovogUpisa = new SmallintField(toolkit);
		IntegerField podrSifSmjer = new IntegerField(toolkit);
		// Receive the procedure's result columns in this order: programme code, ordinal, start
		// semester and duration before the next enrolment.
		Object podrWfields[] = { podrSifSmjer, podrRbr, podrPocetniSemestar, podrTrajanjeSemestaraPrijeNovogUpisa};
		podrSmjeroviCursor.openAndRelease("EXECUTE PROCEDURE podrSmjeroviPrviN(" + sifSmjer.getQuotedFormatted() + ", " + 
				sifVU.getQuotedFormatted() + ", " + 
				akGodina.getQuotedFormatted() + ", " + doKamoSmoStigliUSemestrima.getQuotedFormatted() + ")",
				podrWfields);
		SmallintField rbrIspisNaRaziniPodr = new SmallintField(toolkit);
		SmallintField rbrPodrRazine = new SmallintField(toolkit);
		// Follow-on elements sit one level deeper than this one.
		rbrPodrRazine.setValue(rbrRazine.getShortValue() + 1);
		
		// Rows are read by absolute position starting at 1; with no rows the element gets no
		// nested children.
		for (int j = 1; j <= podrSmjeroviCursor.getRowCount(); j++) {
			podrSmjeroviCursor.fetchAbsolute(j);
			// Position within the level restarts at 1 under each parent.
			rbrIspisNaRaziniPodr.setValue(j);
			// Incremented before the child is written, so numbering is preorder: if this element
			// is 1, its first child is 2, that child's own children follow as 3, 4 and so on, and
			// the second child continues after them.
			rbrIspisUkupno.setValue(rbrIspisUkupno.getShortValue() + 1);
			// The child uses noviElement as its parent, so it is nested inside this element, and
			// it keeps the same publication list.
			EssNP essNP = new EssNP(document, sifStudijiZaObjavu, noviElement,nasprogXML,toolkit,connection);
			// The child receives the cursor's bound fields; queries inside this class bind into
			// new field objects, so these values hold until the next fetchAbsolute.
			essNP.addSubNodes(podrSifSmjer, oznJezik, sifVU, akGodina, 
					podrPocetniSemestar, 
					podrTrajanjeSemestaraPrijeNovogUpisa, rbrIspisUkupno, rbrIspisNaRaziniPodr, rbrPodrRazine);
		}
	}

	/**
	 * Only a programme of type 1 that is missing from the publication list is rejected; every
	 * other type passes regardless of the list.
	 */
	private boolean isSmjerZaObjavu(WrapperField sifSmjer,
			WrapperField sifVu) throws SQLException {
		
		if(isObjavaSvihStudija()) {
			return true;
		}
		else if(isStudij(sifSmjer, sifVu) && !sifStudijiZaObjavu.contains(sifSmjer.getShort())) {
			return false;
		}
		else {
			return true;
		}

	}

	private boolean isObjavaSvihStudija() {
		return sifStudijiZaObjavu == null;
	}

	/**
	 * Reads sifTipSmjer of the programme for this institution and treats type 1 as a study.
	 */
	private boolean isStudij(WrapperField sifSmjer, WrapperField sifVu) throws SQLException {
		
		IntegerField sifTipSmjer = new IntegerField(toolkit);
		String selectStatement = "SELECT sifTipSmjer " +
			"FROM smjer " +
			"   WHERE sifSmjer = " + sifSmjer.getQuotedFormatted() +
			"   AND sifVu = " + sifVu.getQuotedFormatted();
		
			DbStatement.executeSelectIntoAndRelease(
			selectStatement, 
			new WrapperField[] { sifTipSmjer }, 
			toolkit, connection);
		
			return sifTipSmjer.getIntValue() == 1;
	}

	/**
	 * Reads one programme row, reports missing names, appends a new element under parentNode with
	 * numbering attributes and field children, adds its semesters and returns the element so
	 * addSubNodes can nest follow-ons inside it.
	 */
	private Element zapisiPodatkeOESS(WrapperField sifSmjer,
			WrapperField oznJezik, WrapperField sifVU, WrapperField pocetniSemestarElementa,
			WrapperField trajanjeElementaPrijeNovogUpisa,
			WrapperField rbrIspisUkupno, WrapperField rbrIspisNaRazini, WrapperField rbrRazine) throws SQLException {
		
		NasProgSmjerWrapper nasProgSmjerWrapper = new NasProgSmjerWrapper(toolkit, connection);
		SmjerWrapper smjerWrapper = new SmjerWrapper(toolkit, connection);
		NazSmjerWrapper nazSmjerWrapper = new NazSmjerWrapper(toolkit, connection);
		NazTipSmjerWrapper nazTipSmjerWrapper = new NazTipSmjerWrapper(toolkit, connection);

		// elUstNast is an inner join, unlike the OUTER name tables, and the name conditions keep
		// only rows in the requested language with oznPadez 'no'.
		String selectStatement = new StringBuilder()
				.append("SELECT smjer.sifSmjer, nazSmjer.nazSmjer, nazTipSmjer.sifTipSmjer, nazTipSmjer.nazTipSmjer, smjer.sifRazStudij, smjer.nacinIzvedbe, smjer.trajeElUstNast, smjer.brElUpisPod, elUstNast.brojElAkGod ")
				.append(" FROM smjer, elUstNast, OUTER nazSmjer, OUTER nazTipSmjer ")
				.append(" WHERE smjer.sifSmjer = nazSmjer.sifSmjer ")
				.append("   AND smjer.sifVU = nazSmjer.sifVU ")
				.append("   AND smjer.oznElUstNast = elUstNast.oznElUstNast ")
				.append("   AND smjer.sifTipSmjer = nazTipSmjer.sifTipSmjer ")
				.append("   AND smjer.sifSmjer = ").append(sifSmjer.getQuotedFormatted() + " ")
				.append("   AND nazSmjer.oznJezik = ").append(oznJezik.getQuotedFormatted())
				.append("    AND nazSmjer.oznPadez = 'no'")
				.append("    AND nazTipSmjer.oznJezik = ").append(oznJezik.getQuotedFormatted())
				.append("    AND nazTipSmjer.oznPadez = 'no'")
				.append("    AND smjer.sifVU = ").append(sifVU.getQuotedFormatted()).toString();

		// Columns are bound to these fields in select order, so the column list and this array
		// must change together.
		WrapperField[] wfields = RowWrapper.createWrapperFieldArray(new WrapperField[] {
				nasProgSmjerWrapper.sifSmjer, nazSmjerWrapper.nazSmjer,
				nazTipSmjerWrapper.sifTipSmjer, nazTipSmjerWrapper.nazTipSmjer,
				smjerWrapper.sifRazStudij, smjerWrapper.nacinIzvedbe,
				smjerWrapper.trajeElUstNast, smjerWrapper.brElUpisPod, smjerWrapper.elUstNast.brojElAkGod
				});

		DbStatement.executeSelectIntoAndRelease(selectStatement,
				wfields, toolkit, connection);

		// A programme with a code and institution but no name in this language is reported to
		// nasprogXML, and the element is still written.
		if (!sifSmjer.isNull() && !sifVU.isNull() && nazSmjerWrapper.nazSmjer.isNull()) {
			nasprogXML.addNotDescribedName(
					"smjer", "nazSmjer", "nazSmjer", "", new String[] {
						"sifSmjer", "sifVU" }, new String[] {
						sifSmjer.getString(), sifVU.getString() });
		}
		// Same report for the programme type, made only when a type code was found.
		if (!nazTipSmjerWrapper.sifTipSmjer.isNull() && nazTipSmjerWrapper.nazTipSmjer.isNull()) {
			nasprogXML.addNotDescribedName("tipSmjer", "nazTipSmjer", "nazTipSmjer", "",
					new String[] { "sifTipSmjer" }, new String[] { nazTipSmjerWrapper.sifTipSmjer.getString() });
		}

		Element essNode = document.createElement("elementStruktureStudija");
		essNode.setAttribute("rbrIspisUkupno", rbrIspisUkupno.getString());
		essNode.setAttribute("rbrIspisNaRazini", rbrIspisNaRazini.getString());
		essNode.setAttribute("rbrRazine", rbrRazine.getString());
		// Appended before its children are built, so document order follows the recursion order.
		parentNode.appendChild(essNode);

		// Child nodes are written in this fixed order.
		essNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(document, nazTipSmjerWrapper.sifTipSmjer));
		essNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(document, nazTipSmjerWrapper.nazTipSmjer));
		essNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(document, nasProgSmjerWrapper.sifSmjer));
		essNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(document, nazSmjerWrapper.nazSmjer));
		essNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(document, smjerWrapper.sifRazStudij));
		essNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(document, smjerWrapper.nacinIzvedbe));
		essNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(document, smjerWrapper.trajeElUstNast));

		// * svi semestri u ES-u
		SemestarNP semestarNP = new SemestarNP(document, nasprogXML, toolkit, connection,
				nasProgSmjerWrapper.sifSmjer, pocetniSemestarElementa,
				trajanjeElementaPrijeNovogUpisa, smjerWrapper.elUstNast.brojElAkGod);
		// Semesters use the element's start semester and duration plus brojElAkGod read by the
		// query above, so that query must run first.
		semestarNP.addSubNodes(essNode); 
		return essNode;
	}

	/**
	 * Returns a detached node for one programme: it is not appended to parentNode, carries no
	 * numbering attributes or semesters, skips the publication filter and omits both codes,
	 * writing only five descriptive fields. Nodes come from the given doc rather than the stored
	 * document.
	 */
	public Element getEssElement(Document doc, WrapperField sifSmjer,
			WrapperField oznJezik, WrapperField sifVU) throws SQLException {

		NasProgSmjerWrapper nasProgSmjerWrapper = new NasProgSmjerWrapper(toolkit, connection);
		SmjerWrapper smjerWrapper = new SmjerWrapper(toolkit, connection);
		NazSmjerWrapper nazSmjerWrapper = new NazSmjerWrapper(toolkit, connection);
		NazTipSmjerWrapper nazTipSmjerWrapper = new NazTipSmjerWrapper(toolkit, connection);

		// Same query as in zapisiPodatkeOESS, without the elUstNast join and its brojElAkGod
		// column.
		String selectStatement = new StringBuilder()
				.append("SELECT smjer.sifSmjer, nazSmjer.nazSmjer, nazTipSmjer.sifTipSmjer, nazTipSmjer.nazTipSmjer, smjer.sifRazStudij, smjer.nacinIzvedbe, smjer.trajeElUstNast, smjer.brElUpisPod ")
				.append(" FROM smjer, OUTER nazSmjer, OUTER nazTipSmjer ")
				.append(" WHERE smjer.sifSmjer = nazSmjer.sifSmjer ")
				.append("   AND smjer.sifVU = nazSmjer.sifVU ")
				.append("   AND smjer.sifTipSmjer = nazTipSmjer.sifTipSmjer ")
				.append("   AND smjer.sifSmjer = ").append(sifSmjer.getQuotedFormatted() + " ")
				.append("   AND nazSmjer.oznJezik = ").append(oznJezik.getQuotedFormatted())
				.append("    AND nazSmjer.oznPadez = 'no'")
				.append("    AND nazTipSmjer.oznJezik = ").append(oznJezik.getQuotedFormatted())
				.append("    AND nazTipSmjer.oznPadez = 'no'")
				.append("    AND smjer.sifVU = ").append(sifVU.getQuotedFormatted()).toString();

		WrapperField[] wfields = RowWrapper.createWrapperFieldArray(new WrapperField[] {
				nasProgSmjerWrapper.sifSmjer, nazSmjerWrapper.nazSmjer,
				nazTipSmjerWrapper.sifTipSmjer, nazTipSmjerWrapper.nazTipSmjer,
				smjerWrapper.sifRazStudij, smjerWrapper.nacinIzvedbe,
				smjerWrapper.trajeElUstNast, smjerWrapper.brElUpisPod});

		DbStatement.executeSelectIntoAndRelease(selectStatement,
				wfields, toolkit, connection);

		// Missing names are reported the same way as for nested elements.
		if (!sifSmjer.isNull() && !sifVU.isNull() && nazSmjerWrapper.nazSmjer.isNull()) {
			nasprogXML.addNotDescribedName(
					"smjer", "nazSmjer", "nazSmjer", "", new String[] {
						"sifSmjer", "sifVU" }, new String[] {
						sifSmjer.getString(), sifVU.getString() });
		}
		if (!nazTipSmjerWrapper.sifTipSmjer.isNull() && nazTipSmjerWrapper.nazTipSmjer.isNull()) {
			nasprogXML.addNotDescribedName("tipSmjer", "nazTipSmjer", "nazTipSmjer", "",
					new String[] { "sifTipSmjer" }, new String[] { nazTipSmjerWrapper.sifTipSmjer.getString() });
		}
		
		Element essNode = doc.createElement("elementStruktureStudija");
		
		essNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, nazTipSmjerWrapper.nazTipSmjer));
		essNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, nazSmjerWrapper.nazSmjer));
		essNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, smjerWrapper.sifRazStudij));
		essNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, smjerWrapper.nacinIzvedbe));
		essNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, smjerWrapper.trajeElUstNast));

		return essNode;
	}
}
