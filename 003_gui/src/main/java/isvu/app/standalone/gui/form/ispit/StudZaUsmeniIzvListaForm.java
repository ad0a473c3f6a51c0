/*
 * Builds a grid of students listed for an oral exam in the user's exam group, with up to 15 blocks
 * of three columns showing group and teacher per teaching type. The constructor sets the wrapper
 * and sort order, reads the distinct teaching types into dbcVrNast, fills the colour table, builds
 * the form fields, then recreates a temporary table. openMainCursor refills that table on every
 * load and opens the grid cursor over it. It and setDefaultFormFields walk dbcVrNast in the same
 * order, so suffix i in the table, the fields and the colours all mean one teaching type.
 */
package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.calendar.CalendarDisplayAttributes;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridCellRenderer;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.ispit.StudZaUsmeniIzvWrapper;
import isvu.db.wrapper.stud.StudGrupaZaNast2Wrapper;

import java.awt.Color;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.TableCellRenderer;

public class StudZaUsmeniIzvListaForm extends GridForm {
	
	/**
	 * Row wrapper for the grid; setDefaultWrapper registers it with the form, and its predefined
	 * QBE where part filters the rows copied into the temporary table.
	 */
	protected StudZaUsmeniIzvWrapper studZaUsmeniIzv;
	/**
	 * Background of the Raspoređen field's component, captured once all fixed fields have been
	 * added.
	 */
	protected Color dbg;

	/**
	 * Distinct teaching types of the exam group, ordered by rbrVrNast; its row count decides how
	 * many column blocks appear, capped at 15.
	 */
	protected DbCursor dbcVrNast;
	
	/**
	 * Maps each per-teaching-type FormField to the GridCellRenderer that paints its colour; fields
	 * with no entry use the default renderer.
	 */
	private Map renderersForColumns = new HashMap(30);
	
	/**
	 * Colour strings, one per column block; entry i-1 colours block i, so the size matches the
	 * 15-block cap.
	 */
	String[] boja = new String[15];
	
	/**
	 * Receive the columns of the current dbcVrNast row through wfs, so they hold row i's values
	 * right after fetchAbsolute(i).
	 */
	CharField pOznVrNast = new CharField();
	SmallintField pRbrVrNast = new SmallintField();

	/**
	 * Order matches the SELECT list in openVrNast: oznVrNast first, then rbrVrNast.
	 */
	WrapperField[] wfs = {pOznVrNast, pRbrVrNast};
	
	/**
	 * Call order matters: openVrNast and napuniBoje must run before setDefaultFormFields, whose
	 * loop reads dbcVrNast and boja. An SQLException from openVrNast, including one caused by a
	 * non-numeric SIF_ISPITGRUPA, aborts construction.
	 */
	public StudZaUsmeniIzvListaForm(FormFrame formFrame) throws SQLException {
		super(formFrame);
		setDefaultWrapper();
		openVrNast();
		napuniBoje();
		setDefaultFormFields();
		addToForm();
		initTempTable();
	}
		
	/**
	 * True only while refresh is sorting, so if sortRows leads back into refresh, the nested call
	 * runs only super.refresh and does not sort again.
	 */
	boolean doNotRefresh = false;
	public void refresh() {
		super.refresh();
		
		if( !doNotRefresh ) {
			// After the base refresh reloads the rows, the saved sort order is loaded and
			// reapplied to them.
			super.loadOrderBy();
			doNotRefresh = true;
			super.sortRows(wrapper.orderByWrapperFields, wrapper.orderBySortDirection );
			doNotRefresh = false;
		}
	}

