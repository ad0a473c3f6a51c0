/*
 * Free form for a student's study interruption, keyed by institution, JMBAG, parallel study and
 * academic year. Only insert has its own behaviour. beforeInsert takes the key from user
 * properties named through getPropertyName. When no institution is stored, it takes the
 * institution from Globals.temUstanova and moves focus to JMBAG.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.stud.PrekidWrapper;

/**
 * Prekid studija studenta u akademskoj godini. Kad okvir otvara upis godine, student, studij i
 * akademska godina dolaze iz korisničkih postavki forme (SIF_VU, JMBAG, AK_GODINA,
 * PARALELNI_STUDIJ).
 */
public class PrekidForm extends FreeForm {

	protected PrekidWrapper prekid;

	public PrekidForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(prekid = new PrekidWrapper());
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 6, this);
		addFormField(sifVUFF, prekid.sifVU);
		FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 10, this);
		addFormField(JMBAGFF, prekid.JMBAG);
		simpleLayoutAddNewline();
		FormField paralelniStudijFF = new TextFormField("F.paralelniStudij", "Studij", "", 1, this);
		addFormField(paralelniStudijFF, prekid.paralelniStudij);
		FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(akGodinaFF, prekid.akGodina);
	}

	/**
	 * Ponuda ključa iz korisničkih postavki; bez njih visoko učilište je temeljna ustanova korisnika.
	 */
	protected void beforeInsert() {
		// SIF_VU alone decides the branch: an empty value means no stored key, and the other three
		// properties are then not read.
		String str = UserPropertyManager.getUserProperty(getPropertyName("SIF_VU"));
		if ("".equals(str)) {
			setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
			moveFocus(getFormField("F.JMBAG"));
		} else {
			// SIF_VU and AK_GODINA are parsed with Integer.valueOf, while JMBAG and
			// PARALELNI_STUDIJ are set as the strings read.
			setValue(getFormField("F.sifVU"), Integer.valueOf(str));
			setValue(getFormField("F.JMBAG"), UserPropertyManager.getUserProperty(getPropertyName("JMBAG")));
			setValue(getFormField("F.paralelniStudij"), UserPropertyManager.getUserProperty(getPropertyName("PARALELNI_STUDIJ")));
			setValue(getFormField("F.akGodina"), Integer.valueOf(UserPropertyManager.getUserProperty(getPropertyName("AK_GODINA"))));
		}
		// Runs after either branch, so the values just set show in the form.
		wrapperToForm();
	}
}
