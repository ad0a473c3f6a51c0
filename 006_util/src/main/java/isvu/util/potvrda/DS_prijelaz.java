/*
 * Builds the prijelaz XML element describing the institution a student transferred from. It does
 * so only when paralelniStudij is "N"; otherwise the element is empty. getSifVUPrijelazSa supplies
 * that institution's code and extra text. The institution's name is then read in case padezVU. If
 * the unit has no parent, or its parent code is 1, the place name is read in case padezMjesto.
 * Otherwise the parent unit's name is read in case padezNadVU, with a fallback for parents whose
 * sifVrOrgJed is 0. Each missing name or postal code is reported into xmlError, and the method
 * returns early.
 */
package isvu.util.potvrda;

import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.NazMjestoWrapper;
import isvu.db.wrapper.basic.NazOrgJedWrapper;
import isvu.util.DataSourceServices;

import java.sql.SQLException;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Datasource za prijelaz tag.</p>
 * 
 * Podaci se postavljaju samo ako je paralelni studij = N.</p>
 * 
 */

public class DS_prijelaz extends StudomatDataSource
{
	
	/**
	 * Case codes for the institution name, the parent unit name and the place name; all three are
	 * required by setMembersFromAttributeValues.
	 */
	private String padezVU;
	private String padezNadVU;
	private String padezMjesto;
	
	public DS_prijelaz(Element dataSourceElement) throws CustomException
	{
		super(dataSourceElement);
	}

	protected void setMembersFromAttributeValues() throws CustomException
	{
		padezVU = datasourceElement.getAttribute("padezVU");
		padezNadVU = datasourceElement.getAttribute("padezNadVU");
		padezMjesto = datasourceElement.getAttribute("padezMjesto");
		
		// The exception is raised when padezVU, padezNadVU or padezMjesto is empty.
		if (padezVU.equals("") || padezNadVU.equals("") || padezMjesto.equals(""))
		{
			String name = getDatasourceName(datasourceElement);
			if (padezVU.equals("") || padezNadVU.equals("") || padezMjesto.equals("")) 
			{
				throw new CustomException("datasource element " + name + 
						" mora imati definirane atribut 'padezVU', 'padezNadVU' i 'padezMjesto'");
			}
		}
	}

	/**
	 * All three case codes are part of the key, so instances of the same datasource configured
	 * with different cases get different keys, for example name#ge#ge#lo.
	 */
	public String getKey()
	{
		return datasourceName + "#" + padezVU + "#" + padezNadVU + "#" + padezMjesto;
	}	

