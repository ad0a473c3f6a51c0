/*
 * Builds a grid form that lists supplement records for study elements. Each row shows codes and
 * long descriptive texts about the issuing and teaching institutions, the language and the
 * programme. The constructor runs three steps in a fixed order. First the wrapper is created and
 * stored in a protected field. Then form fields are bound to that wrapper's columns and to columns
 * reached through its smjer, orgJed, genOrgJed and jezik objects. Finally addToForm is called. The
 * related paths named in the attach pattern match the navigations these bindings use.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextAreaFormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.SupplementSmjerWrapper;

@SuppressWarnings("serial")
public class SupplementSmjerListaForm extends GridForm {

	// Definicija pomocnih varijabli
	protected SupplementSmjerWrapper supplementSmjer;

	/** Konstruktor */
	public SupplementSmjerListaForm(FormFrame frame) {
		super(frame);
		// Must come before setDefaultFormFields, because the bindings read supplementSmjer and
		// would throw NullPointerException while it is still null; addToForm comes last, after all
		// fields are registered.
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	/** Podesi defaultnu klasu za mapiranje entiteta */
	@SuppressWarnings("deprecation")
	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();						
		// Four paths separated by '|', each starting at /supplementSmjer; they cover the chains
		// the bindings below follow, e.g. supplementSmjer.smjer.orgJed.genOrgJed.nazOrgJed
		// corresponds to /supplementSmjer/smjer/orgJed/genOrgJed.
		rwec.setAttachPattern("/supplementSmjer|/supplementSmjer/smjer/orgJed/genOrgJed|/supplementSmjer/jezik|/supplementSmjer/smjer");		
		// The assignment inside the call puts the same wrapper instance in both the field and the
		// form, so columns bound later belong to the wrapper the form uses.
		setWrapper(supplementSmjer = new SupplementSmjerWrapper(rwec));
		supplementSmjer.setDefaultOrderBy();
		// Lists the wrapper itself plus the four name columns reached through related objects;
		// each of these name columns is also bound to a field below.
		setFetchFields(new Object[] { 
			supplementSmjer,
			supplementSmjer.smjer.nazSmjer,
			supplementSmjer.smjer.orgJed.nazOrgJed,
			supplementSmjer.smjer.orgJed.genOrgJed.nazOrgJed,
			supplementSmjer.jezik.nazJezik,
		});
	}

	/** Podesi defaultne atribute forme */
	public void setDefaultFormFields() {
		// sifVU is a column of the supplement row itself, while the VU name beside it is read
		// through smjer.orgJed rather than through sifVU.
		FormField sifVUFF = new TextFormField("F.sifVU", "Šifra VU", "", 5, this);
		addFormField(sifVUFF, supplementSmjer.sifVU);
		sifVUFF.setDefaultToolTip("Šifra");
		FormField nazVUFF = new TextFormField("F.nazVU", "Naziv VU", "", 30, this);
		addFormField(nazVUFF, supplementSmjer.smjer.orgJed.nazOrgJed);
		nazVUFF.setDefaultToolTip("Naziv");
		// Same column name nazOrgJed as the previous field, but read one level deeper, through
		// genOrgJed of the organisational unit.
		FormField orgJedNazGenOrgJedFF = new TextFormField("F.orgJedNazGenOrgJed", "Naslijeđeni naziv", "", 30, this);
		addFormField(orgJedNazGenOrgJedFF, supplementSmjer.smjer.orgJed.genOrgJed.nazOrgJed);
		FormField sifSmjerFF = new TextFormField("F.sifSmjer", "Šifra elementa strukture studija", "", 2, this);
		addFormField(sifSmjerFF, supplementSmjer.sifSmjer);
		sifSmjerFF.setDefaultToolTip("Šifra");
		FormField nazSmjerFF = new TextFormField("F.nazSmjer", "Naziv elementa strukture studija", "", 15, this);
		addFormField(nazSmjerFF, supplementSmjer.smjer.nazSmjer);
		FormField oznJezikFF = new TextFormField("F.oznJezik", "Ozn.jezika", "", 2, this);
		addFormField(oznJezikFF, supplementSmjer.oznJezik);
		FormField jezikNazJezikFF = new TextFormField("F.jezikNazJezik", "Naziv jezika", "", 30, this);
		addFormField(jezikNazJezikFF, supplementSmjer.jezik.nazJezik);
		FormField izdajeInstNazivFF = new TextFormField("F.izdajeInstNaziv", "Dodjeljuje VU", "", 30, this);
		addFormField(izdajeInstNazivFF, supplementSmjer.izdajeInstNaziv);
		// Width shared by the fields below so they line up in the grid; the earlier fields keep
		// their own widths (5, 30, 2, 15, 30).
		int constantFieldWidth = 25;
		// The text areas differ from one another only in the argument after constantFieldWidth (3
		// here; 3, 3, 2, 8, 4, 6, 3 and 17 in the later ones); their other numeric arguments are
		// identical.
		FormField izdajeInstPravniStatusInstFF = new TextAreaFormField("F.izdajeInstPravniStatusInst", "Pravni status VU (dodjeljuje) (inst)", "", 0, 0, constantFieldWidth, 3, 0, 0, 0, 0, 30, 20, this);
		addFormField(izdajeInstPravniStatusInstFF, supplementSmjer.izdajeInstPravniStatusInst);
		FormField izdajeInstPravniStatusStudFF = new TextAreaFormField("F.izdajeInstPravniStatusStud", "Pravni status VU (dodjeljuje) (stud)", "", 0, 0, constantFieldWidth, 3, 0, 0, 0, 0, 30, 20, this);
		addFormField(izdajeInstPravniStatusStudFF, supplementSmjer.izdajeInstPravniStatusStud);
		FormField izvodiInstNazivFF = new TextFormField("F.izvodiInstNaziv", "Izvodi VU", "", constantFieldWidth, this);
		addFormField(izvodiInstNazivFF, supplementSmjer.izvodiInstNaziv);
		FormField izvodiInstPravniStatusInstFF = new TextAreaFormField("F.izvodiInstPravniStatusInst", "Pravni status VU (izvodi) (inst)", "", 0, 0, constantFieldWidth, 3, 0, 0, 0, 0, 30, 20, this);
		addFormField(izvodiInstPravniStatusInstFF, supplementSmjer.izvodiInstPravniStatusInst);
		FormField izvodiInstPravniStatusStudFF = new TextAreaFormField("F.izvodiInstPravniStatusStud", "Pravni status VU (izvodi) (stud)", "", 0, 0, constantFieldWidth, 2, 0, 0, 0, 0, 30, 20, this);
		addFormField(izvodiInstPravniStatusStudFF, supplementSmjer.izvodiInstPravniStatusStud);
		FormField jeziciStudijaFF = new TextFormField("F.jeziciStudija", "Jezik/jezici studija", "", constantFieldWidth, this);
		addFormField(jeziciStudijaFF, supplementSmjer.jeziciStudija);
		FormField razinaKvalifikacijeFF = new TextFormField("F.razinaKvalifikacije", "Razina kvalififikacije", "", constantFieldWidth, this);
		addFormField(razinaKvalifikacijeFF, supplementSmjer.razinaKvalifikacije);
		FormField predvidjenoTrajanjeStudijaFF = new TextFormField("F.predvidjenoTrajanjeStudija", "Predviđeno trajanje studija", "", constantFieldWidth, this);
		addFormField(predvidjenoTrajanjeStudijaFF, supplementSmjer.predvidjenoTrajanjeStudija);
		FormField potrebnaObrazovnaRazinaFF = new TextFormField("F.potrebnaObrazovnaRazina", "Potrebna obrazovna razina za upis", "", constantFieldWidth, this);
		addFormField(potrebnaObrazovnaRazinaFF, supplementSmjer.potrebnaObrazovnaRazina);
		FormField nacinIzvodjenjaStudijaFF = new TextFormField("F.nacinIzvodjenjaStudija", "Način izvođenja studija", "", constantFieldWidth, this);
		addFormField(nacinIzvodjenjaStudijaFF, supplementSmjer.nacinIzvodjenjaStudija);
		FormField sustavOcjenjivanjaFF = new TextAreaFormField("F.sustavOcjenjivanja", "Sustav ocjenjivanja i opis raspodjele ocjena", "", 0, 0, constantFieldWidth, 8, 0, 0, 0, 0, 30, 20, this);
		addFormField(sustavOcjenjivanjaFF, supplementSmjer.sustavOcjenjivanja);
		FormField pristupDaljnjemStudijuFF = new TextAreaFormField("F.pristupDaljnjemStudiju", "Pristup daljnjim razinama studija", "", 0, 0, constantFieldWidth, 4, 0, 0, 0, 0, 30, 20, this);
		addFormField(pristupDaljnjemStudijuFF, supplementSmjer.pristupDaljnjemStudiju);
		FormField profesionalniStatusFF = new TextAreaFormField("F.profesionalniStatus", "Profesionalni status", "", 0, 0, constantFieldWidth, 6, 0, 0, 0, 0, 30, 20, this);
		addFormField(profesionalniStatusFF, supplementSmjer.profesionalniStatus);
		FormField ostaliIzvoriFF = new TextAreaFormField("F.ostaliIzvori", "Izvori dodatnih informacija", "", 0, 0, constantFieldWidth, 3, 0, 0, 0, 0, 30, 20, this);
		addFormField(ostaliIzvoriFF, supplementSmjer.ostaliIzvori);
		FormField zahtjeviStudijaFF = new TextAreaFormField("F.zahtjeviStudija", "Zahtjevi i rezultati studijskog programa", "", 0, 0, constantFieldWidth, 17, 0, 0, 0, 0, 30, 20, this);
		addFormField(zahtjeviStudijaFF, supplementSmjer.zahtjeviStudija);
	}
}
