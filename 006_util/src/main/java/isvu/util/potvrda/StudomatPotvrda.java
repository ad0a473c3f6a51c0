/*
 * Builds a certificate document for one student. The constructor loads an XML report template and
 * an XSL-FO stylesheet from the database. createXmlData fills the template by replacing each
 * datasource element with data from a class chosen by name at run time. createFoXml, createPDF and
 * printAWT turn that result into XSL-FO and then into a PDF file or a print job. Each output
 * method calls createXmlData again, so each call rereads the database.
 */
package isvu.util.potvrda;

import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.LongvarcharField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;
import hr.fer.zpm.xml.XMLServices;
import hr.fer.zpm.xml.fop.FOPServices;

import isvu.db.wrapper.stud.UpisniPodaciWrapper;
import isvu.util.DataSourceServices;
import isvu.util.MultiLangXMLException;

import java.awt.print.PrinterException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class StudomatPotvrda {

  /**
   * Template as loaded; createXmlDataFromTemplate works on a deep copy, so repeated calls start
   * from the unmodified template.
   */
  protected Document reportTemplate;

  protected Document xslFo;

  /**
   * Nine of these fields hold constructor arguments; akGodinaOd, oznNacIzvStudij and the birth and
   * issuing place fields stay empty until createXmlData loads them.
   */
  protected CharField JMBAG = new CharField();
  protected IntegerField sifSvrhaPotvrde = new IntegerField();
  protected IntegerField sifVU = new IntegerField();
  protected CharField oznJezik = new CharField();
  protected IntegerField rbrPotvrda = new IntegerField();
  protected CharField paralelniStudij = new CharField();
  protected SmallintField akGodinaOd = new SmallintField();
  protected IntegerField sifPotvrda = new IntegerField();
  protected CharField ispisNepolozPredmeta = new CharField();
  protected CharField dopunskiTekst = new CharField();
  protected CharField oznNacIzvStudij = new CharField();
  protected DateField datRodStud = new DateField();
  protected CharField oznDrzavaRodStud = new CharField();
  protected CharField postOznRodStud = new CharField();
  protected CharField oznDrzavaIzdavanja = new CharField();
  protected CharField postOznIzdavanja = new CharField();

  
  /**
   * Stores the arguments and then queries the template and stylesheet, so construction needs a
   * database connection and throws SQLException or CustomException if the lookup fails. The values
   * must be set first because loadTemplateAndXsl reads sifPotvrda, oznJezik and sifVU.
   */
  public StudomatPotvrda(Integer sifPotvrda, String JMBAG, String oznJezik, Integer sifVU,
		  Integer sifSvrhaPotvrde, Integer rbrPotvrda, String paralelniStudij, 
		  String ispisNepolozPredmeta, String dopunskiTekst) throws java.sql.SQLException, CustomException {
    
	  this.JMBAG.setValue(JMBAG);
	  this.sifSvrhaPotvrde.setValue(sifSvrhaPotvrde);
	  this.sifVU.setValue(sifVU);
	  this.oznJezik.setValue(oznJezik);
	  this.rbrPotvrda.setValue(rbrPotvrda);
	  this.paralelniStudij.setValue(paralelniStudij);
	  this.sifPotvrda.setValue(sifPotvrda);
	  this.ispisNepolozPredmeta.setValue(ispisNepolozPredmeta);
	  this.dopunskiTekst.setValue(dopunskiTekst);

	  loadTemplateAndXsl();
	    
  }

  
  /**
   * getPotvrdaTempl is called with the certificate code, language and institution, and its two
   * text columns fill the fields in select order: template, then stylesheet. Both are parsed as
   * UTF-8 XML.
   */
  protected void loadTemplateAndXsl() throws java.sql.SQLException, CustomException {
	  LongvarcharField template = new LongvarcharField();
	  LongvarcharField xsl = new LongvarcharField();

	  WrapperField[] wfields = {template, xsl};
    
	  DbStatement.executeSelectIntoAndRelease(
    	  "EXECUTE PROCEDURE getPotvrdaTempl(" + sifPotvrda.getQuotedFormatted() +
    	  					  "," + oznJezik.getQuotedFormatted() +
    	  					  "," + sifVU.getQuotedFormatted() +
    	  					  ")",
    	  wfields);
  	  reportTemplate = XMLServices.loadXMLDocument(template.getString(), "UTF-8");
  	  xslFo = XMLServices.loadXMLDocument(xsl.getString(), "UTF-8");
	  	  
  }
  

  /**
   * The database default language is set to oznJezik and reset in the finally block, so it is
   * restored whether the method returns or throws. Errors collected by datasources surface as
   * MultiLangXMLException.
   */
  public Document createXmlData() throws CustomException, java.sql.SQLException, MultiLangXMLException {
	  	  
	  Document xmlData = null;
    
	  try {  
		  DbStatement.executeUpdateAndRelease(
				  "EXECUTE PROCEDURE setDefaultJezik(" + oznJezik.getQuotedFormatted() + ")");

		  // Birth data comes from the student row; the issuing country and postal code come from
		  // the orgJed row whose sifOrgJed equals sifVU.
		  WrapperField[] wfields1 = { datRodStud,  oznDrzavaRodStud,  postOznRodStud,  oznDrzavaIzdavanja,  postOznIzdavanja};
		  
		  DbStatement.executeSelectIntoAndRelease(
				    "SELECT stud.datRodj, stud.oznDrzavaRodj, stud.postOznRodj, orgJed.oznDrzava, orgJed.postOzn " + " FROM studVU, stud, orgJed "
      			  + " WHERE studVU.JMBAG=" + JMBAG.getQuotedFormatted()
      			  + "    AND studVU.sifVU=" + sifVU.getQuotedFormatted()
      			  + "    AND studVU.sifVU=orgJed.sifOrgJed"
      			  + "    AND studVU.JMBAG=stud.JMBAG" 
      	  , wfields1);

		  
		  
		  // Eight procedure columns fill these fields in array order, but only oznNacIzvStudij and
		  // akGodinaOd are copied onto this object.
		  UpisniPodaciWrapper upisniPodaci = new UpisniPodaciWrapper();
		    
		  WrapperField[] wfields = {
			upisniPodaci.oznNacIzvStudij,
			upisniPodaci.akGodinaOd,
			upisniPodaci.akGodinaDo,
			upisniPodaci.nastGodina,
			upisniPodaci.ukupnoElUstNast,
			upisniPodaci.nazElUstNastUk,
			upisniPodaci.upisanElUstNast,
			upisniPodaci.nazElUstNastUpisan
		  };

		  DbStatement.executeSelectIntoAndRelease(
				    "EXECUTE PROCEDURE getUpisniPodaci( " + JMBAG.getQuotedFormatted() + ", " + sifVU.getQuotedFormatted() + ", " +
				      paralelniStudij.getQuotedFormatted()+ ")", wfields);
		  
		  oznNacIzvStudij.setValue(upisniPodaci.oznNacIzvStudij.getValue());
		  akGodinaOd.setValue(upisniPodaci.akGodinaOd.getValue());      

		  // Runs after the loads above because this object, which is passed to each datasource,
		  // now carries those values.
		  xmlData = createXmlDataFromTemplate();
		
	  } catch (java.sql.SQLException sqe) {
		  
		  throw sqe;
		  
	  } catch (CustomException ce) {
		  throw ce;
	      
	  } finally {
	      DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE setDefaultJezikDefault()");
	  }

	  return xmlData;
  }

  
  /**
   * A TransformerException is wrapped in CustomException, with the original chained through
   * setNextException.
   */
  public Document createFoXml() throws CustomException, java.sql.SQLException, MultiLangXMLException {
	  Document xmlData = createXmlData();
	  Document foDocument = null;
    
	  try {
	    foDocument = XMLServices.transform(xmlData, xslFo);
	  
	  } catch (TransformerException e) {
		  
		CustomException ce = new CustomException("StudomatPotvrda.java::createFoXml: pogreška za vrijeme XSL-FO transformacije.");
	    ce.setNextException(e);
	    throw ce;
	  }
	  return foDocument;
  }

  
  /**
   * The file is opened before any database work, so an unusable path fails with CustomException
   * first. The stream is closed in finally, and an IOException from close is ignored, so it cannot
   * replace an exception from createFoXml or FOPServices.
   */
  public void createPDF(String filePath) throws CustomException, java.sql.SQLException, MultiLangXMLException {
	  
	  FileOutputStream fos = null;
	  
	  try {
	    fos = new FileOutputStream(filePath);
	  } catch(IOException ioe) {
	    CustomException ce = new CustomException("StudomatPotvrda.java::createPDF: pogreška za vrijeme otvaranja datoteke: " + filePath);
	    ce.setNextException(ioe);
	    throw ce;
	  }
	    
	  try {
	    Document foDocument = createFoXml();
	    FOPServices.createPDF(foDocument, fos);
	  } finally {
	    try {
	      fos.close();
	    } catch(IOException ioe) {
	    }
	  }
  }

  
  public void printAWT() throws CustomException, java.sql.SQLException, MultiLangXMLException, PrinterException {
	
	  Document foDocument = createFoXml();
	  FOPServices.printAWT(foDocument, false);
	  
  }

  
  /**
   * The maps and the error document are shared by all datasources, so their findings accumulate.
   * The error is thrown only after every element has been processed, and it carries all collected
   * messages at once.
   */
  private Document createXmlDataFromTemplate() throws java.sql.SQLException, CustomException, MultiLangXMLException {
	  
	  Document xmlError = null;
	  // Created in oznJezik; datasources report problems by adding children under its root, which
	  // is tested at the end.
	  xmlError = DataSourceServices.createErrorDocument(oznJezik.getString());

	  Document xmlData = XMLServices.getEmptyDocument();

	  Map xmlDataElementsMap = new HashMap();
    
	  Map notDescribedValuesHashMap = new HashMap();

	  Map unknownValuesHashMap = new HashMap();

	  Map tablesHashMap = new HashMap();
    
	  Map columnsHashMap = new HashMap();

	  Map padezHashMap = new HashMap();
	  

	  Element copyDocumentElement = (Element)xmlData.importNode(reportTemplate.getDocumentElement(), true);
	  xmlData.appendChild(copyDocumentElement);
    
	  NodeList reportTemplateNodeList0 = xmlData.getDocumentElement().getElementsByTagName(DATASOURCE_TAG);
	  // getElementsByTagName returns a live list, so the nodes are copied first. Replacing
	  // elements while iterating the live list would shift its indices and skip entries.
	  ArrayList reportTemplateNodeList = new ArrayList(reportTemplateNodeList0.getLength());

	  for (int i=0; i<reportTemplateNodeList0.getLength(); i++) {
		  reportTemplateNodeList.add(reportTemplateNodeList0.item(i));
	  }    

	  for (int i=0; i<reportTemplateNodeList.size(); i++) {
	    Element datasourceElement = (Element)reportTemplateNodeList.get(i);
	    
	    StudomatDataSource ds = getDataSource(datasourceElement);
	    
	    // datasources with the same key share one generated element; later occurrences get a copy
	    String key = ds.getKey();
	    // Example: for elements with keys A, B, A, getDataElement runs for the first A and for B.
	    // The third element receives a deep clone of the first A result, since one DOM node can
	    // sit in only one place.
	    Element xmlDataElement = (Element)xmlDataElementsMap.get(key);
	    
	    if (xmlDataElement==null) {
	      xmlDataElement = ds.getDataElement(datasourceElement, xmlData, notDescribedValuesHashMap, 
    	      										unknownValuesHashMap, tablesHashMap, columnsHashMap, 
    	      										padezHashMap, xmlError, this);
	      xmlDataElementsMap.put(key, xmlDataElement);
	    } else {
	      xmlDataElement = (Element)xmlDataElement.cloneNode(true);
	    }

	    // The generated element takes the datasource element's position under the same parent.
	    Node parent = datasourceElement.getParentNode();
	    parent.replaceChild(xmlDataElement, datasourceElement);
	  }

	  if (xmlError.getDocumentElement().hasChildNodes()) {
		  throw new MultiLangXMLException(xmlError); 
	  }

	  return xmlData;
  }

  
  private static final String DATASOURCE_TAG = "datasource";

  
  /**
   * The class must be assignable to StudomatDataSource and have a public constructor taking the
   * Element.
   */
  private StudomatDataSource getDataSource(Element datasourceElement) throws CustomException {
	  
	  // the datasource class is looked up by name as DS_<datasourceName>
	  String datasourceName = StudomatDataSource.getDatasourceName(datasourceElement);
	  // Example: a datasource named ispisZaduzenja resolves to
	  // isvu.util.potvrda.DS_ispisZaduzenja.
	  String className = "isvu.util.potvrda.DS_" + datasourceName;
    
	  StudomatDataSource ds = null;
    
	  try {
	    Class dsClass = Class.forName(className);
	    Constructor dsConstructor = dsClass.getConstructor(
    	      new Class[] { Element.class});
	    ds = (StudomatDataSource)dsConstructor.newInstance(new Object[] {datasourceElement});
	    
	  } catch(NoSuchMethodException e) {
	    throw new CustomException("Datasource - requested constructor not found ["+className+"]"+ e.toString());
	  } catch(ClassNotFoundException e) {
	    throw new CustomException("Datasource - requested class not found ["+className+"]"+ e.toString());
	  } catch(InstantiationException e) {
	    throw new CustomException("Datasource - instatiation problem ["+className+"]"+ e.toString());
	  } catch(IllegalAccessException e) {
	    throw new CustomException("Datasource - illegal access ["+className+"]"+ e.toString());
	  } catch(InvocationTargetException e) {
	    throw new CustomException("Datasource - construction of abstract class attempted ["+className+"]"+ e.toString());
	  }

	  if (ds==null) {
	    throw new CustomException("Ne postoji datasource element pod imenom "+datasourceName);
	  }
    
	  return ds;
  }

}
