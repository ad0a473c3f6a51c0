package isvu.db.wrapper.nasprog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.nasprog.KompIzvPredAkGod2Table;
import isvu.db.wrapper.basic.PredWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>kompIzvPredAkGod2</b>.
 */
public class KompIzvPredAkGod2Wrapper extends RowWrapper {

	public SmallintField rbrIzvedba;
	public IntegerField sifPred;
	public SmallintField akGodina;
	public CharField kompIzvPredUNP;
	public CharField opterecenje;
	public SmallintField rbrElUstNast;
	public SmallintField rbrKompIzvPred;
	public PredWrapper pred;

	public KompIzvPredAkGod2Wrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new KompIzvPredAkGod2Table());
		if (continueExpand("pred", constraint)) {
			pred = new PredWrapper("pred", this, toolkit, connection, constraint);
			addParentWrapper(pred, "fkKompIzvPredAkGod2Pred");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public KompIzvPredAkGod2Wrapper(RowWrapperExpandConstraint constraint) {
		this("kompIzvPredAkGod2", null, null, null, constraint);
	}
}
