/*
 * Shows one list form of rješenja o upisu predmeta bez preduvjeta inside a frame, and offers a
 * report preview of that list under a fixed title.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.RjesUpisPredBezPreduvjetListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

public class RjesUpisPredBezPreduvjetListaFrame extends ClassicFormFrame {
    
    
	protected RjesUpisPredBezPreduvjetListaForm rjesUpisPredBezPreduvjetListaForm;
	
	/**
	 * Builds the form with this frame as owner and registers it as both form and displayed
	 * component.
	 */
	protected void init() {
	    rjesUpisPredBezPreduvjetListaForm = new RjesUpisPredBezPreduvjetListaForm(this);
	    addForm(rjesUpisPredBezPreduvjetListaForm);
	    addFrameComponent(rjesUpisPredBezPreduvjetListaForm);
	}
	
	/**
	 * Prikazuje pregled izvještaja za listu.
	 */
	public void preview() {
			// The title string becomes the heading of the previewed report.
			IsvuGridFormReportPreview.preview(this, "Rješenje o upisu predmeta bez ispunjenih preduvjeta");
	}
}
