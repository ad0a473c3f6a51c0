/*
 * Represents one row of the studBoravakIzvanMatVU table with optional parents for studStudijVU,
 * programLL and orgJed. After the table is set, each parent is built only if continueExpand
 * accepts its alias. Each accepted parent is wired with this as its child and registered under its
 * foreign key. The QBEManager, references and default order are set last.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.StudBoravakIzvanMatVUTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>studBoravakIzvanMatVU</b>.
 */
public class StudBoravakIzvanMatVUWrapper extends RowWrapper {

	public CharField JMBAG;
	public IntegerField sifOrgJedPartner;
	public SmallintField rbrBoravak;
	public SmallintField sifProgramLL;
	public IntegerField sifVU;
	public CharField paralelniStudij;
	public CharField brojRjesenje;
	public DateField datumRjesenje;
	public CharField dolazniOdlazni;
	public StudStudijVUWrapper studStudijVU;
	public ProgramLLWrapper programLL;
	public OrgJedWrapper orgJed;

	public StudBoravakIzvanMatVUWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StudBoravakIzvanMatVUTable());
		// StudStudijVUWrapper receives the same toolkit, connection and constraint, so whatever it
		// expands is decided with the same constraint object.
		if (continueExpand("studStudijVU", constraint)) {
			studStudijVU = new StudStudijVUWrapper("studStudijVU", this, toolkit, connection, constraint);
			addParentWrapper(studStudijVU, "fkStudBoravakIzvanMatVUStudStudijVU");
		}
		if (continueExpand("programLL", constraint)) {
			programLL = new ProgramLLWrapper("programLL", this, toolkit, connection, constraint);
			addParentWrapper(programLL, "fkStudBoravakIzvanMatVUProgramLL");
		}
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkStudBoravakIzvanMatVUOrgJed");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias studBoravakIzvanMatVU and null child, toolkit and connection.
	 */
	public StudBoravakIzvanMatVUWrapper(RowWrapperExpandConstraint constraint) {
		this("studBoravakIzvanMatVU", null, null, null, constraint);
	}
}
