/*
 * Wraps one row of the pdsZavrsetakStudija table, which records how a doctoral study ended,
 * including submission and promotion dates and the promotion unit. It adds one SQL-computed field,
 * nazivTeme, and can expand up to five parents: the study record, the completion type, the
 * final-work type, the organisational unit and the topic. Each parent is gated by its own
 * continueExpand check and linked through its own foreign key. All parents share the same
 * constraint, which also controls their own nested expansion; for example, pdsTema may expand
 * studStudijVUPDS a second time under a different path. The computed field is registered first,
 * then the parents, and only then the QBE manager, references and default order.
 */
package isvu.db.wrapper.zavrsetakstudijpds;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.zavrsetakstudijpds.PdsZavrsetakStudijaTable;
import isvu.db.wrapper.basic.OrgJedWrapper;
import isvu.db.wrapper.basic.StudStudijVUPDSWrapper;
import isvu.db.wrapper.basic.VrPdsZavrsetakStudijWrapper;
import isvu.db.wrapper.basic.VrPdsZavrsniRadWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>pdsZavrsetakStudija</b>.
 */
public class PdsZavrsetakStudijaWrapper extends RowWrapper {

	public CharField JMBAG;
	public IntegerField sifVU;
	public CharField paralelniStudij;
	public SmallintField sifPDSTema;
	public SmallintField sifVrPdsZavrsetakStudija;
	public DateField datumPredajeNaOcjenu;
	public SmallintField sifVrPdsZavrsniRad;
	public DateField datumPromocije;
	/**
	 * The promotion unit code; its row is reachable through the orgJed parent when that parent is
	 * expanded.
	 */
	public IntegerField sifOrgJedPromocije;
	public CharField opisMjestoPromocije;
	public StudStudijVUPDSWrapper studStudijVUPDS;
	public VrPdsZavrsetakStudijWrapper vrPdsZavrsetakStudij;
	public VrPdsZavrsniRadWrapper vrPdsZavrsniRad;
	public OrgJedWrapper orgJed;
	public PdsTemaWrapper pdsTema;
	/**
	 * Not a column of the table. Its value comes from the SQL expression set in the constructor.
	 */
	public CharField nazivTeme;

	public PdsZavrsetakStudijaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PdsZavrsetakStudijaTable());
		// Created as a 240-length CharField owned by this wrapper before any parent is expanded.
		nazivTeme = new CharField(this, "nazivTeme", "", "", 240, 0, true, false);
		// Calls the database function getNaslovTema with this row's JMBAG, sifPDSTema and sifVU;
		// --table-- marks where this wrapper's table is referenced. The title is therefore
		// available even when the pdsTema parent is not expanded.
		nazivTeme.setSqlExpressionSubquery("getNaslovTema(--table--.JMBAG, --table--.sifPDSTema, --table--.sifVU)");
		addWrapperField(nazivTeme);
		// The study record may be expanded both here and through pdsTema's own studStudijVUPDS,
		// each under its own foreign key.
		if (continueExpand("studStudijVUPDS", constraint)) {
			studStudijVUPDS = new StudStudijVUPDSWrapper("studStudijVUPDS", this, toolkit, connection, constraint);
			addParentWrapper(studStudijVUPDS, "fkPdsZavrsetakStudijaStudStudijVUPDS");
		}
		if (continueExpand("vrPdsZavrsetakStudij", constraint)) {
			vrPdsZavrsetakStudij = new VrPdsZavrsetakStudijWrapper("vrPdsZavrsetakStudij", this, toolkit, connection, constraint);
			addParentWrapper(vrPdsZavrsetakStudij, "fkPdsZavrsetakStudijaVrPdsZavrsetakStudij");
		}
		if (continueExpand("vrPdsZavrsniRad", constraint)) {
			vrPdsZavrsniRad = new VrPdsZavrsniRadWrapper("vrPdsZavrsniRad", this, toolkit, connection, constraint);
			addParentWrapper(vrPdsZavrsniRad, "fkPdsZavrsetakStudijaVrPdsZavrsniRad");
		}
		// The organisational unit is linked through fkPdsZavrsetakStudijaOrgJed; it is the unit
		// named by sifOrgJedPromocije.
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkPdsZavrsetakStudijaOrgJed");
		}
		// The topic is expanded last. The constraint passed here also decides whether the topic
		// wrapper goes on to expand its study record.
		if (continueExpand("pdsTema", constraint)) {
			pdsTema = new PdsTemaWrapper("pdsTema", this, toolkit, connection, constraint);
			addParentWrapper(pdsTema, "fkPdsZavrsetakStudijaPdsTema");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Root constructor with the alias "pdsZavrsetakStudija".
	 */
	public PdsZavrsetakStudijaWrapper(RowWrapperExpandConstraint constraint) {
		this("pdsZavrsetakStudija", null, null, null, constraint);
	}
}
