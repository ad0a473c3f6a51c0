/*
 * Wraps a diplSmjer2 row and can expand to its DiplSmjerGlavaWrapper parent, which may in turn
 * expand to its own SmjerWrapper parent. The same constraint object is passed down at each level,
 * so a single constraint decides how far this chain is built.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.DiplSmjer2Table;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>diplSmjer2</b>.
 */
public class DiplSmjer2Wrapper extends RowWrapper {

	public SmallintField rbrElUstNast;
	public IntegerField sifVU;
	public SmallintField akGodina;
	public SmallintField sifSmjer;
	public CharField izborMentora;
	public CharField izborPredmeta;
	public CharField izborTeme;
	public DateField datumOd;
	public DateField datumDo;

	public DiplSmjerGlavaWrapper diplSmjerGlava;
	public DiplSmjer2Wrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new DiplSmjer2Table());
		// DiplSmjerGlavaWrapper is a class of this same package, built with this wrapper as its
		// child and linked through fkDiplSmjer2DiplSmjerGlava. If continueExpand rejects the
		// alias, the field stays null.
		if (continueExpand("diplSmjerGlava", constraint)) {
			diplSmjerGlava = new DiplSmjerGlavaWrapper("diplSmjerGlava", this, toolkit, connection, constraint);
			addParentWrapper(diplSmjerGlava, "fkDiplSmjer2DiplSmjerGlava");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias diplSmjer2 and no child, toolkit or connection.
	 */
	public DiplSmjer2Wrapper(RowWrapperExpandConstraint constraint) {
		this("diplSmjer2", null, null, null, constraint);
	}
}
