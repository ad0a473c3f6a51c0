package hr.fer.zpm.app.standalone.gui.event;

import java.util.EventObject;

/**
 * Događaj forme: izvor je forma, vrsta kaže što se promijenilo, a uzrok koja je radnja
 * promjenu izazvala. Forma ga šalje slušačima ({@link ChildFormListener}) i
 * podređenim formama.
 */
public class FormEvent extends EventObject {

	/** Vrsta: promijenili su se podaci u bazi. */
	public static final int PODACI = 1;

	/** Vrsta: promijenilo se stanje forme. */
	public static final int STANJE = 2;

	/** Vrsta: promijenio se tekući zapis forme. */
	public static final int ZAPIS = 3;

	/** Uzrok: upisan je novi zapis. */
	public static final int UNOS = 1202;

	/** Uzrok: izmijenjen je zapis. */
	public static final int IZMJENA = 1203;

	/** Uzrok: obrisan je zapis. */
	public static final int BRISANJE = 1204;

	/** Uzrok: dohvaćeni su zapisi upitom. */
	public static final int DOHVAT = 3901;

	/** Uzrok: korisnik se pomaknuo na drugi zapis. */
	public static final int POMAK = 3902;

	/** Uzrok: prikazan je upravo upisani zapis. */
	public static final int NOVI_ZAPIS = 3903;

	/** Uzrok: forma je ispražnjena ili je odustalo od radnje. */
	public static final int PRAZNO = 3904;

	/** Redak: tekući redak forme. */
	public static final int TEKUCI_REDAK = -2;

	private final int type;
	private final int cause;
	private final int row;

	/**
	 * @param izvor forma koja šalje događaj
	 * @param type vrsta događaja
	 * @param cause uzrok događaja
	 * @param row redak na koji se događaj odnosi (-1 nijedan, -2 tekući)
	 */
	public FormEvent(Object izvor, int type, int cause, int row) {
		super(izvor);
		this.type = type;
		this.cause = cause;
		this.row = row;
	}

	public int getType() {
		return type;
	}

	public int getCause() {
		return cause;
	}

	public int getRow() {
		return row;
	}
}
