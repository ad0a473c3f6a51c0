/*
 * Lists the students placed in one schedule group as a grid that depends on the header form
 * rasporedStudGrupaGlava in the same frame, ordered by surname and then first name. Before a grid
 * update the header row is locked and the header's group is checked to still exist in the
 * studGrupaZaNast2 table. After an insert the header row is locked, and in input state a JMBAG
 * that occurs more than once for the header's keys is refused. Insert and update actions are
 * refused, and delete becomes one stored procedure call per selected row, followed by a refetch of
 * the header form.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.RasporedStudGrupa2Wrapper;
import isvu.db.wrapper.stud.StudGrupaZaNast2Wrapper;

import java.sql.SQLException;

/**
 *
 * Forma za prikaz liste zapisa o rasporedu studenata po grupama u tabličnom obliku.
 */
public class RasporedStudGrupa2ListaForm extends GridForm {

	/** Wrapper za zapise o rasporedu studenata po grupama */
	protected RasporedStudGrupa2Wrapper rasporedStudGrupa2;

	/**
	 * Konstruktor forme RasporedStudGrupa2ListaForm
	 * @param frame Okvir u kojem se forma nalazi
	 */
	public RasporedStudGrupa2ListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		// The tree must be initialised before disableCheckAreaNode can find the header path in it.
		checkAreaTreeInit();
		disableCheckAreaNode("/rasporedStudGrupa2/rasporedStudGrupaGlava");
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The pipe-separated detach pattern lists the related paths, including the whole header
		// branch, that this wrapper detaches instead of joining.
		rwec.setDetachPattern(
			"/rasporedStudGrupa2/studVU/orgJed|" +
			"/rasporedStudGrupa2/studVU/stud/*|" +
			"/rasporedStudGrupa2/studVU/smjer|" +
			"/rasporedStudGrupa2/grupaZaNastPred|" +
			"/rasporedStudGrupa2/rasporedStudGrupaGlava/*");
		setWrapper(rasporedStudGrupa2 = new RasporedStudGrupa2Wrapper(rwec));
		rasporedStudGrupa2.setOrderBy(
			new WrapperField[] {
				rasporedStudGrupa2.studVU.stud.prezStud, 
				rasporedStudGrupa2.studVU.stud.imeStud});

