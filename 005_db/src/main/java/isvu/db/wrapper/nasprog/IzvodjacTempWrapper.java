/*
 * Wraps a row of izvodjacTemp, a flat row that links a subject execution, a component, a teaching
 * type and a person. Depending on the constraint, it attaches an AllOsobaUstPubWrapper and a
 * VrNastVUWrapper as parent wrappers through the foreign keys fkIzvodjacAllOsobaUstPub and
 * fkIzvodjacVrNastVU. The rest of the setup follows the same fixed order used by the other
 * wrappers in this package.
 */
package isvu.db.wrapper.nasprog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.nasprog.IzvodjacTempTable;
import isvu.db.wrapper.basic.AllOsobaUstPubWrapper;
import isvu.db.wrapper.basic.VrNastVUWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>izvodjacTemp</b>.
 */
public class IzvodjacTempWrapper extends RowWrapper {

	public IntegerField sifPred;
	public IntegerField sifVU;
	public SmallintField akGodina;
	public SmallintField rbrIzvedba;
	public SmallintField rbrKompIzvPred;
	public SmallintField rbrElUstNast;
	public SmallintField akGodinaIzvKom;
	public CharField oznVrNast;
	public CharField oznOsoba;
	public SmallintField rbrNositelj;
	public IntegerField pkey;
	public AllOsobaUstPubWrapper allOsobaUstPub;
	public VrNastVUWrapper vrNastVU;

	public IzvodjacTempWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new IzvodjacTempTable());
		// Each parent is checked on its own. A constraint can therefore expand the person, the
		// teaching type, both or neither, and a field that is not expanded stays null.
		if (continueExpand("allOsobaUstPub", constraint)) {
			allOsobaUstPub = new AllOsobaUstPubWrapper("allOsobaUstPub", this, toolkit, connection, constraint);
			addParentWrapper(allOsobaUstPub, "fkIzvodjacAllOsobaUstPub");
		}
		if (continueExpand("vrNastVU", constraint)) {
			vrNastVU = new VrNastVUWrapper("vrNastVU", this, toolkit, connection, constraint);
			addParentWrapper(vrNastVU, "fkIzvodjacVrNastVU");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Uses the alias izvodjacTemp and passes null for the child wrapper, toolkit and connection.
	 */
	public IzvodjacTempWrapper(RowWrapperExpandConstraint constraint) {
		this("izvodjacTemp", null, null, null, constraint);
	}
}
