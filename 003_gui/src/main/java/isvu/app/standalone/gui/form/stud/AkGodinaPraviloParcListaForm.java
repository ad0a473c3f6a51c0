package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.frame.stud.PraviloParcijalaMDFrame;
import isvu.db.wrapper.nasprog.ZakljucanNPWrapper;

import java.sql.SQLException;

/**
 * Akademske godine nastavnog programa ustanove (zakljucanNP) u koje se kopiraju pravila
 * parcijalnog upisa akademske godine iz zaglavlja okvira pravila. U svaku označenu godinu
 * kopiraju se pravila svih elemenata strukture studija ustanove koji su u toj godini u
 * nastavnom programu, za semestre koje element u toj godini još nema i čije definiranje upisa
 * parcijale nije zaključano; postojeća pravila ostaju.
 */
public class AkGodinaPraviloParcListaForm extends GridForm {

	/** Kopira pravila ustanove iz jedne akademske godine u drugu. */
	static final String KOPIRAJ = "INSERT INTO praviloParcijala"
		+ " (sifVU, sifSmjer, akGodina, rbrElUstNast, minECTSBod, maxECTSBod)"
		+ " SELECT izvor.sifVU, izvor.sifSmjer, ?, izvor.rbrElUstNast, izvor.minECTSBod, izvor.maxECTSBod"
		+ " FROM praviloParcijala izvor"
		+ " WHERE izvor.sifVU = ? AND izvor.akGodina = ?"
		+ " AND EXISTS (SELECT 1 FROM nasProgSmjer n WHERE n.sifVU = izvor.sifVU AND n.sifSmjer = izvor.sifSmjer"
		+ " AND n.akGodina = ?)"
		+ " AND NOT EXISTS (SELECT 1 FROM praviloParcijala cilj WHERE cilj.sifVU = izvor.sifVU"
		+ " AND cilj.sifSmjer = izvor.sifSmjer AND cilj.akGodina = ? AND cilj.rbrElUstNast = izvor.rbrElUstNast)"
		+ " AND NOT EXISTS (SELECT 1 FROM zakljucavanjeREUN z WHERE z.sifVrZakljucavanje = 4"
		+ " AND z.sifOrgJed = izvor.sifVU AND z.akGodina = ? AND z.rbrElUstNast = izvor.rbrElUstNast"
		+ " AND z.oznZakljucan = 'D')";

	protected ZakljucanNPWrapper zakljucanNP;

	/** Broj pravila ustanove u akademskoj godini */
	protected IntegerField brojPravila;

	/** Okvir pravila iz čijeg se zaglavlja kopira */
	protected PraviloParcijalaMDFrame praviloParcijalaFrame;

	public AkGodinaPraviloParcListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		setMultiSelectionAllowed(true);
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setDetachPattern("/zakljucanNP/orgJed");
		setWrapper(zakljucanNP = new ZakljucanNPWrapper(rwec));
		brojPravila = new IntegerField(zakljucanNP, "brojPravila", "Postojećih pravila", "", "###0", 4, true, true);
		brojPravila.setSqlExpressionSubquery("(SELECT COUNT(*) FROM praviloParcijala WHERE praviloParcijala.sifVU = --table--.sifVU"
			+ " AND praviloParcijala.akGodina = --table--.akGodina)");
		zakljucanNP.addWrapperField(brojPravila);
		zakljucanNP.setOrderBy(new WrapperField[] { zakljucanNP.akGodina }, new String[] { "DESC" });
		setFetchFields(new Object[] { zakljucanNP, brojPravila });
	}

	public void setDefaultFormFields() {
		FormField ff;
		ff = new TextFormField("F.sifVU", "", "", 6, this);
		addFormField(ff, zakljucanNP.sifVU, false, false);
		ff = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(ff, zakljucanNP.akGodina);
		ff = new TextFormField("F.akGodina2", "/", "", 4, this);
		addFormField(ff, zakljucanNP.akGodina2, true, false);
		ff = new TextFormField("F.brojPravila", "Postojećih pravila", "", 4, this);
		addFormField(ff, brojPravila, true, false);
	}

	/**
	 * Lista služi samo za odabir akademskih godina u koje se kopira.
	 */
	protected boolean isActionPermittedRoot(String action) {
		if (action.equals(UNESI) || action.equals(IZMIJENI) || action.equals(OBRISI))
			return false;
		return super.isActionPermittedRoot(action);
	}

	/**
	 * Povezuje listu s okvirom pravila: prikazuju se ostale akademske godine nastavnog programa
	 * ustanove iz zaglavlja.
	 */
	public void setPWP(PraviloParcijalaMDFrame frame) {
		praviloParcijalaFrame = frame;
		ClassicForm glava = frame.getDefaultForm();
		zakljucanNP.getQBEManager().setPredefinedWherePart(
			" --table--.sifVU = " + glava.getFormField("F.sifVU").getWrapperField().getIntValue()
			+ " AND --table--.akGodina <> " + glava.getFormField("F.akGodina").getWrapperField().getIntValue());
		confirmQuery(true);
	}

	/**
	 * Kopira pravila ustanove iz akademske godine zaglavlja u svaku označenu godinu, svaku u
	 * svojoj transakciji.
	 */
	public void kopiraj() {
		int[] odabrani = getTablePanel().getSelectedRows();
		if (praviloParcijalaFrame == null || odabrani.length == 0) {
			MessageDialog.information("Označite akademske godine u koje se kopiraju pravila.");
			return;
		}
		ClassicForm glava = praviloParcijalaFrame.getDefaultForm();
		Integer sifVU = Integer.valueOf(glava.getFormField("F.sifVU").getWrapperField().getIntValue());
		Integer akGodina = Integer.valueOf(glava.getFormField("F.akGodina").getWrapperField().getIntValue());
		int kopirano = 0, pravila = 0, neuspjesno = 0;
		StringBuilder pogreske = new StringBuilder();
		frame.setWaitCursor();
		for (int i = 0; i < odabrani.length; i++) {
			fetchAbsoluteCursorRow(odabrani[i]);
			Integer cilj = Integer.valueOf(zakljucanNP.akGodina.getIntValue());
			try {
				beginWork("KOP_PRAV_PARC_AG");
				pravila += NasProgSmjerPraviloParcijala2ListaForm.izvrsi(KOPIRAJ,
					new Integer[] { cilj, sifVU, akGodina, cilj, cilj, cilj });
				commitWork();
				kopirano++;
			} catch (SQLException e) {
				try {
					rollbackWork();
				} catch (SQLException e2) {
					// poništavanje nije uspjelo; pogreška kopiranja se ipak prijavljuje
				}
				neuspjesno++;
				pogreske.append("\n").append(cilj).append(": ").append(DbManager.interpret(e));
			}
		}
		frame.setDefaultCursor();
		MessageDialog.information("Kopiranje obavljeno.\n\n" + "Uspješno kopirano   : " + kopirano + "\n"
			+ "Neuspješno kopirano : " + neuspjesno + "\n" + "Kopiranih pravila   : " + pravila + pogreske);
	}
}
