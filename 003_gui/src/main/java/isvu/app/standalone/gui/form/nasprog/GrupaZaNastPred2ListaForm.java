/*
 * Grid of the teaching groups for one course component in one semester of an academic year. Each
 * row holds a teaching type, a group label, an optional parent teaching type and a language, and
 * the joined names of the type, the parent type and the language are shown read-only beside them.
 * The six key columns (institution, course, performance, component, year, semester) are bound
 * through addKljuc. Inserts and updates pass through provjeriNadredjenu, which rejects a row whose
 * parent type equals its own type. The constructor builds the wrapper first, because the fields
 * bind to it, then sets up the check-area tree and disables one node in it.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.nasprog.GrupaZaNastPred2Wrapper;

/**
 * Nastavne grupe komponente izvedbe predmeta u semestru akademske godine (grupaZaNastPred): za
 * svaku vrstu nastave oznake grupa, nadređena vrsta nastave i jezik izvođenja.
 */
public class GrupaZaNastPred2ListaForm extends GridForm {

	protected GrupaZaNastPred2Wrapper grupaZaNastPred2;

	public GrupaZaNastPred2ListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		checkAreaTreeInit();
		// The disabled node path is the same as the first entry of the attach pattern, the
		// grupaZaNastPredGlava relation.
		disableCheckAreaNode("/grupaZaNastPred2/grupaZaNastPredGlava");
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Four relations are joined: the head row, the teaching type through vrNastVU, the parent
		// teaching type through nadVrNastVU, and the language. Each of the last three supplies a
		// name column to the fetch list.
		rwec.setAttachPattern("/grupaZaNastPred2/grupaZaNastPredGlava|/grupaZaNastPred2/vrNastVU/vrNast"
				+ "|/grupaZaNastPred2/nadVrNastVU/vrNast|/grupaZaNastPred2/jezik");
		setWrapper(grupaZaNastPred2 = new GrupaZaNastPred2Wrapper(rwec));
		// Rows are sorted by teaching type and then by group label, so all groups of one type
		// appear together.
		grupaZaNastPred2.setOrderBy(new WrapperField[] { grupaZaNastPred2.oznVrNast, grupaZaNastPred2.oznGrupa });
		setFetchFields(new Object[] { grupaZaNastPred2, grupaZaNastPred2.vrNastVU.vrNast.nazVrNast,
				grupaZaNastPred2.nadVrNastVU.vrNast.nazVrNast, grupaZaNastPred2.jezik.nazJezik });
	}

	public void setDefaultFormFields() {
		// ključ zaglavlja: puni ga okvir iz glave
		addKljuc("F.sifVU", "Visoko učilište", grupaZaNastPred2.sifVU);
		addKljuc("F.sifPred", "Predmet", grupaZaNastPred2.sifPred);
		addKljuc("F.rbrIzvedba", "Izvedba", grupaZaNastPred2.rbrIzvedba);
		addKljuc("F.rbrKompIzvPred", "Komponenta", grupaZaNastPred2.rbrKompIzvPred);
		addKljuc("F.akGodina", "Ak. godina", grupaZaNastPred2.akGodina);
		addKljuc("F.rbrElUstNast", "Semestar", grupaZaNastPred2.rbrElUstNast);

		FormField oznVrNastFF = new TextFormField("F.oznVrNast", "Vrsta nastave", "", 3, this);
		addFormField(oznVrNastFF, grupaZaNastPred2.oznVrNast);
		FormField nazVrNastFF = new TextFormField("F.nazVrNast", "Naziv vrste nastave", "", 15, this);
		addFormField(nazVrNastFF, grupaZaNastPred2.vrNastVU.vrNast.nazVrNast, true, false);
		FormField oznGrupaFF = new TextFormField("F.oznGrupa", "Oznaka grupe", "", 10, this);
		addFormField(oznGrupaFF, grupaZaNastPred2.oznGrupa);
		FormField oznVrNastNadFF = new TextFormField("F.oznVrNastNad", "Nadređena vrsta nastave", "", 3, this);
		addFormField(oznVrNastNadFF, grupaZaNastPred2.oznVrNastNad);
		FormField nazVrNastNadFF = new TextFormField("F.nazVrNastNad", "Naziv nadređene vrste", "", 15, this);
		addFormField(nazVrNastNadFF, grupaZaNastPred2.nadVrNastVU.vrNast.nazVrNast, true, false);
		FormField oznJezikFF = new TextFormField("F.oznJezik", "Jezik", "", 2, this);
		addFormField(oznJezikFF, grupaZaNastPred2.oznJezik);
		FormField nazJezikFF = new TextFormField("F.nazJezik", "Naziv jezika", "", 12, this);
		addFormField(nazJezikFF, grupaZaNastPred2.jezik.nazJezik, true, false);
	}

	/**
	 * Each key column becomes a text field five characters wide, bound with both flags false,
	 * which sets them apart from the editable and display-only columns below.
	 */
	private void addKljuc(String naziv, String oznaka, WrapperField polje) {
		FormField ff = new TextFormField(naziv, oznaka, "", 5, this);
		addFormField(ff, polje, false, false);
	}

	/**
	 * Runs the same parent-type rule after a row insert. The boolean result, together with any
	 * alert already set, goes back to the grid's insert handling.
	 */
	protected boolean afterInsertRowCheck() {
		return provjeriNadredjenu();
	}

	/**
	 * Runs the identical rule on update, so a row cannot be edited into the forbidden state
	 * either.
	 */
	protected boolean afterUpdateRowCheck() {
		return provjeriNadredjenu();
	}

	/** Nadređena vrsta nastave grupe ne može biti vrsta nastave same grupe. */
	private boolean provjeriNadredjenu() {
		// An empty parent type always passes. Otherwise both codes are trimmed before comparing,
		// so a type "P" with a parent "P  " counts as equal and sets the alert, and the method
		// returns false.
		if (!grupaZaNastPred2.oznVrNastNad.isNull()
				&& grupaZaNastPred2.oznVrNastNad.getString().trim().equals(grupaZaNastPred2.oznVrNast.getString().trim())) {
			setMessage("Nadređena vrsta nastave mora se razlikovati od vrste nastave grupe.", Message.ALERT);
			return false;
		}
		return true;
	}
}