	public Element getDataElement(Element reportTemplateElement,								  
								  Document xmlData,
								  Map notDescribedValuesHashMap,
								  Map unknownValuesHashMap,
								  Map tablesHashMap,								
								  Map columnsHashMap,
								  Map padezHashMap,								
								  Document xmlError,
								  StudomatPotvrda studomatPotvrda)
		throws SQLException, CustomException
	{
		// Filled by the procedure: the code of the prior institution, which stays null when there
		// was no transfer, and its additional text.
		IntegerField sifVUprijelaz = new IntegerField();
		CharField dodTekstPrelazVU = new CharField();
		
		Element prijelaz = xmlData.createElement("prijelaz");
		
				// A parallel study gets an empty prijelaz element; all lookups below run only for
				// "N".
				if (studomatPotvrda.paralelniStudij.getString().equals("N"))
				{
							
		DbStatement.executeSelectIntoAndRelease( "EXECUTE PROCEDURE getSifVUPrijelazSa (" +
				studomatPotvrda.JMBAG.getQuotedFormatted() + "," +
				studomatPotvrda.sifVU.getQuotedFormatted()  + ")",
					new WrapperField[] { sifVUprijelaz, dodTekstPrelazVU });
		
		// A null code means no transfer record, so the element is returned with no children.
		if (sifVUprijelaz.isNull())
			return prijelaz;
		
		// nazivVU is attached now and receives its text after the name lookup further down.
		Element nazivVU = xmlData.createElement("nazivVU");
		prijelaz.appendChild(nazivVU);

		
		Element dodTekstPrelazVUelement = xmlData.createElement("dodTekstPrelazVU");
		DataSourceServices.appendTextFromWrapperField(dodTekstPrelazVUelement, dodTekstPrelazVU, xmlData);
		prijelaz.appendChild(dodTekstPrelazVUelement);		
		
		
		// The wrapper is located by language, case padezVU and unit code. fetchRest also loads the
		// orgJed fields (parent code, postal code, country, unit type) that the branches below
		// read.
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
	    rwec.setDetachPattern("/nazOrgJed/padezJezik/*|/nazOrgJed/orgJed/*");
		NazOrgJedWrapper rw = new NazOrgJedWrapper(rwec);   

		rw.oznJezik.setValue(studomatPotvrda.oznJezik.getValue());
		rw.oznPadez.setValue(padezVU);
		rw.sifOrgJed.setValue(sifVUprijelaz.getValue());
		rw.fetchRest();
		
		DataSourceServices.appendTextFromWrapperField(nazivVU, rw.nazOrgJed, xmlData);
		// A missing name is recorded against table orgJed, keyed by sifOrgJed, and the method
		// stops before nazivNadVU is added.
		if (rw.nazOrgJed.isNull())
		{
			String[] keyColumnValues = new String[] { sifVUprijelaz.getFormatted() };
			DataSourceServices.NotDescribedValue notDescribedValue = 
				new DataSourceServices.NotDescribedValue("orgJed", "nazOrgJed", "nazOrgJed", padezVU,
								new String[] { "sifOrgJed" }, keyColumnValues);
			DataSourceServices.appendNotDescribedValueElement( tablesHashMap, columnsHashMap, padezHashMap,
						xmlError, notDescribedValue, notDescribedValuesHashMap);
			return prijelaz;
		}
		
		Element nazivNadVU = xmlData.createElement("nazivNadVU");
		prijelaz.appendChild(nazivNadVU);
		// A top-level unit, with no parent or parent code 1, is described by its place instead of
		// a parent name; nazivNadVU is still appended but stays empty on this path.
		if (rw.orgJed.sifNadOrgJed.isNull() || rw.orgJed.sifNadOrgJed.getIntValue() == 1)
		{
			// Without a postal code the place cannot be looked up, so the missing postOzn is
			// recorded as an unknown value keyed by sifOrgJed.
			if (rw.orgJed.postOzn.isNull())
			{
				String[] keyColumnValues = new String[] { rw.orgJed.sifOrgJed.getFormatted() };
				DataSourceServices.UnknownValue unknownValue = 
					new DataSourceServices.UnknownValue("orgJed", new String[] { "sifOrgJed" }, keyColumnValues, 
									new String[] { "postOzn" });
				DataSourceServices.appendUnknownValueElement( tablesHashMap, columnsHashMap,
						 xmlError, unknownValue, unknownValuesHashMap);
				return prijelaz;
			}			
			
			Element nazivMjesto = xmlData.createElement("nazivMjesto");
			prijelaz.appendChild(nazivMjesto);
			
			// The place is looked up by language, case padezMjesto, and the country and postal
			// code of the unit.
			RowWrapperExpandConstraint rwecMjesto = new RowWrapperExpandConstraint();
			rwecMjesto.setDetachPattern("/nazMjesto/*");
			NazMjestoWrapper mjestoWrapper = new NazMjestoWrapper(rwecMjesto);
			
			mjestoWrapper.oznJezik.setValue(studomatPotvrda.oznJezik.getValue());
			mjestoWrapper.oznPadez.setValue(padezMjesto);
			mjestoWrapper.oznDrzava.setValue(rw.orgJed.oznDrzava.getValue());
			mjestoWrapper.postOzn.setValue(rw.orgJed.postOzn.getValue());
			mjestoWrapper.fetchRest();
			
			DataSourceServices.appendTextFromWrapperField(nazivMjesto, mjestoWrapper.nazMjesto, xmlData);			
			// A missing place name is reported keyed by oznDrzava and postOzn; both branches end
			// the method here.
			if(mjestoWrapper.nazMjesto.isNull())
			{
				String[] keyColumnValues = new String[] { rw.orgJed.oznDrzava.getFormatted(), rw.orgJed.postOzn.getFormatted()  };
				DataSourceServices.NotDescribedValue notDescribedValue = 
					new DataSourceServices.NotDescribedValue("mjesto", "nazMjesto", 
							"nazMjesto", padezMjesto ,new String[] { "oznDrzava","postOzn" }, keyColumnValues);
				DataSourceServices.appendNotDescribedValueElement( tablesHashMap, columnsHashMap, padezHashMap,
							xmlError, notDescribedValue, notDescribedValuesHashMap);
				return prijelaz;	
			}			
			return prijelaz;
		}
		
		// The parent code is saved because clearWrapperFields below wipes rw, including
		// orgJed.sifNadOrgJed.
		IntegerField spremiSifNadVU = new IntegerField();
		spremiSifNadVU.setValue(rw.orgJed.sifNadOrgJed.getValue());
		
		
		// Clearing first keeps values from the first fetch out of the parent lookup, which reuses
		// the same wrapper with case padezNadVU.
		rw.clearWrapperFields();      
		rw.oznJezik.setValue(studomatPotvrda.oznJezik.getValue());
		rw.oznPadez.setValue(padezNadVU);
		rw.sifOrgJed.setValue(spremiSifNadVU.getValue());
		rw.fetchRest();
		// For a parent whose sifVrOrgJed is 0, the name is refetched in case "lo" and prefixed.
		// For example, a name X becomes "u X"; a null name is left null.
		if (rw.orgJed.sifVrOrgJed.getIntValue() == 0) {
			rw.clearWrapperFields();      
			rw.oznJezik.setValue(studomatPotvrda.oznJezik.getValue());
			rw.oznPadez.setValue("lo");
			rw.sifOrgJed.setValue(spremiSifNadVU.getValue());
			rw.fetchRest();
			if (!rw.nazOrgJed.isNull())
				rw.nazOrgJed.setValue("u " + rw.nazOrgJed.getFormatted());
		}

		DataSourceServices.appendTextFromWrapperField(nazivNadVU, rw.nazOrgJed, xmlData);
		// A missing parent name is recorded keyed by the saved parent code, with case padezNadVU.
		if (rw.nazOrgJed.isNull())
		{
			String[] keyColumnValues = new String[] { spremiSifNadVU.getString() };
			DataSourceServices.NotDescribedValue notDescribedValue = 
				new DataSourceServices.NotDescribedValue("orgJed", "nazOrgJed", "nazOrgJed", padezNadVU,
								new String[] { "sifOrgJed" }, keyColumnValues);
			DataSourceServices.appendNotDescribedValueElement( tablesHashMap, columnsHashMap, padezHashMap,
						xmlError, notDescribedValue, notDescribedValuesHashMap);
		}
		
		
		}
		// Every path that does not return early reaches this point with whatever children were
		// added.
		return prijelaz;
	}	

}
