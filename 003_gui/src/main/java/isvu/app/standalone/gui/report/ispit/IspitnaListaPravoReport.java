/*
 * A variant of the printed exam list that ignores the saved column choice. It overrides only
 * getStupci with a fixed list; the query, layout and preview come from IspitnaListaReport.
 */
package isvu.app.standalone.gui.report.ispit;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;

import java.util.Arrays;
import java.util.List;

/**
 * Ispitna lista bez dijaloga, sa stalnim stupcima: JMBAG, student, redni broj izlaska i potpis.
 */
public class IspitnaListaPravoReport extends IspitnaListaReport {

  public IspitnaListaPravoReport(String naslov, IntegerField sifPred, CharField kratPred, CharField nazPred,
      DateField datumRok, CharField oznVrstaRok, ClassicFormFrame frame) {
    super(naslov, sifPred, kratPred, nazPred, datumRok, oznVrstaRok, frame);
  }

  protected List<String> getStupci() {
    // These are the same four keys that getOdabraniStupci uses as defaults, but stored preferences
    // have no effect here.
    return Arrays.asList("jmbag", "student", "rbrIzlaz", "potpis");
  }
}
