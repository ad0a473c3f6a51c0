package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.ApplicationContext;
import hr.fer.zpm.app.standalone.UserPropertyManager;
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

import isvu.db.wrapper.stud.StudGrupaZaNast2Wrapper;
import isvu.db.wrapper.stud.StudUppredTmpGrupaWrapper;

import java.awt.Color;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.table.TableCellRenderer;

/**
 *	GridForm koji u jednoj tabeli (gridu) prikazuje upisane predmete
 *	studenata iz privremene tablice studUppredTmpGrupa: visoko uciliste,
 *	JMBAG, lokalni mbr., ime, prezime, akademsku i nastavnu godinu, smjer,
 *	predmet, izvedbu, komponentu, nacin upisa, semestar slusanja i status
 *	predmeta. Za svaku vrstu nastave predmeta (najvise 14) dodaju se
 *	stupci s oznakom grupe, izvodjacem te prezimenom i imenom izvodjaca.
 */
public class StudUppredTmpGrupaListaForm extends GridForm {
	
	/**
	 * Referenca na ORM klasu studUpPredTmpGrupa
	 */
	protected StudUppredTmpGrupaWrapper studUppredTmpGrupa;
    
	protected Color dbg;
    
    /**
     * DB kursor kroz tablicu vrNastVU
     */
    protected DbCursor dbcVrNast;
    
    /**
     * Mapa lista TextFormField-ova i odgovarajuci CellRendereri.
     */
	private Map renderersForColumns = new HashMap(30);
    
    /**
     * Lista boja za CellRenderere.
     */
    String boja[] = new String[15]; 
    
    /**
     * pOznVrNast Objekt tipa CharField
     */
    CharField pOznVrNast = new CharField();
    
    /**
     * pRbrVrNast Objekt tipa SmallintField
     */
    SmallintField pRbrVrNast = new SmallintField();
    
    /**
     * Polja u koja se dohvaca redak kursora dbcVrNast.
     */
    WrapperField[] wfs = { pOznVrNast, pRbrVrNast };
    
    /**
     * Konstruktor.
     * 
     * @param frame FormFrame koji sadrzi Form.
     * @throws SQLException ako otvaranje kursora dbcVrNast ne uspije
     */ 
	public StudUppredTmpGrupaListaForm( FormFrame frame ) throws SQLException {
		// The order is required. openVrNast must fill dbcVrNast and napuniBoje must fill boja
		// before setDefaultFormFields reads both, and a failed cursor open throws out of the
		// constructor. initTempTable runs last and leaves an empty studUppredTmpGrupa for
		// openMainCursor to fill.
		super(frame);
		
		// Definicija varijabli i strukture forme:
		setDefaultWrapper();
        openVrNast(); //otvara kursor,ucitava dbcVrNast sa podacima
        
        napuniBoje(); //dodavanje boja stupcima u gridu
		setDefaultFormFields();
		addToForm();
        initTempTable();
	}

	public void setDefaultWrapper() {
        setWrapper(studUppredTmpGrupa = new StudUppredTmpGrupaWrapper());

		// osnovna definicija varijabli
                
		studUppredTmpGrupa.setOrderBy( new WrapperField[] { 
			                                studUppredTmpGrupa.sifPred,
											studUppredTmpGrupa.studVU.stud.prezStud,
											studUppredTmpGrupa.studVU.stud.imeStud } );

		// The five joined columns follow the wrapper in the same order as the columns selected
		// after studUppredTmpGrupa.* in openMainCursor. Keep both lists aligned.
		setFetchFields( new Object[] { studUppredTmpGrupa,
									   studUppredTmpGrupa.studVU.orgJed.nazOrgJed,
									   studUppredTmpGrupa.studVU.mbrStudStari,
									   studUppredTmpGrupa.studVU.stud.imeStud,
									   studUppredTmpGrupa.studVU.stud.prezStud,
									   studUppredTmpGrupa.statUpPred.opisStatUpPred});
	}

