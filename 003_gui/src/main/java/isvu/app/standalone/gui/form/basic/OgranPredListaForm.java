/*
 * Grid of the course offerings, by component and teaching type, that a scheduling rule applies to.
 * Four key columns come with the rule (sifPravilo, akGodina, rbrElUstNast, oznElUstNast), and five
 * columns pick the offering. Course and teaching-type names come from the attached pred and vrNast
 * rows. The constructor passes a title on to GridForm, then builds the wrapper before the fields
 * that bind to it.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.OgranPredWrapper;

/**
 * Predmeti (izvedba, komponenta, vrsta nastave) na koje se odnosi pravilo izrade rasporeda.
 */
public class OgranPredListaForm extends GridForm {

	protected OgranPredWrapper ogranPred;

	public OgranPredListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// praviloRasp links each row to its rule; pred and vrNast supply the two joined names in
		// the fetch list.
		rwec.setAttachPattern("/ogranPred/praviloRasp|/ogranPred/pred|/ogranPred/vrNast");
		setWrapper(ogranPred = new OgranPredWrapper("ogranPred", null, null, null, rwec));
		// Sorting goes by rule, course, offering, component and teaching type. Within one rule,
		// course 101 offering 1 component 1 comes before course 101 offering 1 component 2, and
		// both come before course 101 offering 2.
		ogranPred.setOrderBy(new WrapperField[] { ogranPred.sifPravilo, ogranPred.sifPred, ogranPred.rbrIzvedba, ogranPred.rbrKompIzvPred, ogranPred.oznVrNast });
		setFetchFields(new Object[] { ogranPred, ogranPred.pred.nazPred, ogranPred.vrNast.nazVrNast });
	}

	public void setDefaultFormFields() {
		// ključ pravila: puni ga veza s pravilom
		FormField sifPraviloFF = new TextFormField("F.sifPravilo", "Pravilo", "", 6, this);
		// All four rule-key columns use the (false, true) flag pair, while both joined name
		// columns use (true, false).
		addFormField(sifPraviloFF, ogranPred.sifPravilo, false, true);
		FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(akGodinaFF, ogranPred.akGodina, false, true);
		FormField rbrElUstNastFF = new TextFormField("F.rbrElUstNast", "Semestar", "", 2, this);
		addFormField(rbrElUstNastFF, ogranPred.rbrElUstNast, false, true);
		// Width 1 is the narrowest in the list; the code column is a single character wide.
		FormField oznElUstNastFF = new TextFormField("F.oznElUstNast", "Element ustroja nastave", "", 1, this);
		addFormField(oznElUstNastFF, ogranPred.oznElUstNast, false, true);

		FormField sifPredFF = new TextFormField("F.sifPred", "Šifra predmeta", "", 6, this);
		addFormField(sifPredFF, ogranPred.sifPred);
		FormField nazPredFF = new TextFormField("F.nazPred", "Naziv predmeta", "", 35, this);
		addFormField(nazPredFF, ogranPred.pred.nazPred, true, false);
		FormField rbrIzvedbaFF = new TextFormField("F.rbrIzvedba", "Izvedba", "", 2, this);
		addFormField(rbrIzvedbaFF, ogranPred.rbrIzvedba);
		FormField rbrKompIzvPredFF = new TextFormField("F.rbrKompIzvPred", "Komponenta", "", 2, this);
		addFormField(rbrKompIzvPredFF, ogranPred.rbrKompIzvPred);
		FormField oznVrNastFF = new TextFormField("F.oznVrNast", "Vrsta nastave", "", 3, this);
		addFormField(oznVrNastFF, ogranPred.oznVrNast);
		FormField nazVrNastFF = new TextFormField("F.nazVrNast", "Naziv vrste nastave", "", 20, this);
		addFormField(nazVrNastFF, ogranPred.vrNast.nazVrNast, true, false);
	}

	/**
	 * Vrijednost polja u zadanom retku liste (za tekst poruka okvira).
	 */
	public Object getValue(FormField ff, int redak) {
		// Returns the field's text for that row through getString, so callers get a String
		// whatever the column's type.
		return getString(ff, redak);
	}
}
