package hr.fer.zpm.app.standalone.gui.frame;

import hr.fer.zpm.app.standalone.ApplicationContext;
import hr.fer.zpm.db.app.standalone.TransactionManager;
import hr.fer.zpm.db.util.DbManager;

import java.awt.Cursor;
import java.sql.SQLException;

import javax.swing.JInternalFrame;
import javax.swing.WindowConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Osnovni unutarnji okvir radne površine glavnog okvira. Glavni okvir ga stvara po nazivu klase,
 * postavlja mu naziv i naslov i poziva {@link #init()} (kuka u kojoj podrazred gradi sadržaj), a
 * zatvara ga {@link #close()}.
 */
public class BasicInternalFrame extends JInternalFrame {
	private static final long serialVersionUID = 1L;

	/** Glavni okvir aplikacije na čijoj je radnoj površini ovaj okvir. */
	protected ApplicationFrame mainFrame;

	private boolean closed = false;

	public BasicInternalFrame() {
		super("", true, true, true, true);
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addInternalFrameListener(new InternalFrameAdapter() {
			@Override
			public void internalFrameClosing(InternalFrameEvent e) {
				close();
			}
		});
	}

	/**
	 * Priprema okvir za prikaz: pamti glavni okvir, postavlja naziv i naslov i poziva
	 * {@link #init()}. Poziva ga glavni okvir.
	 */
	public void initFrame(ApplicationFrame mainFrame, String name, String title) {
		this.mainFrame = mainFrame;
		setName(name);
		setTitle(title);
		init();
		afterInit();
	}

	/**
	 * Kuka: gradi sadržaj okvira. Poziva se jednom, nakon konstruktora, prije prikaza.
	 */
	protected void init() {
	}

	/**
	 * Poziva se nakon {@link #init()}; podrazredi okvira ovdje dovršavaju izgled.
	 */
	protected void afterInit() {
	}

	/**
	 * Vraća glavni okvir aplikacije.
	 */
	public ApplicationFrame getMainFrame() {
		return mainFrame;
	}

	/** Postavlja pokazivač "čekanje". */
	public void setWaitCursor() {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		if (mainFrame != null) {
			mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
	}

	/** Vraća uobičajeni pokazivač. */
	public void setDefaultCursor() {
		setCursor(Cursor.getDefaultCursor());
		if (mainFrame != null) {
			mainFrame.setCursor(Cursor.getDefaultCursor());
		}
	}

	/**
	 * Vraća naziv korisničke postavke ovog okvira (postavke se pamte po okviru).
	 */
	public String getPropertyName(String name) {
		return getFullName() + "." + name;
	}

	/**
	 * Vraća puni naziv okvira: naziv aplikacije i naziv okvira.
	 */
	public String getFullName() {
		String naziv = getName() != null ? getName() : getClass().getName();
		return ApplicationContext.getApplicationName() + "." + naziv;
	}

	/**
	 * Započinje transakciju zadanog naziva na podrazumijevanoj vezi.
	 */
	public void beginWork(String name) throws SQLException {
		TransactionManager.getInstance().beginWork(DbManager.getDefaultConnection(), name);
	}

	/** Potvrđuje transakciju na podrazumijevanoj vezi. */
	public void commitWork() throws SQLException {
		TransactionManager.getInstance().commitWork(DbManager.getDefaultConnection());
	}

	/** Poništava transakciju na podrazumijevanoj vezi. */
	public void rollbackWork() throws SQLException {
		TransactionManager.getInstance().rollbackWork(DbManager.getDefaultConnection());
	}

	/**
	 * Kuka: sprema korisničke postavke okvira; poziva se pri zatvaranju.
	 */
	public void saveContext() {
	}

	/**
	 * Smije li se okvir zatvoriti (podrazredi provjeravaju nedovršene akcije).
	 */
	public boolean isClosingPermitted() {
		return true;
	}

	/**
	 * Zatvara okvir: sprema postavke i uklanja okvir s radne površine.
	 */
	public void close() {
		if (closed) {
			return;
		}
		if (!isClosingPermitted()) {
			hr.fer.zpm.app.standalone.gui.util.MessageDialog.warning(this, "Niste završili započetu akciju!");
			return;
		}
		zatvori();
	}

	/**
	 * Zatvara okvir bez provjere dozvole: sprema postavke, uklanja okvir i javlja glavnom okviru.
	 */
	void zatvori() {
		if (closed) {
			return;
		}
		closed = true;
		saveContext();
		setVisible(false);
		dispose();
		if (mainFrame != null) {
			mainFrame.frameClosed(this);
		}
	}

	/** Vraća true ako je okvir zatvoren. */
	public boolean isFrameClosed() {
		return closed;
	}
}
