/*
 * Hosts a student form for changing the student's responsible higher-education institution, with a
 * list view and lookups for place of birth and institution. The custom button is enabled only
 * after globStudNadleznoVU runs the studJeSlobodan procedure and finds at least one target
 * institution. It also stores the JMBAG, sifVU and free-student flag in fields that queryNovoVU
 * and customizeOpening reuse. Pressing the button opens a modal list of target institutions
 * filtered by queryNovoVU, passing the student data through user properties and a back reference.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.control.ControlButton;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.stud.StudNadleznoVUForm;

import java.sql.SQLException;

public class StudNadleznoVUFrame extends ClassicFormFrame {
	/**
	 * The form and wrapper fields below are filled by globStudNadleznoVU; until it runs they stay
	 * null.
	 */
	FormField fJMBAG;
	FormField fSlobodanStud;
	FormField fSifVU;
	WrapperField wJMBAG;
	WrapperField wSlobodanStud;
	WrapperField wSifVU;
	
	public static final String STUDNADLEZNOVU_LISTA_NAME = "studOP_lista";
	public static final String STUDNADLEZNOVU_LISTA_TITLE = "Lista-Sudenti na visokom učilištu - Osnovni podaci";
	public static final String STUDNADLEZNOVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.stud.StudOPListaFrame";
	
	public static final String ORGJED_NAME = "orgJed";
	public static final String ORGJED_TITLE = "Visoko učilište";
	public static final String ORGJED_MENU = "Visoko učilište";
	public static final String ORGJED_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedFrame";

	public static final String ORGJED_LISTA_NAME = "orgJed_lista";
	public static final String ORGJED_LISTA_TITLE = "Lista-Visoko učilište";
	public static final String ORGJED_LISTA_MENU = "Lista-Visoko učilište";
	public static final String ORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedListaFrame";

	public static final String MJESTO_NAME = "mjesto";
	public static final String MJESTO_TITLE = "Mjesto";
	public static final String MJESTO_MENU = "Mjesto";
	public static final String MJESTO_CLASS = "isvu.app.standalone.gui.frame.basic.MjestoFrame";

	public static final String MJESTO_LISTA_NAME = "mjesto_lista";
	public static final String MJESTO_LISTA_TITLE = "Lista-Mjesto";
	public static final String MJESTO_LISTA_MENU = "Lista-Mjesto";
	public static final String MJESTO_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.MjestoListaFrame";
	
	public static final String ORGJEDNOVO_LISTA_NAME = "OrgjedNovo_lista"; 
	public static final String ORGJEDNOVO_LISTA_TITLE = "Lista - Izbor nadležnog visokog učilišta";
	public static final String ORGJEDNOVO_LISTA_MENU = "Lista - Izbor nadležnog visokog učilišta";
	public static final String ORGJEDNOVO_LISTA_CLASS = "isvu.app.standalone.gui.frame.stud.OrgJedPromjenaListaFrame";
	
	protected StudNadleznoVUForm studNadleznoVUForm;
	
	public StudNadleznoVUFrame() {
		super();
		setHelpIDString("ID_promjena_nadleznogVU");
	}
	
	protected void init() {
		studNadleznoVUForm = new StudNadleznoVUForm(this);
		addForm(studNadleznoVUForm);
		addFrameComponent(studNadleznoVUForm);
		
		bindList(STUDNADLEZNOVU_LISTA_NAME, STUDNADLEZNOVU_LISTA_TITLE, STUDNADLEZNOVU_LISTA_CLASS);
	    // Foreign-key columns on the student form are paired by position with primary-key columns
	    // of the lookup: birth postal code and country go to postOzn and oznDrzava, sifVU goes to
	    // sifOrgJed.
	    Object bfFkMjesto[] = { "F.postOznRodj", "F.oznDrzavaRodj" };
	    Object bfPkMjesto[] = { "F.postOzn", "F.oznDrzava" };
	    Object bfFkOrgJed[] = { "F.sifVU" };
	    Object bfPkOrgJed[] = { "F.sifOrgJed" };
	    bindLookup("Lookup free", MJESTO_TITLE, MJESTO_NAME, MJESTO_MENU, MJESTO_CLASS, studNadleznoVUForm, bfFkMjesto, bfPkMjesto);
	    bindLookup("Lookup grid", MJESTO_LISTA_TITLE, MJESTO_LISTA_NAME, MJESTO_LISTA_MENU, MJESTO_LISTA_CLASS, studNadleznoVUForm, bfFkMjesto, bfPkMjesto);
	    bindLookup("Lookup free", ORGJED_TITLE, ORGJED_NAME, ORGJED_MENU, ORGJED_CLASS, studNadleznoVUForm, bfFkOrgJed, bfPkOrgJed);
	    bindLookup("Lookup grid", ORGJED_LISTA_TITLE, ORGJED_LISTA_NAME, ORGJED_LISTA_MENU, ORGJED_LISTA_CLASS, studNadleznoVUForm, bfFkOrgJed, bfPkOrgJed);
	}
	
	public void addCustomToolbarButtons() {
		addCustomToolbarButton(new ControlButton("Promjena nadležnog VU"));
	}
	
	/**
	 * The action string is not checked; every custom action opens the target-institution list.
	 */
	public void executeCustomAction(String action) {
		Object values [] = new Object [] {
			ORGJEDNOVO_LISTA_NAME, ORGJEDNOVO_LISTA_TITLE, ORGJEDNOVO_LISTA_CLASS
		};
		openChild(values);
	}

	protected void customizeOpening() {  
		ClassicForm childForm = lastChild.getDefaultForm();
		// Both institution lookups list only org units that appear as sifVU in at least one studVU
		// row.
		if (lastChild.getName().equals(ORGJED_LISTA_NAME) || lastChild.getName().equals(ORGJED_NAME)) {
			String ex = "EXISTS (SELECT * FROM studVU WHERE studVU.sifVU = orgJed.sifOrgJed)";			
			childForm.getWrapper().getQBEManager().setPredefinedWherePart(ex);
		}
		else if (lastChild.getName().equals(ORGJEDNOVO_LISTA_NAME)) {
			// The child list receives the student's JMBAG, current sifVU and free flag as user
			// properties, and gets a reference to this frame through setReferenca.
			UserPropertyManager.setUserProperty("JMBAG",studNadleznoVUForm.getFormField("F.JMBAG").getWrapperField().getQuotedFormatted());
			UserPropertyManager.setUserProperty("OLD_SIFVU",studNadleznoVUForm.getFormField("F.sifVU").getWrapperField().getQuotedFormatted());
			UserPropertyManager.setUserProperty("SLOBODANSTUD", wSlobodanStud.getString());
			((OrgJedPromjenaListaFrame)lastChild).setReferenca(this);
			// The child is filtered with the same condition used for the count in
			// globStudNadleznoVU, and confirmQuery runs that query at once.
			childForm.getWrapper().getQBEManager().setPredefinedWherePart(queryNovoVU());			
			childForm.confirmQuery(true);
		} 
	}

	protected boolean isOpeningModal(Object [] values) {
		// Only the target-institution list opens modally; the comparison matches the constant
		// placed in values by executeCustomAction.
		if (values[0] == ORGJEDNOVO_LISTA_NAME) {
			return true;
		} else {
			return super.isOpeningModal(values);
		}
	}

	protected boolean isActionPermittedByFrame(String action) {
		if (action.equals("Promjena nadležnog VU")) {
			// Returns false outside data state before any database call is made.
			if (studNadleznoVUForm.getFsa().getState() != Fsa.PODACI) {
				return false;
			} 
			// This call also refreshes the shared fields printed below and used by queryNovoVU.
			if (!(globStudNadleznoVU())) { // nema visokog učilišta na koje se student može premjestiti
				return false;
			}
			System.out.println(wJMBAG.getQuotedFormatted());
			System.out.println(wSifVU.getQuotedFormatted());
			System.out.println(wSlobodanStud.getQuotedFormatted());
			return studNadleznoVUForm.getFsa().getState() == Fsa.PODACI;
		}	
		return super.isActionPermittedByFrame(action);
	}

	/**
	 * Returns true when at least one org unit matches queryNovoVU for the current student; any SQL
	 * error returns false, which disables the button.
	 */
	protected boolean globStudNadleznoVU() {
		wSlobodanStud = new CharField();
		WrapperField [] wf_slobodan = { wSlobodanStud };
		WrapperField [] wf_cnt = { new IntegerField() };
		fSifVU = studNadleznoVUForm.getFormField("F.sifVU");
		wSifVU = fSifVU.getWrapperField();
		fJMBAG = studNadleznoVUForm.getFormField("F.JMBAG");
		wJMBAG = fJMBAG.getWrapperField();
		// The procedure's single result, the free-student flag, is selected into wSlobodanStud,
		// and queryNovoVU branches on it.
		String ex = "EXECUTE PROCEDURE studJeSlobodan (" + wJMBAG.getQuotedFormatted()+")";
		try {
			DbStatement.executeSelectIntoAndRelease(ex, wf_slobodan);
			String ex1 = "SELECT COUNT(*) FROM orgJed WHERE " + queryNovoVU();
			System.out.println(ex1);
			DbStatement.executeSelectIntoAndRelease(ex1, wf_cnt);
			if (wf_cnt[0].getIntValue() != 0) {
				return true;
			} else  {
				return false;
			}	
		} catch (SQLException e) {
			return false;
		} 
	}
	
	/**
	 * Builds a WHERE fragment over orgJed from the fields set by globStudNadleznoVU, so it must
	 * run after that method. For a free student ('D') it allows any unit that has a userVU row.
	 * Otherwise it allows units other than the current sifVU whose type has oznVU = 'D'. In both
	 * cases studNaVU must return 1 for the student and the unit.
	 */
	public String queryNovoVU () {
		if (wSlobodanStud.getString().equals("D")) {
			System.out.println("slobodan");
			return " EXISTS (SELECT * FROM userVU WHERE userVU.sifOrgJed = orgjed.SifOrgJed) AND " +
				   "studNaVU (" + wJMBAG.getQuotedFormatted() + ", orgjed.siforgjed)=1";
		}
		else {
			System.out.println("NIJE slobodan");
			return " orgjed.siforgjed != " + wSifVU.getQuotedFormatted() +  
					" AND EXISTS (SELECT * FROM vrOrgJed " +
					" WHERE vrOrgJed.sifVrOrgJed = orgjed.SifVrOrgJed" + 
					" AND vrOrgjed.oznVU = 'D')" +
					" AND studNaVU (" + wJMBAG.getQuotedFormatted() + ", orgjed.siforgjed)=1" ;
		}
	}
	
}
