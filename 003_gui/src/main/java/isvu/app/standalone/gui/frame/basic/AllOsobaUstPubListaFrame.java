/*
 * Wraps one AllOsobaUstPubListaForm in a ClassicFormFrame. init creates the form and passes it to
 * addForm and addFrameComponent, and preview hands this frame and a fixed title to
 * IsvuGridFormReportPreview.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.AllOsobaUstPubListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista osoba zaposlenih u ustanovi (lookup izvođača predmeta).
 */
public class AllOsobaUstPubListaFrame extends ClassicFormFrame {

	protected AllOsobaUstPubListaForm lista;

	protected void init() {
		lista = new AllOsobaUstPubListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Osobe zaposlene u ustanovi");
	}
}
