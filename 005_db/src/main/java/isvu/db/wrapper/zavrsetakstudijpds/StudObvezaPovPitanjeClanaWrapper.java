/*
 * Wraps one row of the studObvezaPovPitanjeClana table, which holds a numbered question a
 * committee member posed on an obligation. It is keyed like the grade record (student,
 * institution, parallel-study flag, category, date, person) plus rbrPitanje. Its one optional
 * parent is that grade record, linked through fkStudObvezaPovPitanjeClanaStudObvezaPovOcjena.
 * Expanding it can in turn bring in the person, the grade and the obligation under the same
 * constraint.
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

import isvu.db.table.zavrsetakstudijpds.StudObvezaPovPitanjeClanaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>studObvezaPovPitanjeClana</b>.
 */
public class StudObvezaPovPitanjeClanaWrapper extends RowWrapper {

	public CharField JMBAG;
	public IntegerField sifVU;
	public CharField paralelniStudij;
	public SmallintField sifKategorijaObveze;
	public DateField datumObveze;
	public CharField oznOsoba;
	public SmallintField rbrPitanje;
	public CharField tekstPitanje;
	public CharField napomenaPitanje;

	/**
	 * Null unless the constraint allows "studObvezaPovOcjena".
	 */
	public StudObvezaPovOcjenaWrapper studObvezaPovOcjena;
	public StudObvezaPovPitanjeClanaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StudObvezaPovPitanjeClanaTable());
		// The parent receives this wrapper as its child; its own three expansions are decided by
		// the same constraint.
		if (continueExpand("studObvezaPovOcjena", constraint)) {
			studObvezaPovOcjena = new StudObvezaPovOcjenaWrapper("studObvezaPovOcjena", this, toolkit, connection, constraint);
			addParentWrapper(studObvezaPovOcjena, "fkStudObvezaPovPitanjeClanaStudObvezaPovOcjena");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Root constructor with the alias "studObvezaPovPitanjeClana".
	 */
	public StudObvezaPovPitanjeClanaWrapper(RowWrapperExpandConstraint constraint) {
		this("studObvezaPovPitanjeClana", null, null, null, constraint);
	}
}
