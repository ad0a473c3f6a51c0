package isvu.app.standalone.gui.form.nasplan;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.frame.nasplan.DanGeneralnoMDFrame;
import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.IsvuFunctions;
import isvu.db.wrapper.nasplan.DanGeneralnoGlavaWrapper;

/**
 * Glava akademskog kalendara (danGeneralnoGlava): ustrojstvena jedinica i akademska godina.
 * Dani kalendara unose se u listama okvira (opći dani, dani neovisni i dani ovisni o rednom
 * broju semestra).
 */
public class DanGeneralnoGlavaForm extends FreeForm {

	protected DanGeneralnoGlavaWrapper danGeneralnoGlava;

	public DanGeneralnoGlavaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		checkAreaTreeInit();
		disableCheckAreaNode("/danGeneralnoGlava/orgJed/genOrgJed");
		disableCheckAreaNode("/danGeneralnoGlava/orgJed/vrOrgJed");
	}

	/**
	 * Uz glavu se čitaju naziv jedinice, naziv generičkog učilišta i vrsta jedinice (okvir po
	 * oznaci visokog učilišta dopušta publiciranje kalendara).
	 */
	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/danGeneralnoGlava/orgJed/genOrgJed|/danGeneralnoGlava/orgJed/vrOrgJed");
		setWrapper(danGeneralnoGlava = new DanGeneralnoGlavaWrapper("danGeneralnoGlava", null, null, null, rwec));
		danGeneralnoGlava.setOrderBy(new WrapperField[] { danGeneralnoGlava.akGodina, danGeneralnoGlava.sifOrgJed },
				new String[] { "DESC", "ASC" });
		setFetchFields(new Object[] { danGeneralnoGlava, danGeneralnoGlava.orgJed.nazOrgJed,
				danGeneralnoGlava.orgJed.genOrgJed.nazOrgJed, danGeneralnoGlava.orgJed.vrOrgJed.oznVU });
	}

	public void setDefaultFormFields() {
		FormField sifOrgJedFF = new TextFormField("F.sifOrgJed", "Ustrojstvena jedinica", "", 5, this);
		addFormField(sifOrgJedFF, danGeneralnoGlava.sifOrgJed);
		sifOrgJedFF.setDefaultToolTip("Šifra");

		FormField nazOrgJedFF = new TextFormField("F.nazOrgJed", "", "", 30, this);
		addFormField(nazOrgJedFF, danGeneralnoGlava.orgJed.nazOrgJed);
		nazOrgJedFF.setDefaultToolTip("Naziv");

		FormField nazGenOrgJedFF = new TextFormField("F.nazGenOrgJed", "", "", 20, this);
		addFormField(nazGenOrgJedFF, danGeneralnoGlava.orgJed.genOrgJed.nazOrgJed);
		nazGenOrgJedFF.setDefaultToolTip("Naziv generičkog VU");
		simpleLayoutAddNewline();

		FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(akGodinaFF, danGeneralnoGlava.akGodina);
		// ključ glave mijenja se samo unosom novog kalendara
		sifOrgJedFF.setUpdateEnabled(false);
		akGodinaFF.setUpdateEnabled(false);
	}

	/** Upit počinje od temeljne ustanove. */
	protected void beforeQuery() {
		postaviTemUstanovu();
		moveFocus("F.akGodina");
	}

	/** Novi kalendar: temeljna ustanova i tekuća akademska godina. */
	protected void beforeInsert() {
		disableCheckAreaNode("/danGeneralnoGlava/orgJed");
		postaviTemUstanovu();
		setValue(getFormField("F.akGodina"), IsvuFunctions.getAktAkGodina(Globals.temUstanova.sifOrgJed.getIntValue()));
		wrapperToForm();
		enableCheckAreaNode("/danGeneralnoGlava/orgJed");
		moveFocus("F.akGodina");
	}

	private void postaviTemUstanovu() {
		setValue(getFormField("F.sifOrgJed"), Globals.temUstanova.sifOrgJed);
		setValue(getFormField("F.nazOrgJed"), Globals.temUstanova.nazOrgJed);
		setValue(getFormField("F.nazGenOrgJed"), Globals.temUstanova.genOrgJed.nazOrgJed);
		wrapperToForm();
	}

	/** Kalendar s unesenim danima ne briše se: najprije treba obrisati dane u listama. */
	protected boolean beforeDeleteCheck() {
		if (frame instanceof DanGeneralnoMDFrame && ((DanGeneralnoMDFrame) frame).postojiBarJedanDefiniraniDan()) {
			setMessage("Za akademsku godinu postoje definirani dani kalendara.\n"
					+ "Prije brisanja kalendara obrišite dane u listama.", Message.ALERT);
			return false;
		}
		return super.beforeDeleteCheck();
	}
}
