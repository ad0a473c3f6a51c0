/*
 * Extends the basic transfer-decision wrapper with two year-enrolment parents, the old and the new
 * enrolment. After the parent constructor returns, each one is added only if continueExpand allows
 * its alias. References and default ordering are then set again.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>rjesPrelazSm</b>.
 */
public class RjesPrelazSmWrapper extends isvu.db.wrapper.basic.RjesPrelazSmWrapper {

	public UpisGodineWrapper stariUpisGodine;
	public UpisGodineWrapper noviUpisGodine;

	public RjesPrelazSmWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias, childWrapper, toolkit, connection, constraint);
		// Both parents have type UpisGodineWrapper. Their distinct aliases and foreign key names
		// let constraints and joins tell the old enrolment from the new.
		if (continueExpand("stariUpisGodine", constraint)) {
			stariUpisGodine = new UpisGodineWrapper("stariUpisGodine", this, toolkit, connection, constraint);
			addParentWrapper(stariUpisGodine, "fkRjesPrelazSmStariUpisGodine");
		}
		if (continueExpand("noviUpisGodine", constraint)) {
			noviUpisGodine = new UpisGodineWrapper("noviUpisGodine", this, toolkit, connection, constraint);
			addParentWrapper(noviUpisGodine, "fkRjesPrelazSmNoviUpisGodine");
		}
		// Called again here, after the two new parents may have been added, so reference and
		// ordering setup see them.
		setReferences();
		setDefaultOrderBy();
	}

	public RjesPrelazSmWrapper(RowWrapperExpandConstraint constraint) {
		this("rjesPrelazSm", null, null, null, constraint);
	}
}
