/*
 * Wraps an upisGodineP row and, subject to the expand constraint, up to six parent rows: stud,
 * skolskaGodinaP, smjerP, indUpisaGodineP, statusStudijaP and tipPrijelazaP. Each accepted parent
 * is built with this wrapper as its child and linked by a foreign key named fkUpisGodineP plus the
 * parent name. Once all checks are done, the constructor installs the query-by-example manager,
 * references and default order.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.stud.UpisGodinePTable;
import isvu.db.wrapper.basic.IndUpisaGodinePWrapper;
import isvu.db.wrapper.basic.SkolskaGodinaPWrapper;
import isvu.db.wrapper.basic.SmjerPWrapper;
import isvu.db.wrapper.basic.StatusStudijaPWrapper;
import isvu.db.wrapper.basic.StudWrapper;
import isvu.db.wrapper.basic.TipPrijelazaPWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>upisGodineP</b>.
 */
public class UpisGodinePWrapper extends RowWrapper {

	public CharField JMBAG;
	public CharField matBrUstanove;
	public IntegerField sifSkolskaGodinaP;
	public IntegerField sifSmjerP;
	public IntegerField sifIndUpisaGodineP;
	public IntegerField sifStatusStudijaP;
	public IntegerField sifTipPrijelazaP;
	/**
	 * The single-type import of isvu.db.wrapper.basic.StudWrapper shadows any StudWrapper in this
	 * package. So this field is the basic-package type, unlike the stud field of
	 * StudentVUPDSWrapper.
	 */
	public StudWrapper stud;
	public SkolskaGodinaPWrapper skolskaGodinaP;
	public SmjerPWrapper smjerP;
	public IndUpisaGodinePWrapper indUpisaGodineP;
	public StatusStudijaPWrapper statusStudijaP;
	public TipPrijelazaPWrapper tipPrijelazaP;

	/**
	 * Each of the six checks is independent. A constraint that rejects, say, smjerP still lets the
	 * other five be built, and smjerP then stays null with fkUpisGodinePSmjerP never registered.
	 */
	public UpisGodinePWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new UpisGodinePTable());
		if (continueExpand("stud", constraint)) {
			stud = new StudWrapper("stud", this, toolkit, connection, constraint);
			addParentWrapper(stud, "fkUpisGodinePStud");
		}
		if (continueExpand("skolskaGodinaP", constraint)) {
			skolskaGodinaP = new SkolskaGodinaPWrapper("skolskaGodinaP", this, toolkit, connection, constraint);
			addParentWrapper(skolskaGodinaP, "fkUpisGodinePSkolskaGodinaP");
		}
		if (continueExpand("smjerP", constraint)) {
			smjerP = new SmjerPWrapper("smjerP", this, toolkit, connection, constraint);
			addParentWrapper(smjerP, "fkUpisGodinePSmjerP");
		}
		if (continueExpand("indUpisaGodineP", constraint)) {
			indUpisaGodineP = new IndUpisaGodinePWrapper("indUpisaGodineP", this, toolkit, connection, constraint);
			addParentWrapper(indUpisaGodineP, "fkUpisGodinePIndUpisaGodineP");
		}
		if (continueExpand("statusStudijaP", constraint)) {
			statusStudijaP = new StatusStudijaPWrapper("statusStudijaP", this, toolkit, connection, constraint);
			addParentWrapper(statusStudijaP, "fkUpisGodinePStatusStudijaP");
		}
		if (continueExpand("tipPrijelazaP", constraint)) {
			tipPrijelazaP = new TipPrijelazaPWrapper("tipPrijelazaP", this, toolkit, connection, constraint);
			addParentWrapper(tipPrijelazaP, "fkUpisGodinePTipPrijelazaP");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Creates a root wrapper aliased upisGodineP. Toolkit and connection stay null here and in
	 * every parent it builds.
	 */
	public UpisGodinePWrapper(RowWrapperExpandConstraint constraint) {
		this("upisGodineP", null, null, null, constraint);
	}
}
