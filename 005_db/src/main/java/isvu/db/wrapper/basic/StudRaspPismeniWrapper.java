package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.StudRaspPismeniTable;

import java.sql.Connection;

/**

* This class extends the {@link RowWrapper} class and acts as a wrapper 
* for the db table STUD_RASP_PISMENI.
*/


@SuppressWarnings("unused") 
public class StudRaspPismeniWrapper extends RowWrapper {

	/**
	* Wrapper for the SIF_TERMIN_PISMENI
	*/
	public IntegerField sifTerminPismeni;
	/**
	* Wrapper for the JMBAG
	*/
	public CharField JMBAG;
	/**
	* Wrapper for the SIF_PRED
	*/
	public IntegerField sifPred;
	/**
	* Wrapper for the DATUM_ROK
	*/
	public DateField datumRok;
	/**
	* Wrapper for the foreign key fkStudRaspPismeniTerminPismeni
	*/
	public TerminPismeniWrapper terminPismeni;
	/**
	* Wrapper for the foreign key fkStudRaspPismeniIspit
	*/
	public IspitWrapper ispit;
	
	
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
	public StudRaspPismeniWrapper(String instanceName, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection conn,
			RowWrapperExpandConstraint expandConstraint) {
		super(instanceName);
		// The toolkit and connection are passed unchanged to both parents, so they share this
		// connection, or have none when it is null.
		setDatabaseToolkitAndConnection(toolkit, conn);
		// Null for a standalone wrapper. A wrapper that expands this one as a parent passes
		// itself.
		setChildWrapper(childWrapper);
		setTable(new StudRaspPismeniTable());


		// When continueExpand returns false, the parent is never constructed and terminPismeni or
		// ispit stays null, so readers must check. The key checked is also the instance name given
		// to the parent.
		if (continueExpand("terminPismeni", expandConstraint)) {
			// The parent gets this wrapper as its child and the same constraint, so the constraint
			// keeps governing pruning in the parent's own expansion.
			terminPismeni = new TerminPismeniWrapper("terminPismeni", this, toolkit, conn, expandConstraint);
			addParentWrapper(terminPismeni, "fkStudRaspPismeniTerminPismeni");		}
		// StudRaspUsmeniWrapper also expands an IspitWrapper under the same name ispit.
		if (continueExpand("ispit", expandConstraint)) {
			ispit = new IspitWrapper("ispit", this, toolkit, conn, expandConstraint);
			addParentWrapper(ispit, "fkStudRaspPismeniIspit");		}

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
	public StudRaspPismeniWrapper(String instanceName) {
		// Only the name is given. There is no toolkit, connection or constraint, so every parent
		// continueExpand allows is built.
		this(instanceName, null, null, null, null);
	} //constructor
	
	/**
	* Basic constructor for this wrapper class.
	* @param expandConstraint This object can be used to prune outgoing joins
	* from this wrapper when joinMode is set to <b>JoinMode.JOIN</b>.
	* This parameter can be set to null, then no constraint is applied.
	*@see hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint
	*/
	public StudRaspPismeniWrapper(RowWrapperExpandConstraint expandConstraint) {
		this("studRaspPismeni", null, null, null, expandConstraint);
	} //constructor
	
	/**
	* Basic constructor for this wrapper class.
	*/
	public StudRaspPismeniWrapper() {
		// Root wrapper with no toolkit, connection or constraint.
		this("studRaspPismeni", null, null, null, null);
	}
	/**
	* Basic constructor for this wrapper class.
	* @param toolkit The {@link hr.fer.zpm.db.util.DatabaseToolkit} object for DB access.
	* This parameter can be set to null, but some features of the wrapper will not be available.
	* @param conn The connection object for the underlying database.
	* This parameter can be set to null, but some features of the wrapper will not be available.
	*/
	public StudRaspPismeniWrapper(DatabaseToolkit toolkit, Connection conn) {
		this("studRaspPismeni", null, toolkit, conn, null);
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
	public StudRaspPismeniWrapper(DatabaseToolkit toolkit, Connection conn, RowWrapperExpandConstraint expandConstraint) {
		this("studRaspPismeni", null, toolkit, conn, expandConstraint);
	} //constructor
	

} //class
//EOF
