/*
 * Lets a user pick rows from a list of students and, in a background job with a progress dialog,
 * set virtualIDStatus to 'B' for each picked student's row in the table that the referenced
 * StudVUForm updates. The list form supplies both the selected row indexes and a cursor whose
 * wrapper holds each student's JMBAG and sifVU after positioning. setReferenca must be called
 * before the action runs, because the action reads studVUForm to name the table and to refetch
 * that form when the job ends. The action is offered only while the list form is in data state.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ControlButton;
import hr.fer.zpm.app.standalone.gui.dialog.LongJobDialog;
import hr.fer.zpm.app.standalone.gui.dialog.LongJobThread;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;

import isvu.app.standalone.gui.form.stud.StudIstekliEIBezUpisaUTekucuAkGodListaForm;
import isvu.app.standalone.gui.form.stud.StudVUForm;
import isvu.db.wrapper.stud.StudIstekliEIBezUpisaUTekucuAkGodWrapper;

import java.sql.SQLException;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class StudIstekliEIBezUpisaUTekucuAkGodListaFrame extends ClassicFormFrame {
	
	protected StudIstekliEIBezUpisaUTekucuAkGodListaForm studIstekliEIBezUpisaUTekucuAkGodListaForm;
	protected StudVUForm studVUForm;

	/**
	 * Caption of the toolbar button or side-bar link, also used as the action key compared in
	 * executeCustomAction and isActionPermittedByFrame; the constructor replaces it with an HTML
	 * caption when GUI version is 2.
	 */
	public static String BRISANJEISTEKLIHEI_LINK = "Zatraži brisanje elektroničkih identiteta odabranih studenata";
	
	public StudIstekliEIBezUpisaUTekucuAkGodListaFrame() {
		if (GUIApplicationContext.getGuiVersion() == 2) {
			BRISANJEISTEKLIHEI_LINK = decorateHtmlLinkCaption("Zatraži brisanje <br> elektroničkih identiteta <br> odabranih studenata");
		}
	}
	
	protected void init() {
		studIstekliEIBezUpisaUTekucuAkGodListaForm = new StudIstekliEIBezUpisaUTekucuAkGodListaForm(this);
		addForm(studIstekliEIBezUpisaUTekucuAkGodListaForm);
		addFrameComponent(studIstekliEIBezUpisaUTekucuAkGodListaForm);
	}

	/**
	 * Version 1 gets a toolbar button; any other version gets a side-bar task pane with a link,
	 * both carrying the same caption so the action key matches.
	 */
	public void addCustomToolbarButtons() {
		if (GUIApplicationContext.getGuiVersion() == 1) {
			addCustomToolbarButton(new ControlButton(BRISANJEISTEKLIHEI_LINK));
		}
		else {
			addCustomSideBarTaskPane("Brisanje isteklih EI", new JComponent[] {
					createLinkButtonForSideBar(BRISANJEISTEKLIHEI_LINK)
			});	
		}
	}

	@SuppressWarnings("serial")
	public void executeCustomAction(final String action) {
		if (action.equals(BRISANJEISTEKLIHEI_LINK)) {
			// Indexes are table row positions, read once before the job starts.
			int[] odabraniStudenti = studIstekliEIBezUpisaUTekucuAkGodListaForm.getTablePanel().getSelectedRows();
			final StudIstekliEIBezUpisaUTekucuAkGodWrapper wStudIEIBUUTAG = (StudIstekliEIBezUpisaUTekucuAkGodWrapper)studIstekliEIBezUpisaUTekucuAkGodListaForm.getWrapper();
			final int brojStudenata = odabraniStudenti.length;
			LongJobThread job = new LongJobThread() {
				public void run() {
					try {
						int brojGresaka = 0;
						dialog.resetProgress();
						// Each student is handled in its own transaction, so a failure rolls back
						// only that student and the loop goes on; pressing stop ends the loop
						// early.
						for (int i = 0; (i < brojStudenata) && !isStopped(); i++) {
							// dohvat zapisa koji odgovara odabranom retku tablice
							DbCursor dbcStudIstekli = studIstekliEIBezUpisaUTekucuAkGodListaForm.getDbCursor();
							// The cursor is 1-based while table rows start at 0, so selected row 0
							// is fetched at position 1; the wrapper's JMBAG and sifVU read below
							// are read after this fetch.
							dbcStudIstekli.fetchAbsolute(odabraniStudenti[i] + 1);
							try {
								beginWork("BRISANJE_ISTEKLOG_EI_" + wStudIEIBUUTAG.JMBAG.getFormatted());
								String updStmt = "UPDATE " + studVUForm.getWrapper().getTable().getUpdateName() + 
										" SET virtualIDStatus = 'B' WHERE JMBAG = " +
										wStudIEIBUUTAG.JMBAG.getQuotedFormatted() + " AND sifVU = " +
										wStudIEIBUUTAG.sifVU.getQuotedFormatted() + ";";
								DbStatement.executeUpdateAndRelease(updStmt);
								commitWork();
								// Progress advances only on success, so with 3 selected and 1
								// failure the bar stops at 2 of 3.
								dialog.updateProgress();
							} catch (SQLException sqle) {
								brojGresaka++;
								// A rollback failure is reported separately, and then the failure
								// of the update itself is reported.
								try {
									rollbackWork();
								} catch (SQLException sqle2) {
									MessageDialog.error(studIstekliEIBezUpisaUTekucuAkGodListaForm, DbManager.interpret(sqle2));
								}
								MessageDialog.error(studIstekliEIBezUpisaUTekucuAkGodListaForm, "Postavljanje zahtjeva za brisanjem elektroničkog identiteta \n" +
										"studenta s JMBAG-om " + wStudIEIBUUTAG.JMBAG.getFormatted() + " nije uspjelo.\n" +
										DbManager.interpret(sqle));
							}
						}
						if (this.isStopped()) {
							dialog.setResult(LongJobDialog.RESULT_STOPPED);
						}
						else if (brojGresaka == 0) {
							dialog.finishProgress();
							dialog.setResult(LongJobDialog.RESULT_OK);
						}
						else {
							dialog.setResult(LongJobDialog.RESULT_ERROR);
							if (brojGresaka == 1 && brojGresaka < brojStudenata)
								dialog.setResultObject("Zbog prethodne pogreške postavljanje zahtjeva za brisanjem \nelektroničkih identiteta odabranih studenata nije obavljeno u potpunosti.");
							if (brojGresaka > 1 && brojGresaka < brojStudenata)
								dialog.setResultObject("Zbog prethodnih pogrešaka postavljanje zahtjeva za brisanjem \nelektroničkih identiteta odabranih studenata nije obavljeno u potpunosti.");
							if (brojGresaka >= brojStudenata) {
								if (brojGresaka == 1)
									dialog.setResultObject("Zbog prethodne pogreške postavljanje zahtjeva za brisanjem \nelektroničkog identiteta odabranog studenta nije obavljeno.");
								if (brojGresaka > 1)
									dialog.setResultObject("Zbog prethodnih pogrešaka postavljanje zahtjeva za brisanjem \nelektroničkih identiteta odabranih studenata nije obavljeno.");								}
						}
					} catch (SQLException sqle) {
						dialog.setResult(LongJobDialog.RESULT_ERROR);
						dialog.setResultObject(DbManager.interpret(sqle));
					}
					// Called only after the result and message are set.
					super.run();
				}
			};
			String messageString = "Postavljanje zahtjeva za brisanjem elektroničkih identiteta odabranih studenata";
			JLabel lblMessage = new JLabel("Broj zahtjeva za postavljanje: " + brojStudenata, JLabel.CENTER);
			LongJobDialog d = new LongJobDialog(this.getMainFrame(), this, messageString, lblMessage, 2) {
			};
			d.setJob(job);
			// Maximum equals the number of selected students, one step per successful update.
			d.setMaxCount(brojStudenata);
			d.setDelay(0);
			d.startJob();
			
			// The list frame is closed, and the student form is refetched if it holds data, so it
			// can show the changed status.
			close();
			if (studVUForm.getFsa().isDataState())
				studVUForm.refetch();
		}
	}
	
	public boolean isActionPermittedByFrame(String action) {
		// The button is refused unless the list form is in data state, so no selection is read
		// from an empty form.
		if (action.equals(BRISANJEISTEKLIHEI_LINK) && !studIstekliEIBezUpisaUTekucuAkGodListaForm.getFsa().isDataState()) {
			return false;
		}
		return super.isActionPermittedByFrame(action);
	}
	
	public void setReferenca(StudVUForm form) {
		studVUForm = form;
	}
}
