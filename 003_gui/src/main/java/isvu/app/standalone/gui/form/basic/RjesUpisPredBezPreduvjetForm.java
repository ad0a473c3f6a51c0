/*
 * Entry form for rjesUpisPredBezPreduvjet records, which per the field labels let a student enrol
 * in one subject without meeting a prerequisite on another. It is bound to a
 * RjesUpisPredBezPreduvjetWrapper. The constructor builds the wrapper, then binds fields to its
 * columns and to joined nodes for the institution, the student, the subject to enrol
 * (uvjetPred/predAkc) and the prerequisite subject (uvjetPred/predUvj), and then adds the form to
 * the frame. beforeInsert presets the institution, today's date, action "U" and a number from
 * genBrojRjesUpisPredBezPreduvjet, while beforeQuery presets only the institution.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.RjesUpisPredBezPreduvjetWrapper;

import java.sql.SQLException;

/**
* Forma za unos rješenja o upisu predmeta bez uvjeta
*/
public class RjesUpisPredBezPreduvjetForm extends FreeForm {
	/**
	* Wrapper omotač za tablicu rjesUpisPredBezPreduvjet
	*/
	protected RjesUpisPredBezPreduvjetWrapper rjesUpisPredBezPreduvjet;

	/**
	* Konstruktor u kojem stvaramo wrapper omotač i polja forme i dodajemo ih
	* u glavni okvir. Na formu stavljamo stablo wrappera i polja forme prema
	* predlošcima.
	* @param frame Referenca na kontejner prozora u koji dodajemo formu
	*/
	public RjesUpisPredBezPreduvjetForm(FormFrame frame) {
		super(frame);
		// Must come before setDefaultFormFields, which dereferences rjesUpisPredBezPreduvjet.
		setDefaultWrapper();
		setDefaultFormFields();
		// Dodaj formu u glavni okvir
		addToForm();
	}

	public void setDefaultWrapper() {
		// Stvori kontrolu proširenja retka
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Unlike the rjesPonUpPred forms, this pattern also lists the root path and reaches
		// subjects through uvjetPred: predAkc supplies the subject to enrol and predUvj the
		// prerequisite subject, and both are read for kratPred and nazPred.
		rwec.setAttachPattern(
				"/rjesUpisPredBezPreduvjet" + "|"
						+ "/rjesUpisPredBezPreduvjet/studVU/orgJed|"
						+ "/rjesUpisPredBezPreduvjet/studVU/stud|" 
						+ "/rjesUpisPredBezPreduvjet/uvjetPred/predAkc|"
						+ "/rjesUpisPredBezPreduvjet/uvjetPred/predUvj");
		// Stvori omotač
		setWrapper(rjesUpisPredBezPreduvjet = new RjesUpisPredBezPreduvjetWrapper(rwec));
		rjesUpisPredBezPreduvjet.setDefaultOrderBy();
		System.out.println(rjesUpisPredBezPreduvjet.getWrapperTree());
	}

