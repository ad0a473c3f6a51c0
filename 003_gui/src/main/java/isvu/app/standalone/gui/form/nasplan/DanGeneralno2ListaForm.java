/*
 * Lists the general calendar days (danGeneralno2) under a calendar head, joined to vrDan so each
 * day's type name can be shown. After a row is inserted or updated, its day type is checked
 * against type O and against the types allowed for the row's unit. This class also holds two
 * static validators shared by the two sibling list forms: one for the day type and one for a
 * from–to period. Each sibling passes its own type code and its own unit column.
 */
package isvu.app.standalone.gui.form.nasplan;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.nasplan.DanGeneralno2Wrapper;

import java.sql.SQLException;

/**
 * Opći dani akademskog kalendara (danGeneralno): datum i vrsta dana (praznik, neradni dan…)
 * ustrojstvene jedinice u akademskoj godini glave.
 */
public class DanGeneralno2ListaForm extends GridForm {

	protected DanGeneralno2Wrapper danGeneralno2;

	public DanGeneralno2ListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		checkAreaTreeInit();
		disableCheckAreaNode("/danGeneralno2/danGeneralnoGlava");
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Both the head and vrDan are attached. vrDan supplies the type name fetched below.
		rwec.setAttachPattern("/danGeneralno2/danGeneralnoGlava|/danGeneralno2/vrDan");
		setWrapper(danGeneralno2 = new DanGeneralno2Wrapper(rwec));
		// Days are listed by date only.
		danGeneralno2.setOrderBy(new WrapperField[] { danGeneralno2.datum });
		setFetchFields(new Object[] { danGeneralno2, danGeneralno2.vrDan.nazVrDan });
	}

	public void setDefaultFormFields() {
		FormField sifOrgJedFF = new TextFormField("F.sifOrgJed", "Ustrojstvena jedinica", "", 5, this);
		addFormField(sifOrgJedFF, danGeneralno2.sifOrgJed, false, false);
		FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(akGodinaFF, danGeneralno2.akGodina, false, false);

		FormField datumFF = new TextFormField("F.datum", "Datum", "", 8, this);
		addFormField(datumFF, danGeneralno2.datum);
		FormField sifVrDanFF = new TextFormField("F.sifVrDan", "Vrsta dana", "", 4, this);
		addFormField(sifVrDanFF, danGeneralno2.sifVrDan);
		FormField nazVrDanFF = new TextFormField("F.nazVrDan", "Naziv vrste dana", "", 25, this);
		addFormField(nazVrDanFF, danGeneralno2.vrDan.nazVrDan, true, false);
	}

	protected boolean afterInsertRowCheck() {
		// The insert and update checks are identical; O selects the general-day type.
		return provjeriVrDan(this, danGeneralno2.sifVrDan, danGeneralno2.sifOrgJed, "O");
	}

	protected boolean afterUpdateRowCheck() {
		return provjeriVrDan(this, danGeneralno2.sifVrDan, danGeneralno2.sifOrgJed, "O");
	}

	/**
	 * Vrsta dana retka mora biti zadanog tipa (O opći dan, N neovisan, S ovisan o rednom broju
	 * semestra) i dopuštena za vrstu ustrojstvene jedinice glave (dozvVrDan) - isti uvjet kojim
	 * okvir ograničava odabir vrste dana.
	 */
	static boolean provjeriVrDan(ClassicForm forma, WrapperField sifVrDan, WrapperField sifOrgJed, String oznTipDan) {
		// A missing type or unit passes here, so this method never enforces that a value is
		// present.
		if (sifVrDan.isNull() || sifOrgJed.isNull())
			return true;
		IntegerField broj = new IntegerField();
		try {
			// A match needs a vrDan row with this code and type letter, plus a dozvVrDan row
			// linking that day type to the kind of unit (sifVrOrgJed) of the given unit.
			Globals.dohvati("SELECT COUNT(*) FROM vrDan, dozvVrDan, orgJed"
					+ " WHERE vrDan.sifVrDan = ? AND vrDan.oznTipDan = ?"
					+ " AND dozvVrDan.sifVrDan = vrDan.sifVrDan"
					+ " AND dozvVrDan.sifVrOrgJed = orgJed.sifVrOrgJed AND orgJed.sifOrgJed = ?",
					new Object[] { Integer.valueOf(sifVrDan.getIntValue()), oznTipDan,
							Integer.valueOf(sifOrgJed.getIntValue()) },
					new WrapperField[] { broj });
		} catch (SQLException e) {
			forma.setMessage(e);
			// A database error rejects the row after the error is shown.
			return false;
		}
		if (broj.getIntValue() == 0) {
			// The message names the code as formatted and trimmed, so the user sees which type was
			// refused.
			forma.setMessage("Vrsta dana " + sifVrDan.getFormatted().trim()
					+ " ne pripada ovoj listi ili nije dopuštena za vrstu ustrojstvene jedinice.", Message.ALERT);
			return false;
		}
		return true;
	}

	/** Razdoblje retka: datum od ne smije biti iza datuma do. */
	static boolean provjeriRazdoblje(ClassicForm forma, WrapperField datumOd, WrapperField datumDo) {
		// The check applies only when both dates are set. Since after is strict, equal dates pass;
		// a start one day after the end fails.
		if (!datumOd.isNull() && !datumDo.isNull() && datumOd.getDate().after(datumDo.getDate())) {
			forma.setMessage("Datum od mora biti prije datuma do ili jednak njemu.", Message.ALERT);
			return false;
		}
		return true;
	}
}
