/*
 * Wraps a row of diplomaJezik, which pairs a document type with a language and carries an XSL text
 * field. When the constraint allows, it attaches the referenced vrDokum and jezik rows. Only the
 * full constructor exists, and it follows the common setup order.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.LongvarcharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.DiplomaJezikTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>diplomaJezik</b>.
 */
public class DiplomaJezikWrapper extends RowWrapper {

	public IntegerField sifDiplomaJezik;
	public SmallintField sifVrDokum;
	public CharField oznJezik;
	/**
	 * A long text column, held in a LongvarcharField rather than a CharField.
	 */
	public LongvarcharField XSL;
	public VrDokumWrapper vrDokum;
	public JezikWrapper jezik;

	public DiplomaJezikWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new DiplomaJezikTable());
		// vrDokum and jezik are each built only if continueExpand accepts their alias. Each one
		// gets this wrapper as its child and the same constraint.
		if (continueExpand("vrDokum", constraint)) {
			vrDokum = new VrDokumWrapper("vrDokum", this, toolkit, connection, constraint);
			addParentWrapper(vrDokum, "fkDiplomaJezikVrDokum");
		}
		if (continueExpand("jezik", constraint)) {
			jezik = new JezikWrapper("jezik", this, toolkit, connection, constraint);
			addParentWrapper(jezik, "fkDiplomaJezikJezik");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
