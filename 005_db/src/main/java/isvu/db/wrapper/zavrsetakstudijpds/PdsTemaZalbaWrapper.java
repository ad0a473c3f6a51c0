/*
 * Wraps one row of the pdsTemaZalba table, which holds an appeal against an obligation. It keys on
 * student, institution, parallel-study flag, obligation category and obligation date, and adds
 * appeal and decision details. The only optional parent is a person wrapper under the alias
 * "osoba", linked through fkPdsTemaZalbaOsoba. The columns oznOsobaOdluka and
 * sifDuznostOsobaOdluka stay plain fields with no wrapper of their own.
 */
package isvu.db.wrapper.zavrsetakstudijpds;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.zavrsetakstudijpds.PdsTemaZalbaTable;
import isvu.db.wrapper.basic.OsobaWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>pdsTemaZalba</b>.
 */
public class PdsTemaZalbaWrapper extends RowWrapper {

	public CharField JMBAG;
	public IntegerField sifVU;
	public CharField paralelniStudij;
	public SmallintField sifKategorijaObveze;
	public DateField datumObveze;
	public DateField datumZalbe;
	public CharField brojZalbe;
	public CharField naslovOdluke;
	public DateField datumOdluke;
	public CharField oznOsobaOdluka;
	public SmallintField sifDuznostOsobaOdluka;
	/**
	 * Populated only when the constraint allows "osoba". It refers to the person identified by the
	 * key that fkPdsTemaZalbaOsoba describes.
	 */
	public OsobaWrapper osoba;

	public PdsTemaZalbaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PdsTemaZalbaTable());
		// Uses the alias "osoba", so it is controlled by the same constraint name as in
		// OsobaPdsStudWrapper but not as in ClanRadnoTijeloWrapper.
		if (continueExpand("osoba", constraint)) {
			osoba = new OsobaWrapper("osoba", this, toolkit, connection, constraint);
			addParentWrapper(osoba, "fkPdsTemaZalbaOsoba");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Root constructor with the alias "pdsTemaZalba".
	 */
	public PdsTemaZalbaWrapper(RowWrapperExpandConstraint constraint) {
		this("pdsTemaZalba", null, null, null, constraint);
	}
}
