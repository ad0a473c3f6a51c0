/*
 * Grid of assessments for one course offering. The first four columns carry the offering key and
 * are added with the false, true flags; the remaining columns describe each assessment.
 */
package isvu.app.standalone.gui.form.kontpracenje;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.kontpracenje.ProvjeraKPWrapper;

/**
 * Provjere znanja kontinuiranog praćenja izvedbe predmeta: vrsta provjere, redni broj provjere te
 * vrste i redni broj održavanja, naziv, prijavljuju li se studenti na provjeru sami (explPrijava) i
 * raspoređuje li ih nastavnik (nastavnikZaRasp). Ključ izvedbe puni veza s glavom okvira.
 */
public class ProvjeraKP2ListaForm extends GridForm {

	protected ProvjeraKPWrapper provjeraKP;

	public ProvjeraKP2ListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(provjeraKP = new ProvjeraKPWrapper("provjeraKP", null, null, null, null));
		// Sorting by kind, then assessment number, then sitting number keeps the sittings of one
		// assessment together.
		provjeraKP.setOrderBy(new WrapperField[] { provjeraKP.sifVrProvjera, provjeraKP.rbrVrProvjera,
				provjeraKP.rbrOdrzProvjera });
		// Only the wrapper itself is fetched, because this list adds no computed columns.
		setFetchFields(new Object[] { provjeraKP });
	}

	public void setDefaultFormFields() {
		// Predmet, Ak. godina, Izvedba and Semestar share this flag pair, which sets them apart
		// from the assessment's own columns below.
		addFormField(new TextFormField("F.sifPred", "Predmet", "", 6, this), provjeraKP.sifPred, false, true);
		addFormField(new TextFormField("F.akGodina", "Ak. godina", "", 4, this), provjeraKP.akGodina, false, true);
		addFormField(new TextFormField("F.rbrIzvedba", "Izvedba", "", 3, this), provjeraKP.rbrIzvedba, false, true);
		addFormField(new TextFormField("F.rbrElUstNast", "Semestar", "", 2, this), provjeraKP.rbrElUstNast, false, true);
		addFormField(new TextFormField("F.sifVrProvjera", "Vrsta", "Šifra vrste provjere", 3, this),
				provjeraKP.sifVrProvjera);
		addFormField(new TextFormField("F.rbrVrProvjera", "Rbr. provjere", "", 3, this), provjeraKP.rbrVrProvjera);
		addFormField(new TextFormField("F.rbrOdrzProvjera", "Rbr. održavanja", "", 3, this), provjeraKP.rbrOdrzProvjera);
		addFormField(new TextFormField("F.nazProvjera", "Naziv provjere", "", 30, this), provjeraKP.nazProvjera);
		// Both switches store D or N, shown as Da or Ne; explPrijava starts at N.
		addFormField(ComboBoxFormFieldFactory.createComboBoxFormField("F.explPrijava", "Prijava studenata", "", 3,
				new String[] { "D", "N" }, new String[] { "Da", "Ne" }, "N", true, this), provjeraKP.explPrijava);
		// nastavnikZaRasp starts at D, making it the only switch here that defaults to Da.
		addFormField(ComboBoxFormFieldFactory.createComboBoxFormField("F.nastavnikZaRasp", "Raspoređuje nastavnik", "", 3,
				new String[] { "D", "N" }, new String[] { "Da", "Ne" }, "D", true, this), provjeraKP.nastavnikZaRasp);
	}
}
