/*
 * Grid list of retrieval conditions for students being assigned to groups, and the link back to
 * the assignment frame. Each row holds a condition kind in F.uvjet plus the values that kind
 * needs. getUvjetiDohvata turns all rows into one predicate string, joining rows of a kind with OR
 * and the kinds with AND. After each committed insert, update or delete, that string is handed to
 * the frame given to setRaspored. Changing the kind asks the enclosing frame to rebind the value
 * lookup.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.frame.basic.UvjetiDohvataTempListaFrame;
import isvu.app.standalone.gui.frame.stud.RasporedStudGrupaMDFrame;
import isvu.db.wrapper.basic.UvjetiDohvataTempWrapper;

/**
 * Uvjeti dohvata studenata za raspoređivanje po grupama (privremena tablica uvjetiDohvataTemp).
 * Svaki redak je jedan uvjet: nastavna godina, element strukture studija, upisani predmet ili
 * grupa za predmet. Uvjeti iste vrste povezuju se s OR, različitih vrsta s AND; nakon svake
 * promjene uvjeta okvir raspoređivanja ponovo dohvaća studente po njima.
 */
public class UvjetiDohvataTempListaForm extends GridForm {

	/** Vrste uvjeta (vrijednost polja F.uvjet). */
	private static final int NAST_GODINA = 1;
	/**
	 * Each constant equals a code in valUvjet and is also an index into poVrsti, which is sized
	 * GRUPA + 1, so a new kind must extend both.
	 */
	private static final int SMJER = 2;
	private static final int PREDMET = 3;
	private static final int GRUPA = 4;

	protected UvjetiDohvataTempWrapper uvjetiDohvataTemp;

	/** Okvir raspoređivanja studenata koji je otvorio uvjete. */
	private RasporedStudGrupaMDFrame raspored;

