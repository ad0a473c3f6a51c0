/*
 * Maps rows of studOdslPred under the alias naknEvid2, with a computed kratOcjenaUsmeni column and
 * the optional parents naknEvidGlava, allOsobaUstPub and pred. The constructor first adds a
 * foreign key to naknEvidGlava to the table description and installs that description. It then
 * registers the computed field and attaches whichever parents the constraint allows. It finishes
 * with the QBEManager, references and default ordering.
 */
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
import isvu.db.wrapper.basic.AllOsobaUstPubWrapper;
import isvu.db.wrapper.basic.PredWrapper;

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
	public AllOsobaUstPubWrapper allOsobaUstPub;
	public PredWrapper pred;
	public CharField kratOcjenaUsmeni;

	public NaknEvid2Wrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		NaknEvid2Table opis = new NaknEvid2Table();
		ForeignKey fk;
		// Defines the key that addParentWrapper later refers to by name. It matches on both JMBAG
		// and sifVU, so a row joins only the naknEvidGlava row with the same JMBAG and the same
		// sifVU, not a row that shares just one of them.
		fk = new ForeignKey("fkNaknEvid2NaknEvidGlava", "studOdslPred", "naknEvidGlava", "naknEvidGlava");
		fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
		fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
		opis.addForKey(fk);
		setTable(opis);
		// Same subquery as in NaknEvid1Wrapper: it reads the short grade from ocjena for this
		// row's sifOcjenaUsmeni.
		kratOcjenaUsmeni = new CharField(this, "kratOcjenaUsmeni", "", "", 3, 0, true, false);
		kratOcjenaUsmeni.setSqlExpressionSubquery("(SELECT ocjena.kratOcjena FROM ocjena WHERE ocjena.sifOcjena = --table--.sifOcjenaUsmeni)");
		addWrapperField(kratOcjenaUsmeni);
		if (continueExpand("naknEvidGlava", constraint)) {
			naknEvidGlava = new NaknEvidGlavaWrapper("naknEvidGlava", this, toolkit, connection, constraint);
			// The key name must equal the one given to the ForeignKey built above, or the parent
			// cannot be matched to it.
			addParentWrapper(naknEvidGlava, "fkNaknEvid2NaknEvidGlava");
		}
		if (continueExpand("allOsobaUstPub", constraint)) {
			allOsobaUstPub = new AllOsobaUstPubWrapper("allOsobaUstPub", this, toolkit, connection, constraint);
			// Unlike fkNaknEvid2NaknEvidGlava, the keys fkStudOdslPredAllOsobaUstPub and
			// fkStudOdslPredPred are not built in this constructor.
			addParentWrapper(allOsobaUstPub, "fkStudOdslPredAllOsobaUstPub");
		}
		if (continueExpand("pred", constraint)) {
			pred = new PredWrapper("pred", this, toolkit, connection, constraint);
			addParentWrapper(pred, "fkStudOdslPredPred");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public NaknEvid2Wrapper(RowWrapperExpandConstraint constraint) {
		this("naknEvid2", null, null, null, constraint);
	}
}
