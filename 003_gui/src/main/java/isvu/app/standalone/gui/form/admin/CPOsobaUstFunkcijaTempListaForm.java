/*
 * Lists the persons of one institution with their permission for one ISVU function, so the user
 * can grant or revoke it row by row. Before each query, the main cursor rebuilds a temporary table
 * from the institution and function chosen on the head form "cPOsobaUstFunkcijaGlavaTemp", and the
 * grid then reads from that table. The date fields are filled by code: a row without a start date
 * gets tomorrow's date when edited, and revoking the permission empties it again. In rows whose
 * start date lies before the cutoff in datumNeDirajPrije, the permission check box cannot be
 * focused, and those rows are drawn in blue.
 */
package isvu.app.standalone.gui.form.admin;

import hr.fer.zpm.app.standalone.gui.control.CheckBoxFormField;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.CheckBoxCellRenderer;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.GridCellRenderer;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.admin.CPOsobaUstFunkcijaTempWrapper;

import java.awt.Color;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.table.TableCellRenderer;

public class CPOsobaUstFunkcijaTempListaForm extends GridForm {
	
	/**
	 * Wrapper over the temporary table; its osoba child supplies the name, surname and login
	 * columns.
	 */
	protected CPOsobaUstFunkcijaTempWrapper cPOsobaUstFunkcija;
	/**
	 * Maps each form field to its blue renderer for rows dated before the cutoff; it is filled
	 * once, in the constructor.
	 */
	private Map renderersForSpecialRow = new HashMap(100);
	/**
	 * Tomorrow's date, fixed when the form is built; it becomes the start date of rows that are
	 * edited or deleted while they have no start date.
	 */
	Calendar cal;
	/**
	 * Cutoff date; it starts as the moment the form is built, so rows that began earlier are
	 * locked and coloured.
	 */
	Calendar datumNeDirajPrije;
	
	public CPOsobaUstFunkcijaTempListaForm(FormFrame frame) {
		this(frame, null);
    }


