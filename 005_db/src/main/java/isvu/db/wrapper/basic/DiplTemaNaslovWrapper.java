/*
 * Wraps a row of diplTemaNaslov, which holds one title and description of a thesis topic in one
 * language. When the constraint allows, it attaches the referenced jezik and diplTema rows. Only
 * the full constructor exists, and it follows the common setup order, ending with the
 * query-by-example manager, the references and the default order.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.DiplTemaNaslovTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>diplTemaNaslov</b>.
 */
public class DiplTemaNaslovWrapper extends RowWrapper {

	public CharField oznOsoba;
	public IntegerField sifVU;
	public SmallintField rbrTema;
	public CharField oznJezik;
	public CharField naslovTema;
	public CharField opisTema;
	public JezikWrapper jezik;

	/**
	 * Null unless the diplTema alias passes continueExpand. When built, it may expand its own
	 * osobaUst under the same constraint.
	 */
	public DiplTemaWrapper diplTema;
	public DiplTemaNaslovWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new DiplTemaNaslovTable());
		if (continueExpand("jezik", constraint)) {
			jezik = new JezikWrapper("jezik", this, toolkit, connection, constraint);
			addParentWrapper(jezik, "fkDiplTemaNaslovJezik");
		}
		// jezik and diplTema are checked independently, so either one can be built without the
		// other.
		if (continueExpand("diplTema", constraint)) {
			diplTema = new DiplTemaWrapper("diplTema", this, toolkit, connection, constraint);
			addParentWrapper(diplTema, "fkDiplTemaNaslovDiplTema");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
