/*
 * Maps a zabranaIzlPredGlava row with six column fields, no computed fields and no parent
 * wrappers. The constructor only sets the toolkit, child and table before the query-by-example
 * manager, references and default ordering.
 */
package isvu.db.wrapper.ispit;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.ispit.ZabranaIzlPredGlavaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>zabranaIzlPredGlava</b>.
 */
public class ZabranaIzlPredGlavaWrapper extends RowWrapper {

	public IntegerField sifVU;
	public IntegerField sifPred;
	public SmallintField rbrIzvedba;
	public SmallintField rbrKompIzvPred;
	public SmallintField akGodina;
	public SmallintField rbrElUAkGod;

	/**
	 * ZabranaIzlPredWrapper builds this as a parent and passes itself as the child. There is no
	 * default-alias constructor.
	 */
	public ZabranaIzlPredGlavaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ZabranaIzlPredGlavaTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
