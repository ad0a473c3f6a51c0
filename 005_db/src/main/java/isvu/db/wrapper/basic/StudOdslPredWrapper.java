package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.StudOdslPredTable;

import java.sql.Connection;

/**

* This class extends the {@link RowWrapper} class and acts as a wrapper 
* for the db table STUD_ODSL_PRED.
*/


@SuppressWarnings("unused") 
public class StudOdslPredWrapper extends RowWrapper {

	/**
	* Wrapper for the JMBAG
	*/
	public CharField JMBAG;
	/**
	* Wrapper for the SIF_VU
	*/
	public IntegerField sifVU;
	/**
	* Wrapper for the SIF_PRED
	*/
	public IntegerField sifPred;
	/**
	* Wrapper for the SIF_STAT_UP_PRED
	*/
	public SmallintField sifStatUpPred;
	/**
	* Wrapper for the SIF_OCJENA_USMENI
	*/
	public SmallintField sifOcjenaUsmeni;
	/**
	* Wrapper for the DATUM_ISPIT
	*/
	public DateField datumIspit;
	/**
	* Wrapper for the OZN_DJEL_USMENI
	*/
	public CharField oznDjelUsmeni;
	/**
	* Wrapper for the IMA_PREDUVJET
	*/
	public SmallintField imaPreduvjet;
	/**
	* Wrapper for the expression centriVUINacinIzvedbeUpPred
	*/
	public CharField centriVUInacinIzvedbe;
	/**
	* Wrapper for the foreign key fkStudOdslPredStudVU
	*/
	public StudVUWrapper studVU;
	/**
	* Wrapper for the foreign key fkStudOdslPredPred
	*/
	public PredWrapper pred;
	/**
	* Wrapper for the foreign key fkStudOdslPredOcjena
	*/
	public OcjenaWrapper ocjena;
	/**
	* Wrapper for the foreign key fkStudOdslPredVOsobaUstPub
	*/
	public VOsobaUstPubWrapper vOsobaUstPub;
	/**
	* Wrapper for the foreign key fkStudOdslPredStatUpPred
	*/
	public StatUpPredWrapper statUpPred;
	
	
	/**
	* Basic constructor for this wrapper class.
	* @param instanceName This value is used for both the XML tagname when creating XML documents and
	* as a column postfix when creating SQL. An postfixed SQL column name has the form:
	* [parentInstanceName].[thisInstanceName]_[columnName].
	* The instaceName must be a valid xml identifier.
	* @param childWrapper Used when creating a recursive wrappers.
	* This parameter can be safely set to null.
	* @param toolkit The {@link hr.fer.zpm.db.util.DatabaseToolkit} object for DB access.
	* This parameter can be set to null, but some features of the wrapper will not be available.
	* @param conn The connection object for the underlying database.
	* This parameter can be set to null, but some features of the wrapper will not be available.
	* @param expandConstraint This object can be used to prune outgoing joins
	* from this wrapper when joinMode is set to <b>JoinMode.JOIN</b>.
	* This parameter can be set to null, then no constraint is applied.
	*@see hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint
	*/
	public StudOdslPredWrapper(String instanceName, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection conn,
			RowWrapperExpandConstraint expandConstraint) {
		super(instanceName);
		// The toolkit and connection are forwarded unchanged to all five parents below, so the
		// expanded tree shares one connection or has none at all.
		setDatabaseToolkitAndConnection(toolkit, conn);
		// Null for a standalone wrapper. A wrapper expanding this one as a parent passes itself.
		setChildWrapper(childWrapper);
		setTable(new StudOdslPredTable());


		// The Javadoc marks this field as an expression, not a table column. Its value comes from
		// the procedure set on the next statement, so it is constructed by hand here.
		centriVUInacinIzvedbe = new CharField(this, "centriVUINacinIzvedbeUpPred", "", "",
				200, 0, true,false);
		// The procedure receives this row's JMBAG, sifVU and sifPred, with NULL in the third
		// position and the constant 2 last.
		centriVUInacinIzvedbe.setSqlExpressionProcedure(
				"centriVUINacinIzvedbeUpPred (--table--.JMBAG,--table--.sifVU,NULL,--table--.sifPred, 2)");
		// Registered before any parent is expanded and before the QBE manager is made, so it is
		// already among the wrapper's fields at those steps.
		addWrapperField(centriVUInacinIzvedbe);
		// Each parent is built only when continueExpand allows it. Otherwise its field (studVU,
		// pred, ocjena, vOsobaUstPub or statUpPred) stays null and must be checked before use.
		if (continueExpand("studVU", expandConstraint)) {
			// Each parent gets this wrapper as its child and the shared constraint. The name
			// studVU is also the key passed to continueExpand, and StudStudijVUWrapper uses the
			// same name for its own studVU parent.
			studVU = new StudVUWrapper("studVU", this, toolkit, conn, expandConstraint);
			addParentWrapper(studVU, "fkStudOdslPredStudVU");		}
		if (continueExpand("pred", expandConstraint)) {
			pred = new PredWrapper("pred", this, toolkit, conn, expandConstraint);
			addParentWrapper(pred, "fkStudOdslPredPred");		}
		if (continueExpand("ocjena", expandConstraint)) {
			ocjena = new OcjenaWrapper("ocjena", this, toolkit, conn, expandConstraint);
			addParentWrapper(ocjena, "fkStudOdslPredOcjena");		}
		if (continueExpand("vOsobaUstPub", expandConstraint)) {
			vOsobaUstPub = new VOsobaUstPubWrapper("vOsobaUstPub", this, toolkit, conn, expandConstraint);
			addParentWrapper(vOsobaUstPub, "fkStudOdslPredVOsobaUstPub");		}
		if (continueExpand("statUpPred", expandConstraint)) {
			statUpPred = new StatUpPredWrapper("statUpPred", this, toolkit, conn, expandConstraint);
			addParentWrapper(statUpPred, "fkStudOdslPredStatUpPred");		}

		// Created after all five parents are attached, so the wrapper passed in already has its
		// final parents.
		setQBEManager(new QBEManager(this));
		//setting the references between the wrappers (if no foreign key, wrapper=null, 
		//and corresponding refs between wrapperFields are set to null)
		setReferences();

		// Runs last, after references are set.
		setDefaultOrderBy();

	} //constructor	
	
