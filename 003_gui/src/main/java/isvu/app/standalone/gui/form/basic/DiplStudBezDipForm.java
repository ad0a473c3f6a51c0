/*
 * Edit form for a graduate who has no diploma yet, keyed by JMBAG, institution and parallel-study
 * number, with study direction, completion date and diploma number. The wrapper is created with
 * its no-argument constructor. The fetch list adds the related studStudijVU and smjer wrappers so
 * the rights end date and the direction's abbreviation and name appear next to the record's own
 * fields. Fields are arranged in four rows, and simpleLayoutAddSpaces(3) separates fields that
 * share a row.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.DiplStudBezDipWrapper;

/**
 * Forma diplomiranog studenta bez diplome (studij, element strukture, datum završetka i broj
 * diplome).
 */
public class DiplStudBezDipForm extends FreeForm {

	protected DiplStudBezDipWrapper diplStudBezDip;

	public DiplStudBezDipForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(diplStudBezDip = new DiplStudBezDipWrapper());
		diplStudBezDip.setDefaultOrderBy();
		// studStudijVU and smjer are fetched with the record because datPravaDo, kratSmjer and
		// nazSmjer below are bound to them.
		setFetchFields(new Object[] { diplStudBezDip, diplStudBezDip.studStudijVU, diplStudBezDip.smjer });
	}

	public void setDefaultFormFields() {
		FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 10, this);
		addFormField(JMBAGFF, diplStudBezDip.JMBAG);
		simpleLayoutAddNewline();

		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
		addFormField(sifVUFF, diplStudBezDip.sifVU);
		simpleLayoutAddSpaces(3);
		FormField paralelniStudijFF = new TextFormField("F.paralelniStudij", "Paralelni studij", "", 2, this);
		addFormField(paralelniStudijFF, diplStudBezDip.paralelniStudij);
		simpleLayoutAddSpaces(3);
		FormField studStudijVUDatPravaDoFF = new TextFormField("F.studStudijVUDatPravaDo", "Studentska prava na studiju do", "", 10, this);
		addFormField(studStudijVUDatPravaDoFF, diplStudBezDip.studStudijVU.datPravaDo);
		simpleLayoutAddNewline();

		// The code field and the two unlabelled fields after it form one row and are told apart
		// only by their tooltips.
		FormField sifSmjerFF = new TextFormField("F.sifSmjer", "Smjer", "", 4, this);
		addFormField(sifSmjerFF, diplStudBezDip.sifSmjer);
		sifSmjerFF.setDefaultToolTip("Šifra");
		FormField smjerKratSmjerFF = new TextFormField("F.smjerKratSmjer", "", "", 10, this);
		addFormField(smjerKratSmjerFF, diplStudBezDip.smjer.kratSmjer);
		smjerKratSmjerFF.setDefaultToolTip("Kratica");
		FormField smjerNazSmjerFF = new TextFormField("F.smjerNazSmjer", "", "", 40, this);
		addFormField(smjerNazSmjerFF, diplStudBezDip.smjer.nazSmjer);
		smjerNazSmjerFF.setDefaultToolTip("Naziv");
		simpleLayoutAddNewline();

		FormField datumZavrsetakFF = new TextFormField("F.datumZavrsetak", "Datum završetka studija", "", 10, this);
		addFormField(datumZavrsetakFF, diplStudBezDip.datumZavrsetak);
		simpleLayoutAddSpaces(3);
		FormField brDiplomaFF = new TextFormField("F.brDiploma", "Broj diplome", "", 12, this);
		addFormField(brDiplomaFF, diplStudBezDip.brDiploma);
		simpleLayoutAddNewline();
	}
}
