/*
 * Maps one row of kategorijaObvezeStudentaGlava and can join it to a studVU parent and an orgJed
 * parent. The constructor defines both foreign keys itself: it adds them to a fresh table
 * description, installs that description, and only then attaches the parents under those key
 * names. Each addParentWrapper name therefore matches a key built a few lines above it.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;
import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.stud.KategorijaObvezeStudentaGlavaTable;
import isvu.db.wrapper.basic.OrgJedWrapper;
import isvu.db.wrapper.basic.StudVUWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>kategorijaObvezeStudentaGlava</b>.
 */
public class KategorijaObvezeStudentaGlavaWrapper extends RowWrapper {

	public CharField JMBAG;
	public IntegerField sifVU;
	public CharField paralelniStudij;
	public StudVUWrapper studVU;
	public OrgJedWrapper orgJed;

	public KategorijaObvezeStudentaGlavaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		KategorijaObvezeStudentaGlavaTable opis = new KategorijaObvezeStudentaGlavaTable();
		ForeignKey fk;
		// Links JMBAG and sifVU of this table to the same-named columns of studVU. The single fk
		// variable is reused, so each key is added to opis before fk is reassigned.
		fk = new ForeignKey("fkKategorijaObvezeStudentaGlavaStudVU", "kategorijaObvezeStudentaGlava", "studVU", "studVU");
		fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
		fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
		opis.addForKey(fk);
		fk = new ForeignKey("fkKategorijaObvezeStudentaGlavaOrgJed", "kategorijaObvezeStudentaGlava", "orgJed", "orgJed");
		// Here sifVU is paired with sifOrgJed; for example, sifVU 12 matches the orgJed row whose
		// sifOrgJed is 12.
		fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
		opis.addForKey(fk);
		setTable(opis);
		if (continueExpand("studVU", constraint)) {
			studVU = new StudVUWrapper("studVU", this, toolkit, connection, constraint);
			addParentWrapper(studVU, "fkKategorijaObvezeStudentaGlavaStudVU");
		}
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkKategorijaObvezeStudentaGlavaOrgJed");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public KategorijaObvezeStudentaGlavaWrapper(RowWrapperExpandConstraint constraint) {
		// The alias is the table name, and toolkit, connection and child are null.
		this("kategorijaObvezeStudentaGlava", null, null, null, constraint);
	}
}
