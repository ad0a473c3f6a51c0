/*
 * Wraps one row of a current financing decision. It has two optional parents: the year-enrolment
 * record and the financing basis. Each parent is created only when continueExpand accepts its
 * alias, then registered under its foreign key name. The QBE manager, references and default
 * ordering follow.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.RjesFinTrenutniTable;
import isvu.db.wrapper.basic.TemeljFinStudijWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>rjesFinTrenutni</b>.
 */
public class RjesFinTrenutniWrapper extends RowWrapper {

	public IntegerField genBrojRjesenje;
	public IntegerField sifTemeljFinNovo;
	public IntegerField sifUpGodStari;
	public CharField brojRjesenje;
	public DateField datumRjesenje;
	public CharField opisTemeljFinUnbound;
	public CharField oznVrstaRjesFin;
	public IntegerField sifTemeljFinUnbound;
	public SmallintField sifTemeljFin;
	public UpisGodineWrapper upisGodine;
	public TemeljFinStudijWrapper temeljFinStudij;

	public RjesFinTrenutniWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new RjesFinTrenutniTable());
		// The year-enrolment parent receives the same constraint object, so the caller's expansion
		// limits reach it as well.
		if (continueExpand("upisGodine", constraint)) {
			upisGodine = new UpisGodineWrapper("upisGodine", this, toolkit, connection, constraint);
			addParentWrapper(upisGodine, "fkRjesFinTrenutniUpisGodine");
		}
		// Independent of the check above: the financing basis can be built whether or not
		// upisGodine was.
		if (continueExpand("temeljFinStudij", constraint)) {
			temeljFinStudij = new TemeljFinStudijWrapper("temeljFinStudij", this, toolkit, connection, constraint);
			addParentWrapper(temeljFinStudij, "fkRjesFinTrenutniTemeljFinStudij");
		}
		// Comes after both optional parents, so setup sees only those actually added.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public RjesFinTrenutniWrapper(RowWrapperExpandConstraint constraint) {
		// The alias is fixed to the table name; the child, toolkit and connection are null.
		this("rjesFinTrenutni", null, null, null, constraint);
	}
}
