/*
 * Builds a single-form screen for a student's data in one academic year and wires 15 code-table
 * lookups onto that form. Each lookup goes through the private helper vezi. vezi registers a free
 * lookup under the given name and a grid lookup under that name plus _lista, both with the same
 * key arrays. Some target frames are reused under different names and foreign fields; for example,
 * the mother's, father's and supporter's occupation all open ZanimanjeFrame. The form must be
 * created and added before the lookups, because vezi passes studAkGodForm to every binding.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.stud.StudAkGodForm;

/**
 * Student u akademskoj godini: osobni podaci, prebivalište, stanovanje, roditelji i uzdržavatelj
 * studenta u jednoj akademskoj godini (StudAkGodForm). Šifarnici se biraju lookupom; roditelji i
 * uzdržavatelj biraju isti šifarnik pod različitim nazivima lookupa, jer se okvir lookupa traži po
 * nazivu.
 */
public class StudAkGodFrame extends ClassicFormFrame {

	// Zdravstveno osiguranje
	public static final String ZDRAVOSIG_NAME = "zdravOsig";
	/**
	 * Each table has only one name constant, because vezi derives the list lookup name from it:
	 * zdravOsig yields zdravOsig_lista.
	 */
	public static final String ZDRAVOSIG_TITLE = "Zdravstveno osiguranje";
	public static final String ZDRAVOSIG_CLASS = "isvu.app.standalone.gui.frame.basic.ZdravOsigFrame";
	public static final String ZDRAVOSIG_LISTA_TITLE = "Lista-Zdravstveno osiguranje";
	public static final String ZDRAVOSIG_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.ZdravOsigListaFrame";

	// Status stanovanja
	public static final String STATSTAN_NAME = "statStan";
	public static final String STATSTAN_TITLE = "Status stanovanja";
	public static final String STATSTAN_CLASS = "isvu.app.standalone.gui.frame.basic.StatStanFrame";
	public static final String STATSTAN_LISTA_TITLE = "Lista-Status stanovanja";
	public static final String STATSTAN_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StatStanListaFrame";

	// Mjesto prebivališta i stanovanja
	public static final String MJESTOPREB_NAME = "mjestoPreb";
	/**
	 * Place of residence and place of living both open MjestoFrame; the two names keep the two
	 * lookups apart.
	 */
	public static final String MJESTOSTAN_NAME = "mjestoStan";
	public static final String MJESTO_TITLE = "Mjesto";
	public static final String MJESTO_CLASS = "isvu.app.standalone.gui.frame.basic.MjestoFrame";
	public static final String MJESTO_LISTA_TITLE = "Lista-Mjesto";
	public static final String MJESTO_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.MjestoListaFrame";

	// Stručna sprema majke i oca
	public static final String STRSPREMAMAJKA_NAME = "strSpremaMajka";
	/**
	 * Mother and father share the title and both classes; only the lookup names differ.
	 */
	public static final String STRSPREMAOTAC_NAME = "strSpremaOtac";
	public static final String STRSPREMA_TITLE = "Stručna sprema";
	public static final String STRSPREMA_CLASS = "isvu.app.standalone.gui.frame.basic.StrSpremaFrame";
	public static final String STRSPREMA_LISTA_TITLE = "Lista-Stručna sprema";
	public static final String STRSPREMA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StrSpremaListaFrame";

	// Postignuto obrazovanje majke i oca
	public static final String POSTIGNUTOOBRMAJKA_NAME = "postignutoObrazovanjeMajka";
	public static final String POSTIGNUTOOBROTAC_NAME = "postignutoObrazovanjeOtac";
	public static final String POSTIGNUTOOBR_TITLE = "Postignuto obrazovanje";
	public static final String POSTIGNUTOOBR_CLASS = "isvu.app.standalone.gui.frame.basic.PostignutoObrazovanjeFrame";
	public static final String POSTIGNUTOOBR_LISTA_TITLE = "Lista-Postignuto obrazovanje";
	public static final String POSTIGNUTOOBR_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PostignutoObrazovanjeListaFrame";

	// Zanimanje majke, oca i uzdržavatelja
	public static final String ZANIMANJEMAJKA_NAME = "zanimanjeMajka";
	/**
	 * Three names for one occupation table: mother, father and supporter.
	 */
	public static final String ZANIMANJEOTAC_NAME = "zanimanjeOtac";
	public static final String ZANIMANJEUZDRZ_NAME = "zanimanjeUzdrz";
	public static final String ZANIMANJE_TITLE = "Zanimanje";
	public static final String ZANIMANJE_CLASS = "isvu.app.standalone.gui.frame.basic.ZanimanjeFrame";
	public static final String ZANIMANJE_LISTA_TITLE = "Lista-Zanimanje";
	public static final String ZANIMANJE_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.ZanimanjeListaFrame";

