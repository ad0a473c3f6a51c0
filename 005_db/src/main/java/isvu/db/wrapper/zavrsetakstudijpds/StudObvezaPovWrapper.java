/*
 * Maps one row of the studObvezaPov table to typed fields and, depending on the expand constraint,
 * joins up to five parent row wrappers through named foreign keys. The constructor keeps a fixed
 * order: alias, toolkit and connection, child link and table first, then a computed grade
 * abbreviation, then the parents, and last the query-by-example manager, references and default
 * ordering. The one-argument constructor builds a top-level wrapper with no child, toolkit or
 * connection.
 */
package isvu.db.wrapper.zavrsetakstudijpds;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.TimestampField;

import isvu.db.table.zavrsetakstudijpds.StudObvezaPovTable;
import isvu.db.wrapper.basic.DvoranaWrapper;
import isvu.db.wrapper.basic.KategorijaObvezeWrapper;
import isvu.db.wrapper.basic.OcjenaWrapper;
import isvu.db.wrapper.basic.StudStudijVUPDSWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>studObvezaPov</b>.
 */
public class StudObvezaPovWrapper extends RowWrapper {

	public CharField JMBAG;
	public IntegerField sifVU;
	public CharField paralelniStudij;
	public SmallintField sifKategorijaObveze;
	public DateField datumObveze;
	public IntegerField sifRadnoTijelo;
	public SmallintField sifPDSTema;
	public TimestampField vrijemeObveze;
	public IntegerField sifDvorana;
	public CharField opisMjestoObveze;
	public DecimalField osvojeniECTSBodovi;
	public SmallintField sifOcjena;
	/**
	 * Parent wrappers stay null unless continueExpand accepts their alias under the constraint, so
	 * callers must check them before dereferencing.
	 */
	public StudStudijVUPDSWrapper studStudijVUPDS;
	public KategorijaObvezeWrapper kategorijaObveze;
	public DvoranaWrapper dvorana;
	public RadnoTijeloWrapper radnoTijelo;
	public OcjenaWrapper ocjena;
	public CharField kratOcjena;

	public StudObvezaPovWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StudObvezaPovTable());
		// kratOcjena is not a column of the table; its value comes from a correlated subquery that
		// reads the abbreviation from ocjena for this row's sifOcjena.
		kratOcjena = new CharField(this, "kratOcjena", "", "", 3, 0, true, false);
		kratOcjena.setSqlExpressionSubquery("(SELECT ocjena.kratOcjena FROM ocjena WHERE ocjena.sifOcjena = --table--.sifOcjena)");
		addWrapperField(kratOcjena);
		// Each parent gets this wrapper as its child and the same constraint, so deeper expansion
		// is decided by that constraint too; the second argument of addParentWrapper names the
		// foreign key that joins the parent.
		if (continueExpand("studStudijVUPDS", constraint)) {
			studStudijVUPDS = new StudStudijVUPDSWrapper("studStudijVUPDS", this, toolkit, connection, constraint);
			addParentWrapper(studStudijVUPDS, "fkStudObvezaPovStudStudijVUPds");
		}
		if (continueExpand("kategorijaObveze", constraint)) {
			kategorijaObveze = new KategorijaObvezeWrapper("kategorijaObveze", this, toolkit, connection, constraint);
			addParentWrapper(kategorijaObveze, "fkStudObvezaPovKategorijaObveze");
		}
		if (continueExpand("dvorana", constraint)) {
			dvorana = new DvoranaWrapper("dvorana", this, toolkit, connection, constraint);
			addParentWrapper(dvorana, "fkStudObvezaPovDvorana");
		}
		if (continueExpand("radnoTijelo", constraint)) {
			radnoTijelo = new RadnoTijeloWrapper("radnoTijelo", this, toolkit, connection, constraint);
			addParentWrapper(radnoTijelo, "fkStudObvezaPovRadnoTijelo");
		}
		if (continueExpand("ocjena", constraint)) {
			ocjena = new OcjenaWrapper("ocjena", this, toolkit, connection, constraint);
			addParentWrapper(ocjena, "fkStudObvezaPovOcjena");
		}
		// Runs only after every parent wrapper is attached, so the QBE manager, references and
		// default order are built over the final set of joined wrappers.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public StudObvezaPovWrapper(RowWrapperExpandConstraint constraint) {
		this("studObvezaPov", null, null, null, constraint);
	}
}
