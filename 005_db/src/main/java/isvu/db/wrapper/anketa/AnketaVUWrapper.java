/*
 * Wraps one row of AnketaVUTable for query-by-example access. It optionally expands the parent
 * rows orgJed and element. The full constructor stores the toolkit and connection, links the child
 * wrapper and sets the table. It then adds each allowed parent wrapper, registers the computed
 * field akGodina2, and finally sets up the QBE manager, references and default ordering.
 * fillUnboundWrapperFields derives akGodina2 from akGodina once a row is loaded.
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

import isvu.db.table.anketa.AnketaVUTable;
import isvu.db.wrapper.basic.OrgJedWrapper;

import java.sql.Connection;
import java.sql.SQLException;

public class AnketaVUWrapper extends RowWrapper {
	public IntegerField sifOrgJed;

	public IntegerField sifAnketa;

	public SmallintField akGodina;

	public CharField oznElustNast;

	public SmallintField rbrElUstNast;

	public DateField datumOd;

	public DateField datumDo;

	public SmallintField akGodina2;

	public OrgJedWrapper orgJed;

	public ElementWrapper element;

	public AnketaVUWrapper(String anAlias, RowWrapper aChildWrapper,
			DatabaseToolkit aToolkit, Connection aConn,
			RowWrapperExpandConstraint levels) {
		super(anAlias);
		setDatabaseToolkitAndConnection(aToolkit, aConn);
		setChildWrapper(aChildWrapper);
		setTable(new AnketaVUTable());

		// A parent wrapper is built and linked through the named foreign key only when
		// continueExpand permits it, so orgJed or element may stay null.
		if (continueExpand("orgJed", levels)) {
			this.orgJed = new OrgJedWrapper("orgJed", this, aToolkit, aConn,
					levels);
			this.addParentWrapper(this.orgJed, "fkKalendarAnketaOrgJed");
		}
		if (continueExpand("element", levels)) {
			this.element = new ElementWrapper("element", this, aToolkit, aConn,
					levels);
			this.addParentWrapper(this.element, "fkKalendarAnketaElement");
		}
		
		// akGodina2 is registered as an extra wrapper field that is filled by
		// fillUnboundWrapperFields below, not read as a column.
		akGodina2 = new SmallintField(this, "akGodina2", "", "", "###0", 1,
			false, true);
		this.addWrapperField(akGodina2);
		
		// These three calls come last, after every parent wrapper and the extra field are
		// registered on this wrapper.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * The convenience constructors delegate to the full one with no child wrapper. Each one
	 * without a toolkit and connection passes null for both, and the unnamed forms use the alias
	 * "kalendarAnketa".
	 */
	public AnketaVUWrapper(String anAlias) {
		this(anAlias, null, null, null, null);
	}

	public AnketaVUWrapper(RowWrapperExpandConstraint levels) {
		this("kalendarAnketa", null, null, null, levels);
	}

	public AnketaVUWrapper() {
		this("kalendarAnketa", null, null, null, null);
	}

	public AnketaVUWrapper(DatabaseToolkit aToolkit, Connection aConn) {
		this("kalendarAnketa", null, aToolkit, aConn, null);
	}

	public AnketaVUWrapper(DatabaseToolkit aToolkit, Connection aConn,
			RowWrapperExpandConstraint levels) {
		this("kalendarAnketa", null, aToolkit, aConn, levels);
	}
	
	/**
	 * Sets akGodina2 one above akGodina, so an akGodina of 100 gives 101. akGodina must already
	 * hold the row's value when this runs.
	 */
	public void fillUnboundWrapperFields() throws SQLException {
		akGodina2.setValue(akGodina.getIntValue() + 1);
	}
}
