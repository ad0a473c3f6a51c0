/*
 * Builds the PDF decision on a student's transfer. It loads the template and the XSL-FO
 * stylesheet, reads the student's birth date, name and enrolment data, and copies the template
 * into a new document headed by a student element. It then replaces each datasource placeholder
 * with the element built by the DS_ class that izvor picks by name. Every data source writes
 * missing names into one shared error document; if anything was written there, no PDF is made and
 * that document is thrown. Otherwise the data is transformed and rendered to a PDF file in the
 * temp path, and that path is returned.
 */
package isvu.util.rjesenje;

import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.common.PropertyManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;
import hr.fer.zpm.xml.XMLServices;
import hr.fer.zpm.xml.fop.FOPServices;

import isvu.db.wrapper.stud.UpisniPodaciWrapper;
import isvu.util.DataSourceServices;
import isvu.util.MultiLangXMLException;
import isvu.util.ResourceManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Rješenje o prijelazu studenta u PDF obliku.
 * <p>
 * Predložak (resurs xml/rjesenje/rjesenjePrelazTemplate.xml) sadrži elemente
 * <code>&lt;datasource name="..."/&gt;</code> (s atributima <code>padez</code>, odnosno
 * <code>padezNazTipSmjer</code> i <code>padezNazSmjer</code>); svaki se zamjenjuje elementom
 * izvora podataka DS_&lt;name&gt; ovog paketa, a na početak dokumenta dodaje se element
 * <code>student</code> (JMBAG, ime, prezime, visoko učilište, paralelni studij, akademska godina). Dokument se XSL-FO predloškom
 * (xslt/rjesenje/rjesenjePrelaz.xsl) pretvara u PDF.
 */
public class RjesenjePrelaz {

	/**
	 * Tag of the template placeholders that getPdfFile replaces one by one.
	 */
	private static final String DATASOURCE_TAG = "datasource";

	/**
	 * Only the static getPdfFile is used; instances are not created.
	 */
	private RjesenjePrelaz() {
	}

	/**
	 * @return put do stvorene PDF datoteke u privremenoj mapi
	 * @throws MultiLangXMLException ako nedostaju nazivi; nosi njihov popis
	 */
	public static String getPdfFile(CharField JMBAG, IntegerField sifVU, CharField paralelniStudij, SmallintField akGodina)
			throws SQLException, CustomException, MultiLangXMLException {
		Document template;
		Document xslFo;
		try {
			template = XMLServices.loadXMLDocument(ResourceManager.getDefaultXMLStream("rjesenje/rjesenjePrelazTemplate.xml"));
			xslFo = XMLServices.loadXMLDocument(ResourceManager.getDefaultXSLTStream("rjesenje/rjesenjePrelaz.xsl"));
		} catch( IOException e ) {
			// A failed load stops the build before any database query runs; the IOException is
			// chained as the cause.
			throw greska("Ne mogu učitati predložak rješenja o prijelazu.", e);
		}

		DateField datRodStud = new DateField();
		CharField imeStud = new CharField();
		CharField prezStud = new CharField();
		// The birth date is passed on only to DS_datumRodStud; the name and surname go into the
		// student element.
		DbStatement.executeSelectIntoAndRelease(
				"SELECT stud.datRodj, stud.imeStud, stud.prezStud FROM stud WHERE stud.JMBAG = " + JMBAG.getQuotedFormatted(),
				new WrapperField[] { datRodStud, imeStud, prezStud });
		UpisniPodaciWrapper upisniPodaci = new UpisniPodaciWrapper();
		// The procedure's result columns fill the wrapper's fields in the listed order, so this
		// array must follow the procedure's column order.
		DbStatement.executeSelectIntoAndRelease(
				"EXECUTE PROCEDURE getUpisniPodaci( " + JMBAG.getQuotedFormatted() + ", " + sifVU.getQuotedFormatted() + ", "
						+ paralelniStudij.getQuotedFormatted() + ")",
				new WrapperField[] { upisniPodaci.oznNacIzvStudij, upisniPodaci.akGodinaOd, upisniPodaci.akGodinaDo,
						upisniPodaci.nastGodina, upisniPodaci.ukupnoElUstNast, upisniPodaci.nazElUstNastUk,
						upisniPodaci.upisanElUstNast, upisniPodaci.nazElUstNastUpisan });
		// Only the study year is taken from the enrolment data; it is copied into its own field
		// that izvor passes to DS_ispisZaduzenja.
		SmallintField nastGodina = new SmallintField();
		nastGodina.setValue(upisniPodaci.nastGodina.getValue());

		// Every data source records missing names here instead of throwing, so one run can report
		// all of them.
		Document xmlError = DataSourceServices.createErrorDocument("hr");
		Document xmlData = XMLServices.getEmptyDocument();
		// The template root is deep-copied, so the loaded template stays unchanged and its
		// placeholders become part of xmlData.
		xmlData.appendChild(xmlData.importNode(template.getDocumentElement(), true));
		// podaci studenta i zahtjeva, ispred podataka izvora
		Element student = xmlData.createElement("student");
		DataSourceServices.appendChildFromWrapperField(student, JMBAG, "JMBAG", xmlData);
		DataSourceServices.appendChildFromWrapperField(student, imeStud, "imeStud", xmlData);
		DataSourceServices.appendChildFromWrapperField(student, prezStud, "prezStud", xmlData);
		DataSourceServices.appendChildFromWrapperField(student, sifVU, "sifVU", xmlData);
		DataSourceServices.appendChildFromWrapperField(student, paralelniStudij, "paralelniStudij", xmlData);
		DataSourceServices.appendChildFromWrapperField(student, akGodina, "akGodina", xmlData);
		// Inserting before the first child puts student ahead of all template content; on a root
		// with no children, getFirstChild is null and insertBefore appends.
		xmlData.getDocumentElement().insertBefore(student, xmlData.getDocumentElement().getFirstChild());

		// These maps are passed to every data source in the loop below, so whatever they record
		// accumulates over the whole document.
		Map notDescribed = new HashMap();
		Map unknown = new HashMap();
		Map tables = new HashMap();
		Map columns = new HashMap();
		Map padezi = new HashMap();

		NodeList nl = xmlData.getDocumentElement().getElementsByTagName(DATASOURCE_TAG);
		// getElementsByTagName gives a live list; copying it first keeps the indices stable while
		// replaceChild removes placeholders from the tree.
		List elementi = new ArrayList();
		for( int i = 0; i < nl.getLength(); ++i ) elementi.add(nl.item(i));
		for( int i = 0; i < elementi.size(); ++i ) {
			Element dsElement = (Element) elementi.get(i);
			PrelazDataSource ds = izvor(dsElement, JMBAG, sifVU, paralelniStudij, akGodina, nastGodina, datRodStud);
			// A name izvor does not know stops the loop with a CustomException, and no error
			// document is thrown in that case.
			Element podaci = ds.getDataElement(xmlData, notDescribed, unknown, tables, columns, padezi, xmlError);
			dsElement.getParentNode().replaceChild(podaci, dsElement);
		}
		// The check runs only after all placeholders are processed, so the exception carries every
		// missing name at once.
		if( xmlError.getDocumentElement().hasChildNodes() ) {
			throw new MultiLangXMLException(xmlError);
		}

		// The file name depends only on the trimmed JMBAG, so a later call for the same student
		// writes to the same path.
		String pdf = PropertyManager.getTempPath("rjesenjePrelaz_" + JMBAG.getString().trim() + ".pdf");
		try {
			Document fo = XMLServices.transform(xmlData, xslFo);
			FileOutputStream fos = new FileOutputStream(pdf);
			try {
				FOPServices.createPDF(fo, fos);
			} finally {
				// The stream is closed even when rendering fails.
				fos.close();
			}
		} catch( TransformerException e ) {
			throw greska("Pogreška za vrijeme XSL-FO transformacije rješenja o prijelazu.", e);
		} catch( IOException e ) {
			throw greska("Pogreška za vrijeme pisanja datoteke " + pdf, e);
		}
		return pdf;
	}

