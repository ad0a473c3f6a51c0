/*
 * Wraps a _polozPredTemp row and, as the expand constraint allows, up to five parents: pred,
 * smjer, ispit, izbGrupa and upPred, each linked by a foreign key named fk_polozPredTemp plus the
 * parent name. Parents receive this wrapper as child plus the shared toolkit, connection and
 * constraint. The query-by-example manager, references and default order follow once all checks
 * are done.
 */
package isvu.db.wrapper.studopcipodaci;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.studopcipodaci.PolozPredTempTable;
import isvu.db.wrapper.basic.IspitWrapper;
import isvu.db.wrapper.basic.IzbGrupaWrapper;
import isvu.db.wrapper.basic.PredWrapper;
import isvu.db.wrapper.basic.SmjerWrapper;
import isvu.db.wrapper.basic.UpPredWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>_polozPredTemp</b>.
 */
public class PolozPredTempWrapper extends RowWrapper {

	public IntegerField sifVU;
	public CharField JMBAG;
	public CharField paralelniStudij;
	public SmallintField sifSmjer;
	public IntegerField sifPred;
	public IntegerField satiUkupno;
	public CharField kratOcjena;
	public CharField opisOcjena;
	public IntegerField sifIzbGrupa;
	public CharField zaPraviloPrijenos;
	public CharField ulaziProsjek;
	public DateField datumRok;
	public CharField oznVrstaRok;
	public IntegerField sifUpGod;
	public SmallintField rbrKompIzvPred;
	public SmallintField rbrElUstNastSlusa;
	/**
	 * Five parent fields, each null unless continueExpand accepted its name. Unlike
	 * NepolozPredTempWrapper, there is no statUpPred parent.
	 */
	public PredWrapper pred;
	public SmjerWrapper smjer;
	public IspitWrapper ispit;
	public IzbGrupaWrapper izbGrupa;
	public UpPredWrapper upPred;

	/**
	 * Rejecting one relation, for example ispit, only leaves ispit null and skips
	 * fk_polozPredTempIspit, while the other four checks run as usual.
	 */
	public PolozPredTempWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PolozPredTempTable());
		if (continueExpand("pred", constraint)) {
			pred = new PredWrapper("pred", this, toolkit, connection, constraint);
			addParentWrapper(pred, "fk_polozPredTempPred");
		}
		if (continueExpand("smjer", constraint)) {
			smjer = new SmjerWrapper("smjer", this, toolkit, connection, constraint);
			addParentWrapper(smjer, "fk_polozPredTempSmjer");
		}
		if (continueExpand("ispit", constraint)) {
			ispit = new IspitWrapper("ispit", this, toolkit, connection, constraint);
			addParentWrapper(ispit, "fk_polozPredTempIspit");
		}
		if (continueExpand("izbGrupa", constraint)) {
			izbGrupa = new IzbGrupaWrapper("izbGrupa", this, toolkit, connection, constraint);
			addParentWrapper(izbGrupa, "fk_polozPredTempIzbGrupa");
		}
		if (continueExpand("upPred", constraint)) {
			upPred = new UpPredWrapper("upPred", this, toolkit, connection, constraint);
			addParentWrapper(upPred, "fk_polozPredTempUpPred");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Root wrapper aliased polozPredTemp, whose null child, toolkit and connection are passed down
	 * to each parent it builds.
	 */
	public PolozPredTempWrapper(RowWrapperExpandConstraint constraint) {
		this("polozPredTemp", null, null, null, constraint);
	}
}
