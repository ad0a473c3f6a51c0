package isvu.app.standalone.gui.report.dozvole.model;

/**
 * Predmet na koji osoba ima dozvolu (za RTF izvješće o dozvolama).
 */
public class PredmetiDozvoleReport {
	private final Integer sifraPredmeta;
	private final String nazivPredmeta;

	public PredmetiDozvoleReport(Integer sifraPredmeta, String nazivPredmeta) {
		this.sifraPredmeta = sifraPredmeta;
		this.nazivPredmeta = nazivPredmeta;
	}

	public Integer getSifraPredmeta() {
		return sifraPredmeta;
	}

	public String getNazivPredmeta() {
		return nazivPredmeta;
	}
}
