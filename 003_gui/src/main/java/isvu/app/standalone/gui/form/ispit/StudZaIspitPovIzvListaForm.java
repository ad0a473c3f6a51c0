/*
 * Lists, in a grid, the exam records of the students in the exam group named by the user property
 * SIF_ISPITGRUPA, with the written-part examiner, the grade, the complaint flag, the last academic
 * year attended and, for each teaching type, the student's group and teacher. The constructor
 * binds the wrapper, opens a cursor of the group's teaching types, fills the colour codes, builds
 * the form fields and then recreates a temporary table. Each load in openMainCursor empties and
 * refills that table, runs one pair of UPDATEs per teaching type and opens the grid cursor on it.
 * The teaching-type cursor and pOznVrNast are shared by field building and loading; both walk rows
 * 1 to 15 in the same order, so column index i always refers to the same teaching type.
 */
package isvu.app.standalone.gui.form.ispit;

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

import isvu.db.wrapper.ispit.StudZaIspitPovIzvWrapper;
import isvu.db.wrapper.stud.StudGrupaZaNast2Wrapper;

import java.awt.Color;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.table.TableCellRenderer;

/**
 * Grid form whose per-teaching-type columns are fixed once, when the form is built, from the
 * teaching-type cursor.
 */
public class StudZaIspitPovIzvListaForm extends GridForm {

	/**
	 * Typed wrapper set by setDefaultWrapper; every form field and the fetch list are bound to its
	 * fields.
	 */
	protected StudZaIspitPovIzvWrapper studZaIspitPovIzv;
	protected Color dbg ;
	// vrste nastave studenta
	protected DbCursor dbcVrNast ;
	/**
	 * Maps each per-teaching-type FormField to its coloured GridCellRenderer; getCellRenderer
	 * reads it.
	 */
	private Map renderersForColumns = new HashMap(30);

	/**
	 * Background colour codes; the teaching type at cursor row i uses boja[i - 1], which caps the
	 * columns at 15.
	 */
	String [] boja = new String[15];

	/**
	 * The order matters: the wrapper must exist before fields are bound to it, and the cursor and
	 * colours must be filled before setDefaultFormFields loops over them. The temporary table is
	 * created last, after every column set is known.
	 */
	public StudZaIspitPovIzvListaForm(FormFrame frame) throws SQLException {
		super(frame) ;
		setDefaultWrapper();
		openVrNast();
		napuniBoje();
		setDefaultFormFields();
		addToForm();
		initTempTable();
	}

	/**
	 * Re-entry guard: if sortRows leads back into refresh, the order is not loaded and sorted a
	 * second time.
	 */
	boolean doNotRefresh = false;

	/**
	 * After the parent refresh, reapplies the stored sort order to the newly loaded rows.
	 */
	public void refresh() {
		super.refresh();
		if (!doNotRefresh) {
			super.loadOrderBy();
			doNotRefresh = true;
			super.sortRows(wrapper.orderByWrapperFields, wrapper.orderBySortDirection);
			doNotRefresh = false;
		}
	}

	/**
	 * Default order is subject name, subject abbreviation, surname, first name.
	 */
	public void setDefaultWrapper()  {
		super.setWrapper(studZaIspitPovIzv = new StudZaIspitPovIzvWrapper());
		studZaIspitPovIzv.setOrderBy(new WrapperField[] {
				   studZaIspitPovIzv.ispit.rok.pred.nazPred,
				   studZaIspitPovIzv.ispit.rok.pred.kratPred,
				   studZaIspitPovIzv.ispit.studVU.stud.prezStud,
				   studZaIspitPovIzv.ispit.studVU.stud.imeStud
			   });
		// This order must match the column order of the main SELECT: the wrapper takes the
		// studZaIspitPovIzvTemp.* columns, then sifVU, nazOrgJed, mbrStudStari, imeStud, prezStud,
		// the term closing flag, nazPred, kratPred, oznVrstaRok and rbrIzlaz follow one by one.
		super.setFetchFields(new Object[] {
								studZaIspitPovIzv ,
								studZaIspitPovIzv.ispit.sifVU ,
								studZaIspitPovIzv.ispit.studVU.orgJed.nazOrgJed ,
								studZaIspitPovIzv.ispit.studVU.mbrStudStari ,
								studZaIspitPovIzv.ispit.studVU.stud.imeStud ,
								studZaIspitPovIzv.ispit.studVU.stud.prezStud ,
								studZaIspitPovIzv.ispit.rok.oznZakljuc ,
								studZaIspitPovIzv.ispit.rok.pred.nazPred ,
								studZaIspitPovIzv.ispit.rok.pred.kratPred ,
								studZaIspitPovIzv.ispit.oznVrstaRok ,
								studZaIspitPovIzv.ispit.rbrIzlaz
						});
    }

