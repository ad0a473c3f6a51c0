/*
 * Wraps a row of dozvVrDan, which pairs a day type with a kind of organisational unit. When the
 * constraint allows, it joins that unit kind through VrOrgJedWrapper. There is no short
 * constructor, so a caller must supply the alias, child, toolkit and connection.
 */
package isvu.db.wrapper.nasplan;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.nasplan.DozvVrDanTable;
import isvu.db.wrapper.basic.VrOrgJedWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>dozvVrDan</b>.
 */
public class DozvVrDanWrapper extends RowWrapper {

	public IntegerField sifVrDan;
	/**
	 * sifVrOrgJed is a smallint column, while sifVrDan is an integer column.
	 */
	public SmallintField sifVrOrgJed;
	public VrOrgJedWrapper vrOrgJed;

	public DozvVrDanWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new DozvVrDanTable());
		// When vrOrgJed is not expanded, the field stays null and only the raw code in sifVrOrgJed
		// is present.
		if (continueExpand("vrOrgJed", constraint)) {
			vrOrgJed = new VrOrgJedWrapper("vrOrgJed", this, toolkit, connection, constraint);
			addParentWrapper(vrOrgJed, "fkDozvVrDanVrOrgJed");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
