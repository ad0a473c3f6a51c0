/*
 * Wraps a row of ogranDvorana, pairing a rule code with a hall code. The constructor binds
 * toolkit, connection, child and table. It may then nest a DvoranaWrapper and, from the raspored
 * package, a PraviloRaspWrapper, each gated by continueExpand and registered under its own key
 * name. Only after that are the QBEManager, references and default order set.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.OgranDvoranaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>ogranDvorana</b>.
 */
public class OgranDvoranaWrapper extends RowWrapper {

	public IntegerField sifPravilo;
	public IntegerField sifDvorana;
	public DvoranaWrapper dvorana;

	/**
	 * Uses a fully qualified type because PraviloRaspWrapper lives in the raspored package, which
	 * is not imported. It is null unless "praviloRasp" was allowed to expand.
	 */
	public isvu.db.wrapper.raspored.PraviloRaspWrapper praviloRasp;
	public OgranDvoranaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new OgranDvoranaTable());
		if (continueExpand("dvorana", constraint)) {
			dvorana = new DvoranaWrapper("dvorana", this, toolkit, connection, constraint);
			addParentWrapper(dvorana, "fkOgranDvoranaDvorana");
		}
		if (continueExpand("praviloRasp", constraint)) {
			praviloRasp = new isvu.db.wrapper.raspored.PraviloRaspWrapper("praviloRasp", this, toolkit, connection, constraint);
			addParentWrapper(praviloRasp, "fkOgranDvoranaPraviloRasp");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
