/*
 * Entry form for rjesPonUpPred records, built on FreeForm and bound to one RjesPonUpPredWrapper.
 * The constructor creates the wrapper first, then binds text fields to its columns and to the
 * joined studVU/orgJed, studVU/stud and pred nodes, and then adds the form to the frame. Before an
 * insert, beforeInsert presets the institution from Globals.temUstanova, today's date and a number
 * from the stored procedure genBrojRjesPonUpPred, and beforeQuery presets the same institution.
 * Once an insert is entered, afterInsertCheck finds the study model of the student's latest
 * enrolment in the subject and asks for confirmation when it is "1".
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.RjesPonUpPredWrapper;

import java.sql.SQLException;

/**
* Forma za unos rješenja o ponavljanju predmeta.
*/
public class RjesPonUpPredForm extends FreeForm {
	/**
	* Wrapper omatača za tablicu rjesPonUpPred
	*/
	protected RjesPonUpPredWrapper rjesPonUpPred;

	/**
	* Konstruktor u kojem stvaramo wrapper omotač i polja forme i dodajemo ih
	* u glavni okvir. Na formu stavljamo stablo wrappera i polja forme prema
	* predlošcima.
	* @param frame Referenca na kontejner prozora u koji dodajemo formu
	*/
	public RjesPonUpPredForm(FormFrame frame) {
		super(frame);
		// Must come before setDefaultFormFields, whose addFormField calls dereference
		// rjesPonUpPred, which stays null until setDefaultWrapper assigns it.
		setDefaultWrapper();
		setDefaultFormFields();
		// Dodaj formu u glavni okvir
		addToForm();
	}

