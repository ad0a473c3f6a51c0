/*
 * Maps one row of ponudaMentorSmjer and can attach an OsobaUstWrapper parent by
 * fkPonudaMentorSmjerOsobaUst and a DiplSmjerGlavaWrapper parent by
 * fkPonudaMentorSmjerDiplSmjerGlava. The constructor sets context and table, adds whichever
 * parents the constraint allows, and then builds query-by-example support, references and default
 * ordering.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.PonudaMentorSmjerTable;
import isvu.db.wrapper.basic.OsobaUstWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>ponudaMentorSmjer</b>.
 */
public class PonudaMentorSmjerWrapper extends RowWrapper {

	public IntegerField sifVU;
	public SmallintField sifSmjer;
	public SmallintField akGodina;
	public CharField oznOsoba;
	public OsobaUstWrapper osobaUst;

	/**
	 * Comes from this package without an import; null unless expansion reaches diplSmjerGlava.
	 */
	public DiplSmjerGlavaWrapper diplSmjerGlava;
	public PonudaMentorSmjerWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PonudaMentorSmjerTable());
		// Parents are checked in a fixed order, osobaUst and then diplSmjerGlava, each
		// independently of the other.
		if (continueExpand("osobaUst", constraint)) {
			osobaUst = new OsobaUstWrapper("osobaUst", this, toolkit, connection, constraint);
			addParentWrapper(osobaUst, "fkPonudaMentorSmjerOsobaUst");
		}
		if (continueExpand("diplSmjerGlava", constraint)) {
			diplSmjerGlava = new DiplSmjerGlavaWrapper("diplSmjerGlava", this, toolkit, connection, constraint);
			addParentWrapper(diplSmjerGlava, "fkPonudaMentorSmjerDiplSmjerGlava");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Standalone form: the alias is the table name and the remaining context is null.
	 */
	public PonudaMentorSmjerWrapper(RowWrapperExpandConstraint constraint) {
		this("ponudaMentorSmjer", null, null, null, constraint);
	}
}
