/*
 * Grid of the course offerings, by component and teaching type, that fall under one simultaneity
 * constraint. The constructor builds the wrapper, binds the fields to it and then calls addToForm.
 * Each row carries three key columns shared with the constraint (sifOgran, akGodina, rbrElUstNast)
 * and five that pick the offering. Course and teaching-type names come from the attached pred and
 * vrNast rows, which are also the two joined columns in the fetch list.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.OgranIstovNastPredWrapper;

/**
 * Predmeti (izvedba, komponenta, vrsta nastave) čija se nastava ne smije održavati istovremeno.
 */
public class OgranIstovNastPredListaForm extends GridForm {

	protected OgranIstovNastPredWrapper ogranIstovNastPred;

	public OgranIstovNastPredListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// ogranIstovNast links each row to its constraint; pred and vrNast supply the two names
		// fetched below.
		rwec.setAttachPattern("/ogranIstovNastPred/ogranIstovNast|/ogranIstovNastPred/pred|/ogranIstovNastPred/vrNast");
		setWrapper(ogranIstovNastPred = new OgranIstovNastPredWrapper("ogranIstovNastPred", null, null, null, rwec));
		// Sorting goes by constraint, course, offering, component and teaching type. Within one
		// constraint, course 101 offering 1 lists before course 101 offering 2, which lists before
		// course 102.
		ogranIstovNastPred.setOrderBy(new WrapperField[] { ogranIstovNastPred.sifOgran, ogranIstovNastPred.sifPred, ogranIstovNastPred.rbrIzvedba, ogranIstovNastPred.rbrKompIzvPred, ogranIstovNastPred.oznVrNast });
		setFetchFields(new Object[] { ogranIstovNastPred, ogranIstovNastPred.pred.nazPred, ogranIstovNastPred.vrNast.nazVrNast });
	}

	public void setDefaultFormFields() {
		// ključ ograničenja: puni ga veza s glavom
		FormField sifOgranFF = new TextFormField("F.sifOgran", "Ograničenje", "", 6, this);
		// The three constraint-key columns share the (false, true) flag pair, while the joined
		// name columns use the reverse pair (true, false).
		addFormField(sifOgranFF, ogranIstovNastPred.sifOgran, false, true);
		FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(akGodinaFF, ogranIstovNastPred.akGodina, false, true);
		FormField rbrElUstNastFF = new TextFormField("F.rbrElUstNast", "Semestar", "", 2, this);
		addFormField(rbrElUstNastFF, ogranIstovNastPred.rbrElUstNast, false, true);

		FormField sifPredFF = new TextFormField("F.sifPred", "Šifra predmeta", "", 6, this);
		addFormField(sifPredFF, ogranIstovNastPred.sifPred);
		FormField nazPredFF = new TextFormField("F.nazPred", "Naziv predmeta", "", 35, this);
		// Name columns are 35 and 20 wide, against 2 to 6 for the key columns.
		addFormField(nazPredFF, ogranIstovNastPred.pred.nazPred, true, false);
		FormField rbrIzvedbaFF = new TextFormField("F.rbrIzvedba", "Izvedba", "", 2, this);
		addFormField(rbrIzvedbaFF, ogranIstovNastPred.rbrIzvedba);
		FormField rbrKompIzvPredFF = new TextFormField("F.rbrKompIzvPred", "Komponenta", "", 2, this);
		addFormField(rbrKompIzvPredFF, ogranIstovNastPred.rbrKompIzvPred);
		FormField oznVrNastFF = new TextFormField("F.oznVrNast", "Vrsta nastave", "", 3, this);
		addFormField(oznVrNastFF, ogranIstovNastPred.oznVrNast);
		FormField nazVrNastFF = new TextFormField("F.nazVrNast", "Naziv vrste nastave", "", 20, this);
		addFormField(nazVrNastFF, ogranIstovNastPred.vrNast.nazVrNast, true, false);
	}
}
