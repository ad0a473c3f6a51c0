/*
 * Renders the exam list as a PDF instead of a print preview. preview loads the students through
 * the inherited dohvatiStudente, builds an A4 document in a temporary file, and asks the operating
 * system to open that file. Columns come from getStupci in STUPCI order, after a row-number
 * column, and cell values are read from the inherited polja after each cursor fetch. SQL errors go
 * to the frame's message area; any other exception is shown in an error dialog.
 */
package isvu.app.standalone.gui.report.ispit;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.app.standalone.gui.util.OSCall;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;

import isvu.app.standalone.gui.util.Globals;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.SQLException;
import java.util.List;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

/**
 * Ispitna lista u PDF dokumentu (privremena datoteka koja se otvara u pregledniku PDF-a), sa
 * stupcima odabranim u IspitnaListaDialog.
 */
public class IspitnaListaPDFReport extends IspitnaListaReport {

  public IspitnaListaPDFReport(String naslov, IntegerField sifPred, CharField kratPred, CharField nazPred,
      DateField datumRok, CharField oznVrstaRok, ClassicFormFrame frame) {
    super(naslov, sifPred, kratPred, nazPred, datumRok, oznVrstaRok, frame);
  }

  /** Font s hrvatskim znakovima (Cp1250). */
  private static Font font(int stil, float velicina) throws Exception {
    // The non-embedded Helvetica is created with the Cp1250 encoding so that Croatian letters can
    // be written.
    return new Font(BaseFont.createFont(BaseFont.HELVETICA, "Cp1250", BaseFont.NOT_EMBEDDED), velicina, stil);
  }

  public void preview() {
    FileOutputStream fos = null;
    try {
      dohvatiStudente();
      List<String> stupci = getStupci();
      File f = File.createTempFile("ispitnaLista", ".pdf");
      Document doc = new Document(PageSize.A4, 40, 40, 40, 40);
      // The stream is kept in fos so the finally block can close it even when a later step throws.
      PdfWriter.getInstance(doc, fos = new FileOutputStream(f));
      doc.open();
      Font obicni = font(Font.NORMAL, 9), podebljani = font(Font.BOLD, 9), naslov = font(Font.BOLD, 13);
      doc.add(new Paragraph(Globals.temUstanova.nazOrgJed.getString().trim(), obicni));
      Paragraph p = new Paragraph(getNaslov(), naslov);
      p.setAlignment(Element.ALIGN_CENTER);
      doc.add(p);
      doc.add(new Paragraph("Predmet: " + sifPred.getFormatted().trim() + " " + nazPred.getString().trim()
          + "     Datum roka: " + datumRok.getFormatted(), podebljani));
      doc.add(new Paragraph(" ", obicni));
      int n = 1;
      // n counts the row-number column plus every selected column. For example, the four default
      // columns give n = 5.
      for (Object[] st : IspitnaListaDialog.STUPCI) if (stupci.contains(st[0])) n++;
      float[] sirine = new float[n];
      // Widths are relative: 4 for the number column and each selected column's STUPCI width, e.g.
      // 4, 12, 30, 5, 20 for the defaults.
      sirine[0] = 4;
      PdfPTable t = new PdfPTable(n);
      t.setWidthPercentage(100);
      t.addCell(new Phrase("Rbr.", podebljani));
      int k = 1;
      for (Object[] st : IspitnaListaDialog.STUPCI) {
        if (!stupci.contains(st[0])) continue;
        sirine[k++] = (Integer) st[3];
        t.addCell(new Phrase((String) st[2], podebljani));
      }
      t.setWidths(sirine);
      // The title row repeats at the top of each page of the table.
      t.setHeaderRows(1);
      for (int i = 1; i <= dbc.getRowCount(); i++) {
        dbc.fetchAbsolute(i);
        t.addCell(new Phrase(i + ".", obicni));
        for (int s = 0; s < IspitnaListaDialog.STUPCI.length; s++) {
          if (!stupci.contains(IspitnaListaDialog.STUPCI[s][0])) continue;
          // A column with no polja entry (potpis, at index 8, beyond the eight fields) and a null
          // value both print as an empty cell.
          String v = s < polja.length && !polja[s].isNull() ? polja[s].getFormatted().trim() : "";
          t.addCell(new Phrase(v, obicni));
        }
      }
      doc.add(t);
      doc.close();
      // doc.close is called before the file is handed to the operating system.
      OSCall.openFile(f);
    } catch (SQLException e) {
      frame.setMessage(e);
    } catch (Exception e) {
      MessageDialog.error("Pogreška kod izrade PDF dokumenta: " + e.getMessage());
    } finally {
      if (fos != null) try { fos.close(); } catch (Exception ex) {}
    }
  }
}