	/**
	 * Dodaje u formu svaku pojedinacnu FormField (odnosno FormField za identifikaciju entiteta koji se obraduje).
	 */
	public void setDefaultFormFields() {
		FormField ff; //reference na FormField-ove koje se dodaju u formu

		// Postavljanje FormFieldova najbitnijih atributa:
		
		ff = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
		addFormField(ff, studUppredTmpGrupa.sifVU,false,false);
        
		ff = new TextFormField("F.nazVU", "Naziv visokog učilišta", "", 14, this);
		addFormField(ff, studUppredTmpGrupa.studVU.orgJed.nazOrgJed,false,false);
        
        ff = new TextFormField("F.JMBAG", "JMBAG", "", 7,this);
		addFormField(ff, studUppredTmpGrupa.JMBAG);
        
		ff = new TextFormField("F.mbrStudStari", "Lokalni mbr.", "", 10, this);
		addFormField(ff, studUppredTmpGrupa.studVU.mbrStudStari,false,false);

		ff = new TextFormField("F.imeStud","Ime studenta","",12,this);
		addFormField(ff, studUppredTmpGrupa.studVU.stud.imeStud);
        
        ff = new TextFormField("F.prezStud","Prezime studenta","",17,this);
		addFormField(ff, studUppredTmpGrupa.studVU.stud.prezStud);
        
        ff = new TextFormField("F.akGodina","Ak.godina","",4,this);
		addFormField(ff, studUppredTmpGrupa.akGodina);
        
        ff = new TextFormField("F.nastGodina","Nast.godina","",4,this);
		addFormField(ff, studUppredTmpGrupa.nastGodina);
        
        ff = new TextFormField("F.sifSmjer","Smjer","",4,this);
		addFormField(ff, studUppredTmpGrupa.sifSmjer);
        
        ff = new TextFormField("F.sifPred","Predmet","",4,this);
		addFormField(ff, studUppredTmpGrupa.sifPred);
		
		ff = new TextFormField("F.rbrIzvedba","Izvedba","",4,this);
		addFormField(ff, studUppredTmpGrupa.rbrIzvedba);
        
        ff = new TextFormField("F.rbrKompIzvPred","Komponenta","",4,this);
		addFormField(ff, studUppredTmpGrupa.rbrKompIzvPred);
        
                     
        // Index i of values is shown as index i of displayValues, so "3" shows as the third label.
        // Both arrays must keep the same length.
        String[] values = { "1", "2", "3", "4", "5" };
		String[] displayValues = { "Prvi put", "Ponovno zbog pada na ispitu pred povjerenstvom", 
                                    "Ponovo zbog neispunjenja nastavnih obveza", 
                                    "Ponovo na studentov zahtjev","Ponovo zbog nepolaganja predmeta" };
		ff = ComboBoxFormFieldFactory.createComboBoxFormField(
				"F.nacUpPred", "Način upisa", "", 12,
				values, displayValues, "1", true, this);
		addFormField(ff, studUppredTmpGrupa.nacUpPred);
        
        ff = new TextFormField("F.rbrElUstNastSlusa","Sem slušanja","",4,this);
		addFormField(ff, studUppredTmpGrupa.rbrElUstNastSlusa);
        
        ff = new TextFormField("F.sifStatUpPred","Status predmeta","",4,this);
		addFormField(ff, studUppredTmpGrupa.sifStatUpPred);
        
        ff = new TextFormField("F.statUpPredOpisStatUpPred","Opis statusa","",30,this);
		addFormField(ff, studUppredTmpGrupa.statUpPred.opisStatUpPred);
        
        ff = new TextFormField("F.oslPolaganja","oslPolaganja","",4,this);
		addFormField(ff, studUppredTmpGrupa.oslPolaganja);
        
		ff = new TextFormField("F.rbrElUstNast", "rbrElUstNast", "", 4, this);
		addFormField(ff, studUppredTmpGrupa.rbrElUstNast);
        
        try{
            // br is 1-based. It is the cursor row, the suffix of the temp-table column names and,
            // less one, the index into boja. At most 15 kinds get columns, as many as the temp
            // table has column sets; the loop in openMainCursor has the same limit.
            int br = 1;
       
            //svaki mogući stupac definiran u tempTable (vidi initTempTable)
		    while (br <= dbcVrNast.getRowCount() && br <= 15){
                
                // Fetching fills pOznVrNast and pRbrVrNast through wfs, so it must come before the
                // labels below read pOznVrNast.
                dbcVrNast.fetchAbsolute(br); 
                
			    // One colour per kind: br = 1 takes boja[0], br = 14 takes boja[13].
			    Color c = CalendarDisplayAttributes.getColorFromString(boja[br - 1]);
                         
                ff = new TextFormField("F.oznGrupa"+br,pOznVrNast.getFormatted()+"-Grupa",
                                        "", 6,this);
                // The name must match a column built in initTempTable; br = 3 gives "oznGrupa3".
                addFormField(ff,studUppredTmpGrupa.getWrapperField("oznGrupa"+br),true,false);
                // All three columns of a kind share colour c, so they read as one group in the
                // grid.
                createRenderer(ff,c); //stvaranje CellRenderer-a za specificni FormField
    
				ff = new TextFormField("F.oznOsoba"+br,pOznVrNast.getFormatted()+"-Izvođač ","", 5,this);
				addFormField(ff,studUppredTmpGrupa.getWrapperField("oznOsoba"+br),true,false);
                createRenderer(ff,c);
                
                ff = new TextFormField("F.prezImeOsoba"+br,pOznVrNast.getFormatted()+"-Prezime,ime izvođača",
                                       "", 25,this);
				addFormField(ff,studUppredTmpGrupa.getWrapperField("prezImeOsoba"+br),true,false);
                createRenderer(ff,c);
                 
                br++;   
            }
        } catch(SQLException ex) { setMessage(ex); }
	}
    
