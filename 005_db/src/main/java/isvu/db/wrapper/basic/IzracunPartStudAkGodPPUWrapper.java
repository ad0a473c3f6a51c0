/*
 * Wraps a row of izracunPartStudAkGodPPU as a wide set of typed column fields and can attach up to
 * nine parent wrappers, each through its own named foreign key. Besides the bound columns it holds
 * one derived field, akGodina2, which the constructor creates and registers before any parent is
 * expanded and which fillUnboundWrapperFields computes from akGodina. Parent expansion follows the
 * usual pattern: each permitted parent receives this wrapper as its child and the same constraint,
 * and the QBE manager, references and default ordering are set last.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.IzracunPartStudAkGodPPUTable;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Omotač retka tablice <b>izracunPartStudAkGodPPU</b>.
 */
public class IzracunPartStudAkGodPPUWrapper extends RowWrapper {

	public DecimalField ECTSzaIzracun;
	public CharField JMBAG;
	public SmallintField akGodina;
	public DecimalField bodoviIliProsjekZaKorekciju;
	public SmallintField brojSubvencioniranihGodina;
	public DateField datumIzracuna;
	public CharField iznimnoUspjesan;
	public DecimalField iznosParticipacije;
	public CharField koristiInvaliditet;
	public CharField maturiraoPrije5;
	public DecimalField maxIznosParticipacijeZaStudenta;
	public CharField maxVrijemeStudiranjaStudija;
	public CharField mirovanje1SemPAG;
	public SmallintField nastGodina;
	public DecimalField nijeOsvojioECTSuPAG;
	public DecimalField oslobodjenPoOdluci;
	public DecimalField osvojioECTSuPAG;
	public CharField porukaIzracuna;
	public SmallintField postotakKorekcijaZaStudenta;
	public CharField prethAkGodina;
	public CharField prethAkGodina2;
	public DecimalField puniIznosParticipacije;
	public SmallintField rbrStudijPPU;
	public IntegerField sifIndUpis;
	public IntegerField sifProgramskiUgovor;
	public SmallintField sifRazStudij;
	public SmallintField sifSmjer;
	public SmallintField sifSmjer2;
	public SmallintField sifTemeljFin;
	public IntegerField sifVU;
	public CharField smjerSTEM;
	public CharField smjerSTEM2;
	public CharField starijiOd25;
	public CharField subvencioniranNaDrugomVU;
	public SmallintField trajanjeStudiranjaStudija;
	public CharField vecStudirao;
	public CharField vrKorekcija;
	public DecimalField vrijednostBoda;
	public IntegerField sifProgramskiUgovorVU;
	public IntegerField sifVU2;
	public IntegerField sifZnanstvenoPodrucje;
	public IntegerField sifZnanstvenoPodrucje2;
	/**
	 * Derived field with no column of its own: it is created in the constructor and given a value
	 * only by fillUnboundWrapperFields, so it holds nothing computed until that method has run.
	 */
	public SmallintField akGodina2;
	public StudStudijVUPPUWrapper studStudijVUPPU;
	public IndUpisWrapper indUpis;
	public ProgramskiUgovorVUWrapper programskiUgovorVU;
	public TemeljFinStudijWrapper temeljFinStudij;
	public OrgJedWrapper orgJed;
	public SmjerWrapper smjer;
	public SmjerWrapper smjer2;
	public ZnanstvenoPodrucjeWrapper znanstvenoPodrucje;
	public ZnanstvenoPodrucjeWrapper znanstvenoPodrucje2;

	public IzracunPartStudAkGodPPUWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new IzracunPartStudAkGodPPUTable());
		// akGodina2 is created and registered with addWrapperField before the parents are expanded
		// and before the QBE manager is built, so it is already part of this wrapper when those
		// later steps run.
		akGodina2 = new SmallintField(this, "akGodina2", "", "", "###0", 1, false, true);
		addWrapperField(akGodina2);
		if (continueExpand("studStudijVUPPU", constraint)) {
			studStudijVUPPU = new StudStudijVUPPUWrapper("studStudijVUPPU", this, toolkit, connection, constraint);
			addParentWrapper(studStudijVUPPU, "fkIzracunPartStudAkGodPPUStudStudijVUPPU");
		}
		if (continueExpand("indUpis", constraint)) {
			indUpis = new IndUpisWrapper("indUpis", this, toolkit, connection, constraint);
			addParentWrapper(indUpis, "fkIzracunPartStudAkGodPPUIndUpis");
		}
		if (continueExpand("programskiUgovorVU", constraint)) {
			programskiUgovorVU = new ProgramskiUgovorVUWrapper("programskiUgovorVU", this, toolkit, connection, constraint);
			addParentWrapper(programskiUgovorVU, "fkIzracunPartStudAkGodPPUProgramskiUgovorVU");
		}
		if (continueExpand("temeljFinStudij", constraint)) {
			temeljFinStudij = new TemeljFinStudijWrapper("temeljFinStudij", this, toolkit, connection, constraint);
			addParentWrapper(temeljFinStudij, "fkIzracunPartStudAkGodPPUTemeljFinStudij");
		}
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkIzracunPartStudAkGodPPUOrgJed");
		}
		if (continueExpand("smjer", constraint)) {
			smjer = new SmjerWrapper("smjer", this, toolkit, connection, constraint);
			addParentWrapper(smjer, "fkIzracunPartStudAkGodPPUSmjer");
		}
		// smjer and smjer2 share the SmjerWrapper type, and the separate alias and foreign key
		// name keep the two joins to that parent apart; znanstvenoPodrucje and znanstvenoPodrucje2
		// below are kept apart the same way.
		if (continueExpand("smjer2", constraint)) {
			smjer2 = new SmjerWrapper("smjer2", this, toolkit, connection, constraint);
			addParentWrapper(smjer2, "fkIzracunPartStudAkGodPPUSmjer2");
		}
		if (continueExpand("znanstvenoPodrucje", constraint)) {
			znanstvenoPodrucje = new ZnanstvenoPodrucjeWrapper("znanstvenoPodrucje", this, toolkit, connection, constraint);
			addParentWrapper(znanstvenoPodrucje, "fkIzracunPartStudAkGodPPUZnanstvenoPodrucje");
		}
		if (continueExpand("znanstvenoPodrucje2", constraint)) {
			znanstvenoPodrucje2 = new ZnanstvenoPodrucjeWrapper("znanstvenoPodrucje2", this, toolkit, connection, constraint);
			addParentWrapper(znanstvenoPodrucje2, "fkIzracunPartStudAkGodPPUZnanstvenoPodrucje2");
		}
		// Called only after all nine optional parents have been tried, so the QBE manager,
		// references and default order are set on this wrapper with whatever parents were
		// attached.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with the table name as alias and null child, toolkit and connection; the
	 * constraint alone controls which of the nine parents are expanded.
	 */
	public IzracunPartStudAkGodPPUWrapper(RowWrapperExpandConstraint constraint) {
		this("izracunPartStudAkGodPPU", null, null, null, constraint);
	}

	/** Drugi dio akademske godine (npr. 2024 za 2023/2024): izvorna godina + 1. */
	public void fillUnboundWrapperFields() throws SQLException {
		// The result is computed with int arithmetic on the current akGodina, so for example 2019
		// gives 2020.
		if (!akGodina.isNull()) {
			akGodina2.setValue(akGodina.getIntValue() + 1);
		} else {
			// Clearing akGodina2 explicitly means a value computed earlier is not left behind when
			// akGodina is null.
			akGodina2.setNull();
		}
	}
}
