/*
 * Builds a grid form that lists doctoral study topics with their student, institution and decision
 * data, one row per topic. setDefaultWrapper attaches the path from the topic through the
 * student's study records down to the student and to the institution with its generic parent. It
 * uses the wrapper's default ordering and lists each of those parts as fetch fields so the grid
 * can show their columns. setDefaultFormFields binds one column per value and shows the yes/no
 * flags as combo boxes styled by GUI version.
 */
package isvu.app.standalone.gui.form.zavrsetakstudijpds;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.zavrsetakstudijpds.PdsTemaWrapper;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class PdsTemaListaForm extends GridForm{
	
	protected PdsTemaWrapper pdsTema;

	/**
	 * The wrapper is built before the columns that reference it, and addToForm runs only after
	 * every column has been added.
	 */
	public PdsTemaListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	} //PdsTemaListaForm

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/pdsTema"
				+"|/pdsTema/studStudijVUPDS"
				+"|/pdsTema/studStudijVUPDS/studStudijVU"
				+"|/pdsTema/studStudijVUPDS/studStudijVU/studVU"
				+"|/pdsTema/studStudijVUPDS/studStudijVU/studVU/stud"
				+"|/pdsTema/studStudijVUPDS/studStudijVU/studVU/orgJed"
				+"|/pdsTema/studStudijVUPDS/studStudijVU/studVU/orgJed/genOrgJed"
				);
		setWrapper(pdsTema = new PdsTemaWrapper(rwec));
		
		pdsTema.setDefaultOrderBy();
		
		// Each object here matches one path in the attach pattern above: the topic, followed by
		// each step down to the student and to the institution and its generic parent. A column
		// bound to a part not listed here would have no fetched data.
		setFetchFields(new Object[] { pdsTema, 
									  pdsTema.studStudijVUPDS,
									  pdsTema.studStudijVUPDS.studStudijVU, 
									  pdsTema.studStudijVUPDS.studStudijVU.studVU,
									  pdsTema.studStudijVUPDS.studStudijVU.studVU.stud,
									  pdsTema.studStudijVUPDS.studStudijVU.studVU.orgJed, 
									  pdsTema.studStudijVUPDS.studStudijVU.studVU.orgJed.genOrgJed 
									  });
	} //setDefaultWrapper

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifOrgJed", "Visoko učilište", "", 4, this);
		addFormField(sifVUFF, pdsTema.sifVU);
		
		// Unlike the single-record form, these columns carry visible labels, while the tooltip and
		// report name still give the shorter names.
		FormField orgJedNazOrgJedFF = new TextFormField("F.orgJedNazOrgJed", "Naziv učilišta", "", 18, this);
		addFormField(orgJedNazOrgJedFF, pdsTema.studStudijVUPDS.studStudijVU.studVU.orgJed.nazOrgJed);
		orgJedNazOrgJedFF.setDefaultToolTip("Naziv");
		orgJedNazOrgJedFF.setUserDefinedReportLongName("Naziv");
		FormField orgJedNazGenOrgJedFF = new TextFormField("F.orgJedNazGenOrgJed", "Nadređena ustanova", "", 18, this);
		addFormField(orgJedNazGenOrgJedFF, pdsTema.studStudijVUPDS.studStudijVU.studVU.orgJed.genOrgJed.nazOrgJed);
		orgJedNazGenOrgJedFF.setDefaultToolTip("Naziv generičkog VU");
		orgJedNazGenOrgJedFF.setUserDefinedReportLongName("Naziv generičkog VU");
		
		FormField jmbagFF = new TextFormField("F.JMBAG", "JMBAG", "", 10, this);
		addFormField(jmbagFF, pdsTema.JMBAG);
		
		FormField imeStudFF = new TextFormField("F.imeStud", "Ime", "", 12, this);
		addFormField(imeStudFF, pdsTema.studStudijVUPDS.studStudijVU.studVU.stud.imeStud);
		FormField prezStudFF = new TextFormField("F.prezStud", "Prezime", "", 12, this);
		addFormField(prezStudFF, pdsTema.studStudijVUPDS.studStudijVU.studVU.stud.prezStud);
		
		// "N" means no parallel study, and "1" to "5" appear as "Prvi" to "Peti", matched by array
		// position.
		String[] values1 = { "N", "1", "2", "3", "4", "5" };
		String[] displayValues1 = { "Ne", "Prvi", "Drugi", "Treći", "Četvrti", "Peti" };
		FormField paralelniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.paralelniStudij",
				"Paralelni studij", "", 3, values1, displayValues1, "N", false, this);
		addFormField(paralelniStudijFF, pdsTema.paralelniStudij);
		// The column cannot be edited when an existing row is updated.
		paralelniStudijFF.setUpdateEnabled(false);
		
		FormField sifPDSTemaFF = new TextFormField("F.sifPDSTema", "Šifra teme", "", 5, this);
		addFormField(sifPDSTemaFF, pdsTema.sifPDSTema);
		
		String[] values2 = { "D", "N" };
		String[] displayValues2 = { "Da", "Ne" };

		ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
		ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
		// The active flag and the confirmed flag are each split in the same way. Version 1 uses
		// the plain overload with width 2, and any other version uses icons with width 3; "N" is
		// the default in both.
		if (GUIApplicationContext.getGuiVersion() == 1) {
			FormField aktivnaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.aktivna", "Tema je aktivna",
					"", 2, values2, displayValues2, "N", false, this);
			addFormField(aktivnaFF, pdsTema.aktivnaTema, true);
		} else {
			FormField aktivnaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.aktivna", "Tema je aktivna",
					"", 3, values2, displayValues2, new Icon[] { yesIcon, noIcon }, "N", false, false, this);
			addFormField(aktivnaFF, pdsTema.aktivnaTema, true);
		}
		if (GUIApplicationContext.getGuiVersion() == 1) {
			FormField potvrdjenaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.potvrdjena",
					"Tema je potvrđena", "", 2, values2, displayValues2, "N", false, this);
			addFormField(potvrdjenaFF, pdsTema.potvrdjena, true);
		} else {
			FormField potvrdjenaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.potvrdjena",
				"Tema je potvrđena", "", 3, values2, displayValues2, new Icon[] { yesIcon, noIcon }, "N", false,
					false, this);
			addFormField(potvrdjenaFF, pdsTema.potvrdjena, true);
		}
		
		FormField datumFF = new TextFormField("F.datumOdluke", "Datum odluke", "", 8, this);
		addFormField(datumFF, pdsTema.datumOdluke);
		
		FormField naslovOdlukeFF = new TextFormField("F.naslovOdluke", "Naslov odluke", "", 40, this);
		addFormField(naslovOdlukeFF, pdsTema.naslovOdluke);
	} //setDefaultFormFields

}
