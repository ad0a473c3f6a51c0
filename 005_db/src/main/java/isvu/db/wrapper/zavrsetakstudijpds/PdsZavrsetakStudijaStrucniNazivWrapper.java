/*
 * Wraps one row of the pdsZavrsetakStudijaStrucniNaziv table, which attaches a professional-title
 * code to a doctoral completion record keyed by student, institution, parallel-study flag and
 * topic. The title row can be expanded as a parent through
 * fkPdsZavrsetakStudijaStrucniNazivStrucniNaziv when the constraint allows "strucniNaziv". No link
 * to the completion wrapper itself is declared.
 */
package isvu.db.wrapper.zavrsetakstudijpds;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.zavrsetakstudijpds.PdsZavrsetakStudijaStrucniNazivTable;
import isvu.db.wrapper.basic.StrucniNazivWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>pdsZavrsetakStudijaStrucniNaziv</b>.
 */
public class PdsZavrsetakStudijaStrucniNazivWrapper extends RowWrapper {

	public CharField JMBAG;
	public IntegerField sifVU;
	public CharField paralelniStudij;
	public SmallintField sifPDSTema;
	public IntegerField sifStrucniNaziv;
	/**
	 * Null when "strucniNaziv" expansion is refused.
	 */
	public StrucniNazivWrapper strucniNaziv;

	public PdsZavrsetakStudijaStrucniNazivWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PdsZavrsetakStudijaStrucniNazivTable());
		// The parent is built with this wrapper as its child, and the constraint is passed on
		// unchanged.
		if (continueExpand("strucniNaziv", constraint)) {
			strucniNaziv = new StrucniNazivWrapper("strucniNaziv", this, toolkit, connection, constraint);
			addParentWrapper(strucniNaziv, "fkPdsZavrsetakStudijaStrucniNazivStrucniNaziv");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Root constructor with the alias "pdsZavrsetakStudijaStrucniNaziv".
	 */
	public PdsZavrsetakStudijaStrucniNazivWrapper(RowWrapperExpandConstraint constraint) {
		this("pdsZavrsetakStudijaStrucniNaziv", null, null, null, constraint);
	}
}
