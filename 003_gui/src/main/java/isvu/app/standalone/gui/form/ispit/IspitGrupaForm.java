package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.IspitGrupaWrapper;

import java.sql.SQLException;

/**
 * Zajednička glava ispitne grupe (ispitGrupa) okvira za raspored ispita: visoko učilište, datum
 * roka i vrsta ispita grupe (P pismeni, U usmeni, K pred povjerenstvom, Ž po žalbi) te broj
 * studenata prijavljenih za taj dio ispita u grupi.
 */
public abstract class IspitGrupaForm extends FreeForm {

	protected IspitGrupaWrapper ispitGrupa;
	/** Vrsta ispita grupe koju forma prikazuje i unosi. */
	protected final String vrstaIspita;
	/** Tablica studenata prijavljenih za dio ispita grupe (studZaPismeni, studZaUsmeni…). */
	private final String tablicaStudenata;
	/** Oznaka oslobođenja koja studenta izuzima iz ovog dijela ispita (null: nema je). */
	private final String oznOslobodjen;
	/** Broj studenata grupe koji pristupaju ovom dijelu ispita (nije stupac tablice). */
	protected final IntegerField ukStud = new IntegerField();

	protected IspitGrupaForm(FormFrame frame, String vrstaIspita, IspitGrupaWrapper wrapper, String tablicaStudenata,
			String oznOslobodjen, String nazivBrojaca) {
		super(frame);
		this.vrstaIspita = vrstaIspita;
		this.tablicaStudenata = tablicaStudenata;
		this.oznOslobodjen = oznOslobodjen;
		ispitGrupa = wrapper;
		setDefaultWrapper();
		setDefaultFormFields(nazivBrojaca);
		addToForm();
		checkAreaTreeInit();
		disableCheckAreaNode("/ispitGrupa/orgJed");
	}

	/** Uvjet pridruživanja roditelja wrappera glave. */
	protected static RowWrapperExpandConstraint uvjetGlave() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/ispitGrupa/orgJed");
		return rwec;
	}

	public void setDefaultWrapper() {
		setWrapper(ispitGrupa);
		ispitGrupa.setOrderBy(new WrapperField[] { ispitGrupa.datumRok, ispitGrupa.sifIspitGrupa },
				new String[] { "DESC", "ASC" });
		setFetchFields(new Object[] { ispitGrupa, ispitGrupa.orgJed.nazOrgJed });
	}

	protected void setDefaultFormFields(String nazivBrojaca) {
		FormField sifIspitGrupaFF = new TextFormField("F.sifIspitGrupa", "Ispitna grupa", "", 6, this);
		addFormField(sifIspitGrupaFF, ispitGrupa.sifIspitGrupa);
		// šifru grupe dodjeljuje baza
		sifIspitGrupaFF.setInputEnabled(false);
		sifIspitGrupaFF.setUpdateEnabled(false);
		FormField vrstaIspitaFF = new TextFormField("F.vrstaIspita", "Vrsta ispita", "", 2, this);
		addFormField(vrstaIspitaFF, ispitGrupa.vrstaIspita, false);
		FormField datumRokFF = new TextFormField("F.datumRok", "Datum roka", "", 10, this);
		addFormField(datumRokFF, ispitGrupa.datumRok);
		datumRokFF.setUpdateEnabled(false);
		simpleLayoutAddNewline();

		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
		addFormField(sifVUFF, ispitGrupa.sifVU);
		sifVUFF.setUpdateEnabled(false);
		FormField nazVUFF = new TextFormField("F.nazVU", "", "", 30, this);
		addFormField(nazVUFF, ispitGrupa.orgJed.nazOrgJed);
		nazVUFF.setDefaultToolTip("Naziv");
		simpleLayoutAddNewline();

		addPosebnaPolja();

		FormField ukStudFF = new TextFormField(nazivBrojaca, "Broj prijavljenih studenata", "", 5, this);
		addFormField(ukStudFF, ukStud);
		ukStudFF.setInputEnabled(false);
		ukStudFF.setUpdateEnabled(false);
		ukStudFF.setQueryEnabled(false);
	}

	/** Polja koja ima samo pojedina vrsta ispitne grupe. */
	protected void addPosebnaPolja() {
	}

	/** Upit vraća samo grupe ove vrste ispita temeljne ustanove. */
	protected void beforeQuery() {
		postaviVrstuIUstanovu();
		moveFocus("F.datumRok");
	}

	protected void beforeInsert() {
		disableCheckAreaNode("/ispitGrupa/orgJed");
		postaviVrstuIUstanovu();
		enableCheckAreaNode("/ispitGrupa/orgJed");
		moveFocus("F.datumRok");
	}

	private void postaviVrstuIUstanovu() {
		setValue(getFormField("F.vrstaIspita"), vrstaIspita);
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		setValue(getFormField("F.nazVU"), Globals.temUstanova.nazOrgJed);
		wrapperToForm();
	}

	/** Uz svaki prikazani zapis prebrojava studente grupe za ovaj dio ispita. */
	protected void afterMove() {
		ukStud.setNull();
		if (!ispitGrupa.sifIspitGrupa.isNull()) {
			try {
				Globals.dohvati("SELECT COUNT(*) FROM " + tablicaStudenata + " WHERE sifIspitGrupa = ?"
						+ (oznOslobodjen == null ? "" : " AND NVL(oznVrOslob, '') <> '" + oznOslobodjen + "'"),
						new Object[] { Integer.valueOf(ispitGrupa.sifIspitGrupa.getIntValue()) },
						new WrapperField[] { ukStud });
			} catch (SQLException e) {
				setMessage(e);
			}
		}
		wrapperToForm();
	}
}
