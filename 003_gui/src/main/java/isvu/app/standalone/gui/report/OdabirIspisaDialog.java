/*
 * Builds a dialog with one check box for each option row. Each box's state is stored as a
 * "true"/"false" user property under the prefix plus the option key. The constructor ticks each
 * box through the static isOdabrano, which report code can also call without opening the dialog.
 * ok writes every box back; cancel writes nothing and only sets the flag that isCanceled returns.
 */
package isvu.app.standalone.gui.report;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.dialog.BasicDialog;

import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Dijalog mogućnosti ispisa: potvrdni okviri čiji se izbor pamti u korisničkim postavkama
 * (prefiks + ključ) i koje izvješće čita metodom isOdabrano.
 */
public class OdabirIspisaDialog extends BasicDialog {

	private final String prefiks;
	private final String[][] mogucnosti;
	private final JCheckBox[] okviri;
	private boolean canceled = false;

	/**
	 * @param mogucnosti retci {ključ, naziv, "true"/"false" zadano}
	 */
	public OdabirIspisaDialog(Window parent, String naslov, String prefiks, String[][] mogucnosti) {
		super(parent, naslov);
		this.prefiks = prefiks;
		this.mogucnosti = mogucnosti;
		okviri = new JCheckBox[mogucnosti.length];
		JPanel p = new JPanel(new GridLayout(0, 1));
		p.setBorder(BorderFactory.createTitledBorder("Ispis"));
		for (int i = 0; i < mogucnosti.length; i++) {
			okviri[i] = new JCheckBox(mogucnosti[i][1], isOdabrano(prefiks, mogucnosti[i]));
			p.add(okviri[i]);
		}
		fieldPanel.add(p);
		addOkCancelButtons();
		finishAdd();
	}

	/** Zadnji izbor mogućnosti {ključ, naziv, zadano}. */
	public static boolean isOdabrano(String prefiks, String[] mogucnost) {
		String v = UserPropertyManager.getUserProperty(prefiks + mogucnost[0]);
		// A missing or empty property falls back to the row's default text. For example, with
		// nothing stored and a default of "true" the result is true, while any stored text other
		// than "true" (ignoring case) gives false.
		return v == null || v.length() == 0 ? Boolean.parseBoolean(mogucnost[2]) : Boolean.parseBoolean(v);
	}

	public void ok() {
		for (int i = 0; i < mogucnosti.length; i++) {
			// Index i links okviri to mogucnosti, so both must keep the same order; the key
			// written here is the one isOdabrano reads.
			UserPropertyManager.setUserProperty(prefiks + mogucnosti[i][0], Boolean.toString(okviri[i].isSelected()));
		}
		super.ok();
	}

	public void cancel() {
		canceled = true;
		super.cancel();
	}

	public final boolean isCanceled() {
		return canceled;
	}
}