	public void setDefaultFormFields() {
		FormField 		sifVUFF 			= new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
						addFormField(sifVUFF, studZaIspitPovIzv.ispit.sifVU, false, false);

		FormField 		nazVUFF 			= new TextFormField("F.nazVU", "Naziv visokog učilišta", "", 14, this);
						addFormField(nazVUFF, studZaIspitPovIzv.ispit.studVU.orgJed.nazOrgJed, false, false);

		FormField 		JMBAGFF 			= new TextFormField("F.JMBAG", "JMBAG", "", 7, this);
						addFormField(JMBAGFF, studZaIspitPovIzv.JMBAG);

		FormField 		mbrStudStariFF 		= new TextFormField("F.mbrStudStari", "Lokalni mbr.", "", 10, this);
						addFormField(mbrStudStariFF, studZaIspitPovIzv.ispit.studVU.mbrStudStari, false, false);

		FormField 		imeStudFF 			= new TextFormField("F.imeStud", "Ime studenta", "", 12, this);
						addFormField(imeStudFF, studZaIspitPovIzv.ispit.studVU.stud.imeStud);

		FormField 		prezStudFF 			= new TextFormField("F.prezStud", "Prezime studenta", "", 17, this);
						addFormField(prezStudFF, studZaIspitPovIzv.ispit.studVU.stud.prezStud);

		FormField 		sifPredFF 			= new TextFormField("F.sifPred", "Predmet", "", 4, this);
						addFormField(sifPredFF, studZaIspitPovIzv.sifPred);

		FormField 		nazPredFF 			= new TextFormField("F.nazPred", "Naziv predmeta", "", 15, this);
						addFormField(nazPredFF, studZaIspitPovIzv.ispit.rok.pred.nazPred);

		FormField 		kratPredFF 			= new TextFormField("kratPred", "Kratica predmeta", "", 9, this);
						addFormField(kratPredFF, studZaIspitPovIzv.ispit.rok.pred.kratPred, false, false);

		FormField 		datumRokFF 			= new TextFormField("F.datumRok", "Datum roka", "", 7, this);
						addFormField(datumRokFF, studZaIspitPovIzv.datumRok, false, false);

		FormField 		oznVrstaRokFF 		= new TextFormField("F.oznVrstaRok", "Vrsta roka", "", 2, this);
						addFormField(oznVrstaRokFF, studZaIspitPovIzv.ispit.oznVrstaRok, false, false);

	    // Stored values N and D are shown as Ne and Da; a new value defaults to N.
	    String [] values = { "N", "D" };
        String [] displayValues = { "Ne", "Da" };

        FormField 		rokOznZakljucFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                                                "F.rokOznZakljuc", 			   	// attr
                                                "Rok zaključan", 				// visibleName
                                                "", 						    // description
                                                2, 						   	 	// mask
                                                values, 						// value
                                                displayValues, 					// displayValue
                                                "N", 							// defaultValue
                                                false, 							// required
                                                this);
 						addFormField(rokOznZakljucFF, studZaIspitPovIzv.ispit.rok.oznZakljuc, false, false);

		FormField rbrIzlazFF = new TextFormField("F.rbrIzlaz", "Rbr. izlaska na ispit", "", 2, this);
				  addFormField(rbrIzlazFF, studZaIspitPovIzv.ispit.rbrIzlaz, true, false);