		// Only these four wrappers are fetched, so the name fields used for ordering and display
		// come through studVU.stud.
		setFetchFields(new Object[] {
			rasporedStudGrupa2, 
			rasporedStudGrupa2.studVU, 
			rasporedStudGrupa2.studVU.stud, 
			rasporedStudGrupa2.rasporedStudGrupaGlava});
	}

	public void setDefaultFormFields() {
		// The four student fields use the two-argument addFormField. The key fields below pass
		// false, true and mostly have empty labels; their names match the header form's F. fields
		// that the queries here read.
		FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 15, this);
		addFormField(JMBAGFF, rasporedStudGrupa2.JMBAG);
		FormField imeStudFF = new TextFormField("F.imeStud", "Ime", "", 25, this);
		addFormField(imeStudFF, rasporedStudGrupa2.studVU.stud.imeStud);
		FormField prezStudFF = new TextFormField("F.prezStud", "Prezime", "", 25, this);
		addFormField(prezStudFF, rasporedStudGrupa2.studVU.stud.prezStud);
		FormField mbrStudStariFF = new TextFormField("mbrStudStari", "Lokalni matični broj", "", 20, this);
		addFormField(mbrStudStariFF, rasporedStudGrupa2.studVU.mbrStudStari);
		FormField sifVUFF = new TextFormField("F.sifVU", "", "", 6, this);
		addFormField(sifVUFF, rasporedStudGrupa2.sifVU, false, true);
		FormField sifPredFF = new TextFormField("F.sifPred", "", "", 6, this);
		addFormField(sifPredFF, rasporedStudGrupa2.sifPred, false, true);
		FormField rbrIzvedbaFF = new TextFormField("F.rbrIzvedba", "", "", 2, this);
		addFormField(rbrIzvedbaFF, rasporedStudGrupa2.rbrIzvedba, false, true);
		FormField rbrKompIzvPredFF = new TextFormField("F.rbrKompIzvPred", "", "", 2, this);
		addFormField(rbrKompIzvPredFF, rasporedStudGrupa2.rbrKompIzvPred, false, true);
		FormField akGodinaFF = new TextFormField("F.akGodina", "", "", 4, this);
		addFormField(akGodinaFF, rasporedStudGrupa2.akGodina, false, true);
		FormField rbrElUstNastFF = new TextFormField("F.rbrElUstNast", "", "", 4, this);
		addFormField(rbrElUstNastFF, rasporedStudGrupa2.rbrElUstNast, false, true);
		FormField oznVrNastFF = new TextFormField("F.oznVrNast", "Vrsta nastave", "", 4, this);
		addFormField(oznVrNastFF, rasporedStudGrupa2.oznVrNast, false, true);
		FormField oznGrupaFF = new TextFormField("F.oznGrupa", "Grupa", "", 4, this);
		addFormField(oznGrupaFF, rasporedStudGrupa2.oznGrupa, false, true);
	}

	/**
	 * Returning false stops the grid update. A failed lock or query also calls cancelUpdate(false)
	 * before showing the error, so no partial update is left pending.
	 */
	protected boolean beforeUpdateGrid() {
		FreeForm form = (FreeForm) frame.getForm("rasporedStudGrupaGlava");
		RowWrapper rasporedStudGrupaGlava = form.getWrapper();

		try {
			rasporedStudGrupaGlava.lock();
		} catch(SQLException e) {
			cancelUpdate(false);
			setMessage(e);
			return false;
		}
		// An empty header cursor skips the existence check and lets the update go on, although the
		// header row was still locked above.
		if (form.getDbCursor().getRowCount() > 0) {
			StudGrupaZaNast2Wrapper studGrupaZaNast2Wrapper =
				new StudGrupaZaNast2Wrapper();

			// The count filters on six header keys, without rbrElUstNast, each taken as the quoted
			// formatted value of the header form's field.
			String upit =
			"SELECT COUNT(*) FROM " +
				studGrupaZaNast2Wrapper.getTableSelectName() 
					+ " studGrupaZaNast " +
			" WHERE sifVU = " +
				form.getFormField("F.sifVU").getWrapperField().getQuotedFormatted() +
			" AND akGodina = " +
				form.getFormField("F.akGodina").getWrapperField().getQuotedFormatted() +
			" AND sifPred = " +
				form.getFormField("F.sifPred").getWrapperField().getQuotedFormatted() +
			" AND rbrIzvedba = " +
				form.getFormField("F.rbrIzvedba").getWrapperField().getQuotedFormatted() +
			" AND rbrKompIzvPred = " +
				form.getFormField("F.rbrKompIzvPred").getWrapperField().getQuotedFormatted() +
			" AND oznVrNast = " +
				form.getFormField("F.oznVrNast").getWrapperField().getQuotedFormatted();

			IntegerField count = new IntegerField();

			try {
				DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] {count});
				// Any count above zero means the group still exists and the update proceeds; zero
				// falls through to the alert below.
				if (count.getIntValue() != 0)
					return true;
			} catch(SQLException e) {
				cancelUpdate(false);
				setMessage(e);
				return false;
			}
			cancelUpdate(false);	
			setMessage("Prikazani zapis je u međuvremenu obrisan", Message.ALERT);
			return false;
		}
		
		return true;
	}

	/**
	 * Locks the header row after a grid insert. Unlike beforeUpdateGrid, a lock failure only sets
	 * the message and returns false, without calling cancelUpdate.
	 */
	@Override
	protected boolean afterInsertRowCheck() {
		FreeForm form = (FreeForm) frame.getForm("rasporedStudGrupaGlava");
		RowWrapper rasporedStudGrupaGlava = form.getWrapper();

		//zakljucaj red u formi rasporedStudGrupaGlava
		try {
			rasporedStudGrupaGlava.lock();
			return true;
		} catch(SQLException e) {
			setMessage(e);
			return false;
		}
	}
	
	protected boolean afterUpdateCheck() {
		// The duplicate check runs only in the Fsa.UNOS state; every other state returns true at
		// once.
		if (getFsa().getState() == Fsa.UNOS) {
			FreeForm form = (FreeForm) frame.getForm("rasporedStudGrupaGlava");

			StudGrupaZaNast2Wrapper studGrupaZaNast2Wrapper =
				new StudGrupaZaNast2Wrapper();

			String upit =
			"SELECT COUNT(*) FROM " +
				studGrupaZaNast2Wrapper.getTableSelectName() 
					+ " studGrupaZaNast " +
			" WHERE jmbag = " +
				getFormField("F.JMBAG").getWrapperField().getQuotedFormatted() +
			" AND sifVU = " +
				form.getFormField("F.sifVU").getWrapperField().getQuotedFormatted() +
			" AND sifPred = " +
				form.getFormField("F.sifPred").getWrapperField().getQuotedFormatted() +
			" AND rbrIzvedba = " +
				form.getFormField("F.rbrIzvedba").getWrapperField().getQuotedFormatted() +
			" AND rbrKompIzvPred = " +
				form.getFormField("F.rbrKompIzvPred").getWrapperField().getQuotedFormatted() +
			" AND oznVrNast = " +
				form.getFormField("F.oznVrNast").getWrapperField().getQuotedFormatted()+
			" AND akGodina = " +
			  form.getFormField("F.akGodina").getWrapperField().getQuotedFormatted();
			
			IntegerField count = new IntegerField();

			try {
				DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] {count});
				// A count of 0 or 1 passes. A count of 2 or more rows with this JMBAG and the
				// header's keys shows the alert, moves focus to F.JMBAG and returns false.
				if (count.getIntValue() > 1) {
					setMessage("U tablicu\n               Raspored studenata po grupama\n" +
						"nije dozvoljeno unijeti zapis s navedenim vrijednostima za polja:\n" +
						"                    \u0161ifra visokog u\u010dili\u0161ta\n                            JMBAG\n                      " +
						"redni broj izvedbe\n            redni broj komponente izvedbe predmeta\n" +
						"                       akademska godina\n                     oznaka vrste nastave\n" +
						"ukoliko u tablici ve\u0107 postoji zapis s takvim vrijednostima.", 
					Message.ALERT);
					moveFocus(getFormField("F.JMBAG"));
				} else
					return true;
			} catch(SQLException e) {
				// A failed count also returns focus to F.JMBAG and falls through to return false.
				setMessage(e);
				moveFocus(getFormField("F.JMBAG"));
			}
			return false;
		}
		return true;
	}
	
	@Override
	public boolean isActionPermittedMD(String action) {
		// Actions are matched by their exact label text, so a label that differs in any character
		// is passed on to the superclass.
		if (action.equals("Unesi (F8)") || 
			action.equals("Izmijeni (F9)"))
			return false;
		return super.isActionPermittedMD(action);
	}
	
	/**
	 * Instead of deleting rows directly, calls the smjestiUGrupu procedure for each selected grid
	 * row, with that row's JMBAG, the header's seven keys and NULL. The byUser argument is not
	 * used.
	 */
	@Override
	public void initDelete(boolean byUser) {
		FreeForm glavaForm =
			(FreeForm) frame.getForm("rasporedStudGrupaGlava");

		// Header key values are read once, before the loop, and reused for every selected row.
		String sifVU = glavaForm.getFormField("F.sifVU").getWrapperField().
			getQuotedFormatted();
		String sifPred = glavaForm.getFormField("F.sifPred").getWrapperField().
			getQuotedFormatted();
		String rbrIzvedba = glavaForm.getFormField("F.rbrIzvedba").getWrapperField().
			getQuotedFormatted();
		String rbrKompIzvPred = glavaForm.getFormField("F.rbrKompIzvPred").getWrapperField().
			getQuotedFormatted();
		String akGodina = glavaForm.getFormField("F.akGodina").getWrapperField().
			getQuotedFormatted();
		String rbrElUstNast = glavaForm.getFormField("F.rbrElUstNast").getWrapperField().
			getQuotedFormatted();
		String oznVrNast = glavaForm.getFormField("F.oznVrNast").getWrapperField().
			getQuotedFormatted();

		try {
			int[] selectedRows = getTablePanel().getSelectedRows();

			DbCursor cursor = getDbCursor();
			int pos = cursor.getCurrentPosition();
			for (int i = 0; i < selectedRows.length; i++) {
				String upit = "EXECUTE PROCEDURE smjestiUGrupu";

				pos = selectedRows[i];
				// The table index plus one is passed to fetchAbsolute, so selected rows {0, 3}
				// fetch positions 1 and 4. The fetch loads that row into rasporedStudGrupa2, from
				// which JMBAG is then read.
				cursor.fetchAbsolute(pos+1);

				String JMBAG = rasporedStudGrupa2.JMBAG.getQuotedFormatted();

				upit = 
					upit + "(" +
					JMBAG + ", " +
					sifVU + ", " +
					sifPred + ", " +
					rbrIzvedba + ", " +
					rbrKompIzvPred + ", " +
					akGodina + ", " +
					rbrElUstNast + ", " +
					oznVrNast + ", " +
					"NULL)";

				// Each call is a separate statement. An SQLException ends the loop, so calls
				// already made stay done and later selected rows are skipped.
				DbStatement.executeUpdateAndRelease(upit);
			}
		} catch(SQLException e) {
			setMessage(e);
			//nastala je neka greška pri brisanju zapisa
		}

		// The header form is refetched whether or not any call failed.
		glavaForm.refetch();
	}
}
