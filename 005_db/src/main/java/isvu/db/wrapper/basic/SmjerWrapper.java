/*
 * Wraps a row of the smjer table, building on RowWrapperML rather than RowWrapper directly. It
 * exposes typed fields plus up to seven parent wrappers, each built only if continueExpand accepts
 * its alias. They are created in a fixed order (tipSmjer, razStudij, elUstNast, jezik,
 * strucniNaziv, nadSmjer, orgJed) before the QBE manager, references and default order. nadSmjer
 * is a SmjerWrapper itself and carries an extra guard so the self-join does not nest. Four
 * constructors let callers omit the constraint, the toolkit and connection, or both.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.SmjerTable;
import isvu.db.wrapper.common.RowWrapperML;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>smjer</b>.
 */
public class SmjerWrapper extends RowWrapperML {

	public CharField nazSmjer;
	public CharField nacinIzvedbe;
	public SmallintField sifRazStudij;
	public DecimalField trajeElUstNast;
	public IntegerField sifVU;
	public SmallintField brElUpisPod;
	public CharField kratSmjer;
	public SmallintField sifSmjer;
	public SmallintField akGodinaDo;
	public SmallintField akGodinaOd;
	public CharField ispisujeSe;
	public CharField ispisujeSeZav;
	public IntegerField sifNadSmjer;
	public SmallintField sifTipSmjer;
	public CharField upisParalelnogESS;
	public CharField izvodjenjeDoktorskogStudija;
	public CharField modelStudij;
	public CharField nastavnikIndex;
	public CharField oznJezikIzvodjenjaStudija;
	public IntegerField sifStrucniNaziv;
	public IntegerField sifStudProg;
	public CharField oznElUstNast;
	public CharField postojiDiplZavIspit;
	public DecimalField zavECTSOdAkGodina;
	public DecimalField zavUkupnoECTSBod;
	public TipSmjerWrapper tipSmjer;
	public RazStudijWrapper razStudij;
	public ElUstNastWrapper elUstNast;
	public JezikWrapper jezik;
	public StrucniNazivWrapper strucniNaziv;
	/**
	 * Same type as the enclosing wrapper. It is null both when the constraint refuses "nadSmjer"
	 * and when this wrapper was itself built as some SmjerWrapper's parent.
	 */
	public SmjerWrapper nadSmjer;
	public OrgJedWrapper orgJed;

	public SmjerWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new SmjerTable());
		if (continueExpand("tipSmjer", constraint)) {
			tipSmjer = new TipSmjerWrapper("tipSmjer", this, toolkit, connection, constraint);
			addParentWrapper(tipSmjer, "fkSmjerTipSmjer");
		}
		if (continueExpand("razStudij", constraint)) {
			razStudij = new RazStudijWrapper("razStudij", this, toolkit, connection, constraint);
			addParentWrapper(razStudij, "fkSmjerRazStudij");
		}
		if (continueExpand("elUstNast", constraint)) {
			elUstNast = new ElUstNastWrapper("elUstNast", this, toolkit, connection, constraint);
			addParentWrapper(elUstNast, "fkSmjerElUstNast");
		}
		if (continueExpand("jezik", constraint)) {
			jezik = new JezikWrapper("jezik", this, toolkit, connection, constraint);
			addParentWrapper(jezik, "fkSmjerJezik");
		}
		if (continueExpand("strucniNaziv", constraint)) {
			strucniNaziv = new StrucniNazivWrapper("strucniNaziv", this, toolkit, connection, constraint);
			addParentWrapper(strucniNaziv, "fkSmjerStrucniNaziv");
		}
		// The instanceof test stops the self-join from repeating. The nadSmjer wrapper is created
		// with this as its child, so when it runs this line, its childWrapper is a SmjerWrapper
		// and it builds no nadSmjer of its own. For example, a top-level SmjerWrapper expands one
		// nadSmjer level and stops, whatever the constraint allows. A SmjerWrapper whose child is
		// another type, such as SmjerKWrapper, still expands nadSmjer normally.
		if (continueExpand("nadSmjer", constraint) && !(childWrapper instanceof SmjerWrapper)) {
			nadSmjer = new SmjerWrapper("nadSmjer", this, toolkit, connection, constraint);
			addParentWrapper(nadSmjer, "fkSmjerNadSmjer");
		}
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkSmjerOrgJed");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public SmjerWrapper(RowWrapperExpandConstraint constraint) {
		this("smjer", null, null, null, constraint);
	}

	/**
	 * Passes a null constraint together with null child, toolkit and connection.
	 */
	public SmjerWrapper() {
		this("smjer", null, null, null, null);
	}

	/**
	 * Keeps the given toolkit and connection but passes null child and null constraint, with
	 * "smjer" as alias.
	 */
	public SmjerWrapper(DatabaseToolkit toolkit, Connection connection) {
		this("smjer", null, toolkit, connection, null);
	}
}
