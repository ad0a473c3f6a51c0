/*
 * Maps a row of studentStudijVUPDS, which holds per-study data for a student plus plain columns
 * named like the derived fields of StudStudijVUWrapper: latest years, direction name, balance and
 * grade averages. It can link StudPosStatWrapper, TipIndeksWrapper and the basic StudVUWrapper as
 * parents through named foreign keys, then sets the QBE manager, references and default ordering.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.StudentStudijVUPDSTable;
import isvu.db.wrapper.basic.StudPosStatWrapper;
import isvu.db.wrapper.basic.TipIndeksWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>studentStudijVUPDS</b>.
 */
public class StudentStudijVUPDSWrapper extends RowWrapper {

	public CharField JMBAG;
	public CharField izvanStudija;
	public CharField paralelniStudij;
	public IntegerField sifVU;
	public SmallintField akGodUpisStudNaVrStudij;
	public DateField datPravaDo;
	public CharField ispravaTemeljZaUpis;
	public CharField koristiPosStat;
	public CharField nazSmjer;
	public CharField oznGlavniStudij;
	public CharField oznTipIndeks;
	public DecimalField prosjekOcjenaZaStudij;
	public SmallintField razlogPrestanakPrava;
	public SmallintField rbrElUstNastPoc;
	public CharField rjesenjeIzdanoTemeljem;
	public DecimalField saldoUkStudStudij;
	public CharField serijskiBrojIndeksa;
	public SmallintField sifPosStat;
	public DecimalField tezinskiProsjekOcjenaZaStudij;
	/**
	 * zadnjaAkGodina and zadnjaNastGodina are CharField here, whereas StudStudijVUWrapper derives
	 * the same names as SmallintField.
	 */
	public CharField zadnjaAkGodina;
	public CharField zadnjaNastGodina;
	public StudPosStatWrapper studPosStat;
	public TipIndeksWrapper tipIndeks;

	/**
	 * The fully qualified type pins studVU to the wrapper in isvu.db.wrapper.basic.
	 */
	public isvu.db.wrapper.basic.StudVUWrapper studVU;
	public StudentStudijVUPDSWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StudentStudijVUPDSTable());
		if (continueExpand("studPosStat", constraint)) {
			studPosStat = new StudPosStatWrapper("studPosStat", this, toolkit, connection, constraint);
			addParentWrapper(studPosStat, "fkStudentStudijVUPDSStudPosStat");
		}
		if (continueExpand("tipIndeks", constraint)) {
			tipIndeks = new TipIndeksWrapper("tipIndeks", this, toolkit, connection, constraint);
			addParentWrapper(tipIndeks, "fkStudentStudijVUPDSTipIndeks");
		}
		// studVU is considered last, after studPosStat and tipIndeks, and like them it receives
		// this wrapper as child and the same constraint.
		if (continueExpand("studVU", constraint)) {
			studVU = new isvu.db.wrapper.basic.StudVUWrapper("studVU", this, toolkit, connection, constraint);
			addParentWrapper(studVU, "fkStudentStudijVUPDSStudVU");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public StudentStudijVUPDSWrapper(RowWrapperExpandConstraint constraint) {
		this("studentStudijVUPDS", null, null, null, constraint);
	}
}
