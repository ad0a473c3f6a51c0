/*
 * Lists in a grid the academic titles a student earned by completing a postgraduate study, one row
 * per title code, ordered by that code. The wrapper attaches the strucniNaziv node so that each
 * code is shown beside its name, which is read-only. setDefaultWrapper assigns strucniNazivStud
 * before setDefaultFormFields reads it.
 */
package isvu.app.standalone.gui.form.zavrsetakstudijpds;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.zavrsetakstudijpds.PdsZavrsetakStudijaStrucniNazivWrapper;

/**
 * Stručni (akademski) nazivi stečeni završetkom poslijediplomskog studija.
 */
public class PdsZavrsetakStudijaStrucniNazivListaForm extends GridForm {

	protected PdsZavrsetakStudijaStrucniNazivWrapper strucniNazivStud;

	public PdsZavrsetakStudijaStrucniNazivListaForm(FormFrame frame, String naslov) {
		super(frame, naslov);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/pdsZavrsetakStudijaStrucniNaziv|/pdsZavrsetakStudijaStrucniNaziv/strucniNaziv");
		setWrapper(strucniNazivStud = new PdsZavrsetakStudijaStrucniNazivWrapper(rwec));
		wrapper.setOrderBy(new WrapperField[] { strucniNazivStud.sifStrucniNaziv });
	}

	public void setDefaultFormFields() {
		// Four key columns, sifVU, JMBAG, paralelniStudij and sifPDSTema, take a trailing false;
		// only the title code is bound without it.
		addFormField(new TextFormField("F.sifOrgJed", "Visoko učilište", "", 6, this), strucniNazivStud.sifVU, false);
		addFormField(new TextFormField("F.JMBAG", "JMBAG", "", 10, this), strucniNazivStud.JMBAG, false);
		addFormField(new TextFormField("F.paralelniStudij", "Paralelni studij", "", 2, this), strucniNazivStud.paralelniStudij,
				false);
		addFormField(new TextFormField("F.sifPDSTema", "Tema", "", 6, this), strucniNazivStud.sifPDSTema, false);
		addFormField(new TextFormField("F.sifStrucniNaziv", "Šifra", "Stručni naziv", 5, this),
				strucniNazivStud.sifStrucniNaziv);
		FormField naz = new TextFormField("F.nazStrucniNaziv", "Stečeni naziv", "", 50, this);
		// The displayed name comes from nazStrucniNazivM, a single name column of the attached
		// node, and input is disabled for it just below.
		addFormField(naz, strucniNazivStud.strucniNaziv.nazStrucniNazivM);
		naz.setInputEnabled(false);
	}
}
