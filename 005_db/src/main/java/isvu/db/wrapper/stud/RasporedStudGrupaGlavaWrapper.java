/*
 * Wraps a schedule group header row, adds a computed akGodina2 field and can join three parents:
 * the course component, the organisational unit and the teaching type. The computed field is
 * created and registered before any parent or QBE setup. fillUnboundWrapperFields later fills it
 * from akGodina.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.RasporedStudGrupaGlavaTable;
import isvu.db.wrapper.basic.OptKompIzvPredWrapper;
import isvu.db.wrapper.basic.OrgJedWrapper;
import isvu.db.wrapper.basic.VrNastVUWrapper;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Omotač retka tablice <b>rasporedStudGrupaGlava</b>.
 */
public class RasporedStudGrupaGlavaWrapper extends RowWrapper {

	public SmallintField akGodina;
	public CharField oznGrupa;
	public CharField oznVrNast;
	public SmallintField rbrElUstNast;
	public SmallintField rbrIzvedba;
	public SmallintField rbrKompIzvPred;
	public IntegerField sifPred;
	public IntegerField sifVU;
	public SmallintField semestar;
	public SmallintField akGodina2;
	public OptKompIzvPredWrapper optKompIzvPred;
	public OrgJedWrapper orgJed;
	public VrNastVUWrapper vrNastVU;

	public RasporedStudGrupaGlavaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new RasporedStudGrupaGlavaTable());
		// Registered before the parents and the QBE manager, so it is already in the field set
		// when setReferences runs.
		akGodina2 = new SmallintField(this, "akGodina2", "", "", "###0", 1, false, true);
		addWrapperField(akGodina2);
		// The three parents are decided independently. One may be built while another is skipped,
		// and a skipped one leaves its field null.
		if (continueExpand("optKompIzvPred", constraint)) {
			optKompIzvPred = new OptKompIzvPredWrapper("optKompIzvPred", this, toolkit, connection, constraint);
			addParentWrapper(optKompIzvPred, "fkRasporedStudGrupaGlavaOptKompIzvPred");
		}
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkRasporedStudGrupaGlavaOrgJed");
		}
		if (continueExpand("vrNastVU", constraint)) {
			vrNastVU = new VrNastVUWrapper("vrNastVU", this, toolkit, connection, constraint);
			addParentWrapper(vrNastVU, "fkRasporedStudGrupaGlavaVrNastVU");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public RasporedStudGrupaGlavaWrapper(RowWrapperExpandConstraint constraint) {
		this("rasporedStudGrupaGlava", null, null, null, constraint);
	}

	/** Drugi dio akademske godine (npr. 2024 za 2023/2024): izvorna godina + 1. */
	public void fillUnboundWrapperFields() throws SQLException {
		// For example, akGodina 2023 gives akGodina2 2024. A null akGodina explicitly sets
		// akGodina2 to null rather than leaving an earlier value in place.
		if (!akGodina.isNull()) {
			akGodina2.setValue(akGodina.getIntValue() + 1);
		} else {
			akGodina2.setNull();
		}
	}
}
