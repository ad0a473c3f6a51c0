/*
 * Builds a list grid over one wrapper of decision records and the related rows reached through
 * studVU and uvjetPred. setDefaultWrapper creates that wrapper with an attach pattern, orders it
 * and names the objects to fetch. setDefaultFormFields then binds labelled text and combo-box
 * fields to columns of the wrapper and its nested parts. The constructor runs both steps and then
 * addToForm, in that fixed order, and the protected wrapper field is the only state the steps
 * share.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.RjesUpisPredBezPreduvjetWrapper;

public class RjesUpisPredBezPreduvjetListaForm extends GridForm {
	
	/**
	 * Assigned only in setDefaultWrapper and read by every binding in setDefaultFormFields, so it
	 * stays null until the wrapper step has run.
	 */
	protected RjesUpisPredBezPreduvjetWrapper rjesUpisPredBezPreduvjet;

	
	public RjesUpisPredBezPreduvjetListaForm(FormFrame frame)
	{
		super(frame);
	
		// Must precede setDefaultFormFields: each addFormField call there dereferences
		// rjesUpisPredBezPreduvjet and its nested parts, so swapping the two calls would throw a
		// NullPointerException.
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();

	}

	public void setDefaultWrapper()
	{
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Five paths joined by "|": the root record, the org unit and student reached through
		// studVU, and the two subjects reached through uvjetPred.
		rwec.setAttachPattern("/rjesUpisPredBezPreduvjet|" +
				              "/rjesUpisPredBezPreduvjet/studVU/orgJed|" +
				              "/rjesUpisPredBezPreduvjet/studVU/stud|" +
				              "/rjesUpisPredBezPreduvjet/uvjetPred/predAkc|" +
				              "/rjesUpisPredBezPreduvjet/uvjetPred/predUvj");
		
		// The field is assigned inside the setWrapper argument, so the same instance is both the
		// form's wrapper and the object later field bindings refer to.
		setWrapper(rjesUpisPredBezPreduvjet = new RjesUpisPredBezPreduvjetWrapper(rwec));
		rjesUpisPredBezPreduvjet.setDefaultOrderBy();
		
		// Lists six objects, one more than the attach pattern, because uvjetPred itself is named
		// here alongside its two subjects.
		setFetchFields(new Object[] {
				rjesUpisPredBezPreduvjet, rjesUpisPredBezPreduvjet.studVU.orgJed, 
				rjesUpisPredBezPreduvjet.studVU.stud, rjesUpisPredBezPreduvjet.uvjetPred, 
				rjesUpisPredBezPreduvjet.uvjetPred.predAkc, rjesUpisPredBezPreduvjet.uvjetPred.predUvj
		});
	}
	
	public void setDefaultFormFields()
	{
		FormField sifVUFF;
		sifVUFF = new TextFormField("F.sifVU", "Šifra VU", "", 4, this);
		addFormField(sifVUFF, rjesUpisPredBezPreduvjet.sifVU);
		
		FormField nazVUFF;
		nazVUFF = new TextFormField("F.nazVU", "Naziv VU", "", 29, this);
		addFormField(nazVUFF, rjesUpisPredBezPreduvjet.studVU.orgJed.nazOrgJed);
		
		FormField jmbagFF;
		jmbagFF = new TextFormField("F.JMBAG", "JMBAG", "", 15, this);
		addFormField(jmbagFF, rjesUpisPredBezPreduvjet.JMBAG);
		
		FormField oibFF;
		oibFF = new TextFormField("F.OIB", "OIB", "", 15, this);
		addFormField(oibFF, rjesUpisPredBezPreduvjet.studVU.stud.OIB);
		
		FormField imeStudFF;
		imeStudFF = new TextFormField("F.imeStud", "Ime", "", 11, this);
		addFormField(imeStudFF, rjesUpisPredBezPreduvjet.studVU.stud.imeStud);
		
		FormField prezStudFF;
		prezStudFF = new TextFormField("F.prezStud", "Prezime", "", 14, this);
		addFormField(prezStudFF, rjesUpisPredBezPreduvjet.studVU.stud.prezStud);		
		
			
		FormField sifPredFF;
		sifPredFF = new TextFormField("F.sifPred", "Šifra predmeta za upis", "", 4, this);
		addFormField(sifPredFF,	rjesUpisPredBezPreduvjet.sifPred);
		
		FormField predKratPredFF;
		predKratPredFF = new TextFormField("F.predKratPred", "Kratica predmeta za upis", "", 8, this);
		addFormField(predKratPredFF, rjesUpisPredBezPreduvjet.uvjetPred.predAkc.kratPred);
		
		FormField nazPredFF;
		nazPredFF = new TextFormField("F.nazPred", "Naziv predmeta za upis", "", 20, this);
		addFormField(nazPredFF, rjesUpisPredBezPreduvjet.uvjetPred.predAkc.nazPred);
		
		
				
		// The stored codes and display labels pair by index, so picking "položen" stores "P". The
		// two arrays must keep the same length and order.
		String[] valOznUvjet = new String[] { "U", "O", "P" };
		String[] dispValOznUvjet = new String[] { "upisan", "odslušan", "položen" };
		FormField oznUvjetFF;
		// "U" is one of the codes in valOznUvjet and is passed with the value and label arrays
		// when the combo box is created.
		oznUvjetFF = ComboBoxFormFieldFactory.createComboBoxFormField(
				"F.oznUvjet", "Uvjet", "", 5, valOznUvjet, dispValOznUvjet, "U", false, this
		);
		addFormField(oznUvjetFF, rjesUpisPredBezPreduvjet.uvjetPred.oznUvjet);		
		
		FormField sifPredUvjetFF;
		sifPredUvjetFF = new TextFormField("F.sifPredUvjet", "Šifra predmeta uvjeta", "", 6, this);
		addFormField(sifPredUvjetFF, rjesUpisPredBezPreduvjet.sifPredUvjet);
		
		FormField kratPredUvjetFF;
		kratPredUvjetFF = new TextFormField("F.kratPredUvjet", "Kratica predmeta uvjeta", "", 8, this);
		addFormField(kratPredUvjetFF, rjesUpisPredBezPreduvjet.uvjetPred.predUvj.kratPred);
		
		FormField nazPredUvjetFF;
		nazPredUvjetFF = new TextFormField("F.nazPredUvjet", "Naziv predmeta uvjeta", "", 20, this);
		addFormField(nazPredUvjetFF, rjesUpisPredBezPreduvjet.uvjetPred.predUvj.nazPred);

		
		FormField sifRjesPonUpPredFF;
		sifRjesPonUpPredFF = new TextFormField("F.sifRjesPonUpPred", "Šifra rješenja", "", 4, this);
		// The only binding that uses the four-argument addFormField overload, passing false and
		// true after the column.
		addFormField(sifRjesPonUpPredFF, rjesUpisPredBezPreduvjet.sifRjesUpisPredBezPreduvjet, false, true);
		
		FormField brojRjesenjeFF;
		brojRjesenjeFF = new TextFormField("F.brojRjesenje", "Broj rješenja", "", 16, this);
		addFormField(brojRjesenjeFF, rjesUpisPredBezPreduvjet.brojRjesenje);
		
		FormField datumRjesenjeFF;
		datumRjesenjeFF = new TextFormField("F.datumRjesenje", "Datum", "", 7, this);
		// The date column is bound through a plain TextFormField, the same field type used for the
		// text columns.
		addFormField(datumRjesenjeFF, rjesUpisPredBezPreduvjet.datumRjesenje);				
		
		FormField genBrojRjesenjeFF;
		genBrojRjesenjeFF = new TextFormField("F.genBrojRjesenje", "Generirani broj rješenja", "", 4, this);
		addFormField(genBrojRjesenjeFF, rjesUpisPredBezPreduvjet.genBrojRjesenje);
		
		FormField rjesenjeIzdanoTemeljemFF;
		// Has the largest number argument of the fields on this form, 34.
		rjesenjeIzdanoTemeljemFF = new TextFormField("F.rjesenjeIzdanoTemeljem", "Rješenje izdano temeljem", "", 34, this);
		addFormField(rjesenjeIzdanoTemeljemFF, rjesUpisPredBezPreduvjet.rjesenjeIzdanoTemeljem);
	}
}
