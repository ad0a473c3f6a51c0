/*
 * Builds a grid form that lists members of a working body, one row per member, together with their
 * body and person data. setDefaultWrapper creates the row wrapper with two related paths attached,
 * orders rows by the member's display order number and names what each fetch loads.
 * setDefaultFormFields then binds grid columns to wrapper fields, including fields reached through
 * the joined person. The chair flag is shown as a read-only yes/no combo box whose style depends
 * on the GUI version.
 */
package isvu.app.standalone.gui.form.zavrsetakstudijpds;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.zavrsetakstudijpds.ClanRadnoTijeloWrapper;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ClanRadnoTijeloListaForm extends GridForm{
	
	protected ClanRadnoTijeloWrapper clanRadnoTijelo;

	/**
	 * The wrapper is created first because every field added in setDefaultFormFields is bound to a
	 * member of clanRadnoTijelo, which would still be null otherwise; addToForm runs last, once
	 * all fields exist.
	 */
	public ClanRadnoTijeloListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	} //ClanRadnoTijeloListaForm

	/**
	 * Also stores the new wrapper in the clanRadnoTijelo field, which setDefaultFormFields relies
	 * on.
	 */
	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The attach pattern is a pipe-separated list of paths; these two match the wrapper's
		// radnoTijelo and osoba parts that are passed to setFetchFields below.
		rwec.setAttachPattern("/clanRadnoTijelo/radnoTijelo"
				+ "|/clanRadnoTijelo/vOsobaPub");

		setWrapper(clanRadnoTijelo = new ClanRadnoTijeloWrapper(rwec));
		// Rows are sorted only by the display order number, so members that share a number have no
		// defined order among themselves.
		clanRadnoTijelo.setOrderBy(new WrapperField[] { clanRadnoTijelo.rbrClanRadnoTijelo });
		setFetchFields(new Object[] { clanRadnoTijelo, clanRadnoTijelo.radnoTijelo,
				clanRadnoTijelo.osoba });
	} //setDefaultWrapper

	public void setDefaultFormFields() {
		FormField sifRadnoTijeloFF = new TextFormField("F.sifRadnoTijelo", "Šifra radnog tijela", "", 4, this);
		addFormField(sifRadnoTijeloFF, clanRadnoTijelo.sifRadnoTijelo);
		FormField oznOsobaFF = new TextFormField("F.oznOsoba", "Oznaka", "", 5, this);
		addFormField(oznOsobaFF, clanRadnoTijelo.oznOsoba);
		FormField imeOsobaFF = new TextFormField("F.imeOsoba", "Ime", "", 10, this);
		addFormField(imeOsobaFF, clanRadnoTijelo.osoba.imeOsoba);
		FormField prezOsobaFF = new TextFormField("F.prezOsoba", "Prezime", "", 10, this);
		addFormField(prezOsobaFF, clanRadnoTijelo.osoba.prezOsoba);
		
		// Stored codes "D" and "N" are shown as "Da" and "Ne", matched by array position; "N" is
		// the default value.
		String[] values2 = { "D", "N" };
		String[] displayValues2 = { "Da", "Ne" };
		ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
		ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
		// GUI version 1 uses the plain factory overload with width 2, while any other version uses
		// width 3 with an accept icon for "D" and an error icon for "N". Both branches bind the
		// same wrapper field and turn off input.
		if (GUIApplicationContext.getGuiVersion() == 1) {
			FormField predsjednikRadnogTijelaFF = ComboBoxFormFieldFactory.createComboBoxFormField(
					"F.predsjednikRadnogTijela", "Predsjednik", "", 2, values2, displayValues2, "N", false, this);
			addFormField(predsjednikRadnogTijelaFF, clanRadnoTijelo.predsjednikRadnogTijela, true, true);
			predsjednikRadnogTijelaFF.setInputEnabled(false);
		} else {
			FormField predsjednikRadnogTijelaFF = ComboBoxFormFieldFactory.createComboBoxFormField(
					"F.predsjednikRadnogTijela", "Predsjednik", "", 3, values2, displayValues2,
					new Icon[] { yesIcon, noIcon }, "N", false, false, this);
			addFormField(predsjednikRadnogTijelaFF, clanRadnoTijelo.predsjednikRadnogTijela, true, true);
			predsjednikRadnogTijelaFF.setInputEnabled(false);
		}
		FormField datumOdFF = new TextFormField("F.datumOd", "Od datuma", "", 5, this);
		addFormField(datumOdFF, clanRadnoTijelo.datumOd);
		FormField datumDoFF = new TextFormField("F.datumDo", "Do datuma", "", 5, this);
		addFormField(datumDoFF, clanRadnoTijelo.datumDo);
		FormField rbrClanRadnoTijeloFF = new TextFormField("F.rbrClanRadnoTijelo", "Redni broj u prikazima", "", 25, this);
		addFormField(rbrClanRadnoTijeloFF, clanRadnoTijelo.rbrClanRadnoTijelo);
	} //setDefaultFormFields



} //ClanRadnoTijeloListaForm
