/*
 * Wraps one row of the izvjestajPrijavniListTemp table as a flat set of typed fields, and many of
 * these codes sit beside a matching name field, such as sifSmjer1 with nazSmjer1. No parent
 * wrapper is expanded, so the constructor binds the toolkit, connection, child link and table
 * definition and then installs the QBE manager, references and default ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.IzvjestajPrijavniListoviTempTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>izvjestajPrijavniListTemp</b>.
 */
public class IzvjestajPrijavniListoviTempWrapper extends RowWrapper {

	/**
	 * None of these fields has a parent wrapper, so each name that belongs with a code is stored
	 * directly on this row instead of being reached through a join.
	 */
	public IntegerField pkey;
	public IntegerField sifUpGod;
	public CharField JMBAG;
	public SmallintField akGodina;
	public IntegerField sifVU;
	public CharField sifOpcinaDZSVU;
	public CharField nazCentarVU;
	public SmallintField sifSmjer1;
	public CharField nazSmjer1;
	public SmallintField sifSmjer2;
	public CharField nazSmjer2;
	public SmallintField sifRazStudij;
	public CharField nazivRazinaStudija;
	public CharField imePrezStud;
	public SmallintField sifSpol;
	public SmallintField godRod;
	public CharField sifNaseljeDZSPreb;
	public CharField nazivMjestoDZSPreb;
	public CharField sifDrzavaDZSPreb;
	public CharField nazDrzavaDZSPreb;
	public CharField oznDrzavlj;
	public SmallintField sifNarod;
	public CharField nazNarod;
	public SmallintField sifStrukaZavSkola;
	public CharField nazStrukaZavSkola;
	public SmallintField godZavSkola;
	public CharField sifDrzavaDZSSkola;
	public SmallintField nacinStudiranja;
	public SmallintField ponovniUpis;
	public SmallintField godPrvogUpisa;
	public SmallintField paralelnoStudiranje;
	public SmallintField sifZanimanjeRod;
	public SmallintField sifZanimanjeStud;
	public SmallintField sifPolUZanRod;
	public SmallintField sifPolUZanStud;
	public SmallintField primaStipendiju;
	public SmallintField sifPostignutoObrazovanjeOtac;
	public SmallintField sifPostignutoObrazovanjeMajka;
	public SmallintField ECTSUkupno;
	public SmallintField ECTSPrethodnaGodina;

	/**
	 * This is the only constructor, so every caller gives the alias, child, toolkit, connection
	 * and constraint itself; no default alias is filled in.
	 */
	public IzvjestajPrijavniListoviTempWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new IzvjestajPrijavniListoviTempTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
