/*
 * Grid form over KompIzvPredAkGod2Wrapper rows that works as the detail of a master form whose
 * wrapper is KompIzvPredAkGodGlavaWrapper. The jeKIPuNP value filters rows on kompIzvPredUNP. The
 * constructor sets a plain filter, and setQbeStringsFromMaster replaces it with one that adds an
 * EXISTS test tying each row to the master's oznElUstNast and sifVU. New rows get default values.
 * Entering a subject or execution number calls the optIzvPredString procedure to fill the load
 * column. With value "D", delete, insert and update are refused.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.nasprog.KompIzvPredAkGod2Wrapper;
import isvu.db.wrapper.nasprog.KompIzvPredAkGodGlavaWrapper;

import java.sql.SQLException;

/**
 * Detail forma za predmet u semestru.
 */
public class KompIzvPredAkGodListaForm extends GridForm {

	protected KompIzvPredAkGod2Wrapper kompIzvPredAkGod2;
	/**
	 * This value is the kompIzvPredUNP literal in every filter and the default on insert. "N" also
	 * renames the form.
	 */
	private String jeKIPuNP; // odnosi se na prikaz NP ili IP

	// Konstruktori
	public KompIzvPredAkGodListaForm(FormFrame frame, String jeKIPuNP) {
		this(frame, jeKIPuNP, null);
	}

	public KompIzvPredAkGodListaForm(FormFrame frame, String jeKIPuNP, String title) {
		super(frame, title);
		// The field is set before the filter at the QBE line below is built from it.
		this.jeKIPuNP = jeKIPuNP;
		// Only "N" renames the form; any other value keeps the default name.
		if ("N".equals(jeKIPuNP))
			modifyName("kompIzvPredAkGodIzvNP");
		setDefaultWrapper();
		setDefaultFormFields();
		// The value is concatenated into a SQL literal, and --table-- stands for the wrapper's
		// table. For example, "N" gives " --table--.kompIzvPredUNP = 'N' ".
		getWrapper().getQBEManager().setPredefinedWherePart(" --table--.kompIzvPredUNP = '" + jeKIPuNP + "' ");
		addToForm();
	}

	// Za master viewer
	protected void setQbeStringsFromMaster(ClassicForm parentForm) {
		// The superclass runs first, and then this method's predefined where part is set.
		super.setQbeStringsFromMaster(parentForm);
		KompIzvPredAkGodGlavaWrapper agGlavaRw = (KompIzvPredAkGodGlavaWrapper) getMasterForm().getWrapper();
		// The subquery keeps only rows whose izvPred has the master's oznElUstNast and whose pred
		// belongs to the master's sifVU. Both values are quoted by getQuotedFormatted.
		String dodatniUvjet = " --table--.kompIzvPredUNP = '" + jeKIPuNP + "'" + " AND EXISTS (SELECT * FROM izvPred, pred"
				+ " WHERE --table--.sifPred = izvPred.sifPred"
				+ " AND --table--.rbrIzvedba = izvPred.rbrIzvedba" + " AND izvPred.sifPred = pred.sifPred"
				+ " AND izvPred.oznElUstNast = " + agGlavaRw.oznElUstNast.getQuotedFormatted() + " AND pred.sifVU = "
				+ agGlavaRw.sifVU.getQuotedFormatted() + ")";
		// This replaces the constructor's filter. The kompIzvPredUNP test is repeated at the start
		// of the new condition, so it still applies.
		wrapper.getQBEManager().setPredefinedWherePart(dodatniUvjet);
	}

	// Metoda koja postavlja osnovni wrapper
	public void setDefaultWrapper() {
		// Napravimo i postavimo kompIzvPredAkGod2Wrapper
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Three paths are attached: the row itself, its kompIzvPred and its pred.
		rwec.setAttachPattern("/kompIzvPredAkGod|/kompIzvPredAkGod/kompIzvPred|/kompIzvPredAkGod/pred");
		setWrapper(kompIzvPredAkGod2 = new KompIzvPredAkGod2Wrapper(rwec));
		// The wrapper tree is printed to standard output each time the wrapper is built.
		System.out.println(getWrapper().getWrapperTree());
		kompIzvPredAkGod2.setDefaultOrderBy();
		// Zadajemo polja za čitanje
		setFetchFields(new Object[] { kompIzvPredAkGod2, kompIzvPredAkGod2.pred });
	}

