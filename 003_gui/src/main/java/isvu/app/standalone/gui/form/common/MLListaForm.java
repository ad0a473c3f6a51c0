package isvu.app.standalone.gui.form.common;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.common.RowWrapperML;

import java.util.ArrayList;
import java.util.List;

/**
 * Lista nad višejezičnim (ML) omotačem: za svako višejezično polje omotača gradi stupac s
 * nazivom jezika kao naslovom; podklasa ih sama dodaje na formu.
 */
public class MLListaForm extends GridForm {

	/** Polja forme za višejezična polja omotača, istim redom kao getWfieldsML(). */
	protected List ffieldsML = new ArrayList();

	/** Duljine (Integer) višejezičnih polja po stupcima omotača; bez zadane duljine 20. */
	protected List lengthList = new ArrayList();

	public MLListaForm(FormFrame frame) {
		super(frame);
	}

	public MLListaForm(FormFrame frame, String title) {
		super(frame, title);
	}

	/**
	 * Gradi polja forme za višejezična polja omotača. <code>nazivi</code> su nazivi stupaca
	 * redom kojim ih omotač slaže unutar jezika; polje forme se zove "F." + naziv + "_" + redni
	 * broj jezika, a labela mu je naziv jezika.
	 */
	public void definirajMLListe(String[] nazivi) {
		ffieldsML.clear();
		List wfieldsML = ((RowWrapperML) wrapper).getWfieldsML();
		int brojStupaca = Math.max(1, nazivi.length);
		for (int i = 0; i < wfieldsML.size(); i++) {
			WrapperField wf = (WrapperField) wfieldsML.get(i);
			int stupac = i % brojStupaca;
			int duljina = stupac < lengthList.size() ? ((Integer) lengthList.get(stupac)).intValue() : 20;
			String naziv = stupac < nazivi.length ? nazivi[stupac] : wf.getName();
			String labela = wf.getLongName() != null ? wf.getLongName() : "";
			FormField ff = new TextFormField("F." + naziv + "_" + (i / brojStupaca), labela, "", duljina, this);
			ffieldsML.add(ff);
		}
	}
}
