/*
 * Maps one row of izvjestajPPUVisaGodina55 to typed fields: student identity, sifSmjerUpisnik and
 * the year fields, plus the decimal fields osvojioECTSUkupno, osvojioECTSuPAG and
 * brojGodinaMirovanja. No parent wrappers are attached, so construction is table setup followed by
 * the query-by-example manager, references and default ordering.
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

import isvu.db.table.stud.IzvjestajPPUVisaGodina55Table;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>izvjestajPPUVisaGodina55</b>.
 */
public class IzvjestajPPUVisaGodina55Wrapper extends RowWrapper {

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
	 * Use this form when the wrapper is nested under another one; childWrapper is the wrapper that
	 * expanded to it, as the other wrappers here pass this.
	 */
	public IzvjestajPPUVisaGodina55Wrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new IzvjestajPPUVisaGodina55Table());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * The alias is the table name; toolkit, connection and child wrapper are null.
	 */
	public IzvjestajPPUVisaGodina55Wrapper(RowWrapperExpandConstraint constraint) {
		this("izvjestajPPUVisaGodina55", null, null, null, constraint);
	}
}
