package hr.fer.zpm.app.standalone.gui.dialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;
import javax.swing.border.Border;

/**
 * Osnovni modalni dijalog: ploča s poljima ({@link #fieldPanel}) i gumbi "U redu" i "Odustani".
 * Podrazred puni {@link #fieldPanel}, zatim poziva {@link #addOkCancelButtons()} i
 * {@link #finishAdd()}; {@link #ok()} i {@link #cancel()} zatvaraju dijalog.
 */
public class BasicDialog extends JDialog implements ActionListener {
	private static final long serialVersionUID = 1L;

	/** Ploča u koju podrazredi stavljaju svoje komponente (BorderLayout). */
	protected JPanel fieldPanel;
	/** Gumb potvrde. */
	protected JButton okButton;
	/** Gumb odustajanja. */
	protected JButton cancelButton;
	/** Prazni okvir, za ploče bez ruba. */
	protected Border nullBorder = BorderFactory.createEmptyBorder();

	private JPanel buttonPanel;

	public BasicDialog(Window owner, String title) {
		super(owner, title, ModalityType.APPLICATION_MODAL);
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				cancel();
			}
		});
		fieldPanel = new JPanel(new BorderLayout());
		fieldPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
		buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	}

	/**
	 * Dodaje gumbe "U redu" (Enter) i "Odustani" (Esc).
	 */
	public void addOkCancelButtons() {
		okButton = new JButton("U redu");
		okButton.setActionCommand("ok");
		okButton.addActionListener(this);
		cancelButton = new JButton("Odustani");
		cancelButton.setActionCommand("cancel");
		cancelButton.addActionListener(this);
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		getRootPane().setDefaultButton(okButton);
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancel");
		getRootPane().getActionMap().put("cancel", new AbstractAction() {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				cancel();
			}
		});
	}

	/**
	 * Slaže sadržaj dijaloga: ploču s poljima u sredinu i gumbe na dno.
	 */
	public void finishAdd() {
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(fieldPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		pack();
	}

	public void actionPerformed(ActionEvent e) {
		if ("ok".equals(e.getActionCommand())) {
			ok();
		} else if ("cancel".equals(e.getActionCommand())) {
			cancel();
		}
	}

	/**
	 * Potvrda: zatvara dijalog. Podrazredi prije poziva spremaju odabrane vrijednosti.
	 */
	public void ok() {
		setVisible(false);
		dispose();
	}

	/**
	 * Odustajanje: zatvara dijalog.
	 */
	public void cancel() {
		setVisible(false);
		dispose();
	}
}
