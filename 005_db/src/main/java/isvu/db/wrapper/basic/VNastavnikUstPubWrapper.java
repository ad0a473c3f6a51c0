/*
 * Describes one row of the vNastavnikUstPub table and can attach one VNastavnikPubWrapper parent
 * through a foreign key, passing itself as that parent's child along with the same toolkit,
 * connection and constraint. The parent is added before the QBEManager is built.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.VNastavnikUstPubTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>vNastavnikUstPub</b>.
 */
public class VNastavnikUstPubWrapper extends RowWrapper {

	public CharField aktivna;
	public DateField datVrijediDo;
	public CharField emailOsobaUst;
	public IntegerField sifOrgJed;
	public CharField statOsobaUst;
	public CharField telOsobaUst;
	public CharField urlOsobaUst;
	public CharField oznOsoba;
	public IntegerField sifUstanova;
	/**
	 * Stays null unless the constructor's continueExpand check for vNastavnikPub succeeds.
	 */
	public VNastavnikPubWrapper vNastavnikPub;

	public VNastavnikUstPubWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new VNastavnikUstPubTable());
		// VNastavnikPubWrapper attaches no parents of its own, so expansion stops one level up
		// from here.
		if (continueExpand("vNastavnikPub", constraint)) {
			vNastavnikPub = new VNastavnikPubWrapper("vNastavnikPub", this, toolkit, connection, constraint);
			addParentWrapper(vNastavnikPub, "fkVNastavnikUstPubVNastavnikPub");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
