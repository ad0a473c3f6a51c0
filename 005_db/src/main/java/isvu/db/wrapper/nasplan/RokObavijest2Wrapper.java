/*
 * Wraps a row of rokObavijest2, a numbered notice for a course's exam term. It can join the term
 * through Rok2Wrapper. That term can in turn expand to RokGlavaWrapper and then PredWrapper, so
 * one constraint may produce a chain up to three parents deep.
 */
package isvu.db.wrapper.nasplan;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.LongvarcharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.TimestampField;

import isvu.db.table.nasplan.RokObavijest2Table;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>rokObavijest2</b>.
 */
public class RokObavijest2Wrapper extends RowWrapper {

	public IntegerField sifPred;
	public DateField datumRok;
	public CharField oznVrstaRok;
	/**
	 * Together with the course, date and term-kind columns, rbrObavijest distinguishes several
	 * notices for the same term.
	 */
	public SmallintField rbrObavijest;
	public TimestampField vrijemeObjava;
	public CharField aktivnaObavijest;
	/**
	 * The notice text is held in a long-text field type, unlike the short character columns.
	 */
	public LongvarcharField tekstObavijest;

	public Rok2Wrapper rok2;
	public RokObavijest2Wrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new RokObavijest2Table());
		// The parent alias rok2 is the name the constraint is checked against; if it is rejected,
		// rok2 stays null.
		if (continueExpand("rok2", constraint)) {
			rok2 = new Rok2Wrapper("rok2", this, toolkit, connection, constraint);
			addParentWrapper(rok2, "fkRokObavijest2Rok");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
