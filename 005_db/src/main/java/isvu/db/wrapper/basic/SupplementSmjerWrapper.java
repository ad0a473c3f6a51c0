/*
 * Wraps one row of supplementSmjer, a table of many char and long-text columns, and can attach two
 * parent wrappers: SmjerWrapper and JezikWrapper. Each parent is created only when continueExpand
 * allows its relation name. Each is built with this wrapper as its child and the same constraint,
 * and is registered under its own foreign key name. After both checks, the constructor attaches
 * the QBEManager, references and default ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.LongvarcharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.SupplementSmjerTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>supplementSmjer</b>.
 */
public class SupplementSmjerWrapper extends RowWrapper {

	public IntegerField sifVU;
	public SmallintField sifSmjer;
	public CharField oznJezik;
	public CharField izdajeInstNaziv;
	public LongvarcharField izdajeInstPravniStatusInst;
	public LongvarcharField izdajeInstPravniStatusStud;
	public CharField izvodiInstNaziv;
	public LongvarcharField izvodiInstPravniStatusInst;
	public LongvarcharField izvodiInstPravniStatusStud;
	public CharField jeziciStudija;
	public CharField razinaKvalifikacije;
	public CharField predvidjenoTrajanjeStudija;
	public CharField potrebnaObrazovnaRazina;
	public CharField nacinIzvodjenjaStudija;
	public LongvarcharField zahtjeviStudija;
	public LongvarcharField sustavOcjenjivanja;
	public LongvarcharField pristupDaljnjemStudiju;
	public LongvarcharField profesionalniStatus;
	public LongvarcharField ostaliIzvori;
	/**
	 * Null unless the smjer relation was expanded.
	 */
	public SmjerWrapper smjer;
	/**
	 * Null unless the jezik relation was expanded; the two checks are independent, so either, both
	 * or neither parent may be present.
	 */
	public JezikWrapper jezik;

	public SupplementSmjerWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new SupplementSmjerTable());
		// The string tested here is also the alias given to the parent, so the relation name and
		// the alias always match.
		if (continueExpand("smjer", constraint)) {
			smjer = new SmjerWrapper("smjer", this, toolkit, connection, constraint);
			addParentWrapper(smjer, "fkSupplementSmjerSmjer");
		}
		if (continueExpand("jezik", constraint)) {
			jezik = new JezikWrapper("jezik", this, toolkit, connection, constraint);
			addParentWrapper(jezik, "fkSupplementSmjerJezik");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias supplementSmjer and no child, toolkit or connection; only the
	 * constraint decides which parents get built.
	 */
	public SupplementSmjerWrapper(RowWrapperExpandConstraint constraint) {
		this("supplementSmjer", null, null, null, constraint);
	}
}
