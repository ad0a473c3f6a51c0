/*
 * Shows, in a view-only grid, hour, course and ECTS figures per academic year for the student
 * currently selected in the frame's "studOpciPodaci" form. The constructor builds the wrapper,
 * then binds form fields to its columns, then creates a session temp table whose eight columns
 * match the fetch fields. Each openMainCursor empties that table and runs getPolozenoUAkGod twice
 * with the parent's JMBAG, paralelniStudij and sifVU, once with 'D' and once with 'N'. It then
 * reads the table back ordered by akGodina. The parent form reference is stored only in
 * openMainCursor, and beforeUpdateGrid later depends on it.
 */
package isvu.app.standalone.gui.form.studopcipodaci;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.studopcipodaci.PolozenoUAkGodTempWrapper;
import isvu.db.wrapper.studopcipodaci.StudOpciPodaciWrapper;

import java.sql.SQLException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Forma za prikaz vrijednosti zapisa iz tablice polozenoUAkGod za
 * trenutno aktivnog studenta.
 * 
 */
public class PolozenoUAkGodTempListaForm extends GridForm
{
	/**
	 * Osnovni wrapper
	 */
	protected PolozenoUAkGodTempWrapper polozenoUAkGodTemp;

	/**
	 * Roditeljska forma
	 */
	protected StudOpciPodaciForm studOpciPodaci;

	/**
	 * Konstruktor
	 * 
	 * @param frame roditeljski okvir kojemu ova forma pripada
	 * @param title naslov forme
	 */
	public PolozenoUAkGodTempListaForm(FormFrame frame, String title)
	{
		super(frame, title);
		// setDefaultWrapper must run before setDefaultFormFields, because every field is bound to
		// a column of polozenoUAkGodTemp, which is null until the wrapper exists.
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		// The temp table is created here once; openMainCursor rebuilds it only if clearing it
		// fails.
		initPolozenoUAkGodTempTable();
		checkAreaTreeInit();
		// Uses the same "/polozenoUAkGodTemp" pattern the wrapper is attached with, so the node
		// disabled is this form's own.
		disableCheckAreaNode("/polozenoUAkGodTemp");
	}

	/**
	 * Konstruktor
	 * 
	 * @param frame roditeljski okvir kojemu ova forma pripada
	 */
	public PolozenoUAkGodTempListaForm(FormFrame frame)
	{
		// Runs the same setup sequence as the titled constructor, in the same order.
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		initPolozenoUAkGodTempTable();
		checkAreaTreeInit();
		disableCheckAreaNode("/polozenoUAkGodTemp");
	}

	/**
	 * Postavlja wrapper za ovu formu.
	 */
	public void setDefaultWrapper()
	{
		// kreira osnovoi wrapper
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/polozenoUAkGodTemp");
		// The assignment inside the call makes the typed field and the form's generic wrapper
		// refer to the same object.
		setWrapper(polozenoUAkGodTemp = new PolozenoUAkGodTempWrapper(rwec));
		System.out.println(wrapper.getWrapperTree());

		// Postavlja pretpostavljeni poredak.
		polozenoUAkGodTemp.setDefaultOrderBy();

		// The eight fetch fields follow the column order of the CREATE TEMP TABLE statement, from
		// sifVU through zaPraviloPrijenos.
		setFetchFields(new Object[] { polozenoUAkGodTemp.sifVU, polozenoUAkGodTemp.JMBAG,
				polozenoUAkGodTemp.paralelniStudij, polozenoUAkGodTemp.akGodina,
				polozenoUAkGodTemp.satiUAkGod, polozenoUAkGodTemp.predUAkGod, polozenoUAkGodTemp.ectsUAkGod,
				polozenoUAkGodTemp.zaPraviloPrijenos });

		polozenoUAkGodTemp.setLongName("Položeni predmeti u akademskoj godini");
	}

	/**
	 * Kreira jezgre za polja form polja i postavlja ih.
	 */
	public void setDefaultFormFields()
	{
		FormField sifVuFF;
		FormField JMBAGFF;
		FormField nastGodinaFF;

		FormField satiUNastGodFF;
		FormField predUNastGodFF;
		FormField ectsUNastGodFF;

		sifVuFF = new TextFormField("F.sifVU", "Visoko učilište", "", 6, this);
		addFormField(sifVuFF, polozenoUAkGodTemp.sifVU);

		JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 7, this);
		addFormField(JMBAGFF, polozenoUAkGodTemp.JMBAG);