    /**
     * Brise istu privremenu tabelu ako vec postoji u
     * sesiji i stvara novu privremenu tabelu.
     */
     private void initTempTable() {
        try {
            // The drop comes first because CREATE below would fail if a table of that name still
            // existed in the session.
            DbStatement.executeUpdateAndRelease("DROP TABLE studUppredTmpGrupa");
        } catch(SQLException ex) { 
            // ne radi nista jer vjerojatno tablica ne postoji
        }
        try {
            String sql = "CREATE TEMP TABLE studUppredTmpGrupa ("
                + "   JMBAG                  CHAR(10)"
                + " , sifVU                  INTEGER"
                + " , akGodina               SMALLINT"
                + " , nastGodina             SMALLINT"
                + " , sifSmjer               SMALLINT"
                + " , sifPred                INTEGER"
                + " , rbrIzvedba             SMALLINT"
                + " , rbrKompIzvPred         SMALLINT"
                + " , nacUpPred              CHAR(1)"
                + " , rbrElUstNastSlusa      SMALLINT"
                + " , sifStatUpPred          SMALLINT"
                + " , oslPolaganja           CHAR(1)"
                + " , rbrElUstNast           SMALLINT";
            
            // There are 15 sets of four columns, oznVrNast1 through prezImeOsoba15, so the table
            // has 13 + 60 = 73 columns. The form and openMainCursor use only sets 1 to 14.
            for (int br = 1; br <= 15; br++){
                sql += " , oznVrNast" + br + " CHAR(3)";
                sql += " , oznGrupa" + br + " CHAR(10)";
                sql += " , oznOsoba" + br + " CHAR(5)";
                sql += " , prezImeOsoba" + br + " CHAR(60)";
            }
            // The INSERT in openMainCursor must yield at most one row per JMBAG, sifPred,
            // rbrKompIzvPred and sifSmjer, or it fails on this key.
            sql +=" , PRIMARY KEY (JMBAG, sifPred, rbrKompIzvPred, sifSmjer)) WITH NO LOG";
            
            DbStatement.executeUpdateAndRelease(sql);      
            } catch(SQLException ex) { setMessage(ex); }
     }
  
      /**
     * Otvara prvi korak pri stvaranju TempTable. Otvara korsor
     * dbcVrNast sa ispisom vrsta nastave ("AV","LAB",...) i
     * rednim brojevima vrNast (1, 2,...). Korsor se dalje koristi
     * pri definiranju TempTable
     * @throws  java.sql.SQLException
     */
	public void openVrNast () throws SQLException {
		dbcVrNast = new DbCursor();
		
		StudGrupaZaNast2Wrapper studGrupaZaNast2Wrapper  = new StudGrupaZaNast2Wrapper();
	
		//Select za trazene vrste nastave i rb. vrste nastave iz tabela
        //studGrupaZaNast i vrNastVU za predmet sifPred iz korisnickih postavki
        
        String sel = "SELECT DISTINCT studGrupaZaNast.oznVrNast"+
					  ", vrNastVU.rbrVrNast"+
					  " FROM " + 
					  studGrupaZaNast2Wrapper.getTableSelectName()+" studGrupaZaNast" +
                      ", vrNastVU"+
					  " WHERE studGrupaZaNast.sifPred = " +
					  formatSifPred(UserPropertyManager.getUserProperty("statusNaOdslusanStudMDFrame.SIF_PRED")) +
                      "  AND studGrupaZaNast.sifVU = vrNastVU.sifVU"+
					  "  AND studGrupaZaNast.oznVrNast = vrNastVU.oznVrNast"+
                      " ORDER BY vrNastVU.rbrVrNast";
			
		// Columns are read into wfs in select order: oznVrNast into pOznVrNast, rbrVrNast into
		// pRbrVrNast. ORDER BY rbrVrNast fixes which kind becomes row 1, 2 and so on, and
		// therefore which column set and colour it gets.
		dbcVrNast.openAndRelease(sel,wfs);
	}

