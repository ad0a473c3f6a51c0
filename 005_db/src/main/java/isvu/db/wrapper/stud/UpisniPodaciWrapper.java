/*
 * Wraps an upisniPodaci row of eight columns, with no parent wrappers. The constructor binds
 * UpisniPodaciTable and then sets up the query-by-example manager, references and default order.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.UpisniPodaciTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>upisniPodaci</b>.
 */
public class UpisniPodaciWrapper extends RowWrapper {

	public SmallintField akGodinaOd;
	public CharField oznNacIzvStudij;
	public SmallintField akGodinaDo;
	public SmallintField nastGodina;
	public CharField nazElUstNastUk;
	public CharField nazElUstNastUpisan;
	public CharField ukupnoElUstNast;
	public CharField upisanElUstNast;

	public UpisniPodaciWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new UpisniPodaciTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * No-argument form for a root wrapper aliased upisniPodaci. Every other argument, the
	 * constraint included, is null and goes unused for expansion.
	 */
	public UpisniPodaciWrapper() {
		this("upisniPodaci", null, null, null, null);
	}
}
