/*
 * Provides a single-record form for doctoral study topics: the institution, the student, the
 * parallel-study number, the topic code, the active and confirmed flags, and the decision date and
 * title. Before an insert or a query, the form fills the institution fields from
 * Globals.temUstanova. On insert it also numbers the topic one above the highest existing code for
 * that institution. When the student or institution field is entered, a database lookup fills in
 * the parallel-study value, but only if that value is unambiguous. Preview is allowed only while
 * the form's state machine is showing data.
 */
package isvu.app.standalone.gui.form.zavrsetakstudijpds;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.zavrsetakstudijpds.PdsTemaWrapper;

import java.sql.SQLException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class PdsTemaForm extends FreeForm{
	protected PdsTemaWrapper pdsTema;

	/**
	 * The wrapper must exist before the fields are bound to it, and addToForm needs the completed
	 * field list, so the three calls must stay in this order.
	 */
	public PdsTemaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	} //PdsTemaForm

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Each attached path extends the previous one, from the topic down to the student and to
		// the institution and its generic parent, so the bound name fields below can be reached.
		rwec.setAttachPattern("/pdsTema"
				+"|/pdsTema/studStudijVUPDS"
				+"|/pdsTema/studStudijVUPDS/studStudijVU"
				+"|/pdsTema/studStudijVUPDS/studStudijVU/studVU"
				+"|/pdsTema/studStudijVUPDS/studStudijVU/studVU/stud"
				+"|/pdsTema/studStudijVUPDS/studStudijVU/studVU/orgJed"
				+"|/pdsTema/studStudijVUPDS/studStudijVU/studVU/orgJed/genOrgJed"
				);
		setWrapper(pdsTema = new PdsTemaWrapper(rwec));
		
		pdsTema.setDefaultOrderBy();
	} //setDefaultWrapper

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifOrgJed", "Visoko učilište", "", 4, this);
		addFormField(sifVUFF, pdsTema.sifVU);
		
		// These two name fields have empty labels, so the tooltip and the report long name are
		// where the column's meaning appears.
		FormField orgJedNazOrgJedFF = new TextFormField("F.orgJedNazOrgJed", "", "", 18, this);
		addFormField(orgJedNazOrgJedFF, pdsTema.studStudijVUPDS.studStudijVU.studVU.orgJed.nazOrgJed);
		orgJedNazOrgJedFF.setDefaultToolTip("Naziv");
		orgJedNazOrgJedFF.setUserDefinedReportLongName("Naziv");
		FormField orgJedNazGenOrgJedFF = new TextFormField("F.orgJedNazGenOrgJed", "", "", 18, this);
		addFormField(orgJedNazGenOrgJedFF, pdsTema.studStudijVUPDS.studStudijVU.studVU.orgJed.genOrgJed.nazOrgJed);
		orgJedNazGenOrgJedFF.setDefaultToolTip("Naziv generičkog VU");
		orgJedNazGenOrgJedFF.setUserDefinedReportLongName("Naziv generičkog VU");
		simpleLayoutAddNewline();
		
		FormField jmbagFF = new TextFormField("F.JMBAG", "Student", "", 10, this);
		addFormField(jmbagFF, pdsTema.JMBAG);
		jmbagFF.setDefaultToolTip("JMBAG");
		
		FormField imeStudFF = new TextFormField("F.imeStud", "", "", 12, this);
		addFormField(imeStudFF, pdsTema.studStudijVUPDS.studStudijVU.studVU.stud.imeStud);
		imeStudFF.setDefaultToolTip("Ime");
		FormField prezStudFF = new TextFormField("F.prezStud", "", "", 12, this);
		addFormField(prezStudFF, pdsTema.studStudijVUPDS.studStudijVU.studVU.stud.prezStud);
		prezStudFF.setDefaultToolTip("Prezime");
		
		// The stored value "N" means no parallel study; "1" to "5" are shown as ordinals from
		// "Prvi" to "Peti". The values match their display text by array position.
		String[] values1 = { "N", "1", "2", "3", "4", "5" };
		String[] displayValues1 = { "Ne", "Prvi", "Drugi", "Treći", "Četvrti", "Peti" };
		FormField paralelniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.paralelniStudij",
				"Paralelni studij", "", 3, values1, displayValues1, "N", false, this);
		addFormField(paralelniStudijFF, pdsTema.paralelniStudij);
		// The value can be entered on insert or filled by ponudiParalelniStudij, but it cannot be
		// edited on update.
		paralelniStudijFF.setUpdateEnabled(false);
		simpleLayoutAddNewline();
		
		FormField sifPDSTemaFF = new TextFormField("F.sifPDSTema", "Šifra teme", "", 5, this);
		addFormField(sifPDSTemaFF, pdsTema.sifPDSTema);
		
		String[] values2 = { "D", "N" };
		String[] displayValues2 = { "Da", "Ne" };

		ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
		ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
		// GUI version 1 gets the plain combo box with width 2, and other versions get the icon
		// variant with width 3. The same split is repeated for the confirmed flag below.
		if (GUIApplicationContext.getGuiVersion() == 1) {
			FormField aktivnaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.aktivna", "Tema je aktivna",
					"", 2, values2, displayValues2, "N", false, this);
			addFormField(aktivnaFF, pdsTema.aktivnaTema, true);
		} else {
			FormField aktivnaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.aktivna", "Tema je aktivna",
					"", 3, values2, displayValues2, new Icon[] { yesIcon, noIcon }, "N", false, false, this);
			addFormField(aktivnaFF, pdsTema.aktivnaTema, true);
		}
		simpleLayoutAddNewline();
		
		if (GUIApplicationContext.getGuiVersion() == 1) {
			FormField potvrdjenaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.potvrdjena",
					"Tema je potvrđena", "", 2, values2, displayValues2, "N", false, this);
			addFormField(potvrdjenaFF, pdsTema.potvrdjena, true);
		} else {
			FormField potvrdjenaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.potvrdjena",
					"Tema je potvrđena", "", 3, values2, displayValues2, new Icon[] { yesIcon, noIcon }, "N", false,
					false, this);
			addFormField(potvrdjenaFF, pdsTema.potvrdjena, true);
		}
		
		FormField datumFF = new TextFormField("F.datumOdluke", "Datum odluke", "", 8, this);
		addFormField(datumFF, pdsTema.datumOdluke);
		simpleLayoutAddNewline();
		
		FormField naslovOdlukeFF = new TextFormField("F.naslovOdluke", "Naslov odluke", "", 40, this);
		addFormField(naslovOdlukeFF, pdsTema.naslovOdluke);
	} //setDefaultFormFields
	
	
	@Override
	public void beforeInsert() {
		setValue(getFormField("F.sifOrgJed"), Globals.temUstanova.sifOrgJed);
		setValue(getFormField("F.orgJedNazOrgJed"), Globals.temUstanova.nazOrgJed);
		setValue(getFormField("F.orgJedNazGenOrgJed"), Globals.temUstanova.genOrgJed.nazOrgJed);
		
		//postavimo interni br teme
		if(pdsTema.sifPDSTema.isNull()) {
			setValue(getFormField("F.sifPDSTema"), getMaxSifTemaNaVU()+1);
		}
		
		// refresh
		wrapperToForm();
		moveFocus(getFormField("F.JMBAG"));
	}
	
	@Override
	public void beforeQuery() {
		setValue(getFormField("F.sifOrgJed"), Globals.temUstanova.sifOrgJed);
		setValue(getFormField("F.orgJedNazOrgJed"), Globals.temUstanova.nazOrgJed);
		setValue(getFormField("F.orgJedNazGenOrgJed"), Globals.temUstanova.genOrgJed.nazOrgJed);
		wrapperToForm();
		moveFocus(getFormField("F.JMBAG"));
	}
	
	@Override
	protected boolean isActionPermittedRoot(String action) {
		// Preview needs the form to be enabled and its state machine to be in the PODACI state;
		// every other action is left to the superclass rule.
		if (action.equals("Preview")) {
			return !formFsa.isDisabled() && fsa.getState() == Fsa.PODACI;
		}
		return super.isActionPermittedRoot(action);
	} //isActionPermittedRoot
	
	@Override
	protected void afterFieldInsert() {
		// Runs after input in either of the two fields that ponudiParalelniStudij needs; the call
		// is made on each such insert, and the method itself returns early until both values are
		// present.
		if (isFocusedField("F.JMBAG") || isFocusedField("F.sifOrgJed")) {
			ponudiParalelniStudij();
		}
		super.afterFieldInsert();
	}
	
	/**
	 * Reads MAX(sifPDSTema) for the institution in pdsTema.sifVU into a nullable smallint. A SQL
	 * error is shown as a form message instead of being thrown, and the method then carries on
	 * with whatever value the field holds.
	 */
	private int getMaxSifTemaNaVU() {
		SmallintField maxSifTemaNaVU = new SmallintField();
		maxSifTemaNaVU.setNull();
		try {
			String upit = "SELECT MAX (sifPDSTema) FROM pdsTema "+
				" WHERE  sifVU = " + pdsTema.sifVU.getIntValue();
			DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] { maxSifTemaNaVU });
		} catch (SQLException e) {
			setMessage(e.getMessage());
		}
		// MAX over no rows yields NULL, so an institution without topics, or a failed query that
		// left the field null, counts as 0.
		if (maxSifTemaNaVU.isNull()) {
			maxSifTemaNaVU.setValue(0);
		}		
		return maxSifTemaNaVU.getIntValue();
	}
	
	/**
	 * Looks up the distinct parallel-study values of the student's enrolments at this institution,
	 * counting only enrolments whose study type has oznPds = 'D'. Nothing is queried unless both
	 * the JMBAG and the institution are set.
	 */
	private void ponudiParalelniStudij() {
		WrapperField jmbag = getFormField("F.JMBAG").getWrapperField();
		WrapperField sifOrgJed = getFormField("F.sifOrgJed").getWrapperField();
		if (!jmbag.isNull() && !sifOrgJed.isNull()) {
			CharField paralelniStudij = new CharField();
			String upit = "SELECT DISTINCT paralelniStudij FROM upisGodine, upGodSmjer, smjer "
					+ " WHERE upisGodine.sifUpGod = upGodSmjer.sifUpGod AND upGodSmjer.sifVU = smjer.sifVU "
					+ " AND upGodSmjer.sifSmjer = smjer.sifSmjer "
					+ " AND smjer.sifRazStudij IN (SELECT sifRazStudij FROM razStudij WHERE oznPds = 'D') "
					+ " AND jmbag = " + jmbag.getQuotedFormatted()
					+ " AND upisGodine.sifVU = " + sifOrgJed.getIntValue();

			DbCursor dbc = new DbCursor();
			try {
				dbc.openAndRelease(upit, new WrapperField[] { paralelniStudij });
				// The field is filled only when exactly one distinct value exists. With no
				// enrolments, or with several different values, the field is left as it is for the
				// user to choose.
				if (dbc.getRowCount() == 1) {
					dbc.fetchFirst();
					getFormField("F.paralelniStudij").getWrapperField().setValue(paralelniStudij.getValue());
					getFormField("F.paralelniStudij").setFormFieldValue();
				}
			} catch (SQLException e) {
				// A lookup failure is reported in a dialog and does not stop the insert.
				MessageDialog.information("Dogodila se pogreška pri provjeri paralelnog studija: " + e.getMessage());
			}
		}
	}
	
	
}
