/*
 * Wraps one row of the osobaPdsStud table, which ties a person to a doctoral-study student record
 * and topic. It can expand up to three parents: the person, the student record
 * (StudentVUPDSWrapper) and the topic (PdsTemaWrapper). Each is created only if continueExpand
 * allows its alias, and each receives this wrapper as its child and the same constraint. The topic
 * parent can itself expand studStudijVUPDS, so the constraint decides how far the tree grows.
 */
package isvu.db.wrapper.zavrsetakstudijpds;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.zavrsetakstudijpds.OsobaPdsStudTable;
import isvu.db.wrapper.basic.OsobaWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>osobaPdsStud</b>.
 */
public class OsobaPdsStudWrapper extends RowWrapper {

	public CharField JMBAG;
	public IntegerField sifVU;
	public SmallintField sifDuznost;
	public CharField oznOsoba;
	public DateField datumOd;
	public CharField brojOdluke;
	public DateField datumDo;
	public SmallintField sifPDSTema;
	public CharField potvrdjen;
	public OsobaWrapper osoba;

	/**
	 * Declared with its fully qualified type name rather than an import; it stays null unless
	 * "studentVUPDS" is expanded.
	 */
	public isvu.db.wrapper.stud.StudentVUPDSWrapper studentVUPDS;
	public PdsTemaWrapper pdsTema;
	public OsobaPdsStudWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new OsobaPdsStudTable());
		// Unlike ClanRadnoTijeloWrapper, the person parent here uses the alias "osoba", so
		// constraints must name it that way for this wrapper.
		if (continueExpand("osoba", constraint)) {
			osoba = new OsobaWrapper("osoba", this, toolkit, connection, constraint);
			addParentWrapper(osoba, "fkOsobaPdsStudOsoba");
		}
		if (continueExpand("studentVUPDS", constraint)) {
			studentVUPDS = new isvu.db.wrapper.stud.StudentVUPDSWrapper("studentVUPDS", this, toolkit, connection, constraint);
			addParentWrapper(studentVUPDS, "fkOsobaPdsStudStudVUPDS");
		}
		// The topic parent links through the foreign key fkOsobaPdsStudPdsTema. It is added last,
		// after the student record.
		if (continueExpand("pdsTema", constraint)) {
			pdsTema = new PdsTemaWrapper("pdsTema", this, toolkit, connection, constraint);
			addParentWrapper(pdsTema, "fkOsobaPdsStudPdsTema");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Root constructor with the alias "osobaPdsStud".
	 */
	public OsobaPdsStudWrapper(RowWrapperExpandConstraint constraint) {
		this("osobaPdsStud", null, null, null, constraint);
	}
}
