/*
 * Maps one row of the rjesCentarVU table onto typed field objects. When the expand constraint
 * allows, it also attaches a wrapper for the upisGodine row and two separate CentarVUWrapper rows.
 * The full constructor sets the toolkit, connection, child link and table first, then builds the
 * optional parent wrappers. Only after that does it install the QBE manager, set references and
 * set the default order. The short constructor only supplies the table alias and nulls for the
 * rest.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.RjesCentarVUTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>rjesCentarVU</b>.
 */
public class RjesCentarVUWrapper extends RowWrapper {

	public IntegerField genBrojRjesenje;
	public IntegerField sifVU;
	public CharField brojRjesenje;
	public DateField datumRjesenje;
	public CharField oznCentarVUStari;
	public CharField oznCentarVuNovi;
	public IntegerField sifUpGod;
	public IntegerField sifVUNovi;
	public IntegerField sifVUStari;
	public UpisGodineWrapper upisGodine;
	/**
	 * noviCentarVU and stariCentarVU share one type but get distinct aliases and foreign key
	 * names, so the two joins stay apart. Each one stays null when continueExpand rejects its
	 * alias.
	 */
	public CentarVUWrapper noviCentarVU;
	public CentarVUWrapper stariCentarVU;

	public RjesCentarVUWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new RjesCentarVUTable());
		if (continueExpand("upisGodine", constraint)) {
			upisGodine = new UpisGodineWrapper("upisGodine", this, toolkit, connection, constraint);
			addParentWrapper(upisGodine, "fkRjesCentarVUUpisGodine");
		}
		if (continueExpand("noviCentarVU", constraint)) {
			noviCentarVU = new CentarVUWrapper("noviCentarVU", this, toolkit, connection, constraint);
			addParentWrapper(noviCentarVU, "fkRjesCentarVUNoviCentarVU");
		}
		if (continueExpand("stariCentarVU", constraint)) {
			stariCentarVU = new CentarVUWrapper("stariCentarVU", this, toolkit, connection, constraint);
			addParentWrapper(stariCentarVU, "fkRjesCentarVUStariCentarVU");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public RjesCentarVUWrapper(RowWrapperExpandConstraint constraint) {
		this("rjesCentarVU", null, null, null, constraint);
	}
}
