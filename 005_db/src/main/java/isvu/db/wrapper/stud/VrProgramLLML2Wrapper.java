/*
 * Wraps a vrProgramLL row as a multilingual RowWrapperML. The constructor calls the overridden
 * setReferences, which, before the inherited reference setup, registers nazVrProgramLL as the
 * default-language field and attaches a VrProgramLLMLWrapper whose nazML column supplies the name
 * for each language.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.table.basic.VrProgramLLTable;
import isvu.db.wrapper.basic.VrProgramLLMLWrapper;
import isvu.db.wrapper.common.RowWrapperML;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>vrProgramLL</b> s nazivima vrste programa po jezicima (vrProgramLLML).
 */
public class VrProgramLLML2Wrapper extends RowWrapperML {

	public SmallintField sifVrProgramLL;
	public CharField nazVrProgramLL;

	public VrProgramLLML2Wrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new VrProgramLLTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Root instance aliased vrProgramLL with null child, toolkit, connection and constraint.
	 */
	public VrProgramLLML2Wrapper() {
		this("vrProgramLL", null, null, null, null);
	}

	/** Naziv vrste programa po jezicima; polja moraju postojati prije super.setReferences(). */
	@Override
	public void setReferences() {
		// Language registration runs only while the inherited mlFieldsAreSet is false, while
		// super.setReferences() is reached in either case.
		if (!mlFieldsAreSet) {
			setDefaultLanguageFields(new WrapperField[] { nazVrProgramLL });
			setLanguageWrapper(new VrProgramLLMLWrapper("vrProgramLLML", null, null, null, getLanguageWrapperExpandConstraint()));
			// The parallel arrays pair column nazVrProgramLL with nazML and the value 255.
			// Language rows are joined where sifVrProgramLL is equal in both tables.
			addLanguageFields("vrProgramLLML", new String[] { "nazVrProgramLL" }, new String[] { "nazML" }, new int[] { 255 },
					"vrProgramLLML.sifVrProgramLL = --table--.sifVrProgramLL", false);
		}
		super.setReferences();
	}
}
