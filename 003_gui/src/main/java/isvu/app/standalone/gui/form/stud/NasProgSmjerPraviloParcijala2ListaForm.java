/*
 * Lists the other study-structure elements of the same institution and academic year as the header
 * of a PraviloParcijalaMDFrame, each with a count of its existing rules. It copies the header
 * element's partial-enrolment rules onto the rows the user selects. setPWP has to run first: it
 * stores the frame, sets the filter from the header and runs the query. kopiraj then runs KOPIRAJ
 * once per selected row, each in its own transaction, refetches so the counts update, and reports
 * successes, failures and inserted rules.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.DbPreparedStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.frame.stud.PraviloParcijalaMDFrame;
import isvu.db.wrapper.basic.NasProgSmjerWrapper;

import java.sql.SQLException;
import java.sql.Types;

/**
 * Elementi strukture studija nastavnog programa iste ustanove i akademske godine kao zaglavlje
 * okvira pravila parcijalnog upisa, na koje se kopiraju pravila elementa iz zaglavlja. Na
 * označene elemente kopiraju se pravila onih semestara koje element još nema i čije
 * definiranje upisa parcijale nije zaključano; postojeća pravila ostaju.
 */
public class NasProgSmjerPraviloParcijala2ListaForm extends GridForm {

	/**
	 * Kopira pravila izvornog elementa (sifVU, sifSmjer, akGodina) na element (sifSmjer,
	 * akGodina) iste ustanove.
	 */
	static final String KOPIRAJ = "INSERT INTO praviloParcijala"
		+ " (sifVU, sifSmjer, akGodina, rbrElUstNast, minECTSBod, maxECTSBod)"
		+ " SELECT izvor.sifVU, ?, ?, izvor.rbrElUstNast, izvor.minECTSBod, izvor.maxECTSBod"
		+ " FROM praviloParcijala izvor"
		+ " WHERE izvor.sifVU = ? AND izvor.sifSmjer = ? AND izvor.akGodina = ?"
		+ " AND NOT EXISTS (SELECT 1 FROM praviloParcijala cilj WHERE cilj.sifVU = izvor.sifVU"
		+ " AND cilj.sifSmjer = ? AND cilj.akGodina = ? AND cilj.rbrElUstNast = izvor.rbrElUstNast)"
		+ " AND NOT EXISTS (SELECT 1 FROM zakljucavanjeREUN z WHERE z.sifVrZakljucavanje = 4"
		+ " AND z.sifOrgJed = izvor.sifVU AND z.akGodina = ? AND z.rbrElUstNast = izvor.rbrElUstNast"
		+ " AND z.oznZakljucan = 'D')";

	/**
	 * Wrapper of the listed elements; the computed brojPravila field is added to it in
	 * setDefaultWrapper.
	 */
	protected NasProgSmjerWrapper nasProgSmjer;

	/** Broj pravila koja element već ima */
	protected IntegerField brojPravila;

	/** Okvir pravila iz čijeg se zaglavlja kopira */
	protected PraviloParcijalaMDFrame praviloParcijalaFrame;

