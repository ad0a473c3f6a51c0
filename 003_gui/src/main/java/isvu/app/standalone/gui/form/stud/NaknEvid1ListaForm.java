package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.ispit.OcjenaUtils;
import isvu.db.wrapper.stud.NaknEvid1Wrapper;

/**
 * Lista ispita studenta zapisanih u tablici ispita (naknadno evidentirani ili priznati ispiti).
 * Podklase dodaju polja ispitivača i datuma ispita te uvjet na vrstu roka.
 */
public class NaknEvid1ListaForm extends GridForm {

	/** Wrapper za ispite studenta */
	protected NaknEvid1Wrapper naknEvid1;

	public NaknEvid1ListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		checkAreaTreeInit();
		// ključ studenta puni zaglavlje
		disableCheckAreaNode("/naknEvid1/naknEvidGlava");
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/naknEvid1/naknEvidGlava|/naknEvid1/pred|"
			+ "/naknEvid1/osobaUstU/osoba/akStup|/naknEvid1/osobaUstU/zvanje");
		setWrapper(naknEvid1 = new NaknEvid1Wrapper(rwec));
		naknEvid1.setOrderBy(new WrapperField[] { naknEvid1.datumIspit, naknEvid1.sifPred });
	}

	public void setDefaultFormFields() {
		FormField ff;
		ff = new TextFormField("F.JMBAG", "", "", 10, this);
		addFormField(ff, naknEvid1.JMBAG, false, true);
		ff = new TextFormField("F.sifVU", "", "", 6, this);
		addFormField(ff, naknEvid1.sifVU, false, true);
		ff = new TextFormField("F.sifPred", "Predmet", "", 6, this);
		addFormField(ff, naknEvid1.sifPred);
		ff.setUpdateEnabled(false);
		ff = new TextFormField("F.nazPred", "Naziv predmeta", "", 30, this);
		addFormField(ff, naknEvid1.pred.nazPred);
		ff = new TextFormField("F.sifOcjenaUsmeni", "", "", 2, this);
		addFormField(ff, naknEvid1.sifOcjenaUsmeni, false, true);
		ff = new TextFormField("F.kratOcjenaUsmeni", "Ocjena", "", 4, this);
		addFormField(ff, naknEvid1.kratOcjenaUsmeni);
	}

	/**
	 * Ispiti se u ovu listu ne unose izravno, nego evidencijom ocjene u listi neevidentiranih
	 * ispita.
	 */
	protected boolean isActionPermittedMD(String action) {
		if (action.equals(UNESI))
			return false;
		return super.isActionPermittedMD(action);
	}

	/** Upisana ocjena određuje šifru ocjene usmenog; nepostojeća ocjena se ne upisuje. */
	protected boolean afterUpdateRowCheck() {
		return OcjenaUtils.postaviSifOcjena(this, naknEvid1.kratOcjenaUsmeni, naknEvid1.sifOcjenaUsmeni)
				&& super.afterUpdateRowCheck();
	}
}
