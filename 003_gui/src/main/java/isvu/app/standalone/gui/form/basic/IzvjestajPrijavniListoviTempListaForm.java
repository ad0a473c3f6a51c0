/*
 * Grid of student enrolment-sheet records for a statistics report. There is only a titled
 * constructor, and it builds the wrapper, then the fields, then calls addToForm. Rows sort by
 * institution, year, student name and JMBAG. The fields run from the record number and student
 * identity through institution location, programme, citizenship and residence, schooling and
 * enrolment history, and parents' and student's occupation and education, and they end with the
 * ECTS totals.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.IzvjestajPrijavniListoviTempWrapper;

/**
 * Lista podataka prijavnih listova studenata za izvještaj Državnom zavodu za statistiku.
 * Poredak polja prati izbor polja izvještaja: šifre idu zajedno, a svaki naziv iza svoje šifre.
 */
public class IzvjestajPrijavniListoviTempListaForm extends GridForm {

	protected IzvjestajPrijavniListoviTempWrapper izvjestajPrijavniListoviTemp;

	/**
	 * The title is passed straight to GridForm. Unlike the quota-group grid, there is no
	 * constructor without a title.
	 */
	public IzvjestajPrijavniListoviTempListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// A null expand constraint is used. Every field bound below, including all the names, is a
		// column of this wrapper itself rather than one reached through a related path.
		setWrapper(izvjestajPrijavniListoviTemp = new IzvjestajPrijavniListoviTempWrapper("izvjestajPrijavniListoviTemp", null, null, null, null));
		// Example: two students at one institution in one year are ordered by imePrezStud, and if
		// both names are equal, JMBAG orders them.
		izvjestajPrijavniListoviTemp.setOrderBy(new WrapperField[] { izvjestajPrijavniListoviTemp.sifVU, izvjestajPrijavniListoviTemp.akGodina, izvjestajPrijavniListoviTemp.imePrezStud, izvjestajPrijavniListoviTemp.JMBAG });
	}

	/**
	 * Binds 40 fields in a fixed order, with pkey first and ECTSPrethodnaGodina as the 40th.
	 */
	public void setDefaultFormFields() {
		// Each call binds one text field to the wrapper column of the same name. The report's
		// field choice follows this order, so inserting, removing or moving a call shifts the
		// position of every later field.
		FormField pkeyFF = new TextFormField("F.pkey", "Redni broj zapisa", "", 5, this);
		// pkey is the only field added through the three-argument overload, with false. Every
		// other field here uses the plain overload.
		addFormField(pkeyFF, izvjestajPrijavniListoviTemp.pkey, false);
		// sifUpGod through godRod identify the enrolment and the student: enrolment code, JMBAG,
		// name, year, institution, sex and birth year.
		FormField sifUpGodFF = new TextFormField("F.sifUpGod", "Šifra upisa godine", "", 5, this);
		addFormField(sifUpGodFF, izvjestajPrijavniListoviTemp.sifUpGod);
		FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 10, this);
		addFormField(JMBAGFF, izvjestajPrijavniListoviTemp.JMBAG);
		FormField imePrezStudFF = new TextFormField("F.imePrezStud", "Ime i prezime studenta", "", 30, this);
		addFormField(imePrezStudFF, izvjestajPrijavniListoviTemp.imePrezStud);
		FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 5, this);
		addFormField(akGodinaFF, izvjestajPrijavniListoviTemp.akGodina);
		FormField sifVUFF = new TextFormField("F.sifVU", "Šifra visokog učilišta", "", 5, this);
		addFormField(sifVUFF, izvjestajPrijavniListoviTemp.sifVU);
		FormField sifSpolFF = new TextFormField("F.sifSpol", "Spol", "", 5, this);
		addFormField(sifSpolFF, izvjestajPrijavniListoviTemp.sifSpol);
		FormField godRodFF = new TextFormField("F.godRod", "Godina rođenja", "", 5, this);
		addFormField(godRodFF, izvjestajPrijavniListoviTemp.godRod);
		// Institution location: the municipality code in DZS coding, followed by the centre's
		// name.
		FormField sifOpcinaDZSVUFF = new TextFormField("F.sifOpcinaDZSVU", "Šifra općine visokog učilišta (DZS)", "", 5, this);
		addFormField(sifOpcinaDZSVUFF, izvjestajPrijavniListoviTemp.sifOpcinaDZSVU);
		FormField nazCentarVUFF = new TextFormField("F.nazCentarVU", "Naziv centra visokog učilišta", "", 30, this);
		addFormField(nazCentarVUFF, izvjestajPrijavniListoviTemp.nazCentarVU);
		// Each programme code is followed directly by its name: first direction, then second
		// direction, then study mode, then level code and level name. For example, sifSmjer1 is
		// the 11th field, so one call inserted above it makes it the 12th.
		FormField sifSmjer1FF = new TextFormField("F.sifSmjer1", "Šifra prvog smjera", "", 5, this);
		addFormField(sifSmjer1FF, izvjestajPrijavniListoviTemp.sifSmjer1);
		FormField nazSmjer1FF = new TextFormField("F.nazSmjer1", "Naziv prvog smjera", "", 30, this);
		addFormField(nazSmjer1FF, izvjestajPrijavniListoviTemp.nazSmjer1);
		FormField sifSmjer2FF = new TextFormField("F.sifSmjer2", "Šifra drugog smjera", "", 5, this);
		addFormField(sifSmjer2FF, izvjestajPrijavniListoviTemp.sifSmjer2);
		FormField nazSmjer2FF = new TextFormField("F.nazSmjer2", "Naziv drugog smjera", "", 30, this);
		addFormField(nazSmjer2FF, izvjestajPrijavniListoviTemp.nazSmjer2);
		FormField nacinStudiranjaFF = new TextFormField("F.nacinStudiranja", "Način studiranja", "", 5, this);
		addFormField(nacinStudiranjaFF, izvjestajPrijavniListoviTemp.nacinStudiranja);
		FormField sifRazStudijFF = new TextFormField("F.sifRazStudij", "Šifra razine studija", "", 5, this);
		addFormField(sifRazStudijFF, izvjestajPrijavniListoviTemp.sifRazStudij);
		FormField nazivRazinaStudijaFF = new TextFormField("F.nazivRazinaStudija", "Naziv razine studija", "", 30, this);
		addFormField(nazivRazinaStudijaFF, izvjestajPrijavniListoviTemp.nazivRazinaStudija);
		// Citizenship, then the place and country of permanent residence, each DZS code followed
		// by its name.
		FormField oznDrzavljFF = new TextFormField("F.oznDrzavlj", "Državljanstvo", "", 5, this);
		addFormField(oznDrzavljFF, izvjestajPrijavniListoviTemp.oznDrzavlj);
		FormField sifNaseljeDZSPrebFF = new TextFormField("F.sifNaseljeDZSPreb", "Šifra naselja prebivališta (DZS)", "", 5, this);
		addFormField(sifNaseljeDZSPrebFF, izvjestajPrijavniListoviTemp.sifNaseljeDZSPreb);
		FormField nazivMjestoDZSPrebFF = new TextFormField("F.nazivMjestoDZSPreb", "Naziv mjesta prebivališta", "", 30, this);
		addFormField(nazivMjestoDZSPrebFF, izvjestajPrijavniListoviTemp.nazivMjestoDZSPreb);
		FormField sifDrzavaDZSPrebFF = new TextFormField("F.sifDrzavaDZSPreb", "Šifra države prebivališta (DZS)", "", 5, this);
		addFormField(sifDrzavaDZSPrebFF, izvjestajPrijavniListoviTemp.sifDrzavaDZSPreb);
		FormField nazDrzavaDZSPrebFF = new TextFormField("F.nazDrzavaDZSPreb", "Naziv države prebivališta", "", 30, this);
		addFormField(nazDrzavaDZSPrebFF, izvjestajPrijavniListoviTemp.nazDrzavaDZSPreb);
		// Repeat enrolment, nationality code and name, the finished school's field code and name,
		// the year it was finished, the school's country, the year of first enrolment and parallel
		// study.
		FormField ponovniUpisFF = new TextFormField("F.ponovniUpis", "Ponovni upis", "", 5, this);
		addFormField(ponovniUpisFF, izvjestajPrijavniListoviTemp.ponovniUpis);
		FormField sifNarodFF = new TextFormField("F.sifNarod", "Šifra narodnosti", "", 5, this);
		addFormField(sifNarodFF, izvjestajPrijavniListoviTemp.sifNarod);
		FormField nazNarodFF = new TextFormField("F.nazNarod", "Narodnost", "", 30, this);
		addFormField(nazNarodFF, izvjestajPrijavniListoviTemp.nazNarod);
		FormField sifStrukaZavSkolaFF = new TextFormField("F.sifStrukaZavSkola", "Šifra struke završene škole", "", 5, this);
		addFormField(sifStrukaZavSkolaFF, izvjestajPrijavniListoviTemp.sifStrukaZavSkola);
		FormField nazStrukaZavSkolaFF = new TextFormField("F.nazStrukaZavSkola", "Struka završene škole", "", 30, this);
		addFormField(nazStrukaZavSkolaFF, izvjestajPrijavniListoviTemp.nazStrukaZavSkola);
		FormField godZavSkolaFF = new TextFormField("F.godZavSkola", "Godina završetka škole", "", 5, this);
		addFormField(godZavSkolaFF, izvjestajPrijavniListoviTemp.godZavSkola);
		FormField sifDrzavaDZSSkolaFF = new TextFormField("F.sifDrzavaDZSSkola", "Šifra države završene škole (DZS)", "", 5, this);
		addFormField(sifDrzavaDZSSkolaFF, izvjestajPrijavniListoviTemp.sifDrzavaDZSSkola);
		FormField godPrvogUpisaFF = new TextFormField("F.godPrvogUpisa", "Godina prvog upisa", "", 5, this);
		addFormField(godPrvogUpisaFF, izvjestajPrijavniListoviTemp.godPrvogUpisa);
		FormField paralelnoStudiranjeFF = new TextFormField("F.paralelnoStudiranje", "Paralelno studiranje", "", 5, this);
		addFormField(paralelnoStudiranjeFF, izvjestajPrijavniListoviTemp.paralelnoStudiranje);
		// Occupation and position in occupation come in parent-then-student pairs, with codes only
		// and no names.
		FormField sifZanimanjeRodFF = new TextFormField("F.sifZanimanjeRod", "Zanimanje roditelja", "", 5, this);
		addFormField(sifZanimanjeRodFF, izvjestajPrijavniListoviTemp.sifZanimanjeRod);
		FormField sifZanimanjeStudFF = new TextFormField("F.sifZanimanjeStud", "Zanimanje studenta", "", 5, this);
		addFormField(sifZanimanjeStudFF, izvjestajPrijavniListoviTemp.sifZanimanjeStud);
		FormField sifPolUZanRodFF = new TextFormField("F.sifPolUZanRod", "Položaj u zanimanju roditelja", "", 5, this);
		addFormField(sifPolUZanRodFF, izvjestajPrijavniListoviTemp.sifPolUZanRod);
		FormField sifPolUZanStudFF = new TextFormField("F.sifPolUZanStud", "Položaj u zanimanju studenta", "", 5, this);
		addFormField(sifPolUZanStudFF, izvjestajPrijavniListoviTemp.sifPolUZanStud);
		// Scholarship flag, then the father's and then the mother's attained education codes.
		FormField primaStipendijuFF = new TextFormField("F.primaStipendiju", "Prima stipendiju", "", 5, this);
		addFormField(primaStipendijuFF, izvjestajPrijavniListoviTemp.primaStipendiju);
		FormField sifPostignutoObrazovanjeOtacFF = new TextFormField("F.sifPostignutoObrazovanjeOtac", "Obrazovanje oca", "", 5, this);
		addFormField(sifPostignutoObrazovanjeOtacFF, izvjestajPrijavniListoviTemp.sifPostignutoObrazovanjeOtac);
		FormField sifPostignutoObrazovanjeMajkaFF = new TextFormField("F.sifPostignutoObrazovanjeMajka", "Obrazovanje majke", "", 5, this);
		addFormField(sifPostignutoObrazovanjeMajkaFF, izvjestajPrijavniListoviTemp.sifPostignutoObrazovanjeMajka);
		// The two ECTS totals close the list, so a field appended after them takes the last
		// position without shifting any existing one.
		FormField ECTSUkupnoFF = new TextFormField("F.ECTSUkupno", "Ukupno ECTS bodova", "", 5, this);
		addFormField(ECTSUkupnoFF, izvjestajPrijavniListoviTemp.ECTSUkupno);
		FormField ECTSPrethodnaGodinaFF = new TextFormField("F.ECTSPrethodnaGodina", "ECTS bodova u prethodnoj godini", "", 5, this);
		addFormField(ECTSPrethodnaGodinaFF, izvjestajPrijavniListoviTemp.ECTSPrethodnaGodina);
	}
}
