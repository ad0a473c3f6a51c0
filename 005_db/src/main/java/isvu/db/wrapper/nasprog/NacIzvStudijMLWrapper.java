/*
 * Wraps a row of nacIzvStudij and adds the name of the study delivery mode in every language,
 * through a language wrapper over nazNacIzvStudij. The constructor sets the table, the QBE manager
 * and the padez flag, and then calls the overridden setReferences. That method registers the
 * multilingual name fields before it hands over to the base class.
 */
package isvu.db.wrapper.nasprog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.table.basic.NacIzvStudijTable;
import isvu.db.wrapper.basic.NazNacIzvStudijWrapper;
import isvu.db.wrapper.common.RowWrapperML;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>nacIzvStudij</b> s nazivom načina izvođenja studija na svim jezicima
 * (nominativ iz nazNacIzvStudij).
 */
public class NacIzvStudijMLWrapper extends RowWrapperML {

	public CharField oznNacIzvStudij;
	public CharField nazNacIzvStudij;

	public NacIzvStudijMLWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new NacIzvStudijTable());
		setQBEManager(new QBEManager(this));
		// This flag is set before setReferences, so it is already in place when the language
		// fields and references are built.
		setPadez(true);
		setReferences();
		setDefaultOrderBy();
	}

	public NacIzvStudijMLWrapper(RowWrapperExpandConstraint constraint) {
		this("nacIzvStudij", null, null, null, constraint);
	}

	/** Naziv po jezicima; polja moraju postojati prije super.setReferences(). */
	@Override
	public void setReferences() {
		// When the inherited mlFieldsAreSet flag reports that the fields are already set, this
		// block is skipped and only the base setReferences runs.
		if (!mlFieldsAreSet) {
			setDefaultLanguageFields(new WrapperField[] { nazNacIzvStudij });
			setLanguageWrapper(new NazNacIzvStudijWrapper(getLanguageWrapperExpandConstraint()));
			// This links the nazNacIzvStudij field to the language table's nazML column, width 40,
			// by joining on oznNacIzvStudij to the current row.
			addLanguageFields("nazNacIzvStudij", new String[] { "nazNacIzvStudij" }, new String[] { "nazML" },
					new int[] { 40 }, "nazNacIzvStudij.oznNacIzvStudij = --table--.oznNacIzvStudij", true);
		}
		super.setReferences();
	}
}
