/*
 * Builds a free-layout data form for one wrapper row type. It binds a text field or combo box to
 * each column of the wrapper, and to columns of the related osobaUst, smjer and duznost records
 * reached through it. The constructor fixes the order: the wrapper is created and given its
 * default ordering, then every field is bound against that same instance, and addToForm comes
 * last. The obavljaDuznostSmjer field is the shared state; setDefaultWrapper fills it and
 * setDefaultFormFields reads it.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.ObavljaDuznostSmjerWrapper;

/**
 * ObavljaDuznostSmjer Form
 * 
 */
public class ObavljaDuznostSmjerForm extends FreeForm {

	/**
	 * Holds the same object that is passed to setWrapper, typed so setDefaultFormFields can reach
	 * the columns and nested related wrappers directly. It stays null until setDefaultWrapper
	 * runs.
	 */
	protected ObavljaDuznostSmjerWrapper obavljaDuznostSmjer;

	/**
	 * Constructor for ObavljaDuznostSmjer Form
	 * 
	 * @param frame ObavljaDuznostSmjer FormFrame that contains this Form
	 */
	public ObavljaDuznostSmjerForm(FormFrame frame) {
		super(frame);

		// Must run before setDefaultFormFields, which dereferences obavljaDuznostSmjer. Swapping
		// the two calls would throw a NullPointerException at the first addFormField.
		setDefaultWrapper();
		setDefaultFormFields();
		// Called only after every field has been registered through addFormField.
		addToForm();
	}

	/**
	 * Sets obavljaDuznostSmjer wrapper for this form and applies a default order
	 */
	public void setDefaultWrapper() {
		// The assignment inside the argument keeps the typed field and the form's wrapper on one
		// instance, so the default order set on the next line applies to the wrapper the form
		// actually uses.
		setWrapper(obavljaDuznostSmjer = new ObavljaDuznostSmjerWrapper());
		obavljaDuznostSmjer.setDefaultOrderBy();
	}

