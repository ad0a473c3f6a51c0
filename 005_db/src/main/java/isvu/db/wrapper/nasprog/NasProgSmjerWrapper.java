/*
 * Extends the basic nasProgSmjer wrapper with akGodina2, an extra field that is not stored in the
 * table but filled from the row's own akGodina. The base constructor builds the wrapper first.
 * This class then adds the field and repeats the reference and ordering setup so that both include
 * the new field.
 */
package isvu.db.wrapper.nasprog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Omotač retka tablice <b>nasProgSmjer</b>.
 */
public class NasProgSmjerWrapper extends isvu.db.wrapper.basic.NasProgSmjerWrapper {

	public SmallintField akGodina2;

	public NasProgSmjerWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias, childWrapper, toolkit, connection, constraint);
		// The field is created with its own format and flags, and unlike the other added fields it
		// has no SQL expression.
		akGodina2 = new SmallintField(this, "akGodina2", "", "", "###0", 1, false, true);
		addWrapperField(akGodina2);
		// Both calls run again here, this time with akGodina2 already registered.
		setReferences();
		setDefaultOrderBy();
	}

	public NasProgSmjerWrapper(RowWrapperExpandConstraint constraint) {
		this("nasProgSmjer", null, null, null, constraint);
	}

	/** Drugi dio akademske godine (npr. 2024 za 2023/2024): izvorna godina + 1. */
	public void fillUnboundWrapperFields() throws SQLException {
		// A null academic year gives a null second year, so a missing value is never turned into a
		// number.
		if (!akGodina.isNull()) {
			akGodina2.setValue(akGodina.getIntValue() + 1);
		} else {
			akGodina2.setNull();
		}
	}
}