		// values and displayValues pair by index, so a stored "D" is shown as "Da" and "N" as
		// "Ne"; both combo boxes in this method share these arrays.
		String values[] =
				{ "D", "N" };

		String displayValues[] =
				{ "Da", "Ne" };

		// The parallel-study combo defaults to "N".
		addFormField(ComboBoxFormFieldFactory.createComboBoxFormField("F.paralelniStudij",
				"Paralelan studij", "", 1, values, displayValues, "N", false, this),
				polozenoUAkGodTemp.paralelniStudij, false, true);

		nastGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(nastGodinaFF, polozenoUAkGodTemp.akGodina);
		nastGodinaFF.setUserDefinedReportLongName("Akademska godina");

		satiUNastGodFF = new TextFormField("F.satiUNastGod", "Ukupno sati", "", 4, this);
		addFormField(satiUNastGodFF, polozenoUAkGodTemp.satiUAkGod);
		satiUNastGodFF.setUserDefinedReportLongName("Ukupno sati");

		predUNastGodFF = new TextFormField("F.predUNastGod", "Ukupno predmeta", "", 4, this);
		addFormField(predUNastGodFF, polozenoUAkGodTemp.predUAkGod);
		predUNastGodFF.setUserDefinedReportLongName("Ukupno predmeta");

		ectsUNastGodFF = new TextFormField("F.ectsUNastGod", "Ukupno ECTS", "", 4, this);
		addFormField(ectsUNastGodFF, polozenoUAkGodTemp.ectsUAkGod);
		ectsUNastGodFF.setUserDefinedReportLongName("Ukupno ECTS");

		ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
		ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");

