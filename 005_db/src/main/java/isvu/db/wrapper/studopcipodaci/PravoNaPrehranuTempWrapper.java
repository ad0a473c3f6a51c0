/*
 * Wraps one row of the pravoNaPrehranuTemp table: an institution code, an organisational-unit
 * name, three date fields and a small-integer code, plus a CharField called clearWrapperFields. It
 * expands no parent wrappers. Unlike most sibling wrappers, it offers only the full constructor,
 * so every caller must supply an alias and the child, toolkit and connection arguments explicitly.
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

import isvu.db.table.studopcipodaci.PravoNaPrehranuTempTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>pravoNaPrehranuTemp</b>.
 */
public class PravoNaPrehranuTempWrapper extends RowWrapper {

	public IntegerField sifVU;
	public CharField nazOrgJed;
	public DateField datumUpisa;
	public SmallintField sifNivoaPrava;
	public DateField datPravaOd;
	public DateField datPravaDo;
	public CharField clearWrapperFields;

	/**
	 * The constraint parameter is accepted to match the common constructor signature. No
	 * continueExpand call appears here.
	 */
	public PravoNaPrehranuTempWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PravoNaPrehranuTempTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
