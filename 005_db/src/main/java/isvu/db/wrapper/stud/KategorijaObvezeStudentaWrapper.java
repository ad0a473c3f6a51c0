/*
 * Maps one row of kategorijaObvezeStudenta and can attach two parents: KategorijaObvezeWrapper by
 * fkKategorijaObvezeStudentaKategorijaObveze and KategorijaObvezeStudentaGlavaWrapper by
 * fkKategorijaObvezeStudentaKategorijaObvezeStudentaGlava. Each parent is built only if
 * continueExpand allows its alias, and it receives this wrapper as child together with the same
 * constraint. Both parents are added before the QBEManager, references and default ordering are
 * set up.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.KategorijaObvezeStudentaTable;
import isvu.db.wrapper.basic.KategorijaObvezeWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>kategorijaObvezeStudenta</b>.
 */
public class KategorijaObvezeStudentaWrapper extends RowWrapper {

	public CharField JMBAG;
	public IntegerField sifVU;
	public CharField paralelniStudij;
	public SmallintField sifKategorijaObveze;
	public CharField opisAktivnosti;
	public DecimalField priznatoECTS;
	public KategorijaObvezeWrapper kategorijaObveze;

	/**
	 * Null unless expansion reaches kategorijaObvezeStudentaGlava. That wrapper can itself expand
	 * to studVU and orgJed under the same constraint.
	 */
	public KategorijaObvezeStudentaGlavaWrapper kategorijaObvezeStudentaGlava;
	public KategorijaObvezeStudentaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new KategorijaObvezeStudentaTable());
		if (continueExpand("kategorijaObveze", constraint)) {
			kategorijaObveze = new KategorijaObvezeWrapper("kategorijaObveze", this, toolkit, connection, constraint);
			addParentWrapper(kategorijaObveze, "fkKategorijaObvezeStudentaKategorijaObveze");
		}
		if (continueExpand("kategorijaObvezeStudentaGlava", constraint)) {
			kategorijaObvezeStudentaGlava = new KategorijaObvezeStudentaGlavaWrapper("kategorijaObvezeStudentaGlava", this, toolkit, connection, constraint);
			addParentWrapper(kategorijaObvezeStudentaGlava, "fkKategorijaObvezeStudentaKategorijaObvezeStudentaGlava");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form: the alias is the table name and all other context is null.
	 */
	public KategorijaObvezeStudentaWrapper(RowWrapperExpandConstraint constraint) {
		this("kategorijaObvezeStudenta", null, null, null, constraint);
	}
}
