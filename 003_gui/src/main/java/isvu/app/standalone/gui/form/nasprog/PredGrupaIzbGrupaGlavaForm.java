/*
 * Head of elective courses offered through groups: institution, academic year and starting
 * semester, with the institution name beside the code. The name is not a relation but a computed
 * CharField added to the wrapper and filled by a subquery on orgJed, so the wrapper gets no expand
 * constraint. On insert, an empty institution is proposed from Globals.temUstanova.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.nasprog.PredGrupaIzbGrupaGlavaWrapper;

/**
 * Glava okvira izbornih predmeta po grupama: visoko učilište, akademska godina i semestar od kojeg
 * se izborni predmeti nude. Izborni predmeti glave su detalj okvira.
 */
public class PredGrupaIzbGrupaGlavaForm extends FreeForm {

	protected PredGrupaIzbGrupaGlavaWrapper predGrupaIzbGrupaGlava;

	/**
	 * Computed institution name, created in setDefaultWrapper and bound in setDefaultFormFields,
	 * so those two must run in that order.
	 */
	protected CharField nazOrgJed;

	public PredGrupaIzbGrupaGlavaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(predGrupaIzbGrupaGlava = new PredGrupaIzbGrupaGlavaWrapper("predGrupaIzbGrupaGlava", null, null, null,
				null));
		nazOrgJed = new CharField(predGrupaIzbGrupaGlava, "nazOrgJed", "Visoko učilište", "", 60, 0, true, true);
		// The --table-- marker refers to this wrapper's table, so each row looks up the orgJed
		// whose sifOrgJed equals its own sifVU.
		nazOrgJed.setSqlExpressionSubquery("(SELECT orgJed.nazOrgJed FROM orgJed WHERE orgJed.sifOrgJed = --table--.sifVU)");
		predGrupaIzbGrupaGlava.addWrapperField(nazOrgJed);
		// Sort: institution ascending, year descending, starting semester ascending.
		predGrupaIzbGrupaGlava.setOrderBy(new WrapperField[] { predGrupaIzbGrupaGlava.sifVU,
				predGrupaIzbGrupaGlava.akGodina, predGrupaIzbGrupaGlava.pocRbrElUstNast }, new String[] { "ASC", "DESC",
				"ASC" });
		setFetchFields(new Object[] { predGrupaIzbGrupaGlava, nazOrgJed });
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifVU", "Visoko učilište", "", 6, this), predGrupaIzbGrupaGlava.sifVU);
		FormField nazOrgJedFF = new TextFormField("F.nazOrgJed", "", "", 50, this);
		addFormField(nazOrgJedFF, nazOrgJed);
		nazOrgJedFF.setInputEnabled(false);
		nazOrgJedFF.setUpdateEnabled(false);
		simpleLayoutAddNewline();
		addFormField(new TextFormField("F.akGodina", "Akademska godina", "", 4, this), predGrupaIzbGrupaGlava.akGodina);
		addFormField(new TextFormField("F.pocRbrElUstNast", "Od semestra", "Semestar od kojeg se predmeti nude", 2, this),
				predGrupaIzbGrupaGlava.pocRbrElUstNast);
		simpleLayoutAddNewline();
	}

	/** Nova glava se predlaže za temeljnu ustanovu. */
	protected void beforeInsert() {
		super.beforeInsert();
		// Only an empty code is filled, so a value already set is kept; the name is set from the
		// same institution so that the code and name match.
		if (predGrupaIzbGrupaGlava.sifVU.isNull() && Globals.temUstanova != null) {
			predGrupaIzbGrupaGlava.sifVU.setValue(Globals.temUstanova.sifOrgJed.getIntValue());
			nazOrgJed.setString(Globals.temUstanova.nazOrgJed.getString());
		}
	}
}