	// Metoda koja postavlja polja u formi
	public void setDefaultFormFields() {
		// Šifra predmeta
		FormField sifPredFF = new TextFormField("F.sifPred", "Šifra predmeta", "", 4, this);
		addFormField(sifPredFF, kompIzvPredAkGod2.sifPred, true, true);
		// Naziv predmeta
		FormField nazPredFF = new TextFormField("F.nazPred", "Naziv predmeta", "", 20, this);
		addFormField(nazPredFF, kompIzvPredAkGod2.pred.nazPred);
		// Kratica predmeta
		FormField kratPredFF = new TextFormField("F.kratPred", "Kratica predmeta", "", 4, this);
		addFormField(kratPredFF, kompIzvPredAkGod2.pred.kratPred);
		// Rbr izvedbe planskog predmeta
		FormField rbrIzvedbaFF = new TextFormField("F.rbrIzvedba", "Izvedba", "", 2, this);
		addFormField(rbrIzvedbaFF, kompIzvPredAkGod2.rbrIzvedba, true, true);
		// Rbr komponente izvedbe planskog predmeta
		FormField rbrKompIzvPredFF = new TextFormField("F.rbrKompIzvPred", "Komponenta", "", 2, this);
		addFormField(rbrKompIzvPredFF, kompIzvPredAkGod2.rbrKompIzvPred, true, true);
		// Akademska godina
		FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(akGodinaFF, kompIzvPredAkGod2.akGodina, false, true);
		// Rbr elementa ustroja nastave
		FormField rbrElUstNastFF = new TextFormField("F.rbrElUstNast", "Semestar predavanja", "", 1, this);
		addFormField(rbrElUstNastFF, kompIzvPredAkGod2.rbrElUstNast, false, true);
		// Predmet u nastavnom programu
		FormField kompIzvPredUNPFF = new TextFormField("F.kompIzvPredUNP", "Predmet u nastavnom programu", "", 2, this);
		addFormField(kompIzvPredUNPFF, kompIzvPredAkGod2.kompIzvPredUNP, false, true);
		// Opterećenje
		FormField opterecenjeFF = new TextFormField("F.opterecenje", "Opterećenje", "", 6, this);
		addFormField(opterecenjeFF, kompIzvPredAkGod2.opterecenje, true, false);
	}

	protected void beforeInsertRow() {
		// A new row defaults to this form's kompIzvPredUNP value and to execution 1 and component
		// 1. wrapperToForm then refreshes the displayed values.
		setValue(getFormField("F.kompIzvPredUNP"), jeKIPuNP);
		setValue(getFormField("F.rbrIzvedba"), 1);
		setValue(getFormField("F.rbrKompIzvPred"), 1);
		wrapperToForm();
	}

	public void afterFieldInput() {
		// The load lookup runs only when input ends in the subject or execution field.
		if (isFocusedField("F.sifPred") || isFocusedField("F.rbrIzvedba")) {
			// The procedure needs both keys, so nothing happens while either one is empty.
			if (kompIzvPredAkGod2.sifPred.isNull() || kompIzvPredAkGod2.rbrIzvedba.isNull()) return;

			try {
				// The master form must be a FreeForm that has an F.sifVU field.
				FreeForm glavaForm = (FreeForm) getMasterForm();
				// The arguments are the master's VU code, the subject and the execution number,
				// each quoted.
				String ex = "EXECUTE PROCEDURE optIzvPredString ("
						+ glavaForm.getFormField("F.sifVU").getWrapperField().getQuotedFormatted() + ", "
						+ kompIzvPredAkGod2.sifPred.getQuotedFormatted() + ", "
						+ kompIzvPredAkGod2.rbrIzvedba.getQuotedFormatted() + ") ";

				CharField optString = new CharField();

				// The single value the procedure returns is read into optString.
				DbStatement.executeSelectIntoAndRelease(ex, new WrapperField[] { optString });

				setValue(getFormField("F.opterecenje"), optString);
			} catch (SQLException e) {
				// On a database error, the message is shown and focus goes back to whichever of
				// the two fields triggered the lookup.
				setMessage(e);
				if (isFocusedField("F.sifPred"))
					moveFocus(getFormField("F.sifPred"));
				else
					moveFocus(getFormField("F.rbrIzvedba"));
			}
		}
	}
	
	/**
	 * Proverava da li je zadata zaštićena akcija dozvoljena za detail-master relaciju.
	 * 
	 * @param action Naziv akcije
	 * @return Vraća <code>true</code> ako je akcija dozvoljena, inače
	 *         <code>false</code>.
	 */	
	protected boolean isActionPermittedMD(String action) {
		// For "D", the three labelled actions are refused and the labels must match exactly. All
		// other actions and other values are decided by the superclass.
		if ("D".equals(jeKIPuNP))
			if ((action.equals("Obriši (F3)")) || (action.equals("Unesi (F8)")) || (action.equals("Izmijeni (F9)")))
				return false;
		return super.isActionPermittedMD(action);
	}
}
