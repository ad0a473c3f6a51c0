package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbPreparedStatement;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.StudGrupaZaNast2Wrapper;

import java.sql.SQLException;

/**
 * Lista studenata dohvaćenih prema uvjetima dohvata koje treba rasporediti u grupe za nastavu.
 * Uvjete (predefinirani WHERE) postavlja okvir RasporedStudGrupaMDFrame; raspoređivanje
 * odabranih studenata u grupu zaglavlja obavlja metoda rasporedi.
 */
public class ZaRasporedStudGrupaListaForm extends GridForm {

	/** Wrapper za studente na predmetu i njihove grupe za nastavu */
	protected StudGrupaZaNast2Wrapper studGrupaZaNast2;

	/**
	 * Konstruktor forme ZaRasporedStudGrupaListaForm
	 * @param frame Okvir u kojem se forma nalazi
	 */
	public ZaRasporedStudGrupaListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		setMultiSelectionAllowed(true);
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/studGrupaZaNast2/studOP|/studGrupaZaNast2/studVUOP");
		setWrapper(studGrupaZaNast2 = new StudGrupaZaNast2Wrapper(rwec));
		// studenti po prezimenu i imenu
		studGrupaZaNast2.setOrderBy(new WrapperField[] {
			studGrupaZaNast2.studOP.prezStud,
			studGrupaZaNast2.studOP.imeStud});
		setFetchFields(new Object[] {
			studGrupaZaNast2,
			studGrupaZaNast2.studOP.imeStud,
			studGrupaZaNast2.studOP.prezStud,
			studGrupaZaNast2.studVUOP.mbrStudStari});
	}

	public void setDefaultFormFields() {
		FormField ff;
		ff = new TextFormField("F.JMBAG", "JMBAG", "", 12, this);
		addFormField(ff, studGrupaZaNast2.JMBAG);
		ff = new TextFormField("F.imeStud", "Ime", "", 15, this);
		addFormField(ff, studGrupaZaNast2.studOP.imeStud);
		ff = new TextFormField("F.prezStud", "Prezime", "", 15, this);
		addFormField(ff, studGrupaZaNast2.studOP.prezStud);
		ff = new TextFormField("F.mbrStudStari", "Lokalni matični broj", "", 17, this);
		addFormField(ff, studGrupaZaNast2.studVUOP.mbrStudStari);
		ff = new TextFormField("F.smjerovi", "Smjerovi", "", 20, this);
		addFormField(ff, studGrupaZaNast2.smjerovi);
		ff = new TextFormField("F.oznCentarVU", "Centar", "", 3, this);
		addFormField(ff, studGrupaZaNast2.oznCentarVU);
		ff = new TextFormField("F.nacUpPred", "Način upisa", "", 3, this);
		addFormField(ff, studGrupaZaNast2.nacUpPred);
		ff = new TextFormField("F.opisStatUpPred", "Status upisa predmeta", "", 20, this);
		addFormField(ff, studGrupaZaNast2.opisStatUpPred);
		ff = new TextFormField("F.rbrElUstNast", "Semestar", "", 3, this);
		addFormField(ff, studGrupaZaNast2.rbrElUstNast);
		ff = new TextFormField("F.oznVrNast", "Vrsta nastave", "", 4, this);
		addFormField(ff, studGrupaZaNast2.oznVrNast);
		ff = new TextFormField("F.oznGrupa", "Grupa", "", 6, this);
		addFormField(ff, studGrupaZaNast2.oznGrupa);
		// ključ studenta na predmetu - potreban za raspoređivanje, ne prikazuje se
		ff = new TextFormField("F.sifVU", "", "", 6, this);
		addFormField(ff, studGrupaZaNast2.sifVU, false, true);
		ff = new TextFormField("F.sifPred", "", "", 6, this);
		addFormField(ff, studGrupaZaNast2.sifPred, false, true);
		ff = new TextFormField("F.rbrIzvedba", "", "", 2, this);
		addFormField(ff, studGrupaZaNast2.rbrIzvedba, false, true);
		ff = new TextFormField("F.rbrKompIzvPred", "", "", 2, this);
		addFormField(ff, studGrupaZaNast2.rbrKompIzvPred, false, true);
		ff = new TextFormField("F.akGodina", "", "", 4, this);
		addFormField(ff, studGrupaZaNast2.akGodina, false, true);
	}

	/**
	 * Pogled ima redak studenta za svaku vrstu nastave komponente predmeta: dohvaćaju se studenti
	 * za vrstu nastave zaglavlja.
	 */
	@Override
	protected void beforeQuery() {
		FreeForm glavaForm = (FreeForm) frame.getForm("rasporedStudGrupaGlava");
		setValue(getFormField("F.oznVrNast"), glavaForm.getFormField("F.oznVrNast").getWrapperField());
	}

	/**
	 * Dohvaćeni studenti se ne unose niti mijenjaju izravno: raspoređuju se akcijom Rasporedi.
	 */
	@Override
	protected boolean isActionPermittedRoot(String action) {
		if (action.equals(UNESI) || action.equals(IZMIJENI) || action.equals(OBRISI))
			return false;
		return super.isActionPermittedRoot(action);
	}

	/**
	 * Raspoređuje odabrane studente u grupu zaglavlja procedurom
	 * smjestiUGrupu. Semestar, vrsta nastave i grupa uzimaju se iz zaglavlja. Svi pozivi idu u
	 * jednoj transakciji.
	 *
	 * @param glavaForm forma zaglavlja rasporeda (rasporedStudGrupaGlava)
	 */
	public void rasporedi(FreeForm glavaForm) {
		WrapperField rbrElUstNast = glavaForm.getFormField("F.rbrElUstNast").getWrapperField();
		WrapperField oznVrNast = glavaForm.getFormField("F.oznVrNast").getWrapperField();
		WrapperField oznGrupa = glavaForm.getFormField("F.oznGrupa").getWrapperField();

		int[] odabrani = getTablePanel().getSelectedRows();
		DbCursor cursor = getDbCursor();
		DbPreparedStatement ps = null;
		try {
			beginWork("RASPOREDI_STUD_GRUPA");
			ps = new DbPreparedStatement();
			ps.prepareStatement("EXECUTE PROCEDURE smjestiUGrupu(?, ?, ?, ?, ?, ?, ?, ?, ?)");
			for (int i = 0; i < odabrani.length; i++) {
				// redak tablice broji se od 0, kursor od 1
				cursor.fetchAbsolute(odabrani[i] + 1);
				ps.setValueFromWrapperField(1, studGrupaZaNast2.JMBAG);
				ps.setValueFromWrapperField(2, studGrupaZaNast2.sifVU);
				ps.setValueFromWrapperField(3, studGrupaZaNast2.sifPred);
				ps.setValueFromWrapperField(4, studGrupaZaNast2.rbrIzvedba);
				ps.setValueFromWrapperField(5, studGrupaZaNast2.rbrKompIzvPred);
				ps.setValueFromWrapperField(6, studGrupaZaNast2.akGodina);
				ps.setValueFromWrapperField(7, rbrElUstNast);
				ps.setValueFromWrapperField(8, oznVrNast);
				ps.setValueFromWrapperField(9, oznGrupa);
				ps.executeUpdate();
			}
			ps.close();
			commitWork();
			setMessage("Raspoređeno studenata: " + odabrani.length, Message.APPROVAL);
		} catch (SQLException e) {
			try {
				if (ps != null)
					ps.close();
				rollbackWork();
			} catch (SQLException e2) {
				setMessage(e2);
			}
			setMessage(e);
		}
	}
}
