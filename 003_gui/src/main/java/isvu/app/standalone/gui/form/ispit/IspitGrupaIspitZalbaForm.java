/*
 * Appeal-exam header: kind Ž given as a Unicode escape, with students counted from
 * studZaIspitZalba with no exemption filter, under counter name F.ukStudIspitPov.
 */
package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.IspitGrupaWrapper;

/**
 * Glava ispitne grupe za ispit po žalbi.
 */
public class IspitGrupaIspitZalbaForm extends IspitGrupaForm {

	public IspitGrupaIspitZalbaForm(FormFrame frame) {
		super(frame, "\u017d", new IspitGrupaWrapper(uvjetGlave()), "studZaIspitZalba", null, "F.ukStudIspitPov");
	}
}
