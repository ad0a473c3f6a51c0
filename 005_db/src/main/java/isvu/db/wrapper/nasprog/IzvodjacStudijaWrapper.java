/*
 * Wraps a row of izvodjacStudija, which names the organisational unit that delivers a study
 * element. Depending on the expansion constraint, it attaches up to two parent wrappers: an
 * OrgJedWrapper through fkIzvodjacStudijaOrgJed and a SmjerWrapper through fkIzvodjacStudijaSmjer.
 * Both parent wrappers are registered before the QBE manager, references and default ordering are
 * set up.
 */
package isvu.db.wrapper.nasprog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.nasprog.IzvodjacStudijaTable;
import isvu.db.wrapper.basic.OrgJedWrapper;
import isvu.db.wrapper.basic.SmjerWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>izvodjacStudija</b>.
 */
public class IzvodjacStudijaWrapper extends RowWrapper {

	public IntegerField sifOrgJed;
	public SmallintField sifSmjer;
	public IntegerField sifVU;
	public OrgJedWrapper orgJed;
	/** Element strukture studija (glava okvira izvođača studija). */
	public SmjerWrapper izvodjacStudijaGlava;

	public IzvodjacStudijaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new IzvodjacStudijaTable());
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkIzvodjacStudijaOrgJed");
		}
		// The constraint is checked under the name izvodjacStudijaGlava, not smjer, and the parent
		// wrapper is given that same name as its alias. Any constraint that should reach this
		// parent must therefore use that name.
		if (continueExpand("izvodjacStudijaGlava", constraint)) {
			izvodjacStudijaGlava = new SmjerWrapper("izvodjacStudijaGlava", this, toolkit, connection, constraint);
			addParentWrapper(izvodjacStudijaGlava, "fkIzvodjacStudijaSmjer");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Convenience form with no toolkit, connection or child wrapper. Only the expansion constraint
	 * comes from the caller.
	 */
	public IzvodjacStudijaWrapper(RowWrapperExpandConstraint constraint) {
		// forme ga vežu pod nazivom izvodjacStudija2 (uz glavu izvodjacStudijaGlava)
		this("izvodjacStudija2", null, null, null, constraint);
	}
}
