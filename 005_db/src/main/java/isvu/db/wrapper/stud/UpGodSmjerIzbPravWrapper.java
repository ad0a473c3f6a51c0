/*
 * Wraps an upGodSmjerIzbPrav row bound to UpGodSmjerIzbPravTable. If the expand constraint accepts
 * the name izbGrupa, it also attaches an IzbGrupaWrapper through the fkUpGodSmjerIzbPravIzbGrupa
 * key, before the query-by-example manager, references and default order are set up.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.UpGodSmjerIzbPravTable;
import isvu.db.wrapper.basic.IzbGrupaWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>upGodSmjerIzbPrav</b>.
 */
public class UpGodSmjerIzbPravWrapper extends RowWrapper {

	public IntegerField sifVU;
	public SmallintField akGodina;
	public SmallintField sifSmjer;
	public IntegerField sifIzbGrupa;
	public SmallintField rbrElUstNastUpis;
	/**
	 * Stays null when continueExpand rejects izbGrupa, so code reading this parent must check it
	 * first.
	 */
	public IzbGrupaWrapper izbGrupa;

	public UpGodSmjerIzbPravWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new UpGodSmjerIzbPravTable());
		if (continueExpand("izbGrupa", constraint)) {
			izbGrupa = new IzbGrupaWrapper("izbGrupa", this, toolkit, connection, constraint);
			addParentWrapper(izbGrupa, "fkUpGodSmjerIzbPravIzbGrupa");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Root wrapper aliased upGodSmjerIzbPrav with no child, toolkit or connection. The constraint
	 * alone decides whether izbGrupa is built.
	 */
	public UpGodSmjerIzbPravWrapper(RowWrapperExpandConstraint constraint) {
		this("upGodSmjerIzbPrav", null, null, null, constraint);
	}
}
