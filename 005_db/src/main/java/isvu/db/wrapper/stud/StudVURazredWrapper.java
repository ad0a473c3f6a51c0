/*
 * Maps a row of studVURazred and can join ten optional parent wrappers: the student,
 * RezultatRazredWrapper, three SmjerWrapper roles, the centre, the country, the organisational
 * unit, PosStatWrapper and TemeljFinStudijWrapper. Each parent is created only when continueExpand
 * approves its alias, and each has its own foreign key name. delete is overridden to call the
 * database procedure drugiStudVU for the row's student before the row is removed, leaving the
 * outcome in brisiIstud for the caller to read afterwards.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.table.stud.StudVURazredTable;
import isvu.db.wrapper.basic.CentarVUWrapper;
import isvu.db.wrapper.basic.DrzavaWrapper;
import isvu.db.wrapper.basic.OrgJedWrapper;
import isvu.db.wrapper.basic.PosStatWrapper;
import isvu.db.wrapper.basic.SmjerWrapper;
import isvu.db.wrapper.basic.TemeljFinStudijWrapper;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Omotač retka tablice <b>studVURazred</b>.
 */
public class StudVURazredWrapper extends RowWrapper {

	public IntegerField sifVU;
	public SmallintField akGodinaRazred;
	public SmallintField sifSmjerRazred;
	public SmallintField rbrRokRazred;
	public CharField OIB;
	public IntegerField rbrPrijavaRazred;
	public CharField JMBAG;
	public CharField oznDrzavlj;
	public SmallintField sifPosStat;
	public SmallintField sifTemeljFinUpis;
	public IntegerField sifVUSmjerUpis;
	public IntegerField sifVUSmjerUpis2;
	public CharField koristiPosStat;
	public SmallintField sifSmjerUpis;
	public SmallintField sifSmjerUpis2;
	public DecimalField iznSkolarina;
	public CharField oznCentarVU;
	public DateField datUpis;
	public CharField AAIuid;
	public CharField virtualIDstatus;
	public CharField AAIkorisnickaOznaka;
	public CharField emailNaVU;
	public CharField izvorPodataka;
	public CharField oznDrzava;
	public CharField postOzn;
	public CharField ulicaBr;
	public SmallintField akGodinaRazred2;
	public CharField emailAktivan;
	public CharField potpunoUISVU;
	public CharField telStud;
	public DateField datUpisGodina;
	public SmallintField akGodina;
	public SmallintField sifSmjer;
	public IntegerField sifVUUpis;
	public IntegerField sifVUUpis2;
	public StudWrapper stud;
	public RezultatRazredWrapper rezultatRazred;
	public SmjerWrapper smjerUpis;
	public SmjerWrapper smjerUpis2;
	public SmjerWrapper smjer;
	public CentarVUWrapper centarVU;
	public DrzavaWrapper drzava;
	public OrgJedWrapper orgJed;
	public PosStatWrapper posStat;
	public TemeljFinStudijWrapper temeljFinUpis;

	public StudVURazredWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StudVURazredTable());
		if (continueExpand("stud", constraint)) {
			stud = new StudWrapper("stud", this, toolkit, connection, constraint);
			addParentWrapper(stud, "fkStudVURazredStud");
		}
		if (continueExpand("rezultatRazred", constraint)) {
			rezultatRazred = new RezultatRazredWrapper("rezultatRazred", this, toolkit, connection, constraint);
			addParentWrapper(rezultatRazred, "fkStudVURazredRezultatRazred");
		}
		// smjerUpis, smjerUpis2 and smjer share SmjerWrapper, so the alias and foreign key name
		// are all that separate the three joins, and a rename must keep both in step.
		if (continueExpand("smjerUpis", constraint)) {
			smjerUpis = new SmjerWrapper("smjerUpis", this, toolkit, connection, constraint);
			addParentWrapper(smjerUpis, "fkStudVURazredSmjerUpis");
		}
		if (continueExpand("smjerUpis2", constraint)) {
			smjerUpis2 = new SmjerWrapper("smjerUpis2", this, toolkit, connection, constraint);
			addParentWrapper(smjerUpis2, "fkStudVURazredSmjerUpis2");
		}
		if (continueExpand("smjer", constraint)) {
			smjer = new SmjerWrapper("smjer", this, toolkit, connection, constraint);
			addParentWrapper(smjer, "fkStudVURazredSmjer");
		}
		if (continueExpand("centarVU", constraint)) {
			centarVU = new CentarVUWrapper("centarVU", this, toolkit, connection, constraint);
			addParentWrapper(centarVU, "fkStudVURazredCentarVU");
		}
		if (continueExpand("drzava", constraint)) {
			drzava = new DrzavaWrapper("drzava", this, toolkit, connection, constraint);
			addParentWrapper(drzava, "fkStudVURazredDrzava");
		}
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkStudVURazredOrgJed");
		}
		if (continueExpand("posStat", constraint)) {
			posStat = new PosStatWrapper("posStat", this, toolkit, connection, constraint);
			addParentWrapper(posStat, "fkStudVURazredPosStat");
		}
		// The field and alias are temeljFinUpis, but the wrapper type is TemeljFinStudijWrapper.
		if (continueExpand("temeljFinUpis", constraint)) {
			temeljFinUpis = new TemeljFinStudijWrapper("temeljFinUpis", this, toolkit, connection, constraint);
			addParentWrapper(temeljFinUpis, "fkStudVURazredTemeljFinUpis");
		}
		// The QBE manager, references and ordering are set last, after whichever of the ten
		// parents the constraint allowed have been registered.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public StudVURazredWrapper(RowWrapperExpandConstraint constraint) {
		this("studVURazred", null, null, null, constraint);
	}

	/**
	 * Postavlja se pri brisanju: true kad student nije upisan ni na jedno drugo visoko učilište
	 * (drugiStudVU vraća 0 ili 2), pa forma uz upis briše i matične podatke studenta.
	 */
	public boolean brisiIstud;

	@Override
	public int delete() throws SQLException {
		// broj is a standalone field whose only role is to receive the procedure's single result.
		IntegerField broj = new IntegerField();
		// The row's JMBAG and sifVU are formatted with quotes and built into the EXECUTE PROCEDURE
		// text, and the call runs before super.delete, so it queries the database while this row
		// still exists.
		DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE drugiStudVU(" + JMBAG.getQuotedFormatted() + ", "
				+ sifVU.getQuotedFormatted() + ")", new WrapperField[] { broj });
		// A result of 0 or 2 sets brisiIstud to true, and 1 or any other value sets it to false;
		// the flag is assigned before super.delete, so it keeps this value even if the delete then
		// throws.
		brisiIstud = broj.getIntValue() == 0 || broj.getIntValue() == 2;
		return super.delete();
	}
}
