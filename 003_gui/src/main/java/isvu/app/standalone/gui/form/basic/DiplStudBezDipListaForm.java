/*
 * Builds a grid form listing graduated students without a diploma. The constructor creates the
 * DiplStudBezDipWrapper and sets its default order and fetch fields, then binds one text column
 * per attribute and finally calls addToForm. The wrapper field is shared state between the two
 * setup methods, so setDefaultWrapper must run before setDefaultFormFields.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.DiplStudBezDipWrapper;

/**
 * <b>Forma za listu diplomiranih studenata bez diplome.</b>
 *
 * Podaci se prikazuju tablično, u obliku matrice polja.
 */

public class DiplStudBezDipListaForm extends GridForm
{
	/**
	 * Wrapper koji sadrzi podatke o diplomiranim studentima bez diplome.
	 */
	protected DiplStudBezDipWrapper diplStudBezDip;

	/**
	 * Konstruktor - stvara novu formu.
	 *
	 * @param frame
	 *            referenca na {@link FormFrame} u kojoj se smjestava forma.
	 */
	public DiplStudBezDipListaForm (FormFrame frame)
	{
		super(frame);

		// Must come before setDefaultFormFields, which dereferences diplStudBezDip and would throw
		// a NullPointerException while the field is still null.
		setDefaultWrapper();

		setDefaultFormFields();

		// Runs last, after setDefaultFormFields has registered every column.
		addToForm();
	}

	/**
	 * Postavlja wrapper na zeljene vrijednosti.
	 *
	 */
	public void setDefaultWrapper()
	{
		this.setWrapper(this.diplStudBezDip = new DiplStudBezDipWrapper());

		this.diplStudBezDip.setDefaultOrderBy();

		// Besides the main wrapper, fetches its studStudijVU and smjer sub-wrappers, which the
		// datPravaDo and kratSmjer columns below read.
		this.setFetchFields(new Object[] {this.diplStudBezDip,
										  this.diplStudBezDip.studStudijVU,
										  this.diplStudBezDip.smjer});
	}

	/**
	 * Postavlja default form fields.
	 */
	public void setDefaultFormFields()
	{
		FormField	JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 7, this);
		this.addFormField(JMBAGFF, this.diplStudBezDip.JMBAG);

		FormField	sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
		this.addFormField(sifVUFF, this.diplStudBezDip.sifVU);

		FormField	paralelniStudijFF = new TextFormField("F.paralelniStudij", "Paralelni studij", "", 2, this);
		this.addFormField(paralelniStudijFF, this.diplStudBezDip.paralelniStudij);

		FormField	studStudijVUDatPravaDoFF = new TextFormField("F.studStudijVUDatPravaDo", "Studentska prava na studiju do", "", 7, this);
		this.addFormField(studStudijVUDatPravaDoFF, this.diplStudBezDip.studStudijVU.datPravaDo);

		FormField	sifSmjerFF = new TextFormField("F.sifSmjer", "Smjer", "", 4, this);
		this.addFormField(sifSmjerFF, this.diplStudBezDip.sifSmjer);

		FormField	smjerKratSmjerFF = new TextFormField("F.smjerKratSmjer", "Kratica", "", 10, this);
		this.addFormField(smjerKratSmjerFF, this.diplStudBezDip.smjer.kratSmjer);

		FormField	datumZavrsetakFF = new TextFormField("F.datumZavrsetak", "Datum završetka studija", "", 7, this);
		this.addFormField(datumZavrsetakFF, this.diplStudBezDip.datumZavrsetak);

		FormField	brDiplomaFF = new TextFormField("F.brDiploma", "Broj diplome", "", 10, this);
		// This is the only column here registered with the extra false argument, which
		// addFormField interprets.
		this.addFormField(brDiplomaFF, this.diplStudBezDip.brDiploma, false);
	}

}
