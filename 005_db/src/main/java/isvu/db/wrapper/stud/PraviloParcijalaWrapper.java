/*
 * Maps one row of praviloParcijala, holding minECTSBod and maxECTSBod alongside sifVU, sifSmjer,
 * akGodina and rbrElUstNast. When the constraint allows, it attaches a SmjerWrapper parent by
 * fkPraviloParcijalaSmjer before setting up the QBEManager, references and default ordering.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.PraviloParcijalaTable;
import isvu.db.wrapper.basic.SmjerWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>praviloParcijala</b> (pravilo parcijalnog upisa semestra).
 */
public class PraviloParcijalaWrapper extends RowWrapper {

	public IntegerField sifVU;
	public SmallintField sifSmjer;
	public SmallintField akGodina;
	public SmallintField rbrElUstNast;
	public DecimalField minECTSBod;
	public DecimalField maxECTSBod;
	/**
	 * Null when continueExpand declines smjer; otherwise it is built with this wrapper as child
	 * and the same constraint.
	 */
	public SmjerWrapper smjer;

	public PraviloParcijalaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PraviloParcijalaTable());
		if (continueExpand("smjer", constraint)) {
			smjer = new SmjerWrapper("smjer", this, toolkit, connection, constraint);
			addParentWrapper(smjer, "fkPraviloParcijalaSmjer");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * The alias is the table name; all other context is null.
	 */
	public PraviloParcijalaWrapper(RowWrapperExpandConstraint constraint) {
		this("praviloParcijala", null, null, null, constraint);
	}
}
