package hr.fer.zpm.app.standalone.gui.frame;

import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.form.ScreenForm;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.util.DbManager;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Unutarnji okvir s formama: popis formi, podrazumijevana forma, poruke u statusnoj liniji
 * okvira i dozvola zatvaranja (okvir se ne smije zatvoriti dok neka forma ima nedovršen unos ili
 * izmjenu).
 */
public class FormFrame extends BasicInternalFrame {
	private static final long serialVersionUID = 1L;

	/** Forme okvira redom dodavanja; prva je podrazumijevana. */
	protected List<ClassicForm> forms = new ArrayList<ClassicForm>();

	/** Statusna linija okvira. */
	protected JLabel messageLabel = new JLabel(" ");

	private boolean closingPermitted = true;

	public FormFrame() {
		messageLabel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(),
				BorderFactory.createEmptyBorder(1, 4, 1, 4)));
	}

	/**
	 * Vraća formu zadanog naziva ili null.
	 */
	public ClassicForm getForm(String name) {
		for (ClassicForm f : forms) {
			if (name.equals(f.getName())) {
				return f;
			}
		}
		return null;
	}

	/**
	 * Vraća podrazumijevanu (prvu dodanu) formu okvira ili null.
	 */
	public ClassicForm getDefaultForm() {
		return forms.isEmpty() ? null : forms.get(0);
	}

	/**
	 * Vraća popis formi okvira.
	 */
	public List<ClassicForm> getFormList() {
		return forms;
	}

	/**
	 * Ploča sa statusnom linijom; podrazredi je stavljaju na dno okvira.
	 */
	protected JPanel createMessagePanel() {
		JPanel p = new JPanel(new BorderLayout());
		p.add(messageLabel, BorderLayout.CENTER);
		return p;
	}

	/**
	 * Prikazuje poruku zadane vrste ({@link Message}) u statusnoj liniji okvira; uzbuna se
	 * prikazuje i u dijalogu.
	 */
	public void setMessage(String message, int kind) {
		messageLabel.setForeground(Message.getColor(kind));
		messageLabel.setText(message == null || message.length() == 0 ? " " : message.replace('\n', ' '));
		if (kind == Message.ALERT) {
			Toolkit.getDefaultToolkit().beep();
			MessageDialog.error(this, message);
		}
	}

	/**
	 * Prikazuje protumačenu SQL pogrešku kao uzbunu.
	 */
	public void setMessage(SQLException e) {
		setMessage(DbManager.interpret(e), Message.ALERT);
	}

	/**
	 * Prikazuje protumačenu SQL pogrešku; s <code>dialog</code> false samo u statusnoj liniji.
	 */
	public void setMessage(SQLException e, boolean dialog) {
		String tekst = DbManager.interpret(e);
		if (dialog) {
			setMessage(tekst, Message.ALERT);
		} else {
			messageLabel.setForeground(Message.getColor(Message.ALERT));
			messageLabel.setText(tekst);
		}
	}

	/**
	 * Prikazuje SQL pogrešku nastalu u radu zadane forme.
	 */
	public void setMessage(GridForm form, SQLException e, boolean dialog) {
		setMessage(e, dialog);
		if (form != null) {
			form.requestFocusInWindow();
		}
	}

	/**
	 * Prikazuje poruku o pogrešci u dijalogu nad zadanim okvirom.
	 */
	public void setMessage(FormFrame frame, String message) {
		messageLabel.setForeground(Message.getColor(Message.ALERT));
		messageLabel.setText(message);
		MessageDialog.error(frame != null ? frame : this, message);
	}

	/**
	 * Prikazuje poruku zadane vrste nastalu u radu zadane forme.
	 */
	public void setMessage(ClassicForm form, String message, int kind) {
		setMessage(message, kind);
	}

	/**
	 * Dopušta zatvaranje okvira (forma je dovršila unos ili izmjenu).
	 */
	public void permitClosing() {
		closingPermitted = true;
	}

	/**
	 * Zabranjuje zatvaranje okvira (forma je započela unos ili izmjenu).
	 */
	public void forbidClosing() {
		closingPermitted = false;
	}

	/**
	 * Okvir se smije zatvoriti ako je zatvaranje dopušteno i nijedna forma nije usred unosa ili
	 * izmjene.
	 */
	@Override
	public boolean isClosingPermitted() {
		if (!closingPermitted) {
			return false;
		}
		for (ScreenForm f : forms) {
			if (f instanceof ClassicForm && !((ClassicForm) f).getFsa().isStableState()) {
				return false;
			}
		}
		return true;
	}
}
