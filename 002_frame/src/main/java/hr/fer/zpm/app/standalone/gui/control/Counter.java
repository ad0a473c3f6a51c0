package hr.fer.zpm.app.standalone.gui.control;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Brojač zapisa u statusnoj liniji forme: prikazuje poziciju tekućeg zapisa i broj
 * dohvaćenih zapisa (npr. " 3 / 12 "). Privremena pozicija se prikazuje dok korisnik
 * pomiče navigacijsku traku, a prije nego što se zapis stvarno dohvati.
 */
public class Counter extends JLabel {

	private int pos;
	private int tempPos;
	private int max;

	public Counter() {
		super("", SwingConstants.CENTER);
	}

	public int getPos() {
		return pos;
	}

	/**
	 * Postavlja poziciju tekućeg zapisa i osvježava tekst.
	 */
	public void setPos(int pos) {
		this.pos = pos;
		this.tempPos = pos;
		refresh();
	}

	public int getTempPos() {
		return tempPos;
	}

	/**
	 * Postavlja privremenu poziciju i prikazuje je.
	 */
	public void setTempPos(int tempPos) {
		this.tempPos = tempPos;
		refreshTemp();
	}

	public int getMax() {
		return max;
	}

	/**
	 * Postavlja ukupni broj zapisa i osvježava tekst.
	 */
	public void setMax(int max) {
		this.max = max;
		refresh();
	}

	/**
	 * Prikazuje poziciju i broj zapisa; bez zapisa (pozicija 0) tekst je prazan.
	 */
	public void refresh() {
		setText(pos == 0 ? "" : " " + pos + " / " + getMax() + " ");
	}

	/**
	 * Prikazuje privremenu poziciju i broj zapisa.
	 */
	public void refreshTemp() {
		setText(tempPos == 0 ? "" : " " + tempPos + " / " + getMax() + " ");
	}

	/**
	 * Briše poziciju i broj zapisa.
	 */
	public void reset() {
		pos = 0;
		tempPos = 0;
		max = 0;
		refresh();
	}
}
