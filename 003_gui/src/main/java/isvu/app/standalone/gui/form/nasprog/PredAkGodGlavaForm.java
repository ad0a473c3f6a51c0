/*
 * Head form for a course in an academic year: institution, course code with its short and full
 * names, the year and the second year of the pair, and a D/N flag for deactivated exemption. The
 * form names itself before it builds the wrapper, and the wrapper's alias predAkGod is repeated in
 * the attach pattern. Course and institution names are fetched through pred and pred.orgJed and
 * shown in fields with input and update off. The constructor ends with checkAreaTreeInit, after
 * all fields are on the form.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.nasprog.PredAkGodWrapper;

/**
 * Glava predmeta u akademskoj godini (predAkGod): predmet s visokim učilištem nositeljem,
 * akademska godina i oznaka deaktivacije oslobađanja. Forma se u okviru zove "predAkGodGlava"
 * (po tom nazivu je traži lista izvođača); opis, literatura, izvođači i jezici su njezini detalji.
 */
public class PredAkGodGlavaForm extends FreeForm {

	protected PredAkGodWrapper predAkGod;

	public PredAkGodGlavaForm(FormFrame frame) {
		super(frame);
		setName("predAkGodGlava");
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		checkAreaTreeInit();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// There are two paths separated by |: pred for the course names and pred/orgJed for the
		// institution name.
		rwec.setAttachPattern("/predAkGod/pred|/predAkGod/pred/orgJed");
		setWrapper(predAkGod = new PredAkGodWrapper("predAkGod", null, null, null, rwec));
		// Rows are sorted by the course's institution and name ascending, then by year descending,
		// so one course's years list with the latest first.
		predAkGod.setOrderBy(new WrapperField[] { predAkGod.pred.sifVU, predAkGod.pred.nazPred, predAkGod.akGodina },
				new String[] { "ASC", "ASC", "DESC" });
		setFetchFields(new Object[] { predAkGod, predAkGod.pred.sifVU, predAkGod.pred.nazPred, predAkGod.pred.kratPred,
				predAkGod.pred.orgJed.nazOrgJed });
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.predSifVU", "Visoko učilište", "", 6, this), predAkGod.pred.sifVU);
		samoPrikaz(new TextFormField("F.predOrgJedNazOrgJed", "", "", 50, this), predAkGod.pred.orgJed.nazOrgJed);
		simpleLayoutAddNewline();

		addFormField(new TextFormField("F.sifPred", "Predmet", "", 6, this), predAkGod.sifPred);
		samoPrikaz(new TextFormField("F.predKratPred", "", "", 8, this), predAkGod.pred.kratPred);
		samoPrikaz(new TextFormField("F.predNazPred", "", "", 50, this), predAkGod.pred.nazPred);
		simpleLayoutAddNewline();

		addFormField(new TextFormField("F.akGodina", "Akademska godina", "", 4, this), predAkGod.akGodina);
		samoPrikaz(new TextFormField("F.akGodina2", "/", "", 4, this), predAkGod.akGodina2);
		simpleLayoutAddNewline();

		// Stored values D and N display as Da and Ne, and a new row starts at N.
		FormField deaktivacijaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.deaktivacijaOslob",
				"Deaktivirano oslobađanje", "", 3, new String[] { "D", "N" }, new String[] { "Da", "Ne" }, "N", true, this);
		addFormField(deaktivacijaFF, predAkGod.deaktivacijaOslob);
		deaktivacijaFF.setDefaultToolTip("Oslobađanje od polaganja predmeta u ovoj akademskoj godini nije moguće");
		simpleLayoutAddNewline();
	}

	/**
	 * Adds a fetched field with input and update switched off.
	 */
	private void samoPrikaz(FormField ff, WrapperField wf) {
		addFormField(ff, wf);
		ff.setInputEnabled(false);
		ff.setUpdateEnabled(false);
	}
}
