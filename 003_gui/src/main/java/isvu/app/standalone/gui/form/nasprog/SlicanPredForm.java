/*
 * A free-layout editor for one pair of similar subjects, holding the subject code and the similar
 * subject's code, each shown next to its name. The constructor must run setDefaultWrapper before
 * setDefaultFormFields, because the fields are bound to members of the slicanPred wrapper created
 * there. addToForm runs last, once every field has been added.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.nasprog.SlicanPredWrapper;

/**
 * Forma za održavanje parova sličnih predmeta nastavnog programa.
 */
public class SlicanPredForm extends FreeForm {

	protected SlicanPredWrapper slicanPred;

	public SlicanPredForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Attaching both referenced subject rows makes slicanPred.pred.nazPred and
		// slicanPred.predSlican.nazPred readable. The two name fields below are bound to them, and
		// without the join they would have nothing to show.
		rwec.setAttachPattern("/slicanPred/pred|/slicanPred/predSlican");
		setWrapper(slicanPred = new SlicanPredWrapper(rwec));
		slicanPred.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifPredFF = new TextFormField("F.sifPred", "Predmet", "", 6, this);
		addFormField(sifPredFF, slicanPred.sifPred);
		sifPredFF.setDefaultToolTip("Šifra");

		FormField predNazPredFF = new TextFormField("F.predNazPred", "", "", 40, this);
		addFormField(predNazPredFF, slicanPred.pred.nazPred);
		predNazPredFF.setDefaultToolTip("Naziv");
		predNazPredFF.setUserDefinedReportLongName("Naziv predmeta");
		simpleLayoutAddNewline();

		FormField sifSlicanPredFF = new TextFormField("F.sifSlicanPred", "Sličan predmet", "", 6, this);
		addFormField(sifSlicanPredFF, slicanPred.sifSlicanPred);
		sifSlicanPredFF.setDefaultToolTip("Šifra");

		FormField predSlicanNazPredFF = new TextFormField("F.predSlicanNazPred", "", "", 40, this);
		addFormField(predSlicanNazPredFF, slicanPred.predSlican.nazPred);
		predSlicanNazPredFF.setDefaultToolTip("Naziv");
		predSlicanNazPredFF.setUserDefinedReportLongName("Naziv sličnog predmeta");
		simpleLayoutAddNewline();
	}
}
