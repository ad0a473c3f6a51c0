/*
 * Maps one row of programskiUgovor onto twenty column fields and attaches no parent wrappers, so
 * expansion ends here when another wrapper in this package reaches it. The constructor binds
 * toolkit, connection, child link and table, then creates the QBE manager over this wrapper and
 * sets references and default order. ProgramskiUgovorVUWrapper and
 * ProgramskiUgovorRazStudijWrapper both build this type as their programskiUgovor parent.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.ProgramskiUgovorTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>programskiUgovor</b>.
 */
public class ProgramskiUgovorWrapper extends RowWrapper {

	public SmallintField akGodinaDo;
	public SmallintField akGodinaOd;
	public SmallintField brECTSPart;
	public SmallintField brECTSPartInv;
	public SmallintField brECTSPartInvMir;
	public SmallintField brECTSPartMir;
	public SmallintField brECTSSubv;
	public SmallintField brECTSSubvInv;
	public SmallintField brECTSSubvInvMir;
	public SmallintField brECTSSubvMir;
	public CharField koefPartInv;
	public CharField koefPartInvMir;
	public CharField koefPartMir;
	public CharField maxKorekcija;
	public CharField nazProgramskiUgovor;
	public DecimalField pretpBrECTSuAkGod;
	public IntegerField sifProgramskiUgovor;
	public SmallintField akGodinaDo2;
	public SmallintField akGodinaOd2;
	public DecimalField iznosSubvMinistarstvo;

	public ProgramskiUgovorWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ProgramskiUgovorTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * No-argument form with alias "programskiUgovor"; this constructor never calls continueExpand,
	 * so the null constraint has no effect on what gets built.
	 */
	public ProgramskiUgovorWrapper() {
		this("programskiUgovor", null, null, null, null);
	}
}
