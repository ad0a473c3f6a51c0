/*
 * Wraps a row of praviloKategorijaObvezeStudijGlava, a header for category-obligation rules keyed
 * by institution and study element. Depending on the constraint, it attaches the study element as
 * a SmjerWrapper through fkPraviloKategorijaObvezeStudijGlavaSmjer. Setup then ends with the QBE
 * manager, references and default ordering.
 */
package isvu.db.wrapper.nasprog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.nasprog.PraviloKategorijaObvezeStudijGlavaTable;
import isvu.db.wrapper.basic.SmjerWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>praviloKategorijaObvezeStudijGlava</b>.
 */
public class PraviloKategorijaObvezeStudijGlavaWrapper extends RowWrapper {

	public IntegerField sifVU;
	public SmallintField sifSmjer;
	public SmjerWrapper smjer;

	public PraviloKategorijaObvezeStudijGlavaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit,
			Connection connection, RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PraviloKategorijaObvezeStudijGlavaTable());
		// The name checked against the constraint and the parent's alias are both smjer. If the
		// check fails, smjer remains null and no parent link is registered.
		if (continueExpand("smjer", constraint)) {
			smjer = new SmjerWrapper("smjer", this, toolkit, connection, constraint);
			addParentWrapper(smjer, "fkPraviloKategorijaObvezeStudijGlavaSmjer");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Uses the table name as the alias and null for the child wrapper, toolkit and connection.
	 */
	public PraviloKategorijaObvezeStudijGlavaWrapper(RowWrapperExpandConstraint constraint) {
		this("praviloKategorijaObvezeStudijGlava", null, null, null, constraint);
	}
}
