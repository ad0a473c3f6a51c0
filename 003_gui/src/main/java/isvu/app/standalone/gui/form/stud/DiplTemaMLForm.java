package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.basic.DiplTemaForm;
import isvu.db.wrapper.stud.DiplTemaMLWrapper;

/**
 * Tema završnog/diplomskog rada nad višejezičnim wrapperom teme. Polja su ista kao u DiplTemaForm;
 * naslovi teme na ostalim jezicima uređuju se u formi DiplTemaNaslovForm istog okvira.
 */
public class DiplTemaMLForm extends DiplTemaForm {

	public DiplTemaMLForm(FormFrame frame) {
		super(frame);
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/diplTema/osobaUst/ustanova|/diplTema/osobaUst/osoba");
		setWrapper(diplTema = new DiplTemaMLWrapper("diplTema", null, null, null, rwec));
		wrapper.setOrderBy(new WrapperField[] { diplTema.sifVU, diplTema.akGodina, diplTema.oznOsoba,
				diplTema.rbrTema }, new String[] { "ASC", "DESC", "ASC", "ASC" });
	}
}
