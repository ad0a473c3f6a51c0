package isvu.app.standalone.gui.form.common;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.common.RowWrapperML;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

/**
 * Slobodna forma nad višejezičnim (ML) omotačem. Za svako višejezično polje omotača
 * (<code>RowWrapperML.getWfieldsML()</code>, po jezicima, unutar jezika po stupcima) gradi polje
 * forme s nazivom jezika kao labelom; podklasa ih sama postavlja na formu.
 */
public class MLForm extends FreeForm {

	/** Polja forme za višejezična polja omotača, istim redom kao getWfieldsML(). */
	protected List ffieldsML = new ArrayList();

	/** Duljine višejezičnih polja po stupcima (zadnja vrijedi i za ostale stupce). */
	private int[] defaultFormFieldLengths = { 20 };

	public MLForm(FormFrame frame) {
		super(frame);
	}

	public MLForm(FormFrame frame, String title) {
		super(frame, title);
	}

	/**
	 * Duljine višejezičnih polja forme, redom stupaca omotača.
	 */
	public void setDefaultFormFieldLengths(int[] duljine) {
		if (duljine != null && duljine.length > 0)
			defaultFormFieldLengths = duljine;
	}

	/**
	 * Gradi polja forme za sva višejezična polja omotača (naziv polja forme je "F." + naziv polja
	 * omotača; prvo polje svakog jezika ima za labelu naziv jezika). Polja se ne postavljaju na formu.
	 */
	public void definirajMLListe() {
		ffieldsML.clear();
		RowWrapperML w = (RowWrapperML) wrapper;
		List wfieldsML = w.getWfieldsML();
		int brojStupaca = Math.max(1, w.getNumberOfColumns());
		for (int i = 0; i < wfieldsML.size(); i++) {
			WrapperField wf = (WrapperField) wfieldsML.get(i);
			int stupac = i % brojStupaca;
			int duljina = defaultFormFieldLengths[Math.min(stupac, defaultFormFieldLengths.length - 1)];
			// naziv jezika stoji samo ispred prvog polja svakog jezika
			String labela = stupac == 0 && wf.getLongName() != null ? wf.getLongName() : "";
			FormField ff = new TextFormField("F." + wf.getName(), labela, "", duljina, this);
			ffieldsML.add(ff);
		}
	}

	/**
	 * Naslov iznad polja ostalih jezika (redak, stupac, najmanja širina u stupcima); sljedeća polja
	 * idu ispod njega. Bez ostalih jezika naslova nema.
	 */
	public void dodajNaslovOstalihJezika(int red, int stupac, int sirina, String naslov) {
		RowWrapperML w = (RowWrapperML) wrapper;
		if (ffieldsML.size() > Math.max(1, w.getNumberOfColumns())) {
			JLabel labela = new JLabel(naslov);
			// naslov se ne skraćuje: širina je barem širina teksta
			int potrebno = labela.getPreferredSize().width / SIRINA_STUPCA + 1;
			addFormLabel(labela, red, stupac, Math.max(sirina, potrebno), 1);
		}
		layoutRow = Math.max(layoutRow, red + 1);
		layoutColumn = 1;
	}
}
