/*
 * Wraps a row of praviloKategorijaObvezeStudij, a rule that gives an amount for an obligation
 * category on a study between two academic-year bounds. Depending on the constraint, it attaches
 * the category as a KategorijaObvezeWrapper through
 * fkPraviloKategorijaObvezeStudijKategorijaObveze. The remaining setup follows the same order used
 * throughout this package.
 */
package isvu.db.wrapper.nasprog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.nasprog.PraviloKategorijaObvezeStudijTable;
import isvu.db.wrapper.basic.KategorijaObvezeWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>praviloKategorijaObvezeStudij</b>.
 */
public class PraviloKategorijaObvezeStudijWrapper extends RowWrapper {

	public IntegerField sifVU;
	public SmallintField sifSmjer;
	public SmallintField sifKategorijaObveze;
	/**
	 * The two year bounds are plain columns. Nothing in this class checks how they relate to each
	 * other or to iznos.
	 */
	public SmallintField akademskaGodinaOd;
	public SmallintField akademskaGodinaDo;
	public DecimalField iznos;
	public KategorijaObvezeWrapper kategorijaObveze;

	public PraviloKategorijaObvezeStudijWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit,
			Connection connection, RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PraviloKategorijaObvezeStudijTable());
		// This is the only parent wrapper. The study element is kept only as the sifVU and
		// sifSmjer columns, not as an attached SmjerWrapper.
		if (continueExpand("kategorijaObveze", constraint)) {
			kategorijaObveze = new KategorijaObvezeWrapper("kategorijaObveze", this, toolkit, connection, constraint);
			addParentWrapper(kategorijaObveze, "fkPraviloKategorijaObvezeStudijKategorijaObveze");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Uses the alias praviloKategorijaObvezeStudij and passes null for the child wrapper, toolkit
	 * and connection.
	 */
	public PraviloKategorijaObvezeStudijWrapper(RowWrapperExpandConstraint constraint) {
		this("praviloKategorijaObvezeStudij", null, null, null, constraint);
	}
}
