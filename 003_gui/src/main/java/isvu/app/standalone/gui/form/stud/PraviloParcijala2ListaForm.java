package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.stud.PraviloParcijalaWrapper;

import java.sql.SQLException;

/**
 * Pravila parcijalnog upisa po semestrima (detalj zaglavlja - elementa strukture studija u
 * akademskoj godini): student koji ponavlja semestar smije uz njega upisati i predmete
 * sljedećeg semestra ako je ostvario najmanje zadani broj ECTS bodova, i to predmete od
 * najviše zadanog broja bodova. Pravila semestra čije je definiranje upisa parcijale
 * zaključano (zakljucavanjeREUN, vrsta 4) ne unose se, ne mijenjaju i ne brišu.
 */
public class PraviloParcijala2ListaForm extends GridForm {

	/** Oznaka (D/N) zaključanosti definiranja upisa parcijale ustanove u akademskoj godini i semestru. */
	public static final String ZAKLJUCANO =
		" SELECT NVL(MAX(oznZakljucan), 'N') FROM zakljucavanjeREUN "
		+ " WHERE sifVrZakljucavanje = 4 AND sifOrgJed = ? AND akGodina = ? AND rbrElUstNast = ?";

	/** Wrapper pravila parcijalnog upisa */
	protected PraviloParcijalaWrapper praviloParcijala;

	public PraviloParcijala2ListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setDetachPattern("/praviloParcijala/smjer");
		setWrapper(praviloParcijala = new PraviloParcijalaWrapper(rwec));
		praviloParcijala.setOrderBy(new WrapperField[] { praviloParcijala.rbrElUstNast });
	}

	public void setDefaultFormFields() {
		FormField ff;
		// ključ zaglavlja - ne prikazuje se
		ff = new TextFormField("F.sifVU", "", "", 6, this);
		addFormField(ff, praviloParcijala.sifVU, false, true);
		ff = new TextFormField("F.akGodina", "", "", 4, this);
		addFormField(ff, praviloParcijala.akGodina, false, true);
		ff = new TextFormField("F.sifSmjer", "", "", 5, this);
		addFormField(ff, praviloParcijala.sifSmjer, false, true);

		ff = new TextFormField("F.rbrElUstNast", "Semestar koji se ponavlja", "", 3, this);
		addFormField(ff, praviloParcijala.rbrElUstNast);
		// semestar je dio ključa: pri izmjeni se ne mijenja (zaključanost se provjerava za njega)
		ff.setUpdateEnabled(false);
		ff = new TextFormField("F.minECTSBod", "Najmanje ostvarenih ECTS bodova", "", 6, this);
		addFormField(ff, praviloParcijala.minECTSBod);
		ff = new TextFormField("F.maxECTSBod", "Najviše ECTS bodova sljedećeg semestra", "", 6, this);
		addFormField(ff, praviloParcijala.maxECTSBod);
	}

	/**
	 * true ako je definiranje upisa parcijale u semestru zaključano; pogreška čitanja javlja se i
	 * smatra zaključavanjem.
	 */
	protected boolean zakljucano() {
		if (praviloParcijala.rbrElUstNast.isNull())
			return false;
		CharField oznZakljucan = new CharField();
		try {
			Globals.dohvati(ZAKLJUCANO, new Object[] { Integer.valueOf(praviloParcijala.sifVU.getIntValue()),
				Integer.valueOf(praviloParcijala.akGodina.getIntValue()),
				Integer.valueOf(praviloParcijala.rbrElUstNast.getIntValue()) }, new WrapperField[] { oznZakljucan });
		} catch (SQLException e) {
			setMessage(e, true);
			return true;
		}
		if (oznZakljucan.getString().trim().equals("D")) {
			setMessage("Definiranje upisa parcijale za " + praviloParcijala.rbrElUstNast.getIntValue()
				+ ". semestar je zaključano.", Message.WARNING);
			return true;
		}
		return false;
	}

	/**
	 * Semestar je pozitivan, bodovi nisu negativni, a najveći broj bodova sljedećeg semestra je
	 * veći od nule; semestar ne smije biti zaključan.
	 */
	protected boolean provjeriRedak() {
		if (!praviloParcijala.rbrElUstNast.isNull() && praviloParcijala.rbrElUstNast.getIntValue() < 1) {
			setMessage("Semestar mora biti veći od nule.", Message.WARNING);
			return false;
		}
		if (!praviloParcijala.minECTSBod.isNull() && praviloParcijala.minECTSBod.getDoubleValue() < 0) {
			setMessage("Najmanji broj ECTS bodova ne smije biti negativan.", Message.WARNING);
			return false;
		}
		if (!praviloParcijala.maxECTSBod.isNull() && praviloParcijala.maxECTSBod.getDoubleValue() <= 0) {
			setMessage("Najveći broj ECTS bodova sljedećeg semestra mora biti veći od nule.", Message.WARNING);
			return false;
		}
		return !zakljucano();
	}

	protected boolean afterInsertRowCheck() {
		return provjeriRedak();
	}

	protected boolean afterUpdateRowCheck() {
		return provjeriRedak();
	}

	protected boolean beforeDeleteRowCheck() {
		return !zakljucano();
	}
}
