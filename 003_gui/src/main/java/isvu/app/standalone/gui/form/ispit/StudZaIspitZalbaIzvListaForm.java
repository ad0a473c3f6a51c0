/*
 * Shows a grid of student exam appeals for one exam group, together with the group and teacher
 * each student has for every kind of teaching. The constructor sets the wrapper, reads the kinds
 * of teaching into a cursor, fills a colour table, builds the fixed and per-kind columns from that
 * cursor, and recreates a temporary table. When the main cursor opens, the temporary table is
 * cleared, filled with one row per appeal, updated once per kind, and then joined with student,
 * subject and term data for display. Up to 15 kinds are shown; the kind at cursor row i owns the
 * columns suffixed i, coloured with boja[i-1].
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

import isvu.db.wrapper.ispit.StudZaIspitZalbaIzvWrapper;
import isvu.db.wrapper.stud.StudGrupaZaNast2Wrapper;

import java.awt.Color;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.table.TableCellRenderer;

public class StudZaIspitZalbaIzvListaForm extends GridForm {

	// globalne varijable
	protected StudZaIspitZalbaIzvWrapper studZaIspitZalbaIzv;
	protected Color dbg;
	/**
	 * Cursor of distinct kinds of teaching, ordered by rbrVrNast; both column building and data
	 * loading read it with the same 1-based row index, so row i always maps to the columns
	 * suffixed i.
	 */
	protected DbCursor dbcVrNast;
	/**
	 * Maps each per-kind FormField to its coloured renderer; getCellRenderer looks columns up
	 * here.
	 */
	private Map renderersForColumns =
		new HashMap(30);
	/**
	 * Colour strings for the 15 possible kind positions, index i-1 for the kind at cursor row i;
	 * filled by napuniBoje.
	 */
	String[] boja = new String[15];

	// Parametri
	CharField pOznVrNast = new CharField();
	/**
	 * Receive the two columns of each row of dbcVrNast, in the order of the SELECT in openVrNast:
	 * kind code, then its order number.
	 */
	SmallintField pRbrVrNast = new SmallintField();

	// Polja u koja se učitavaju retci kursora vrsta nastave
	WrapperField[] wfs = new WrapperField[] {pOznVrNast, pRbrVrNast };

	/**
	 * Kreira formu s popisom žalbi studenata na ispit
	 * i izvođačima nastave za pojedine vrste nastave.
	 *
	 * @param frame - Frejm koji kontrolira formu
	 */
	public StudZaIspitZalbaIzvListaForm(FormFrame frame) throws SQLException {
		super(frame);
		// The wrapper must exist before the fields bind to its members, so this comes first.
		setDefaultWrapper();
		// The kinds cursor must be open before setDefaultFormFields, whose loop counts and fetches
		// its rows.
		openVrNast();
		// Colours must be filled before the column loop reads boja.
		napuniBoje();
		setDefaultFormFields();
		addToForm();
		// Creates the temporary table that openMainCursor later clears and refills.
		initTempTable();
	}

	/**
	 * Metoda postavlja vrstu entiteta s kojim
	 * radi ovaj vnos podataka i instancira tog
	 * tipa.
	 */
	public void setDefaultWrapper() {
		setWrapper(studZaIspitZalbaIzv = new StudZaIspitZalbaIzvWrapper());

		// Rows are sorted by subject name, then subject abbreviation, then student surname and
		// first name.
		studZaIspitZalbaIzv.setOrderBy(
			new WrapperField[] {
				studZaIspitZalbaIzv
					.ispit
					.rok
					.pred
					.nazPred,
				studZaIspitZalbaIzv
					.ispit
					.rok
					.pred
					.kratPred,
				studZaIspitZalbaIzv
					.ispit
					.studVU
					.stud
					.prezStud,
				studZaIspitZalbaIzv
					.ispit
					.studVU
					.stud
					.imeStud});

		setFetchFields(
			new Object[] {
				studZaIspitZalbaIzv,
				studZaIspitZalbaIzv.ispit.sifVU,
				studZaIspitZalbaIzv
					.ispit
					.studVU
					.orgJed
					.nazOrgJed,
				studZaIspitZalbaIzv
					.ispit
					.studVU
					.mbrStudStari,
				studZaIspitZalbaIzv
					.ispit
					.studVU
					.stud
					.imeStud,
				studZaIspitZalbaIzv
					.ispit
					.studVU
					.stud
					.prezStud,
				studZaIspitZalbaIzv
					.ispit
					.rok
					.oznZakljuc,
				studZaIspitZalbaIzv
					.ispit
					.rok
					.pred
					.nazPred,
				studZaIspitZalbaIzv
					.ispit
					.rok
					.pred
					.kratPred,
				studZaIspitZalbaIzv
					.ispit
					.oznVrstaRok,
				studZaIspitZalbaIzv
					.ispit
					.rbrIzlaz});
	}

	/**
	 * Metoda stvara predefinirane FormField i dodaje
	 * ih u formu ovog vnosa podataka.
	 */
	public void setDefaultFormFields() {

		// Visoko učilište
		FormField sifVUFF =
			new TextFormField(
				"F.sifVU",
				"Visoko učilište",
				"",
				4,
				this);
		addFormField(
			sifVUFF,
			studZaIspitZalbaIzv.ispit.sifVU,
			false,
			false);

		// Naziv organizacijske jedinice
		FormField nazVUFF =
			new TextFormField(
				"F.nazVU",
				"Naziv visokog učilišta",
				"",
				14,
				this);
		addFormField(
			nazVUFF,
			studZaIspitZalbaIzv.ispit.studVU.orgJed.nazOrgJed,
			false,
			false);

		FormField JMBAGFF =
			new TextFormField(
				"F.JMBAG",
				"JMBAG",
				"",
				7,
				this);
		addFormField(JMBAGFF, studZaIspitZalbaIzv.JMBAG);

		// Lokalni matični broj studenta
		FormField mbrStudStariFF =
			new TextFormField(
				"F.mbrStudStari",
				"Lokalni mbr.",
				"",
				10,
				this);
		addFormField(
			mbrStudStariFF,
			studZaIspitZalbaIzv.ispit.studVU.mbrStudStari,
			false,
			false);

		// Ime studenta
		FormField imeStudFF =
			new TextFormField(
				"F.imeStud",
				"Ime studenta",
				"",
				12,
				this);
		addFormField(
			imeStudFF,
			studZaIspitZalbaIzv.ispit.studVU.stud.imeStud);

		// Prezime studenta
		FormField prezStudFF =
			new TextFormField(
				"F.prezStud",
				"Prezime studenta",
				"",
				17,
				this);
		addFormField(
			prezStudFF,
			studZaIspitZalbaIzv.ispit.studVU.stud.prezStud);

		// Šifra predmeta
		FormField sifPredFF =
			new TextFormField(
				"F.sifPred",
				"Predmet",
				"",
				4,
				this);
		addFormField(sifPredFF, studZaIspitZalbaIzv.sifPred);

		// Naziv predmeta
		FormField nazPredFF =
			new TextFormField(
				"F.nazPred",
				"Naziv predmeta",
				"",
				15,
				this);
		addFormField(
			nazPredFF,
			studZaIspitZalbaIzv.ispit.rok.pred.nazPred);

		FormField kratPredFF =
			new TextFormField(
				"kratPred",
				"Kratica predmeta",
				"",
				9,
				this);
		addFormField(
			kratPredFF,
			studZaIspitZalbaIzv.ispit.rok.pred.kratPred,
			false,
			false);

		// Datum roka
		FormField datumRokFF =
			new TextFormField(
				"F.datumRok",
				"Datum roka",
				"",
				7,
				this);
		addFormField(
			datumRokFF,
			studZaIspitZalbaIzv.datumRok,
			false,
			false);

			// Vrsta roka
			FormField oznVrstaRokFF =
				new TextFormField(
					"F.oznVrstaRok",
					"Vrsta roka",
					"",
					2,
					this);
			addFormField(
				oznVrstaRokFF,
				studZaIspitZalbaIzv.ispit.oznVrstaRok,
				false,
				false);

		// Ozn. zaključenog roka
		String[] values = {"N","D"};
		String[] displayValues = {"Ne","Da"};
		FormField rokOznZakljucFF =
			ComboBoxFormFieldFactory
				.createComboBoxFormField(
					"F.rokOznZakljuc",
					"Rok zaključan",
					"",
					2,
					values,
					displayValues,
					"N",
					false,
					this);
		addFormField(
			rokOznZakljucFF,
			studZaIspitZalbaIzv.ispit.rok.oznZakljuc,
			false,
			false);

		// Redni broj izlaska
		FormField rbrIzlazFF =
			new TextFormField(
				"F.rbrIzlaz",
				"Rbr. izlaska na ispit",
				"",
				2,
				this);
		addFormField(
			rbrIzlazFF,
			studZaIspitZalbaIzv.ispit.rbrIzlaz,
			true,
			false);


		// Je li raspoređen
		FormField daRaspFF =
			new TextFormField(
				"F.daRasp",
				"Raspoređen",
				"",
				7,
				this);
		addFormField(
			daRaspFF,
			studZaIspitZalbaIzv.daRasp,
			false,
			true);

		// Šifra djelatnika - pismeni ispit
		FormField oznDjelPismeniFF =
			new TextFormField(
				"F.oznDjelPismeni",
				"Ozn. djel.-pismeni",
				"",
				5,
				this);
		addFormField(
			oznDjelPismeniFF,
			studZaIspitZalbaIzv.oznDjelPismeni);

		// Djelatnik - pismeni ispit
		FormField imeDjelPismeniFF =
			new TextFormField(
				"F.prezImeOsobaPismeni",
				"Djelatnik-pismeni",
				"",
				10,
				this);
		addFormField(
			imeDjelPismeniFF,
			studZaIspitZalbaIzv.prezImeOsobaPismeni);

		// Ocjena iz pismenog ispita
		FormField kratOcjenaZaVUFF =
			new TextFormField(
				"F.kratOcjenaZaVU",
				"Ocjena-pismeni",
				"",
				3,
				this);
		addFormField(
			kratOcjenaZaVUFF,
			studZaIspitZalbaIzv.kratOcjenaZaVU);

		// Reklamacija uvažena
		String[] values2 = {"D"};
		String[] displayValues2 = {"Da"};
		FormField oznReklamFF =
			ComboBoxFormFieldFactory.createComboBoxFormField(
				"F.oznReklam",
				"Reklam. uvažena",
				"",
				2,
				values2,
				displayValues2,
				"",
				true,
				this);
		addFormField(oznReklamFF, studZaIspitZalbaIzv.oznReklam);

		// Zadnja akademska godina slusanja.
		FormField zadnjaAkGodSlusaFF =
			new TextFormField(
				"F.zadnjaAkGodSlusa",
				"Zadnja ak.god. sluša.",
				"",
				7,
				this);
		addFormField(
			zadnjaAkGodSlusaFF,
			studZaIspitZalbaIzv.zadnjaAkGodSlusa,
			false,
			false);

		// Centar VU za zadnju akademsku godinu slusanja.
		FormField centarVUIRazStudijFF =
			new TextFormField(
				"F.centriVUINacinIzvedbe",
				"Centar VU(način izvedbe)",
				"",
				10,
				this);
		addFormField(
			centarVUIRazStudijFF,
			studZaIspitZalbaIzv.centriVUINacinIzvedbe,
			false,
			false);

		// Smjerovi za zadnju akademsku godinu slusanja.
		FormField smjeroviZadnjaAkGodSlusaFF =
			new TextFormField(
				"F.smjeroviZadnjaAkGodSlusa",
				"El.strukt.studija (izborna grupa)",
				"",
				10,
				this);
		addFormField(
			smjeroviZadnjaAkGodSlusaFF,
			studZaIspitZalbaIzv.smjeroviZadnjaAkGodSlusa,
			false,
			false);


		// Dinamički stvoreni stupci
		dbg = daRaspFF.getFormComponent().getBackground();
		try {
			// The loop stops after i reaches 15, so at most 15 kinds get columns and boja is read
			// only at indexes 0 to 14. With no kinds, no per-kind columns are added.
			for (int i = 1;
				i <= dbcVrNast.getRowCount() && i <= 15;
				i++) {
				// Loads row i of the kinds cursor into pOznVrNast and pRbrVrNast, which the column
				// titles below read.
				dbcVrNast.fetchAbsolute(i);
				
				// Boja za pojedinu vrstu nastave
				Color c = CalendarDisplayAttributes.getColorFromString(boja[i-1]);
			
				// Stupac za oznaku grupe za i-tu vrstu nastave
				FormField oznGrupaFF =
					new TextFormField(
						"F.oznGrupa" + i,
						pOznVrNast.getFormatted() + "-Grupa",
						"",
						6,
						this);
				// The wrapper field is looked up by the name "oznGrupa" + i, which must match a
				// temporary-table column; for example, the kind at row 2 binds oznGrupa2 and gets
				// the title "<code>-Grupa".
				addFormField(
					oznGrupaFF,
					studZaIspitZalbaIzv.getWrapperField("oznGrupa" + i),
					true,
					false);
					// All three columns of one kind share the colour c, so a kind's group, teacher
					// code and teacher name read as one coloured block.
					createRenderer(oznGrupaFF, c);

				// Stupac za oznaku izvođača za i-tu vrstu nastave
				FormField oznOsobaFF =
					new TextFormField(
						"F.oznOsoba"+i,
						pOznVrNast.getFormatted() + "-Izvođač ",
						"",
						5,
						this);
				addFormField(
					oznOsobaFF,
					studZaIspitZalbaIzv.getWrapperField("oznOsoba" + i),
					true,
					false);
					createRenderer(oznOsobaFF, c);

				// Stupac za prezime i ime izvođača za i-tu vrstu nastave
				FormField prezImeOsobaFF =
					new TextFormField(
						"F.prezImeOsoba" + i,
						pOznVrNast.getFormatted() +
							"-Prezime,ime izvođača",
						"",
						25,
						this);
				addFormField(
					prezImeOsobaFF,
					studZaIspitZalbaIzv
						.getWrapperField("prezImeOsoba" + i),
						true,
					false);
					createRenderer(prezImeOsobaFF, c);
				
			}
		} catch (SQLException ex) {
			// On a cursor failure the error is shown and columns for the remaining kinds are not
			// added.
			this.setMessage(ex);
		}
	}

	/**
	 * Drops and recreates the temporary table that openMainCursor fills.
	 */
	private void initTempTable() {
		try {
			// The drop fails when the table does not exist yet, such as on first use, so that
			// error is ignored and creation still runs.
			DbStatement.executeUpdateAndRelease(
				"DROP TABLE studZaIspitZalbaIzvTemp");
		} catch (SQLException ignorable) {}

		try {
			// Twelve fixed columns hold per-appeal values copied or computed from studZaIspitZalba
			// and ispit.
			String sqlOp =
				"CREATE TEMP TABLE studZaIspitZalbaIzvTemp " +
				"(   sifIspitGrupa          INTEGER " +
				" , JMBAG                   CHAR(10) " +
				" , sifPred                 INTEGER " +
				" , datumRok                DATE " +
				" , daRasp                  CHAR(1) " +
				" , oznDjelPismeni          CHAR(5) " +
				" , prezImeOsobaPismeni     CHAR(60) " +
				" , kratOcjenaZaVU          CHAR(5) " +
				" , oznReklam               CHAR(1) " +
				" , zadnjaAkGodSlusa        SMALLINT "+
				" , centriVUInacinIzvedbe   VARCHAR(200) "+
				" , smjeroviZadnjaAkGodSlusa VARCHAR(200)";
			// Always creates four columns for each of the 15 possible kinds, however many kinds
			// the cursor holds, so every UPDATE in openMainCursor for i up to 15 finds its
			// columns.
			for (int i = 1; i <= 15 ; i++) {
				sqlOp =
					sqlOp
						+ " , oznVrNast"
						+ i
						+ " CHAR(3)"
						+ " , oznGrupa"
						+ i
						+ " CHAR(10)"
						+ " , oznOsoba"
						+ i
						+ " CHAR(5)"
						+ " , prezImeOsoba"
						+ i
						+ " CHAR(60)";
			}
			sqlOp = sqlOp + ") WITH NO LOG";
			// A creation failure is reported through setMessage and not thrown, so the constructor
			// still completes.
			DbStatement.executeUpdateAndRelease(sqlOp);
		} catch (SQLException ex) {
			this.setMessage(ex);
		}

	}
	/**
	 * Metoda preuzima vrste nastave iz tabele "vrNastVU" koje
	 * koristi za ispis učitelja i grupa iz pojedinih vrsta
	 * nastave.
	 */
	public void openVrNast() throws SQLException {
		// Selects each distinct pair of kind code and order number taken from the teaching groups
		// of students who have an appeal in the current exam group, ordered by rbrVrNast; the
		// order decides which kind gets which suffix and colour.
		dbcVrNast = new DbCursor();
		StudGrupaZaNast2Wrapper studGrupaZaNast2Wrapper =
			new StudGrupaZaNast2Wrapper();
		// The exam group code from the user properties is placed straight into the query text as
		// an integer.
		String sel =
			"SELECT DISTINCT studGrupaZaNast.oznVrNast, vrNastVU.rbrVrNast FROM "+
			studGrupaZaNast2Wrapper.getTableSelectName()+ " studGrupaZaNast, "+
			"studZaIspitZalba, "+
			"vrNastVU "+
			"WHERE studGrupaZaNast.JMBAG = studZaIspitZalba.JMBAG "+
			" AND studGrupaZaNast.sifPred = studZaIspitZalba.sifPred "+
			" AND studGrupaZaNast.sifVU = vrNastVU.sifVU"+
			" AND studGrupaZaNast.oznVrNast = vrNastVU.oznVrNast"+
            " AND studZaIspitZalba.sifIspitGrupa = "+
			getSifIspitGrupa()+
			" ORDER BY vrNastVU.rbrVrNast";
		// Each result row is read into the fields of wfs, in column order.
		dbcVrNast.openAndRelease(sel, wfs);
	}

	/**
	 * Vraća šifru ispitne grupe iz korisničkih postavki kao cijeli broj.
	 */
	private static int getSifIspitGrupa() throws SQLException {
		// The property value is trimmed before parsing, so " 42 " yields 42.
		String value = String.valueOf(
			UserPropertyManager.getUserProperty("SIF_ISPITGRUPA")).trim();
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException ex) {
			// Any value that is not a whole number is turned into an SQLException carrying the
			// value, so callers deal with one exception type.
			throw new SQLException("Neispravna šifra ispitne grupe: " + value);
		}
	}


	/**
	 * Metoda puni tabelu podatcima potrebnim
	 * za prikaz u ovoj formi.
	 *
	 * @param intoObjects  Polje objekata u koje se
	 *                     izvršeni sql upit učitava.
	 */
	@Override
	protected void openMainCursor(Object[] intoObjects)
		throws SQLException {

		// Brisanje privremene tabele
		DbStatement.executeUpdateAndRelease(
			"DELETE FROM studZaIspitZalbaIzvTemp");

		// Dohvat statičkih vrijednosti
		DbStatement.executeUpdateAndRelease(
			"INSERT INTO studZaIspitZalbaIzvTemp ("+
			"   sifIspitGrupa "+
			" , JMBAG "+
			" , sifPred "+
			" , datumRok "+
			" , daRasp "+
			" , oznDjelPismeni "+
			" , prezImeOsobaPismeni "+
			" , kratOcjenaZaVU "+
			" , oznReklam "+
			" , zadnjaAkGodSlusa "+
			" , centriVUInacinIzvedbe "+
			" , smjeroviZadnjaAkGodSlusa) "+
			"SELECT "+
			"studZaIspitZalba.sifIspitGrupa, "+
			"studZaIspitZalba.JMBAG, "+
			"studZaIspitZalba.sifPred , "+
			"studZaIspitZalba.datumRok, "+
			"studZaIspitZalba.daRasp, "+
			"ispit.oznDjelPismeni, "+
			"(SELECT TRIM(prezOsoba) || ', ' || TRIM(imeOsoba) FROM vOsobaPub "+
				"WHERE "+
				"vosobaPub.oznOsoba = ispit.oznDjelPismeni), "+
			"vratiLokalnuOcjenu(ispit.sifOcjenaPismeni, ispit.sifVU), "+
			"ispit.oznReklam, "+
			"getZadnjaAkGodSlusa(studZaIspitZalba.JMBAG,"+
			"studZaIspitZalba.sifPred, "+
			"studZaIspitZalba.datumRok), "+
			"centriVUINacinIzvedbeUpPred("+
				"studZaIspitZalba.JMBAG,"+
				"(SELECT pred.sifVU FROM pred WHERE sifPred = studZaIspitZalba.sifPred), "+
				"getZadnjaAkGodSlusa(studZaIspitZalba.JMBAG,"+
				"studZaIspitZalba.sifPred,"+
				"studZaIspitZalba.datumRok),"+
				"studZaIspitZalba.sifPred, 2), "+
			"smjeroviOdslusZadnjaAkGodSlusa("+
				"(SELECT pred.sifVU FROM pred WHERE sifPred = studZaIspitZalba.sifPred), "+
				"studZaIspitZalba.JMBAG,"+
				"studZaIspitZalba.sifPred, "+
				"studZaIspitZalba.datumRok) "+
			"FROM "+
			"studZaIspitZalba, "+
			"ispit "+
			"WHERE " +studZaIspitZalbaIzv.getQBEManager().getPredefinedWherePart()+
			" AND studZaIspitZalba.JMBAG = ispit.JMBAG"+
			" AND studZaIspitZalba.sifPred = ispit.sifPred"+
			" AND studZaIspitZalba.datumRok = ispit.datumRok");

		// Dohvat dinamički generiranih vrijednosti
		for (int i = 1; i <= dbcVrNast.getRowCount() && i <= 15; i++) {
			// By this point the temporary table has been emptied and given one row per appeal,
			// limited by the wrapper's predefined where part and joined to ispit; the pismeni
			// teacher name is built as trimmed surname, a comma and a space, then the trimmed
			// first name. This loop then fills the columns of each kind, using the same
			// row-to-suffix mapping as the column setup.
			dbcVrNast.fetchAbsolute(i);
			// Sets the kind code for every row, and takes the group and teacher code from the
			// result of studGrupaZaNastRasp for that student, subject and kind code.
			DbStatement.executeUpdateAndRelease(
				"UPDATE studZaIspitZalbaIzvTemp SET (oznVrNast"
					+ i
					+ ", oznGrupa"
					+ i
					+ ", oznOsoba"
					+ i
					+ ") = "
					+ " ("
					+ pOznVrNast.getQuotedFormatted()
					+ ", studGrupaZaNastRasp (studZaIspitZalbaIzvTemp.JMBAG"
					+ ", studZaIspitZalbaIzvTemp.sifPred"
					+ ", "
					+ pOznVrNast.getQuotedFormatted()
					+ " )"
					+ ")");

			// Must run after the previous update, because it looks up the teacher name by the
			// teacher code just stored in oznOsoba i; the name uses the same "surname, first name"
			// format.
			DbStatement.executeUpdateAndRelease(
				"UPDATE studZaIspitZalbaIzvTemp SET"
					+ " prezImeOsoba"
					+ i
					+ " = "
					+ "(SELECT TRIM(prezOsoba) || ', ' || TRIM(imeOsoba) "
					+"FROM vOsobaPub "
					+ "WHERE vosobaPub.oznOsoba ="
					+ " studZaIspitZalbaIzvTemp.oznOsoba"
					+ i
					+ ")");
		}

		// Joins the filled temporary rows with exam, student, subject, organisational unit and
		// term data, and loads the result into the form's main cursor; an appeal without a
		// matching row in any of these tables does not appear.
		dbcursor.openAndRelease(
			"SELECT studZaIspitZalbaIzvTemp.* , "+
			"ispit.sifVU , vOrgJed.nazOrgJed , "+
			"studVUOP.mbrStudStari , "+
			"studOP.imeStud , studOP.prezStud , "+
			"rok.oznZakljuc , "+
			"vpred.nazPred , vpred.kratPred , "+
			"ispit.oznVrstaRok , ispit.rbrIzlaz "+
			"FROM studZaIspitZalbaIzvTemp , "+
				"ispit, "+
				"studOP, "+
				"studVUOP, "+
				"vPred, "+
				"vOrgJed, "+
				"rok "+
			"WHERE studZaIspitZalbaIzvTemp.JMBAG = ispit.JMBAG "+
			"AND studZaIspitZalbaIzvTemp.sifPred = ispit.sifPred "+
			"AND studZaIspitZalbaIzvTemp.datumRok = ispit.datumRok "+
			"AND ispit.JMBAG = studOP.JMBAG "+
			"AND ispit.sifPred = vpred.sifPred "+
			"AND vpred.sifVU = vOrgJed.sifOrgJed "+
			"AND rok.sifPred = ispit.sifPred "+
			"AND rok.datumRok = ispit.datumRok "+
			"AND rok.oznVrstaRok = ispit.oznVrstaRok "+
			"AND studOP.JMBAG = studVUOP.JMBAG "+
			"AND ispit.sifVU = studVUOP.sifVU", inputWrapperFields);
	}

	/**
	 * The 15 entries match the 15 kind positions, so every kind the column loop reaches has a
	 * colour; the strings are parsed later by CalendarDisplayAttributes.getColorFromString.
	 */
	public void napuniBoje() {
		// Boje nastavnog plana

		// Vrsta 1
		boja[0] = "B7C9D3";

		// Vrsta 2
		boja[1] = "A9C0CD";

		// Vrsta 3
		boja[2] = "9BB7C7";

		// Vrsta 4
		boja[3] = "8DAEC1";

		// Vrsta 5
		boja[4] = "7FA5BB";

		// Vrsta 6
		boja[5] = "6A98B2";

		// Vrsta 7
		boja[6] = "C9D4D9";

		// Vrsta 8
		boja[7] = "BDCBD1";

		// Vrsta 9
		boja[8] = "B1C1C9";

		// Vrsta 10
		boja[9] = "A5B8C1";

		// Vrsta 11
		boja[10] = "99AFB9";

		// Vrsta 12
		boja[11] = "8DA6B1";

		// Vrsta 13
		boja[12] = "819CA9";

		// Vrsta 14
		boja[13] = "7593A1";

		// Vrsta 15
		boja[14] = "B6CEC9";
	}
	/**
	 * Postavlja renderer za ff polje.
	 */
	private void createRenderer(FormField ff,Color c) {
		// Wraps the field in a grid renderer whose unselected background is the kind colour, and
		// stores it under the field so getCellRenderer can return it.
		GridCellRenderer gcr = new GridCellRenderer(ff);
		gcr.setBackgroundUnselected(c);
		this.renderersForColumns.put(ff, gcr);
	}

	/**
	 * Vraća renderer koji se koristi za prikazivanje
	 * ff stupca.
	 */
	@Override
	protected TableCellRenderer getCellRenderer(FormField ff) {
		// Returns the stored coloured renderer for per-kind columns.
		GridCellRenderer gcr =
			(GridCellRenderer)
				renderersForColumns.get(ff);
				if (gcr != null) 
					return gcr;
		// Fields with no stored renderer, which are all the fixed columns, fall back to the
		// default renderer of GridForm.
		return super.getCellRenderer(ff);
	}

}
