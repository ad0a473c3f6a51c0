/*
 * Frame for the title-printing parameters: one form with a bound list, plus a Testiraj ispis
 * side-bar link. The link is enabled only while the form is in the PODACI state. Clicking it
 * rebuilds a temp table of sample persons from the current form values and then opens the test
 * list frame by name, title and class. If building the table throws, the error is shown and no
 * frame opens.
 */
package isvu.app.standalone.gui.frame.koordinator;

import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.db.wrapper.DbStatement;

import isvu.app.standalone.gui.form.koordinator.IspisTituleParamForm;
import isvu.app.standalone.gui.util.Globals;

import java.sql.SQLException;

import javax.swing.JComponent;

public class IspisTituleParamFrame extends ClassicFormFrame {

	public static final String ISPISTITULEPARAM_LISTA_NAME = "ispisTituleParam_lista";
	public static final String ISPISTITULEPARAM_LISTA_TITLE = "Lista-Parametri ispisa titule";
	public static final String ISPISTITULEPARAM_LISTA_MENU = "Lista-Parametri ispisa titule";
	public static final String ISPISTITULEPARAM_LISTA_CLASS = "isvu.app.standalone.gui.frame.koordinator.IspisTituleParamListaFrame";
	public static final String TESTIRAJISPISTITULE_NAME = "testirajIspisTitule";
	public static final String TESTIRAJISPISTITULE_TITLE = "Testni ispis titule";
	public static final String TESTIRAJISPISTITULE_CLASS = "isvu.app.standalone.gui.frame.koordinator.TestirajIspisTituleListaFrame";
	/**
	 * TESTIRAJ is both the link caption and the action name compared in isActionPermittedByFrame
	 * and executeCustomAction, so changing it changes all three.
	 */
	public static final String TESTIRAJ = "Testiraj ispis";

	protected IspisTituleParamForm ispisTituleParamForm;

	@Override
	protected void init() {
		ispisTituleParamForm = new IspisTituleParamForm(this);
		addForm(ispisTituleParamForm);
		addFrameComponent(ispisTituleParamForm);
		bindList(ISPISTITULEPARAM_LISTA_NAME, ISPISTITULEPARAM_LISTA_TITLE, ISPISTITULEPARAM_LISTA_CLASS);
	}

	public void addCustomToolbarButtons() {
		addCustomSideBarTaskPane("Alati", new JComponent[] { createLinkButtonForSideBar(TESTIRAJ) });
	}

	protected boolean isActionPermittedByFrame(String actionName) {
		if (actionName.equals(TESTIRAJ)) {
			return ispisTituleParamForm.getFsa().getState() == Fsa.PODACI;
		} else {
			return super.isActionPermittedByFrame(actionName);
		}
	}

	public void executeCustomAction(String actionName) {
		if (actionName.equals(TESTIRAJ)) {
			if (!createAndFillTempTable()) {
				return;
			}
			Object params[] = { TESTIRAJISPISTITULE_NAME, TESTIRAJISPISTITULE_TITLE, TESTIRAJISPISTITULE_CLASS };
			openChild(params);
		}
	}

	/**
	 * Drops and recreates a session temp table without logging, then fills it with at most 100
	 * persons of the current institution. On an SQL error the user is shown a message and the
	 * caller does not open the child frame.
	 */
	private boolean createAndFillTempTable() {
		String query;
		try {
			query = "DROP TABLE IF EXISTS testirajIspisTituleTemp";
			DbStatement.executeUpdateAndRelease(query);

			query = new String("CREATE TEMP TABLE testirajIspisTituleTemp ( oznOsoba NCHAR(5), imeOsoba NCHAR(40), prezOsoba NCHAR(40), ispisTitule NCHAR(256)) WITH NO LOG");
			DbStatement.executeUpdateAndRelease(query);
			// The inicijali field maps "N" to 0 and any other value to 1. That digit becomes the
			// third argument of getOsobaTitula.
			String tImena = ispisTituleParamForm.getFormField("F.inicijali").getWrapperField().getString().equals("N") ? "0" : "1";
			
			// The SQL is concatenated from the current form values and the institution in
			// Globals.temUstanova. For example, inicijali D, svrha 2 and institution 15 give
			// getOsobaTitula(osoba.oznOsoba,osobaUst.sifUstanova,1,2) and sifUstanova = 15. FIRST
			// 100 caps the inserted rows.
			String insertQuery = "INSERT INTO testirajIspisTituleTemp " + 
			"SELECT FIRST 100 osoba.oznOsoba, osoba.imeOsoba, osoba.prezOsoba, getOsobaTitula(osoba.oznOsoba,osobaUst.sifUstanova," + tImena + "," + 
			ispisTituleParamForm.getFormField("F.svrha").getWrapperField().getIntValue() + ")" +
			"FROM osoba, osobaUst " +
			"WHERE osoba.oznOsoba = osobaUst.oznOsoba " +
			"AND osobaUst.sifUstanova = " + Globals.temUstanova.sifOrgJed.getIntValue();
				// The insert text is already built at this point but runs only after the table has
				// been emptied.
				query = "DELETE FROM testirajIspisTituleTemp";
				DbStatement.executeUpdateAndRelease(query);

			DbStatement.executeUpdateAndRelease(insertQuery);
		} catch (SQLException e) {
			setMessage(e);
			return false;
		}
		return true;
	}

}
