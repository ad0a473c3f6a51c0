package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.StudStudijVUWrapper;

/**
 * GridForm koji prikazuje osnovne podatke o studiranju studenata za sve studente.
 * 
 */
public class StudStudijVUListaForm extends GridForm {
	
	/**
	 * ORM klasa za studStudijVU tablicu
	 */
	protected StudStudijVUWrapper studStudijVU;
	
	/**
	 * Konstruktor.
	 * 
	 * @param frame FormFrame koji sadrzi Form.
	 */
	public StudStudijVUListaForm(FormFrame frame) {
		// setDefaultWrapper must run before setDefaultFormFields, because every form field is
		// bound to a field of studStudijVU, and that is null until then. addToForm comes last,
		// once all fields exist.
		super(frame);	// konstruktor nadklase
		
		setDefaultWrapper();
		
		setDefaultFormFields();
		
		addToForm();
	}

	/**
	 * Stvara default ORM klasu za studStudijVU tablicu, postavlja redoslijed sortiranja i popunjava fetchFields varijablu.
	 */
	public void setDefaultWrapper() {
		// Expend constraint se koristi za povlacenje (osim <studStudijVU>) i stranih kljuceva navedenih tablica (studVU, orgJed, tipIndeks, studPosStat i posStat) 
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Each nested wrapper used below (studVU.stud, studVU.orgJed, tipIndeks,
		// studPosStat.posStat) has its path here. A new joined field needs its path added too.
		rwec.setAttachPattern("/studStudijVU|/studStudijVU/studVU/stud|/studStudijVU/studVU/orgJed|/studStudijVU/tipIndeks|/studStudijVU/studPosStat/posStat");
		
		// The field is assigned inside the call, so studStudijVU is set before setOrderBy and
		// setFetchFields use it.
		setWrapper(studStudijVU = new StudStudijVUWrapper(rwec)); //u konstruktor proslijeduje rwec kako bi dohvatio navedene strane kljuceve
		
		//redoslijed sortiranja podataka u gridu
		studStudijVU.setOrderBy(new WrapperField[] { 
			studStudijVU.studVU.orgJed.nazOrgJed,
			studStudijVU.studVU.stud.prezStud,
			studStudijVU.studVU.stud.imeStud,
			studStudijVU.paralelniStudij
		} );
		
		// After the wrapper itself, this lists every joined column shown in the grid: the
		// student's names, the institution name, the index type description and the status name.
		setFetchFields(new Object[] { //ORM klase za cije podatke ce se u postupku dohvata izvrsiti i upiti
			studStudijVU,
			studStudijVU.studVU.stud.imeStud,
			studStudijVU.studVU.stud.prezStud,
			studStudijVU.studVU.orgJed.nazOrgJed,
			studStudijVU.tipIndeks.opisTipIndeks,
			studStudijVU.studPosStat.posStat.nazPosStat
		} );
	}
	
	/**
	 * Postavlja update, input enabled, mandatory itd. za pojedini atribut te klase.
	 */
	public void setDefaultFormFields() {
		FormField ff; //reference

		// Postavljanje FormFieldova najbitnijih atributa:
		ff = new TextFormField("F.sifVU", "Visoko učilište", "", 6, this);
		addFormField(ff, studStudijVU.sifVU, false);
		
		ff = new TextFormField("F.orgJedNazOrgJed", "Naziv visokog učilišta", "", 26, this);
		addFormField(ff, studStudijVU.studVU.orgJed.nazOrgJed);
		
		ff = new TextFormField("F.JMBAG", "JMBAG", "", 10, this);
		addFormField(ff, studStudijVU.JMBAG);
		
		ff = new TextFormField("F.studImeStud", "Ime studenta", "", 10, this);
		addFormField(ff, studStudijVU.studVU.stud.imeStud);
		
		ff = new TextFormField("F.studPrezStud", "Prezime studenta", "", 14, this);
		addFormField(ff, studStudijVU.studVU.stud.prezStud);
		
		// values and displayValues are parallel, so index i of one is labelled by index i of the
		// other; "2" shows as "Drugi". Both arrays must keep the same length and order.
		String[] values = { "N", "1", "2", "3", "4", "5" };
		String[] displayValues = { "Ne", "Prvi", "Drugi", "Treći", "Četvrti", "Peti" };
		ff = ComboBoxFormFieldFactory.createComboBoxFormField(
				"F.paralelniStudij", "Paralelan studij", "", 7,
				values, displayValues, "N", false, this);
		addFormField(ff, studStudijVU.paralelniStudij);
		
		ff = new TextFormField("F.nazSmjer", "Smjerovi koje je student upisao", "", 20, this);
		addFormField(ff, studStudijVU.nazSmjer);
		
	    ff = new TextFormField("F.datPravaDo", "Studentska prava na studiju do", "", 7, this);
		addFormField(ff, studStudijVU.datPravaDo);
		//korisnik ne moze nista unijeti
        ff.setInputEnabled(false); 
        ff.setUpdateEnabled(false);  
		
		// values2 and displayValues2 are reused for koristiPosStat below, so a change here alters
		// both combo boxes.
		String[] values2 = { "D", "N" };
		String[] displayValues2 = { "Da", "Ne" };
		ff = ComboBoxFormFieldFactory.createComboBoxFormField(
				"F.oznGlavniStudij", "Glavni studij", "", 3,
				values2, displayValues2, "D", false, this);
		addFormField(ff, studStudijVU.oznGlavniStudij);
	    ff.setInputEnabled(false);
	    ff.setUpdateEnabled(false);

		String[] values3 = { "1", "2" };
		String[] displayValues3 = { "Završio studij", "Ispis sa VU" };
		ff = ComboBoxFormFieldFactory.createComboBoxFormField(
				"F.razlogPrestanakPrava", "Razlog prestanka prava studija", "", 5,
				values3, displayValues3, "1", false, this);
		addFormField(ff, studStudijVU.razlogPrestanakPrava);
	    ff.setInputEnabled(false); //dohvat iz studStudijVU tablice
	    ff.setUpdateEnabled(false);
		
		ff = new TextFormField("F.zadnjaAkGodina", "Akademska godina", "", 3, this);
		addFormField(ff, studStudijVU.zadnjaAkGodina, false);
		
		ff = new TextFormField("F.zadnjaNastGodina", "Nastavna godina", "", 2, this);
		addFormField(ff, studStudijVU.zadnjaNastGodina, false);
		
		ff = new TextFormField("F.saldoUkStudStudij", "Saldo", "", 5, this);
		addFormField(ff, studStudijVU.saldoUkStudStudij);
		
		ff = new TextFormField("F.oznTipIndeks", "Tip indeksa", "", 2, this);
		addFormField(ff, studStudijVU.oznTipIndeks);
		
		ff = new TextFormField("F.opisTipIndeks", "Opis tipa indeksa", "", 10, this);
		addFormField(ff, studStudijVU.tipIndeks.opisTipIndeks);
		
		ff = new TextFormField("F.sifPosStat", "Šifra pos. statusa", "", 4, this);
		addFormField(ff, studStudijVU.sifPosStat);

		ff = new TextFormField("F.posStatNazPosStat", "Naziv pos. statusa", "", 30, this);
		addFormField(ff, studStudijVU.studPosStat.posStat.nazPosStat);
		
		ff = ComboBoxFormFieldFactory.createComboBoxFormField(
				"F.koristiPosStat", "Koristi pos. status", "", 3,
				values2, displayValues2, "D", true, this);
		addFormField(ff, studStudijVU.koristiPosStat);
		
		ff = new TextFormField("F.akGodUpisStudNaVrStudij", 
				"Akademska godina prvog upisa na vrstu studij", "", 5, this);
		// ff still refers to this field when the report name is set below.
		addFormField(ff, studStudijVU.akGodUpisStudNaVrStudij);

		// Postavljanje lokalno definiranog opisa za izvjestaj:
		ff.setUserDefinedReportLongName("Akademska godina prvog upisa na vrstu studij");
	}
}
