/*
 * Builds the urudzbeniBroj element of a certificate. It fills the element with the formatted
 * registry number only when the certificate is an Ispisnica whose number is set.
 */
package isvu.util.potvrda;

import hr.fer.zpm.common.CustomException;

import isvu.util.stud.Ispisnica;

import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Datasource za urudzbeniBroj tag: urudžbeni broj koji je korisnik upisao za ispisnicu.
 */
public class DS_urudzbeniBroj extends StudomatDataSource {

	public DS_urudzbeniBroj(Element dataSourceElement) throws CustomException {
		super(dataSourceElement);
	}

	/**
	 * No extra attributes are read here, so only the name attribute checked by the superclass is
	 * required.
	 */
	protected void setMembersFromAttributeValues() throws CustomException {
	}

	public Element getDataElement(Element reportTemplateElement, Document xmlData, Map notDescribedValuesHashMap,
			Map unknownValuesHashMap, Map tablesHashMap, Map columnsHashMap, Map padezHashMap, Document xmlError,
			StudomatPotvrda studomatPotvrda) throws CustomException {
		// The element is returned even when empty (for another certificate type or a null number),
		// so the template placeholder is still replaced.
		Element e = xmlData.createElement("urudzbeniBroj");
		if (studomatPotvrda instanceof Ispisnica && !((Ispisnica) studomatPotvrda).getUrudzbeniBroj().isNull())
			e.appendChild(xmlData.createTextNode(((Ispisnica) studomatPotvrda).getUrudzbeniBroj().getFormatted()));
		return e;
	}
}