	public void setDefaultWrapper() {
		// Default ordering is by subject name, subject abbreviation, then student surname and
		// first name.
		setWrapper( studZaUsmeniIzv = new StudZaUsmeniIzvWrapper());
		studZaUsmeniIzv.setOrderBy(
				new WrapperField[] { 
						studZaUsmeniIzv.ispit.rok.pred.nazPred,
						studZaUsmeniIzv.ispit.rok.pred.kratPred,
						studZaUsmeniIzv.ispit.studVU.stud.prezStud,
						studZaUsmeniIzv.ispit.studVU.stud.imeStud
					} );
		// The columns after the wrapper follow the same order as those the grid SELECT in
		// openMainCursor appends after studZaUsmeniIzvTemp.*; change both together.
		setFetchFields(
			new Object[] { 
					studZaUsmeniIzv,
					studZaUsmeniIzv.ispit.sifVU,
					studZaUsmeniIzv.ispit.studVU.orgJed.nazOrgJed,
					studZaUsmeniIzv.ispit.studVU.mbrStudStari,
					studZaUsmeniIzv.ispit.studVU.stud.imeStud,
					studZaUsmeniIzv.ispit.studVU.stud.prezStud,
					studZaUsmeniIzv.ispit.rok.oznZakljuc,
					studZaUsmeniIzv.ispit.rok.pred.nazPred,
					studZaUsmeniIzv.ispit.rok.pred.kratPred,
					studZaUsmeniIzv.ispit.oznVrstaRok,
					studZaUsmeniIzv.ispit.rbrIzlaz
			} );
	}
	
	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField(
				"F.sifVU", "Visoko učilište", "", 4, this); 
		addFormField( sifVUFF, studZaUsmeniIzv.ispit.sifVU, false, false);
		
		
		FormField nazVUFF = new TextFormField(
				"F.nazVU", "Naziv visokog učilišta", "", 14, this); 
		addFormField( nazVUFF, studZaUsmeniIzv.ispit.studVU.orgJed.nazOrgJed, false, false);

		FormField JMBAGFF = new TextFormField( "F.JMBAG", "JMBAG", "", 7, this); 
		addFormField( JMBAGFF, studZaUsmeniIzv.JMBAG);
						
		FormField mbrStudStariFF = new TextFormField(
				"F.mbrStudStari", "Lokalni mbr.", "", 10, this); 			
		addFormField( mbrStudStariFF, studZaUsmeniIzv.ispit.studVU.mbrStudStari, false, false);

		FormField imeStudFF = new TextFormField( "F.imeStud", "Ime studenta", "", 12, this); 
		addFormField( imeStudFF, studZaUsmeniIzv.ispit.studVU.stud.imeStud);
		
		FormField prezStudFF = new TextFormField( "F.prezStud", "Prezime studenta", "", 17, this); 
		addFormField( prezStudFF, studZaUsmeniIzv.ispit.studVU.stud.prezStud);
		
		FormField sifPredFF = new TextFormField( "F.sifPred", "Predmet", "", 4, this); 
		addFormField( sifPredFF, studZaUsmeniIzv.sifPred);
		
		FormField nazPredFF = new TextFormField( "F.nazPred", "Naziv predmeta", "", 15, this); 
		addFormField( nazPredFF, studZaUsmeniIzv.ispit.rok.pred.nazPred);
		
		FormField kratPredFF = new TextFormField( "kratPred", "Kratica predmeta", "", 9, this); 
		addFormField( kratPredFF, studZaUsmeniIzv.ispit.rok.pred.kratPred, false, false);

		
		FormField datumRokFF = new TextFormField(
				"F.datumRok", "Datum roka", "", 7, this); 
		addFormField( datumRokFF, studZaUsmeniIzv.datumRok, false, false);

		
		FormField oznVrstaRokFF = new TextFormField(
				"F.oznVrstaRok", "Vrsta roka", "", 2, this); 
		addFormField( oznVrstaRokFF, studZaUsmeniIzv.ispit.oznVrstaRok, false, false);

		// Stored codes N and D pair by index with the labels Ne and Da; the field defaults to N.
		String[] values = {"N", "D"};

		String[] displayValues = {"Ne", "Da"};

		FormField rokOznZakljucFF;

		// Version 2 adds one icon per value in the same order, so noIcon goes with N and yesIcon
		// with D.
		if( GUIApplicationContext.getGuiVersion() == 2 ) {
			ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
			ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
			rokOznZakljucFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.rokOznZakljuc", "Rok zaključan", "", 3, values, displayValues, new Icon[]{noIcon, yesIcon}, "N", false, false, this);
		} else {
			rokOznZakljucFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.rokOznZakljuc", "Rok zaključan", "", 2, values, displayValues, "N", false, this);			
		}

		addFormField( rokOznZakljucFF, studZaUsmeniIzv.ispit.rok.oznZakljuc, false, false );

		FormField rbrIzlazFF = new TextFormField(
				"F.rbrIzlaz", "Rbr. izlaska na ispit", "", 2, this); 
		addFormField( rbrIzlazFF, studZaUsmeniIzv.ispit.rbrIzlaz, true, false);


