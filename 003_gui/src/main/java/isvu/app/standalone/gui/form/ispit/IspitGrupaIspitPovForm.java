/*
 * Committee-exam header: kind K, with students counted from studZaIspitPov with no exemption
 * filter, into counter F.ukStudIspitPov.
 */
package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.IspitGrupaWrapper;

/**
 * Glava ispitne grupe za ispit pred povjerenstvom.
 */
public class IspitGrupaIspitPovForm extends IspitGrupaForm {

	public IspitGrupaIspitPovForm(FormFrame frame) {
		super(frame, "K", new IspitGrupaWrapper(uvjetGlave()), "studZaIspitPov", null, "F.ukStudIspitPov");
	}
}
