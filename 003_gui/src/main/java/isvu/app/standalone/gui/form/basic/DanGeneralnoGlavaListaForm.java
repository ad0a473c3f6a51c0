/*
 * Lists, for each institution, the academic years that have a calendar header, showing the
 * institution code, its name and the year. The name is not a column of danGeneralnoGlava itself;
 * it comes from the joined orgJed wrapper.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.nasplan.DanGeneralnoGlavaWrapper;

/**
 * Lista akademskih godina s kalendarima po ustanovama.
 */
public class DanGeneralnoGlavaListaForm extends GridForm {

	protected DanGeneralnoGlavaWrapper danGeneralnoGlava;

	public DanGeneralnoGlavaListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Joining orgJed is what makes orgJed.nazOrgJed available to the fetch list and to the
		// name column below.
		rwec.setAttachPattern("/danGeneralnoGlava/orgJed");
		setWrapper(danGeneralnoGlava = new DanGeneralnoGlavaWrapper("danGeneralnoGlava", null, null, null, rwec));
		danGeneralnoGlava.setDefaultOrderBy();
		// nazOrgJed is listed explicitly so the joined name is fetched with each row.
		setFetchFields(new Object[] { danGeneralnoGlava, danGeneralnoGlava.orgJed.nazOrgJed });
	}

	public void setDefaultFormFields() {
		FormField sifOrgJedFF = new TextFormField("F.sifOrgJed", "Ustanova", "", 6, this);
		addFormField(sifOrgJedFF, danGeneralnoGlava.sifOrgJed);
		FormField nazOrgJedFF = new TextFormField("F.nazOrgJed", "Naziv ustanove", "", 40, this);
		addFormField(nazOrgJedFF, danGeneralnoGlava.orgJed.nazOrgJed);
		FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(akGodinaFF, danGeneralnoGlava.akGodina);
	}
}
