/*
 * Grid listing of rjesPonUpPred records, bound to a RjesPonUpPredWrapper that is set up with the
 * same joined nodes as the entry form. The constructor builds the wrapper, then binds the columns,
 * then adds the grid to the frame. Unlike the entry form, it adds an OIB column and has no insert
 * or query hooks.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.RjesPonUpPredWrapper;

public class RjesPonUpPredListaForm extends GridForm {
	protected RjesPonUpPredWrapper rjesPonUpPred;

	public RjesPonUpPredListaForm(FormFrame frame) {
		super(frame);
		// Must come before setDefaultFormFields, which reads rjesPonUpPred, and that field is null
		// until setDefaultWrapper assigns it.
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Attaches studVU/orgJed, studVU/stud and pred. As in the entry form, the root path itself
		// is not listed.
		rwec.setAttachPattern(
				"/rjesPonUpPred/studVU/orgJed|" 
						+ "/rjesPonUpPred/studVU/stud|" 
						+ "/rjesPonUpPred/pred");
		setWrapper(rjesPonUpPred = new RjesPonUpPredWrapper(rwec));
		rjesPonUpPred.setDefaultOrderBy();
		// Lists the root wrapper and the three nodes named in the attach pattern, which are the
		// nodes the columns read: orgJed for nazVU, stud for OIB and the names, and pred for
		// kratPred and nazPred.
		setFetchFields(new Object[] { rjesPonUpPred, rjesPonUpPred.studVU.orgJed, rjesPonUpPred.studVU.stud,
				rjesPonUpPred.pred });
	}

	public void setDefaultFormFields() {
		// Fields are bound in this order with no layout newlines, tooltips or update restrictions,
		// unlike the entry form.
		FormField sifVUFF = new TextFormField("F.sifVU", "Šifra VU", "", 4, this);
		addFormField(sifVUFF, rjesPonUpPred.sifVU);
		FormField nazVUFF = new TextFormField("F.nazVU", "Naziv VU", "", 29, this);
		addFormField(nazVUFF, rjesPonUpPred.studVU.orgJed.nazOrgJed);
		FormField jmbagFF = new TextFormField("F.JMBAG", "JMBAG", "", 15, this);
		addFormField(jmbagFF, rjesPonUpPred.jmbag);
		FormField oibFF = new TextFormField("F.OIB", "OIB", "", 15, this);
		addFormField(oibFF, rjesPonUpPred.studVU.stud.OIB);
		FormField imeStudFF = new TextFormField("F.imeStud", "Ime", "", 11, this);
		addFormField(imeStudFF, rjesPonUpPred.studVU.stud.imeStud);
		FormField prezStudFF = new TextFormField("F.prezStud", "Prezime", "", 14, this);
		addFormField(prezStudFF, rjesPonUpPred.studVU.stud.prezStud);
		FormField sifPredFF = new TextFormField("F.sifPred", "Šifra predmeta", "", 4, this);
		addFormField(sifPredFF, rjesPonUpPred.sifPred);
		FormField predKratPredFF = new TextFormField("F.predKratPred", "Kratica", "", 8, this);
		addFormField(predKratPredFF, rjesPonUpPred.pred.kratPred);
		FormField nazPredFF = new TextFormField("F.nazPred", "Naziv predmeta", "", 20, this);
		addFormField(nazPredFF, rjesPonUpPred.pred.nazPred);
		FormField sifRjesPonUpPredFF = new TextFormField(
				"F.sifRjesPonUpPred", "Šifra rješenja", "", 
				4, this);
		addFormField(sifRjesPonUpPredFF, rjesPonUpPred.sifRjesPonUpPred, false);
		FormField datumRjesenjeFF = 
				new TextFormField("F.datumRjesenje", "Datum rješenja", "", 7, this);
		addFormField(datumRjesenjeFF, rjesPonUpPred.datumRjesenje);
		FormField brojRjesenjeFF = 
				new TextFormField("F.brojRjesenje","Broj rješenja", "", 16, this);
		addFormField(brojRjesenjeFF, rjesPonUpPred.brojRjesenje);
		FormField genBrojRjesenjeFF = 
				new TextFormField("F.genBrojRjesenje","Generirani broj rješenja", "", 4, this);
		addFormField(genBrojRjesenjeFF, rjesPonUpPred.genBrojRjesenje);
		FormField komentarFF = 
				new TextFormField("F.komentar", "Komentar", "", 34, this);
		addFormField(komentarFF, rjesPonUpPred.komentar);
	}
}
