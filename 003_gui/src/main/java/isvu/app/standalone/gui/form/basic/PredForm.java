/*
 * Edits one course: institution and course codes with names, abbreviation, ECTS points, the
 * performing unit, three Da/Ne flags, a URL and a comment. setDefaultWrapper attaches the orgJed
 * and orgJedIzv relations, which both lead to a nazOrgJed column, and fetches both names with the
 * row. setDefaultFormFields lays the fields out row by row, pairing each code with its related
 * name. It binds the flags through combo boxes that share one pair of arrays.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.PredWrapper;

/**
 * Forma predmeta visokog učilišta.
 */
public class PredForm extends FreeForm {

	protected PredWrapper pred;

	public PredForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// orgJed's name is shown beside sifVU and orgJedIzv's name beside sifOrgJedIzv, so
		// nazOrgJed is bound twice, once through each relation.
		rwec.setAttachPattern("/pred/orgJed|/pred/orgJedIzv");
		setWrapper(pred = new PredWrapper("pred", null, null, null, rwec));
		// An explicit order replaces setDefaultOrderBy: by institution, then course name, then
		// course code. Equally named courses of one institution therefore sort by code.
		pred.setOrderBy(new WrapperField[] { pred.sifVU, pred.nazPred, pred.sifPred });
		setFetchFields(new Object[] { pred, pred.orgJed.nazOrgJed, pred.orgJedIzv.nazOrgJed });
	}

	public void setDefaultFormFields() {
		// Index-aligned: stored 'D' shows as 'Da' and 'N' as 'Ne'. All three combos below reuse
		// these arrays.
		String[] valDaNe = { "D", "N" };
		String[] dispValDaNe = { "Da", "Ne" };

		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
		addFormField(sifVUFF, pred.sifVU);
		sifVUFF.setDefaultToolTip("Šifra");
		FormField nazOrgJedFF = new TextFormField("F.orgJedNazOrgJed", "", "", 40, this);
		addFormField(nazOrgJedFF, pred.orgJed.nazOrgJed);
		nazOrgJedFF.setDefaultToolTip("Naziv");
		simpleLayoutAddNewline();

		FormField sifPredFF = new TextFormField("F.sifPred", "Predmet", "", 6, this);
		addFormField(sifPredFF, pred.sifPred);
		sifPredFF.setDefaultToolTip("Šifra");
		FormField nazPredFF = new TextFormField("F.nazPred", "", "", 50, this);
		addFormField(nazPredFF, pred.nazPred);
		nazPredFF.setDefaultToolTip("Naziv");
		simpleLayoutAddNewline();

		FormField kratPredFF = new TextFormField("F.kratPred", "Kratica", "", 8, this);
		addFormField(kratPredFF, pred.kratPred);
		// Three spaces separate the abbreviation from the ECTS field on the same row, and the same
		// gap is used between the combos.
		simpleLayoutAddSpaces(3);
		FormField ECTSBodFF = new TextFormField("F.ECTSBod", "ECTS bodovi", "", 5, this);
		addFormField(ECTSBodFF, pred.ECTSBod);
		simpleLayoutAddNewline();

		FormField sifOrgJedIzvFF = new TextFormField("F.sifOrgJedIzv", "Izvodi ustrojstvena jedinica", "", 5, this);
		addFormField(sifOrgJedIzvFF, pred.sifOrgJedIzv);
		sifOrgJedIzvFF.setDefaultToolTip("Šifra");
		FormField nazOrgJedIzvFF = new TextFormField("F.orgJedIzvNazOrgJed", "", "", 40, this);
		addFormField(nazOrgJedIzvFF, pred.orgJedIzv.nazOrgJed);
		nazOrgJedIzvFF.setDefaultToolTip("Naziv");
		simpleLayoutAddNewline();

		FormField ulaziProsjekFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.ulaziProsjek", "Ulazi u prosjek", "", 2, valDaNe, dispValDaNe, "D", false, this);
		addFormField(ulaziProsjekFF, pred.ulaziProsjek);
		simpleLayoutAddSpaces(3);
		FormField polazeSeFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.polazeSe", "Polaže se", "", 2, valDaNe, dispValDaNe, "D", false, this);
		addFormField(polazeSeFF, pred.polazeSe);
		simpleLayoutAddSpaces(3);
		// The first two flags pass 'D' and false; this one passes 'N' and true, and it is the only
		// combo here with the final flag set.
		FormField iskljKontPracNastFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.iskljKontPracNast", "Isključeno kontinuirano praćenje", "", 2, valDaNe, dispValDaNe, "N", true, this);
		addFormField(iskljKontPracNastFF, pred.iskljKontPracNast);
		simpleLayoutAddNewline();

		FormField urlPredFF = new TextFormField("F.urlPred", "URL", "", 50, this);
		addFormField(urlPredFF, pred.urlPred);
		simpleLayoutAddNewline();
		FormField komentarPredFF = new TextFormField("F.komentarPred", "Komentar", "", 50, this);
		addFormField(komentarPredFF, pred.komentarPred);
		simpleLayoutAddNewline();
	}
}
