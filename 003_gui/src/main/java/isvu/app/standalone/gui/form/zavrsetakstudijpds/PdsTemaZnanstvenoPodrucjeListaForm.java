/*
 * Lists in a grid the scientific areas, fields and branches that a thesis topic belongs to,
 * ordered by their code. Each row binds a code that can be typed and a name that is taken from the
 * attached znanstvenoPodrucje node and shown read-only. Wrapper setup comes before field setup
 * because the bindings read pdsTemaZnanstvenoPodrucje.
 */
package isvu.app.standalone.gui.form.zavrsetakstudijpds;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.zavrsetakstudijpds.PdsTemaZnanstvenoPodrucjeWrapper;

/**
 * Znanstvena područja, polja i grane na koje se tema odnosi.
 */
public class PdsTemaZnanstvenoPodrucjeListaForm extends GridForm {

	protected PdsTemaZnanstvenoPodrucjeWrapper pdsTemaZnanstvenoPodrucje;

	public PdsTemaZnanstvenoPodrucjeListaForm(FormFrame frame, String naslov) {
		super(frame, naslov);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The pattern is split across two literals, and the second must keep its leading |.
		// Without it the second path would become
		// /pdsTemaZnanstvenoPodrucje/znanstvenoPodrucje/pdsTemaZnanstvenoPodrucje/pdsTema.
		rwec.setAttachPattern("/pdsTemaZnanstvenoPodrucje|/pdsTemaZnanstvenoPodrucje/znanstvenoPodrucje"
				+ "|/pdsTemaZnanstvenoPodrucje/pdsTema");
		setWrapper(pdsTemaZnanstvenoPodrucje = new PdsTemaZnanstvenoPodrucjeWrapper(rwec));
		wrapper.setOrderBy(new WrapperField[] { pdsTemaZnanstvenoPodrucje.sifZnanstvenoPodrucje });
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifOrgJed", "Visoko učilište", "", 6, this), pdsTemaZnanstvenoPodrucje.sifVU, false);
		addFormField(new TextFormField("F.JMBAG", "JMBAG", "", 10, this), pdsTemaZnanstvenoPodrucje.JMBAG, false);
		addFormField(new TextFormField("F.sifPDSTema", "Tema", "", 6, this), pdsTemaZnanstvenoPodrucje.sifPDSTema, false);
		addFormField(new TextFormField("F.sifZnanstvenoPodrucje", "Šifra", "Znanstveno područje, polje ili grana", 6, this),
				pdsTemaZnanstvenoPodrucje.sifZnanstvenoPodrucje);
		// Disabled after binding: the name follows from the code and is not edited here.
		FormField naz = new TextFormField("F.nazZnanstvenoPodrucje", "Naziv", "", 50, this);
		addFormField(naz, pdsTemaZnanstvenoPodrucje.znanstvenoPodrucje.nazZnanstvenoPodrucje);
		naz.setInputEnabled(false);
	}
}
