/*
 * Wraps one row of the ogranOsoba table together with the rows it points to. The constructor binds
 * the table first. Then, only where the expand constraint allows, it attaches a
 * VOsobaUstPubWrapper and a PraviloRaspWrapper as parents, each under its own foreign-key name.
 * The query-by-example manager, references and default ordering are set up last.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.OgranOsobaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>ogranOsoba</b>.
 */
public class OgranOsobaWrapper extends RowWrapper {

	public CharField oznOsoba;
	public IntegerField sifPravilo;
	public IntegerField sifVU;
	public IntegerField sifUstanova;
	/**
	 * Stays null unless continueExpand accepted "vOsobaUstPub", the same string that becomes this
	 * parent's alias.
	 */
	public VOsobaUstPubWrapper vOsobaUstPub;

	public isvu.db.wrapper.raspored.PraviloRaspWrapper praviloRasp;
	public OgranOsobaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new OgranOsobaTable());
		if (continueExpand("vOsobaUstPub", constraint)) {
			vOsobaUstPub = new VOsobaUstPubWrapper("vOsobaUstPub", this, toolkit, connection, constraint);
			addParentWrapper(vOsobaUstPub, "fkOgranOsobaVOsobaUstPub");
		}
		if (continueExpand("praviloRasp", constraint)) {
			praviloRasp = new isvu.db.wrapper.raspored.PraviloRaspWrapper("praviloRasp", this, toolkit, connection, constraint);
			addParentWrapper(praviloRasp, "fkOgranOsobaPraviloRasp");
		}
		// These three calls come after both optional parents, so the parent fields already hold
		// their final values here, null where expansion was refused.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form: alias "ogranOsoba" with null child, toolkit and connection, so only the
	 * expand constraint comes from the caller.
	 */
	public OgranOsobaWrapper(RowWrapperExpandConstraint constraint) {
		this("ogranOsoba", null, null, null, constraint);
	}
}
