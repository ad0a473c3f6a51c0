/*
 * Maps a zabranaIzlPred row and joins up to three parents: statUpPred, studVU and
 * zabranaIzlPredGlava. Each is joined through its own foreign key only when continueExpand allows
 * it. The query-by-example manager, references and default ordering are set only after all three
 * are handled.
 */
package isvu.db.wrapper.ispit;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.ispit.ZabranaIzlPredTable;
import isvu.db.wrapper.basic.StatUpPredWrapper;
import isvu.db.wrapper.basic.StudVUWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>zabranaIzlPred</b>.
 */
public class ZabranaIzlPredWrapper extends RowWrapper {

	public CharField JMBAG;
	public IntegerField sifVU;
	public IntegerField sifPred;
	public SmallintField rbrIzvedba;
	public SmallintField rbrKompIzvPred;
	public SmallintField akGodina;
	public SmallintField sifStatUpPred;
	public SmallintField rbrElUAkGod;
	public StatUpPredWrapper statUpPred;
	public StudVUWrapper studVU;

	/**
	 * Declared apart from the other parents but built and joined the same way; it stays null if
	 * not expanded.
	 */
	public ZabranaIzlPredGlavaWrapper zabranaIzlPredGlava;
	/**
	 * Only this full constructor exists, so callers must supply the alias, child, toolkit,
	 * connection and constraint.
	 */
	public ZabranaIzlPredWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ZabranaIzlPredTable());
		if (continueExpand("statUpPred", constraint)) {
			statUpPred = new StatUpPredWrapper("statUpPred", this, toolkit, connection, constraint);
			addParentWrapper(statUpPred, "fkZabranaIzlPredStatUpPred");
		}
		if (continueExpand("studVU", constraint)) {
			studVU = new StudVUWrapper("studVU", this, toolkit, connection, constraint);
			addParentWrapper(studVU, "fkZabranaIzlPredStud");
		}
		if (continueExpand("zabranaIzlPredGlava", constraint)) {
			// The glava wrapper receives this wrapper as child and the same constraint, and its
			// own constructor finishes its setup before it is joined here.
			zabranaIzlPredGlava = new ZabranaIzlPredGlavaWrapper("zabranaIzlPredGlava", this, toolkit, connection, constraint);
			addParentWrapper(zabranaIzlPredGlava, "fkZabranaIzlPredGlava");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
