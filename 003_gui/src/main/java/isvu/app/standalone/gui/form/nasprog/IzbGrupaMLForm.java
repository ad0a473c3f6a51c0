/*
 * Free form for editing one elective course group: its code, institution, name, description,
 * starting academic year, selection rule, and a D/N flag for assigning its course on another study
 * element. The institution name comes from a join with orgJed and is shown read-only. When a new
 * group is inserted, a missing institution is filled from the home institution before the insert.
 * After the insert, a missing group code is filled with the highest existing code plus one.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.IzbGrupaWrapper;

/**
 * Grupa izbornih predmeta visokog učilišta: naziv, opis, akademska godina od koje vrijedi, pravilo
 * izbora i smije li se predmet grupe zadati na drugom elementu strukture studija. Godine u kojima
 * grupa postoji i njezini predmeti su detalji okvira.
 */
public class IzbGrupaMLForm extends FreeForm {

	protected IzbGrupaWrapper izbGrupa;

	public IzbGrupaMLForm(FormFrame frame) {
		super(frame);
		// lista godina grupe je nalazi po nazivu "izbGrupaML" (zaključava grupu na početku unosa)
		setName("izbGrupaML");
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		checkAreaTreeInit();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/izbGrupa/orgJed");
		setWrapper(izbGrupa = new IzbGrupaWrapper(rwec));
		// Sorted by institution, then by group name, with the code only as a tiebreaker between
		// groups that share a name.
		izbGrupa.setOrderBy(new WrapperField[] { izbGrupa.sifVU, izbGrupa.nazIzbGrupa, izbGrupa.sifIzbGrupa });
		setFetchFields(new Object[] { izbGrupa, izbGrupa.orgJed.nazOrgJed });
	}

	public void setDefaultFormFields() {
		FormField sifIzbGrupaFF = new TextFormField("F.sifIzbGrupa", "Izborna grupa", "", 6, this);
		addFormField(sifIzbGrupaFF, izbGrupa.sifIzbGrupa);
		sifIzbGrupaFF.setDefaultToolTip("Šifra grupe izbornih predmeta");
		// Each simpleLayoutAddNewline ends a visual row, so the fields added between two calls sit
		// on one line.
		simpleLayoutAddNewline();

		addFormField(new TextFormField("F.sifVU", "Visoko učilište", "", 6, this), izbGrupa.sifVU);
		FormField nazOrgJedFF = new TextFormField("F.nazOrgJed", "", "", 50, this);
		addFormField(nazOrgJedFF, izbGrupa.orgJed.nazOrgJed);
		// Input and update are both switched off, so the joined institution name is display only
		// in every mode.
		nazOrgJedFF.setInputEnabled(false);
		nazOrgJedFF.setUpdateEnabled(false);
		simpleLayoutAddNewline();

		addFormField(new TextFormField("F.nazIzbGrupa", "Naziv grupe", "", 60, this), izbGrupa.nazIzbGrupa);
		simpleLayoutAddNewline();
		addFormField(new TextFormField("F.opisIzbGrupa", "Opis", "", 60, this), izbGrupa.opisIzbGrupa);
		simpleLayoutAddNewline();

		addFormField(new TextFormField("F.akGodinaOd", "Vrijedi od ak. godine", "", 4, this), izbGrupa.akGodinaOd);
		addFormField(new TextFormField("F.vrPravila", "Pravilo izbora", "", 20, this), izbGrupa.vrPravila);
		// The stored values D and N appear as Da and Ne, and N is the preselected value.
		FormField drugiESSFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.mozeZadNaDrugomESS",
				"Može se zadati na drugom elementu", "", 3, new String[] { "D", "N" }, new String[] { "Da", "Ne" }, "N",
				false, this);
		addFormField(drugiESSFF, izbGrupa.mozeZadNaDrugomESS);
		drugiESSFF.setDefaultToolTip("Predmet grupe smije se zadati i na drugom elementu strukture studija");
		simpleLayoutAddNewline();
	}

	/** Nova grupa pripada temeljnoj ustanovi; šifru grupe dodjeljuje baza ako nije upisana. */
	protected void beforeInsert() {
		// The superclass preparation runs first, and the defaults below only fill what is still
		// empty afterwards.
		super.beforeInsert();
		// The default applies only when no institution was typed and a home institution is loaded.
		// The joined name is copied too, so the display field matches the code without another
		// fetch.
		if (izbGrupa.sifVU.isNull() && Globals.temUstanova != null) {
			izbGrupa.sifVU.setValue(Globals.temUstanova.sifOrgJed.getIntValue());
			izbGrupa.orgJed.nazOrgJed.setString(Globals.temUstanova.nazOrgJed.getString());
		}
	}

	/**
	 * When the code was left empty, the next code is read as MAX(sifIzbGrupa) + 1, with
	 * sifIzbGrupa as the target field. With codes 1 to 41 present it yields 42; on an empty table
	 * COALESCE turns the missing maximum into 0, which gives 1.
	 */
	protected boolean afterInsertCheck() {
		if (izbGrupa.sifIzbGrupa.isNull()) {
			try {
				Globals.dohvati("SELECT COALESCE(MAX(sifIzbGrupa), 0) + 1 FROM izbGrupa", new Object[0],
						new WrapperField[] { izbGrupa.sifIzbGrupa });
			} catch (java.sql.SQLException e) {
				// On a database error the message is shown and false is returned, so the
				// superclass check never runs.
				setMessage(e);
				return false;
			}
		}
		// The inherited check is reached only once a code has been typed in or fetched.
		return super.afterInsertCheck();
	}
}
