/*
 * Single-record form for a survey calendar entry: org unit, survey, academic year, teaching
 * element and the period it runs. Four extra read-only values are added to the calendar wrapper as
 * correlated subqueries keyed on sifAnketa. The survey name and assessed object come from the
 * element table, and the respondent type and whole-group flag come from the anketa table. Joined
 * names and these subquery fields are listed in the fetch set and shown through samoPrikaz, so
 * they display but cannot be typed. On insert the org unit defaults to the global base
 * institution, and both insert and update checks reject an end date before the start date.
 */
package isvu.app.standalone.gui.form.anketa;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.anketa.KalendarAnketaWrapper;

/**
 * Kalendar provođenja ankete: ustrojstvena jedinica, anketa (anketni obrazac), akademska godina i
 * element ustroja nastave (semestar) te razdoblje provođenja. Uz zapis se prikazuju naziv ankete,
 * objekt procjene, vrsta ispitanika ankete (1 studenti, 2 nastavnici), oznaka ispunjava li anketu
 * cijela grupa ispitanika (1) i je li anketa obrađena.
 */
public class KalendarAnketaForm extends FreeForm {

	protected KalendarAnketaWrapper kalendarAnketa;

	/**
	 * Filled by subqueries in setDefaultWrapper and not stored in the calendar row.
	 */
	protected CharField nazAnketa;
	protected SmallintField sifObjektProcjena;
	protected CharField anketaVrIspitanik;
	protected CharField anketaGrupaIspitanik;

	public KalendarAnketaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		// Called only after addToForm, so the fields are already on the form.
		checkAreaTreeInit();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Joins org unit, survey and the teaching-element view, so orgJed.nazOrgJed and
		// rbrElUstNastV.nazRbrElUstNast can be fetched.
		rwec.setAttachPattern("/kalendarAnketa/orgJed|/kalendarAnketa/anketa|/kalendarAnketa/rbrElUstNastV");
		setWrapper(kalendarAnketa = new KalendarAnketaWrapper(rwec));

		// The name is taken from element.nazElement for the row's sifAnketa. It is correlated with
		// the calendar row through the --table-- marker.
		nazAnketa = new CharField(kalendarAnketa, "nazAnketa", "Naziv ankete", "", 60, 0, true, true);
		nazAnketa.setSqlExpressionSubquery("(SELECT element.nazElement FROM element WHERE element.sifElement = --table--.sifAnketa)");
		kalendarAnketa.addWrapperField(nazAnketa);
		sifObjektProcjena = new SmallintField(kalendarAnketa, "sifObjektProcjena", "Objekt procjene", "", "##0", 3, true,
				true);
		sifObjektProcjena.setSqlExpressionSubquery(
				"(SELECT element.sifObjektProcjena FROM element WHERE element.sifElement = --table--.sifAnketa)");
		kalendarAnketa.addWrapperField(sifObjektProcjena);
		// vrIspitanik and grupaIspitanik are read from the anketa table, while the two fields
		// above are read from element. Both lookups match on the same sifAnketa.
		anketaVrIspitanik = new CharField(kalendarAnketa, "anketaVrIspitanik", "Ispitanici", "", 1, 0, true, true);
		anketaVrIspitanik.setSqlExpressionSubquery(
				"(SELECT anketa.vrIspitanik FROM anketa WHERE anketa.sifAnketa = --table--.sifAnketa)");
		kalendarAnketa.addWrapperField(anketaVrIspitanik);
		anketaGrupaIspitanik = new CharField(kalendarAnketa, "anketaGrupaIspitanik", "Cijela grupa", "", 1, 0, true, true);
		anketaGrupaIspitanik.setSqlExpressionSubquery(
				"(SELECT anketa.grupaIspitanik FROM anketa WHERE anketa.sifAnketa = --table--.sifAnketa)");
		kalendarAnketa.addWrapperField(anketaGrupaIspitanik);

		// Sorts chronologically by academic year and then element ordinal, and only then by org
		// unit and survey.
		kalendarAnketa.setOrderBy(new WrapperField[] { kalendarAnketa.akGodina, kalendarAnketa.rbrElUstNast,
				kalendarAnketa.sifOrgJed, kalendarAnketa.sifAnketa });
		// Besides the wrapper itself, this lists the two joined names and all four subquery fields
		// that the read-only form fields display.
		setFetchFields(new Object[] { kalendarAnketa, kalendarAnketa.orgJed.nazOrgJed,
				kalendarAnketa.rbrElUstNastV.nazRbrElUstNast, nazAnketa, sifObjektProcjena, anketaVrIspitanik,
				anketaGrupaIspitanik });
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifOrgJed", "Ustrojstvena jedinica", "", 6, this), kalendarAnketa.sifOrgJed);
		samoPrikaz(new TextFormField("F.orgJedNazOrgJed", "", "", 50, this), kalendarAnketa.orgJed.nazOrgJed);
		simpleLayoutAddNewline();

