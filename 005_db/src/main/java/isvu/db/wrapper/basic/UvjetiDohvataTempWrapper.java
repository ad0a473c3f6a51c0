/*
 * Describes one row of the uvjetiDohvataTemp table. It attaches no parent wrappers, so the
 * constructor only sets database access, the child link and the table, then builds the QBEManager
 * and calls setReferences and setDefaultOrderBy in that order.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.UvjetiDohvataTempTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>uvjetiDohvataTemp</b>.
 */
public class UvjetiDohvataTempWrapper extends RowWrapper {

	/**
	 * Column fields are public, so callers read and set row values on the wrapper directly.
	 */
	public CharField uvjet;
	public SmallintField rbrUvjet;
	public SmallintField nastGodina;
	public SmallintField sifSmjer;
	public IntegerField sifUpPred;
	public SmallintField rbrIzvedba;
	public SmallintField rbrKompIzvPred;
	public SmallintField akGodina;
	public SmallintField rbrElUstNast;
	public CharField oznVrNast;
	public CharField oznGrupa;

	/**
	 * This class has only the full constructor, so every caller supplies alias, child wrapper,
	 * toolkit, connection and constraint explicitly.
	 */
	public UvjetiDohvataTempWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new UvjetiDohvataTempTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
