package isvu.db.wrapper.nasprog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.nasprog.PocIzvPredAkGodOptTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>pocIzvPredAkGodOpt</b>.
 */
public class PocIzvPredAkGodOptWrapper extends RowWrapper {

	public SmallintField akGodina;
	public SmallintField rbrIzvedba;
	public IntegerField sifPred;
	public SmallintField maxBrojStud;
	public SmallintField pocRbrElUstNast;
	public CharField predajeSE;
	public CharField predJeObvezan;
	public SmallintField brojStudPohadjaNastavu;
	public CharField opterecenje;
	public CharField predAkGod;
	public CharField upisaloStudenataIzb;
	public CharField upisaloStudenataObv;
	public IzvPredWrapper izvPred;

	public static boolean PRIKAZI_JE_OBVEZAN = false;
	public static boolean PRIKAZI_UPISALO_OBV = false;
	public static boolean PRIKAZI_UPISALO_IZB = false;
	public static boolean PRIKAZI_POHADA_NASTAVU = false;

	public PocIzvPredAkGodOptWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PocIzvPredAkGodOptTable());
		if (continueExpand("izvPred", constraint)) {
			izvPred = new IzvPredWrapper("izvPred", this, toolkit, connection, constraint);
			addParentWrapper(izvPred, "fkPocIzvPredAkGodOptIzvPred");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public PocIzvPredAkGodOptWrapper(RowWrapperExpandConstraint constraint) {
		this("pocIzvPredAkGodOpt", null, null, null, constraint);
	}
}
