/*
 * Builds a single-record free form for a graduate student's mentor choice, placing each field on
 * its own row. The constructor creates the DiplStudIzborMentorWrapper and sets its ordering, then
 * binds text fields and finally calls addToForm. The fields come from the wrapper's own attributes
 * and from two sub-wrappers: vNastavnikUstPub for the mentor's unit, status and contact data, and
 * studStudijVU for the study-rights end date. Unlike the two grid forms, this form sets no fetch
 * field list.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.stud.DiplStudIzborMentorWrapper;

/**
 * <b>Forma za podatke o izboru mentora studenta diplomskog studija.</b>
 *
 * Podaci se unose u obliku forme, svako polje u svom retku.
 */

public class DiplStudIzborMentorForm extends FreeForm
{
	/**
	 * Wrapper koji sadrzi podatke o izboru mentora.
	 */
	protected DiplStudIzborMentorWrapper diplStudIzborMentor;


	/**
	 * Konstruktor - stvara novu formu.
	 *
	 * @param frame
	 *            referenca na {@link FormFrame} u kojoj se smjestava forma.
	 */
	public DiplStudIzborMentorForm (FormFrame frame)
	{
		super(frame);

		// Assigns diplStudIzborMentor, which setDefaultFormFields dereferences; reversing the two
		// calls would throw a NullPointerException.
		setDefaultWrapper();

		setDefaultFormFields();

		// Runs after every field and row break has been registered.
		addToForm();
	}

	/**
	 * Postavlja wrapper na zeljene vrijednosti.
	 *
	 */
	public void setDefaultWrapper()
	{
		// Only the wrapper and its default ordering are set here; no expand constraint is passed
		// to the constructor.
		this.setWrapper(this.diplStudIzborMentor = new DiplStudIzborMentorWrapper());

		this.diplStudIzborMentor.setDefaultOrderBy();
	}

	/**
	 * Postavlja default form fields.
	 */
	public void setDefaultFormFields()
	{
		FormField	sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
		this.addFormField(sifVUFF, this.diplStudIzborMentor.sifVU);
		// Pairs with every addFormField below to give each field its own row, as the class comment
		// describes.
		this.simpleLayoutAddNewline();

		FormField	osobaUstSifOrgJedFF = new TextFormField("F.osobaUstSifOrgJed", "Ustrojstvena jedinica", "", 4, this);
		// This field and the next six read from vNastavnikUstPub rather than from the main
		// wrapper.
		this.addFormField(osobaUstSifOrgJedFF, this.diplStudIzborMentor.vNastavnikUstPub.sifOrgJed);
		this.simpleLayoutAddNewline();

		FormField	osobaUstStatOsobaUstFF = new TextFormField("F.osobaUstStatOsobaUst", "Status", "", 2, this);
		this.addFormField(osobaUstStatOsobaUstFF, this.diplStudIzborMentor.vNastavnikUstPub.statOsobaUst);
		this.simpleLayoutAddNewline();

		FormField	osobaUstAktivnaFF = new TextFormField("F.osobaUstAktivna", "Aktivna", "", 2, this);
		this.addFormField(osobaUstAktivnaFF, this.diplStudIzborMentor.vNastavnikUstPub.aktivna);
		this.simpleLayoutAddNewline();

		FormField	osobaUstDatVrijediDoFF = new TextFormField("F.osobaUstDatVrijediDo", "Datum do kada vrijedi", "", 7, this);
		this.addFormField(osobaUstDatVrijediDoFF, this.diplStudIzborMentor.vNastavnikUstPub.datVrijediDo);
		this.simpleLayoutAddNewline();

		FormField	osobaUstTelOsobaUstFF = new TextFormField("F.osobaUstTelOsobaUst", "Telefonski broj", "", 15, this);
		this.addFormField(osobaUstTelOsobaUstFF, this.diplStudIzborMentor.vNastavnikUstPub.telOsobaUst);
		this.simpleLayoutAddNewline();

		FormField	osobaUstEmailOsobaUstFF = new TextFormField("F.osobaUstEmailOsobaUst", "", "", 22, this);
		this.addFormField(osobaUstEmailOsobaUstFF, this.diplStudIzborMentor.vNastavnikUstPub.emailOsobaUst);
		this.simpleLayoutAddNewline();

		FormField	osobaUstUrlOsobaUstFF = new TextFormField("F.osobaUstUrlOsobaUst", "Url", "", 30, this);
		this.addFormField(osobaUstUrlOsobaUstFF, this.diplStudIzborMentor.vNastavnikUstPub.urlOsobaUst);
		this.simpleLayoutAddNewline();

		// From here on the fields read the main wrapper again, except datPravaDo, which comes from
		// studStudijVU.
		FormField	sifSmjerFF = new TextFormField("F.sifSmjer", "Element studija", "", 4, this);
		this.addFormField(sifSmjerFF, this.diplStudIzborMentor.sifSmjer);
		this.simpleLayoutAddNewline();

		FormField	akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		this.addFormField(akGodinaFF, this.diplStudIzborMentor.akGodina);
		this.simpleLayoutAddNewline();

		// Labelled "Student" but bound to JMBAG, so this row shows the student's identifier rather
		// than a name.
		FormField	JMBAGFF = new TextFormField("F.JMBAG", "Student", "", 7, this);
		this.addFormField(JMBAGFF, this.diplStudIzborMentor.JMBAG);
		this.simpleLayoutAddNewline();

		FormField	paralelniStudijFF = new TextFormField("F.paralelniStudij", "Paralelni studij", "", 2, this);
		this.addFormField(paralelniStudijFF, this.diplStudIzborMentor.paralelniStudij);
		this.simpleLayoutAddNewline();

		FormField	studStudijVUDatPravaDoFF = new TextFormField("F.studStudijVUDatPravaDo", "Studentska prava na studiju do", "", 7, this);
		this.addFormField(studStudijVUDatPravaDoFF, this.diplStudIzborMentor.studStudijVU.datPravaDo);
		this.simpleLayoutAddNewline();

		FormField	oznOsobaFF = new TextFormField("F.oznOsoba", "Oznaka", "", 5, this);
		this.addFormField(oznOsobaFF, this.diplStudIzborMentor.oznOsoba);
		this.simpleLayoutAddNewline();

		FormField	rbrIzborFF = new TextFormField("F.rbrIzbor", "Redni broj", "", 1, this);
		this.addFormField(rbrIzborFF, this.diplStudIzborMentor.rbrIzbor);
		this.simpleLayoutAddNewline();

		FormField	mentorVaziFF = new TextFormField("F.mentorVazi", "Mentor važi", "", 2, this);
		this.addFormField(mentorVaziFF, this.diplStudIzborMentor.mentorVazi);
		this.simpleLayoutAddNewline();

		FormField	datDodjelaMentorFF = new TextFormField("F.datDodjelaMentor", "Datum dodjele", "", 7, this);
		this.addFormField(datDodjelaMentorFF, this.diplStudIzborMentor.datDodjelaMentor);
		this.simpleLayoutAddNewline();

		FormField	napomenaFF = new TextFormField("F.napomena", "Napomena", "", 30, this);
		this.addFormField(napomenaFF, this.diplStudIzborMentor.napomena);
		// The newline after the last field closes its row the same way as for every other field.
		this.simpleLayoutAddNewline();
	}

}
