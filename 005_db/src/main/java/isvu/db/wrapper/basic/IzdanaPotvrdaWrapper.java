/*
 * Maps one row of izdanaPotvrda onto typed column fields and, as the expand constraint allows,
 * links up to five parent-row wrappers through named foreign keys. The constructor first binds the
 * toolkit, connection, child link and table. It then builds each permitted parent, passing itself
 * as that parent's child along with the same constraint, so expansion can continue further up.
 * Only after that does it install the QBE manager, references and default ordering.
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
import hr.fer.zpm.db.wrapper.TimestampField;

import isvu.db.table.basic.IzdanaPotvrdaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>izdanaPotvrda</b>.
 */
public class IzdanaPotvrdaWrapper extends RowWrapper {

	public CharField JMBAG;
	public SmallintField akGodina;
	public LongvarcharField dopunskiTekst;
	public CharField ispisNepolozPredmeta;
	public CharField oznJezik;
	public SmallintField rbrPotvrda;
	public IntegerField sifPotvrda;
	public IntegerField sifSvrhaPotvrde;
	public IntegerField sifVU;
	public TimestampField vrijeme;
	public CharField paralelniStudij;
	/**
	 * Each parent wrapper field stays null unless continueExpand allowed it in the constructor, so
	 * code that reads studStudijVU, jezik, orgJed, potvrda or svrhaPotvrde has to check for null
	 * first.
	 */
	public StudStudijVUWrapper studStudijVU;
	public JezikWrapper jezik;
	public OrgJedWrapper orgJed;
	public PotvrdaWrapper potvrda;
	public SvrhaPotvrdeWrapper svrhaPotvrde;

	public IzdanaPotvrdaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new IzdanaPotvrdaTable());
		if (continueExpand("studStudijVU", constraint)) {
			studStudijVU = new StudStudijVUWrapper("studStudijVU", this, toolkit, connection, constraint);
			addParentWrapper(studStudijVU, "fkIzdanaPotvrdaStudStudijVU");
		}
		if (continueExpand("jezik", constraint)) {
			jezik = new JezikWrapper("jezik", this, toolkit, connection, constraint);
			addParentWrapper(jezik, "fkIzdanaPotvrdaJezik");
		}
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkIzdanaPotvrdaOrgJed");
		}
		if (continueExpand("potvrda", constraint)) {
			potvrda = new PotvrdaWrapper("potvrda", this, toolkit, connection, constraint);
			addParentWrapper(potvrda, "fkIzdanaPotvrdaPotvrda");
		}
		if (continueExpand("svrhaPotvrde", constraint)) {
			svrhaPotvrde = new SvrhaPotvrdeWrapper("svrhaPotvrde", this, toolkit, connection, constraint);
			addParentWrapper(svrhaPotvrde, "fkIzdanaPotvrdaSvrhaPotvrde");
		}
		// These three calls come after every permitted parent has been attached, so they run on
		// this wrapper with whichever parents the checks above added.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public IzdanaPotvrdaWrapper(RowWrapperExpandConstraint constraint) {
		// Top-level form: the table name serves as the alias, and child, toolkit and connection
		// are null, while the given constraint still decides which parents are built.
		this("izdanaPotvrda", null, null, null, constraint);
	}
}
