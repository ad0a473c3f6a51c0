/*
 * Wraps a row of ponudaIzbGrupa, which offers an elective group in a programme line for an
 * academic year together with a rule description. It builds on RowWrapperML but sets up no
 * language fields of its own and attaches no parent wrappers. Four constructors differ only in
 * which alias and constraint the caller supplies.
 */
package isvu.db.wrapper.nasprog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.nasprog.PonudaIzbGrupaTable;
import isvu.db.wrapper.common.RowWrapperML;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>ponudaIzbGrupa</b>.
 */
public class PonudaIzbGrupaWrapper extends RowWrapperML {

	public CharField opisPravilo;
	public IntegerField sifIzbGrupa;
	public IntegerField sifNasProgSmjer;
	public SmallintField akGodina;

	public PonudaIzbGrupaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PonudaIzbGrupaTable());
		// With no parent wrappers, the QBE manager follows straight after the table is set.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Lets the caller choose the alias, which is useful when the same table is bound more than
	 * once. Everything else, including the constraint, is null.
	 */
	public PonudaIzbGrupaWrapper(String alias) {
		this(alias, null, null, null, null);
	}

	public PonudaIzbGrupaWrapper(RowWrapperExpandConstraint constraint) {
		this("ponudaIzbGrupa", null, null, null, constraint);
	}

	/**
	 * Same as the constraint form but with a null constraint.
	 */
	public PonudaIzbGrupaWrapper() {
		this("ponudaIzbGrupa", null, null, null, null);
	}
}
