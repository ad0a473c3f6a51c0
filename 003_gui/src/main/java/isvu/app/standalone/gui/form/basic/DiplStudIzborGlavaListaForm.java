/*
 * Builds a grid form listing graduate-study students with their chosen study element, joining
 * student and organisational-unit data through sub-wrappers. setDefaultWrapper builds an expand
 * constraint naming the relation paths to attach, creates the DiplStudIzborGlavaWrapper with it,
 * and sets fetch fields and default ordering. setDefaultFormFields then binds columns to those
 * same attributes, including a combo box for the parallel-study flag. The constructor order
 * matters because the field setup dereferences diplStudIzborGlava and its stud and smjer.orgJed
 * sub-wrappers.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.DiplStudIzborGlavaWrapper;

/**
 * <b>Forma za listu studenata diplomskog studija s odabranim elementom studija.</b>
 *
 * Podaci se prikazuju tablično, u obliku matrice polja.
 */

public class DiplStudIzborGlavaListaForm extends GridForm
{
	/**
	 * Wrapper koji sadrzi podatke o studentima i odabranim elementima studija.
	 */
	protected DiplStudIzborGlavaWrapper diplStudIzborGlava;

	/**
	 * Konstruktor - stvara novu formu.
	 *
	 * @param frame
	 *            referenca na {@link FormFrame} u kojoj se smjestava forma.
	 */
	public DiplStudIzborGlavaListaForm (FormFrame frame)
	{
		super(frame);

		// Runs before setDefaultFormFields so that diplStudIzborGlava is assigned when the columns
		// dereference it.
		setDefaultWrapper();

		setDefaultFormFields();

		addToForm();
	}

	/**
	 * Postavlja wrapper na zeljene vrijednosti.
	 *
	 */
	public void setDefaultWrapper()
	{
		RowWrapperExpandConstraint	rwec = new RowWrapperExpandConstraint();
		// Pipe-separated paths: the root wrapper, its smjer/orgJed chain and stud. These are
		// exactly the relations that the fetch fields and columns below reach.
		rwec.setAttachPattern("/diplStudIzborGlava"
							  + "|/diplStudIzborGlava/smjer/orgJed"
							  + "|/diplStudIzborGlava/stud"
							  );

		// The constraint is passed at construction, before any sub-wrapper is read.
		this.setWrapper(this.diplStudIzborGlava = new DiplStudIzborGlavaWrapper(rwec));

		// Besides the main wrapper, fetches OIB and the names from stud, and the unit and element
		// names from smjer. JMBAG, sifVU and sifSmjer come from the main wrapper itself.
		this.setFetchFields(new Object[] {this.diplStudIzborGlava,
										  this.diplStudIzborGlava.stud.OIB,
										  this.diplStudIzborGlava.stud.imeStud,
										  this.diplStudIzborGlava.stud.prezStud,
										  this.diplStudIzborGlava.smjer.orgJed.nazOrgJed,
										  this.diplStudIzborGlava.smjer.nazSmjer});

		this.diplStudIzborGlava.setDefaultOrderBy();
	}

	/**
	 * Postavlja default form fields.
	 */
	public void setDefaultFormFields()
	{
		FormField	sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
		this.addFormField(sifVUFF, this. diplStudIzborGlava.sifVU);

		FormField	nazVUFF = new TextFormField("F.nazVU", "Naziv visokog učilišta", "", 26, this);
		// The unit name is reached through smjer.orgJed and, unlike the other columns, is
		// registered with false.
		this.addFormField(nazVUFF, this.diplStudIzborGlava.smjer.orgJed.nazOrgJed, false);

		FormField	sifSmjerFF = new TextFormField("F.sifSmjer", "Element strukt. studija", "", 4, this);
		this.addFormField(sifSmjerFF, this. diplStudIzborGlava.sifSmjer);

		FormField	nazSmjerFF = new TextFormField("F.nazSmjer", "Naziv elementa strukt. studija", "", 26, this);
		this.addFormField(nazSmjerFF, this.diplStudIzborGlava.smjer.nazSmjer);

		FormField	JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 15, this);
		this.addFormField(JMBAGFF, this. diplStudIzborGlava.JMBAG);

		FormField	oibFF = new TextFormField("F.OIB", "OIB", "", 15, this);
		this.addFormField(oibFF, this. diplStudIzborGlava.stud.OIB);

		FormField	imeStudFF = new TextFormField("F.imeStud", "Ime studenta", "", 20, this);
		this.addFormField(imeStudFF, this. diplStudIzborGlava.stud.imeStud);

		FormField	prezStudFF = new TextFormField("F.prezStud", "Prezime studenta", "", 20, this);
		this.addFormField(prezStudFF, this. diplStudIzborGlava.stud.prezStud);

		// values2 and displayValues2 are paired by index, so both must keep six entries in the
		// same order; for example, the stored "3" is shown as "Treći". The "N" passed after them
		// is the stored value shown as "Ne".
		String[]	values2 = {"N", "1", "2", "3", "4", "5"};
		String[]	displayValues2 = {"Ne", "Prvi", "Drugi", "Treći", "Četvrti", "Peti"};
		FormField	paralelniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.paralelniStudij", "Paralelan studij", "", 4, values2, displayValues2, "N", false, this);
		this.addFormField(paralelniStudijFF, this. diplStudIzborGlava.paralelniStudij);
	}

}
