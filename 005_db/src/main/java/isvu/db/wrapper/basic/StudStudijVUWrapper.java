package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.StudStudijVUTable;

import java.sql.Connection;

/**

* This class extends the {@link RowWrapper} class and acts as a wrapper 
* for the db table STUD_STUDIJ_VU.
*/


@SuppressWarnings("unused") 
public class StudStudijVUWrapper extends RowWrapper {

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
	* Wrapper for the DAT_PRAVA_DO
	*/
	public DateField datPravaDo;
	/**
	* Wrapper for the OZN_GLAVNI_STUDIJ
	*/
	public CharField oznGlavniStudij;
	/**
	* Wrapper for the RAZLOG_PRESTANAK_PRAVA
	*/
	public SmallintField razlogPrestanakPrava;
	/**
	* Wrapper for the OZN_TIP_INDEKS
	*/
	public CharField oznTipIndeks;
	/**
	* Wrapper for the SERIJSKI_BROJ_INDEKSA
	*/
	public CharField serijskiBrojIndeksa;
	/**
	* Wrapper for the ISPRAVA_TEMELJ_ZA_UPIS
	*/
	public CharField ispravaTemeljZaUpis;
	/**
	* Wrapper for the SIF_POS_STAT
	*/
	public SmallintField sifPosStat;
	/**
	* Wrapper for the KORISTI_POS_STAT
	*/
	public CharField koristiPosStat;
	/**
	* Wrapper for the AK_GOD_UPIS_STUD_NA_VR_STUDIJ
	*/
	public SmallintField akGodUpisStudNaVrStudij;
	/**
	* Wrapper for the AK_GODINA_RAZRED
	*/
	public SmallintField akGodinaRazred;
	/**
	* Wrapper for the RBR_ROK_RAZRED
	*/
	public SmallintField rbrRokRazred;
	/**
	* Wrapper for the SIF_SMJER_RAZRED
	*/
	public SmallintField sifSmjerRazred;
	/**
	* Wrapper for the RBR_PRIJAVA_RAZRED
	*/
	public IntegerField rbrPrijavaRazred;
	/**
	* Wrapper for the SIF_RAZ_STUDIJ
	*/
	public SmallintField sifRazStudij;
	/**
	* Wrapper for the RBR_STUDIJ_PPU
	*/
	public SmallintField rbrStudijPPU;
	/**
	* Wrapper for the foreign key fkStudStudijVUStudVU
	*/
	public StudVUWrapper studVU;
	/**
	* Wrapper for the foreign key fkStudStudijVUTipIndeks
	*/
	public TipIndeksWrapper tipIndeks;
	/**
	* Wrapper for the foreign key fkStudStudijVUStudPosStat
	*/
	public StudPosStatWrapper studPosStat;
	/**
	* Wrapper for the foreign key fkStudStudijVURazred
	*/
	public RezultatRazredWrapper rezultatRazred;
	/**
	* Wrapper for the foreign key fkStudStudijVUStudStudijVUPPU
	*/
	public StudStudijVUPPUWrapper studStudijVUPPU;
	/**
	* Wrapper for the foreign key fkStudStudijVUPPUDugiRazStudij
	*/
	public DugiRazStudijWrapper dugiRazStudij;
	
	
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
	public StudStudijVUWrapper(String instanceName, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection conn,
			RowWrapperExpandConstraint expandConstraint) {
		// Java requires this call first. The instance name becomes the prefix under which all six
		// parents below sit.
		super(instanceName);
		// The toolkit and connection are forwarded unchanged to all six parents, so the expanded
		// tree shares one connection, or none when these are null.
		setDatabaseToolkitAndConnection(toolkit, conn);
		// Null for a standalone wrapper. A wrapper that expands this one as a parent passes
		// itself.
		setChildWrapper(childWrapper);
		setTable(new StudStudijVUTable());


		// Each of the six parents is built only when continueExpand allows it under its own name.
		// Otherwise the matching field stays null, so code reading studVU, tipIndeks, studPosStat,
		// rezultatRazred, studStudijVUPPU or dugiRazStudij must check for null.
		if (continueExpand("studVU", expandConstraint)) {
			// The parent gets this wrapper as its child and the same constraint, so one constraint
			// prunes every branch. StudOdslPredWrapper expands a StudVUWrapper under the same name
			// studVU.
			studVU = new StudVUWrapper("studVU", this, toolkit, conn, expandConstraint);
			addParentWrapper(studVU, "fkStudStudijVUStudVU");		}
		if (continueExpand("tipIndeks", expandConstraint)) {
			tipIndeks = new TipIndeksWrapper("tipIndeks", this, toolkit, conn, expandConstraint);
			addParentWrapper(tipIndeks, "fkStudStudijVUTipIndeks");		}
		if (continueExpand("studPosStat", expandConstraint)) {
			studPosStat = new StudPosStatWrapper("studPosStat", this, toolkit, conn, expandConstraint);
			addParentWrapper(studPosStat, "fkStudStudijVUStudPosStat");		}
		// The name rezultatRazred is used for the key, the instance name and the field, while the
		// foreign key passed is fkStudStudijVURazred.
		if (continueExpand("rezultatRazred", expandConstraint)) {
			rezultatRazred = new RezultatRazredWrapper("rezultatRazred", this, toolkit, conn, expandConstraint);
			addParentWrapper(rezultatRazred, "fkStudStudijVURazred");		}
		if (continueExpand("studStudijVUPPU", expandConstraint)) {
			studStudijVUPPU = new StudStudijVUPPUWrapper("studStudijVUPPU", this, toolkit, conn, expandConstraint);
			addParentWrapper(studStudijVUPPU, "fkStudStudijVUStudStudijVUPPU");		}
		if (continueExpand("dugiRazStudij", expandConstraint)) {
			dugiRazStudij = new DugiRazStudijWrapper("dugiRazStudij", this, toolkit, conn, expandConstraint);
			addParentWrapper(dugiRazStudij, "fkStudStudijVUPPUDugiRazStudij");		}

		// Created only after all six parents are attached, so the wrapper it is given already has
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
	public StudStudijVUWrapper(String instanceName) {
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
	public StudStudijVUWrapper(RowWrapperExpandConstraint expandConstraint) {
		this("studStudijVU", null, null, null, expandConstraint);
	} //constructor
	
	/**
	* Basic constructor for this wrapper class.
	*/
	public StudStudijVUWrapper() {
		// Root wrapper with no toolkit, connection or constraint. All six parents are still
		// expanded wherever continueExpand allows.
		this("studStudijVU", null, null, null, null);
	}
	/**
	* Basic constructor for this wrapper class.
	* @param toolkit The {@link hr.fer.zpm.db.util.DatabaseToolkit} object for DB access.
	* This parameter can be set to null, but some features of the wrapper will not be available.
	* @param conn The connection object for the underlying database.
	* This parameter can be set to null, but some features of the wrapper will not be available.
	*/
	public StudStudijVUWrapper(DatabaseToolkit toolkit, Connection conn) {
		this("studStudijVU", null, toolkit, conn, null);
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
	public StudStudijVUWrapper(DatabaseToolkit toolkit, Connection conn, RowWrapperExpandConstraint expandConstraint) {
		this("studStudijVU", null, toolkit, conn, expandConstraint);
	} //constructor
	

} //class
//EOF
