/*
 * Lists, for a programme agreement, how many semesters of extended study each study level allows.
 * Unlike the other forms here, the constructor takes a title and hands it to GridForm. The wrapper
 * attaches programskiUgovor and razStudij and orders by agreement, then level. It fetches only the
 * level name, the single related column shown.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.ProgramskiUgovorRazStudijWrapper;

/**
 * Dopušteno produljenje studiranja (u semestrima) po razinama studija za programski ugovor.
 */
public class ProgramskiUgovorRazStudijListaForm extends GridForm {

	protected ProgramskiUgovorRazStudijWrapper programskiUgovorRazStudij;

	public ProgramskiUgovorRazStudijListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/programskiUgovorRazStudij/programskiUgovor|/programskiUgovorRazStudij/razStudij");
		setWrapper(programskiUgovorRazStudij = new ProgramskiUgovorRazStudijWrapper("programskiUgovorRazStudij", null, null, null, rwec));
		// With this order, rows of one agreement stay together, sorted by level code within it.
		programskiUgovorRazStudij.setOrderBy(new WrapperField[] { programskiUgovorRazStudij.sifProgramskiUgovor, programskiUgovorRazStudij.sifRazStudij });
		setFetchFields(new Object[] { programskiUgovorRazStudij, programskiUgovorRazStudij.razStudij.nazRazStudij });
	}

	public void setDefaultFormFields() {
		FormField sifProgramskiUgovorFF = new TextFormField("F.sifProgramskiUgovor", "Programski ugovor", "", 4, this);
		// The agreement key passes false, true and the level name passes true, false, as with the
		// key and name columns in PredmetAkGodJezikListaForm. The other two fields use the
		// two-argument overload.
		addFormField(sifProgramskiUgovorFF, programskiUgovorRazStudij.sifProgramskiUgovor, false, true);

		FormField sifRazStudijFF = new TextFormField("F.sifRazStudij", "Razina studija", "", 3, this);
		addFormField(sifRazStudijFF, programskiUgovorRazStudij.sifRazStudij);
		FormField nazRazStudijFF = new TextFormField("F.nazRazStudij", "Naziv razine studija", "", 30, this);
		addFormField(nazRazStudijFF, programskiUgovorRazStudij.razStudij.nazRazStudij, true, false);

		FormField brSemProduljenjeFF = new TextFormField("F.brSemProduljenje", "Dopušteno produljenje (semestara)", "", 3, this);
		addFormField(brSemProduljenjeFF, programskiUgovorRazStudij.brSemProduljenje);
	}
}
