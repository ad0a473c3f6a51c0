/*
 * Wraps a row of the evidSkolarina table, whose columns cover transaction codes and numbers,
 * dates, two decimal amounts, storno data and comments. The only expandable parent is an
 * EvidSkolarinaGlavaWrapper from the stud package, linked through
 * fkEvidSkolarinaEvidSkolarinaGlava. Construction sets the table first, then the optional parent,
 * then query-by-example, references and default ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.EvidSkolarinaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>evidSkolarina</b>.
 */
public class EvidSkolarinaWrapper extends RowWrapper {

	public CharField JMBAG;
	public IntegerField sifTran;
	public IntegerField sifUpGod;
	public IntegerField sifVU;
	public CharField vrTran;
	public SmallintField nastGodina;
	public SmallintField akGodina;
	public CharField oznStorno;
	public CharField paralelniStudij;
	public IntegerField sifVrPlacanje;
	public CharField oznKnjiz;
	public SmallintField rbrTran;
	public SmallintField brDokument;
	public DateField datStorno;
	public DateField datTran;
	public DecimalField iznDuguje;
	public DecimalField iznPotrazuje;
	public CharField komentar;
	public CharField komentarStorno;

	/**
	 * This field is declared with its fully qualified name because its class lives in
	 * isvu.db.wrapper.stud and is not imported.
	 */
	public isvu.db.wrapper.stud.EvidSkolarinaGlavaWrapper evidSkolarinaGlava;
	public EvidSkolarinaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new EvidSkolarinaTable());
		// The parent is built only when continueExpand accepts evidSkolarinaGlava; otherwise the
		// field stays null.
		if (continueExpand("evidSkolarinaGlava", constraint)) {
			evidSkolarinaGlava = new isvu.db.wrapper.stud.EvidSkolarinaGlavaWrapper("evidSkolarinaGlava", this, toolkit, connection, constraint);
			addParentWrapper(evidSkolarinaGlava, "fkEvidSkolarinaEvidSkolarinaGlava");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Both short forms share alias evidSkolarina and pass a null child, toolkit and connection.
	 * The one-argument form keeps the constraint, while the no-argument form passes null for it.
	 */
	public EvidSkolarinaWrapper(RowWrapperExpandConstraint constraint) {
		this("evidSkolarina", null, null, null, constraint);
	}

	public EvidSkolarinaWrapper() {
		this("evidSkolarina", null, null, null, null);
	}
}