	/**
	 * Creates form fields for every field from ObavljaDuznostSmjer wrapper
	 */
	public void setDefaultFormFields() {
		// Each field follows one pattern: create the control with its identifier, label, a third
		// text and a numeric argument, bind it to one wrapper column with addFormField, then call
		// simpleLayoutAddNewline so the next control starts a new row.
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko u\u010dili\u0161te", "", 4, this);
		addFormField(sifVUFF, obavljaDuznostSmjer.sifVU);
		simpleLayoutAddNewline();

		FormField osobaUstSifOrgJedFF = new TextFormField("F.osobaUstSifOrgJed", "Ustrojstvena jedinica", "", 4, this);
		// This field and the next five read columns of the related osobaUst record through the
		// nested wrapper, not columns of the row itself.
		addFormField(osobaUstSifOrgJedFF, obavljaDuznostSmjer.osobaUst.sifOrgJed);
		simpleLayoutAddNewline();

		FormField osobaUstStatOsobaUstFF = new TextFormField("F.osobaUstStatOsobaUst", "Status", "", 2, this);
		addFormField(osobaUstStatOsobaUstFF, obavljaDuznostSmjer.osobaUst.statOsobaUst);
		simpleLayoutAddNewline();

		FormField osobaUstAktivnaFF = new TextFormField("F.osobaUstAktivna", "Aktivna", "", 2, this);
		addFormField(osobaUstAktivnaFF, obavljaDuznostSmjer.osobaUst.aktivna);
		simpleLayoutAddNewline();

		FormField osobaUstDatVrijediDoFF = new TextFormField("F.osobaUstDatVrijediDo", "Datum do kada vrijedi", "", 7,
				this);
		addFormField(osobaUstDatVrijediDoFF, obavljaDuznostSmjer.osobaUst.datVrijediDo);
		simpleLayoutAddNewline();

		FormField osobaUstTelOsobaUstFF = new TextFormField("F.osobaUstTelOsobaUst", "Telefonski broj", "", 15, this);
		addFormField(osobaUstTelOsobaUstFF, obavljaDuznostSmjer.osobaUst.telOsobaUst);
		simpleLayoutAddNewline();

		// The label is empty and no tooltip is set, so the shown code gives this field no caption.
		FormField osobaUstEmailOsobaUstFF = new TextFormField("F.osobaUstEmailOsobaUst", "", "", 22, this);
		addFormField(osobaUstEmailOsobaUstFF, obavljaDuznostSmjer.osobaUst.emailOsobaUst);
		simpleLayoutAddNewline();

		FormField osobaUstUrlOsobaUstFF = new TextFormField("F.osobaUstUrlOsobaUst", "Url", "", 30, this);
		addFormField(osobaUstUrlOsobaUstFF, obavljaDuznostSmjer.osobaUst.urlOsobaUst);
		simpleLayoutAddNewline();

		FormField sifSmjerFF = new TextFormField("F.sifSmjer", "Smjer", "", 4, this);
		addFormField(sifSmjerFF, obavljaDuznostSmjer.sifSmjer);
		simpleLayoutAddNewline();

		FormField smjerKratSmjerFF = new TextFormField("F.smjerKratSmjer", "Kratica", "", 10, this);
		addFormField(smjerKratSmjerFF, obavljaDuznostSmjer.smjer.kratSmjer);
		simpleLayoutAddNewline();

		FormField smjerSifTipSmjerFF = new TextFormField("F.smjerSifTipSmjer", "Tip", "", 2, this);
		addFormField(smjerSifTipSmjerFF, obavljaDuznostSmjer.smjer.sifTipSmjer);
		simpleLayoutAddNewline();

		// No newline follows this field or the next one, so sifRazStudij, nazRazStudij and
		// nazVrStudij share one row until the newline after nazVrStudij. Their tooltips describe
		// fields whose labels are short or empty.
		FormField sifRazStudijFF = new TextFormField("F.sifRazStudij", "Razina studija", "", 2, this);
		addFormField(sifRazStudijFF, obavljaDuznostSmjer.smjer.sifRazStudij);
		sifRazStudijFF.setDefaultToolTip("\u0160ifra razine studija");

		FormField nazRazStudijFF = new TextFormField("F.nazRazStudij", "", "", 8, this);
		addFormField(nazRazStudijFF, obavljaDuznostSmjer.smjer.razStudij.nazRazStudij);
		nazRazStudijFF.setDefaultToolTip("Naziv razine studija");

		FormField nazVrStudijFF = new TextFormField("F.nazVrStudij", "", "", 7, this);
		// The path goes three levels down, smjer to razStudij to vrStudij, so this binding relies
		// on every wrapper along that chain.
		addFormField(nazVrStudijFF, obavljaDuznostSmjer.smjer.razStudij.vrStudij.nazVrStudij);
		nazVrStudijFF.setDefaultToolTip("Naziv vrste studija");
		simpleLayoutAddNewline();

		FormField smjerNacinIzvedbeFF = new TextFormField("F.smjerNacinIzvedbe", "Na\u010din izvedbe", "", 2, this);
		addFormField(smjerNacinIzvedbeFF, obavljaDuznostSmjer.smjer.nacinIzvedbe);
		simpleLayoutAddNewline();

		FormField smjerSifNadSmjerFF = new TextFormField("F.smjerSifNadSmjer", "Nadre\u0111eni element", "", 4, this);
		addFormField(smjerSifNadSmjerFF, obavljaDuznostSmjer.smjer.sifNadSmjer);
		simpleLayoutAddNewline();

		FormField smjerOznElUstNastFF = new TextFormField("F.smjerOznElUstNast", "Izvodi se u", "", 2, this);
		addFormField(smjerOznElUstNastFF, obavljaDuznostSmjer.smjer.oznElUstNast);
		simpleLayoutAddNewline();

		// The third text argument is filled only here and on the next field, adding wording after
		// the short label.
		FormField smjerTrajeElUstNastFF = new TextFormField("F.smjerTrajeElUstNast", "Traje",
				"elementa ustroja nastave", 2, this);
		addFormField(smjerTrajeElUstNastFF, obavljaDuznostSmjer.smjer.trajeElUstNast);
		simpleLayoutAddNewline();

		FormField smjerBrElUpisPodFF = new TextFormField(
				"F.smjerBrElUpisPod", "Nakon", "semest(a)ra se upisuju podre\u0111eni elementi", 2, this);
		addFormField(smjerBrElUpisPodFF, obavljaDuznostSmjer.smjer.brElUpisPod);
		simpleLayoutAddNewline();

		FormField smjerSifStrucniNazivFF = new TextFormField("F.smjerSifStrucniNaziv", "Stru\u010dni naziv", "", 4,
				this);
		addFormField(smjerSifStrucniNazivFF, obavljaDuznostSmjer.smjer.sifStrucniNaziv);
		simpleLayoutAddNewline();

		// Stored values and display texts pair by position, so a stored "2" shows as Da and "1" as
		// Ne. The factory also receives "1", one of the stored values, right after the display
		// texts.
		String val21[] = { "2", "1" };
		String dispValDaNe[] = { "Da", "Ne" };
		FormField smjerUpisParalelnogESSFF = ComboBoxFormFieldFactory.createComboBoxFormField(
				"F.smjerUpisParalelnogESS", "Upisuje se paralelno s drugim elementom", "", 2, val21,
				dispValDaNe, "1", false, this);
		addFormField(smjerUpisParalelnogESSFF, obavljaDuznostSmjer.smjer.upisParalelnogESS);
		simpleLayoutAddNewline();

		FormField smjerAkGodinaOdFF = new TextFormField("F.smjerAkGodinaOd", "Vrijedi od akademske godine", "", 4,
				this);
		addFormField(smjerAkGodinaOdFF, obavljaDuznostSmjer.smjer.akGodinaOd);
		simpleLayoutAddNewline();

		FormField smjerAkGodinaDoFF = new TextFormField("F.smjerAkGodinaDo", "Vrijedi do akademske godine", "", 4, this);
		addFormField(smjerAkGodinaDoFF, obavljaDuznostSmjer.smjer.akGodinaDo);
		simpleLayoutAddNewline();

		FormField smjerIspisujeSeFF = new TextFormField("F.smjerIspisujeSe", "", "", 2, this);
		addFormField(smjerIspisujeSeFF, obavljaDuznostSmjer.smjer.ispisujeSe);
		simpleLayoutAddNewline();

		FormField smjerPostojiDiplZavIspitFF = new TextFormField("F.smjerPostojiDiplZavIspit", "Zavr\u0161ni rad", "",
				2, this);
		addFormField(smjerPostojiDiplZavIspitFF, obavljaDuznostSmjer.smjer.postojiDiplZavIspit);
		simpleLayoutAddNewline();

		FormField smjerZavUkupnoECTSBodFF = new TextFormField("F.smjerZavUkupnoECTSBod", "Ukupno ESCT bodova", "", 4,
				this);
		addFormField(smjerZavUkupnoECTSBodFF, obavljaDuznostSmjer.smjer.zavUkupnoECTSBod);
		simpleLayoutAddNewline();

		FormField smjerZavECTSOdAkGodinaFF = new TextFormField("F.smjerZavECTSOdAkGodina", "", "", 4, this);
		addFormField(smjerZavECTSOdAkGodinaFF, obavljaDuznostSmjer.smjer.zavECTSOdAkGodina);
		simpleLayoutAddNewline();

		FormField smjerNazSmjerFF = new TextFormField("F.smjerNazSmjer", "", "", 30, this);
		addFormField(smjerNazSmjerFF, obavljaDuznostSmjer.smjer.nazSmjer);
		simpleLayoutAddNewline();

		// Back to the row's own columns, oznOsoba and sifDuznost, followed by two name columns
		// from the related duznost record.
		FormField oznOsobaFF = new TextFormField("F.oznOsoba", "Osoba", "", 4, this);
		addFormField(oznOsobaFF, obavljaDuznostSmjer.oznOsoba);
		simpleLayoutAddNewline();

		FormField sifDuznostFF = new TextFormField("F.sifDuznost", "Du\u017enost", "", 3, this);
		addFormField(sifDuznostFF, obavljaDuznostSmjer.sifDuznost);
		simpleLayoutAddNewline();

		FormField duznostNazDuznostMFF = new TextFormField("F.duznostNazDuznostM", "Puni naziv du\u017enosti", "", 30,
				this);
		addFormField(duznostNazDuznostMFF, obavljaDuznostSmjer.duznost.nazDuznostM);
		simpleLayoutAddNewline();

		FormField duznostKratNazDuznostMFF = new TextFormField("F.duznostKratNazDuznostM", "Kratki naziv du\u017enosti",
				"", 22, this);
		addFormField(duznostKratNazDuznostMFF, obavljaDuznostSmjer.duznost.kratNazDuznostM);
		simpleLayoutAddNewline();

		// The date range closes the form; the last field also ends with a newline, like the
		// others.
		FormField datumOdFF = new TextFormField("F.datumOd", "Datum od", "", 7, this);
		addFormField(datumOdFF, obavljaDuznostSmjer.datumOd);
		simpleLayoutAddNewline();

		FormField datumDoFF = new TextFormField("F.datumDo", "Datum do", "", 7, this);
		addFormField(datumDoFF, obavljaDuznostSmjer.datumDo);
		simpleLayoutAddNewline();

	}
}