		// P and U map by index to Pismenog and Usmenog, defaulting to P.
		String[] vrOslobValues = {"P", "U"};
		String[] vrOslobDisplayValues = {"Pismenog", "Usmenog"};
		
		FormField oznVrOslobFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.oznVrOslob", "Oslobođen od", "", 2, vrOslobValues, vrOslobDisplayValues, "P", false, this);
		addFormField( oznVrOslobFF, studZaUsmeniIzv.oznVrOslob, true, false);			

		FormField kratOcjenaOslobFF = new TextFormField( "F.kratOcjenaOslob", "Oslobođen s ocjenom", "", 5, this); 
		addFormField( kratOcjenaOslobFF, studZaUsmeniIzv.kratOcjenaOslob, false, false);

		FormField daRaspFF = new TextFormField( "F.daRasp", "Raspoređen", "", 7, this);
		addFormField( daRaspFF, studZaUsmeniIzv.daRasp, false, true);
		
		FormField oznDjelPismeniFF = new TextFormField( "F.oznDjelPismeni", "Ozn. djel.-pismeni", "", 5, this); 
		addFormField( oznDjelPismeniFF, studZaUsmeniIzv.oznDjelPismeni);

		FormField imeDjelPismeniFF = new TextFormField( "F.prezImeOsobaPismeni", "Djelatnik-pismeni", "", 10, this); 
		addFormField( imeDjelPismeniFF, studZaUsmeniIzv.prezImeOsobaPismeni);
		
		FormField kratOcjenaZaVUFF = new TextFormField( "F.kratOcjenaZaVU", "Ocjena-pismeni", "", 3, this); 
		addFormField( kratOcjenaZaVUFF, studZaUsmeniIzv.kratOcjenaZaVU);

		
		// A single choice, D, with an empty default, so the value is either Da or blank.
		String[] reklamValues = {"D"};
		String[] reklamDisplayValues = {"Da"};

		FormField oznReklamFF;
		if( GUIApplicationContext.getGuiVersion() == 2 ) {			
			ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
			oznReklamFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.oznReklam", "Reklam. uvažena", "", 3, reklamValues, reklamDisplayValues, new Icon[]{yesIcon}, "", false, false, this);
		} else {
			oznReklamFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.oznReklam", "Reklam. uvažena", "", 2, reklamValues, reklamDisplayValues, "", true, this);
		}
		addFormField( oznReklamFF, studZaUsmeniIzv.oznReklam);			
		
		FormField zadnjaAkGodSlusaFF = new TextFormField(
				"F.zadnjaAkGodSlusa", "Zadnja ak.god. sluša.", "", 7, this); 
		addFormField( zadnjaAkGodSlusaFF, studZaUsmeniIzv.zadnjaAkGodSlusa, false, false);
		
		FormField centarVUIRazStudijFF = new TextFormField(
				"F.centriVUINacinIzvedbe", "Centar VU(način izvedbe)", "", 10, this); 
		addFormField( centarVUIRazStudijFF, studZaUsmeniIzv.centriVUINacinIzvedbe, false, false);
		
		FormField smjeroviZadnjaAkGodSlusaFF = new TextFormField(
				"F.smjeroviZadnjaAkGodSlusa", 
				"El.strukt.studija (izborna grupa)", "", 
				10, this);  
		addFormField( smjeroviZadnjaAkGodSlusaFF, studZaUsmeniIzv.smjeroviZadnjaAkGodSlusa, false, false);
		
		dbg = daRaspFF.getFormComponent().getBackground();

