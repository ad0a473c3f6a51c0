/*
 * Wraps a kalendarAnketa row for query-by-example access, optionally expanding the parents orgJed,
 * anketa and rbrElUstNastV. Besides the table columns it registers two extra fields. akGodina2 is
 * computed in Java after loading. oznObradena is computed in SQL by a correlated subquery against
 * rezultatObradeAnkete. The construction order matches AnketaVUWrapper: connection, child, table,
 * allowed parents, extra fields, then the QBE manager, references and default ordering.
 */
package isvu.db.wrapper.anketa;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.KalendarAnketaTable;
import isvu.db.wrapper.basic.OrgJedWrapper;
import isvu.db.wrapper.basic.RbrElUstNastWrapper;

import java.sql.Connection;
import java.sql.SQLException;

public class KalendarAnketaWrapper extends RowWrapper {
	public IntegerField sifOrgJed;

	public IntegerField sifAnketa;

	public SmallintField akGodina;

	public CharField oznElustNast;

	public SmallintField rbrElUstNast;

	public DateField datumOd;

	public DateField datumDo;

	public SmallintField akGodina2;

	public CharField oznObradena;

	public OrgJedWrapper orgJed;

	public isvu.db.wrapper.basic.AnketaWrapper anketa;

	public RbrElUstNastWrapper rbrElUstNastV;

	public KalendarAnketaWrapper(String anAlias, RowWrapper aChildWrapper,
			DatabaseToolkit aToolkit, Connection aConn,
			RowWrapperExpandConstraint levels) {
		super(anAlias);
		setDatabaseToolkitAndConnection(aToolkit, aConn);
		setChildWrapper(aChildWrapper);
		setTable(new KalendarAnketaTable());

		// Each parent is created only if continueExpand allows it and is linked by its foreign key
		// name. Fields for parents that are not expanded stay null.
		if (continueExpand("orgJed", levels)) {
			this.orgJed = new OrgJedWrapper("orgJed", this, aToolkit, aConn,
					levels);
			this.addParentWrapper(this.orgJed, "fkKalendarAnketaOrgJed");
		}
		if (continueExpand("anketa", levels)) {
			// The fully qualified name picks the AnketaWrapper from the basic package.
			this.anketa = new isvu.db.wrapper.basic.AnketaWrapper("anketa", this,
					aToolkit, aConn, levels);
			this.addParentWrapper(this.anketa, "fkKalendarAnketaAnketa");
		}
		if (continueExpand("rbrElUstNastV", levels)) {
			this.rbrElUstNastV = new RbrElUstNastWrapper("rbrElUstNastV", this,
					aToolkit, aConn, levels);
			this.addParentWrapper(this.rbrElUstNastV,
					"fkKalendarAnketaRbrElUstNast");
		}

		// akGodina2 has no column behind it and is set by fillUnboundWrapperFields.
		akGodina2 = new SmallintField(this, "akGodina2", "", "", "###0", 1,
				false, true);
		this.addWrapperField(akGodina2);

		oznObradena = new CharField(this, "oznObradena", "", "", 1, 1, true, true);
		// The subquery matches rezultatObradeAnkete on the five columns sifOrgJed, sifAnketa,
		// akGodina, oznElUstNast and rbrElUstNast of the current row. If a matching row exists it
		// yields 'D'. If none exists the subquery gives NULL and NVL turns it into 'N'. If more
		// than one row matches, the scalar subquery raises an SQL error.
		String sql = "NVL((" +
				"SELECT 'D' " +
				" FROM rezultatObradeAnkete " +
				" WHERE rezultatObradeAnkete.sifOrgJed =  --table--.sifOrgJed " +
				"  AND rezultatObradeAnkete.sifAnketa =  --table--.sifAnketa " +
				"  AND rezultatObradeAnkete.akGodina = --table--.akGodina " +
				"  AND rezultatObradeAnkete.oznElUstNast = --table--.oznElUstNast " +
				"  AND rezultatObradeAnkete.rbrElUstNast = --table--.rbrElUstNast), 'N')";
		// The expression is attached to the field rather than read from a column, which is why the
		// field is registered after its SQL is set.
		oznObradena.setSqlExpressionSubquery(sql);
		this.addWrapperField(oznObradena);
		oznObradena.setLongName("Obrađena");
		
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public KalendarAnketaWrapper(String anAlias) {
		this(anAlias, null, null, null, null);
	}

	public KalendarAnketaWrapper(RowWrapperExpandConstraint levels) {
		this("kalendarAnketa", null, null, null, levels);
	}

	public KalendarAnketaWrapper() {
		this("kalendarAnketa", null, null, null, null);
	}

	public KalendarAnketaWrapper(DatabaseToolkit aToolkit, Connection aConn) {
		this("kalendarAnketa", null, aToolkit, aConn, null);
	}

	public KalendarAnketaWrapper(DatabaseToolkit aToolkit, Connection aConn,
			RowWrapperExpandConstraint levels) {
		this("kalendarAnketa", null, aToolkit, aConn, levels);
	}

	/**
	 * Derives akGodina2 as akGodina plus one, so 100 becomes 101. oznObradena needs no step here
	 * because its value comes from the query.
	 */
	public void fillUnboundWrapperFields() throws SQLException {
		akGodina2.setValue(akGodina.getIntValue() + 1);
	}
}
