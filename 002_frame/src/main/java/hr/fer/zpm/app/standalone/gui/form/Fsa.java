package hr.fer.zpm.app.standalone.gui.form;

/**
 * Stanje forme (konačni automat). Stanja su:
 * <ul>
 * <li>{@link #PRAZNO} (0) - forma nema podataka,</li>
 * <li>{@link #PODACI} (1) - prikazani su dohvaćeni zapisi,</li>
 * <li>{@link #UPIT} (2) - korisnik upisuje uvjete upita,</li>
 * <li>{@link #UNOS} (3) - korisnik upisuje novi zapis,</li>
 * <li>{@link #IZMJENA} (4) - korisnik mijenja dohvaćeni zapis,</li>
 * <li>{@link #IZMJENA_POTVRDA} (11) - potvrđuje se izmjena redaka liste.</li>
 * </ul>
 * Stabilna stanja su 0 i 1 (forma ne čeka potvrdu ni odustajanje).
 */
public class Fsa {

	public static final int PRAZNO = 0;
	public static final int PODACI = 1;
	public static final int UPIT = 2;
	public static final int UNOS = 3;
	public static final int IZMJENA = 4;
	public static final int IZMJENA_POTVRDA = 11;

	private int state = PRAZNO;
	private final ClassicForm form;

	public Fsa(ClassicForm form) {
		this.form = form;
	}

	public int getState() {
		return state;
	}

	/**
	 * Postavlja stanje i osvježava izgled forme.
	 */
	public void setState(int state) {
		this.state = state;
		if (form != null)
			form.fsaStateChanged();
	}

	/**
	 * Forma ne čeka potvrdu ili odustajanje od upita, unosa ili izmjene.
	 */
	public boolean isStableState() {
		return state == PRAZNO || state == PODACI;
	}

	/**
	 * Forma prikazuje dohvaćene podatke.
	 */
	public boolean isDataState() {
		return state == PODACI || state == IZMJENA || state == IZMJENA_POTVRDA;
	}

	/**
	 * Naziv stanja za statusnu liniju.
	 */
	public String getStateName() {
		switch (state) {
		case PODACI:
			return "Pregled";
		case UPIT:
			return "Upit";
		case UNOS:
			return "Unos";
		case IZMJENA:
		case IZMJENA_POTVRDA:
			return "Izmjena";
		default:
			return "";
		}
	}
}
