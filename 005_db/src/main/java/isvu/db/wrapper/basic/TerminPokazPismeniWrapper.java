/*
 * Wraps one row of terminPokazPismeni and can attach a DvoranaWrapper and an IspitGrupaWrapper as
 * parents. Each parent is created only when continueExpand allows its relation, and receives this
 * wrapper as its child and the same constraint. Both checks run before the QBEManager, references
 * and default ordering are set.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.TerminPokazPismeniTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>terminPokazPismeni</b>.
 */
public class TerminPokazPismeniWrapper extends RowWrapper {

	public DateField datumPokaz;
	public CharField opisMjestoPokaz;
	public CharField samoNegativne;
	public CharField satPokaz;
	public IntegerField sifIspitGrupa;
	public IntegerField sifDvorana;
	/**
	 * Null unless the dvorana relation was expanded.
	 */
	public DvoranaWrapper dvorana;
	/**
	 * Null unless the ispitGrupa relation was expanded.
	 */
	public IspitGrupaWrapper ispitGrupa;

	/**
	 * The only constructor, so top-level use needs an explicit alias and null child, toolkit and
	 * connection.
	 */
	public TerminPokazPismeniWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new TerminPokazPismeniTable());
		if (continueExpand("dvorana", constraint)) {
			dvorana = new DvoranaWrapper("dvorana", this, toolkit, connection, constraint);
			addParentWrapper(dvorana, "fkTerminPokazPismeniDvorana");
		}
		// Tested separately from dvorana, so either parent may be present alone.
		if (continueExpand("ispitGrupa", constraint)) {
			ispitGrupa = new IspitGrupaWrapper("ispitGrupa", this, toolkit, connection, constraint);
			addParentWrapper(ispitGrupa, "fkTerminPokazPismeniIspitGrupa");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
