package hr.fer.zpm.app.standalone.gui.control;

import hr.fer.zpm.app.standalone.gui.form.FreeForm;

import java.awt.Image;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Polje forme sa slikom (npr. fotografija ili uzorak potpisa) pohranjenom kao niz bajtova u polju
 * wrappera. Kad je polje otvoreno za upis, dvostruki klik učitava sliku iz datoteke, a tipka
 * Delete je briše. Slobodna forma polje postavlja na zadani položaj.
 */
public class ImageFormField extends FormField {

	protected JLabel slikaLabel;
	protected byte[] podaci;

	/**
	 * @param red redak polja na formi
	 * @param stupac stupac polja na formi
	 * @param sirina širina polja u znakovima
	 * @param visina visina polja u recima
	 * @param redLabele redak labele
	 * @param stupacLabele stupac labele
	 * @param redOpisa redak opisa
	 * @param stupacOpisa stupac opisa
	 */
	public ImageFormField(String name, String visibleName, String description, int red, int stupac, int sirina,
			int visina, int redLabele, int stupacLabele, int redOpisa, int stupacOpisa, FreeForm form) {
		super(name, visibleName, description, sirina, form);
		slikaLabel = new JLabel("", SwingConstants.CENTER);
		slikaLabel.setBorder(BorderFactory.createEtchedBorder());
		slikaLabel.setOpaque(true);
		slikaLabel.setFocusable(true);
		layoutPosition = new int[] { red, stupac, sirina, visina, redLabele, stupacLabele, redOpisa, stupacOpisa };
		slikaLabel.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				slikaLabel.requestFocusInWindow();
				if (e.getClickCount() == 2 && isEditable())
					ucitajIzDatoteke();
			}
		});
		slikaLabel.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_DELETE && isEditable()) {
					setRawValue(null);
					valueChanged();
				}
			}
		});
		setValueComponent(slikaLabel);
	}

	private void ucitajIzDatoteke() {
		JFileChooser fc = new JFileChooser();
		if (fc.showOpenDialog(slikaLabel) != JFileChooser.APPROVE_OPTION)
			return;
		File f = fc.getSelectedFile();
		try {
			setRawValue(Files.readAllBytes(f.toPath()));
			valueChanged();
		} catch (Exception e) {
			form.setMessage("Datoteku " + f.getName() + " nije mogu\u0107e pro\u010ditati: " + e.getMessage(), Message.ALERT);
		}
	}

	/**
	 * Bajtovi slike ili null.
	 */
	public Object getRawValue() {
		return podaci;
	}

	public boolean isClear() {
		return podaci == null || podaci.length == 0;
	}

	/**
	 * Prikazuje sliku iz niza bajtova (ostale vrijednosti brišu sliku).
	 */
	public void setRawValue(Object vrijednost) {
		podaci = (vrijednost instanceof byte[]) ? (byte[]) vrijednost : null;
		slikaLabel.setIcon(null);
		slikaLabel.setText("");
		if (podaci == null)
			return;
		ImageIcon ikona = new ImageIcon(podaci);
		int w = slikaLabel.getWidth() > 0 ? slikaLabel.getWidth() - 4 : ikona.getIconWidth();
		int h = slikaLabel.getHeight() > 0 ? slikaLabel.getHeight() - 4 : ikona.getIconHeight();
		if (ikona.getIconWidth() <= 0) {
			slikaLabel.setText("?");
			return;
		}
		double omjer = Math.min((double) w / ikona.getIconWidth(), (double) h / ikona.getIconHeight());
		if (omjer > 0 && omjer < 1)
			ikona = new ImageIcon(ikona.getImage().getScaledInstance((int) (ikona.getIconWidth() * omjer),
					(int) (ikona.getIconHeight() * omjer), Image.SCALE_SMOOTH));
		slikaLabel.setIcon(ikona);
	}

	public void setFormFieldValue() throws java.sql.SQLException {
		programskaPromjena = true;
		try {
			setRawValue(wrapperField == null || wrapperField.isNull() ? null : wrapperField.getValue());
		} finally {
			programskaPromjena = false;
		}
	}

	public void formFieldToWrapper() throws Exception {
		if (wrapperField == null)
			return;
		if (isClear())
			wrapperField.setNull();
		else
			wrapperField.setValue((Object) podaci);
	}

	/**
	 * Slika nema uvjeta upita.
	 */
	public void formFieldToQbe() {
	}

	public void qbeToFormField() {
		setRawValue(null);
	}
}
