package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.StudPeriodBoravakIzvanMatVUTable;

import java.sql.Connection;

/**

* This class extends the {@link RowWrapper} class and acts as a wrapper 
* for the db table STUD_PERIOD_BORAVAK_IZVAN_MAT_VU.
*/


@SuppressWarnings("unused") 
public class StudPeriodBoravakIzvanMatVUWrapper extends RowWrapper {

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
	* Wrapper for the IZVAN_SEMESTRA
	*/
	public CharField izvanSemestra;
	/**
	* Wrapper for the DATUM_OD
	*/
	public DateField datumOd;
	/**
	* Wrapper for the DATUM_DO
	*/
	public DateField datumDo;
	/**
	* Wrapper for the foreign key fkStudPeriodBoravakIzvanMatVUStudBoravak
	*/
	public StudBoravakIzvanMatVUWrapper studBoravakIzvanMatVU;
	/**
	* Wrapper for the foreign key fkStudBoravakIzvanMatVUREUN
	*/
	public RbrElUstNastWrapper rbrElUstNast;
	
	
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
	public StudPeriodBoravakIzvanMatVUWrapper(String instanceName, RowWrapper childWrapper, DatabaseToolkit toolkit,
			Connection conn, RowWrapperExpandConstraint expandConstraint) {
		// Java requires this call first. The instance name becomes the prefix under which both
		// parents below sit.
		super(instanceName);
		// The toolkit and connection are passed unchanged to both parents, so the expanded tree
		// shares one connection, or none when these are null.
		setDatabaseToolkitAndConnection(toolkit, conn);
		// Null for a standalone wrapper. StudLAWrapper passes itself here when it expands this one
		// as a parent.
		setChildWrapper(childWrapper);
		setTable(new StudPeriodBoravakIzvanMatVUTable());


		// When continueExpand returns false, the parent is not constructed and
		// studBoravakIzvanMatVU or rbrElUstNast stays null. Readers must check for null.
		if (continueExpand("studBoravakIzvanMatVU", expandConstraint)) {
			// This wrapper is passed as the parent's child, along with the same constraint. Built
			// from StudPredIzvanMatVUWrapper, the chain runs studLA, then
			// studPeriodBoravakIzvanMatVU, then studBoravakIzvanMatVU, each step subject to
			// continueExpand.
			studBoravakIzvanMatVU = new StudBoravakIzvanMatVUWrapper("studBoravakIzvanMatVU",
					this, toolkit, conn, expandConstraint);
			addParentWrapper(studBoravakIzvanMatVU, "fkStudPeriodBoravakIzvanMatVUStudBoravak");		}
		// The key checked and the instance name are both rbrElUstNast, the same as the field name.
		if (continueExpand("rbrElUstNast", expandConstraint)) {
			rbrElUstNast = new RbrElUstNastWrapper("rbrElUstNast", this, toolkit, conn, expandConstraint);
			addParentWrapper(rbrElUstNast, "fkStudBoravakIzvanMatVUREUN");		}

		// Created only after both parents are attached.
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
	public StudPeriodBoravakIzvanMatVUWrapper(String instanceName) {
		this(instanceName, null, null, null, null);
	} //constructor
	
	/**
	* Basic constructor for this wrapper class.
	* @param expandConstraint This object can be used to prune outgoing joins
	* from this wrapper when joinMode is set to <b>JoinMode.JOIN</b>.
	* This parameter can be set to null, then no constraint is applied.
	*@see hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint
	*/
	public StudPeriodBoravakIzvanMatVUWrapper(RowWrapperExpandConstraint expandConstraint) {
		// The default name matches the one StudLAWrapper uses when it expands this wrapper as its
		// parent.
		this("studPeriodBoravakIzvanMatVU", null, null, null, expandConstraint);
	} //constructor
	
	/**
	* Basic constructor for this wrapper class.
	*/
	public StudPeriodBoravakIzvanMatVUWrapper() {
		// Root wrapper with no toolkit, connection or constraint. Parents are still expanded
		// wherever continueExpand allows.
		this("studPeriodBoravakIzvanMatVU", null, null, null, null);
	}
	/**
	* Basic constructor for this wrapper class.
	* @param toolkit The {@link hr.fer.zpm.db.util.DatabaseToolkit} object for DB access.
	* This parameter can be set to null, but some features of the wrapper will not be available.
	* @param conn The connection object for the underlying database.
	* This parameter can be set to null, but some features of the wrapper will not be available.
	*/
	public StudPeriodBoravakIzvanMatVUWrapper(DatabaseToolkit toolkit, Connection conn) {
		this("studPeriodBoravakIzvanMatVU", null, toolkit, conn, null);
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
	public StudPeriodBoravakIzvanMatVUWrapper(DatabaseToolkit toolkit, Connection conn, RowWrapperExpandConstraint expandConstraint) {
		this("studPeriodBoravakIzvanMatVU", null, toolkit, conn, expandConstraint);
	} //constructor
	

} //class
//EOF