	/**
	 * Maps the trimmed name attribute to its DS_ class, passing each class only the parameters it
	 * uses. The comparison is case-sensitive: name=" potvrDipl " selects DS_potvrDipl, while
	 * "PotvrDipl" throws.
	 */
	private static PrelazDataSource izvor(Element e, CharField JMBAG, IntegerField sifVU, CharField paralelniStudij,
			SmallintField akGodina, SmallintField nastGodina, DateField datRodStud) throws CustomException {
		String naziv = e.getAttribute("name").trim();
		if( "datumRodStud".equals(naziv) ) return new DS_datumRodStud(naziv, atribut(e, "padez"), datRodStud);
		if( "ispisZaduzenja".equals(naziv) ) return new DS_ispisZaduzenja(naziv, JMBAG, sifVU, paralelniStudij, akGodina, nastGodina);
		if( "potvrDipl".equals(naziv) ) return new DS_potvrDipl(naziv, JMBAG, sifVU, paralelniStudij);
		if( "prijepisOcjena".equals(naziv) ) return new DS_prijepisOcjena(naziv, JMBAG, sifVU, paralelniStudij, akGodina);
		if( "prosjekOcjenaStudij".equals(naziv) ) return new DS_prosjekOcjenaStudij(naziv, JMBAG, sifVU, paralelniStudij, akGodina);
		if( "sviSmjeroviStud".equals(naziv) ) {
			return new DS_sviSmjeroviStud(naziv, atribut(e, "padezNazTipSmjer"), atribut(e, "padezNazSmjer"), JMBAG, sifVU, paralelniStudij);
		}
		if( "sviSmjeroviStudPrviDio".equals(naziv) ) {
			return new DS_sviSmjeroviStudPrviDio(naziv, atribut(e, "padezNazTipSmjer"), atribut(e, "padezNazSmjer"), JMBAG, sifVU, paralelniStudij);
		}
		if( "sviSmjeroviStudDrugiDio".equals(naziv) ) {
			return new DS_sviSmjeroviStudDrugiDio(naziv, atribut(e, "padezNazTipSmjer"), atribut(e, "padezNazSmjer"), JMBAG, sifVU, paralelniStudij);
		}
		throw new CustomException("Ne postoji izvor podataka rješenja pod imenom '" + naziv + "'.");
	}

	/**
	 * DOM getAttribute returns an empty string for an absent attribute, so absent and empty values
	 * both throw; a value of only spaces passes untrimmed.
	 */
	private static String atribut(Element e, String naziv) throws CustomException {
		String v = e.getAttribute(naziv);
		if( v.length() == 0 ) {
			throw new CustomException("datasource element " + e.getAttribute("name") + " mora imati definiran atribut '" + naziv + "'");
		}
		return v;
	}

	private static CustomException greska(String poruka, Exception uzrok) {
		// The cause's message is appended to the text, and the cause itself is chained with
		// setNextException.
		CustomException ce = new CustomException(poruka + " " + uzrok.getMessage());
		ce.setNextException(uzrok);
		return ce;
	}
}
