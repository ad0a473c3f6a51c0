/*
 * Wraps one row of terminPismeni and can attach a DvoranaWrapper and an IspitGrupaWrapper as
 * parents. Each is built only when continueExpand allows its relation, and is registered under
 * fkTerminPismeniDvorana or fkTerminPismeniIspitGrupa. The QBEManager, references and default
 * ordering are set after both checks.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.TerminPismeniTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>terminPismeni</b>.
 */
public class TerminPismeniWrapper extends RowWrapper {

	public DateField datumIspit;
	public CharField opisMjestoPismeni;
	public CharField satIspitDo;
	public CharField satIspitOd;
	public IntegerField sifDvorana;
	public IntegerField sifIspitGrupa;
	public IntegerField sifPred;
	public DateField datumRok;
	public CharField oznVrstaRok;
	public IntegerField sifTerminPismeni;
	/**
	 * Null unless the dvorana relation was expanded.
	 */
	public DvoranaWrapper dvorana;
	/**
	 * Null unless the ispitGrupa relation was expanded.
	 */
	public IspitGrupaWrapper ispitGrupa;

	/**
	 * The only constructor, so even a top-level wrapper needs an explicit alias and nulls passed
	 * for the child, toolkit and connection.
	 */
	public TerminPismeniWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new TerminPismeniTable());
		if (continueExpand("dvorana", constraint)) {
			dvorana = new DvoranaWrapper("dvorana", this, toolkit, connection, constraint);
			addParentWrapper(dvorana, "fkTerminPismeniDvorana");
		}
		// Independent of the dvorana check, so the constraint can keep either parent without the
		// other.
		if (continueExpand("ispitGrupa", constraint)) {
			ispitGrupa = new IspitGrupaWrapper("ispitGrupa", this, toolkit, connection, constraint);
			addParentWrapper(ispitGrupa, "fkTerminPismeniIspitGrupa");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
