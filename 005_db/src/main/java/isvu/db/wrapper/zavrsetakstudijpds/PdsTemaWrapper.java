/*
 * Wraps one row of the pdsTema table. Most other wrappers in this package list it as a parent: the
 * title, change, scientific-field, completion and person-link wrappers all expand it. It has one
 * optional parent of its own, studStudijVUPDS, linked through fkPdsTemastudStudijVUPDS and created
 * only if continueExpand allows that alias. Because so many wrappers point here, a change to this
 * constructor affects all of their expansion trees.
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

import isvu.db.table.zavrsetakstudijpds.PdsTemaTable;
import isvu.db.wrapper.basic.StudStudijVUPDSWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>pdsTema</b>.
 */
public class PdsTemaWrapper extends RowWrapper {

	public CharField JMBAG;
	public SmallintField sifPDSTema;
	public IntegerField sifVU;
	public CharField paralelniStudij;
	public CharField potvrdjena;
	public CharField naslovOdluke;
	public DateField datumOdluke;
	public CharField aktivnaTema;
	/**
	 * Null when the constraint does not allow "studStudijVUPDS".
	 */
	public StudStudijVUPDSWrapper studStudijVUPDS;

	public PdsTemaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PdsTemaTable());
		// This is the point where a chain such as title → topic → study record either continues or
		// stops, depending on the constraint passed down.
		if (continueExpand("studStudijVUPDS", constraint)) {
			studStudijVUPDS = new StudStudijVUPDSWrapper("studStudijVUPDS", this, toolkit, connection, constraint);
			addParentWrapper(studStudijVUPDS, "fkPdsTemastudStudijVUPDS");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Root constructor with the alias "pdsTema".
	 */
	public PdsTemaWrapper(RowWrapperExpandConstraint constraint) {
		this("pdsTema", null, null, null, constraint);
	}
}
