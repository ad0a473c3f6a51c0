/*
 * Describes one row of the vrRadnoTijeloVU table, using the table class from the
 * zavrsetakstudijpds package, and can attach an OrgJedWrapper and a KategorijaObvezeWrapper as
 * parents, each through its own foreign key. Each parent is gated by its own continueExpand check
 * and added before the QBEManager is built, then references and default ordering follow.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.zavrsetakstudijpds.VrRadnoTijeloVUTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>vrRadnoTijeloVU</b>.
 */
public class VrRadnoTijeloVUWrapper extends RowWrapper {

	public IntegerField sifVU;
	public SmallintField sifVrRadnoTijelo;
	public CharField nazVrRadnoTijelo;
	public CharField tipRadnogTijela;
	public SmallintField sifKategorijaObveze;
	/**
	 * Both parent fields stay null when their expansion check fails, so test them before use.
	 */
	public OrgJedWrapper orgJed;
	public KategorijaObvezeWrapper kategorijaObveze;

	public VrRadnoTijeloVUWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new VrRadnoTijeloVUTable());
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkVradnoTijeloVUOrgJed");
		}
		// The second parent is checked independently, so either one can be present without the
		// other.
		if (continueExpand("kategorijaObveze", constraint)) {
			kategorijaObveze = new KategorijaObvezeWrapper("kategorijaObveze", this, toolkit, connection, constraint);
			addParentWrapper(kategorijaObveze, "fkVradnoTijeloVUKategorijaObveze");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
