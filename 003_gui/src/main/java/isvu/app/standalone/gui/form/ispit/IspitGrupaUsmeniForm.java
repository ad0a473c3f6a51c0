/*
 * Oral header: kind U, counting the studZaUsmeni rows whose exemption mark differs from U, into
 * F.ukStudUsmeni.
 */
package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.IspitGrupaWrapper;

/**
 * Glava ispitne grupe za usmeni ispit.
 */
public class IspitGrupaUsmeniForm extends IspitGrupaForm {

	public IspitGrupaUsmeniForm(FormFrame frame) {
		super(frame, "U", new IspitGrupaWrapper(uvjetGlave()), "studZaUsmeni", "U", "F.ukStudUsmeni");
	}
}
