package isvu.db.wrapper.stud;

import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;
import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.NaknEvid2Table;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>studOdslPred</b>.
 */
public class NaknEvid2Wrapper extends RowWrapper {

	public CharField JMBAG;
	public IntegerField sifVU;
	public IntegerField sifPred;
	public SmallintField sifStatUpPred;
	public SmallintField sifOcjenaUsmeni;
	public CharField oznDjelUsmeni;
	public DateField datumIspit;
	public SmallintField imaPreduvjet;
	public NaknEvidGlavaWrapper naknEvidGlava;

	public NaknEvid2Wrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		NaknEvid2Table opis = new NaknEvid2Table();
		ForeignKey fk;
		fk = new ForeignKey("fkNaknEvid2NaknEvidGlava", "studOdslPred", "naknEvidGlava", "naknEvidGlava");
		fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
		fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
		opis.addForKey(fk);
		setTable(opis);
		if (continueExpand("naknEvidGlava", constraint)) {
			naknEvidGlava = new NaknEvidGlavaWrapper("naknEvidGlava", this, toolkit, connection, constraint);
			addParentWrapper(naknEvidGlava, "fkNaknEvid2NaknEvidGlava");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
