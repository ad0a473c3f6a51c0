/*
 * Grid frame whose class PostignutoObrazovanjeFrame binds as its list. init builds one
 * PostignutoObrazovanjeListaForm with this frame as owner and adds it as a form and as a
 * component; preview forwards the frame with the title "Postignuto obrazovanje".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.PostignutoObrazovanjeListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista šifarnika postignutog obrazovanja (lista okvira PostignutoObrazovanjeFrame i lookup).
 */
public class PostignutoObrazovanjeListaFrame extends ClassicFormFrame {

	protected PostignutoObrazovanjeListaForm lista;

	protected void init() {
		lista = new PostignutoObrazovanjeListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Postignuto obrazovanje");
	}
}