		try {
			// One block of three columns per teaching type row, in rbrVrNast order. The i <= 15
			// test stops after row 15, so at most 15 blocks appear, as many as boja and the temp
			// table have. This loop must match the one in openMainCursor so that suffix i
			// refers to the same teaching type.
			for( int i = 1; i <= dbcVrNast.getRowCount() && i <= 15; i++ ) {
	
				// Loads teaching type i into pOznVrNast, which supplies the column labels below.
				// Example: with two teaching types, the one with the lower rbrVrNast gets
				// oznGrupa1, oznOsoba1 and prezImeOsoba1 coloured from boja[0], the other gets
				// suffix 2 and boja[1].
				dbcVrNast.fetchAbsolute(i);

				// The index shifts by one because i starts at 1 while boja starts at 0.
				Color c = CalendarDisplayAttributes.getColorFromString(boja[i-1]);
				
				FormField oznGrupaFF = new TextFormField(
						"F.oznGrupa"+ i, 
						pOznVrNast.getFormatted() + "-Grupa", 
						"", 6, this); 
				// Wrapper field names are built from the suffix, so the wrapper must define
				// oznGrupa1 to oznGrupa15 and likewise for the other two columns.
				addFormField(oznGrupaFF, studZaUsmeniIzv.getWrapperField("oznGrupa"+i), true, false);
				createRenderer(oznGrupaFF, c);

				FormField oznOsobaFF = new TextFormField(
						"F.oznOsoba"+ i, 
						pOznVrNast.getFormatted() + "-Izvođač ", 
						"", 5, this); 
				addFormField(oznOsobaFF, studZaUsmeniIzv.getWrapperField("oznOsoba"+i), true, false);
				createRenderer(oznOsobaFF, c);

				FormField prezImeOsobaFF = new TextFormField(
						"F.prezImeOsoba"+ i, 
						pOznVrNast.getFormatted() + "-Prezime,ime izvođača", 
						"", 25, this); 
				addFormField(prezImeOsobaFF, studZaUsmeniIzv.getWrapperField("prezImeOsoba"+i), true, false);
				
				createRenderer(prezImeOsobaFF, c);
			}
		} catch(SQLException ex) {
			// A failure stops adding blocks; blocks already added stay, and the error is shown
			// rather than thrown.
			setMessage(ex);
		}
		
	}


	/**
	 * Dropping first lets the create succeed when a table of this name already exists; when none
	 * exists the drop's error is expected.
	 */
	private void initTempTable() {
		try {
			DbStatement.executeUpdateAndRelease("DROP TABLE studZaUsmeniIzvTemp");
		} catch(SQLException ex) {
			// ignore
		}
		
		try {
			// Fixed columns match the INSERT in openMainCursor; the loop then adds all 15 blocks
			// whatever the number of teaching types, so an UPDATE for any suffix up to 15 finds
			// its columns.
			String sql = "CREATE TEMP TABLE studZaUsmeniIzvTemp ("+
			"   sifIspitGrupa          INTEGER" + 
			" , JMBAG                  CHAR(10)" +
			" , sifPred                INTEGER"+
			" , datumRok               DATE" +
			" , oznVrOslob             CHAR(1)"+ 
			" , kratOcjenaOslob        CHAR(5)"+
			" , daRasp                 CHAR(1)"+
			" , oznDjelPismeni         CHAR(5)"+
			" , prezImeOsobaPismeni    CHAR(60)" +
			" , kratOcjenaZaVU         CHAR(5)"+
			" , oznReklam              CHAR(1)"+
			" , zadnjaAkGodSlusa       SMALLINT"+
			" , centriVUInacinIzvedbe  VARCHAR(200)" +
			" , smjeroviZadnjaAkGodSlusa VARCHAR(200)";

			// stvori sva polja
			for( int i = 1; i <= 15; i++ ) {
				sql += " , oznVrNast"+i+" CHAR(3)" +
					  		" , oznGrupa"+i+" CHAR(10)" +
					       		" , oznOsoba"+i+" CHAR(5)"+
					      		" , prezImeOsoba"+i+" CHAR(60)";
			}
			
			// The closing parenthesis comes after the loop because each block opens with a comma.
			sql += ") WITH NO LOG";

			DbStatement.executeUpdateAndRelease(sql);

		} catch(SQLException ex) {
			setMessage(ex);
		}
	}

	public void openVrNast() throws SQLException {
		dbcVrNast = new DbCursor();
		StudGrupaZaNast2Wrapper studGrupaZaNast2Wrapper = new StudGrupaZaNast2Wrapper();
		// If the property comes back null, String.valueOf yields the text null, which fails to
		// parse; the NumberFormatException is rethrown as SQLException so callers handle it like a
		// database error.
		String sifIspitGrupaProp = String.valueOf(UserPropertyManager.getUserProperty("SIF_ISPITGRUPA")).trim();
		int sifIspitGrupa;
		try {
			sifIspitGrupa = Integer.parseInt(sifIspitGrupaProp);
		} catch (NumberFormatException ex) {
			throw new SQLException(ex.getMessage());
		}
		// Only the parsed int is concatenated into the statement. Teaching types come from group
		// records of students in this exam group; DISTINCT returns each oznVrNast and rbrVrNast
		// pair once, ordered by rbrVrNast.
		String sel =
			"SELECT DISTINCT studGrupaZaNast.oznVrNast, vrNastVU.rbrVrNast FROM "+studGrupaZaNast2Wrapper.getTableSelectName() + " studGrupaZaNast, studZaUsmeni, vrNastVU"+
			" WHERE studGrupaZaNast.JMBAG = studZaUsmeni.JMBAG"+
			"  AND studGrupaZaNast.sifPred = studZaUsmeni.sifPred" +
			"  AND studGrupaZaNast.sifVU = vrNastVU.sifVU" +
			"  AND studGrupaZaNast.oznVrNast = vrNastVU.oznVrNast"+
			"  AND studZaUsmeni.sifIspitGrupa = "+sifIspitGrupa + 
			" ORDER BY vrNastVU.rbrVrNast";
		
		dbcVrNast.openAndRelease(sel, wfs);
		
	}

	protected void openMainCursor(Object[] list) throws SQLException {
		// The table is emptied on each load, so rows from an earlier query never mix with the new
		// ones.
		DbStatement.executeUpdateAndRelease(
				"DELETE FROM studZaUsmeniIzvTemp" );
		
		// Copies matching studZaUsmeni rows joined to their ispit on JMBAG, sifPred and datumRok,
		// filtered by the wrapper's predefined where part; prezImeOsobaPismeni comes from
		// vOsobaPub, and the grade and last four columns are computed by database functions.
		DbStatement.executeUpdateAndRelease (
				"INSERT INTO studZaUsmeniIzvTemp (" 
				+ "   sifIspitGrupa , JMBAG , sifPred , datumRok , oznVrOslob , kratOcjenaOslob , daRasp"
				+ " , oznDjelPismeni , prezImeOsobaPismeni , kratOcjenaZaVU , oznReklam "
				+ " , zadnjaAkGodSlusa , centriVUInacinIzvedbe , smjeroviZadnjaAkGodSlusa"

				+ ") "+
				"SELECT studZaUsmeni.sifIspitGrupa, studZaUsmeni.JMBAG, studZaUsmeni.sifPred"+
					" , studZaUsmeni.datumRok, studZaUsmeni.oznVrOslob, studZaUsmeni.kratOcjenaOslob, studZaUsmeni.daRasp"+ 
					", ispit.oznDjelPismeni, (SELECT TRIM(prezOsoba) || ', ' || TRIM(imeOsoba) FROM vOsobaPub WHERE vosobaPub.oznOsoba = ispit.oznDjelPismeni), "+
					"vratiLokalnuOcjenu(ispit.sifOcjenaPismeni, ispit.sifVU), ispit.oznReklam, getZadnjaAkGodSlusa(studZaUsmeni.JMBAG,studZaUsmeni.sifPred,studZaUsmeni.datumRok),"+
					" centriVUINacinIzvedbeUpPred(studZaUsmeni.JMBAG,(SELECT pred.sifVU FROM pred WHERE sifPred = studZaUsmeni.sifPred), getZadnjaAkGodSlusa(studZaUsmeni.JMBAG,studZaUsmeni.sifPred,studZaUsmeni.datumRok),studZaUsmeni.sifPred, "+
					"2),"+
					" smjeroviOdslusZadnjaAkGodSlusa((SELECT pred.sifVU FROM pred WHERE sifPred = studZaUsmeni.sifPred), studZaUsmeni.JMBAG,studZaUsmeni.sifPred, studZaUsmeni.datumRok)"+
				" FROM studZaUsmeni, ispit"+
				" WHERE "+studZaUsmeniIzv.getQBEManager().getPredefinedWherePart()+
				" AND studZaUsmeni.JMBAG = ispit.JMBAG"+
				" AND studZaUsmeni.sifPred = ispit.sifPred"+
				" AND studZaUsmeni.datumRok = ispit.datumRok");

		// Same bounds and order as the field loop in setDefaultFormFields, so suffix i here fills
		// the columns those fields display.
		for( int i = 1; i <= dbcVrNast.getRowCount() && i <= 15; i++ ) {
			
			dbcVrNast.fetchAbsolute(i);
			
			// Writes the teaching type code as a literal, and the studGrupaZaNastRasp call
			// supplies the group and teacher columns, for every row of the table at once.
			DbStatement.executeUpdateAndRelease(
					"UPDATE studZaUsmeniIzvTemp SET "+
					"(oznVrNast" + i + ", oznGrupa" + i +", oznOsoba" + i +") = "+
					" (" + pOznVrNast.getQuotedFormatted() +
					", studGrupaZaNastRasp (studZaUsmeniIzvTemp.JMBAG" +
					", studZaUsmeniIzvTemp.sifPred" +
					", " + pOznVrNast.getQuotedFormatted() + " )" +
					")" 
					);

			// Must follow the previous update because it looks up the teacher code just written;
			// rows with no matching person get NULL.
			DbStatement.executeUpdateAndRelease(
					"UPDATE studZaUsmeniIzvTemp SET prezImeOsoba"+i+" = "+
					"(SELECT TRIM(prezOsoba) || ', ' || TRIM(imeOsoba) FROM vOsobaPub"+
					" WHERE vosobaPub.oznOsoba = studZaUsmeniIzvTemp.oznOsoba"+i+")"
					);
		}
		
		// Joins each temp row back to its exam, student, subject, organisational unit and exam
		// term; a temp row lacking a match in any of these joins does not appear in the grid.
		dbcursor.openAndRelease("SELECT studZaUsmeniIzvTemp.*" +
				" , ispit.sifVU , vOrgJed.nazOrgJed , studVUOP.mbrStudStari , studOP.imeStud , studOP.prezStud"+
				" , rok.oznZakljuc , vpred.nazPred , vpred.kratPred , ispit.oznVrstaRok" +
				" , ispit.rbrIzlaz" +

				
				" FROM studZaUsmeniIzvTemp , ispit, studOP, studVUOP, vPred, vOrgJed, rok"+
				" WHERE studZaUsmeniIzvTemp.JMBAG = ispit.JMBAG"+
				" AND studZaUsmeniIzvTemp.sifPred = ispit.sifPred"+
				" AND studZaUsmeniIzvTemp.datumRok = ispit.datumRok"+
				" AND ispit.JMBAG = studOP.JMBAG"+
				" AND ispit.sifPred = vpred.sifPred"+
				" AND vpred.sifVU = vOrgJed.sifOrgJed"+
				" AND rok.sifPred = ispit.sifPred"+
				" AND rok.datumRok = ispit.datumRok"+
				" AND rok.oznVrstaRok = ispit.oznVrstaRok" +	
				" AND studOP.JMBAG = studVUOP.JMBAG" +
				" AND ispit.sifVU = studVUOP.sifVU"
				
				, inputWrapperFields);
	}
	
	/**
	 * Fills all 15 entries, one per possible block; setDefaultFormFields turns each into a Color
	 * with CalendarDisplayAttributes.getColorFromString.
	 */
	public void napuniBoje() {
		boja[0] = "B7C9D3";
		boja[1] = "A9C0CD";
		boja[2] = "9BB7C7";
		boja[3] = "8DAEC1";
		boja[4] = "7FA5BB";
		boja[5] = "6A98B2";
		boja[6] = "C9D4D9";
		boja[7] = "BDCBD1";
		boja[8] = "B1C1C9";
		boja[9] = "A5B8C1";
		boja[10] = "99AFB9";
		boja[11] = "8DA6B1";
		boja[12] = "819CA9";
		boja[13] = "7593A1";
		boja[14] = "B6CEC9";
	}

	/**
	 * Stores a renderer that paints unselected cells of this field's column with c, for
	 * getCellRenderer to return later.
	 */
	private void createRenderer(FormField ff, Color c) {
		GridCellRenderer gcr = new GridCellRenderer(ff);
		gcr.setBackgroundUnselected(c);
		renderersForColumns.put(ff, gcr);
	}

	/**
	 * Only per-teaching-type columns have a map entry; every other field falls back to the base
	 * class renderer.
	 */
	protected TableCellRenderer getCellRenderer(FormField ff) {
		GridCellRenderer gcr = (GridCellRenderer) renderersForColumns.get(ff);
		if (gcr != null) {
			return gcr;
		}
		return super.getCellRenderer(ff);
	}
}
