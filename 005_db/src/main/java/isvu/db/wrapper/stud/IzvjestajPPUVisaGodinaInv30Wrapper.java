/*
 * Maps one row of izvjestajPPUVisaGodinaInv30 with the same field set as the 55 variant: identity
 * and study fields, akGodinaUpisStudijPPU, and the decimal fields osvojioECTSUkupno,
 * osvojioECTSuPAG and brojGodinaMirovanja. It defines no parents, so the constraint is never
 * consulted, and construction ends with the QBEManager, references and default ordering.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.IzvjestajPPUVisaGodinaInv30Table;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>izvjestajPPUVisaGodinaInv30</b>.
 */
public class IzvjestajPPUVisaGodinaInv30Wrapper extends RowWrapper {

	public CharField prezStud;
	public CharField imeStud;
	public IntegerField sifVU;
	public SmallintField akGodina;
	public CharField JMBAG;
	public CharField OIB;
	public IntegerField sifSmjerUpisnik;
	public SmallintField akGodinaUpisStudijPPU;
	public DecimalField osvojioECTSUkupno;
	public DecimalField osvojioECTSuPAG;
	public DecimalField brojGodinaMirovanja;

	/**
	 * childWrapper is null for a top-level query; otherwise it is the wrapper that expanded into
	 * this one.
	 */
	public IzvjestajPPUVisaGodinaInv30Wrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new IzvjestajPPUVisaGodinaInv30Table());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Standalone form: the alias equals the table name and all other context is null.
	 */
	public IzvjestajPPUVisaGodinaInv30Wrapper(RowWrapperExpandConstraint constraint) {
		this("izvjestajPPUVisaGodinaInv30", null, null, null, constraint);
	}
}
