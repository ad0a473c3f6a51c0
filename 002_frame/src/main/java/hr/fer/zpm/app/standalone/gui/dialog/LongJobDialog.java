package hr.fer.zpm.app.standalone.gui.dialog;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.frame.BasicInternalFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.util.DbManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.WindowConstants;

/**
 * Dijalog koji prati dugotrajni posao ({@link LongJobThread}): prikazuje poruku i napredak, a po
 * završetku posla javlja ishod pozivom {@link #messageOK()}, {@link #messageError()} ili
 * {@link #messageStopped()} (podrazredi ih mijenjaju). {@link #startJob()} se vraća tek kad je
 * posao gotov.
 * <p>
 * Vrste dijaloga: 0 - samo poruka i neodređeni napredak; 1 - neodređeni napredak s gumbom
 * "Prekini"; 2 - brojčani napredak (do {@link #setMaxCount(int)}) s gumbom "Prekini".
 */
public class LongJobDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	/** Ishod: posao uspješno obavljen. */
	public static final int RESULT_OK = 0;
	/** Ishod: pogreška. */
	public static final int RESULT_ERROR = -1;
	/** Ishod: korisnik je prekinuo posao. */
	public static final int RESULT_STOPPED = -99;

	/** Opis posla (npr. "Generiranje upisnih listova"). */
	protected String messageString;
	/** Rezultat posla (tekst, iznimka ili drugi objekt) koji tumače metode message*. */
	protected Object resultObject;
	/** Komponenta nad kojom se prikazuju poruke o ishodu. */
	protected Component parentComponent;

	private volatile int result = RESULT_OK;
	private LongJobThread job;
	private int delay = 500;
	private int maxCount = 0;
	private volatile int count = 0;
	private final int type;
	private volatile boolean finished = false;
	private JProgressBar progressBar;
	private JButton stopButton;
	private SecondaryLoop loop;

	/**
	 * @param parent komponenta (okvir) nad kojom se dijalog prikazuje
	 * @param frame komponenta nad kojom se prikazuju poruke o ishodu
	 * @param messageString opis posla
	 * @param label dodatna oznaka ispod opisa (može biti null)
	 * @param type vrsta dijaloga (0, 1 ili 2)
	 */
	public LongJobDialog(Component parent, Component frame, String messageString, JLabel label, int type) {
		this(parent, frame, messageString, label, type, type != 0);
	}

	/**
	 * @param stopEnabled smije li korisnik prekinuti posao
	 */
	public LongJobDialog(Component parent, BasicInternalFrame frame, String messageString, Object label, int type,
			boolean stopEnabled) {
		this(parent, (Component) frame, messageString, label, type, stopEnabled);
	}

	private LongJobDialog(Component parent, Component frame, String messageString, Object label, int type,
			boolean stopEnabled) {
		super(parent instanceof Window ? (Window) parent
				: parent != null ? SwingUtilities.getWindowAncestor(parent) : null, messageString,
				ModalityType.APPLICATION_MODAL);
		this.messageString = messageString;
		this.parentComponent = frame != null ? frame : parent;
		this.type = type;
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		JPanel panel = new JPanel(new BorderLayout(5, 5));
		panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		JPanel north = new JPanel(new BorderLayout());
		north.add(new JLabel(messageString + " ..."), BorderLayout.NORTH);
		if (label instanceof JComponent) {
			north.add((JComponent) label, BorderLayout.CENTER);
		} else if (label != null) {
			north.add(new JLabel(label.toString()), BorderLayout.CENTER);
		}
		panel.add(north, BorderLayout.NORTH);
		progressBar = new JProgressBar();
		progressBar.setIndeterminate(type != 2);
		progressBar.setStringPainted(type == 2);
		progressBar.setPreferredSize(new Dimension(320, 20));
		panel.add(progressBar, BorderLayout.CENTER);
		if (stopEnabled) {
			stopButton = new JButton("Prekini");
			stopButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (job != null) {
						job.stopJob();
					}
					stopButton.setEnabled(false);
				}
			});
			JPanel south = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			south.add(stopButton);
			panel.add(south, BorderLayout.SOUTH);
		}
		setContentPane(panel);
		pack();
	}

	/** Postavlja posao koji dijalog prati. */
	public void setJob(LongJobThread job) {
		this.job = job;
		job.setDialog(this);
	}

	/** Postavlja kašnjenje (ms) prije prikaza dijaloga; kratki poslovi tako ne bljeskaju. */
	public void setDelay(int delay) {
		this.delay = delay;
	}

	/** Postavlja broj koraka posla (za vrstu 2). */
	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
		osvjeziNapredak();
	}

	/** Postavlja ishod posla (0 uspjeh, -1 pogreška, -99 prekid). */
	public void setResult(int result) {
		this.result = result;
	}

	public int getResult() {
		return result;
	}

	/** Postavlja rezultat posla (poruku, iznimku ili drugi objekt). */
	public void setResultObject(Object resultObject) {
		this.resultObject = resultObject;
	}

	public Object getResultObject() {
		return resultObject;
	}

	/** Povećava napredak za jedan korak. */
	public void updateProgress() {
		count++;
		osvjeziNapredak();
	}

	/** Postavlja napredak na kraj. */
	public void finishProgress() {
		count = maxCount;
		osvjeziNapredak();
	}

	/** Vraća napredak na početak. */
	public void resetProgress() {
		count = 0;
		osvjeziNapredak();
	}

	private void osvjeziNapredak() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (type == 2) {
					progressBar.setMaximum(Math.max(maxCount, 1));
					progressBar.setValue(Math.min(count, Math.max(maxCount, 1)));
					progressBar.setString(count + " / " + maxCount);
				}
			}
		});
	}

	/**
	 * Pokreće posao i čeka njegov završetak; dijalog se prikazuje ako posao traje dulje od
	 * zadanog kašnjenja. Po završetku se poziva odgovarajuća metoda message*.
	 */
	public void startJob() {
		if (job == null) {
			throw new IllegalStateException("Posao nije zadan (setJob).");
		}
		setLocation(GUIApplicationContext.getCenteredOnParent(this,
				parentComponent instanceof java.awt.Container ? (java.awt.Container) parentComponent : null));
		if (EventQueue.isDispatchThread()) {
			loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
			Timer timer = new Timer(Math.max(delay, 1), new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (!finished) {
						setVisible(true);
					}
				}
			});
			timer.setRepeats(false);
			timer.start();
			job.start();
			loop.enter();
			timer.stop();
		} else {
			job.start();
			try {
				job.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * Poziva dretva posla kad završi: zatvara dijalog i javlja ishod.
	 */
	void jobFinished() {
		Runnable kraj = new Runnable() {
			public void run() {
				finished = true;
				setVisible(false);
				dispose();
				try {
					if (result == RESULT_OK) {
						messageOK();
					} else if (result == RESULT_STOPPED) {
						messageStopped();
					} else {
						messageError();
					}
				} finally {
					if (loop != null) {
						loop.exit();
					}
				}
			}
		};
		if (loop != null) {
			SwingUtilities.invokeLater(kraj);
		} else if (EventQueue.isDispatchThread()) {
			kraj.run();
		} else {
			try {
				SwingUtilities.invokeAndWait(kraj);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			} catch (java.lang.reflect.InvocationTargetException e) {
				throw new IllegalStateException(e.getCause());
			}
		}
	}

	/**
	 * Zatvara dijalog (npr. kad posao prekine rad).
	 */
	public void close() throws SQLException {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				setVisible(false);
			}
		});
	}

	/** Poruka o uspjehu. */
	public void messageOK() {
		MessageDialog.information(parentComponent, messageString + " uspješno obavljeno.");
	}

	/** Poruka o pogrešci; tekst se uzima iz rezultata posla. */
	public void messageError() {
		String tekst;
		if (resultObject instanceof SQLException) {
			tekst = DbManager.interpret((SQLException) resultObject);
		} else if (resultObject instanceof Throwable) {
			tekst = ((Throwable) resultObject).getMessage();
			if (tekst == null) {
				tekst = resultObject.toString();
			}
		} else if (resultObject != null) {
			tekst = resultObject.toString();
		} else {
			tekst = "";
		}
		MessageDialog.error(parentComponent, messageString + " nije uspješno obavljeno.\n\n" + tekst);
	}

	/** Poruka o prekidu. */
	public void messageStopped() {
		MessageDialog.information(parentComponent, messageString + " prekinuto.");
	}
}
