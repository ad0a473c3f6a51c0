/*
 * Wraps a vrNast row whose short and full names are available in several languages through
 * RowWrapperML. The constructor sets the table and QBEManager and then calls the overridden
 * setReferences. That method registers kratVrNast and nazVrNast as the default-language fields,
 * attaches a NazVrNastWrapper as the language source and joins it on oznVrNast, all before the
 * base reference setup runs. No parent wrappers are expanded.
 */
package isvu.db.wrapper.nasprog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.table.nasprog.VrNastTable;
import isvu.db.wrapper.basic.NazVrNastWrapper;
import isvu.db.wrapper.common.RowWrapperML;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>vrNast</b>.
 */
public class VrNastMLWrapper extends RowWrapperML {

	public CharField norNasGrupa;
	public CharField normaSat;
	public CharField oznVrNast;
	public CharField komentar;
	public CharField kratVrNast;
	public CharField nazVrNast;

	public VrNastMLWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new VrNastTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public VrNastMLWrapper() {
		this("vrNastML", null, null, null, null);
	}

	/** Oznaka i naziv vrste nastave po jezicima; polja moraju postojati prije super.setReferences(). */
	@Override
	public void setReferences() {
		// Skipped when mlFieldsAreSet is already true, so a repeated setReferences call does not
		// register the language source and fields a second time.
		if (!mlFieldsAreSet) {
			setDefaultLanguageFields(new WrapperField[] { kratVrNast, nazVrNast });
			setLanguageWrapper(new NazVrNastWrapper(getLanguageWrapperExpandConstraint()));
			// The three arrays are matched by position: kratVrNast goes with kratML and 5, and
			// nazVrNast goes with nazML and 40. They must keep the same length and order, and the
			// join condition ties each nazVrNast row to this row's oznVrNast.
			addLanguageFields("nazVrNast", new String[] { "kratVrNast", "nazVrNast" }, new String[] { "kratML", "nazML" },
					new int[] { 5, 40 }, "nazVrNast.oznVrNast = --table--.oznVrNast", false);
		}
		super.setReferences();
	}
}
