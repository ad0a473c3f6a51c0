/*
 * Lists the class-group headers of a subject in a semester as a grid over
 * RasporedStudGrupaGlavaWrapper. The constructor builds the wrapper first, then the fields that
 * read from it, and calls addToForm last. The fields dereference rasporedStudGrupaGlava, so
 * running setDefaultFormFields before setDefaultWrapper would throw a NullPointerException. Only
 * the subject name comes from outside the group row, through the chain optKompIzvPred,
 * kompIzvPred, izvPred, pred.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.stud.RasporedStudGrupaGlavaWrapper;

/**
 * Lista grupa za nastavu predmeta u semestru (za raspoređivanje studenata).
 */
public class RasporedStudGrupaGlavaListaForm extends GridForm {

	/**
	 * Created in setDefaultWrapper and shared with setDefaultFormFields, which binds each field to
	 * one of its wrapper fields.
	 */
	protected RasporedStudGrupaGlavaWrapper rasporedStudGrupaGlava;

	public RasporedStudGrupaGlavaListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The attach pattern repeats the same chain of related wrappers that the subject name is
		// read through further down.
		rwec.setAttachPattern("/rasporedStudGrupaGlava/optKompIzvPred/kompIzvPred/izvPred/pred");
		setWrapper(rasporedStudGrupaGlava = new RasporedStudGrupaGlavaWrapper(rwec));
		rasporedStudGrupaGlava.setDefaultOrderBy();
		// The fetch list holds the group wrapper itself plus nazPred, the one displayed value that
		// is not a column of rasporedStudGrupaGlava.
		setFetchFields(new Object[] { rasporedStudGrupaGlava, rasporedStudGrupaGlava.optKompIzvPred.kompIzvPred.izvPred.pred.nazPred });
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
		addFormField(sifVUFF, rasporedStudGrupaGlava.sifVU);
		FormField akGodinaFF = new TextFormField("F.akGodina", "Ak. godina", "", 4, this);
		addFormField(akGodinaFF, rasporedStudGrupaGlava.akGodina);
		FormField rbrElUstNastFF = new TextFormField("F.rbrElUstNast", "Semestar", "", 3, this);
		addFormField(rbrElUstNastFF, rasporedStudGrupaGlava.rbrElUstNast);
		FormField sifPredFF = new TextFormField("F.sifPred", "Šifra predmeta", "", 6, this);
		addFormField(sifPredFF, rasporedStudGrupaGlava.sifPred);
		FormField nazPredFF = new TextFormField("F.nazPred", "Naziv predmeta", "", 40, this);
		// The subject name is bound to the related pred wrapper, not to the group row, so it
		// relies on the attach pattern and the fetch list set in setDefaultWrapper.
		addFormField(nazPredFF, rasporedStudGrupaGlava.optKompIzvPred.kompIzvPred.izvPred.pred.nazPred);
		FormField rbrIzvedbaFF = new TextFormField("F.rbrIzvedba", "Izvedba", "", 3, this);
		addFormField(rbrIzvedbaFF, rasporedStudGrupaGlava.rbrIzvedba);
		FormField rbrKompIzvPredFF = new TextFormField("F.rbrKompIzvPred", "Komponenta", "", 3, this);
		addFormField(rbrKompIzvPredFF, rasporedStudGrupaGlava.rbrKompIzvPred);
		FormField oznVrNastFF = new TextFormField("F.oznVrNast", "Vrsta nastave", "", 4, this);
		addFormField(oznVrNastFF, rasporedStudGrupaGlava.oznVrNast);
		FormField oznGrupaFF = new TextFormField("F.oznGrupa", "Grupa", "", 10, this);
		addFormField(oznGrupaFF, rasporedStudGrupaGlava.oznGrupa);
	}
}
