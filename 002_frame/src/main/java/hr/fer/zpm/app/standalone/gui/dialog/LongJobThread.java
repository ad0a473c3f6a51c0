package hr.fer.zpm.app.standalone.gui.dialog;

/**
 * Dretva dugotrajnog posla koji prati {@link LongJobDialog}. Podrazred u {@link #run()} obavi
 * posao, rezultat postavi u {@link #dialog} (setResult, setResultObject) i na kraju pozove
 * <code>super.run()</code>, čime javlja dijalogu da je posao gotov.
 */
public class LongJobThread extends Thread {
	/** Dijalog koji prati posao; postavlja ga {@link LongJobDialog#setJob(LongJobThread)}. */
	protected LongJobDialog dialog;

	private volatile boolean stopped = false;

	public LongJobThread() {
		super("LongJobThread");
		setDaemon(true);
	}

	/**
	 * Javlja dijalogu da je posao završen.
	 */
	@Override
	public void run() {
		if (dialog != null) {
			dialog.jobFinished();
		}
	}

	/**
	 * Vraća true ako je korisnik zatražio prekid posla; posao ga provjerava u petlji.
	 */
	public boolean isStopped() {
		return stopped;
	}

	/**
	 * Traži prekid posla (gumb "Prekini" u dijalogu).
	 */
	public void stopJob() {
		stopped = true;
	}

	void setDialog(LongJobDialog dialog) {
		this.dialog = dialog;
	}
}
