/*
 * Wraps one row of terminUsmeni and can attach an OsobaWrapper and an IspitGrupaWrapper as
 * parents. Each one is built only when continueExpand allows its relation name, and is registered
 * under fkTerminUsmeniOsoba or fkTerminUsmeniIspitGrupa. The QBEManager, references and default
 * ordering are set last.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.TerminUsmeniTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>terminUsmeni</b>.
 */
public class TerminUsmeniWrapper extends RowWrapper {

	public CharField oznOsoba;
	public IntegerField sifTerminUsmeni;
	public CharField objavRaspUsmeni;
	public DateField datumIspit;
	public CharField satIspitOd;
	public CharField opisMjestoUsmeni;
	public IntegerField sifIspitGrupa;
	public IntegerField sifDvorana;
	/**
	 * Null unless the osoba relation was expanded; here the relation is named osoba, unlike
	 * osobaOdluka in TerminIspitPovWrapper.
	 */
	public OsobaWrapper osoba;
	/**
	 * Null unless the ispitGrupa relation was expanded.
	 */
	public IspitGrupaWrapper ispitGrupa;

	/**
	 * The only constructor, so a top-level wrapper needs an explicit alias and null child, toolkit
	 * and connection.
	 */
	public TerminUsmeniWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new TerminUsmeniTable());
		if (continueExpand("osoba", constraint)) {
			osoba = new OsobaWrapper("osoba", this, toolkit, connection, constraint);
			addParentWrapper(osoba, "fkTerminUsmeniOsoba");
		}
		if (continueExpand("ispitGrupa", constraint)) {
			ispitGrupa = new IspitGrupaWrapper("ispitGrupa", this, toolkit, connection, constraint);
			addParentWrapper(ispitGrupa, "fkTerminUsmeniIspitGrupa");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
