/*
 * Wraps one row of the paramVrDokum table. The constructor may attach a ParamDokumentWrapper and a
 * VrDokumWrapper as parents, each under its own foreign-key name and each checked separately
 * against the constraint. It then sets up query-by-example, references and ordering. The
 * no-argument form passes null for everything except the alias.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.ParamVrDokumTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>paramVrDokum</b>.
 */
public class ParamVrDokumWrapper extends RowWrapper {

	public SmallintField sifVrDokum;
	public IntegerField sifVrParam;
	public CharField nazVrParam;
	/**
	 * Null unless "paramDokument" was expanded; ParamDokumentWrapper expands nothing further.
	 */
	public ParamDokumentWrapper paramDokument;
	public VrDokumWrapper vrDokum;

	public ParamVrDokumWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ParamVrDokumTable());
		if (continueExpand("paramDokument", constraint)) {
			paramDokument = new ParamDokumentWrapper("paramDokument", this, toolkit, connection, constraint);
			addParentWrapper(paramDokument, "fkParamVrDokumParamDokument");
		}
		// Independent of the previous check, so either parent can be present without the other.
		if (continueExpand("vrDokum", constraint)) {
			vrDokum = new VrDokumWrapper("vrDokum", this, toolkit, connection, constraint);
			addParentWrapper(vrDokum, "fkParamVrDokumVrDokum");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public ParamVrDokumWrapper() {
		this("paramVrDokum", null, null, null, null);
	}
}
