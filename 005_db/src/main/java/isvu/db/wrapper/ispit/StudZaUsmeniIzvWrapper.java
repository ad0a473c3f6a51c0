/*
 * Maps a studZaUsmeniIzvTemp row whose fields are all plain columns. Compared with the
 * written-exam list, it adds oznVrOslob and kratOcjenaOslob next to the written-part columns. The
 * only parent is ispit, joined through fkStudZaUsmeniIzvTempIspit when continueExpand allows it.
 * The query-by-example manager, references and default ordering are set after the join.
 */
package isvu.db.wrapper.ispit;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.ispit.StudZaUsmeniIzvTempTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>studZaUsmeniIzvTemp</b>.
 */
public class StudZaUsmeniIzvWrapper extends RowWrapper {

	public IntegerField sifIspitGrupa;
	public CharField JMBAG;
	public IntegerField sifPred;
	public DateField datumRok;
	public CharField oznVrOslob;
	public CharField kratOcjenaOslob;
	public CharField daRasp;
	public CharField oznDjelPismeni;
	public CharField prezImeOsobaPismeni;
	public CharField kratOcjenaZaVU;
	public CharField oznReklam;
	public SmallintField zadnjaAkGodSlusa;
	public CharField centriVUINacinIzvedbe;
	public CharField smjeroviZadnjaAkGodSlusa;
	public CharField oznVrNast;
	public CharField oznGrupa;
	public CharField oznOsoba;
	public CharField prezImeOsoba;
	public CharField oznVrstaRok;
	/**
	 * The IspitWrapper of this package, null when not expanded.
	 */
	public IspitWrapper ispit;

	public StudZaUsmeniIzvWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StudZaUsmeniIzvTempTable());
		if (continueExpand("ispit", constraint)) {
			ispit = new IspitWrapper("ispit", this, toolkit, connection, constraint);
			addParentWrapper(ispit, "fkStudZaUsmeniIzvTempIspit");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public StudZaUsmeniIzvWrapper() {
		// Passes a null constraint, so expansion of ispit depends on how continueExpand treats
		// null.
		this("studZaUsmeniIzv", null, null, null, null);
	}
}
