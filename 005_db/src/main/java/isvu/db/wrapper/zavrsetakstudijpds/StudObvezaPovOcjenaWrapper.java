/*
 * Wraps one row of the studObvezaPovOcjena table, which stores the grade a person gave on a
 * committee obligation. It adds a computed field, kratOcjena, taken directly from the grade table.
 * It can expand three parents: the person under the alias "vOsobaPub", the grade, and the
 * committee obligation row (StudObvezaPovWrapper). StudObvezaPovPitanjeClanaWrapper reaches this
 * class as its parent, so one constraint can carry expansion from a question through this grade
 * record to its obligation.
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

import isvu.db.table.zavrsetakstudijpds.StudObvezaPovOcjenaTable;
import isvu.db.wrapper.basic.OcjenaWrapper;
import isvu.db.wrapper.basic.OsobaWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>studObvezaPovOcjena</b>.
 */
public class StudObvezaPovOcjenaWrapper extends RowWrapper {

	public CharField JMBAG;
	public IntegerField sifVU;
	public CharField paralelniStudij;
	public SmallintField sifKategorijaObveze;
	public DateField datumObveze;
	public CharField oznOsoba;
	public SmallintField sifOcjena;
	public OsobaWrapper osoba;
	public OcjenaWrapper ocjena;
	public StudObvezaPovWrapper studObvezaPov;
	/**
	 * Not a table column; it is filled by the subquery set in the constructor.
	 */
	public CharField kratOcjena;

	public StudObvezaPovOcjenaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StudObvezaPovOcjenaTable());
		// Three-character CharField registered before the parents, so it exists whether or not the
		// ocjena parent is expanded.
		kratOcjena = new CharField(this, "kratOcjena", "", "", 3, 0, true, false);
		// Scalar subquery on ocjena matched by sifOcjena. A NULL sifOcjena or a code with no
		// matching grade row yields NULL.
		kratOcjena.setSqlExpressionSubquery("(SELECT ocjena.kratOcjena FROM ocjena WHERE ocjena.sifOcjena = --table--.sifOcjena)");
		addWrapperField(kratOcjena);
		// The person parent uses the alias "vOsobaPub" both in the check and as its own alias, as
		// in ClanRadnoTijeloWrapper.
		if (continueExpand("vOsobaPub", constraint)) {
			osoba = new OsobaWrapper("vOsobaPub", this, toolkit, connection, constraint);
			addParentWrapper(osoba, "fkStudObvezaPovOcjenaOsoba");
		}
		// When the grade parent is expanded, kratOcjena and the parent describe the same grade
		// row, reached in two ways.
		if (continueExpand("ocjena", constraint)) {
			ocjena = new OcjenaWrapper("ocjena", this, toolkit, connection, constraint);
			addParentWrapper(ocjena, "fkStudObvezaPovOcjenaOcjena");
		}
		// Expanding the obligation row passes the same constraint further up that wrapper's own
		// parent chain.
		if (continueExpand("studObvezaPov", constraint)) {
			studObvezaPov = new StudObvezaPovWrapper("studObvezaPov", this, toolkit, connection, constraint);
			addParentWrapper(studObvezaPov, "fkStudObvezaPovOcjenaStudObvezaPov");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Root constructor with the alias "studObvezaPovOcjena".
	 */
	public StudObvezaPovOcjenaWrapper(RowWrapperExpandConstraint constraint) {
		this("studObvezaPovOcjena", null, null, null, constraint);
	}
}
