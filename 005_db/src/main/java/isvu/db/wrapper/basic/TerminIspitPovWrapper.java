/*
 * Wraps one row of terminIspitPov and can attach up to three parents: a DvoranaWrapper, an
 * OsobaWrapper and an IspitGrupaWrapper. Each parent is tested with continueExpand and, if
 * allowed, built with this wrapper as its child and the shared constraint. It is then registered
 * under its foreign key name. After all three checks, the constructor creates the QBEManager and
 * sets references and default ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.TerminIspitPovTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>terminIspitPov</b>.
 */
public class TerminIspitPovWrapper extends RowWrapper {

	public IntegerField sifTerminIspitPov;
	public IntegerField sifDvorana;
	public IntegerField sifIspitGrupa;
	public DateField datumIspit;
	public CharField objavRaspIspitPov;
	public CharField opisMjestoIspitPov;
	public CharField satIspitOd;
	public CharField oznOsobaOdluka;
	public DateField datumOdluka;
	/**
	 * Null unless the dvorana relation was expanded.
	 */
	public DvoranaWrapper dvorana;
	/**
	 * The person link is named osobaOdluka, not osoba, both as the field and as the relation name
	 * and alias, so a constraint must use osobaOdluka to reach it.
	 */
	public OsobaWrapper osobaOdluka;
	/**
	 * Null unless the ispitGrupa relation was expanded.
	 */
	public IspitGrupaWrapper ispitGrupa;

	public TerminIspitPovWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new TerminIspitPovTable());
		if (continueExpand("dvorana", constraint)) {
			dvorana = new DvoranaWrapper("dvorana", this, toolkit, connection, constraint);
			addParentWrapper(dvorana, "fkTerminIspitPovDvorana");
		}
		if (continueExpand("osobaOdluka", constraint)) {
			osobaOdluka = new OsobaWrapper("osobaOdluka", this, toolkit, connection, constraint);
			addParentWrapper(osobaOdluka, "fkTerminIspitPovOsobaOdluka");
		}
		if (continueExpand("ispitGrupa", constraint)) {
			ispitGrupa = new IspitGrupaWrapper("ispitGrupa", this, toolkit, connection, constraint);
			addParentWrapper(ispitGrupa, "fkTerminIspitPovIspitGrupa");
		}
		// Runs only after all parents have been added or skipped, so the QBEManager is created
		// with the final set of attached wrappers.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias terminIspitPov and no child, toolkit or connection.
	 */
	public TerminIspitPovWrapper(RowWrapperExpandConstraint constraint) {
		this("terminIspitPov", null, null, null, constraint);
	}
}
