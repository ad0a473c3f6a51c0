/*
 * Wraps a diplStudIzborMentor row and can expand to two parents: a VNastavnikUstPubWrapper and a
 * StudStudijVUWrapper. Each is gated separately by continueExpand, receives the same constraint
 * and is attached under its own foreign-key name before the QBEManager, references and default
 * ordering are set up. Three constructors cover the full, constraint-only and argument-free forms.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.DiplStudIzborMentorTable;
import isvu.db.wrapper.basic.VNastavnikUstPubWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>diplStudIzborMentor</b>.
 */
public class DiplStudIzborMentorWrapper extends RowWrapper {

	public CharField JMBAG;
	public SmallintField akGodina;
	public CharField mentorVazi;
	public CharField paralelniStudij;
	public SmallintField rbrIzbor;
	public SmallintField sifSmjer;
	public IntegerField sifVU;
	public DateField datDodjelaMentor;
	public CharField napomena;
	public CharField oznOsoba;
	public IntegerField sifUstanova;
	public VNastavnikUstPubWrapper vNastavnikUstPub;
	public StudStudijVUWrapper studStudijVU;

	public DiplStudIzborMentorWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new DiplStudIzborMentorTable());
		// Either parent can be left null independently, depending on what continueExpand returns
		// for its alias.
		if (continueExpand("vNastavnikUstPub", constraint)) {
			vNastavnikUstPub = new VNastavnikUstPubWrapper("vNastavnikUstPub", this, toolkit, connection, constraint);
			addParentWrapper(vNastavnikUstPub, "fkDiplStudIzborMentorVNastavnikUstPub");
		}
		// StudStudijVUWrapper is not imported, so it resolves to the class of that name in this
		// package, isvu.db.wrapper.stud.
		if (continueExpand("studStudijVU", constraint)) {
			studStudijVU = new StudStudijVUWrapper("studStudijVU", this, toolkit, connection, constraint);
			addParentWrapper(studStudijVU, "fkDiplStudIzborMentorStudStudijVU");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public DiplStudIzborMentorWrapper(RowWrapperExpandConstraint constraint) {
		this("diplStudIzborMentor", null, null, null, constraint);
	}

	/**
	 * Same as the constraint form but with a null constraint. How a null constraint affects
	 * expansion is decided inside continueExpand.
	 */
	public DiplStudIzborMentorWrapper() {
		this("diplStudIzborMentor", null, null, null, null);
	}
}
