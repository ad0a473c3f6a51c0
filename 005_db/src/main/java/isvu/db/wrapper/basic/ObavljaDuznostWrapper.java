/*
 * Wraps a row of obavljaDuznost: a person holding a duty at an institution between datumOd and
 * datumDo, plus an exam-recognition flag. The only constructor binds toolkit, connection, child
 * and table. It then tries to nest duznost and then osobaUst, each under its own foreign-key name.
 * After that it sets the QBEManager, references and default order.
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

import isvu.db.table.basic.ObavljaDuznostTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>obavljaDuznost</b>.
 */
public class ObavljaDuznostWrapper extends RowWrapper {

	public CharField oznOsoba;
	public IntegerField sifVU;
	public SmallintField sifDuznost;
	public DateField datumOd;
	public DateField datumDo;
	public CharField priznavanjeIspita;
	public DuznostWrapper duznost;
	/**
	 * Null unless "osobaUst" was allowed to expand. The duznost field above follows the same rule
	 * independently, so either may be set without the other.
	 */
	public OsobaUstWrapper osobaUst;

	public ObavljaDuznostWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ObavljaDuznostTable());
		if (continueExpand("duznost", constraint)) {
			duznost = new DuznostWrapper("duznost", this, toolkit, connection, constraint);
			addParentWrapper(duznost, "fkObavljaDuznostDuznost");
		}
		if (continueExpand("osobaUst", constraint)) {
			osobaUst = new OsobaUstWrapper("osobaUst", this, toolkit, connection, constraint);
			addParentWrapper(osobaUst, "fkObavljaDuznostOsobaUst");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
