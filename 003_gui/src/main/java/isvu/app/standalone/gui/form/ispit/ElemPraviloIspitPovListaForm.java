/*
 * Grid of the elements of a committee-exam rule, ordered by subject and exit number. The wrapper
 * is built first and the fields then bind to its columns. The subject name comes through the
 * attached pred path.
 */
package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.ElemPraviloIspitPovWrapper;

/**
 * Elementi pravila za ispit pred ispitnim povjerenstvom: predmet (prazan za sve predmete) i redni
 * broj izlaska na ispit od kojeg se polaže pred povjerenstvom.
 */
public class ElemPraviloIspitPovListaForm extends GridForm {

	protected ElemPraviloIspitPovWrapper elemPraviloIspitPov;

	public ElemPraviloIspitPovListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/elemPraviloIspitPov/pred");
		setWrapper(elemPraviloIspitPov = new ElemPraviloIspitPovWrapper(rwec));
		// Sorting by sifPred and then rbrIzlaz groups each subject's thresholds together in rising
		// order.
		elemPraviloIspitPov.setOrderBy(new WrapperField[] { elemPraviloIspitPov.sifPred, elemPraviloIspitPov.rbrIzlaz });
	}

	public void setDefaultFormFields() {
		// šifru elementa daje baza, pravilo dolazi iz glave
		FormField sifElemFF = new TextFormField("F.sifElemPraviloIspitPov", "Element", "", 6, this);
		// The element code and the rule code are shown here but bound with both flags false, since
		// the database and the header supply them.
		addFormField(sifElemFF, elemPraviloIspitPov.sifElemPraviloIspitPov, false, false);
		FormField sifPraviloIspitPovFF = new TextFormField("F.sifPraviloIspitPov", "Pravilo", "", 6, this);
		addFormField(sifPraviloIspitPovFF, elemPraviloIspitPov.sifPraviloIspitPov, false, false);

		FormField sifPredFF = new TextFormField("F.sifPred", "Predmet", "", 6, this);
		addFormField(sifPredFF, elemPraviloIspitPov.sifPred);
		// An empty subject code makes the element apply to every subject, which the tooltip tells
		// the user.
		sifPredFF.setDefaultToolTip("Prazno za sve predmete");

		FormField nazPredFF = new TextFormField("F.nazPred", "Naziv predmeta", "", 37, this);
		addFormField(nazPredFF, elemPraviloIspitPov.pred.nazPred);

		// rbrIzlaz is the exam attempt from which the exam is taken before the committee.
		FormField rbrIzlazFF = new TextFormField("F.rbrIzlaz", "Od izlaska na ispit", "", 3, this);
		addFormField(rbrIzlazFF, elemPraviloIspitPov.rbrIzlaz);
	}
}
