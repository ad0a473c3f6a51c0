/*
 * Defines a grid form for diploma-student records. The constructor runs three steps in order:
 * setDefaultWrapper, then setDefaultFormFields, then addToForm. setDefaultWrapper builds a
 * DiplStudWrapper whose attach pattern pulls in related records, sets its default ordering and
 * lists the columns to fetch. setDefaultFormFields creates text and combo-box fields and binds
 * each one to a column of that wrapper. The order matters because every field binding reads
 * diplStud, which stays null until setDefaultWrapper has assigned it.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.CatalogComboBoxFormFieldHelper;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormField;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.DiplStudWrapper;

public class DiplStudListaForm extends GridForm {
	/**
	 * Shared by both setup methods: assigned in setDefaultWrapper and dereferenced by each
	 * addFormField call in setDefaultFormFields.
	 */
	protected DiplStudWrapper diplStud;

	public DiplStudListaForm(FormFrame frame) {
		super(frame);
		// Must come before setDefaultFormFields, otherwise diplStud is still null when the fields
		// are bound and the first binding throws a NullPointerException.
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	// namjesti koji ce se podaci dohvacati iz baze
	public void setDefaultWrapper() {

		// The expand constraint decides which related records are joined into each fetched
		// diploma-student row.
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();

		// Each pipe-separated path starts at /diplStud and names a chain of related records. The
		// nested wrapper fields read below follow the same chains, for example
		// studStudijVU.studVU.orgJed.nazOrgJed for the first path. A nested field whose chain is
		// not listed here has no path in this constraint.
		rwec
				.setAttachPattern("/diplStud/studStudijVU/studVU/orgJed|/diplStud/diplRok/smjer|/diplStud/studStudijVU/studVU/stud|/diplStud/osobaUst/osoba|/diplStud/osobaUst2/osoba|/diplStud/predZaDiplStud|/diplStud/ocjena|/diplStud/diplTemaPrijedlogSmjer/diplTema|/diplStud/jezik");
		// The wrapper is built from the constraint and then registered as the form's data source,
		// so setWrapper receives an already configured object.
		diplStud = new DiplStudWrapper(rwec);
		setWrapper(diplStud);

		// Ordering comes from the wrapper's own default, not from this form.
		diplStud.setDefaultOrderBy();

		// Mixes the record's own columns with columns from the joined records. Every wrapper field
		// that setDefaultFormFields binds also appears in this list, while datumDiplZadatak is
		// fetched without a form field of its own.
		setFetchFields(new Object[] {
		diplStud.sifVU, diplStud.sifSmjer,
				diplStud.datumDiplRok, diplStud.JMBAG,
				diplStud.paralelniStudij, diplStud.oznOsoba,
				diplStud.oznOsoba2, diplStud.ulogaOsoba2,
				diplStud.rbrTema,
				diplStud.sifPred,
				diplStud.rbrDiplZadatak, diplStud.datumDiplZadatak,
				diplStud.datumDodjelaTema, diplStud.datumPredajaRad,
				diplStud.sifOcjenaDiplRad, diplStud.napomenaDiplRad,
				diplStud.kratOcjenaDiplRadZaVU,
				diplStud.prosjekOcjenaZaStudij,
				diplStud.studStudijVU.studVU.orgJed.nazOrgJed,
				diplStud.diplRok.smjer.nazSmjer,
				diplStud.studStudijVU.studVU.stud.OIB,
				diplStud.studStudijVU.studVU.stud.imeStud,
				diplStud.studStudijVU.studVU.stud.prezStud,
				diplStud.osobaUst.osoba.imeOsoba,
				diplStud.osobaUst.osoba.prezOsoba,
				diplStud.osobaUst2.osoba.imeOsoba,
				diplStud.osobaUst2.osoba.prezOsoba,
				diplStud.diplTemaPrijedlogSmjer.diplTema.vrTema,
				diplStud.diplTemaPrijedlogSmjer.diplTema.naslovTema,
				diplStud.predZaDiplStud.kratPred,
				diplStud.predZaDiplStud.nazPred,

				diplStud.datZavrsetakStudij, diplStud.datPravaDo,
				diplStud.ukOcjenaStudij, diplStud.sifVrDokum,
				diplStud.brDokum, diplStud.oznJezikRad
		});
	}

	// odredi koja ce polja prikazati u formi
	public void setDefaultFormFields() {

		// Each field gets an identifier prefixed with "F." and a visible Croatian label. The
		// pattern is to create the field, then bind it to one wrapper column with addFormField.
		FormField sifVUFF = new TextFormField("F.sifVU",
				"Visoko učilište", "", 4, this);
		addFormField(sifVUFF, diplStud.sifVU);

		FormField nazVUFF = new TextFormField("F.nazVU",
				"Naziv visokog učilišta",
				"", 34, this);
		// Some bindings pass an extra boolean after the column. Here it is false, as for
		// naslovTema, kratPred and napomenaDiplRad.
		addFormField(nazVUFF, diplStud.studStudijVU.studVU.orgJed.nazOrgJed,
				false);

		FormField sifSmjerFF = new TextFormField("F.sifSmjer",
				"Element strukt. studija", "", 4, this);
		addFormField(sifSmjerFF, diplStud.sifSmjer);

		FormField nazSmjerFF = new TextFormField("F.nazSmjer",
				"Naziv elementa strukt. studija", "", 30, this);
		addFormField(nazSmjerFF, diplStud.diplRok.smjer.nazSmjer);

		FormField datumDiplRokFF = new TextFormField("F.datumDiplRok",
				"Datum roka", "", 7, this);
		addFormField(datumDiplRokFF, diplStud.datumDiplRok);

		FormField rbrDiplZadatakFF = new TextFormField("F.rbrDiplZadatak",
				"Rbr. zadatka", "", 15, this);
		addFormField(rbrDiplZadatakFF, diplStud.rbrDiplZadatak);

		FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 15, this);
		addFormField(JMBAGFF, diplStud.JMBAG);

		FormField oibFF = new TextFormField("F.OIB",
				"OIB studenta", "", 15, this);
		addFormField(oibFF, diplStud.studStudijVU.studVU.stud.OIB);

		FormField imeStudFF = new TextFormField("F.imeStud",
				"Ime studenta", "", 20, this);
		addFormField(imeStudFF, diplStud.studStudijVU.studVU.stud.imeStud);

		FormField prezStudFF = new TextFormField("F.prezStud",
				"Prezime studenta", "", 20, this);
		addFormField(prezStudFF, diplStud.studStudijVU.studVU.stud.prezStud);

		// The stored values and the display labels pair by index, so both arrays must stay the
		// same length and order. For example, a stored "3" shows as "Treći" and "N" shows as "Ne".
		final String values2[] = { "N", "1", "2", "3", "4", "5" };

		final String displayValues2[] = { "Ne", "Prvi", "Drugi", "Treći",
				"Četvrti", "Peti" };

		// "N" is passed as one of the listed stored values, together with the boolean false.
		FormField paralelniStudijFF = ComboBoxFormFieldFactory
				.createComboBoxFormField("F.paralelniStudij",
						"Paralelni studij", "", 4, values2, displayValues2,
						"N", false, this);
		addFormField(paralelniStudijFF, diplStud.paralelniStudij);

		FormField oznOsobaFF = new TextFormField("F.oznOsoba", "Mentor", "", 5, this);
		addFormField(oznOsobaFF, diplStud.oznOsoba);

		FormField imeOsobaFF = new TextFormField("F.imeOsoba", "Ime mentora",
				"", 7, this);
		addFormField(imeOsobaFF, diplStud.osobaUst.osoba.imeOsoba);

		FormField prezOsobaFF = new TextFormField("F.prezOsoba",
				"Prezime mentora", "", 7, this);
		addFormField(prezOsobaFF, diplStud.osobaUst.osoba.prezOsoba);

		FormField oznOsoba2FF = new TextFormField("F.oznOsoba2", "Mentor 2",
				"", 7, this);
		addFormField(oznOsoba2FF, diplStud.oznOsoba2);

		FormField imeOsoba2FF = new TextFormField("F.imeOsoba2",
				"Ime mentora 2", "", 15, this);
		// The tooltip tells users that the second person may be either a mentor or a komentor.
		imeOsoba2FF.setDefaultToolTip("Ime drugog mentora/komentora");
		addFormField(imeOsoba2FF, diplStud.osobaUst2.osoba.imeOsoba);

		FormField prezOsoba2FF = new TextFormField("F.prezOsoba2",
				"Prezime mentora 2", "", 20, this);
		prezOsoba2FF.setDefaultToolTip("Prezime drugog mentora/komentora");
		addFormField(prezOsoba2FF, diplStud.osobaUst2.osoba.prezOsoba);

		// Pairs by index: "M" is mentor, "K" is komentor and "S" is sumentor.
		final String ulogaOsoba2Values[] = { "M", "K", "S" };
		final String displayUlogaOsoba2[] = { "mentor", "komentor", "sumentor" };

		// Unlike the other combo boxes, this one passes "" (which matches none of the stored
		// values) and the boolean true.
		FormField ulogaOsoba2FF = ComboBoxFormFieldFactory
				.createComboBoxFormField("F.ulogaOsoba2", "Uloga mentora 2",
						"", 8, ulogaOsoba2Values, displayUlogaOsoba2, "", true,
						this);
		addFormField(ulogaOsoba2FF, diplStud.ulogaOsoba2);

		FormField rbrTemaFF = new TextFormField("F.rbrTema", "Rbr. teme", "", 2, this);
		addFormField(rbrTemaFF, diplStud.rbrTema);

		// "S" shows as Stručna and "Z" as Znanstvenoistraživačka. "S" is the value passed to the
		// factory below.
		final String vrTemaValues[] = { "S", "Z" };
		final String displayValues[] = { "Stručna", "Znanstvenoistraživačka" };

		FormField vrTemaFF = ComboBoxFormFieldFactory.createComboBoxFormField(
				"F.vrTema", "Vrsta teme", "", 12, vrTemaValues, displayValues,
				"S", false, this);
		// Bound to a column of the joined topic record reached through diplTemaPrijedlogSmjer, not
		// to a column of the diploma-student row itself.
		addFormField(vrTemaFF, diplStud.diplTemaPrijedlogSmjer.diplTema.vrTema);

		FormField naslovTemaFF = new TextFormField("F.naslovTema",
				"Naslov teme", "", 30, this);
		addFormField(naslovTemaFF,
				diplStud.diplTemaPrijedlogSmjer.diplTema.naslovTema, false);

		FormField datumDodjelaTemaFF = new TextFormField("F.datumDodjelaTema",
				"Datum dodjele teme", "", 7, this);
		addFormField(datumDodjelaTemaFF, diplStud.datumDodjelaTema);

		FormField sifPredFF = new TextFormField("F.sifPred",
				"Šifra predmeta", "", 4, this);
		addFormField(sifPredFF, diplStud.sifPred);

		FormField predKratPredFF = new TextFormField("F.predKratPred",
				"Kratica predmeta", "", 8, this);
		addFormField(predKratPredFF, diplStud.predZaDiplStud.kratPred, false);

		FormField predNazPredFF = new TextFormField("F.predNazPred",
				"Naziv predmeta", "", 26, this);
		addFormField(predNazPredFF, diplStud.predZaDiplStud.nazPred);

		FormField datumPredajaRadFF = new TextFormField("F.datumPredajaRad",
				"Datum predaje rada", "", 7, this);
		addFormField(datumPredajaRadFF, diplStud.datumPredajaRad);

		FormField prosjekOcjenaZaStudijFF = new TextFormField(
				"F.prosjekOcjenaZaStudij", "Srednja ocjena ispita", "", 5, this);
		addFormField(prosjekOcjenaZaStudijFF, diplStud.prosjekOcjenaZaStudij);

		FormField sifOcjenaDiplRadFF = new TextFormField("F.sifOcjenaDiplRad",
				"Šifra ocjene", "", 2, this);
		// The only binding in this form that passes two booleans, false then true.
		addFormField(sifOcjenaDiplRadFF, diplStud.sifOcjenaDiplRad, false, true);

		FormField kratOcjenaDiplRadZaVUFF = new TextFormField(
				"F.kratOcjenaDiplRadZaVU", "Ocjena rada", "", 3, this);
		addFormField(kratOcjenaDiplRadZaVUFF, diplStud.kratOcjenaDiplRadZaVU);

		// The options come from the joined jezik record: oznJezik is used as the code and nazJezik
		// as the label. The paired arrays give oznJezik with "ASC". The chosen code is bound to
		// oznJezikRad of the diploma-student row.
		ComboBoxFormField oznJezikRadFF = CatalogComboBoxFormFieldHelper
				.createComboBoxFormField("F.oznJezikRad", "Jezik izrade rada",
						"", 8, diplStud.jezik.oznJezik, diplStud.jezik.nazJezik, true,
						false, new WrapperField[] { diplStud.jezik.oznJezik },
						new String[] { "ASC" }, null, this);
		addFormField(oznJezikRadFF, diplStud.oznJezikRad);

		FormField napomenaDiplRadFF = new TextFormField("F.napomenaDiplRad",
				"Napomena", "", 30, this);
		addFormField(napomenaDiplRadFF, diplStud.napomenaDiplRad, false);

		FormField datumZavrsetakStudijFF = new TextFormField(
				"F.datumZavrsetakStudij", "Datum završetka studija", "", 7, this);
		addFormField(datumZavrsetakStudijFF, diplStud.datZavrsetakStudij);

		FormField datPravaDoFF = new TextFormField("F.datPravaDo",
				"Prava na studiju do", "", 7, this);
		addFormField(datPravaDoFF, diplStud.datPravaDo);

		FormField ukOcjenaStudijFF = new TextFormField("F.ukOcjenaStudij",
				"Ukupna ocjena studija ", "", 5, this);
		addFormField(ukOcjenaStudijFF, diplStud.ukOcjenaStudij);

		// Same index pairing as the other combo boxes: "14" shows as Svjedodžba and "15" as
		// Diploma. "14" is the value passed to the factory.
		final String valuesVrDokum[] = { "14", "15" };
		final String displayValuesVrDokum[] = { "Svjedodžba", "Diploma" };

		FormField sifVrDokumFF = ComboBoxFormFieldFactory
				.createComboBoxFormField("F.sifVrDokum", "Vrsta dokumenta",
						"", 6, valuesVrDokum, displayValuesVrDokum, "14",
						false, this);
		addFormField(sifVrDokumFF, diplStud.sifVrDokum);

		// Closes the field list. Together with sifVrDokum, this field records which document was
		// issued and its number.
		FormField brDokumFF = new TextFormField("F.brDokum", "Broj dokumenta",
				"", 9, this);
		addFormField(brDokumFF, diplStud.brDokum);

	}
}
