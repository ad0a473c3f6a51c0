/*
 * Shows one list form inside a frame and offers a report preview of that list under a fixed title.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.RjesPonUpPredListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

public class RjesPonUpPredListaFrame extends ClassicFormFrame {
    
    
	protected RjesPonUpPredListaForm rjesPonUpPredListaForm;
	
	/**
	 * Creates the form with this frame as its owner, then registers it both as the frame's form
	 * and as a component placed in the frame.
	 */
	protected void init() {
	    rjesPonUpPredListaForm = new RjesPonUpPredListaForm(this);
	    addForm(rjesPonUpPredListaForm);
	    addFrameComponent(rjesPonUpPredListaForm);
	}
	
	/**
	 * Prikazuje pregled izvještaja za listu.
	 */
	public void preview() {
			IsvuGridFormReportPreview.preview(this, "Rješenje o ponovonom upisu predmeta");
	}
}
