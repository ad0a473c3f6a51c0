/*
 * Wraps one row of the clanRadnoTijelo table, which links a person to a working body. The
 * constructor can expand two parents, the person and the working body (RadnoTijeloWrapper). Each
 * is gated by continueExpand under its own alias. The person parent is registered under the alias
 * "vOsobaPub", not "osoba", so constraints must use that name to include or exclude it.
 */
package isvu.db.wrapper.zavrsetakstudijpds;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.zavrsetakstudijpds.ClanRadnoTijeloTable;
import isvu.db.wrapper.basic.OsobaWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>clanRadnoTijelo</b>.
 */
public class ClanRadnoTijeloWrapper extends RowWrapper {

	public IntegerField sifRadnoTijelo;
	public CharField oznOsoba;
	public DateField datumOd;
	public CharField predsjednikRadnogTijela;
	public SmallintField rbrClanRadnoTijelo;
	public DateField datumDo;
	public OsobaWrapper osoba;
	public RadnoTijeloWrapper radnoTijelo;

	public ClanRadnoTijeloWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ClanRadnoTijeloTable());
		// The alias "vOsobaPub" is used both for the expansion check and as the new wrapper's
		// alias. It differs from the field name osoba.
		if (continueExpand("vOsobaPub", constraint)) {
			osoba = new OsobaWrapper("vOsobaPub", this, toolkit, connection, constraint);
			addParentWrapper(osoba, "fkClanRadnoTijeloOsoba");
		}
		// RadnoTijeloWrapper in turn may expand vrRadnoTijeloVU and smjer under the same
		// constraint, so one constraint controls the whole chain.
		if (continueExpand("radnoTijelo", constraint)) {
			radnoTijelo = new RadnoTijeloWrapper("radnoTijelo", this, toolkit, connection, constraint);
			addParentWrapper(radnoTijelo, "fkClanRadnoTijeloRadnoTijelo");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Root constructor with the alias "clanRadnoTijelo".
	 */
	public ClanRadnoTijeloWrapper(RowWrapperExpandConstraint constraint) {
		this("clanRadnoTijelo", null, null, null, constraint);
	}
}
