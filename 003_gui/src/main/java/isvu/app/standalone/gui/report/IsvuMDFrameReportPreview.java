package isvu.app.standalone.gui.report;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.db.wrapper.WrapperField;

import java.awt.Font;

/**
 * <p>
 * Title: IsvuMDFrameReportPreview Description: Pregled i ispis podataka okvira s više formi
 * (master-detail): za svaku formu slobodnog oblika parovi naziv polja - vrijednost, za svaki
 * popis njegova tablica, redom kojim su forme dodane okviru.
 * </p>
 */
public class IsvuMDFrameReportPreview {

	private static final Font NAZIV = new Font("Helvetica", Font.PLAIN, 9);
	private static final Font VRIJEDNOST = new Font("Helvetica", Font.BOLD, 9);
	private static final Font FORMA = new Font("Helvetica", Font.BOLD, 10);

	private IsvuMDFrameReportPreview() {
	}

	public static void preview(ClassicFormFrame frame) {
		String naslov = frame.getTitle();
		IsvuFreeReport report = new IsvuFreeReport(naslov);
		report.setHeaderPrinting(true);
		new IsvuHeader().setIsvuHeader(report, naslov);
		report.setHeaderPrinting(false);
		IsvuFooter.setIsvuFooter(report);
		boolean prva = true;
		for (ClassicForm forma : frame.getFormList()) {
			if (!forma.isShowing()) continue;
			if (!prva) report.println();
			prva = false;
			if (forma instanceof GridForm) {
				report.setFont(FORMA);
				// popis bez naslova nema naslova (ne ispisuje se unutarnji naziv forme)
				String naslovForme = forma.getUserDefinedReportLongName();
				report.println(naslovForme == null || naslovForme.equals(forma.getName()) ? "" : naslovForme);
				IsvuGridFormReportPreview.ispisiTablicu(report, ((GridForm) forma).getTablePanel());
			} else {
				ispisiFormu(report, forma);
			}
		}
		report.preview();
	}

	/**
	 * Ispisuje vidljiva polja forme: naziv lijevo, vrijednost od 2,3 inča.
	 */
	private static void ispisiFormu(IsvuFreeReport report, ClassicForm forma) {
		for (Object o : forma.getFormFields().values()) {
			FormField ff = (FormField) o;
			WrapperField wf = ff.getWrapperField();
			if (wf == null || ff.getFormComponent() == null || !ff.getFormComponent().isShowing()) continue;
			String naziv = ff.getUserDefinedReportLongName();
			if (naziv == null || naziv.trim().length() == 0) {
				naziv = ff.getPreLabel() != null ? ff.getPreLabel().getText() : "";
			}
			report.setFont(NAZIV);
			report.printpos(0, naziv == null ? "" : naziv.trim());
			report.setFont(VRIJEDNOST);
			report.printWrapped(wf.isNull() ? "" : wf.getFormatted().trim(), 2.3, report.getMaxCurrentLineWidthInches());
		}
	}
}
