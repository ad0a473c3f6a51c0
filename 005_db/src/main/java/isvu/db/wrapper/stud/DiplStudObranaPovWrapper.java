/*
 * Wraps a diplStudObranaPov row and can expand to two parents: an OsobaUstWrapper and a
 * DiplStudObranaWrapper. Each is gated separately by continueExpand and attached under its own
 * foreign-key name before the QBEManager, references and default ordering are set up. Only the
 * full constructor exists, so the wrapper is built with an explicit alias and child, as
 * DiplStudObranaPovPitanjeWrapper does.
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

import isvu.db.table.stud.DiplStudObranaPovTable;
import isvu.db.wrapper.basic.OsobaUstWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>diplStudObranaPov</b>.
 */
public class DiplStudObranaPovWrapper extends RowWrapper {

	public CharField oznOsoba;
	public DateField datumDiplRok;
	public CharField JMBAG;
	public CharField funkcijaOsoba;
	public SmallintField rbrObrana;
	public SmallintField sifSmjer;
	public IntegerField sifVU;
	public IntegerField sifUstanovaOsobaUst;
	public OsobaUstWrapper osobaUst;
	public DiplStudObranaWrapper diplStudObrana;

	public DiplStudObranaPovWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new DiplStudObranaPovTable());
		// osobaUst is linked through fkDiplStudObranaPovOsobaUst and stays null when its alias is
		// not expanded.
		if (continueExpand("osobaUst", constraint)) {
			osobaUst = new OsobaUstWrapper("osobaUst", this, toolkit, connection, constraint);
			addParentWrapper(osobaUst, "fkDiplStudObranaPovOsobaUst");
		}
		// DiplStudObranaWrapper is a class of this package. Passing the same constraint lets it
		// expand further to DiplStudWrapper and DvoranaWrapper.
		if (continueExpand("diplStudObrana", constraint)) {
			diplStudObrana = new DiplStudObranaWrapper("diplStudObrana", this, toolkit, connection, constraint);
			addParentWrapper(diplStudObrana, "fkDiplStudObranaPovDiplStudObrana");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
