/*
 * Maps one row of the restInfSustav table onto typed public field objects and can attach the
 * owning organisational unit as a parent through an OrgJedWrapper joined by fkRestInfSustavOrgjed.
 * The only constructor takes a child wrapper, toolkit and connection, so this wrapper is built
 * either by a caller that already holds those or as a parent inside another wrapper's constructor.
 */
package isvu.db.wrapper.koordinator;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.koordinator.RestInfSustavTable;
import isvu.db.wrapper.basic.OrgJedWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>restInfSustav</b>.
 */
public class RestInfSustavWrapper extends RowWrapper {

	public IntegerField sifRIS;
	public CharField nazivRIS;
	public CharField tipRIS;
	public CharField kraticaRIS;
	public CharField kratkiOpisRIS;
	public CharField dugiOpisRIS;
	public CharField infoURLRIS;
	public IntegerField sifVlasnikRIS;
	public CharField loginRIS;
	public CharField rasponIP;
	public CharField emailKontakt;
	public CharField telKontakt;
	public CharField omogucenOdVlasnika;
	public CharField omogucenOdCP;
	public CharField objavljen;
	public OrgJedWrapper orgJed;

	public RestInfSustavWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new RestInfSustavTable());
		// The same name is used for the constraint check and the parent alias. When the check
		// fails, orgJed stays null, so code that reads it must test for null first.
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkRestInfSustavOrgjed");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
