package isvu.util.stud;

import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.xml.XMLServices;

import isvu.util.ResourceManager;
import isvu.util.potvrda.StudomatPotvrda;

import java.io.IOException;
import java.sql.SQLException;

/**
* Razred za ispis Ispisnice.
* 
*/
public class Ispisnica extends StudomatPotvrda {

  protected CharField urudzbeniBroj = new CharField();
  
  /**
  * Constructor.
  * 
  * @param JMBAG JMBAG studenta
  * @param sifVU šifra visokog učilišta
  * @param paralelniStudij oznaka paralelnog studija
  * @param urBroj urudžbeni broj
  * @throws java.sql.SQLException donja razina
  * @throws CustomException donja razina
  */
  public Ispisnica(String JMBAG, Integer sifVU, String paralelniStudij, String urBroj) throws SQLException,
      CustomException  {
    // Only JMBAG, sifVU and paralelniStudij vary between callers. All other arguments to the
    // parent constructor are the same for every Ispisnica.
    super(0x06, JMBAG, "hr", sifVU, 1, 1, paralelniStudij, "N", "");
    // Field initializers run only after super() returns, so the parent constructor cannot see
    // urudzbeniBroj. The value can only be set here, after the super call.
    urudzbeniBroj.setValue(urBroj);
  }

  /**
  * Učitaj predloške za ispis. Nakon izvođenja ove metode mora biti definiran
  * XSLT predložak (<code>xslFo</code>) i XML predložak (<code>reportTemplate</code>).
  * 
  * @throws java.sql.SQLException donja razina.
  * @throws CustomException donja razina.
  */
  @Override
  protected void loadTemplateAndXsl() throws SQLException, CustomException {
    try {
      xslFo = XMLServices.loadXMLDocument(ResourceManager.getDefaultXSLTStream("stud/ispisnica.xsl"));
      reportTemplate = XMLServices.loadXMLDocument(ResourceManager.getDefaultXMLStream("stud/ispisnicaTemplate.xml"));
    } catch (IOException e) {
      // A failed load is only shown in a dialog and the method returns normally, leaving xslFo and
      // reportTemplate as they were.
      MessageDialog.error(e.getMessage());
    }
  }
  
  /**
   * This returns the field object itself, so changes made by the caller show up in this Ispisnica.
   */
  public CharField getUrudzbeniBroj() {
    return urudzbeniBroj;
  }

}
