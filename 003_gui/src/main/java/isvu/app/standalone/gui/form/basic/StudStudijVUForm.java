/*
 * Shows student study records in a read-only free form, with the institution name, student name
 * and special-status name drawn from attached records. Rows are sorted by institution name,
 * surname, first name and paralelniStudij. The edit, insert and delete actions are always refused,
 * and before each query the institution fields are filled from Globals.temUstanova.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.StudStudijVUWrapper;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class StudStudijVUForm extends FreeForm {
	
	protected StudStudijVUWrapper studStudijVU;

	public StudStudijVUForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
	    setDefaultFormFields();
	    addToForm();
	}
	
	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The attached studVU/stud, studVU/orgJed and studPosStat/posStat records supply the name
		// fields shown next to each code.
		rwec.setAttachPattern("/studStudijVU|/studStudijVU/studVU/stud|/studStudijVU/studVU/orgJed|/studStudijVU/studPosStat/posStat");
		setWrapper(studStudijVU = new StudStudijVUWrapper(rwec));
		// Sort keys apply in this order, so students of one institution are listed alphabetically,
		// with each student's parallel studies kept together.
		studStudijVU.setOrderBy(new WrapperField[]{studStudijVU.studVU.orgJed.nazOrgJed,
				studStudijVU.studVU.stud.prezStud, studStudijVU.studVU.stud.imeStud,
				studStudijVU.paralelniStudij});
	}
	
	public void setDefaultFormFields() {
		// Visoko učilište
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 7, this);
		addFormField(sifVUFF, studStudijVU.sifVU);
		sifVUFF.setDefaultToolTip("Šifra");
		// An empty label places the name directly beside its code field; the tooltip tells the two
		// apart.
		FormField orgJedNazOrgJedFF = new TextFormField("F.orgJedNazOrgJed", "", "", 25, this);
		addFormField(orgJedNazOrgJedFF, studStudijVU.studVU.orgJed.nazOrgJed);
		orgJedNazOrgJedFF.setDefaultToolTip("Naziv");
		simpleLayoutAddNewline(); // dalje u novi red
	    FormField JMBAGFF = new TextFormField("F.JMBAG", "Student", "", 7, this);
	    addFormField(JMBAGFF, studStudijVU.JMBAG);
	    JMBAGFF.setDefaultToolTip("JMBAG");
	    FormField studImeStudFF = new TextFormField("F.studImeStud", "", "", 10, this);
	    addFormField(studImeStudFF, studStudijVU.studVU.stud.imeStud);
	    studImeStudFF.setDefaultToolTip("Ime");
	    FormField studPrezStudFF = new TextFormField("F.studPrezStud", "", "", 14, this);
	    addFormField(studPrezStudFF, studStudijVU.studVU.stud.prezStud);
	    studPrezStudFF.setDefaultToolTip("Prezime");
	    simpleLayoutAddNewline();
	    // "N" means no parallel study; "1" to "5" give its ordinal. "N" is the default.
	    String[] values = new String[] {"N", "1", "2", "3", "4", "5"};
	    String[] displayValues = new String[] {"Ne", "Prvi", "Drugi", "Treći", "Četvrti", "Peti"};
		FormField paralelniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField(
				"F.paralelniStudij", "Paralelni studij", "", 5, 
				values, displayValues, "N", false, this);
		addFormField(paralelniStudijFF, studStudijVU.paralelniStudij);
		simpleLayoutAddNewline();
		FormField datPravaDoFF = new TextFormField("F.datPravaDo", "Studentska prava na studiju do", "", 7, this);
	    addFormField(datPravaDoFF, studStudijVU.datPravaDo);
		simpleLayoutAddNewline();			
		String[] values2 = new String[] {"D", "N"};
	    String[] displayValues2 = new String[] {"Da", "Ne"};
		ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
		ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
		// As in the other combos, GUI version 1 uses plain text entries and later versions add
		// yes/no icons.
		if (GUIApplicationContext.getGuiVersion() == 1) {
			FormField oznGlavniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField(
					"F.oznGlavniStudij", "Glavni studij", "", 3, 
					values2, displayValues2, "D", false, this);
			addFormField(oznGlavniStudijFF, studStudijVU.oznGlavniStudij);
		} else {
			FormField oznGlavniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField(
					"F.oznGlavniStudij", "Glavni studij", "", 3, 
					values2, displayValues2, new Icon[] {yesIcon, noIcon}, "D", false, false, this);
			addFormField(oznGlavniStudijFF, studStudijVU.oznGlavniStudij);
		}
		// Two reason codes, "1" and "2", with "1" as the default.
		String[] values3 = new String[] {"1", "2"};
	    String[] displayValues3 = new String[] {"Završio studij", "Ispis sa VU"};
		FormField razlogPrestanakPravaFF = ComboBoxFormFieldFactory.createComboBoxFormField(
				"F.razlogPrestanakPrava", "Razlog prestanka prava studija", "", 6, 
				values3, displayValues3, "1", false, this);
		addFormField(razlogPrestanakPravaFF, studStudijVU.razlogPrestanakPrava);
	    simpleLayoutAddNewline();
	    FormField sifPosStatFF = new TextFormField("F.sifPosStat", "Poseban status", "", 3, this);
	    addFormField(sifPosStatFF, studStudijVU.sifPosStat);
	    FormField posStatNazPosStatFF = new TextFormField("F.posStatNazPosStat", "", "", 30, this);
	    addFormField(posStatNazPosStatFF, studStudijVU.studPosStat.posStat.nazPosStat);
	    if (GUIApplicationContext.getGuiVersion() == 1) {
	    	FormField koristiPosStatFF = ComboBoxFormFieldFactory.createComboBoxFormField(
	    			"F.koristiPosStat", "Koristi pos. status", "", 3, 
	    			values2, displayValues2, "D", true, this);
	    	addFormField(koristiPosStatFF, studStudijVU.koristiPosStat);
	    }  else {
	    	// Unlike oznGlavniStudij, this combo is created with true as its first boolean
	    	// argument.
	    	FormField koristiPosStatFF = ComboBoxFormFieldFactory.createComboBoxFormField(
	    			"F.koristiPosStat", "Koristi pos. status", "", 3, 
	    			values2, displayValues2, new Icon[] {yesIcon, noIcon}, "D", true, false, this);
	    	addFormField(koristiPosStatFF, studStudijVU.koristiPosStat);
	    }
	    simpleLayoutAddNewline();
	    FormField akGodUpisStudNaVrStudijFF = new TextFormField("F.akGodUpisStudNaVrStudij", "Akademska godina prvog upisa na vrstu studij", "", 5, this);
	    addFormField(akGodUpisStudNaVrStudijFF, studStudijVU.akGodUpisStudNaVrStudij);
	    // Gives the report the same long caption as the field label.
	    akGodUpisStudNaVrStudijFF.setUserDefinedReportLongName("Akademska godina prvog upisa na vrstu studij");
	}
	
	@Override
	protected boolean isActionPermittedRoot(String action) {
		// forma je samo za pregled
		if (action.equals("Izmijeni (F9)") ||
			action.equals("Unesi (F8)") || 
			action.equals("Obriši (F3)")) 
			return false;
		return super.isActionPermittedRoot(action); 
	}
	
	@Override
	protected void beforeQuery() {
		// Runs before every query, so the institution code and name are already in their fields
		// when the query starts.
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		setValue(getFormField("F.orgJedNazOrgJed"), Globals.temUstanova.nazOrgJed);
	}
	
}
