/*
 * Wraps a row of diplTemaPrijedlogSmjer, which links a thesis topic to a smjer for an academic
 * year. When the constraint allows, it attaches the referenced diplTema and smjer rows. Only the
 * full constructor exists. Parents are added before the query-by-example manager, the references
 * and the default order are set up.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.DiplTemaPrijedlogSmjerTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>diplTemaPrijedlogSmjer</b>.
 */
public class DiplTemaPrijedlogSmjerWrapper extends RowWrapper {

	public SmallintField rbrTema;
	public CharField oznOsoba;
	public IntegerField sifVU;
	public SmallintField sifSmjer;
	public SmallintField akGodina;
	public DiplTemaWrapper diplTema;
	public SmjerWrapper smjer;

	public DiplTemaPrijedlogSmjerWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new DiplTemaPrijedlogSmjerTable());
		// DiplTemaWrapper gets this wrapper as its child and the same constraint, so the topic's
		// osobaUst can also be expanded from here.
		if (continueExpand("diplTema", constraint)) {
			diplTema = new DiplTemaWrapper("diplTema", this, toolkit, connection, constraint);
			addParentWrapper(diplTema, "fkDiplTemaPrijedlogSmjerDiplTema");
		}
		// smjer is checked separately and stays null when its alias is rejected.
		if (continueExpand("smjer", constraint)) {
			smjer = new SmjerWrapper("smjer", this, toolkit, connection, constraint);
			addParentWrapper(smjer, "fkDiplTemaPrijedlogSmjerSmjer");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