	public UvjetiDohvataTempListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(uvjetiDohvataTemp = new UvjetiDohvataTempWrapper("uvjetiDohvataTemp", null, null, null, null));
		// Sorts by kind, then by sequence number, so rows of one kind sit together in the list.
		uvjetiDohvataTemp.setOrderBy(new WrapperField[] { uvjetiDohvataTemp.uvjet, uvjetiDohvataTemp.rbrUvjet });
	}

	public void setDefaultFormFields() {
		FormField rbrUvjetFF = new TextFormField("F.rbrUvjet", "Redni broj uvjeta", "", 4, this);
		addFormField(rbrUvjetFF, uvjetiDohvataTemp.rbrUvjet, false, false);

		String[] valUvjet = { "1", "2", "3", "4" };
		String[] dispValUvjet = { "Nastavna godina", "Element strukture studija", "Upisani predmet", "Grupa za predmet" };
		// Codes are stored as the strings "1" to "4", read back as ints by getIntValue and
		// compared against the constants above.
		FormField uvjetFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.uvjet", "Uvjet", "", 20, valUvjet, dispValUvjet, "1", false, this);
		addFormField(uvjetFF, uvjetiDohvataTemp.uvjet);

		FormField nastGodinaFF = new TextFormField("F.nastGodina", "Nastavna godina", "", 2, this);
		addFormField(nastGodinaFF, uvjetiDohvataTemp.nastGodina);
		FormField sifSmjerFF = new TextFormField("F.sifSmjer", "Element strukture", "", 4, this);
		addFormField(sifSmjerFF, uvjetiDohvataTemp.sifSmjer);
		FormField sifUpPredFF = new TextFormField("F.sifUpPred", "Predmet", "", 6, this);
		addFormField(sifUpPredFF, uvjetiDohvataTemp.sifUpPred);
		FormField rbrIzvedbaFF = new TextFormField("F.rbrIzvedba", "Izvedba", "", 2, this);
		addFormField(rbrIzvedbaFF, uvjetiDohvataTemp.rbrIzvedba);
		FormField rbrKompIzvPredFF = new TextFormField("F.rbrKompIzvPred", "Komponenta", "", 2, this);
		addFormField(rbrKompIzvPredFF, uvjetiDohvataTemp.rbrKompIzvPred);
		FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(akGodinaFF, uvjetiDohvataTemp.akGodina);
		FormField rbrElUstNastFF = new TextFormField("F.rbrElUstNast", "Semestar", "", 2, this);
		addFormField(rbrElUstNastFF, uvjetiDohvataTemp.rbrElUstNast);
		FormField oznVrNastFF = new TextFormField("F.oznVrNast", "Vrsta nastave", "", 3, this);
		addFormField(oznVrNastFF, uvjetiDohvataTemp.oznVrNast);
		FormField oznGrupaFF = new TextFormField("F.oznGrupa", "Grupa", "", 10, this);
		addFormField(oznGrupaFF, uvjetiDohvataTemp.oznGrupa);
	}

	/**
	 * Okvir raspoređivanja studenata kojem se nakon promjene uvjeta javljaju uvjeti dohvata.
	 */
	public void setRaspored(RasporedStudGrupaMDFrame raspored) {
		// May stay null; dohvatiPoUvjetima then does nothing, and getRasporedSifVU returns "NULL".
		this.raspored = raspored;
	}

	/**
	 * Šifra visokog učilišta iz glave raspoređivanja (za ograničenje odabira uvjeta), "NULL" ako
	 * je nema.
	 */
	public String getRasporedSifVU() {
		// Returns the word "NULL" as text, not a Java null, when there is no frame, no header
		// form, or an empty sifVU in the header.
		if (raspored != null) {
			ClassicForm glava = raspored.getForm("rasporedStudGrupaGlava");
			// The header form must contain an F.sifVU field; only the form itself is checked for
			// null.
			if (glava != null && !glava.getFormField("F.sifVU").getWrapperField().isNull())
				return glava.getFormField("F.sifVU").getWrapperField().getFormatted();
		}
		return "NULL";
	}

	/**
	 * Uvjet dohvata nad listom studenata za raspoređivanje (--table-- je njezina tablica): uvjeti
	 * iste vrste povezani s OR, različitih vrsta s AND; bez uvjeta prazan niz.
	 */
	private String getUvjetiDohvata() {
		// Index 0 stays unused, so each kind code points straight at its own slot.
		StringBuffer[] poVrsti = new StringBuffer[GRUPA + 1];
		for (int i = 0; i < getRowCount(); i++) {
			// Rows with no kind, a kind outside 1 to 4, or missing values are skipped instead of
			// failing the whole predicate.
			if (isValueNull(getFormField("F.uvjet"), i))
				continue;
			int vrsta = getIntValue(getFormField("F.uvjet"), i);
			if (vrsta < NAST_GODINA || vrsta > GRUPA)
				continue;
			String uvjet = uvjetRetka(vrsta, i);
			if (uvjet == null)
				continue;
			// The first condition of a kind opens its parenthesis; the matching close is added
			// when the kinds are joined below.
			if (poVrsti[vrsta] == null)
				poVrsti[vrsta] = new StringBuffer("(" + uvjet);
			else
				poVrsti[vrsta].append(" OR ").append(uvjet);
		}
		StringBuffer sve = new StringBuffer();
		// Kinds are joined in order 1 to 4 whatever the row order: kind-1 rows A1 and A2 plus a
		// kind-3 row C give "(A1 OR A2) AND (C)". With no usable rows the result is an empty
		// string.
		for (int v = NAST_GODINA; v <= GRUPA; v++) {
			if (poVrsti[v] == null)
				continue;
			if (sve.length() > 0)
				sve.append(" AND ");
			sve.append(poVrsti[v]).append(")");
		}
		return sve.toString();
	}

	/** Uvjet jednog retka; null ako redak nema sve potrebne vrijednosti. */
	private String uvjetRetka(int vrsta, int redak) {
		// The --table-- token stays in the text as is; this shared fragment ties upisGodine to the
		// JMBAG, institution and academic year of that table's row. Its leading space separates it
		// from the WHERE or AND it follows.
		String upisStudenta = " upisGodine.JMBAG = --table--.JMBAG AND upisGodine.sifVU = --table--.sifVU"
				+ " AND upisGodine.akGodina = --table--.akGodina";
		switch (vrsta) {
		case NAST_GODINA:
			if (prazno("F.nastGodina", redak))
				return null;
			return "EXISTS (SELECT * FROM upisGodine WHERE" + upisStudenta
					+ " AND upisGodine.nastGodina = " + vrijednost("F.nastGodina", redak) + ")";
		case SMJER:
			if (prazno("F.sifSmjer", redak))
				return null;
			return "EXISTS (SELECT * FROM upisGodine, upGodSmjer WHERE upGodSmjer.sifUpGod = upisGodine.sifUpGod AND"
					+ upisStudenta + " AND upGodSmjer.sifSmjer = " + vrijednost("F.sifSmjer", redak) + ")";
		case PREDMET:
			if (prazno("F.sifUpPred", redak))
				return null;
			return "EXISTS (SELECT * FROM upisGodine, upPred WHERE upPred.sifUpGod = upisGodine.sifUpGod AND"
					+ upisStudenta + " AND upPred.sifPred = " + vrijednost("F.sifUpPred", redak) + ")";
		case GRUPA:
			// polja and stupci pair by index, so F.sifUpPred is compared with sifPred, F.oznGrupa
			// with oznGrupa, and so on.
			String[] polja = { "F.sifUpPred", "F.rbrIzvedba", "F.rbrKompIzvPred", "F.akGodina", "F.rbrElUstNast", "F.oznVrNast", "F.oznGrupa" };
			String[] stupci = { "sifPred", "rbrIzvedba", "rbrKompIzvPred", "akGodina", "rbrElUstNast", "oznVrNast", "oznGrupa" };
			StringBuffer s = new StringBuffer("EXISTS (SELECT * FROM studGrupaZaNast uvjetGrupa"
					+ " WHERE uvjetGrupa.JMBAG = --table--.JMBAG AND uvjetGrupa.sifVU = --table--.sifVU");
			for (int j = 0; j < polja.length; j++) {
				// A group condition needs all seven values; one empty value drops the whole row,
				// not just that column.
				if (prazno(polja[j], redak))
					return null;
				// Each value is appended as quoted formatted text from getQuotedFormatted.
				s.append(" AND uvjetGrupa.").append(stupci[j]).append(" = ").append(vrijednost(polja[j], redak));
			}
			return s.append(")").toString();
		default:
			return null;
		}
	}

	private boolean prazno(String polje, int redak) {
		return isValueNull(getFormField(polje), redak);
	}

	private String vrijednost(String polje, int redak) {
		// Reads the cell of the given row rather than the focused record, so every row can become
		// a condition.
		return getCell(getFormField(polje), redak).getQuotedFormatted();
	}

	/**
	 * Odabir vrijednosti uvjeta (lookup) ovisi o vrsti uvjeta u tekućem retku.
	 */
	private void postaviOdabirUvjeta() {
		// Uses the kind of the current record; with a null kind, or a frame of another type, the
		// binding is left unchanged.
		WrapperField uvjet = getFormField("F.uvjet").getWrapperField();
		if (!uvjet.isNull() && frame instanceof UvjetiDohvataTempListaFrame)
			((UvjetiDohvataTempListaFrame) frame).redefineBinding(uvjet.getIntValue());
	}

	protected void afterFieldInsert() {
		// Only a change to the kind field itself triggers the rebind.
		if (isFocusedField("F.uvjet"))
			postaviOdabirUvjeta();
	}

	protected void afterFieldUpdate() {
		if (isFocusedField("F.uvjet"))
			postaviOdabirUvjeta();
	}

	protected boolean beforeUpdateRowCheck() {
		// Rebinds for the row about to be updated and never blocks the update, because it always
		// returns true.
		postaviOdabirUvjeta();
		return true;
	}

	protected void afterInsertPostCommit() {
		// Runs after the commit of each insert, update and delete, so the assignment frame
		// receives the changed condition list.
		dohvatiPoUvjetima();
	}

	protected void afterUpdatePostCommit() {
		dohvatiPoUvjetima();
	}

	protected void afterDeletePostCommit() {
		dohvatiPoUvjetima();
	}

	/** Okvir raspoređivanja ponovo dohvaća studente po uvjetima iz liste. */
	private void dohvatiPoUvjetima() {
		// Without a frame set through setRaspored, nothing is refetched.
		if (raspored != null)
			raspored.dohvatiPoUvjetima(getUvjetiDohvata());
	}
}
