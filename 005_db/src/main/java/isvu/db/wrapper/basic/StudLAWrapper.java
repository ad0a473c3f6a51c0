package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.StudLATable;

import java.sql.Connection;

/**

* This class extends the {@link RowWrapper} class and acts as a wrapper 
* for the db table STUD_LA.
*/


@SuppressWarnings("unused") 
public class StudLAWrapper extends RowWrapper {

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
	* Wrapper for the foreign key fkStudLAStudPeriodBoravakIzvanMatVU
	*/
	public StudPeriodBoravakIzvanMatVUWrapper studPeriodBoravakIzvanMatVU;
	/**
	* Wrapper for the foreign key fkStudLAOrgJed
	*/
	public OrgJedWrapper orgJed;
	
	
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
	public StudLAWrapper(String instanceName, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection conn,
			RowWrapperExpandConstraint expandConstraint) {
		// Java requires this call first; the instance name it fixes is the one the parents built
		// below sit under.
		super(instanceName);
		// The toolkit and connection are handed unchanged to every parent built below, so an
		// expanded tree shares one connection. When they are null here, they are null in every
		// parent too.
		setDatabaseToolkitAndConnection(toolkit, conn);
		// Null when the wrapper is built on its own. StudPredIzvanMatVUWrapper passes itself here
		// when it expands this wrapper as its studLA parent.
		setChildWrapper(childWrapper);
		setTable(new StudLATable());


		// When continueExpand returns false, the parent is never built and its field stays null.
		// Code reading studPeriodBoravakIzvanMatVU or orgJed must check for null. The key checked
		// is also the parent's instance name.
		if (continueExpand("studPeriodBoravakIzvanMatVU", expandConstraint)) {
			// The parent gets this wrapper as its child and the same constraint, so one constraint
			// governs pruning down the whole chain. This parent in turn expands its own parents.
			studPeriodBoravakIzvanMatVU = new StudPeriodBoravakIzvanMatVUWrapper("studPeriodBoravakIzvanMatVU",
					this, toolkit, conn, expandConstraint);
			addParentWrapper(studPeriodBoravakIzvanMatVU, "fkStudLAStudPeriodBoravakIzvanMatVU");		}
		if (continueExpand("orgJed", expandConstraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, conn, expandConstraint);
			addParentWrapper(orgJed, "fkStudLAOrgJed");		}

		// Created only after both parents are attached, so the wrapper passed in already has its
		// final set of parents.
		setQBEManager(new QBEManager(this));
		//setting the references between the wrappers (if no foreign key, wrapper=null, 
		//and corresponding refs between wrapperFields are set to null)
		setReferences();

		// Runs last, after the references between wrappers have been set.
		setDefaultOrderBy();

	} //constructor	
	
	/**
	* Basic constructor for this wrapper class.
	* @param instanceName This value is used for both the XML tagname when creating XML documents and
	* as a column postfix when creating SQL. An postfixed SQL column name has the form:
	* [parentInstanceName].[thisInstanceName]_[columnName].
	* The instaceName must be a valid xml identifier.
	*/
	public StudLAWrapper(String instanceName) {
		this(instanceName, null, null, null, null);
	} //constructor
	
	/**
	* Basic constructor for this wrapper class.
	* @param expandConstraint This object can be used to prune outgoing joins
	* from this wrapper when joinMode is set to <b>JoinMode.JOIN</b>.
	* This parameter can be set to null, then no constraint is applied.
	*@see hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint
	*/
	public StudLAWrapper(RowWrapperExpandConstraint expandConstraint) {
		// The default name studLA matches the name StudPredIzvanMatVUWrapper gives this wrapper
		// when it expands it as a parent.
		this("studLA", null, null, null, expandConstraint);
	} //constructor
	
	/**
	* Basic constructor for this wrapper class.
	*/
	public StudLAWrapper() {
		// A root wrapper with no toolkit, connection or constraint. Parents are still expanded
		// wherever continueExpand allows.
		this("studLA", null, null, null, null);
	}
	/**
	* Basic constructor for this wrapper class.
	* @param toolkit The {@link hr.fer.zpm.db.util.DatabaseToolkit} object for DB access.
	* This parameter can be set to null, but some features of the wrapper will not be available.
	* @param conn The connection object for the underlying database.
	* This parameter can be set to null, but some features of the wrapper will not be available.
	*/
	public StudLAWrapper(DatabaseToolkit toolkit, Connection conn) {
		this("studLA", null, toolkit, conn, null);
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
	public StudLAWrapper(DatabaseToolkit toolkit, Connection conn, RowWrapperExpandConstraint expandConstraint) {
		this("studLA", null, toolkit, conn, expandConstraint);
	} //constructor
	

} //class
//EOF
