/*
 * Builds a read-only Swing form over calculated per-student rows for an academic year. The
 * constructor creates the row wrapper first, then binds a long run of labelled text, yes/no and
 * catalog combo fields to that wrapper's columns and related-row paths, then calls addToForm. The
 * wrapper must exist before the fields are built, because every binding dereferences its nested
 * fields. Insert, modify and delete are refused, and before each query the institution fields are
 * filled from Globals.temUstanova.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.CatalogComboBoxFormFieldHelper;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormField;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.IzracunPartStudAkGodPPUWrapper;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class IzracunPartStudAkGodPPUForm extends FreeForm {

	 /**
	  * Assigned only in setDefaultWrapper, inside the setWrapper call, so this reference and the
	  * form's wrapper are one object; every addFormField below reads nested fields through it.
	  */
	 protected IzracunPartStudAkGodPPUWrapper                              izracunPartStudAkGodPPU;

	public IzracunPartStudAkGodPPUForm(FormFrame frame) {

		super(frame);

		// Must run before setDefaultFormFields, which dereferences izracunPartStudAkGodPPU on
		// almost every binding; swapping these two calls would throw a NullPointerException.
		setDefaultWrapper();
		setDefaultFormFields();

		// Runs only after all fields and layout calls are registered, so it sees the complete
		// form.
		addToForm();

	}

	public void setDefaultWrapper() {


		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();

		// Slash-separated paths name related rows reached from the main row, with alternatives
		// joined by "|"; a deep path such as studStudijVUPPU/studVU/stud is listed together with
		// each of its ancestors, and the bindings below read through these paths (smjer, smjer2,
		// znanstvenoPodrucje2, indUpis and so on).
		rwec.setAttachPattern(
			  "/izracunPartStudAkGodPPU/programskiUgovorVU"
		  +  "|/izracunPartStudAkGodPPU/orgJed/genOrgJed"
		  +  "|/izracunPartStudAkGodPPU/programskiUgovorVU/programskiUgovor"
		  +  "|/izracunPartStudAkGodPPU/studStudijVUPPU"
		  +  "|/izracunPartStudAkGodPPU/studStudijVUPPU/razStudij"
		  +  "|/izracunPartStudAkGodPPU/studStudijVUPPU/studVU"
		  +  "|/izracunPartStudAkGodPPU/studStudijVUPPU/studVU/stud"
		  +  "|/izracunPartStudAkGodPPU/smjer"
		  +  "|/izracunPartStudAkGodPPU/smjer2"
		  +  "|/izracunPartStudAkGodPPU/znanstvenoPodrucje"
		  +  "|/izracunPartStudAkGodPPU/znanstvenoPodrucje2"
		  +  "|/izracunPartStudAkGodPPU/indUpis"
		  +  "|/izracunPartStudAkGodPPU/temeljFinStudij"
		);

		setWrapper(
			izracunPartStudAkGodPPU = new IzracunPartStudAkGodPPUWrapper(rwec)
		);

		izracunPartStudAkGodPPU.setDefaultOrderBy();

	}

	/**
	 * Placement follows call order: each addFormField appends to the current row,
	 * simpleLayoutAddNewline starts a new row and simpleLayoutAddSpaces inserts a horizontal gap,
	 * so moving a call moves the field on screen.
	 */
	public void setDefaultFormFields() {


		// Shared by every yes/no combo below; the arrays are paired by index, so stored "D" shows
		// "Da" with yesIcon and stored "N" shows "Ne" with noIcon.
		ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
		ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
		String[] values = {"D", "N"};
		String[] displayValues = {"Da", "Ne"};

		// Arguments are the field name used later by getFormField, the label, a trailing text, and
		// the width; the trailing text is empty here and is "/" or "kn" on the year and amount
		// fields further down.
		FormField sifVUFF =
			new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
		sifVUFF.setDefaultToolTip("Šifra visokog učilišta");
		addFormField(sifVUFF, izracunPartStudAkGodPPU.sifVU);


		// An empty label lets this field sit beside the labelled code field as one group; its
		// value comes from the related orgJed row rather than from the main row.
		FormField nazVUFF =
			new TextFormField("F.nazVU", "", "", 30, this);
		nazVUFF.setDefaultToolTip("Naziv visokog učilišta");
		addFormField(nazVUFF, izracunPartStudAkGodPPU.orgJed.nazOrgJed);
		nazVUFF.setUserDefinedReportLongName("Naziv VU");

		FormField orgJedNazGenOrgJedFF =
			new TextFormField("F.orgJedNazGenOrgJed", "", "", 20, this);
		addFormField(orgJedNazGenOrgJedFF, 
			izracunPartStudAkGodPPU.orgJed.genOrgJed.nazOrgJed);
		orgJedNazGenOrgJedFF.setDefaultToolTip("Naziv generičkog VU");
		orgJedNazGenOrgJedFF.setUserDefinedReportLongName("Naziv generičkog VU");
		orgJedNazGenOrgJedFF.setUserDefinedReportShortName("nazGenOrgJed");

		simpleLayoutAddNewline();


		// JMBAG is a column of the main row, while the name fields beside it are read through the
		// studStudijVUPPU/studVU/stud path.
		FormField jmbagFF =
			new TextFormField("F.JMBAG", "Student", "", 10, this);
		addFormField(jmbagFF, izracunPartStudAkGodPPU.JMBAG);

		FormField imeStudFF =
			new TextFormField("F.imeStud", "", "", 15, this);
		addFormField(imeStudFF, izracunPartStudAkGodPPU.studStudijVUPPU.studVU.stud.imeStud);

		FormField prezStudFF =
			new TextFormField("F.prezStud", "", "", 15, this);
		addFormField(prezStudFF, izracunPartStudAkGodPPU.studStudijVUPPU.studVU.stud.prezStud);

		simpleLayoutAddNewline();
		// The first argument of addGraphicLine and addFormLabel is a fixed position that both
		// calls share (3 here, then 6, 9, 12 and 25), unlike the flowing fields, so adding rows
		// above a header may require adjusting these numbers.
		addGraphicLine(3, 2, 2);
		addFormLabel(new JLabel("Upisani element strukture studija"), 3, 5, 20, 1);
		simpleLayoutAddNewline();

		FormField sifSmjerFF =
			new TextFormField("F.sifSmjer", "Upisani smjer", "", 5, this);
		addFormField(sifSmjerFF, izracunPartStudAkGodPPU.sifSmjer);

		FormField kratSmjerFF =
			new TextFormField("F.kratSmjer", "", "", 7, this);
		addFormField(kratSmjerFF, izracunPartStudAkGodPPU.smjer.kratSmjer);

		FormField nazSmjerFF =
			new TextFormField("F.nazSmjer", "", "", 30, this);
		addFormField(nazSmjerFF, izracunPartStudAkGodPPU.smjer.nazSmjer);

		simpleLayoutAddNewline();

		FormField nazZnanPodFF =
			new TextFormField("F.nazZnanPod", "Znanstveno područje za smjer",
							  "", 20, this);
		addFormField(nazZnanPodFF, izracunPartStudAkGodPPU.znanstvenoPodrucje.nazZnanstvenoPodrucje);

		simpleLayoutAddSpaces(2);

		// The trailing arguments are the shared D/N values, their display texts, one icon per
		// value, the default "N" and two false flags; the stored value written to smjerSTEM is "D"
		// or "N".
		FormField smjerSTEMFF =
			ComboBoxFormFieldFactory.createComboBoxFormField("F.smjerSTEM",
							  "Nastavnički unutar STEM", "", 3, values, displayValues,
							  new Icon[] {yesIcon, noIcon}, "N", false, false, this);
		addFormField(smjerSTEMFF, izracunPartStudAkGodPPU.smjerSTEM);

		simpleLayoutAddNewline();
		addGraphicLine(6, 2, 2);
		addFormLabel(new JLabel("Upisani drugi element strukture studija (za dvopredmetne studije)"), 6, 5, 40, 1);
		simpleLayoutAddNewline();

		// Mirrors the first block for the second study element, binding through smjer2 and
		// znanstvenoPodrucje2, both of which are listed in the attach pattern.
		FormField sifSmjer2FF =
			new TextFormField("F.sifSmjer2", "Upisani smjer", "", 5, this);
		addFormField(sifSmjer2FF, izracunPartStudAkGodPPU.sifSmjer2);

		FormField kratSmjer2FF =
			new TextFormField("F.kratSmjer2", "", "", 7, this);
		addFormField(kratSmjer2FF, izracunPartStudAkGodPPU.smjer2.kratSmjer);

		FormField nazSmjer2FF =
			new TextFormField("F.nazSmjer2", "", "", 30, this);
		addFormField(nazSmjer2FF, izracunPartStudAkGodPPU.smjer2.nazSmjer);

		simpleLayoutAddNewline();

		FormField nazZnanPod2FF =
			new TextFormField("F.nazZnanPod2", "Znanstveno područje za smjer",
							  "", 20, this);
		addFormField(nazZnanPod2FF, izracunPartStudAkGodPPU.znanstvenoPodrucje2.nazZnanstvenoPodrucje);

		simpleLayoutAddSpaces(2);

		FormField smjerSTEM2FF =
			ComboBoxFormFieldFactory.createComboBoxFormField("F.smjerSTEM2",
							  "Nastavnički unutar STEM", "", 3, values, displayValues,
							  new Icon[] {yesIcon, noIcon}, "N", false, false, this);
		addFormField(smjerSTEM2FF, izracunPartStudAkGodPPU.smjerSTEM2);


		simpleLayoutAddNewline();
		addGraphicLine(9, 2, 2);
		addFormLabel(new JLabel("Podaci o upisu"), 9, 5, 15, 1);
		simpleLayoutAddNewline();

		// The "/" trailing text sits between this field and the unlabelled akGodina2 field that
		// follows it on the same row.
		FormField akGodinaFF =
			new TextFormField("F.akGodina", "Akademska godina", "/", 4, this);
		addFormField(akGodinaFF, izracunPartStudAkGodPPU.akGodina);

		FormField akGodina2FF =
			new TextFormField("F.akGodina2", "", "", 4, this);
		addFormField(akGodina2FF, izracunPartStudAkGodPPU.akGodina2);

		FormField nastGodinaFF =
			new TextFormField("F.nastGodina", "Nastavna godina", "", 4, this);
		addFormField(nastGodinaFF, izracunPartStudAkGodPPU.nastGodina);

		// Offers codes from the related indUpis row, shows opisIndUpis beside them and sorts by
		// sifIndUpis ascending; the sort fields and the direction strings are paired by index. The
		// selection is written to the main row's own sifIndUpis column.
		ComboBoxFormField sifIndUpisFF = CatalogComboBoxFormFieldHelper.createComboBoxFormField(
			"F.sifIndUpis", "Indikator upisa", "", 15,
			izracunPartStudAkGodPPU.indUpis.sifIndUpis,
			izracunPartStudAkGodPPU.indUpis.opisIndUpis, false, true,
			new WrapperField[] {
				izracunPartStudAkGodPPU.indUpis.sifIndUpis,
		}, new String[] {"ASC"}, null, this
		);
		addFormField(sifIndUpisFF, izracunPartStudAkGodPPU.sifIndUpis);


		simpleLayoutAddNewline();

		// Same catalog pattern as the enrolment indicator: codes and names come from
		// studStudijVUPPU/razStudij, while the value is stored in the main row's sifRazStudij.
		ComboBoxFormField sifRazStudijFF = CatalogComboBoxFormFieldHelper.createComboBoxFormField(
			"F.sifRazStudij", "Razina studija", "", 15,
			izracunPartStudAkGodPPU.studStudijVUPPU.razStudij.sifRazStudij,
			izracunPartStudAkGodPPU.studStudijVUPPU.razStudij.nazRazStudij, false, true,
			new WrapperField[] {
				izracunPartStudAkGodPPU.studStudijVUPPU.razStudij.sifRazStudij,
		}, new String[] {"ASC"}, null, this
		);
		addFormField(sifRazStudijFF, izracunPartStudAkGodPPU.sifRazStudij);

		simpleLayoutAddSpaces(2);

		FormField rbrStudijPPUFF =
			new TextFormField("F.rbrStudijPPU", "Redni broj studija na razini", "", 4, this);
		addFormField(rbrStudijPPUFF, izracunPartStudAkGodPPU.rbrStudijPPU);

		simpleLayoutAddNewline();

		addGraphicLine(12, 2, 2);
		addFormLabel(new JLabel("Parametri izračuna"), 12, 5, 15, 1);
		simpleLayoutAddNewline();


		// The catalog is read two levels down, through programskiUgovorVU to programskiUgovor, and
		// both levels appear in the attach pattern; width 35 gives room for the longer contract
		// names.
		ComboBoxFormField sifProgramskiUgovorFF = CatalogComboBoxFormFieldHelper.createComboBoxFormField(
			"F.sifProgramskiUgovor", "Programski ugovor", "", 35,
			izracunPartStudAkGodPPU.programskiUgovorVU.programskiUgovor.sifProgramskiUgovor,
			izracunPartStudAkGodPPU.programskiUgovorVU.programskiUgovor.nazProgramskiUgovor, 
			false, true,
			new WrapperField[] {
				izracunPartStudAkGodPPU.programskiUgovorVU.programskiUgovor.sifProgramskiUgovor,
		}, new String[] {"ASC"}, null, this
		);
		addFormField(sifProgramskiUgovorFF, izracunPartStudAkGodPPU.sifProgramskiUgovor);

		simpleLayoutAddNewline();


		// Each calculation flag below reuses the D/N arrays and icons, defaults to "N", and writes
		// "D" or "N" to its own column on the main row.
		FormField vecStudiraoFF =
			ComboBoxFormFieldFactory.createComboBoxFormField("F.vecStudirao",
							  "Već studirao/la na ovoj razini", "", 3, values, displayValues,
							  new Icon[] {yesIcon, noIcon}, "N", false, false, this);
		addFormField(vecStudiraoFF, izracunPartStudAkGodPPU.vecStudirao);

		simpleLayoutAddSpaces(5);

		FormField starijiOd25FF =
			ComboBoxFormFieldFactory.createComboBoxFormField("F.starijiOd25",
							  "Stariji/a od 25 godina", "", 3, values, displayValues,
							  new Icon[] {yesIcon, noIcon}, "N", false, false, this);
		addFormField(starijiOd25FF, izracunPartStudAkGodPPU.starijiOd25);

		simpleLayoutAddNewline();

		FormField maturiraoPrije5FF =
			ComboBoxFormFieldFactory.createComboBoxFormField("F.maturiraoPrije5",
							  "Maturirao/la prije više od 5 godina", "", 3, values, displayValues,
							  new Icon[] {yesIcon, noIcon}, "N", false, false, this);
		addFormField(maturiraoPrije5FF, izracunPartStudAkGodPPU.maturiraoPrije5);

		simpleLayoutAddSpaces(4);

		FormField koristiInvaliditetFF =
			ComboBoxFormFieldFactory.createComboBoxFormField("F.koristiInvaliditet",
							  "Invaliditet od 60% ili više", "", 3, values, displayValues,
							  new Icon[] {yesIcon, noIcon}, "N", false, false, this);
		addFormField(koristiInvaliditetFF, izracunPartStudAkGodPPU.koristiInvaliditet);

		simpleLayoutAddNewline();

		FormField oslobodjenPoOdluciFF =
			ComboBoxFormFieldFactory.createComboBoxFormField("F.oslobodjenPoOdluci",
							  "Oslobođen/a participacije po odluci VU/Senata", "", 3, values, displayValues,
							  new Icon[] {yesIcon, noIcon}, "N", false, false, this);
		addFormField(oslobodjenPoOdluciFF, izracunPartStudAkGodPPU.oslobodjenPoOdluci);

		simpleLayoutAddSpaces(7);

		FormField iznimnoUspjesanFF =
			ComboBoxFormFieldFactory.createComboBoxFormField("F.iznimnoUspjesan",
							  "Iznimno uspješan/a", "", 3, values, displayValues,
							  new Icon[] {yesIcon, noIcon}, "N", false, false, this);
		addFormField(iznimnoUspjesanFF, izracunPartStudAkGodPPU.iznimnoUspjesan);

		simpleLayoutAddNewline();

		FormField subvencioniranNaDrugomVUFF =
			ComboBoxFormFieldFactory.createComboBoxFormField("F.subvencioniranNaDrugomVU",
							  "Pri upisu na VU subvencioniran drugdje", "", 3, values, displayValues,
							  new Icon[] {yesIcon, noIcon}, "N", false, false, this);
		addFormField(subvencioniranNaDrugomVUFF, izracunPartStudAkGodPPU.subvencioniranNaDrugomVU);

		simpleLayoutAddNewline();

		FormField trajanjeStudiranjaStudijaFF =
			new TextFormField("F.trajanjeStudiranjaStudija", "Trajanje studiranja studija", "",
							  6, this);
		addFormField(trajanjeStudiranjaStudijaFF, izracunPartStudAkGodPPU.trajanjeStudiranjaStudija);

		simpleLayoutAddSpaces(2);

		FormField brojSubvencioniranihGodinaFF =
			new TextFormField("F.brojSubvencioniranihGodina", "Broj subvencioniranih godina", "",
							  6, this);
		addFormField(brojSubvencioniranihGodinaFF, izracunPartStudAkGodPPU.brojSubvencioniranihGodina);

		simpleLayoutAddSpaces(3);


		FormField maxVrijemeStudiranjaStudijaFF =
			new TextFormField("F.maxVrijemeStudiranjaStudija", "Maks. vrijeme studiranja studija", "",
							  6, this);
		addFormField(maxVrijemeStudiranjaStudijaFF, izracunPartStudAkGodPPU.maxVrijemeStudiranjaStudija);


		simpleLayoutAddNewline();

		// The "kn" trailing text marks amount fields; the same suffix appears on vrijednostBoda,
		// maxIznosParticipacijeZaStudenta and iznosParticipacije.
		FormField puniIznosParticipacijeFF =
			new TextFormField("F.puniIznosParticipacije", "Puni iznos participacije za znan. područje", "kn",
							  6, this);
		addFormField(puniIznosParticipacijeFF, izracunPartStudAkGodPPU.puniIznosParticipacije);

		simpleLayoutAddSpaces(9);

		FormField vrijednostBodaFF =
			new TextFormField("F.vrijednostBoda", "Vrijednost ECTS boda", "kn",
							  6, this);
		addFormField(vrijednostBodaFF, izracunPartStudAkGodPPU.vrijednostBoda);


		simpleLayoutAddNewline();

		// Built like the current academic year pair: the "/" trailing text separates prethAkGodina
		// from the unlabelled prethAkGodina2.
		FormField prethAkGodinaFF =
			new TextFormField("F.prethAkGodina", "Prethodna akademska godina (PAG)", "/", 4, this);
		addFormField(prethAkGodinaFF, izracunPartStudAkGodPPU.prethAkGodina);

		FormField prethAkGodina2FF =
			new TextFormField("F.prethAkGodina2", "", "", 4, this);
		addFormField(prethAkGodina2FF, izracunPartStudAkGodPPU.prethAkGodina2);

		simpleLayoutAddSpaces(3);

		FormField mirovanje1SemPAGFF =
			ComboBoxFormFieldFactory.createComboBoxFormField("F.mirovanje1SemPAG",
							  "Miruje jedan semestar u PAG", "", 3, values, displayValues,
							  new Icon[] {yesIcon, noIcon}, "N", false, false, this);
		addFormField(mirovanje1SemPAGFF, izracunPartStudAkGodPPU.mirovanje1SemPAG);

		simpleLayoutAddNewline();

		FormField osvojioECTSuPAGFF =
			new TextFormField("F.osvojioECTSuPAG", "Osvojeno ECTS u PAG", "",
							  6, this);
		addFormField(osvojioECTSuPAGFF, izracunPartStudAkGodPPU.osvojioECTSuPAG);

		simpleLayoutAddSpaces(5);

		FormField nijeOsvojioECTSuPAGFF =
			new TextFormField("F.nijeOsvojioECTSuPAG", "Upisano, a neosvojeno ECTS u PAG", "",
							  6, this);
		addFormField(nijeOsvojioECTSuPAGFF, izracunPartStudAkGodPPU.nijeOsvojioECTSuPAG);

		simpleLayoutAddSpaces(5);

		FormField ECTSzaIzracunFF =
			new TextFormField("F.ECTSzaIzracun", "ECTS za izračun", "",
							  6, this);
		addFormField(ECTSzaIzracunFF, izracunPartStudAkGodPPU.ECTSzaIzracun);

		simpleLayoutAddNewline();

		FormField maxIznosParticipacijeZaStudentaFF =
			new TextFormField("F.maxIznosParticipacijeZaStudenta", "Maksimalni iznos participacije za studenta", "kn",
							  6, this);
		addFormField(maxIznosParticipacijeZaStudentaFF, izracunPartStudAkGodPPU.maxIznosParticipacijeZaStudenta);

		simpleLayoutAddNewline();

		// Uses a factory overload without icons and with one boolean flag; codes "1" to "6" map by
		// index to the six descriptions, so a stored "3" shows "Prema osvojenim ECTS bodovima
		// (nema invaliditet, nema mirovanje)", and the default is "1".
		FormField vrKorekcijaFF =
			ComboBoxFormFieldFactory.createComboBoxFormField("F.vrKorekcija",
							  "Primjenjena vrsta korekcije vrijednosti boda", "", 35, 
			new String[] {"1", "2", "3", "4", "5", "6",},
			new String[] {"Prema prosjeku svih ocjena",
										   "Prema prosjeku ocjena u prethodnoj ak. godini",
										   "Prema osvojenim ECTS bodovima (nema invaliditet, nema mirovanje)",
										   "Prema osvojenim ECTS bodovima (nema invaliditet, ima mirovanje)",
										   "Prema osvojenim ECTS bodovima (ima invaliditet, nema mirovanje)",
										   "Prema osvojenim ECTS bodovima (ima invaliditet, ima mirovanje)"},
			"1", false, this);
		addFormField(vrKorekcijaFF, izracunPartStudAkGodPPU.vrKorekcija);

		simpleLayoutAddNewline();

		FormField bodoviIliProsjekZaKorekcijuFF =
			new TextFormField("F.bodoviIliProsjekZaKorekciju", "Bodovi ili prosjek za korekciju", "",
							  6, this);
		addFormField(bodoviIliProsjekZaKorekcijuFF, izracunPartStudAkGodPPU.bodoviIliProsjekZaKorekciju);

		FormField postotakKorekcijaZaStudentaFF =
			new TextFormField("F.postotakKorekcijaZaStudenta", "Postotak korekcije", "",
							  6, this);
		addFormField(postotakKorekcijaZaStudentaFF, izracunPartStudAkGodPPU.postotakKorekcijaZaStudenta);

		simpleLayoutAddNewline();

		// Header for the computed-results section, which holds the calculation date, the funding
		// basis, the participation amount and the message.
		addGraphicLine(25, 2, 2);
		addFormLabel(new JLabel("Izračunate vrijednosti"), 25, 5, 15, 1);
		simpleLayoutAddNewline();

		FormField datumIzracunaFF =
			new TextFormField("F.datumIzracuna", "Datum izračuna", "",
							  8, this);
		addFormField(datumIzracunaFF, izracunPartStudAkGodPPU.datumIzracuna);


		simpleLayoutAddNewline();

		// Codes and descriptions come from the related temeljFinStudij row, sorted by code
		// ascending, and the selection is stored in the main row's sifTemeljFin.
		ComboBoxFormField sifTemeljFinFF = CatalogComboBoxFormFieldHelper.createComboBoxFormField(
			"F.sifTemeljFin", "Temelj financiranja", "", 25,
			izracunPartStudAkGodPPU.temeljFinStudij.sifTemeljFin,
			izracunPartStudAkGodPPU.temeljFinStudij.opisTemeljFin, 
			false, true,
			new WrapperField[] {
				izracunPartStudAkGodPPU.temeljFinStudij.sifTemeljFin,
		}, new String[] {"ASC"}, null, this
		);
		addFormField(sifTemeljFinFF, izracunPartStudAkGodPPU.sifTemeljFin);


		simpleLayoutAddSpaces(7);

		FormField iznosParticipacijeFF =
			new TextFormField("F.iznosParticipacije", "Iznos participacije", "kn",
							  6, this);
		addFormField(iznosParticipacijeFF, izracunPartStudAkGodPPU.iznosParticipacije);


		simpleLayoutAddNewline();

		// At 57 this is the widest field on the form, so the message text gets a row of its own.
		FormField porukaIzracunaFF =
			new TextFormField("F.porukaIzracuna", "Poruka uz izračun", "",
							  57, this);
		addFormField(porukaIzracunaFF, izracunPartStudAkGodPPU.porukaIzracuna);


	}

	/*
	 * The form is read-only: insert, modify and delete are not permitted.
	 */
	@Override
	protected boolean isActionPermittedRoot(String action) {


		// Matching is on the exact button text including the key hint, so a text that differs in
		// any character is not refused here and goes to the superclass; any other action, such as
		// a query, also goes there. action must not be null, since equals is called on it.
		if ( action.equals("Unesi (F8)")
			 || action.equals("Izmijeni (F9)")
			 || action.equals("Obriši (F3)")) {

			return false;

		}
		else {

			return super.isActionPermittedRoot(action);

		}

	}


	/**
	 * Before each query this writes the current values of Globals.temUstanova into the three
	 * institution fields, overwriting whatever they held. The names passed to getFormField must
	 * match exactly the names given in setDefaultFormFields. Focus then moves to JMBAG so the user
	 * can start with the student.
	 */
	@Override
	public void beforeQuery() {

		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		setValue(getFormField("F.nazVU"), Globals.temUstanova.nazOrgJed);
		setValue(getFormField("F.orgJedNazGenOrgJed"), Globals.temUstanova.genOrgJed.nazOrgJed);

		moveFocus(getFormField("F.JMBAG"));


	}




}