	/**
	* Basic constructor for this wrapper class.
	* @param instanceName This value is used for both the XML tagname when creating XML documents and
	* as a column postfix when creating SQL. An postfixed SQL column name has the form:
	* [parentInstanceName].[thisInstanceName]_[columnName].
	* The instaceName must be a valid xml identifier.
	*/
	public StudOdslPredWrapper(String instanceName) {
		this(instanceName, null, null, null, null);
	} //constructor
	
	/**
	* Basic constructor for this wrapper class.
	* @param expandConstraint This object can be used to prune outgoing joins
	* from this wrapper when joinMode is set to <b>JoinMode.JOIN</b>.
	* This parameter can be set to null, then no constraint is applied.
	*@see hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint
	*/
	public StudOdslPredWrapper(RowWrapperExpandConstraint expandConstraint) {
		this("studOdslPred", null, null, null, expandConstraint);
	} //constructor
	
	/**
	* Basic constructor for this wrapper class.
	*/
	public StudOdslPredWrapper() {
		// Root wrapper with no toolkit, connection or constraint. Expansion is limited only by
		// continueExpand.
		this("studOdslPred", null, null, null, null);
	}
	/**
	* Basic constructor for this wrapper class.
	* @param toolkit The {@link hr.fer.zpm.db.util.DatabaseToolkit} object for DB access.
	* This parameter can be set to null, but some features of the wrapper will not be available.
	* @param conn The connection object for the underlying database.
	* This parameter can be set to null, but some features of the wrapper will not be available.
	*/
	public StudOdslPredWrapper(DatabaseToolkit toolkit, Connection conn) {
		this("studOdslPred", null, toolkit, conn, null);
	} //constructor
	
	/**
	* Basic constructor for this wrapper class.
	* @param toolkit The {@link hr.fer.zpm.db.util.DatabaseToolkit} object for DB access.
	* This parameter can be set to null, but some features of the wrapper will not be available.
	* @param conn The connection object for the underlying database.
	* This parameter can be set to null, but some features of the wrapper will not be available.
	* @param expandConstraint This object can be used to prune outgoing joins
	* from this wrapper when joinMode is set to <b>JoinMode.JOIN</b>.
	* This parameter can be set to null, then no constraint is applied.
	*@see hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint
	*/
	public StudOdslPredWrapper(DatabaseToolkit toolkit, Connection conn, RowWrapperExpandConstraint expandConstraint) {
		this("studOdslPred", null, toolkit, conn, expandConstraint);
	} //constructor
	

} //class
//EOF