	public void setDefaultWrapper() {
		// Stvori kontrolu proširenja retka
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The three "|"-separated paths name the joined nodes the form fields read from:
		// studVU/orgJed supplies nazOrgJed, studVU/stud the student's names, and pred the
		// subject's abbreviation and name.
		rwec.setAttachPattern(
				"/rjesPonUpPred/studVU/orgJed|" 
						+ "/rjesPonUpPred/studVU/stud|" 
						+ "/rjesPonUpPred/pred");
		// Stvori omotač
		setWrapper(rjesPonUpPred = new RjesPonUpPredWrapper(rwec));
		rjesPonUpPred.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		// The key columns sifVU, jmbag and sifPred get setUpdateEnabled(false), while the
		// descriptive fields beside them on the same row do not.
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 6, this);
		addFormField(sifVUFF, rjesPonUpPred.sifVU);
		sifVUFF.setUpdateEnabled(false);
		sifVUFF.setDefaultToolTip("Šifra");
		FormField nazVUFF = new TextFormField("F.nazVU", "", "", 29, this);
		addFormField(nazVUFF, rjesPonUpPred.studVU.orgJed.nazOrgJed);
		nazVUFF.setDefaultToolTip("Naziv");
		simpleLayoutAddNewline();
		FormField jmbagFF = new TextFormField("F.JMBAG", "Student", "", 7, this);
		addFormField(jmbagFF, rjesPonUpPred.jmbag);
		jmbagFF.setUpdateEnabled(false);
		jmbagFF.setDefaultToolTip("JMBAG");
		FormField imeStudFF = new TextFormField("F.imeStud", "", "", 12, this);
		addFormField(imeStudFF, rjesPonUpPred.studVU.stud.imeStud);
		imeStudFF.setDefaultToolTip("Ime");
		FormField prezStudFF = new TextFormField("F.prezStud", "", "", 15, this);
		addFormField(prezStudFF, rjesPonUpPred.studVU.stud.prezStud);
		prezStudFF.setDefaultToolTip("Prezime");
		simpleLayoutAddNewline();
		FormField sifPredFF = new TextFormField("F.sifPred", "Predmet", "", 6, this);
		addFormField(sifPredFF, rjesPonUpPred.sifPred);
		sifPredFF.setUpdateEnabled(false);
		sifPredFF.setDefaultToolTip("Šifra");
		FormField predKratPredFF = new TextFormField("F.predKratPred", "", "", 8, this);
		addFormField(predKratPredFF, rjesPonUpPred.pred.kratPred);
		predKratPredFF.setDefaultToolTip("Kratica");
		FormField nazPredFF = new TextFormField("F.nazPred", "", "", 20, this);
		addFormField(nazPredFF, rjesPonUpPred.pred.nazPred);
		nazPredFF.setDefaultToolTip("Naziv");
		simpleLayoutAddNewline();
		FormField sifRjesPonUpPredFF = new TextFormField(
				"F.sifRjesPonUpPred", "Šifra rješenja", "", 
				4, this);
		addFormField(sifRjesPonUpPredFF, rjesPonUpPred.sifRjesPonUpPred, false);
		FormField datumRjesenjeFF = 
				new TextFormField("F.datumRjesenje", "Datum rješenja", "", 7, this);
		addFormField(datumRjesenjeFF, rjesPonUpPred.datumRjesenje);
		simpleLayoutAddNewline();
		FormField brojRjesenjeFF = 
				new TextFormField("F.brojRjesenje", "Broj rješenja","", 17, this);
		addFormField(brojRjesenjeFF, rjesPonUpPred.brojRjesenje);
		FormField genBrojRjesenjeFF = 
				new TextFormField("F.genBrojRjesenje", "Generirani broj rješenja", "", 5, this);
		addFormField(genBrojRjesenjeFF, rjesPonUpPred.genBrojRjesenje);
		// Input and update are both disabled, so genBrojRjesenje is filled only by beforeInsert.
		genBrojRjesenjeFF.setInputEnabled(false);
		genBrojRjesenjeFF.setUpdateEnabled(false);
		simpleLayoutAddNewline();
		FormField komentarFF = 
				new TextFormField("F.komentar", "Komentar", "", 36, this);
		addFormField(komentarFF, rjesPonUpPred.komentar);
		simpleLayoutAddNewline();
	}

	@Override
	public void beforeInsert() {
		// The orgJed node is disabled while the institution is preset and is re-enabled on both
		// exits of this method, the SQL error path included.
		disableCheckAreaNode("/rjesPonUpPred/studVU/orgJed");
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		setValue(getFormField("F.nazVU"), Globals.temUstanova.nazOrgJed);
		setValue(getFormField("F.datumRjesenje"), DateField.getToday());
		setValue(getFormField("F.genBrojRjesenje"), 0);
		try {
			WrapperField[] wf_genBrojRjesenje = new WrapperField[1];
			wf_genBrojRjesenje[0] = new IntegerField();
			// Runs the procedure with the quoted sifVU from the wrapper and reads its single
			// result column into the one IntegerField of the array.
			DbStatement.executeSelectIntoAndRelease(
					"EXECUTE PROCEDURE genBrojRjesPonUpPred(" + rjesPonUpPred.sifVU.getQuotedFormatted() + ") ",
					wf_genBrojRjesenje);
			// For example, a result of 12 is stored in rjesPonUpPred.genBrojRjesenje, while a
			// result of 0 or less leaves that wrapper field unchanged.
			if (wf_genBrojRjesenje[0].getIntValue() > 0) {
				rjesPonUpPred.genBrojRjesenje.setValue(wf_genBrojRjesenje[0].getIntValue());
			}
		} catch (SQLException e) {
			// On failure the error is shown, and wrapperToForm and the focus move are skipped.
			setMessage(e);
			enableCheckAreaNode("/rjesPonUpPred/studVU/orgJed");
			return;
		}
		// Needed because the generated number was set on the wrapper field, not on the form field;
		// this copies the wrapper values into the form.
		wrapperToForm();
		moveFocus(getFormField("F.JMBAG"));
		enableCheckAreaNode("/rjesPonUpPred/studVU/orgJed");
	}

	@Override
	public void beforeQuery() {
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		setValue(getFormField("F.nazVU"), Globals.temUstanova.nazOrgJed);
		wrapperToForm();
		moveFocus(getFormField("F.JMBAG"));
	}

	@Override
	public boolean afterInsertCheck() {
		// Reads smjer.modelStudij through the upPred rows that link the student's enrolment years
		// (upisGodine) to the subject, using the JMBAG, subject and institution just entered in
		// the form fields.
		WrapperField wfModelStudij = new CharField();
		String upit = "SELECT smjer.modelStudij "
				+ " FROM smjer, upisGodine, upPred"
				+ " WHERE upPred.sifVU = smjer.sifVU"
				+ " AND upPred.sifSmjer = smjer.sifSmjer" 
				+ " AND upPred.sifUpGod = upisGodine.sifUpGod"
				+ " AND upPred.sifPred = " + getFormField("F.sifPred").getWrapperField().getQuotedFormatted()
				+ " AND upPred.sifVU = " + getFormField("F.sifVU").getWrapperField().getQuotedFormatted()
				+ " AND upisGodine.JMBAG = " + getFormField("F.JMBAG").getWrapperField().getQuotedFormatted()
				+ " AND upisGodine.sifVU = " + getFormField("F.sifVU").getWrapperField().getQuotedFormatted()
				+ " ORDER BY upisGodine.akGodina DESC";
		DbCursor cursor = new DbCursor();
		boolean retval;
		// Procesiranje rezultata
		try {
			cursor.openAndRelease(upit, new WrapperField[] { wfModelStudij });
			// If no enrolment matches there is nothing to confirm, so the check goes straight to
			// the superclass.
			if (cursor.getRowCount() < 1) {
				return (super.afterInsertCheck());
			}
			// Sorting akGodina in descending order puts the latest academic year first. With an
			// earlier row of modelStudij "2" and a later row of "1 ", the later row is fetched,
			// trims to "1" and triggers the prompt.
			cursor.fetchFirst();
			if (( wfModelStudij.getString().trim()).equals("1")) {
				retval = MessageDialog.askConfirm(this, "Unosite rješenje za predmet koji je student upisao po modelu 1.\n                       Želite li nastaviti?", "Potvrda unosa");
				// Declining cancels the pending insert and rejects it without running the
				// superclass check.
				if (!retval) {
					cancelInsert();
					return (false);
				}
			}
 		} catch (SQLException e) {
		setMessage(e);
		return (false);
		}
		// Any modelStudij other than "1", or a confirmed "1", falls through to the superclass
		// check.
		return (super.afterInsertCheck());
	}

}
