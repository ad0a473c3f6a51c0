/*
 * Shows a student head over the list of that student's teaching groups in a split container. The
 * two forms are linked by JMBAG and university code, with the same field names on both sides. No
 * list frame or lookup is bound here, and preview prints the whole frame.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;

import isvu.app.standalone.gui.form.stud.StudRasporedGrupaGlavaForm;
import isvu.app.standalone.gui.form.stud.StudRasporedGrupaListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

/**
 * Raspored po grupama za studenta: student na visokom učilištu i grupe za nastavu u koje je
 * raspoređen (odabir studenta iz okvira RasporedStudGrupaMDFrame).
 */
public class StudRasporedGrupaMDFrame extends ClassicFormFrame {

	protected StudRasporedGrupaGlavaForm studRasporedGrupaGlavaForm;
	protected StudRasporedGrupaListaForm studRasporedGrupaListaForm;

	protected void init() {
		studRasporedGrupaGlavaForm = new StudRasporedGrupaGlavaForm(this);
		studRasporedGrupaListaForm = new StudRasporedGrupaListaForm(this);
		addForm(studRasporedGrupaGlavaForm);
		addForm(studRasporedGrupaListaForm);

		SplitFrameContainer spl = new SplitFrameContainer();
		spl.addTopFrameComponent(studRasporedGrupaGlavaForm);
		spl.addBottomFrameComponent(studRasporedGrupaListaForm);
		addFrameComponent(spl);

		// Two key fields with equal names in head and list, so the same array is passed for both
		// sides.
		Object[] bf = new Object[] { "F.JMBAG", "F.sifVU" };
		bindMDForms(studRasporedGrupaGlavaForm, studRasporedGrupaListaForm, bf, bf);
	}

	public void preview() {
		IsvuMDFrameReportPreview.preview(this);
	}
}