		addFormField(new TextFormField("F.sifAnketa", "Anketa", "", 6, this), kalendarAnketa.sifAnketa);
		samoPrikaz(new TextFormField("F.nazAnketa", "", "", 50, this), nazAnketa);
		simpleLayoutAddNewline();
		samoPrikaz(new TextFormField("F.sifObjektProcjena", "Anketom se procjenjuje", "", 3, this), sifObjektProcjena);
		samoPrikaz(new TextFormField("F.anketaVrIspitanik", "Ispitanici (1 studenti, 2 nastavnici)", "", 2, this),
				anketaVrIspitanik);
		samoPrikaz(new TextFormField("F.anketaGrupaIspitanik", "Ispunjava cijela grupa (1)", "", 2, this),
				anketaGrupaIspitanik);
		simpleLayoutAddNewline();

		addFormField(new TextFormField("F.akGodina", "Akademska godina", "", 4, this), kalendarAnketa.akGodina);
		// akGodina2 is only shown after a "/" label next to the editable year.
		samoPrikaz(new TextFormField("F.akGodina2", "/", "", 4, this), kalendarAnketa.akGodina2);
		simpleLayoutAddNewline();

		// The wrapper field is oznElustNast, with a lowercase u, and it is bound under two form
		// names, the second one at 508.
		addFormField(new TextFormField("F.oznElUstNast", "Element ustroja nastave", "", 2, this),
				kalendarAnketa.oznElustNast);
		// isto polje pod nazivom kojim ga veže odabir rednog broja elementa ustroja nastave
		addFormField(new TextFormField("F.oznElustNast", "", "", 2, this), kalendarAnketa.oznElustNast, false);
		addFormField(new TextFormField("F.rbrElUstNast", "", "", 2, this), kalendarAnketa.rbrElUstNast);
		samoPrikaz(new TextFormField("F.nazRbrElUstNast", "", "", 30, this), kalendarAnketa.rbrElUstNastV.nazRbrElUstNast);
		simpleLayoutAddNewline();

		addFormField(new TextFormField("F.datumOd", "Provodi se od", "", 10, this), kalendarAnketa.datumOd);
		addFormField(new TextFormField("F.datumDo", "do", "", 10, this), kalendarAnketa.datumDo);
		samoPrikaz(new TextFormField("F.oznObradena", "Obrađena", "", 2, this), kalendarAnketa.oznObradena);
		simpleLayoutAddNewline();
	}

	/**
	 * Binds the field and then disables both input and update. The value is still displayed but
	 * cannot be typed in either mode.
	 */
	private void samoPrikaz(FormField ff, WrapperField wf) {
		addFormField(ff, wf);
		ff.setInputEnabled(false);
		ff.setUpdateEnabled(false);
	}

	/** Novi kalendar se predlaže za temeljnu ustanovu. */
	protected void beforeInsert() {
		// The parent step runs first. The org unit is filled only if it is still empty and
		// Globals.temUstanova exists, so a code the user already entered is kept. The name is
		// copied as well, so the display matches without a refetch.
		super.beforeInsert();
		if (kalendarAnketa.sifOrgJed.isNull() && Globals.temUstanova != null) {
			kalendarAnketa.sifOrgJed.setValue(Globals.temUstanova.sifOrgJed.getIntValue());
			kalendarAnketa.orgJed.nazOrgJed.setString(Globals.temUstanova.nazOrgJed.getString());
		}
	}

	protected boolean afterInsertCheck() {
		// The date check comes first, so when it fails the parent's check is not evaluated.
		return datumiIspravni() && super.afterInsertCheck();
	}

	protected boolean afterUpdateCheck() {
		return datumiIspravni() && super.afterUpdateCheck();
	}

	/**
	 * Rejects only when both dates are set and datumDo is strictly earlier. For example, from 10
	 * March to 9 March fails with the message. Equal dates, or a missing date, pass.
	 */
	private boolean datumiIspravni() {
		if (!kalendarAnketa.datumOd.isNull() && !kalendarAnketa.datumDo.isNull()
				&& kalendarAnketa.datumDo.getDate().before(kalendarAnketa.datumOd.getDate())) {
			setMessage("Datum završetka provođenja ankete je prije datuma početka.");
			return false;
		}
		return true;
	}
}
