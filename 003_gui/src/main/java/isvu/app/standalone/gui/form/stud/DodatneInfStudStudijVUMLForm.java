/*
 * Edits one free-text field of a student's study record, in the default language and in each other
 * language, through MLForm's parallel lists. The key columns are bound first. Then
 * definirajMLListe fills ffieldsML, whose entries are paired by index with the wrapper's
 * getWfieldsML. Index 0 gets the default-language label, and the remaining entries are laid out
 * one per line under a heading.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.common.MLForm;
import isvu.db.wrapper.stud.DodatneInfStudStudijVUMLWrapper;

import java.util.List;

/**
 * Dodatne informacije o studentovom studiju na visokom učilištu, na zadanom i ostalim jezicima
 * (detalj studentovog studija).
 */
public class DodatneInfStudStudijVUMLForm extends MLForm {

	/** Višejezični wrapper dodatnih informacija o studiju */
	protected DodatneInfStudStudijVUMLWrapper dodatneInfStudStudijVU;

	public DodatneInfStudStudijVUMLForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The join reaches the parent study record that the key columns refer to.
		rwec.setAttachPattern("/dodatneInfStudStudijVU/studStudijVU");
		setWrapper(dodatneInfStudStudijVU = new DodatneInfStudStudijVUMLWrapper(rwec));
		dodatneInfStudStudijVU.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		// ključ studentovog studija puni glavna forma; ne prikazuje se
		FormField JMBAGFF = new TextFormField("F.JMBAG", "", "", 10, this);
		// The three key columns use the three-argument overload with false, unlike the
		// multilingual fields added without flags.
		addFormField(JMBAGFF, dodatneInfStudStudijVU.JMBAG, false);
		FormField sifVUFF = new TextFormField("F.sifVU", "", "", 6, this);
		addFormField(sifVUFF, dodatneInfStudStudijVU.sifVU, false);
		FormField paralelniStudijFF = new TextFormField("F.paralelniStudij", "", "", 1, this);
		addFormField(paralelniStudijFF, dodatneInfStudStudijVU.paralelniStudij, false);

		// A single length, 60, is given for the one multilingual field. It is set before
		// definirajMLListe builds the field list.
		setDefaultFormFieldLengths(new int[] { 60 });
		definirajMLListe();
		List wfieldsML = dodatneInfStudStudijVU.getWfieldsML();

		// na zadanom jeziku
		FormField defaultLangFF = (FormField) ffieldsML.get(0);
		defaultLangFF.getPreLabel().setText("Dodatne informacije");
		addFormField(defaultLangFF, (WrapperField) wfieldsML.get(0));
		simpleLayoutAddNewline();

		dodajNaslovOstalihJezika(2, 1, 30, "Dodatne informacije na ostalim jezicima");
		simpleLayoutAddNewline();
		// The loop starts at 1 because index 0 was placed above. It assumes wfieldsML has at least
		// as many entries as ffieldsML; otherwise get(i) throws IndexOutOfBoundsException.
		for (int i = 1; i < ffieldsML.size(); i++) {
			addFormField((FormField) ffieldsML.get(i), (WrapperField) wfieldsML.get(i));
			simpleLayoutAddNewline();
		}
	}
}
