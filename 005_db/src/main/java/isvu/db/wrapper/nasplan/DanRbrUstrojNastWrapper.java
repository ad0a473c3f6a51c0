/*
 * Wraps a row of danRbrUstrojNast, which ties a date range to a numbered teaching element of an
 * institution and year. Up to three parents can be attached: the day type (VrDanWrapper), the
 * numbered element under the alias nazRbrElUstNast (RbrElUstNastWrapper), and the shared day head
 * (DanGeneralnoGlavaWrapper). Each parent is built only if the constraint allows its name, and
 * each gets this wrapper as its child.
 */
package isvu.db.wrapper.nasplan;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.nasplan.DanRbrUstrojNastTable;
import isvu.db.wrapper.basic.RbrElUstNastWrapper;
import isvu.db.wrapper.basic.VrDanWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>danRbrUstrojNast</b>.
 */
public class DanRbrUstrojNastWrapper extends RowWrapper {

	public CharField oznElUstNast;
	public SmallintField rbrElUstNast;
	public DateField datumOd;
	public IntegerField sifVU;
	public SmallintField akGodina;
	public IntegerField sifVrDan;
	public DateField datumDo;
	public VrDanWrapper vrDan;
	/**
	 * The alias is nazRbrElUstNast, not the class name, and the same string is what the constraint
	 * is checked against.
	 */
	public RbrElUstNastWrapper nazRbrElUstNast;

	public DanGeneralnoGlavaWrapper danGeneralnoGlava;
	public DanRbrUstrojNastWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new DanRbrUstrojNastTable());
		// Parents are created in a fixed order: day type, element, then head. Each is independent,
		// and a skipped one leaves its field null.
		if (continueExpand("vrDan", constraint)) {
			vrDan = new VrDanWrapper("vrDan", this, toolkit, connection, constraint);
			addParentWrapper(vrDan, "fkDanRbrUstrojNastVrDan");
		}
		if (continueExpand("nazRbrElUstNast", constraint)) {
			nazRbrElUstNast = new RbrElUstNastWrapper("nazRbrElUstNast", this, toolkit, connection, constraint);
			addParentWrapper(nazRbrElUstNast, "fkDanRbrUstrojNastNazRbrElUstNast");
		}
		// The head wrapper can expand further to OrgJedWrapper with the same constraint, so the
		// join depth can exceed one level here.
		if (continueExpand("danGeneralnoGlava", constraint)) {
			danGeneralnoGlava = new DanGeneralnoGlavaWrapper("danGeneralnoGlava", this, toolkit, connection, constraint);
			addParentWrapper(danGeneralnoGlava, "fkDanRbrUstrojNastDanGeneralnoGlava");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias danRbrUstrojNast. The null toolkit and connection are also handed
	 * to every parent built here.
	 */
	public DanRbrUstrojNastWrapper(RowWrapperExpandConstraint constraint) {
		this("danRbrUstrojNast", null, null, null, constraint);
	}
}
