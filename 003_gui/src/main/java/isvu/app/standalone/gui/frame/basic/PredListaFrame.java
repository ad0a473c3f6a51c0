/*
 * Shows a PredListaForm in a frame and adds a report preview titled "Predmet". In init the form is
 * built as an anonymous subclass so that lookup mode allows multi-row selection. When the
 * application name is isvuzav, compared without regard to case, the form's wrapper table reads
 * from vPredZaZav instead.
 */
package isvu.app.standalone.gui.frame.basic;

import isvu.app.standalone.gui.form.basic.PredListaForm;
import isvu.db.wrapper.basic.PredWrapper;

public class PredListaFrame extends hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame {
	
    protected PredListaForm predListaForm;

    @SuppressWarnings("unchecked")
    protected void init() {

        // Super runs first. Then, only in lookup mode, the table gets multiple interval selection.
        predListaForm = new PredListaForm(this) {
			public void setLookup(boolean isLookup) {
			
				super.setLookup(isLookup);
			
				if (isLookup())
					tablePanel.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		
			}
        };

        // This runs before addForm, so the select name is already changed when the form is
        // registered. The cast requires that getWrapper returns a PredWrapper.
        if(hr.fer.zpm.app.standalone.ApplicationContext.getApplicationName().equalsIgnoreCase("isvuzav")) {
			((PredWrapper)predListaForm.getWrapper()).getTable().setSelectName("vPredZaZav");
        }

        addForm(predListaForm);
        addFrameComponent(predListaForm);

    }
    
    public void preview() {
        isvu.app.standalone.gui.report.IsvuGridFormReportPreview.preview(this, "Predmet");
    }
    
}
