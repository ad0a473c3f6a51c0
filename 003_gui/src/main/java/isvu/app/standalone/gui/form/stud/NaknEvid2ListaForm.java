package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.ispit.OcjenaUtils;
import isvu.db.wrapper.stud.NaknEvid2Wrapper;

import java.sql.SQLException;

/**
 * Lista odslušanih predmeta studenta bez evidentiranog ispita. Ocjena se upisuje izmjenom retka
 * (u studOdslPredTemp); prije potvrde procedura izStudOdslPredTemp prenosi ocijenjene predmete u
 * ispite. Podklase dodaju polja ispitivača i datuma ispita.
 */
public class NaknEvid2ListaForm extends GridForm {

	/** Wrapper za odslušane predmete studenta */
	protected NaknEvid2Wrapper naknEvid2;

	public NaknEvid2ListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		checkAreaTreeInit();
		disableCheckAreaNode("/naknEvid2/naknEvidGlava");
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/naknEvid2/naknEvidGlava|/naknEvid2/pred|"
			+ "/naknEvid2/allOsobaUstPub/allOsobaPub/akStup|/naknEvid2/allOsobaUstPub/zvanje");
		setWrapper(naknEvid2 = new NaknEvid2Wrapper(rwec));
		// samo predmeti bez evidentiranog ispita
		naknEvid2.getQBEManager().setPredefinedWherePart(" NOT EXISTS (SELECT * FROM ispit"
			+ " WHERE ispit.JMBAG = --table--.JMBAG AND ispit.sifPred = --table--.sifPred"
			+ " AND ispit.sifOcjenaUsmeni IS NOT NULL)");
		naknEvid2.setOrderBy(new WrapperField[] { naknEvid2.sifPred });
	}

	public void setDefaultFormFields() {
		FormField ff;
		ff = new TextFormField("F.JMBAG", "", "", 10, this);
		addFormField(ff, naknEvid2.JMBAG, false, true);
		ff = new TextFormField("F.sifVU", "", "", 6, this);
		addFormField(ff, naknEvid2.sifVU, false, true);
		ff = new TextFormField("F.sifPred", "Predmet", "", 6, this);
		addFormField(ff, naknEvid2.sifPred);
		ff.setUpdateEnabled(false);
		ff = new TextFormField("F.nazPred", "Naziv predmeta", "", 30, this);
		addFormField(ff, naknEvid2.pred.nazPred);
		ff = new TextFormField("F.sifOcjenaUsmeni", "", "", 2, this);
		addFormField(ff, naknEvid2.sifOcjenaUsmeni, false, true);
		ff = new TextFormField("F.kratOcjenaUsmeni", "Ocjena", "", 4, this);
		addFormField(ff, naknEvid2.kratOcjenaUsmeni);
	}

	/**
	 * Odslušani predmeti se ovdje samo ocjenjuju: unos i brisanje nisu dozvoljeni.
	 */
	protected boolean isActionPermittedMD(String action) {
		if (action.equals(UNESI) || action.equals(OBRISI))
			return false;
		return super.isActionPermittedMD(action);
	}

	/**
	 * Prije potvrde izmjene prenosi ocijenjene predmete u ispite.
	 * @return true ako je procedura uspješno izvršena
	 */
	protected boolean afterUpdatePreCommit() {
		try {
			DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE izStudOdslPredTemp()");
		} catch (SQLException e) {
			setMessage(e, true);
			return false;
		}
		return true;
	}

	/** Upisana ocjena određuje šifru ocjene usmenog; nepostojeća ocjena se ne upisuje. */
	protected boolean afterUpdateRowCheck() {
		return OcjenaUtils.postaviSifOcjena(this, naknEvid2.kratOcjenaUsmeni, naknEvid2.sifOcjenaUsmeni)
				&& super.afterUpdateRowCheck();
	}
}
