/*
 * Grid frame for one PadezJezikListaForm; PadezJezikFrame and RazStudijPadezMDFrame both name this
 * class in list bindings. init builds and places the form, and preview uses the title "Padeži na
 * jeziku".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.PadezJezikListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista padeža po jezicima (lookup jezika i padeža naziva u padežu).
 */
public class PadezJezikListaFrame extends ClassicFormFrame {

	protected PadezJezikListaForm lista;

	protected void init() {
		lista = new PadezJezikListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Padeži na jeziku");
	}
}
