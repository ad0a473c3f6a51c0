/*
 * Lists danUstrojNast rows under a calendar head: one day type over a from–to period for the
 * head's institution and year. vrDan is joined in for the type name. Inserted and updated rows
 * pass the shared period check and then the day-type check with type N.
 */
package isvu.app.standalone.gui.form.nasplan;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.nasplan.DanUstrojNastWrapper;

/**
 * Dani akademskog kalendara neovisni o rednom broju semestra (danUstrojNast): razdoblja
 * (od - do) pojedinih vrsta dana visokog učilišta u akademskoj godini glave.
 */
public class DanUstrojNastListaForm extends GridForm {

	protected DanUstrojNastWrapper danUstrojNast;

	public DanUstrojNastListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		checkAreaTreeInit();
		disableCheckAreaNode("/danUstrojNast/danGeneralnoGlava");
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// vrDan is attached so its name can be fetched next to each row.
		rwec.setAttachPattern("/danUstrojNast/danGeneralnoGlava|/danUstrojNast/vrDan");
		setWrapper(danUstrojNast = new DanUstrojNastWrapper(rwec));
		// Rows that start on the same date are ordered by day-type code.
		danUstrojNast.setOrderBy(new WrapperField[] { danUstrojNast.datumOd, danUstrojNast.sifVrDan });
		setFetchFields(new Object[] { danUstrojNast, danUstrojNast.vrDan.nazVrDan });
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
		addFormField(sifVUFF, danUstrojNast.sifVU, false, false);
		FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(akGodinaFF, danUstrojNast.akGodina, false, false);

		FormField sifVrDanFF = new TextFormField("F.sifVrDan", "Vrsta dana", "", 4, this);
		addFormField(sifVrDanFF, danUstrojNast.sifVrDan);
		FormField nazVrDanFF = new TextFormField("F.nazVrDan", "Naziv vrste dana", "", 25, this);
		addFormField(nazVrDanFF, danUstrojNast.vrDan.nazVrDan, true, false);
		FormField datumOdFF = new TextFormField("F.datumOd", "Od datuma", "", 8, this);
		addFormField(datumOdFF, danUstrojNast.datumOd);
		FormField datumDoFF = new TextFormField("F.datumDo", "Do datuma", "", 8, this);
		addFormField(datumDoFF, danUstrojNast.datumDo);
	}

	/**
	 * Insert and update run the same validation.
	 */
	protected boolean afterInsertRowCheck() {
		return provjeri();
	}

	protected boolean afterUpdateRowCheck() {
		return provjeri();
	}

	private boolean provjeri() {
		// The && means a reversed period fails before the allowed-type query runs. The institution
		// code sifVU serves as the unit for that check.
		return DanGeneralno2ListaForm.provjeriRazdoblje(this, danUstrojNast.datumOd, danUstrojNast.datumDo)
				&& DanGeneralno2ListaForm.provjeriVrDan(this, danUstrojNast.sifVrDan, danUstrojNast.sifVU, "N");
	}
}
