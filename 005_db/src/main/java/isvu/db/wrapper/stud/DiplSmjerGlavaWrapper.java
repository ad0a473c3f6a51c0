/*
 * Wraps a diplSmjerGlava row with an optional SmjerWrapper parent linked through
 * fkDiplSmjerGlavaSmjer. It offers only the full constructor, so it is created with an explicit
 * alias and child, as DiplSmjer2Wrapper does when expanding.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.DiplSmjerGlavaTable;
import isvu.db.wrapper.basic.SmjerWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>diplSmjerGlava</b>.
 */
public class DiplSmjerGlavaWrapper extends RowWrapper {

	public SmallintField akGodina;
	public SmallintField sifSmjer;
	public IntegerField sifVU;
	public SmjerWrapper smjer;

	public DiplSmjerGlavaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new DiplSmjerGlavaTable());
		// The parent is built only if continueExpand accepts the alias smjer; otherwise smjer
		// stays null.
		if (continueExpand("smjer", constraint)) {
			smjer = new SmjerWrapper("smjer", this, toolkit, connection, constraint);
			addParentWrapper(smjer, "fkDiplSmjerGlavaSmjer");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
