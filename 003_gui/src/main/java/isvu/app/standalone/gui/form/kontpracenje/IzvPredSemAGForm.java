/*
 * Edit form for a course offering in one academic year and semester. Its wrapper gains a computed
 * course-name column, and rows sort with the newest year first. Users outside the super-user and
 * support-staff roles see only the rows of their home institution.
 */
package isvu.app.standalone.gui.form.kontpracenje;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.kontpracenje.IzvPredSemAGWrapper;

/**
 * Izvedba predmeta u akademskoj godini i semestru (izvPredSemAG) za kontinuirano praćenje: visoko
 * učilište, predmet, izvedba, akademska godina, semestar i oznaka zaključanog praćenja (zaključano
 * praćenje okviri ne dopuštaju mijenjati). Naziv predmeta čita se podupitom.
 */
public class IzvPredSemAGForm extends FreeForm {

	protected IzvPredSemAGWrapper izvPredSemAG;

	/**
	 * Extra column that is not stored in izvPredSemAG; its value comes from the subquery set in
	 * setDefaultWrapper.
	 */
	protected CharField nazPred;

	public IzvPredSemAGForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(izvPredSemAG = new IzvPredSemAGWrapper(new RowWrapperExpandConstraint()));
		nazPred = new CharField(izvPredSemAG, "nazPred", "Naziv predmeta", "", 60, 0, true, true);
		// The subquery correlates on the current row's sifPred through the --table-- token, giving
		// one course name per row.
		nazPred.setSqlExpressionSubquery("(SELECT pred.nazPred FROM pred WHERE pred.sifPred = --table--.sifPred)");
		izvPredSemAG.addWrapperField(nazPred);
		// The direction array pairs with the field array by position. akGodina DESC puts a later
		// year before an earlier one, and within a year rows sort by name, offering and semester
		// ascending.
		izvPredSemAG.setOrderBy(new WrapperField[] { izvPredSemAG.akGodina, nazPred, izvPredSemAG.rbrIzvedba,
				izvPredSemAG.rbrElUstNast }, new String[] { "DESC", "ASC", "ASC", "ASC" });
		// nazPred is listed next to the wrapper so that the fetch also returns the computed name.
		setFetchFields(new Object[] { izvPredSemAG, nazPred });
		// The filter applies only when both role flags are false and temUstanova is set;
		// getQuotedFormatted supplies the SQL literal for sifOrgJed.
		if (!Globals.isSuperUser && !Globals.isDjelatnikCP && Globals.temUstanova != null)
			izvPredSemAG.getQBEManager().setPredefinedWherePart(
					" izvPredSemAG.sifVU = " + Globals.temUstanova.sifOrgJed.getQuotedFormatted());
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifVU", "Visoko učilište", "", 6, this), izvPredSemAG.sifVU);
		simpleLayoutAddNewline();
		addFormField(new TextFormField("F.sifPred", "Predmet", "", 6, this), izvPredSemAG.sifPred);
		FormField nazPredFF = new TextFormField("F.nazPred", "", "", 50, this);
		addFormField(nazPredFF, nazPred);
		// The name is computed, so this field is closed for input and update while sifPred stays
		// editable.
		nazPredFF.setInputEnabled(false);
		nazPredFF.setUpdateEnabled(false);
		simpleLayoutAddNewline();
		addFormField(new TextFormField("F.rbrIzvedba", "Izvedba", "", 3, this), izvPredSemAG.rbrIzvedba);
		addFormField(new TextFormField("F.akGodina", "Akademska godina", "", 4, this), izvPredSemAG.akGodina);
		addFormField(new TextFormField("F.rbrElUstNast", "Semestar", "", 2, this), izvPredSemAG.rbrElUstNast);
		simpleLayoutAddNewline();
		// Stores D or N, shown as Da or Ne, and starts at N.
		addFormField(ComboBoxFormFieldFactory.createComboBoxFormField("F.zakljucanoPracenje", "Praćenje zaključano", "", 3,
				new String[] { "D", "N" }, new String[] { "Da", "Ne" }, "N", true, this), izvPredSemAG.zakljucanoPracenje);
		simpleLayoutAddNewline();
	}
}
