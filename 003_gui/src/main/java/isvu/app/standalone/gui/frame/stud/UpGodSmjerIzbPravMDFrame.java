package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;

import isvu.app.standalone.gui.form.stud.IzbPredStudListaForm;
import isvu.app.standalone.gui.form.stud.UpGodSmjerIzbPravListaForm;

/**
 * Pravila za upis izbornih predmeta: izborne grupe upisnog lista (fillUpGodSmjerIzbP) i izborni
 * predmeti studenta u odabranoj grupi. Student dolazi iz korisničke postavke JMBAG koju postavlja
 * okvir upisa godine.
 */
public class UpGodSmjerIzbPravMDFrame extends ClassicFormFrame {

	protected UpGodSmjerIzbPravListaForm upGodSmjerIzbPravListaForm;
	protected IzbPredStudListaForm izbPredStudListaForm;

	protected void init() {
		upGodSmjerIzbPravListaForm = new UpGodSmjerIzbPravListaForm(this);
		izbPredStudListaForm = new IzbPredStudListaForm(this);
		addForm(upGodSmjerIzbPravListaForm);
		addForm(izbPredStudListaForm);

		SplitFrameContainer spl = new SplitFrameContainer();
		spl.addTopFrameComponent(upGodSmjerIzbPravListaForm);
		spl.addBottomFrameComponent(izbPredStudListaForm);
		addFrameComponent(spl);

		Object[] bf = new Object[] { "F.sifVU", "F.akGodina", "F.sifSmjer", "F.sifIzbGrupa", "F.rbrElUstNastUpis" };
		bindMDForms(upGodSmjerIzbPravListaForm, izbPredStudListaForm, bf, bf);

		// okvir upisa godine sprema JMBAG kao SQL literal
		izbPredStudListaForm.setJMBAG(UserPropertyManager.getUserProperty("JMBAG").replace("'", "").trim());
	}
}
