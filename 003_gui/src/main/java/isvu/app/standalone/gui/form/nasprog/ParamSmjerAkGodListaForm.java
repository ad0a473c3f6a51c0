/*
 * Grid of the same study-element parameters per year as the single-row form, with the same sort
 * order, but with only the smjer relation attached, since the list shows the study element name
 * and no institution name. Fields are added in column order, and the name column is added with the
 * flag pair true, false, unlike the other columns.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.nasprog.ParamSmjerAkGodWrapper;

/**
 * Lista parametara studija u akademskoj godini.
 */
public class ParamSmjerAkGodListaForm extends GridForm {

	protected ParamSmjerAkGodWrapper paramSmjerAkGod;

	public ParamSmjerAkGodListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Only smjer is attached, which matches the single nested field smjer.nazSmjer fetched
		// below.
		rwec.setAttachPattern("/paramSmjerAkGod/smjer");
		setWrapper(paramSmjerAkGod = new ParamSmjerAkGodWrapper(rwec));
		// The order matches the single-row form: institution, then year descending, then study
		// element.
		paramSmjerAkGod.setOrderBy(new WrapperField[] { paramSmjerAkGod.sifVU, paramSmjerAkGod.akGodina,
				paramSmjerAkGod.sifSmjer }, new String[] { "ASC", "DESC", "ASC" });
		setFetchFields(new Object[] { paramSmjerAkGod, paramSmjerAkGod.smjer.nazSmjer });
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifVU", "Visoko učilište", "", 6, this), paramSmjerAkGod.sifVU);
		addFormField(new TextFormField("F.akGodina", "Akademska godina", "", 4, this), paramSmjerAkGod.akGodina);
		addFormField(new TextFormField("F.sifSmjer", "Element strukture studija", "", 5, this), paramSmjerAkGod.sifSmjer);
		addFormField(new TextFormField("F.nazSmjer", "Naziv elementa strukture", "", 40, this),
				paramSmjerAkGod.smjer.nazSmjer, true, false);
		addFormField(new TextFormField("F.brojMjesta", "Broj upisnih mjesta", "", 4, this), paramSmjerAkGod.brojMjesta);
		addFormField(new TextFormField("F.napomena", "Napomena", "", 40, this), paramSmjerAkGod.napomena);
	}
}