	/**
	 * Vraca sifru predmeta iz korisnickih postavki kao cijeli broj za upit.
	 */
	private static String formatSifPred(Object value) throws SQLException {
		// Only a parsed integer is placed into the SQL text. A missing property yields the literal
		// null, and sifPred = null matches no row in SQL, so the cursor is empty and no kind
		// columns appear.
		if (value == null) {
			return "null";
		}
		String s = value.toString().trim();
		try {
			// The round trip strips padding and leading zeros: " 0042 " becomes "42". A value
			// outside the long range also fails to parse.
			return Long.toString(Long.parseLong(s));
		} catch (NumberFormatException ex) {
			// A non-numeric value surfaces as SQLException, which openVrNast and the constructor
			// pass on.
			throw new SQLException("Neispravna šifra predmeta: " + s);
		}
	}

	/**
	 * Rebuilds the temp table on every open. It clears the table and inserts one row per enrolled
	 * subject, taking only the last component (maxRbrKompIzvPred) and the predefined QBE
	 * condition. It then fills the columns of each kind and opens the grid cursor. rbrElUstNast =
	 * MOD(rbrElUstNastSlusa + n - 1, n) + 1, with n = brojElAkGod, wraps the listening semester
	 * into 1..n. With n = 2, semesters 1, 2 and 3 map to 1, 2 and 1.
	 */
	@Override
	protected void openMainCursor(Object[] intoObjects) throws SQLException { 
        
        //Brisanje postojeceg sadrzaja u tabeli
        DbStatement.executeUpdateAndRelease("DELETE FROM studUppredTmpGrupa");
        
        //Za aplikaciju isvuzav koriste se tablice ZaZav
        String tabList = "upisGodine, upGodSmjer, uppred, smjer, elUstNast";
        // The ZaZav tables are aliased to the plain names, so the rest of the statement stays the
        // same for either application.
        if ( ApplicationContext.getApplicationName().equalsIgnoreCase("isvuzav") ) {
            tabList = "upisGodineZaZav upisGodine, upGodSmjerZaZav upGodSmjer, upPredZaZav uppred , vSmjerVU smjer, elUstNast";
        }
        
        // Punjenje tabele upisanim predmetima (zadnja komponenta izvedbe predmeta);
        // rbrElUstNast se racuna iz rbrElUstNastSlusa prema broju elemenata
        // ustroja nastave u akademskoj godini
        
        DbStatement.executeUpdateAndRelease(
                "INSERT INTO studUppredTmpGrupa ("+
                "   JMBAG"+
                ", sifVU"+
                ", akGodina"+
                ", nastGodina"+
                " , sifSmjer"+
                " , sifPred"+
                ", rbrIzvedba"+
                ", rbrKompIzvPred"+
                ", nacUpPred"+
                " , rbrElUstNastSlusa"+
                ", sifStatUpPred"+
                ", oslPolaganja"+
                " , rbrElUstNast"+
                " )"+
                " SELECT upisGodine.JMBAG"+
                ", upisGodine.sifVU"+
                ", upisGodine.akGodina"+
                ", upisGodine.nastGodina"+
                ", upGodSmjer.sifSmjer"+
                ", uppred.sifPred"+
                ", uppred.rbrIzvedba"+
                ", uppred.rbrKompIzvPred"+
                ", uppred.nacUpPred"+
                ", uppred.rbrElUstNastSlusa"+
                ", uppred.sifStatUpPred"+
                ", uppred.oslPolaganja"+
                ", MOD ((upPred.rbrElUstNastSlusa + elUstNast.brojElAkGod - 1),"+
                " elUstNast.brojElAkGod) + 1"+
                " FROM " +tabList +
                " WHERE upisGodine.sifUpGod = upGodSmjer.sifUpgod"+
                " AND upPred.sifUpGod = upGodSmjer.sifUpGod"+
                " AND upPred.sifVU = upGodSmjer.sifVU"+
                " AND upPred.sifSmjer = upGodSmjer.sifSmjer"+
                " AND uppred.rbrKompIzvPred = maxRbrKompIzvPred"+
                "(upPred.sifPred, upPred.rbrIzvedba)"+
                " AND upPred.sifSmjer = smjer.sifSmjer"+
                " AND upPred.sifVU = smjer.sifVU"+
                " AND smjer.oznElUstNast = elUstNast.oznElUstNast "+
                
                studUppredTmpGrupa.getQBEManager().getPredefinedWherePart() );

        // za svaku vrstu nastave napuni njene stupce u tabeli

        int br=1;
        // Cursor row br gives the same kind as column set br in setDefaultFormFields, because
        // dbcVrNast is not reopened in between. Neither UPDATE has a WHERE clause, so every row
        // gets that kind's columns filled.
        while (br <= dbcVrNast.getRowCount() && br <= 15){
            //pomicanje u dbcVrNast
            dbcVrNast.fetchAbsolute(br);
            
            //azuriranje stupaca oznVrNast, oznGrupa i oznOsoba
            DbStatement.executeUpdateAndRelease( 
                "UPDATE studUppredTmpGrupa SET (oznVrNast"+br+", oznGrupa"+br+", oznOsoba"+br+") = "+
                                                      " ("+pOznVrNast.getQuotedFormatted()+
                                                      ", studGrupaZaNastRasp (studUppredTmpGrupa.JMBAG"+
                                                      ", studUppredTmpGrupa.sifPred"+
                                                      ", "+pOznVrNast.getQuotedFormatted()+
                                                      " )"+")");
            
            //azuriranje stupca prezImeOsoba prema oznOsoba iz tabele vOsobaPub,
            //vrijednost je konkatenacija prezime || ', ' || ime izvodjaca
            // znak || je operator za spajanje
            DbStatement.executeUpdateAndRelease(
                    "UPDATE studUppredTmpGrupa SET prezImeOsoba"+br+" = "+
                    "(SELECT TRIM(prezOsoba) || ', ' || TRIM(imeOsoba) FROM vOsobaPub"+
                    " WHERE vosobaPub.oznOsoba = studUppredTmpGrupa.oznOsoba"+br+")");
                        
            br++;
        }
        // Inner joins drop any temp row without a matching student, institution or status row.
        // Rows arrive ordered by surname and first name. The column order after
        // studUppredTmpGrupa.* matches the fetch fields.
        dbcursor.openAndRelease(
            "SELECT studUppredTmpGrupa.* , vOrgJed.nazOrgJed , studVUOP.mbrStudStari "+
            ", studOP.imeStud , studOP.prezStud , statUpPred.opisStatUpPred"+
        " FROM studUppredTmpGrupa , studOP, studVUOP, vOrgJed, statUpPred "+
        " WHERE studUppredTmpGrupa.JMBAG = studOP.JMBAG"+
        " AND studUppredTmpGrupa.sifVU = vOrgJed.sifOrgJed"+
        " AND studOP.JMBAG = studVUOP.JMBAG"+
        " AND studUppredTmpGrupa.sifVU = studVUOP.sifVU"+
        " AND studUppredTmpGrupa.sifStatUpPred = statUpPred.sifStatUpPred"+
        " ORDER BY"+
        " studOP.prezStud, studOP.imeStud",inputWrapperFields);
	}

