/*
 * Grid list of the head rows under which teaching groups are entered. Each row is identified by
 * institution, academic year, semester, course, performance and component, and the course name is
 * read through a chain of joins. The wrapper is built before the fields, because the fields bind
 * to its members.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.nasprog.GrupaZaNastPredGlavaWrapper;

/**
 * Lista predmeta u semestru za koje su zadane grupe za nastavu.
 */
public class GrupaZaNastPredGlavaListaForm extends GridForm {

	protected GrupaZaNastPredGlavaWrapper grupaZaNastPredGlava;

	public GrupaZaNastPredGlavaListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The join runs from the head through kompIzvPredAkGodGlava, kompIzvPred and izvPred down
		// to pred, and every step of that chain is needed to reach nazPred.
		rwec.setAttachPattern("/grupaZaNastPredGlava/kompIzvPredAkGod/kompIzvPred/izvPred/pred");
		setWrapper(grupaZaNastPredGlava = new GrupaZaNastPredGlavaWrapper(rwec));
		// No explicit sort is given here; the wrapper supplies its own default order.
		grupaZaNastPredGlava.setDefaultOrderBy();
		// The fetch list holds the head row plus the course name reached through the full join
		// chain.
		setFetchFields(new Object[] { grupaZaNastPredGlava, grupaZaNastPredGlava.kompIzvPredAkGod.kompIzvPred.izvPred.pred.nazPred });
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
		addFormField(sifVUFF, grupaZaNastPredGlava.sifVU);
		FormField akGodinaFF = new TextFormField("F.akGodina", "Ak. godina", "", 4, this);
		addFormField(akGodinaFF, grupaZaNastPredGlava.akGodina);
		FormField rbrElUstNastFF = new TextFormField("F.rbrElUstNast", "Semestar", "", 3, this);
		addFormField(rbrElUstNastFF, grupaZaNastPredGlava.rbrElUstNast);
		FormField sifPredFF = new TextFormField("F.sifPred", "Šifra predmeta", "", 6, this);
		addFormField(sifPredFF, grupaZaNastPredGlava.sifPred);
		FormField nazPredFF = new TextFormField("F.nazPred", "Naziv predmeta", "", 40, this);
		// The course name is bound through the same joined path that is fetched, so its value
		// depends on the join set up in setDefaultWrapper.
		addFormField(nazPredFF, grupaZaNastPredGlava.kompIzvPredAkGod.kompIzvPred.izvPred.pred.nazPred);
		FormField rbrIzvedbaFF = new TextFormField("F.rbrIzvedba", "Izvedba", "", 3, this);
		addFormField(rbrIzvedbaFF, grupaZaNastPredGlava.rbrIzvedba);
		FormField rbrKompIzvPredFF = new TextFormField("F.rbrKompIzvPred", "Komponenta", "", 3, this);
		addFormField(rbrKompIzvPredFF, grupaZaNastPredGlava.rbrKompIzvPred);
	}
}
