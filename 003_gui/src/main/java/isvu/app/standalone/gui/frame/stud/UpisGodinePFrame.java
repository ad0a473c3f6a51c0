/*
 * Edits meal-system year enrollment records in one free form, with a bound list frame and a pair
 * of lookups for each of five meal-system code tables. init creates and registers the form first,
 * because bindList and every vezi call bind against upisGodinePForm and would get null before it
 * is assigned. Each code table has a group of NAME, TITLE, CLASS, LISTA_TITLE and LISTA_CLASS
 * constants. vezi turns one group plus its key field into a free lookup on the code-table frame
 * and a grid lookup on its list frame.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.stud.UpisGodinePForm;

/**
 * Upis godine iz sustava prehrane (i lookup "Upis godine u ISSP" okvira UpisGodineMDFrame, koji
 * prenosi JMBAG i matični broj ustanove). Šifarnici sustava prehrane biraju se lookupom.
 */
public class UpisGodinePFrame extends ClassicFormFrame {

	public static final String UPISGODINEP_LISTA_NAME = "upisGodineP_lista";
	public static final String UPISGODINEP_LISTA_TITLE = "Lista-Upis godine iz sustava prehrane";
	/**
	 * The list frame class is in this stud package, while the code-table frames below come from
	 * the basic package; these strings are not checked by the compiler.
	 */
	public static final String UPISGODINEP_LISTA_CLASS = "isvu.app.standalone.gui.frame.stud.UpisGodinePListaFrame";

	public static final String SKOLSKAGODINAP_NAME = "skolskaGodinaP";
	public static final String SKOLSKAGODINAP_TITLE = "Školska godina iz sustava prehrane";
	public static final String SKOLSKAGODINAP_CLASS = "isvu.app.standalone.gui.frame.basic.SkolskaGodinaPFrame";
	public static final String SKOLSKAGODINAP_LISTA_TITLE = "Lista-Školska godina iz sustava prehrane";
	public static final String SKOLSKAGODINAP_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.SkolskaGodinaPListaFrame";

	public static final String SMJERP_NAME = "smjerP";
	public static final String SMJERP_TITLE = "Smjer iz sustava prehrane";
	public static final String SMJERP_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerPFrame";
	public static final String SMJERP_LISTA_TITLE = "Lista-Smjer iz sustava prehrane";
	public static final String SMJERP_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerPListaFrame";

	public static final String INDUPISAGODINEP_NAME = "indUpisaGodineP";
	public static final String INDUPISAGODINEP_TITLE = "Indikator upisa godine iz sustava prehrane";
	public static final String INDUPISAGODINEP_CLASS = "isvu.app.standalone.gui.frame.basic.IndUpisaGodinePFrame";
	public static final String INDUPISAGODINEP_LISTA_TITLE = "Lista-Indikator upisa godine iz sustava prehrane";
	public static final String INDUPISAGODINEP_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.IndUpisaGodinePListaFrame";

	public static final String STATUSSTUDIJAP_NAME = "statusStudijaP";
	public static final String STATUSSTUDIJAP_TITLE = "Status studija iz sustava prehrane";
	public static final String STATUSSTUDIJAP_CLASS = "isvu.app.standalone.gui.frame.basic.StatusStudijaPFrame";
	public static final String STATUSSTUDIJAP_LISTA_TITLE = "Lista-Status studija iz sustava prehrane";
	public static final String STATUSSTUDIJAP_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StatusStudijaPListaFrame";

	public static final String TIPPRIJELAZAP_NAME = "tipPrijelazaP";
	public static final String TIPPRIJELAZAP_TITLE = "Tip prelaska iz sustava prehrane";
	public static final String TIPPRIJELAZAP_CLASS = "isvu.app.standalone.gui.frame.basic.TipPrijelazaPFrame";
	public static final String TIPPRIJELAZAP_LISTA_TITLE = "Lista-Tip prelaska iz sustava prehrane";
	public static final String TIPPRIJELAZAP_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.TipPrijelazaPListaFrame";

	/**
	 * Assigned in init; vezi reads it, so vezi must run only after that assignment.
	 */
	protected UpisGodinePForm upisGodinePForm;

	protected void init() {
		upisGodinePForm = new UpisGodinePForm(this);
		addForm(upisGodinePForm);
		addFrameComponent(upisGodinePForm);

		bindList(UPISGODINEP_LISTA_NAME, UPISGODINEP_LISTA_TITLE, UPISGODINEP_LISTA_CLASS);

		// Each call binds one code table, so adding a table means a new constant group plus one
		// more call here.
		vezi(SKOLSKAGODINAP_NAME, SKOLSKAGODINAP_TITLE, SKOLSKAGODINAP_CLASS, SKOLSKAGODINAP_LISTA_TITLE,
				SKOLSKAGODINAP_LISTA_CLASS, new Object[] { "F.sifSkolskaGodinaP" });
		vezi(SMJERP_NAME, SMJERP_TITLE, SMJERP_CLASS, SMJERP_LISTA_TITLE, SMJERP_LISTA_CLASS,
				new Object[] { "F.sifSmjerP" });
		vezi(INDUPISAGODINEP_NAME, INDUPISAGODINEP_TITLE, INDUPISAGODINEP_CLASS, INDUPISAGODINEP_LISTA_TITLE,
				INDUPISAGODINEP_LISTA_CLASS, new Object[] { "F.sifIndUpisaGodineP" });
		vezi(STATUSSTUDIJAP_NAME, STATUSSTUDIJAP_TITLE, STATUSSTUDIJAP_CLASS, STATUSSTUDIJAP_LISTA_TITLE,
				STATUSSTUDIJAP_LISTA_CLASS, new Object[] { "F.sifStatusStudijaP" });
		vezi(TIPPRIJELAZAP_NAME, TIPPRIJELAZAP_TITLE, TIPPRIJELAZAP_CLASS, TIPPRIJELAZAP_LISTA_TITLE,
				TIPPRIJELAZAP_LISTA_CLASS, new Object[] { "F.sifTipPrijelazaP" });
	}

	/**
	 * Veže lookup na okvir šifarnika (Lookup free) i na njegovu listu (Lookup grid); šifra ima isti
	 * naziv u obje forme.
	 */
	private void vezi(String naziv, String naslov, String klasa, String naslovListe, String klasaListe, Object[] bf) {
		// Passes naslov twice and bf twice, so the key field taken from the looked-up row has the
		// same name it has in upisGodinePForm.
		bindLookup("Lookup free", naslov, naziv, naslov, klasa, upisGodinePForm, bf, bf);
		// The grid lookup's name is made by appending _lista, so smjerP becomes smjerP_lista,
		// which keeps it apart from the free lookup registered just above under smjerP.
		bindLookup("Lookup grid", naslovListe, naziv + "_lista", naslovListe, klasaListe, upisGodinePForm, bf, bf);
	}
}
