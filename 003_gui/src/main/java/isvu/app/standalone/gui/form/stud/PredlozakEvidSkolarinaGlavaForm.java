/*
 * Free form for the header of a tuition template, keyed by institution (sifVU) and academic year,
 * which also shows the institution's name and the name of its generic institution. Both query and
 * insert prefill the institution from Globals.temUstanova through postaviTemUstanovu. Insert also
 * fills the current academic year and its second half. The key fields cannot be changed on update,
 * and afterFieldInput keeps akGodina2 one above akGodina while the year field has focus.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.IsvuFunctions;
import isvu.db.wrapper.stud.PredlozakEvidSkolarinaGlavaWrapper;

/**
 * Zaglavlje predloška za školarine: visoko učilište i akademska godina. Brojevi rata na koje se
 * školarina te godine smije podijeliti unose se u listi okvira.
 */
public class PredlozakEvidSkolarinaGlavaForm extends FreeForm {

	protected PredlozakEvidSkolarinaGlavaWrapper predlozakEvidSkolarinaGlava;

	public PredlozakEvidSkolarinaGlavaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	/**
	 * The attach pattern reaches orgJed and its genOrgJed, so both names bound below load with the
	 * header; rows sort by institution ascending, then newest year first.
	 */
	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/predlozakEvidSkolarinaGlava/orgJed/genOrgJed");
		setWrapper(predlozakEvidSkolarinaGlava = new PredlozakEvidSkolarinaGlavaWrapper(rwec));
		predlozakEvidSkolarinaGlava.setOrderBy(
				new WrapperField[] { predlozakEvidSkolarinaGlava.sifVU, predlozakEvidSkolarinaGlava.akGodina },
				new String[] { "ASC", "DESC" });
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
		addFormField(sifVUFF, predlozakEvidSkolarinaGlava.sifVU);
		sifVUFF.setDefaultToolTip("Šifra");

		FormField nazVUFF = new TextFormField("F.nazVU", "", "", 28, this);
		addFormField(nazVUFF, predlozakEvidSkolarinaGlava.orgJed.nazOrgJed);
		nazVUFF.setDefaultToolTip("Naziv");
		nazVUFF.setUserDefinedReportLongName("Naziv VU");

		FormField orgJedNazGenOrgJedFF = new TextFormField("F.orgJedNazGenOrgJed", "", "", 16, this);
		addFormField(orgJedNazGenOrgJedFF, predlozakEvidSkolarinaGlava.orgJed.genOrgJed.nazOrgJed);
		orgJedNazGenOrgJedFF.setDefaultToolTip("Naziv generičkog VU");
		orgJedNazGenOrgJedFF.setUserDefinedReportLongName("Naziv generičkog VU");
		simpleLayoutAddNewline();

		FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(akGodinaFF, predlozakEvidSkolarinaGlava.akGodina);

		FormField akGodina2FF = new TextFormField("F.akGodina2", "/", "", 4, this);
		addFormField(akGodina2FF, predlozakEvidSkolarinaGlava.akGodina2);
		akGodina2FF.setUserDefinedReportLongName("");

		// ključ zaglavlja mijenja se samo unosom novog predloška
		sifVUFF.setUpdateEnabled(false);
		akGodinaFF.setUpdateEnabled(false);
	}

	/** Upit počinje od tekuće ustanove. */
	@Override
	public void beforeQuery() {
		postaviTemUstanovu();
		moveFocus(getFormField("F.akGodina"));
	}

	/** Novi predložak: tekuća ustanova i tekuća akademska godina. */
	@Override
	public void beforeInsert() {
		// The orgJed check node is off only while the institution and year are written in by code,
		// and is switched back on after wrapperToForm; leaving it disabled would skip that check
		// for the rest of the insert.
		disableCheckAreaNode("/predlozakEvidSkolarinaGlava/orgJed");
		postaviTemUstanovu();
		// If the current academic year of the institution is N, the fields get N and N + 1.
		int godina = IsvuFunctions.getAktAkGodina(Globals.temUstanova.sifOrgJed.getIntValue());
		setValue(getFormField("F.akGodina"), godina);
		setValue(getFormField("F.akGodina2"), godina + 1);
		wrapperToForm();
		enableCheckAreaNode("/predlozakEvidSkolarinaGlava/orgJed");
		moveFocus(getFormField("F.akGodina"));
	}

	/**
	 * Copies the code and both names from the global current institution, then calls wrapperToForm
	 * so they show; beforeQuery and beforeInsert both use it.
	 */
	private void postaviTemUstanovu() {
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		setValue(getFormField("F.nazVU"), Globals.temUstanova.nazOrgJed);
		setValue(getFormField("F.orgJedNazGenOrgJed"), Globals.temUstanova.genOrgJed.nazOrgJed);
		wrapperToForm();
	}

	/** Drugi dio akademske godine slijedi upisanu godinu. */
	public void afterFieldInput() {
		// Runs only when F.akGodina has focus and holds a value: entering year Y sets akGodina2 to
		// Y + 1, while an empty year leaves akGodina2 as it was.
		if (isFocusedField("F.akGodina") && !predlozakEvidSkolarinaGlava.akGodina.isNull())
			setValue(getFormField("F.akGodina2"), predlozakEvidSkolarinaGlava.akGodina.getIntValue() + 1);
	}
}
