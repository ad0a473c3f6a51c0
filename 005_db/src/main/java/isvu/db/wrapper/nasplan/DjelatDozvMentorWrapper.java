/*
 * Wraps a row of djelatDozvMentor, which holds the permission flags linking a staff member to a
 * mentor. When allowed, it joins the mentor's public person data through a VOsobaPubWrapper
 * aliased mentor, using fkDjelatDozvMentorMentor.
 */
package isvu.db.wrapper.nasplan;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.nasplan.DjelatDozvMentorTable;
import isvu.db.wrapper.basic.VOsobaPubWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>djelatDozvMentor</b>: dozvola djelatniku za rad s podacima mentora.
 */
public class DjelatDozvMentorWrapper extends RowWrapper {

	/**
	 * oznMentor and oznOsoba are separate columns; only the mentor side is joined as a parent
	 * here.
	 */
	public CharField oznMentor;
	public CharField mozeMijenjati;
	public CharField oznOsoba;
	public VOsobaPubWrapper mentor;

	public DjelatDozvMentorWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new DjelatDozvMentorTable());
		// If the constraint rejects mentor, the field stays null and no person join is set up.
		if (continueExpand("mentor", constraint)) {
			mentor = new VOsobaPubWrapper("mentor", this, toolkit, connection, constraint);
			addParentWrapper(mentor, "fkDjelatDozvMentorMentor");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias djelatDozvMentor and null child, toolkit and connection.
	 */
	public DjelatDozvMentorWrapper(RowWrapperExpandConstraint constraint) {
		this("djelatDozvMentor", null, null, null, constraint);
	}
}
