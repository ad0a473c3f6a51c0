/*
 * Grid of teaching groups for the components of a subject's rbrIzvedba, by year, semester and type
 * of teaching. It uses GrupaZaNastPred2Wrapper with a detach pattern covering every path under the
 * root, sets a seven-column sort, and binds eight plain text fields. sifVU is shown in the grid
 * but is not part of the sort.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.nasprog.GrupaZaNastPred2Wrapper;

/**
 * Lista nastavnih grupa komponenti izvedbe predmeta u akademskoj godini i semestru (po vrsti
 * nastave); odabir grupe kojoj izvođač drži nastavu.
 */
public class GrupaZaNastPredListaForm extends GridForm {

	protected GrupaZaNastPred2Wrapper grupaZaNastPred;

	public GrupaZaNastPredListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The '*' pattern detaches every path under /grupaZaNastPred. All the fields bound below
		// are the wrapper's own columns.
		rwec.setDetachPattern("/grupaZaNastPred/*");
		setWrapper(grupaZaNastPred = new GrupaZaNastPred2Wrapper("grupaZaNastPred", null, null, null, rwec));
		// Example: two rows with the same subject, year, rbrIzvedba, component and semester are
		// ordered by oznVrNast, then by oznGrupa, so all groups of one teaching type come
		// together.
		grupaZaNastPred.setOrderBy(new WrapperField[] { grupaZaNastPred.sifPred, grupaZaNastPred.akGodina,
				grupaZaNastPred.rbrIzvedba, grupaZaNastPred.rbrKompIzvPred, grupaZaNastPred.rbrElUstNast,
				grupaZaNastPred.oznVrNast, grupaZaNastPred.oznGrupa });
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifVU", "Visoko učilište", "", 6, this), grupaZaNastPred.sifVU);
		addFormField(new TextFormField("F.sifPred", "Predmet", "", 6, this), grupaZaNastPred.sifPred);
		addFormField(new TextFormField("F.akGodina", "Ak. godina", "", 4, this), grupaZaNastPred.akGodina);
		addFormField(new TextFormField("F.rbrIzvedba", "Izvedba", "", 3, this), grupaZaNastPred.rbrIzvedba);
		addFormField(new TextFormField("F.rbrKompIzvPred", "Komponenta", "", 3, this), grupaZaNastPred.rbrKompIzvPred);
		addFormField(new TextFormField("F.rbrElUstNast", "Semestar", "", 2, this), grupaZaNastPred.rbrElUstNast);
		addFormField(new TextFormField("F.oznVrNast", "Vrsta nastave", "", 3, this), grupaZaNastPred.oznVrNast);
		addFormField(new TextFormField("F.oznGrupa", "Grupa", "", 20, this), grupaZaNastPred.oznGrupa);
	}
}
