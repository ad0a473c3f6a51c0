/*
 * Wraps a zavrsetakStudijStud row. Before binding the ZavrsetakStudijStudTable description, it
 * adds a kategorijaZavrsnost column of type SMALLINT, then expands the studStudijVU and cumLaude
 * parents as the constraint allows. The query-by-example manager, references and default order are
 * set after the parents.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.ZavrsetakStudijStudTable;
import isvu.db.wrapper.basic.CumLaudeWrapper;

import java.sql.Connection;
import java.sql.Types;

/**
 * Omotač retka tablice <b>zavrsetakStudijStud</b>.
 */
public class ZavrsetakStudijStudWrapper extends RowWrapper {

	public CharField JMBAG;
	public IntegerField sifVU;
	public CharField paralelniStudij;
	public DateField datZavrsetakStudij;
	public DateField datPravaDo;
	public SmallintField sifVrDokum;
	public CharField brDokum;
	public DateField datDokumZavStudij;
	public DecimalField ukOcjenaStudij;
	public SmallintField oznCumLaude;
	public SmallintField kategorijaZavrsnost;
	/**
	 * StudStudijVUWrapper is not imported, so it is the class of that name in this package. The
	 * field is null unless the constraint accepts studStudijVU.
	 */
	public StudStudijVUWrapper studStudijVU;
	public CumLaudeWrapper cumLaude;

	public ZavrsetakStudijStudWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		// The extra column is added to this local table instance before setTable, so the
		// description handed to the wrapper already contains kategorijaZavrsnost, matching the
		// SmallintField of that name.
		ZavrsetakStudijStudTable opis = new ZavrsetakStudijStudTable();
		opis.addDbField(new DbField(Types.SMALLINT, "kategorijaZavrsnost", true, 4, "###0", false));
		setTable(opis);
		if (continueExpand("studStudijVU", constraint)) {
			studStudijVU = new StudStudijVUWrapper("studStudijVU", this, toolkit, connection, constraint);
			addParentWrapper(studStudijVU, "fkZavrsetakStudijStudStudijVU");
		}
		if (continueExpand("cumLaude", constraint)) {
			cumLaude = new CumLaudeWrapper("cumLaude", this, toolkit, connection, constraint);
			addParentWrapper(cumLaude, "fkZavrsetakStudijStudCumLaude");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Root wrapper aliased zavrsetakStudijStud with null child, toolkit and connection.
	 */
	public ZavrsetakStudijStudWrapper(RowWrapperExpandConstraint constraint) {
		this("zavrsetakStudijStud", null, null, null, constraint);
	}
}
