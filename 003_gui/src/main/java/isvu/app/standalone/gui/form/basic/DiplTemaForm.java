/*
 * Edits thesis topics, each identified by institution, academic year, person and topic ordinal.
 * The wrapper joins the institution and person rows so their names appear beside the codes. Rows
 * are ordered by institution, newest academic year first, then person and ordinal. Before a query,
 * beforeQuery fills in the current institution and its current academic year pair as defaults.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextAreaFormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.IsvuFunctions;
import isvu.db.wrapper.basic.DiplTemaWrapper;

import java.sql.SQLException;

import javax.swing.JTextArea;

public class DiplTemaForm extends FreeForm {

	protected DiplTemaWrapper diplTema;

	public DiplTemaForm(FormFrame frame) {
		super(frame);

		// setup program components
		setDefaultWrapper();
		setDefaultFormFields();

		addToForm();
	} // DiplTemaForm

	public void setDefaultWrapper() {
		// setup wrapper
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Joining osobaUst to ustanova and osoba supplies nazOrgJed, imeOsoba and prezOsoba for
		// the read-only name fields next to the codes.
		rwec.setAttachPattern("/diplTema/osobaUst/ustanova|/diplTema/osobaUst/osoba");

		setWrapper(diplTema = new DiplTemaWrapper(rwec));
		// The sort directions match the fields in position, so akGodina alone sorts DESC.
		wrapper.setOrderBy(new WrapperField[] { diplTema.sifVU, diplTema.akGodina, diplTema.oznOsoba,
				diplTema.rbrTema }, new String[] { "ASC", "DESC", "ASC", "ASC" });
	} // setDefaultWrapper

	public void setDefaultFormFields() {
		// add FormFields
		final int spaces2 = -1;
		final int lines2 = 2;

		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
		addFormField(sifVUFF, diplTema.sifVU); // attach to programFrame

		FormField nazVUFF = new TextFormField("F.nazVU", "", "", 41, this);
		addFormField(nazVUFF, diplTema.osobaUst.ustanova.nazOrgJed);

		simpleLayoutAddNewline();

		FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "/", 5, this);
		addFormField(akGodinaFF, diplTema.akGodina); // attach to
														// programFrame

		simpleLayoutAddSpaces(spaces2);

		// Second year of the academic year pair. beforeQuery fills it with the first year plus
		// one.
		FormField akGodina2FF = new TextFormField("F.akGodina2", "", "", 5, this);
		addFormField(akGodina2FF, diplTema.akGodina2);

		simpleLayoutAddNewline();

		FormField oznOsobaFF = new TextFormField("F.oznOsoba", "Osoba", "", 5, this);
		addFormField(oznOsobaFF, diplTema.oznOsoba); // attach to
															// programFrame
		oznOsobaFF.setDefaultToolTip("Oznaka osobe");

		FormField imeOsobaFF = new TextFormField("F.imeOsoba", "", "", 19, this);
		addFormField(imeOsobaFF, diplTema.osobaUst.osoba.imeOsoba);
		imeOsobaFF.setDefaultToolTip("Ime osobe");

		FormField prezOsobaFF = new TextFormField("F.prezOsoba", "", "", 21, this);
		addFormField(prezOsobaFF, diplTema.osobaUst.osoba.prezOsoba);
		prezOsobaFF.setDefaultToolTip("Prezime osobe");

		simpleLayoutAddNewline();

		FormField rbrTemaFF = new TextFormField("F.rbrTema", "Rbr. teme", "", 4, this);
		addFormField(rbrTemaFF, diplTema.rbrTema);

		FormField datumOdobrTemaFF = new TextFormField("F.datumOdobrTema", "Datum odobrenja teme", "", 7, this);
		addFormField(datumOdobrTemaFF, diplTema.datumOdobrTema);

		// The two arrays are parallel: "S" is shown as Stručna and "Z" as Znanstvenoistraživačka.
		// "S" is the default.
		String vrTemaValues[] = { "S", "Z" };
		String displayValues[] = { "Stručna", "Znanstvenoistraživačka" };

		FormField vrTemaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.vrTema", "Vrsta teme", "", 12,
				vrTemaValues, displayValues, "S", false, this);
		addFormField(vrTemaFF, diplTema.vrTema);
		simpleLayoutAddNewline();

		// Title and description use multi-line areas that wrap at word boundaries instead of
		// scrolling sideways.
		TextAreaFormField naslovTemaFF = new TextAreaFormField("F.naslovTema", "Naslov teme", "", 0, 0, 47, 2, 0, 0, 0,
				0, 31, 21, this);
		((JTextArea) naslovTemaFF.getValueComponent()).setWrapStyleWord(true);
		((JTextArea) naslovTemaFF.getValueComponent()).setLineWrap(true);
		addFormField(naslovTemaFF, diplTema.naslovTema);
		simpleLayoutAddNewline(lines2);

		FormField opisTemaFF = new TextAreaFormField("F.opisTema", "Opis teme", "", 0, 0, 47, 4, 0, 0, 0, 0, 31, 20,
				this);
		((JTextArea) opisTemaFF.getValueComponent()).setWrapStyleWord(true);
		((JTextArea) opisTemaFF.getValueComponent()).setLineWrap(true);
		addFormField(opisTemaFF, diplTema.opisTema);

	} // setDefaultFormFields

	/**
	 * Presets the institution to the current one and checks it with checkRefInt. If that throws, a
	 * message is shown and the year defaults are skipped.
	 */
	@Override
	public void beforeQuery() {
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);

		try {
			diplTema.checkRefInt(diplTema.sifVU);
		} catch (SQLException e) {
			setMessage(e.getMessage());
			return;
		} // catch

		// default vrijednost akademske godine
		int godina = IsvuFunctions.getAktAkGodina(getFormField("F.sifVU").getWrapperField()
				.getIntValue());
		// The year comes from IsvuFunctions.getAktAkGodina for the chosen institution. If it
		// returns Y, the pair is set to Y and Y+1.
		setValue(getFormField("F.akGodina"), godina);
		setValue(getFormField("F.akGodina2"), godina + 1);

		wrapperToForm();
		moveFocus(getFormField("F.akGodina"));
	} // beforeQuery()

} // class DiplTemaForm