	// Položaj u zanimanju majke, oca i uzdržavatelja
	public static final String POLUZANMAJKA_NAME = "polUZanMajka";
	/**
	 * Position in occupation follows the same three-way split as occupation.
	 */
	public static final String POLUZANOTAC_NAME = "polUZanOtac";
	public static final String POLUZANUZDRZ_NAME = "polUZanUzdrz";
	public static final String POLUZAN_TITLE = "Položaj u zanimanju";
	public static final String POLUZAN_CLASS = "isvu.app.standalone.gui.frame.basic.PolUZanimanjuFrame";
	public static final String POLUZAN_LISTA_TITLE = "Lista-Položaj u zanimanju";
	public static final String POLUZAN_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PolUZanimanjuListaFrame";

	// Način uzdržavanja
	public static final String UZDRZAVATELJ_NAME = "uzdrzavatelj";
	/**
	 * Only one field uses the supporter table, so its name is not split by person.
	 */
	public static final String UZDRZAVATELJ_TITLE = "Uzdržavatelj";
	public static final String UZDRZAVATELJ_CLASS = "isvu.app.standalone.gui.frame.basic.UzdrzavateljFrame";
	public static final String UZDRZAVATELJ_LISTA_TITLE = "Lista-Uzdržavatelj";
	public static final String UZDRZAVATELJ_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.UzdrzavateljListaFrame";

	/**
	 * Assigned in init and read by vezi; it is null until init runs.
	 */
	protected StudAkGodForm studAkGodForm;

	public StudAkGodFrame() {
		setHelpIDString("ID_studAkGod");
	}

