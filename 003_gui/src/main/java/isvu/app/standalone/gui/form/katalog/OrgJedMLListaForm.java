/*
 * Builds the grid list of organisational units: code, abbreviation, one name column per language,
 * then the unit type name and the parent unit name. It uses the same detach patterns as the free
 * form, but the wrapper's default order instead of the explicit five-field one.
 */
package isvu.app.standalone.gui.form.katalog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.common.MLListaForm;
import isvu.db.wrapper.katalog.OrgJedMLWrapper;

import java.util.List;

/**
 * Lista ustrojstvenih jedinica s nazivom na svim jezicima.
 */
public class OrgJedMLListaForm extends MLListaForm {

	protected OrgJedMLWrapper orgJed;

	public OrgJedMLListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setDetachPattern("/orgJed/nadOrgJed/*|/orgJed/matOrgJed/*|/orgJed/genOrgJed/*");
		setWrapper(orgJed = new OrgJedMLWrapper(rwec));
		orgJed.setDefaultOrderBy();
		// Besides the wrapper, the fetch fields add the type name and the parent unit name, which
		// fill the two last columns.
		setFetchFields(new Object[] { orgJed, orgJed.vrOrgJed.nazVrOrgJed, orgJed.nadOrgJed.nazOrgJed });
	}

	public void setDefaultFormFields() {
		lengthList.add(Integer.valueOf(40));
		// One attribute, nazOrgJed, pairs with the single length 40 added just above.
		definirajMLListe(new String[] { "nazOrgJed" });

		FormField sifOrgJedFF = new TextFormField("F.sifOrgJed", "Šifra", "", 8, this);
		addFormField(sifOrgJedFF, orgJed.sifOrgJed);

		FormField kratOrgJedFF = new TextFormField("F.kratOrgJed", "Kratica", "", 10, this);
		addFormField(kratOrgJedFF, orgJed.kratOrgJed);

		// nazivi na svim jezicima, zadani jezik prvi
		List wfieldsML = orgJed.getWfieldsML();
		// Each form field is bound to the wrapper field at the same index, so the two lists must
		// stay the same length and order.
		for (int i = 0; i < ffieldsML.size(); i++)
			addFormField((FormField) ffieldsML.get(i), (WrapperField) wfieldsML.get(i));

		FormField nazVrOrgJedFF = new TextFormField("F.nazVrOrgJed", "Vrsta ustr. jed.", "", 20, this);
		// Both joined-name columns pass the flags true, false. The code and name columns above use
		// the two-argument call.
		addFormField(nazVrOrgJedFF, orgJed.vrOrgJed.nazVrOrgJed, true, false);

		FormField nadOrgJedNazOrgJedFF = new TextFormField("F.nadOrgJedNazOrgJed", "Nadređena ustr. jed.", "", 25, this);
		addFormField(nadOrgJedNazOrgJedFF, orgJed.nadOrgJed.nazOrgJed, true, false);
	}
}
