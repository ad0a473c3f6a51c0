/*
 * Builds a grid form that lists student awards. The constructor creates the wrapper, binds one
 * field per column, then calls addToForm, so setDefaultWrapper must run before
 * setDefaultFormFields dereferences nagradaStudVU. Unlike the single-record award form, it
 * declares fetch fields and adds the student's OIB. It never calls simpleLayoutAddNewline, and
 * every field has a non-empty label.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.NagradaStudVUWrapper;

/**
 * Forma koja sadrzi popis nagrada koje dobivaju studenti.
 * 
 *
 */
public class NagradaStudVUListaForm extends GridForm {
	/**
	 * Set in setDefaultWrapper and dereferenced by every addFormField call below.
	 */
	protected NagradaStudVUWrapper nagradaStudVU;

	/**
	 * Konstruktor koji dobije roditelja iz kojeg je pozvan.
	 * @param frame u kojem ova forma treba biti smjestena.
	 */
	public NagradaStudVUListaForm(FormFrame frame){
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}
	
	/**
	 * Metoda koja postavlja zadani <code>RowWrapper</code> za ovu formu.
	 */
	public void setDefaultWrapper(){
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Same detach pattern as NagradaStudVUForm uses, so both award forms build their wrapper
		// with the same constraint.
		rwec.setDetachPattern("/nagradaStudVU/vrNagradaVU/orgJed/*|/nagradaStudVU/studVU/stud/*|" +
				"/nagradaStudVU/studVU/orgJed|/nagradaStudVU/studVU/razlPrestPrava|/nagradaStudVU/studVU/mjesto" +
				"|/nagradaStudVU/smjer/*|/nagradaStudVU/studStudijVU/*");
		setWrapper(nagradaStudVU = new NagradaStudVUWrapper(rwec));
		nagradaStudVU.setDefaultOrderBy();
		// Names the award wrapper, its related wrappers, and individual columns for institution
		// name, OIB, first name and surname. OIB appears here because this form shows it and the
		// single-record form does not.
		setFetchFields(new Object[]{nagradaStudVU,nagradaStudVU.vrNagradaVU,nagradaStudVU.vrNagradaVU.orgJed.nazOrgJed,nagradaStudVU.studVU,nagradaStudVU.smjer,nagradaStudVU.studStudijVU,
				nagradaStudVU.studVU.stud.OIB,nagradaStudVU.studVU.stud.imeStud,nagradaStudVU.studVU.stud.prezStud});
	}

	/**
	 * Metoda koja postavlja zadana <code>FormField</code>-ova za ovu formu.
	 */
	public void setDefaultFormFields(){
		// Fields are added in the order they appear here. The name fields carry their own labels,
		// whereas the single-record form leaves them empty beside a code field.
		FormField sifVUFF = new TextFormField("F.sifVU","Visoko učilište","",4,this);
		addFormField(sifVUFF,nagradaStudVU.sifVU);

		FormField nazVUFF = new TextFormField("F.nazVU","Naziv visokog učilišta","",40,this);
		addFormField(nazVUFF,nagradaStudVU.vrNagradaVU.orgJed.nazOrgJed);

		FormField sifVrNagradaFF = new TextFormField("F.sifVrNagrada","Vrsta nagrade","",4,this);
		addFormField(sifVrNagradaFF,nagradaStudVU.sifVrNagrada);
		
		FormField opisVrNagradaFF = new TextFormField("F.opisVrNagrada","Opis vrste nagrade","",40,this);
		addFormField(opisVrNagradaFF,nagradaStudVU.vrNagradaVU.opisVrNagrada);
		
		FormField JMBAGFF = new TextFormField("F.JMBAG","JMBAG","",15,this);
		addFormField(JMBAGFF,nagradaStudVU.JMBAG);

		// OIB is read from the student wrapper, one of the columns listed explicitly in
		// setFetchFields.
		FormField oibFF = new TextFormField("F.OIB","OIB","",15,this);
		addFormField(oibFF,nagradaStudVU.studVU.stud.OIB);

		FormField imeStudFF = new TextFormField("F.imeStud","Ime studenta","",20,this);
		addFormField(imeStudFF,nagradaStudVU.studVU.stud.imeStud);

		FormField prezStudFF = new TextFormField("F.prezStud","Prezime studenta","",20,this);
		addFormField(prezStudFF,nagradaStudVU.studVU.stud.prezStud);

		FormField akGodinaNagradaFF = new TextFormField("F.akGodinaNagrada","Ak.god.za koju se dodjeljuje","",4,this);
		addFormField(akGodinaNagradaFF,nagradaStudVU.akGodinaNagrada);
		
		FormField paralelniStudijFF = new TextFormField("F.paralelniStudij","Paralelni studij","",2,this);
		addFormField(paralelniStudijFF,nagradaStudVU.paralelniStudij);

		FormField sifSmjerFF = new TextFormField("F.sifSmjer","Element strukture studija","",4,this);
		addFormField(sifSmjerFF,nagradaStudVU.sifSmjer);
		
		FormField smjerKratSmjerFF = new TextFormField("F.smjerKratSmjer","Kratica","",8,this);
		addFormField(smjerKratSmjerFF,nagradaStudVU.smjer.kratSmjer);

		FormField smjerNazSmjerFF = new TextFormField("F.smjerNazSmjer","Naziv","",32,this);
		addFormField(smjerNazSmjerFF,nagradaStudVU.smjer.nazSmjer);

		FormField datumDodjelaFF = new TextFormField("F.datumDodjela","Datum dodjele nagrade","",7,this);
		addFormField(datumDodjelaFF,nagradaStudVU.datumDodjela);

	};
}
