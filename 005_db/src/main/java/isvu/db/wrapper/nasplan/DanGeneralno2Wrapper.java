/*
 * Wraps a row of the danGeneralno table under the alias danGeneralno2. When the expansion
 * constraint allows, it joins two parents: the day type through VrDanWrapper and the unit-and-year
 * head through DanGeneralnoGlavaWrapper. Each parent gets this wrapper as its child and the same
 * constraint, so that one constraint decides how far the chain of parents reaches.
 */
package isvu.db.wrapper.nasplan;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.nasplan.DanGeneralnoTable;
import isvu.db.wrapper.basic.VrDanWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>danGeneralno</b>.
 */
public class DanGeneralno2Wrapper extends RowWrapper {

	public DateField datum;
	public IntegerField sifOrgJed;
	public SmallintField akGodina;
	public IntegerField sifVrDan;
	public VrDanWrapper vrDan;

	public DanGeneralnoGlavaWrapper danGeneralnoGlava;
	public DanGeneralno2Wrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new DanGeneralnoTable());
		// The two parent blocks are tested separately, so either, both or neither parent may be
		// built; a skipped parent leaves its field null.
		if (continueExpand("vrDan", constraint)) {
			vrDan = new VrDanWrapper("vrDan", this, toolkit, connection, constraint);
			addParentWrapper(vrDan, "fkDanGeneralnoVrDan");
		}
		if (continueExpand("danGeneralnoGlava", constraint)) {
			danGeneralnoGlava = new DanGeneralnoGlavaWrapper("danGeneralnoGlava", this, toolkit, connection, constraint);
			addParentWrapper(danGeneralnoGlava, "fkDanGeneralnoDanGeneralnoGlava");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Builds a top-level wrapper with no child, and passes null toolkit and connection on to every
	 * parent it creates.
	 */
	public DanGeneralno2Wrapper(RowWrapperExpandConstraint constraint) {
		this("danGeneralno2", null, null, null, constraint);
	}
}
