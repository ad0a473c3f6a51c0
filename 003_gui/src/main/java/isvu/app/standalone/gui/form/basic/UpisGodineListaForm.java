/*
 * Builds a grid of year enrolments whose columns come from the enrolment row and from related
 * student, nationality, institution, funding, centre, indicator and study records.
 * setDefaultWrapper creates a wrapper that attaches those relations through a path pattern and
 * names the wrappers whose columns are fetched. setDefaultFormFields then binds the grid fields to
 * those columns. Some columns depend on runtime settings. A large block of extra fields is added
 * only when the wrapper's database model is "studentska", and two semester fields are added only
 * when Globals.isPDS is true.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.stud.UpisGodineWrapper;

public class UpisGodineListaForm extends GridForm {
	/**
	 * This is the stud-package wrapper rather than the basic one used by the single-record form.
	 * It is built with an expand constraint and provides columns such as saldo, ECTS points and
	 * promjenaSmjera.
	 */
	protected UpisGodineWrapper upisGodine;

	public UpisGodineListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
	    RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
	    // Paths are separated by '|' and each one starts at /upisGodine. Nested paths reach two or
	    // three levels deep. Every relation the fields read through appears here, such as
	    // studVU/stud/narod for nazNarod and studStudijVU for razlogPrestanakPrava.
	    rwec.setAttachPattern("/upisGodine/studVU|/upisGodine/temeljFinStudij|/upisGodine/centarVU|/upisGodine/indUpis|/upisGodine/studStudijVU|/upisGodine/studVU/stud|/upisGodine/studVU/stud/narod|/upisGodine/studVU/orgJed|/upisGodine/studVU/orgJed/genOrgJed");
	    setWrapper(upisGodine = new UpisGodineWrapper(rwec));
		upisGodine.setDefaultOrderBy();
		// Lists the enrolment wrapper itself first, then eight related wrappers whose columns the
		// grid shows.
		setFetchFields(new Object[] {
				upisGodine,
				upisGodine.studVU.stud,
				upisGodine.studVU.stud.narod,
				upisGodine.studVU.orgJed,
				upisGodine.studVU,
				upisGodine.temeljFinStudij,
				upisGodine.centarVU,
				upisGodine.indUpis,
				upisGodine.studStudijVU
		});
	}       

	public void setDefaultFormFields() {
		FormField
			sifUpGodFF,
			sifVUFF,
			nazVUFF,
			razlogPrestanakPravaFF,
			oznCentarVUFF,
			datPravaDoFF,
			saldoFF,
            temeljFinStudijOpisTemeljFinFF,
            temeljFinStudijPlacanjeFF,
			centarVUNazCentarVUFF,
			mbrStudStariFF,
			indUpisOpisIndUpisFF,
			opisRazlogNeRacunaFF,
			saldoNaDanFF;

		// ff is reused for several combo boxes, so setUpdateEnabled on the Način upisa combo must
		// run before ff is reassigned inside the studentska block.
		FormField
			ff, JMBAGFF, JMBGFF, OIBFF, imeStudFF, prezStudFF, akGodinaFF, nastGodinaFF, sifTemeljFinFF, sifIndUpisFF; 

		sifUpGodFF = new TextFormField("F.sifUpGod", "Šifra upisa godine", "",  4, this);
		addFormField(sifUpGodFF, upisGodine.sifUpGod, false, true);

		sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
		// Bound to the enrolment's own sifVU column, while the single-record form reads it through
		// studVU.
		addFormField(sifVUFF, upisGodine.sifVU, false, false);

		nazVUFF = new TextFormField("F.nazVU", "Naziv visokog učilišta", "", 20, this);
		addFormField(nazVUFF, upisGodine.studVU.orgJed.nazOrgJed, false, false);

		JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 7, this);
		addFormField(JMBAGFF, upisGodine.JMBAG);

		JMBGFF = new TextFormField("F.JMBG", "JMBG", "", 9, this);
		addFormField(JMBGFF, upisGodine.studVU.stud.JMBG);

		OIBFF = new TextFormField("F.OIB", "OIB", "", 9, this);
		addFormField(OIBFF, upisGodine.studVU.stud.OIB);

		imeStudFF = new TextFormField("F.imeStud", "Ime studenta", "", 12, this);
		addFormField(imeStudFF, upisGodine.studVU.stud.imeStud);

		prezStudFF = new TextFormField("F.prezStud", "Prezime studenta", "", 12, this);
		addFormField(prezStudFF, upisGodine.studVU.stud.prezStud);

		mbrStudStariFF = new TextFormField("F.mbrStudStari", "Lokalni mbr.", "", 8, this);
		addFormField(mbrStudStariFF, upisGodine.studVU.mbrStudStari);

		akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(akGodinaFF, upisGodine.akGodina);

		nastGodinaFF = new TextFormField("F.nastGodina", "Nastavna godina", "", 2, this);
		addFormField(nastGodinaFF, upisGodine.nastGodina);

		sifTemeljFinFF = new TextFormField("F.sifTemeljFin", "Temelj financiranja studija", "", 2, this);
		addFormField(sifTemeljFinFF, upisGodine.sifTemeljFin);

		temeljFinStudijOpisTemeljFinFF = new TextFormField("F.temeljFinStudijOpisTemeljFin", "Opis temelja financiranja studija", "", 30, this);
		addFormField(temeljFinStudijOpisTemeljFinFF, upisGodine.temeljFinStudij.opisTemeljFin, false, false);

        temeljFinStudijPlacanjeFF = new TextFormField("F.temeljFinStudijPlacanje", "Plaćanje", "", 2, this);
		addFormField(temeljFinStudijPlacanjeFF, upisGodine.temeljFinStudij.placanje, false, false);

        oznCentarVUFF = new TextFormField("F.oznCentarVU", "Mjesto izvođenja nastave", "", 2, this);
		addFormField(oznCentarVUFF, upisGodine.oznCentarVU, false, false);

        centarVUNazCentarVUFF = new TextFormField("F.centarVUNazCentarVU", "Naziv mjesta", "", 22, this);
        addFormField(centarVUNazCentarVUFF, upisGodine.centarVU.nazCentarVU, false, false);

		sifIndUpisFF = new TextFormField("F.sifIndUpis", "Indikator upisa", "", 1, this);
		addFormField(sifIndUpisFF, upisGodine.sifIndUpis);

		indUpisOpisIndUpisFF = new TextFormField("F.indUpisOpisIndUpis", "Opis indikatora upisa", "", 30, this);
		addFormField(indUpisOpisIndUpisFF, upisGodine.indUpis.opisIndUpis);

		// A string comparison on the static getDbModel() result decides whether the
		// repetition-reason column exists at all. The same test guards the larger block further
		// down.
		if (UpisGodineWrapper.getDbModel().equals("studentska")) {
			opisRazlogNeRacunaFF = new TextFormField("F.opisRazlogNeRacuna", "Opis razloga ne računanja ponavljanja", "", 1, this);
			addFormField(opisRazlogNeRacunaFF, upisGodine.opisRazlogNeRacuna);
		}

        String[] values2 = {"D", "N"};
        String[] displayValues2 = {"Da", "Ne"};
        addFormField(ComboBoxFormFieldFactory.createComboBoxFormField("F.paralelniStudij",
                "Paralelan studij", "", 1, values2, displayValues2, "N", false, this), upisGodine.paralelniStudij, false, true);

		addFormField(new TextFormField("F.datUpis", "Datum upisa", "", 6, this), upisGodine.datUpis);

        // Three codes are offered here, the single-record form's K and S plus U. Values and
        // display texts pair by index, and K is the default.
        String[] values4 = {"K", "S", "U"};
        String[] displayValues4 = {"Klasično", "Preko studomata", "Utočen"};
        ff = ComboBoxFormFieldFactory.createComboBoxFormField("F.nacinUpisa", "Način upisa",
                "", 9,	values4, displayValues4, "K", true, this);
        addFormField(ff, upisGodine.nacinUpisa, false, false);
        ff.setUpdateEnabled(false);

        // values5 and displayValues5 are reused in the studentska block for koristiPosStat,
        // uPrekidu, naRazmjeni, stranac and stranacIzEU. Editing these arrays therefore changes
        // all six combo boxes that use them.
        String[] values5 = {"D", "N"};
        String[] displayValues5 = {"Da", "Ne"};
        addFormField(ComboBoxFormFieldFactory.createComboBoxFormField("F.obavioSve",
                "Upis obavljen u cijelosti", "", 1, values5, displayValues5, "D", false, this), upisGodine.obavioSve, false, false);

		// Everything in this block exists only for the studentska model. A grid built for any
		// other model has none of these columns, and its wrapper columns stay unbound.
		if (UpisGodineWrapper.getDbModel().equals("studentska")) {
            // This binds the enrolment's own datPravaDo column, whereas the single-record form's
            // datPravaDo field comes from studStudijVU.
            datPravaDoFF = new TextFormField("F.datPravaDo", "Datum prava na prehranu do", "", 1, this);
            addFormField(datPravaDoFF, upisGodine.datPravaDo);

            FormField sifPosStatFF = new TextFormField("F.sifPosStat", "Šifra posebnog prava na prehranu", "", 1, this);
            addFormField(sifPosStatFF, upisGodine.sifPosStat);

            FormField nazPosStatFF = new TextFormField("F.nazPosStat", "Naziv posebnog prava na prehranu", "", 1, this);
            addFormField(nazPosStatFF, upisGodine.nazPosStat);

            ff = ComboBoxFormFieldFactory.createComboBoxFormField("F.koristiPosStat", "Koristi poseban status", "", 1,
                    values5, displayValues5, "D", false, this);
            addFormField(ff, upisGodine.koristiPosStat);

            FormField oznTipIndeksFF = new TextFormField("F.oznTipIndeks", "Tip indeksa", "", 1, this);
            addFormField(oznTipIndeksFF, upisGodine.oznTipIndeks);

            // Stored as the strings 0, 1 and 2 and shown as Ne, Regularna and Gubitak prava na
            // prethodnom studiju. The default 0 therefore displays as Ne.
            String[] valuesPS = {"0", "1", "2"};
            String[] displayValuesPS = {"Ne", "Regularna", "Gubitak prava na prethodnom studiju"};
            FormField promjenaSmjeraFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.promjenaSmjera",
                    "Promjena smjera", "", 18, valuesPS, displayValuesPS, "0", false, this);
            addFormField(promjenaSmjeraFF, upisGodine.promjenaSmjera);

            ff = ComboBoxFormFieldFactory.createComboBoxFormField("F.uPrekidu", "Studij u prekidu", "", 2,
                    values5, displayValues5, "N", false, this);
            addFormField(ff, upisGodine.uPrekidu);

			saldoFF = new TextFormField("F.saldo", "Saldo - ukupni", "", 5, this);
			addFormField(saldoFF, upisGodine.saldo);

			saldoNaDanFF = new TextFormField("F.saldoNaDan", "Saldo na današnji dan", "", 5, this);
			addFormField(saldoNaDanFF, upisGodine.saldoNaDan);

			addFormField(new TextFormField("F.ECTSBodUkupno", "Osvojeno ECTS bodova ukupno", "", 3, this),
                    upisGodine.ECTSBodUkupno);
			addFormField(new TextFormField("F.ECTSBodUAkGodina", "Osvojeno ECTS u prikazanoj akademskoj godini", "", 3, this),
                    upisGodine.ECTSBodUAkGodina);

			// Code 1 means finished studies and 2 means leaving the institution, with 1 as the
			// default. The column belongs to the related study record, which is why studStudijVU
			// appears in both the attach pattern and the fetch fields.
			String[] values3 = {"1", "2"};
			String[] displayValues3 = { "Završio studij", "Ispis sa VU"};
			razlogPrestanakPravaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.razlogPrestanakPrava",
					"Razlog prestanka prava", "", 6, values3, displayValues3, "1", true, this);
			addFormField(razlogPrestanakPravaFF, upisGodine.studStudijVU.razlogPrestanakPrava);

            ff = ComboBoxFormFieldFactory.createComboBoxFormField("F.naRazmjeni",
                    "Na razmjeni", "", 3, values5, displayValues5, "N", false, this);
            addFormField(ff, upisGodine.naRazmjeni, false, false);

            ff = ComboBoxFormFieldFactory.createComboBoxFormField("F.stranac",
                    "Stranac", "", 3, values5, displayValues5, "N", false, this);
            addFormField(ff, upisGodine.stranac, false, false);

            ff = ComboBoxFormFieldFactory.createComboBoxFormField("F.stranacIzEU",
                    "Stranac iz EU", "", 3, values5, displayValues5, "N", false, this);
            addFormField(ff, upisGodine.stranacIzEU, false, false);

            FormField sifNarodFF = new TextFormField("F.sifNarod", "Šifra narodnosti", "", 1, this);
            // The nationality code is read from the student record, while its name on the next
            // field is read one level deeper, from narod.
            addFormField(sifNarodFF, upisGodine.studVU.stud.sifNarod);

            FormField nazNarodFF = new TextFormField("F.nazNarod", "Narodnost", "", 1, this);
            addFormField(nazNarodFF, upisGodine.studVU.stud.narod.nazNarod);
		}

        // This check is independent of the database model. The winter and summer semester columns
        // are added whenever Globals.isPDS is true, alongside the studentska block or without it.
        if (Globals.isPDS) {
            FormField rbrElUstNastZimaFF = new TextFormField("F.rbrElUstNastZima", "Upisani semestar - zima", "", 3, this);
            addFormField(rbrElUstNastZimaFF, upisGodine.rbrElUstNastZima);

            FormField rbrElUstNastLjetoFF = new TextFormField("F.rbrElUstNastLjeto", "Upisani semestar - ljeto", "", 3, this);
            addFormField(rbrElUstNastLjetoFF, upisGodine.rbrElUstNastLjeto);
        }
	}      
}
