/*
 * Wraps a row of azvoOsoba, a person record with name, identifiers, contact fields and codes. When
 * the constraint allows, the constructor attaches wrappers for the referenced akStup, drzava,
 * strucniNaziv and two org unit rows. Parents are added one by one after the table is set and
 * before the query-by-example manager, the references and the default order are created. Each
 * parent is handed this wrapper, the toolkit, the connection and the constraint, so expansion
 * continues inside it under the same constraint.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.AzvoOsobaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>azvoOsoba</b>.
 */
public class AzvoOsobaWrapper extends RowWrapper {

	public CharField oznOsoba;
	public CharField uSustavZnanIObr;
	public CharField mbrIstrazivac;
	public CharField imeOsoba;
	public CharField prezOsoba;
	public IntegerField sifMatUstanova;
	public IntegerField sifIzmjenaUstanova;
	public SmallintField sifAkStup;
	public IntegerField sifStrucniNaziv;
	public CharField eMailOsoba;
	public CharField urlOsoba;
	public CharField oznDrzava;
	public CharField jmbg;
	public CharField oznOsobaISVU;
	/**
	 * Each of these parent wrappers is null unless its alias passed continueExpand. osobaMatOrgJed
	 * and osobaIzmjena are two separate OrgJedWrapper instances that point to different keys.
	 */
	public AkStupWrapper akStup;
	public DrzavaWrapper drzava;
	public OrgJedWrapper osobaMatOrgJed;
	public StrucniNazivWrapper strucniNaziv;
	public OrgJedWrapper osobaIzmjena;

	public AzvoOsobaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new AzvoOsobaTable());
		if (continueExpand("akStup", constraint)) {
			akStup = new AkStupWrapper("akStup", this, toolkit, connection, constraint);
			addParentWrapper(akStup, "fkAzvoOsobaAkStup");
		}
		if (continueExpand("drzava", constraint)) {
			drzava = new DrzavaWrapper("drzava", this, toolkit, connection, constraint);
			addParentWrapper(drzava, "fkAzvoOsobaDrzava");
		}
		// Two OrgJedWrapper instances are kept apart only by alias and key name; here the pair is
		// osobaMatOrgJed with fkAzvoOsobaMatOrgJed. Renaming one without the other would mismatch
		// them.
		if (continueExpand("osobaMatOrgJed", constraint)) {
			osobaMatOrgJed = new OrgJedWrapper("osobaMatOrgJed", this, toolkit, connection, constraint);
			addParentWrapper(osobaMatOrgJed, "fkAzvoOsobaMatOrgJed");
		}
		if (continueExpand("strucniNaziv", constraint)) {
			strucniNaziv = new StrucniNazivWrapper("strucniNaziv", this, toolkit, connection, constraint);
			addParentWrapper(strucniNaziv, "fkAzvoOsobaStrucniNaziv");
		}
		if (continueExpand("osobaIzmjena", constraint)) {
			osobaIzmjena = new OrgJedWrapper("osobaIzmjena", this, toolkit, connection, constraint);
			addParentWrapper(osobaIzmjena, "fkAzvoOsobaIzmjenaOrgJed");
		}
		// This is created only after all five optional parents have been added.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Root form: the alias is azvoOsoba, and there is no child, toolkit or connection.
	 */
	public AzvoOsobaWrapper(RowWrapperExpandConstraint constraint) {
		this("azvoOsoba", null, null, null, constraint);
	}
}