    /**
     * Puni listu boja za stupce vrsta nastave.
     */
    public void napuniBoje(){
        
        // Index i colours the columns of the kind at cursor row i + 1.
        boja[0]="B7C9D3";
        boja[1]="A9C0CD";
        boja[2]="9BB7C7";
        boja[3]="8DAEC1";
        boja[4]="7FA5BB";
        boja[5]="6A98B2";
        boja[6]="C9D4D9";
        boja[7]="BDCBD1";
        boja[8]="B1C1C9";
        boja[9]="A5B8C1";
        boja[10]="99AFB9";
        boja[11]="8DA6B1";
        boja[12]="819CA9";
        boja[13]="7593A1";
        boja[14]="B6CEC9";
    }
    
   
    /**
     * Stvaranje CellRenderera, postavljanje odgovarajuce boje te dodavanje u mapu CellRenderera odgovarajucem FormFieldu.
     */
    private void createRenderer(FormField ff, Color c) {        
		// Keyed by the same FormField object that addFormField received, which getCellRenderer
		// later looks up.
		GridCellRenderer gcr = new GridCellRenderer(ff);
		gcr.setBackgroundUnselected( c );
		renderersForColumns.put(ff, gcr);
	}
    
    /**
	 *  Vraca CellRenderer pridijeljen FormFieldu ako postoji, inace defaultni.
	 */
	@Override
	protected TableCellRenderer getCellRenderer( FormField ff ) {
    
		// Only kind columns have an entry; the base columns fall back to the default renderer.
		GridCellRenderer gcr = (GridCellRenderer)renderersForColumns.get(ff);
		if ( gcr != null ) {
			return gcr;
		}

		// postavi defaultani CellRenderer:
		return super.getCellRenderer(ff);
	}
}
