package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.StudPredIzvanMatVUTable;

import java.sql.Connection;

/**

* This class extends the {@link RowWrapper} class and acts as a wrapper 
* for the db table STUD_PRED_IZVAN_MAT_VU.
*/


@SuppressWarnings("unused") 
public class StudPredIzvanMatVUWrapper extends RowWrapper {

	/**
	* Wrapper for the JMBAG
	*/
	public CharField JMBAG;
	/**
	* Wrapper for the SIF_VU
	*/
	public IntegerField sifVU;
	/**
	* Wrapper for the PARALELNI_STUDIJ
	*/
	public CharField paralelniStudij;
	/**
	* Wrapper for the RBR_BORAVAK
	*/
	public SmallintField rbrBoravak;
	/**
	* Wrapper for the AK_GODINA
	*/
	public SmallintField akGodina;
	/**
	* Wrapper for the OZN_EL_UST_NAST
	*/
	public CharField oznElUstNast;
	/**
	* Wrapper for the RBR_ELUST_NAST
	*/
	public SmallintField rbrElustNast;
	/**
	* Wrapper for the SIF_ORG_JED_LA
	*/
	public IntegerField sifOrgJedLA;
	/**
	* Wrapper for the SIF_PRED
	*/
	public IntegerField sifPred;
	/**
	* Wrapper for the STATUS_PRED
	*/
	public CharField statusPred;
	/**
	* Wrapper for the IZVAN_NAST_AKTIVNOST
	*/
	public CharField izvanNastAktivnost;
	/**
	* Wrapper for the RBR_IZVEDBA
	*/
	public SmallintField rbrIzvedba;
	/**
	* Wrapper for the RBR_KOMP_IZV_PRED
	*/
	public SmallintField rbrKompIzvPred;
	/**
	* Wrapper for the SIF_UP_GOD
	*/
	public IntegerField sifUpGod;
	/**
	* Wrapper for the SIF_SMJER
	*/
	public SmallintField sifSmjer;
	/**
	* Wrapper for the RBR_ELUST_NAST_SLUSA
	*/
	public SmallintField rbrElUstNastSlusa;
	/**
	* Wrapper for the foreign key fkStudPredIzvanMatVUStudLA
	*/
	public StudLAWrapper studLA;
	/**
	* Wrapper for the foreign key fkStudPredIzvanMatVUKIP
	*/
	public KompIzvPredWrapper kompIzvPred;
	/**
	* Wrapper for the foreign key fkStudPredIzvanMatVUUpPred
	*/
	public UpPredWrapper upPred;
	/**
	* Wrapper for the foreign key fkStudPredIzvanMatVUSmjer
	*/
	public SmjerWrapper smjer;
	
	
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
	public StudPredIzvanMatVUWrapper(String instanceName, RowWrapper childWrapper, DatabaseToolkit toolkit,
			Connection conn, RowWrapperExpandConstraint expandConstraint) {
		super(instanceName);
		// The toolkit and connection are forwarded unchanged to every parent and from there
		// further down, so the whole tree uses this one connection.
		setDatabaseToolkitAndConnection(toolkit, conn);
		// Null for a standalone wrapper. A wrapper expanding this one passes itself.
		setChildWrapper(childWrapper);
		setTable(new StudPredIzvanMatVUTable());


		// This is the deepest chain visible here. With no constraint, new
		// StudPredIzvanMatVUWrapper() builds studLA, which builds studPeriodBoravakIzvanMatVU,
		// which builds studBoravakIzvanMatVU, each only where continueExpand allows. A pruned
		// parent leaves its field null.
		if (continueExpand("studLA", expandConstraint)) {
			// Each parent gets this wrapper as its child and the same constraint, so one
			// constraint prunes the whole tree.
			studLA = new StudLAWrapper("studLA", this, toolkit, conn, expandConstraint);
			addParentWrapper(studLA, "fkStudPredIzvanMatVUStudLA");		}
		// kompIzvPred, upPred and smjer follow the same rule. Each field stays null when
		// continueExpand refuses, and the checked key equals the parent's instance name.
		if (continueExpand("kompIzvPred", expandConstraint)) {
			kompIzvPred = new KompIzvPredWrapper("kompIzvPred", this, toolkit, conn, expandConstraint);
			addParentWrapper(kompIzvPred, "fkStudPredIzvanMatVUKIP");		}
		if (continueExpand("upPred", expandConstraint)) {
			upPred = new UpPredWrapper("upPred", this, toolkit, conn, expandConstraint);
			addParentWrapper(upPred, "fkStudPredIzvanMatVUUpPred");		}
		if (continueExpand("smjer", expandConstraint)) {
			smjer = new SmjerWrapper("smjer", this, toolkit, conn, expandConstraint);
			addParentWrapper(smjer, "fkStudPredIzvanMatVUSmjer");		}

		// Created only after all four parents are attached, so the wrapper it is given already has
		// its final set of parents.
		setQBEManager(new QBEManager(this));
		//setting the references between the wrappers (if no foreign key, wrapper=null, 
		//and corresponding refs between wrapperFields are set to null)
		setReferences();

		// Runs last, after references between wrappers are set.
		setDefaultOrderBy();

	} //constructor	
	
	/**
	* Basic constructor for this wrapper class.
	* @param instanceName This value is used for both the XML tagname when creating XML documents and
	* as a column postfix when creating SQL. An postfixed SQL column name has the form:
	* [parentInstanceName].[thisInstanceName]_[columnName].
	* The instaceName must be a valid xml identifier.
	*/
	public StudPredIzvanMatVUWrapper(String instanceName) {
		// Only the instance name is given. There is no child, toolkit, connection or constraint,
		// so expansion depends on continueExpand alone.
		this(instanceName, null, null, null, null);
	} //constructor
	
	/**
	* Basic constructor for this wrapper class.
	* @param expandConstraint This object can be used to prune outgoing joins
	* from this wrapper when joinMode is set to <b>JoinMode.JOIN</b>.
	* This parameter can be set to null, then no constraint is applied.
	*@see hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint
	*/
	public StudPredIzvanMatVUWrapper(RowWrapperExpandConstraint expandConstraint) {
		this("studPredIzvanMatVU", null, null, null, expandConstraint);
	} //constructor
	
	/**
	* Basic constructor for this wrapper class.
	*/
	public StudPredIzvanMatVUWrapper() {
		// Root wrapper with no toolkit, connection or constraint.
		this("studPredIzvanMatVU", null, null, null, null);
	}
	/**
	* Basic constructor for this wrapper class.
	* @param toolkit The {@link hr.fer.zpm.db.util.DatabaseToolkit} object for DB access.
	* This parameter can be set to null, but some features of the wrapper will not be available.
	* @param conn The connection object for the underlying database.
	* This parameter can be set to null, but some features of the wrapper will not be available.
	*/
	public StudPredIzvanMatVUWrapper(DatabaseToolkit toolkit, Connection conn) {
		this("studPredIzvanMatVU", null, toolkit, conn, null);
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
	public StudPredIzvanMatVUWrapper(DatabaseToolkit toolkit, Connection conn, RowWrapperExpandConstraint expandConstraint) {
		this("studPredIzvanMatVU", null, toolkit, conn, expandConstraint);
	} //constructor
	

} //class
//EOF
