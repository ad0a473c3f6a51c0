/*
 * Lists danRbrUstrojNast rows under a calendar head. Each row gives a day type over a from–to
 * period for a teaching-structure element and its ordinal number. The head, vrDan and an
 * ordinal-name table are joined in for display names. Every inserted or updated row must pass the
 * shared period check and the day-type check with type S.
 */
package isvu.app.standalone.gui.form.nasplan;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.nasplan.DanRbrUstrojNastWrapper;

/**
 * Dani akademskog kalendara ovisni o rednom broju semestra (danRbrUstrojNast): razdoblja vrsta
 * dana (npr. nastava) za element ustroja nastave i njegov redni broj u akademskoj godini glave.
 */
public class DanRbrUstrojNastListaForm extends GridForm {

	protected DanRbrUstrojNastWrapper danRbrUstrojNast;

	public DanRbrUstrojNastListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		checkAreaTreeInit();
		disableCheckAreaNode("/danRbrUstrojNast/danGeneralnoGlava");
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Besides the head and vrDan, the ordinal-name table is attached, so the name of the
		// element's ordinal number can be shown.
		rwec.setAttachPattern("/danRbrUstrojNast/danGeneralnoGlava|/danRbrUstrojNast/vrDan"
				+ "|/danRbrUstrojNast/nazRbrElUstNast");
		setWrapper(danRbrUstrojNast = new DanRbrUstrojNastWrapper(rwec));
		// Rows group by element and then by ordinal, with periods in start order inside each
		// group.
		danRbrUstrojNast.setOrderBy(new WrapperField[] { danRbrUstrojNast.oznElUstNast,
				danRbrUstrojNast.rbrElUstNast, danRbrUstrojNast.datumOd });
		setFetchFields(new Object[] { danRbrUstrojNast, danRbrUstrojNast.vrDan.nazVrDan,
				danRbrUstrojNast.nazRbrElUstNast.nazRbrElUstNast });
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
		addFormField(sifVUFF, danRbrUstrojNast.sifVU, false, false);
		FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(akGodinaFF, danRbrUstrojNast.akGodina, false, false);

		FormField oznElUstNastFF = new TextFormField("F.oznElUstNast", "Element ustroja", "", 2, this);
		addFormField(oznElUstNastFF, danRbrUstrojNast.oznElUstNast);
		FormField rbrElUstNastFF = new TextFormField("F.rbrElUstNast", "Redni broj", "", 2, this);
		addFormField(rbrElUstNastFF, danRbrUstrojNast.rbrElUstNast);
		FormField nazRbrElUstNastFF = new TextFormField("F.nazRbrElUstNast", "Naziv", "", 15, this);
		addFormField(nazRbrElUstNastFF, danRbrUstrojNast.nazRbrElUstNast.nazRbrElUstNast, true, false);
		FormField sifVrDanFF = new TextFormField("F.sifVrDan", "Vrsta dana", "", 4, this);
		addFormField(sifVrDanFF, danRbrUstrojNast.sifVrDan);
		FormField nazVrDanFF = new TextFormField("F.nazVrDan", "Naziv vrste dana", "", 25, this);
		addFormField(nazVrDanFF, danRbrUstrojNast.vrDan.nazVrDan, true, false);
		FormField datumOdFF = new TextFormField("F.datumOd", "Od datuma", "", 8, this);
		addFormField(datumOdFF, danRbrUstrojNast.datumOd);
		FormField datumDoFF = new TextFormField("F.datumDo", "Do datuma", "", 8, this);
		addFormField(datumDoFF, danRbrUstrojNast.datumDo);
	}

	protected boolean afterInsertRowCheck() {
		return provjeri();
	}

	protected boolean afterUpdateRowCheck() {
		return provjeri();
	}

	private boolean provjeri() {
		// The period is checked first. Because of the &&, a reversed range reports only its own
		// message and the day-type query is never run. The unit used for the allowed-type lookup
		// is the row's sifVU.
		return DanGeneralno2ListaForm.provjeriRazdoblje(this, danRbrUstrojNast.datumOd, danRbrUstrojNast.datumDo)
				&& DanGeneralno2ListaForm.provjeriVrDan(this, danRbrUstrojNast.sifVrDan, danRbrUstrojNast.sifVU, "S");
	}
}
