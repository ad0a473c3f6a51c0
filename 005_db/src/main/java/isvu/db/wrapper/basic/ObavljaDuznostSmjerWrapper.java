/*
 * Wraps a row of obavljaDuznostSmjer, linking a person, a duty and a direction over a date range.
 * The full constructor binds toolkit, connection, child and table. It then tries three expansions
 * in order: smjer, osobaUst and duznost. Each is built only if continueExpand allows its name, and
 * each is registered under its own foreign-key name. After those come the QBEManager, references
 * and default order.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.ObavljaDuznostSmjerTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>obavljaDuznostSmjer</b>.
 */
public class ObavljaDuznostSmjerWrapper extends RowWrapper {

	public DateField datumDo;
	public DateField datumOd;
	public CharField oznOsoba;
	public SmallintField sifDuznost;
	public SmallintField sifSmjer;
	public IntegerField sifVU;
	public SmjerWrapper smjer;
	public OsobaUstWrapper osobaUst;
	/**
	 * Each of the three parent fields stays null when its expansion is refused. A caller must
	 * null-check any of them before use, since the constraint can allow some and not others.
	 */
	public DuznostWrapper duznost;

	public ObavljaDuznostSmjerWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ObavljaDuznostSmjerTable());
		if (continueExpand("smjer", constraint)) {
			smjer = new SmjerWrapper("smjer", this, toolkit, connection, constraint);
			addParentWrapper(smjer, "fkObavljaDuznostSmjerSmjer");
		}
		if (continueExpand("osobaUst", constraint)) {
			osobaUst = new OsobaUstWrapper("osobaUst", this, toolkit, connection, constraint);
			addParentWrapper(osobaUst, "fkObavljaDuznostSmjerOsobaUst");
		}
		if (continueExpand("duznost", constraint)) {
			duznost = new DuznostWrapper("duznost", this, toolkit, connection, constraint);
			addParentWrapper(duznost, "fkObavljaDuznostSmjerDuznost");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Passes null for everything except the alias "obavljaDuznostSmjer". Even the constraint is
	 * null, so expansion depends entirely on how continueExpand treats a null constraint.
	 */
	public ObavljaDuznostSmjerWrapper() {
		this("obavljaDuznostSmjer", null, null, null, null);
	}
}