	public CPOsobaUstFunkcijaTempListaForm(FormFrame frame, String title) {
		super(frame, title);
        // The wrapper must exist first, because the fields below bind to its fields.
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();  
        
        checkAreaTreeInit();
		disableCheckAreaNode("/cPOsobaUstFunkcijaTemp/cPOsobaUstFunkcijaGlavaTemp");
		
		// sutrašnji datum
		cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_YEAR, 1);
		datumNeDirajPrije = Calendar.getInstance();
		// Runs after addToForm so that the loop sees every registered field.
		createRenderersForSpecialRow();
		
	}

	/**
     * Metoda definira prvobitni wrapper forme.
     */
	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/cPOsobaUstFunkcijaTemp/orgJed|/cPOsobaUstFunkcijaTemp/osoba|/cPOsobaUstFunkcijaTemp/cPOsobaUstFunkcijaGlavaTemp");
		setWrapper( cPOsobaUstFunkcija = new CPOsobaUstFunkcijaTempWrapper(rwec));
		cPOsobaUstFunkcija.setDefaultOrderBy();
		// Fetching osoba as well lets the name, surname and login columns fill from the joined
		// person row.
		setFetchFields( new Object[] {
					cPOsobaUstFunkcija, cPOsobaUstFunkcija.osoba } );


	}
	/**
	 * Definira ponašanja Form Fieldova forme, i njihove veze s wrapper poljima.
	 */
	public void setDefaultFormFields() {

		FormField oznOsobaFF = new TextFormField("F.oznOsoba", "Oznaka osobe",
				"", 4, this);
		addFormField(oznOsobaFF, cPOsobaUstFunkcija.oznOsoba);

		FormField imeOsobaFF = new TextFormField("F.imeOsoba", "Ime", "", 14,
				this);
		addFormField(imeOsobaFF, cPOsobaUstFunkcija.osoba.imeOsoba);

		FormField prezOsobaFF = new TextFormField("F.prezOsoba", "Prezime", "",
				14, this);
		addFormField(prezOsobaFF, cPOsobaUstFunkcija.osoba.prezOsoba);

		FormField loginOsobaFF = new TextFormField("loginOsoba",
				"Korisničko ime", "", 10, this);
		addFormField(loginOsobaFF, cPOsobaUstFunkcija.osoba.login_name);

		FormField sifOrgJedFF = new TextFormField("F.sifOrgJed", "Ustanova", "", 4,
				this);
		addFormField(sifOrgJedFF, cPOsobaUstFunkcija.sifOrgJed);

		FormField sifFunkcijaUISVUFF = new TextFormField("F.sifFunkcijaUISVU",
				"Funkcija u ISVU", "", 4, this);
		addFormField(sifFunkcijaUISVUFF, cPOsobaUstFunkcija.sifFunkcijaUISVU);

		FormField datumOdFF = new TextFormField("F.datumOd", "Datum od", "", 7,
				this);
		addFormField(datumOdFF, cPOsobaUstFunkcija.datumOd);
		// Both dates are read-only for the user; beforeUpdateRowCheck and afterDeleteRow set the
		// start date.
		datumOdFF.setUpdateEnabled(false);

		FormField datumDoFF = new TextFormField("F.datumDo", "Datum do", "", 7,
				this);
		addFormField(datumDoFF, cPOsobaUstFunkcija.datumDo);
		datumDoFF.setUpdateEnabled(false);

		// The check box stores "D" when ticked and "N" when not, with "D" as the default.
		FormField imaDozvoluFF = new CheckBoxFormField("F.imaDozvolu", "Ima dozvolu?", "", 3, new String[]{"D", "N"},
				"D", this);
		addFormField(imaDozvoluFF, cPOsobaUstFunkcija.imaDozvolu);

	}
	
	protected boolean isActionPermittedMD(String action) {
		// Rows come only from the rebuilt temporary table, so the insert action, matched by its
		// label, is refused.
		if (action.equals("Unesi (F8)")) return false;

		return super.isActionPermittedMD(action);
	}
	

  	public Calendar getDatumNeDirajPrije() {
  		return datumNeDirajPrije;
  	}
  
  	/**
  	 * beforeUpdateRowCheck and getCellRenderer read the cutoff on each call, so a new value
  	 * changes locking and colouring from then on.
  	 */
  	public void setDatumNeDirajPrije(Calendar datumNeDirajPrije) {
  		this.datumNeDirajPrije = datumNeDirajPrije;
  	}


  	private void makeTempTable() throws SQLException {
		// Drops any earlier copy first; the SQLException raised when no such table exists is
		// swallowed, so the create statement still runs.
		try {
			DbStatement.executeUpdateAndRelease("DROP TABLE " + cPOsobaUstFunkcija.getTableSelectName());
		} catch (SQLException sqle) {  // throws exc. if no such table.
	     	}
		String createStatement = "CREATE TEMP TABLE "
						+  cPOsobaUstFunkcija.getTableSelectName() + " ("
						+ "   oznOsoba            NCHAR(5)"
						+ " , sifOrgJed           INTEGER " 
						+ " , sifFunkcijaUISVU    SMALLINT " 
						+ " , datumOd             DATE " 
						+ " , datumDo             DATE " 
						+ " , imaDozvolu          CHAR(1)) WITH NO LOG";
		DbStatement.executeUpdateAndRelease(createStatement);


	}
	/**
	 * Copies one row per person of the selected institution into the temporary table, with that
	 * person's function dates and a permission flag. The head form's institution and function
	 * values are spliced in already quoted. The flag is "D" only when a matching function row
	 * exists and has no end date. For example, an open row gives "D", a closed row gives "N", and
	 * a person with no row, kept by the OUTER join, gives "N" with empty dates.
	 */
	private void fillTempTable() throws SQLException {
		FreeForm cpOsobaGlava = (FreeForm) frame.getForm("cPOsobaUstFunkcijaGlavaTemp");
		CharField oo = new CharField();
		IntegerField osifOrgJed = new IntegerField();
		DateField dod = new DateField();
		String insertIntoTempTable = "";
				      insertIntoTempTable = 
							  "INSERT INTO "+cPOsobaUstFunkcija.getTableSelectName() 
							  +  " SELECT osobaUst.oznOsoba"
							  +  ", osobaUst.sifUstanova"
							  +  ", cPFunkcijaUISVU.sifFunkcijaUISVU"
							  +  ", CPOsobaUstFunkcija.datumOd" 
							  +  ", CPOsobaUstFunkcija.datumDo"
							  +  " , CASE WHEN CPOsobaUstFunkcija.sifFunkcijaUISVU IS NOT NULL AND CPOsobaUstFunkcija.datumDo IS NULL"    	   
							  +  " THEN 'D' ELSE 'N' END"   
							  +  " FROM osobaUst, cPFunkcijaUISVU, OUTER (CPOsobaUstFunkcija) "
							  +  " WHERE osobaUst.oznOsoba = CPOsobaUstFunkcija.oznOsoba" 
							  +  " AND CPOsobaUstFunkcija.sifOrgJed = osobaUst.sifUstanova"
							  +  " AND CPOsobaUstFunkcija.sifFunkcijaUISVU = "  + cpOsobaGlava.getFormField("F.sifFunkcijaUISVU").getWrapperField().getQuotedFormatted()
							  +  " AND cPFunkcijaUISVU.sifFunkcijaUISVU = "  + cpOsobaGlava.getFormField("F.sifFunkcijaUISVU").getWrapperField().getQuotedFormatted()
							  +  " AND osobaUst.sifUstanova = "  + cpOsobaGlava.getFormField("F.sifOrgJed").getWrapperField().getQuotedFormatted();
		     DbStatement.executeUpdateAndRelease(insertIntoTempTable);
      }

	/**
	 * Order matters: the table is dropped, recreated and filled before the parent opens its cursor
	 * over it, so each query reflects the current head form.
	 */
	protected void openMainCursor(Object[] intoObjects) throws SQLException {
		makeTempTable();
		fillTempTable(); 
    	super.openMainCursor(intoObjects);
	}   
	
	protected boolean beforeUpdateRowCheck() {        

		// An empty start date means the person has no open permission yet, so the row gets
		// tomorrow's date and the check box stays editable.
		if(getFormField("F.datumOd").getWrapperField().isNull()){
			getFormField("F.datumOd").getWrapperField().setValue(cal.getTime());
			setFocusEnabled(getFormField("F.imaDozvolu"), true);
			wrapperToForm();
		}
		else{
			// Example: with the cutoff at the moment the form opened, a start date of yesterday
			// locks the check box, while tomorrow's date leaves it editable.
			if((getFormField("F.datumOd").getWrapperField().getDate()).before(getDatumNeDirajPrije().getTime())){ 
				setFocusEnabled(getFormField("F.imaDozvolu"), false); 
			} 
			else{
				setFocusEnabled(getFormField("F.imaDozvolu"), true);
			}
		}
		
		return super.beforeUpdateRowCheck();
  }  
	protected void afterUpdateRow() {
		// Revoking the permission clears the start date in the wrapper and redraws the form.
		if(getFormField("F.imaDozvolu").getWrapperField().getFormatted().equals("N")){
			setNullValue(getFormField("F.datumOd"));
			wrapperToForm();
		}
		
	}          
  
	protected void afterDeleteRow() {
		// A flag of "N" clears the start date, and any other flag restores tomorrow's date, before
		// the parent's handling runs.
		if(getFormField("F.imaDozvolu").getWrapperField().getFormatted().equals("N")){
			setNullValue(getFormField("F.datumOd"));
			wrapperToForm();
		}
		else {
			setValue(getFormField("F.datumOd"), cal.getTime() );
			wrapperToForm();
		}
		super.afterDeleteRow();
	}
	

  	private void createRenderersForSpecialRow() {
  		FormField ff;
  		Object o;
		for (int i = 0; i < formFields.size(); i++)
		{
			ff = (FormField) formFields.get(i);
			// Check box columns need a check box renderer and the others use the plain grid
			// renderer; both draw blue text, darker when the row is selected.
			if (ff.getValueComponent() instanceof JCheckBox)
				o = new CheckBoxCellRenderer(ff);
            else
				o = new GridCellRenderer(ff);
			((GridCellRenderer) o).setForegroundUnselected(Color.blue);
            ((GridCellRenderer) o).setForegroundSelected(Color.blue.darker());
			renderersForSpecialRow.put(ff, o);
  		}
  	}
  
  	protected TableCellRenderer getCellRenderer(int row, FormField ff) {
  		// Rows with no start date keep the default look; only rows starting before the cutoff use
  		// the blue renderers.
  		if (isValueNull(cPOsobaUstFunkcija.datumOd, row))
  			return super.getCellRenderer(row, ff);
  		if (getDate(cPOsobaUstFunkcija.datumOd, row).before(datumNeDirajPrije.getTime()))
  			return (GridCellRenderer) renderersForSpecialRow.get(ff);
  		return super.getCellRenderer(row, ff);
  	}
	
}