		FormField zaPraviloPrijenosFF;
		// GUI version 1 gets a plain combo; every other version gets the same combo with the
		// accept icon for "D" and the error icon for "N", paired by index.
		if (GUIApplicationContext.getGuiVersion() == 1)
		{
			zaPraviloPrijenosFF =
					ComboBoxFormFieldFactory.createComboBoxFormField("F.zaPraviloPrijenos",
							"Sudjeluje u pravilima prijenosa", "", 2, values, displayValues, "D", true,
							this);
		}
		else
		{
			zaPraviloPrijenosFF =
					ComboBoxFormFieldFactory.createComboBoxFormField("F.zaPraviloPrijenos",
							"Sudjeluje u pravilima prijenosa", "", 2, values, displayValues, new Icon[] {
									yesIcon, noIcon }, "D", true, false, this);
		}
		addFormField(zaPraviloPrijenosFF, polozenoUAkGodTemp.zaPraviloPrijenos, true, false);
		// Input is switched off after the field is added, so the transfer-rule flag can only be
		// displayed.
		zaPraviloPrijenosFF.setInputEnabled(false);
		zaPraviloPrijenosFF.setUserDefinedReportLongName("Sudjeluje u pravilima prijenosa");
	}

	/**
	 * Inicijalizira privremene tablice koje koristi ova forma.
	 */
	private void initPolozenoUAkGodTempTable()
	{
		try
		{
			// Any failure of the drop, such as when the table does not exist yet, is swallowed so
			// that the create below still runs.
			DbStatement.executeUpdateAndRelease("DROP TABLE _polozenoUAkGodTemp");
		}
		catch (SQLException e)
		{
		}

		try
		{
			DbStatement
					.executeUpdateAndRelease("CREATE TEMP TABLE _polozenoUAkGodTemp ("
							+ "   sifVU              INTEGER , JMBAG              CHAR(10) , paralelniStudij    CHAR(1) , "
							+ "akGodina           SMALLINT , satiUAkGod         INTEGER , predUAkGod         INTEGER , "
							+ "ectsUAkGod         DECIMAL(5,1) , zaPraviloPrijenos     CHAR(1) ) WITH NO LOG");
		}
		catch (SQLException e)
		{
			// A failed create is only reported; construction of the form continues.
			setMessage(e);
		}
	}

	/**
	 * Otvara kursor na temelju pretrage. Pri tome se oslanja i na osnovne vrijednosti postavljene u
	 * roditeljskoj formi.
	 * 
	 * @param intoObjects lista objekata u koje treba spremiti vrijednosti pročitanog sloga
	 */
	@Override
	protected void openMainCursor(Object[] intoObjects) throws SQLException
	{
		// pristupa formi studOpciPodaci
		studOpciPodaci = (StudOpciPodaciForm) frame.getForm("studOpciPodaci");
		// The cast requires the frame to hold a StudOpciPodaciForm under "studOpciPodaci"; keeping
		// it in the field is what lets beforeUpdateGrid reach the parent later.
		StudOpciPodaciWrapper studOpciPodaciWrapper =
				(StudOpciPodaciWrapper) studOpciPodaci.getWrapper();

		try
		{
			// Removes rows left by an earlier open, so that they do not mix with the rows produced
			// for the current student.
			DbStatement.executeUpdateAndRelease("DELETE FROM _polozenoUAkGodTemp");
		}
		catch (SQLException e)
		{
			// A failed delete is handled as a missing table, so the table is rebuilt empty
			// instead.
			initPolozenoUAkGodTempTable();
		}

		try
		{
			// The arguments come from the parent's current upisGodine values, quoted by
			// getQuotedFormatted; the two calls differ only in the last argument, 'D' and then
			// 'N'.
			DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE getPolozenoUAkGod ("
					+ studOpciPodaciWrapper.upisGodine.JMBAG.getQuotedFormatted()
					+ " ,"
					+ studOpciPodaciWrapper.upisGodine.paralelniStudij.getQuotedFormatted()
					+ " ,"
					+ studOpciPodaciWrapper.upisGodine.sifVU.getQuotedFormatted() + " , 'D');");

			DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE getPolozenoUAkGod ("
					+ studOpciPodaciWrapper.upisGodine.JMBAG.getQuotedFormatted()
					+ " ,"
					+ studOpciPodaciWrapper.upisGodine.paralelniStudij.getQuotedFormatted()
					+ " ,"
					+ studOpciPodaciWrapper.upisGodine.sifVU.getQuotedFormatted() + " , 'N');");
		}
		catch (SQLException e)
		{
			// If the 'D' call fails, the 'N' call is skipped. The error is shown, and the cursor
			// is still opened on whatever rows the table holds.
			setMessage(e);
		}

		// The SQL ORDER BY returns rows in ascending akGodina.
		dbcursor
				.openAndRelease(
						"SELECT _polozenoUAkGodTemp.* FROM _polozenoUAkGodTemp ORDER BY _polozenoUAkGodTemp.akGodina",
						inputWrapperFields);
	}

	/**
	 * Operacije koje je potrebno izvršiti na roditeljskom slogu nakon što je potvrđeno dodavanje novog
	 * sloga.
	 */
	protected boolean beforeUpdateGrid()
	{
		// deaktivira čvor u stablu
		disableCheckAreaNode("/polozenoUAkGodTemp");

		// studOpciPodaci is assigned only in openMainCursor, so this method needs a cursor to have
		// been opened first.
		StudOpciPodaciWrapper studOpciPodaciWrapper =
				(StudOpciPodaciWrapper) studOpciPodaci.getWrapper();

		try
		{
			// If the parent student record cannot be locked, the update is cancelled, the error is
			// shown, and returning false stops the grid update.
			studOpciPodaciWrapper.lock();
		}
		catch (SQLException e)
		{
			cancelUpdate(false);
			setMessage(e);
			return false;
		}

		return true;
	}

	/**
	 * Metoda koja indicira koje kontrole smije vidjeti pristupna dozvola za korisnika trenutne discipline.
	 * 
	 * @param action naziv akcije
	 * @return vrijednost koja kaže da li akciju treba obavljati ili ne
	 */
	@Override
	protected boolean isActionPermittedMD(String action)
	{
		// Rejecting the insert, change and delete actions by their labels makes the grid
		// view-only; every other action is decided by the superclass.
		if (action.equals("Unesi (F8)") || action.equals("Izmijeni (F9)")
				|| action.equals("Obriši (F3)"))
		{
			return false;
		}

		return super.isActionPermittedMD(action);
	}
}
