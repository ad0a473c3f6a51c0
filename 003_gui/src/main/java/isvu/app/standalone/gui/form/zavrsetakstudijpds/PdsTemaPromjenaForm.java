/*
 * Shows one request to change a thesis topic or mentor per screen, together with the decision
 * taken on it. setDefaultWrapper must run before setDefaultFormFields, because the field bindings
 * read pdsTemaPromjena, which stays null until the wrapper is created. addToForm comes last.
 */
package isvu.app.standalone.gui.form.zavrsetakstudijpds;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.zavrsetakstudijpds.PdsTemaPromjenaWrapper;

/**
 * Zahtjev za promjenu teme ili mentora i odluka o njemu.
 */
public class PdsTemaPromjenaForm extends FreeForm {

	protected PdsTemaPromjenaWrapper pdsTemaPromjena;

	public PdsTemaPromjenaForm(FormFrame frame) {
		// Unlike most forms in this package, no title string is passed to the superclass.
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/pdsTemaPromjena|/pdsTemaPromjena/pdsTema");
		setWrapper(pdsTemaPromjena = new PdsTemaPromjenaWrapper(rwec));
		// The DESC entry pairs with datumZahtjeva, so the latest request is listed first.
		wrapper.setOrderBy(new WrapperField[] { pdsTemaPromjena.datumZahtjeva }, new String[] { "DESC" });
	}

	public void setDefaultFormFields() {
		// The key columns sifVU, JMBAG and sifPDSTema get a trailing false; the request and
		// decision fields do not.
		addFormField(new TextFormField("F.sifOrgJed", "Visoko učilište", "", 6, this), pdsTemaPromjena.sifVU, false);
		addFormField(new TextFormField("F.JMBAG", "JMBAG", "", 10, this), pdsTemaPromjena.JMBAG, false);
		addFormField(new TextFormField("F.sifPDSTema", "Tema", "", 6, this), pdsTemaPromjena.sifPDSTema, false);
		addFormField(new TextFormField("F.datumZahtjeva", "Datum zahtjeva", "", 10, this), pdsTemaPromjena.datumZahtjeva);
		addFormField(new TextFormField("F.brojZahtjeva", "Broj zahtjeva", "", 15, this), pdsTemaPromjena.brojZahtjeva);
		simpleLayoutAddNewline();
		addFormField(new TextFormField("F.naslovOdluke", "Odluka", "", 50, this), pdsTemaPromjena.naslovOdluke);
		addFormField(new TextFormField("F.datumOdluke", "Datum odluke", "", 10, this), pdsTemaPromjena.datumOdluke);
		simpleLayoutAddNewline();
	}
}
