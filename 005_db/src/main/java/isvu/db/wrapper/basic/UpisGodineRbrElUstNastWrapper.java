/*
 * Wraps one row of upisGodineRbrElUstNast and can attach an UpisGodineWrapper as its only parent,
 * under fkUpisGodineRbrElUstNastUpisGodine. The parent is built only when continueExpand allows
 * the upisGodine relation. It shares this constraint, so it may expand its own five parents too.
 * The QBEManager, references and default ordering follow.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.UpisGodineRbrElUstNastTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>upisGodineRbrElUstNast</b>.
 */
public class UpisGodineRbrElUstNastWrapper extends RowWrapper {

	public IntegerField sifUpGod;
	public SmallintField rbrElUstNast;
	public CharField dozvPromUpPredStudomat;

	/**
	 * Null unless the upisGodine relation was expanded.
	 */
	public UpisGodineWrapper upisGodine;
	/**
	 * The only constructor, so callers always pass an explicit alias and child, toolkit and
	 * connection, even if null.
	 */
	public UpisGodineRbrElUstNastWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new UpisGodineRbrElUstNastTable());
		// The parent gets this wrapper as its child, which is the link back from UpisGodineWrapper
		// to this row.
		if (continueExpand("upisGodine", constraint)) {
			upisGodine = new UpisGodineWrapper("upisGodine", this, toolkit, connection, constraint);
			addParentWrapper(upisGodine, "fkUpisGodineRbrElUstNastUpisGodine");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
