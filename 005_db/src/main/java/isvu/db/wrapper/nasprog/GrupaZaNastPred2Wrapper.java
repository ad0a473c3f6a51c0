/*
 * Wraps a row of grupaZaNastPred under the alias grupaZaNastPred2: a teaching group for one course
 * delivery in a year. It can attach four parents: the group head (GrupaZaNastPredGlavaWrapper),
 * two teaching types (both VrNastVUWrapper), and a language (JezikWrapper). The head can itself
 * expand to the course delivery and the organisational unit, so this wrapper may create a chain of
 * several levels under one constraint.
 */
package isvu.db.wrapper.nasprog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.nasprog.GrupaZaNastPredTable;
import isvu.db.wrapper.basic.JezikWrapper;
import isvu.db.wrapper.basic.VrNastVUWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>grupaZaNastPred</b>.
 */
public class GrupaZaNastPred2Wrapper extends RowWrapper {

	/**
	 * oznVrNast is the group's own teaching type and oznVrNastNad is the parent type; each backs
	 * one of the two VrNastVUWrapper joins.
	 */
	public CharField oznVrNast;
	public CharField oznGrupa;
	public IntegerField sifVU;
	public IntegerField sifPred;
	public SmallintField rbrIzvedba;
	public SmallintField rbrKompIzvPred;
	public SmallintField akGodina;
	public SmallintField rbrElUstNast;
	public CharField oznVrNastNad;
	public CharField oznJezik;
	public VrNastVUWrapper vrNastVU;
	/**
	 * Same class as vrNastVU but a separate parent under its own alias, so the two joins must not
	 * share an alias.
	 */
	public VrNastVUWrapper nadVrNastVU;
	public JezikWrapper jezik;
	public GrupaZaNastPredGlavaWrapper grupaZaNastPredGlava;

	public GrupaZaNastPred2Wrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new GrupaZaNastPredTable());
		// The head is created first; it then adds its own parents and its computed akGodina2 field
		// before the other parents here are built.
		if (continueExpand("grupaZaNastPredGlava", constraint)) {
			grupaZaNastPredGlava = new GrupaZaNastPredGlavaWrapper("grupaZaNastPredGlava", this, toolkit, connection, constraint);
			addParentWrapper(grupaZaNastPredGlava, "fkGrupaZaNastPredGrupaZaNastPredGlava");
		}
		if (continueExpand("vrNastVU", constraint)) {
			vrNastVU = new VrNastVUWrapper("vrNastVU", this, toolkit, connection, constraint);
			addParentWrapper(vrNastVU, "fkGrupaZaNastPredVrNastVU");
		}
		// nadVrNastVU and vrNastVU are checked separately against the constraint, so either
		// teaching-type join can be missing.
		if (continueExpand("nadVrNastVU", constraint)) {
			nadVrNastVU = new VrNastVUWrapper("nadVrNastVU", this, toolkit, connection, constraint);
			addParentWrapper(nadVrNastVU, "fkGrupaZaNastPredNadVrNastVU");
		}
		// The language parent is last; if it is skipped, only the raw oznJezik code is present.
		if (continueExpand("jezik", constraint)) {
			jezik = new JezikWrapper("jezik", this, toolkit, connection, constraint);
			addParentWrapper(jezik, "fkGrupaZaNastPredJezik");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias grupaZaNastPred2. Its null toolkit and connection pass down
	 * through all four parents and their own parents.
	 */
	public GrupaZaNastPred2Wrapper(RowWrapperExpandConstraint constraint) {
		this("grupaZaNastPred2", null, null, null, constraint);
	}
}
