/*
 * Grid of the same head rows, built the same way: its own computed nazOrgJed field from an orgJed
 * subquery, the same three-key sort and the same fetch fields. The name column is added with the
 * flag pair true, false, while the other three are plain bindings. Unlike the head form, it has no
 * insert default.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.nasprog.PredGrupaIzbGrupaGlavaWrapper;

/**
 * Lista glava izbornih predmeta s kvotom za više izbornih grupa: visoko učilište, akademska
 * godina i semestar od kojeg se predmeti nude.
 */
public class PredGrupaIzbGrupaGlavaListaForm extends GridForm {

	protected PredGrupaIzbGrupaGlavaWrapper predGrupaIzbGrupaGlava;

	/**
	 * This instance is separate from the head form's field and is added to this wrapper only.
	 */
	protected CharField nazOrgJed;

	public PredGrupaIzbGrupaGlavaListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(predGrupaIzbGrupaGlava = new PredGrupaIzbGrupaGlavaWrapper("predGrupaIzbGrupaGlava", null, null, null,
				null));
		nazOrgJed = new CharField(predGrupaIzbGrupaGlava, "nazOrgJed", "Visoko učilište", "", 60, 0, true, true);
		// Correlated lookup: for each row, it takes the orgJed name whose code equals the row's
		// sifVU.
		nazOrgJed.setSqlExpressionSubquery("(SELECT orgJed.nazOrgJed FROM orgJed WHERE orgJed.sifOrgJed = --table--.sifVU)");
		predGrupaIzbGrupaGlava.addWrapperField(nazOrgJed);
		predGrupaIzbGrupaGlava.setOrderBy(new WrapperField[] { predGrupaIzbGrupaGlava.sifVU,
				predGrupaIzbGrupaGlava.akGodina, predGrupaIzbGrupaGlava.pocRbrElUstNast }, new String[] { "ASC", "DESC",
				"ASC" });
		setFetchFields(new Object[] { predGrupaIzbGrupaGlava, nazOrgJed });
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifVU", "Visoko učilište", "", 6, this), predGrupaIzbGrupaGlava.sifVU);
		addFormField(new TextFormField("F.nazOrgJed", "Naziv", "", 40, this), nazOrgJed, true, false);
		addFormField(new TextFormField("F.akGodina", "Akademska godina", "", 4, this), predGrupaIzbGrupaGlava.akGodina);
		addFormField(new TextFormField("F.pocRbrElUstNast", "Od semestra", "", 2, this),
				predGrupaIzbGrupaGlava.pocRbrElUstNast);
	}
}