	public NasProgSmjerPraviloParcijala2ListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		setMultiSelectionAllowed(true);
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/nasProgSmjer/smjer");
		setWrapper(nasProgSmjer = new NasProgSmjerWrapper(rwec));
		// brojPravila has no table column behind it. Its value comes from the subquery set next,
		// which counts praviloParcijala rows with the same sifVU, sifSmjer and akGodina as the
		// listed row.
		brojPravila = new IntegerField(nasProgSmjer, "brojPravila", "Postojećih pravila", "", "##0", 3, true, true);
		brojPravila.setSqlExpressionSubquery("(SELECT COUNT(*) FROM praviloParcijala WHERE praviloParcijala.sifVU = --table--.sifVU"
			+ " AND praviloParcijala.sifSmjer = --table--.sifSmjer AND praviloParcijala.akGodina = --table--.akGodina)");
		// The field is added to the wrapper so its subquery becomes part of the fetch, and
		// setFetchFields then names it alongside the element name.
		nasProgSmjer.addWrapperField(brojPravila);
		nasProgSmjer.setOrderBy(new WrapperField[] { nasProgSmjer.sifSmjer });
		setFetchFields(new Object[] { nasProgSmjer, nasProgSmjer.smjer.nazSmjer, brojPravila });
	}

	public void setDefaultFormFields() {
		FormField ff;
		ff = new TextFormField("F.sifVU", "", "", 6, this);
		addFormField(ff, nasProgSmjer.sifVU, false, false);
		ff = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(ff, nasProgSmjer.akGodina);
		ff = new TextFormField("F.sifSmjer", "Element strukture studija", "", 5, this);
		addFormField(ff, nasProgSmjer.sifSmjer);
		ff = new TextFormField("F.nazSmjer", "Naziv", "", 40, this);
		addFormField(ff, nasProgSmjer.smjer.nazSmjer);
		ff = new TextFormField("F.brojPravila", "Postojećih pravila", "", 4, this);
		addFormField(ff, brojPravila, true, false);
	}

	/**
	 * Lista služi samo za odabir elemenata na koje se kopira.
	 */
	protected boolean isActionPermittedRoot(String action) {
		// The grid is only used to pick targets, so all three editing actions are refused here.
		if (action.equals(UNESI) || action.equals(IZMIJENI) || action.equals(OBRISI))
			return false;
		return super.isActionPermittedRoot(action);
	}

	/**
	 * Povezuje listu s okvirom pravila: prikazuju se ostali elementi nastavnog programa ustanove
	 * u akademskoj godini zaglavlja.
	 */
	public void setPWP(PraviloParcijalaMDFrame frame) {
		praviloParcijalaFrame = frame;
		ClassicForm glava = frame.getDefaultForm();
		// The filter keeps the header's sifVU and akGodina and excludes the header's sifSmjer, so
		// the source element does not list itself. For header values 12, 7 and 40 it reads '
		// --table--.sifVU = 12 AND --table--.akGodina = 7 AND --table--.sifSmjer <> 40'.
		nasProgSmjer.getQBEManager().setPredefinedWherePart(
			" --table--.sifVU = " + glava.getFormField("F.sifVU").getWrapperField().getIntValue()
			+ " AND --table--.akGodina = " + glava.getFormField("F.akGodina").getWrapperField().getIntValue()
			+ " AND --table--.sifSmjer <> " + glava.getFormField("F.sifSmjer").getWrapperField().getIntValue());
		// The query is run right away with the new filter, so the list fills as soon as it is
		// linked to the frame.
		confirmQuery(true);
	}

	/**
	 * Kopira pravila elementa iz zaglavlja na svaki označeni element, svaki u svojoj transakciji.
	 */
	public void kopiraj() {
		int[] odabrani = getTablePanel().getSelectedRows();
		// Without setPWP there is no header to copy from, and with no row selected there is no
		// target. Both cases show the same hint and return without touching the database.
		if (praviloParcijalaFrame == null || odabrani.length == 0) {
			MessageDialog.information("Označite elemente strukture studija na koje se kopiraju pravila.");
			return;
		}
		ClassicForm glava = praviloParcijalaFrame.getDefaultForm();
		// The source key is read once from the header before the loop, so every selected row
		// copies from the same element.
		Integer sifVU = Integer.valueOf(glava.getFormField("F.sifVU").getWrapperField().getIntValue());
		Integer sifSmjer = Integer.valueOf(glava.getFormField("F.sifSmjer").getWrapperField().getIntValue());
		Integer akGodina = Integer.valueOf(glava.getFormField("F.akGodina").getWrapperField().getIntValue());
		int kopirano = 0, pravila = 0, neuspjesno = 0;
		StringBuilder pogreske = new StringBuilder();
		frame.setWaitCursor();
		for (int i = 0; i < odabrani.length; i++) {
			// Moves the cursor to the selected row so that the wrapper's sifSmjer and akGodina
			// hold that row's values.
			fetchAbsoluteCursorRow(odabrani[i]);
			Integer ciljSmjer = Integer.valueOf(nasProgSmjer.sifSmjer.getIntValue());
			Integer ciljGodina = Integer.valueOf(nasProgSmjer.akGodina.getIntValue());
			try {
				beginWork("KOP_PRAV_PARC");
				// Parameters follow the order of ? in KOPIRAJ. First come the target sifSmjer and
				// akGodina written into the new rows, then the source sifVU, sifSmjer and
				// akGodina. Next are the target sifSmjer and akGodina for the existing-rule check,
				// and finally the target akGodina for the lock check, which is matched with the
				// source institution. The returned count is 0 when the target already has every
				// rule or every missing one is locked.
				pravila += izvrsi(KOPIRAJ, new Integer[] { ciljSmjer, ciljGodina, sifVU, sifSmjer, akGodina, ciljSmjer,
					ciljGodina, ciljGodina });
				// Each element is committed on its own, so a failure on one element keeps the
				// copies already committed for the elements before it.
				commitWork();
				// kopirano counts elements, not rules; an element that received 0 rules still
				// counts as a success.
				kopirano++;
			} catch (SQLException e) {
				try {
					rollbackWork();
				} catch (SQLException e2) {
					// poništavanje nije uspjelo; pogreška kopiranja se ipak prijavljuje
				}
				neuspjesno++;
				// Each failure adds a line with the target sifSmjer and the interpreted database
				// error, and these lines are appended after the summary.
				pogreske.append("\n").append(ciljSmjer).append(": ").append(DbManager.interpret(e));
			}
		}
		frame.setDefaultCursor();
		// The list is refetched so the Postojećih pravila column shows the new counts.
		refetch();
		// For example, with three rows selected, one failing and the other two receiving 4 and 0
		// rules, the summary shows 2 successful, 1 failed and 4 rules copied, followed by one
		// error line.
		MessageDialog.information("Kopiranje obavljeno.\n\n" + "Uspješno kopirano   : " + kopirano + "\n"
			+ "Neuspješno kopirano : " + neuspjesno + "\n" + "Kopiranih pravila   : " + pravila + pogreske);
	}

	/**
	 * Izvodi naredbu s cjelobrojnim parametrima; vraća broj obuhvaćenih redaka.
	 */
	static int izvrsi(String naredba, Integer[] parametri) throws SQLException {
		DbPreparedStatement ps = new DbPreparedStatement();
		try {
			ps.prepareStatement(naredba);
			for (int i = 0; i < parametri.length; i++)
				ps.setValueFromString(i + 1, parametri[i].toString(), Types.INTEGER);
			return ps.executeUpdate();
		} finally {
			// The statement is closed in finally, whether executeUpdate returns or throws.
			ps.close();
		}
	}
}
