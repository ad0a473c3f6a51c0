/*
 * Adds per-language program names to the inherited program row wrapper. The overridden
 * setReferences first registers the language setup: the case flag, the default name field, the
 * language wrapper and the programLLML join. Only then does it call the inherited reference setup.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.ProgramLLMLWrapper;
import isvu.db.wrapper.basic.ProgramLLWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>programLLML2</b>.
 */
public class ProgramLLML2Wrapper extends ProgramLLWrapper {

	/**
	 * Passes every argument unchanged to the program row wrapper constructor.
	 */
	public ProgramLLML2Wrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias, childWrapper, toolkit, connection, constraint);
	}

	public ProgramLLML2Wrapper() {
		this("programLLML2", null, null, null, null);
	}

	/** Naziv programa po jezicima (nominativ iz programLLML); polja moraju postojati prije super.setReferences(). */
	@Override
	public void setReferences() {
		// Skipped when mlFieldsAreSet is already true, so the language configuration is not
		// registered a second time.
		if (!mlFieldsAreSet) {
			setPadez(true);
			setDefaultLanguageFields(new WrapperField[] { nazProgramLL });
			setLanguageWrapper(new ProgramLLMLWrapper(getLanguageWrapperExpandConstraint()));
			// The parallel one-element arrays map column nazProgramLL to nazML. The join text
			// names this row's table through the --table-- token.
			addLanguageFields("programLLML", new String[] { "nazProgramLL" }, new String[] { "nazML" }, new int[] { 255 },
					"programLLML.sifProgramLL = --table--.sifProgramLL", true);
		}
		super.setReferences();
	}
}