	public void setDefaultFormFields() {
		// k1 and k2 serve only as arguments to addGraphicLine and are reassigned before the second
		// separator.
		int k1, k2;
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 6, this);
		addFormField(sifVUFF, rjesUpisPredBezPreduvjet.sifVU);
		sifVUFF.setUpdateEnabled(false);
		sifVUFF.setDefaultToolTip("Šifra");
		FormField nazVUFF = new TextFormField("F.nazVU", "", "", 43, this);
		addFormField(nazVUFF, rjesUpisPredBezPreduvjet.studVU.orgJed.nazOrgJed);
		nazVUFF.setDefaultToolTip("Naziv");
		simpleLayoutAddNewline();
		k1 = 2;
		k2 = 63;
		// The first separator passes k1 = 2 as both its first and second argument. The later one
		// passes 6 and 2, and both pass 63 last.
		addGraphicLine(k1, k1, k2);
		simpleLayoutAddNewline();
		FormField jmbagFF = new TextFormField("F.JMBAG", "Student", "", 7, this);
		addFormField(jmbagFF, rjesUpisPredBezPreduvjet.JMBAG);
		jmbagFF.setUpdateEnabled(false);
		jmbagFF.setDefaultToolTip("JMBAG");
		FormField imeStudFF = new TextFormField("F.imeStud", "", "", 19, this);
		addFormField(imeStudFF, rjesUpisPredBezPreduvjet.studVU.stud.imeStud);
		imeStudFF.setDefaultToolTip("Ime");
		FormField prezStudFF = new TextFormField("F.prezStud", "", "", 22, this);
		addFormField(prezStudFF, rjesUpisPredBezPreduvjet.studVU.stud.prezStud);
		prezStudFF.setDefaultToolTip("Prezime");
		simpleLayoutAddNewline();
		// The labels across this row and the next read as one phrase: Student ... može upisati
		// predmet ... bez ispunjenja preduvjeta ... predmet.
		FormField sifPredFF = new TextFormField("F.sifPred", "može upisati predmet", "", 6, this);
		addFormField(sifPredFF, rjesUpisPredBezPreduvjet.sifPred);
		sifPredFF.setDefaultToolTip("Šifra predmeta za upis");
		sifPredFF.setUpdateEnabled(false);
		FormField predKratPredFF = new TextFormField("F.predKratPred", "", "", 8, this);
		addFormField(predKratPredFF, rjesUpisPredBezPreduvjet.uvjetPred.predAkc.kratPred);
		predKratPredFF.setDefaultToolTip("Kratica predmeta za upis");
		FormField nazPredFF = new TextFormField("F.nazPred", "", "", 34, this);
		addFormField(nazPredFF, rjesUpisPredBezPreduvjet.uvjetPred.predAkc.nazPred);
		nazPredFF.setDefaultToolTip("Naziv predmeta za upis");
		// oznAkcija is bound with the overload that takes false, and beforeInsert presets it to
		// "U".
		FormField oznAkcijaFF = new TextFormField("F.oznAkcija", "Akcija", "", 4, this);
		addFormField(oznAkcijaFF, rjesUpisPredBezPreduvjet.oznAkcija, false);
		simpleLayoutAddNewline();
		// These are parallel arrays matched by index: the stored code "U" shows as "upisan", "O"
		// as "odslušan" and "P" as "položen". Both arrays must keep the same length and order, and
		// "U" is also passed to the factory below.
		String[] valOznUvjet = { "U", "O", "P" };
		String[] dispValOznUvjet = { "upisan", "odslušan", "položen" };
		FormField oznUvjetFF = 
				ComboBoxFormFieldFactory.createComboBoxFormField("F.oznUvjet",
				"bez ispunjenja preduvjeta", "", 4,
				valOznUvjet, dispValOznUvjet, "U", 
				false, this);
		addFormField(oznUvjetFF, rjesUpisPredBezPreduvjet.uvjetPred.oznUvjet);
		oznUvjetFF.setDefaultToolTip("Uvjet koji student ne mora ispuniti");
		simpleLayoutAddSpaces(-1);
		FormField sifPredUvjetFF = new TextFormField("F.sifPredUvjet", "predmet", "", 6, this);
		addFormField(sifPredUvjetFF, rjesUpisPredBezPreduvjet.sifPredUvjet);
		// Like sifVU, JMBAG and sifPred, the prerequisite subject code has update disabled, while
		// the name fields beside it do not.
		sifPredUvjetFF.setUpdateEnabled(false);
		sifPredUvjetFF.setDefaultToolTip("Šifra predmeta uvjeta kojeg student ne mora ispuniti");
		FormField kratPredUvjetFF = new TextFormField("F.kratPredUvjet", "", "", 8, this);
		addFormField(kratPredUvjetFF, rjesUpisPredBezPreduvjet.uvjetPred.predUvj.kratPred);
		kratPredUvjetFF.setDefaultToolTip("Kratica predmeta uvjeta kojeg student ne mora ispuniti");
		FormField nazPredUvjetFF = new TextFormField("F.nazPredUvjet", "", "", 20, this);
		addFormField(nazPredUvjetFF, rjesUpisPredBezPreduvjet.uvjetPred.predUvj.nazPred);
		nazPredUvjetFF.setDefaultToolTip("Naziv predmeta uvjeta kojeg student ne mora ispuniti");
		simpleLayoutAddNewline();
		k1 = 6;
		k2 = 63;
		addGraphicLine(k1, 2, k2);
		simpleLayoutAddNewline();
		FormField sifRjesUpisPredBezPreduvjetFF = new TextFormField(
				"F.sifRjesUpisPredBezPreduvjet", "Šifra rješenja", "", 4, this);
		addFormField(sifRjesUpisPredBezPreduvjetFF, rjesUpisPredBezPreduvjet.sifRjesUpisPredBezPreduvjet, false);
		FormField brojRjesenjeFF = 
				new TextFormField("F.brojRjesenje", "Broj rješenja", "", 18, this);
		addFormField(brojRjesenjeFF, rjesUpisPredBezPreduvjet.brojRjesenje);
		FormField datumRjesenjeFF = 
				new TextFormField("F.datumRjesenje", "Datum", "", 7, this);
		addFormField(datumRjesenjeFF, rjesUpisPredBezPreduvjet.datumRjesenje);
		FormField genBrojRjesenjeFF = new TextFormField(
				"F.genBrojRjesenje", "Generirani broj rješenja", "", 5, this);
		addFormField(genBrojRjesenjeFF, rjesUpisPredBezPreduvjet.genBrojRjesenje);
		// Filled only by beforeInsert, since input and update are both disabled.
		genBrojRjesenjeFF.setInputEnabled(false);
		genBrojRjesenjeFF.setUpdateEnabled(false);
		simpleLayoutAddNewline();
		FormField rjesenjeIzdanoTemeljemFF = new TextFormField(
				"F.rjesenjeIzdanoTemeljem", "Rješenje izdano temeljem", "", 50, this);
		addFormField(rjesenjeIzdanoTemeljemFF, rjesUpisPredBezPreduvjet.rjesenjeIzdanoTemeljem);
	}

	@Override
	public void beforeInsert() {
		// The orgJed node is disabled while the presets are written and is re-enabled on both
		// exits, the SQL error path included.
		disableCheckAreaNode("/rjesUpisPredBezPreduvjet/studVU/orgJed");
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		setValue(getFormField("F.nazVU"), Globals.temUstanova.nazOrgJed);
		setValue(getFormField("F.datumRjesenje"), DateField.getToday());
		// Every new record starts with the action code "U".
		setValue(getFormField("F.oznAkcija"), "U");
		setValue(getFormField("F.genBrojRjesenje"), 0);
		try {
			WrapperField[] wf_genBrojRjesenje = new WrapperField[1];
			wf_genBrojRjesenje[0] = new IntegerField();
			// Runs the procedure with the wrapper's quoted sifVU and reads its one result column
			// into the IntegerField.
			DbStatement.executeSelectIntoAndRelease(
					"EXECUTE PROCEDURE genBrojRjesUpisPredBezPreduvjet("
							+ rjesUpisPredBezPreduvjet.sifVU.getQuotedFormatted() + ") ", wf_genBrojRjesenje);
			// For example, a result of 8 becomes the wrapper's genBrojRjesenje, while a result of
			// 0 or less leaves that wrapper field as it was.
			if (wf_genBrojRjesenje[0].getIntValue() > 0) {
				rjesUpisPredBezPreduvjet.genBrojRjesenje.setValue(wf_genBrojRjesenje[0].getIntValue());
			}
		} catch (SQLException e) {
			// On failure the error is shown, and wrapperToForm and the focus move are skipped.
			setMessage(e);
			enableCheckAreaNode("/rjesUpisPredBezPreduvjet/studVU/orgJed");
			return;
		}
		// Copies the wrapper values into the form fields, including the generated number, which
		// was set only on the wrapper.
		wrapperToForm();
		moveFocus(getFormField("F.JMBAG"));
		enableCheckAreaNode("/rjesUpisPredBezPreduvjet/studVU/orgJed");
	}

	@Override
	public void beforeQuery() {
		// A query starts with the institution preset. This class has no afterInsertCheck override,
		// so inserts get the inherited check unchanged.
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		setValue(getFormField("F.nazVU"), Globals.temUstanova.nazOrgJed);
		wrapperToForm();
		moveFocus(getFormField("F.JMBAG"));
	}
}