		FormField 		daRaspFF 			= new TextFormField("F.daRasp", "Raspoređen", "", 7, this);
						addFormField(daRaspFF, studZaIspitPovIzv.daRasp, false, true);

		FormField 		oznDjelPismeniFF 	= new TextFormField("F.oznDjelPismeni", "Ozn. djel.-pismeni", "", 5, this);
						addFormField(oznDjelPismeniFF, studZaIspitPovIzv.oznDjelPismeni);

		FormField 		imeDjelPismeniFF 	= new TextFormField("F.prezImeOsobaPismeni", "Djelatnik-pismeni", "", 10, this);
						addFormField(imeDjelPismeniFF, studZaIspitPovIzv.prezImeOsobaPismeni);

		FormField 		kratOcjenaZaVUFF 	= new TextFormField("F.kratOcjenaZaVU", "Ocjena-pismeni", "", 3, this);
						addFormField(kratOcjenaZaVUFF, studZaIspitPovIzv.kratOcjenaZaVU);

		// Only D can be picked, the default is empty, and the factory's required argument is true.
		String [] values2 = { "D" };
        String [] displayValues2 = { "Da" };

        FormField oznReklamFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.oznReklam", 	// attr
                                                "Reklam. uvažena", 		// visibleName
                                                "", 					// desc
                                                2, 						// mask
                                                values2, 				// value
                                                displayValues2, 		// displayValue
                                                "", 					// defaultValue
                                                true, 					// required
                                                this);
 				addFormField(oznReklamFF, studZaIspitPovIzv.oznReklam);

        FormField zadnjaAkGodSlusaFF = new TextFormField("F.zadnjaAkGodSlusa", "Zadnja ak.god. sluša.", "", 7, this);
		 		  addFormField(zadnjaAkGodSlusaFF, studZaIspitPovIzv.zadnjaAkGodSlusa, false, false);

		FormField centarVUIRazStudijFF = new TextFormField("F.centriVUINacinIzvedbe", "Centar VU(način izvedbe)", "", 10, this);
				  addFormField(centarVUIRazStudijFF, studZaIspitPovIzv.centriVUINacinIzvedbe, false, false);

		FormField smjeroviZadnjaAkGodSlusaFF = new TextFormField("F.smjeroviZadnjaAkGodSlusa", "El.strukt.studija (izborna grupa)", "", 10, this);
				  addFormField(smjeroviZadnjaAkGodSlusaFF, studZaIspitPovIzv.smjeroviZadnjaAkGodSlusa, false, false);

		// Keeps the default background of the daRasp component in dbg.
		dbg = daRaspFF.getFormComponent().getBackground();

		try {
			// One row per teaching type, at most 15, to match the temporary table's column sets
			// and the colour array. fetchAbsolute loads the row into pOznVrNast through wfs, so
			// each label starts with that type's code. With three types, fields oznGrupa1 to
			// oznGrupa3 (and the matching teacher fields) are made; types past the fifteenth get
			// no columns.
			for (int index = 1; index <= dbcVrNast.getRowCount() && index <= 15; index++) {
				dbcVrNast.fetchAbsolute( index);

				Color c = CalendarDisplayAttributes.getColorFromString(boja[index - 1]);
				FormField oznGrupaFF = new TextFormField("F.oznGrupa" + index, pOznVrNast.getFormatted() + "-Grupa", "", 6, this);
										// The wrapper field is found by name, so the name oznGrupa
										// + index must exist in the wrapper for each index used.
										addFormField(oznGrupaFF, studZaIspitPovIzv.getWrapperField("oznGrupa" + index), true, false);
										createRenderer(oznGrupaFF, c);

				FormField oznOsobaFF = new TextFormField("F.oznOsoba" + index, pOznVrNast.getFormatted() + "-Izvođač ", "", 5, this);
										addFormField(oznOsobaFF, studZaIspitPovIzv.getWrapperField("oznOsoba" + index), true, false);
										createRenderer(oznOsobaFF, c);

				FormField prezImeOsobaFF = new TextFormField("F.prezImeOsoba" + index, pOznVrNast.getFormatted() + "-Prezime,ime izvođača", "", 25, this);
										addFormField(prezImeOsobaFF, studZaIspitPovIzv.getWrapperField("prezImeOsoba" + index), true, false);
										createRenderer(prezImeOsobaFF, c);
			}
		} catch (SQLException e) {
			// A cursor error is shown as a message; fields already added for earlier rows stay on
			// the form.
			setMessage(e);
		}
	}

	/**
	 * Rebuilds the temporary table so each form starts from the current column layout.
	 */
	private void initTempTable() {
		try {
			DbStatement.executeUpdateAndRelease("DROP TABLE studZaIspitPovIzvTemp");
		} catch (SQLException e) {
			// Ignore, probably table does not exist
		}

		// 12 fixed columns plus four per teaching type, oznVrNast, oznGrupa, oznOsoba and
		// prezImeOsoba, for indexes 1 to 15, giving 72 columns. All 15 sets are created even when
		// fewer types exist.
		try {
			String str = "CREATE TEMP TABLE studZaIspitPovIzvTemp ";
				   str +=   "(   sifIspitGrupa          INTEGER ";
		  		   str += 	", JMBAG                  CHAR(10) ";
		  		   str += 	", sifPred                INTEGER ";
		  		   str += 	", datumRok               DATE ";
		  		   str += 	", daRasp                 CHAR(1) ";
		  		   str += 	", oznDjelPismeni         CHAR(5) ";
		  		   str += 	", prezImeOsobaPismeni    CHAR(60) ";
		  		   str += 	", kratOcjenaZaVU         CHAR(5) ";
		  		   str += 	", oznReklam              CHAR(1) ";
		  		   str += 	", zadnjaAkGodSlusa       SMALLINT ";
				   str += 	", centriVUInacinIzvedbe  VARCHAR(200) ";	/* dajuse odrediti tocni centri koje student sluša */
				   str += 	", smjeroviZadnjaAkGodSlusa VARCHAR(200)";    /* el.strukt.studija u okviru koje student sluša predmet */
			for (int index = 1; index <= 15; index++) {
				   str += 	" , oznVrNast" + index + " CHAR(3)";
				   str += 	" , oznGrupa" + index + " CHAR(10)";
				   str += 	" , oznOsoba" + index + " CHAR(5)";
				   str += 	" , prezImeOsoba" + index + " CHAR(60)";
			}
				   str += 	") WITH NO LOG";
				DbStatement.executeUpdateAndRelease(str);
		} catch (SQLException e) {
			setMessage(e);
		}
	}

	/**
	 * Finds the distinct teaching types of the students in the group, ordered by rbrVrNast. This
	 * fixes the type behind each column index. It is opened only here, so types added later appear
	 * only in a new form.
	 */
	public void openVrNast() throws SQLException {
		dbcVrNast = new DbCursor();
		StudGrupaZaNast2Wrapper studGrupaZaNast2Wrapper = new StudGrupaZaNast2Wrapper();
		// The table name comes from the wrapper, and the group code is read with getSifIspitGrupa.
		String sel = "SELECT DISTINCT studGrupaZaNast.oznVrNast, vrNastVU.rbrVrNast FROM " + studGrupaZaNast2Wrapper.getTableSelectName() + " studGrupaZaNast, studZaIspitPov, vrNastVU WHERE studGrupaZaNast.JMBAG = studZaIspitPov.JMBAG  AND studGrupaZaNast.sifPred = studZaIspitPov.sifPred  AND studGrupaZaNast.sifVU = vrNastVU.sifVU  AND studGrupaZaNast.oznVrNast = vrNastVU.oznVrNast  AND studZaIspitPov.sifIspitGrupa = " + getSifIspitGrupa() + " ORDER BY vrNastVU.rbrVrNast";
		// Each row is read into wfs, with oznVrNast going to pOznVrNast and rbrVrNast to
		// pRbrVrNast.
		dbcVrNast.openAndRelease(sel, wfs);
	}

	/**
	 * Reads the group code from the user property, trimmed; " 42 " gives 42. A missing property
	 * becomes the text "null" through String.valueOf and fails to parse.
	 */
	private static long getSifIspitGrupa() throws SQLException {
		String value = String.valueOf(UserPropertyManager.getUserProperty("SIF_ISPITGRUPA")).trim();
		try {
			return Long.parseLong(value);
		} catch (NumberFormatException e) {
			// The bad value is rethrown as SQLException, so it travels through the constructor's
			// declared throws clause.
			throw new SQLException("Neispravna šifra ispitne grupe: " + value);
		}
	}

	/**
	 * Receive the current teaching-type row on every fetchAbsolute of dbcVrNast.
	 */
	CharField pOznVrNast = new CharField();
	SmallintField pRbrVrNast = new SmallintField();
	WrapperField [] wfs = {pOznVrNast, pRbrVrNast};

	/**
	 * Fills the temporary table in three steps, insert, then per-type updates, then the join, and
	 * opens the grid cursor on it.
	 */
	protected void openMainCursor(Object[] intoObjects) throws SQLException {
		// The temporary table lasts across loads, so earlier rows are removed first.
		DbStatement.executeUpdateAndRelease("DELETE FROM studZaIspitPovIzvTemp");

		// One row per student exam that matches the predefined filter. The written examiner is
		// built as "surname, name", and the grade, last year attended, centres and study elements
		// come from database functions.
		DbStatement.executeUpdateAndRelease(
		  			"INSERT INTO studZaIspitPovIzvTemp (   " +
		  			"sifIspitGrupa , JMBAG , sifPred , datumRok , daRasp , " +
		  			"oznDjelPismeni , prezImeOsobaPismeni , kratOcjenaZaVU " +
		  			", oznReklam  , zadnjaAkGodSlusa , centriVUInacinIzvedbe " +
		  			", smjeroviZadnjaAkGodSlusa" +
		  			") " +
		  			"SELECT " +
                        "studZaIspitPov.sifIspitGrupa, " +
                        "studZaIspitPov.JMBAG, " +
                        "studZaIspitPov.sifPred , " +
                        "studZaIspitPov.datumRok, " +
                        "studZaIspitPov.daRasp, " +
                        "ispit.oznDjelPismeni, " +
                        "(SELECT TRIM(prezOsoba) || ', ' || TRIM(imeOsoba) FROM vOsobaPub WHERE vosobaPub.oznOsoba = ispit.oznDjelPismeni), " +
                        "vratiLokalnuOcjenu(ispit.sifOcjenaPismeni, ispit.sifVU), " +
                        "ispit.oznReklam, " +
                        "getZadnjaAkGodSlusa(studZaIspitPov.JMBAG,studZaIspitPov.sifPred,studZaIspitPov.datumRok), " +
                        "centriVUINacinIzvedbeUpPred(studZaIspitPov.JMBAG,(SELECT pred.sifVU FROM pred WHERE sifPred = studZaIspitPov.sifPred), getZadnjaAkGodSlusa(studZaIspitPov.JMBAG,studZaIspitPov.sifPred,studZaIspitPov.datumRok),studZaIspitPov.sifPred, 2), " +
                        "smjeroviOdslusZadnjaAkGodSlusa((SELECT pred.sifVU FROM pred WHERE sifPred = studZaIspitPov.sifPred), studZaIspitPov.JMBAG,studZaIspitPov.sifPred, studZaIspitPov.datumRok) " +
                     "FROM studZaIspitPov, ispit " +
                      " WHERE " + studZaIspitPovIzv.getQBEManager().getPredefinedWherePart() +
                        " AND studZaIspitPov.JMBAG = ispit.JMBAG " +
                        " AND studZaIspitPov.sifPred = ispit.sifPred " +
                        " AND studZaIspitPov.datumRok = ispit.datumRok " +
                        " AND ispit.JMBAG IN (SELECT studZaIspitPov.JMBAG FROM studZaIspitPov WHERE " + studZaIspitPovIzv.getQBEManager().getPredefinedWherePart() + ")" +
                        " AND ispit.datumRok = (SELECT DISTINCT studZaIspitPov.datumRok FROM studZaIspitPov WHERE " + studZaIspitPovIzv.getQBEManager().getPredefinedWherePart() + ")"
                     );

		// Walks the teaching types in the same order as setDefaultFormFields, so index i here
		// fills the columns shown under type i.
		for (int i = 1; i <= dbcVrNast.getRowCount() && i <= 15; i++) {
			dbcVrNast.fetchAbsolute( i);
			// Writes the type code into oznVrNast_i; studGrupaZaNastRasp, called with the student,
			// the subject and that code, supplies the two other targets, oznGrupa_i and
			// oznOsoba_i.
			DbStatement.executeUpdateAndRelease(
				"UPDATE studZaIspitPovIzvTemp SET (oznVrNast" + i + ", oznGrupa" + i + ", oznOsoba" + i + ") = " +
				" (" + pOznVrNast.getQuotedFormatted() + ", studGrupaZaNastRasp (studZaIspitPovIzvTemp.JMBAG" +
				", studZaIspitPovIzvTemp.sifPred" +
				", " + pOznVrNast.getQuotedFormatted() + " )" +
				")");
			// Must follow the previous update, because it looks up the teacher's "surname, name"
			// through the oznOsoba_i value written there.
			DbStatement.executeUpdateAndRelease(
				"UPDATE studZaIspitPovIzvTemp SET prezImeOsoba" + i + " = " +
				"(SELECT TRIM(prezOsoba) || ', ' || TRIM(imeOsoba) FROM vOsobaPub" +
				" WHERE vosobaPub.oznOsoba = studZaIspitPovIzvTemp.oznOsoba" + i + ")");
		}

		// Joins each temporary row back to its exam, student, subject and organisational unit. The
		// term closing flag is read by a subquery on subject, date and term type. The column order
		// matches setFetchFields.
		dbcursor.openAndRelease(
			"SELECT studZaIspitPovIzvTemp.* , ispit.sifVU , vOrgJed.nazOrgJed , studVUOP.mbrStudStari , studOP.imeStud , studOP.prezStud , " +
			"(SELECT oznzakljuc FROM rok WHERE rok.sifPred = ispit.sifPred AND rok.datumRok = ispit.datumRok AND rok.oznVrstaRok = ispit.oznVrstaRok) , " +
			"vpred.nazPred , vpred.kratPred , ispit.oznVrstaRok , ispit.rbrIzlaz " +
			" FROM studZaIspitPovIzvTemp , ispit, studOP, studVUOP, vPred, vOrgJed " +
			" WHERE studZaIspitPovIzvTemp.JMBAG = ispit.JMBAG " +
			" AND studZaIspitPovIzvTemp.sifPred = ispit.sifPred " +
			" AND studZaIspitPovIzvTemp.datumRok = ispit.datumRok " +
			" AND ispit.JMBAG = studOP.JMBAG " +
			" AND ispit.sifPred = vpred.sifPred " +
			" AND vpred.sifVU = vOrgJed.sifOrgJed" +
			" AND studOP.JMBAG = studVUOP.JMBAG " +
			" AND ispit.sifVU = studVUOP.sifVU",
			inputWrapperFields);
	}

	/**
	 * Fills the 15 colour codes used by index in setDefaultFormFields.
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
	 * Each per-type field gets its own renderer, which uses the type's colour as the unselected
	 * background.
	 */
	private void createRenderer(FormField ff, Color c) {
		GridCellRenderer cr = new GridCellRenderer(ff);
		cr.setBackgroundUnselected(c);
		renderersForColumns.put(ff, cr);
	}

	/**
	 * Fields with a stored renderer get the coloured one; all others use the parent's default
	 * renderer.
	 */
	protected TableCellRenderer getCellRenderer(FormField ff) {
		GridCellRenderer cr = (GridCellRenderer)renderersForColumns.get(ff);
		if(cr != null) {
			return cr;
		} else {
			return super.getCellRenderer(ff);
		}
	}

} // public class StudZaIspitPovIzvListaForm extends GridForm
