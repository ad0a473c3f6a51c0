/*
 * Lists rows taken from the ispit table in a grid, and for each oznVrNast code linked to the
 * subject in the SIF_PRED user property it adds a group, a person code and a person name column,
 * all in one background colour per code. The constructor reads those codes into a cursor, builds
 * up to 15 column sets from it and creates a temp table with 15 matching sets. Each time the main
 * cursor opens, the temp table is emptied, refilled through the query filter and updated per code
 * from the same cursor before the base form reads it. A map from form field to renderer gives the
 * per-code columns their colours.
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

import isvu.db.wrapper.ispit.StudPrijavIzvWrapper;
import isvu.db.wrapper.stud.StudGrupaZaNast2Wrapper;

import java.awt.Color;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.TableCellRenderer;

public class StudPrijavIzvListaForm extends GridForm {

	/**
	 * Row wrapper bound to every form field; it is created and assigned in setDefaultWrapper, so
	 * it is null until the constructor has called that method.
	 */
	protected StudPrijavIzvWrapper studPrijavIzv;
  protected Color dbg;

  /**
   * Holds the distinct (oznVrNast, rbrVrNast) pairs for the subject; it is opened once in the
   * constructor and read by position both when building columns and when filling the temp table.
   */
  protected DbCursor dbcVrNast;

  /**
   * Maps a per-code FormField to its coloured GridCellRenderer; fields with no entry fall back to
   * the base renderer in getCellRenderer.
   */
  private Map renderersForColumns = new HashMap(30);
  /**
   * Colour strings, one per cursor row; entry k is used for row k+1, so the 15 slots cover the
   * 15-row cap.
   */
  String[] boja=new String[15];

  CharField pOznVrNast = new CharField();
  SmallintField pRbrVrNast = new SmallintField();
  /**
   * Receives each fetched row of dbcVrNast in SELECT order: oznVrNast into pOznVrNast, rbrVrNast
   * into pRbrVrNast.
   */
  WrapperField[] wfs = {pOznVrNast, pRbrVrNast};

  /**
   * The call order matters. The wrapper must exist before fields bind to it, and dbcVrNast and
   * boja must be filled before setDefaultFormFields loops over them. The temp table must exist
   * before openMainCursor writes to it.
   */
  public StudPrijavIzvListaForm(FormFrame frame) throws SQLException {
		super(frame);
		setDefaultWrapper();
    openVrNast();
    napuniBoje();
    setDefaultFormFields();
    addToForm();

    initTempTable();
	}

  public void setDefaultWrapper()
  {
    // Assigns the field and registers it as the form's wrapper in one step.
    setWrapper(studPrijavIzv=new StudPrijavIzvWrapper());
    // Points reads at the temp table that initTempTable creates and openMainCursor fills, not at a
    // base table.
    studPrijavIzv.setTableSelectName("studPrijavIzvTemp");
   	// Sorts by subject name, then surname, then first name.
   	studPrijavIzv.setOrderBy(new WrapperField[]{
   	  studPrijavIzv.ispit.rok.pred.nazPred,
   	  studPrijavIzv.ispit.studVU.stud.prezStud,
   	  studPrijavIzv.ispit.studVU.stud.imeStud});

    setFetchFields(new Object[]{
      studPrijavIzv,
      studPrijavIzv.ispit.sifVU,
      studPrijavIzv.ispit.studVU.orgJed.nazOrgJed,
      studPrijavIzv.ispit.studVU.mbrStudStari,
      studPrijavIzv.ispit.studVU.stud.imeStud,
      studPrijavIzv.ispit.studVU.stud.prezStud,
      studPrijavIzv.ispit.rok.oznZakljuc,
      studPrijavIzv.ispit.rok.pred.nazPred,
      studPrijavIzv.ispit.oznVrstaRok,
      studPrijavIzv.ispit.rbrIzlaz
    });
  }


  public void setDefaultFormFields()
  {
    FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
    addFormField(sifVUFF, studPrijavIzv.ispit.sifVU, false, false);

    FormField nazVUFF = new TextFormField("F.nazVU", "Naziv visokog učilišta", "", 14, this);
    addFormField(nazVUFF, studPrijavIzv.ispit.studVU.orgJed.nazOrgJed, false, false);

    FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 7, this);
    addFormField(JMBAGFF, studPrijavIzv.JMBAG);

    FormField mbrStudStariFF = new TextFormField("F.mbrStudStari", "Lokalni mbr.", "", 10, this);
    addFormField(mbrStudStariFF, studPrijavIzv.ispit.studVU.mbrStudStari, false, false);

    FormField imeStudFF = new TextFormField("F.imeStud", "Ime studenta", "", 12, this);
    addFormField(imeStudFF, studPrijavIzv.ispit.studVU.stud.imeStud);

    FormField prezStudFF = new TextFormField("F.prezStud", "Prezime studenta", "", 17, this);
    addFormField(prezStudFF, studPrijavIzv.ispit.studVU.stud.prezStud);

    FormField sifPredFF = new TextFormField("F.sifPred", "Predmet", "", 4, this);
    addFormField(sifPredFF, studPrijavIzv.sifPred);

    FormField nazPredFF = new TextFormField("F.nazPred", "Naziv predmeta", "", 15, this);
    addFormField(nazPredFF, studPrijavIzv.ispit.rok.pred.nazPred);

    FormField datumRokFF = new TextFormField("F.datumRok", "Datum roka", "", 7, this);
    addFormField(datumRokFF, studPrijavIzv.datumRok, false, false);

    FormField oznVrstaRokFF = new TextFormField("F.oznVrstaRok", "Vrsta roka", "", 2, this);
    addFormField(oznVrstaRokFF, studPrijavIzv.ispit.oznVrstaRok, false, false);


		FormField rokOznZakljucFF;
    String[] values = {"N", "D"};
    String[] displayValues = {"Ne", "Da"};

    // Version 2 uses the icon variant. Icons are given as {noIcon, yesIcon} so that they line up
    // with values {"N", "D"} by index.
    if (GUIApplicationContext.getGuiVersion() == 2)
    {
      ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
      ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");

      rokOznZakljucFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.rokOznZakljuc", "Rok zaključan", "", 3, values, displayValues, new Icon[]{noIcon, yesIcon}, "N", false, false, this);
    } else {
      rokOznZakljucFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.rokOznZakljuc", "Rok zaključan", "", 2, values, displayValues, "N", false, this);
    }

    addFormField(rokOznZakljucFF, studPrijavIzv.ispit.rok.oznZakljuc, false, false);


    FormField rbrIzlazFF = new TextFormField("F.rbrIzlaz", "Rbr. izlaska na ispit", "", 2, this);
    addFormField(rbrIzlazFF, studPrijavIzv.ispit.rbrIzlaz, true, false);

    String[] values1 = {"P", "U"};
    String[] displayValues1 = {"Pismenog", "Usmenog"};

    FormField oznVrOslobFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.oznVrOslob", "Oslobođen od", "", 2, values1, displayValues1, "P", false, this);
    addFormField(oznVrOslobFF, studPrijavIzv.oznVrOslob, true, false);

    FormField kratOcjenaOslobFF = new TextFormField("F.kratOcjenaOslob", "Oslobođen s ocjenom", "", 5, this);
    addFormField(kratOcjenaOslobFF, studPrijavIzv.kratOcjenaOslob, false, false);

    String[] values2 = {"P", "Ž"};
    String[] displayValues2 = {"pravilo", "žalba"};

    FormField ispitPredPovjFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.ispitPredPovj", "Razlog ispita pred povj.", "", 5, values2, displayValues2, "", false, this);
    addFormField(ispitPredPovjFF, studPrijavIzv.ispitPredPovj, false, false);

    FormField zadnjaAkGodSlusaFF = new TextFormField("F.zadnjaAkGodSlusa", "Zadnja ak.god. sluša.", "", 7, this);
    addFormField(zadnjaAkGodSlusaFF, studPrijavIzv.zadnjaAkGodSlusa, false, false);


    FormField centarVUIRazStudijFF = new TextFormField("F.centarVUIRazStudij", "Centar VU(način izvedbe)", "", 10, this);
    addFormField(centarVUIRazStudijFF, studPrijavIzv.centriVUInacinIzvedbe);


    FormField smjeroviZadnjaAkGodSlusaFF = new TextFormField("F.smjeroviZadnjaAkGodSlusa", "El.strukt.studija (izborna grupa)", "", 10, this);
    addFormField(smjeroviZadnjaAkGodSlusaFF, studPrijavIzv.smjeroviZadnjaAkGodSlusa, false, false);


    // Keeps the default background of a plain combo field, taken after the fields above are built.
    dbg=oznVrOslobFF.getFormComponent().getBackground();

    int i;
    try {

      // Only cursor rows 1 to 15 get columns, because of the i <= 15 stop. Row i uses colour
      // boja[i-1] and the wrapper fields oznGrupa{i}, oznOsoba{i} and prezImeOsoba{i}.
      // openMainCursor uses the same limit, so each field shown has a filled column behind it.
      for(i = 1; i <= dbcVrNast.getRowCount() && i <= 15; i++)
      {
        dbcVrNast.fetchAbsolute(i);

        // The colour index is i-1 because cursor rows start at 1 and the array at 0, e.g. row 15
        // takes boja[14].
        Color c = CalendarDisplayAttributes.getColorFromString(boja[i-1]);

        	// The label is prefixed with the code of the row just fetched, so code X yields the
        	// heading "X-Grupa".
        	FormField oznGrupaFF = new TextFormField(
            "F.oznGrupa"+i, pOznVrNast.getFormatted() + "-Grupa", "",
              6, this);
	        	addFormField(oznGrupaFF, studPrijavIzv.getWrapperField("oznGrupa"+i), true, false);
          createRenderer(oznGrupaFF, c);

        	FormField oznOsobaFF = new TextFormField(
            "F.oznOsoba"+i, pOznVrNast.getFormatted() + "-Izvođač ", "",
              5, this);
  	      		addFormField(oznOsobaFF, studPrijavIzv.getWrapperField("oznOsoba"+i), true, false);
          createRenderer(oznOsobaFF, c);

          FormField prezImeOsobaFF = new TextFormField(
            "F.prezImeOsoba"+i, pOznVrNast.getFormatted() + "-Prezime,ime izvođača", "",
              25, this);
  	      		addFormField(prezImeOsobaFF, studPrijavIzv.getWrapperField("prezImeOsoba"+i), true, false);

          createRenderer(prezImeOsobaFF, c);
      }


    } catch (SQLException ex)
    {
      // A cursor failure is shown as a message; columns for later rows are then simply not added.
      setMessage(ex);
    }
  }

  /**
   * Runs after the fields are built. Dropping first lets the table be created again when the form
   * is built again in the same session.
   */
  private void initTempTable()
  {
    try {
      DbStatement.executeUpdateAndRelease("DROP TABLE studPrijavIzvTemp");
		} catch (SQLException ex) { } // moguće je da prethodna tablica ne posteji pa se zatoje i greska ignorira

    try {
    	String str =
    	"CREATE TEMP TABLE studPrijavIzvTemp (  " +
        "JMBAG                  CHAR(10), " +
        "sifPred                INTEGER, " +
        "datumRok               DATE, " +
        "oznVrOslob             CHAR(1), " +
        "kratOcjenaOslob        CHAR(5), " +
        "ispitPredPovj          CHAR(1), " +
        "zadnjaAkGodSlusa       SMALLINT, " +
        "smjeroviZadnjaAkGodSlusa VARCHAR(200)";
        // The column names must match the names given to getWrapperField in setDefaultFormFields
        // and the names used in openMainCursor. There are 15 sets here, as many as the loops fill.
        for (int i=1; i <= 15; i++) {
           str += ", oznVrNast"  + i + " CHAR(3)" +
                  ", oznGrupa"   + i + " CHAR(10)" +
                  ", oznOsoba"   + i + " CHAR(5)" +
                  ", prezImeOsoba"   + i + " CHAR(60)"
              ;
        }
        // WITH NO LOG is Informix syntax for a temp table without transaction logging.
        str += ") WITH NO LOG";


      DbStatement.executeUpdateAndRelease(str);
		} catch (SQLException ex) {
      setMessage(ex);
    }

  }

  /**
   * Selects each (oznVrNast, rbrVrNast) pair once for the subject and orders the pairs by
   * rbrVrNast, so column sets and colours follow that order.
   */
  public void openVrNast() throws SQLException {
    dbcVrNast=new DbCursor();

    StudGrupaZaNast2Wrapper studGrupaZaNast2Wrapper =
		    new StudGrupaZaNast2Wrapper();

    String sel ="SELECT DISTINCT studGrupaZaNast.oznVrNast, vrNastVU.rbrVrNast FROM "+
                                studGrupaZaNast2Wrapper.getTableSelectName()+" studGrupaZaNast, vrNastVU"+
                                " WHERE studGrupaZaNast.sifPred = "+getSifPredLiteral() +
                                 "  AND studGrupaZaNast.sifVU = vrNastVU.sifVU"+
                                 "  AND studGrupaZaNast.oznVrNast = vrNastVU.oznVrNast"+
                                " ORDER BY vrNastVU.rbrVrNast";


    dbcVrNast.openAndRelease(sel, wfs);
  }

  /**
   * Turns the property into a plain integer literal for the SQL text, e.g. " 42 " gives "42".
   * Non-numeric text raises SQLException. A missing property yields "null", and "= null" in SQL
   * matches no rows, so the cursor comes back empty and no per-code columns are built.
   */
  private static String getSifPredLiteral() throws SQLException {
    Object sifPred = UserPropertyManager.getUserProperty("SIF_PRED");
    if (sifPred == null) {
      return "null";
    }
    try {
      return String.valueOf(Integer.parseInt(sifPred.toString().trim()));
    } catch (NumberFormatException ex) {
      throw new SQLException("Neispravna šifra predmeta: " + sifPred);
    }
  }

	protected void openMainCursor(Object[] intoObjects) throws SQLException
	{
    // Clears rows from the previous open so that results do not accumulate across searches.
    DbStatement.executeUpdateAndRelease("DELETE FROM studPrijavIzvTemp");

    // Fills the fixed columns per ispit row that passes the wrapper's query filter; the oznVrOslob
    // through smjeroviZadnjaAkGodSlusa values are computed by database routines for each row.
    DbStatement.executeUpdateAndRelease("INSERT INTO studPrijavIzvTemp ( "+
		 "  JMBAG " +
		 ", sifPred " +
		 ", datumRok " +
		 ", oznVrOslob " +
		 ", kratOcjenaOslob " +
		 ", ispitPredPovj " +
		 ", zadnjaAkGodSlusa " +
		 ", smjeroviZadnjaAkGodSlusa) " +
		 "SELECT " +
		 "ispit.JMBAG, " +
		 "ispit.sifPred, " +
		 "ispit.datumRok, " +
		 "getOslobDioIspit(ispit.sifPred, ispit.JMBAG, ispit.datumRok), " +
		 "vratiLokalnuOcjenu(getOcjenaOslobDioIspit(ispit.sifPred, ispit.JMBAG, ispit.datumRok), ispit.sifVU), " +
		 "razlogStudIspitPov(ispit.JMBAG, ispit.sifPred, ispit.datumRok), " +
		 "getZadnjaAkGodSlusa(ispit.JMBAG, ispit.sifPred,ispit.datumRok), " +
		 "smjeroviOdslusZadnjaAkGodSlusa((SELECT pred.sifVU FROM pred WHERE sifPred = ispit.sifPred), ispit.JMBAG,ispit.sifPred, ispit.datumRok) " +
		 "FROM ispit " +
		 "WHERE "+studPrijavIzv.getQBEManager().getPredefinedWherePart());


    // The same 15-row cap and cursor order as in setDefaultFormFields, so set i here fills the
    // columns built for row i.
    for(int i = 1; i <= dbcVrNast.getRowCount() && i <= 15; i++)
    {
      dbcVrNast.fetchAbsolute(i);


      // A row-value assignment: the quoted code fills oznVrNast_i, and the single routine call has
      // to supply both oznGrupa_i and oznOsoba_i.
      DbStatement.executeUpdateAndRelease("UPDATE studPrijavIzvTemp SET ("+
        "oznVrNast"+i+", "+
        "oznGrupa"+i+", "+
        "oznOsoba"+i+") = "+
        	" ("+pOznVrNast.getQuotedFormatted()+", "+
          "studGrupaZaNastRasp (studPrijavIzvTemp.JMBAG"+
  				          ", studPrijavIzvTemp.sifPred"+
  				          ", "+pOznVrNast.getQuotedFormatted()+" )" +
          ")");

      // Runs after the previous update because it looks up the person by the oznOsoba_i just
      // written; a row with no matching person gets NULL.
      DbStatement.executeUpdateAndRelease("UPDATE studPrijavIzvTemp SET prezImeOsoba"+i+" = "+
          "(SELECT TRIM(prezOsoba) || ', ' || TRIM(imeOsoba) FROM vOsobaPub"+
          	" WHERE vosobaPub.oznOsoba = studPrijavIzvTemp.oznOsoba"+i+")");

    }
		// Only after the temp table is fully filled does the base class open its cursor.
		super.openMainCursor(intoObjects);

	}

  /**
   * Must run before setDefaultFormFields, which reads boja for each cursor row.
   */
  public void napuniBoje(){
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
   * Gives the field's cells a fixed unselected background and registers the renderer under that
   * field for getCellRenderer.
   */
  private void createRenderer(FormField ff, Color c) {
      GridCellRenderer gcr = new GridCellRenderer(ff);
      gcr.setBackgroundUnselected(c);
      renderersForColumns.put(ff, gcr);
  }

  /**
   * Per-code columns get their coloured renderer; every other field uses the base class renderer.
   */
  protected TableCellRenderer getCellRenderer(FormField ff) {
      GridCellRenderer gcr = (GridCellRenderer)renderersForColumns.get(ff);
      if (gcr != null) {
          return gcr;
      }
      return super.getCellRenderer(ff);
  }



}
