/*
 * Grid of subject components that limit one survey calendar entry. The calendar key columns are
 * filled from the parent form, and a subject is entered by code, execution ordinal and component
 * ordinal. The subject name is a subquery field on pred keyed by sifPred. The three student-count
 * columns are kept as members so that addOrRemoveFields, run at the end of the constructor, can
 * hide or show each one by its own wrapper flag.
 */
package isvu.app.standalone.gui.form.anketa;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.anketa.PredKalendarAnketaWrapper;

/**
 * Komponente predmeta na koje je ograničen kalendar ankete (predKalendarAnketa). Uz predmet se po
 * izboru korisnika prikazuju broj studenata koji su upisali komponentu, broj onih koji joj smiju
 * pristupiti anketi i broj onih koji su anketi pristupili (zastavice PRIKAZI_* omotača;
 * {@link #addOrRemoveFields()} usklađuje stupce s njima).
 */
public class PredKalendarAnketaListaForm extends GridForm {

	/**
	 * This wrapper supplies both the key columns and the three count columns bound below.
	 */
	protected PredKalendarAnketaWrapper predKalendarAnketa;

	protected CharField nazPred;

	private FormField ukupnoUpisaloFF;
	private FormField mozePristupitiFF;
	private FormField pristupioFF;

	public PredKalendarAnketaListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		// Runs after addToForm, so the three count fields exist on the form before their
		// visibility is set.
		addOrRemoveFields();
	}

	public void setDefaultWrapper() {
		setWrapper(predKalendarAnketa = new PredKalendarAnketaWrapper("predKalendarAnketa", null, null, null, null));
		nazPred = new CharField(predKalendarAnketa, "nazPred", "Naziv predmeta", "", 60, 0, true, true);
		// Correlated with the row's sifPred.
		nazPred.setSqlExpressionSubquery("(SELECT pred.nazPred FROM pred WHERE pred.sifPred = --table--.sifPred)");
		predKalendarAnketa.addWrapperField(nazPred);
		// Sorts rows by subject, then execution, then component, so the components of one
		// execution stay together.
		predKalendarAnketa.setOrderBy(new WrapperField[] { predKalendarAnketa.sifPred, predKalendarAnketa.rbrIzvedba,
				predKalendarAnketa.rbrKompIzvPred });
		setFetchFields(new Object[] { predKalendarAnketa, nazPred });
	}

	public void setDefaultFormFields() {
		// ključ kalendara (puni ga veza s glavnom formom)
		addFormField(new TextFormField("F.sifVU", "Ustanova", "", 6, this), predKalendarAnketa.sifVU, false, true);
		addFormField(new TextFormField("F.sifAnketa", "Anketa", "", 6, this), predKalendarAnketa.sifAnketa, false, true);
		addFormField(new TextFormField("F.akGodina", "Ak. godina", "", 4, this), predKalendarAnketa.akGodina, false, true);
		addFormField(new TextFormField("F.oznElUstNast", "Element", "", 1, this), predKalendarAnketa.oznElUstNast, false,
				true);
		// The wrapper names this field rbrELUstNast, with a capital L, unlike the other forms'
		// rbrElUstNast.
		addFormField(new TextFormField("F.rbrElUstNast", "Rbr.", "", 2, this), predKalendarAnketa.rbrELUstNast, false,
				true);

		addFormField(new TextFormField("F.sifPred", "Predmet", "Šifra predmeta", 6, this), predKalendarAnketa.sifPred);
		addFormField(new TextFormField("F.nazPred", "Naziv predmeta", "", 40, this), nazPred, true, false);
		addFormField(new TextFormField("F.rbrIzvedba", "Izvedba", "Redni broj izvedbe predmeta", 3, this),
				predKalendarAnketa.rbrIzvedba);
		addFormField(new TextFormField("F.rbrKompIzvPred", "Komponenta", "Redni broj komponente izvedbe predmeta", 3,
				this), predKalendarAnketa.rbrKompIzvPred);

		// Bound with true, false like nazPred, and stored in a member because addOrRemoveFields
		// toggles it later.
		ukupnoUpisaloFF = new TextFormField("F.ukupnoUpisaloKIPZaAnketa", "Upisalo studenata", "", 6, this);
		addFormField(ukupnoUpisaloFF, predKalendarAnketa.ukupnoUpisaloKIPZaAnketa, true, false);
		mozePristupitiFF = new TextFormField("F.brStudMozePristupitiAnketa", "Može pristupiti", "", 6, this);
		addFormField(mozePristupitiFF, predKalendarAnketa.brStudMozePristupitiAnketa, true, false);
		pristupioFF = new TextFormField("F.brStudPristupioAnketa", "Pristupilo", "", 6, this);
		addFormField(pristupioFF, predKalendarAnketa.brStudPristupioAnketa, true, false);
	}

	/**
	 * Prikazuje samo one stupce brojeva studenata čije su zastavice PRIKAZI_* omotača uključene
	 * (okvir prije toga zove handleCustomWrapperFields omotača, koji uključuje njihove podupite).
	 */
	public void addOrRemoveFields() {
		// Each field has its own flag, so any combination can be shown. For example, with only the
		// first flag on, only "Upisalo studenata" appears.
		setFormFieldVisibleFlag(new Object[] { ukupnoUpisaloFF },
				PredKalendarAnketaWrapper.PRIKAZI_UKUPNOUPISALOKIPZAANKETA);
		setFormFieldVisibleFlag(new Object[] { mozePristupitiFF },
				PredKalendarAnketaWrapper.PRIKAZI_BRSTUDMOZEPRISTUPITIANKETA);
		setFormFieldVisibleFlag(new Object[] { pristupioFF }, PredKalendarAnketaWrapper.PRIKAZI_BRSTUDPRISTUPIOANKETA);
	}
}