	protected void init() {
		studAkGodForm = new StudAkGodForm(this);
		addForm(studAkGodForm);
		addFrameComponent(studAkGodForm);

		// Key arrays for tables used more than once are built once and shared between calls. The
		// place key has two fields: country mark and postal mark.
		Object[] bfPkMjesto = { "F.oznDrzava", "F.postOzn" };
		Object[] bfPkStrSprema = { "F.sifStrSprema" };
		Object[] bfPkPostignutoObr = { "F.sifPostignutoObrazovanje" };
		Object[] bfPkZanimanje = { "F.sifZanimanje" };
		Object[] bfPkPolUZan = { "F.sifPolUZanimanju" };

		// Tables used once get fresh arrays, and their foreign and key field names coincide.
		vezi(ZDRAVOSIG_NAME, ZDRAVOSIG_TITLE, ZDRAVOSIG_CLASS, ZDRAVOSIG_LISTA_TITLE, ZDRAVOSIG_LISTA_CLASS,
				new Object[] { "F.sifZdravOsig" }, new Object[] { "F.sifZdravOsig" });
		vezi(STATSTAN_NAME, STATSTAN_TITLE, STATSTAN_CLASS, STATSTAN_LISTA_TITLE, STATSTAN_LISTA_CLASS,
				new Object[] { "F.sifStatStan" }, new Object[] { "F.sifStatStan" });
		// For place of residence, F.oznDrzavaPreb pairs with F.oznDrzava and F.postOznPreb with
		// F.postOzn, matched by position in the arrays.
		vezi(MJESTOPREB_NAME, MJESTO_TITLE, MJESTO_CLASS, MJESTO_LISTA_TITLE, MJESTO_LISTA_CLASS,
				new Object[] { "F.oznDrzavaPreb", "F.postOznPreb" }, bfPkMjesto);
		// Place of living reuses bfPkMjesto with the fields ending in Stan.
		vezi(MJESTOSTAN_NAME, MJESTO_TITLE, MJESTO_CLASS, MJESTO_LISTA_TITLE, MJESTO_LISTA_CLASS,
				new Object[] { "F.oznDrzavaStan", "F.postOznStan" }, bfPkMjesto);
		// The mother's and father's education level are two lookups on one table, told apart by
		// name and by foreign field.
		vezi(STRSPREMAMAJKA_NAME, STRSPREMA_TITLE, STRSPREMA_CLASS, STRSPREMA_LISTA_TITLE, STRSPREMA_LISTA_CLASS,
				new Object[] { "F.sifStrSpMajka" }, bfPkStrSprema);
		vezi(STRSPREMAOTAC_NAME, STRSPREMA_TITLE, STRSPREMA_CLASS, STRSPREMA_LISTA_TITLE, STRSPREMA_LISTA_CLASS,
				new Object[] { "F.sifStrSpOtac" }, bfPkStrSprema);
		// Achieved education follows the same split between mother and father, over the shared key
		// F.sifPostignutoObrazovanje.
		vezi(POSTIGNUTOOBRMAJKA_NAME, POSTIGNUTOOBR_TITLE, POSTIGNUTOOBR_CLASS, POSTIGNUTOOBR_LISTA_TITLE,
				POSTIGNUTOOBR_LISTA_CLASS, new Object[] { "F.sifPostignutoObrazovanjeMajka" }, bfPkPostignutoObr);
		vezi(POSTIGNUTOOBROTAC_NAME, POSTIGNUTOOBR_TITLE, POSTIGNUTOOBR_CLASS, POSTIGNUTOOBR_LISTA_TITLE,
				POSTIGNUTOOBR_LISTA_CLASS, new Object[] { "F.sifPostignutoObrazovanjeOtac" }, bfPkPostignutoObr);
		// Three occupation lookups, all keyed to F.sifZanimanje, one each for the mother, father
		// and supporter fields.
		vezi(ZANIMANJEMAJKA_NAME, ZANIMANJE_TITLE, ZANIMANJE_CLASS, ZANIMANJE_LISTA_TITLE, ZANIMANJE_LISTA_CLASS,
				new Object[] { "F.sifZanimanjeMajka" }, bfPkZanimanje);
		vezi(ZANIMANJEOTAC_NAME, ZANIMANJE_TITLE, ZANIMANJE_CLASS, ZANIMANJE_LISTA_TITLE, ZANIMANJE_LISTA_CLASS,
				new Object[] { "F.sifZanimanjeOtac" }, bfPkZanimanje);
		vezi(ZANIMANJEUZDRZ_NAME, ZANIMANJE_TITLE, ZANIMANJE_CLASS, ZANIMANJE_LISTA_TITLE, ZANIMANJE_LISTA_CLASS,
				new Object[] { "F.sifZanimanjeUzdrz" }, bfPkZanimanje);
		// Position-in-occupation lookups for the same three persons, all keyed to
		// F.sifPolUZanimanju.
		vezi(POLUZANMAJKA_NAME, POLUZAN_TITLE, POLUZAN_CLASS, POLUZAN_LISTA_TITLE, POLUZAN_LISTA_CLASS,
				new Object[] { "F.sifPolUZanMajka" }, bfPkPolUZan);
		vezi(POLUZANOTAC_NAME, POLUZAN_TITLE, POLUZAN_CLASS, POLUZAN_LISTA_TITLE, POLUZAN_LISTA_CLASS,
				new Object[] { "F.sifPolUZanOtac" }, bfPkPolUZan);
		vezi(POLUZANUZDRZ_NAME, POLUZAN_TITLE, POLUZAN_CLASS, POLUZAN_LISTA_TITLE, POLUZAN_LISTA_CLASS,
				new Object[] { "F.sifPolUZanUzdrz" }, bfPkPolUZan);
		// The supporter lookup's foreign and key field names coincide, like the single-use tables
		// above.
		vezi(UZDRZAVATELJ_NAME, UZDRZAVATELJ_TITLE, UZDRZAVATELJ_CLASS, UZDRZAVATELJ_LISTA_TITLE, UZDRZAVATELJ_LISTA_CLASS,
				new Object[] { "F.sifUzdrzavatelj" }, new Object[] { "F.sifUzdrzavatelj" });
	}

	/**
	 * Veže lookup na okvir šifarnika (Lookup free) i na njegovu listu (Lookup grid, naziv s
	 * nastavkom _lista) s istim ključevima.
	 */
	private void vezi(String naziv, String naslov, String klasa, String naslovListe, String klasaListe, Object[] bfFk,
			Object[] bfPk) {
		// The free lookup's menu text equals its title, so naslov is passed twice; the grid lookup
		// below likewise uses naslovListe for both.
		bindLookup("Lookup free", naslov, naziv, naslov, klasa, studAkGodForm, bfFk, bfPk);
		// Example: naziv zanimanjeOtac with ZANIMANJE_LISTA_CLASS gives the grid lookup
		// zanimanjeOtac_lista on ZanimanjeListaFrame, mapping F.sifZanimanjeOtac to
		// F.sifZanimanje.
		bindLookup("Lookup grid", naslovListe, naziv + "_lista", naslovListe, klasaListe, studAkGodForm, bfFk, bfPk);
	}
}
